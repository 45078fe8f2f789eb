package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's card codes in their stored text form, passed between the user edit screen and the card
 * code list; ParcelFactory rebuilds it from a Parcel.
 */
public class CardCodeList implements Parcelable
{
	public String cardCodes = "";

	public static final Parcelable.Creator CREATOR = new ParcelFactory();

	public CardCodeList()
	{
	}

	CardCodeList(Parcel source)
	{
		cardCodes = source.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(cardCodes);
	}
}
