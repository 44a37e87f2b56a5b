package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Stored Procedure Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getProcedureName <em>Procedure Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getDsnName <em>Dsn Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getSchemaName <em>Schema Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getSignature <em>Signature</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getNodeName <em>Node Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getIsUDF <em>Is UDF</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getDatabaseType <em>Database Type</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getResultSets <em>Result Sets</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.StoredProcedureStatementImpl#getReturnValue <em>Return Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StoredProcedureStatementImpl extends BlockOpenStatementImpl implements StoredProcedureStatement {
	/**
	 * The default value of the '{@link #getProcedureName() <em>Procedure Name</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getProcedureName()
	 * @generated
	 * @ordered
	 */
	protected static final String PROCEDURE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProcedureName() <em>Procedure Name</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getProcedureName()
	 * @generated
	 * @ordered
	 */
	protected String procedureName = PROCEDURE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getDsnName()
	 * @generated
	 * @ordered
	 */
	protected static final String DSN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getDsnName()
	 * @generated
	 * @ordered
	 */
	protected String dsnName = DSN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getSchemaName()
	 * @generated
	 * @ordered
	 */
	protected static final String SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute. <!-- begin-user-doc
	 * --><!-- end-user-doc -->
	 * 
	 * @see #getSchemaName()
	 * @generated
	 * @ordered
	 */
	protected String schemaName = SCHEMA_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSignature() <em>Signature</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getSignature()
	 * @generated
	 * @ordered
	 */
	protected static final String SIGNATURE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSignature() <em>Signature</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getSignature()
	 * @generated
	 * @ordered
	 */
	protected String signature = SIGNATURE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNodeName() <em>Node Name</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getNodeName()
	 * @generated
	 * @ordered
	 */
	protected static final String NODE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNodeName() <em>Node Name</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getNodeName()
	 * @generated
	 * @ordered
	 */
	protected String nodeName = NODE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIsUDF() <em>Is UDF</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getIsUDF()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean IS_UDF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsUDF() <em>Is UDF</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getIsUDF()
	 * @generated
	 * @ordered
	 */
	protected Boolean isUDF = IS_UDF_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabaseType() <em>Database Type</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getDatabaseType()
	 * @generated
	 * @ordered
	 */
	protected static final String DATABASE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabaseType() <em>Database Type</em>}' attribute. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getDatabaseType()
	 * @generated
	 * @ordered
	 */
	protected String databaseType = DATABASE_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResultSets() <em>Result Sets</em>}' containment reference list. <!--
	 * begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getResultSets()
	 * @generated
	 * @ordered
	 */
	protected EList resultSets;

	/**
	 * The cached value of the '{@link #getReturnValue() <em>Return Value</em>}' containment reference.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * 
	 * @see #getReturnValue()
	 * @generated
	 * @ordered
	 */
	protected StoredProcedureReturnValue returnValue;

	/**
	 * The cached name of the root map that implements this map
	 */
	protected String rootName = null;
	
private BlockOpenIntegrity integrity = null;

