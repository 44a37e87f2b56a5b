/*
 * Keeps one process-wide stack of symbol tables that the ESQL parser pushes and pops as it enters
 * and leaves file, module, routine and block scopes, and answers lookups against it. Every lookup
 * walks the stack from the top (innermost) down, so an inner scope shadows an outer one. Alongside
 * the stack it holds other shared parse state: the build-error list, the output indent level, the
 * lookup switch with its left-value depth, and the validation file, code and resource processor.
 * All of it is static, so one parse must reset it (clearScopeStack, clearBuildErrors, clearIndent)
 * before the next begins.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

public class Scopes {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected static String INTEGER_L = "INTEGER"; //$NON-NLS-1$
	protected static String INTEGER_S = "INT"; //$NON-NLS-1$
	protected static String CHARACTER_L = "CHARACTER"; //$NON-NLS-1$
	protected static String CHARACTER_S = "CHAR"; //$NON-NLS-1$
	
	public static String FUNCTION = "function"; //$NON-NLS-1$
	public static String PROCEDURE = "procedure"; //$NON-NLS-1$

	/**
	 * Shared by every caller; index size()-1 is the innermost scope and index 0 the outermost.
	 */
	private static Stack/*<SymbolTable>*/ scopeStack = new Stack();
	/**
	 * Null until clearBuildErrors or setBuildErrors runs, so addBuildError needs one of them to
	 * have been called first.
	 */
	private static Vector/*<ParseProblem>*/ buildErrors;

	private static int indent = 0;	
	private static boolean lookupON = true;
	/**
	 * Counts nested left-value contexts; while it is above zero, isLookupON reports false even
	 * when lookupON is true.
	 */
	private static int leftValueDepth = 0;

	protected static IFile validationFile = null;
	protected static String fValidationCode = null;
	
	protected static EsqlResourceProcessor resourceProcessor = null;

	/** Constructor */	
	public Scopes() {
		// Replaces the shared static stack, so building any instance discards every scope pushed
		// so far.
		scopeStack = new Stack();
	}

	/** Add a new node to the symbol table that is currently on 
	 *  the top of the stack */	
	public static final void add(SyntaxNode newSyntaxNode) {
		// Needs a non-empty stack: peekScope returns null on an empty one and put would then fail.
		peekScope().put(newSyntaxNode);
	}
	
	/** Add an ESQL parse problem to the collection of build errors */
	public static final void addBuildError(ParseProblem problem) {
		buildErrors.add(problem);
	}

	public static final void clearBuildErrors() {
		buildErrors = new Vector();
	}
	
	public static final void clearIndent() {
		indent = 0;
	}
	
	public static final void clearScopeStack() {
		scopeStack.clear();
	}

	/**
	 * The while counter is held statically on SymbolTable, not per scope; the top-of-stack check
	 * only requires that some scope exists.
	 */
	public static void clearWhileCounter() {
		SymbolTable top = peekScope();
		if (top != null) {
			int count = 0;
			SymbolTable.setWhileCounter( count );
		}
	}
	
	/**
	 * Lowers the innermost scope's if counter without going below zero. For example, a count of 2
	 * stores and returns 1, a count of 0 stores 0 and returns -1, and an empty stack returns 0.
	 */
	public static int decIfCounter() {
		int value = 0;
		
		SymbolTable top = peekScope();
		if (top != null) {
			value = top.getIfCounter();
			if (value <= 0) {
				value = -1;
				top.setIfCounter(0);
			} else {
				value -= 1;
				top.setIfCounter(value);
			}
		}
		return value;
	}

	public static final void decrIndent() {
		indent--;
		if (indent < 0)
			indent = 0;
	}
	
	/**
	 * Same floor rule as decIfCounter, applied to the static while counter: 1 becomes 0, while 0
	 * stays 0 and returns -1.
	 */
	public static int decWhileCounter() {
		int count = 0;
		
		SymbolTable top = peekScope();
		if (top != null) {
			count = SymbolTable.getWhileCounter();
			if (count <= 0) {
				count = -1;
				SymbolTable.setWhileCounter(0);
			} else {
				count -= 1;
				SymbolTable.setWhileCounter( count );
			}
		}
		return count;
	}
	
	public static String getAssignmentLHS() {
		String lhs = null;

		// Only block scopes are consulted, but the value read comes from the static SymbolTable
		// accessor, so each block gives the same answer.
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof BlockSymbolTable) {
				BlockSymbolTable t = (BlockSymbolTable) n;
				lhs = SymbolTable.getAssignmentLHS();
				if (lhs != null) {
					return lhs;
				}
			}
		}
		return lhs;
	}
	
	/** Return the available collection of build errors */
	public static final Vector getBuildErrors() {
		return buildErrors;
	}
	
	/**
	 * Maps the short forms to their full names regardless of case and upper-cases anything else:
	 * "int" gives INTEGER, "Char" gives CHARACTER, "decimal" gives DECIMAL. A null type throws.
	 */
	public static String getFullTypeName(String type) {
		String _type = type;
		
		if (type.compareToIgnoreCase(INTEGER_S) == 0) {
			return INTEGER_L;
		} else if (type.compareToIgnoreCase(CHARACTER_S) == 0) {
			return CHARACTER_L;
		}
		return _type.toUpperCase();
	}

	public static int getIfCounter() {
		int value = 0;
		
		SymbolTable top = peekScope();
		if (top != null) {
			value = top.getIfCounter();
		}
		return value;
	}
	
	/**
	 * Builds one tab per indent level, so indent 3 yields three tabs and indent 0 an empty string.
	 */
	public static String getIndentString() {
		String indentString = ""; //$NON-NLS-1$
		for (int i = 0; i < indent; i++) {
			indentString += "\t"; //$NON-NLS-1$
		}
		return indentString;
	}
	
	/**
	 * Returns the name of the innermost scope that has one, or null if no scope on the stack is
	 * named.
	 */
	public static String getName() {
		String value = null;
		
		for (int x = Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			String name = n.getName();
			if (name != null) {
				value = name;
				break;
			}
		}
		return value;
	}

	/** Return the first node that matches the passed identifier, searching
	  * from the innermost scope outwards */
	public static SyntaxNode getNodeByIdentifier(String id) {
		// Each scope is probed in a fixed order: the bare id, then the ::CONSTANT, ::CONSTANT_NAME
		// and ::CONSTANT_NS keys. The first hit, searching from the innermost scope outward, wins.
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n.containsKey(id) == true) {
				SyntaxNode node = (SyntaxNode) n.get(id);
				// A hit in a file-level table marks the resource as using file-scope declarations,
				// so a resource processor must have been set before any lookup.
				if (n instanceof FileSymbolTable)
					getResourceProcessor().setUses5dotOFeatures(true);
				return node;
			} else if (n.containsKey(id + "::CONSTANT") == true) { //$NON-NLS-1$
				SyntaxNode node = (SyntaxNode) n.get(id + "::CONSTANT"); //$NON-NLS-1$
				if (n instanceof FileSymbolTable)
					getResourceProcessor().setUses5dotOFeatures(true);
				return node;
			} else if (n.containsKey(id + "::CONSTANT_NAME") == true) { //$NON-NLS-1$
				SyntaxNode node = (SyntaxNode) n.get(id + "::CONSTANT_NAME"); //$NON-NLS-1$
				if (n instanceof FileSymbolTable)
					getResourceProcessor().setUses5dotOFeatures(true);
				return node;
			} else if (n.containsKey(id + "::CONSTANT_NS") == true) { //$NON-NLS-1$
				SyntaxNode node = (SyntaxNode) n.get(id + "::CONSTANT_NS"); //$NON-NLS-1$
				if (n instanceof FileSymbolTable)
					getResourceProcessor().setUses5dotOFeatures(true);
				return node;
			}
		}
		// Reached only when no scope matched; this retries with quote delimiters stripped and
		// returns null for an undelimited id.
		return getNodeForDelimitedIdentifier(id);
	}

	/** Determine if the passed identifier is a defined constant
	  * for the current scope */
	public static boolean isIdentifierConstant(String id) {
		boolean value = false;
		
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			// A plain (non-constant) entry in an inner scope shadows any constant of the same name
			// further out, so the search stops with false.
			if (n.containsKeyCS(id) == true) {
				return value;
			} else if (n.containsKeyCS(id + "::CONSTANT") == true) { //$NON-NLS-1$
				return true;
			} else if (n.containsKeyCS(id + "::CONSTANT_NAME") == true) { //$NON-NLS-1$
				return true;
			} else if (n.containsKeyCS(id + "::CONSTANT_NS") == true) { //$NON-NLS-1$
				return true;
			}
		}
		return value;
	}

	/**
	 * Looks only at the top scope and uses case-sensitive keys; the stack must not be empty,
	 * because elementAt(-1) throws.
	 */
	public static SyntaxNode getNodeByIdentifierInCurrentScope(String id) {
		int x = Scopes.scopeStack.size() - 1;
				
		SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
		if (n.containsKeyCS(id) == true) {
			return (SyntaxNode) n.getCS(id);
		} else if (n.containsKeyCS(id + "::CONSTANT") == true) { //$NON-NLS-1$
			return (SyntaxNode) n.getCS(id + "::CONSTANT"); //$NON-NLS-1$
		} else if (n.containsKeyCS(id + "::CONSTANT_NAME") == true) { //$NON-NLS-1$
			return (SyntaxNode) n.getCS(id + "::CONSTANT_NAME"); //$NON-NLS-1$
		} else if (n.containsKeyCS(id + "::CONSTANT_NS") == true) { //$NON-NLS-1$
			return (SyntaxNode) n.getCS(id + "::CONSTANT_NS"); //$NON-NLS-1$
		}
		
		return getNodeForDelimitedIdentifier(id);
	}

	public static boolean isNamespaceConstantDefined(String id) {
		boolean value = false;
		
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n.containsKeyCS(id + "::CONSTANT_NS") == true) { //$NON-NLS-1$
				value = true;
				break;
			}
		}
		return value;
	}

	public static SyntaxNode getNodeForDelimitedIdentifier(String id) {
		// Undelimited ids end here with null, which also stops the recursion at the end of the
		// method.
		if (EsqlUtil.isDelimitedIdentifier(id) == false) return null;
		
		String _id = EsqlUtil.removeDelimiters(id);
		
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n.containsKeyCS(_id) == true) {
				return (SyntaxNode) n.getCS(_id);
			} else if (n.containsKeyCS(_id + "::CONSTANT") == true) { //$NON-NLS-1$
				return (SyntaxNode) n.getCS(_id + "::CONSTANT"); //$NON-NLS-1$
			} else if (n.containsKeyCS(_id + "::CONSTANT_NAME") == true) { //$NON-NLS-1$
				return (SyntaxNode) n.getCS(_id + "::CONSTANT_NAME"); //$NON-NLS-1$
			} else if (n.containsKeyCS(_id + "::CONSTANT_NS") == true) { //$NON-NLS-1$
				return (SyntaxNode) n.getCS(_id + "::CONSTANT_NS"); //$NON-NLS-1$
			}
		}
		
		// Strips one more layer of delimiters and searches again; when the stripped id is no
		// longer delimited, the call returns null.
		return getNodeForDelimitedIdentifier(_id);
	}

	public static SyntaxNode getNodeForDelimitedIdentifierInCurrentScope(String id) {
		if (EsqlUtil.isDelimitedIdentifier(id) == false) return null;
		
		String _id = EsqlUtil.removeDelimiters(id);

		int x = Scopes.scopeStack.size() - 1;
		SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
		if (n.containsKeyCS(_id) == true) {
			return (SyntaxNode) n.getCS(_id);
		} else if (n.containsKeyCS(_id + "::CONSTANT") == true) { //$NON-NLS-1$
			return (SyntaxNode) n.getCS(_id + "::CONSTANT"); //$NON-NLS-1$
		} else if (n.containsKeyCS(_id + "::CONSTANT_NAME") == true) { //$NON-NLS-1$
			return (SyntaxNode) n.getCS(_id + "::CONSTANT_NAME"); //$NON-NLS-1$
		} else if (n.containsKeyCS(_id + "::CONSTANT_NS") == true) { //$NON-NLS-1$
			return (SyntaxNode) n.getCS(_id + "::CONSTANT_NS"); //$NON-NLS-1$
		}
		
		// Same one-layer-at-a-time stripping as getNodeForDelimitedIdentifier, restricted to the
		// top scope.
		return getNodeForDelimitedIdentifierInCurrentScope(_id);
	}
	/** Determine if a label with the passed name exists in any enclosing scope */
	public static boolean labelExists(String path) {
		
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			// Labels are stored under a ::LABEL suffix, either bare or wrapped in double quotes. A
			// key counts only if its value is a LabelID, so a different node under the same key is
			// ignored.
			String key = path + "::LABEL"; //$NON-NLS-1$
			if (n.containsKey(key)) {
				if (n.get(key) instanceof LabelID) {
					return true;
				}
			}
			key = "\"" + path + "\"::LABEL"; //$NON-NLS-1$ //$NON-NLS-2$
			if (n.containsKey(key)) {
				if (n.get(key) instanceof LabelID) {
					return true;
				}
			}
		}
		
		// After a miss, a delimited path is unwrapped and checked again, so a quoted label matches
		// an unquoted definition.
		if (EsqlUtil.isDelimitedIdentifier(path) == false) return false;
		
		String _path = EsqlUtil.removeDelimiters(path);
		return labelExists(_path);
	}

	public static SyntaxNode getScopedNode(SyntaxNode node) {
		return getNodeByIdentifier(node.getIdString());
	}

	public static int getWhileCounter() {
		int count = 0;
		
		SymbolTable top = peekScope();
		if (top != null) {
			count = SymbolTable.getWhileCounter();
		}
		return count;
	}

	public static void incIfCounter() {
		int value = 0;
		
		SymbolTable top = peekScope();
		if (top != null) {
			value = top.getIfCounter();
			top.setIfCounter(value + 1);
		}
	}

	public static final void incrIndent() {
		indent++;
	}
	
	public static void incWhileCounter() {
		int count = 0;
		SymbolTable top = peekScope();
		if (top != null) {
			count = SymbolTable.getWhileCounter();
			count += 1;
			SymbolTable.setWhileCounter( count );
		}
	}

	/**
	 * Scans only block scopes from the innermost outward. Blocks with no name throw on equals, and
	 * the catch skips them.
	 */
	public static boolean invoked(String label) {
		
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof BlockSymbolTable) {
				String curlabel = n.getName();
				try {
					if (curlabel.equals(label)) {
						return true;
					}
				} catch (NullPointerException npe) { }
			}
		}
		return false;
	}
	
	/**
	 * The innermost block marked function answers true and one marked procedure answers false.
	 * Otherwise the first routine table reached decides, and false is returned if neither is
	 * found.
	 */
	public static boolean isReturnRoutineScope() {
		boolean value = false;
		
		for (int x = Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof BlockSymbolTable) {
				String routine = ((BlockSymbolTable) n).getFunction();
				if (routine.equals(FUNCTION)) {
					return true;
				} else if (routine.equals(PROCEDURE)) {
					return false;
				}
			}
			if (n instanceof RoutineSymbolTable) {
				value = ((RoutineSymbolTable) n).isReturnRoutine();
				break;
			}
		}
		return value;
	}
	
	/**
	 * Like isReturnRoutineScope, but a procedure block also counts, and any routine table reached
	 * gives true.
	 */
	public static boolean isRoutineScope() {
		boolean value = false;
		
		for (int x = Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof BlockSymbolTable) {
				String routine = ((BlockSymbolTable) n).getFunction();
				if (routine.equals(FUNCTION)) {
					return true;
				} else if (routine.equals(PROCEDURE)) {
					return true;
				}
			}
			if (n instanceof RoutineSymbolTable) {
				value = true;
				break;
			}
		}
		return value;
	}
	
	/** Determine if the iterator is in a scope that is associated with a Module node */
	public static boolean inModuleScope() {
		boolean value = false;

		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof ModuleSymbolTable) {
				value = true;
				break;
			}
		}
		return value;
	}
	
	/** Determine if the iterator is within a procedure or function */
	public static boolean inRoutineScope() {
		boolean value = false;
		
		for (int x = Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof RoutineSymbolTable) {
				value = true;
				break;
			}
		}
		return value;
	}
	
	/**
	 * Stand-alone check that peekScope and popScope hand back the same table that was pushed; it
	 * prints the stack before and after the pop.
	 */
	public static void main(String[] args) {
		FileSymbolTable _test = new FileSymbolTable();
		Scopes.pushScope(_test);

		boolean value = false;
		SymbolTable test = Scopes.peekScope();
		if (_test == test) value = true;
		System.out.println("(" + value + ") <1>: " + _test.getClass().getName() + ", <2>: " + test.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		System.out.println("(3) Scope: " + Scopes.scopeStack); //$NON-NLS-1$
		
		SymbolTable t = Scopes.popScope();
		if (_test == t) value = true;
		else value = false;
		System.out.println("(" + value + ") <1>: " + _test.getClass().getName() + ", <2>: " + t.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		System.out.println("(4) Scope: " + Scopes.scopeStack); //$NON-NLS-1$
	}
	
	public static BlockSymbolTable peekBlockScope() {
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof BlockSymbolTable) {
				return (BlockSymbolTable) n;
			}
		}
		return null;
	}
	
	public static ModuleSymbolTable peekModuleScope() {
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof ModuleSymbolTable) {
				return (ModuleSymbolTable) n;
			}
		}
		return null;
	}
	
	public static FileSymbolTable peekFileScope() {
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof FileSymbolTable) {
				return (FileSymbolTable) n;
			}
		}
		return null;
	}

	public static BlockSymbolTable peekOuterBlockScope() {
		// Starts one below the top, so the top scope is never returned even if it is a block; a
		// stack of zero or one entries returns null.
		for (int x=Scopes.scopeStack.size() - 2; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof BlockSymbolTable) {
				return (BlockSymbolTable) n;
			}
		}
		return null;
	}
	
	public static RoutineSymbolTable peekRoutineScope() {
		for (int x=Scopes.scopeStack.size() - 1; x >= 0; x--) {
			SymbolTable n = (SymbolTable) Scopes.scopeStack.elementAt(x);
			if (n instanceof RoutineSymbolTable) {
				return (RoutineSymbolTable) n;
			}
		}
		return null;
	}
	
	/** Return the symbol table that is currently on the top of the 
	 *  stack */
	public static SymbolTable peekScope() {
		// Maps an empty stack to null instead of an exception, so the counter helpers can test for
		// null.
		try {
			return (SymbolTable) scopeStack.peek();
		} catch (EmptyStackException empty) {
			return null;
		}
	}
	
	/** Remove and return the symbol table that is currently on the 
	 *  top of the stack */
	public static SymbolTable popScope() {
		try {
			return (SymbolTable) scopeStack.pop();
		} catch (EmptyStackException e) {
			return null;
		}
	}

	/** Push a symbol table onto the top of the stack */
	public static void pushScope(SymbolTable table) {
		scopeStack.push(table);
	}
	
	public static void setIfCounter(int count) {
		SymbolTable top = peekScope();
		if (top != null) {
			top.setIfCounter(count);
		}
	}

	public static void setWhileCounter(int count) {
		SymbolTable top = peekScope();
		if (top != null) {
			SymbolTable.setWhileCounter( count );
		}
	}

	public static boolean isLookupON() {
		// Lookup is on only when the switch is set and no left-value context is open; for example,
		// lookupON true with leftValueDepth 1 returns false.
		if (!lookupON) return lookupON;
		if (leftValueDepth > 0) return false;
		return lookupON;
	}

	public static void setLookupON(boolean lookupON) {
		Scopes.lookupON = lookupON;
	}

	public static void incLeftValueDepth() {
		leftValueDepth++;
	}

	public static void decLeftValueDepth() {
		// Clamped at zero so that an extra dec never makes later inc calls leave lookup off.
		leftValueDepth--;
		if (leftValueDepth < 0) leftValueDepth = 0;
	}

	/**
	 * Returns the live shared stack, not a copy, so callers that change it change every scope
	 * lookup.
	 */
	public static Stack getScopeStack() {
		return scopeStack;
	}
	
	public static IFile getValidationFile() {
		return validationFile;
	}

	public static void setValidationFile(IFile iFile) {
		validationFile = iFile;
	}

	public static void setBuildErrors(Vector _buildErrors) {
		buildErrors = _buildErrors;
	}

	/**
	 * @return Returns the resourceProcessor.
	 */
	public static EsqlResourceProcessor getResourceProcessor() {
		return resourceProcessor;
	}

	/**
	 * @param resourceProcessor The resourceProcessor to set.
	 */
	public static void setResourceProcessor(EsqlResourceProcessor resourceProcessor) {
		Scopes.resourceProcessor = resourceProcessor;
	}

	public static String getValidationCode() {
		return fValidationCode;
	}

	public static void setValidationCode(String validationCode) {
		fValidationCode = validationCode;
	}
}
