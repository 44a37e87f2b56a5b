/*
 * Edits MARQUEE attributes: behavior and direction, a repetition choice with a loop count, scroll
 * delay and scroll amount, and the truespeed flag, placed in four containers. The repetition pair
 * and the count pair both edit the loop attribute, and fireValueChange decides what is written.
 * Selection 0 applies the chosen value as it is, selection 1 writes loop 0, and selection 2 writes
 * the last positive count, which is remembered in savedLoop. updateControl disables the count
 * field unless selection 2 is active.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeDirectionPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeMovementPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeRepetitionPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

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
	
	private NumberPair delayTimePair, scrollAmountPair;
	private CheckButtonPair trueSpeedPair;
	
	/**
	 * Starts at 1, so picking repetition index 2 before any positive count was entered writes
	 * loop="1".
	 */
	private int savedLoop = 1;

	public MarqueeBehaviourPage() {
		super(ResourceHandler._UI_MBP_0);
	}

	protected void create() {
		// Set at the start of create, before any pair is built with it.
		tagNames = new String[] {"MARQUEE"}; //$NON-NLS-1$

		behaviourContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_MBP_1);
		Composite composite = createComposite(behaviourContainer.getContainer(), 2);
		movementPair = new MarqueeMovementPair(this, tagNames, "behavior", composite, ResourceHandler._UI_MBP_2); //$NON-NLS-1$		
		directionPair = new MarqueeDirectionPair(this, tagNames, "direction", composite, ResourceHandler._UI_MBP_3); //$NON-NLS-1$
		
		repetitionContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_MBP_4);
		composite = createComposite(repetitionContainer.getContainer(), 2);
		repetitionPair = new MarqueeRepetitionPair(this, tagNames, "loop", composite, ResourceHandler._UI_MBP_5); //$NON-NLS-1$		
		// Writes the same loop attribute as repetitionPair.
		countPair = new NumberPair(this, tagNames, "loop", composite, ResourceHandler._UI_MBP_6); //$NON-NLS-1$
		
		displaySpeedContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_MBP_7);
		composite = createComposite(displaySpeedContainer.getContainer(), 2);
		delayTimePair = new NumberPair(this, tagNames, "scrolldelay", composite, ResourceHandler._UI_MBP_8); //$NON-NLS-1$		
		scrollAmountPair = new NumberPair(this, tagNames, "scrollamount", composite, ResourceHandler._UI_MBP_9); //$NON-NLS-1$		

		// An empty title, so this container holds only the checkbox.
		truespeedContainer = new AVContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		composite = createComposite(truespeedContainer.getContainer(), 1);
		trueSpeedPair = new CheckButtonPair(this, tagNames, "truespeed", composite, ResourceHandler._UI_MBP_10); //$NON-NLS-1$		
		
		addPairComponent(movementPair);
		addPairComponent(directionPair);
		addPairComponent(repetitionPair);
		addPairComponent(countPair);
		addPairComponent(delayTimePair);
		addPairComponent(scrollAmountPair);
		addPairComponent(trueSpeedPair);
		
		alignWidth(new AVContainer[] {behaviourContainer, repetitionContainer, displaySpeedContainer, truespeedContainer});
		// Aligns the first column of each two-column group; the next line aligns the second
		// column.
		alignWidth(new HTMLPair[] {movementPair, repetitionPair, delayTimePair});
		alignWidth(new HTMLPair[] {directionPair, countPair, scrollAmountPair});
	}

	public void dispose() {
		super.dispose();

		dispose(behaviourContainer);
		behaviourContainer = null;

		dispose(truespeedContainer);
		truespeedContainer = null;
		
		dispose(repetitionContainer);
		repetitionContainer = null;
	
		dispose(displaySpeedContainer);
		displaySpeedContainer = null;

		dispose(movementPair);
		movementPair = null;

		dispose(directionPair);
		directionPair = null;
		
		dispose(repetitionPair);
		repetitionPair = null;

		dispose(countPair);
		countPair = null;

		dispose(delayTimePair);
		delayTimePair = null;

		dispose(scrollAmountPair);
		scrollAmountPair = null;

		dispose(trueSpeedPair);
		trueSpeedPair = null;
	}
	
	/**
	 * Runs for a change to any pair, and the count is parsed before anything else, so a
	 * non-numeric count makes Integer.parseInt throw before any command is launched; a count of
	 * zero or below leaves savedLoop as it was.
	 */
	public void fireValueChange(AVData engine) {
		// Check to see if countPair has a defined value greater than 0. 
		// If there is a valid value, save it into savedLoop. This value 
		// is used when repetition index 2 is selected below.
		if(countPair.getData().getValue()!=null && Integer.parseInt(countPair.getData().getValue())>0)
			savedLoop = Integer.parseInt(countPair.getData().getValue());
		
		if(engine == repetitionPair.getData()) {
			
			// Assumes the repetition data is an AVSelectComponent; a selection index other than 0,
			// 1 or 2 launches nothing.
			if(((AVSelectComponent) engine).getSelectionIndex() == 0){
				//case 0 - the attribute value is applied as is.
				launchCommand(new HTMLSimpleAttributeCommand(engine, getNodeListPicker(engine)));
			}else if(((AVSelectComponent) engine).getSelectionIndex() == 1){
				//case 1 - loop is set to 0.
				List v = new ArrayList();
				v.add(new NamedValue("loop","0",true)); //$NON-NLS-1$ //$NON-NLS-2$
				launchCommand(new ChangeMultiAttributesCommand(engine, getNodeListPicker(engine), v));				
			}else if(((AVSelectComponent) engine).getSelectionIndex() == 2){
				//case 2 - loop is set to the saved count value.
				List v = new ArrayList();
				// If a count of 5 was seen on an earlier change, this writes loop="5".
				v.add(new NamedValue("loop",String.valueOf(savedLoop),true)); //$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(engine, getNodeListPicker(engine), v));
			}
		} else if(engine==countPair.getData()) {
			// The count is written directly as a simple attribute command rather than through the
			// superclass.
			launchCommand(new HTMLSimpleAttributeCommand(engine, getNodeListPicker(engine)));
		} else {
			super.fireValueChange(engine);
			
		}
	}	
	
	public void updateControl() {
		super.updateControl();
		// Only disables the count; nothing here enables it again.
		if(((AVSelectComponent) repetitionPair.getData()).getSelectionIndex() != 2){
			countPair.setEnabled(false);
		}
	}
}
