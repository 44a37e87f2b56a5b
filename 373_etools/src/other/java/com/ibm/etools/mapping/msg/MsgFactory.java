package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.msg.impl.MsgFactoryImpl;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mapping.msg.MsgPackage
 * @generated
 */
public interface MsgFactory extends EFactory{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MsgFactory eINSTANCE = new MsgFactoryImpl();

	/**
	 * Returns a new object of class '<em>Path Component</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent();

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(MsgTypeCast tc);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast and name are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(MsgTypeCast tc, String name);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast, name and xsd type are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(MsgTypeCast tc, String mappableName, String xsiTypeName);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast and declaration are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(String name, XSDAttributeDeclaration ad);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast and declaration are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(String name, XSDElementDeclaration ed);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast and declarations are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(String name, XSDElementDeclaration ed, XSDElementDeclaration headElement);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast and declarations are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(String name, XSDElementDeclaration ed, String typeName, XSDTypeDefinition type);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast and declarations are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(String name, XSDElementDeclaration ed, String typeName, XSDTypeDefinition type, XSDElementDeclaration headElement);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast and declaration are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(XSDWildcard wc);

	/**
	 * Returns a new object of class '<em>Path Component</em>' where mappables matching the given type cast and declaration are appended.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Component</em>'.
	 * @generated
	 */
	MsgPathComponent createMsgPathComponent(XSDWildcard wc, String entityName);

	/**
	 * Returns a new object of class '<em>Wildcard Msg Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Wildcard Msg Statement</em>'.
	 * @generated
	 */
	WildcardMsgStatement createWildcardMsgStatement();

	/**
	 * Returns a new object of class '<em>Wildcard Attribute Msg Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Wildcard Attribute Msg Statement</em>'.
	 * @generated
	 */
	WildcardAttributeMsgStatement createWildcardAttributeMsgStatement();

	/**
	 * Returns a new object of class '<em>Target Map Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Target Map Statement</em>'.
	 * @generated
	 */
	MsgTargetMapStatement createMsgTargetMapStatement();

	/**
	 * Returns a new object of class '<em>Target Map Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Target Map Root</em>'.
	 * @generated
	 */
	MsgTargetMapRoot createMsgTargetMapRoot();

	/**
	 * Returns a new object of class '<em>Source Map Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Source Map Root</em>'.
	 * @generated
	 */
	MsgSourceMapRoot createMsgSourceMapRoot();

	/**
	 * Returns a new object of class '<em>Handle</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Handle</em>'.
	 * @generated
	 */
	MessageHandle createMessageHandle();

	/**
	 * Returns a new object of class '<em>Handle</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Handle</em>'.
	 * @generated
	 */
	MessageHandle createMessageHandle(MessageHandle handle);

	/**
	 * Returns a new object of class '<em>Handle</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Handle</em>'.
	 * @generated
	 */
	MessageHandle createMessageHandle(String messageSetName, XSDAttributeDeclaration ad);

	/**
	 * Returns a new object of class '<em>Handle</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Handle</em>'.
	 * @generated
	 */
	MessageHandle createMessageHandle(String messageSetName, XSDComplexTypeDefinition ctd);

	/**
	 * Returns a new object of class '<em>Handle</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Handle</em>'.
	 * @generated
	 */
	MessageHandle createMessageHandle(String messageSetName, XSDElementDeclaration ed);

	/**
	 * Returns a new object of class '<em>Handle</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Handle</em>'.
	 * @generated
	 */
	MessageHandle createMessageHandle(String messageSetName, XSDSimpleTypeDefinition std);

	/**
	 * Returns a new object of class '<em>Handle</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Handle</em>'.
	 * @generated
	 */
	MessageHandle createMessageHandle(String messageSetName, XSDTypeDefinition td);

	/**
	 * Returns a new object of class '<em>Element Path Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Element Path Statement</em>'.
	 * @generated
	 */
	ElementMsgStatement createElementMsgStatement();

	/**
	 * Returns a new object of class '<em>Attribute Path Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Attribute Path Statement</em>'.
	 * @generated
	 */
	AttributeMsgStatement createAttributeMsgStatement();

	/**
	 * Returns a new object of class '<em>Mappable</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Mappable</em>'.
	 * @generated
	 */
	MsgMappable createMsgMappable();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	MsgPackage getMsgPackage();

} //MsgFactory
