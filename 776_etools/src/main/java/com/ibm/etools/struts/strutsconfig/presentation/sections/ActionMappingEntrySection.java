/*
 * Shows the struts config's action mappings in an editable table built by the inherited
 * entry-table section, and supplies that section's labels, help id, filter type, display attribute
 * and parent element through its overrides. createClient first lets the superclass build the table
 * and its cell editors, then attaches focus listeners that rewrite the selected mapping's path so
 * that it begins with '/'. externalTriggerOfNewElementCreation lets outside code create a mapping
 * with a preset path.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

public class ActionMappingEntrySection extends StrutsconfigEntryTableSection {

	public ActionMappingEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}
	protected Composite createClient(Composite c) {
		Composite result = super.createClient(c);
		
		// Make sure an edited action path always starts with '/'
		CellEditor[] cellEditors = fTableViewer.getCellEditors();
		// Each cell editor gets the same listener, so leaving any column normalizes the path of
		// the first selected mapping.
		for (int i = 0; i < cellEditors.length; i++) {
			Control currentControl = cellEditors[i].getControl();
			currentControl.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					TableItem[] items = fTable.getSelection();
					if (items.length > 0) {
						TableItem item = items[0];
						ActionMapping am = (ActionMapping)item.getData();
						// An unset path is left unset. A set path "login" becomes "/login", and a
						// set path that is null or empty becomes "/".
						if (am.isSetPath()) {
							String path = am.getPath();
							if (path != null && path.length() > 0) {
								if (path.charAt(0) != (char)'/') {
									path = (char)'/' + path;
									am.setPath(path);
								}
							} else {
								path = "/";
								am.setPath(path);
							}
						}
					}
				}
			});
		}
		
		return result;
	}
	
	public EObject externalTriggerOfNewElementCreation(String path) {
		// The no-argument superclass call creates the element. The cast below relies on it being
		// an ActionMapping, and a null path keeps whatever path the new element already has.
		EObject result = super.externalTriggerOfNewElementCreation();
		if (path != null) {
			((ActionMapping)result).setPath(path);
		}
		return result;
	}
	
	protected String getAddCommandText() {
		return ResourceHandler.action_mapping_add_element;
	}
	protected String getContextHelp() {
		return "com.ibm.etools.struts.scfe0100";
	}
	protected String getRemoveCommandText() {
		return ResourceHandler.action_mapping_delete_element;
	}
	protected String getSectionHeaderDescription() {
		return ResourceHandler.action_mapping_entry_section_description;
	}
	protected String getSectionHeaderTitle() {
		return ResourceHandler.action_mapping_page_title;
	}
	protected int getStrutsConfigFilterType() {
		return 1;
	}
	protected EAttribute getTableDisplayAttribute() {
		return getStrutsconfigPackage().getActionMapping_Path();
	}
	protected String getTableElementAttributeBaseValue() {
		return ResourceHandler.scfe_action_base_element_name;
	}
	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getStrutsConfig_ActionMappings();
	}
	protected EObject getTableParentElement() {
		return fStrutsConfig;
	}
}
