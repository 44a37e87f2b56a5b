/*
 * Builds the attribute page for an HR element, with fields for align, size, width and noshade laid
 * out in two composites. Every value change, whatever its source, becomes a plain attribute
 * command applied to the nodes picked for that data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PixelPair;

import org.eclipse.swt.widgets.Composite;

public class HorizontalRulePage extends HTMLPage {

  private AlignPair alignPair;
  private NumberSuffixPair sizePair;
  private PixelPair widthPair;
  private CheckButtonPair shadePair;

  public HorizontalRulePage() {
    super(ResourceHandler.getString("_UI_HRP_0")); //$NON-NLS-1$
  }
  
  protected void create() {
    // Passed to each pair, so every field targets HR elements.
    String[] nodenames = new String[] { "HR" }; //$NON-NLS-1$
    
    // The first composite holds align and size; the second holds width and the noshade check box.
    Composite composite = createComposite(getPageContainer(), 2);
    alignPair = new AlignPair(this, nodenames, "align", composite, ResourceHandler.getString("_UI_HRP_1")); //$NON-NLS-1$
    sizePair = new NumberSuffixPair(this, nodenames, "size", composite, ResourceHandler.getString("_UI_HRP_2"), ResourceHandler.getString("_UI_HRP_3")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$

    composite = createComposite(getPageContainer(), 2);
    widthPair = new PixelPair(this, nodenames, "width", composite, ResourceHandler.getString("_UI_HRP_4")); //$NON-NLS-1$
    // The check box is bound to the noshade attribute; the final flag is passed to CheckButtonPair
    // unchanged.
    shadePair = new CheckButtonPair(this, nodenames, "noshade", composite, ResourceHandler.getString("_UI_HRP_5"), true); //$NON-NLS-1$

    addPairComponent(alignPair);
    addPairComponent(sizePair);
    addPairComponent(widthPair);
    addPairComponent(shadePair);
    
    // Matches align with width, the first field in each composite; size and noshade each form a
    // set of their own.
    alignWidth(new HTMLPair[] {alignPair, widthPair});
    alignWidth(new HTMLPair[] {sizePair});
    alignWidth(new HTMLPair[] {shadePair});
  }

  /**
   * Disposes the base page first, then each pair, and nulls the fields.
   */
  public void dispose() {
    super.dispose();
    
    com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair);
    alignPair = null;
    com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(sizePair);
    sizePair = null;
    com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
    widthPair = null;
    com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(shadePair);
    shadePair = null;
  }
  
  /**
   * The picker is looked up for the changed data itself, so the command reaches the nodes that
   * field edits.
   */
  public void fireValueChange(AVData source) {
    launchCommand(new HTMLSimpleAttributeCommand(source, getNodeListPicker(source)));
  }
}
