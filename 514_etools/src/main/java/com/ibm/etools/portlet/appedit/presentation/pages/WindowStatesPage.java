/*
 * Builds a two-column editor page for custom window states, with a list section on the left and a
 * details section on the right that follows the list's selection. createClient reads the portlet
 * type from the artifact edit, then builds the list section before the details section, because
 * the details section is given the list section as its main section. setSelection routes incoming
 * selections to one of two model versions according to that type, and canSelect accepts a custom
 * window state from either version. refresh and onDispose act only on sections that have been
 * created.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.Win_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Win_StatesSection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class WindowStatesPage extends CommonPageForm implements ListenerPage {
	private Win_DetailsSection fDetailsSection;
	private Win_StatesSection fStatesSection;

	/**
	 * Set once in createClient and compared in setSelection; only "JSR168" and "JSR286" lead to
	 * any selection change.
	 */
	private String portletType;
	
	/**
	 * Creates an instance of an SWT Form.
	 */
	public  WindowStatesPage(Composite parent, int style, FormControlInitializer cInit) {
		super(parent, style, PortletAppEditUI._UI_Window_States, "", cInit); //$NON-NLS-1$
	}
	
	protected void createClient(Composite parent) {
		PortletArtifactEdit artifactEdit = (PortletArtifactEdit )getArtifactEdit();
		portletType=artifactEdit.getPortletType();
		// The main section must be created first: createDetailSection passes fStatesSection to
		// setMainSection, which would otherwise receive null.
		createMainSection(leftColumnComposite);
		createDetailSection(rightColumnComposite);
		setMainSection(fStatesSection);
		//Link the two sections: the detail section has to know when
		//the selection changes in the main section
		//In addition, each time the selection changes, the detail section
		//has to know the data model object (override
		//setSelection and setInputfromModel)
		fStatesSection.addSelectionChangedListener(fDetailsSection);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.portlet.portletappedit.statesPDDpage"); //$NON-NLS-1$
	}

	protected void createMainSection(Composite parent) {
		SectionEditableControlInitializer sInit = getSectionEditableControlInitializer();
		sInit.setHasSeparator(true);
		sInit.setCollapsable(false);
		// The sections supply their own content and label providers, so the initializer's defaults
		// are switched off.
		sInit.setShouldCreateDefaultContentProvider(false);
		sInit.setShouldCreateDefaultLabelProvider(false);
		fStatesSection = new Win_StatesSection(parent, SWT.NONE, PortletAppEditUI._UI_Window_States, PortletAppEditUI._UI_Description_for_Window_States_in_Window_States, sInit);
	}

	protected void createDetailSection(Composite parent) {
		SectionEditableControlInitializer sInit = getSectionEditableControlInitializer();
		sInit.setShouldCreateDefaultContentProvider(false);
		sInit.setShouldCreateDefaultLabelProvider(false);
		sInit.setCollapsable(false);
		sInit.setHasSeparator(true);
		sInit.setMainSection(fStatesSection);
		fDetailsSection = new Win_DetailsSection(parent, SWT.NONE, PortletAppEditUI._UI_Details, PortletAppEditUI._UI_Description_for_Details_in_Window_States, sInit);
	}
	/**
	 * Returns whether this page can select given object.
	 * return true if the selection is, or is contained in, a custom window state and false otherwise.
	 */
	public boolean canSelect(IStructuredSelection selection) {
		Object object = selection.getFirstElement();
		if (object instanceof EObject) {
			// Walks up the containment chain from the first selected element until eContainer
			// returns null, so a child such as a description inside a custom window state also
			// makes the page selectable.
			for (EObject eobj = (EObject) object; eobj != null; eobj = eobj.eContainer()) {
				if (eobj instanceof com.ibm.etools.portal.model.app10.CustomWindowStateType) {
					return true;
				}
				if (eobj instanceof com.ibm.etools.portal.model.app20.CustomWindowStateType) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void refresh () {
		if (fStatesSection != null) {
			// The input is reloaded from the model before redrawing, so states added or removed
			// elsewhere appear in the list.
			fStatesSection.setInputFromModel();
			fStatesSection.refresh();
		}
	}
	
	public void onDispose () {
		if (fStatesSection != null) {
			fStatesSection.dispose();
		}
		if (fDetailsSection != null) {
			fDetailsSection.dispose();
		}
		// Both sections are disposed before the superclass disposes the page.
		super.onDispose();
	}
	
	
	public void setSelection(ISelection selection, boolean shouldReveal) {
		if (selection != null && !selection.isEmpty()) {
			// The selection is cast without a check, so callers must pass an IStructuredSelection.
			Object obj = ((IStructuredSelection) selection).getFirstElement();
			// Any other portlet type leaves both sections untouched.
			if (portletType.equals("JSR168")) { //$NON-NLS-1$
				if (obj instanceof CustomWindowStateType) {
					if  (fStatesSection != null) {
						fStatesSection.setSelection(selection);
					}
				} else if (obj instanceof DescriptionType) {
					// For a selected description, its containing window state is selected in the
					// list, and the description itself is passed to the details section.
					EObject parent = ((DescriptionType) obj).eContainer();
					fStatesSection.setSelection(new StructuredSelection(parent));
					fDetailsSection.setSelection(selection);
				}
			} else if (portletType.equals("JSR286")) { //$NON-NLS-1$
				if (obj instanceof com.ibm.etools.portal.model.app20.CustomWindowStateType) {
					if  (fStatesSection != null) {
						fStatesSection.setSelection(selection);
					}
				} else if (obj instanceof com.ibm.etools.portal.model.app20.DescriptionType) {
					EObject parent = ((com.ibm.etools.portal.model.app20.DescriptionType) obj).eContainer();
					fStatesSection.setSelection(new StructuredSelection(parent));
					fDetailsSection.setSelection(selection);
				}
			}

		}
	}
	
	public void removeListeners() {
		// Only the details section has its listeners removed here; the list section keeps its
		// listeners.
		if (fDetailsSection != null) 
			fDetailsSection.removeListeners();
	}
}
