package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.MapPathSegment;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDWildcard;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Path Component</b></em>'.
 * <!-- end-user-doc -->
 * 
 * <!-- begin-model-doc -->
 * a segment in a msg path. It may represent an element or an attribute, in the most case it has more than one msg mappables
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.msg.MsgPathComponent#getMsgMappables <em>Msg Mappables</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mapping.msg.MsgPackage#getMsgPathComponent()
 * @model
 * @generated
 */
public interface MsgPathComponent extends MapPathSegment{
	/** Separator between the segments of a msg path. */
	char SEPARATOR = '/';

	/**
	 * Returns the value of the '<em><b>Msg Mappables</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.mapping.msg.MsgMappable}.
	 * <!-- begin-model-doc -->
	 * an element or attribute qaulified by a namespace or a namespace wildcard
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Msg Mappables</em>' containment reference list.
	 * @see com.ibm.etools.mapping.msg.MsgPackage#getMsgPathComponent_MsgMappables()
	 * @model type="com.ibm.etools.mapping.msg.MsgMappable" containment="true" required="true"
	 * @generated
	 */
	EList getMsgMappables();

	/**
	 * <!-- begin-user-doc -->
	 * 	Expose the entity type name of this synthesized element, this name
	 * is useful for implementing the recursive check in invoking a Java function
	 * in mapping language.
	 * 
	 * Here is an example, element 'A' has a simple type with the name 'X' and another
	 * element 'B/C/D' has the same simple type name, then the call to their java function view
	 * would look like:
	 * X javaFun(element A) and X javaFun(element B/C/D). Therefore the entity type name here
	 * is a string 'X'.
	 * <!-- end-user-doc -->
	 * @model
	 */
	String getEntityTypeName();
	
	/**
	 * <!-- begin-user-doc -->
	 * return the statically determined type cast for this path segment, e.g. only
	 * element or only attribute
	 * <!-- end-user-doc -->
	 * @model
	 */
	MsgTypeCast getTypeCast();

	// Use this method to set the mapping. the entity can be either an xsd component, the wildcardMappable or the resolvedWildcard mappable
	public void setMappable(String id, XSDElementDeclaration declaration);
	public void setMappable(String id, XSDAttributeDeclaration declaration);
	public void setMappable(XSDWildcard w);
	
	public MsgMappable getFirstMappable();
} // MsgPathComponent
