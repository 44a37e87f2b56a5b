/*
 * Data model provider behind the person-menu extension wizard; one of its seven properties is the
 * PersonMenuUtil that holds the document being edited. When the default action id is requested, it
 * scans that document for SPAN elements of class action-id, keeps their texts in actionIdList, and
 * proposes the first free id of the form action_N. Validation of the action id checks against that
 * same list, so the default must be computed before the id is validated. Other checks reject blank
 * label, show-if and action values, and an action whose parentheses do not end in an accepted
 * argument form.
 */
package com.ibm.etools.portlet.persontagging.wizard;

import com.ibm.etools.portlet.persontagging.internal.utils.PersonMenuUtil;
import com.ibm.etools.portlet.persontagging.nls.PersonTaggingUI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.internal.emf.utilities.DOMUtilities;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PersonMenuExtensionDataModelProvider extends AbstractDataModelProvider implements IPersonMenuDataModelProperties {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.peopleawareness"; //$NON-NLS-1$
	/**
	 * Prefix of generated ids; existing ids count toward numbering only when they start with it.
	 */
	private static final String ACTION_ID = "action_";
    /**
     * Filled by getDefaultProperty and read by validate; it stays null until the default action id
     * has been requested.
     */
    private List<String> actionIdList;
    /**
     * Argument placeholder an action may end with, accepted by validateURL alongside an empty
     * "()".
     */
    private static final String parameter = "(@@@ARGS@@@)";
    
	public PersonMenuExtensionDataModelProvider() {
		super();
	}

	/*
	 * @see IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Seven names are added, including the util object; the capacity of 6 is only an initial
		// size hint.
		Set ret = new HashSet(6);
		ret.add(PERSON_MENU_ACTION_ID);
		ret.add(PERSON_MENU_ACTION_IMPL);
		ret.add(PERSON_MENU_LABEL);
		ret.add(PERSON_MENU_DESCRIPTION);
		ret.add(PERSON_MENU_ACTION_SHOW_IF);
		ret.add(PERSON_MENU_ACTION_URL);
		ret.add(PERSON_WIZARD_UTIL);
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
		// The util must already be set in the model under PERSON_WIZARD_UTIL, because it is used
		// here without a null check. The id list is rebuilt on each call, so the proposal reflects
		// the document at that moment.
		if (PERSON_MENU_ACTION_ID.equals(propertyName)) {
			PersonMenuUtil util = (PersonMenuUtil) model.getProperty(PERSON_WIZARD_UTIL);
			actionIdList = getactionIdList(util);
			return generateActionId();
		}
		return super.getDefaultProperty(propertyName);
	}

	/*
	 * @see IDataModelProvider#propertySet(java.lang.String, java.lang.Object)
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		// Only the id, action and label are written back here; other names fall through, and true
		// is returned for every name.
		if (PERSON_MENU_ACTION_ID.equals(propertyName)){
			model.setStringProperty(PERSON_MENU_ACTION_ID, (String) propertyValue);
		} else if (PERSON_MENU_ACTION_URL.equals(propertyName)) {
			model.setStringProperty(PERSON_MENU_ACTION_URL, (String) propertyValue);
		} else if (PERSON_MENU_LABEL.equals(propertyName)) {
			model.setStringProperty(PERSON_MENU_LABEL, (String) propertyValue);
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
		// A null status means the property passed.
		IStatus status = null;
		if (PERSON_MENU_ACTION_ID.equals(propertyName)) {
			String id = getStringProperty(propertyName);
			if (id == null || id.trim().length() < 1){
				return new Status(IStatus.ERROR, PLUGIN_ID, -1, PersonTaggingUI._UI_Person_Menu_Extension_ActionId_Error, null);
			}
			// The trimmed id is compared with ids already in the document, so typing an existing
			// id such as action_0 is rejected even though it is non-blank.
			String ActionId = id.trim();
			if (!isEmpty(id) && !isEmpty(ActionId) && actionIdList.contains(ActionId)){
				return new Status(IStatus.ERROR, PLUGIN_ID, -1, PersonTaggingUI._UI_Person_Menu_Extension_ActionId_Error_0, null);
			}
		} else if (PERSON_MENU_LABEL.equals(propertyName)) {
			String label = getStringProperty(propertyName);
			if (label == null || label.trim().length() < 1){
				return new Status(IStatus.ERROR, PLUGIN_ID, -1, PersonTaggingUI._UI_Person_Menu_Extension_Label_Error, null);
			}
		}  else if (PERSON_MENU_ACTION_SHOW_IF.equals(propertyName)) {
			String label = getStringProperty(propertyName);
			if (label == null || label.trim().length() < 1){
				return new Status(IStatus.ERROR, PLUGIN_ID, -1, PersonTaggingUI._UI_Person_Menu_Extension_Action_Show_If_Error, null);
			}
		} else if (PERSON_MENU_ACTION_URL.equals(propertyName)) {
			String action = getStringProperty(propertyName);
			if (action == null || action.trim().length() < 1){
				return new Status(IStatus.ERROR, PLUGIN_ID, -1, PersonTaggingUI._UI_Person_Menu_Extension_Action_Error, null);
			}
			// A non-blank action is then checked for its argument form.
			if (!validateURL(action)){
				return new Status(IStatus.ERROR, PLUGIN_ID, -1, PersonTaggingUI._UI_PME_Action_Validation_Error, null);
			}
		}
		return status;
	}

	 // An action containing parentheses must end with the argument placeholder or "()"
	 private boolean validateURL(String action){
		 // Null or empty passes here because validate rejects blank actions before calling this. A
		 // parenthesis triggers the end check only when found past index 0: doIt(x) fails, while
		 // doIt(), doIt(@@@ARGS@@@) and doIt all pass.
		 if (action != null && action.length() > 0){
			 if (action.indexOf("(") > 0 || action.indexOf(")") > 0){
				 if (action.endsWith(parameter) || action.endsWith("()")){
					 return true;
				 } else {
					 return false;
				 }
			 }
		 }
		 return true;
	 }
	/**
	 * Collects the text of every SPAN element whose class attribute equals action-id, ignoring
	 * case, across the whole document from the util's DOM model. A null document yields an empty
	 * list.
	 */
	private List<String> getactionIdList(PersonMenuUtil util) {
		List<String> actionIdList = new ArrayList();
        Document document = util.getIDOMModel().getDocument();
        if (document != null) {
	        NodeList nodeList = document.getElementsByTagName("SPAN");
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) node;
                    if (e.hasAttribute("class") && e.getAttribute("class").equalsIgnoreCase("action-id")) {
                        actionIdList.add(DOMUtilities.getChildText(e));
                    }
                }
            }
	        return actionIdList;
        } else {
        	return actionIdList;
        }
	}

	/**
	 * Counts upward from 0 and returns the first action_i not in use, so with action_0 and
	 * action_2 present it returns action_1. Ids without the action_ prefix are ignored, and the
	 * loop ends because the list is finite.
	 */
	private String generateActionId() {
		List<String> actionIdStrings = new ArrayList();
		for (String string: actionIdList)
			if (string.startsWith(ACTION_ID))
				actionIdStrings.add(string);
			
		String actionIdString = ACTION_ID;
		boolean found = false;
		int i = 0;

		while (!found) {
			if(!actionIdStrings.contains(ACTION_ID + i)){
				actionIdString = ACTION_ID + i;
				found = true;
			}
			i++;
		}
		return actionIdString;
	}	
	/**
	 * Called here only with strings already known to be non-null, since the length is read before
	 * the null test.
	 */
	private boolean isEmpty(String s) {
		if (s.length() < 1 || s == null)
			return true;
		else
			return false;
	}
}
