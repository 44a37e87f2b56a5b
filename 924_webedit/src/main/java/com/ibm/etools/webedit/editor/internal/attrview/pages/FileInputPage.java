/*
 * Attribute page for INPUT elements with four groups: a name row, a separated row holding size and
 * maxlength, a titled group with the disabled and readonly checkboxes, and a value row. Each pair
 * edits the INPUT attribute named when it is built, and every change goes through
 * HTMLSimpleAttributeCommand. The page holds no state beyond its containers and pairs, which
 * create builds and dispose releases. Three alignWidth calls line up the labels across the groups
 * into columns.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * pane <input type="file">
 */
public class FileInputPage extends HTMLPage {
	private AVContainer fileinputContainer;
	private AVContainer valueContainer;
	
	private AVContainer nameContainer;
	private AVSeparatedContainer maxContainer;
	
	private StringPair namePair;

	private NumberPair sizePair;
	private NumberPair maxlengthPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;
	private StringPair valuePair;

	public FileInputPage() {
		super(ResourceHandler.getString("_UI_FIP_0")); //$NON-NLS-1$
	}

	protected void create() {
		// Pairs are bound to the INPUT tag only; the page itself does not look at the type
		// attribute.
		String tags[] = new String[] {"INPUT"}; //$NON-NLS-1$

		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		
		Composite composite = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tags, "name", composite, ResourceHandler.getString("_UI_FIP_1"));
		
		maxContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		// size and maxlength are built in one shared composite, so they sit in the same row.
		composite = createComposite(maxContainer.getContainer(), 2);
		sizePair = new NumberPair(this, tags, "size", composite, ResourceHandler.getString("_UI_FIP_2"));
		maxlengthPair = new NumberPair(this, tags, "maxlength", composite, ResourceHandler.getString("_UI_FIP_3"));
		
		fileinputContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_FIP_4"));
		composite = createComposite(fileinputContainer.getContainer(), 2);
		// disabled and readonly share one composite inside the titled group.
		disabledPair = new CheckButtonPair(this, tags, "disabled", composite, ResourceHandler.getString("_UI_FIP_5"));
		readonlyPair = new CheckButtonPair(this, tags, "readonly", composite, ResourceHandler.getString("_UI_FIP_6"));

		valueContainer = new AVContainer(this, getPageContainer(), null, true);
		composite = createComposite(valueContainer.getContainer(), 2, true);
		valuePair = new StringPair(this, tags, "value", composite, ResourceHandler.getString("_UI_FIP_7")); //$NON-NLS-1$
		
		addPairComponent(namePair);
		addPairComponent(sizePair);
		addPairComponent(maxlengthPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(valuePair);
		
		// First-column labels (name, size, the group title, value) are aligned together so the
		// fields below one another start at one edge.
		alignWidth(new Control[] {namePair.getLabel(), sizePair.getLabel(), fileinputContainer.getLabel(), valuePair.getLabel()});
		// maxlength and readonly are the second items in their shared composites, so their labels
		// are aligned as a second column.
		alignWidth(new Control[] {maxlengthPair.getLabel(), readonlyPair.getLabel()});
		alignWidth(new HTMLPair[] {disabledPair});
	}
	
	public void dispose() {
		// Releases every container and pair and clears each reference; the page must not be used
		// afterwards.
		super.dispose();

		AVPage.dispose(fileinputContainer);
		fileinputContainer = null;
		AVPage.dispose(valueContainer);
		valueContainer = null;
		AVPage.dispose(maxContainer);
		maxContainer = null;
		AVPage.dispose(nameContainer);
		nameContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(sizePair);
		sizePair= null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(maxlengthPair);
		maxlengthPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(disabledPair);
		disabledPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(readonlyPair);
		readonlyPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(valuePair);
		valuePair = null;
	}
	
	public void fireValueChange(AVData data) {
		// Each change, whatever the pair, is written as a single attribute command for the changed
		// data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
