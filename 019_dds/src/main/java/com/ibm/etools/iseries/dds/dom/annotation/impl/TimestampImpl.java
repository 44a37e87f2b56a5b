package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.Timestamp;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
	 * Timestamp is a file-level annotation that you can use to timestamp a
	 * DDS file.
	 */
public class TimestampImpl extends AnnotationImpl implements Timestamp {
	public final static String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getDateString() <em>Date String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDateString()
	 * @generated
	 * @ordered
	 */
	protected static final String DATE_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDateString() <em>Date String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDateString()
	 * @generated
	 * @ordered
	 */
	protected String dateString = DATE_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #getDate() <em>Date</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDate()
	 * @generated
	 * @ordered
	 */
	protected static final Calendar DATE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserName()
	 * @generated
	 * @ordered
	 */
	protected String userName = USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTool() <em>Tool</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTool()
	 * @generated
	 * @ordered
	 */
	protected static final String TOOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTool() <em>Tool</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTool()
	 * @generated
	 * @ordered
	 */
	protected String tool = TOOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getRelease() <em>Release</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelease()
	 * @generated
	 * @ordered
	 */
	protected static final String RELEASE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRelease() <em>Release</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelease()
	 * @generated
	 * @ordered
	 */
	protected String release = RELEASE_EDEFAULT;

	public static final String TIME_STAMP_ID = "TS"; //$NON-NLS-1$

