package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.compiler.CodeGenExpressionHelper;
import com.ibm.etools.mft.esql.mapping.editor.MappingTaskListHelper;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Delete Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.DeleteStatementImpl#getWhereClause <em>Where Clause</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.DeleteStatementImpl#getTargets <em>Targets</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DeleteStatementImpl extends TransformStatementImpl implements DeleteStatement {

	/**
	 * A key's text that identifies the copyright license agreement.
	 *
	 * @generated NOT
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	//The default value of the '{@link #getWhereClause() <em>Where Clause</em>}' attribute.
	//<!-- begin-user-doc -->
	//<!-- end-user-doc -->
	//@see #getWhereClause()
	//@generated
	protected static final String WHERE_CLAUSE_EDEFAULT = null;

	//The cached value of the '{@link #getWhereClause() <em>Where Clause</em>}' attribute.
	//<!-- begin-user-doc -->
	//<!-- end-user-doc -->
	//@see #getWhereClause()
	//@generated
	protected String whereClause = WHERE_CLAUSE_EDEFAULT;

	//This is true if the Where Clause attribute has been set.
	//<!-- begin-user-doc -->
	//<!-- end-user-doc -->
	//@generated
	protected boolean whereClauseESet = false;

	//The cached value of the '{@link #getTargets() <em>Targets</em>}' containment reference list.
	//<!-- begin-user-doc -->
	//<!-- end-user-doc -->
	//@see #getTargets()
	//@generated
	protected EList targets = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DeleteStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getDeleteStatement();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getWhereClause() {
		return whereClause;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWhereClause(String newWhereClause) {
		String oldWhereClause = whereClause;
		whereClause = newWhereClause;
		boolean oldWhereClauseESet = whereClauseESet;
		whereClauseESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldWhereClause, whereClause, !oldWhereClauseESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetWhereClause() {
		String oldWhereClause = whereClause;
		boolean oldWhereClauseESet = whereClauseESet;
		whereClause = WHERE_CLAUSE_EDEFAULT;
		whereClauseESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldWhereClause, WHERE_CLAUSE_EDEFAULT, oldWhereClauseESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetWhereClause() {
		return whereClauseESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getTargets() {
		if (targets == null) {
			targets = new EObjectContainmentEList.Unsettable(classForName("com.ibm.etools.mft.model.mfmap.TransformMappingItem"), this, 3); //$NON-NLS-1$
		}
		return targets;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetTargets() {
		((InternalEList.Unsettable)getTargets()).unset();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetTargets() {
		return targets != null && ((InternalEList.Unsettable)targets).isSet();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public DeleteStatement deepClone() {
		DeleteStatement deleteStatement = MfmapPackage.eINSTANCE.getMfmapFactory().createDeleteStatement();
		
		if (this.isSetWhereClause()) {
			deleteStatement.setWhereClause(getWhereClause());
		}

		List targetList = deleteStatement.getTargets();
		for (Iterator iter = this.getTargets().iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (obj instanceof TransformMappingItem) // defensive
				targetList.add(((TransformMappingItem) obj).deepClone());
		}

		deleteStatement.getRepeatBounds().addAll(deepCloneRepeatBound());
		deleteStatement.setStatementId(getStatementId()); //Keep the same statement ID
		return deleteStatement;
	}

	/**
	 * @generated NOT
	 */
	public String composeESQLStatement(String schemaName, int loopLevel, TransformMappingHelper helper) {
		String answer = ""; //$NON-NLS-1$
		if (this.isSetWhereClause() && this.getTargets().size() > 0) {
			String whereClause = this.getWhereClause();
			
			// the table is the parent path of the first target
			String tmName = ""; //$NON-NLS-1$
			boolean found = false;
			for (Iterator it = this.getTargets().iterator(); it.hasNext() && !found; ) {
				TransformMappingItem tmi = (TransformMappingItem) it.next();
				if (!found) {
					tmName = tmi.getParentPath();
					found = true;
				}
			}

			MappingTaskListHelper utils = new MappingTaskListHelper();
			answer = utils.createMarkerComment(this, helper) + "\n" + "DELETE FROM " + "Database." + (schemaName.length() > 0 ? schemaName + "." : "")  + tmName + " AS " + "\"T#\"" + "\nWHERE " + whereClause + ";"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$

		}
		
		if (this.getRepeatBounds().size() > 0) {
			answer = initializeLoopCounterStatement() + "\n" + getLoopStatementStart(loopLevel) + "\n" + answer + "\n" + getIncrementStatement() + "\n" + getLoopStatementEnd(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		return answer;
	}

	/**
	 * @generated NOT
	 */
	public void modifyNamespacePrefix(String from, String to) {
		if (isSetWhereClause()) {
			setWhereClause(MappingUtil.modifyNamespacePrefix(getWhereClause(), from, to));
		}
		for (Iterator iter = this.getTargets().iterator(); iter.hasNext();) {
			((TransformMappingItem) iter.next()).modifyNamespacePrefix(from, to);
		}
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
					return ((InternalEList)getRepeatBounds()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getTargets()).basicRemove(otherEnd, msgs);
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
			case 0:
				return getStatementId();
			case 1:
				return getRepeatBounds();
			case 2:
				return getWhereClause();
			case 3:
				return getTargets();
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
				setStatementId((String)newValue);
				return;
			case 1:
				getRepeatBounds().clear();
				getRepeatBounds().addAll((Collection)newValue);
				return;
			case 2:
				setWhereClause((String)newValue);
				return;
			case 3:
				getTargets().clear();
				getTargets().addAll((Collection)newValue);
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
				unsetStatementId();
				return;
			case 1:
				unsetRepeatBounds();
				return;
			case 2:
				unsetWhereClause();
				return;
			case 3:
				unsetTargets();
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
				return isSetStatementId();
			case 1:
				return isSetRepeatBounds();
			case 2:
				return isSetWhereClause();
			case 3:
				return isSetTargets();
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
		result.append(" (whereClause: "); //$NON-NLS-1$
		if (whereClauseESet) result.append(whereClause); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated NOT
	 */
	public TransformStatement createCopyForRuntime() {
		DeleteStatement copy = MfmapPackage.eINSTANCE.getMfmapFactory().createDeleteStatement();
		copy.getRepeatBounds().addAll(createRepeatBoundCopyForRuntime());
		copy.setStatementId(getStatementId()); //Keep the same statement ID
		if (isSetWhereClause()) {
			CodeGenExpressionHelper helper = new CodeGenExpressionHelper();
			String tmp = helper.replaceIdsDev2RT(getWhereClause());
			copy.setWhereClause(tmp);
		}
		List targetList = copy.getTargets();
		for (Iterator iter = this.getTargets().iterator(); iter.hasNext();) {
			Object obj = iter.next();
			targetList.add(((TransformMappingItem) obj).createCopyForRuntime());
		}
		return copy;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public List getAllTargets() {
		Collection targets = this.getTargets();
		List list = new ArrayList(targets.size());
		list.addAll(targets);
		return list;
	}
	
	//
	// Injected methods
	//
	static Class classForName(String name) {
		try { 
			return Class.forName(name); 
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	

} //DeleteStatementImpl
