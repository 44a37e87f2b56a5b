/*
 * Builds the attribute-view page for a WML card in three separated sections: card properties
 * (title, id, newcontext, ordered), navigation events (onenterforward, onenterbackward) and a
 * timer (ontimer plus a timeout value). All pairs except the timeout pair address the card element
 * itself; the timeout pair reaches the value attribute through the card and timer tag names.
 * fireValueChange sends timeout edits to a WmlTimerCommand and every other edit to a
 * single-attribute command. dispose releases the three containers, then the eight pairs, and
 * clears each field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.WmlTimerCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TimeoutPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TrueFalsePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLCardPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class WMLCardPage extends HTMLPage {

	private AVSeparatedContainer cardContainer;
	private AVSeparatedContainer navigationContainer;
	private AVSeparatedContainer timerContainer;

	private StringPair titlePair;
	private StringPair idPair;
	private TrueFalsePair newContextPair;
	private TrueFalsePair orderedPair;
	private WMLCardPair forwardPair;
	private WMLCardPair bacwardPair;
	private WMLCardPair timerPair;
	private TimeoutPair timeoutPair;
	protected String value;
	protected boolean specified;

	public WMLCardPage() {
		super(ResourceHandler.getString("_UI_WCP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagNames = new String[] { "card" }; //$NON-NLS-1$
		// Only timeoutPair uses this tag path: its value attribute is reached through card and
		// timer rather than sitting on the card.
		String[] timerTagNames = new String[] { "card", "timer" }; //$NON-NLS-1$ //$NON-NLS-2$

		cardContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_WCP_1"), true); //$NON-NLS-1$
		Composite composite = createComposite(cardContainer.getContainer(), 2, true);
		titlePair = new StringPair(this, tagNames, "title", composite, ResourceHandler.getString("_UI_WCP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		idPair = new StringPair(this, tagNames, "id", composite, ResourceHandler.getString("_UI_WCP_3")); //$NON-NLS-1$ //$NON-NLS-2$
		// The two true/false pairs get their own composite, built without the extra true flag that
		// the title and id composite uses.
		composite = createComposite(cardContainer.getContainer(), 2);
		newContextPair = new TrueFalsePair(this, tagNames, "newcontext", composite, ResourceHandler.getString("_UI_WCP_4"));//$NON-NLS-1$ //$NON-NLS-2$
		// orderedPair alone passes an extra true to TrueFalsePair.
		orderedPair = new TrueFalsePair(this, tagNames, "ordered", composite, ResourceHandler.getString("_UI_WCP_5"), true);//$NON-NLS-1$ //$NON-NLS-2$

		navigationContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_WCP_6"), true); //$NON-NLS-1$
		Composite composite4 = createComposite(navigationContainer.getContainer(), 2, true);
		forwardPair = new WMLCardPair(this, tagNames, "onenterforward", composite4, ResourceHandler.getString("_UI_WCP_7")); //$NON-NLS-1$ //$NON-NLS-2$
		bacwardPair = new WMLCardPair(this, tagNames, "onenterbackward", composite4, ResourceHandler.getString("_UI_WCP_8")); //$NON-NLS-1$ //$NON-NLS-2$

		// ontimer and the timeout share one composite, so the timer section edits the card
		// attribute and the timer value side by side.
		timerContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_WCP_9"), true); //$NON-NLS-1$
		composite = createComposite(timerContainer.getContainer(), 2, true);
		timerPair = new WMLCardPair(this, tagNames, "ontimer", composite, ResourceHandler.getString("_UI_WCP_10")); //$NON-NLS-1$ //$NON-NLS-2$
		timeoutPair = new TimeoutPair(this, timerTagNames, "value", composite, ResourceHandler.getString("_UI_WCP_11")); //$NON-NLS-1$ //$NON-NLS-2$

		// Every pair is registered, so value changes from each of them arrive at fireValueChange.
		addPairComponent(titlePair);
		addPairComponent(idPair);
		addPairComponent(newContextPair);
		addPairComponent(orderedPair);
		addPairComponent(forwardPair);
		addPairComponent(bacwardPair);
		addPairComponent(timerPair);
		addPairComponent(timeoutPair);
		// There are three alignment groups: the section labels, then forward with ontimer, then
		// backward with timeout. Because each of those pairs holds the same position in its
		// composite, the labels of the navigation and timer sections line up column by column.
		alignWidth(new Control[] { cardContainer.getLabel(), navigationContainer.getLabel(), timerContainer.getLabel() });
		alignWidth(new Control[] { forwardPair.getLabel(), timerPair.getLabel() });
		alignWidth(new Control[] { bacwardPair.getLabel(), timeoutPair.getLabel() });
	}

	public void dispose() {
		// super.dispose runs first, the containers are released before the pairs, and each field
		// is nulled so the page keeps no reference to a disposed part.
		super.dispose();
		AVPage.dispose(cardContainer);
		cardContainer = null;
		AVPage.dispose(navigationContainer);
		navigationContainer = null;
		AVPage.dispose(timerContainer);
		timerContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(titlePair);
		titlePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(idPair);
		idPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(newContextPair);
		newContextPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(orderedPair);
		orderedPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(forwardPair);
		forwardPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bacwardPair);
		bacwardPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(timerPair);
		timerPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(timeoutPair);
		timeoutPair = null;
	}

	public void fireValueChange(AVData data) {
		// The timeout pair is matched by identity rather than equals. The timer command receives
		// whether the value is specified and the value itself, while an edit from any other pair
		// is written as one attribute.
		if (data == timeoutPair.getData()) {
			launchCommand(new WmlTimerCommand(data, getNodeListPicker(data), data.isValueSpecified(), data.getValue()));
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}
}
