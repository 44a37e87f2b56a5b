/*
 * Backs the attribute page for SSI:EXEC elements, editing a "cmd" attribute and a "cgi" attribute
 * through two pairs, each in its own container. create builds the containers and pairs and must
 * run before fireValueChange or updateControl, since both dereference the pairs. fireValueChange
 * turns each pair's edit into a document command, and updateControl enables the cmd part only
 * while the cgi pair has a selection. dispose releases everything create made and nulls the
 * fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIExecCommandPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIExecPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SSIExecPage extends HTMLPage {
	private AVContainer ssiContainer;
	private AVContainer ssiExecContainer;
	private SSIExecCommandPair commandPair;
	private SSIExecPair ssiExecPair;

	public SSIExecPage() {
		super(ResourceHandler.getString("_UI_SSIEXE_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagName = new String[]{"SSI:EXEC"}; //$NON-NLS-1$
		// The first container is built with an extra true flag, while ssiExecContainer on the next
		// lines uses the shorter constructor without it.
		ssiContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite c1 = createComposite(ssiContainer.getContainer(), 2, true);
		// The tag name array and attribute name are how the pair finds the SSI:EXEC nodes and the
		// attribute it edits.
		commandPair = new SSIExecCommandPair(this, tagName, "cmd", c1, ResourceHandler.getString("_UI_SSIEXE_1")); //$NON-NLS-1$ //$NON-NLS-2$
		ssiExecContainer = new AVContainer(this, getPageContainer(), null);
		Composite c2 = createComposite(ssiExecContainer.getContainer(), 2, true);
		ssiExecPair = new SSIExecPair(this, tagName, "cgi", c2, ResourceHandler.getString("_UI_SSIEXE_2")); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(commandPair);
		addPairComponent(ssiExecPair);
		// Gives both labels a shared width so the two input columns line up even though they sit
		// in separate containers.
		alignWidth(new Control[]{commandPair.getLabel(), ssiExecPair.getLabel()});
	}

	public void dispose() {
		// The superclass is disposed first, then each container and pair is released and its field
		// nulled, so later calls on this page fail fast instead of touching disposed widgets.
		super.dispose();
		AVPage.dispose(ssiContainer);
		ssiContainer = null;
		AVPage.dispose(ssiExecContainer);
		ssiExecContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(commandPair);
		commandPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(ssiExecPair);
		ssiExecPair = null;
	}

	public void fireValueChange(AVData data) {
		// The AVData objects are compared by identity, so only the exact data object owned by each
		// pair routes to its command; any other data is ignored.
		if (data == commandPair.getData())
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		else if (data == ssiExecPair.getData()) {
			// A cgi edit is applied as a ReplaceAttributeCommand that also carries the current cmd
			// value, with null replaced by an empty string so the command never receives null.
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), commandPair.getData().getValue() == null?"":commandPair.getData().getValue())); //$NON-NLS-1$
		}
	}

	public void updateControl() {
		super.updateControl();
		// The cast requires the cgi pair's data to be an AVSelectComponent; a selection index of
		// -1 means nothing is chosen, so the cmd part is disabled, and any chosen entry enables
		// it.
		if(((AVSelectComponent)ssiExecPair.getData()).getSelectionIndex() == -1) {
			commandPair.getPart().setEnabled(false);
		} else {
			commandPair.getPart().setEnabled(true);
		}
	}

}
