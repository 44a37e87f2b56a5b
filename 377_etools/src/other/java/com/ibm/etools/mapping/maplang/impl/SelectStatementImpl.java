package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Select Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SelectStatementImpl#getSelectName <em>Select Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SelectStatementImpl#getWhereClause <em>Where Clause</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.SelectStatementImpl#getDsnName <em>Dsn Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SelectStatementImpl extends BlockOpenStatementImpl implements SelectStatement {
	/**
	 * The default value of the '{@link #getSelectName() <em>Select Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectName()
	 * @generated
	 * @ordered
	 */
	protected static final String SELECT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectName() <em>Select Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectName()
	 * @generated
	 * @ordered
	 */
	protected String selectName = SELECT_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getWhereClause() <em>Where Clause</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWhereClause()
	 * @generated
	 * @ordered
	 */
	protected Expression whereClause = null;

	/**
	 * The default value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDsnName()
	 * @generated
	 * @ordered
	 */
	protected static final String DSN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDsnName()
	 * @generated
	 * @ordered
	 */
	protected String dsnName = DSN_NAME_EDEFAULT;

	/**
	 * The schema integrity of this statement; only block-open integrities are kept.
	 * @see #getIntegrity()
	 */
	private BlockOpenIntegrity integrity = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SelectStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getSelectStatement();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSelectName() {
		return selectName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSelectName(String newSelectName) {
		String oldSelectName = selectName;
		selectName = newSelectName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSelectName, selectName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Expression getWhereClause() {
		return whereClause;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWhereClause(Expression newWhereClause, NotificationChain msgs) {
		Expression oldWhereClause = whereClause;
		whereClause = newWhereClause;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldWhereClause, newWhereClause);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWhereClause(Expression newWhereClause) {
		if (newWhereClause != whereClause) {
			NotificationChain msgs = null;
			if (whereClause != null)
				msgs = ((InternalEObject)whereClause).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newWhereClause != null)
				msgs = ((InternalEObject)newWhereClause).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetWhereClause(newWhereClause, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newWhereClause, newWhereClause));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDsnName() {
		return dsnName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDsnName(String newDsnName) {
		String oldDsnName = dsnName;
		dsnName = newDsnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDsnName, dsnName));
	}

	public void accept(IMapRootVisitor v) {
		v.visit(this);
	}
	
	public DestinationKind getDestination() {
		return DestinationKind.SOURCE_LITERAL;
		
	}

	public String getRootName() {
		return getSelectName();
	}

	public void setRootName(String name) {
		setSelectName(name);
	}

	public ISchemaIntegrity getIntegrity() {
		return integrity;
	}

	/**
	 * Clears the integrity on null; integrities other than block-open ones are ignored.
	 */
	public void setIntegrity(ISchemaIntegrity integrity) {
		if(integrity == null)
			this.integrity = null;
		else if(integrity instanceof BlockOpenIntegrity)
			this.integrity = (BlockOpenIntegrity) integrity;
	}

	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMapStatementVisitor)
			((IMapStatementVisitor) visitor).visit(this);
	}
	
	    /**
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
	                    return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
	                default:
	                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	            }
	        }
	        if (eContainer != null)
	            msgs = eBasicRemoveFromContainer(msgs);
	        return eBasicSetContainer(otherEnd, featureID, msgs);
	    }

	    /**
	     * @generated
	     */
	    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	        if (featureID >= 0) {
	            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
	                case 0:
	                    return eBasicSetContainer(null, 0, msgs);
	                case 1:
	                    return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
	                case 4:
	                    return basicSetWhereClause(null, msgs);
	                default:
	                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	            }
	        }
	        return eBasicSetContainer(null, featureID, msgs);
	    }

	    /**
	     * @generated
	     */
	    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
	        if (eContainerFeatureID >= 0) {
	            switch (eContainerFeatureID) {
	                case 0:
	                    // removes this statement from the block contents of its block-open container
	                    return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
	                default:
	                    return eDynamicBasicRemoveFromContainer(msgs);
	            }
	        }
	        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	    }

	    /**
	     * @generated
	     */
	    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	        // feature IDs: 0 block open, 1 block contents, 2 in-scope local variables,
	        // 3 select name, 4 where clause, 5 dsn name
	        switch (eDerivedStructuralFeatureID(eFeature)) {
	            case 0:
	                return getBlockOpen();
	            case 1:
	                return getBlockContents();
	            case 2:
	                return getInScopeLocalVariables();
	            case 3:
	                return getSelectName();
	            case 4:
	                return getWhereClause();
	            case 5:
	                return getDsnName();
	        }
	        return eDynamicGet(eFeature, resolve);
	    }

	    /**
	     * @generated
	     */
	    public void eSet(EStructuralFeature eFeature, Object newValue) {
	        switch (eDerivedStructuralFeatureID(eFeature)) {
	            case 0:
	                setBlockOpen((BlockOpenStatement)newValue);
	                return;
	            case 1:
	                getBlockContents().clear();
	                getBlockContents().addAll((Collection)newValue);
	                return;
	            case 2:
	                getInScopeLocalVariables().clear();
	                getInScopeLocalVariables().addAll((Collection)newValue);
	                return;
	            case 3:
	                setSelectName((String)newValue);
	                return;
	            case 4:
	                setWhereClause((Expression)newValue);
	                return;
	            case 5:
	                setDsnName((String)newValue);
	                return;
	        }
	        eDynamicSet(eFeature, newValue);
	    }

	    /**
	     * @generated
	     */
	    public void eUnset(EStructuralFeature eFeature) {
	        switch (eDerivedStructuralFeatureID(eFeature)) {
	            case 0:
	                setBlockOpen((BlockOpenStatement)null);
	                return;
	            case 1:
	                getBlockContents().clear();
	                return;
	            case 2:
	                getInScopeLocalVariables().clear();
	                return;
	            case 3:
	                setSelectName(SELECT_NAME_EDEFAULT);
	                return;
	            case 4:
	                setWhereClause((Expression)null);
	                return;
	            case 5:
	                setDsnName(DSN_NAME_EDEFAULT);
	                return;
	        }
	        eDynamicUnset(eFeature);
	    }

	    /**
	     * @generated
	     */
	    public boolean eIsSet(EStructuralFeature eFeature) {
	        switch (eDerivedStructuralFeatureID(eFeature)) {
	            case 0:
	                return getBlockOpen() != null;
	            case 1:
	                return blockContents != null && !blockContents.isEmpty();
	            case 2:
	                return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
	            case 3:
	                return SELECT_NAME_EDEFAULT == null ? selectName != null : !SELECT_NAME_EDEFAULT.equals(selectName);
	            case 4:
	                return whereClause != null;
	            case 5:
	                return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
	        }
	        return eDynamicIsSet(eFeature);
	    }

	    /**
	     * @generated
	     */
	    public String toString() {
	        if (eIsProxy()) return super.toString();

	        StringBuffer result = new StringBuffer(super.toString());
	        result.append(" (selectName: ");
	        result.append(selectName);
	        result.append(", dsnName: ");
	        result.append(dsnName);
	        result.append(')');
	        return result.toString();
	    }

	    public MapRoot getMapRoot() { return this; }

} // SelectStatementImpl
