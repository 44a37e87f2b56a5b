package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.tree.TreeNode;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RDB Root Tree Node</b></em>'.
 * User can specify UserDefined/BrokerReference/NoSchema for tableSelection.
 * And other table properties.
 * <!-- end-user-doc -->
 *
 */
public class RDBRootTreeNodeImpl extends RDBTreeNodeImpl implements RDBRootTreeNode {
	public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	/**
	 * The default value of the '{@link #getFullUri() <em>Full Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 * @see #getFullUri()
	 * @ordered
	 */
	protected static final String FULL_URI_EDEFAULT = null;
	private Set primaryKeyColoumns;

	/**
	 * The cached value of the '{@link #getFullUri() <em>Full Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see #getFullUri()
	 * @ordered
	 */
	protected String fullUri = FULL_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see #getSchemaName()
	 * @ordered
	 */
	protected static final String SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see #getSchemaName()
	 * @ordered
	 */
	protected String schemaName = SCHEMA_NAME_EDEFAULT;

	/**
	 * This is true if the Schema Name attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean schemaNameESet = false;

	/**
	 * The default value of the '{@link #getUserDefinedSchema() <em>User Defined Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see #getUserDefinedSchema()
	 * @ordered
	 */
	protected static final String USER_DEFINED_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDefinedSchema() <em>User Defined Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see #getUserDefinedSchema()
	 * @ordered
	 */
	protected String userDefinedSchema = USER_DEFINED_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaOption() <em>Schema Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see #getSchemaOption()
	 * @ordered
	 */
	protected static final SchemaOptions SCHEMA_OPTION_EDEFAULT = SchemaOptions.BROKER_DEFAULT_SCHEMA_LITERAL;

