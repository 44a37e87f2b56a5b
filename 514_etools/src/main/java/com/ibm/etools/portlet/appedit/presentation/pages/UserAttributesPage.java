/*
 * Builds the user attributes page: a user attribute list on the left whose selection changes feed
 * a details section on the right. The portlet type is read from the artifact edit in createClient.
 * It chooses whether setSelection matches app10 classes (for "JSR168") or app20 classes (for
 * "JSR286"), while canSelect accepts user attributes from either package. refresh reloads only the
 * list, and removeListeners reaches only the details section.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.Usr_AttrSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Usr_DetailsSection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class UserAttributesPage extends CommonPageForm implements
		ListenerPage {
	/**
	 * Constructor for UserAttributes.
	 */
	public UserAttributesPage(Composite composite, int style,
			FormControlInitializer initializer) {
		super(composite, style, PortletAppEditUI._UI_User_Attributes, "",
				initializer);
	}

	private Usr_DetailsSection fDetailsSection;
	private Usr_AttrSection fUserAttrSection;
	/**
	 * Set in createClient; setSelection calls equals on it, so it must not run before
	 * createClient. Any value other than "JSR168" or "JSR286" makes setSelection do nothing.
	 */
	private String portletType;

	protected void createClient(final Composite parent) {
		portletType = ((PortletArtifactEdit) getArtifactEdit())
				.getPortletType();
		// The list section is created first because createDetailSection passes fUserAttrSection to
		// its initializer as the main section.
		createMainSection(leftColumnComposite);
		createDetailSection(rightColumnComposite);
		setMainSection(fUserAttrSection);
		// Registers the details section for selection changes on the attribute list.
		fUserAttrSection.addSelectionChangedListener(fDetailsSection);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				parent,
				"com.ibm.etools.portlet.portletappedit.attributesPDDpage");
	}

	protected void createMainSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		fUserAttrSection = new Usr_AttrSection(parent, 0,
				PortletAppEditUI._UI_User_Attributes,
				PortletAppEditUI._UI_Description_for_User_attributes_in_User_Attributes,
				initializer);

	}

	protected void createDetailSection(Composite parent) {
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setCollapsable(false);
		initializer.setHasSeparator(true);
		initializer.setMainSection(fUserAttrSection);

		fDetailsSection = new Usr_DetailsSection(parent, 0,
				PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_Description_for_Details_in_User_Attributes,
				initializer);


	}

	/**
	 * Accepts the selection if its first element, or any EMF container above it, is a user
	 * attribute of either model version. For example, a description whose container is a user
	 * attribute returns true after one eContainer step. A non-EObject or an empty selection
	 * returns false.
	 */
	public boolean canSelect(IStructuredSelection selection) {
		Object selectedObject = selection.getFirstElement();
		if (selectedObject instanceof EObject) {
			EObject obj = (EObject) selectedObject;
			while (obj != null) {
				if (obj instanceof UserAttributeType
						|| obj instanceof com.ibm.etools.portal.model.app20.UserAttributeType) {
					return true;
				}
				obj = obj.eContainer();
			}
			return false;
		}
		return false;
	}

	/**
	 * Only the attribute list is reloaded from the model and redrawn; the details section is not
	 * refreshed here.
	 */
	public void refresh() {
		if (fUserAttrSection != null) {
			fUserAttrSection.setInputFromModel();
			fUserAttrSection.refresh();
		}

	}

	/**
	 * Disposes each section that was created, then runs the superclass cleanup.
	 */
	public void onDispose() {
		if (fUserAttrSection != null)
			fUserAttrSection.dispose();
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
		if (portletType.equals("JSR168")) {
			if (selectedObj instanceof UserAttributeType) {
				if (fUserAttrSection != null) {
					fUserAttrSection.setSelection(selection);
				}
			} else if (selectedObj instanceof DescriptionType) {
				// The description's container is selected in the list first, and then the
				// description itself goes to the details section.
				EObject portlet = ((EObject) selectedObj).eContainer();
				fUserAttrSection.setSelection(new StructuredSelection(portlet));
				fDetailsSection.setSelection(selection);

			}
		} else if (portletType.equals("JSR286")) {
			// Same routing as the JSR168 branch, using the app20 model classes.
			if (selectedObj instanceof com.ibm.etools.portal.model.app20.UserAttributeType) {
				if (fUserAttrSection != null) {
					fUserAttrSection.setSelection(selection);
				}
			} else if (selectedObj instanceof com.ibm.etools.portal.model.app20.DescriptionType) {
				EObject portlet = ((EObject) selectedObj).eContainer();
				fUserAttrSection.setSelection(new StructuredSelection(portlet));
				fDetailsSection.setSelection(selection);

			}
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
