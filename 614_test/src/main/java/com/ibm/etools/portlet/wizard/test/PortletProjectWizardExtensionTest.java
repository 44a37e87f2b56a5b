/*
 * Feeds extension strings to the portlet project wizard, one after another on the same instance,
 * to check that parsing the facet selection never throws. Each string has three slash-separated
 * fields, the last holding comma-separated facet ids.
 */
package com.ibm.etools.portlet.wizard.test;

import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.eclipse.core.runtime.CoreException;

public class PortletProjectWizardExtensionTest extends TestCase {

	/**
	 * Test parsing of extension data that may be passed to the project wizards
	 * to select optional facets.
	 */
	public void testParsingExtensionParameters() {
		PortletComponentCreationWizard wiz = new PortletComponentCreationWizard();
		try {
			// The calls cover a full string, a single facet, and each field left blank alone or
			// together. Later calls run on a wizard already set by earlier ones.
			wiz.setInitializationData(null, null, "JSR168/jsr.basic/my.facet1,my.facet2" );
			wiz.setInitializationData(null, null, "JSR168/jsr.basic/my.facet1" );			
			wiz.setInitializationData(null, null, "/jsr.basic/my.facet1,my.facet2" );			
			wiz.setInitializationData(null, null, "JSR168//my.facet1,my.facet2" );			
			wiz.setInitializationData(null, null, "JSR168/jsr.basic/" );			
			wiz.setInitializationData(null, null, "JSR168//" );						
			wiz.setInitializationData(null, null, "/jsr.basic/" );						
			wiz.setInitializationData(null, null, "//my.facet1,my.facet2" );			
		} catch (CoreException e) {
			// A CoreException from any call becomes an explicit failure with its text. No parsed
			// value is asserted, so the test checks only that nothing is thrown.
			e.printStackTrace();
			Assert.fail("Exception: "+e.toString()+", message: "+e.getMessage());
		}
	}
}
