/*
 * Attribute-view page with a single text field for the prompt attribute of ISINDEX elements. The
 * field sits in an unlabelled container whose two-column composite holds its label and input.
 * Edits are launched as simple attribute commands.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Page for ISINDEX tags.
 */
public class PromptPage extends HTMLPage {
	
	private AVContainer promptContainer;
	private StringPair promptPair;
	
	public PromptPage() {
		super(ResourceHandler.getString("_UI_PRP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		String[] tags = new String[]{"ISINDEX"}; //$NON-NLS-1$
		
		promptContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite comp1 = createComposite(promptContainer.getContainer(), 2, true);
		promptPair = new StringPair(this, tags, "prompt", comp1, ResourceHandler.getString("_UI_PRP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		
		addPairComponent(promptPair);
		// A group of one label, aligned on its own.
		alignWidth(new Control[]{promptPair.getLabel()});
	}
	
	/**
	 * Releases the prompt pair after super.dispose and nulls its field.
	 */
	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(promptPair);
		promptPair = null;
	}
	
	public void fireValueChange(AVData data) {
		// The picker comes from the inherited overload for the changed data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
