package com.qualatec.securitypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends SdkTestBase {

	@Test
	public void appStartReadsSettingsAndConfig() throws Exception {
		assertEquals("10008", InitPayService.getInstance().getChannelsId());
		assertEquals("10008", TwApplication.channelid);
		assertTrue(PaySettings.getInstance().isEndInit());
	}
}
