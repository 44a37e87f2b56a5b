/*
 * Checks the output of the legacy basic portlet wizard when credential vault support is enabled. A
 * TestSetup builds one project from a LegacyPortletProjectFactory through a static
 * LegacyProjectHelper before all the tests and disposes it afterwards. The file checks mirror the
 * JSR basic class, but the vault jar is wp-portlet-cv.jar. The slot reference is read from a
 * servlet init-param in web.xml rather than from portlet.xml.
 */
package com.ibm.etools.portlet.wizard.test.cv.admin;

import com.ibm.etools.portlet.test.util.LegacyProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.test.util.WebXmlUtil;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.jst.j2ee.common.ParamValue;

public class LegacyBasicAdmin extends TestCase
  implements TestConstants, WizardTestConstants {

  /**
   * Used as the project name, as the path prefix and as the servlet name looked up in web.xml.
   */
  private final static String projectName = "LegacyBasicAdmin";
  /**
   * Expected back as the AdminSlotReferences init-param value in web.xml.
   */
  private final static String slotName = "LegacyBasicAdminSlot";

  /**
   * Static so that the per-method test instances can reach the project built once in setUp.
   */
  private static LegacyProjectHelper helper;

  public static Test suite() {
    TestSetup setup = new TestSetup(new TestSuite(LegacyBasicAdmin.class)) {

      protected void setUp() throws Exception {
        // "legacy.basic" is the only argument that differs from the Faces variant, which passes
        // "legacy.faces".
        LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true, "legacy.basic");
        factory.setProjectName(projectName);
        // set portlet data model properties
        factory.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_ENABLE", true);
        factory.getDataModel().setStringProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME", slotName);
        // The same int slot type, 2, is used by every admin class here.
        factory.getDataModel().setIntProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE", 2);
        // build project
        helper = new LegacyProjectHelper(factory);
      }
      
      protected void tearDown() throws Exception {
        // Called once after all test methods have run against the shared project.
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
    // For example, this checks
    // WebContent/_LegacyBasicAdmin/jsp/html/LegacyBasicAdminPortletView.jsp.
    assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletView.jsp"));
  }

  public void testEditJspExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletEdit.jsp"));
  }

  public void testConfigJspExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletConfig.jsp"));
  }

  public void testPortletJavaExists() throws Exception {
    // The result of getPackageFolders is joined with no separator added, so it must end with one
    // for the path to resolve.
    assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + projectName + "Portlet.java"));
  }

  public void testPortletXmlExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
  }

  public void testWebXmlExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
  }

  public void testWpPortletCvJarExists() throws Exception {
    // The legacy projects expect wp-portlet-cv.jar rather than portlet-cv.jar.
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/wp-portlet-cv.jar"));
  }

  public void testSlotInitParam() throws Exception {
    // Finds the servlet named after the project in the web app model, then finds its
    // AdminSlotReferences init-param.
    ParamValue initParam = WebXmlUtil.getInitParam(WebXmlUtil.getServlet(helper.getWebApp(), projectName), "AdminSlotReferences");
    assertNotNull(initParam);
    // A ParamValue gives the text directly, unlike the JSR init-param, which needs a second
    // getValue().
    assertEquals(slotName, initParam.getValue());
  }

}
