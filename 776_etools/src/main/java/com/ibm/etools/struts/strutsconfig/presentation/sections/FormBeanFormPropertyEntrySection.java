package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.StrutsConfigFilter;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsConfigAttributeChangedListener;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.TypeAttributeChanged;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Table of the form properties of the dyna form bean selected in the dyna form bean table of the
 * same sub page. It also hears of form bean type edits, since a bean that stops being a dyna form
 * bean has no form properties to list.
 */
public class FormBeanFormPropertyEntrySection extends StrutsconfigEntryTableSection implements
		IStrutsConfigAttributeChangedListener {

	private FormBean fFormBean = null;

	public FormBeanFormPropertyEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}

	protected String getAddCommandText() {
		return ResourceHandler.form_property_add_element;
	}

	/**
	 * No help context id is known for this table.
	 */
	protected String getContextHelp() {
		return null;
	}

	/** The form bean whose properties are listed, or null when none is selected. */
	public Object getInput() {
		return fFormBean;
	}

	protected String getRemoveCommandText() {
		return ResourceHandler.form_property_delete_element;
	}

	protected String getSectionHeaderDescription() {
		return ResourceHandler.form_bean_property_section_description;
	}

	protected String getSectionHeaderTitle() {
		return ResourceHandler.form_bean_property_section_title;
	}

	protected int getStrutsConfigFilterType() {
		return StrutsConfigFilter.FORM_PROPERTY;
	}

	protected EAttribute getTableDisplayAttribute() {
		return getStrutsconfigPackage().getFormProperty_Name();
	}

	protected String getTableElementAttributeBaseValue() {
		return ResourceHandler.scfe_formproperty_base_element_name;
	}

	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getFormBean_FormProperties();
	}

	protected EObject getTableParentElement() {
		return fFormBean;
	}

	/**
	 * The type of the form bean shown here was edited: when it is no longer a dyna form bean (as
	 * the dyna form bean table filters them), its properties are no longer listed.
	 */
	public void handleAttributeChangedEvent(TypeAttributeChanged event) {
		if (fFormBean != null && event.getFormBean() == fFormBean
				&& !new StrutsConfigFilter(StrutsConfigFilter.DYNA_FORM_BEAN).select(null, null, fFormBean)) {
			fFormBean = null;
		}
		refresh();
	}

	/**
	 * Follows the dyna form bean table: the selected bean's form properties are shown.
	 */
	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fFormBean = o instanceof FormBean ? (FormBean) o : null;
		refresh();
		initializeSelection();
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		fMOFAFContentProvider.addMetaObject(getStrutsconfigPackage().getFormProperty());
	}

	/**
	 * The whole config file changed: the bean shown so far belongs to the old one. The table keeps
	 * showing the selected bean's properties, never the config itself.
	 */
	protected void inputChanged(Object input, Object oldInput) {
		if (input != oldInput) {
			fFormBean = null;
		}
		refresh();
	}

	public void refresh() {
		super.refresh();
		// Nothing can be added while no form bean is selected.
		setEnabled(fFormBean != null);
	}
}