	/**
	 * The cached value of the '{@link #getSchemaOption() <em>Schema Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see #getSchemaOption()
	 * @ordered
	 */
	protected SchemaOptions schemaOption = SCHEMA_OPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPrimaryKeyColumns() <em>Primary Key Columns</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see #getPrimaryKeyColumns()
	 * @ordered
	 */
	protected Set primaryKeyColumns = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RDBRootTreeNodeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getRDBRootTreeNode();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFullUri() {
		return fullUri;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFullUri(String newFullUri) {
		String oldFullUri = fullUri;
		fullUri = newFullUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFullUri, fullUri));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSchemaName() {
		return schemaName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSchemaName(String newSchemaName) {
		String oldSchemaName = schemaName;
		schemaName = newSchemaName;
		boolean oldSchemaNameESet = schemaNameESet;
		schemaNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSchemaName, schemaName, !oldSchemaNameESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetSchemaName() {
		String oldSchemaName = schemaName;
		boolean oldSchemaNameESet = schemaNameESet;
		schemaName = SCHEMA_NAME_EDEFAULT;
		schemaNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldSchemaName, SCHEMA_NAME_EDEFAULT, oldSchemaNameESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetSchemaName() {
		return schemaNameESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUserDefinedSchema() {
		return userDefinedSchema;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUserDefinedSchema(String newUserDefinedSchema) {
		String oldUserDefinedSchema = userDefinedSchema;
		userDefinedSchema = newUserDefinedSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUserDefinedSchema, userDefinedSchema));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SchemaOptions getSchemaOption() {
		return schemaOption;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSchemaOption(SchemaOptions newSchemaOption) {
		SchemaOptions oldSchemaOption = schemaOption;
		schemaOption = newSchemaOption == null ? SCHEMA_OPTION_EDEFAULT : newSchemaOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSchemaOption, schemaOption));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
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
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetPrimaryKeyColumns(null, msgs);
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
		if (eContainerFeatureID() >= 0) {
			switch (eContainerFeatureID()) {
				case 0:
					return eInternalContainer().eInverseRemove(this, 1, TreeNode.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eInternalContainer().eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID(), null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				if (resolve) return getData();
				return basicGetData();
			case 3:
				return getItemName();
			case 4:
				return isRepresentBrokenReference() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return getFullUri();
			case 6:
				return getSchemaName();
			case 7:
				return getUserDefinedSchema();
			case 8:
				return getSchemaOption();
			case 9:
				return getPrimaryKeyColumns();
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
				setParent((TreeNode)newValue);
				return;
			case 1:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2:
				setData((EObject)newValue);
				return;
			case 3:
				setItemName((String)newValue);
				return;
			case 4:
				setRepresentBrokenReference(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setFullUri((String)newValue);
				return;
			case 6:
				setSchemaName((String)newValue);
				return;
			case 7:
				setUserDefinedSchema((String)newValue);
				return;
			case 8:
				setSchemaOption((SchemaOptions)newValue);
				return;
			case 9:
				setPrimaryKeyColumns((Set)newValue);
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
				setParent((TreeNode)null);
				return;
			case 1:
				getChildren().clear();
				return;
			case 2:
				setData((EObject)null);
				return;
			case 3:
				unsetItemName();
				return;
			case 4:
				setRepresentBrokenReference(false);
				return;
			case 5:
				setFullUri(FULL_URI_EDEFAULT);
				return;
			case 6:
				unsetSchemaName();
				return;
			case 7:
				setUserDefinedSchema(USER_DEFINED_SCHEMA_EDEFAULT);
				return;
			case 8:
				setSchemaOption(SCHEMA_OPTION_EDEFAULT);
				return;
			case 9:
				setPrimaryKeyColumns((Set)null);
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
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return data != null;
			case 3:
				return isSetItemName();
			case 4:
				return representBrokenReference;
			case 5:
				return FULL_URI_EDEFAULT == null ? fullUri != null : !FULL_URI_EDEFAULT.equals(fullUri);
			case 6:
				return isSetSchemaName();
			case 7:
				return USER_DEFINED_SCHEMA_EDEFAULT == null ? userDefinedSchema != null : !USER_DEFINED_SCHEMA_EDEFAULT.equals(userDefinedSchema);
			case 8:
				return schemaOption != SCHEMA_OPTION_EDEFAULT;
			case 9:
				return primaryKeyColumns != null;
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
		result.append(" (fullUri: ");
		result.append(fullUri);
		result.append(", schemaName: ");
		if (schemaNameESet) result.append(schemaName); else result.append("<unset>");
		result.append(", userDefinedSchema: ");
		result.append(userDefinedSchema);
		result.append(", schemaOption: ");
		result.append(schemaOption);
		result.append(')');
		return result.toString();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.model.mfmap.RDBRootTreeNode#getEsqlPath()
	 * @catagory generated
	 */
	public String getEsqlPath() {
		String esqlCallPath = "";
		EObject obj = getData();
		if (obj instanceof RDBTable) {
			String schemaName = getSchemaNamedInTableReference();
			esqlCallPath = "Database." + ((schemaName.length() > 0) ? schemaName + "." : "") + getItemName();
		} else if (obj instanceof RDBColumn) {
			esqlCallPath = "\"#T\"." + getItemName();
		}
		return esqlCallPath;
	}
	
	private void setCloneData(RDBRootTreeNode thisNode, RDBTreeNode otherNode) {
		thisNode.setData(otherNode.getData());
		if (otherNode.isSetItemName()) {
			thisNode.setItemName(otherNode.getItemName());
		}
		if (!otherNode.getChildren().isEmpty()) {			
			List thisNodesChildren = thisNode.getChildren();
			for (Iterator iter = otherNode.getChildren().iterator(); iter.hasNext();) {
				Object child = iter.next();
				if (child instanceof BaseMFTTreeNode) {
					thisNodesChildren.add(((BaseMFTTreeNode) child).shallowClone());
				}
			}
		}
		if (otherNode.isRepresentBrokenReference()) {
			thisNode.setRepresentBrokenReference(otherNode.isRepresentBrokenReference());
		}
		thisNode.setParent(null);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.model.mfmap.RDBRootTreeNode#clone(RDBTreeNode otherNode)
	 * @catagory generated
	 */
	public RDBRootTreeNode clone(RDBTreeNode otherNode) {
		RDBRootTreeNode rootNode = MfmapPackage.eINSTANCE.getMfmapFactory().createRDBRootTreeNode();
		setCloneData(rootNode, otherNode);
		return rootNode;
	}
	
	public void setPrimaryKeyColumns(Set primaryKeyColumns) {
		this.primaryKeyColoumns = primaryKeyColumns;
	}
	
	public Set getPrimaryKeyColumns() {
		return this.primaryKeyColoumns;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPrimaryKeyColumns(Set newPrimaryKeyColumns, NotificationChain msgs) {
		Set oldPrimaryKeyColumns = primaryKeyColumns;
		primaryKeyColumns = newPrimaryKeyColumns;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldPrimaryKeyColumns, newPrimaryKeyColumns);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.model.mfmap.RDBRootTreeNode#getSchemaNamedInTableReference()
	 * @catagory generated
	 */
	public String getSchemaNamedInTableReference() {
		// 1: broker reference schema, 2: user-defined schema, otherwise no schema qualifier
		switch(getSchemaOption().getValue()) {
			case 1 : {
				return getSchemaName();
			}
			case 2 : {
				return getUserDefinedSchema();
			}
		}
		return "";
	}

} //RDBRootTreeNodeImpl
