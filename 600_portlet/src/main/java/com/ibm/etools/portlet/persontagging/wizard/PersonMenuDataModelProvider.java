/*
 * Data model provider behind the basic person-menu wizard, holding a name and an email. The page
 * binds its text fields to these two properties, and propertySet writes each value back as a
 * string. validate returns an error status for a blank value and null when the value is
 * acceptable, and the page asks it about the names it lists for validation.
 */
package com.ibm.etools.portlet.persontagging.wizard;

import com.ibm.etools.portlet.persontagging.nls.PersonTaggingUI;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

public class PersonMenuDataModelProvider extends AbstractDataModelProvider implements IPersonMenuDataModelProperties {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.peopleawareness"; //$NON-NLS-1$
	private Boolean selection;

	public PersonMenuDataModelProvider() {
		super();
	}

	/*
	 * @see IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Only the two properties the page binds are declared; the capacity of 7 is just an
		// initial size hint.
		Set ret = new HashSet(7);
		ret.add(PERSON_MENU_NAME);
		ret.add(PERSON_MENU_EMAIL);
		return ret;
	}

	/*
	 * @see IDataModelProvider#getValidPropertyDescriptors(java.lang.String)
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		return super.getValidPropertyDescriptors(propertyName);
	}

	/*
	 * @see IDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		return super.getDefaultProperty(propertyName);
	}

	/*
	 * @see IDataModelProvider#propertySet(java.lang.String, java.lang.Object)
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		// Both branches write the value back as a string; any other name is ignored, and true is
		// returned in every case.
		if (PERSON_MENU_NAME.equals(propertyName)){
			model.setStringProperty(PERSON_MENU_NAME, (String) propertyValue);
		} else if (PERSON_MENU_EMAIL.equals(propertyName)){
			model.setStringProperty(PERSON_MENU_EMAIL, (String) propertyValue);
		}
		return true;
	}

	/*
	 * @see IDataModelProvider#isPropertyEnabled(java.lang.String)
	 */
	public boolean isPropertyEnabled(String propertyName) {
		return super.isPropertyEnabled(propertyName);
	}

	/*
	 * @see IDataModelProvider#validate(java.lang.String)
	 */
	public IStatus validate(String propertyName) {
		// A null status means the property passed, and only the two declared names are checked. A
		// value that is null or only whitespace gets an ERROR status with the plugin id and code
		// -1; for example, "  " trims to length 0.
		IStatus status = null;
		if (PERSON_MENU_NAME.equals(propertyName)) {
			String name = getStringProperty(propertyName);
			if (name == null || name.trim().length() < 1){
				return new Status(IStatus.ERROR, PLUGIN_ID, -1, PersonTaggingUI._UI_Person_Menu_Name_Error, null);
			}
		} else if (PERSON_MENU_EMAIL.equals(propertyName)) {
			String email = getStringProperty(propertyName);
			if (email == null || email.trim().length() < 1){
				return new Status(IStatus.ERROR, PLUGIN_ID, -1, PersonTaggingUI._UI_Person_Menu_Email_Error, null);
			}
		}
		return status;
	}

}
