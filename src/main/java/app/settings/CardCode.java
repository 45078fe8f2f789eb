package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One card code of a user, passed between the card code list and its edit screen: card code, PIN,
 * raw code, validity bounds in seconds since 2000 (0 = no bound) and the edit action it carries.
 */
public class CardCode implements Parcelable
{
	public String cardCode = "";
	public String pin = "";
	public String rawCode = "";
	public long validFrom = 0;
	public long validTo = 0;
	public EditAction action = EditAction.NEW;

	public static final Parcelable.Creator<CardCode> CREATOR = new Parcelable.Creator<CardCode>()
	{
		@Override
		public CardCode createFromParcel(Parcel source)
		{
			CardCode item = new CardCode();
			item.cardCode = source.readString();
			item.pin = source.readString();
			item.rawCode = source.readString();
			item.validFrom = source.readLong();
			item.validTo = source.readLong();
			item.action = EditAction.values()[source.readInt()];
			return item;
		}

		@Override
		public CardCode[] newArray(int size)
		{
			return new CardCode[size];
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
