/*
 * Base for the Robolectric tests: before each test it resets NTPayInterface's static sInit and
 * purchase fields through reflection, sets the SMS order answer back to UNPAID, then builds and
 * starts ntxy and drains the main looper. Static fields outlive a test in the same JVM, so the
 * reset must come before setup for every test to start from the same values. Subclasses use
 * controller and activity, plus helpers that run queued main-thread tasks, remove the network,
 * read or write private statics, call NTJniHelper methods by name and collect logged messages by
 * tag.
 */
package com.nt.xy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garveza.pay.NTPayInterface;
import com.nt.common.NTJniHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts ntxy as Android does, in a fresh process state, before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<ntxy> controller;
	protected ntxy activity;

	@Before
	public void startGame() throws Exception {
		setStatic(NTPayInterface.class, "sInit", false);
		setStatic(NTPayInterface.class, "purchase", null);
		SMSPurchase.setOrderAnswer(SMSPurchase.UNPAID);
		// setup() drives the activity through create, start and resume before the test body runs.
		controller = Robolectric.buildActivity(ntxy.class).setup();
		activity = controller.get();
		// Runs the tasks that startup posted to the main thread, so each test begins with them
		// done.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void dropNetwork() {
		// With no active network info, connectivity checks in the code under test see the device
		// as offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static Object getStatic(Class<?> c, String name) throws Exception {
		// getDeclaredField finds only fields declared on c itself, and get(null) works only for
		// static fields.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Calls a static method of NTJniHelper as JNI does, private ones included. */
	static Object jni(String name, Object... args) throws Exception {
		// The first method with a matching name wins, and getDeclaredMethods has no set order, so
		// overloads are told apart neither by arity nor by type; args must fit that method's
		// parameters.
		for (Method m : NTJniHelper.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/**
	 * Keeps only the message text, in the order it was logged.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
