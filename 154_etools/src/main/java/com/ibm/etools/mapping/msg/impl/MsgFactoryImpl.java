/*
 * Builds the objects of the msg model. The reflective create, createFromString and convertToString
 * methods dispatch on a classifier ID to one typed creator or converter per class or data type.
 * Further overloads build path components, message handles and assembly headers from XSD
 * declarations, wildcards, map roots or plain names. The factory keeps no state beyond what
 * EFactoryImpl holds, so its creators can be called in any order. init either reuses a factory
 * registered for the package URI or makes a new one.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MsgFactoryImpl extends EFactoryImpl implements MsgFactory {

	/**
	 * Creates the default factory implementation.
	 */
	public static MsgFactory init() {
		// Looks up the factory registered for the package's namespace URI so callers share the
		// registry's instance; a failure during lookup is only logged and falls through to a new
		// factory.
		try {
			MsgFactory theMsgFactory = (MsgFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/wbi/2005/msg");
			if (theMsgFactory != null) {
				return theMsgFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered under the URI or the lookup threw; this method does
		// not register the new instance.
		return new MsgFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public MsgFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Maps the classifier ID to its concrete creator. IDs with no case here, such as 7 to 10,
		// 15 and 16, throw IllegalArgumentException, so those classifiers cannot be built through
		// this method.
		switch (eClass.getClassifierID()) {
			case 0:
				return createMsgPathComponent();
			case 1:
				return createWildcardMsgStatement();
			case 2:
				return createWildcardAttributeMsgStatement();
			case 3:
				return createMsgTargetMapStatement();
			case 4:
				return createMsgTargetMapRoot();
			case 5:
				return createMsgSourceMapRoot();
			case 6:
				return createMessageHandle();
			case 11:
				return createElementMsgStatement();
			case 12:
				return createAttributeMsgStatement();
			case 13:
				return createMsgMappable();
			case 14:
				return createAssemblyHeader();
			case 17:
				return createSimpleTypeMsgStatement();
			case 18:
				return createComplexTypeMsgStatement();

			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
	
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only IDs 19 and 20 have a string form, each parsed by its own enumerator lookup; any
		// other data type throws instead of returning null.
		switch (eDataType.getClassifierID()) {
			case 19:
				return createMsgTypeCastFromString(eDataType, initialValue);
			case 20:
				return createMessageKindFromString(eDataType, initialValue);

			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Uses the same two IDs as createFromString. Each converter returns null for a null value
		// rather than throwing, while an unknown data type still throws.
		switch (eDataType.getClassifierID()) {
			case 19:
				return convertMsgTypeCastToString(eDataType, instanceValue);
			case 20:
				return convertMessageKindToString(eDataType, instanceValue);

			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	/**
	 * Returns the package supported by this factory.
	 */
	public MsgPackage getMsgPackage() {
		// Casts whatever package EFactoryImpl holds, so the cast fails if this factory was
		// attached to a different package.
		return (MsgPackage) getEPackage();
	}

	public static MsgPackage getPackage() {
		// Static access to the package singleton, usable without a factory instance.
		return MsgPackage.eINSTANCE;
	}

	public MsgPathComponent createMsgPathComponent() {
		// Each no-argument creator returns a fresh instance with default field values. The
		// overloads further down set initial values through the Impl constructors instead.
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl();
		return msgPathComponent;
	}

	public WildcardMsgStatement createWildcardMsgStatement() {
		WildcardMsgStatementImpl wildcardMsgStatement = new WildcardMsgStatementImpl();
		return wildcardMsgStatement;
	}

	public WildcardAttributeMsgStatement createWildcardAttributeMsgStatement() {
		WildcardAttributeMsgStatementImpl wildcardAttributeMsgStatement = new WildcardAttributeMsgStatementImpl();
		return wildcardAttributeMsgStatement;
	}

	public MsgTargetMapStatement createMsgTargetMapStatement() {
		MsgTargetMapStatementImpl msgTargetMapStatement = new MsgTargetMapStatementImpl();
		return msgTargetMapStatement;
	}

	public MsgTargetMapRoot createMsgTargetMapRoot() {
		MsgTargetMapRootImpl msgTargetMapRoot = new MsgTargetMapRootImpl();
		return msgTargetMapRoot;
	}

	public MsgSourceMapRoot createMsgSourceMapRoot() {
		MsgSourceMapRootImpl msgSourceMapRoot = new MsgSourceMapRootImpl();
		return msgSourceMapRoot;
	}

	public MessageHandle createMessageHandle() {
		MessageHandleImpl messageHandle = new MessageHandleImpl();
		return messageHandle;
	}

	public ElementMsgStatement createElementMsgStatement() {
		ElementMsgStatementImpl elementMsgStatement = new ElementMsgStatementImpl();
		return elementMsgStatement;
	}

	public AttributeMsgStatement createAttributeMsgStatement() {
		AttributeMsgStatementImpl attributeMsgStatement = new AttributeMsgStatementImpl();
		return attributeMsgStatement;
	}

	public MsgMappable createMsgMappable() {
		MsgMappableImpl msgMappable = new MsgMappableImpl();
		return msgMappable;
	}

	public AssemblyHeader createAssemblyHeader() {
		AssemblyHeaderImpl assemblyHeader = new AssemblyHeaderImpl();
		return assemblyHeader;
	}

	public SimpleTypeMsgStatement createSimpleTypeMsgStatement() {
		SimpleTypeMsgStatementImpl simpleTypeMsgStatement = new SimpleTypeMsgStatementImpl();
		return simpleTypeMsgStatement;
	}

	public ComplexTypeMsgStatement createComplexTypeMsgStatement() {
		ComplexTypeMsgStatementImpl complexTypeMsgStatement = new ComplexTypeMsgStatementImpl();
		return complexTypeMsgStatement;
	}

	public MsgTypeCast createMsgTypeCastFromString(EDataType eDataType, String initialValue) {
		// get yields null for a string that names no literal. That null is turned into an
		// IllegalArgumentException naming both the value and the data type, so an unknown literal
		// such as "foo" fails here instead of being stored as null.
		MsgTypeCast result = MsgTypeCast.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertMsgTypeCastToString(EDataType eDataType, Object instanceValue) {
		// A null value converts to null, not to the string "null".
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MessageKind createMessageKindFromString(EDataType eDataType, String initialValue) {
		// Same rule as the MsgTypeCast parser: an unmatched literal throws instead of returning
		// null.
		MessageKind result = MessageKind.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertMessageKindToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MsgPathComponent createMsgPathComponent(MsgTypeCast typeCast) {
		// Each overload passes its arguments straight to the matching MsgPathComponentImpl
		// constructor, and the argument types alone pick which one runs.
		return new MsgPathComponentImpl(typeCast);	
	}

	public MsgPathComponent createMsgPathComponent(MsgTypeCast typeCast, String name) {
		return new MsgPathComponentImpl(typeCast, name);
	}

	public MsgPathComponent createMsgPathComponent(MsgTypeCast typeCast, String name, String namespace) {
		return new MsgPathComponentImpl(typeCast, name, namespace);
	}

	public MsgPathComponent createMsgPathComponent(String name, XSDAttributeDeclaration xsdAttributeDeclaration) {
		// This overload and the next differ only in the declaration type of the second parameter.
		// A call like createMsgPathComponent("a", null) is therefore ambiguous and needs a cast to
		// compile.
		return new MsgPathComponentImpl(name, xsdAttributeDeclaration);
	}

	public MsgPathComponent createMsgPathComponent(String namespace, XSDElementDeclaration xsdElementDeclaration) {
		return new MsgPathComponentImpl(namespace, xsdElementDeclaration);
	}

	public MsgPathComponent createMsgPathComponent(String namespace, XSDElementDeclaration xsdElementDeclaration, XSDElementDeclaration headElementChoice) {
		return new MsgPathComponentImpl(namespace, xsdElementDeclaration, headElementChoice);
	}

	public MsgPathComponent createMsgPathComponent(String namespace, XSDElementDeclaration xsdElementDeclaration, String targetNamespace, XSDTypeDefinition xsi_type) {
		return new MsgPathComponentImpl(namespace, xsdElementDeclaration, targetNamespace, xsi_type);
	}

	public MsgPathComponent createMsgPathComponent(String namespace, XSDElementDeclaration xsdElementDeclaration, String targetNamespace, XSDTypeDefinition xsi_type, XSDElementDeclaration headElementChoice) {
		return new MsgPathComponentImpl(namespace, xsdElementDeclaration, targetNamespace, xsi_type, headElementChoice);
	}

	public MsgPathComponent createMsgPathComponent(XSDWildcard xsdWildcard) {
		return new MsgPathComponentImpl(xsdWildcard);
	}

	public MsgPathComponent createMsgPathComponent(XSDWildcard xsdWildcard, String namespace) {
		return new MsgPathComponentImpl(xsdWildcard, namespace);
	}
	
	/** A copy of the handle (the same message set, namespace, name, kind and derived type). */
	public MessageHandle createMessageHandle(MessageHandle handle) {
		// EcoreUtil.copy builds a new handle with its attributes and contained objects copied.
		// Non-contained references in the copy point to the same targets as in the source.
		return (MessageHandle) org.eclipse.emf.ecore.util.EcoreUtil.copy(handle);
	}

	public MessageHandle createMessageHandle(IMsgMapRoot mapRoot) {
		// Builds a handle from a map root. The three overloads after this one differ only in which
		// XSD component they wrap, so a bare null component needs a cast to pick one.
		return new MessageHandleImpl(mapRoot);
	}

	public MessageHandle createMessageHandle(String namespace, XSDAttributeDeclaration attributeDeclaration) {
		return new MessageHandleImpl(namespace, attributeDeclaration);
	}

	public MessageHandle createMessageHandle(String namespace, XSDElementDeclaration elementDeclaration) {
		return new MessageHandleImpl(namespace, elementDeclaration);
	}

	public MessageHandle createMessageHandle(String namespace, XSDTypeDefinition typeDefinition) {
		return new MessageHandleImpl(namespace, typeDefinition);
	}

	public AssemblyHeader createAssemblyHeader(String rootElementName, String namespace) {
		// namespace must not be null. Assert.isNotNull throws AssertionFailedException before any
		// header is built.
		Assert.isNotNull(namespace);
		AssemblyHeaderImpl assemblyHeader = new AssemblyHeaderImpl();
		// The first argument is stored as the header's name and the second as its root element
		// name; for ("A", "B") the name is A and the root element name is B.
		assemblyHeader.setName(rootElementName);
		assemblyHeader.setNamespace("");
		assemblyHeader.setRootElementName(namespace);
		return assemblyHeader;
	}

	public AssemblyHeader createAssemblyHeader(String namespace) {
		// The comparison uses equals, so it is case-sensitive: "mqrfh2" passes and is built as an
		// ordinary header. A null namespace also passes, giving a header whose name and root
		// element name are null.
		if ("MQRFH2".equals(namespace) || "MQCFH".equals(namespace)) {
			// MQRFH2 and MQCFH headers are not supported here
			throw new UnsupportedOperationException(getClass().getName() + ".createAssemblyHeader(" + namespace + ")");
		} else {
			AssemblyHeaderImpl assemblyHeader = new AssemblyHeaderImpl();
			// For any other value the same string serves as both name and root element name; for
			// example "X" yields a header named X with root element X.
			assemblyHeader.setName(namespace);
			assemblyHeader.setNamespace("");
			assemblyHeader.setRootElementName(namespace);
			return assemblyHeader;
		}
	}

}
