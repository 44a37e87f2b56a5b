/*
 * Builds the editor page for public render parameters: a list section in the left column, and a
 * details section and an alias section in the right column that are registered as selection
 * listeners on the list. canSelect decides whether an outside selection belongs on this page by
 * looking for a PublicRenderParameterType at or above the selected element. setSelection then
 * routes that selection into the sections. The sections are built in createClient and disposed in
 * onDispose.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.PublicRenderParam_AliasSection;
import com.ibm.etools.portlet.appedit.presentation.sections.PublicRenderParams_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.PublicRenderParams_Section;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class PublicRenderParamsPage extends CommonPageForm implements
		ListenerPage {
	/**
	 * Constructor for PublicRenderParamsPage.
	 */
	public PublicRenderParamsPage(Composite composite, int style,
			FormControlInitializer initializer) {
		super(composite, style, PortletAppEditUI._UI_Public_Render_Params, "",
				initializer);
	}

	/**
	 * All three section fields stay null until createClient runs, which is why onDispose and
	 * removeListeners check each one before use.
	 */
	private PublicRenderParams_DetailsSection fDetailsSection;
	private PublicRenderParams_Section fMainSection;

	private PublicRenderParam_AliasSection fAliasSection;


	protected void createClient(final Composite parent) {
		// The main section must be built first, because the detail and alias builders pass
		// fMainSection to their initializers; reversing the order would hand them null.
		createMainSection(leftColumnComposite);
		createDetailSection(rightColumnComposite);
		createAliasSection(rightColumnComposite);
		setMainSection(fMainSection);
		// These registrations are what tell the detail and alias sections about changes of the
		// selected row in the list.
		fMainSection.addSelectionChangedListener(fDetailsSection);
		fMainSection.addSelectionChangedListener(fAliasSection);
		// Binds the page's parent composite to this page's help context id in the workbench help
		// system.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.portlet.portletappedit.publicRenderParamsPDDpage");
	}


	protected void createMainSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		fMainSection = new PublicRenderParams_Section(parent, 0,
				PortletAppEditUI._UI_Public_Render_Params,
				PortletAppEditUI._UI_Description_for_Public_Render_Params_in_Public_Render_Params,
				initializer);

	}


	protected void createDetailSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setCollapsable(false);
		initializer.setHasSeparator(true);
		initializer.setMainSection(fMainSection);

		fDetailsSection = new PublicRenderParams_DetailsSection(parent, 0,
				PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_Description_for_Details_in_Public_Render_Params,
				initializer);


	}

	protected void createAliasSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setCollapsable(false);
		initializer.setHasSeparator(true);
		initializer.setMainSection(fMainSection);

		fAliasSection = new PublicRenderParam_AliasSection(parent, 0,
				PortletAppEditUI._UI_Alias_Section_Title,
				PortletAppEditUI._UI_Description_for_Public_Render_Params_Alias,
				initializer);


	}

	/**
	 * Walks up the EMF containment chain from the first selected element and returns true at the
	 * first PublicRenderParameterType, so a child of a parameter also maps to this page. A
	 * non-EObject or an empty selection, where getFirstElement gives null, returns false.
	 */
	public boolean canSelect(IStructuredSelection selection) {
		Object selectedObject = selection.getFirstElement();
		if (selectedObject instanceof EObject) {
			EObject obj = (EObject) selectedObject;
			while (obj != null) {
				if (obj instanceof PublicRenderParameterType) {
					return true;
				}
				obj = obj.eContainer();
			}
			return false;
		}
		return false;
	}


	/**
	 * Only the main section is reloaded from the model and redrawn; the detail and alias sections
	 * are not refreshed here directly.
	 */
	public void refresh() {
		if (fMainSection != null) {
			fMainSection.setInputFromModel();
			fMainSection.refresh();
		}

	}


	public void onDispose() {
		if (fMainSection != null)
			fMainSection.dispose();
		if (fDetailsSection != null)
			fDetailsSection.dispose();
		if (fAliasSection != null)
			fAliasSection.dispose();
		super.onDispose();
	}

	/**
	 * Null or empty selections are ignored, and the reveal flag is not used.
	 */
	public void setSelection(ISelection selection, boolean reveal) {
		if (selection == null || selection.isEmpty()) {
			return;
		}
		Object selectedObj = ((IStructuredSelection) selection).getFirstElement();
		if (selectedObj instanceof PublicRenderParameterType) {
			if (fMainSection != null) {
				fMainSection.setSelection(selection);
			}
		} else if (selectedObj instanceof DescriptionType) {
			// For a description, the list first selects the element that contains it, and then the
			// detail and alias sections receive the description selection itself.
			EObject portlet = ((EObject) selectedObj).eContainer();
			fMainSection.setSelection(new StructuredSelection(portlet));
			fDetailsSection.setSelection(selection);
			fAliasSection.setSelection(selection);
		}

	}
	/**
	 * Asks the detail and alias sections to remove their listeners; the main section is not asked
	 * to do so.
	 */
	public void removeListeners() {
		if(fDetailsSection != null){
			fDetailsSection.removeListeners();
		}
		if(fAliasSection != null){
			fAliasSection.removeListeners();
		}
	}
}
