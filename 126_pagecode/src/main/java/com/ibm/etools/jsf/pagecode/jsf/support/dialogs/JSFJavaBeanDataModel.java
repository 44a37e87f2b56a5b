/*
 * Holds the state of a dialog that creates or edits a Java bean for a JSF page, as a plain set of
 * fields with getters and setters and no logic of its own. The constructor hands the JSP to the
 * superclass, and getJsp casts it back. Separate fields keep the bean's earlier managed-bean name,
 * class and flag apart from the new name, class, scope and description. Nothing here copies one
 * set into the other, so callers fill and compare both.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.HtmlEditDomainInvokingDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;

import java.util.ArrayList;
import java.util.List;

public class JSFJavaBeanDataModel extends HtmlEditDomainInvokingDataModel {	
	private JavaGenericsUtil.TypeData fTypeData;
	private String fBeanName;
	private String fClassName;
	/**
	 * A fresh model counts as a new bean, not an edit, until setNewBean(false) or setEdit(true) is
	 * called.
	 */
	private boolean fIsNewBean = true;
	private boolean fIsEdit;
	private boolean fIsManagedBean = false;
	private JavaDocInfo jDocInfo = null;
	/**
	 * The old-value fields start null or false and are only filled by their setters.
	 */
	private String fOldManagedBeanName;
	private String fNewManagedBeanName;
	private String fOldManagedBeanClass;
	private String fNewManagedBeanClass;
	private String fNewManagedBeanScope;
	private String fNewManagedBeanDescription;
	private boolean fOldIsManagedBean;
	/**
	 * Starts null, like fDocletList, so readers must check for null until a list is set.
	 */
	private List fManagedPropertiesList;
	
	private String [] fExistingManagedBeans;
	/**
	 * This is the only list that starts empty rather than null, so callers can add imports without
	 * setting a list first.
	 */
	private List fPropertyImports = new ArrayList();
	private List fDocletList = null;
	private JSFJavaBeanData fData;
	
	public JSFJavaBeanDataModel(JSP jsp) {
		super(jsp);
	}
	
	/**
	 * Casts getPage(), so it throws ClassCastException if the superclass holds a page that is not
	 * a JSP.
	 */
	public JSP getJsp() {
		return (JSP)getPage();			
	}	
	public String getBeanName() {
		return fBeanName;
	}

	public void setBeanName(String beanName) {
		fBeanName = beanName;
	}

	public String getClassName() {
		return fClassName;
	}
	
	public void setClassName(String className) {
		fClassName = className;
	}

	public boolean isEdit() {
		return fIsEdit;
	}
	
	public void setEdit(boolean isEdit) {
		fIsEdit = isEdit;
	}
	
	public boolean isManagedBean() {
		return fIsManagedBean;
	}
	
	public void setManagedBean(boolean isManagedBean) {
		fIsManagedBean = isManagedBean;
	}
	
	public boolean isNewBean() {
		return fIsNewBean;
	}
	
	public void setNewBean(boolean isNewBean) {
		fIsNewBean = isNewBean;
	}

	public JavaDocInfo getJDocInfo() {
		return jDocInfo;
	}
	public void setJDocInfo(JavaDocInfo docInfo) {
		jDocInfo = docInfo;
	}
	
	public String getOldManagedBeanClass() {
		return fOldManagedBeanClass;
	}

	public void setOldManagedBeanClass(String oldBeanClass) {
		fOldManagedBeanClass = oldBeanClass;
	}

	public String getOldManagedBeanName() {
		return fOldManagedBeanName;
	}

	public void setOldManagedBeanName(String oldBeanName) {
		fOldManagedBeanName = oldBeanName;
	}

	public boolean isOldIsManagedBean() {
		return fOldIsManagedBean;
	}
	
	public void setOldIsManagedBean(boolean oldIsManagedBean) {
		fOldIsManagedBean = oldIsManagedBean;
	}
	
	public String getNewManagedBeanClass() {
		return fNewManagedBeanClass;
	}
	
	public void setNewManagedBeanClass(String newManagedBeanClass) {
		this.fNewManagedBeanClass = newManagedBeanClass;
	}
	
	public String getNewManagedBeanName() {
		return fNewManagedBeanName;
	}
	
	public void setNewManagedBeanName(String newManagedBeanName) {
		this.fNewManagedBeanName = newManagedBeanName;
	}

	public String getNewManagedBeanDescription() {
		return fNewManagedBeanDescription;
	}
	
	public void setNewManagedBeanDescription(String newManagedDescription) {
		this.fNewManagedBeanDescription = newManagedDescription;
	}
	
	public String getNewManagedBeanScope() {
		return fNewManagedBeanScope;
	}
	
	public void setNewManagedBeanScope(String newManagedScope) {
		this.fNewManagedBeanScope = newManagedScope;
	}

	public String[] getExistingManagedBeans() {
		return fExistingManagedBeans;
	}
	
	/**
	 * Stores the caller's array without copying it, so later changes to that array show through
	 * getExistingManagedBeans.
	 */
	public void setExistingManagedBeans(String[] existingManagedBeans) {
		this.fExistingManagedBeans = existingManagedBeans;
	}
	
	public List getManagedPropertiesList() {
		return fManagedPropertiesList;
	}
	
	/**
	 * Keeps the caller's list reference, so edits made through either side are shared.
	 */
	public void setManagedPropertiesList(List managedPropertiesList) {
		this.fManagedPropertiesList = managedPropertiesList;
	}
	
	public JSFJavaBeanData getData() {
		return fData;
	}
	
	public void setData(JSFJavaBeanData data) {
		fData = data;
	}

	public List getPropertyImports() {
		return fPropertyImports;
	}
	public void setPropertyImports(List propertyImports) {
		// Passing null here replaces the default empty list, and getPropertyImports then returns
		// null.
		this.fPropertyImports = propertyImports;
	}
	
	public List getDocletList() {
		return fDocletList;
	}
	public void setDocletList(List docletList) {
		this.fDocletList = docletList;
	}
	public JavaGenericsUtil.TypeData getTypeData() {
		return fTypeData;
	}
	public void setTypeData(JavaGenericsUtil.TypeData typeData) {
		this.fTypeData = typeData;
	}
}
