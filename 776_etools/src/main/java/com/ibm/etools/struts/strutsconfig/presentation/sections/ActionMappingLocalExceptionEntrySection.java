package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Table of the exceptions of the action mapping selected in the action mapping table of the same sub page.
 */
public class ActionMappingLocalExceptionEntrySection extends ExceptionEntrySection {

	private ActionMapping fActionMapping = null;

	public ActionMappingLocalExceptionEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}

	/** The action mapping whose exceptions are listed, or null when none is selected. */
	public Object getInput() {
		return fActionMapping;
	}

	protected String getSectionHeaderDescription() {
		return ResourceHandler.action_mapping_exception_section_description;
	}

	protected String getSectionHeaderTitle() {
		return ResourceHandler.action_mapping_exception_section_title;
	}

	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getActionMapping_Exceptions();
	}

	protected EObject getTableParentElement() {
		return fActionMapping;
	}

	/**
	 * Follows the action mapping table: the selected mapping's exceptions are shown.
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
