package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One card code of a user, passed between the card code list and its edit screen: card code, PIN,
 * raw code, validity bounds in seconds since 2000 (0 = no bound) and the edit action it carries.
 */
public class CardCodeItem2 implements Parcelable
{
	public String cardCode = "";
	public String pin = "";
	public String rawCode = "";
	public long validFrom = 0;
	public long validTo = 0;
	public EditAction action = EditAction.NEW;

	public static final Parcelable.Creator<CardCodeItem2> CREATOR = new Parcelable.Creator<CardCodeItem2>()
	{
		@Override
		public CardCodeItem2 createFromParcel(Parcel source)
		{
			CardCodeItem2 item = new CardCodeItem2();
			item.cardCode = source.readString();
			item.pin = source.readString();
			item.rawCode = source.readString();
			item.validFrom = source.readLong();
			item.validTo = source.readLong();
			item.action = EditAction.values()[source.readInt()];
			return item;
		}

		@Override
		public CardCodeItem2[] newArray(int size)
		{
			return new CardCodeItem2[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(cardCode);
		dest.writeString(pin);
		dest.writeString(rawCode);
		dest.writeLong(validFrom);
		dest.writeLong(validTo);
		dest.writeInt(action.ordinal());
	}
}
