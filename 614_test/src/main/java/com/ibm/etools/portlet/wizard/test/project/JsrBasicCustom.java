/*
 * Generates a basic JSR portlet project once with custom settings and then checks the generated
 * sources, resource bundles, JSPs, web.xml and portlet.xml against those settings. The anonymous
 * TestSetup in suite() builds a JsrPortletProjectFactory, sets the portlet name, titles,
 * descriptions, English locale info, package and class prefixes, extra modes and two preference
 * flags, and then hands it to a JsrProjectHelper. The static helper is shared by every test
 * method; each method reads the project or the parsed portlet application through it. The tests
 * only read, so their order does not matter, but they all depend on setUp having run first.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portlet.test.util.JsrPortletXmlUtil;
import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.test.util.WebXmlUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class JsrBasicCustom extends TestCase implements TestConstants, WizardTestConstants {

    /**
     * Used as the workspace project name and as the first argument to every TestUtil.fileExists
     * call, so each path checked below is relative to this project's root.
     */
    private static final String projectName = "JsrBasicCustom_Project";

    private static String packagePrefix = "com.ibm.test.junit";
    private static final String portletName = "Basic2";
    private static final String title = "Test Basic2 Portlet";
    private static final String desc = "Test description";
    private static final String title_en = "An English title";
    private static final String desc_en = "An English description";
    /**
     * Base name for every generated artifact: the portlet class is
     * JsrBasicWithCustomSettingsPortlet, its validator
     * JsrBasicWithCustomSettingsPortletPreferencesValidator, its view JSP
     * JsrBasicWithCustomSettingsPortletView.jsp, and so on.
     */
    private static final String classPrefix = "JsrBasicWithCustomSettingsPortlet";

    /**
     * Static because the suite-level setUp assigns it once for all test instances; it stays null
     * if a test method runs without going through suite().
     */
    private static JsrProjectHelper helper;

    /**
     * JUnit 3 TestSetup runs setUp once before the whole wrapped suite and tearDown once after it,
     * so the project is generated a single time rather than once per test method.
     */
    public static Test suite() {
        TestSuite originalSuite = new TestSuite(JsrBasicCustom.class);

        TestSetup wrapper = new TestSetup(originalSuite) {
            protected void setUp() throws Exception {               
        		
        		JsrPortletProjectFactory fact = new JsrPortletProjectFactory(true, "jsr.basic");
        		fact.setProjectName(projectName);
        		fact.setAddToEAR(true, null);
        		
        		// The general title and description set here are what testPortletInfoTitle and
        		// testDescription expect for the portlet entry with no locale.
        		fact.setPortletName(portletName);
        		fact.setGeneralTitle(title);
        		fact.setGeneralDescription(desc);
        		
        		// The locale info is fetched, edited and then written back through the setter so
        		// the factory holds the edited "en" title and description whatever the getter
        		// returned.
        		CommonLocaleSpecificInfo info = fact.getLocaleSpecificPortletInfo();
        		info.setTitle("en", title_en);
        		info.setDescription("en", desc_en);
        		fact.setLocaleSpecificPortletInfo(info);
        		
        		fact.setPackagePrefix(packagePrefix);
        		fact.setClassPrefix(classPrefix);
        		
        		// Only edit, help and config are added for text/html; view is not added here, yet
        		// testViewModeSupported still expects it in portlet.xml.
        		CommonPortletModeSupport modes = fact.getModeSupport();
        		modes.addSupportedMode("text/html", "edit");
        		modes.addSupportedMode("text/html", "help");
        		modes.addSupportedMode("text/html", "config");
        		fact.setModeSupport(modes);
        		
        		// Both boolean data-model properties are set by their string keys on the factory's
        		// data model, before the helper is constructed from the factory.
        		fact.getDataModel().setBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER", true);
        		fact.getDataModel().setBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL", true);
        	    // Constructed last, after every factory setting is in place, because the helper
        	    // receives the factory only at this point.
        	    helper = new JsrProjectHelper(fact);
            }
            
            // Runs once after the last test in the suite and releases the generated project
            // through the shared helper.
            protected void tearDown() throws Exception {
                helper.dispose(false);
            }
        };
        
        return wrapper;
    }

    /**
     * Passes only when the generated project has no error markers, which covers compile problems
     * in the generated Java and descriptor files.
     */
    public void testErrorMarkers() throws Exception {
        assertTrue(com.ibm.etools.portlet.test.util.TestUtil.noErrorsExist(helper.getProject()));
    }
    
    /**
     * Builds the expected path as src/ + helper.getPackageFolders() +
     * JsrBasicWithCustomSettingsPortlet.java, so the class lands in the folder that matches the
     * configured package prefix.
     */
    public void testPortletJavaExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "src/" +
                        helper.getPackageFolders() + classPrefix + ".java"));
        
    }
    
    public void testPrefValidatorJavaExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "src/" +
                        helper.getPackageFolders() + classPrefix + 
                        "PreferencesValidator.java"));
    }
    
    public void testPortletSessionBeanJavaExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "src/" +
                        helper.getPackageFolders() + classPrefix + 
                        "SessionBean.java"));
    }

	/**
	 * Bundles sit in an nl/ subfolder of the package folder; the default bundle has no locale
	 * suffix, while the English one below carries _en because of the "en" locale info.
	 */
	public void testDefaultResourceBundleExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" +
						helper.getPackageFolders() + "nl/" + classPrefix + 
						"Resource.properties"));
	}

	public void testEnResourceBundleExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" +
						helper.getPackageFolders() + "nl/" + classPrefix + 
						"Resource_en.properties"));
	}
    
    public void testPortletXmlExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
    }
    
    public void testWebXmlExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
    }

    
    /**
     * Expected path example:
     * WebContent/_Basic2/jsp/html/JsrBasicWithCustomSettingsPortletView.jsp; the folder uses the
     * portlet name with a leading underscore, and the file name uses the class prefix.
     */
    public void testViewJspExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/_" +
                        portletName + "/jsp/html/" + classPrefix + "View.jsp"));
    }
    
    public void testEditJspExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/_" +
                        portletName + "/jsp/html/" + classPrefix + "Edit.jsp"));
    }
    
    public void testHelpJspExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/_" +
                        portletName + "/jsp/html/" + classPrefix + "Help.jsp"));
    }
    
    /**
     * Config has a JSP of its own, just like edit and help, because it was added as a supported
     * mode in setUp.
     */
    public void testConfigJspExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/_" +
                        portletName + "/jsp/html/" + classPrefix + "Config.jsp"));
    }
    
    
    /**
     * Checks that web.xml declares the standard portlet tag library URI mapped to its TLD location
     * under WEB-INF.
     */
    public void testTagLibExists() throws Exception {
        assertTrue(WebXmlUtil.tagLibDeclarationExists(projectName,
                        "http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld"));
    }

    public void testPortletExists() throws Exception {
        assertNotNull(JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName));    
    }
    
    /**
     * Looks up the portlet by name and then reads its portlet-name element, so a missing portlet
     * would fail with a NullPointerException on the line after this lookup.
     */
    public void testPortletName() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        PortletNameType portletNameType = portlet.getPortletName();
        assertNotNull(portletNameType);
        assertEquals(portletName, portletNameType.getValue());
    }
    
	/**
	 * The null locale argument selects the description set through setGeneralDescription, against
	 * the "en" lookup in testEnDescription that expects the English text.
	 */
	public void testDescription() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		DescriptionType descType = JsrPortletXmlUtil.getDescription(portlet,
				null);
		assertNotNull(descType);
		assertEquals(desc, descType.getValue());
	}

	public void testEnDescription() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		DescriptionType descType = JsrPortletXmlUtil
				.getDescription(portlet, "en");
		assertNotNull(descType);
		assertEquals(desc_en, descType.getValue());
	}
    /**
     * The display name is expected to equal the portlet name "Basic2", not the title, both for the
     * null locale here and for "en" in the next test.
     */
    public void testDisplayName() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        DisplayNameType nameType = JsrPortletXmlUtil.getDisplayName(portlet, null);
        assertNotNull(nameType);
        assertEquals(portletName, nameType.getValue());
    }    
    
    public void testEnDisplayName() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        DisplayNameType nameType = JsrPortletXmlUtil.getDisplayName(portlet, "en");
        assertNotNull(nameType);
        assertEquals(portletName, nameType.getValue());
    }
    
    /**
     * The expected class name is helper.getPackagePrefix() directly followed by
     * JsrBasicWithCustomSettingsPortlet, so any separator must come from the prefix itself.
     */
    public void testPortletClass() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        assertEquals(helper.getPackagePrefix() + classPrefix,
                        JsrPortletXmlUtil.getPortletClass(portlet));
    }    

    /**
     * The init parameter's value is a nested element, hence the double getValue() to reach the
     * string "html".
     */
    public void testWpsMarkup() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        InitParamType ipt = JsrPortletXmlUtil.getInitParam(portlet, "wps.markup");
        assertNotNull(ipt);
        assertEquals("html", ipt.getValue().getValue());
    }    

    /**
     * View is expected even though setUp never adds it, so the generator supplies it by default
     * for text/html.
     */
    public void testViewModeSupported() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "view"));    
    }    

    public void testEditModeSupported() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "edit"));    
    }    
    
    public void testHelpModeSupported() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "help"));    
    }    

    public void testConfigModeSupported() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "config"));    
    }    
    
	 /**
	  * The supported locale "en" follows from the English title and description set through the
	  * locale info in setUp.
	  */
	 public void testSupportedLocale() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getSupportedLocale(portlet, "en"));
	 }    
	 
	 /**
	  * The bundle is referenced in dotted form, e.g. the expected value ends in
	  * nl.JsrBasicWithCustomSettingsPortletResource, which matches the nl/ folder checked by the
	  * file tests.
	  */
	 public void testResourceBundle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), portletName);
		ResourceBundleType resourceBundle = JsrPortletXmlUtil
				.getResourceBundle(portlet);
		assertNotNull(resourceBundle);
		assertEquals(helper.getPackagePrefix() + "nl." + classPrefix + "Resource",
				resourceBundle.getValue());
	 }    

    /**
     * The portlet-info title carries the configured title "Test Basic2 Portlet", while the short
     * title and keywords checked next are expected to hold the portlet name "Basic2".
     */
    public void testPortletInfoTitle() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        com.ibm.etools.portal.model.app10.TitleType tt = 
            JsrPortletXmlUtil.getPortletInfoTitle(portlet);
        assertNotNull(tt);
        assertEquals(title, tt.getValue());
    }
    
    public void testPortletInfoShortTitle() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        com.ibm.etools.portal.model.app10.ShortTitleType stt = 
            JsrPortletXmlUtil.getPortletInfoShortTitle(portlet);
        assertNotNull(stt);
        assertEquals(portletName, stt.getValue());
    }

    public void testPortletInfoKeywords() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        com.ibm.etools.portal.model.app10.KeywordsType kt = 
            JsrPortletXmlUtil.getPortletInfoKeywords(portlet);
        assertNotNull(kt);
        assertEquals(portletName, kt.getValue());
    }
    
    /**
     * The preferences validator is the package prefix plus
     * JsrBasicWithCustomSettingsPortletPreferencesValidator, the same class whose source file
     * testPrefValidatorJavaExists looks for.
     */
    public void testPrefValidator() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        portletName);
        PortletPreferencesType prefs = 
            JsrPortletXmlUtil.getPortletPreferences(portlet);
        assertNotNull(prefs);
        assertEquals(helper.getPackagePrefix() + classPrefix + "PreferencesValidator",
                        prefs.getPreferencesValidator()); 
    }
    
    /**
     * Config is not one of the modes checked at portlet level alone; it must also appear as a
     * custom portlet mode on the portlet application.
     */
    public void testCustomPortletMode() throws Exception {
        assertNotNull(JsrPortletXmlUtil.getCustomPortletMode(
                        helper.getPortletApp(), "config"));
    }
}
