/*
 * Builds the custom portlet modes editor page from a modes list section and a details section that
 * follows the list's selection. createClient first reads the portlet type from the artifact edit.
 * setSelection branches on that string, using the app10 model types for "JSR168" and the app20
 * types for "JSR286"; any other value leaves the sections untouched. canSelect accepts a custom
 * mode from either model. The details section is built after the modes section because its
 * initializer is given fModesSection.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.Cus_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Cus_ModesSection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Custom modes page of the portlet editor <br>
 * Composed of sections: Custom Modes, Details
 */

public class CustomModesPage extends CommonPageForm implements ListenerPage {

	private Cus_DetailsSection fDetailsSection;
	private Cus_ModesSection fModesSection;

	/**
	 * Portlet type string read in createClient. setSelection compares it with "JSR168" and
	 * "JSR286", so it must be set before any selection arrives.
	 */
	protected String portletType;

	/**
	 * @param parent
	 *                     Parent composite of this section
	 * @param style
	 *                     Style definitions for widgets
	 * @param initializer
	 *                     Initializer specifies what components need to be
	 *                     initialized
	 */
	public CustomModesPage(Composite parent, int style,
			FormControlInitializer initializer) {
		super(parent, style, PortletAppEditUI._UI_Custom_Modes, "", //$NON-NLS-1$
				initializer);

	}

	protected void createClient( Composite parent) { 
		// The cast requires the artifact edit to be a PortletArtifactEdit, and the type is read
		// before any section is created.
		portletType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();

		
		//
		// Create section widgets

		createMainSection(leftColumnComposite);

		// Created after the modes section, because createDetailSection hands fModesSection to its
		// initializer.
		createDetailSection(rightColumnComposite);

		// The modes list becomes the page's main section, and the details section subscribes to
		// its selection changes.
		setMainSection(fModesSection);

		// Add Listeners to sections
		//
		fModesSection.addSelectionChangedListener(fDetailsSection);

		// Set Help
		//
		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.etools.portlet.portletappedit.modesPDDpage");//$NON-NLS-1$

	}

	/**
	 * Creates the modes section
	 *  
	 */
	protected void createMainSection( Composite parent) {
		// Separator on, collapsing off, and default content and label providers disabled for the
		// list section.
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		fModesSection = new Cus_ModesSection(parent, SWT.NONE,
				PortletAppEditUI._UI_Custom_Modes,
				PortletAppEditUI._UI_Description_for_Custom_Modes_in_Overview,
				initializer);
	}

	/**
	 * Creates the modes details section
	 *  
	 */
	protected void createDetailSection( Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setCollapsable(false);
		initializer.setHasSeparator(true);
		// Links the details section to the modes list, which is still null if createMainSection
		// has not run.
		initializer.setMainSection(fModesSection);
		fDetailsSection = new Cus_DetailsSection(parent, SWT.NONE,
				PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_Description_for_Details_in_Portlet_modes,
				initializer);
	}

	/**
	 * Allows only custom modes (JSR168 or JSR286) as selectable models
	 */
	public boolean canSelect(IStructuredSelection selection) {
		// Climbs eContainer links from the first selected element until it finds a custom mode of
		// either model. For instance, a description inside a JSR286 custom mode passes through its
		// container. Non-EObjects and elements with no such ancestor return false.
		Object obj = selection.getFirstElement();
		if (obj instanceof EObject) {
			while (obj != null) {
				if (obj instanceof CustomPortletModeType||obj instanceof com.ibm.etools.portal.model.app20.CustomPortletModeType) {
					return true;

				}
				obj = ((EObject) obj).eContainer();
			}
		}
		return false;
	}

	public void refresh() {
		if (fModesSection != null) {
			// Reloads the list input from the model before the viewer refresh.
			fModesSection.setInputFromModel();
			fModesSection.refresh();
		}
	}

	public void onDispose() {
		// Disposes each section that exists, then the superclass.
		if (fModesSection != null)
			fModesSection.dispose();
		if (fDetailsSection != null)
			fDetailsSection.dispose();
		super.onDispose();
	}

	public void setSelection(ISelection selection,
			boolean isSelectionChangedSource) {
		if (selection == null || selection.isEmpty())
			return;
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		// Each branch uses the model classes of one portlet type. For example, when portletType is
		// "JSR286" an app10 CustomPortletModeType matches neither check and is ignored.
		if(portletType.equals("JSR168")){
		if (obj instanceof CustomPortletModeType) {
			if (fModesSection != null) {
				fModesSection.setSelection(selection);
			}
		} else if (obj instanceof DescriptionType) {
			// The description's container is selected in the modes list, and the description
			// itself goes to the details section.
			EObject portlet = ((DescriptionType) obj).eContainer();
			fModesSection.setSelection(new StructuredSelection(portlet));
			fDetailsSection.setSelection(selection);
		}
		}else if(portletType.equals("JSR286")){
			if (obj instanceof com.ibm.etools.portal.model.app20.CustomPortletModeType) {
				if (fModesSection != null) {
					fModesSection.setSelection(selection);
				}
			} else if (obj instanceof com.ibm.etools.portal.model.app20.DescriptionType) {
				EObject portlet = ((com.ibm.etools.portal.model.app20.DescriptionType) obj).eContainer();
				fModesSection.setSelection(new StructuredSelection(portlet));
				fDetailsSection.setSelection(selection);
			}
		}

	}
	public void removeListeners() {
		if(null!=fDetailsSection){
			// Only the details section listens to the modes list, so only its listeners are
			// removed.
			fDetailsSection.removeListeners();
		}
	}
}
