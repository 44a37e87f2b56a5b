package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Base of the model tree. Each node has a tag name and value, a parent reference, a child list and
 * an attribute list. Children and attributes have no setters and are changed through the returned
 * lists.
 */
public interface NodeGen extends RefObject {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Returns the package that holds this model's metadata.
	 */
	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of Node.
	 */
	public EClass eClassNode();		
	/**
	 * Returns the value of the '<em><b>tagName</b></em>' attribute.
	 * @return the String
	 */
	public String getTagName();

	/**
	 * Sets the '{@link Node#getTagName <em>tagName</em>}' attribute.
	 * @param value the new value of the '<em>tagName</em>' attribute.
	 */
	public void setTagName(String value);

	/**
	 * Unsets the '{@link Node#getTagName <em>tagName</em>}' attribute.
	 */
	public void unsetTagName();

	/**
	 * Returns whether the value of the '{@link Node#getTagName <em>tagName</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetTagName();
	
	/**
	 * Returns the value of the '<em><b>tagValue</b></em>' attribute.
	 * @return the String
	 */
	public String getTagValue();

	/**
	 * Sets the '{@link Node#getTagValue <em>tagValue</em>}' attribute.
	 * @param value the new value of the '<em>tagValue</em>' attribute.
	 */
	public void setTagValue(String value);

	/**
	 * Unsets the '{@link Node#getTagValue <em>tagValue</em>}' attribute.
	 */
	public void unsetTagValue();

	/**
	 * Returns whether the value of the '{@link Node#getTagValue <em>tagValue</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetTagValue();
	
	/**
	 * Returns the value of the '<em><b>children</b></em>' reference list.
	 * @return the list of EList
	 */
	public EList getChildren();
	
	
	/**
	 * Returns the value of the '<em><b>parent</b></em>' reference.
	 * @return the Node
	 */
	public Node getParent();

	/**
	 * Sets the '{@link Node#getParent <em>parent</em>}' reference.
	 * @param value the new value of the '<em>parent</em>' reference.
	 */
	public void setParent(Node value);

	/**
	 * Unsets the '{@link Node#getParent <em>parent</em>}' reference.
	 */
	public void unsetParent();

	/**
	 * Returns whether the value of the '{@link Node#getParent <em>parent</em>}' reference is set.
	 * @return true if the value is set
	 */
	public boolean isSetParent();
	
	
	/**
	 * Returns the value of the '<em><b>attribute</b></em>' reference list.
	 * @return the list of EList
	 */
	public EList getAttribute();
}
