package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.msg.impl.MsgFactoryImpl;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides
 * a create method for each non-abstract class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.etools.mapping.msg.MsgPackage
 * @generated
 */
public interface MsgFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	MsgFactory eINSTANCE = MsgFactoryImpl.init();

	/**
     * Returns a new object of class '<em>Path Component</em>'.
     * 
     * @return a new object of class '<em>Path Component</em>'.
     * @generated
     */
	MsgPathComponent createMsgPathComponent();

	MsgPathComponent createMsgPathComponent(MsgTypeCast cast);

	MsgPathComponent createMsgPathComponent(MsgTypeCast cast, String name);

	MsgPathComponent createMsgPathComponent(MsgTypeCast cast, String name,
			String typeName);

	/**
	 * Creates a path component for the given attribute.
	 * 
	 * @param qualifiedName
	 * @param attr
	 */
	MsgPathComponent createMsgPathComponent(String qualifiedName,
			XSDAttributeDeclaration attr);

	MsgPathComponent createMsgPathComponent(String qualifiedName,
			XSDElementDeclaration elem);

	MsgPathComponent createMsgPathComponent(String qualifiedName,
			XSDElementDeclaration elem, XSDElementDeclaration elementHead);

	MsgPathComponent createMsgPathComponent(
			String qualifiedName, XSDElementDeclaration elem,
			String typeName, XSDTypeDefinition type);

	MsgPathComponent createMsgPathComponent(
			String qualifiedName, XSDElementDeclaration elementDecl,
			String typeName, XSDTypeDefinition type,
			XSDElementDeclaration elementHead);

	MsgPathComponent createMsgPathComponent(XSDWildcard wildcard);

	MsgPathComponent createMsgPathComponent(XSDWildcard wildcard, String name);

	/**
     * Returns a new object of class '<em>Wildcard Msg Statement</em>'.
     * 
     * @return a new object of class '<em>Wildcard Msg Statement</em>'.
     * @generated
     */
	WildcardMsgStatement createWildcardMsgStatement();

	/**
     * Returns a new object of class '<em>Wildcard Attribute Msg Statement</em>'.
     * 
     * @return a new object of class '<em>Wildcard Attribute Msg Statement</em>'.
     * @generated
     */
	WildcardAttributeMsgStatement createWildcardAttributeMsgStatement();

	/**
     * Returns a new object of class '<em>Target Map Statement</em>'.
     * 
     * @return a new object of class '<em>Target Map Statement</em>'.
     * @generated
     */
	MsgTargetMapStatement createMsgTargetMapStatement();

	/**
     * Returns a new object of class '<em>Target Map Root</em>'.
     * 
     * @return a new object of class '<em>Target Map Root</em>'.
     * @generated
     */
	MsgTargetMapRoot createMsgTargetMapRoot();

	/**
     * Returns a new object of class '<em>Source Map Root</em>'.
     * 
     * @return a new object of class '<em>Source Map Root</em>'.
     * @generated
     */
	MsgSourceMapRoot createMsgSourceMapRoot();

	MessageHandle createMessageHandle();

	MessageHandle createMessageHandle(IMsgMapRoot root);

	/** A copy of the handle. */
	MessageHandle createMessageHandle(MessageHandle handle);

	MessageHandle createMessageHandle(String typeName,
			XSDAttributeDeclaration attributeType);

	MessageHandle createMessageHandle(String typeName,
			XSDElementDeclaration elementType);

	MessageHandle createMessageHandle(String typeName, XSDTypeDefinition type);

	/**
     * Returns a new object of class '<em>Element Msg Statement</em>'.
     * 
     * @return a new object of class '<em>Element Msg Statement</em>'.
     * @generated
     */
	ElementMsgStatement createElementMsgStatement();

	/**
     * Returns a new object of class '<em>Attribute Msg Statement</em>'.
     * 
     * @return a new object of class '<em>Attribute Msg Statement</em>'.
     * @generated
     */
	AttributeMsgStatement createAttributeMsgStatement();

	/**
     * Returns a new object of class '<em>Mappable</em>'.
     * 
     * @return a new object of class '<em>Mappable</em>'.
     * @generated
     */
	MsgMappable createMsgMappable();

	/**
     * Returns a new object of class '<em>Assembly Header</em>'.
     * 
     * @return a new object of class '<em>Assembly Header</em>'.
     * @generated
     */
	AssemblyHeader createAssemblyHeader();

	/**
     * Returns a new object of class '<em>Simple Type Msg Statement</em>'.
     * 
     * @return a new object of class '<em>Simple Type Msg Statement</em>'.
     * @generated
     */
	SimpleTypeMsgStatement createSimpleTypeMsgStatement();

	/**
     * Returns a new object of class '<em>Complex Type Msg Statement</em>'.
     * 
     * @return a new object of class '<em>Complex Type Msg Statement</em>'.
     * @generated
     */
	ComplexTypeMsgStatement createComplexTypeMsgStatement();

	AssemblyHeader createAssemblyHeader(String namespace);

	AssemblyHeader createAssemblyHeader(String namespace,
			String typeName);

	/**
	 * Returns the package supported by this factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	MsgPackage getMsgPackage();

}
