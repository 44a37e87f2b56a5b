/*
 * Builds deployed object models with and without a readable BAR file name, and checks the tool tip
 * text ToolTipLabelProvider produces for each.
 */
package com.ibm.etools.mft.broker.runtime.views;

import static org.junit.Assert.assertTrue;

import com.ibm.broker.config.proxy.DeployedObject;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;

import org.junit.Test;

/** The tool tip of deployed content names the object, its type and its BAR file, or "Unknown BAR file". */
public class ToolTipLabelProviderTest {

	/**
	 * The object is named util with extension jar. With a null bar, getBARFileName throws the
	 * not-initialized exception, which drives the unknown-file text.
	 */
	private static DeployedObjectModel model(final String bar) throws Exception {
		return new DeployedObjectModel(null, new DeployedObject() {
			public String getName() { return "util"; }
			public String getFileExtension() { return "jar"; }
			public String getBARFileName() throws com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException {
				if (bar == null) throw new com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException();
				return bar;
			}
		}, null);
	}

	@Test
	public void namesObjectTypeAndBarFile() throws Exception {
		// The BAR file name is readable here, so all three parts must appear.
		String text = new ToolTipLabelProvider().getText(model("app.bar"));
		assertTrue(text, text.contains("util") && text.contains("jar") && text.contains("app.bar"));
		// With the exception thrown, the fallback text is used instead of a file name.
		assertTrue(new ToolTipLabelProvider().getText(model(null)).contains("Unknown BAR file"));
	}
}
