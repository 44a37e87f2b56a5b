package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Column Parms</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ColumnParmsImpl#getColumnName <em>Column Name</em>}</li>
 *   <li>{@link ColumnParmsImpl#getColumnType <em>Column Type</em>}</li>
 *   <li>{@link ColumnParmsImpl#isKey <em>Key</em>}</li>
 *   <li>{@link ColumnParmsImpl#isSearchable <em>Searchable</em>}</li>
 *   <li>{@link ColumnParmsImpl#isNullable <em>Nullable</em>}</li>
 *   <li>{@link ColumnParmsImpl#getMetadataBidiAttributes <em>Metadata Bidi Attributes</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ColumnParmsImpl extends GlobalizedTransformParameterImpl implements ColumnParms {
	protected ColumnParmsImpl() {
		super();
		
		// Set the defaults
		this.setMetadataBidiAttributes(ModelFactory.eINSTANCE.createBidiAttributes());
		this.metadataBidiAttributes.setInheritAttributes(true);
	}

	/**
	 * The default value of the '{@link #getColumnName() <em>Column Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnName()
	 * @generated
	 * @ordered
	 */
	protected static final String COLUMN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnName() <em>Column Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnName()
	 * @generated
	 * @ordered
	 */
	protected String columnName = COLUMN_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getColumnType() <em>Column Type</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnType()
	 * @generated
	 * @ordered
	 */
	protected SqlType columnType = null;

	/**
	 * The default value of the '{@link #isKey() <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isKey()
	 * @generated
	 * @ordered
	 */
	protected static final boolean KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isKey() <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isKey()
	 * @generated
	 * @ordered
	 */
	protected boolean key = KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isSearchable() <em>Searchable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSearchable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SEARCHABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSearchable() <em>Searchable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSearchable()
	 * @generated
	 * @ordered
	 */
	protected boolean searchable = SEARCHABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isNullable() <em>Nullable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNullable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NULLABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNullable() <em>Nullable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNullable()
	 * @generated
	 * @ordered
	 */
	protected boolean nullable = NULLABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMetadataBidiAttributes() <em>Metadata Bidi Attributes</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetadataBidiAttributes()
	 * @generated
	 * @ordered
	 */
	protected BidiAttributes metadataBidiAttributes = null;

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.COLUMN_PARMS;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String newColumnName) {
		String oldColumnName = columnName;
		columnName = newColumnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldColumnName, columnName));
	}

	public SqlType getColumnType() {
		if (columnType != null && columnType.eIsProxy()) {
			final InternalEObject oldColumnType = (InternalEObject) columnType;
			columnType = (SqlType) this.eResolveProxy(oldColumnType);
			if (this.columnType != oldColumnType) {
				final InternalEObject newColumnType = (InternalEObject) columnType;
				NotificationChain msgs = oldColumnType.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, null);
				if (newColumnType.eInternalContainer() == null) {
					msgs = newColumnType.eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
				}
				if (msgs != null) {
					msgs.dispatch();
				}
				if (this.eNotificationRequired()) {
					this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldColumnType, this.columnType));
				}
			}
		}
		return columnType;
	}

	public SqlType basicGetColumnType() {
		return columnType;
	}

	public NotificationChain basicSetColumnType(SqlType newColumnType, NotificationChain msgs) {
		final SqlType oldColumnType = columnType;
		columnType = newColumnType;
		if (eNotificationRequired()) {
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldColumnType, newColumnType);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setColumnType(SqlType newColumnType) {
		if (newColumnType != columnType) {
			NotificationChain msgs = null;
			if (columnType != null)
				msgs = ((InternalEObject) columnType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newColumnType != null)
				msgs = ((InternalEObject) newColumnType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetColumnType(newColumnType, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newColumnType, newColumnType));
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean newKey) {
		boolean oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldKey, key));
	}

	public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(boolean newSearchable) {
		boolean oldSearchable = searchable;
		searchable = newSearchable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSearchable, searchable));
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean newNullable) {
		boolean oldNullable = nullable;
		nullable = newNullable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldNullable, nullable));
	}

	public BidiAttributes getMetadataBidiAttributes() {
		if (metadataBidiAttributes != null && metadataBidiAttributes.eIsProxy()) {
			final InternalEObject oldMetadataBidiAttributes = (InternalEObject) metadataBidiAttributes;
			metadataBidiAttributes = (BidiAttributes) this.eResolveProxy(oldMetadataBidiAttributes);
			if (this.metadataBidiAttributes != oldMetadataBidiAttributes) {
				final InternalEObject newMetadataBidiAttributes = (InternalEObject) metadataBidiAttributes;
				NotificationChain msgs = oldMetadataBidiAttributes.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, null);
				if (newMetadataBidiAttributes.eInternalContainer() == null) {
					msgs = newMetadataBidiAttributes.eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
				}
				if (msgs != null) {
					msgs.dispatch();
				}
				if (this.eNotificationRequired()) {
					this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldMetadataBidiAttributes, this.metadataBidiAttributes));
				}
			}
		}
		return metadataBidiAttributes;
	}

	public BidiAttributes basicGetMetadataBidiAttributes() {
		return metadataBidiAttributes;
	}

	public NotificationChain basicSetMetadataBidiAttributes(BidiAttributes newMetadataBidiAttributes, NotificationChain msgs) {
		final BidiAttributes oldMetadataBidiAttributes = metadataBidiAttributes;
		metadataBidiAttributes = newMetadataBidiAttributes;
		if (eNotificationRequired()) {
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldMetadataBidiAttributes, newMetadataBidiAttributes);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMetadataBidiAttributes(BidiAttributes newMetadataBidiAttributes) {
		if (newMetadataBidiAttributes != metadataBidiAttributes) {
			NotificationChain msgs = null;
			if (metadataBidiAttributes != null)
				msgs = ((InternalEObject) metadataBidiAttributes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newMetadataBidiAttributes != null)
				msgs = ((InternalEObject) newMetadataBidiAttributes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetMetadataBidiAttributes(newMetadataBidiAttributes, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newMetadataBidiAttributes, newMetadataBidiAttributes));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return basicSetColumnType(null, msgs);
			case 6:
				return basicSetMetadataBidiAttributes(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getColumnName();
			case 2:
				if (resolve)
					return getColumnType();
				return basicGetColumnType();
			case 3:
				return isKey() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return isSearchable() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isNullable() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				if (resolve)
					return getMetadataBidiAttributes();
				return basicGetMetadataBidiAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setColumnName((String) newValue);
				return;
			case 2:
				setColumnType((SqlType) newValue);
				return;
			case 3:
				setKey(((Boolean) newValue).booleanValue());
				return;
			case 4:
				setSearchable(((Boolean) newValue).booleanValue());
				return;
			case 5:
				setNullable(((Boolean) newValue).booleanValue());
				return;
			case 6:
				setMetadataBidiAttributes((BidiAttributes) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setColumnName(COLUMN_NAME_EDEFAULT);
				return;
			case 2:
				setColumnType((SqlType) null);
				return;
			case 3:
				setKey(KEY_EDEFAULT);
				return;
			case 4:
				setSearchable(SEARCHABLE_EDEFAULT);
				return;
			case 5:
				setNullable(NULLABLE_EDEFAULT);
				return;
			case 6:
				setMetadataBidiAttributes((BidiAttributes) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return COLUMN_NAME_EDEFAULT == null ? columnName != null : !COLUMN_NAME_EDEFAULT.equals(columnName);
			case 2:
				return columnType != null;
			case 3:
				return key != KEY_EDEFAULT;
			case 4:
				return searchable != SEARCHABLE_EDEFAULT;
			case 5:
				return nullable != NULLABLE_EDEFAULT;
			case 6:
				return metadataBidiAttributes != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (columnName: ");
		result.append(columnName);
		result.append(", Key: ");
		result.append(key);
		result.append(", Searchable: ");
		result.append(searchable);
		result.append(", nullable: ");
		result.append(nullable);
		result.append(')');
		return result.toString();
	}

} // ColumnParmsImpl
