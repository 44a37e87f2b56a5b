/*
 * Builds the behaviour page for MARQUEE elements and groups its controls into four containers:
 * movement and direction, repetition mode and count, scroll delay and amount, and a truespeed
 * check box. fireValueChange keeps savedLoop, the last loop count, so that switching the
 * repetition dropdown back to a number can restore it. Other pairs write their attribute directly.
 * updateControl enables the count field only while the repetition dropdown is on its third entry.
 * The repetition and count pairs both edit the loop attribute.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeDirectionPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeMovementPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeRepetitionPair;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class MarqueeBehaviourPage extends HTMLPage {
	private AVContainer behaviourContainer;
	private AVContainer repetitionContainer;
	private AVContainer displaySpeedContainer;
	private AVContainer truespeedContainer;
	private MarqueeMovementPair movementPair;
	private MarqueeDirectionPair directionPair;
	private MarqueeRepetitionPair repetitionPair;
	private NumberPair countPair;
	private NumberPair delayTimePair;
	private NumberPair scrollAmountPair;
	private CheckButtonPair trueSpeedPair;
	/**
	 * Loop count written when repetition switches to index 2; it starts at 1 and is updated from
	 * the count field.
	 */
	int savedLoop = 1;
	public MarqueeBehaviourPage() {
		super(ResourceHandler.getString("_UI_MBP_0")); //$NON-NLS-1$
	}
	
	protected void create() {

		String[] marqueeName={ "MARQUEE" }; //$NON-NLS-1$
		behaviourContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_MBP_1")); //$NON-NLS-1$
		Composite group = createComposite(behaviourContainer.getContainer(), 2);
		movementPair = new MarqueeMovementPair(this, marqueeName, "behavior", group, ResourceHandler.getString("_UI_MBP_2")); //$NON-NLS-1$
		directionPair = new MarqueeDirectionPair(this, marqueeName, "direction", group, ResourceHandler.getString("_UI_MBP_3")); //$NON-NLS-1$
		repetitionContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_MBP_4")); //$NON-NLS-1$
		Composite repetition = createComposite(repetitionContainer.getContainer(), 2);
		// repetitionPair and countPair both bind loop: the dropdown picks the mode and the number
		// field holds the count.
		repetitionPair = new MarqueeRepetitionPair(this, marqueeName, "loop", repetition, ResourceHandler.getString("_UI_MBP_5")); //$NON-NLS-1$
		countPair = new NumberPair(this, marqueeName, "loop", repetition, ResourceHandler.getString("_UI_MBP_6")); //$NON-NLS-1$
		displaySpeedContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_MBP_7")); //$NON-NLS-1$
		Composite displaySpeed = createComposite(displaySpeedContainer.getContainer(), 2);
		delayTimePair = new NumberPair(this, marqueeName, "scrolldelay", displaySpeed, ResourceHandler.getString("_UI_MBP_8")); //$NON-NLS-1$
		scrollAmountPair = new NumberPair(this, marqueeName, "scrollamount", displaySpeed, ResourceHandler.getString("_UI_MBP_9")); //$NON-NLS-1$
		truespeedContainer = new AVContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite truespeed = createComposite(truespeedContainer.getContainer(), 1);
		trueSpeedPair = new CheckButtonPair(this, marqueeName, "truespeed", truespeed, ResourceHandler.getString("_UI_MBP_10")); //$NON-NLS-1$
		
		addPairComponent(movementPair);
		addPairComponent(directionPair);
		addPairComponent(repetitionPair);
		addPairComponent(countPair);
		addPairComponent(delayTimePair);
		addPairComponent(scrollAmountPair);
		addPairComponent(trueSpeedPair);
		// The four containers share one width, and the pairs are lined up in two columns: the
		// first pair of each group in one column, the second in the other.
		alignWidth(new AVContainer[]{behaviourContainer, repetitionContainer, displaySpeedContainer, truespeedContainer});
		alignWidth(new HTMLPair[]{movementPair, repetitionPair, delayTimePair});
		alignWidth(new HTMLPair[]{directionPair, countPair, scrollAmountPair});
	}
	
	/**
	 * Containers and pairs are each disposed after the superclass, and their fields are nulled.
	 */
	public void dispose() {
		super.dispose();
		AVPage.dispose(behaviourContainer);
		behaviourContainer = null;
		AVPage.dispose(truespeedContainer);
		truespeedContainer = null;
		AVPage.dispose(repetitionContainer);
		repetitionContainer = null;	
		AVPage.dispose(displaySpeedContainer);
		displaySpeedContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(movementPair);
		movementPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(directionPair);
		directionPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(repetitionPair);
		repetitionPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(countPair);
		countPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(delayTimePair);
		delayTimePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(scrollAmountPair);
		scrollAmountPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(trueSpeedPair);
		trueSpeedPair = null;
	}
	
	public void fireValueChange(AVData data) {
		// Before the event is handled, a count above 1 is kept in savedLoop; a null count is
		// skipped, and a non-numeric one makes parseInt throw NumberFormatException.
		if((countPair.getData().getValue()!= null) && (Integer.parseInt(countPair.getData().getValue()) > 1))
			savedLoop = Integer.parseInt(countPair.getData().getValue());
		if(data == repetitionPair.getData()) {
			// Index 0 writes the dropdown's own value through a plain attribute command.
			if(((AVSelectComponent)data).getSelectionIndex() == 0) {
				launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			}
			else if(((AVSelectComponent)data).getSelectionIndex() == 1) {
				// Index 1 sets loop to 0.
				List attrs = new ArrayList();
				NamedValue a = new NamedValue("loop", "0", true); //$NON-NLS-1$ //$NON-NLS-2$
				attrs.add(a);
				
				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrs));
			}
			else if(((AVSelectComponent)data).getSelectionIndex() == 2) {
				// Index 2 restores the saved count. If the count field held 5, choosing index 1
				// writes loop=0. Choosing index 2 again writes loop=5, because the check at the
				// top ignores counts of 1 or less.
				List attrs = new ArrayList();
				NamedValue a = new NamedValue("loop", String.valueOf(savedLoop), true); //$NON-NLS-1$
				attrs.add(a);
				
				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrs));
			}
		}
		else if (data == countPair.getData()) {
			// A direct count edit is always saved, even 0 or 1, and is then written as loop.
			if (data.getValue() != null)
				savedLoop = Integer.parseInt(data.getValue());
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
		else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}	
	
	public void updateControl() {
		super.updateControl();
		// Index 2 is the numeric mode, the only one in which the count field is editable.
		boolean isNumber = ((AVSelectComponent)repetitionPair.getData()).getSelectionIndex() == 2;
		if (isNumber)
			countPair.getPart().setEnabled(true);
		else
			countPair.getPart().setEnabled(false);
	}
}