	/**
		<!-- begin-user-doc -->
		 * An implementation of the model object '<em><b>Timestamp</b></em>'.
		 * <!-- end-user-doc -->
		 * <p>
		 * The following features are implemented:
		 * </p>
		 * <ul>
		 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.TimestampImpl#getDateString <em>Date String</em>}</li>
		 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.TimestampImpl#getDate <em>Date</em>}</li>
		 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.TimestampImpl#getUserName <em>User Name</em>}</li>
		 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.TimestampImpl#getTool <em>Tool</em>}</li>
		 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.TimestampImpl#getRelease <em>Release</em>}</li>
		 * </ul>
		 *
		 * @generated
		 */
	protected TimestampImpl() {
		super();

		type = AnnotationType.TIMESTAMP_LITERAL;
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated NOT
		 */
	@Override
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getTimestamp();
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	public String getDateString() {
		return dateString;
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	public void setDateString(String newDateString) {
		String oldDateString = dateString;
		dateString = newDateString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDateString, dateString));

		// All changes to this annotation automatically get 
		// persisted to the source for file-level annotations
		persister.persist();
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated NOT
		 */

	public Calendar getDate() {
		GregorianCalendar calendar = null;
		if (dateString != null) {
			if (dateString.length() >= 16) {
				try {
					String strYear = dateString.substring(0, 4);
					int iYear = Integer.parseInt(strYear);
					String strMonth = dateString.substring(4, 6);
					int iMonth = Integer.parseInt(strMonth);
					String strDay = dateString.substring(6, 8);
					int iDay = Integer.parseInt(strDay);
					String strHour = dateString.substring(10, 12);
					int iHour = Integer.parseInt(strHour);
					String strMinute = dateString.substring(12, 14);
					int iMinute = Integer.parseInt(strMinute);
					String strSecond = dateString.substring(14, 16);
					int iSecond = Integer.parseInt(strSecond);
					calendar = new GregorianCalendar(iYear, iMonth, iDay, iHour, iMinute, iSecond);
				}
				catch (NumberFormatException e) {
					// ignored unparseable date is broken
				}
			}
		}
		if (calendar == null) {
			calendar = new GregorianCalendar();
		}

		return calendar;
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated NOT
		 */
	public void setDate(Calendar calendar) {
		if (calendar != null) {
			if (calendar instanceof GregorianCalendar) {
				StringBuffer strbDate = new StringBuffer();
				calendar.getTime();
				DecimalFormat formatter = new DecimalFormat("0000");
				int iYear = calendar.get(Calendar.YEAR);
				String strYear = formatter.format(iYear);
				strbDate.append(strYear);
				formatter = new DecimalFormat("00");
				int iMonth = calendar.get(GregorianCalendar.MONTH);
				String strMonth = formatter.format(iMonth);
				strbDate.append(strMonth);
				int iDay = calendar.get(GregorianCalendar.DAY_OF_MONTH);
				String strDay = formatter.format(iDay);
				strbDate.append(strDay);
				strbDate.append("  ");
				int iHour = calendar.get(GregorianCalendar.HOUR_OF_DAY);
				String strHour = formatter.format(iHour);
				strbDate.append(strHour);
				int iMinute = calendar.get(GregorianCalendar.MINUTE);
				String strMinute = formatter.format(iMinute);
				strbDate.append(strMinute);
				int iSecond = calendar.get(GregorianCalendar.SECOND);
				String strSecond = formatter.format(iSecond);
				strbDate.append(strSecond);
				dateString = strbDate.toString();
			}
		}
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	public String getUserName() {
		return userName;
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUserName, userName));

		// All changes to this annotation automatically get 
		// persisted to the source for file-level annotations
		persister.persist();
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	public String getTool() {
		return tool;
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	public void setTool(String newTool) {
		String oldTool = tool;
		tool = newTool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTool, tool));

		// All changes to this annotation automatically get 
		// persisted to the source for file-level annotations
		persister.persist();
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	public String getRelease() {
		return release;
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	public void setRelease(String newRelease) {
		String oldRelease = release;
		release = newRelease;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldRelease, release));

		// All changes to this annotation automatically get 
		// persisted to the source for file-level annotations
		persister.persist();
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return basicSetPersister(null, msgs);
				case 3 :
					return eBasicSetContainer(null, 3, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3 :
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getType();
			case 1 :
				return getShortForm();
			case 2 :
				return getPersister();
			case 3 :
				return getAnnotationContainer();
			case 4 :
				return getErrorLevel();
			case 5 :
				return getDateString();
			case 6 :
				return getDate();
			case 7 :
				return getUserName();
			case 8 :
				return getTool();
			case 9 :
				return getRelease();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType((AnnotationType) newValue);
				return;
			case 1 :
				setShortForm((String) newValue);
				return;
			case 2 :
				setPersister((AnnotationPersister) newValue);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 4 :
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
			case 5 :
				setDateString((String) newValue);
				return;
			case 6 :
				setDate((Calendar) newValue);
				return;
			case 7 :
				setUserName((String) newValue);
				return;
			case 8 :
				setTool((String) newValue);
				return;
			case 9 :
				setRelease((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType(TYPE_EDEFAULT);
				return;
			case 1 :
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2 :
				setPersister((AnnotationPersister) null);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 4 :
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5 :
				setDateString(DATE_STRING_EDEFAULT);
				return;
			case 6 :
				setDate(DATE_EDEFAULT);
				return;
			case 7 :
				setUserName(USER_NAME_EDEFAULT);
				return;
			case 8 :
				setTool(TOOL_EDEFAULT);
				return;
			case 9 :
				setRelease(RELEASE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return type != TYPE_EDEFAULT;
			case 1 :
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2 :
				return persister != null;
			case 3 :
				return getAnnotationContainer() != null;
			case 4 :
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5 :
				return DATE_STRING_EDEFAULT == null ? dateString != null : !DATE_STRING_EDEFAULT.equals(dateString);
			case 6 :
				return DATE_EDEFAULT == null ? getDate() != null : !DATE_EDEFAULT.equals(getDate());
			case 7 :
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case 8 :
				return TOOL_EDEFAULT == null ? tool != null : !TOOL_EDEFAULT.equals(tool);
			case 9 :
				return RELEASE_EDEFAULT == null ? release != null : !RELEASE_EDEFAULT.equals(release);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated NOT
		 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dateString: ");
		result.append(dateString);
		result.append(", userName: ");
		result.append(userName);
		result.append(", tool: ");
		result.append(tool);
		result.append(", release: ");
		result.append(release);
		result.append(')');
		return result.toString();
	}

	/**
	 * Get the DDS Level the annotation applies to.
	 * 
	 * @return the DDS Level the annotation applies to.
	 */
	@Override
	public DdsLevel getDdsLevel() {
		return DdsLevel.FILERECORD_LITERAL;
	}
} // TimestampImpl