/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected StoredProcedureStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.STORED_PROCEDURE_STATEMENT;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getProcedureName() {
		return procedureName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setProcedureName(String newProcedureName) {
		String oldProcedureName = procedureName;
		procedureName = newProcedureName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProcedureName, procedureName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDsnName() {
		return dsnName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDsnName(String newDsnName) {
		String oldDsnName = dsnName;
		dsnName = newDsnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDsnName, dsnName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getSchemaName() {
		return schemaName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSchemaName(String newSchemaName) {
		String oldSchemaName = schemaName;
		schemaName = newSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSchemaName, schemaName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSignature(String newSignature) {
		String oldSignature = signature;
		signature = newSignature;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSignature, signature));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setNodeName(String newNodeName) {
		String oldNodeName = nodeName;
		nodeName = newNodeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldNodeName, nodeName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Boolean getIsUDF() {
		return isUDF;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setIsUDF(Boolean newIsUDF) {
		Boolean oldIsUDF = isUDF;
		isUDF = newIsUDF;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldIsUDF, isUDF));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDatabaseType() {
		return databaseType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDatabaseType(String newDatabaseType) {
		String oldDatabaseType = databaseType;
		databaseType = newDatabaseType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDatabaseType, databaseType));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList getResultSets() {
		if (resultSets == null) {
			resultSets = new EObjectContainmentEList(StoredProcedureResultSet.class, this, 10);
		}
		return resultSets;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public StoredProcedureReturnValue getReturnValue() {
		return returnValue;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetReturnValue(StoredProcedureReturnValue newReturnValue, NotificationChain msgs) {
		StoredProcedureReturnValue oldReturnValue = returnValue;
		returnValue = newReturnValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldReturnValue, newReturnValue);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setReturnValue(StoredProcedureReturnValue newReturnValue) {
		if (newReturnValue != returnValue) {
			NotificationChain msgs = null;
			if (returnValue != null)
				msgs = ((InternalEObject) returnValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newReturnValue != null)
				msgs = ((InternalEObject) newReturnValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetReturnValue(newReturnValue, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newReturnValue, newReturnValue));
	}

	/**
	 * Gets the destination of the map statement.
	 * @return the destination
	 */
	public DestinationKind getDestination() {
		throw new UnsupportedOperationException();
	}

	/**
* Returns the name of the map that this statement calls
	 */
	public String getRootName() {
		// Defaults to the node name of the procedure
		if (rootName == null) {
			rootName = nodeName;
		}
		return rootName;
	}

	public void setRootName(String s) {
		rootName = s;
	
	}
	
	public ISchemaIntegrity getIntegrity() {
		return integrity;
	}

	public void setIntegrity(ISchemaIntegrity integrity) {
		if (integrity == null)
			this.integrity = null;
		else if (integrity instanceof BlockOpenIntegrity)
			this.integrity = (BlockOpenIntegrity) integrity;
	}
	
	public void accept(IMapRootVisitor visitor) {
		visitor.visit(this);
	}
	/**
	
	 <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				return ((InternalEList) getResultSets()).basicRemove(otherEnd, msgs);
			case 11:
				return basicSetReturnValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getProcedureName();
			case 4:
				return getDsnName();
			case 5:
				return getSchemaName();
			case 6:
				return getSignature();
			case 7:
				return getNodeName();
			case 8:
				return getIsUDF();
			case 9:
				return getDatabaseType();
			case 10:
				return getResultSets();
			case 11:
				return getReturnValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setProcedureName((String) newValue);
				return;
			case 4:
				setDsnName((String) newValue);
				return;
			case 5:
				setSchemaName((String) newValue);
				return;
			case 6:
				setSignature((String) newValue);
				return;
			case 7:
				setNodeName((String) newValue);
				return;
			case 8:
				setIsUDF((Boolean) newValue);
				return;
			case 9:
				setDatabaseType((String) newValue);
				return;
			case 10:
				getResultSets().clear();
				getResultSets().addAll((Collection) newValue);
				return;
			case 11:
				setReturnValue((StoredProcedureReturnValue) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setProcedureName(PROCEDURE_NAME_EDEFAULT);
				return;
			case 4:
				setDsnName(DSN_NAME_EDEFAULT);
				return;
			case 5:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
			case 6:
				setSignature(SIGNATURE_EDEFAULT);
				return;
			case 7:
				setNodeName(NODE_NAME_EDEFAULT);
				return;
			case 8:
				setIsUDF(IS_UDF_EDEFAULT);
				return;
			case 9:
				setDatabaseType(DATABASE_TYPE_EDEFAULT);
				return;
			case 10:
				getResultSets().clear();
				return;
			case 11:
				setReturnValue((StoredProcedureReturnValue) null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return PROCEDURE_NAME_EDEFAULT == null ? procedureName != null : !PROCEDURE_NAME_EDEFAULT.equals(procedureName);
			case 4:
				return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
			case 5:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case 6:
				return SIGNATURE_EDEFAULT == null ? signature != null : !SIGNATURE_EDEFAULT.equals(signature);
			case 7:
				return NODE_NAME_EDEFAULT == null ? nodeName != null : !NODE_NAME_EDEFAULT.equals(nodeName);
			case 8:
				return IS_UDF_EDEFAULT == null ? isUDF != null : !IS_UDF_EDEFAULT.equals(isUDF);
			case 9:
				return DATABASE_TYPE_EDEFAULT == null ? databaseType != null : !DATABASE_TYPE_EDEFAULT.equals(databaseType);
			case 10:
				return resultSets != null && !resultSets.isEmpty();
			case 11:
				return returnValue != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (procedureName: ");
		result.append(procedureName);
		result.append(", dsnName: ");
		result.append(dsnName);
		result.append(", schemaName: ");
		result.append(schemaName);
		result.append(", signature: ");
		result.append(signature);
		result.append(", nodeName: ");
		result.append(nodeName);
		result.append(", isUDF: ");
		result.append(isUDF);
		result.append(", DatabaseType: ");
		result.append(databaseType);
		result.append(')');
		return result.toString();
	}

	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMapStatementVisitor) {
			((IMapStatementVisitor) visitor).visit(this);
		}
	}

	public org.eclipse.emf.common.util.URI getURI() {
		return org.eclipse.emf.common.util.URI.createURI(RDBSPProtocol.composeUriForProcedure(dsnName, schemaName, signature));
	}
}
