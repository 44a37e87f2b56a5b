/*
 * Builds the attribute page for SSI:FSIZE tags: a file field and a type selector, both bound to
 * the file attribute, in one container with aligned labels. A change to the type selector is
 * turned into a ReplaceAttributeCommand that carries the file field's current text, with null
 * replaced by the empty string. Every other change is handed to the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIIncludeFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIIncludeTypePair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SSIFSizePage extends SSIPage {

	private AVContainer fileContainer;

	private SSIIncludeFilePair filePair;
	private SSIIncludeTypePair typePair;

	public SSIFSizePage() {
		super(ResourceHandler._UI_SSIFSZ_0); 
	}

	protected void create() {
		tagNames = new String[]{"SSI:FSIZE"}; //$NON-NLS-1$


		fileContainer = new AVContainer(this, getPageContainer(), null, true);
		
		Composite file = createCompositeLong(fileContainer.getContainer(), 1, true);
		filePair = new SSIIncludeFilePair(this, tagNames, "file", file, ResourceHandler._UI_SSIFSZ_1); //$NON-NLS-1$

		Composite type = createComposite(fileContainer.getContainer(), 1, true);
		typePair = new SSIIncludeTypePair(this, tagNames, "file", type, ResourceHandler._UI_SSIFSZ_2); //$NON-NLS-1$
 
 		addPairComponent(filePair);
		addPairComponent(typePair);
 		
 		alignWidth(new Control[]{filePair.getLabel(), typePair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		dispose(fileContainer);
		fileContainer = null;
		dispose(filePair);
		filePair = null;
		dispose(typePair);
		typePair = null;
	}

	public void fireValueChange(AVData data) {
		if (data == typePair.getData()) {
			// The file text is read from the other pair at the moment the selector changes. An
			// unset field yields null, which is replaced so the command gets the empty string
			// instead.
			String value = filePair.getData().getValue();
			if (value == null)
				value = ""; //$NON-NLS-1$
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), value));
		}
		else
			super.fireValueChange(data);
	}
	
}
