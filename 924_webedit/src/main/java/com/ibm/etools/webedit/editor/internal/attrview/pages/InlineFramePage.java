/*
 * Builds the general property page for IFRAME elements, with a file pair bound to src and a string
 * pair bound to name, each in its own two-column composite. Edits from either pair return through
 * fireValueChange as a simple attribute command, and dispose releases both pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FilePair;

import org.eclipse.swt.widgets.Composite;

/**
 * Page of Inline frame.
 */
public class InlineFramePage extends HTMLPage {
	private FilePair urlPair;
	private StringPair framePair;

	/**
	 * Constructor.
	 */
	public InlineFramePage() {
		super(ResourceHandler.getString("_UI_IFP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] elements = new String[] { "IFRAME" }; //$NON-NLS-1$
		Composite url = createComposite(2, true);
		urlPair = new FilePair(this, elements, "src", url, ResourceHandler.getString("_UI_IFP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		Composite frame = createComposite(2, true);
		framePair = new StringPair(this, elements, "name", frame, ResourceHandler.getString("_UI_IFP_2")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(urlPair);
		addPairComponent(framePair);

		// Both labels get one shared width so the two fields line up.
		alignWidth(new HTMLPair[] { urlPair, framePair });
	}

	public void dispose() {
		super.dispose();

		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(urlPair);
		urlPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(framePair);
		framePair = null;
	}

	public void fireValueChange(AVData data) {
		// Both pairs take the same path: the changed data and its node list picker become one
		// HTMLSimpleAttributeCommand.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
