/*
 * Implements an abstract EMF model statement whose own containment feature is a target mapping
 * item, together with ESQL-generating helpers for subclasses. Setting or unsetting the target
 * first updates the container link on the old and new items through the inverse calls. Then
 * basicSetTarget or basicUnsetTarget updates the field and the targetESet flag and collects
 * notifications, which are dispatched once at the end. The reflective eGet/eSet/eUnset/eIsSet
 * methods switch on feature ids 0, 1 and 2 (statement id, repeat bounds, target); the first two
 * use accessors from the class hierarchy. composeESQLAssignment chooses between a
 * reference-walking loop, a counted loop or a plain SET, based on the parsed target path and the
 * repeat bounds.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.mapping.editor.MappingTaskListHelper;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseMessageStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Base Message Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.BaseMessageStatementImpl#getTarget <em>Target</em>}</li>
 * </ul>
 * </p>
 */
public abstract class BaseMessageStatementImpl extends TransformStatementImpl implements BaseMessageStatement {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTarget()
	 */
	protected TransformMappingItem target = null;

	/**
	 * This is true if the Target containment reference has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean targetESet = false;

	protected BaseMessageStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getBaseMessageStatement();
	}

	public TransformMappingItem getTarget() {
		return target;
	}

	/**
	 * Updates only this side of the containment, so the caller must already have fixed the item's
	 * container link, as setTarget does. The notification is appended to msgs, or becomes the
	 * chain when msgs is null, and is left for the caller to dispatch.
	 */
	public NotificationChain basicSetTarget(TransformMappingItem newTarget, NotificationChain msgs) {
		TransformMappingItem oldTarget = target;
		target = newTarget;
		boolean oldTargetESet = targetESet;
		targetESet = true;
		if (eNotificationRequired()) {
			// Feature id 2 matches the target case in eGet/eSet; the final flag is true only when
			// this call changes the feature from unset to set.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldTarget, newTarget, !oldTargetESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTarget(TransformMappingItem newTarget) {
		// For a different object, the old item is detached from this container and the new one
		// attached. EOPPOSITE_FEATURE_BASE - 2 is EMF's encoding of this object's feature 2 as a
		// container reference.
		if (newTarget != target) {
			NotificationChain msgs = null;
			if (target != null)
				msgs = ((InternalEObject)target).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newTarget != null)
				msgs = ((InternalEObject)newTarget).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetTarget(newTarget, msgs);
			// Inverse and set notifications are sent together, only after both sides and the flag
			// are consistent.
			if (msgs != null) msgs.dispatch();
		}
		else {
			// Same object, including null replaced by null, needs no inverse work but still marks
			// the feature set. For example, setTarget(null) on a new statement makes isSetTarget()
			// true and sends a SET with equal old and new values.
			boolean oldTargetESet = targetESet;
			targetESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 2, newTarget, newTarget, !oldTargetESet));
		}
	}

	/**
	 * The UNSET notification's final flag is the previous set state, so unsetting an already unset
	 * target reports no state change.
	 */
	public NotificationChain basicUnsetTarget(NotificationChain msgs) {
		TransformMappingItem oldTarget = target;
		target = null;
		boolean oldTargetESet = targetESet;
		targetESet = false;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 2, oldTarget, null, oldTargetESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void unsetTarget() {
		// A present target is detached from this container before the field is cleared; otherwise
		// only the flag is reset and an UNSET with null values is still sent.
		if (target != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject)target).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicUnsetTarget(msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldTargetESet = targetESet;
			targetESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, 2, null, null, oldTargetESet));
		}
	}

	public boolean isSetTarget() {
		return targetESet;
	}

	/**
	 * Sets the target of this statement to a deep clone of the given statement's target, if that one is set.
	 * @param fromStatement - A base message statement to get data from for initializing this statement.
	 * @return this statement
	 */
	public BaseMessageStatement copy(BaseMessageStatement fromStatement) {
		// An unset source leaves this statement's target untouched; the method returns this so
		// calls can be chained.
		if (fromStatement.isSetTarget()) 
			setTarget(fromStatement.getTarget().deepClone());
		return this;
	}

	public String composeESQLStatement(int indentLevel, TransformMappingHelper mappingHelper) {
		// Dispatches on runtime type to the three statement kinds; any other subclass gets the
		// superclass toString() text instead of ESQL.
		if(this instanceof AssignmentStatement)
			return ((AssignmentStatement)this).composeESQLStatement(indentLevel, mappingHelper);
		else if(this instanceof ConditionalAssignmentStatement)
			return ((ConditionalAssignmentStatement)this).composeESQLStatement(indentLevel, mappingHelper);
		else if(this instanceof SwitchStatement)
			return ((SwitchStatement)this).composeESQLStatement(indentLevel, mappingHelper);
		else //it is a BaseMessageStatement - no action
			return super.toString();		
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative ids are this object's own features: case 1 removes an item from the repeat
		// bounds list, and case 2 clears the target when that item is detached. Negative ids mean
		// this object is being removed from its own container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getRepeatBounds()).basicRemove(otherEnd, msgs);
				case 2:
					return basicUnsetTarget(msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The resolve flag is not used for ids 0 to 2; any other feature goes to dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getStatementId();
			case 1:
				return getRepeatBounds();
			case 2:
				return getTarget();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStatementId((String)newValue);
				return;
			case 1:
				// Replaces the whole list contents with newValue, which must be a Collection.
				getRepeatBounds().clear();
				getRepeatBounds().addAll((Collection)newValue);
				return;
			case 2:
				setTarget((TransformMappingItem)newValue);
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
				unsetTarget();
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
				return isSetTarget();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only a set target is asked to rewrite its namespace prefix.
	 */
	protected void modifyNamespacePrefix(String oldPrefix, String newPrefix) {
		if (this.isSetTarget()) 
			getTarget().modifyNamespacePrefix(oldPrefix, newPrefix);
	}
	
	/**
	 * A mapping counts as repeating as soon as it has at least one repeat bound.
	 */
	protected boolean isRepeatingMapping() {
		return this.getRepeatBounds().size() > 0;
	}

	protected String getDeclareFirstChildStatement(int wildcard) {
		// With wildcard 3 this yields DECLARE "CHILD1#3" BOOLEAN TRUE; getMoveReferenceStatement
		// sets the same flag to FALSE after the first pass.
		String firstChildVar = "\"CHILD1#" + Integer.toString(wildcard) + "\"";
		return "DECLARE " + firstChildVar + " BOOLEAN TRUE;\n";
	}

	/**
	 * Builds ESQL that creates the named field as last child of the parent on the first pass
	 * and as next sibling of the previous one afterwards, moving the reference onto it.
	 */
	protected String getMoveReferenceStatement(String target, String statementName, String parentNamespace, int wildcard) {
		// Variable names carry the wildcard number, so calls with different wildcards produce
		// distinct variables, for example "R#2" and "CHILD1#2".
		String endString = Integer.toString(wildcard);
		String referenceVar = "\"R#" + endString + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		String firstChildVar = "\"CHILD1#" + endString + "\"";
		
		String name = " NAME " + statementName;
		// The namespace clause goes before NAME; for example, parentNamespace 'ns' and
		// statementName 'Item' give " NAMESPACE 'ns' NAME 'Item'".
		if (parentNamespace != null) {
			name = " NAMESPACE " + parentNamespace + name;
		}
		String ifFirstChild = "\tIF " + firstChildVar + " THEN\n";
		String nullParentCheck = "\t\t" + new MappingTaskListHelper().createMarkerComment(this, "nullParentCheck") + "\n";
		// On the first pass, if the reference's last move failed (the parent did not exist), the
		// parent field is created and the reference moved onto it before the child is created.
		String ifLastMove = "\t\tIF LASTMOVE(" + referenceVar + ") IS FALSE THEN\n";
		String createOutputField = "\t\t\tCREATE FIELD " + target + ";\n";
		String moveOutputField = "\t\t\tMOVE " + referenceVar + " TO " + target + ";\n";
		String endIfLastMove = "\t\tEND IF;\n";
		String createChildField = "\t\tCREATE LASTCHILD OF " + referenceVar + name + ";\n";		
		String moveChildField = "\t\tMOVE " + referenceVar + " LASTCHILD " + name + ";\n";
		String setFirstChild = "\t\tSET " + firstChildVar + " = FALSE;\n"; 
		String elseCreateNextSibling = "\tELSE\n" +			
				"\t\tCREATE NEXTSIBLING OF " + referenceVar + name + ";\n";
		String moveNextSibling = "\t\tMOVE " + referenceVar + " NEXTSIBLING " + name + ";\n";
		String endIf = "\tEND IF;\n";		
	
		// The first pass creates the element as last child of the parent and clears the flag; each
		// later pass creates a next sibling of the reference and moves onto it, so every iteration
		// adds one element after the previous one.
		return ifFirstChild + nullParentCheck + ifLastMove + createOutputField + moveOutputField + endIfLastMove +
				createChildField + moveChildField + setFirstChild + elseCreateNextSibling + moveNextSibling + endIf;
	}	
	
	/**
	 * Builds the ESQL SET of the target to the given value, wrapped in the condition
	 * and in a loop when the mapping repeats.
	 */
	protected String composeESQLAssignment(String valueExpr, String condition, int wildcard, TransformMappingHelper mappingHelper) {
		String conditionStatement = ""; //$NON-NLS-1$
		String endIfStatement = ""; //$NON-NLS-1$
		MappingTaskListHelper mtlh = new MappingTaskListHelper();
		// A null or blank condition produces no IF ... END IF wrapper.
		if (condition != null && condition.trim().length() > 0) {
			conditionStatement =  "\t" + 
					mtlh.createMarkerComment(this, "condition", mappingHelper) + "\n" + //$NON-NLS-1$
					"\tIF " + condition + " THEN\n"; //$NON-NLS-1$
			endIfStatement =  "\tEND IF;\n";	 //$NON-NLS-1$
		}
		
		// The parsed array is used as: [0] parent path, [1] element name, [2] optional suffix
		// after the reference, [3] optional parent namespace. A non-null [1] selects the
		// reference-walking form.
		String[] pathNameNamespace = parseForRepeat(this.getTarget().getEsqlPath());
				
		if (pathNameNamespace[1] != null) {
			String parentName = pathNameNamespace[0];
			String targetStatementName = "'" + pathNameNamespace[1] + "'"; //$NON-NLS-1$ //$NON-NLS-2$
			// The SET targets the reference variable itself, extended by a non-empty [2]; for
			// example, wildcard 2 and [2] "a" give "R#2".a.
			String target = "\"R#" + Integer.toString(wildcard) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			String targetStatementNamespace = pathNameNamespace[2];
			if (targetStatementNamespace != null && targetStatementNamespace.length() > 0) {
				target = target + '.' + pathNameNamespace[2];
			}
			String parentNamespace = null;
			if (pathNameNamespace[3] != null) {
				parentNamespace = "'" + pathNameNamespace[3] + "'"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			String a_ppendAssignment = 
					"\t" + mtlh.createMarkerComment(this, mappingHelper) + "\n" + //$NON-NLS-1$
					"\tSET " + target + " = " + valueExpr + ";\n"; //$NON-NLS-1$	
			String referenceVar = "\"R#" + Integer.toString(wildcard) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			// The flag, the counter and the reference are declared before the loop starts, so
			// their values carry across iterations; inside the loop the reference is moved before
			// the SET that writes through it.
			return 
				getDeclareFirstChildStatement(wildcard) +
				initializeLoopCounterStatement() + "\n" +
				"DECLARE " + referenceVar + " REFERENCE TO " + parentName + ";\n" + 
				getLoopStatementStart(parentName, wildcard) + "\n" + 
				conditionStatement + 						
				getMoveReferenceStatement(parentName, targetStatementName, parentNamespace, wildcard) +
				a_ppendAssignment + 
				endIfStatement + 
				"\t" + getIncrementStatement() + "\n" +
				getLoopStatementEnd();		
		} else {			
			// Without an element name the full ESQL path of the target is assigned directly.
			String target = this.getTarget().getEsqlPath();						
			String appendAssignment = 
					"\t" + mtlh.createMarkerComment(this, mappingHelper) + "\n" + //$NON-NLS-1$
				 	"\tSET " + target + " = " + valueExpr + ";\n"; //$NON-NLS-1$
			if(isRepeatingMapping()){
				// In the repeating form, a NULL target is first set to 0 on each iteration, and
				// only then is the assignment made.
				String nullCheckStatement =
					"\tIF " + target + " IS NULL THEN\n" + //$NON-NLS-1$
					"\t\tSET " + target + " = " + Integer.toString(0) + ";\n" + //$NON-NLS-1$
					"\tEND IF;";  //$NON-NLS-1$
					return initializeLoopCounterStatement() + "\n" + 
						getLoopStatementStart(wildcard) + "\n" + 
						conditionStatement + 						 
						nullCheckStatement +  "\n" +						
						appendAssignment +
						endIfStatement + 
						"\t" + getIncrementStatement() + "\n" +
						getLoopStatementEnd();		
			}
			else {
				// Non-repeating form: a single SET, wrapped in the IF only when a condition was
				// given.
				return 
					conditionStatement +
					appendAssignment +
					endIfStatement;
			}
		}						
	}
	
	public List getAllTargets() {
		// Always holds exactly one element, which is null when no target is set.
		List returnList = new ArrayList(1);
		returnList.add(this.getTarget());
		return returnList;
	}
	

} //BaseMessageStatementImpl
