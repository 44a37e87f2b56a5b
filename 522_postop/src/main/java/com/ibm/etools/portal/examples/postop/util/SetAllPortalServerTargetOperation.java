/*
 * Feeds the base execute two runtime type ids and the project names the caller sets; execute then
 * retargets those projects to the runtime the locator returns for these types.
 */
package com.ibm.etools.portal.examples.postop.util;

/**
 * Change the target server for selected projects to Portal 7 or
 * Portal 8.
 */
public class SetAllPortalServerTargetOperation extends SetPortalServerTargetOperation {                                       
  private String[] projectNames;
  private String[] runtimeIds = 
	{"com.ibm.ws.ast.st.runtime.v70.portal",
     "com.ibm.ws.ast.st.runtime.v80.portal"};

  protected String[] getRuntimeTypeID() {
    return runtimeIds;
  }

  protected String[] getProjectNames() {
    return this.projectNames;
  }

  /**
   * Call this before execute, because execute reads this array's length.
   */
  public void setProjectNames(String[] projectNames) {
    this.projectNames = projectNames;
  }
}
