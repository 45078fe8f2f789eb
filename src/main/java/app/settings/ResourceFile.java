package app.settings;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.login.AppSession;

import java.io.File;

public class ResourceFile {

	public int status = 0;
	private String fileName = "";
	private char[] data = null;
	
	// Each entry is a path, a 0x03 separator and encoded content ending with a tab;
	// every entry is saved under the upper-cased file name of its path.
	private void loadClips(char[] data2)
	{
		char CR = '\u0003';
		char TB = '\u0009';
		String event = "";
		int start = 0;
		int pos = 0;
		while (pos < data2.length) {
			while (pos < data2.length && data2[pos] != CR)
				pos++;
			if (pos < data2.length) {
				event = String.copyValueOf(data2, start, pos - start);    
				File file = new File(event);
				start = pos + 1;
				pos = start;
				while (data2[pos] != TB)
					pos++;
				char[] data3 = ByteConverter.decodeBase64Chars(data2, start, pos);
				byte[] data4 = ByteConverter.charsToBytes(data3);
				AppSession.getInstance().getMainController().writeFileBytes(file.getName().toUpperCase(), data4);
			}
			start = pos + 1;
			pos = start;
		}
	}
	
	public boolean parse(char[] data)
	{
		status = data[1];
		
		if (status != 2) {
			int pos = 2;
			while (data[pos] != '\u0003' && pos < data.length)
				pos++;
			String str = ByteConverter.charRangeToString(data, 2, pos - 2);
			File file = new File(str);
			fileName = file.getName();
			pos++;
			int end = pos;
			while (end < data.length && data[end] != '\u0000') 
				end++;
			if ((end - pos) > 0) {
				this.data = ByteConverter.decodeBase64Chars(data, pos, end);
			} else {
				this.data = new char[0];
			}
			if (fileName.toUpperCase().endsWith(".PNG")) {
				AppSession.getInstance().getMainController().writeFileBytes(fileName, ByteConverter.charsToBytes(this.data));
				Bitmap bmp = ByteConverter.loadBitmapFromFiles(AppSession.getInstance().getMainController().getContext(), fileName);
				bmp = ByteConverter.makeColorTransparent(bmp, Color.WHITE);
				ByteConverter.saveBitmapToFiles(AppSession.getInstance().getMainController().getContext(), "A" + fileName, bmp);
			} else if (fileName.toUpperCase().contains("CLIPS.TXT")) {
				AppSession.getInstance().getMainController().writeFileBytes(fileName, ByteConverter.charsToBytes(this.data));
				loadClips(this.data);
			} else
				AppSession.getInstance().getMainController().writeFileChars(fileName, this.data);
			return true;
		}
		
		return false;
	}
	
}
