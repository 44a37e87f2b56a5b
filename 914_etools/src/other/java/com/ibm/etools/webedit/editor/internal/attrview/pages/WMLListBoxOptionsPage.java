/*
 * Builds a WML list-box page with a single table pair that edits the onpick attribute across
 * SELECT and OPTION elements. create registers the pair with the page, and dispose releases it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLOptionEditorPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class WMLListBoxOptionsPage extends WMLPage {
  // onpick
  private WMLOptionEditorPair tablePair;

  public WMLListBoxOptionsPage() {
    super(ResourceHandler._UI_WEP_0);
  }

  protected void create() {
    tagNames = new String[] { "SELECT", "OPTION" };
    String[] attrNames = new String[] { "onpick" };
    // Table
    tablePair = new WMLOptionEditorPair(this, tagNames, attrNames, getPageContainer());
    addPairComponent(tablePair);
  }

  public void dispose() {
    super.dispose();
    dispose(tablePair);
    tablePair = null;
  }
}
