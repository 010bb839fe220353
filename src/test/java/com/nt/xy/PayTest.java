/*
 * Drives billing through NTPayInterface with chosen SMSPurchase answer codes and reads the outcome
 * from "onResult n" messages logged under "from win32".
 */
package com.nt.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garveza.pay.NTPayInterface;
import com.garveza.paysdk.NTPurchaseMMSMS;

import java.util.Arrays;
import java.util.Collections;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;

public class PayTest extends GameTest {
	@Test
	public void billingResultsReachNativeCode() {
		// The default answer, UNPAID, must give onResult 0; answers 1001 and 1214 below must give
		// onResult 1. Each call is followed by idle so that posted results are delivered.
		NTPayInterface.doBilling("001", 200, "gold", false);
		idle();
		SMSPurchase.setOrderAnswer(1001);
		NTPayInterface.doBilling("001", 200, "gold", false);
		idle();
		SMSPurchase.setOrderAnswer(1214);
		NTPayInterface.doBilling("002", 400, "gems", true);
		idle();
		assertEquals(Arrays.asList("onResult 0", "onResult 1", "onResult 1"), logs("from win32"));
	}

	@Test
	public void billingFailsWithoutAnInitialisedBackendOrWhenTheOrderThrows() throws Exception {
		SMSPurchase.setOrderAnswer(1001);
		// The backend object created at startup is kept so its purchase field can be cleared
		// later.
		Object backend = getStatic(NTPayInterface.class, "purchase");
		setStatic(NTPayInterface.class, "sInit", false);
		NTPayInterface.doBilling("001", 200, "gold", false);
		// With sInit false the failure is logged at once, and the idle that follows adds nothing.
		assertEquals(Collections.singletonList("onResult 0"), logs("from win32"));
		idle();
		assertEquals(Collections.singletonList("onResult 0"), logs("from win32"));

		setStatic(NTPayInterface.class, "sInit", true);
		((NTPurchaseMMSMS) backend).purchase = null;
		// With the backend's purchase field null, billing must still report onResult 0.
		NTPayInterface.doBilling("001", 200, "gold", false);
		idle();
		assertEquals(Arrays.asList("onResult 0", "onResult 0"), logs("from win32"));
	}

	@Test
	public void analyticsEventReachesTheAgent() {
		NTPayInterface.onEvent(activity, "level_end", "boss", Collections.singletonMap("stars", "3"));
		// The map reaches the agent unchanged and is printed through its toString.
		assertTrue(logs("TCAgent").contains("onEvent level_end boss {stars=3}"));
	}

	@Test
	public void backendAnswersQueries() throws Exception {
		assertTrue(NTPayInterface.isMusicEnabled());
		// The native-facing method must give the same answer as the Java one.
		assertEquals(true, jni("isMusicEnabled"));
		assertEquals(0, NTPayInterface.getShowMode());
		assertEquals("IAP1.2.1", NTPayInterface.getSDKVersion());
	}
}
