/*
 * Builds the editor page for container runtime options from two sections: a main list in the left
 * column and a details section in the right column that follows the list's selection. createClient
 * must create the main section before the details section, because the details initializer is
 * handed fMainSection. canSelect accepts a first selected element that is, or sits inside, a
 * ContainerRuntimeOptionType. setSelection sends an option to the list and a description to both
 * sections. refresh reloads the list from the model, and onDispose and removeListeners tear down
 * the sections.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.ContainerRuntime_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.ContainerRuntime_Section;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Container Runtime Options page
 */
public class ContainerRuntimePage extends CommonPageForm implements ListenerPage {

	/**
	 * Main list section, created in createClient and null until then; refresh and onDispose check
	 * for that.
	 */
	private ContainerRuntime_Section fMainSection;
	private ContainerRuntime_DetailsSection fDetailsSection;

	/**
	 * @param parent
	 *                     Parent composite of this section
	 * @param style
	 *                     Style definitions for widgets
	 * @param initializer
	 *                     Initializer specifies what components need to be
	 *                     initialized
	 */
	public ContainerRuntimePage( Composite parent, int style, FormControlInitializer initializer) {
		// The empty string is the second text argument after the title, and the NON-NLS marker
		// flags it as not needing translation.
		super(parent, style, PortletAppEditUI._UI_ContainerRuntime_Title, "", initializer); //$NON-NLS-1$

	}

	protected void createClient(Composite parent) {

		// Create section widgets
		createMainSection(leftColumnComposite);

		// Must run after createMainSection, because createDetailSection passes fMainSection to its
		// initializer and would hand it null otherwise.
		createDetailSection(rightColumnComposite);

		// The list becomes the page's main section, and the details section then subscribes to its
		// selection changes, so choosing an option updates the details.
		setMainSection(fMainSection);

		// Add Listeners to sections
		//
		fMainSection.addSelectionChangedListener(fDetailsSection);

		// Set Help
		//
		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.etools.portlet.portletappedit.runtimePDDpage");//$NON-NLS-1$

	}

	protected void createMainSection(Composite parent) {
		// Each section gets its own initializer, with a separator, no collapsing, and the default
		// content and label providers switched off.
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		fMainSection = new ContainerRuntime_Section(parent, SWT.NONE,
				PortletAppEditUI._UI_ContainerRuntime_Title,
				PortletAppEditUI._UI_ContainerRuntime_Description, initializer);
	}

	protected void createDetailSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setMainSection(fMainSection);
		fDetailsSection = new ContainerRuntime_DetailsSection(parent,
				SWT.NONE, PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_ContainerRuntime_Description_Detail, initializer);
	}

	/**
	 * Walks up the EMF containment chain from the first selected element. For example, a
	 * description nested in a runtime option is accepted because its eContainer is a
	 * ContainerRuntimeOptionType. A non-EObject, a null first element or an element with no such
	 * ancestor yields false.
	 */
	public boolean canSelect(IStructuredSelection selection) {
		Object obj = selection.getFirstElement();
		
		if (obj instanceof EObject) {
			while (obj != null) {
				if (obj instanceof ContainerRuntimeOptionType) {					
					return true;
				}
				obj = ((EObject)obj).eContainer();
			}
		}
		return false;
	}

	public void refresh() {
		if (fMainSection != null) {
			// Reloads the input from the model before refreshing, so the viewer shows the current
			// option elements.
			fMainSection.setInputFromModel();
			fMainSection.refresh();
		}
	}

	public void onDispose() {
		// Each section is disposed only if it was created, and the superclass teardown runs after
		// both.
		if (fMainSection != null)
			fMainSection.dispose();
		if (fDetailsSection != null)
			fDetailsSection.dispose();
		super.onDispose();
	}

	public void setSelection(ISelection selection,
			boolean isSelectionChangedSource) {
		// A null or empty selection leaves both sections unchanged.
		if (selection == null || selection.isEmpty())
			return;
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		if (obj instanceof ContainerRuntimeOptionType) {
			if (fMainSection != null) {
				fMainSection.setSelection(selection);
			}
		} else if (obj instanceof DescriptionType) {
			// For a description, its container is selected in the list first, then the description
			// itself goes to the details section. Other element types are ignored.
			EObject portlet = ((DescriptionType) obj).eContainer();
			fMainSection.setSelection(new StructuredSelection(portlet));
			fDetailsSection.setSelection(selection);
		} 
		
	}
	public void removeListeners() {
		if(null!=fDetailsSection){
			// Only the details section's listeners are removed; it is the section subscribed to
			// the list.
			fDetailsSection.removeListeners();
		}
	}

}
