/*
 * Builds a page with a single align pair shared by DIV and CENTER elements. A change of that
 * pair's selection becomes a DivAlignCommand carrying the chosen index.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.DivAlignCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DivAlignPair;

import org.eclipse.swt.widgets.Composite;

public class DivPage extends HTMLPage {

	private AVContainer divContainer;
	private DivAlignPair alignPair;

	public DivPage() {
		super(ResourceHandler.getString("_UI_DP_0")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#create()
	 */
	protected void create() {
		String tagNames[] = { "DIV", "CENTER" }; //$NON-NLS-1$ //$NON-NLS-2$

		// divContainer
		//	align
		divContainer = new AVContainer(this, getPageContainer(), ""); //$NON-NLS-1$

		Composite composite = createComposite(divContainer.getContainer(), 1);
		alignPair = new DivAlignPair(this, tagNames, "align", composite, ResourceHandler.getString("_UI_DP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(alignPair);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#dispose()
	 */
	public void dispose() {
		// The pair is disposed before its container.
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair);
		alignPair = null;
		
		AVPage.dispose(divContainer);
		divContainer = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
		// Changes whose data is not the align pair's data are ignored. The cast assumes that data
		// is an AVSelectComponent.
		if (alignPair.getData() == data) {
			int index = ((AVSelectComponent) data).getSelectionIndex();
			// no selection falls back to the first alignment
			if(index < 0) index = 0;
			// For example, a selection index of 2 is passed unchanged, while -1 becomes 0 before
			// the command is built.
			launchCommand(new DivAlignCommand(data, getNodeListPicker(data), index));
		}
	}
}
