/*
 * Edits the page and flush attributes of a jsp:include element. Both pairs sit in two-column
 * composites inside one container, with their labels aligned, and each edit becomes an
 * HTMLSimpleAttributeCommand. The page overrides the picker factory so that it returns a
 * JSPIncludeNodeListPicker for the given paths instead of the inherited picker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FileInProjectPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TrueFalsePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPIncludeNodeListPicker;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPIncludePage extends HTMLPage {

	private AVContainer includeContainer;
	private FileInProjectPair fileInProjectPair;
	private TrueFalsePair checkButtonPair;

	public JSPIncludePage() {
		super(ResourceHandler.getString("_UI_JSPIP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] path = new String[]{
			"jsp:include"
		};
	
		includeContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite include = createComposite(includeContainer.getContainer(), 2, true);
	
		// The page attribute is edited through a FileInProjectPair, while flush below uses a
		// TrueFalsePair.
		fileInProjectPair = new FileInProjectPair(this, path, "page", include, ResourceHandler.getString("_UI_JSPIP_2")); //$NON-NLS-1$
	
		Composite checkButton = createComposite(includeContainer.getContainer(), 2, true);
	
		checkButtonPair = new TrueFalsePair(this, path, "flush", checkButton, ResourceHandler.getString("_UI_JSPIP_3")); //$NON-NLS-1$
	
		addPairComponent(fileInProjectPair);
		addPairComponent(checkButtonPair);
	
		// Only the two labels are aligned, so the page and flush rows share a label width.
		alignWidth(new Control[]{fileInProjectPair.getLabel(), checkButtonPair.getLabel()});
	}

	public void dispose() {
		super.dispose();

		// The container is disposed first, then both pairs, and each field is cleared.
		AVPage.dispose(includeContainer);
		includeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(fileInProjectPair);
		fileInProjectPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(checkButtonPair);
		checkButtonPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	public NodeListPicker getNodeListPicker(String[] paths) {
		// Each call creates a new picker for the paths passed in; JSPParametersPage returns the
		// same picker type.
		return new JSPIncludeNodeListPicker(paths);
	}

}
