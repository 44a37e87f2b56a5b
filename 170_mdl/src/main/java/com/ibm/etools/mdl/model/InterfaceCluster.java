package com.ibm.etools.mdl.model;

import java.util.Hashtable;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Interface Cluster</b></em>'.
 */
public interface InterfaceCluster extends InterfaceFlow {
	/**
	 * Returns the value of the '<em><b>Pattern Name</b></em>' attribute.
	 */
	String getPatternName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#getPatternName <em>Pattern Name</em>}' attribute.
	 * @param value the new value of the '<em>Pattern Name</em>' attribute.
	 */
	void setPatternName(String value);

	/**
	 * Returns the value of the '<em><b>Pattern</b></em>' attribute.
	 */
	boolean isPattern();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#isPattern <em>Pattern</em>}' attribute.
	 * @param value the new value of the '<em>Pattern</em>' attribute.
	 */
	void setPattern(boolean value);

	/**
	 * Returns the value of the '<em><b>Logic Package Name</b></em>' attribute.
	 */
	String getLogicPackageName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#getLogicPackageName <em>Logic Package Name</em>}' attribute.
	 * @param value the new value of the '<em>Logic Package Name</em>' attribute.
	 */
	void setLogicPackageName(String value);

	/**
	 * Returns the value of the '<em><b>Sub Patterns</b></em>' attribute.
	 */
	int getSubPatterns();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#getSubPatterns <em>Sub Patterns</em>}' attribute.
	 * @param value the new value of the '<em>Sub Patterns</em>' attribute.
	 */
	void setSubPatterns(int value);

	/**
	 * Returns the value of the '<em><b>Data Package Name</b></em>' attribute.
	 */
	String getDataPackageName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#getDataPackageName <em>Data Package Name</em>}' attribute.
	 * @param value the new value of the '<em>Data Package Name</em>' attribute.
	 */
	void setDataPackageName(String value);

	/**
	 * Returns the value of the '<em><b>Project Name</b></em>' attribute.
	 */
	String getProjectName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#getProjectName <em>Project Name</em>}' attribute.
	 * @param value the new value of the '<em>Project Name</em>' attribute.
	 */
	void setProjectName(String value);

	/**
	 * Returns the value of the '<em><b>Technology Name</b></em>' attribute.
	 */
	String getTechnologyName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#getTechnologyName <em>Technology Name</em>}' attribute.
	 * @param value the new value of the '<em>Technology Name</em>' attribute.
	 */
	void setTechnologyName(String value);

	/**
	 * Returns the value of the '<em><b>Colors</b></em>' attribute.
	 */
	Hashtable getColors();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#getColors <em>Colors</em>}' attribute.
	 * @param value the new value of the '<em>Colors</em>' attribute.
	 */
	void setColors(Hashtable value);

	/**
	 * Returns the value of the '<em><b>Interface Units</b></em>' reference list.
	 */
	EList getInterfaceUnits();

	/**
	 * Returns the value of the '<em><b>Data Sets</b></em>' reference list.
	 */
	EList getDataSets();

	/**
	 * Returns the value of the '<em><b>Interface Cluster Extension</b></em>' reference.
	 */
	InterfaceClusterExtension getInterfaceClusterExtension();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.InterfaceCluster#getInterfaceClusterExtension <em>Interface Cluster Extension</em>}' reference.
	 * @param value the new value of the '<em>Interface Cluster Extension</em>' reference.
	 */
	void setInterfaceClusterExtension(InterfaceClusterExtension value);

}
