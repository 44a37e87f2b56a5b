/*
 * Builds the editor page for listeners: a list section on the left whose selection changes drive a
 * details section on the right. canSelect claims selections that are, or lie inside, a
 * ListenerType. setSelection sends a listener to the list, or sends a description to both
 * sections. refresh reloads both sections from the model, each only if it exists.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.URLListeners_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.URLListeners_Section;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class URLListenersPage extends CommonPageForm implements ListenerPage {
	/**
	 * Constructor for URLListeners.
	 */
	public URLListenersPage(Composite composite, int style,
			FormControlInitializer initializer) {
		super(composite, style, PortletAppEditUI._UI_URLListeners, "",
				initializer);
	}

	private URLListeners_Section fMainSection;
	private URLListeners_DetailsSection fDetailsSection;

	protected void createClient(final Composite parent) {
		// The list section is built first because createDetailSection hands fMainSection to its
		// initializer as the main section.
		createMainSection(leftColumnComposite);
		createDetailSection(rightColumnComposite);
		setMainSection(fMainSection);
		// Makes the details section follow the listener that is selected in the list.
		fMainSection.addSelectionChangedListener(fDetailsSection);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				parent,
				"com.ibm.etools.portlet.portletappedit.ListenerPDDpage");
	}

	protected void createMainSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		fMainSection = new URLListeners_Section(parent, 0,
				PortletAppEditUI._UI_URLListeners,
				PortletAppEditUI._UI_Description_for_URLListeners_in_URLListeners,
				initializer);

	}

	protected void createDetailSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setCollapsable(false);
		initializer.setHasSeparator(true);
		initializer.setMainSection(fMainSection);
		fDetailsSection = new URLListeners_DetailsSection(parent, 0,
				PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_Description_for_Details_in_URLListeners,
				initializer);


	}

	/**
	 * Follows eContainer links from the first selected element until a ListenerType is found or
	 * the chain ends. An empty selection yields a null first element and therefore false.
	 */
	public boolean canSelect(IStructuredSelection selection) {
		Object selectedObject = selection.getFirstElement();
		if (selectedObject instanceof EObject) {
			EObject obj = (EObject) selectedObject;
			while (obj != null) {
				if (obj instanceof ListenerType) {
					return true;
				}
				obj = obj.eContainer();
			}
			return false;
		}
		return false;
	}

	/**
	 * Both sections are reloaded from the model and redrawn, each only if it has been created.
	 */
	public void refresh() {
		if (fMainSection != null) {
			fMainSection.setInputFromModel();
			fMainSection.refresh();
		}
		if (fDetailsSection != null) {
			fDetailsSection.setInputFromModel();
			fDetailsSection.refresh();
		}

	}

	public void onDispose() {
		if (fMainSection != null)
			fMainSection.dispose();
		if (fDetailsSection != null)
			fDetailsSection.dispose();
		super.onDispose();
	}

	/**
	 * Null or empty selections are ignored, and the reveal flag is not used.
	 */
	public void setSelection(ISelection selection, boolean reveal) {
		if (selection == null || selection.isEmpty()) {
			return;
		}
		Object selectedObj = ((IStructuredSelection) selection)
				.getFirstElement();
		if (selectedObj instanceof ListenerType) {
			if (fMainSection != null) {
				fMainSection.setSelection(selection);
			}
		} else if (selectedObj instanceof DescriptionType) {
			// For a description, the list first selects the element that contains it, and then the
			// details section receives the description selection itself.
			EObject portlet = ((EObject) selectedObj).eContainer();
			fMainSection.setSelection(new StructuredSelection(portlet));
			fDetailsSection.setSelection(selection);

		}

	}

	/**
	 * Only the details section is asked to remove its listeners.
	 */
	public void removeListeners() {
		if(fDetailsSection != null){
			fDetailsSection.removeListeners();
		}
	}
}
