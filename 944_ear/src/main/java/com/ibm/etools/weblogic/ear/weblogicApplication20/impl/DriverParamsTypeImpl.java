package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Driver Params Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DriverParamsTypeImpl#getStatement <em>Statement</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DriverParamsTypeImpl#getPreparedStatement <em>Prepared Statement</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DriverParamsTypeImpl#getRowPrefetchEnabled <em>Row Prefetch Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DriverParamsTypeImpl#getRowPrefetchSize <em>Row Prefetch Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DriverParamsTypeImpl#getStreamChunkSize <em>Stream Chunk Size</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DriverParamsTypeImpl extends EObjectImpl implements DriverParamsType {
	/**
	 * The cached value of the '{@link #getStatement() <em>Statement</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatement()
	 * @generated
	 * @ordered
	 */
	protected StatementType statement = null;

	/**
	 * The cached value of the '{@link #getPreparedStatement() <em>Prepared Statement</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPreparedStatement()
	 * @generated
	 * @ordered
	 */
	protected PreparedStatementType preparedStatement = null;

	/**
	 * The default value of the '{@link #getRowPrefetchEnabled() <em>Row Prefetch Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRowPrefetchEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String ROW_PREFETCH_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRowPrefetchEnabled() <em>Row Prefetch Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRowPrefetchEnabled()
	 * @generated
	 * @ordered
	 */
	protected String rowPrefetchEnabled = ROW_PREFETCH_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getRowPrefetchSize() <em>Row Prefetch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRowPrefetchSize()
	 * @generated
	 * @ordered
	 */
	protected static final String ROW_PREFETCH_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRowPrefetchSize() <em>Row Prefetch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRowPrefetchSize()
	 * @generated
	 * @ordered
	 */
	protected String rowPrefetchSize = ROW_PREFETCH_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStreamChunkSize() <em>Stream Chunk Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStreamChunkSize()
	 * @generated
	 * @ordered
	 */
	protected static final String STREAM_CHUNK_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStreamChunkSize() <em>Stream Chunk Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStreamChunkSize()
	 * @generated
	 * @ordered
	 */
	protected String streamChunkSize = STREAM_CHUNK_SIZE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DriverParamsTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getDriverParamsType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StatementType getStatement() {
		return statement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetStatement(StatementType newStatement, NotificationChain msgs) {
		StatementType oldStatement = statement;
		statement = newStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT, oldStatement, newStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStatement(StatementType newStatement) {
		if (newStatement != statement) {
			NotificationChain msgs = null;
			if (statement != null)
				msgs = ((InternalEObject)statement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT, null, msgs);
			if (newStatement != null)
				msgs = ((InternalEObject)newStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT, null, msgs);
			msgs = basicSetStatement(newStatement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT, newStatement, newStatement));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PreparedStatementType getPreparedStatement() {
		return preparedStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreparedStatement(PreparedStatementType newPreparedStatement, NotificationChain msgs) {
		PreparedStatementType oldPreparedStatement = preparedStatement;
		preparedStatement = newPreparedStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT, oldPreparedStatement, newPreparedStatement);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPreparedStatement(PreparedStatementType newPreparedStatement) {
		if (newPreparedStatement != preparedStatement) {
			NotificationChain msgs = null;
			if (preparedStatement != null)
				msgs = ((InternalEObject)preparedStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT, null, msgs);
			if (newPreparedStatement != null)
				msgs = ((InternalEObject)newPreparedStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT, null, msgs);
			msgs = basicSetPreparedStatement(newPreparedStatement, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT, newPreparedStatement, newPreparedStatement));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRowPrefetchEnabled() {
		return rowPrefetchEnabled;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRowPrefetchEnabled(String newRowPrefetchEnabled) {
		String oldRowPrefetchEnabled = rowPrefetchEnabled;
		rowPrefetchEnabled = newRowPrefetchEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_ENABLED, oldRowPrefetchEnabled, rowPrefetchEnabled));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRowPrefetchSize() {
		return rowPrefetchSize;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRowPrefetchSize(String newRowPrefetchSize) {
		String oldRowPrefetchSize = rowPrefetchSize;
		rowPrefetchSize = newRowPrefetchSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_SIZE, oldRowPrefetchSize, rowPrefetchSize));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getStreamChunkSize() {
		return streamChunkSize;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStreamChunkSize(String newStreamChunkSize) {
		String oldStreamChunkSize = streamChunkSize;
		streamChunkSize = newStreamChunkSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STREAM_CHUNK_SIZE, oldStreamChunkSize, streamChunkSize));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT:
					return basicSetStatement(null, msgs);
				case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT:
					return basicSetPreparedStatement(null, msgs);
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT:
				return getStatement();
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT:
				return getPreparedStatement();
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_ENABLED:
				return getRowPrefetchEnabled();
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_SIZE:
				return getRowPrefetchSize();
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STREAM_CHUNK_SIZE:
				return getStreamChunkSize();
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
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT:
				setStatement((StatementType)newValue);
				return;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT:
				setPreparedStatement((PreparedStatementType)newValue);
				return;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_ENABLED:
				setRowPrefetchEnabled((String)newValue);
				return;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_SIZE:
				setRowPrefetchSize((String)newValue);
				return;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STREAM_CHUNK_SIZE:
				setStreamChunkSize((String)newValue);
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
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT:
				setStatement((StatementType)null);
				return;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT:
				setPreparedStatement((PreparedStatementType)null);
				return;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_ENABLED:
				setRowPrefetchEnabled(ROW_PREFETCH_ENABLED_EDEFAULT);
				return;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_SIZE:
				setRowPrefetchSize(ROW_PREFETCH_SIZE_EDEFAULT);
				return;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STREAM_CHUNK_SIZE:
				setStreamChunkSize(STREAM_CHUNK_SIZE_EDEFAULT);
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
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STATEMENT:
				return statement != null;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__PREPARED_STATEMENT:
				return preparedStatement != null;
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_ENABLED:
				return ROW_PREFETCH_ENABLED_EDEFAULT == null ? rowPrefetchEnabled != null : !ROW_PREFETCH_ENABLED_EDEFAULT.equals(rowPrefetchEnabled);
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__ROW_PREFETCH_SIZE:
				return ROW_PREFETCH_SIZE_EDEFAULT == null ? rowPrefetchSize != null : !ROW_PREFETCH_SIZE_EDEFAULT.equals(rowPrefetchSize);
			case WeblogicApplication20Package.DRIVER_PARAMS_TYPE__STREAM_CHUNK_SIZE:
				return STREAM_CHUNK_SIZE_EDEFAULT == null ? streamChunkSize != null : !STREAM_CHUNK_SIZE_EDEFAULT.equals(streamChunkSize);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (rowPrefetchEnabled: ");
		result.append(rowPrefetchEnabled);
		result.append(", rowPrefetchSize: ");
		result.append(rowPrefetchSize);
		result.append(", streamChunkSize: ");
		result.append(streamChunkSize);
		result.append(')');
		return result.toString();
	}

} //DriverParamsTypeImpl
