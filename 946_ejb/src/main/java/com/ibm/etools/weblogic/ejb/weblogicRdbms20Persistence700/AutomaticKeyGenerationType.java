package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface AutomaticKeyGenerationType extends EObject {}
 */
public interface AutomaticKeyGenerationType extends EObject{

	/**
	 * Holds generator-type as plain text. The String signature does not limit it to the ORACLE,
	 * SQL_SERVER or TABLE values listed on DocumentRoot, so readers must handle any other value.
	 */
	String getGeneratorType();

	/**
	 * Set this together with generator-name, because that name is read as a sequence or as a table
	 * depending on this type.
	 */
	void setGeneratorType(String value);

	/**
	 * Returns the value of the '<em><b>generator-name</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the database sequence (WebLogic GeneratorType) or 
			the database table (TABLE GeneratorType).
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>generator-name</em>' element.
	 * @see #setGeneratorName(String)
	 * 
	 */
	 
	
	String getGeneratorName();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType#getGeneratorName <em>generator-name</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>generator-name</em>' element.
	 * @see #getGeneratorName()
	 * 
	 */
	 
	void setGeneratorName(String value);

	/**
	 * Returns the value of the '<em><b>key-cache-size</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Specifies how many primary key values WebLogic Server will cache 
			for use by the server instance.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>key-cache-size</em>' element.
	 * @see #setKeyCacheSize(String)
	 * 
	 */
	 
	 
	String getKeyCacheSize();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType#getKeyCacheSize <em>key-cache-size</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>key-cache-size</em>' element.
	 * @see #getKeyCacheSize()
	 * 
	 */
	 
	void setKeyCacheSize(String value);
}
