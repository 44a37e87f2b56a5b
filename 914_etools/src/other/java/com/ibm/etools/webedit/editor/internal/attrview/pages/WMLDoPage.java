/*
 * Builds the attribute page for a WML do element: a type selector and label and name text fields,
 * all bound to do attributes, with their label widths aligned. The picker factory is overridden,
 * so node lists built by tag name on this page come from WMLDoNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLActionTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLDoNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class WMLDoPage extends WMLPage {
  // Attribute
  private AVContainer doContainer;
  // Attr - type
  private WMLActionTypePair actionTypePair;
  // label
  private CSStringPair labelPair;
  // name
  private CSStringPair namePair;

  public WMLDoPage() {
    super(ResourceHandler._UI_WDP_0);
  }

  protected void create() {
    tagNames = new String[] {"do"};
    // Attribute
    doContainer = new AVContainer(this, getPageContainer(), "", true);
    Composite actionComposite =
      createComposite(doContainer.getContainer(), 1);
    actionTypePair =
      new WMLActionTypePair(this, tagNames, "type", actionComposite, ResourceHandler._UI_WDP_1);
    // Label and name share this composite, while the type selector sits in its own.
    Composite labelComposite =
      createCompositeLong(doContainer.getContainer(), 1, true);
    labelPair =
      new CSStringPair(this, tagNames, "label", labelComposite, ResourceHandler._UI_WDP_2);
    namePair = new CSStringPair(this, tagNames, "name", labelComposite, ResourceHandler._UI_WDP_3);
    addPairComponent(actionTypePair);
    addPairComponent(labelPair);
    addPairComponent(namePair);
    // Aligns the three pairs so their labels share one width.
    alignWidth(new HTMLPair[] { actionTypePair, labelPair, namePair });
  }

  public void dispose() {
    super.dispose();
    dispose(doContainer);
    doContainer = null;
    dispose(actionTypePair);
    actionTypePair = null;
    dispose(labelPair);
    labelPair = null;
    dispose(namePair);
    namePair = null;
  }

  /**
   * Returns a WMLDoNodeListPicker for whatever tag names are passed in.
   */
  public NodeListPicker getNodeListPicker(String tagNames[]) {
    return new WMLDoNodeListPicker(tagNames);
  }
}
