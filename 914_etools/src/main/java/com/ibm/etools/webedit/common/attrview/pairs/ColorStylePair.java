/*
 * Color pair that does not go through HTMLStylePair or tag names: a StyleColorData built from the
 * color provider and the foreground flag backs a color menu part that shares the same provider.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVColorMenuPart;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StyleColorData;

import org.eclipse.swt.widgets.Composite;

public class ColorStylePair extends HTMLPair {
  protected AVPage page;
  protected boolean foreground;
  protected Composite composite;
  protected String label;
  protected AVColorProvider provider;
  public ColorStylePair(AVPage page, boolean foreground, Composite composite, String label, AVColorProvider provider) {
    this.page = page;
    this.foreground = foreground;
    this.composite = composite;
    this.label = label;
    this.provider = provider;
    // Every field is stored before createContents because create() reads all of them.
    createContents();
  }
  protected void create(){
    data = new StyleColorData(page, provider, foreground);
    part = new AVColorMenuPart(data, composite, label, provider, true);
  }
}
