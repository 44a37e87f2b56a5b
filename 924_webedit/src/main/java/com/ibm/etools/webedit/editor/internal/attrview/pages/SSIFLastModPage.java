/*
 * Backs the attribute page for SSI:FLASTMOD elements, with a file name pair and a type pair
 * stacked in one container, both given the attribute name "file". create builds the single
 * container with one composite per pair, registers the pairs and aligns their labels.
 * fireValueChange sends file name edits through a simple attribute command and type edits through
 * a replace command that carries the current file name. dispose releases the container and both
 * pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIIncludeFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIIncludeTypePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SSIFLastModPage extends HTMLPage {
	private AVContainer fileContainer;
	private SSIIncludeFilePair fileNamePair;
	private SSIIncludeTypePair typePair;

	public SSIFLastModPage() {
		super(ResourceHandler.getString("_UI_SSIFMP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagName = new String[]{"SSI:FLASTMOD"}; //$NON-NLS-1$
		// One container holds both pairs, so dispose has only one container to release.
		fileContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite c1 = createComposite(fileContainer.getContainer(), 2, true);
		fileNamePair = new SSIIncludeFilePair(this, tagName, "file", c1, ResourceHandler.getString("_UI_SSIFMP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		Composite c2 = createComposite(fileContainer.getContainer(), 2, true);
		// Both pairs target "file"; the type pair's edits are distinguished only by going through
		// ReplaceAttributeCommand in fireValueChange.
		typePair = new SSIIncludeTypePair(this, tagName, "file", c2, ResourceHandler.getString("_UI_SSIFMP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(fileNamePair);
		addPairComponent(typePair);
		alignWidth(new Control[]{fileNamePair.getLabel(), typePair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(fileContainer);
		fileContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(fileNamePair);
		fileNamePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair);
		typePair = null;
	}

	public void fireValueChange(AVData data) {
		// Identity comparison against each pair's own data object decides the command; data from
		// anywhere else launches nothing.
		if (data == fileNamePair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} else if (data == typePair.getData()) {
			// The file name pair's current value goes into the replace command, with null sent as
			// an empty string, so changing the type keeps the typed file name.
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), fileNamePair.getData().getValue() == null?"":fileNamePair.getData().getValue())); //$NON-NLS-1$
		}
	}
}
