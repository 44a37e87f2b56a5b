package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Node for one enterprise bean, with its name, jndiName, localJndiName and a contained descriptor.
 * The descriptor is typed as the base Descriptor, so an entity, message-driven, stateful or
 * stateless descriptor can be set.
 */
public interface WeblogicEnterpriseBeanGen  extends Node {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Returns the package that holds this model's metadata.
	 */
	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of WeblogicEnterpriseBean.
	 */
	public EClass eClassWeblogicEnterpriseBean();
	
	/**
	 * Returns the value of the '<em><b>name</b></em>' attribute.
	 * @return the String
	 */
	public String getName();

	/**
	 * Sets the '{@link WeblogicEnterpriseBean#getName <em>name</em>}' attribute.
	 * @param value the new value of the '<em>name</em>' attribute.
	 */
	public void setName(String value);

	/**
	 * Unsets the '{@link WeblogicEnterpriseBean#getName <em>name</em>}' attribute.
	 */
	public void unsetName();

	/**
	 * Returns whether the value of the '{@link WeblogicEnterpriseBean#getName <em>name</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetName();	
	
	/**
	 * Returns the value of the '<em><b>jndiName</b></em>' attribute.
	 * @return the String
	 */
	public String getJndiName();

	/**
	 * Sets the '{@link WeblogicEnterpriseBean#getJndiName <em>jndiName</em>}' attribute.
	 * @param value the new value of the '<em>jndiName</em>' attribute.
	 */
	public void setJndiName(String value);

	/**
	 * Unsets the '{@link WeblogicEnterpriseBean#getJndiName <em>jndiName</em>}' attribute.
	 */
	public void unsetJndiName();

	/**
	 * Returns whether the value of the '{@link WeblogicEnterpriseBean#getJndiName <em>jndiName</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetJndiName();      
	
	/**
	 * Returns the value of the '<em><b>localJndiName</b></em>' attribute.
	 * @return the String
	 */
	public String getLocalJndiName();

	/**
	 * Sets the '{@link WeblogicEnterpriseBean#getLocalJndiName <em>localJndiName</em>}' attribute.
	 * @param value the new value of the '<em>localJndiName</em>' attribute.
	 */
	public void setLocalJndiName(String value);

	/**
	 * Unsets the '{@link WeblogicEnterpriseBean#getLocalJndiName <em>localJndiName</em>}' attribute.
	 */
	public void unsetLocalJndiName();

	/**
	 * Returns whether the value of the '{@link WeblogicEnterpriseBean#getLocalJndiName <em>localJndiName</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetLocalJndiName();      
	
	/**
	 * @return the Descriptor
	 */
	public Descriptor getBeanDescriptor();	

	/**
	 * Sets the '{@link WeblogicEnterpriseBean#getBeanDescriptor <em>beanDescriptor</em>}' containment reference.
	 * @param value the new value of the '<em>beanDescriptor</em>' containment reference.
	 */
	public void setBeanDescriptor(Descriptor value);

	/**
	 * Unsets the '{@link WeblogicEnterpriseBean#getBeanDescriptor <em>beanDescriptor</em>}' containment reference.
	 */
	public void unsetBeanDescriptor();

	/**
	 * Returns whether the value of the '{@link WeblogicEnterpriseBean#getBeanDescriptor <em>beanDescriptor</em>}' containment reference is set.		
	 * @return true if the value is set
	 */
	public boolean isSetBeanDescriptor();

}
