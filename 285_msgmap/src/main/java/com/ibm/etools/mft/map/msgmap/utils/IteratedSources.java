/*
 * Keeps a stack of the sources that the enclosing for-each mappings currently iterate, each paired
 * with its ForEachMapping. Callers push on entering a loop and pop on leaving it, so the top of
 * the stack is always the innermost loop. Element declarations are stored resolved, wildcards
 * together with their entity name, and select statements as they are. Every lookup scans from the
 * top down, so the innermost matching loop answers first.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.msl.mapping.api.gdm.ForEachMapping;

import java.util.Stack;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDWildcard;

public class IteratedSources {

	/**
	 * This class tracks a wildcard and its entity name
	 */
	private class WildcardDescriptor {
		private XSDWildcard wc;
		private String name;
		
		private WildcardDescriptor(XSDWildcard wc, String name) {
			super();
			this.wc = wc;
			this.name = name;
		}
	}
	
	/**
	 * Pairs one stack entry's source with the for-each mapping iterating it; the source is a
	 * resolved element declaration, a WildcardDescriptor or a SelectStatement.
	 */
	private class IteratedSource {
		private Object source;
		private ForEachMapping foreach;
		
		private IteratedSource(Object source, ForEachMapping foreach) {
			super();
			this.source = source;
			this.foreach = foreach;
		}
	}

	private Stack<IteratedSource> stack;
	
	/**
	 * Constructor
	 */
	public IteratedSources() {
		super();
		stack = new Stack<IteratedSource>();
	}

	public void addIteratedSource(MappableReferenceExpression expr, ForEachMapping foreach) {
		if (expr != null) {
			// The expression must have a last segment, or this call fails.
			EObject mappable = expr.getLastSegment().getMappable();
			if (mappable instanceof XSDElementDeclaration) {
				// Storing the resolved declaration lets an element reference and its global
				// declaration compare equal by identity in the private isIterated(Object,
				// XSDElementDeclaration).
				stack.push(new IteratedSource(((XSDElementDeclaration)mappable).getResolvedElementDeclaration(), foreach));
			} else if (mappable instanceof XSDWildcard) {
				stack.push(new IteratedSource(new WildcardDescriptor(((XSDWildcard)mappable), expr.getLastSegment().getEntityName()), foreach));
			} else if (mappable instanceof SelectStatement) {
				stack.push(new IteratedSource(mappable, foreach));
			}
		}
	}

	public void removeLastIteratedSource() {
		if (!stack.isEmpty()) {
			stack.pop();
		}
	}

	public boolean isIterated(XSDElementDeclaration ei) {
		if (!isEmpty()) {
			// Walks from the top index down, so a nested loop is checked before the loops
			// enclosing it.
			for (int i = stack.size()-1; i > -1; i--) {
				if (isIterated(stack.get(i).source, ei)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isIterated(XSDWildcard wc, String name) {
		if (!isEmpty()) {
			for (int i = stack.size()-1; i > -1; i--) {
				if (isIterated(stack.get(i).source, wc, name)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isIterated(Statement sqlStatement) {
		if (!isEmpty()) {
			for (int i = stack.size()-1; i > -1; i--) {
				if (isIterated(stack.get(i).source, sqlStatement)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isIterated(MapPathSegment segment) {
		EObject mappable = segment.getMappable();
		if (mappable instanceof XSDElementDeclaration) {
			// The element is resolved here as well, so its comparison with stored entries is by
			// the same object identity.
			return isIterated(((XSDElementDeclaration)mappable).getResolvedElementDeclaration());
		} else if (mappable instanceof XSDWildcard) {
			return isIterated((XSDWildcard)mappable,segment.getEntityName());
		} else if (mappable instanceof Database) {
			// For a database segment, the statement that owns the path sits at the root segment,
			// so the walk follows getPreviousSegment to the first segment and asks whether that
			// statement is iterated.
			MapPathSegment root = segment;
			while (root.getPreviousSegment() != null) {
				root = root.getPreviousSegment();
			}
			mappable = root.getMappable();
			if (mappable instanceof SelectStatement || mappable instanceof StoredProcedureStatement) {
				return isIterated((Statement)mappable);
			}
		}
		return false;
	}

	public ForEachMapping getIteratingForEach(XSDElementDeclaration ei) {
		if (!isEmpty()) {
			for (int i = stack.size()-1; i > -1; i--) {
				IteratedSource is = stack.get(i);
				if (isIterated(is.source, ei)) {
					return is.foreach;
				}
			}
		}
		return null;
	}

	public ForEachMapping getIteratingForEach(XSDWildcard wc, String name) {
		if (!isEmpty()) {
			for (int i = stack.size()-1; i > -1; i--) {
				IteratedSource is = stack.get(i);
				if (isIterated(is.source, wc, name)) {
					return is.foreach;
				}
			}
		}
		return null;
	}
	
	public ForEachMapping getIteratingForEach(Statement sqlStatement) {
		if (!isEmpty()) {
			for (int i = stack.size()-1; i > -1; i--) {
				IteratedSource is = stack.get(i);
				if (isIterated(is.source, sqlStatement)) {
					return is.foreach;
				}
			}
		}
		return null;
	}
	
	public boolean isEmpty() {
		return stack.isEmpty();
	}
	
	/**
	 * Only the innermost loop is compared, unlike isIterated(Statement), which searches the whole
	 * stack.
	 */
	public boolean isLastIterated(Statement sqlStatement) {
		if (!stack.isEmpty()) {
			return isIterated(stack.peek().source, sqlStatement);
		}
		return false;
	}
	
	private boolean isIterated(Object mappable, XSDElementDeclaration ei) {
		if (mappable instanceof XSDElementDeclaration) {
			if (mappable == ei.getResolvedElementDeclaration()) {
				return true;
			}
		}
		return false;
	}

	private boolean isIterated(Object mappable, XSDWildcard wc, String name) {
		// A match needs the very same wildcard object. When both the stored name and the queried
		// name are non-empty, the stored name must end with the queried one: stored "ns:item"
		// matches "item" but not "other". If either name is null or empty, any entry with that
		// wildcard matches.
		if (mappable instanceof WildcardDescriptor && ((WildcardDescriptor)mappable).wc == wc) {
			String mName = ((WildcardDescriptor)mappable).name;
			if (mName != null && mName.length() != 0) {
				if (name != null && name.length() != 0) {
					return mName.endsWith(name); 
				}
			}
			return true;
		}
		return false;
	}

	private boolean isIterated(Object mappable, Statement sqlStatement) {
		// Identity comparison, so only the exact statement object that was pushed matches.
		if (mappable == sqlStatement) {
			return true;
		}
		return false;
	}

}
