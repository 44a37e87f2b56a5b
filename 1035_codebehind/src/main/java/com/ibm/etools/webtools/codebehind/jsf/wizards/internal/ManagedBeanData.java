/*
 * Carries the settings for defining or editing a bean tied to one JSP: its name and class, flags
 * for new, edit and managed state, paired old and new managed-bean names and classes, the new
 * scope and description, Javadoc info, doclets, property imports and a JSFJavaBeanData object.
 * Every value is stored and read back through plain accessors with no checks or derived state, so
 * callers must set whatever they later read. The JSP goes to the superclass in the constructor and
 * comes back through getJsp.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanData;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.HtmlEditDomainInvokingDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManagedBeanData extends HtmlEditDomainInvokingDataModel {
	private String fBeanName;

	private String fClassName;

	/**
	 * Starts true, so an instance counts as describing a new bean until setNewBean(false) is
	 * called.
	 */
	private boolean fIsNewBean = true;

	private boolean fIsEdit;

	/**
	 * Starts false and is kept apart from fOldIsManagedBean; nothing here copies one into the
	 * other, so both must be set separately.
	 */
	private boolean fIsManagedBean = false;

	private JavaDocInfo jDocInfo = null;

	/**
	 * Old and new values sit side by side and are never compared here; only the new side has a
	 * scope and a description.
	 */
	private String fOldManagedBeanName, fNewManagedBeanName,
			fOldManagedBeanClass, fNewManagedBeanClass, fNewManagedBeanScope,
			fNewManagedBeanDescription;

	private boolean fOldIsManagedBean;

	/**
	 * Held as an Iterator rather than a collection, so it can be walked only once; the first
	 * reader through getManagedPropertiesList consumes it for every later reader.
	 */
	private Iterator fManagedPropertiesList;
	
	private String[] fExistingManagedBeans;

	/**
	 * Starts as an empty list, so getPropertyImports returns a non-null list until
	 * setPropertyImports stores something else, null included.
	 */
	private List fPropertyImports = new ArrayList();

	/**
	 * Unlike fPropertyImports this starts null, so getDocletList returns null until setDocletList
	 * is called.
	 */
	private List fDocletList = null;

	private JSFJavaBeanData fData;


	public ManagedBeanData(JSP jsp) {
		super(jsp);
	}

	public String getBeanName() {
		return fBeanName;
	}

	public String getClassName() {
		return fClassName;
	}

	public JSFJavaBeanData getData() {
		return fData;
	}

	public List getDocletList() {
		return fDocletList;
	}

	/**
	 * Returns the stored array itself, so element changes made by the caller show up in this
	 * object.
	 */
	public String[] getExistingManagedBeans() {
		return fExistingManagedBeans;
	}

	public JavaDocInfo getJDocInfo() {
		return jDocInfo;
	}

	/**
	 * Casts the page held by the superclass; the constructor hands it the JSP, and the cast would
	 * throw ClassCastException if a different page type came back.
	 */
	public JSP getJsp() {
		return (JSP) getPage();
	}

	public Iterator getManagedPropertiesList() {
		return fManagedPropertiesList;
	}

	public String getNewManagedBeanClass() {
		return fNewManagedBeanClass;
	}

	public String getNewManagedBeanDescription() {
		return fNewManagedBeanDescription;
	}

	public String getNewManagedBeanName() {
		return fNewManagedBeanName;
	}

	public String getNewManagedBeanScope() {
		return fNewManagedBeanScope;
	}

	public String getOldManagedBeanClass() {
		return fOldManagedBeanClass;
	}

	public String getOldManagedBeanName() {
		return fOldManagedBeanName;
	}

	/**
	 * Returns the live list, so callers may add imports to it in place.
	 */
	public List getPropertyImports() {
		return fPropertyImports;
	}

	public boolean isEdit() {
		return fIsEdit;
	}

	public boolean isManagedBean() {
		return fIsManagedBean;
	}

	public boolean isNewBean() {
		return fIsNewBean;
	}

	public boolean isOldIsManagedBean() {
		return fOldIsManagedBean;
	}

	public void setBeanName(String beanName) {
		this.fBeanName = beanName;
	}

	public void setClassName(String className) {
		this.fClassName = className;
	}

	public void setData(JSFJavaBeanData data) {
		this.fData = data;
	}

	public void setDocletList(List docletList) {
		this.fDocletList = docletList;
	}

	public void setEdit(boolean isEdit) {
		this.fIsEdit = isEdit;
	}

	public void setExistingManagedBeans(String[] existingManagedBeans) {
		this.fExistingManagedBeans = existingManagedBeans;
	}

	public void setJDocInfo(JavaDocInfo docInfo) {
		this.jDocInfo = docInfo;
	}
	
	public void setManagedBean(boolean isManagedBean) {
		this.fIsManagedBean = isManagedBean;
	}
	
	public void setManagedPropertiesList(Iterator managedPropertiesList) {
		this.fManagedPropertiesList = managedPropertiesList;
	}
	
	public void setNewBean(boolean isNewBean) {
		this.fIsNewBean = isNewBean;
	}
	
	public void setNewManagedBeanClass(String newManagedBeanClass) {
		this.fNewManagedBeanClass = newManagedBeanClass;
	}
	
	public void setNewManagedBeanDescription(String newManagedDescription) {
		this.fNewManagedBeanDescription = newManagedDescription;
	}
	
	public void setNewManagedBeanName(String newManagedBeanName) {
		this.fNewManagedBeanName = newManagedBeanName;
	}
	
	public void setNewManagedBeanScope(String newManagedScope) {
		this.fNewManagedBeanScope = newManagedScope;
	}
	
	public void setOldIsManagedBean(boolean oldIsManagedBean) {
		this.fOldIsManagedBean = oldIsManagedBean;
	}
	
	public void setOldManagedBeanClass(String oldBeanClass) {
		this.fOldManagedBeanClass = oldBeanClass;
	}
	
	public void setOldManagedBeanName(String oldBeanName) {
		this.fOldManagedBeanName = oldBeanName;
	}
	
	/**
	 * Stores the caller's reference as is; later changes to that list are seen here.
	 */
	public void setPropertyImports(List propertyImports) {
		this.fPropertyImports = propertyImports;
	}

}
