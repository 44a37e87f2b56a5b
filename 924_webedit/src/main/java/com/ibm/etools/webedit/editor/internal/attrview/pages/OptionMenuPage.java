/*
 * Attribute-view page for the name and disabled state of a SELECT element. create puts the name
 * field in an unlabelled separated container and the disabled check box in a titled container. It
 * then registers both pairs and aligns the name label with the group title. fireValueChange sends
 * each edit as a simple attribute command. dispose releases both containers and both pairs before
 * nulling their fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** 
 * Page for SELECT tags.
 */
public class OptionMenuPage extends HTMLPage {
	
	private AVContainer initStateContainer;
	private AVSeparatedContainer namePairContainer;
	private StringPair namePair;
	private CheckButtonPair disablePair;
	
	public OptionMenuPage() {
		super(ResourceHandler.getString("_UI_OMP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		String[] tags = new String[]{"SELECT"}; //$NON-NLS-1$
		
		// Created with a null label, unlike the titled container below.
		namePairContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite comp1 = createComposite(namePairContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tags, "name", comp1, ResourceHandler.getString("_UI_OMP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		
		initStateContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_OMP_2")); //$NON-NLS-1$
		// A single column, so the check box takes the whole row.
		Composite comp2 = createComposite(initStateContainer.getContainer(), 1);
		disablePair = new CheckButtonPair(this, tags, "disabled", comp2, ResourceHandler.getString("_UI_OMP_3")); //$NON-NLS-1$ //$NON-NLS-2$
		
		addPairComponent(namePair);
		addPairComponent(disablePair);
		// The name label and the initial-state container's label are given one shared width.
		alignWidth(new Control[]{namePair.getLabel(), initStateContainer.getLabel()});
		// A group of one control, given its own alignment call.
		alignWidth(new Control[]{disablePair.getLabel()});
	}
	
	public void dispose() {
		super.dispose();
		AVPage.dispose(namePairContainer);
		namePairContainer = null;
		AVPage.dispose(initStateContainer);
		initStateContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(disablePair);
		disablePair = null;
	}
	
	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
	
	/**
	 * Picks the nodes through a SELECT-aware picker.
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		// Returns a new SELECT-aware picker for the given tag names on every call.
		return new SelectNodeListPicker(tags);
	}
	
}
