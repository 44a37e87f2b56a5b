/*
 * Attribute page for SSI:ECHO nodes in which two pairs edit the same var attribute: a dropdown of
 * choices and a free-text name field. Each edit becomes a single-attribute command. updateControl
 * then enables the text field only when the dropdown's selection index is 0 or below, and in that
 * case resets the dropdown and forces it to entry 0. For any higher index the text field is
 * disabled.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIEchoPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SSIEchoPage extends HTMLPage {
	private SSIEchoPair echoPair;
	private StringPair namePair;
	private	AVContainer echoContainer;

	public SSIEchoPage() {
		super(ResourceHandler.getString("_UI_SSIECH_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] applicableNodes = new String[]{"SSI:ECHO"}; //$NON-NLS-1$

		// var
		echoContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(echoContainer.getContainer(), 2, true);
		echoPair = new SSIEchoPair(this, applicableNodes, "var", composite, ResourceHandler.getString("_UI_SSIECH_1")); //$NON-NLS-1$ //$NON-NLS-2$

		// name
		composite = createComposite(echoContainer.getContainer(), 2, true);
		// Binds var as well, so the text field and the dropdown show and write the same attribute.
		namePair = new StringPair(this, applicableNodes, "var", composite, ResourceHandler.getString("_UI_SSIECH_2")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(echoPair);
		addPairComponent(namePair);
		alignWidth(new Control[]{echoPair.getLabel(), namePair.getLabel()});
	}
	public void dispose() {
		super.dispose();
		AVPage.dispose(echoContainer);
		echoContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(echoPair);
		echoPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
	}
	public void fireValueChange(AVData data) {
		// Both pairs write var through the same command, so whichever is edited last sets the
		// value.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
	public void updateControl() {
		super.updateControl();
		
		// Index 0 or below covers both no selection (a negative index) and the first entry. In
		// either case the part is reset and set to 0, and typing in the name field is allowed.
		if (((AVSelectComponent)echoPair.getData()).getSelectionIndex() <= 0) {
			namePair.getPart().setEnabled(true);
			echoPair.getPart().reset();
			((AVDropdownListPart)echoPair.getPart()).setSelectionIndex(0);
		}
		else {
			// A preset is chosen, so the free-text field is locked.
			namePair.getPart().setEnabled(false);
		}
	}
}
