package com.ibm.etools.struts.emf.strutsconfig;

import com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage
 */
public interface StrutsconfigFactory extends EFactory {

	/**
	 * 
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	static StrutsconfigFactory eINSTANCE = StrutsconfigFactoryImpl.init();

	/**
	 * 
	 * Returns a new object of class '<em>Action Mapping</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Action Mapping</em>'.
	 */
	ActionMapping createActionMapping();

	/**
	 * 
	 * Returns a new object of class '<em>Controller</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Controller</em>'.
	 */
	Controller createController();

	/**
	 * 
	 * Returns a new object of class '<em>Data Source</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Data Source</em>'.
	 */
	DataSource createDataSource();

	/**
	 * 
	 * Returns a new object of class '<em>Exception</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Exception</em>'.
	 */
	Exception0 createException0();

	/**
	 * 
	 * Returns a new object of class '<em>Form Bean</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Form Bean</em>'.
	 */
	FormBean createFormBean();

	/**
	 * 
	 * Returns a new object of class '<em>Form Property</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Form Property</em>'.
	 */
	FormProperty createFormProperty();

	/**
	 * 
	 * Returns a new object of class '<em>Forward</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Forward</em>'.
	 */
	Forward createForward();

	/**
	 * 
	 * Returns a new object of class '<em>Message Resources</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Message Resources</em>'.
	 */
	MessageResources createMessageResources();

	/**
	 * 
	 * Returns a new object of class '<em>Plugin</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Plugin</em>'.
	 */
	Plugin0 createPlugin0();

	/**
	 * 
	 * Returns a new object of class '<em>Set Property</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Set Property</em>'.
	 */
	SetProperty createSetProperty();

	/**
	 * 
	 * Returns a new object of class '<em>Struts Config</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Struts Config</em>'.
	 */
	StrutsConfig createStrutsConfig();

	/**
	 * 
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 */
	StrutsconfigPackage getStrutsconfigPackage();

}
