/*
 * Models an insert statement as an EMF object that owns an ordered, unsettable list of table
 * assignments and turns them into one ESQL INSERT. composeESQLStatement walks the assignments
 * once, so column names and value expressions stay in the same positions, and wraps the result in
 * a counted loop when repeat bounds exist. deepClone and createCopyForRuntime build fresh
 * statements through the package factory, copying the statement id, the repeat bounds and a
 * per-assignment copy. The reflective eGet, eSet, eUnset and eIsSet map feature IDs 0, 1 and 2 to
 * the statement id, the repeat bounds and the assignments.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.mapping.editor.MappingTaskListHelper;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Insert Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.InsertStatementImpl#getAssignments <em>Assignments</em>}</li>
 * </ul>
 */
public class InsertStatementImpl extends TransformStatementImpl implements InsertStatement {
	
	/**
	 * The cached value of the '{@link #getAssignments() <em>Assignments</em>}' containment reference list.
	 * @see #getAssignments()
	 */
	protected EList assignments = null;

	protected InsertStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getInsertStatement();
	}

	public EList getAssignments() {
		if (assignments == null) {
			// Created lazily with feature ID 2, matching the switch cases below, so the list's
			// notifications and inverse removals route to this feature; the element class is
			// looked up once and cached in the static field.
			assignments = new EObjectContainmentEList.Unsettable(tableAssignmentClass == null ? (tableAssignmentClass = classForName("com.ibm.etools.mft.model.mfmap.TableAssignment")) : tableAssignmentClass, this, 2); //$NON-NLS-1$
		}
		return assignments;
	}

	/**
	 * Goes through getAssignments so the list exists before unset is called; an unsettable list
	 * tells "explicitly emptied" apart from "never set".
	 */
	public void unsetAssignments() {
		((InternalEList.Unsettable)getAssignments()).unset();
	}

	public boolean isSetAssignments() {
		// Reads the field directly so that querying the state never creates the list; a list that
		// was never created counts as not set.
		return assignments != null && ((InternalEList.Unsettable)assignments).isSet();
	}

	public InsertStatement deepClone() {
		InsertStatement clone = MfmapPackage.eINSTANCE.getMfmapFactory().createInsertStatement();
    	// Each element must be a TableAssignmentImpl, otherwise the cast throws
    	// ClassCastException; copies are added in the original order.
    	for (Iterator iter = getAssignments().iterator(); iter.hasNext();) {
			TableAssignmentImpl tableAssignment = (TableAssignmentImpl) iter.next();
			clone.getAssignments().add(tableAssignment.deepClone());
		}

    	clone.getRepeatBounds().addAll(deepCloneRepeatBound());
    	clone.setStatementId(getStatementId());
		return clone;
	}
	
	/**
	 * Example: schema "S", first target parent path "T", and assignments with columns A and B and
	 * expressions x and y give a marker comment line followed by "INSERT INTO Database.S.T (A, B)
	 * VALUES (x, y);". With no assignments the body stays empty, but the loop wrapper is still
	 * produced when repeat bounds exist.
	 */
	public String composeESQLStatement(String schemaName, int repeatBound, TransformMappingHelper helper) {
		String statement = "";  //$NON-NLS-1$
		Iterator iter = null;
		TableAssignmentImpl tableAssignment = null;
		
		iter = getAssignments().iterator();
		if (iter.hasNext()) {
			tableAssignment = (TableAssignmentImpl) iter.next();
			String tableName = "Database."; //$NON-NLS-1$
			// schemaName must be non-null; an empty schema yields "Database.T". Only the first
			// assignment's target decides the table name.
			if (schemaName.length() > 0) tableName += schemaName + '.';
			tableName += tableAssignment.getTarget().getParentPath();
			String columnNames = getOutputColumnName(tableAssignment);
			
			String expression = tableAssignment.getExpression();
		
			while (iter.hasNext()) {
				tableAssignment = (TableAssignmentImpl) iter.next();
				columnNames += ", " + getOutputColumnName(tableAssignment); //$NON-NLS-1$
				expression += ", " + tableAssignment.getExpression(); //$NON-NLS-1$
			}
			
			statement += new MappingTaskListHelper().createMarkerComment(this, helper) + "\n";  //$NON-NLS-1$
			statement += "INSERT INTO " + tableName + " (" + columnNames + ") VALUES (" + expression + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			statement += ";"; //$NON-NLS-1$
		}
		
		// Pieces are joined by newlines in this order: counter initialisation, loop start (using
		// repeatBound), the statement, the increment, then the loop end.
		if(getRepeatBounds().size() > 0){
			return initializeLoopCounterStatement() + "\n" + getLoopStatementStart(repeatBound) + "\n" + statement + "\n" + getIncrementStatement() + "\n" + getLoopStatementEnd();  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		
		return statement;
	}

	/**
	 * Matches targets by exact tree-path string equality and returns the first match in list
	 * order, or null when none match.
	 */
	public TableAssignment getTableAssignmentForTarget(BaseMFTTreeNode element) {
		String targetPath = element.getTreePath();
		for (Iterator iter = getAssignments().iterator(); iter.hasNext();) {
			TableAssignment tableAssignment = (TableAssignment) iter.next();
			if (((TransformMappingItemImpl) tableAssignment.getTarget()).getTreePath().equals(targetPath)) return tableAssignment;
		}
		
		return null;
	}
	
	/**
	 * Returns true at the first assignment that stores the whole message; an empty list gives
	 * false.
	 */
	public boolean isStoreEntireMessage() {
		for (Iterator iter = getAssignments().iterator(); iter.hasNext();) {
			TableAssignmentImpl assignment = (TableAssignmentImpl) iter.next();
			if (assignment.isStoreEntireMessage()) return true;
		}
		
		return false;
	}

	public void modifyNamespacePrefix(String oldPrefix, String newPrefix) {
		Iterator iter = getAssignments().iterator();
		while (iter.hasNext()) {
			TableAssignmentImpl tableAssignment = (TableAssignmentImpl) iter.next();
			tableAssignment.modifyNamespacePrefix(oldPrefix, newPrefix);
		}
	}

	/**
	 * A negative featureID denotes the container reference, which is cleared through
	 * eBasicSetContainer; IDs 1 and 2 remove the object from the matching containment list without
	 * sending inverse notifications back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getRepeatBounds()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getAssignments()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getStatementId();
			case 1:
				return getRepeatBounds();
			case 2:
				return getAssignments();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For the two list features the new value must be a Collection, and it replaces the whole list
	 * contents (clear, then addAll) rather than being merged with them.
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
				getAssignments().clear();
				getAssignments().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetStatementId();
				return;
			case 1:
				unsetRepeatBounds();
				return;
			case 2:
				unsetAssignments();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetStatementId();
			case 1:
				return isSetRepeatBounds();
			case 2:
				return isSetAssignments();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Mirrors deepClone but uses each part's runtime copy; the statement id and repeat bounds are
	 * set before the assignments are added.
	 */
	public TransformStatement createCopyForRuntime() {
		InsertStatement newStatement = MfmapPackage.eINSTANCE.getMfmapFactory().createInsertStatement();
        newStatement.getRepeatBounds().addAll(createRepeatBoundCopyForRuntime());
        newStatement.setStatementId(getStatementId());
		Iterator iterator = getAssignments().iterator();
		List assignmentList = newStatement.getAssignments();
		while(iterator.hasNext()){
			TableAssignmentImpl assignment = (TableAssignmentImpl) iterator.next();
			assignmentList.add(assignment.createCopyForRuntime());
		}
		
		return newStatement;
	}
	
	/**
	 * Presized to the assignment count, it returns targets in assignment order, the same order
	 * used for the INSERT column list.
	 */
	public List getAllTargets() {
		List targets = new ArrayList(getAssignments().size());
		Iterator iterator = getAssignments().iterator();
		while(iterator.hasNext()) {
			TableAssignment next = (TableAssignment) iterator.next();
			targets.add(next.getTarget());
		}

		return targets;
	}

	/**
	 * Targets that are not TransformMappingItems fall back to toString; the target must be
	 * non-null.
	 */
	private String getOutputColumnName(TableAssignment assignment) {
		Object target = assignment.getTarget();
		if (target instanceof TransformMappingItem) {
			return ((TransformMappingItem)target).getName();
		} else {
			return target.toString();
		}
	}

	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	// Element class of the assignments list, resolved on first use.
	static Class tableAssignmentClass;

	// Looks up a class by name, reporting a missing class as NoClassDefFoundError.
	static Class classForName(String className) {
		// Turns the checked ClassNotFoundException into an Error so the lazy list creation in
		// getAssignments needs no throws clause.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
} //InsertStatementImpl
