package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.StrutsConfigFilter;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Table of global exceptions in the struts config, listed by their exception type.
 */
public class ExceptionEntrySection extends StrutsconfigEntryTableSection {

	public ExceptionEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}

	/**
	 * Creates an exception through the base class and then sets the given type; a null type leaves
	 * it unset.
	 */
	public EObject externalTriggerOfNewElementCreation(String type) {
		EObject result = super.externalTriggerOfNewElementCreation();
		if (result != null && type != null) {
			((Exception0) result).setType(type);
		}
		return result;
	}

	protected String getAddCommandText() {
		return ResourceHandler.global_exception_add_element;
	}

	/**
	 * No help context id is known for this table.
	 */
	protected String getContextHelp() {
		return null;
	}

	protected String getRemoveCommandText() {
		return ResourceHandler.global_exception_delete_element;
	}

	protected String getSectionHeaderDescription() {
		return ResourceHandler.global_exception_entry_section_description;
	}

	protected String getSectionHeaderTitle() {
		return ResourceHandler.global_exception_page_title;
	}

	protected int getStrutsConfigFilterType() {
		return StrutsConfigFilter.EXCEPTION;
	}

	protected EAttribute getTableDisplayAttribute() {
		return getStrutsconfigPackage().getException0_Type();
	}

	/**
	 * No base name is given for exceptions, so a new one is added with its type unset.
	 */
	protected String getTableElementAttributeBaseValue() {
		return null;
	}

	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getStrutsConfig_GlobalExceptions();
	}

	protected EObject getTableParentElement() {
		return fStrutsConfig;
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		fMOFAFContentProvider.addMetaObject(getStrutsconfigPackage().getException0());
	}

}
