/*
 * Abstract base for expression syntax nodes. It adds an optional id to the token range kept by
 * SyntaxNode and serializes that id after the superclass data, preceded by a presence flag.
 * Subclasses supply reflective property getters, which getIdOfLeftValue walks to find the left
 * value that covers a source offset.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

public abstract class Expression extends SyntaxNode {

	public static final String copyright = 
	"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public String getXmiId() {
		return this.xmiid;
	}

	protected String xmiid;
	/**
	 * Constructor
	 */
	public Expression(String xmiId, int start, int stop) {
		super(start, stop);
		this.xmiid = xmiId;
	}
	
	/** An expression without an id. */
	public Expression(int start, int stop) {
		this(null, start, stop);
	}

	public Expression(DataInputStream dis) throws IOException {
		super(dis);
		// This read must mirror save: a boolean flag, then the UTF string only when the flag is
		// true, so that a null id round-trips as null.
		if (dis.readBoolean()) {
			this.xmiid = dis.readUTF();
		}
	}
	
	public void save(DataOutputStream dos) throws IOException {
		super.save(dos);
		if (this.xmiid == null) {
			dos.writeBoolean(false);
		}
		else {
			dos.writeBoolean(true);
			dos.writeUTF(xmiid);
		}
	}
	
	public abstract Method[] getPropertyGetters();

	// Only queries the scopes; no error is reported
	protected void reportSchemaScopeStatementError() {
		Scopes.inModuleScope();
		Scopes.isRoutineScope();
	}
	
	/**
	 * Returns the id of an lvalue expression containing the offset.
	 * @param offset
	 */
	public String getIdOfLeftValue(int offset) {
		// Both bounds are inclusive. For a node spanning 10 to 20, offsets 10 and 20 both match.
		if (getTokenStart() <= offset && getTokenEnd() >= offset) {
			if (this instanceof LeftValue) {
				return ((LeftValue) this).getId().getId();
			}
			// The getters are tried in order. The first child that covers the offset decides the
			// result, even when that child's own search returns null.
			Method[] getters = this.getPropertyGetters();
			if (getters != null) {
				for (int i = 0; i < getters.length; i++) {
					Method getter = getters[i];
					try {
						Object value = getter.invoke(this, (Object[])null);
						if (value instanceof SyntaxNode) {
							SyntaxNode node = (SyntaxNode) value;
							if (node.getTokenStart() <= offset && node.getTokenEnd() >= offset) {
								if (node instanceof LeftValue) {
									return ((LeftValue) node).getId().getId();
								}
								else if (node instanceof Expression) {
									// Recursion descends into nested expressions until a LeftValue
									// covering the offset is found.
									return ((Expression) node).getIdOfLeftValue(offset);
								}
								else if (node instanceof ExpressionList) {
									// For a list, only the first Expression element that covers
									// the offset is searched; elements that are not Expressions
									// are skipped.
									Vector vec = ((ExpressionList) node).getVector();
									for (Iterator it = vec.iterator(); it.hasNext();) {
										Object elem = it.next();
										if (elem instanceof Expression) {
											Expression exp = (Expression) elem;
											if (exp.getTokenStart() <= offset && exp.getTokenEnd() >= offset) {
												return exp.getIdOfLeftValue(offset);
											}
										}
									}
								}
							}
						}
					}catch (Exception ex) {
						// Any failure while invoking a getter ends the whole search with null
						// rather than moving on to the next getter.
						EsqlUtil.logError(ex);
						return null;
					}
				}
			}
		}
		return null;
	}
}
