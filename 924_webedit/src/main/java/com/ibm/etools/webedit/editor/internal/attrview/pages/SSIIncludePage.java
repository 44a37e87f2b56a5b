/*
 * Backs the attribute page for SSI:INCLUDE elements, offering a file name pair and an include type
 * pair, both created against the attribute name "file" in one container. create builds and
 * registers the pairs and must precede fireValueChange, which reads them. An edit to the file name
 * becomes a simple attribute command, and an edit to the type becomes a replace command that keeps
 * the current file name. dispose clears the container and both pairs.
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

public class SSIIncludePage extends HTMLPage {
	private SSIIncludeTypePair includeTypePair;
	private SSIIncludeFilePair fileNamePair;

	private AVContainer fileContainer;

	public SSIIncludePage() {
		super(ResourceHandler.getString("_UI_SSINC_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagName = new String[]{"SSI:INCLUDE"}; //$NON-NLS-1$
		// The container holds two composites, one per pair, so each pair lays out in its own
		// two-column grid.
		fileContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite c1 = createComposite(fileContainer.getContainer(), 2, true);
		fileNamePair = new SSIIncludeFilePair(this, tagName, "file", c1, ResourceHandler.getString("_UI_SSINC_1")); //$NON-NLS-1$ //$NON-NLS-2$
		Composite c2 = createComposite(fileContainer.getContainer(), 2, true);
		includeTypePair = new SSIIncludeTypePair(this, tagName, "file", c2, ResourceHandler.getString("_UI_SSINC_2")); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(fileNamePair);
		addPairComponent(includeTypePair);
		// Label widths are aligned so the two pairs read as one form.
		alignWidth(new Control[]{fileNamePair.getLabel(), includeTypePair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(fileContainer);
		fileContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(fileNamePair);
		fileNamePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(includeTypePair);
		includeTypePair = null;
	}

	public void fireValueChange(AVData data) {
		// Identity checks map each pair's own data object to its command, and unknown data is
		// ignored.
		if (data == fileNamePair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} else if (data == includeTypePair.getData()) {
			// The file name pair's value travels with the type change, and null becomes an empty
			// string before reaching ReplaceAttributeCommand.
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), fileNamePair.getData().getValue() == null?"":fileNamePair.getData().getValue())); //$NON-NLS-1$
		}
	}
}
