/*
 * Generates one JSR 168 "jsr.basic" portlet with custom settings through PortletFactory, then
 * checks the files it writes and its entries in the portlet descriptor. The suite wrapper does all
 * the work once before any test. It creates the project helper, configures the factory with a
 * name, default and "en" titles and descriptions, package and class prefixes, extra edit, help and
 * config modes, and preference handler and validator flags. It then calls createPortlet. Each test
 * reads that single result, either as a file path built from the package folders and classPrefix
 * or as a portlet looked up by portletName through JsrPortletXmlUtil. tearDown disposes the helper
 * after the last test.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portlet.test.util.JsrPortletXmlUtil;
import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.util.PortletFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.core.runtime.NullProgressMonitor;

public class JsrBasicCustom extends TestCase implements TestConstants,
		WizardTestConstants {

	/**
	 * The helper and the factory's target use the same name, so the file checks look in the
	 * project the portlet was generated into.
	 */
	private static final String projectName = "JsrBasicCustom_Portlet";

	/**
	 * Passed to both the helper and the factory; tests build expected names from
	 * helper.getPackagePrefix() and helper.getPackageFolders() rather than from this field.
	 */
	private static String packagePrefix = "com.ibm.test.junit";

	private static final String portletName = "Basic2";

	private static final String title = "Test Basic2 Portlet";

	private static final String desc = "Test description";

	private static final String title_en = "An English title";

	private static final String desc_en = "An English description";

	/**
	 * Base of every generated name the tests expect, such as
	 * JsrBasicWithCustomSettingsPortletSessionBean.java and
	 * JsrBasicWithCustomSettingsPortletView.jsp.
	 */
	private static final String classPrefix = "JsrBasicWithCustomSettingsPortlet";

	private static JsrProjectHelper helper;

	public static Test suite() {

		TestSetup wrapper = new TestSetup(new TestSuite(JsrBasicCustom.class)) {

			protected void setUp() throws Exception {
				helper = new JsrProjectHelper(projectName, "jsr.basic", false);
				helper.setPackagePrefix(packagePrefix);
				PortletFactory factory = new PortletFactory("JSR168",
						"jsr.basic");
				factory.setTargetProject(projectName);

				factory.setPortletName(portletName);
				CommonLocaleSpecificInfo info = factory
						.getLocaleSpecificPortletInfo();
				// The "unspecified" entries are the ones testDescription reads back with a null
				// locale, while the "en" entries are read with "en".
				info.setTitle("unspecified", title);
				info.setDescription("unspecified", desc);
				info.setTitle("en", title_en);
				info.setDescription("en", desc_en);
				factory.setLocaleSpecificPortletInfo(info);

				factory.setPackagePrefix(packagePrefix);
				factory.setClassPrefix(classPrefix);

				CommonPortletModeSupport s = factory.getModeSupport();
				// View is not added here, yet testViewModeSupported expects it, so view support is
				// expected without being requested.
				s.addSupportedMode("text/html", "edit");
				s.addSupportedMode("text/html", "help");
				// Config is the mode that testCustomPortletMode expects to find as a custom
				// portlet mode in the application.
				s.addSupportedMode("text/html", "config");
				factory.setModeSupport(s);

				// The flags are set on the factory's own data model before createPortlet reads it;
				// the tests expect a PreferencesValidator class and a matching validator entry in
				// the portlet preferences.
				factory
						.getDataModel()
						.setBooleanProperty(
								"IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER",
								true);
				factory
						.getDataModel()
						.setBooleanProperty(
								"IBasicJSRPortletCreationDataModelProperties.PREF_VAL",
								true);

				// Runs once for the whole suite, so every test inspects the same generated output,
				// and an exception here fails the suite's setup.
				factory.createPortlet(new NullProgressMonitor());
			}

			protected void tearDown() throws Exception {
				helper.dispose(false);
			}
		};
		return wrapper;
	}

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testPortletJavaExists() throws Exception {
		// The expected path puts classPrefix directly after getPackageFolders(), so that value has
		// to end with a folder separator.
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + classPrefix
				+ ".java"));
	}

	public void testPrefValidatorJavaExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + classPrefix
				+ "PreferencesValidator.java"));
	}

	public void testPortletSessionBeanJavaExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + classPrefix
				+ "SessionBean.java"));
	}

	public void testDefaultResourceBundleExists() throws Exception {
		// Resource bundles are expected in an "nl/" subfolder of the package, with "_en" added
		// before the extension for the English bundle.
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + "nl/" + classPrefix
				+ "Resource.properties"));
	}

	public void testEnResourceBundleExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + "nl/" + classPrefix
				+ "Resource_en.properties"));
	}

	public void testViewJspExists() throws Exception {
		// Example with the shown values:
		// WebContent/_Basic2/jsp/html/JsrBasicWithCustomSettingsPortletView.jsp.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_"
				+ portletName + "/jsp/html/" + classPrefix + "View.jsp"));
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_"
				+ portletName + "/jsp/html/" + classPrefix + "Edit.jsp"));
	}

	public void testHelpJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_"
				+ portletName + "/jsp/html/" + classPrefix + "Help.jsp"));
	}

	public void testConfigJspExists() throws Exception {
		// A config JSP is expected only because config was added as a supported mode in setUp.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_"
				+ portletName + "/jsp/html/" + classPrefix + "Config.jsp"));
	}

	public void testPortletExists() throws Exception {
		assertNotNull(JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName));
	}

	public void testPortletName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		PortletNameType child = JsrPortletXmlUtil.getPortletName(portlet);
		assertNotNull(child);
		assertEquals(portletName, child.getValue());
	}

	public void testDescription() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		DescriptionType child = JsrPortletXmlUtil
				.getDescription(portlet, null);
		assertNotNull(child);
		assertEquals(desc, child.getValue());
	}

	public void testEnDescription() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		DescriptionType child = JsrPortletXmlUtil.getDescription(portlet, "en");
		assertNotNull(child);
		assertEquals(desc_en, child.getValue());
	}

	public void testDisplayName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		// Only titles and descriptions were set per locale, so the display name is expected to
		// fall back to portletName for both the null and the "en" lookups.
		DisplayNameType child = JsrPortletXmlUtil.getDisplayName(portlet, null);
		assertNotNull(child);
		assertEquals(portletName, child.getValue());
	}

	public void testEnDisplayName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		DisplayNameType child = JsrPortletXmlUtil.getDisplayName(portlet, "en");
		assertNotNull(child);
		assertEquals(portletName, child.getValue());
	}

	public void testPortletClass() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		// The expected class name is classPrefix appended directly to the helper's package prefix.
		assertEquals(helper.getPackagePrefix() + classPrefix,
				JsrPortletXmlUtil.getPortletClass(portlet));
	}

	public void testWpsMarkup() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		InitParamType child = JsrPortletXmlUtil.getInitParam(portlet,
				"wps.markup");
		assertNotNull(child);
		// The init parameter's value is itself an object, so getValue() is called twice to reach
		// the "html" string.
		assertEquals("html", child.getValue().getValue());
	}

	public void testViewModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "view"));
	}

	public void testEditModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "edit"));
	}

	public void testHelpModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "help"));
	}

	public void testConfigModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil
				.getMode(portlet, "text/html", "config"));
	}

	public void testSupportedLocale() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		// Expected because an "en" title and description were supplied to the locale info.
		assertNotNull(JsrPortletXmlUtil.getSupportedLocale(portlet, "en"));
	}

	public void testResourceBundle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		ResourceBundleType child = JsrPortletXmlUtil.getResourceBundle(portlet);
		assertNotNull(child);
		// The dotted bundle name matches the nl/ folder files, for example prefix +
		// "nl.JsrBasicWithCustomSettingsPortletResource".
		assertEquals(helper.getPackagePrefix() + "nl." + classPrefix
				+ "Resource", child.getValue());
	}

	public void testPortletInfoTitle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		TitleType child = JsrPortletXmlUtil.getPortletInfoTitle(portlet);
		assertNotNull(child);
		// Expects the unspecified-locale title, not the English one.
		assertEquals(title, child.getValue());
	}

	public void testPortletInfoShortTitle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		ShortTitleType child = JsrPortletXmlUtil
				.getPortletInfoShortTitle(portlet);
		assertNotNull(child);
		// Short title and keywords were never set, yet both are expected to equal portletName.
		assertEquals(portletName, child.getValue());
	}

	public void testPortletInfoKeywords() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		KeywordsType child = JsrPortletXmlUtil.getPortletInfoKeywords(portlet);
		assertNotNull(child);
		assertEquals(portletName, child.getValue());
	}
	
	public void testPrefValidator() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		PortletPreferencesType child = JsrPortletXmlUtil.getPortletPreferences(portlet);
		assertNotNull(child);
		// The validator class named here is the same file that testPrefValidatorJavaExists checks
		// for.
		assertEquals(helper.getPackagePrefix()+classPrefix+"PreferencesValidator", 
				child.getPreferencesValidator());
	}
	
	public void testCustomPortletMode() throws Exception {
		// Looked up on the portlet application rather than on the portlet, unlike the mode checks
		// above.
		assertNotNull(JsrPortletXmlUtil.getCustomPortletMode(helper
				.getPortletApp(), "config"));
	}
}
