/*
 * Tests the client's side of a connection: how it splits incoming STX/Base64/ETX frames into
 * messages, which host it picks for a connection, and how remote-access RPC messages survive
 * encoding and parsing. The framing tests run the real CommService against a scripted loopback
 * peer. Every message the service reports to its handlers has its arg1 appended to the events
 * list, and the tests then check which codes arrived and in what order.
 */
package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.login.AppSession;
import com.mirazo.shared.Communication.CommService;
import rpc.BinaryMessage;
import rpc.CommandCode;
import rpc.ComponentType;
import rpc.DataKind;
import rpc.JsonRpcMessage;
import rpc.Origin;
import rpc.RpcMethod;
import rpc.SecurityLevel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Receive framing (ReceiveThread with ConnectionManager, V1: STX, Base64 payload, ETX) against a scripted peer;
 *  the host a connection picks and the remote-access RPC messages. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionFramingTest {

    /**
     * Codes of the messages reported to the handler, in arrival order. Entries are added on the
     * main looper, and JUnit gives each test a fresh instance, so each test starts with an empty
     * list.
     */
    private final List<Integer> events = new ArrayList<>();

    @Test
    public void framesInOneReadAndAFrameSplitAcrossReads() throws Exception {
        // frame(69, 0) is STX, four Base64 characters and ETX. Sending its first 3 bytes with the
        // earlier frames and its last 3 bytes 300 ms later forces the receiver to hold a partial
        // frame across two reads.
        byte[] last = frame(69, 0);
        receive(concat(frame(2, 0, 0, 0, 0, 0, 0, 0, 0), frame(65, 0), frame(94, 0), Arrays.copyOf(last, 3)),
                Arrays.copyOfRange(last, 3, last.length), 69);
        // Only the first five events are compared, so events that follow during logout do not
        // matter. Code 1000 is reported before any frame's code.
        assertEquals(Arrays.asList(1000, 2, 65, 94, 69), events.subList(0, 5));
    }

    @Test
    public void firstReplyMustBeALifeSignOfV1Size() throws Exception {
        // The first reply carries a 2-byte payload instead of the 9-byte one in the test above.
        // The test waits for event 1012 instead, and the frame's code 65 must never reach the
        // handlers.
        receive(frame(65, 0), new byte[0], 1012);
        assertFalse(events.contains(65));
    }

    @Test
    public void externalHostOnMobileDataAndOnALinkWithOnlyIpv6() {
        AppHost.launch();
        CommService service = AppSession.getInstance().getCommService();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties link = new LinkProperties();
        // The link has only an IPv6 address with a /64 prefix, so the resolver finds no IPv4
        // address on it.
        link.addLinkAddress(new LinkAddress(InetAddresses.parseNumericAddress("2001:db8::20"), 64));
        shadowOf(network).setLinkProperties(network.getActiveNetwork(), link);
        assertEquals("127.0.0.1", service.resolveAddress("127.0.0.1", "192.168.1.2"));   // Wi-Fi
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Set again after the active network info changes, so the network now reported as active
        // also carries the IPv6-only link.
        shadowOf(network).setLinkProperties(network.getActiveNetwork(), link);
        // On mobile data too, the first argument is the one returned.
        assertEquals("127.0.0.1", service.resolveAddress("127.0.0.1", "192.168.1.2"));
    }

    /** A remote-access RPC message as sent and as read back; a reply without id is still read whole. */
    @Test
    public void remoteAccessRpcMessages() throws Exception {
        AppHost.launch();
        JsonRpcMessage login = new JsonRpcMessage();
        // The second parameter holds quotes and a backslash, to check that JSON escaping survives
        // the round trip.
        login.setMethodAndParams(RpcMethod.Login, new String[] { "ben", "say \"hi\" C:\\" });
        BinaryMessage sent = new BinaryMessage();
        sent.setRpc(DataKind.Data, ComponentType.NoxMobile, ComponentType.RasProxyCpu, Origin.Mobile,
                CommandCode.CmdAuthenticationMobileSQLUser, "", login);
        BinaryMessage read = new BinaryMessage();
        // Decodes exactly the bytes that encode produced, so every assertion below checks the
        // round trip.
        read.decode(sent.encode());
        assertEquals(ComponentType.NoxMobile, read.sourceType);
        assertEquals(ComponentType.RasProxyCpu, read.targetType);
        assertEquals(0, ComponentType.Undefined.getValue());
        assertEquals(RpcMethod.Login, read.rpc.method);
        assertEquals("say \"hi\" C:\\", read.JSON.getJSONArray("Params").getString(1));

        JsonRpcMessage reply = new JsonRpcMessage();
        // The Error field is itself a JSON string holding an object. The method name in the reply
        // is mapped to RpcMethod.Login, and there is no id field.
        reply.parse(new JSONObject("{\"Method\":\"TryLoginMobileSqlUser\",\"Error\":\"{\\\"Code\\\":7,\\\"Message\\\":\\\"no\\\"}\"}"));
        assertEquals(RpcMethod.Login, reply.method);
        assertEquals(7, reply.error.code);
    }

    /** Connects the app to a peer that answers its first request with `first` and 300 ms later sends
     *  `later`, waits for the message `until`, then logs out. */
    private void receive(byte[] first, byte[] later, int until) throws Exception {
        AppHost.launch();
        CommService service = AppSession.getInstance().getCommService();
        service.addHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.arg1);
            }
        });
        // Port 0 takes any free port. The backlog of 1 is enough for the single client, and the
        // socket listens only on loopback.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    // Discards the client's first request up to its ETX byte, and only then
                    // replies.
                    while (in.read() != 3) {
                    }
                    out.write(first);
                    out.flush();
                    Thread.sleep(300);
                    out.write(later);
                    out.flush();
                    // After the scripted replies, answers every further request the client ends
                    // with ETX, until the client closes the stream.
                    for (int b = in.read(); b >= 0; b = in.read()) {
                        if (b == 3) {
                            out.write(frame(6, 0));   // logout reply
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            peer.start();
            service.openConnection(RuntimeEnvironment.getApplication(), "127.0.0.1", "127.0.0.1", server.getLocalPort(),
                    AppHost.KEY, SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE, "");
            service.flushIfReady();
            // Waits up to 5 s for the awaited code, then idles 100 ms so that messages already in
            // flight are still recorded.
            AppHost.until(() -> events.contains(until), 5000);
            AppHost.idle(100);
            service.closeCommunication(true);
            // Waits for the connection to report closed, so the next test does not start with a
            // connection still open.
            AppHost.until(() -> !AppSession.getInstance().getCommunicationHelper().isConnectionOpen(), 5000);
        }
    }

    /**
     * Builds one V1 frame: byte 2, the Base64 of the payload values taken as bytes, then byte 3.
     * For example, frame(6, 0) is 6 bytes long, because two payload bytes encode to four Base64
     * characters.
     */
    private static byte[] frame(int... payload) {
        byte[] raw = new byte[payload.length];
        for (int i = 0; i < raw.length; i++) {
            raw[i] = (byte) payload[i];
        }
        return concat(new byte[] {2}, Base64.getEncoder().encode(raw), new byte[] {3});
    }

    /**
     * Joins the arrays in argument order. An empty part adds nothing.
     */
    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
