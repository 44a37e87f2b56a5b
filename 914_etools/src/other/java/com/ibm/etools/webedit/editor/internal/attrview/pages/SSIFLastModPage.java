/*
 * Builds the attribute page for SSI:FLASTMOD tags: a file name field and a type selector, both
 * bound to the file attribute and placed in one container with aligned labels. When the type
 * selector changes, fireValueChange issues a ReplaceAttributeCommand with the file name field's
 * current value passed along, or the empty string if it has none. All other changes go to the
 * superclass.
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

public class SSIFLastModPage extends SSIPage {

	private AVContainer fileContainer;

	private SSIIncludeFilePair fileNamePair;
	private SSIIncludeTypePair typePair;

	public SSIFLastModPage() {
		super(ResourceHandler._UI_SSIFMP_0); 
	}

	protected void create() {
		tagNames = new String[]{"SSI:FLASTMOD"}; //$NON-NLS-1$
	
		fileContainer = new AVContainer(this, getPageContainer(), null, true);
		
		Composite file = createCompositeLong(fileContainer.getContainer(), 1, true);
		fileNamePair = new SSIIncludeFilePair(this, tagNames, "file", file, ResourceHandler._UI_SSIFMP_1); //$NON-NLS-1$

		Composite type = createComposite(fileContainer.getContainer(), 1, true);
		typePair = new SSIIncludeTypePair(this, tagNames, "file", type, ResourceHandler._UI_SSIFMP_2); //$NON-NLS-1$

		addPairComponent(fileNamePair);
		addPairComponent(typePair);
		
		alignWidth(new Control[]{fileNamePair.getLabel(), typePair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		dispose(fileContainer);
		fileContainer = null;
		dispose(fileNamePair);
		fileNamePair = null;
		dispose(typePair);
		typePair = null;
	}

	
	public void fireValueChange(AVData data) {
		if (data == typePair.getData()) {
			// The value comes from the file name pair, not from the changed selector. A null value
			// becomes the empty string before the command is built.
			String value = fileNamePair.getData().getValue();
			if (value == null)
				value = ""; //$NON-NLS-1$
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), value));
		}
		else
			super.fireValueChange(data);
	}
	
}
