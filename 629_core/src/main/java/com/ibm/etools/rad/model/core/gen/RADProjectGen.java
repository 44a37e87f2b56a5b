package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.ProjectStore;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;

public interface  RADProjectGen extends RADBase
{
	static String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * @generated This field/method will be replaced during code generation 
 * @return ModelPackage The ePackage
 */
	ModelPackage ePackageModel();
/**
 * @generated This field/method will be replaced during code generation 
 * @return EClass The eClass
 */
	EClass eClassRADProject();
/**
 * Returns the value of '<em><b>Project name</b></em>' attribute.
 */
	String getProjectName();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADProject#getProjectName <em>Project name</em>}' attribute.
 */
	void setProjectName(String value);

	void unsetProjectName();
	boolean isSetProjectName();
/**
 * Returns the value of '<em><b>Description</b></em>' attribute.
 */
	String getDescription();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADProject#getDescription <em>Description</em>}' attribute.
 */
	void setDescription(String value);

	void unsetDescription();
	boolean isSetDescription();
/**
 * Returns the value of '<em><b>Owner</b></em>' attribute.
 */
	String getOwner();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADProject#getOwner <em>Owner</em>}' attribute.
 */
	void setOwner(String value);

	void unsetOwner();
	boolean isSetOwner();
/**
 * Returns the value of '<em><b>Creation date</b></em>' attribute.
 */
	String getCreationDate();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADProject#getCreationDate <em>Creation date</em>}' attribute.
 */
	void setCreationDate(String value);

	void unsetCreationDate();
	boolean isSetCreationDate();
/**
 * Returns the value of '<em><b>Last update</b></em>' attribute.
 */
	String getLastUpdate();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADProject#getLastUpdate <em>Last update</em>}' attribute.
 */
	void setLastUpdate(String value);

	void unsetLastUpdate();
	boolean isSetLastUpdate();
/**
 * Returns the value of '<em><b>Project store</b></em>' reference.
 */
	ProjectStore getProjectStore();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADProject#getProjectStore <em>Project store</em>}' reference.
 */
	void setProjectStore(ProjectStore value);

	void unsetProjectStore();
	boolean isSetProjectStore();
/**
 * Returns the value of '<em><b>Application</b></em>' reference.
 */
	RADComponent getApplication();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADProject#getApplication <em>Application</em>}' reference.
 */
	void setApplication(RADComponent value);

	void unsetApplication();
	boolean isSetApplication();
/**
 * Returns the value of '<em><b>Data sources</b></em>' composite list.
 */
	EList getDataSources();
}
