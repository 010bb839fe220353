/*
 * Tests the helper classes against Robolectric shadows. getCurrentDay is checked against a
 * one-shot HTTP server on loopback, which it reaches through the JVM's http.proxyHost and
 * http.proxyPort properties. The SIM, player and channel checks read telephony state, stored
 * values and the manifest, and also check what a null context yields. The @After method clears
 * both proxy properties so that no later test routes HTTP to a closed port.
 */
package com.nt.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.nt.common.NTChannel;
import com.nt.common.NTEventHandler;
import com.nt.common.NTJniHelper;
import com.nt.common.NTNet;
import com.nt.common.NTPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

import org.apache.http.client.HttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HelpersTest extends GameTest {
	@After
	public void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Sends http://www.bjtime.cn to a port on this machine. */
	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@Test
	public void currentDayComesFromTheTimeServersDateHeader() throws Exception {
		NTEventHandler handler = (NTEventHandler) getStatic(NTJniHelper.class, "mHandler");
		// Port 0 picks a free port; the backlog of one and the loopback bind are enough for a
		// single local request.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Serves exactly one connection, reading the request up to its blank line and then
		// answering.
		Thread answer = new Thread(() -> {
			try (Socket s = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				while (!in.readLine().isEmpty()) {
				}
				OutputStream out = s.getOutputStream();
				// The reply has an empty body, so only the Date header can carry the time
				// getCurrentDay is expected to return.
				out.write(("HTTP/1.1 200 OK\r\nDate: Tue, 15 Dec 2026 08:30:00 GMT\r\n"
						+ "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		answer.start();
		proxyTo(server.getLocalPort());
		// The expected value is the Date header's instant as milliseconds since the epoch, taken
		// to whole seconds, as the header format allows.
		assertEquals(new Date(1797323400000L), handler.getCurrentDay());
		// The timeout keeps a stuck server thread from hanging the test.
		answer.join(5000);
		server.close();
		idle();
		// Exactly one dialog was shown during the request, and after idle it is no longer showing.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Nothing listens on the port any more, so the request fails, and getCurrentDay must
		// return null rather than throw.
		proxyTo(server.getLocalPort()); // closed now: the request fails
		assertNull(handler.getCurrentDay());
		dropNetwork();
		// With no active network, getCurrentDay must also return null.
		assertNull(handler.getCurrentDay());
	}

	@Test
	public void httpClientHasFiveSecondTimeouts() {
		HttpClient client = NTNet.getHttpClient();
		// Both the connection timeout and the socket read timeout are expected to be 5000 ms.
		assertEquals(5000, HttpConnectionParams.getConnectionTimeout(client.getParams()));
		assertEquals(5000, HttpConnectionParams.getSoTimeout(client.getParams()));
	}

	@Test
	public void simIsReadyOnlyInTheReadyState() {
		// The shadow's default SIM state counts as ready; only that state should pass.
		assertTrue(NTNet.isSimReady(activity));
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(NTNet.isSimReady(activity));
		assertFalse(NTNet.isSimReady(null));
	}

	@Test
	public void playerJoinsDeviceIdAndSavedName() {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		// A name saved through one NTPlayer instance must be read back by a fresh instance's init.
		new NTPlayer().setYhName(activity, "小明");
		NTPlayer player = new NTPlayer();
		player.init(activity);
		assertEquals("860000000000001|小明", player.toServer());
		// A null context resets the fields to device id 0 and an empty name instead of throwing.
		player.init(null);
		assertEquals("0|", player.toServer());
	}

	@Test
	public void channelReadsTheManifest() {
		NTChannel channel = new NTChannel();
		channel.init(activity);
		// The three fields, joined by |, must match the values in the test build's manifest; a
		// null context yields zeros.
		assertEquals("1001|2001|1.1.0", channel.toServer());
		channel.init(null);
		assertEquals("0|0|0.0.0", channel.toServer());
	}
}
