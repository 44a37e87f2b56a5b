/*
 * Builds and holds an EMF handle that names one message-set item by message set name, namespace,
 * simple name and kind, and turns those values into a URI. Constructors fill the four attributes
 * from an XML Schema type, element or attribute declaration, or from another handle. Each
 * assignment goes through a notifying setter, so attached adapters hear of it. The derived type
 * handle is a containment reference with no declared opposite. setDerivedTypeHandle,
 * basicSetDerivedTypeHandle, eInverseAdd, eInverseRemove and eBasicRemoveFromContainer work
 * together to keep the container links on both sides consistent.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.MappableHandleImpl;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * An implementation of the model object '<em><b>Message Handle</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getMessageSetName
 * <em>Message Set Name</em>}</li>
 * <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getMessageKind
 * <em>Message Kind</em>}</li>
 * <li>
 * {@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getNamespaceName
 * <em>Namespace Name</em>}</li>
 * <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getSimpleName
 * <em>Simple Name</em>}</li>
 * <li>
 * {@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getDerivedTypeHandle
 * <em>Derived Type Handle</em>}</li>
 * </ul>
 * </p>
 */
public class MessageHandleImpl extends MappableHandleImpl implements
		MessageHandle {

	/**
	 * The default value of the '{@link #getMessageSetName() <em>Message Set Name</em>}' attribute.
	 * 
	 * @see #getMessageSetName()
	 */
	protected static final String MESSAGE_SET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageSetName() <em>Message Set Name</em>}' attribute.
	 * 
	 * @see #getMessageSetName()
	 */
	protected String messageSetName = MESSAGE_SET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageKind() <em>Message Kind</em>}' attribute.
	 * 
	 * @see #getMessageKind()
	 */
	protected static final MessageKind MESSAGE_KIND_EDEFAULT = MessageKind.ELEMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getMessageKind() <em>Message Kind</em>}' attribute.
	 * 
	 * @see #getMessageKind()
	 */
	protected MessageKind messageKind = MESSAGE_KIND_EDEFAULT;

	/**
	 * The default value of the '{@link #getNamespaceName() <em>Namespace Name</em>}' attribute.
	 * 
	 * @see #getNamespaceName()
	 */
	protected static final String NAMESPACE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNamespaceName() <em>Namespace Name</em>}' attribute.
	 * 
	 * @see #getNamespaceName()
	 */
	protected String namespaceName = NAMESPACE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSimpleName() <em>Simple Name</em>}' attribute.
	 * 
	 * @see #getSimpleName()
	 */
	protected static final String SIMPLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSimpleName() <em>Simple Name</em>}' attribute.
	 * 
	 * @see #getSimpleName()
	 */
	protected String simpleName = SIMPLE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDerivedTypeHandle() <em>Derived Type Handle</em>}' reference.
	 * 
	 * @see #getDerivedTypeHandle()
	 */
	protected MessageHandle derivedTypeHandle = null;




	/**
	 * Constructs the handle.
	 */
	protected MessageHandleImpl() {
		// All attributes keep their field defaults: null set name, namespace and simple name,
		// ELEMENT_LITERAL kind, and no derived handle. The factory's no-argument
		// createMessageHandle and its reflective create both build handles this way.
		super();
	}

	/**
	 * Copies the set name, namespace and name from the complex type and fixes the kind to complex
	 * type.
	 */
	protected MessageHandleImpl(String messageSetName, XSDComplexTypeDefinition type) {
		super();
		setMessageSetName(messageSetName);
		String ns = type.getTargetNamespace();
		// A missing target namespace becomes an empty string, so the stored namespace is non-null.
		// The namespace default is null, so eIsSet still reports an empty namespace as set.
		if (ns==null) ns = "";
		setNamespaceName(ns);
		setSimpleName(type.getName());
		setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
	}

	/**
	 * Same steps as the complex-type constructor, except that the kind is fixed to simple type.
	 */
	protected MessageHandleImpl(String messageSetName, XSDSimpleTypeDefinition type) {
		super();
		setMessageSetName(messageSetName);
		String ns = type.getTargetNamespace();
		if (ns==null) ns = "";
		setNamespaceName(ns);
		setSimpleName(type.getName());
		setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
	}

	protected MessageHandleImpl(String messageSetName, XSDTypeDefinition type) {
		super();
		setMessageSetName(messageSetName);
		String ns = type.getTargetNamespace();
		if (ns==null) ns = "";
		setNamespaceName(ns);
		setSimpleName(type.getName());
		// Chooses the kind from the runtime EClass of the type. A complex or simple definition
		// passed in through this general signature therefore gets the same kind the specific
		// constructors give. Any other classifier ID leaves the kind at its ELEMENT_LITERAL
		// default.
		switch (type.eClass().getClassifierID()) {
		case 8: // complex type definition
			setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
			break;
		case 50: // simple type definition
			setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
			break;
		}
	}

	protected MessageHandleImpl(String messageSetName, XSDElementDeclaration type) {
		super();
		setMessageSetName(messageSetName);
		// The namespace comes from the resolved declaration, so an element reference reports the
		// namespace of the global element it refers to. The simple name below is read from the
		// declaration as passed in.
		String ns = type.getResolvedElementDeclaration().getTargetNamespace();
		if (ns==null) ns = "";
		setNamespaceName(ns);
		setSimpleName(type.getName());
		setMessageKind(MessageKind.ELEMENT_LITERAL);
	}

	protected MessageHandleImpl(String messageSetName, XSDAttributeDeclaration type) {
		super();
		setMessageSetName(messageSetName);
		// For attributes, both the namespace and the simple name come from the resolved
		// declaration.
		String ns = type.getResolvedAttributeDeclaration().getTargetNamespace();
		if (ns==null) ns = "";
		setNamespaceName(ns);
		setSimpleName(type.getResolvedAttributeDeclaration().getName());
		setMessageKind(MessageKind.ATTRIBUTE_LITERAL);
	}

	/**
	 * The four attributes are copied through the setters. The same derived handle object, not a
	 * copy of it, is attached through setDerivedTypeHandle, so the usual containment bookkeeping
	 * runs for it.
	 */
	protected MessageHandleImpl(MessageHandle handle) {
		super();
		setMessageKind(handle.getMessageKind());
		setMessageSetName(handle.getMessageSetName());
		setNamespaceName(handle.getNamespaceName());
		setSimpleName(handle.getSimpleName());
		setDerivedTypeHandle(handle.getDerivedTypeHandle());
	}

	/**
	 * Supplies the MessageHandle EClass from the package singleton. The feature IDs in the
	 * reflective methods below are relative to this class.
	 */
	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getMessageHandle();
	}

	/**
	 * @return Returns the name of the message set this handle belongs to.
	 */
	public String getMessageSetName() {
		return messageSetName;
	}

	/**
	 * Sets the name of the message set this handle belongs to.
	 */
	public void setMessageSetName(String newMessageSetName) {
		// The old value is kept before the assignment so the SET notification can carry both
		// values. The notification is built only when eNotificationRequired reports a listener.
		// The other attribute setters follow the same pattern.
		String oldMessageSetName = messageSetName;
		messageSetName = newMessageSetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME,
					oldMessageSetName, messageSetName));
	}

	/**
	 * @return Returns the category of the message instance this handle
	 *         identifies.
	 */
	public MessageKind getMessageKind() {
		return messageKind;
	}

	public void setMessageKind(MessageKind newMessageKind) {
		MessageKind oldMessageKind = messageKind;
		// A null kind is replaced by ELEMENT_LITERAL, so a kind set through here is never null.
		// getURI relies on this when it calls getValue.
		messageKind = newMessageKind == null ? MESSAGE_KIND_EDEFAULT : newMessageKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND, oldMessageKind,
					messageKind));
	}

	/**
	 * @return Returns the name of the namespace of the message instance this
	 *         handle identifies.
	 */
	public String getNamespaceName() {
		return namespaceName;
	}

	/**
	 * Sets the name of the namespace to which the element belongs.
	 */
	public void setNamespaceName(String newNamespaceName) {
		String oldNamespaceName = namespaceName;
		namespaceName = newNamespaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME, oldNamespaceName,
					namespaceName));
	}

	/**
	 * @return Returns the simple name of the element this handle identifies.
	 */
	public String getSimpleName() {
		return simpleName;
	}

	/**
	 * Sets the simple name of the element identified by this handle.
	 */
	public void setSimpleName(String newSimpleName) {
		String oldSimpleName = simpleName;
		simpleName = newSimpleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME, oldSimpleName,
					simpleName));
	}

	public MessageHandle getDerivedTypeHandle() {
		return derivedTypeHandle;
	}

	/**
	 * Assigns the field without touching any container links. When someone is listening, the
	 * notification is added to msgs, or starts a new chain if msgs is null. The caller must
	 * dispatch the returned chain. eInverseRemove calls this with null when the derived handle is
	 * being detached from its other side.
	 */
	public NotificationChain basicSetDerivedTypeHandle(
			MessageHandle newDerivedTypeHandle, NotificationChain msgs) {
		MessageHandle oldDerivedTypeHandle = derivedTypeHandle;
		derivedTypeHandle = newDerivedTypeHandle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE,
					oldDerivedTypeHandle, newDerivedTypeHandle);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setDerivedTypeHandle(MessageHandle newDerivedTypeHandle) {
		// On a change, the old handle is detached and the new one attached through inverse calls
		// that pass EOPPOSITE_FEATURE_BASE minus the feature ID. In EMF this form marks a
		// containment reference without an opposite, so the new handle is first removed from any
		// earlier container. Setting the same handle again only fires a SET whose old and new
		// values are equal.
		if (newDerivedTypeHandle != derivedTypeHandle) {
			NotificationChain msgs = null;
			if (derivedTypeHandle != null)
				msgs = ((InternalEObject) derivedTypeHandle).eInverseRemove(
						this, EOPPOSITE_FEATURE_BASE - MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE,
						null, msgs);
			if (newDerivedTypeHandle != null)
				msgs = ((InternalEObject) newDerivedTypeHandle).eInverseAdd(
						this, EOPPOSITE_FEATURE_BASE - MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE,
						null, msgs);
			// The field is set only after both inverse calls. Every notification gathered in the
			// chain is then dispatched once.
			msgs = basicSetDerivedTypeHandle(newDerivedTypeHandle, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE,
					newDerivedTypeHandle, newDerivedTypeHandle));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
														Class baseClass, NotificationChain msgs)
	{
		// A non-negative ID names a feature of this class that has a declared opposite.
		// Annotations are added to the list without further inverse calls. A package becomes the
		// new container only after this object leaves its old one.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MsgPackage.MESSAGE_HANDLE__EANNOTATIONS:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case MsgPackage.MESSAGE_HANDLE__EPACKAGE:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, MsgPackage.MESSAGE_HANDLE__EPACKAGE, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means another object is taking this one into a one-way containment
		// reference, such as another handle's derived type handle. The object leaves its current
		// container first, so it never has two containers.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
															  Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MsgPackage.MESSAGE_HANDLE__EANNOTATIONS:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case MsgPackage.MESSAGE_HANDLE__EPACKAGE:
					return eBasicSetContainer(null, MsgPackage.MESSAGE_HANDLE__EPACKAGE, msgs);
				// Reached when the derived handle of this object moves elsewhere:
				// eBasicRemoveFromContainer on that handle turns its negative container ID back
				// into this feature ID. Only this side's field is cleared here.
				case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
					return basicSetDerivedTypeHandle(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// With a negative ID, this object is leaving a one-way containment, so only its container
		// link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		// Asks the current container to drop this object. A package container is told through its
		// own inverse remove for the package feature.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case MsgPackage.MESSAGE_HANDLE__EPACKAGE:
					return eContainer.eInverseRemove(this, MsgPackage.MESSAGE_HANDLE__EPACKAGE, EPackage.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container ID is turned back into the container's feature ID. For example, a
		// handle held as another handle's derived type handle reaches that handle's eInverseRemove
		// as MESSAGE_HANDLE__DERIVED_TYPE_HANDLE.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Maps the feature to this class's ID so that inherited and own features reach their
		// getters. The resolve flag matters only for features passed on to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MsgPackage.MESSAGE_HANDLE__EANNOTATIONS:
				return getEAnnotations();
			case MsgPackage.MESSAGE_HANDLE__NAME:
				return getName();
			case MsgPackage.MESSAGE_HANDLE__INSTANCE_CLASS_NAME:
				return getInstanceClassName();
			case MsgPackage.MESSAGE_HANDLE__INSTANCE_CLASS:
				return getInstanceClass();
			case MsgPackage.MESSAGE_HANDLE__DEFAULT_VALUE:
				return getDefaultValue();
			case MsgPackage.MESSAGE_HANDLE__EPACKAGE:
				return getEPackage();
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME:
				return getMessageSetName();
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND:
				return getMessageKind();
			case MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME:
				return getNamespaceName();
			case MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME:
				return getSimpleName();
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				return getDerivedTypeHandle();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// The annotations are replaced as a whole: the list is cleared, then filled from the given
		// collection. A value of the wrong type fails with ClassCastException. Features without a
		// case here go to eDynamicSet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MsgPackage.MESSAGE_HANDLE__EANNOTATIONS:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__NAME:
				setName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__INSTANCE_CLASS_NAME:
				setInstanceClassName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME:
				setMessageSetName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND:
				setMessageKind((MessageKind)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME:
				setNamespaceName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME:
				setSimpleName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				setDerivedTypeHandle((MessageHandle)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		// Restores each default through its setter, so notifications still fire. Unsetting the
		// kind gives ELEMENT_LITERAL. Unsetting the derived handle detaches it through
		// setDerivedTypeHandle.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MsgPackage.MESSAGE_HANDLE__EANNOTATIONS:
				getEAnnotations().clear();
				return;
			case MsgPackage.MESSAGE_HANDLE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__INSTANCE_CLASS_NAME:
				setInstanceClassName(INSTANCE_CLASS_NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME:
				setMessageSetName(MESSAGE_SET_NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND:
				setMessageKind(MESSAGE_KIND_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME:
				setNamespaceName(NAMESPACE_NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME:
				setSimpleName(SIMPLE_NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				setDerivedTypeHandle((MessageHandle)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// A feature counts as set when it differs from its default. The string defaults are null,
		// so any non-null string is set, including an empty namespace. The kind is compared by
		// identity with ELEMENT_LITERAL, so a handle built for an element reports its kind as
		// unset.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MsgPackage.MESSAGE_HANDLE__EANNOTATIONS:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case MsgPackage.MESSAGE_HANDLE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MsgPackage.MESSAGE_HANDLE__INSTANCE_CLASS_NAME:
				return INSTANCE_CLASS_NAME_EDEFAULT == null ? instanceClassName != null : !INSTANCE_CLASS_NAME_EDEFAULT.equals(instanceClassName);
			case MsgPackage.MESSAGE_HANDLE__INSTANCE_CLASS:
				return INSTANCE_CLASS_EDEFAULT == null ? getInstanceClass() != null : !INSTANCE_CLASS_EDEFAULT.equals(getInstanceClass());
			case MsgPackage.MESSAGE_HANDLE__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? getDefaultValue() != null : !DEFAULT_VALUE_EDEFAULT.equals(getDefaultValue());
			case MsgPackage.MESSAGE_HANDLE__EPACKAGE:
				return getEPackage() != null;
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME:
				return MESSAGE_SET_NAME_EDEFAULT == null ? messageSetName != null : !MESSAGE_SET_NAME_EDEFAULT.equals(messageSetName);
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND:
				return messageKind != MESSAGE_KIND_EDEFAULT;
			case MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME:
				return NAMESPACE_NAME_EDEFAULT == null ? namespaceName != null : !NAMESPACE_NAME_EDEFAULT.equals(namespaceName);
			case MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME:
				return SIMPLE_NAME_EDEFAULT == null ? simpleName != null : !SIMPLE_NAME_EDEFAULT.equals(simpleName);
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				return derivedTypeHandle != null;
		}
		return eDynamicIsSet(eFeature);
	}

  public String toString() {
    // Proxies show only the inherited text. Otherwise the four attributes are appended in field
    // order. The derived type handle is left out.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (messageSetName: ");
    result.append(messageSetName);
    result.append(", messageKind: ");
    result.append(messageKind);
    result.append(", namespaceName: ");
    result.append(namespaceName);
    result.append(", simpleName: ");
    result.append(simpleName);
    result.append(')');
    return result.toString();
  }

  public URI getURI() {
	  String symbol = "";
	  // The integer value of the kind selects the composer: 0 builds a global element URI, 1 an
	  // attribute URI, 2 a simple type URI and 3 a complex type URI. 4 and 5 both use
	  // composeUriForMessage, which takes no namespace. Any other value leaves symbol as it was
	  // initialised. A new adapter is created on every call.
	  int i = getMessageKind().getValue();
	  MXSDPublicGlobalSymbolsAdapter help = new MXSDPublicGlobalSymbolsAdapter();
	  switch (i) {
	  case 0: symbol = help.composeUriForGlobalElement(getMessageSetName(), getNamespaceName(), getSimpleName());
	  break;
	  case 1: symbol = help.composeUriForGlobalAttribute(getMessageSetName(), getNamespaceName(), getSimpleName());
	  break;
	  case 3: symbol = help.composeUriForGlobalComplexType(getMessageSetName(), getNamespaceName(), getSimpleName());
	  break;
	  case 2: symbol = help.composeUriForGlobalSimpleType(getMessageSetName(), getNamespaceName(), getSimpleName());
	  break;
	  case 4: symbol = help.composeUriForMessage(getMessageSetName(), getSimpleName());
	  break;
	  case 5: symbol = help.composeUriForMessage(getMessageSetName(), getSimpleName());
	  break;
	  }
	return URI.createURI(symbol);
}
}
