/*
 * Backs the attribute page for SSI:FSIZE elements, built like the other SSI file pages: one
 * container, a file pair and a type pair, both bound to the attribute name "file". After create
 * has run, fireValueChange maps an edit of the file pair to HTMLSimpleAttributeCommand and an edit
 * of the type pair to ReplaceAttributeCommand seeded with the file pair's value. dispose releases
 * the container, then the pairs, and clears the fields.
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

public class SSIFSizePage extends HTMLPage {
	private AVContainer fileContainer;
	private SSIIncludeFilePair filePair;
	private SSIIncludeTypePair typePair;
	
	public SSIFSizePage() {
		super(ResourceHandler.getString("_UI_SSIFSZ_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagName = new String[]{"SSI:FSIZE"}; //$NON-NLS-1$
		fileContainer = new AVContainer(this, getPageContainer(), null, true);
		// Each pair gets its own two-column composite inside the shared container.
		Composite c1 = createComposite(fileContainer.getContainer(), 2, true);
		filePair = new SSIIncludeFilePair(this, tagName, "file", c1, ResourceHandler.getString("_UI_SSIFSZ_1")); //$NON-NLS-1$ //$NON-NLS-2$
		Composite c2 = createComposite(fileContainer.getContainer(), 2, true);
		typePair = new SSIIncludeTypePair(this, tagName, "file", c2, ResourceHandler.getString("_UI_SSIFSZ_2")); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(filePair);
		addPairComponent(typePair);

		// Matches the two label widths so the file and type fields start at the same x position.
		alignWidth(new Control[]{filePair.getLabel(), typePair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(fileContainer);
		fileContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(filePair);
		filePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair);
		typePair = null;
	}
	
	public void fireValueChange(AVData data) {
		// Only the exact data instances of the two pairs are handled; other data falls through
		// with no command.
		if (data == filePair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} else if (data == typePair.getData()) {
			// The file pair's value seeds the replace command, and a null value becomes an empty
			// string, so the command always gets a string.
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), filePair.getData().getValue() == null?"":filePair.getData().getValue())); //$NON-NLS-1$
		}
	}
}
