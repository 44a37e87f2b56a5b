package com.ibm.etools.msgbroker.welcome;

import java.util.Properties;

import org.junit.Test;

public class CustomOpenBrowserTest {

	/** An intro link without a "url" parameter opens nothing (and needs no workbench). */
	@Test
	public void missingUrlOpensNothing() {
		new CustomOpenBrowser().run(null, new Properties());
	}
}
