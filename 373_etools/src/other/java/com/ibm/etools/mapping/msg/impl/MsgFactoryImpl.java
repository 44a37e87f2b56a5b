/*
 * Creates the msg model objects. create maps an EClass classifier ID to a no-argument factory
 * method. The typed overloads pass schema components, names or other handles straight to the
 * matching implementation constructors. createFromString and convertToString translate the two
 * enum data types, message type cast and message kind, to and from text. The factory keeps no
 * state of its own.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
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
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class MsgFactoryImpl extends EFactoryImpl implements MsgFactory {
	/**
	 * Creates an instance of the factory.
	 */
	public MsgFactoryImpl() {
		super();
	}

	/**
	 * Only the ten classifiers listed can be built reflectively, and each comes back as a bare
	 * instance with default values. For example, a MessageHandle made here has null names and the
	 * ELEMENT_LITERAL kind. Any other classifier raises IllegalArgumentException naming its class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case MsgPackage.MSG_PATH_COMPONENT: return createMsgPathComponent();
			case MsgPackage.WILDCARD_MSG_STATEMENT: return createWildcardMsgStatement();
			case MsgPackage.WILDCARD_ATTRIBUTE_MSG_STATEMENT: return createWildcardAttributeMsgStatement();
			case MsgPackage.MSG_TARGET_MAP_STATEMENT: return createMsgTargetMapStatement();
			case MsgPackage.MSG_TARGET_MAP_ROOT: return createMsgTargetMapRoot();
			case MsgPackage.MSG_SOURCE_MAP_ROOT: return createMsgSourceMapRoot();
			case MsgPackage.MESSAGE_HANDLE: return createMessageHandle();
			case MsgPackage.ELEMENT_MSG_STATEMENT: return createElementMsgStatement();
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT: return createAttributeMsgStatement();
			case MsgPackage.MSG_MAPPABLE: return createMsgMappable();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new object on every call. Nothing is cached or shared between
	 * calls.
	 */
	public WildcardMsgStatement createWildcardMsgStatement() {
		WildcardMsgStatementImpl wildcardMsgStatement = new WildcardMsgStatementImpl();
		return wildcardMsgStatement;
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

	public MsgTargetMapStatement createMsgTargetMapStatement() {
		MsgTargetMapStatementImpl msgTargetMapStatement = new MsgTargetMapStatementImpl();
		return msgTargetMapStatement;
	}

	/**
	 * The path component overloads differ only in which MsgPathComponentImpl constructor they
	 * reach. Java picks the overload from the static argument types, so the arguments given decide
	 * how the component is set up.
	 */
	public MsgPathComponent createMsgPathComponent(MsgTypeCast typeCast) {
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(typeCast);
		return msgPathComponent;
	}
	
	public MsgPathComponent createMsgPathComponent(MsgTypeCast typeCast, String elementName) {
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(typeCast, elementName);
		return msgPathComponent;
	}

  /**
   * The type cast here is followed by an attribute name and then a value type name. The
   * two-argument form above takes an element name instead. All of these are plain strings, so the
   * forms are told apart only by how many arguments are passed.
   */
  public MsgPathComponent createMsgPathComponent(MsgTypeCast typeCast,
                                                 String attributeName,
                                                 String valueTypeName) {
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(typeCast, attributeName, valueTypeName);
    return msgPathComponent;
  }

  public MsgPathComponent createMsgPathComponent(String messageSetName,
                                                 XSDAttributeDeclaration attributeDeclaration) {
    MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(messageSetName,
                                                                     attributeDeclaration);
    return msgPathComponent;
  }

  public MsgPathComponent createMsgPathComponent(String messageSetName,
                                                 XSDElementDeclaration elementDeclaration) {
    MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(messageSetName,
                                                                     elementDeclaration);
    return msgPathComponent;
  }

	/**
	 * The element comes first and its containing element second. Both have the same type, so
	 * swapping them still compiles.
	 */
	public MsgPathComponent createMsgPathComponent(String messageSetName, XSDElementDeclaration element, XSDElementDeclaration containerElement) {
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(messageSetName, element, containerElement);
		return msgPathComponent;
	}

	/**
	 * The replacement path and value type are passed on unchanged. The five-argument form below
	 * adds one more element declaration as typeDeclaration.
	 */
	public MsgPathComponent createMsgPathComponent(String messageSetName, XSDElementDeclaration containerElement, String replacementPath, XSDTypeDefinition valueType) {
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(messageSetName, containerElement, replacementPath, valueType);
		return msgPathComponent;
	}

	public MsgPathComponent createMsgPathComponent(String messageSetName, XSDElementDeclaration containerElement, String replacementPath, XSDTypeDefinition valueType, XSDElementDeclaration typeDeclaration) {
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(messageSetName, containerElement, replacementPath, valueType, typeDeclaration);
		return msgPathComponent;
	}

	public MsgPathComponent createMsgPathComponent(XSDWildcard wildcard) {
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(wildcard);
		return msgPathComponent;
	}

	/**
	 * Same as the wildcard-only form, with a path string passed through as well.
	 */
	public MsgPathComponent createMsgPathComponent(XSDWildcard wildcard, String path) {
		MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl(wildcard, path);
		return msgPathComponent;
	}

	public WildcardAttributeMsgStatement createWildcardAttributeMsgStatement() {
		WildcardAttributeMsgStatementImpl wildcardAttributeMsgStatement = new WildcardAttributeMsgStatementImpl();
		return wildcardAttributeMsgStatement;
	}

	/**
	 * Parses text for the two enum data types by looking up the enumerator with the enum's get.
	 * When get returns null for an unknown string, an IllegalArgumentException names both the
	 * value and the data type.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case MsgPackage.MSG_TYPE_CAST: {
				MsgTypeCast result = MsgTypeCast.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case MsgPackage.MESSAGE_KIND: {
				MessageKind result = MessageKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * An enumerator becomes its toString text, and null stays null. Any other data type raises
	 * IllegalArgumentException.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case MsgPackage.MSG_TYPE_CAST:
				return instanceValue == null ? null : instanceValue.toString();
			case MsgPackage.MESSAGE_KIND:
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

  /**
   * A bare path component with no type cast or names. create returns this for MSG_PATH_COMPONENT.
   */
  public MsgPathComponent createMsgPathComponent() {
    MsgPathComponentImpl msgPathComponent = new MsgPathComponentImpl();
    return msgPathComponent;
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
  
  public MessageHandle createMessageHandle(String messageSetName, XSDComplexTypeDefinition type) {
    MessageHandleImpl messageHandle = new MessageHandleImpl(messageSetName, type);
    return messageHandle;
  }
  
  public MessageHandle createMessageHandle(String messageSetName, XSDSimpleTypeDefinition type) {
	    MessageHandleImpl messageHandle = new MessageHandleImpl(messageSetName, type);
	    return messageHandle;
  }
  
  public MessageHandle createMessageHandle(String messageSetName, XSDTypeDefinition type) {
	    MessageHandleImpl messageHandle = new MessageHandleImpl(messageSetName, type);
	    return messageHandle;
  }
  
  /**
   * Element and attribute handles take their namespace from the resolved declaration. An attribute
   * handle takes its name from the resolved declaration as well.
   */
  public MessageHandle createMessageHandle(String messageSetName, XSDElementDeclaration type) {
	    MessageHandleImpl messageHandle = new MessageHandleImpl(messageSetName, type);
	    return messageHandle;
  }
  
  public MessageHandle createMessageHandle(String messageSetName, XSDAttributeDeclaration type) {
	    MessageHandleImpl messageHandle = new MessageHandleImpl(messageSetName, type);
	    return messageHandle;
  }
  
  /**
   * Copies another handle's four attributes into a new handle. The derived type handle object
   * itself is attached to the copy, not duplicated.
   */
  public MessageHandle createMessageHandle(MessageHandle type) {
	    MessageHandleImpl messageHandle = new MessageHandleImpl(type);
	    return messageHandle;
}

	/**
	 * The cast holds only when this factory's package is a MsgPackage.
	 */
	public MsgPackage getMsgPackage() {
		return (MsgPackage)getEPackage();
	}

	/**
	 * Static access to the package singleton. No factory instance is needed to call it.
	 */
	public static MsgPackage getPackage() {
		return MsgPackage.eINSTANCE;
	}

} // MsgFactoryImpl
