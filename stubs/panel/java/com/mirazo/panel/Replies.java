package com.mirazo.panel;

import java.nio.charset.StandardCharsets;

import rpc.ValueCodec;

import static com.mirazo.shared.Communication.ConnectionManager.*;

/**
 * The replies whose parser classes (app.settings ErrorMessage, AlarmStatus, ServiceResult,
 * ServiceMessage, SaveResponse, CommandResponse, the service state) lay out a result, kept in one
 * place so the layouts follow those classes; and the inverse of the app's ValueCodec for the user
 * record's protected fields.
 */
final class Replies {

    private Replies() {
    }

    /** Area command result: code 0 ok, 16 an input prevents it; text "input-name ...". */
    static char[] errorMessage(int code, int area, String text) {
        return new PanelServer.Out(RSP_AREA_RESULT, code == 0 ? 0 : 2).u16(area).u16(code).text(text).chars();
    }

    /** Alarm acknowledge result: state 0 = cleared, else the error (1 no such alarm, 2 no rights). */
    static char[] alarmStatus(int state, int input, String key, long stamp) {
        return new PanelServer.Out(RSP_ALARM_RESULT, state == 0 ? 0 : 2).u8(state).u16(input).u32(stamp).text(key).chars();
    }

    /** User save / delete result: status 2 = failed with errorCode (1 login name taken, 2 code taken,
     *  11 no such profile, 17 data missing; ServiceResult.messageFor). */
    static char[] serviceResult(int status, int errorCode) {
        return new PanelServer.Out(RSP_USER_RESULT, status).u16(errorCode).chars();
    }

    /** Access time save / delete result. */
    static char[] serviceMessage(int status) {
        return new PanelServer.Out(RSP_ACCESS_RESULT, status).u16(0).chars();
    }

    /** Special day save result with the day's id. */
    static char[] saveResponse(int status, int id) {
        return new PanelServer.Out(RSP_SPECIAL_SAVED, status).u16(id).chars();
    }

    /** Special day link result. */
    static char[] commandResponse(int status) {
        return new PanelServer.Out(RSP_LINKED, status).u16(0).chars();
    }

    /** Service mode reply: the mode now set. */
    static char[] serviceState(int status, int mode) {
        return new PanelServer.Out(RSP_SERVICE, status).u16(mode).u8(0).chars();
    }

    /** A user code / location field as sent by ConfigRecord.encode: ValueCodec.toChars gives UTF-8 bytes. */
    static String plain(String field) {
        return new String(field.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** A login name / password field as sent by ConfigRecord.encode (ValueCodec.encode). */
    static String decode(String field) {
        ValueCodec codec = new ValueCodec();
        codec.init();
        return codec.decode(field);
    }
}
