/*
 * An abstract EMF model object with two features beyond the inherited model-element ones. Feature
 * 7 is a string naming a message set rep, with an explicit set flag. Feature 8 resolves that name
 * to an MRMessageSetRep object. The resolving getter finds the message set folder that holds this
 * object, loads its message set through MessageSetHelper, and scans its reps for the first one
 * whose name matches. It keeps that result in fMessageSetDefaultRep. setMessageSetDefaults writes
 * both the cached object and the name, so the two features stay paired when set through it. The
 * reflective eGet, eSet, eUnset and eIsSet switch on feature IDs 0 to 8.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseRep;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Base Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseRepImpl#getMessageSetDefaultRep
 * <em>Message Set Default Rep</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseRepImpl#getMessageSetDefaults
 * <em>Message Set Defaults</em>}</li>
 * </ul>
 */
public abstract class MRBaseRepImpl extends MRBaseModelElementImpl implements MRBaseRep {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getMessageSetDefaultRep() <em>Message Set Default Rep</em>}' attribute.
	 * 
	 * @see #getMessageSetDefaultRep()
	 */
	protected static final String MESSAGE_SET_DEFAULT_REP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageSetDefaultRep() <em>Message Set Default Rep</em>}' attribute.
	 * 
	 * @see #getMessageSetDefaultRep()
	 */
	protected String messageSetDefaultRep = MESSAGE_SET_DEFAULT_REP_EDEFAULT;

	/**
	 * This is true if the Message Set Default Rep attribute has been set.
	 */
	protected boolean messageSetDefaultRepESet = false;

	/**
	 * Holds the rep found by the last lookup or given to setMessageSetDefaults. While it is
	 * non-null, the getter returns it without checking it against the current name.
	 */
	private MRMessageSetRep fMessageSetDefaultRep = null;

	protected MRBaseRepImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return MSGModelPackage.eINSTANCE.getMRBaseRep();
	}

	public String getMessageSetDefaultRep()
	{
		return messageSetDefaultRep;
	}

	/**
	 * Any call marks the attribute set, even with null. For example, set(null) on a new object
	 * leaves the value null, the flag true, and eIsSet(7) true.
	 */
	public void setMessageSetDefaultRep(String newMessageSetDefaultRep)
	{
		String oldMessageSetDefaultRep = messageSetDefaultRep;
		messageSetDefaultRep = newMessageSetDefaultRep;
		boolean oldMessageSetDefaultRepESet = messageSetDefaultRepESet;
		messageSetDefaultRepESet = true;
		// The final flag is true only when this call moves the attribute from unset to set, so
		// listeners can tell a first set from a change in value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl
			                       (this, Notification.SET, 7, oldMessageSetDefaultRep, messageSetDefaultRep, !oldMessageSetDefaultRepESet));
	}

	/**
	 * Restores the null default and clears the flag. The notification's flag tells whether the
	 * attribute was set before this call.
	 */
	public void unsetMessageSetDefaultRep()
	{
		String oldMessageSetDefaultRep = messageSetDefaultRep;
		boolean oldMessageSetDefaultRepESet = messageSetDefaultRepESet;
		messageSetDefaultRep = MESSAGE_SET_DEFAULT_REP_EDEFAULT;
		messageSetDefaultRepESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl
			                       (this, Notification.UNSET, 7, oldMessageSetDefaultRep, MESSAGE_SET_DEFAULT_REP_EDEFAULT, oldMessageSetDefaultRepESet));
	}

	public boolean isSetMessageSetDefaultRep()
	{
		return messageSetDefaultRepESet;
	}

	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs)

	{
		// Only annotations (ID 0) accept inverse adds. A negative ID means a new container is
		// taking this object, so it is first removed from any old container.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs)

	{
		if (featureID >= 0)
		{
			// There are no cases for 7 or 8: one is a plain attribute and the other is not a
			// containment, so no inverse removal reaches them.
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 4 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 5 :
					return basicSetChangeHistory(null, msgs);
				case 6 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getEAnnotations();
			case 1 :
				return getName();
			case 2 :
				return getDescription();
			case 3 :
				return getAlternateDescription();
			case 4 :
				return getMRBaseAuxiliaryInfo();
			case 5 :
				return getChangeHistory();
			case 6 :
				return getMRBaseModelElementAuxiliaryInfo();
			case 7 :
				return getMessageSetDefaultRep();
			// Both branches run the same lookup, so the resolve flag makes no difference to the
			// result.
			case 8 :
				if (resolve)
					return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 5 :
				setChangeHistory((MRHistory) newValue);
				return;
			case 6 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case 7 :
				setMessageSetDefaultRep((String) newValue);
				return;
			case 8 :
				// Passes through setMessageSetDefaultsImpl, which also rewrites the name in
				// feature 7.
				setMessageSetDefaults((MRMessageSetRep) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				unsetDescription();
				return;
			case 3 :
				getAlternateDescription().clear();
				return;
			case 4 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 5 :
				setChangeHistory((MRHistory) null);
				return;
			case 6 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 7 :
				unsetMessageSetDefaultRep();
				return;
			case 8 :
				// Clearing feature 8 this way sets the feature 7 name to null but leaves its set
				// flag true, because it calls setMessageSetDefaultRep rather than
				// unsetMessageSetDefaultRep.
				setMessageSetDefaults((MRMessageSetRep) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return isSetDescription();
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return mrBaseAuxiliaryInfo != null;
			case 5 :
				return changeHistory != null;
			case 6 :
				return mrBaseModelElementAuxiliaryInfo != null;
			case 7 :
				return isSetMessageSetDefaultRep();
			case 8 :
				// This check runs the full lookup, so it can touch the workspace folder and fill
				// the cache.
				return basicGetMessageSetDefaults() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// Proxies show only the superclass text; others append the attribute, for example
		// "(messageSetDefaultRep: <unset>)" when the flag is false.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageSetDefaultRep: ");
		if (messageSetDefaultRepESet)
			result.append(messageSetDefaultRep);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	public MRMessageSetRep basicGetMessageSetDefaults()
	{
		return getMessageSetDefaultsImpl();
	}

	public MRMessageSetRep getMessageSetDefaults()
	{
		return getMessageSetDefaultsImpl();
	}

	/**
	 * Finds the message set rep named by messageSetDefaultRep in the owning
	 * message set and caches it.
	 */
	private MRMessageSetRep getMessageSetDefaultsImpl()
	{
		// A cached result wins, even if the name has been changed since through
		// setMessageSetDefaultRep.
		if (null != fMessageSetDefaultRep)
		{
			return fMessageSetDefaultRep;
		}

		if (null != getMessageSetDefaultRep())
		{
			String messageSetDefaultRep = getMessageSetDefaultRep();

			// Without a folder, for example for an object that is not in a workspace resource, no
			// lookup can be done and null is returned.
			IFolder msgSetFolder = MessageSetUtils.getMessageSetFolderFromEMFObject(this);

			if (null == msgSetFolder)
			{
				return null;
			}

			MessageSetHelper msgSetHelper = new MessageSetHelper(msgSetFolder);

			MRMessageSet messageSet = msgSetHelper.getMessageSet();

			List msgSetRepList = messageSet.getMRMessageSetRep();

			Iterator iter = msgSetRepList.iterator();

			MRMessageSetRep msgSetRepItr = null;

			// The scan stops at the first rep whose name equals the stored name, so with duplicate
			// names the earlier entry in the list wins.
			while (iter.hasNext())
			{
				msgSetRepItr = (MRMessageSetRep) iter.next();

				if (((MRMessageSetRepImpl) msgSetRepItr).getName().equals(messageSetDefaultRep))
				{
					fMessageSetDefaultRep = msgSetRepItr;
					return fMessageSetDefaultRep;
				}
			}

			// A failed lookup is not cached, so each later call repeats the folder and list
			// search.
			return null;
		}

		return null;
	}

	public void setMessageSetDefaults(MRMessageSetRep newMessageSetDefaults)
	{
		setMessageSetDefaultsImpl(newMessageSetDefaults);
	}

	private void setMessageSetDefaultsImpl(MRMessageSetRep newMessageSetDefaultsImpl)
	{
		// The object is cached first, so a getter call after this returns it without a search.
		this.fMessageSetDefaultRep = newMessageSetDefaultsImpl;

		// The name is written through the public setter, which marks feature 7 set and sends its
		// notification. Passing null stores a null name.
		setMessageSetDefaultRep(newMessageSetDefaultsImpl == null ? null : ((MRMessageSetRepImpl) newMessageSetDefaultsImpl).getName());
	}

} // MRBaseRepImpl
