/*
 * Builds the attribute page for SSI:EXEC tags: a text field bound to cmd and a selector bound to
 * cgi, each in its own container, with their labels aligned. fireValueChange intercepts changes to
 * the selector and issues a ReplaceAttributeCommand that carries the text field's current value;
 * all other changes go to the superclass. updateControl disables the text field when the selector
 * has no selection.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIExecCommandPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIExecPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SSIExecPage extends SSIPage {

	private AVContainer ssiContainer;
	private AVContainer ssiExecContainer;

	private SSIExecCommandPair commandPair;
	private SSIExecPair ssiExecPair;

	public SSIExecPage() {
		super(ResourceHandler._UI_SSIEXE_0); 
	}

	protected void create() {
		tagNames = new String[]{"SSI:EXEC"}; //$NON-NLS-1$

		ssiContainer = new AVContainer(this, getPageContainer(), null, true);
		
		Composite exec = createCompositeLong(ssiContainer.getContainer(), 1, true);
		commandPair = new SSIExecCommandPair(this, tagNames, "cmd", exec, ResourceHandler._UI_SSIEXE_1); //$NON-NLS-1$

		ssiExecContainer = new AVContainer(this, getPageContainer(), null);
		
		Composite type = createComposite(ssiExecContainer.getContainer(), 1, true);
		ssiExecPair = new SSIExecPair(this, tagNames, "cgi", type, ResourceHandler._UI_SSIEXE_2); //$NON-NLS-1$

		addPairComponent(commandPair);
		addPairComponent(ssiExecPair);
		
		alignWidth(new Control[]{commandPair.getLabel(), ssiExecPair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		dispose(ssiContainer);
		ssiContainer = null;
		dispose(ssiExecContainer);
		ssiExecContainer = null;
		dispose(commandPair);
		commandPair = null;
		dispose(ssiExecPair);
		ssiExecPair = null;
	}

	public void fireValueChange(AVData data) {
		if (data == ssiExecPair.getData()) {
			// The value is read from the other pair, the command text field. A missing value
			// becomes the empty string, so the command always receives a non-null value.
			String value = commandPair.getData().getValue();
			if (value == null)
				value = ""; //$NON-NLS-1$
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), value));
		}
		else
			super.fireValueChange(data);
	}

	public void updateControl() {
		super.updateControl();
		int index = ((AVSelectComponent) ssiExecPair.getData()).getSelectionIndex();
		// -1 means nothing is selected, and the text field is then disabled. Any real selection
		// leaves the field in the state the superclass refresh set.
		if (index == -1) {
			commandPair.setEnabled(false);
		}
	}

}
