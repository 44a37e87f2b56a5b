/*
 * Works like the other single-id operations: execute looks up this one runtime type and retargets
 * the projects the caller sets to the runtime found for it.
 */
package com.ibm.etools.portal.examples.postop.util;

/**
 * Change the target server for selected projects to Portal 6.1 on WAS 7.
 */
public class SetPortal61onWAS7ServerTargetOperation extends SetPortalServerTargetOperation {                                       
  private String[] projectNames;
  private String[] runtimeIds = 
	{"com.ibm.ws.ast.st.runtime.v7.v61.portal"};

  protected String[] getRuntimeTypeID() {
    return runtimeIds;
  }

  protected String[] getProjectNames() {
    return this.projectNames;
  }

  /**
   * Call this before execute.
   */
  public void setProjectNames(String[] projectNames) {
    this.projectNames = projectNames;
  }
}
