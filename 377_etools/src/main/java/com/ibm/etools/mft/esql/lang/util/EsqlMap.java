package com.ibm.etools.mft.esql.lang.util;

import com.ibm.etools.esql.lang.builder.symboltable.SymboltableFactory;
import com.ibm.etools.esql.lang.esqlexpression.Correlation;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqllang.ArgDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.CorrelationDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EsqllangFactory;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Hashtable whose String keys are mostly looked up without regard to case, by a linear scan of all
 * keys, so lookups cost time in proportion to the map size.
 */
public class EsqlMap extends Hashtable {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Check, case insensitive, whether the hash table contains given string key.
	 * Keys that map to an argument declaration are not reported as found.
	 */
	public boolean containsKey(String key) {
		Enumeration keys = keys();
		while (keys.hasMoreElements()) {
			
			String k = (String) keys.nextElement();
			
			if (k.equalsIgnoreCase(key)) {
				
				// Found the key, need to check if argument declare statement;
				// if so, it is treated as an implicit declaration
				Object obj = get(k);
				// A key whose value is anything other than an ArgDeclareStatement counts as
				// present; "a" matches a stored "A".
				if (obj == null || !(obj instanceof ArgDeclareStatement)) {
					// Regular map entry, always found
					return true;
				} else {
					// Argument declare statement, always treated as implicit
					boolean implicitFlag = true;
					// implicitFlag is always true here, so an argument declaration never counts as
					// found and the scan goes on to the remaining keys.
					if (!implicitFlag) {
						// Explicit declaration, always found
						return true;
					} else {
						// Implicit declaration, not found
						// Keep on searching; maybe more than one key
						// refers to the object
					}
				}
			}
		}

		// Key not found
		return false;
	}
	
	/**
	 * Check the hash table contains given string key with case.
	 */
	public boolean containsKeyCS(String key) {
		// Exact-case check that, unlike containsKey, also reports keys bound to argument
		// declarations.
		return super.containsKey(key);
	}

	/**
	 * Retrieve, case insensitive, the hash table object for given string key.
	 */
	public Object get(String key) {
		// Returns the value of the first key that matches ignoring case; if two keys differ only
		// in case, which one wins depends on Hashtable iteration order.
		Enumeration keys = keys();
		while (keys.hasMoreElements()) {
			
			String k = (String) keys.nextElement();
			
			if (k.equalsIgnoreCase(key)) {
				return super.get(k);
			}
		}
		return null;
	}

	/**
	 * Retrieve the hash table object for given string key with case.
	 */
	public Object getCS(String key) {
		return super.get(key);
	}

	/**
	 * Put the identifiers declared by a DECLARE or constant definition statement in scope.
	 * Other nodes are ignored.
	 * 
	 * @param node statement to be added into this map.
	 */
	public void put(SyntaxNode node) {
		// Every identifier in the statement's id list is mapped to the whole statement, so
		// "DECLARE a, b INTEGER" yields two keys with the same value.
		if (node instanceof DeclareStatement) {
			Iterator identifiers = ((DeclareStatement) node).getIdList().getSyntaxNodes().iterator();
			while (identifiers.hasNext()) {
				Identifier id = (Identifier) identifiers.next();
				put(id.getIdentifier(), node);
			}
		} else if (node instanceof ConstantDefinitionStatement) {
			Iterator identifiers = ((ConstantDefinitionStatement) node).getIdList().getSyntaxNodes().iterator();
			while (identifiers.hasNext()) {
				Identifier id = (Identifier) identifiers.next();
				put(id.getIdentifier(), node);
			}
		}
	}

