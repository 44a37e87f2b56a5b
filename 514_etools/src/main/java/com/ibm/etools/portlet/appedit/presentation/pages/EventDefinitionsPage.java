/*
 * Builds the event definitions editor page: a list of event definitions on the left, and a details
 * section and an alias section in the right column. Both right-hand sections are initialized with
 * the list as their main section and subscribe to its selection changes, so picking a definition
 * updates both. setSelection routes an EventDefinitionType to the list. For a DescriptionType it
 * selects the description's container in the list and passes the description to both right-hand
 * sections. refresh reloads the list from the model, and onDispose and removeListeners cover all
 * three sections.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.EventDef_AliasSection;
import com.ibm.etools.portlet.appedit.presentation.sections.EventDef_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.EventDef_Section;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Event definitions page of the portlet editor <br>
 * Composed of sections: Event Definitions, Details, Alias
 */

public class EventDefinitionsPage extends CommonPageForm implements ListenerPage {

	/**
	 * Main list section, null until createClient runs.
	 */
	private EventDef_Section fEventDefSection;

	private EventDef_DetailsSection fDetailsSection;

	/**
	 * Alias section, placed in the right column after the details section.
	 */
	private EventDef_AliasSection fAliasSection;


	/**
	 * @param parent
	 *                     Parent composite of this section
	 * @param style
	 *                     Style definitions for widgets
	 * @param initializer
	 *                     Initializer specifies what components need to be
	 *                     initialized
	 */
	public EventDefinitionsPage(Composite parent, int style,
			FormControlInitializer initializer) {
		super(parent, style, PortletAppEditUI._UI_Event_Definitions, "", //$NON-NLS-1$
				initializer);
	}
	protected void createClient( Composite parent) { 
	

		//
		// Create section widgets

		createMainSection(leftColumnComposite);

		// Both right-column sections must be created after the list, since each initializer
		// receives fEventDefSection.
		createDetailSection(rightColumnComposite);

		// Added to the same right-column composite, after the details section.
		createAliasSection(rightColumnComposite);

		// Registers the list as the main section, then subscribes both right-hand sections to its
		// selections.
		setMainSection(fEventDefSection);

		// Add Listeners to sections
		//
		fEventDefSection.addSelectionChangedListener(fDetailsSection);
		// Without this registration, selecting a definition would update the details section but
		// not the alias section.
		fEventDefSection.addSelectionChangedListener(fAliasSection);

		// Set Help
		//
		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent,"com.ibm.etools.portlet.portletappedit.eventDefinitionsPDDpage");//$NON-NLS-1$

	}

	/**
	 * Creates the event definitions section
	 *  
	 */
	protected void createMainSection( Composite parent) {
		// List section settings: separator on, no collapsing, and default content and label
		// providers disabled.
		SectionEditableControlInitializer initializer =getSectionEditableControlInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		
		fEventDefSection = new EventDef_Section(parent, SWT.NONE,
				PortletAppEditUI._UI_Event_Definitions,
				PortletAppEditUI._UI_Description_for_Event_Definitions_in_Event_Definitions,
				initializer);
	}

	/**
	 * Creates the event definitions details section
	 *  
	 */
	protected void createDetailSection( Composite parent) {
		SectionEditableControlInitializer initializer =getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setCollapsable(false);
		initializer.setHasSeparator(true);
		// The details and alias initializers both point at the same list section.
		initializer.setMainSection(fEventDefSection);
		fDetailsSection = new EventDef_DetailsSection(parent, SWT.NONE,
				PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_Description_for_Details_in_Event_Definitions,
				initializer);
	}


	/**
	 * Uses the same initializer settings as the details section, with the alias title and
	 * description.
	 */
	protected void createAliasSection( Composite parent) {
		SectionEditableControlInitializer initializer =getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setCollapsable(false);
		initializer.setHasSeparator(true);
		initializer.setMainSection(fEventDefSection);
		fAliasSection = new EventDef_AliasSection(parent, SWT.NONE,
				PortletAppEditUI._UI_Alias_Section_Title,
				PortletAppEditUI._UI_Description_for_Alias,
				initializer);
	}


	/**
	 * Allows only Event Definitions, MODEs are not valid selectable models
	 */
	public boolean canSelect(IStructuredSelection selection) {	
		// Walks up the containment chain of the first selected element. For example, a description
		// inside an EventDefinitionType is accepted through its container. Non-EObjects and
		// elements outside any event definition return false.
		Object obj = selection.getFirstElement();
		if (obj instanceof EObject) {
			while (obj != null) {
				if (obj instanceof EventDefinitionType) {					
					return true;
				}
				obj = ((EObject)obj).eContainer();
			}
		}
		return false;
	}

	public void refresh() {
		if (fEventDefSection != null) {
			// Reloads the list input from the model before refreshing the viewer.
			fEventDefSection.setInputFromModel();
			fEventDefSection.refresh();
		}
	}

	/**
	 * Disposes each of the three sections that was created, then the superclass.
	 */
	public void onDispose() {
		if (fEventDefSection != null)
			fEventDefSection.dispose();
		if (fDetailsSection != null)
			fDetailsSection.dispose();
		if (fAliasSection != null)
			fAliasSection.dispose();
		super.onDispose();
	}

	public void setSelection(ISelection selection,
			boolean isSelectionChangedSource) {
		if (selection == null || selection.isEmpty())
			return;
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		if (obj instanceof EventDefinitionType) {
			if (fEventDefSection != null) {
				fEventDefSection.setSelection(selection);
			}
		} else if (obj instanceof DescriptionType) {
			// The description's container is selected in the list before the description reaches
			// the right-hand sections.
			EObject portlet = ((DescriptionType) obj).eContainer();
			fEventDefSection.setSelection(new StructuredSelection(portlet));
			fDetailsSection.setSelection(selection);
			// The alias section receives the same description selection as the details section.
			fAliasSection.setSelection(selection);
		}
	}

	/**
	 * Removes listeners from both right-hand sections, the two subscribed to the list.
	 */
	public void removeListeners() {
		if(null!=fDetailsSection){
			fDetailsSection.removeListeners();
		}
		if(null!=fAliasSection){
			fAliasSection.removeListeners();
		}
	}
}
