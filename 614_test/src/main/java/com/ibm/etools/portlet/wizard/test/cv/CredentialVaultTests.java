/*
 * Gathers the four credential vault slot groups (admin, private, shared and system) into one JUnit
 * 3 suite named "Credential Vault". Each group supplies its own suite through its static suite()
 * method.
 */
package com.ibm.etools.portlet.wizard.test.cv;

import com.ibm.etools.portlet.wizard.test.cv.admin.AdminSlotCVTests;
import com.ibm.etools.portlet.wizard.test.cv.priv.PrivateSlotCVTests;
import com.ibm.etools.portlet.wizard.test.cv.shared.SharedSlotCVTests;
import com.ibm.etools.portlet.wizard.test.cv.system.SystemSlotCVTests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This class builds the entire Portlet CV wizard test suite.
 */
public class CredentialVaultTests {
  
  /**
   * The groups are added in a fixed order, so a runner lists them as admin, private, shared, then
   * system.
   */
  public static Test suite() {
    TestSuite suite = new TestSuite("Credential Vault");
    suite.addTest(AdminSlotCVTests.suite());
    suite.addTest(PrivateSlotCVTests.suite());
    suite.addTest(SharedSlotCVTests.suite());
    suite.addTest(SystemSlotCVTests.suite());
    return suite;
  }
  
}