	/**
	 * Put the correlation name in scope.
	 * If correlation name is already in scope, return the correlation for later processing.
	 * Return empty list if no errors found while putting the correlation in scope.
	 * @param correlation correlation to be copied over into correlation declare statement
	 * @param explicitFlag indicates whether column name was declared in correlation
	 */
	public Collection putInScopeCorrelation(Correlation correlation, boolean explicitFlag) {
		
		ArrayList errors = new ArrayList();
		
		// A correlation without a path declares no name, so there is nothing to scope and no error
		// to report.
		if (correlation.getPath() == null) {
			return Collections.EMPTY_LIST;
		}
		LeftValue correlationFromColumn = correlation.getRdbTable();

		// Must check correlation as well as correlationFromColumn
		// Correlation is copied over to correlationDeclareStatement (done further down)

		// Do it for any correlation declaration
		CorrelationDeclareStatement correlationDeclareStatement = EsqllangFactory.eINSTANCE.createCorrelationDeclareStatement();
		// Set correlationFromColumn only if explicit correlation
		if (explicitFlag) {
			// Without the explicit flag the new statement carries no table, only the source
			// offsets.
			correlationDeclareStatement.setRdbTable(correlationFromColumn);
		}
		correlationDeclareStatement.setStartOffset(correlation.getStartOffset());
		correlationDeclareStatement.setStopOffset(correlation.getStopOffset());

		// if alias was not declared, then just add the column name in this.alias for further search
		
		String alias;
		// The alias comes from the path's identifier when present, and otherwise from the id
		// string of its terms.
		alias = (correlation.getPath().getIdentifier() != null) ? correlation.getPath().getIdentifier().getIdentifier() : correlation.getPath().getTerms().getIdString();

		// Uses the case-insensitive check, so "T" clashes with an existing "t"; database state
		// indicator names never produce a duplicate error.
		if (this.containsKey(alias)) {
			if (!isDbStateIndicator(alias)) {
				errors.add(correlation);
			}
		} else {
			// otherwise add a new correlation statement
			this.put(alias, correlationDeclareStatement);
		}

		return errors;
	}

	/**
	 * Put all identifiers of an expression list into scope .
	 * If an identifier is already in scope, return it for
	 * later processing to add an duplicate correlation name error.
	 * Return empty list if no errors found while putting the identifiers in scope.
	 * @param expressionList identifiers to check
	 */
	public Collection putInScopeExpressionList (ExpressionList expressionList) {
		ArrayList errors = new ArrayList();
		Iterator ids = expressionList.getSyntaxNodes().iterator();
		while (ids.hasNext()) {
			Identifier id = (Identifier) ids.next();
			String s = id.getIdentifier();
			
			boolean containsKey = false;
			// Unlike the other putInScope methods this check is case sensitive, so names differing
			// only in case are both accepted.
			if (this.containsKeyCS(s)) {
				containsKey = true;
			}
			
			if (containsKey) {
				if (!isDbStateIndicator(s)) {
					errors.add(id);
				}
			} else {
				// Each identifier maps to the list's containing node, not to the identifier
				// itself.
				this.put(s, expressionList.eContainer());
			}
		}
		return errors;
	}

	/**
	 * Puts in scope an array of local variables; return an optional Collection of duplicate local variables.
	 * A duplicate variable occurs if a local variable with the same name is already in scope;
	 * a variable is not considered a duplicate if it is a database state indicator
	 * @param localVariable declarations list of variables
	 */
	public Collection putInScopeLocalVariables (EList/*<VariableDeclarationExpression>*/ localVariable) {
		ArrayList errors = new ArrayList();
		Iterator i = localVariable.iterator();
		while (i.hasNext()) {
			VariableDeclarationExpression ld = (VariableDeclarationExpression) i.next();
			String varName = ld.getName();
			
			boolean containsKey = false;
			// Case-insensitive check; keys bound to argument declarations do not count, so a local
			// may reuse a parameter name without an error.
			if (this.containsKey(varName)) {
				containsKey = true;
			}
			
			// if Map contains an entry with the same name, add it to the error list
			if (containsKey) {
				if (!isDbStateIndicator(varName)) {
					errors.add(ld);
				}
			} else {
				// otherwise put it in scope
				this.put(varName, ld);
			}
		}
		return errors;
	}

	// Null values are not stored
	public Object put (Object key, Object value) {
		// A null value is silently dropped and null returned, so a failed put looks like putting a
		// new key.
		if (value == null) return null;
		else if (key != null && key instanceof String) {
			key = (String) key;
		}
		return super.put(key, value);
	}
	
	private boolean isDbStateIndicator(String s) {
		// Creates a new compute module scope on every call just to read its indicator names; the
		// lookup is exact-case.
		return SymboltableFactory.eINSTANCE.createComputeModuleScope().getDatabaseStateIndicators().contains(s);
	}
}
