package com.ibm.etools.portlet.wizard.test.cv.admin;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This class builds the test suite group for all the credential vault admin slot wizard tests.
 */
public class AdminSlotCVTests {

  /**
   * Runs the four admin slot variants: JSR and legacy APIs, each with basic and Faces portlets.
   */
  public static Test suite() {
    TestSuite suite = new TestSuite("Credential Vault Admin Slots");
    suite.addTest(JsrBasicAdmin.suite());
    suite.addTest(JsrFacesAdmin.suite());
    suite.addTest(LegacyBasicAdmin.suite());
    suite.addTest(LegacyFacesAdmin.suite());
    return suite;
  }
  
}
