/*
 * Edits the page attribute of a jsp:forward element. create puts a single JSPForwardPagePair in a
 * two-column composite inside its own container and aligns its label. Each edit becomes an
 * HTMLSimpleAttributeCommand, and dispose releases the container and the pair and clears both
 * fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPForwardPagePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPForwardPage extends HTMLPage {

	private AVContainer pageContainer;
	private JSPForwardPagePair pagePair;

	public JSPForwardPage() {
		super(ResourceHandler.getString("_UI_JSPFP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] path = new String[]{
			"jsp:forward"
		};
	
		pageContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite page = createComposite(pageContainer.getContainer(), 2, true);
	
		pagePair = new JSPForwardPagePair(this, path, "page", page, ResourceHandler.getString("_UI_JSPFP_1")); //$NON-NLS-1$
	
		addPairComponent(pagePair);
	
		// The label array has a single entry, so only this pair's label takes part in the
		// alignment.
		alignWidth(new Control[]{pagePair.getLabel()});
	}

	public void dispose() {
		super.dispose();

		// The container is released before the pair; clearing both fields means any later access
		// raises NullPointerException rather than touching disposed objects.
		AVPage.dispose(pageContainer);
		pageContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(pagePair);
		pagePair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
