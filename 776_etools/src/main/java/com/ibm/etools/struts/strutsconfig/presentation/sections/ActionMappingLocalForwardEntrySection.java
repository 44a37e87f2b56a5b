package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Table of the forwards of the action mapping selected in the action mapping table of the same sub page.
 */
public class ActionMappingLocalForwardEntrySection extends ForwardEntrySection {

	private ActionMapping fActionMapping = null;

	public ActionMappingLocalForwardEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}

	/** The action mapping whose forwards are listed, or null when none is selected. */
	public Object getInput() {
		return fActionMapping;
	}

	protected String getSectionHeaderDescription() {
		return ResourceHandler.action_mapping_forward_section_description;
	}

	protected String getSectionHeaderTitle() {
		return ResourceHandler.action_mapping_forward_section_title;
	}

	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getActionMapping_Forwards();
	}

	protected EObject getTableParentElement() {
		return fActionMapping;
	}

	/**
	 * Follows the action mapping table: the selected mapping's forwards are shown.
	 */
	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fActionMapping = o instanceof ActionMapping ? (ActionMapping) o : null;
		refresh();
		initializeSelection();
	}

	public void refresh() {
		super.refresh();
		// Nothing can be added while no action mapping is selected.
		setEnabled(fActionMapping != null);
	}

	/**
	 * The whole config file changed: the mapping shown so far belongs to the old one. The table keeps
	 * showing the selected mapping's children, never the config itself.
	 */
	protected void inputChanged(Object input, Object oldInput) {
		if (input != oldInput) {
			fActionMapping = null;
		}
		refresh();
	}
}
