/*
 * Tests PushUtils.populatePropertiesObject, which turns a file's remote build properties into
 * DefaultSyntaxCheckProperties. For a .cbl file the COBOL keys are read, along with the shared
 * JOBCARD key. A value that is not a resource yields null.
 */
package com.ibm.etools.pushable.zide.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.pushable.zide.Files;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultAdditionalJCLStep;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultSyntaxCheckProperties;

import java.util.Properties;

import org.junit.Test;

/** The remote build properties of a COBOL file made into the syntax check's settings. */
public class PushUtilsTest {

	@Test
	public void stepsOptionsAndSyslibFromTheBuildProperties() {
		Properties p = new Properties();
		p.setProperty("JOBCARD", "//USER1A JOB ,");
		p.setProperty("COBOL.PROCNAME", "ELAXFCOC");
		// Name and number pairs are separated by colons; the test expects COBOL as the compile
		// step, PRE as a step before it and LKED as one after it.
		p.setProperty("COBOL.STEPNAME", "PRE,21:COBOL,20:LKED,21");
		p.setProperty("COBOL.SYSLIB", "USER1.COPYLIB PROD.COPYLIB");
		p.setProperty("COBOL.USER.VARIABLES", "A=1;B=2");
		p.setProperty("COBOL.CICS.USECICS", "FALSE");
		// Each entry is procedure:step:options, with entries separated by semicolons; the options
		// go to the additional step of that name.
		p.setProperty("COBOL.STEP.OPTIONS", "ELAXFCOC:PRE:XOPTS;ELAXFCOC:LKED:MAP");

		DefaultSyntaxCheckProperties props = PushUtils.populatePropertiesObject(p, Files.file("payroll.cbl", ""));
		assertEquals("//USER1A JOB ,", props.getJobCard());
		assertEquals("COBOL", props.getLang());
		assertEquals("ELAXFCOC", props.getJCLProcedureName());
		assertEquals("COBOL", props.getJCLStepName());
		assertTrue(props.getCompileOptions().getCompileOptions().startsWith("NOCOMPILE ADATA EXIT(ADEXIT(ELAXMGUX)) LIB"));
		assertEquals(2, props.getSyslib().getRemoteSyslib().length);
		// The user variables split at the semicolon into A=1 and B=2.
		assertEquals("[A=1, B=2]", props.getUserSubstitutionVariables().toString());

		DefaultAdditionalJCLStep pre = (DefaultAdditionalJCLStep) props.getAdditionalSteps()[0];
		DefaultAdditionalJCLStep post = (DefaultAdditionalJCLStep) props.getAdditionalSteps()[1];
		assertEquals("PRE", pre.getStepName());
		assertTrue(pre.isPreCompileStep());
		assertEquals("XOPTS", pre.getStepOptions());
		assertEquals("LKED", post.getStepName());
		assertTrue(post.isPostCompileStep());
		assertEquals("MAP", post.getStepOptions());
	}

	@Test
	public void aResourceOfAnotherKindGivesNothing() {
		// A plain String is not a resource, so there is nothing to populate.
		assertNull(PushUtils.populatePropertiesObject(new Properties(), "not a resource"));
	}
}
