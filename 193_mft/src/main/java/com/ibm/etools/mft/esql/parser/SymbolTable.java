package com.ibm.etools.mft.esql.parser;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Symbols of one ESQL scope, keyed by name (labels as "name::LABEL"). Lookups through
 * containsKey/get ignore case; containsKeyCS/getCS match the name exactly.
 */
public class SymbolTable extends Hashtable {

	private static int whileCounter;
	private static String assignmentLHS;

	protected String name;
	private int ifCounter;

	public SymbolTable() {
	}

	public SymbolTable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Stores the node under its identifier; a label under "name::LABEL". */
	public void put(SyntaxNode node) {
		if (node != null) {
			String key = node.getIdString();
			if (node instanceof LabelID)
				key += "::LABEL"; //$NON-NLS-1$
			put(key, node);
		}
	}

	public synchronized boolean containsKey(Object key) {
		return findKey(key) != null;
	}

	public synchronized Object get(Object key) {
		Object found = findKey(key);
		return found == null ? null : super.get(found);
	}

	public boolean containsKeyCS(String key) {
		return super.containsKey(key);
	}

	public Object getCS(String key) {
		return super.get(key);
	}

	private Object findKey(Object key) {
		if (key == null || super.containsKey(key))
			return key;
		if (key instanceof String) {
			for (Iterator it = keySet().iterator(); it.hasNext();) {
				Object k = it.next();
				if (k instanceof String && ((String) k).equalsIgnoreCase((String) key))
					return k;
			}
		}
		return null;
	}

	public boolean hasRoutine(String signature) {
		return signature != null && containsKey(signature);
	}

	public boolean hasRoutine(UDRCall udr) {
		return hasRoutine(udr.getUDRSignature());
	}

	/** True when the routine the call names is stored here and returns a value. */
	public boolean isReturnRoutine(UDRCall udr) {
		Object routine = get(udr.getUDRSignature());
		return routine instanceof Routine && ((Routine) routine).isReturnRoutine();
	}

	/** True when another namespace constant of this table already holds the same value. */
	public boolean nsConstValueDefined(Expression value) {
		if (value == null)
			return false;
		String text = value.translate();
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (String.valueOf(e.getKey()).endsWith("::CONSTANT_NS") && e.getValue() instanceof Expression //$NON-NLS-1$
					&& text.equals(((Expression) e.getValue()).translate()))
				return true;
		}
		return false;
	}

	public int getIfCounter() {
		return ifCounter;
	}

	public void setIfCounter(int ifCounter) {
		this.ifCounter = ifCounter;
	}

	public static int getWhileCounter() {
		return whileCounter;
	}

	public static void setWhileCounter(int count) {
		whileCounter = count;
	}

	public static String getAssignmentLHS() {
		return assignmentLHS;
	}

	public static void setAssignmentLHS(String lhs) {
		assignmentLHS = lhs;
	}
}
