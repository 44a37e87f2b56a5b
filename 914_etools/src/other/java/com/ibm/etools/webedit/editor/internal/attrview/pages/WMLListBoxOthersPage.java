/*
 * Builds the WML list-box page for the accesskey and tabindex attributes of a SELECT element, with
 * aligned labels. updateControl refreshes both through the base page, then disables the access key
 * control and leaves tab index as the base page set it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class WMLListBoxOthersPage extends WMLPage {
  // accesskey
  private AccessKeysPair accesskeyPair;
  // tabindex
  private TabPair tabindexPair;

  public WMLListBoxOthersPage() {
    super(ResourceHandler._UI_WLBOP_0);
  }

  protected void create() {
    tagNames = new String[] { "SELECT" };
    // Common
    accesskeyPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_WLBOP_1);
    tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_WLBOP_2);
    addPairComponent(accesskeyPair);
    addPairComponent(tabindexPair);
    alignWidth(new HTMLPair[] { accesskeyPair, tabindexPair });
  }

  public void dispose() {
    super.dispose();
    dispose(accesskeyPair);
    accesskeyPair = null;
    dispose(tabindexPair);
    tabindexPair = null;
  }

  public void updateControl() {
    super.updateControl();
    // Comes after the base refresh, so the access key control ends up disabled on every update.
    accesskeyPair.setEnabled(false);
  }
}
