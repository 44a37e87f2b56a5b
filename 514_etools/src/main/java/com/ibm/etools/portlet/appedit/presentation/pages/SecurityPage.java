/*
 * Builds the security page of the portlet deployment descriptor editor. The left column holds a
 * list of security constraints; the right column holds details, portlet collection and user data
 * constraint sections that listen for selection changes on that list. The portlet API type is read
 * from the artifact edit when the client is built. It decides whether setSelection matches app10
 * classes (for "JSR168") or app20 classes (for "JSR286"), while canSelect accepts constraints from
 * either package. setSelection clears every section before routing a selection to the constraint
 * list and to the matching right-hand section.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.SecC_ConstraintsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.SecC_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.SecC_PortletSection;
import com.ibm.etools.portlet.appedit.presentation.sections.SecC_UserSection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class SecurityPage extends CommonPageForm implements ListenerPage {
	/**
	 * Constructor for SecurityPage.
	 */
	public SecurityPage(Composite composite, int style,
			FormControlInitializer initializer) {
		super(composite, style, PortletAppEditUI._UI_Security, "", initializer);
	}

	private SecC_ConstraintsSection fSecConSection;
	private SecC_DetailsSection fSecDetailsSection;
	private SecC_PortletSection fSecPortletSection;
	private SecC_UserSection fSecUserSection;
	/**
	 * Filled in createClient and compared with "JSR168" and "JSR286" in setSelection, so
	 * setSelection relies on createClient having run first.
	 */
	protected String portletAPIType;

	protected void createClient(final Composite parent) {
		// Read before any section is built, so the API type is already known when a later
		// setSelection call arrives.
		portletAPIType = ((PortletArtifactEdit) getArtifactEdit())
				.getPortletType();
		// The constraint section is created first because the other three builders pass
		// fSecConSection to their initializers as the main section.
		createMainSection(leftColumnComposite);
		createDetailSection(rightColumnComposite);
		createCollectionSection(rightColumnComposite);
		createUserDataSection(rightColumnComposite);
		setMainSection(fSecConSection);
		// These three registrations let the right-hand sections follow the constraint that is
		// picked in the list.
		fSecConSection.addSelectionChangedListener(fSecDetailsSection);
		fSecConSection.addSelectionChangedListener(fSecPortletSection);
		fSecConSection.addSelectionChangedListener(fSecUserSection);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				parent,
				"com.ibm.etools.portlet.portletappedit.securityPDDpage");
	}

	protected void createMainSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);

		fSecConSection = new SecC_ConstraintsSection(parent, 0,
				PortletAppEditUI._UI_Security_Constraints,
				PortletAppEditUI._UI_These_constraints_prescribe_access_policies_for_specific_portlets,
				initializer);

	}

	protected void createDetailSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setMainSection(fSecConSection);

		fSecDetailsSection = new SecC_DetailsSection(parent, 0,
				PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_Description_for_Details_in_Security,
				initializer);


	}

	protected void createCollectionSection(final Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		// The portlet collection section is the only one on this page whose initializer asks for
		// buttons on the right.
		initializer.setButtonsOnRight(true);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);

		initializer.setMainSection(fSecConSection);

		fSecPortletSection = new SecC_PortletSection(parent, 0,
				PortletAppEditUI._UI_Portlet_Collections,
				PortletAppEditUI._UI_Description_for_Portlet_Collections,
				initializer);


	}

	protected void createUserDataSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);

		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setMainSection(fSecConSection);

		fSecUserSection = new SecC_UserSection(parent, 0,
				PortletAppEditUI._UI_User_Data_Constraint,
				PortletAppEditUI._UI_Description_for_User_Data_Constraint,
				initializer);


	}

	/**
	 * Climbs the containment chain from the first selected element and accepts it if it or any
	 * ancestor is a security constraint of the app10 or app20 model. For example, a portlet name
	 * inside a portlet collection inside a constraint returns true after two eContainer steps. A
	 * non-EObject or an empty selection returns false.
	 */
	public boolean canSelect(IStructuredSelection selection) {
		Object selectedObject = selection.getFirstElement();
		if (selectedObject instanceof EObject) {
			EObject obj = (EObject) selectedObject;
			while (obj != null) {
				if (obj instanceof SecurityConstraintType
						|| obj instanceof com.ibm.etools.portal.model.app20.SecurityConstraintType) {
					return true;
				}
				obj = obj.eContainer();
			}
			return false;
		}
		return false;
	}


	/**
	 * Reloads and redraws only the constraint list; the right-hand sections are not refreshed here
	 * directly.
	 */
	public void refresh() {
		if (fSecConSection != null) {
			fSecConSection.setInputFromModel();
			fSecConSection.refresh();
		}

	}


	/**
	 * Disposes each of the four sections that exists before the superclass cleanup runs.
	 */
	public void onDispose() {
		if (fSecConSection != null)
			fSecConSection.dispose();
		if (fSecDetailsSection != null)
			fSecDetailsSection.dispose();
		if (fSecPortletSection != null)
			fSecPortletSection.dispose();
		if (fSecUserSection != null)
			fSecUserSection.dispose();
		super.onDispose();
	}

	/**
	 * Null or empty selections leave the sections as they are, and the reveal flag is not used.
	 */
	public void setSelection(ISelection selection, boolean reveal) {
		if (selection == null || selection.isEmpty()) {
			return;
		}

		if (selection instanceof IStructuredSelection) {
			Object selectedObj = ((IStructuredSelection) selection)
					.getFirstElement();
			// Every section is cleared before routing. A first element that matches none of the
			// branches below, or an API type other than "JSR168" or "JSR286", therefore leaves all
			// four sections with a null selection.
			setNullSelectionToSections();
			if (portletAPIType.equals("JSR168")) {
				if (selectedObj instanceof SecurityConstraintType) {
					fSecConSection.setSelection(selection);

				} else if (selectedObj instanceof PortletNameType) {
					// A portlet name sits two levels below its constraint: its container is the
					// portlet collection, and that collection's container is the constraint. The
					// constraint is selected in the list before the name goes to the collection
					// section; if the name has no container, nothing further is selected.
					EObject portletCollection = ((PortletNameType) selectedObj)
							.eContainer();
					if (portletCollection != null) {
						EObject securityConstraint = portletCollection
								.eContainer();
						fSecConSection
								.setSelection(new StructuredSelection(
										securityConstraint));
						fSecPortletSection.setSelection(selection);
					}
				} else if (selectedObj instanceof DisplayNameType) {
					// Display names and user data constraints sit directly inside the constraint,
					// so one eContainer step gives the list row to select before the right-hand
					// section gets the original selection.
					EObject secCon = ((DisplayNameType) selectedObj)
							.eContainer();
					fSecConSection
							.setSelection(new StructuredSelection(secCon));
					fSecDetailsSection.setSelection(selection);
				} else if (selectedObj instanceof UserDataConstraintType) {
					EObject secCon = ((UserDataConstraintType) selectedObj)
							.eContainer();
					fSecConSection
							.setSelection(new StructuredSelection(secCon));
					fSecUserSection.setSelection(selection);
				}
			} else if (portletAPIType.equals("JSR286")) {
				if (selectedObj instanceof com.ibm.etools.portal.model.app20.SecurityConstraintType) {
					fSecConSection.setSelection(selection);

				} else if (selectedObj instanceof com.ibm.etools.portal.model.app20.PortletNameType) {
					EObject portletCollection = ((com.ibm.etools.portal.model.app20.PortletNameType) selectedObj)
							.eContainer();
					if (portletCollection != null) {
						EObject securityConstraint = portletCollection
								.eContainer();
						fSecConSection
								.setSelection(new StructuredSelection(
										securityConstraint));
						fSecPortletSection.setSelection(selection);
					}
				} else if (selectedObj instanceof com.ibm.etools.portal.model.app20.DisplayNameType) {
					EObject secCon = ((com.ibm.etools.portal.model.app20.DisplayNameType) selectedObj)
							.eContainer();
					fSecConSection
							.setSelection(new StructuredSelection(secCon));
					fSecDetailsSection.setSelection(selection);
				} else if (selectedObj instanceof com.ibm.etools.portal.model.app20.UserDataConstraintType) {
					EObject secCon = ((com.ibm.etools.portal.model.app20.UserDataConstraintType) selectedObj)
							.eContainer();
					fSecConSection
							.setSelection(new StructuredSelection(secCon));
					fSecUserSection.setSelection(selection);
				}
			}
		}

	}

	/**
	 * Passes null to setSelection on each section that has been created, clearing them before
	 * setSelection routes the new selection.
	 */
	private void setNullSelectionToSections() {

		if(fSecConSection!=null)
			fSecConSection.setSelection(null);
		if(fSecDetailsSection!=null)
			fSecDetailsSection.setSelection(null);
		if(fSecPortletSection!=null)
			fSecPortletSection.setSelection(null);
		if(fSecUserSection!=null)
			fSecUserSection.setSelection(null);

	}
	/**
	 * Asks the details and user data sections to remove their listeners; the constraint and
	 * portlet collection sections are not called here.
	 */
	public void removeListeners() {
		if(fSecDetailsSection != null){
			fSecDetailsSection.removeListeners();
		}
		if(fSecUserSection != null){
			fSecUserSection.removeListeners();
		}
	}
}
