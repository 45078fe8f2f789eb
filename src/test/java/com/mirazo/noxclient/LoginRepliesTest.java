package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.settings.EventDetail;
import app.settings.HeaderRecord;
import app.settings.ItemInfo;

import java.util.Arrays;

import org.junit.Test;

/** The parsers of the replies a login rests on: login reply, system status, rights. */
public class LoginRepliesTest {

    @Test
    public void loginReply() {
        HeaderRecord reply = new HeaderRecord();
        assertTrue(reply.parse(record(4, 0, 0, 0, 0, 0, 1, 2, 0x01, 0x2C, 1, 1, 0, 0, 3, "Anna")));
        assertEquals(300, reply.duration);   // auto-logout seconds
        assertEquals("Anna", reply.message);
        assertFalse(reply.parse(record(4, 1, 0x7D, 0x0C, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "")));
        assertEquals(32012, reply.size);     // invalid key
    }

    @Test
    public void systemStatus() {
        String[] fields = new String[53];
        Arrays.fill(fields, "0");
        fields[10] = "2";
        fields[42] = "1";
        fields[50] = "NOX-I2";
        fields[52] = "demo";
        EventDetail status = new EventDetail();
        assertTrue(status.parseDetail(record(38, 0, 255, String.join("\u0003", fields))));
        assertEquals(0, status.status);
        assertEquals(2, status.count);
        assertEquals(1, status.mode);
        assertEquals("NOX-I2", status.remark);
        assertEquals("demo", status.customData);
        assertFalse(status.parseDetail(record(38, 2, 255, String.join("\u0003", fields))));
        fields[52] = "";   // no custom data: the last field is empty
        assertTrue(status.parseDetail(record(38, 0, 255, String.join("\u0003", fields))));
        assertEquals("", status.customData);
    }

    @Test
    public void rights() {
        ItemInfo rights = new ItemInfo();
        String code = "0000010000000000000000000001";   // feature 6 and service mode 28
        assertTrue(rights.parse(record(67, 0, 0, String.join("\u0003", "1", "Admin", "0", "0", "all", "0", "0", code, "0", "0", "9"))));
        assertTrue(rights.hasCode(6));
        assertFalse(rights.hasCode(5));
        assertFalse(rights.hasCode(0));
        assertTrue(rights.hasSpecial);   // the service entry
        assertTrue(rights.parse(record(67, 0, 0, String.join("\u0003", "1", "Admin", "0", "0", "all", "0", "0", "000001", "0", "0", "9"))));
        assertFalse(rights.hasSpecial);
    }

    /** Numbers are one char each; a text is appended as it is. */
    private static char[] record(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part instanceof Integer ? String.valueOf((char) (int) (Integer) part) : (String) part);
        }
        return sb.toString().toCharArray();
    }
}
