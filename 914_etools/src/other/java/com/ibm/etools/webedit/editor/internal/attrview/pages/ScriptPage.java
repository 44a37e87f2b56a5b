/*
 * Builds the attribute page for SCRIPT elements: a field bound to the language attribute and a
 * text area bound to no attribute, which edits the element's text content. The text area sits
 * directly on the page container rather than in the language container. fireValueChange sends
 * text-area edits to ChangeTextNodeCommand and passes every other change, including language, to
 * the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class ScriptPage extends HTMLPage {

	private AVContainer languageContainer;
	private StringPair langPair;
	private NoAttributeTextAreaPair scriptPair;

	public ScriptPage() {
		super(ResourceHandler._UI_SP_0); 
	}

	protected void create() {
		tagNames = new String[]{"SCRIPT"}; //$NON-NLS-1$

		/* language */
		languageContainer = new AVContainer(this, getPageContainer(), null, true);
		
		Composite composite = createCompositeLong(languageContainer.getContainer(), 1, true);
		langPair = new StringPair(this, tagNames, "language", composite, ResourceHandler._UI_SP_1); //$NON-NLS-1$ 
		/* script */
		scriptPair = new NoAttributeTextAreaPair(this, tagNames, getPageContainer(), ResourceHandler._UI_SP_2, null, false); 

		addPairComponent(langPair);
		addPairComponent(scriptPair);

		// Aligns the two pairs as whole components, rather than only their labels.
		alignWidth(new HTMLPair[] { langPair,scriptPair});
	}



	public void dispose() {
		super.dispose();
		dispose(languageContainer);
		languageContainer = null;
		dispose(langPair);
		langPair = null;
		dispose(scriptPair);
		scriptPair = null;
	}

	
	public void fireValueChange(AVData data) {
		// Only the text area's data is intercepted, because it has no attribute to write. Its
		// edits go to the element's text node instead.
		if (data == scriptPair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		} else {
			super.fireValueChange(data);
		}
	}

}
