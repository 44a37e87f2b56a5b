package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigFlatPage;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ControllerAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.ControllerKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigKeyValueTableSection;
import com.ibm.etools.webtools.flatui.FlatEditor;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Editor page for the controller settings
 */
public class ControllerPage extends StrutsconfigFlatPage {
	private FlatEditor fParentEditor;
	//Sections
	private ControllerAttributeSection fControllerAttributeSection;

	private ControllerKeyValueTableSection fControllerKeyValueTableSection;

	private boolean activationInitDone = false;
	
	/**
	 * Creates a new default empty page
	 * @param data the editor data
	 */
	public ControllerPage(IStrutsconfigEditorData data) {
		super(data);
		setTabText(ResourceHandler.controller_page_title);
		setHeadingText(ResourceHandler.controller_page_title);
	}
/**
 * Method refreshKeyValueTable.
 * Refresh all key value tables
 */
	public void refreshKeyValueTable() {
		// Walks every registered section and refreshes only the key/value table sections; other
		// section types are skipped.
		for(int i=0;i<fSections.size();i++) {
			Object section = fSections.get(i);
			if( section instanceof StrutsconfigKeyValueTableSection) {
				((StrutsconfigKeyValueTableSection)section).refreshSection();
			}
		}
	}
/*
 * put a 1 column grid layout in a form so that section controls align properly
 */
	protected void createSectionControls(Composite parent) {
		// A single-column grid keeps the sections stacked one above another at full width, with 20
		// pixels between them and a 10 pixel side margin.
		Composite formParent = fWf.createComposite(parent);
		GridLayout gl = new GridLayout();
		gl.numColumns =1;
		gl.marginWidth = 10;
		gl.horizontalSpacing = 20;
		gl.verticalSpacing = 20;
		formParent.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_VERTICAL | GridData.FILL_HORIZONTAL);
		formParent.setLayoutData(gd);
		// The base class builds the section controls, so they are placed inside this one-column
		// composite instead of directly in the parent.
		super.createSectionControls(formParent);
	}
	/*
	 * Creates all of the sections for this page
	 */
	protected void createSections(IStrutsconfigEditorData data) {
		fControllerAttributeSection = new ControllerAttributeSection(data);
		registerSection(fControllerAttributeSection);

		fControllerKeyValueTableSection = new ControllerKeyValueTableSection(data);
		registerSection(fControllerKeyValueTableSection);
		
		// The key/value table listens to the attribute section so that choosing a new controller
		// updates the table; both sections must be created before the listener is wired.
		fControllerAttributeSection.addNewControllerListener(fControllerKeyValueTableSection);
	}

/**
 * @return FlatEditor;
 */
		public final FlatEditor getEditor() {
			return fParentEditor;
		}
	/**
	 * Method refreshEditModel.
	 * @param data
	 */
	public void refreshEditModel(IStrutsconfigEditorData data)
	{
		// Both sections are refreshed against the same editor data, attribute section first.
		fControllerAttributeSection.refreshEditModel(data);
		fControllerKeyValueTableSection.refreshEditModel(data);
	}
	/**
	 * Refreshes the edit model the first time the page is activated.
	 */
	public void setActivated(boolean isActivated) {
		super.setActivated(isActivated);
		// Deactivation only updates the base class state and never reloads the model.
		if(!isActivated)
			return;
		// The edit model is loaded only on the first activation; later activations keep whatever
		// the sections already show.
		if (activationInitDone)
			return;
		activationInitDone = true;
		refreshEditModel(fData);
	}
	/**
	 * Set the FlatEditor property.
	 */
		public final void setEditor(FlatEditor fe) {
			fParentEditor = fe;
		}
	/**
	 * This method is to be used to set the currently selected element
	 * within the context of this page.
	 * @param sel
	 */
	public void setOutlineSelection(IStructuredSelection sel) {
	}		

}
