/*
 * Holds two contained lists, mrMessage (id 6) and mrObject (id 8), plus an unsettable reference to
 * an XSDSchema (id 7) that is resolved on read, and keeps a map from schema components to objects
 * in step with mrObject. Both lists are created lazily. Because eNotificationRequired always
 * returns true, every change to mrObject reaches eNotify, which adds or removes the affected
 * objects in the SchemaObjectToMRObjectMap built on first use. The reflective switches route ids 0
 * to 8 to these accessors and to the inherited ones.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.SchemaObjectToMRObjectMap;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * Represents a strongly typed collection of related content objects.
 */
public class MRMsgCollectionImpl extends MRBaseImpl implements MRMsgCollection{
	protected EList mrMessage = null;
	protected XSDSchema xsdSchema = null;
	/**
	 * Records whether xsdSchema was explicitly set, independent of its value. Setting the schema
	 * to null still counts as set until unsetXSDSchema clears the flag.
	 */
	protected boolean xsdSchemaESet = false;
	protected EList mrObject = null;
	
	/**
	 * Map between XSDComponents and MRObjects
	 */
	private SchemaObjectToMRObjectMap fSchemaObjectToMRObject;
	/**
	 * These Class objects are shared by all instances. Each is loaded by name on first use and
	 * passed to a containment list as its element type.
	 */
	static  Class mrMessageClass;  
	static  Class  mrBaseClass;  

