/*
 * Implements a message collection model object that contains messages, refers to an XSD schema and
 * keeps a list of XSD-to-MR mappers. All of these are reachable through typed accessors and
 * through the reflective eGet/eSet/eUnset/eIsSet switches keyed by feature IDs 0 to 7. IDs 0 to 4
 * go to inherited accessors, 5 is the contained message list, 6 the schema reference and 7 the
 * mapper list. Because eNotificationRequired always returns true, every change notification passes
 * through eNotify, which mirrors each add or remove on the mapper list into a lazily built
 * SchemaObjectToMRObjectMap.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.utilities.EMFUtil;
import com.ibm.etools.msg.utilities.msgmodel.SchemaObjectToMRObjectMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDSchema;

/**
 * An implementation of the model object '<em><b>MR Msg Collection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMsgCollectionImpl#getXSDToMRMapper <em>XSD To MR Mapper</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMsgCollectionImpl#getMRMessage <em>MR Message</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMsgCollectionImpl#getXSDSchema <em>XSD Schema</em>}</li>
 * </ul>
 * </p>
 */
public class MRMsgCollectionImpl extends MRBaseImpl implements MRMsgCollection {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved." + " US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Contained messages (feature 5). Stays null until getMRMessage first builds it, so eIsSet
	 * checks for null before checking emptiness.
	 */
	protected EList mrMessage = null;

	/**
	 * The cached value of the '{@link #getXSDSchema() <em>XSD Schema</em>}' reference.
	 * @see #getXSDSchema()
	 */
	protected XSDSchema xsdSchema = null;

	/**
	 * This is true if the XSD Schema reference has been set.
	 */
	protected boolean xsdSchemaESet = false;

	/**
	 * Non-containment list of mappers (feature 7), created on the first call to getXSDToMRMapper;
	 * eNotify watches changes to it.
	 */
	protected EList xsdToMRMapper = null;
	
	/**
	 * Index filled from the mapper list on first request and then updated one change at a time by
	 * eNotify.
	 */
	private SchemaObjectToMRObjectMap fSchemaObjectToMRObject;

