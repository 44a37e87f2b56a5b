/*
 * Builds a page that sets the align attribute of DIV and CENTER elements through one DivAlignPair.
 * fireValueChange catches changes to that pair and launches a DivAlignCommand with the selected
 * index. All other data goes to the inherited handling.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.DivAlignCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DivAlignPair;

import org.eclipse.swt.widgets.Composite;

public class DivPage extends HTMLPage {
	private AVContainer divContainer;
	private DivAlignPair alignPair;
	
	public DivPage() {
		super(ResourceHandler._UI_DP_0);
	}
	protected void create() {
		// Listing both tag names lets this page apply to either element.
		tagNames = new String[] { "DIV", "CENTER" }; //$NON-NLS-1$ //$NON-NLS-2$
		
		divContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_DP_2);
		Composite composite = createComposite(divContainer.getContainer(), 1);
		alignPair = new DivAlignPair(this, tagNames, "align", composite, ResourceHandler._UI_DP_1); //$NON-NLS-1$

		addPairComponent(alignPair);
	}
	public void dispose() {
		super.dispose();

		dispose(alignPair); alignPair = null;
		dispose(divContainer); divContainer = null;
	}
	public void fireValueChange(AVData dataValue) {
		if (alignPair.getData() == dataValue) {
			// The data is cast to AVSelectComponent, so alignPair's data object must implement it.
			int index = ((AVSelectComponent) dataValue).getSelectionIndex();
			
			// A negative index is passed on as 0; for example, -1 becomes 0.
			if (index < 0) index = 0;
			
			DivAlignCommand command = new DivAlignCommand(dataValue, getNodeListPicker(dataValue), index);
			launchCommand(command);
		} else {
			super.fireValueChange(dataValue);
		}
	}
}
