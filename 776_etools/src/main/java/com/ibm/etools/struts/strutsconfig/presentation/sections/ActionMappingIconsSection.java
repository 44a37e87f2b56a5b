package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigIconsSection;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Small and large icon editor for the selected action mapping.
 */
public class ActionMappingIconsSection extends StrutsconfigIconsSection {
	private ActionMapping fActionMapping = null;

	public ActionMappingIconsSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.Icons__UI_);
		setDescription(ResourceHandler.action_mapping_icons_section_description);
	}

	/**
	 * Icon size 0 selects the small icon; any other value selects the large one.
	 */
	protected EStructuralFeature getFeature(int iconSize) {
		if (iconSize == 0) {
			return getStrutsconfigPackage().getDisplayableSetPropertyContainer_SmallIcon();
		}
		return getStrutsconfigPackage().getDisplayableSetPropertyContainer_LargeIcon();
	}

	/**
	 * No help context id is known for this section.
	 */
	protected String getHelpCode() {
		return null;
	}

	/**
	 * Assumes an element is selected; refresh disables the section when none is.
	 */
	protected String getIconName(int iconSize) {
		if (iconSize == 0) {
			return fActionMapping.getSmallIcon();
		}
		return fActionMapping.getLargeIcon();
	}

	protected Object getOwner() {
		return fActionMapping;
	}

	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fActionMapping = o != null ? (ActionMapping) o : null;
		refresh();
	}

	public void refresh() {
		// fLargeIconName is null until the client area exists; before that, refresh does nothing.
		if (fLargeIconName != null) {
			setEnabled(fActionMapping != null);
			super.refresh();
		}
	}

	/**
	 * No help context id is known for this section, so none is attached.
	 */
	protected void setHelp(Composite comp) {
		// no help context id
	}
}
