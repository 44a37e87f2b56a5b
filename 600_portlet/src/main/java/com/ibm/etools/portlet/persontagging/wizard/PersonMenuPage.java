/*
 * Wizard page for the basic person menu, showing a name field and an email field inside one group.
 * Each field is bound through synchHelper to its model property. Both property names are listed
 * for validation, so PersonMenuDataModelProvider reports a blank name or email as an error.
 */
package com.ibm.etools.portlet.persontagging.wizard;

import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.peopleawareness.PeopleawarenessPlugin;
import com.ibm.etools.portlet.persontagging.nls.PersonTaggingUI;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class PersonMenuPage extends DataModelWizardPage {
	private Text name, email;
	public PersonMenuPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(PersonTaggingUI._UI_Person_Menu_Page_Title);
		setDescription(PersonTaggingUI._UI_Person_Menu_Page_Description);
		setImageDescriptor(PeopleawarenessPlugin.getDefault().getImageDescriptor("wizban/person_menu_wizban")); //$NON-NLS-1$
	}
	protected String[] getValidationPropertyNames() {
		return new String[] {IPersonMenuDataModelProperties.PERSON_MENU_NAME, IPersonMenuDataModelProperties.PERSON_MENU_EMAIL};
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);
		Composite hcardGroup = null;

		//hcard group
		hcardGroup = UIPartsUtil.createGroup(area,
										3, 3, false,
										PersonTaggingUI._UI_Person_Menu_Page_Hcard_Title);
		// Empty labels spanning all three columns serve as spacer rows between the label and field
		// pairs.
		UIPartsUtil.createLabel(hcardGroup, "", 3); //$NON-NLS-1$
		UIPartsUtil.createLabel(hcardGroup, PersonTaggingUI._UI_Name, 1);
		name = UIPartsUtil.createTextField(hcardGroup, 2);
		synchHelper.synchText(name, IPersonMenuDataModelProperties.PERSON_MENU_NAME, null);
		UIPartsUtil.createLabel(hcardGroup, "", 3); //$NON-NLS-1$
		UIPartsUtil.createLabel(hcardGroup, PersonTaggingUI._UI_Email, 1);
		email = UIPartsUtil.createTextField(hcardGroup, 2);
		synchHelper.synchText(email, IPersonMenuDataModelProperties.PERSON_MENU_EMAIL, null);
		return area;
	}
}
