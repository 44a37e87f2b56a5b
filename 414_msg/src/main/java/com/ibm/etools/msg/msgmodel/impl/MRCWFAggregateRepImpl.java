/*
 * Implements an EMF model object that joins an aggregate type-descriptor instance with
 * message-model data. Features 0 to 7 come from the superclass. Features 8 to 17 are this class's
 * own: annotations, name, description, alternate descriptions, a schema object reference,
 * auxiliary info, change history, logical model extension, schema rules and model-element
 * auxiliary info. Getters create list features lazily, setters fire EMF notifications only when
 * listeners need them, and the reflective eGet, eSet, eUnset and eIsSet switch on the derived
 * feature ID and fall back to the dynamic variants for any other ID. eInverseAdd and
 * eInverseRemove keep containment links consistent on both ends, while the two ID-mapping methods
 * translate this class's feature IDs to and from those of each inherited interface.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.impl.AggregateInstanceTDImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Feature IDs 8 to 17 appear as fixed numbers in notifications, inverse calls, the reflective
 * switches and both ID-mapping methods, so changing one ID means changing every place that uses
 * it.
 */
public class MRCWFAggregateRepImpl extends AggregateInstanceTDImpl implements MRCWFAggregateRep
{
	/**
	 * Stays null until getEAnnotations first runs; eIsSet treats a null list and an empty list
	 * alike as unset.
	 */
	protected EList eAnnotations = null;
	/**
	 * Default used by eUnset to clear the name and by eIsSet to decide whether the name counts as
	 * set.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;
	/**
	 * Lazily created containment list for feature 11; null until getAlternateDescription is
	 * called.
	 */
	protected EList alternateDescription = null;
	/**
	 * May hold an unresolved proxy until getSchemaObject resolves it, and basicGetSchemaObject
	 * returns whatever is stored.
	 */
	protected XSDComponent schemaObject = null;
	/**
	 * Single containment references; their setters keep the contained object's container link in
	 * step through eInverseRemove and eInverseAdd.
	 */
	protected MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo = null;
	protected MRHistory changeHistory = null;
	protected MRBaseLogicalModelextension logicalModelExtension = null;
	/**
	 * Lazily created containment list for feature 16; null until getSchemaRules is called.
	 */
	protected EList schemaRules = null;
	protected MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo = null;
	// Lazily loaded Class objects, shared by all instances
	static Class eAnnotationClass;
	static Class mrDocumentationClass;
	static Class mrRuleSchemaLevelBaseClass;
	static Class tdLangElementClass;
	static Class eObjectClass;
	static Class eModelElementClass;
	static Class eNamedElementClass;
	static Class mrBaseClass;
	static Class mrBaseModelElementClass;
	static Class mrcwfBaseRepClass;

	/**
	 * Fields start at their declared defaults, and the list features stay null until first read.
	 */
	protected MRCWFAggregateRepImpl()
	{
		super();
	}


	/**
	 * Returns the metaclass from the package singleton, which EMF uses to look up the features
	 * whose IDs the switches below rely on.
	 */
	protected EClass eStaticClass()
	{
		return MSGModelPackage.eINSTANCE.getMRCWFAggregateRep();
	}

