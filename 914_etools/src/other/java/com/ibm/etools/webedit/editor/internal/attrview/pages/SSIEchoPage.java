/*
 * Builds the attribute page for SSI:ECHO tags, where a selector and a free-text field both edit
 * the var attribute inside one container. Their labels are aligned. updateControl disables the
 * text field whenever the selector reports a selection index above 0, so the field stays editable
 * at index 0 or when nothing is selected (-1).
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIEchoPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SSIEchoPage extends SSIPage {

	private SSIEchoPair echoPair;
	private CSStringPair namePair;
	private AVContainer echoContainer;

	public SSIEchoPage() {
		super(ResourceHandler._UI_SSIECH_0); 
	}

	protected void create() {
		tagNames = new String[]{"SSI:ECHO"}; //$NON-NLS-1$

		echoContainer = new AVContainer(this, getPageContainer(), null, true);
		
		Composite server = createComposite(echoContainer.getContainer(), 1, true);
		// Both pairs are bound to var, so they read and write the same attribute value.
		echoPair = new SSIEchoPair(this, tagNames, "var", server, ResourceHandler._UI_SSIECH_1); //$NON-NLS-1$

		Composite name = createCompositeLong(echoContainer.getContainer(), 1, true);
		namePair = new CSStringPair(this, tagNames, "var", name, ResourceHandler._UI_SSIECH_2); //$NON-NLS-1$

		addPairComponent(echoPair);
		addPairComponent(namePair);
		
		alignWidth(new Control[]{echoPair.getLabel(), namePair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		dispose(echoContainer);
		echoContainer = null;
		dispose(echoPair);
		echoPair = null;
		dispose(namePair);
		namePair = null;
	}

	public void updateControl() {
		super.updateControl();
		// This runs after the superclass refresh, so the index reflects the current tag. Index 0
		// and -1 both leave the text field enabled.
		int index = ((AVSelectComponent) echoPair.getData()).getSelectionIndex();
		if (0 < index) {
			namePair.setEnabled(false);
		}
	}

}
