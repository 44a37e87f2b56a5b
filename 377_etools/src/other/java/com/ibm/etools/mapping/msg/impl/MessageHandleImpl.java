/*
 * Represents one item of a message model as an EMF object, identified by message set name,
 * namespace, simple name and message kind, with an optional derived type handle and a contained
 * list of assembly headers. The constructors fill these fields from another handle or from an XSD
 * attribute, element or type definition. Each setter sends an EMF notification with its own
 * feature ID (6 to 11), and the reflective eGet, eSet, eUnset and eIsSet methods route on the same
 * IDs. IDs 0 to 5 go to inherited features. getURI builds a URI from the fields according to the
 * kind, and equals and hashCode compare handles by value.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.MappableHandleImpl;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.emf.IMessageHeaderConstants;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Feature IDs 0 to 5 belong to the inherited features (annotations, name, instance class name,
 * instance class, default value, package). IDs 6 to 11 are this class's six features, and every
 * switch below relies on that numbering.
 */
public class MessageHandleImpl extends MappableHandleImpl implements MessageHandle {
	/**
	 * The default value of the '{@link #getMessageSetName() <em>Message Set Name</em>}' attribute
	 * @see #getMessageSetName()
	 */
	protected static final String MESSAGE_SET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageSetName() <em>Message Set Name</em>}' attribute
	 * @see #getMessageSetName()
	 */
	protected String messageSetName = MESSAGE_SET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNamespaceName() <em>Namespace Name</em>}' attribute
	 * @see #getNamespaceName()
	 */
	protected static final String NAMESPACE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNamespaceName() <em>Namespace Name</em>}' attribute
	 * @see #getNamespaceName()
	 */
	protected String namespaceName = NAMESPACE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSimpleName() <em>Simple Name</em>}' attribute
	 * @see #getSimpleName()
	 */
	protected static final String SIMPLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSimpleName() <em>Simple Name</em>}' attribute
	 * @see #getSimpleName()
	 */
	protected String simpleName = SIMPLE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDerivedTypeHandle() <em>Derived Type Handle</em>}' reference
	 * @see #getDerivedTypeHandle()
	 */
	protected MessageHandle derivedTypeHandle = null;

	/**
	 * The default value of the '{@link #getMessageKind() <em>Message Kind</em>}' attribute
	 * @see #getMessageKind()
	 */
	protected static final MessageKind MESSAGE_KIND_EDEFAULT = MessageKind.ELEMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getMessageKind() <em>Message Kind</em>}' attribute
	 * @see #getMessageKind()
	 */
	protected MessageKind messageKind = MESSAGE_KIND_EDEFAULT;

	/**
	 * The cached value of the '{@link #getHeaders() <em>Headers</em>}' containment reference list
	 * @see #getHeaders()
	 */
	protected EList headers = null;

	/**
	 * Leaves every field at its default: the three names null, no derived handle, no headers list,
	 * and kind ELEMENT_LITERAL.
	 */
	protected MessageHandleImpl() {
		super();
	}

	/**
	 * This constructor creates a MessageHandle from an input MessageHandle
	 */
	protected MessageHandleImpl(MessageHandle h) {
		// The derived type handle is passed on as the same object, not a copy, so it goes through
		// setDerivedTypeHandle and its containment handling.
		setMessageSetName(h.getMessageSetName());
		setNamespaceName(h.getNamespaceName());
		setSimpleName(h.getSimpleName());
		setDerivedTypeHandle(h.getDerivedTypeHandle());
		
		MessageKind kind = h.getMessageKind();
		if (kind == MessageKind.ASSEMBLY_LITERAL ){
			setMessageKind(kind);
			// Each header is rebuilt from its name and namespace instead of adding the source's
			// header object. The headers list is a containment list, and an object can have only
			// one container.
			List oldHeaders = h.getHeaders();
			for (int i=0;i<oldHeaders.size();i++){
				AssemblyHeader oldHeader = (AssemblyHeader)oldHeaders.get(i);
				AssemblyHeader newHeader = MsgFactory.eINSTANCE.createAssemblyHeader(oldHeader.getName(),oldHeader.getNamespace());
				getHeaders().add(newHeader);
			} 
		}
		else if (kind == MessageKind.PROPERTY_AND_BODY_LITERAL ){
			// A property-and-body handle becomes an assembly whose headers come from a fixed list
			// of names, each with an empty namespace; the source's own header list is not read.
			MessageKind newKind = MessageKind.ASSEMBLY_LITERAL;
			setMessageKind( newKind );
			String [] oldHeaders = IMessageHeaderConstants.V6002_PropertyAndBody_HEADERS;
			for (int i=0;i<oldHeaders.length;i++){
				AssemblyHeader newHeader = MsgFactory.eINSTANCE.createAssemblyHeader(oldHeaders[i],"");
				getHeaders().add(newHeader);
			} 
		}
		else if (kind == MessageKind.HEADERS_AND_BODY_LITERAL ){
			// Handled like the property-and-body case, only with a different list of header names.
			MessageKind newKind = MessageKind.ASSEMBLY_LITERAL;
			setMessageKind(newKind);
			String [] oldHeaders = IMessageHeaderConstants.V6002_HeaderAndBody_HEADERS;
			for (int i=0;i<oldHeaders.length;i++){
				AssemblyHeader newHeader = MsgFactory.eINSTANCE.createAssemblyHeader(oldHeaders[i],"");
				getHeaders().add(newHeader);
			} 
		}
		else{
			// Any other kind is copied unchanged, and no headers list is created.
			setMessageKind(kind);
		}
	}

	/**
	 * This constructor creates a MessageHandle from an XSDAttribute
	 */
	protected MessageHandleImpl(String messageSetName, XSDAttributeDeclaration xsdAttr) {
		setMessageSetName(messageSetName);
		// Both namespace and name come from the resolved declaration, so a reference to a global
		// attribute takes that attribute's identity. A missing target namespace is stored as an
		// empty string, not null.
		String ns = xsdAttr.getResolvedAttributeDeclaration().getTargetNamespace();
		setNamespaceName((ns == null) ? "" : ns);
		setSimpleName(xsdAttr.getResolvedAttributeDeclaration().getName());
		setMessageKind(MessageKind.ATTRIBUTE_LITERAL);
	}

	/**
	 * This constructor creates a MessageHandle from an XSDElement
	 */
	protected MessageHandleImpl(String messageSetName, XSDElementDeclaration xsdElem) {
		setMessageSetName(messageSetName);
		String ns = xsdElem.getResolvedElementDeclaration().getTargetNamespace();
		setNamespaceName((ns == null) ? "" : ns);
		// The namespace comes from the resolved declaration, but the name is read from the given
		// declaration itself.
		setSimpleName(xsdElem.getName());
		setMessageKind(MessageKind.ELEMENT_LITERAL);
	}

	/**
	 * This constructor creates a MessageHandle from an XSDTypeDefinition
	 */
	protected MessageHandleImpl(String messageSetName, XSDTypeDefinition xsdType) {
		setMessageSetName(messageSetName);
		String ns = xsdType.getTargetNamespace();
		setNamespaceName((ns == null) ? "" : ns);
		setSimpleName(xsdType.getName());
		// Only the two classifier IDs marked here set a kind. Any other type class keeps the
		// default ELEMENT_LITERAL.
		switch (xsdType.eClass().getClassifierID()) {
			case 8: // complex type definition
				setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
				break;
			case 50: // simple type definition
				setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
				break;
		}
	}

	/**
	 * Gives EMF's reflective code the metaclass whose feature IDs the switches in this class use.
	 */
	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getMessageHandle();
	}

	public String getMessageSetName() {
		return messageSetName;
	}

	/**
	 * Like the other attribute setters, it assigns first and then notifies only when adapters are
	 * listening, passing both old and new values. Null is accepted, and because null is the
	 * default, eIsSet then reports the feature as unset.
	 */
	public void setMessageSetName(String newMessageSetName) {
		String oldMessageSetName = messageSetName;
		messageSetName = newMessageSetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMessageSetName, messageSetName));
	}

	public MessageKind getMessageKind() {
		return messageKind;
	}

	public void setMessageKind(MessageKind newMessageKind) {
		MessageKind oldMessageKind = messageKind;
		// Null is turned into ELEMENT_LITERAL, so messageKind is never null; getURI relies on this
		// when it calls getValue.
		messageKind = newMessageKind == null ? MESSAGE_KIND_EDEFAULT : newMessageKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMessageKind, messageKind));
	}

	public EList getHeaders() {
		if (headers == null) {
			// Created on first access with this object as owner under feature 11. Adding a header
			// sets this object as its container, and removing one clears it. Calling the getter on
			// an empty handle therefore creates an empty list, which eIsSet and equals treat the
			// same as no list.
			headers = new EObjectContainmentEList(AssemblyHeader.class, this, 11);
		}
		return headers;
	}

	public String getNamespaceName() {
		return namespaceName;
	}

	public void setNamespaceName(String newNamespaceName) {
		String oldNamespaceName = namespaceName;
		namespaceName = newNamespaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldNamespaceName, namespaceName));
	}

	public String getSimpleName() {
		return simpleName;
	}

	public void setSimpleName(String newSimpleName) {
		String oldSimpleName = simpleName;
		simpleName = newSimpleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSimpleName, simpleName));
	}

	public MessageHandle getDerivedTypeHandle() {
		return derivedTypeHandle;
	}

	/**
	 * Changes only this side of the reference and does not dispatch. The notification is appended
	 * to msgs, or becomes the chain if msgs is null, and the caller dispatches it. eInverseRemove
	 * uses this to clear the field when the handle is taken away from this object.
	 */
	public NotificationChain basicSetDerivedTypeHandle(MessageHandle newDerivedTypeHandle, NotificationChain msgs) {
		MessageHandle oldDerivedTypeHandle = derivedTypeHandle;
		derivedTypeHandle = newDerivedTypeHandle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldDerivedTypeHandle, newDerivedTypeHandle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDerivedTypeHandle(MessageHandle newDerivedTypeHandle) {
		// When the value changes, the old handle is released and the new one is attached as a
		// one-way containment (ID EOPPOSITE_FEATURE_BASE - 9). In eInverseAdd that detaches the
		// new handle from any current container. All resulting notifications are collected and
		// dispatched together. Setting the same value sends a notification with equal old and new
		// values.
		if (newDerivedTypeHandle != derivedTypeHandle) {
			NotificationChain msgs = null;
			if (derivedTypeHandle != null)
				msgs = ((InternalEObject)derivedTypeHandle).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newDerivedTypeHandle != null)
				msgs = ((InternalEObject)newDerivedTypeHandle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetDerivedTypeHandle(newDerivedTypeHandle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newDerivedTypeHandle, newDerivedTypeHandle));
	}

	/**
	 * A non-negative ID names a feature of this object on the other end's side: annotations are
	 * added without a further inverse call, and for the package the current container is left
	 * first. A negative ID means this object is being placed in a one-way containment of otherEnd,
	 * so it also leaves its old container before being attached.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // eAnnotations
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case 5: // ePackage
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 5, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called when another object releases this one or a child of this one. Case 9 clears the
	 * derived handle and case 11 drops one header, each without calling back to the other end. A
	 * negative ID means this object's container is being cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // eAnnotations
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 5: // ePackage
					return eBasicSetContainer(null, 5, msgs);
				case 9: // derivedTypeHandle
					return basicSetDerivedTypeHandle(null, msgs);
				case 11: // headers
					return ((InternalEList)getHeaders()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Asks the current container to let go of this object. A negative container feature ID is
		// turned back into the container's own feature ID. For example, a handle held as another
		// handle's derived type has ID EOPPOSITE_FEATURE_BASE - 9, so the container gets 9 and its
		// case 9 clears its field.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 5: // ePackage
					return eContainer.eInverseRemove(this, 5, EPackage.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Feature IDs not listed are passed to the dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getInstanceClassName();
			case 3:
				return getInstanceClass();
			case 4:
				return getDefaultValue();
			case 5:
				return getEPackage();
			case 6:
				return getMessageSetName();
			case 7:
				return getNamespaceName();
			case 8:
				return getSimpleName();
			case 9:
				return getDerivedTypeHandle();
			case 10:
				return getMessageKind();
			case 11:
				return getHeaders();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * List features are replaced wholesale: clearing the headers first removes every old header
	 * from this container before the new ones are added. IDs 3, 4 and 5 have no case here and go
	 * to eDynamicSet.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setInstanceClassName((String)newValue);
				return;
			case 6:
				setMessageSetName((String)newValue);
				return;
			case 7:
				setNamespaceName((String)newValue);
				return;
			case 8:
				setSimpleName((String)newValue);
				return;
			case 9:
				setDerivedTypeHandle((MessageHandle)newValue);
				return;
			case 10:
				setMessageKind((MessageKind)newValue);
				return;
			case 11:
				getHeaders().clear();
				getHeaders().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Puts each feature back to its default, so unsetting the kind gives ELEMENT_LITERAL and
	 * unsetting the headers leaves an empty list.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setInstanceClassName(INSTANCE_CLASS_NAME_EDEFAULT);
				return;
			case 6:
				setMessageSetName(MESSAGE_SET_NAME_EDEFAULT);
				return;
			case 7:
				setNamespaceName(NAMESPACE_NAME_EDEFAULT);
				return;
			case 8:
				setSimpleName(SIMPLE_NAME_EDEFAULT);
				return;
			case 9:
				setDerivedTypeHandle((MessageHandle)null);
				return;
			case 10:
				setMessageKind(MESSAGE_KIND_EDEFAULT);
				return;
			case 11:
				getHeaders().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default. The string defaults are null, so
	 * an empty namespace from the XSD constructors counts as set. An element handle reports its
	 * kind as unset because ELEMENT_LITERAL is the default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return INSTANCE_CLASS_NAME_EDEFAULT == null ? instanceClassName != null : !INSTANCE_CLASS_NAME_EDEFAULT.equals(instanceClassName);
			case 3:
				return INSTANCE_CLASS_EDEFAULT == null ? getInstanceClass() != null : !INSTANCE_CLASS_EDEFAULT.equals(getInstanceClass());
			case 4:
				return DEFAULT_VALUE_EDEFAULT == null ? getDefaultValue() != null : !DEFAULT_VALUE_EDEFAULT.equals(getDefaultValue());
			case 5:
				return getEPackage() != null;
			case 6:
				return MESSAGE_SET_NAME_EDEFAULT == null ? messageSetName != null : !MESSAGE_SET_NAME_EDEFAULT.equals(messageSetName);
			case 7:
				return NAMESPACE_NAME_EDEFAULT == null ? namespaceName != null : !NAMESPACE_NAME_EDEFAULT.equals(namespaceName);
			case 8:
				return SIMPLE_NAME_EDEFAULT == null ? simpleName != null : !SIMPLE_NAME_EDEFAULT.equals(simpleName);
			case 9:
				return derivedTypeHandle != null;
			case 10:
				return messageKind != MESSAGE_KIND_EDEFAULT;
			case 11:
				return headers != null && !headers.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited text. Otherwise the four attribute values are
		// appended; the derived handle and headers are left out.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageSetName: ");
		result.append(messageSetName);
		result.append(", namespaceName: ");
		result.append(namespaceName);
		result.append(", simpleName: ");
		result.append(simpleName);
		result.append(", messageKind: ");
		result.append(messageKind);
		result.append(')');
		return result.toString();
	}

	/*---------------------------------------------------------------------------
	 * custom methods
	 *--------------------------------------------------------------------------*/

	public URI getURI() {
		String webURI = "";
		// Integer values 0 to 3 build global element, attribute, simple type and complex type URIs
		// from set, namespace and name. Values 4 to 6 build a message URI from set and simple name
		// only, ignoring the namespace. Any other value gives an empty string, and createURI turns
		// that into an empty URI.
		int intChoice = getMessageKind().getValue();
		MXSDPublicGlobalSymbolsAdapter mxsdProt = new MXSDPublicGlobalSymbolsAdapter();
		switch (intChoice){
			case 0	: webURI = mxsdProt.composeUriForGlobalElement(getMessageSetName(), getNamespaceName(),  getSimpleName()); break;
			case 1	: webURI = mxsdProt.composeUriForGlobalAttribute(getMessageSetName(), getNamespaceName(),getSimpleName()); break;

			case 2	: webURI = mxsdProt.composeUriForGlobalSimpleType(getMessageSetName(), getNamespaceName(), getSimpleName()); break;
			case 3	: webURI = mxsdProt.composeUriForGlobalComplexType(getMessageSetName(), getNamespaceName(), getSimpleName()); break;

			// message kinds
			case 4	:
			case 5	:
			case 6	: webURI = mxsdProt.composeUriForMessage(getMessageSetName(), getSimpleName());	break;

			default			: webURI = "";
		}

		return URI.createURI(webURI);

	}

	 /**
	  * Accepts only MessageHandleImpl instances, subclasses included, and compares the six fields
	  * of this class; inherited features such as name and annotations are ignored. The derived
	  * handles are compared with their own equals, which recurses down the chain of derived types.
	  */
	 public boolean equals(Object object) {
		  // check for self-comparison
		  if ( object == this ) return true;

		  if ( (object instanceof MessageHandleImpl) == false ) return false;
		  MessageHandleImpl thatObject = (MessageHandleImpl)object;
		  
		  if ( !equal(this.simpleName, thatObject.simpleName) ) return false;
		  if ( !equal( this.messageKind, thatObject.messageKind) ) return false;
		  if ( !equal( this.messageSetName, thatObject.messageSetName) ) return false;
		  if ( !equal( this.namespaceName, thatObject.namespaceName) ) return false;
		  if ( !equal( this.derivedTypeHandle, thatObject.derivedTypeHandle) ) return false;
		  if ( !equalLists( this.headers, thatObject.headers) ) return false;
		  return true;
		 }
		 
		 /**
		  * Null-safe: two nulls are equal, and a null this-value never equals a non-null one.
		  */
		 private static final boolean equal(Object aThis, Object aThat){
		  if ( aThis == null ){
		   return aThat == null;
		  }
		  return aThis.equals( aThat );
		 }
	
		 /**
		  * A null list and an empty list count as equal. Otherwise sizes must match and elements
		  * are compared pairwise in order, so [a, b] and [b, a] differ. For example, null and []
		  * give true, while [a] and [] give false.
		  */
		 private static final boolean equalLists( List aThis, List aThat) {
			 if ( aThis == null || aThis.isEmpty()) {
				 if ( aThat == null || aThat.isEmpty())
					 return true;
				 else
					 return false;
			 }
			 else {	// aThis is not null or empty
				 if (aThat == null || aThat.isEmpty())
					 return false;
			 }

			 // neither list is null or empty
			 if ( aThis.size() != aThat.size())
				 return false;
			 for ( int i = 0; i < aThis.size(); i++) {
				 Object oThis = aThis.get(i);
				 Object oThat = aThat.get(i);
				 if ( !oThis.equals(oThat))
					 return false;
			 }
			 return true;
		 }
		 
		 /**
		  * Uses only simpleName. Objects that are equal always have equal simple names, so this
		  * agrees with equals. Handles with the same name but different kinds share a hash, and a
		  * null name hashes to 0.
		  */
		 public int hashCode(){
			  return (simpleName==null)?0:simpleName.hashCode();
			 }
} //MessageHandleImpl
