/*
 * Configures the shared entry table for the form-bean list of a Struts configuration. The
 * overrides give the table its rows, the config's form beans labelled by name, along with
 * localized command and header texts, a help id and the base value used to name new entries.
 * externalTriggerOfNewElementCreation lets other code create an entry and then set its name
 * directly.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Table section containing the form-bean entries.
 */
public class FormBeanEntrySection extends StrutsconfigEntryTableSection {

    public FormBeanEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}
	
	/**
	 * Creates the entry through the superclass, then replaces its name when baseName is non-null;
	 * with null, the name assigned by the superclass is kept. The cast matches
	 * getTableElementType, which points at the form-bean list.
	 */
	public EObject externalTriggerOfNewElementCreation( String baseName) {
		EObject result = super.externalTriggerOfNewElementCreation();
			if (baseName != null)
				((FormBean) result).setName(baseName);
		return result;
	}


    @Override
    protected String getAddCommandText() {
        return ResourceHandler.form_bean_add_element;
    }

    @Override
	protected String getContextHelp() {
		return "com.ibm.etools.struts.scfe0300"; //$NON-NLS-1$
	}

    @Override
    protected String getRemoveCommandText() {
        return ResourceHandler.form_bean_delete_element;
    }

    @Override
	protected String getSectionHeaderDescription() {
		return ResourceHandler.form_bean_entry_section_description;
	}

    @Override
	protected String getSectionHeaderTitle() {
		return ResourceHandler.form_bean_page_title;
	}

    @Override
    protected int getStrutsConfigFilterType() {
        return 4;
    }

    @Override
    protected EAttribute getTableDisplayAttribute() {
        return getStrutsconfigPackage().getFormBean_Name();
    }

    @Override
	protected String getTableElementAttributeBaseValue() {
		return ResourceHandler.scfe_formbean_base_element_name;
	}

    @Override
    protected EReference getTableElementType() {
        return getStrutsconfigPackage().getStrutsConfig_FormBeans();
    }

    @Override
	protected EObject getTableParentElement() {
		return fStrutsConfig;
	}

}
