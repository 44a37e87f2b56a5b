/*
 * Backs the attribute page for SCRIPT elements, combining a "language" attribute field with a text
 * area that edits content rather than an attribute. create puts each pair in its own container and
 * registers both. fireValueChange sends language edits to HTMLSimpleAttributeCommand and text area
 * edits to ChangeTextNodeCommand. dispose releases both containers and both pairs and nulls their
 * fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.NoAttributeTextAreaPair;

import org.eclipse.swt.widgets.Composite;

public class ScriptPage extends HTMLPage {
	private AVContainer languageContainer;
	private StringPair langPair;

	/**
	 * Holds the composite for the script text area pair.
	 */
	private AVContainer dateTimeContainer;
	private NoAttributeTextAreaPair scriptPair;

	public ScriptPage() {
		super(ResourceHandler.getString("_UI_SP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagName = new String[]{"SCRIPT"}; //$NON-NLS-1$
		languageContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite c1 = createComposite(languageContainer.getContainer(), 2, true);
		langPair = new StringPair(this, tagName, "language", c1, ResourceHandler.getString("_UI_SP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		dateTimeContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite c2 = createComposite(dateTimeContainer.getContainer(), 2, true);
		// This pair takes no attribute name; its value is the element's text, which is why
		// fireValueChange routes its edits to ChangeTextNodeCommand instead of an attribute
		// command.
		scriptPair = new NoAttributeTextAreaPair(this, tagName, c2, ResourceHandler.getString("_UI_SP_2"), null, true); //$NON-NLS-1$
		addPairComponent(langPair);
		addPairComponent(scriptPair);
		// Here widths are aligned by passing the pairs themselves rather than their label
		// controls.
		alignWidth(new HTMLPair[]{langPair, scriptPair});
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(languageContainer);
		languageContainer = null;
		AVPage.dispose(dateTimeContainer);
		dateTimeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(langPair);
		langPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(scriptPair);
		scriptPair = null;
	}

	public void fireValueChange(AVData data) {
		// Identity comparison against each pair's data decides the command; data from elsewhere is
		// ignored.
		if (data == langPair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} else if (data == scriptPair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		}
	}
}
