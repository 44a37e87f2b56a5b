package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Description;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Root node of the descriptor model. It holds the element name, the public and system IDs, a list
 * of enterprise beans and one owned description. The bean list is a containment list with no
 * setter, so beans added to it belong to this jar.
 */
public interface WeblogicEJBJarGen extends Node {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Returns the package that holds this model's metadata.
	 */
	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of WeblogicEJBJar.
	 */
	public EClass eClassWeblogicEJBJar();				
	/**
	 * Returns the value of the '<em><b>elementName</b></em>' attribute.
	 * @return the String
	 */
	public String getElementName();

	/**
	 * Sets the '{@link WeblogicEJBJar#getElementName <em>elementName</em>}' attribute.
	 * @param value the new value of the '<em>elementName</em>' attribute.
	 */
	public void setElementName(String value);

	/**
	 * Unsets the '{@link WeblogicEJBJar#getElementName <em>elementName</em>}' attribute.
	 */
	public void unsetElementName();

	/**
	 * Returns whether the value of the '{@link WeblogicEJBJar#getElementName <em>elementName</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetElementName();
	
	/**
	 * Returns the value of the '<em><b>publicID</b></em>' attribute.
	 * @return the String
	 */
	public String getPublicID();

	/**
	 * Sets the '{@link WeblogicEJBJar#getPublicID <em>publicID</em>}' attribute.
	 * @param value the new value of the '<em>publicID</em>' attribute.
	 */
	public void setPublicID(String value);

	/**
	 * Unsets the '{@link WeblogicEJBJar#getPublicID <em>publicID</em>}' attribute.
	 */
	public void unsetPublicID();

	/**
	 * Returns whether the value of the '{@link WeblogicEJBJar#getPublicID <em>publicID</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetPublicID();
	
	/**
	 * Returns the value of the '<em><b>systemID</b></em>' attribute.
	 * @return the String
	 */
	public String getSystemID();

	/**
	 * Sets the '{@link WeblogicEJBJar#getSystemID <em>systemID</em>}' attribute.
	 * @param value the new value of the '<em>systemID</em>' attribute.
	 */
	public void setSystemID(String value);

	/**
	 * Unsets the '{@link WeblogicEJBJar#getSystemID <em>systemID</em>}' attribute.
	 */
	public void unsetSystemID();

	/**
	 * Returns whether the value of the '{@link WeblogicEJBJar#getSystemID <em>systemID</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetSystemID();      
	
	/**
	 * Returns the value of the '<em><b>Weblogic Enterprise Bean</b></em>' containment reference list.
	 * @return the list of EList
	 */
	public EList getWeblogicEnterpriseBean();
	
	/**
	 * @return the Description
	 */
	public Description getDescription();	

	/**
	 * Sets the '{@link WeblogicEJBJar#getDescription <em>description</em>}' containment reference.
	 * @param value the new value of the '<em>description</em>' containment reference.
	 */
	public void setDescription(Description value);

	/**
	 * Unsets the '{@link WeblogicEJBJar#getDescription <em>description</em>}' containment reference.
	 */
	public void unsetDescription();

	/**
	 * Returns whether the value of the '{@link WeblogicEJBJar#getDescription <em>description</em>}' containment reference is set.		
	 * @return true if the value is set
	 */
	public boolean isSetDescription();
	
}