	protected MRMsgCollectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRMsgCollection();
	}

	public EList getXSDToMRMapper() {
		if (xsdToMRMapper == null) {
			// A resolving list refers to mappers without owning them and resolves proxies when
			// elements are read; the element class is looked up once and cached in the static
			// field.
			xsdToMRMapper = new EObjectResolvingEList(xsdToMRMapperClass == null ? (xsdToMRMapperClass = loadClass("com.ibm.etools.msg.msgmodel.XSDToMRMapper")) : xsdToMRMapperClass, this, 7); //$NON-NLS-1$
		}
		return xsdToMRMapper;
	}

	public EList getMRMessage() {
		if (mrMessage == null) {
			// A containment list makes this object the container of every message added to it.
			// Feature ID 5 is the one eInverseRemove uses to take a message back out.
			mrMessage = new EObjectContainmentEList(mrMessageClass == null ? (mrMessageClass = loadClass("com.ibm.etools.msg.msgmodel.MRMessage")) : mrMessageClass, this, 5); //$NON-NLS-1$
		}
		return mrMessage;
	}

	public XSDSchema getXSDSchema() {
		// A proxy stands for a schema whose resource is not loaded yet. Resolving replaces the
		// cached field, and a RESOLVE notification for feature 6 goes out only if the object
		// actually changed.
		if (xsdSchema != null && ((EObject)xsdSchema).eIsProxy()) {
			XSDSchema oldXSDSchema = xsdSchema;
			xsdSchema = (XSDSchema)EcoreUtil.resolve(xsdSchema, this);
			if (xsdSchema != oldXSDSchema) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldXSDSchema, xsdSchema));
			}
		}
		return xsdSchema;
	}

	/**
	 * Returns the field as stored, with no proxy resolution; eGet uses it when resolve is false.
	 */
	public XSDSchema basicGetXSDSchema() {
		return xsdSchema;
	}

	public void setXSDSchema(XSDSchema newXSDSchema) {
		XSDSchema oldXSDSchema = xsdSchema;
		xsdSchema = newXSDSchema;
		boolean oldXSDSchemaESet = xsdSchemaESet;
		// The flag is raised even when the new value is null, so a null schema still counts as set
		// for isSetXSDSchema and eIsSet.
		xsdSchemaESet = true;
		// The last argument is true only when this call moves the feature from unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldXSDSchema, xsdSchema, !oldXSDSchemaESet));
	}

	/**
	 * Clears the schema like unsetXSDSchema but does not dispatch the notification. It appends the
	 * notification to the given chain, or starts a new chain when msgs is null, and the caller
	 * must dispatch the returned chain.
	 */
	public NotificationChain basicUnsetXSDSchema(NotificationChain msgs) {
		XSDSchema oldXSDSchema = xsdSchema;
		xsdSchema = null;
		boolean oldXSDSchemaESet = xsdSchemaESet;
		xsdSchemaESet = false;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 6, oldXSDSchema, null, oldXSDSchemaESet);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void unsetXSDSchema() {
		XSDSchema oldXSDSchema = xsdSchema;
		boolean oldXSDSchemaESet = xsdSchemaESet;
		xsdSchema = null;
		xsdSchemaESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldXSDSchema, null, oldXSDSchemaESet));
	}

	public boolean isSetXSDSchema() {
		return xsdSchemaESet;
	}

	/**
	 * A negative feature ID denotes the container link: the object leaves any current container
	 * before otherEnd becomes its container. Of the non-negative IDs only annotations (0) are
	 * handled here, and the rest go to dynamic handling.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)((EModelElementImpl)this).getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Runs when otherEnd is detached from one of this object's containment features. Each case
	 * removes it with a basic call that makes no further inverse call, so the two ends do not call
	 * each other in a loop.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)((EModelElementImpl)this).getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)((MRBaseImpl)this).getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 4:
					// Single-valued containment, so detaching clears the reference instead of
					// removing from a list.
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 5:
					return ((InternalEList)getMRMessage()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ((EModelElementImpl)this).getEAnnotations();
			case 1:
				return ((ENamedElementImpl)this).getName();
			case 2:
				return ((MRBaseImpl)this).getDescription();
			case 3:
				return ((MRBaseImpl)this).getAlternateDescription();
			case 4:
				return ((MRBaseImpl)this).getMRBaseAuxiliaryInfo();
			case 5:
				return getMRMessage();
			case 6:
				// With resolve false the stored proxy is returned as is, so the schema's resource
				// need not be loaded.
				if (resolve) return getXSDSchema();
				return basicGetXSDSchema();
			case 7:
				return getXSDToMRMapper();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features are replaced wholesale: the list is cleared and refilled from newValue,
		// which must be a Collection. For example, setting feature 5 to a collection of two
		// messages leaves exactly those two.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				((List)((EModelElementImpl)this).getEAnnotations()).clear();
				((List)((EModelElementImpl)this).getEAnnotations()).addAll((Collection)newValue);
				return;
			case 1:
				((ENamedElementImpl)this).setName((String)newValue);
				return;
			case 2:
				((MRBaseImpl)this).setDescription((String)newValue);
				return;
			case 3:
				((List)((MRBaseImpl)this).getAlternateDescription()).clear();
				((List)((MRBaseImpl)this).getAlternateDescription()).addAll((Collection)newValue);
				return;
			case 4:
				((MRBaseImpl)this).setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 5:
				((List)getMRMessage()).clear();
				((List)getMRMessage()).addAll((Collection)newValue);
				return;
			case 6:
				setXSDSchema((XSDSchema)newValue);
				return;
			case 7:
				((List)getXSDToMRMapper()).clear();
				((List)getXSDToMRMapper()).addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				((List)((EModelElementImpl)this).getEAnnotations()).clear();
				return;
			case 1:
				((ENamedElementImpl)this).setName(NAME_EDEFAULT);
				return;
			case 2:
				((MRBaseImpl)this).unsetDescription();
				return;
			case 3:
				((List)((MRBaseImpl)this).getAlternateDescription()).clear();
				return;
			case 4:
				((MRBaseImpl)this).setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 5:
				((List)getMRMessage()).clear();
				return;
			case 6:
				unsetXSDSchema();
				return;
			case 7:
				((List)getXSDToMRMapper()).clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * List features count as set only once created and non-empty. The schema uses its explicit
	 * flag, so it can be set yet null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !((List)eAnnotations).isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return ((MRBaseImpl)this).isSetDescription();
			case 3:
				return alternateDescription != null && !((List)alternateDescription).isEmpty();
			case 4:
				return mrBaseAuxiliaryInfo != null;
			case 5:
				return mrMessage != null && !((List)mrMessage).isEmpty();
			case 6:
				return isSetXSDSchema();
			case 7:
				return xsdToMRMapper != null && !((List)xsdToMRMapper).isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Returning true makes setters and lists build and send notifications even with no adapters
	 * attached, and eNotify relies on that to keep the schema-to-MR map current.
	 */
	public boolean eNotificationRequired() {
		return true;
	}

	/**
	 * Keeps the schema object to MR object map in step with the XSD to MR
	 * mappers that are added to or removed from this collection.
	 */
	public void eNotify(Notification notification) {
		
		int type = notification.getEventType();
		Object featureEObject = notification.getFeature();
		Object oldValue = notification.getOldValue();
		Object newValue = notification.getNewValue();
		
		EList featuresList = eClass().getEAllReferences();
		
		// Only notifications about this class's references are examined; attribute changes such as
		// the name go straight to the superclass.
		if (featuresList.contains(featureEObject)) {
			EReference feature = (EReference) featureEObject;
			
			if (feature == EMFUtil.getMSGModelPackage().getMRMsgCollection_XSDToMRMapper()) {
				
				if (!feature.isTransient()) {
					
					switch (type) {
						// ADD carries a single new mapper. ADD_MANY carries a collection, and each
						// of its elements is added to the map.
						case Notification.ADD:
							getSchemaObjectToMRObjectMap().add((XSDToMRMapper) newValue);
							break;
						case Notification.ADD_MANY:
							Iterator iterator;
							
							for (iterator = ((Collection) newValue).iterator(); iterator.hasNext(); ) {
								getSchemaObjectToMRObjectMap().add((XSDToMRMapper) iterator.next());
							}
							if (oldValue != null) {
								getSchemaObjectToMRObjectMap().remove((XSDToMRMapper) oldValue);
							}
							break;
						// REMOVE carries the removed mapper as oldValue, and REMOVE_MANY carries a
						// collection of them. Other event types, such as SET or MOVE, leave the
						// map untouched.
						case Notification.REMOVE:
							if (oldValue != null) {
								getSchemaObjectToMRObjectMap().remove((XSDToMRMapper) oldValue);
							}
							break;
						case Notification.REMOVE_MANY:
							for (iterator = ((Collection) oldValue).iterator(); iterator.hasNext(); ) {
								getSchemaObjectToMRObjectMap().remove((XSDToMRMapper) iterator.next());
							}
							break;
					}
				}	
			}
		}
	
		// Listeners hear of the change only after the map is updated, so an adapter reacting to it
		// finds the map already in step.
		super.eNotify(notification);
	}

	/**
	 * On the first call the map is filled from the mappers this collection currently holds. After
	 * that eNotify keeps it in step, so it is built once per object.
	 */
	public SchemaObjectToMRObjectMap getSchemaObjectToMRObjectMap() {

		if (fSchemaObjectToMRObject == null) {
			// lazy initialization of this map
			fSchemaObjectToMRObject = new SchemaObjectToMRObjectMap();
			fSchemaObjectToMRObject.addXSDToMRMapperObjects(this);
		}

		return fSchemaObjectToMRObject;
	}

	/**
	 * Element classes for the two lists, loaded by name on first use and shared by all instances.
	 */
	static Class xsdToMRMapperClass;
	
	static Class mrMessageClass;
	
	/**
	 * Returns the class given by the class name argument.
	 */
	static Class loadClass(String className) {
		// A Class.forName failure is rethrown as an unchecked NoClassDefFoundError carrying the
		// original message, so creating a list needs no checked-exception handling.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