	protected MRMsgCollectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRMsgCollection();
	}

	public EList getMRMessage() {
		if (mrMessage == null) {
			// The list is bound to this object and feature id 6, so elements added to it get this
			// collection as their container.
			mrMessage = new EObjectContainmentEList(mrMessageClass != null ? mrMessageClass : (mrMessageClass = this.loadClass("com.ibm.etools.msg.coremodel.MRMessage")), this, 6);
		}
		return mrMessage;
	}

	public XSDSchema getXSDSchema() {
		// A stored proxy is resolved in place. A RESOLVE notification is sent only when resolution
		// produced a different object.
		if (xsdSchema != null && xsdSchema.eIsProxy()) {
			InternalEObject oldXSDSchema = (InternalEObject) xsdSchema;
			xsdSchema = (XSDSchema) eResolveProxy(oldXSDSchema);
			if (xsdSchema != oldXSDSchema) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldXSDSchema, xsdSchema));
			}
		}
		return xsdSchema;
	}

	public XSDSchema basicGetXSDSchema() {
		return xsdSchema;
	}

	public void setXSDSchema(XSDSchema newXSDSchema) {
		XSDSchema oldXSDSchema = xsdSchema;
		xsdSchema = newXSDSchema;
		// The last notification argument marks a change of set state. It is true only on the first
		// set after construction or after an unset; replacing one schema with another gives false.
		boolean oldXSDSchemaESet = xsdSchemaESet;
		xsdSchemaESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldXSDSchema, xsdSchema, !oldXSDSchemaESet));
	}

	public void unsetXSDSchema() {
		XSDSchema oldXSDSchema = xsdSchema;
		boolean oldXSDSchemaESet = xsdSchemaESet;
		xsdSchema = null;
		xsdSchemaESet = false;
		// Here that argument is true when the schema had been set before this call.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldXSDSchema, null, oldXSDSchemaESet));
	}

	public boolean isSetXSDSchema() {
		return xsdSchemaESet;
	}

	public EList getMrObject() {
		if (mrObject == null) {
			// The element type is MRBase and the feature id is 8. Changes to this list drive the
			// map updates in eNotify.
			mrObject = new EObjectContainmentEList(mrBaseClass != null ? mrBaseClass : (mrBaseClass = this.loadClass("com.ibm.etools.msg.coremodel.MRBase")), this, 8);
		}
		return mrObject;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {

				case 0:
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				// Contained messages and objects leave their lists through basicRemove, which does
				// not call back into the removed child.
				case 6:
					return ((InternalEList) getMRMessage()).basicRemove(otherEnd, msgs);
				case 8:
					return ((InternalEList) getMrObject()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEAnnotations();
			case 1 :
				return getName();
			case 2 :
				return getDescription();
			case 3 :
				return getAlternateDescription();
			case 4 :
				if (resolve) {
					return getSchemaObject();
				}
				return basicGetSchemaObject();
			case 5 :
				return getMRBaseAuxiliaryInfo();
			case 6 :
				return getMRMessage();
			case 7 :
				if (resolve) {
					return getXSDSchema();
				}
				return basicGetXSDSchema();
			case 8 :
				return getMrObject();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 1 :
				setName((String) newValue);
				return;
			case 2 :
				setDescription((String) newValue);
				return;
			case 3 :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 4 :
				setSchemaObject((XSDComponent) newValue);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 6 :
				getMRMessage().clear();
				getMRMessage().addAll((Collection) newValue);
				return;
			case 7 :
				setXSDSchema((XSDSchema) newValue);
				return;
			case 8 :
				getMrObject().clear();
				getMrObject().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3 :
				getAlternateDescription().clear();
				return;
			case 4 :
				setSchemaObject((XSDComponent) null);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 6 :
				getMRMessage().clear();
				return;
			case 7 :
				// Calls unsetXSDSchema rather than setting null, so eIsSet for id 7 then reports
				// false.
				unsetXSDSchema();
				return;
			case 8 :
				getMrObject().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return schemaObject != null;
			case 5 :
				return mrBaseAuxiliaryInfo != null;
			case 6 :
				return mrMessage != null && !mrMessage.isEmpty();
			case 7 :
				return isSetXSDSchema();
			case 8 :
				return mrObject != null && !mrObject.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}


	/**
	 * Always true, so each setter and list sends a notification even when no adapters are
	 * attached. eNotify relies on this to see every mrObject change.
	 */
	public boolean eNotificationRequired() {
		return true;
	}

	/**
	 * Keeps the schema object map in step with changes to the mrObject list.
	 */
	public void eNotify(Notification msg) {
		int type = msg.getEventType();
		Object feature = msg.getFeature();
		Object oldValue = msg.getOldValue();
		Object newValue = msg.getNewValue();

		// Only the non-transient mrObject reference updates the map. All other features go
		// straight to super.eNotify.
		if (eClass().getEAllReferences().contains(feature)) {
			EReference ref = (EReference) feature;
			if (ref == MSGCoreModelPackage.eINSTANCE.getMRMsgCollection_MrObject() && !ref.isTransient()) {
				switch (type) {
					case Notification.ADD :
						// A single added object is entered in the map before listeners are told.
						getSchemaObjectToMRObjectMap().add((MRBase) newValue);
						super.eNotify(msg);
						break;
					case Notification.REMOVE_MANY :
						// For a bulk removal, oldValue holds the removed objects, and each one is
						// taken out of the map.
						Iterator itr = ((Collection)oldValue).iterator();
						while (itr.hasNext())
							getSchemaObjectToMRObjectMap().remove((MRBase)itr.next());	
						super.eNotify(msg);
						break;
					// After adding each new object, this case falls through to REMOVE. The null
					// check there means that when oldValue is null, only super.eNotify runs.
					case Notification.ADD_MANY :
						// Add newValue
						itr = ((Collection)newValue).iterator();
						while (itr.hasNext())
							getSchemaObjectToMRObjectMap().add((MRBase)itr.next());	
						// fall through
					case Notification.REMOVE :
						// Remove oldValue
						if (oldValue != null)
							getSchemaObjectToMRObjectMap().remove((MRBase) oldValue);		
						super.eNotify(msg);
						break;
					// SET, MOVE and other event types leave the map unchanged.
					default:
						super.eNotify(msg);
				}
			}
			else
				super.eNotify(msg);
		}
		else
			super.eNotify(msg);
	}
	
	/**
	 * Returns the map between XSDComponents and MSGObjects
	 * 
	 * @return SchemaObjectToMRObjectMap - the schema to MRObject map
	 */
	public SchemaObjectToMRObjectMap getSchemaObjectToMRObjectMap() {
		// The map is built on first use from this collection's current contents, so later eNotify
		// calls only apply the differences.
		if (fSchemaObjectToMRObject == null) {
			fSchemaObjectToMRObject = new SchemaObjectToMRObjectMap();
			//Load the map with all the MRObject <-> XSDObject pairs
			fSchemaObjectToMRObject.addXSDToMRMapperObjects(this);
		}
		return fSchemaObjectToMRObject;
	}

	Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes a NoClassDefFoundError, which is unchecked, so the list
			// getters need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	 
} //MRMsgCollectionImpl