	public EList getEAnnotations()
	{

		// Creates the list on first call, so callers always get a non-null list. It is a
		// containment list with an inverse: feature 8 here and feature 3 on each annotation, so
		// adding an annotation also sets that annotation's back-reference to this object.
		if (eAnnotations == null)
		{
			Class clazz;
			// Looks up the Class once and caches it in the shared static field. A missing class is
			// rethrown as NoClassDefFoundError, an unchecked Error, so callers need no throws
			// clause.
			if (eAnnotationClass == null)
			{
				try
				{
					clazz = Class.forName("org.eclipse.emf.ecore.EAnnotation");
				}
				catch (ClassNotFoundException x)
				{
					throw new NoClassDefFoundError(x.getMessage());
				}
				eAnnotationClass = clazz;
			}
			else
			{
				clazz = eAnnotationClass;
			}
			eAnnotations = new EObjectContainmentWithInverseEList(clazz, this, 8, 3);
		}
		return eAnnotations;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Assigns the new value first, then notifies with the old and new values. The notification is
	 * built only when eNotificationRequired reports listeners, and setting an equal value still
	 * notifies.
	 */
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldName, name));
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * Same pattern as setName, for feature 10.
	 */
	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDescription, description));
	}

	public EList getAlternateDescription()
	{

		// Builds the list on first access. The plain containment list makes each added element
		// contained by this object, but it sets no opposite feature on the element.
		if (alternateDescription == null)
		{
			Class clazz;
			if (mrDocumentationClass == null)
			{
				try
				{
					clazz = Class.forName("com.ibm.etools.msg.coremodel.MRDocumentation");
				}
				catch (ClassNotFoundException x)
				{
					throw new NoClassDefFoundError(x.getMessage());
				}
				mrDocumentationClass = clazz;
			}
			else
			{
				clazz = mrDocumentationClass;
			}
			alternateDescription = new EObjectContainmentEList(clazz, this, 11);
		}
		return alternateDescription;
	}

	public XSDComponent getSchemaObject()
	{
		// Resolves a proxy on demand and stores the result, so later calls skip resolution. A
		// RESOLVE notification fires only when resolution yields a different object; if the proxy
		// cannot be resolved, eResolveProxy returns it unchanged and it stays stored.
		if (schemaObject != null && schemaObject.eIsProxy())
		{
			InternalEObject oldSchemaObject = (InternalEObject)schemaObject;
			schemaObject = (XSDComponent)eResolveProxy(oldSchemaObject);
			if (schemaObject != oldSchemaObject)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 12, oldSchemaObject, schemaObject));
			}
		}
		return schemaObject;
	}

	/**
	 * Returns the stored value without resolving a proxy; eGet uses it when resolve is false.
	 */
	public XSDComponent basicGetSchemaObject()
	{
		return schemaObject;
	}

	/**
	 * Non-containment reference, so no inverse calls are made; the value is simply replaced and a
	 * notification is sent.
	 */
	public void setSchemaObject(XSDComponent newSchemaObject)
	{
		XSDComponent oldSchemaObject = schemaObject;
		schemaObject = newSchemaObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSchemaObject, schemaObject));
	}

	public MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo()
	{
		return mrBaseAuxiliaryInfo;
	}

	/**
	 * Stores the value and records a notification but does not touch the other end; callers handle
	 * that. When msgs is null the new notification becomes the chain, otherwise it is appended, so
	 * several changes can dispatch together.
	 */
	public NotificationChain basicSetMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo, NotificationChain msgs)
	{
		MRBaseAuxiliaryInfo oldMRBaseAuxiliaryInfo = mrBaseAuxiliaryInfo;
		mrBaseAuxiliaryInfo = newMRBaseAuxiliaryInfo;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo)
	{
		// The order matters: detach the old object, attach the new one, store the value, then
		// dispatch every gathered notification once. -14 is -1 minus feature 13, EMF's encoding
		// for "contained through feature 13", so the other object updates its container link to
		// match.
		if (newMRBaseAuxiliaryInfo != mrBaseAuxiliaryInfo)
		{
			NotificationChain msgs = null;
			if (mrBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject)mrBaseAuxiliaryInfo).eInverseRemove(this, -14, null, msgs);
			if (newMRBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject)newMRBaseAuxiliaryInfo).eInverseAdd(this, -14, null, msgs);
			msgs = basicSetMRBaseAuxiliaryInfo(newMRBaseAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo));
	}

	public MRHistory getChangeHistory()
	{
		return changeHistory;
	}

	public NotificationChain basicSetChangeHistory(MRHistory newChangeHistory, NotificationChain msgs)
	{
		MRHistory oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldChangeHistory, newChangeHistory);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setChangeHistory(MRHistory newChangeHistory)
	{
		// Same steps as setMRBaseAuxiliaryInfo for feature 14; -15 is -1 minus 14, the
		// container-feature encoding the contained history object receives.
		if (newChangeHistory != changeHistory)
		{
			NotificationChain msgs = null;
			if (changeHistory != null)
				msgs = ((InternalEObject)changeHistory).eInverseRemove(this, -15, null, msgs);
			if (newChangeHistory != null)
				msgs = ((InternalEObject)newChangeHistory).eInverseAdd(this, -15, null, msgs);
			msgs = basicSetChangeHistory(newChangeHistory, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newChangeHistory, newChangeHistory));
	}

	public MRBaseLogicalModelextension getLogicalModelExtension()
	{
		return logicalModelExtension;
	}

	public NotificationChain basicSetLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension, NotificationChain msgs)
	{
		MRBaseLogicalModelextension oldLogicalModelExtension = logicalModelExtension;
		logicalModelExtension = newLogicalModelExtension;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldLogicalModelExtension, newLogicalModelExtension);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension)
	{
		// Same steps as setMRBaseAuxiliaryInfo for feature 15; -16 is -1 minus 15.
		if (newLogicalModelExtension != logicalModelExtension)
		{
			NotificationChain msgs = null;
			if (logicalModelExtension != null)
				msgs = ((InternalEObject)logicalModelExtension).eInverseRemove(this, -16, null, msgs);
			if (newLogicalModelExtension != null)
				msgs = ((InternalEObject)newLogicalModelExtension).eInverseAdd(this, -16, null, msgs);
			msgs = basicSetLogicalModelExtension(newLogicalModelExtension, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newLogicalModelExtension, newLogicalModelExtension));
	}

	public MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo()
	{
		return mrBaseModelElementAuxiliaryInfo;
	}

	public NotificationChain basicSetMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo, NotificationChain msgs)
	{
		MRBaseModelElementAuxiliaryInfo oldMRBaseModelElementAuxiliaryInfo = mrBaseModelElementAuxiliaryInfo;
		mrBaseModelElementAuxiliaryInfo = newMRBaseModelElementAuxiliaryInfo;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo)
	{
		// Same steps as setMRBaseAuxiliaryInfo for feature 17; -18 is -1 minus 17.
		if (newMRBaseModelElementAuxiliaryInfo != mrBaseModelElementAuxiliaryInfo)
		{
			NotificationChain msgs = null;
			if (mrBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject)mrBaseModelElementAuxiliaryInfo).eInverseRemove(this, -18, null, msgs);
			if (newMRBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject)newMRBaseModelElementAuxiliaryInfo).eInverseAdd(this, -18, null, msgs);
			msgs = basicSetMRBaseModelElementAuxiliaryInfo(newMRBaseModelElementAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo));
	}

	public EList getSchemaRules()
	{

		// Built on first access as a plain containment list for feature 16, with no opposite
		// feature on its elements.
		if (schemaRules == null)
		{
			Class clazz;
			if (mrRuleSchemaLevelBaseClass == null)
			{
				try
				{
					clazz = Class.forName("com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase");
				}
				catch (ClassNotFoundException x)
				{
					throw new NoClassDefFoundError(x.getMessage());
				}
				mrRuleSchemaLevelBaseClass = clazz;
			}
			else
			{
				clazz = mrRuleSchemaLevelBaseClass;
			}
			schemaRules = new EObjectContainmentEList(clazz, this, 16);
		}
		return schemaRules;
	}

	public EAnnotation getEAnnotation(String source)
	{
		throw new UnsupportedOperationException();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Called by the other end when a link forms. A non-negative featureID names one of this
		// object's features, mapped through eDerivedStructuralFeatureID so IDs given relative to
		// an inherited interface also resolve.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 7:
					// The language instance holds only one element, so any current one is first
					// detached through its feature 2 before otherEnd is stored.
					if (languageInstance != null)
					{
						Class clazz;
						if (tdLangElementClass == null)
						{
							try
							{
								clazz = Class.forName("com.ibm.etools.tdlang.TDLangElement");
							}
							catch (ClassNotFoundException x)
							{
								throw new NoClassDefFoundError(x.getMessage());
							}
							tdLangElementClass = clazz;
						}
						else
						{
							clazz = tdLangElementClass;
						}
						msgs = ((InternalEObject)languageInstance).eInverseRemove(this, 2, clazz, msgs);
					}
					return basicSetLanguageInstance((TDLangElement)otherEnd, msgs);
				case 8:
					// basicAdd inserts without calling back to the annotation, because the
					// annotation started this call.
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
			}
			// IDs not handled by this switch go to EMF's reflective handling.
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		// A negative featureID means this object is being placed in a container, so it leaves its
		// current container before recording otherEnd and the feature ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Called by the other end when a link breaks; each case clears only this side. Single
		// references are set to null and lists drop otherEnd without calling back.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// The inherited arrayDescr list also receives its removals here.
				case 5:
					return ((InternalEList)getArrayDescr()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetLanguageInstance(null, msgs);
				case 8:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 11:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 13:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 14:
					return basicSetChangeHistory(null, msgs);
				case 15:
					return basicSetLogicalModelExtension(null, msgs);
				case 16:
					return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
				case 17:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// A negative featureID clears the container link.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Maps the feature to this class's ID and calls the matching getter. For example, the name
		// feature maps to 9 and returns getName().
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getOffset();
			case 1:
				return getContentSize();
			case 2:
				return getSize();
			case 3:
				return getAccessor();
			case 4:
				return getAttributeInBit();
			case 5:
				return getArrayDescr();
			case 6:
				// For references 6, 7 and 12, resolve false returns the stored value, which may
				// still be a proxy.
				if (resolve)
					return getPlatformInfo();
				return basicGetPlatformInfo();
			case 7:
				if (resolve)
					return getLanguageInstance();
				return basicGetLanguageInstance();
			case 8:
				return getEAnnotations();
			case 9:
				return getName();
			case 10:
				return getDescription();
			case 11:
				return getAlternateDescription();
			case 12:
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 13:
				return getMRBaseAuxiliaryInfo();
			case 14:
				return getChangeHistory();
			case 15:
				return getLogicalModelExtension();
			case 16:
				return getSchemaRules();
			case 17:
				return getMRBaseModelElementAuxiliaryInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// Scalar values are cast to the feature's type, so a value of the wrong type throws
		// ClassCastException.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setOffset((String)newValue);
				return;
			case 1:
				setContentSize((String)newValue);
				return;
			case 2:
				setSize((String)newValue);
				return;
			case 3:
				setAccessor((AccessorValue)newValue);
				return;
			case 4:
				setAttributeInBit((Boolean)newValue);
				return;
			case 5:
				// List features are replaced wholesale: cleared, then filled from newValue, which
				// must be a Collection. Adding to a containment list moves each element into this
				// object.
				getArrayDescr().clear();
				getArrayDescr().addAll((Collection)newValue);
				return;
			case 6:
				setPlatformInfo((PlatformCompilerInfo)newValue);
				return;
			case 7:
				setLanguageInstance((TDLangElement)newValue);
				return;
			case 8:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 9:
				setName((String)newValue);
				return;
			case 10:
				setDescription((String)newValue);
				return;
			case 11:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 12:
				setSchemaObject((XSDComponent)newValue);
				return;
			case 13:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 14:
				setChangeHistory((MRHistory)newValue);
				return;
			case 15:
				setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
				return;
			case 16:
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection)newValue);
				return;
			case 17:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		// Restores each feature's default through its setter, so listeners are notified as with an
		// ordinary set.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setOffset(OFFSET_EDEFAULT);
				return;
			case 1:
				setContentSize(CONTENT_SIZE_EDEFAULT);
				return;
			case 2:
				setSize(SIZE_EDEFAULT);
				return;
			case 3:
				setAccessor(ACCESSOR_EDEFAULT);
				return;
			case 4:
				setAttributeInBit(ATTRIBUTE_IN_BIT_EDEFAULT);
				return;
			case 5:
				// List features are cleared, not set back to null, so the list object stays and
				// eIsSet then reports it unset because it is empty.
				getArrayDescr().clear();
				return;
			case 6:
				setPlatformInfo((PlatformCompilerInfo)null);
				return;
			case 7:
				setLanguageInstance((TDLangElement)null);
				return;
			case 8:
				getEAnnotations().clear();
				return;
			case 9:
				setName(NAME_EDEFAULT);
				return;
			case 10:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 11:
				getAlternateDescription().clear();
				return;
			case 12:
				setSchemaObject((XSDComponent)null);
				return;
			case 13:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 14:
				setChangeHistory((MRHistory)null);
				return;
			case 15:
				setLogicalModelExtension((MRBaseLogicalModelextension)null);
				return;
			case 16:
				getSchemaRules().clear();
				return;
			case 17:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// Compares each attribute with its default. With NAME_EDEFAULT null, for example, the name
		// counts as set exactly when it is non-null.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return OFFSET_EDEFAULT == null ? offset != null : !OFFSET_EDEFAULT.equals(offset);
			case 1:
				return CONTENT_SIZE_EDEFAULT == null ? contentSize != null : !CONTENT_SIZE_EDEFAULT.equals(contentSize);
			case 2:
				return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
			case 3:
				// The accessor is compared by reference against its default.
				return accessor != ACCESSOR_EDEFAULT;
			case 4:
				return ATTRIBUTE_IN_BIT_EDEFAULT == null ? attributeInBit != null : !ATTRIBUTE_IN_BIT_EDEFAULT.equals(attributeInBit);
			case 5:
				// A list counts as set only when it exists and has elements, so a list created
				// just by reading it remains unset.
				return arrayDescr != null && !arrayDescr.isEmpty();
			case 6:
				return platformInfo != null;
			case 7:
				return languageInstance != null;
			case 8:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 9:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 10:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 11:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 12:
				return schemaObject != null;
			case 13:
				return mrBaseAuxiliaryInfo != null;
			case 14:
				return changeHistory != null;
			case 15:
				return logicalModelExtension != null;
			case 16:
				return schemaRules != null && !schemaRules.isEmpty();
			case 17:
				return mrBaseModelElementAuxiliaryInfo != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass)
	{
		// Converts one of this class's feature IDs into the ID it has within baseClass, checking
		// each inherited interface in turn. For example, derived 12 with MRBase gives 4, and
		// derived 16 with MRBaseModelElement gives 8.
		Class clazz;
		if (eObjectClass == null)
		{
			try
			{
				clazz = Class.forName("org.eclipse.emf.ecore.EObject");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			eObjectClass = clazz;
		}
		else
		{
			clazz = eObjectClass;
		}
		// No EObject feature corresponds, so any ID gives -1.
		if (baseClass == clazz)
			return -1;
		if (eModelElementClass == null)
		{
			try
			{
				clazz = Class.forName("org.eclipse.emf.ecore.EModelElement");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			eModelElementClass = clazz;
		}
		else
		{
			clazz = eModelElementClass;
		}
		if (baseClass == clazz)
		{
			switch (derivedFeatureID)
			{
				case 8:
					return 0;
			}
			// Any other ID has no counterpart in this interface and gives -1.
			return -1;
		}
		if (eNamedElementClass == null)
		{
			try
			{
				clazz = Class.forName("org.eclipse.emf.ecore.ENamedElement");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			eNamedElementClass = clazz;
		}
		else
		{
			clazz = eNamedElementClass;
		}
		if (baseClass == clazz)
		{
			switch (derivedFeatureID)
			{
				case 9:
					return 1;
			}
			return -1;
		}
		if (mrBaseClass == null)
		{
			try
			{
				clazz = Class.forName("com.ibm.etools.msg.coremodel.MRBase");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			mrBaseClass = clazz;
		}
		else
		{
			clazz = mrBaseClass;
		}
		if (baseClass == clazz)
		{
			switch (derivedFeatureID)
			{
				case 10:
					return 2;
				case 11:
					return 3;
				case 12:
					return 4;
				case 13:
					return 5;
			}
			return -1;
		}
		if (mrBaseModelElementClass == null)
		{
			try
			{
				clazz = Class.forName("com.ibm.etools.msg.coremodel.MRBaseModelElement");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			mrBaseModelElementClass = clazz;
		}
		else
		{
			clazz = mrBaseModelElementClass;
		}
		if (baseClass == clazz)
		{
			switch (derivedFeatureID)
			{
				case 14:
					return 6;
				case 15:
					return 7;
				case 16:
					return 8;
				case 17:
					return 9;
			}
			return -1;
		}
		if (mrcwfBaseRepClass == null)
		{
			try
			{
				clazz = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFBaseRep");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			mrcwfBaseRepClass = clazz;
		}
		else
		{
			clazz = mrcwfBaseRepClass;
		}
		// MRCWFBaseRep contributes none of these features, so every ID gives -1.
		if (baseClass == clazz)
		{
			return -1;
		}
		// Any other baseClass goes to the superclass, which covers features 0 to 7.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass)
	{
		// Inverse of eBaseStructuralFeatureID: turns an ID within baseClass into this class's ID.
		// For example, MRBaseModelElement feature 8 gives 16, and ENamedElement feature 1 gives 9.
		Class clazz;
		if (eObjectClass == null)
		{
			try
			{
				clazz = Class.forName("org.eclipse.emf.ecore.EObject");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			eObjectClass = clazz;
		}
		else
		{
			clazz = eObjectClass;
		}
		if (baseClass == clazz)
			return -1;
		if (eModelElementClass == null)
		{
			try
			{
				clazz = Class.forName("org.eclipse.emf.ecore.EModelElement");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			eModelElementClass = clazz;
		}
		else
		{
			clazz = eModelElementClass;
		}
		if (baseClass == clazz)
		{
			switch (baseFeatureID)
			{
				case 0:
					return 8;
			}
			return -1;
		}
		if (eNamedElementClass == null)
		{
			try
			{
				clazz = Class.forName("org.eclipse.emf.ecore.ENamedElement");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			eNamedElementClass = clazz;
		}
		else
		{
			clazz = eNamedElementClass;
		}
		if (baseClass == clazz)
		{
			switch (baseFeatureID)
			{
				case 1:
					return 9;
			}
			return -1;
		}
		if (mrBaseClass == null)
		{
			try
			{
				clazz = Class.forName("com.ibm.etools.msg.coremodel.MRBase");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			mrBaseClass = clazz;
		}
		else
		{
			clazz = mrBaseClass;
		}
		// MRBase's features 2 to 5 become 10 to 13 here.
		if (baseClass == clazz)
		{
			switch (baseFeatureID)
			{
				case 2:
					return 10;
				case 3:
					return 11;
				case 4:
					return 12;
				case 5:
					return 13;
			}
			return -1;
		}
		if (mrBaseModelElementClass == null)
		{
			try
			{
				clazz = Class.forName("com.ibm.etools.msg.coremodel.MRBaseModelElement");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			mrBaseModelElementClass = clazz;
		}
		else
		{
			clazz = mrBaseModelElementClass;
		}
		if (baseClass == clazz)
		{
			switch (baseFeatureID)
			{
				case 6:
					return 14;
				case 7:
					return 15;
				case 8:
					return 16;
				case 9:
					return 17;
			}
			return -1;
		}
		if (mrcwfBaseRepClass == null)
		{
			try
			{
				clazz = Class.forName("com.ibm.etools.msg.msgmodel.MRCWFBaseRep");
			}
			catch (ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			mrcwfBaseRepClass = clazz;
		}
		else
		{
			clazz = mrcwfBaseRepClass;
		}
		if (baseClass == clazz)
		{
			// No feature of MRCWFBaseRep maps here, so every ID gives -1.
			return -1;
		}
		// Other interfaces, including those of the type-descriptor hierarchy, are mapped by the
		// superclass.
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString()
	{
		// A proxy prints only the superclass form and skips its unloaded fields.
		if (eIsProxy())
			return super.toString();

		// Appends name and description to the superclass text; a null value prints as "null",
		// giving a suffix such as " (name: null, description: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

}
