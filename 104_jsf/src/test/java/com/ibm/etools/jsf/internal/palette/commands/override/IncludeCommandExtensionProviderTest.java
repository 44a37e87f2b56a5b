/*
 * Checks that for the JSP include command id the provider adds nothing before the command and a
 * SubviewIncludeCommand after it.
 */
package com.ibm.etools.jsf.internal.palette.commands.override;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.jsf.palette.commands.SubviewIncludeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.junit.Test;

/** After a JSP include the provider adds a fresh subview command, and nothing before it. */
public class IncludeCommandExtensionProviderTest {

	@Test
	public void runsAFreshSubviewCommandAfterTheIncludeOnly() {
		IncludeCommandExtensionProvider provider = new IncludeCommandExtensionProvider();
		assertNull(provider.getPreExecuteCommand(null, "jsp.insert.include"));
		HTMLCommand first = provider.getPostExecuteCommand(null, "jsp.insert.include");
		assertTrue(first instanceof SubviewIncludeCommand);
		// A second call returns a different instance.
		assertNotSame(first, provider.getPostExecuteCommand(null, "jsp.insert.include"));
	}
}
