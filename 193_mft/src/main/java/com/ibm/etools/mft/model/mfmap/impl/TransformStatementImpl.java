package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.mapping.editor.MappingTaskListHelper;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transform Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl#getStatementId <em>Statement Id</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl#getRepeatBounds <em>Repeat Bounds</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class TransformStatementImpl extends EObjectImpl implements TransformStatement {
	public final static String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getStatementId() <em>Statement Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatementId()
	 * @generated
	 * @ordered
	 */
	protected static final String STATEMENT_ID_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getStatementId() <em>Statement Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatementId()
	 * @generated
	 * @ordered
	 */
	protected String statementId = STATEMENT_ID_EDEFAULT;

	/**
	 * This is true if the Statement Id attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean statementIdESet = false;

	/**
	 * The cached value of the '{@link #getRepeatBounds() <em>Repeat Bounds</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepeatBounds()
	 * @generated
	 * @ordered
	 */
	protected EList repeatBounds = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected TransformStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getTransformStatement();
	}

	/**
	 * Returns the value of the '<em><b>Statement Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Statement Id</em>' attribute.
	 * @see #isSetStatementId()
	 * @see #unsetStatementId()
	 * @see #setStatementId(String)
	 * @generated
	 */
	public String getStatementId() {
		return statementId;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl#getStatementId <em>Statement Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newStatementId the new value of the '<em>Statement Id</em>' attribute.
	 * @see #isSetStatementId()
	 * @see #unsetStatementId()
	 * @see #getStatementId()
	 * @generated
	 */
	public void setStatementId(String newStatementId) {
		String oldStatementId = statementId;
		statementId = newStatementId;
		boolean oldStatementIdESet = statementIdESet;
		statementIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldStatementId, statementId, !oldStatementIdESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl#getStatementId <em>Statement Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetStatementId()
	 * @see #getStatementId()
	 * @see #setStatementId(String)
	 * @generated
	 */
	public void unsetStatementId() {
		String oldStatementId = statementId;
		boolean oldStatementIdESet = statementIdESet;
		statementId = STATEMENT_ID_EDEFAULT;
		statementIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldStatementId, STATEMENT_ID_EDEFAULT, oldStatementIdESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl#getStatementId <em>Statement Id</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Statement Id</em>' attribute is set.
	 * @see #unsetStatementId()
	 * @see #getStatementId()
	 * @see #setStatementId(String)
	 * @generated
	 */
	public boolean isSetStatementId() {
		return statementIdESet;
	}

	/**
	 * Returns the value of the '<em><b>Repeat Bounds</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.mft.model.mfmap.TransformMappingItem}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Repeat Bounds</em>' containment reference list.
	 * @see #isSetRepeatBounds()
	 * @see #unsetRepeatBounds()
	 * @generated
	 */
	public EList getRepeatBounds() {
		if (repeatBounds == null) {
			repeatBounds = new EObjectContainmentEList.Unsettable(TransformMappingItem.class, this, 1);
		}
		return repeatBounds;
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl#getRepeatBounds <em>Repeat Bounds</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetRepeatBounds()
	 * @see #getRepeatBounds()
	 * @generated
	 */
	public void unsetRepeatBounds() {
		((InternalEList.Unsettable) getRepeatBounds()).unset();
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl#getRepeatBounds <em>Repeat Bounds</em>}' containment reference list is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Repeat Bounds</em>' containment reference list is set.
	 * @see #unsetRepeatBounds()
	 * @see #getRepeatBounds()
	 * @generated
	 */
	public boolean isSetRepeatBounds() {
		return repeatBounds != null && ((InternalEList.Unsettable) repeatBounds).isSet();
	}

	/**
	 * <!-- begin-user-doc -->
	 * This implementation delegates to createCopyForRuntime of the concrete statement type,
	 * or returns this statement for any other type.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public TransformStatement createCopyForRuntime() {
		if (this instanceof AssignmentStatement) {
			return ((AssignmentStatement) this).createCopyForRuntime();
		}
		else if (this instanceof ConditionalAssignmentStatement) {
			return ((ConditionalAssignmentStatement) this).createCopyForRuntime();
		}
		else if (this instanceof SwitchStatement) {
			return ((SwitchStatement) this).createCopyForRuntime();
		}
		else if (this instanceof InsertStatement) {
			return ((InsertStatement) this).createCopyForRuntime();
		}
		else if (this instanceof UpdateStatement) {
			return ((UpdateStatement) this).createCopyForRuntime();
		}
		else if (this instanceof DeleteStatement) {			
			return ((DeleteStatement) this).createCopyForRuntime();
		}
		else if (this instanceof CallStatement) {
			return ((CallStatement) this).createCopyForRuntime();
		}
		else {
		return this;
	}
	}	

	/**
	 * <!-- begin-user-doc -->
	 * This implementation delegates to getAllTargets of the concrete statement type,
	 * or returns an empty list for any other type.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */

	public List getAllTargets() {
		if (this instanceof AssignmentStatement) {
			return ((AssignmentStatement) this).getAllTargets();
		}
		else if (this instanceof ConditionalAssignmentStatement) {
			return ((ConditionalAssignmentStatement) this).getAllTargets();
		}
		else if (this instanceof SwitchStatement) {
			return ((SwitchStatement) this).getAllTargets();
		}
		else if (this instanceof InsertStatement) {
			return ((InsertStatement) this).getAllTargets();
		}
		else if (this instanceof UpdateStatement) {
			return ((UpdateStatement) this).getAllTargets();
		}
		else if (this instanceof DeleteStatement) {			
			return ((DeleteStatement) this).getAllTargets();
		}
		else if (this instanceof CallStatement) {
			return ((CallStatement) this).getAllTargets();
		}
		else {
			return Collections.EMPTY_LIST;
		}	
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getLoopExpression() {
		EList bounds = getRepeatBounds();
		if (bounds.size() < 1) {
			return ""; //$NON-NLS-1$
		}
		if (isRepeatBoundedByMappingItems(bounds)) {
			Iterator bIter = getRepeatBounds().iterator();
			String expression = "WHILE " + getLoopBound((TransformMappingItem) bIter.next()); //$NON-NLS-1$
			if (!(((TransformMappingItem) bounds.get(0)).getParentPath()).equals("")) { //$NON-NLS-1$
				while (bIter.hasNext()) {
					expression = expression + " AND " + getLoopBound((TransformMappingItem) bIter.next()); //$NON-NLS-1$
				}
			}
			expression = expression + " DO "; //$NON-NLS-1$
			return expression;
		}
		else {
			TransformMappingItem bound = (TransformMappingItem) bounds.get(0);
			return "WHILE \"#I\" <= " + bound.getName() + " DO "; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getLoopStatementEnd() {
		return "END WHILE;"; //$NON-NLS-1$
	}

	public String getLoopStatementStart(int depth) {
		EList repeatBounds = getRepeatBounds();
		int boundSize = repeatBounds.size();
		if (boundSize < 1) {
			return ""; //$NON-NLS-1$
		}
		if (isRepeatBoundedByMappingItems(repeatBounds)) {
			MappingTaskListHelper generator = new MappingTaskListHelper();
			TransformMappingItem item = (TransformMappingItem) repeatBounds.get(0);
			StringBuffer varName = new StringBuffer().append('"').append("C#").append(Integer.toString(depth)).append('"');
			String cardString = "DECLARE " + varName + " INTEGER " + "CARDINALITY(" + item.getEsqlPath() + ");\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			String condition = "\"I#\" <= " + varName; //$NON-NLS-1$
			for (int i = 1; i < boundSize; i++) {
				item = (TransformMappingItem) repeatBounds.get(i);
				varName = new StringBuffer().append('"').append("C#").append(Integer.toString(depth)).append('_').append(Integer.toString(i)).append('"');
				cardString = cardString + "DECLARE " + varName + " INTEGER " + "CARDINALITY(" + item.getEsqlPath() + ");\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				condition += " AND \"I#\" <= " + varName; //$NON-NLS-1$
			}
			return generator.createMarkerComment(this, "cardinality") + '\n' + cardString + "WHILE " + condition + " DO ";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		else {
			final TransformMappingItem bound = (TransformMappingItem) repeatBounds.get(0);
			String name = bound.getName();
			try {
				Integer.parseInt(name);
				/* If we get here, the bound is an integer constant */
				return "WHILE \"I#\" <= " + bound.getName() + " DO "; //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (NumberFormatException e) {
				/* If we get here, the bound is not an integer constant */
				return "WHILE \"I#\" <= 0 DO "; //$NON-NLS-1$ 
			}
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getLoopStatementStart(String indent, int depth) {
		EList repeatBounds = getRepeatBounds();
		int boundSize = repeatBounds.size();
		if (boundSize < 1) {
			return ""; //$NON-NLS-1$
		}
		if (isRepeatBoundedByMappingItems(repeatBounds)) {
			MappingTaskListHelper generator = new MappingTaskListHelper();
			TransformMappingItem item = (TransformMappingItem) repeatBounds.get(0);
			StringBuffer varName = new StringBuffer().append('"').append("C#").append(Integer.toString(depth)).append('"');
			String cardString = "DECLARE " + varName + " INTEGER " + "CARDINALITY(" + item.getEsqlPath() + ");\n";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			String extraCondition = varName + " > 0"; //$NON-NLS-1$
			String condition = "\"I#\" <= " + varName; //$NON-NLS-1$
			for (int i = 1; i < boundSize; i++) {
				item = (TransformMappingItem) repeatBounds.get(i);
				varName = new StringBuffer().append('"').append("C#").append(Integer.toString(depth)).append('_').append(Integer.toString(i)).append('"');
				cardString = cardString + "DECLARE " + varName + " INTEGER " + "CARDINALITY(" + item.getEsqlPath() + ");\n";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				extraCondition += " AND " + varName + " > 0";//$NON-NLS-1$ //$NON-NLS-2$
				condition += " AND \"I#\" <= " + varName; //$NON-NLS-1$
			}
			return generator.createMarkerComment(this, "cardinality") + '\n' + cardString + "WHILE " + condition + " DO ";//$NON-NLS-1$//$NON-NLS-2$
		}
		else {
			final TransformMappingItem bound = (TransformMappingItem) repeatBounds.get(0);
			String name = bound.getName();
			try {
				Integer.parseInt(name);
				/* If we get here, the bound is an integer constant */
				return "WHILE \"I#\" <= " + bound.getName() + " DO "; //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (NumberFormatException e) {
				/* If we get here, the bound is not an integer constant */
				return "WHILE \"I#\" <= 0 DO "; //$NON-NLS-1$ 
			}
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
				case 1 :
					return ((InternalEList) getRepeatBounds()).basicRemove(otherEnd, msgs);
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getStatementId();
			case 1 :
				return getRepeatBounds();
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
			case 0 :
				setStatementId((String) newValue);
				return;
			case 1 :
				getRepeatBounds().clear();
				getRepeatBounds().addAll((Collection) newValue);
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
			case 0 :
				unsetStatementId();
				return;
			case 1 :
				unsetRepeatBounds();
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
			case 0 :
				return isSetStatementId();
			case 1 :
				return isSetRepeatBounds();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statementId: ");//$NON-NLS-1$
		if (statementIdESet)
			result.append(statementId);
		else
			result.append("<unset>");//$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

	protected EList createRepeatBoundCopyForRuntime() {
		List bounds = getRepeatBounds();
		int boundSize = bounds.size();
		EList newBounds = new BasicEList(boundSize);
		for (int i = 0; i < boundSize; i++) {
			TransformMappingItem item = (TransformMappingItem) bounds.get(i);
			newBounds.add(item.createCopyForRuntime());
		}
		return newBounds;
	}

	/**
	 * This method, given a name string, finds the position of the ["I#"] loop index
	 * and derives the parent path, the indexed element name, the remaining child
	 * nodes and the namespace prefix of the indexed element. The method returns these
	 * values in the following order in a string array : <li> [0] the parent name
	 * <li> [1] the attribute name <li> [2] the remaining child nodes
	 * <li> [3] the namespace of the attribute
	 * 
	 * If the name does not contain the loop index, element [0] is the whole name
	 * and the other elements are null
	 */
	protected String[] parseForRepeat(String name) {
		String parent = name;
		String prefix = null;
		String suffix = null;
		String namespace = null;
		int iIndex = name.indexOf("[\"I#\"]"); //$NON-NLS-1$
		if (iIndex > -1) {
			int parentIndex = name.lastIndexOf('.', iIndex);
			if (parentIndex > -1) {
				parent = name.substring(0, parentIndex);
				prefix = name.substring(parentIndex + 1, iIndex);
			}
			else {
				/*
				 * The I# will index off document level elements
				 */
				parent = ""; //$NON-NLS-1$
				prefix = name.substring(0, iIndex);
			}
			/*
			 * Get the leaf node
			 */
			int suffixIndex = name.indexOf('.', iIndex);
			if (suffixIndex > -1) {
				if (suffixIndex < name.length()) {
					suffix = name.substring(suffixIndex + 1);
				}
				else {
					suffix = ""; //$NON-NLS-1$
				}
			}
			else {
				suffix = ""; //$NON-NLS-1$
			}
			/* Check to see if the prefix includes a namespace reference */
			if (prefix != null) {
				int nsIndex = prefix.indexOf(":"); //$NON-NLS-1$
				if (nsIndex > -1) {
					namespace = prefix.substring(0, nsIndex);
					prefix = prefix.substring(nsIndex + 1);
				}
			}
		}
		return new String[] { parent, prefix, suffix, namespace };
	}

	protected String initializeLoopCounterStatement() {
		MappingTaskListHelper generator = new MappingTaskListHelper();
		return generator.createMarkerComment(this, "loopInitialize") + '\n' + "SET " + "\"I#\"" + " = 1;";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	protected String getIncrementStatement() {
		MappingTaskListHelper generator = new MappingTaskListHelper();
		return generator.createMarkerComment(this, "loopIncrement") + '\n' + "SET " + "\"I#\"" + " = " + "\"I#\"" + " + 1;"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Checks whether the repeat bounds refer to mapping items rather than a single constant count
	 */
	private boolean isRepeatBoundedByMappingItems(EList bounds) {
		boolean usesMappingItem = true;
		int boundSize = bounds.size();
		if (boundSize < 1) {
			usesMappingItem = false;
		}
		else if (boundSize > 1) {
			usesMappingItem = true;
		}
		else {
			TransformMappingItem item = (TransformMappingItem) bounds.get(0);
			if (item.getEsqlPath().length() == 0) {
				if (item.getName().length() > 0) {
					usesMappingItem = false;
				}
			}
		}
		return usesMappingItem;
	}

	private String getLoopBound(TransformMappingItem item) {
		if (item.getParentPath().equals("")) { //$NON-NLS-1$
			return "\"#I\" <= " + item.getEsqlPath(); //$NON-NLS-1$
		}
		else {
			return "\"#I\" <= CARDINALITY(" + item.getEsqlPath() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	protected EList deepCloneRepeatBound() {
		List stackBounds = getRepeatBounds();
		EList bounds = new BasicEList(stackBounds.size());
		for (Iterator iter = stackBounds.iterator(); iter.hasNext();) {
			TransformMappingItem element = (TransformMappingItem) iter.next();
			bounds.add(element.deepClone());
		}
		return bounds;
	}
} //TransformStatementImpl
