package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigIconsSection;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Small and large icon editor for the selected form bean.
 */
public class FormBeanIconsSection extends StrutsconfigIconsSection {
	private FormBean fFormBean = null;

	public FormBeanIconsSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.Icons__UI_);
		setDescription(ResourceHandler.form_bean_icons_section_description);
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
			return fFormBean.getSmallIcon();
		}
		return fFormBean.getLargeIcon();
	}

	protected Object getOwner() {
		return fFormBean;
	}

	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fFormBean = o != null ? (FormBean) o : null;
		refresh();
	}

	public void refresh() {
		// fLargeIconName is null until the client area exists; before that, refresh does nothing.
		if (fLargeIconName != null) {
			setEnabled(fFormBean != null);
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
