package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.impl.ExpressionImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>For Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.ForExpressionImpl#getReturnExpression <em>Return Expression</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.ForExpressionImpl#getClause <em>Clause</em>}</li>
 * </ul>
 * </p>
 */
public class ForExpressionImpl extends ExpressionImpl implements ForExpression {
	/**
	 * The cached value of the '{@link #getReturnExpression() <em>Return Expression</em>}' containment reference.
	 * @see #getReturnExpression()
	 */
	protected Expression returnExpression;

	/**
	 * The cached value of the '{@link #getClause() <em>Clause</em>}' containment reference list.
	 * @see #getClause()
	 */
	protected EList clause;

	protected ForExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.Literals.FOR_EXPRESSION;
	}

	public Expression getReturnExpression() {
		return returnExpression;
	}

	public NotificationChain basicSetReturnExpression(Expression newReturnExpression, NotificationChain msgs) {
		Expression oldReturnExpression = returnExpression;
		returnExpression = newReturnExpression;
		if (eNotificationRequired()) {
			// Feature ID 12 is the return expression; the event is chained so setReturnExpression
			// can dispatch it with the inverse events.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldReturnExpression, newReturnExpression);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setReturnExpression(Expression newReturnExpression) {
		if (newReturnExpression != returnExpression) {
			NotificationChain msgs = null;
			if (returnExpression != null)
				msgs = ((InternalEObject)returnExpression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newReturnExpression != null)
				msgs = ((InternalEObject)newReturnExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			msgs = basicSetReturnExpression(newReturnExpression, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newReturnExpression, newReturnExpression));
	}

	public EList getClause() {
		if (clause == null) {
			// Clause items are containment with an inverse: each item's feature 2 points back to
			// this expression.
			clause = new EObjectContainmentWithInverseEList(SimpleForClauseItem.class, this, 13, 2);
		}
		return clause;
	}

	/**
	 * This method will identify and return MappableReferenceExpressions
	 * referenced in or part of the Return Expression part of the for expression.
	 * <p>
	 * For example, given the following FOR expression:
	 * <code>
	 * $nameCity<br>
	 * in /XXX<br>
	 * return $nameCity/PO/items/item/name eq "Widget Palace"
	 * </code>
	 * the logical collection of mappable refrences populated in
	 * this method would be:
	 * {/XXX/PO/items/item/name}
	 * 
	 * @return Set of populated MappableReferenceExpressions referenced in the
	 * for expression's '<em>Return Expression</em>'.
	 */
	public Set<MappableReferenceExpression> getReturnExpressionMappableReferences() {

		// No references are reported when there is no return expression or it failed to parse.
		if (returnExpression == null || returnExpression instanceof ErrorInExpression) {
			return Collections.EMPTY_SET;

		} else {

			// Multiple FOR clause item cannot have the same variable and thus we can create a map
			// of all the 'path - variable' items where its the XPath used to create the variable.
			HashMap<String, MappableReferenceExpression> localVariableMap = getVariableToPathMap();

			// Replace any local variable used in the Return expression with an equivalent
			// path expression (as defined by the variable from the FOR clause items).
			MappableReferenceCollector collector = new MappableReferenceCollector();
			// References in nested FOR expressions are not collected, because the collector's
			// ForExpression visit does nothing.
			Set<MappableReferenceExpression> mappableReferences = collector.getMappableRefences(returnExpression);									
			Set<MappableReferenceExpression> resolvedReferences = new HashSet<MappableReferenceExpression>(mappableReferences.size());
			for (MappableReferenceExpression mre : mappableReferences) {
				// Each reference whose name is a clause variable is rewritten to that variable's
				// path plus the remaining segments, as in $nameCity/PO/... becoming /XXX/PO/....
				resolvedReferences.add(replaceLocalVariable(mre, localVariableMap));
			}
			
			return resolvedReferences;
		}											
	}
	
	
	/**
	 * Collects every mappable reference in an expression tree except those inside nested FOR
	 * expressions; a new instance or call resets the result set.
	 */
	class MappableReferenceCollector extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
		
		private Set<MappableReferenceExpression> mres;
		
		Set<MappableReferenceExpression> getMappableRefences(Expression expression) {
			
			mres = new HashSet<MappableReferenceExpression>(2);
			expression.accept(this);
			return mres;						
		}		
		
		public void visit(ForExpression forExpression) {
			// Nested for expressions are not searched.
		}
		
		public void visit(MappableReferenceExpression mre) {
			mres.add(mre);
		}
	};
	

	/**
	 * This method will identify and return MappableReferenceExpressions
	 * referenced in or part of the predicates in the Clause part of the
	 * for expression.
	 * <p>
	 * For example, given the following FOR expression:
	 * <code>
	 * $nameCity<br>
	 * in /PO/items/item[color eq "Red"]/name<br>
	 * return $nameCity eq "Widget Palace"
	 * </code>
	 * the logical collection of mappable refrences populated in
	 * this method would be:
	 * {/PO/items/item/color}.
	 * 
	 * @return Set of populated MappableReferenceExpressions referenced in the
	 * predicates of the for expression's clause items and return expression.
	 */	
	public Set<MappableReferenceExpression> getClauseMappableReferences() {
		
		// Without clause items there are no predicates or variables to resolve, so even a return
		// expression is not examined.
		if (clause == null || clause.isEmpty()) {
			return Collections.EMPTY_SET;
			
		} else {
			/* Might be more than one predicate in each clause component expression and
			 * more than one clause expression.
			 */
			Set<MappableReferenceExpression> mappableReferences = new HashSet<MappableReferenceExpression>(2);
			HashMap<String, MappableReferenceExpression> localVariableMap = getVariableToPathMap();

			// The predicates of the clause items might use local variables.  We need to resolve
			// these to XPath and then extract the MappableReferenceExpression.
			for (Iterator iterator = clause.iterator(); iterator.hasNext();) {
				SimpleForClauseItem cce = (SimpleForClauseItem)iterator.next();
				MappableReferenceExpression xpath = cce.getPath();
				
				// Clause items without a path contribute no predicate references.
				if (xpath == null) {
					continue;
				}
				mappableReferences.addAll(getMappableReferencesInPredicates(xpath, localVariableMap));
			}

			// The predicates of the return expression might use local variables.  We need to resolve
            // these to XPath and then extract the MappableReferenceExpression.			
			if (returnExpression != null) {
				MappableReferenceCollector collector = new MappableReferenceCollector();
				for (MappableReferenceExpression mre : collector.getMappableRefences(returnExpression)) {				
					mappableReferences.addAll(getMappableReferencesInPredicates(mre, localVariableMap));
				}
			}
			
			return mappableReferences;
		}							
	}

	
	/**
	 * Construct a local variable to XPath assignment map based on the FOR clause items.
	 * 
	 * @return The map of XPath assigned to variables, where the variable can be used to
	 * link to a given path.
	 */
	private HashMap<String, MappableReferenceExpression> getVariableToPathMap() {

		// Assumes clause is non-null; both callers check returnExpression or clause before
		// reaching here.
		int cacheSize = clause.size();
		HashMap<String, MappableReferenceExpression> localVariableMap = new HashMap<String, MappableReferenceExpression>(cacheSize);
		
		switch (cacheSize) {
			
		case 0:
			// No FOR clause items so there are no local variables
			break;
		
		case 1:
			{
				// A single clause item: just add the one variable.
			
				SimpleForClauseItem simpleClauseItem = (SimpleForClauseItem) clause.iterator().next();
				// Keys carry a leading "$" so they match the names of variable references, for
				// example variable x keyed as "$x".
				localVariableMap.put("$" + simpleClauseItem.getVariable().getName(),
					                 simpleClauseItem.getPath());
				break;
			}
		
		default:
			for (Iterator iterator = clause.iterator(); iterator.hasNext();) {
				SimpleForClauseItem cce = (SimpleForClauseItem)iterator.next();
				MappableReferenceExpression xpath = cce.getPath();
				
				// Merge the XPaths while maintaining the mappable reference semantics.  
				String correlation = "$" + cce.getVariable().getName();
				// If this item's path starts with an earlier variable, that variable's resolved
				// path is used as the prefix, so chained variables resolve to full paths in clause
				// order.
				String tableName = xpath.getName();
				if (localVariableMap.containsKey(tableName)) {
					MappableReferenceExpression fullRef = localVariableMap.get(tableName);
					MappableReferenceExpression combined = combine(tableName, fullRef, xpath);
					localVariableMap.put(correlation, combined);
					
				} else {
					localVariableMap.put(correlation, xpath);
				}
			}
			break;
		}

		return localVariableMap;
	}

	
	/**
	 * This method will replace local variable reference if one exists otherwise return the supplied <code>leaf</code> object.
	 * 
	 * @param leaf the model object to be checked for local variable replacement.
	 * @param localVariableMap map of predefined local variables mapping back to MappableReferenceExpressions.
	 * 
	 * @return the leaf or an equivalent MappableReferenceExpression.
	 */
	private MappableReferenceExpression replaceLocalVariable(MappableReferenceExpression leaf, HashMap<String, MappableReferenceExpression> localVariableMap) {
		
		MappableReferenceExpression replacement = leaf;

		// Complete path
		String fullReference = leaf.getName();
		// Names that are not clause variables leave the reference returned unchanged, as the same
		// instance.
		if (localVariableMap.containsKey(fullReference)) {
			MappableReferenceExpression fullRef = localVariableMap.get(fullReference);
			replacement = combine(fullReference, fullRef, leaf);			
		}
		
		return replacement;
	}	
	
	
	/**
	 * This method will identify the predicates within the supplied path and find all MappableReferenceExpressions referenced in 
	 * the same set of predicates, with local variables replaced by their paths.
	 *         
	 * @param xpath The current XPath to analyze. 
	 * @param localVariableMap The indexed local variables.
	 * @return the references found in the predicates; empty if the path is not rooted in a message.
	 */
	private Set<MappableReferenceExpression> getMappableReferencesInPredicates(MappableReferenceExpression xpath, HashMap<String, MappableReferenceExpression> localVariableMap) {

		Set<MappableReferenceExpression> predicatePaths = new HashSet<MappableReferenceExpression>(2);
		// Only message-rooted paths are walked, because every segment is cast to a message path
		// component.
		if (xpath.getMapRoot() instanceof IMsgMapRoot) {
			
			MapPathSegment segment = xpath.getNextSegment();
			while (segment != null) {
				MsgPathComponent componentSegment = (MsgPathComponent)segment;

				// Resolve variables in this predicate. More than one variable can be used in a predicate.
				Expression predicate = componentSegment.getPredicate();
				if (predicate != null) {
					MappableReferenceCollector collector = new MappableReferenceCollector();					
					for (MappableReferenceExpression mre : collector.getMappableRefences(predicate)) {						
						predicatePaths.add(replaceLocalVariable(mre, localVariableMap));
					}
				}
				// The walk goes one segment at a time until getNextSegment returns null; the
				// segment after the root is examined first.
				componentSegment = (MsgPathComponent)componentSegment.getNextSegment();
				// Navigate the next segment next predicate.
				segment = (MsgPathComponent)componentSegment;
			}			
		}

		return predicatePaths;
	}

	
	/**
	 * Appends the segments after the root of <code>fullRef</code> to a copy of <code>tableRef</code>.
	 * This method may only be used to combine <em>Mappable</em> references.
	 */
	private MappableReferenceExpression combine(String localVariable, MappableReferenceExpression tableRef, MappableReferenceExpression fullRef) {
				
		// Both references are duplicated, so the result never shares segments with the model; only
		// the segments after fullRef's root are grafted onto newRef's last segment.
		MappableReferenceExpression newRef = (MappableReferenceExpression) tableRef.duplicate();
		MapPathSegment lastSegment = newRef.getLastSegment();
		MapPathSegment componentSegment = fullRef.getNextSegment();
		if (componentSegment != null) {
			MapPathSegment copy = ((MappableReferenceExpression) fullRef.duplicate()).getNextSegment();
			copy.setPreviousSegment(lastSegment);
			lastSegment.setNextSegment(copy);
		}
		
		return newRef;
	}
	

	// *** OVERRIDES ***
	
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 13:
				// Called when a clause item sets its back-reference to this expression; the item
				// is added to the list without echoing the inverse.
				return ((InternalEList)getClause()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 12:
				return basicSetReturnExpression(null, msgs);
			case 13:
				return ((InternalEList)getClause()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 12:
				return getReturnExpression();
			case 13:
				return getClause();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 12:
				setReturnExpression((Expression)newValue);
				return;
			case 13:
				getClause().clear();
				getClause().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 12:
				setReturnExpression((Expression)null);
				return;
			case 13:
				getClause().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 12:
				return returnExpression != null;
			case 13:
				return clause != null && !clause.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public void accept(IGpExpressionVisitor visitor) {
		if (visitor instanceof IMapExpressionVisitor) {
			((IMapExpressionVisitor)visitor).visit(this);
		}
	}

} //ForExpressionImpl
