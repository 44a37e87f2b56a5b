package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanData;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.HtmlEditDomainInvokingDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state shared by the JavaBean wizard pages and the command that applies it; fields are
 * plain values set by the pages, with no checks on null or consistency.
 */
public class JSFJavaBeanDataModel extends HtmlEditDomainInvokingDataModel {

	/**
	 * Created by the wizard constructor when it is still null, so pages built from the wizard can
	 * rely on it being set.
	 */
	private JSFJavaBeanData fData;
	
	// Flag if JavaBean is newly created JavaBean it true else false
	private boolean fIsNewBean = true;
	
	// Flag if Edit operation is in progress
	private boolean fIsEdit;

	/**
	 * Name and class typed on the base page; the wizard checks the class name against
	 * java.util.List to choose between the list and object parameter pages.
	 */
	private String fBeanName;
	private String fClassName;
	
	// Flag indicating if the editing JavaBean is ManagedBean or Not 
	private boolean fIsManagedBean = false;

	// JavaDocInfo for the JavaBean
	private JavaDocInfo jDocInfo = null;

	/**
	 * Stays null until a caller sets it, unlike the property import list, so callers must check
	 * for null.
	 */
	private List fDocletList = null;
	private List fManagedPropertiesList;
	
	//TypeData for the JavaBean(Object,List,Map)
	private JavaGenericsUtil.TypeData fTypeData;

	// Information used to update the existing ManagedBeans entries 
	private String fOldManagedBeanName;
	/**
	 * The New fields hold the values entered now, while the Old fields hold what was read from the
	 * page data node when editing began, so both sets can be compared when the entry is updated.
	 */
	private String fNewManagedBeanName;
	private String fOldManagedBeanClass;
	private String fNewManagedBeanClass;
	private String fNewManagedBeanScope;
	private String fNewManagedBeanDescription;
	/**
	 * Set only when editing, from whether the existing Javadoc carries a managed-bean tag.
	 */
	private boolean fOldIsManagedBean;
	/**
	 * The array is kept as passed, so later changes by the caller show through here.
	 */
	private String[] fExistingManagedBeans;

	// List of imports for the managed properties
	private List fPropertyImports = new ArrayList();

	/**
	 * Constructor
	 */
	public JSFJavaBeanDataModel(JSP jsp) {
		super(jsp);
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String getBeanName() {
		return fBeanName;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String getClassName() {
		return fClassName;
	}

	/**
	 * Getter Method
	 * @return the fData
	 */
	public JSFJavaBeanData getData() {
		return fData;
	}

	public List getDocletList() {
		return fDocletList;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String[] getExistingManagedBeans() {
		return fExistingManagedBeans;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public JavaDocInfo getJDocInfo() {
		return jDocInfo;
	}

	public JSP getJsp() {
		// The page given to the constructor is a JSP, so this cast holds as long as only the
		// constructor sets the page.
		return (JSP) getPage();
	}

	public List getManagedPropertiesList() {
		return fManagedPropertiesList;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String getNewManagedBeanClass() {
		return fNewManagedBeanClass;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String getNewManagedBeanDescription() {
		return fNewManagedBeanDescription;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String getNewManagedBeanName() {
		return fNewManagedBeanName;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String getNewManagedBeanScope() {
		return fNewManagedBeanScope;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String getOldManagedBeanClass() {
		return fOldManagedBeanClass;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public String getOldManagedBeanName() {
		return fOldManagedBeanName;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public List getPropertyImports() {
		return fPropertyImports;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public JavaGenericsUtil.TypeData getTypeData() {
		return fTypeData;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public boolean isEdit() {
		return fIsEdit;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public boolean isManagedBean() {
		return fIsManagedBean;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public boolean isNewBean() {
		return fIsNewBean;
	}

	/**
	 * Getter Method;
	 * @return
	 */
	public boolean isOldIsManagedBean() {
		return fOldIsManagedBean;
	}

	/**
	 * Setter Method;
	 * @param string
	 */
	public void setBeanName(String string) {
		fBeanName = string;
	}

	/**
	 * Setter Method;
	 * @param string
	 */
	public void setClassName(String string) {
		fClassName = string;
	}

	/**
	 * Setter Method
	 * @param fData the fData to set
	 */
	public void setData(JSFJavaBeanData fData) {
		this.fData = fData;
	}

	public void setDocletList(List docletList) {
		fDocletList = docletList;
	}

	/**
	 * Setter Method;
	 * @param b
	 */
	public void setEdit(boolean b) {
		fIsEdit = b;
	}

	/**
	 * Setter Method;
	 * @param strings
	 */
	public void setExistingManagedBeans(String[] strings) {
		fExistingManagedBeans = strings;
	}

	/**
	 * Setter Method;
	 * @param docInfo
	 */
	public void setJDocInfo(JavaDocInfo docInfo) {
		this.jDocInfo = docInfo;
	}

	/**
	 * Setter Method;
	 * @param b
	 */
	public void setManagedBean(boolean b) {
		fIsManagedBean = b;
	}

	public void setManagedPropertiesList(List list) {
		fManagedPropertiesList = list;
	}

	/**
	 * Setter Method;
	 * @param b
	 */
	public void setNewBean(boolean b) {
		fIsNewBean = b;
	}

	/**
	 * Setter Method;
	 * @param string
	 */
	public void setNewManagedBeanClass(String string) {
		fNewManagedBeanClass = string;
	}

	/**
	 * Setter Method;
	 * @param description
	 */
	public void setNewManagedBeanDescription(String description) {
		fNewManagedBeanDescription = description;
	}

	/**
	 * Setter Method;
	 * @param string
	 */
	public void setNewManagedBeanName(String string) {
		fNewManagedBeanName = string;
	}

	/**
	 * Setter Method;
	 * @param string
	 */
	public void setNewManagedBeanScope(String string) {
		fNewManagedBeanScope = string;
	}

	/**
	 * Setter Method;
	 * @param b
	 */
	public void setOldIsManagedBean(boolean b) {
		fOldIsManagedBean = b;
	}

	/**
	 * Setter Method;
	 * @param string
	 */
	public void setOldManagedBeanClass(String string) {
		fOldManagedBeanClass = string;
	}

	/**
	 * Setter Method;
	 * @param string
	 */
	public void setOldManagedBeanName(String string) {
		fOldManagedBeanName = string;
	}

	/**
	 * Setter Method;
	 * @param list
	 */
	public void setPropertyImports(List list) {
		// Replaces the default empty list; passing null makes the getter return null.
		fPropertyImports = list;
	}

	/**
	 * Setter Method;
	 * @param data
	 */
	public void setTypeData(JavaGenericsUtil.TypeData data) {
		fTypeData = data;
	}

	
}
