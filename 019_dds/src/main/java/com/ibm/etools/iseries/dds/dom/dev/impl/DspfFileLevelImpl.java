package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DisplayDimensions;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DSPSIZImpl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dspf File Level</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfFileLevelImpl#getPrimaryDszName <em>Primary Dsz Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfFileLevelImpl#getPrimaryDsz <em>Primary Dsz</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfFileLevelImpl#getSecondaryDszName <em>Secondary Dsz Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfFileLevelImpl#getSecondaryDsz <em>Secondary Dsz</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DspfFileLevelImpl extends DeviceFileLevelImpl implements DspfFileLevel, Adapter
{
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getPrimaryDszName() <em>Primary Dsz Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrimaryDszName()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIMARY_DSZ_NAME_EDEFAULT = "*DS3"; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getPrimaryDsz() <em>Primary Dsz</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrimaryDsz()
	 * @generated
	 * @ordered
	 */
	protected static final Device PRIMARY_DSZ_EDEFAULT = Device.DSZ_24X80_LITERAL;

	/**
	 * The default value of the '{@link #getSecondaryDszName() <em>Secondary Dsz Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSecondaryDszName()
	 * @generated
	 * @ordered
	 */
	protected static final String SECONDARY_DSZ_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSecondaryDsz() <em>Secondary Dsz</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSecondaryDsz()
	 * @generated
	 * @ordered
	 */
	protected static final Device SECONDARY_DSZ_EDEFAULT = null;

	/**
	 * The <record> XML tag.
	 */
	protected static final String XML_TAG_RECORD = "record"; //$NON-NLS-1$

	/**
	 * The XML attribute for the primary display size.
	 */
	protected static final String XML_ATTR_PRIMDSZ = "primarydsz"; //$NON-NLS-1$

	/**
	 * The XML attribute for the secondary display size.
	 */
	protected static final String XML_ATTR_SECDSZ = "secondarydsz"; //$NON-NLS-1$

	/**
	 * The XML attribute for the primary display size name.
	 */
	protected static final String XML_ATTR_PRIMDSZNAM = "primarydszname"; //$NON-NLS-1$

	/**
	 * The XML attribute for the secondary display size name.
	 */
	protected static final String XML_ATTR_SECDSZNAM = "secondarydszname"; //$NON-NLS-1$

	/**
	 * The file-level DSPSIZ keyword, which is the single point for defining both the
	 * primary and secondary display sizes; the default keyword when none is specified.
	 */
	private DSPSIZ dspsizKeyword = DSPSIZImpl.getDefaultDSPSIZkeyword();

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected DspfFileLevelImpl()
	{
		super();
		getKeywordContainer().eAdapters().add(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return DevPackage.eINSTANCE.getDspfFileLevel();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getPrimaryDszName()
	{
		return dspsizKeyword.getPrimaryDisplayDimensions().getName();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setPrimaryDszName(String newPrimaryDszName)
	{
		dspsizKeyword.setPrimaryDisplayName(newPrimaryDszName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Device getPrimaryDsz()
	{
		DisplayDimensions primaryDD = dspsizKeyword.getPrimaryDisplayDimensions();
		return primaryDD.getDevice();
	}

	/**
	 * <!-- begin-user-doc -->
	 * This public setter can only set the device primary display size, and its matching
	 * name, atomically. If you need to update setting individually to allow for the display
	 * name to not match the standard primary device display name, e.g. *DS3, then you
	 * <b>MUST</b> use the more explicit DSPSIZ methods, {@link DSPSIZ#setPrimaryDisplayName(String)}
	 * and {@link DSPSIZ#setPrimaryDisplayDimensions(DisplayDimensions)} to get the effect
	 * you want to have.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setPrimaryDsz(Device newPrimaryDsz)
	{
		assert (newPrimaryDsz != null) : "The primary display size should never be set to null";
		if (newPrimaryDsz == null)
		{
			throw new IllegalArgumentException("The primary display size should never be set to null");
		}

		DisplayDimensions newPrimaryDD = new DisplayDimensions(newPrimaryDsz.getName());
		newPrimaryDD.setDevice(newPrimaryDsz);
		dspsizKeyword.setPrimaryDisplayDimensions(newPrimaryDD);
	}

	/**
	 * This method swaps the values for the primary and secondary display sizes, as well
	 * as their matching names.
	 * <p>
	 * <b>NOTE:</b> this method cannot be called if <code>isSecondaryDszSpecified()</code>
	 * reports <code>FALSE</code>
	 * </p>
	 * 
	 * @see #isSecondaryDszSpecified()
	 */
	public void swapPrimaryAndSecondaryDsz()
	{
		assert (isSecondaryDszSpecified()) : "Swapping display sizes can only be done if a secondary display size is defined";
		if (!isSecondaryDszSpecified())
		{
			throw new IllegalStateException("Swapping display sizes can only be done if a secondary display size is defined");
		}
		dspsizKeyword.swapDisplayDimensions();
	}

	/**
	 * @return TRUE if the file has a secondary display size setting; FALSE if it does not.
	 */
	public boolean isSecondaryDszSpecified()
	{
		if (dspsizKeyword.getSecondaryDisplayDimensions() != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * @return The secondary display size name, if one is defined; null is returned otherwise.
	 * @generated NOT
	 */
	public String getSecondaryDszName()
	{
		DisplayDimensions secondaryDD = dspsizKeyword.getSecondaryDisplayDimensions();
		if (secondaryDD != null)
		{
			return secondaryDD.getName();
		}

		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setSecondaryDszName(String newSecondaryDszName)
	{
		dspsizKeyword.setSecondaryDisplayName(newSecondaryDszName);
	}

	/**
	 * <!-- begin-user-doc --> 
	 * @return The secondary display size device setting; returns null if there is none.
	 * @generated NOT
	 */
	public Device getSecondaryDsz()
	{
		DisplayDimensions secondaryDD = dspsizKeyword.getSecondaryDisplayDimensions();
		if (secondaryDD != null)
		{
			return secondaryDD.getDevice();
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setSecondaryDsz(Device newSecondaryDsz)
	{
		if (newSecondaryDsz == null)
		{
			dspsizKeyword.setSecondaryDisplayDimensions(null);
			return;
		}

		DisplayDimensions newSecondaryDD = new DisplayDimensions(newSecondaryDsz.getName());
		newSecondaryDD.setDevice(newSecondaryDsz);
		dspsizKeyword.setSecondaryDisplayDimensions(newSecondaryDD);
	}

	public String getDisplaySizeName(Device index)
	{
		if (getPrimaryDsz() == index)
		{
			return getPrimaryDszName();
		}
		else if (getSecondaryDsz() == index)
		{
			return getSecondaryDszName();
		}

		return ""; //$NON-NLS-1$
	}

	/** 
	 * <!-- begin-user-doc -->
	 * Feature ids: 0 in error, 1 annotation container, 2 comment container, 3 keyword container,
	 * 4 line, 5 records, 6 model, 7 bottom comments, 8 groups, 9 indicator sets,
	 * 10 primary dsz name, 11 primary dsz, 12 secondary dsz name, 13 secondary dsz.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					if (annotationContainer != null)
						msgs = ((InternalEObject) annotationContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer) otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
						msgs = ((InternalEObject) keywordContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
					return basicSetKeywordContainer((KeywordContainer) otherEnd, msgs);
				case 5:
					return ((InternalEList) getRecords()).basicAdd(otherEnd, msgs);
				case 8:
					return ((InternalEList) getGroups()).basicAdd(otherEnd, msgs);
				case 6:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 6, msgs);
				default:
					return this.eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/** <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
				case 7:
					return basicSetBottomComments(null, msgs);
				case 5:
					return ((InternalEList) getRecords()).basicRemove(otherEnd, msgs);
				case 9:
					return ((InternalEList) getIndicatorSets()).basicRemove(otherEnd, msgs);
				case 8:
					return ((InternalEList) getGroups()).basicRemove(otherEnd, msgs);
				case 6:
					return eBasicSetContainer(null, 6, msgs);
				default:
					return this.eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 6:
					return eContainer.eInverseRemove(this, 1, DdsModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/** <!-- begin-user-doc --> 
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return (isInError() ? Boolean.TRUE : Boolean.FALSE);
			case 4:
				return getLine();
			case 2:
				return getCommentContainer();
			case 1:
				return getAnnotationContainer();
			case 3:
				return getKeywordContainer();
			case 7:
				return getBottomComments();
			case 5:
				return getRecords();
			case 9:
				return getIndicatorSets();
			case 8:
				return getGroups();
			case 6:
				return getModel();
			case 10:
				return getPrimaryDszName();
			case 11:
				return getPrimaryDsz();
			case 12:
				return getSecondaryDszName();
			case 13:
				return getSecondaryDsz();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/** <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setInError(((Boolean) newValue).booleanValue());
				return;
			case 4:
				setLine((DdsLine) newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer) newValue);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer) newValue);
				return;
			case 7:
				setBottomComments((CommentContainer) newValue);
				return;
			case 5:
				getRecords().clear();
				getRecords().addAll((Collection) newValue);
				return;
			case 9:
				getIndicatorSets().clear();
				getIndicatorSets().addAll((Collection) newValue);
				return;
			case 8:
				getGroups().clear();
				getGroups().addAll((Collection) newValue);
				return;
			case 6:
				setModel((DdsModel) newValue);
				return;
			case 10:
				setPrimaryDszName((String) newValue);
				return;
			case 11:
				setPrimaryDsz((Device) newValue);
				return;
			case 12:
				setSecondaryDszName((String) newValue);
				return;
			case 13:
				setSecondaryDsz((Device) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/** <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setInError(false);
				return;
			case 4:
				setLine((DdsLine) null);
				return;
			case 2:
				setCommentContainer((CommentContainer) null);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer) null);
				return;
			case 7:
				setBottomComments((CommentContainer) null);
				return;
			case 5:
				getRecords().clear();
				return;
			case 9:
				getIndicatorSets().clear();
				return;
			case 8:
				getGroups().clear();
				return;
			case 6:
				setModel((DdsModel) null);
				return;
			case 10:
				setPrimaryDszName(PRIMARY_DSZ_NAME_EDEFAULT);
				return;
			case 11:
				setPrimaryDsz(PRIMARY_DSZ_EDEFAULT);
				return;
			case 12:
				setSecondaryDszName(SECONDARY_DSZ_NAME_EDEFAULT);
				return;
			case 13:
				setSecondaryDsz(SECONDARY_DSZ_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/** <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return inError;
			case 4:
				return line != null;
			case 2:
				return commentContainer != null;
			case 1:
				return annotationContainer != null;
			case 3:
				return keywordContainer != null;
			case 7:
				return bottomComments != null;
			case 5:
				return records != null && !records.isEmpty();
			case 9:
				return indicatorSets != null && !indicatorSets.isEmpty();
			case 8:
				return groups != null && !groups.isEmpty();
			case 6:
				return getModel() != null;
			case 10:
				return PRIMARY_DSZ_NAME_EDEFAULT == null ? getPrimaryDszName() != null : !PRIMARY_DSZ_NAME_EDEFAULT.equals(getPrimaryDszName());
			case 11:
				return getPrimaryDsz() != PRIMARY_DSZ_EDEFAULT;
			case 12:
				return SECONDARY_DSZ_NAME_EDEFAULT == null ? getSecondaryDszName() != null : !SECONDARY_DSZ_NAME_EDEFAULT.equals(getSecondaryDszName());
			case 13:
				return getSecondaryDsz() != SECONDARY_DSZ_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Compares differences between the respective <code>DSPSIZ</code> objects' values,
	 * and, if there are differences, notifies listeners with an appropriate
	 * primary and/or secondary display size event change.
	 * 
	 * @param newKeyword The new DSPSIZ keyword
	 * @param oldKeyword The old DSPSIZ keyword
	 */
	private void notifyOnDiff(DSPSIZ newKeyword, DSPSIZ oldKeyword)
	{
		String oldPrimaryName = null;
		if (oldKeyword.getPrimaryDisplayDimensions() != null)
		{
			oldPrimaryName = oldKeyword.getPrimaryDisplayDimensions().getName();
		}

		String newPrimaryName = null;
		if (newKeyword.getPrimaryDisplayDimensions() != null)
		{
			newPrimaryName = newKeyword.getPrimaryDisplayDimensions().getName();
		}

		if ((newPrimaryName == null && oldPrimaryName != null) || (newPrimaryName != null && !newPrimaryName.equals(oldPrimaryName)))
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldPrimaryName, newPrimaryName));
		}

		DisplayDimensions oldPrimaryDD = oldKeyword.getPrimaryDisplayDimensions();
		DisplayDimensions newPrimaryDD = newKeyword.getPrimaryDisplayDimensions();
		if ((newPrimaryDD == null && oldPrimaryDD != null) || (oldPrimaryDD == null && newPrimaryDD != null) || (newPrimaryDD != null && newPrimaryDD.getDevice() != oldPrimaryDD.getDevice()))
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPrimaryDD, newPrimaryDD));
		}

		String oldSecondaryName = null;
		if (oldKeyword.getSecondaryDisplayDimensions() != null)
		{
			oldSecondaryName = oldKeyword.getSecondaryDisplayDimensions().getName();
		}

		String newSecondaryName = null;
		if (newKeyword.getSecondaryDisplayDimensions() != null)
		{
			newSecondaryName = newKeyword.getSecondaryDisplayDimensions().getName();
		}

		if ((newSecondaryName == null && oldSecondaryName != null) || (newSecondaryName != null && !newSecondaryName.equals(oldSecondaryName)))
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSecondaryName, newSecondaryName));
		}

		DisplayDimensions oldSecondaryDD = oldKeyword.getSecondaryDisplayDimensions();
		DisplayDimensions newSecondaryDD = newKeyword.getSecondaryDisplayDimensions();
		if ((newSecondaryDD == null && oldSecondaryDD != null) || (oldSecondaryDD == null && newSecondaryDD != null) || (newSecondaryDD != null && newSecondaryDD.getDevice() != oldSecondaryDD.getDevice()))
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldSecondaryDD, newSecondaryDD));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification)
	{
		super.notifyChanged(notification);
		switch (notification.getEventType())
		{
			case Notification.ADD:
			{
				if ((notification.getNewValue() instanceof DSPSIZ) && notification.getFeatureID(DspfFileLevel.class) == 1)
				{
					dspsizKeyword = (DSPSIZ) notification.getNewValue();
					notifyOnDiff(dspsizKeyword, DSPSIZImpl.getDefaultDSPSIZkeyword());
				}
				break;
			}
			case Notification.REMOVE:
			{
				if ((notification.getOldValue() instanceof DSPSIZ) && notification.getFeatureID(DspfFileLevel.class) == 1)
				{
					dspsizKeyword = DSPSIZImpl.getDefaultDSPSIZkeyword();
					notifyOnDiff(dspsizKeyword, (DSPSIZ) notification.getOldValue());
				}
				break;
			}
			default:
			{
				break;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type)
	{
		return (type instanceof DspfFileLevel);
	}

	/** 
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel#isASSUMESpecified()
	 */
	public boolean isASSUMESpecified()
	{
		for (Iterator records = getRecords().iterator(); records.hasNext();)
		{
			Record rcd = (Record) records.next();
			if (rcd.getKeywordContainer().findKeyword(KeywordId.ASSUME_LITERAL) != null)
			{
				return true;
			}
		}
		return false;
	}

	/** 
	 * @see com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel#isKEEPSpecified()
	 */
	public boolean isKEEPSpecified()
	{
		for (Iterator records = getRecords().iterator(); records.hasNext();)
		{
			Record rcd = (Record) records.next();
			if (rcd.getKeywordContainer().findKeyword(KeywordId.KEEP_LITERAL) != null)
			{
				return true;
			}
		}
		return false;
	}
}
