/*
 * Holds two optional string attributes, a message name and a message type, on top of the mapping
 * resource features it inherits from MappingResourceImpl. It also tracks, for each attribute,
 * whether it has been explicitly set. The typed setters and unsetters change the value and its
 * flag together, and they send an EMF notification only when listeners need one. The reflective
 * methods eGet, eSet, eUnset and eIsSet route feature IDs 0 to 4 to the typed accessors. IDs 0 to
 * 2 are the inherited uri, name-in-mappings and referenced-symbols features, and IDs 3 and 4 are
 * the two attributes kept here; any other ID goes to the dynamic handlers.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Global Type Resource</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.GlobalTypeResourceImpl#getMessageName <em>Message Name</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.GlobalTypeResourceImpl#getMessageType <em>Message Type</em>}</li>
 * </ul>
 * </p>
 */
public abstract class GlobalTypeResourceImpl extends MappingResourceImpl implements GlobalTypeResource
{
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getMessageName() <em>Message Name</em>}' attribute.
	 * @see #getMessageName()
	 */
	protected static final String MESSAGE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageName() <em>Message Name</em>}' attribute.
	 * @see #getMessageName()
	 */
	protected String messageName = MESSAGE_NAME_EDEFAULT;

	/**
	 * This is true if the Message Name attribute has been set.
	 */
	protected boolean messageNameESet = false;

	/**
	 * The default value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected static final String MESSAGE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected String messageType = MESSAGE_TYPE_EDEFAULT;

	/**
	 * This is true if the Message Type attribute has been set.
	 */
	protected boolean messageTypeESet = false;

	protected GlobalTypeResourceImpl()
	{
		super();
	}

	/**
	 * Returns this type's metaclass from the package singleton; the reflective methods below use
	 * it to turn a feature into the local IDs in their switches.
	 */
	protected EClass eStaticClass()
	{
		return MfmapPackage.eINSTANCE.getGlobalTypeResource();
	}

	public String getMessageName()
	{
		return messageName;
	}

	/**
	 * The old value and old flag are read before they are overwritten, so the notification can
	 * report both. Its last argument is true when the attribute goes from unset to set: the first
	 * call on a new object sends true and later calls send false. Setting null still marks the
	 * attribute as set.
	 */
	public void setMessageName(String newMessageName)
	{
		String oldMessageName = messageName;
		messageName = newMessageName;
		boolean oldMessageNameESet = messageNameESet;
		messageNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMessageName, messageName, !oldMessageNameESet));
	}

	/**
	 * Restores the null default and clears the flag. The notification's last argument is the
	 * previous flag, so unsetting an attribute that was never set reports no change of set state.
	 */
	public void unsetMessageName()
	{
		String oldMessageName = messageName;
		boolean oldMessageNameESet = messageNameESet;
		messageName = MESSAGE_NAME_EDEFAULT;
		messageNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldMessageName, MESSAGE_NAME_EDEFAULT, oldMessageNameESet));
	}

	/**
	 * Returns the flag rather than comparing the value with null, so an attribute set explicitly
	 * to null counts as set while one never set does not.
	 */
	public boolean isSetMessageName()
	{
		return messageNameESet;
	}

	public String getMessageType()
	{
		return messageType;
	}

	public void setMessageType(String newMessageType)
	{
		String oldMessageType = messageType;
		messageType = newMessageType;
		boolean oldMessageTypeESet = messageTypeESet;
		messageTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMessageType, messageType, !oldMessageTypeESet));
	}

	public void unsetMessageType()
	{
		String oldMessageType = messageType;
		boolean oldMessageTypeESet = messageTypeESet;
		messageType = MESSAGE_TYPE_EDEFAULT;
		messageTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldMessageType, MESSAGE_TYPE_EDEFAULT, oldMessageTypeESet));
	}

	public boolean isSetMessageType()
	{
		return messageTypeESet;
	}

	/**
	 * A non-negative ID names a feature of this object. For ID 2, the referenced symbols list, the
	 * other end is removed without sending inverse updates back; other IDs go to the dynamic
	 * handler. A negative ID refers to the container link, which is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 2:
					return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getUri();
			case 1:
				return getNameInMappings();
			case 2:
				return getReferencedSymbols();
			case 3:
				return getMessageName();
			case 4:
				return getMessageType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For ID 2 the list contents are replaced by clearing the list and then adding every element
	 * of the given collection. A value of the wrong type for any ID raises ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setUri((String)newValue);
				return;
			case 1:
				setNameInMappings((String)newValue);
				return;
			case 2:
				getReferencedSymbols().clear();
				getReferencedSymbols().addAll((Collection)newValue);
				return;
			case 3:
				setMessageName((String)newValue);
				return;
			case 4:
				setMessageType((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				unsetUri();
				return;
			case 1:
				unsetNameInMappings();
				return;
			case 2:
				getReferencedSymbols().clear();
				return;
			case 3:
				unsetMessageName();
				return;
			case 4:
				unsetMessageType();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The referenced symbols list keeps no set flag, so it counts as set only when it exists and
	 * holds at least one element.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return isSetUri();
			case 1:
				return isSetNameInMappings();
			case 2:
				return referencedSymbols != null && !referencedSymbols.isEmpty();
			case 3:
				return isSetMessageName();
			case 4:
				return isSetMessageType();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form. Otherwise each set attribute prints its value, so
	 * one set to null shows as null, and one never set shows as <unset>; for example "
	 * (messageName: ORDER, messageType: <unset>)".
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageName: "); //$NON-NLS-1$
		if (messageNameESet) result.append(messageName); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", messageType: "); //$NON-NLS-1$
		if (messageTypeESet) result.append(messageType); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //GlobalTypeResourceImpl
