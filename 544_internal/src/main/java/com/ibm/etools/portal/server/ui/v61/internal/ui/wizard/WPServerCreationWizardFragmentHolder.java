/*
 * Ties the inherited WebSphere server-creation fragment holder to this portal server type through
 * the id that getServerTypeId returns.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.wizard;

import com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerCreationWizardFragmentHolder;

public class WPServerCreationWizardFragmentHolder extends AbstractWASServerCreationWizardFragmentHolder {

  protected String getServerTypeId() {
    return "com.ibm.ws.ast.st.v61.server.base.portal";
  }
}
