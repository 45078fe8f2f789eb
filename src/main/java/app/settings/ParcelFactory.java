package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds CardCodeList from a Parcel.
 */
class ParcelFactory implements Parcelable.Creator {
    @Override
    public CardCodeList createFromParcel(Parcel source)
    {
        return new CardCodeList(source);
    }
    @Override
    public CardCodeList[] newArray(int size)
    {
        return new CardCodeList[size];
    }
}
