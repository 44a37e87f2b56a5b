package com.ibm.etools.mft.esql.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Base node of the parse tree that holds the token range and an optional user object.
 */
public class SyntaxNode {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";

	private boolean iAmAbstract;
	private Object userobj;
	protected int tokenStart;
	protected int tokenEnd;

	private int position = -1;

	private boolean _debug_ = false;

	/**
	 * The no-argument form marks the node as abstract, and evaluate then reports any use of it.
	 */
	public SyntaxNode() {
		iAmAbstract = true;
	}
	
	public SyntaxNode(int tokenStart, int tokenEnd) {
		Debug debug = null;
		if (_debug_) {
			debug = Debug.start();
		}

		iAmAbstract = false;
		this.tokenStart = tokenStart;
		this.tokenEnd = tokenEnd;

		if (_debug_) {
			Debug.incSyntaxNodeCounter();
			debug.stop("SyntaxNode construcyor");
		}
	}
	
	/**
	 * Reads the start and end in the same order that save writes them; both formats must stay in
	 * step.
	 */
	public SyntaxNode(DataInputStream istr) throws IOException {
		iAmAbstract = false;
		tokenStart = istr.readInt();
		tokenEnd = istr.readInt();
	}
	
	public void save(DataOutputStream ostr) throws IOException {
		ostr.writeInt(getTokenStart());
		ostr.writeInt(getTokenEnd());
	}
	
	/**
	 * Reports use of an abstract node, runs the argument if it is a
	 * Runnable and returns the receiver.
	 */

	public SyntaxNode evaluate(Object arg) {
		if (iAmAbstract) {
			System.err.println("ABSTRACT SYNTAX NODE REFERENCED");
			Thread.dumpStack();
		}
		if (arg instanceof Runnable)
			((Runnable) arg).run();

		return this;
	}

	public String getIdString() {
		return toString();
	}

	public int getPosition() {
		return position;
	}

	public int getTokenEnd() {
		return tokenEnd;
	}

	public int getTokenStart() {
		return tokenStart;
	}

	public Object getUserObject() {
		return userobj;
	}

	/**
	 * Passes the arguments down to every child node found in a field declared by the runtime class
	 * itself. Inherited fields are not visited, and a field that cannot be read is skipped
	 * silently.
	 */
	public void setArguments(Vector argsVector) {
		Class myClass = getClass();
		Field[] fields = myClass.getDeclaredFields();
		if (fields == null) {
			return ;
		}

		for (int i = 0; i < fields.length; i++) {
			Field aField = fields[i];
			if(aField != null){
				Object obj = null;
				try {
					obj = aField.get(this);
				}
				catch (IllegalAccessException ex) {
				}
				if (obj != null  && obj instanceof SyntaxNode) {
					SyntaxNode node = (SyntaxNode) obj;
				    node.setArguments(argsVector);
			    }
			}
		} 
	}
	
	void setPosition(int newPosition) {
		position = newPosition;
	}

	public void setUserObject(Object obj) {
		userobj = obj;
	}
	
	
	/*
	 * Concatenates the translations of the child nodes held in declared fields.
	 */
	public String translate() {

		Class myClass = getClass();
		Field[] fields = myClass.getDeclaredFields();
		if (fields == null) {
			return "";
		}
		String info = "";
		for (int i = 0; i < fields.length; i++) {
			Field aField = fields[i];
			Object obj = null;
			try {
				obj = aField.get(this);
			}
			catch (IllegalAccessException ex) {
			}
			if (obj != null  && obj instanceof SyntaxNode) {
				SyntaxNode node = (SyntaxNode) obj;
				info +=  node.translate();
			}
		}
		return info;
	} 	

	/**
	 * Adds to the content assist table what this node declares before the offset; by default
	 * the child nodes held in declared fields are asked in turn.
	 */
	public void getContentAssistInfo(int offset, ContentAssistSymbolTable table) {
		Field[] fields = getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				Object obj = fields[i].get(this);
				if (obj instanceof SyntaxNode)
					((SyntaxNode) obj).getContentAssistInfo(offset, table);
			} catch (Exception ex) {
			}
		}
	}

      public void populateSymTable() {
      }

	public void setTokenStart(int tokenStart) {
		this.tokenStart = tokenStart;
	}

	public void setTokenEnd(int tokenEnd) {
		this.tokenEnd = tokenEnd;
	}

	/**
	 * Merges the references of all child nodes into a set, so duplicates collapse. A leaf node
	 * returns an empty set.
	 */
	public Collection findInLineSchemaRefs() {
	    Collection inLineSchemaRefs = new HashSet();
	    
		Class myClass = getClass();
		Field[] fields = myClass.getDeclaredFields();
		if (fields == null) {
			return inLineSchemaRefs;
		}

		for (int i = 0; i < fields.length; i++) {
			Field aField = fields[i];
			Object obj = null;
			try {
				obj = aField.get(this);
			}
			catch (IllegalAccessException ex) {
			}
			if (obj != null  && obj instanceof SyntaxNode) {
				SyntaxNode node = (SyntaxNode) obj;
				Collection nodeSchemaRefs = node.findInLineSchemaRefs();
				inLineSchemaRefs.addAll(nodeSchemaRefs);
			}
		}
		 
		return inLineSchemaRefs;

	}
	
	
	/**
	 * Maps each reference to a path by turning dots into slashes, for example a.b.C becomes a/b/C.
	 */
	public Collection findInLineSchemaRefPaths() {
	    Collection inLineSchemaRefPaths = new HashSet();
	    
	    Collection inLineSchemaRefs = findInLineSchemaRefs();
		Iterator it = inLineSchemaRefs.iterator();
		while (it.hasNext()){
			String schemaRef = (String)it.next();
			schemaRef = schemaRef.replace('.','/');
			inLineSchemaRefPaths.add(schemaRef);
		}
		return inLineSchemaRefPaths;
	}
	
	

}
