/*
 * Accessibility page for the extended graphicImageEx tag. It shows the inherited title pair and an
 * "alt" pair in one area, lined up to the same width, and sends each change to launchCommand.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class GraphicImageExAccessibilityPage extends AccessibilityPageBase {

  private StringPair alternateTextPair = null;

  private Composite container = null;

  public GraphicImageExAccessibilityPage() {
    super(ResourceHandler.getString("GraphicImageExAccessibilityPage__Accessibility1")); //$NON-NLS-1$
    this.tagName = EXTENDED_PREFIX + "graphicImageEx"; //$NON-NLS-1$
  }

  protected void create() {
    container = createPageContainer(2);
    parent = createAreaComposite(container, 7);
    // titleTextPair, parent, TITLE and ALT come from AccessibilityPageBase; this page fills in the
    // title pair itself.
    titleTextPair = new StringPair(this, new String[] {tagName}, "title", parent, TITLE);
    alternateTextPair = new StringPair(this, new String[]{tagName}, "alt", parent, ALT);
    resetPairContainer(titleTextPair, 1, 3);
    resetPairContainer(alternateTextPair, 1, 3);
    addPairComponent(titleTextPair);
    addPairComponent(alternateTextPair);
    alignWidth(new HTMLPair[] { titleTextPair, alternateTextPair });
  }

  /**
   * Both pairs are disposed and nulled before the superclass dispose runs.
   */
  public void dispose() {
    dispose(alternateTextPair);
    alternateTextPair = null;
    dispose(titleTextPair);
    titleTextPair = null;
    super.dispose();
  }

  public void fireValueChange(AVData data) {
    launchCommand(tagName, data);
  }
}
