/*
 * Checks the output of the JSR Faces portlet wizard when credential vault support is on. It uses
 * the same setup as the basic JSR class: the TestSetup configures the factory's data model, builds
 * one shared project through a static JsrProjectHelper, and disposes it after all the tests. The
 * Faces layout puts the view, edit and config JSPs directly under WebContent and has no portlet
 * class check. The slot name must appear as the AdminSlotReferences init-param in portlet.xml.
 */
package com.ibm.etools.portlet.wizard.test.cv.admin;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.test.util.JsrPortletXmlUtil;
import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class JsrFacesAdmin extends TestCase
  implements TestConstants, WizardTestConstants {

  /**
   * Serves as the project name, the prefix of each JSP name and the portlet name searched for in
   * portlet.xml.
   */
  private final static String projectName = "JsrFacesAdmin";
  /**
   * Stored in the data model and compared with the value read back from portlet.xml.
   */
  private final static String slotName = "JsrFacesAdminSlot";

  /**
   * Shared by every test instance; it is assigned only in the TestSetup's setUp.
   */
  private static JsrProjectHelper helper;

  public static Test suite() {
    TestSetup setup = new TestSetup(new TestSuite(JsrFacesAdmin.class)) {

      protected void setUp() throws Exception {
        // "jsr.faces" selects this variant; the basic class passes "jsr.basic" with otherwise the
        // same arguments.
        JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "jsr.faces");
        factory.setProjectName(projectName);
        // set portlet data model properties
        factory.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_ENABLE", true);
        factory.getDataModel().setStringProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME", slotName);
        // The slot type is set to 2 here, as in the other admin classes of this group.
        factory.getDataModel().setIntProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE", 2);
        helper = new JsrProjectHelper(factory);
      }
      
      protected void tearDown() throws Exception {
        // Runs once after the last test method in this suite.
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
    // Unlike the basic layout there is no _name/jsp/html folder: this checks
    // WebContent/JsrFacesAdminView.jsp.
    assertTrue(TestUtil.fileExists(projectName, "WebContent/" + projectName + "View.jsp"));
  }

  public void testEditJspExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/" + projectName + "Edit.jsp"));
  }

  public void testConfigJspExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/" + projectName + "Config.jsp"));
  }

  public void testPortletXmlExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
  }

  public void testWebXmlExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
  }

  /**
   * The JSR variants expect portlet-cv.jar in WEB-INF/lib.
   */
  public void testPortletCvJarExists() throws Exception {
    assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/portlet-cv.jar"));
  }

  public void testSlotInitParam() throws Exception {
    // The portlet is found by projectName, so the wizard must name the portlet after the project
    // for this lookup to succeed.
    PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
    InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "AdminSlotReferences");
    // Asserting non-null first turns a missing parameter into a test failure rather than a
    // NullPointerException.
    assertNotNull(initParam);
    assertEquals(slotName, initParam.getValue().getValue());
  }

}
