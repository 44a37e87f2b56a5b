package com.ibm.etools.portal.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVLabelPart;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.portal.internal.attrview.data.NavigationElementUniqueNameData;

import org.eclipse.swt.widgets.Composite;

/**
 * Page "Navigation Element" of the navigation element folders. Unlike the other pages of those
 * folders, which are handed the element's layout or application element, this page is handed the
 * editor's own context, whose selection is the navigation element itself; it shows the element's
 * unique name.
 */
public class NavigationElementPage extends PortalPage {

	private NavigationElementUniqueNameData uniqueNameData;
	private AVPart uniqueNamePart;
	private AVEditorContextProvider editorContext;

	protected void create() {
		Composite composite = createComposite(2);
		uniqueNameData = new NavigationElementUniqueNameData(this);
		uniqueNamePart = new AVLabelPart(uniqueNameData, composite, Messages._UI_NavigationElementPage_0);
	}

	/** The context last handed to updateData; the folder's before that. */
	public AVEditorContextProvider getEditorContext() {
		return editorContext != null ? editorContext : super.getEditorContext();
	}

	public void updateData(AVEditorContextProvider provider) {
		editorContext = provider;
		if (uniqueNameData != null) {
			uniqueNameData.updateContents();
			uniqueNamePart.updateContents();
		}
	}

	public String getHelpId() {
		return pageDescriptor != null ? pageDescriptor.getHelpId() : null;
	}

	public void dispose() {
		dispose(uniqueNamePart);
		dispose(uniqueNameData);
		uniqueNamePart = null;
		uniqueNameData = null;
		editorContext = null;
		super.dispose();
	}
}
