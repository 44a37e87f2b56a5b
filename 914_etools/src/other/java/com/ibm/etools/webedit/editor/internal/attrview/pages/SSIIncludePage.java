/*
 * Builds the attribute page for SSI:INCLUDE tags: a file name field and an include-type selector,
 * both bound to the file attribute and laid out in one container with aligned labels.
 * fireValueChange catches changes to the selector and launches a ReplaceAttributeCommand carrying
 * the file name field's current value, using the empty string when it is null. Changes from any
 * other pair go to the superclass.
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

public class SSIIncludePage extends SSIPage {

	private SSIIncludeTypePair includeTypePair;

	private SSIIncludeFilePair fileNamePair;

	private AVContainer fileContainer;

	public SSIIncludePage() {
		super(ResourceHandler._UI_SSINC_0); 
	}

	protected void create() {
		tagNames = new String[]{"SSI:INCLUDE"}; //$NON-NLS-1$

		fileContainer = new AVContainer(this, getPageContainer(), null, true);
		
		Composite file = createCompositeLong(fileContainer.getContainer(), 1, true);
		fileNamePair = new SSIIncludeFilePair(this, tagNames, "file", file, ResourceHandler._UI_SSINC_1); //$NON-NLS-1$

		Composite type = createComposite(fileContainer.getContainer(), 1, true);
		includeTypePair = new SSIIncludeTypePair(this, tagNames, "file", type, ResourceHandler._UI_SSINC_2); //$NON-NLS-1$

		addPairComponent(fileNamePair);
		addPairComponent(includeTypePair);
		
		alignWidth(new Control[]{fileNamePair.getLabel(), includeTypePair.getLabel()});
		
	}
	
	public void dispose() {
		super.dispose();
		dispose(fileContainer);
		fileContainer = null;
		dispose(fileNamePair);
		fileNamePair = null;
		dispose(includeTypePair);
		includeTypePair = null;
	}

	public void fireValueChange(AVData data) {
		if (data == includeTypePair.getData()) {
			// The file name is taken from the text pair, since the selector's own data holds only
			// the chosen type. Null becomes the empty string.
			String value = fileNamePair.getData().getValue();
			if (value == null)
				value = ""; //$NON-NLS-1$
			launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), value));
		}
		else
			super.fireValueChange(data);
	}
	
}
