/*
 * Checks that asking to run a template script from a plug-in that is not installed goes to the
 * pattern instance as one PatternException rather than being thrown. The message names the script
 * path, then the plug-in id in parentheses, and the exception has no extension point.
 */
package com.ibm.etools.mft.pattern.support.php;

import static org.junit.Assert.*;

import com.ibm.broker.pattern.api.PatternException;
import com.ibm.broker.pattern.api.PatternInstance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A pattern's script asks to run another template script (runScript). */
public class PatternInstanceManagerImplTest {

	@Test
	public void missingTemplateScriptIsReportedToTheInstance() {
		// Collects each exception the instance receives through onException.
		final List<PatternException> reported = new ArrayList<PatternException>();
		PatternInstance instance = new PatternInstance() {
			public String getPatternInstanceName() { return "Orders"; }
			public String getParameterValue(String id) { return null; }
			public void onException(PatternException e) { reported.add(e); }
		};
		new PatternInstanceManagerImpl(instance, null).runScript("no.such.plugin", "templates/flows.php");
		assertEquals(1, reported.size());
		assertEquals(Messages.FileNotFoundExceptionMessage + " templates/flows.php (no.such.plugin)", reported.get(0).getMessage());
		assertNull(reported.get(0).getExtensionPoint());
	}
}
