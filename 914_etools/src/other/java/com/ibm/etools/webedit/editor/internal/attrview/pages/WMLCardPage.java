/*
 * Builds the attribute page for a WML card element in four groups: title and id, the newcontext
 * and ordered flags, the onenterforward and onenterbackward targets, and the ontimer target with a
 * timeout value. Most edits fall through to the base page's fireValueChange. Only the timeout is
 * routed to a dedicated timer command, because its value attribute is bound to the card and timer
 * tags together. create builds and aligns the controls, and dispose releases each container and
 * pair and clears its field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TrueFalsePair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.WmlTimerCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLCardPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLTimeoutPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class WMLCardPage extends WMLPage {
  // card
  private AVContainer cardContainer;
  // navigation
  private AVSeparatedContainer navigationContainer;
  // timer
  private AVContainer timerContainer;
  // new context, ordered
  private AVSeparatedContainer contextContainer;
  private CSStringPair titlePair;
  private CSStringPair idPair;
  // new context
  private TrueFalsePair newContextPair;
  // ordered
  private TrueFalsePair orderedPair;
  // onenterforward
  private WMLCardPair forwardPair;
  // onenterbackward
  private WMLCardPair bacwardPair;
  // ontimer
  private WMLCardPair timerPair;
  // timeout
  private WMLTimeoutPair timeoutPair;

  protected String value;
  protected boolean specified;

  public WMLCardPage() {
    super(ResourceHandler._UI_WCP_0);
  }

  protected void create() {
    tagNames = new String[] {"card"};
    // Used only by the timeout pair. Every other pair on this page is bound to the card tag alone.
    String tagTimerNames[] = new String[] {"card", "timer"};
    // Card
    cardContainer =
      new AVContainer(this, getPageContainer(), ResourceHandler._UI_WCP_1, true);
    Composite cardComposite =
      createComposite(cardContainer.getContainer(), 2, true);
    titlePair = new CSStringPair(this, tagNames, "title", cardComposite, ResourceHandler._UI_WCP_2);
    idPair = new CSStringPair(this, tagNames, "id", cardComposite, ResourceHandler._UI_WCP_3);
    // Context
    contextContainer =
      new AVSeparatedContainer(this, getPageContainer(), "", true);
    Composite checkBoxComposite =
      createComposite(contextContainer.getContainer(), 2);
    newContextPair =
      new TrueFalsePair(this, tagNames, "newcontext", checkBoxComposite, ResourceHandler._UI_WCP_4);
    orderedPair =
      new TrueFalsePair(this, tagNames, "ordered", checkBoxComposite, ResourceHandler._UI_WCP_5, true);
    // Navigation
    navigationContainer =
      new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_WCP_6, true);
    Composite navigationComposite =
      createComposite(navigationContainer.getContainer(), 2, true);
    forwardPair =
      new WMLCardPair(this, tagNames, "onenterforward", navigationComposite, ResourceHandler._UI_WCP_7);
    bacwardPair =
      new WMLCardPair(this, tagNames, "onenterbackward", navigationComposite, ResourceHandler._UI_WCP_8);
    // Timer
    timerContainer =
      new AVContainer(this, getPageContainer(), ResourceHandler._UI_WCP_9, true);
    Composite timerComposite =
      createComposite(timerContainer.getContainer(), 2, true);
    timerPair =
      new WMLCardPair(this, tagNames, "ontimer", timerComposite, ResourceHandler._UI_WCP_10);
    // Edits the value attribute on the card and timer tags instead of a card attribute like the
    // pairs above.
    timeoutPair =
      new WMLTimeoutPair(this, tagTimerNames, "value", timerComposite, ResourceHandler._UI_WCP_11);
    addPairComponent(titlePair);
    addPairComponent(idPair);
    addPairComponent(newContextPair);
    addPairComponent(orderedPair);
    addPairComponent(forwardPair);
    addPairComponent(bacwardPair);
    addPairComponent(timerPair);
    addPairComponent(timeoutPair);
    // Gives the four group labels one width so that each group's contents start at the same
    // column.
    alignWidth(
      new Control[] {
        cardContainer.getLabel(),
        contextContainer.getLabel(),
        navigationContainer.getLabel(),
        timerContainer.getLabel()});
    // The navigation and timer groups both use two-column composites. Aligning the first labels
    // here and the second labels below keeps the two groups' columns in line.
    alignWidth(
      new Control[] {forwardPair.getLabel(), timerPair.getLabel()});
    alignWidth(
      new Control[] {bacwardPair.getLabel(), timeoutPair.getLabel()});
  }

  public void dispose() {
    super.dispose();
    dispose(cardContainer);
    cardContainer = null;
    dispose(contextContainer);
    contextContainer = null;
    dispose(navigationContainer);
    navigationContainer = null;
    dispose(timerContainer);
    timerContainer = null;
    dispose(titlePair);
    titlePair = null;
    dispose(idPair);
    idPair = null;
    dispose(newContextPair);
    newContextPair = null;
    dispose(orderedPair);
    orderedPair = null;
    dispose(forwardPair);
    forwardPair = null;
    dispose(bacwardPair);
    bacwardPair = null;
    dispose(timerPair);
    timerPair = null;
    dispose(timeoutPair);
    timeoutPair = null;
  }

  public void fireValueChange(AVData data) {
    // The timer command gets the specified flag separately from the value, so it receives both
    // pieces of state from the timeout field.
    if (data == timeoutPair.getData()) {
      launchCommand(
        new WmlTimerCommand(
          data,
          getNodeListPicker(data),
          data.isValueSpecified(),
          data.getValue()));
    } else {
      // Every other card attribute uses the base page's handling.
      super.fireValueChange(data);
    }
  }
}
