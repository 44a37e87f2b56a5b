package com.ibm.etools.msg.msgmodel.impl;
import com.ibm.etools.msg.coremodel.impl.MRMsgCollectionImpl;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.utilities.msgmodel.SchemaObjectToMRObjectMap;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDComponent;

/**
 * The XSDToMRMapperImpl is the implementation of the XSD to MR Mapper.
 */
public class XSDToMRMapperImpl extends EObjectImpl implements XSDToMRMapper
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * The MR object mapped to the schema object.
	 */
	protected MRBase mrObject = null;

	/**
	 * This is true if the MR Object attribute has been set.
	 */
	protected boolean mrObjectESet = false;

	/**
	 * The Schema Object is the XSDComponent to which this MRMessage or MRMessageComponent is associated.
	 * @see #getSchemaObject()
	 */
	protected XSDComponent schemaObject = null;

	/**
	 * Tells if the schema object has been set
	 *  @see #getSchemaObject()
	 */
	protected boolean schemaObjectESet = false;

	/**
	 * The constructor...
	 */
	protected XSDToMRMapperImpl()
	{
		super();
	}

	/**
	 * @return the static class
	 */
	protected EClass eStaticClass()
	{
		return MSGModelPackage.eINSTANCE.getXSDToMRMapper();
	}

	/**
	 * @return the schemaObject
	 */
	public XSDComponent getSchemaObject()
	{
		// A proxy schema object is resolved against this mapper on first access, and the resolved
		// object replaces the field.
		if (schemaObject != null && ((EObject) schemaObject).eIsProxy())
		{
			XSDComponent oldSchemaObject = schemaObject;
			schemaObject = (XSDComponent) EcoreUtil.resolve(schemaObject, this);
			// A RESOLVE notification is sent only when resolution actually produced a different
			// object.
			if (schemaObject != oldSchemaObject)
			{
				if (eNotificationRequired())
				{
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MSGModelPackage.XSD_TO_MR_MAPPER__SCHEMA_OBJECT,
							oldSchemaObject, schemaObject));
				}
			}
		}
		return schemaObject;
	}

	/**
	 * @return the schemaObject
	 * @see #getSchemaObject()
	 */
	public XSDComponent basicGetSchemaObject()
	{
		return schemaObject;
	}

	/**
	 * @param newSchemaObject
	 *                The schemaObject to set.
	 * @see #getSchemaObject()
	 */
	public void setSchemaObject(XSDComponent newSchemaObject)
	{
		XSDComponent oldSchemaObject = schemaObject;
		schemaObject = newSchemaObject;
		boolean oldSchemaObjectESet = schemaObjectESet;
		schemaObjectESet = true;
		// The touch flag (last argument) is true only on the first set after an unset state, so
		// listeners can tell a first set from a change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGModelPackage.XSD_TO_MR_MAPPER__SCHEMA_OBJECT,
					oldSchemaObject, schemaObject, !oldSchemaObjectESet));
	}

	/**
	 * @return this notification chain to be used when unset schema object
	 */
	public NotificationChain basicUnsetSchemaObject(NotificationChain msgs)
	{
		XSDComponent oldSchemaObject = schemaObject;
		schemaObject = null;
		boolean oldSchemaObjectESet = schemaObjectESet;
		schemaObjectESet = false;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET,
					MSGModelPackage.XSD_TO_MR_MAPPER__SCHEMA_OBJECT, oldSchemaObject, null, oldSchemaObjectESet);
			// The notification is appended to the caller's chain instead of being sent at once, so
			// the caller can dispatch everything together. With no chain, this notification starts
			// a new one.
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Unset the schema object
	 */
	public void unsetSchemaObject()
	{
		XSDComponent oldSchemaObject = schemaObject;
		boolean oldSchemaObjectESet = schemaObjectESet;
		schemaObject = null;
		schemaObjectESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MSGModelPackage.XSD_TO_MR_MAPPER__SCHEMA_OBJECT,
					oldSchemaObject, null, oldSchemaObjectESet));
	}

	/**
	 * @return true if the schema object has been set
	 */
	public boolean isSetSchemaObject()
	{
		return schemaObjectESet;
	}

	/**
	 * @return the mr object
	 */
	public MRBase getMrObject()
	{
		return mrObject;
	}

	/**
	 * @param newMrObject
	 *                The mr object to set.
	 * @param msgs the notification chain
	 * @return the notification chain
	 */
	public NotificationChain basicSetMrObject(MRBase newMrObject, NotificationChain msgs)
	{
		MRBase oldMrObject = mrObject;
		mrObject = newMrObject;
		boolean oldMrObjectESet = mrObjectESet;
		mrObjectESet = true;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT, oldMrObject, newMrObject, !oldMrObjectESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Set the mr object
	 * @param newMrObject the new mr object
	 */
	public void setMrObject(MRBase newMrObject)
	{
		// Changing to a different object updates the inverse ends in order: detach the old one,
		// attach the new one, then store the field. All notifications go out in one dispatch at
		// the end.
		if (newMrObject != mrObject)
		{
			NotificationChain msgs = null;
			if (mrObject != null)
			{
				// EOPPOSITE_FEATURE_BASE minus the feature ID gives a negative ID. The receiving
				// object handles a negative ID outside its own feature switch.
				msgs = ((InternalEObject) mrObject).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT,
						null, msgs);
			}
			if (newMrObject != null)
			{
				msgs = ((InternalEObject) newMrObject).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT,
						null, msgs);
			}
			msgs = basicSetMrObject(newMrObject, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else
		{
			// Setting the same object again skips the inverse updates, but still marks the feature
			// as set. It sends a SET whose old and new values are equal, so the map listener in
			// eNotify still sees it.
			boolean oldMrObjectESet = mrObjectESet;
			mrObjectESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT,
						newMrObject, newMrObject, !oldMrObjectESet));
		}
	}

	/**
	 * Unset the MR object
	 * @param msgs the notification chain
	 * @return this notification chain
	 */
	public NotificationChain basicUnsetMrObject(NotificationChain msgs)
	{
		MRBase oldMrObject = mrObject;
		mrObject = null;
		boolean oldMrObjectESet = mrObjectESet;
		mrObjectESet = false;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET,
					MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT, oldMrObject, null, oldMrObjectESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Unset the MR object
	 */
	public void unsetMrObject()
	{
		// Only a non-null MR object has an inverse end to release. Otherwise only the set flag is
		// cleared, and an UNSET with null values is still sent.
		if (mrObject != null)
		{
			NotificationChain msgs = null;
			msgs = ((InternalEObject) mrObject).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT,
					null, msgs);
			msgs = basicUnsetMrObject(msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else
		{
			boolean oldMrObjectESet = mrObjectESet;
			mrObjectESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT,
						null, null, oldMrObjectESet));
		}
	}

	/**
	 * Tell if the mr object has been set
	 * @return true if the mr object has been set
	 */
	public boolean isSetMrObject()
	{
		return mrObjectESet;
	}

	/**
	 * @return the notification chain after removing the inverse reference
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// When the MR object detaches from this mapper, only the local field and flag are cleared.
		// Calling setMrObject here would call back into the other end again.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT :
					return basicUnsetMrObject(msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @param eFeature
	 *                the feature
	 * @param resolve
	 *                true if the feature is to be resolved
	 * @return the value of the feature
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT :
				return getMrObject();
			// Only the schema object can be a proxy, so only this feature respects the resolve
			// flag.
			case MSGModelPackage.XSD_TO_MR_MAPPER__SCHEMA_OBJECT :
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @param eFeature
	 *                the feature
	 * @param newValue
	 *                the value of the feature
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT :
				setMrObject((MRBase) newValue);
				return;
			case MSGModelPackage.XSD_TO_MR_MAPPER__SCHEMA_OBJECT :
				setSchemaObject((XSDComponent) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @param eFeature
	 *                the feature
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT :
				unsetMrObject();
				return;
			case MSGModelPackage.XSD_TO_MR_MAPPER__SCHEMA_OBJECT :
				unsetSchemaObject();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @param eFeature
	 *                the feature
	 * @return true if the feature is set
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case MSGModelPackage.XSD_TO_MR_MAPPER__MR_OBJECT :
				return isSetMrObject();
			case MSGModelPackage.XSD_TO_MR_MAPPER__SCHEMA_OBJECT :
				return isSetSchemaObject();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Keeps the message collection's schema object to MR object map in step with changes to this mapper.
	 * @param notification
	 *                the notification
	 */
	public void eNotify(Notification notification)
	{
		int eventType = notification.getEventType();
		Object feature = notification.getFeature();
		Object oldValueObject = notification.getOldValue();
		notification.getNewValue();
		// The collection is looked up on each call, so moving a mapper between collections needs
		// no extra bookkeeping here.
		MRMsgCollectionImpl mrMsgCollection = (MRMsgCollectionImpl) MRMsgCollectionHelper.getInstance().getMRMsgCollection(this);
		if (mrMsgCollection != null)
		{
			SchemaObjectToMRObjectMap map = mrMsgCollection.getSchemaObjectToMRObjectMap();
			// Attribute changes and RESOLVE or other event types leave the map untouched.
			if (eClass().getEAllReferences().contains(feature))
			{
				EReference reference = (EReference) feature;
				if (reference == EMFUtil.getMSGModelPackage().getXSDToMRMapper_MrObject())
				{
					switch (eventType)
					{
						case Notification.SET :
							map.add(this);
							break;
						case Notification.UNSET :
							map.remove(this);
							break;
						default :
							break;
					}
				}
				else if (reference == EMFUtil.getMSGModelPackage().getXSDToMRMapper_SchemaObject())
				{
					switch (eventType)
					{
						case Notification.SET :
							// When the schema object changes, the entry under the old key is
							// removed before the mapper is added again under the new key. Without
							// this, the old key would still point to this mapper.
							if (oldValueObject != null)
							{
								map.remove(oldValueObject);
							}
							map.add(this);
							break;
						case Notification.UNSET :
							map.remove(getSchemaObject());
							break;
						default :
							break;
					}
				}
			}
		}
		// Normal adapters are notified only after the map has been updated, so they see the map in
		// its new state.
		super.eNotify(notification);
	}

	/**
	 * Return true so that we're always notified
	 */
	public boolean eNotificationRequired()
	{
		return true;
	}
}
