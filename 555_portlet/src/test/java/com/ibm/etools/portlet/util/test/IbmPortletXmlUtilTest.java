/*
 * Runs the portlet descriptor checks against a small concrete portlet. Matching checks add
 * nothing, missing entries count as failures, and a wrong value is written into the report text
 * without being counted.
 */
package com.ibm.etools.portlet.util.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;

import org.junit.Test;

public class IbmPortletXmlUtilTest {

	/**
	 * One concrete portlet with default locale en, one wps.markup=html parameter, and one English
	 * language with no description set.
	 */
	private static ConcretePortlet weather() {
		PortletapplicationFactory f = PortletapplicationFactory.eINSTANCE;
		ConcretePortlet portlet = f.createConcretePortlet();
		portlet.setDefaultLocale("en");
		ConfigParam markup = f.createConfigParam();
		markup.setParamName("wps.markup");
		markup.setParamValue("html");
		portlet.getConfigParams().add(markup);
		Language en = f.createLanguage();
		en.setLocale("en");
		en.setTitle("Weather");
		en.setTitleShort("Weather");
		en.setKeywords("weather");
		portlet.getLanguages().add(en);
		return portlet;
	}

	@Test
	public void concretePortletChecksCountOnlyRealMismatches() {
		ConcretePortlet portlet = weather();
		// The result gathers report text and a failure count, which size returns; the calls below
		// share it.
		TestResult result = new TestResult();
		IbmPortletXmlUtil.checkConfigParam(portlet, "wps.markup", "html", result);
		// no description in the descriptor: expecting "" is right
		IbmPortletXmlUtil.checkLanguage(portlet, "en", "Weather", "Weather", "", "weather", result);
		IbmPortletXmlUtil.checkDefaultLocale(portlet, "en", result);
		assertEquals(0, result.size());

		// a missing parameter and a missing language are failures
		IbmPortletXmlUtil.checkConfigParam(portlet, "wps.cache", "none", result);
		IbmPortletXmlUtil.checkLanguage(portlet, "de", "Wetter", "Wetter", "", "wetter", result);
		// Two misses, one per call, added to the earlier zero.
		assertEquals(2, result.size());
		assertTrue(result.getResult().contains("Config param, wps.cache, missing in portlet.xml"));
		assertTrue(result.getResult().contains("Language, \"de\" missing in portlet.xml"));

		// a wrong value is reported with both values, but not counted as a failure
		TestResult wrong = new TestResult();
		IbmPortletXmlUtil.checkConfigParam(portlet, "wps.markup", "wml", wrong);
		assertEquals(0, wrong.size());
		// Both the expected and the actual value appear in the text.
		assertTrue(wrong.getResult().contains("Expected value: wml"));
		assertTrue(wrong.getResult().contains("Actual value: html"));
	}
}
