/*
 * Builds one portlet project from a wizard data model with the CV enable, slot name and slot type
 * properties set, then checks the generated files and portlet.xml entries. The project is built
 * once for the whole suite in the suite-level setup, shared through the static helper, and
 * disposed after the last test. Each test only reads the built project, so the tests do not depend
 * on each other's order.
 */
package com.ibm.etools.portlet.wizard.test.cv.admin;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.test.util.JsrPortletXmlUtil;
import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class JsrBasicAdmin extends TestCase
  implements TestConstants, WizardTestConstants {

  /**
   * Used as the project name, as the folder and file-name prefix in expected paths, and as the
   * portlet name looked up in portlet.xml.
   */
  private final static String projectName = "JsrBasicAdmin";
  private final static String slotName = "JsrBasicAdminSlot";

  /**
   * Set only by the suite-level setup, so running a test method outside suite() leaves this null.
   */
  private static JsrProjectHelper helper;

  /**
   * Wrapping the TestSuite in TestSetup runs setUp and tearDown once around all tests rather than
   * once per test.
   */
  public static Test suite() {
    TestSetup setup = new TestSetup(new TestSuite(JsrBasicAdmin.class)) {

      protected void setUp() throws Exception {
        JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "jsr.basic");
        factory.setProjectName(projectName);
        // set portlet data model properties
        PortletDataModelUtil.setBooleanProperty(factory.getDataModel(), "IPortletAPIExtensionDataModelProperties.CV_ENABLE", true);
        // These properties must be set before the helper is constructed below, because building
        // the project reads the data model.
        PortletDataModelUtil.setStringProperty(factory.getDataModel(), "IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME", slotName);
        PortletDataModelUtil.setIntProperty(factory.getDataModel(), "IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE", 2);
        // build project
        helper = new JsrProjectHelper(factory);
      }
      
      protected void tearDown() throws Exception {
        helper.dispose();
      }
      
    };
    return setup;
  }
  
  /**
   * Verifies that the build (validation) of the project leaves no error markers.
   */
  public void testErrorMarkers() throws Exception {
    assertTrue(TestUtil.noErrorsExist(helper.getProject()));
  }

  public void testViewJspExists() throws Exception {
    // With the current name this expects
    // WebContent/_JsrBasicAdmin/jsp/html/JsrBasicAdminPortletView.jsp.
    assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletView.jsp"));
  }

  public void testEditJspExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletEdit.jsp"));
  }

  public void testConfigJspExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletConfig.jsp"));
  }

  public void testPortletJavaExists() throws Exception {
    // The package folder string is joined directly to the file name, with no separator added here.
    assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + projectName + "Portlet.java"));
  }

  public void testPortletXmlExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
  }

  public void testWebXmlExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
  }

  public void testPortletCvJarExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/portlet-cv.jar"));
  }

  public void testSlotInitParam() throws Exception {
    PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
    // The null check comes first so that a missing parameter fails the assertion instead of
    // throwing on getValue().
    InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "AdminSlotReferences");
    assertNotNull(initParam);
    assertEquals(slotName, initParam.getValue().getValue());
  }

}
