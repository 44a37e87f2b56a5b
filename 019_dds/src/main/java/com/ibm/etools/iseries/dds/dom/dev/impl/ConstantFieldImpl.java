package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IConditionable;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON;
import com.ibm.etools.iseries.dds.dom.fldformat.FieldDataFormatter;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;
import com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.IndicatorConditionSynchronizer;
import com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/** 
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Constant Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.ConstantFieldImpl#getRecord <em>Record</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.ConstantFieldImpl#getDefiningKeyword <em>Defining Keyword</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.ConstantFieldImpl#getPositions <em>Positions</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class ConstantFieldImpl extends DdsStatementImpl implements ConstantField, Adapter {
	public static final String copyright = " \u00a9 Copyright Sample Company 2004, 2006. All rights reserved.";

	/**
	 * The cached value of the '{@link #getCondition() <em>Condition</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCondition()
	 * @generated
	 * @ordered
	 */
	protected Condition condition;

	/**
	 * The cached value of the '{@link #getDefiningKeyword() <em>Defining Keyword</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefiningKeyword()
	 * @generated
	 * @ordered
	 */
	protected ConditionableKeyword definingKeyword;

	/**
	 * The cached value of the '{@link #getPositions() <em>Positions</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPositions()
	 * @generated
	 * @ordered
	 */
	protected EList positions;

	/**
	 * The manager for the parts of this field that have different positions
	 * across Devices.
	 * @see #getPositionManager()
	 */
	protected FieldPositionManager positionManager;

	/**
	 * @generated NOT
	 */
	protected ConstantFieldImpl() {
		super();
		condition = null;
		definingKeyword = null;
		positions = null;
		positionManager = null;
		getKeywordContainer().eAdapters().add(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getConstantField();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public Record getRecord() {
		if (eContainerFeatureID != 5)
			return null;
		return (Record) eContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public void setRecord(Record newRecord) {
		if (newRecord != eContainer || (eContainerFeatureID != 5 && null != newRecord)) {
			if (EcoreUtil.isAncestor(this, newRecord))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newRecord != null)
				msgs = ((InternalEObject) newRecord).eInverseAdd(this,
						6, Record.class, msgs);
			msgs = eBasicSetContainer(
					(InternalEObject) newRecord,
					5, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, newRecord, newRecord));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public ConditionableKeyword getDefiningKeyword() {
		return definingKeyword;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public void setDefiningKeyword(ConditionableKeyword newDefiningKeyword) {
		ConditionableKeyword oldDefiningKeyword = definingKeyword;
		definingKeyword = newDefiningKeyword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7,
					oldDefiningKeyword, definingKeyword));
	}
	
	/**
	 * Returns the position manager for this Field, which is the
	 * delegate for displaying positions for this Field
	 * across Devices.
	 * @generated NOT
	 */
	public FieldPositionManager getPositionManager() {
		if (positionManager == null) {
			positionManager = DevPackage.eINSTANCE.getDevFactory().createFieldPositionManager(
					getModel(), this, getPositions());
		}
		return positionManager;		
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public IPosition getPosition(Device device) {
		return getFieldPosition(device);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public FieldPosition getFieldPosition(Device device) {
		return getPositionManager().getPosition(device);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public IPositionableField getPreviousField() {
		return ((DeviceRecord) getRecord()).getPreviousField(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public boolean isSecondaryPositionSpecified() {
		return getPositionManager().hasSecondaryPositionSpecified();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public void move(int x, int y, Device device, boolean synchAllDevices) {
		getPositionManager().move(x, y, device, synchAllDevices);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public void removePosition(IPosition position) {
		getPositionManager().removePosition(position);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.ConstantField#resize(int, int, com.ibm.etools.iseries.dds.dom.dev.Device, boolean)
	 */
	public void resize(int width, int height, Device device, boolean synchAllDevices) {
		if (isTextConstant()) {
			DFT kwd = (DFT) getDefiningKeyword();
			String txt = kwd.getText();
			// if the width is >= 0 then we just append blanks to the existing text
			if (width >= 0) {
				StringBuffer buf = new StringBuffer(width);
				for (int i = 0; i < width; i++)
					buf.append(' ');
				kwd.setText(txt.concat(buf.toString()));
			} else {// else we chop the last width characters off of the string
				kwd.setText(txt.substring(0, txt.length() + width));
			}
		} else if (isMessageConstant()) {
			MSGCON kwd = (MSGCON) getDefiningKeyword();
			// when you're resizing a message constant field and the result is less
			// then 1 char, the field gets reset to just 1 char
			if (kwd.getLength() + width < 1)
				kwd.setLength(1);
			else {
				if (kwd.getLength() + width > 132) {
					kwd.setLength(132);
				} else {
					kwd.setLength(kwd.getLength() + width);
				}
			}
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.ConstantField#moveAndResize(int, int, int, int, com.ibm.etools.iseries.dds.dom.dev.Device, boolean)
	 */
	public void moveAndResize(int x, int y, int width, int height, Device device,
			boolean synchAllDevices) {
		// we support a very special case, and that is when y has the same
		// magnitude as width then we should chop those characters off the front
		// of the text constant, or prepend width number of blanks
		if (Math.abs(y) == Math.abs(width)) {
			if (isTextConstant()) {
				DFT kwd = (DFT) getDefiningKeyword();
				String txt = kwd.getText();
				if (width < 0 && y > 0) {
					// so delete width number of chars starting from index 0
					kwd.setText(txt.substring(Math.abs(width), txt.length()));
				} else if (width > 0 && y < 0) {
					// so add width number of blanks to start of the string
					StringBuffer buf = new StringBuffer(width);
					for (int i = 0; i < width; i++)
						buf.append(' ');
					kwd.setText(buf.toString().concat(txt));
				}
			} else if (isMessageConstant()) {
				resize(width, height, device, synchAllDevices);
			}
			// now move to shift the positions of our items,
			// so the net effect will be blank chars are added to the front
			// or the chars are deleted from the beginning of those
			// particular text constants
			move(0, y, device, synchAllDevices);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPositionable#getPosition()
	 */
	public IPosition getPosition() {
		return getFieldPosition();
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public EList getPositions() {
		if (positions == null) {
			positions = new EObjectContainmentEList(FieldPosition.class, this, 8);
		}
		return positions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public FieldPosition getFieldPosition() {
		return getPositionManager().getDefaultPosition();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public boolean isPositionsAllowed() {
		return true;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public Condition getCondition() {
		return condition;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public NotificationChain basicSetCondition(Condition newCondition, NotificationChain msgs) {
		Condition oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldCondition, newCondition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConditionable#isActive(com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord)
	 */
	public boolean isActive(WrittenRecord writeContext) {
		return getCondition().isSatisfiedBy(writeContext);
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#getDisplayedText(boolean)
	 */
	public String getDisplayedText(boolean isBaseDirectionLTR) {
		// without a defining keyword there is no text to display
		if (getDefiningKeyword() != null) {
			switch (getDefiningKeyword().getId().getValue()) {
			case 81: // DATE
				return ((DATE) getDefiningKeyword()).getDisplayedText(
						null,
						(EDTCDE) this.getKeywordContainer().findKeyword(KeywordId.EDTCDE_LITERAL),
						(EDTWRD) this.getKeywordContainer().findKeyword(KeywordId.EDTWRD_LITERAL));
			case 84: // DFT
				return ((DFT) getDefiningKeyword()).getDisplayedText(isBaseDirectionLTR);
			case 147: // MSGCON
				return ((MSGCON) getDefiningKeyword()).getDisplayedText(isBaseDirectionLTR);
			case 213: // TIME
				return getTimeText(null);
			default:
				return ""; // return empty text
			}
		} else {
			return "";
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#getDisplayedText()
	 */
	public String getDisplayedText() {
		return getDisplayedText(true);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#getDefaultData()
	 */
	public String getDefaultData() {
		String returnValue = "HHMMSS";
		return returnValue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#getTimeText(String theTime)
	 */
	public String getTimeText(String theTime) {
		String timsep = ""; //$NON-NLS-1$
		String HH = ""; //$NON-NLS-1$
		String MM = ""; //$NON-NLS-1$
		String SS = ""; //$NON-NLS-1$
		char editcode = '0'; //$NON-NLS-1$
		char editcodeParm = '0'; //$NON-NLS-1$
		String editword = ""; //$NON-NLS-1$
		int fldLength = 6;
		
		String TIMEinEDITCODEformat = null;
		String TIMEinJOBformat = null;

		IHostJobInfo hostInfo = null;
		
		if ( theTime == null || theTime.length() == 0 ) theTime = getDefaultData();  
		
		HH = theTime.substring(0,2);
		MM = theTime.substring(2,4);
		SS = theTime.substring(4,6);
		
		EDTCDE edtcdeKwd = (EDTCDE) this.getKeywordContainer().findKeyword(KeywordId.EDTCDE_LITERAL);
		if (edtcdeKwd != null) {
			editcode = edtcdeKwd.getCode();
			if (editcode == 'W' ) { // HHMM/SS
				timsep = "/"; //$NON-NLS-1$
				TIMEinEDITCODEformat = HH + MM + timsep + SS;
			} else if (editcode == 'Y' ) { // HH/MM/SS
				timsep = "/"; //$NON-NLS-1$
				TIMEinEDITCODEformat = HH + timsep + MM + timsep + SS;
			} else {
				timsep = ""; //$NON-NLS-1$
				TIMEinEDITCODEformat = HH + timsep + MM + timsep + SS;
			}
			return TIMEinEDITCODEformat;
		}
		
		EDTWRD edtwrdKwd = (EDTWRD) this.getKeywordContainer().findKeyword(KeywordId.EDTWRD_LITERAL);
		if (edtwrdKwd != null) {
			editword = edtwrdKwd.getWord();
			fldLength = editword.length();
			try {
				hostInfo = getModel().getSourceFileInfo().getHostJobInfo();
			} catch (Exception e) {
			}
			TIMEinEDITCODEformat = FieldDataFormatter.formatString(theTime,editcode,editcodeParm,editword,0,fldLength,hostInfo);
			if ( _logger.isLoggable(Level.FINEST)) LoggingHelper.finest(_logger,"TIME in EDITWORD = " + TIMEinEDITCODEformat); //$NON-NLS-1$
			// return the trimmed result
			return TIMEinEDITCODEformat.trim();
		}

		// neither EDITCODE nor EDITWORD, use the local job time separator
		try {
			hostInfo = getModel().getSourceFileInfo().getHostJobInfo();
			timsep = String.valueOf(hostInfo.getTimeSeparator());
		} catch (Exception e) {
			timsep = ":"; //$NON-NLS-1$
		}
		
		// make up the time in the same format as the local host job
		TIMEinJOBformat = HH + timsep + MM + timsep + SS;
		return TIMEinJOBformat;
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#isDefiningKeyword(com.ibm.etools.iseries.dds.dom.Keyword)
	 */
	public boolean isDefiningKeyword(Keyword keyword) {
		switch (keyword.getId().getValue()) {
		case 147: // MSGCON
		case 81: // DATE
		case 213: // TIME
		case 84: // DFT
			return true;
		default:
			return false;
		}		
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#getConstantType()
	 */
	public int getConstantType() {
		if (getDefiningKeyword() == null) return 228;
		else return getDefiningKeyword().getId().getValue();
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#isTextConstant()
	 */
	public boolean isTextConstant() {
		if (getConstantType() == 84) return true;
		return false;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#isDateConstant()
	 */
	public boolean isDateConstant() {
		if (getConstantType() == 81) return true;
		return false;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#isMessageConstant()
	 */
	public boolean isMessageConstant() {
		if (getConstantType() == 147) return true;
		return false;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#isTimeConstant()
	 */
	public boolean isTimeConstant() {
		if (getConstantType() == 213) return true;
		return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public void setCondition(Condition newCondition) {
		if (newCondition != condition) {
			NotificationChain msgs = null;
			if (condition != null)
				msgs = ((InternalEObject) condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject) newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newCondition, newCondition));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	public boolean isConditioned() {
		if (getCondition() != null) return true;
		return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
					return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
				case 5:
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
				case 5:
					return eBasicSetContainer(null, 5, msgs);
				case 6:
					return basicSetCondition(null, msgs);
				case 8:
					return ((InternalEList)getPositions()).basicRemove(otherEnd, msgs);
				default:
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
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 5:
					return eContainer.eInverseRemove(this, 6, Record.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
			case 5:
				return getRecord();
			case 6:
				return getCondition();
			case 7:
				return getDefiningKeyword();
			case 8:
				return getPositions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer)newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)newValue);
				return;
			case 4:
				setLine((DdsLine)newValue);
				return;
			case 5:
				setRecord((Record)newValue);
				return;
			case 6:
				setCondition((Condition)newValue);
				return;
			case 7:
				setDefiningKeyword((ConditionableKeyword)newValue);
				return;
			case 8:
				getPositions().clear();
				getPositions().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 2:
				setCommentContainer((CommentContainer)null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)null);
				return;
			case 4:
				setLine((DdsLine)null);
				return;
			case 5:
				setRecord((Record)null);
				return;
			case 6:
				setCondition((Condition)null);
				return;
			case 7:
				setDefiningKeyword((ConditionableKeyword)null);
				return;
			case 8:
				getPositions().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
			case 5:
				return getRecord() != null;
			case 6:
				return condition != null;
			case 7:
				return definingKeyword != null;
			case 8:
				return positions != null && !positions.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == IPositionable.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == IPositionableField.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == IConditionable.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == ConditionContainer.class) {
			switch (derivedFeatureID) {
				case 6: return 0;
				default: return -1;
			}
		}
		if (baseClass == IDeviceField.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == IPositionable.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == IPositionableField.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == IConditionable.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == ConditionContainer.class) {
			switch (baseFeatureID) {
				case 0: return 6;
				default: return -1;
			}
		}
		if (baseClass == IDeviceField.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/* (non-Javadoc)
	 * @generated NOT
	 */
	public void setParent(IDdsElement parent) {
		if (parent instanceof Record) setRecord((Record) parent);
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getModel()
	 * 
	 * @generated NOT
	 */
	public DdsModel getModel() {
		if (getParent() != null) return getParent().getModel();
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#accept(com.ibm.etools.iseries.dds.dom.visitor.IVisitor)
	 * 
	 * @generated NOT
	 */
	public void accept(IVisitor visitor) {
		getCommentContainer().accept(visitor);
		if (!visitor.visitConstantField(this)) {
			super.accept(visitor);
		}
		visitor.visitEndOfField(this);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPositionable#setPosition(int, int, com.ibm.etools.iseries.dds.dom.dev.Device)
	 */
	public void setPosition(int row, int col, Device device) {
		getPositionManager().setPosition(row, col, device);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPositionable#setPosition(com.ibm.etools.iseries.dds.dom.dev.IPosition)
	 */
	public void setPosition(IPosition position) {
		getPositionManager().setPosition(position);
	}	
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		return (type instanceof ConstantField);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 * 
	 * @generated NOT
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getEventType()) {
		case Notification.ADD:
			switch (notification.getFeatureID(ConstantField.class)) {
			case 1:
				if (notification.getNewValue() instanceof ConditionableKeyword) {
					ConditionableKeyword newKwd = (ConditionableKeyword) notification.getNewValue();
					// an added keyword that can define a constant becomes
					// the defining keyword
					if (isDefiningKeyword(newKwd))
						setDefiningKeyword(newKwd);
				}
				break;
			}			
			break;
		case Notification.REMOVE:
			switch (notification.getFeatureID(ConstantField.class)) {
			case 1:
				if (notification.getOldValue() == getDefiningKeyword()) {
					setDefiningKeyword(null);
					for (Iterator kwds = getKeywordContainer().getKeywords().iterator(); kwds.hasNext();) {
						ConditionableKeyword kwd = (ConditionableKeyword) kwds.next();
						if (isDefiningKeyword(kwd)) {
							setDefiningKeyword(kwd);
							break;
						}
					}
				}				
				break;
			}
			break;
		}		
	}
	
	Notifier _target = null;

	/**
	 * Returns the notifier this adapter is attached to.
	 */ 
	public Notifier getTarget() { 
		return _target;
	}

	/**
	 * Sets the notifier this adapter is attached to.
	 */
	public void setTarget(Notifier newTarget) { 
		this._target = newTarget;
	}
    
	private IndicatorConditionSynchronizer _indicatorSynchronizer;
	
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#addSynchronizedFeatures(com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer)
     * 
     * @generated NOT
     */
    @Override
    protected void addSynchronizedFeatures(LineSynchronizer ls) {
        super.addSynchronizedFeatures(ls);
        
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#getDisplayLength()
	 */
	public int getDisplayLength() {
		if (getDefiningKeyword().getId() == KeywordId.MSGCON_LITERAL) {
			return ((MSGCON) getDefiningKeyword()).getLength();
		} else if (getDefiningKeyword().getId() == KeywordId.DFT_LITERAL) {
			return ((DFT) getDefiningKeyword()).getDisplayLength();
		}
		return getDisplayedText().length();
	}
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#generateStatement(com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget)
     * 
     * @generated NOT
     */
    @Override    
	protected void generateStatement(ISourceGenerationTarget generationTarget) {
        
        DdsLine constantLine = generationTarget.addLineAtEnd();
        generationTarget.setDefiningLine(constantLine);
        Condition condition = getCondition();
        if (condition != null) {
            ISourceGenerationTarget conditionTarget = generationTarget.getGenerationTargetFor(condition);
            conditionTarget.setDefiningLine(constantLine);
            condition.generateSource(conditionTarget);
        }
        
        int metaCount = generateTopMetaData(generationTarget);
        generateKeywords(generationTarget, constantLine, metaCount == 0);
        getPositionManager().generateSource(generationTarget);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.IConstantField#isNamed()
     */
    public boolean isNamed() {
        return false;
    }

    /**
     * Returns the field following this element in its record
     * 
     * @return The field following this element or null
     */
    public DdsStatement getNext() {
        List elementsList = ((Record)getParent()).getFields();
        int listSize = elementsList.size();
        int myIndex = elementsList.indexOf(this);
        if(myIndex == listSize -1) {
            // no more elements
            return null;
        } else {
            return (DdsStatement) elementsList.get(myIndex + 1);
        }
    }

    /**
     * Returns the field preceding this element in its record
     * 
     * @return The field preceding this element or null
     */
    public DdsStatement getPrevious() {
        List elementsList = ((Record)getParent()).getFields();
        int myIndex = elementsList.indexOf(this);
        if(myIndex == 0) {
            // on first element
            return null;
        } else {
            return (DdsStatement) elementsList.get(myIndex - 1);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#createListeners()
     * 
     * @generated NOT
     */
    @Override
    public void createListeners() {
        super.createListeners();
        if (_indicatorSynchronizer == null) {
        	_indicatorSynchronizer = IndicatorConditionSynchronizer.createListeners(this);
        } else {
        	if (isConditioned() && getCondition() instanceof IndicatorCondition)
        		_indicatorSynchronizer.conditionWasGenerated((IndicatorCondition) getCondition());
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#removeListeners()
     * 
     * @generated NOT
     */
    @Override
    public void removeListeners() {
    	super.removeListeners();
        _indicatorSynchronizer.removeListeners();
        _indicatorSynchronizer = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getChildFeaturesContainingSource()
     * 
     * @generated NOT
     */
    @Override
    public List<EStructuralFeature> getChildFeaturesContainingSource() {
    	List<EStructuralFeature> features = super.getChildFeaturesContainingSource();
    	features.add(DevPackage.eINSTANCE.getConstantField_Positions());
    	features.add(DevPackage.eINSTANCE.getConditionContainer_Condition());
    	return features;
    }

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getDdsLevel()
	 * 
	 * @generated NOT
	 */
	public DdsLevel getDdsLevel() {
		return DdsLevel.FIELD_LITERAL;
	}

} //ConstantFieldImpl
