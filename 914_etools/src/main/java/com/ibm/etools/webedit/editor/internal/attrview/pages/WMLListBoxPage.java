/*
 * Builds the attribute page for a WML SELECT element: a name field, a size number field with a
 * multiple check, and a disabled check, each bound to its SELECT attribute. create lays out the
 * two groups, registers the four pairs with the page and aligns their labels. dispose releases
 * them, and updateControl refreshes the values and then keeps the size and disabled controls
 * switched off.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.TrueOnlyPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class WMLListBoxPage extends WMLPage {
  // select
  private AVSeparatedContainer selectContainer;
  private CSStringPair namePair;		// name
  private NumberPair rowsPair;		// size
  private TrueOnlyPair multiplePair;		// multiple
  // intial state
  private AVContainer intialStateContainer;
  private CheckButtonPair disabledPair;		// disabled

  public WMLListBoxPage() {
    super(ResourceHandler._UI_WLBP_0);
  }

  protected void create() {
    // Every pair below is bound to this array, so changing the tag name here retargets all four
    // attributes at once.
    tagNames = new String[] { "SELECT" };
    // Select
    selectContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
    Composite selectComposite = createCompositeLong(selectContainer.getContainer(), 1, true);
    namePair = new CSStringPair(this, tagNames, "name", selectComposite, ResourceHandler._UI_WLBP_1);
    Composite rowsComposite = createCompositeLong(selectContainer.getContainer(), 1);
    rowsPair = new NumberPair(this, tagNames, "size", rowsComposite, ResourceHandler._UI_WLBP_2);
    // Placed in the same composite as the size field rather than in one of its own.
    multiplePair = new TrueOnlyPair(this, tagNames, "multiple", rowsComposite, ResourceHandler._UI_WLBP_3);
    // Intial State
    intialStateContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_WLBP_4);
    Composite intialStateComposite = createComposite(intialStateContainer.getContainer(), 1);
    disabledPair = new CheckButtonPair(this, tagNames, "disabled", intialStateComposite, ResourceHandler._UI_WLBP_5);
    addPairComponent(namePair);
    addPairComponent(rowsPair);
    addPairComponent(multiplePair);
    addPairComponent(disabledPair);
    // Gives the group label and the three field labels one width so that their controls line up.
    alignWidth(new Control[] {
      intialStateContainer.getLabel(),
      multiplePair.getLabel(),
      rowsPair.getLabel(),
      namePair.getLabel(),
    });
  }

  public void dispose() {
    super.dispose();
    dispose(selectContainer);
    selectContainer = null;
    dispose(namePair);
    namePair = null;
    dispose(rowsPair);
    rowsPair = null;
    dispose(multiplePair);
    multiplePair = null;
    dispose(intialStateContainer);
    intialStateContainer = null;
    dispose(disabledPair);
    disabledPair = null;
  }

  public void updateControl() {
    super.updateControl();
    // Runs after the base refresh, so these two end up disabled whatever state that refresh left
    // them in.
    rowsPair.setEnabled(false);
    disabledPair.setEnabled(false);
  }
}
