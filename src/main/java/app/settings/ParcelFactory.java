package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds FragmentCallbacks from a Parcel.
 */
class ParcelFactory implements Parcelable.Creator {
    @Override
    public FragmentCallbacks createFromParcel(Parcel source)
    {
        return new FragmentCallbacks(source);
    }
    @Override
    public FragmentCallbacks[] newArray(int size)
    {
        return new FragmentCallbacks[size];
    }
}
