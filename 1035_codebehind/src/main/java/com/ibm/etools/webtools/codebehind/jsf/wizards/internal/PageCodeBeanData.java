/*
 * Holds the state for creating or editing a bean backing one JSP page: bean name and class, flags
 * for new, edit and managed status, old and new managed-bean names and classes with a new scope
 * and description, Javadoc info, a doclet list, property imports and a JSFJavaBeanData object.
 * Each field is read and written only through plain getters and setters, with no validation or
 * computed values, so anything read must first be set by the caller. The constructor passes the
 * JSP to the superclass and getJsp returns it from there.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanData;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.HtmlEditDomainInvokingDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageCodeBeanData extends HtmlEditDomainInvokingDataModel {
	private String fBeanName;

	private String fClassName;

	/**
	 * Defaults to true, so the bean is treated as new unless setNewBean(false) is called.
	 */
	private boolean fIsNewBean = true;

	private boolean fIsEdit;

	/**
	 * Defaults to false and is independent of fOldIsManagedBean; neither is derived from the other
	 * here.
	 */
	private boolean fIsManagedBean = false;

	private JavaDocInfo jDocInfo = null;

	/**
	 * The old and new name and class are kept as separate pairs with no comparison between them;
	 * scope and description are recorded only for the new bean.
	 */
	private String fOldManagedBeanName, fNewManagedBeanName,
			fOldManagedBeanClass, fNewManagedBeanClass, fNewManagedBeanScope,
			fNewManagedBeanDescription;

	private boolean fOldIsManagedBean;

	/**
	 * An Iterator can be traversed only once, so the first caller that walks the value from
	 * getManagedPropertiesList leaves it exhausted for any later caller.
	 */
	private Iterator fManagedPropertiesList;
	
	private String[] fExistingManagedBeans;

	/**
	 * Begins as an empty list, so getPropertyImports never returns null unless setPropertyImports
	 * has stored null.
	 */
	private List fPropertyImports = new ArrayList();

	/**
	 * Begins null, unlike fPropertyImports, so callers of getDocletList must allow for null until
	 * setDocletList runs.
	 */
	private List fDocletList = null;

	private JSFJavaBeanData fData;


	public PageCodeBeanData(JSP jsp) {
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
	 * Hands back the stored array, not a copy, so the caller and this object share its elements.
	 */
	public String[] getExistingManagedBeans() {
		return fExistingManagedBeans;
	}

	public JavaDocInfo getJDocInfo() {
		return jDocInfo;
	}

	/**
	 * Casts the superclass page back to JSP; the constructor supplies a JSP, and any other page
	 * type there would raise ClassCastException.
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
	 * Returns the list itself, so imports can be appended by the caller directly.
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
	 * Keeps the given list reference, so the caller and this object share one list.
	 */
	public void setPropertyImports(List propertyImports) {
		this.fPropertyImports = propertyImports;
	}

}
