/*
 * Reads frames one at a time from a stream of images, each preceded by a text header. readFrame
 * marks the buffered stream and scans ahead for the start marker to size the header. It then
 * rewinds, reads the header to find the frame length, rewinds again, reads exactly that many bytes
 * from the marker on and decodes them into a Bitmap.
 */
package app.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MjpegInputStream extends DataInputStream {
    private final byte[] startMarker = {
            (byte) 0xFF,
            (byte) 0xD8
    };
    private final byte[] endMarker = {
            (byte) 0xFF,
            (byte) 0xD9
    };
    private final String contentLengthKey = "Content-Length";
    private int frameLength = -1;

    public MjpegInputStream(InputStream in) {
        // The same size is used below as the mark limit and as the scan limit.
        super(new BufferedInputStream(in, 40100));
    }

    private int parseContentLength(byte[] headerBytes) throws IOException {
        ByteArrayInputStream headerIn = new ByteArrayInputStream(headerBytes);
        Properties props = new Properties();
        props.load(headerIn);

        // A missing Content-Length key gives null, which parseInt rejects with
        // NumberFormatException. That sends readFrame to its fallback.
        return Integer.parseInt(props.getProperty(this.contentLengthKey));
    }

    /**
     * Returns the count of bytes read up to and including the last marker byte, or -1 after 40100
     * bytes without a match. Example: one other byte followed by the two marker bytes returns 3.
     */
    private int findMarker(DataInputStream in, byte[] marker) throws IOException {
        int matcher = 0;
        for (int i = 0; i < 40100; i++) {
            if (((byte) in.readUnsignedByte() == marker[matcher])) {
                matcher++;
                if (matcher == marker.length) return i + 1;
            } else matcher = 0;

        }

        return -1;
    }

    private int findMarkerOffset(DataInputStream in, byte[] marker) throws IOException {
        int matchLength = findMarker(in, marker);
        if (matchLength < 0) return -1;

        // Subtracting the marker length gives the number of bytes before the marker, which is the
        // header size. For example, 3 becomes 1.
        return matchLength - marker.length;
    }

    public Bitmap readFrame() throws IOException {
        mark(40100);
        int matchLength = findMarkerOffset(this, startMarker);
        // Rewinds so the header bytes consumed by the scan can be read again.
        reset();
        if (matchLength < 0) throw new IOException("No frame start found");
        byte[] header = new byte[matchLength];
        readFully(header);
        try {
            this.frameLength = parseContentLength(header);
        } catch (NumberFormatException nfe) {
            nfe.getStackTrace();
            Log.d("MjpegInputStream", "catch NumberFormatException hit", nfe);

            // Without a usable length, the frame size is the distance from the start marker
            // through the end marker, scanned from just after the header.
            this.frameLength = findMarker(this, endMarker);
        }
        // Goes back to the mark and then past the header, so frameData starts at the start marker.
        reset();
        byte[] frameData = new byte[this.frameLength];
        skipBytes(matchLength);
        readFully(frameData);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(frameData));
    }
}
