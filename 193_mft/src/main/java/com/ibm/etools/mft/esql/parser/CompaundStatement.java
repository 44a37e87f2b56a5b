/*
 * Represents a statement block, optionally written as BEGIN ... END with a label, around a
 * StatementList body. A new block scope opens only when both the BEGIN and END keywords were
 * parsed; this holds for translation through the global Scopes and for content assist through the
 * symbol table passed in. The label is registered in that scope. translate renders the body one
 * indent level deeper and, for a full block, wraps it in BEGIN and END lines carrying the label.
 * The remaining helpers delegate to the body, and getPropertyGetters caches four reflective
 * getters.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

public class CompaundStatement extends Expression
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected StatementList body;
	protected KeyWord beginKW;
	protected KeyWord endKW;
	protected LabelID label;

	private static Method[] properties = null;

	public CompaundStatement(
		String xmiid,
		SyntaxNode label_var,
		SyntaxNode begnexpr,
		StatementList statements,
		SyntaxNode endexpr,
		SyntaxNode sqlend,
		int tks,
		int tke)
	{
		super(xmiid, tks, tke);
		// A null node or one that is not a KeyWord leaves the keyword null. With either keyword
		// missing, the statement later acts as a bare list with no scope of its own.
		if (begnexpr instanceof KeyWord)
			beginKW = (KeyWord) begnexpr;
		body = statements;
		if (endexpr instanceof KeyWord)
			endKW = (KeyWord) endexpr;
		if (label_var instanceof Identifier)
		{
			// The label is kept only when the label node is an Identifier; otherwise label stays
			// null and hasLabel reports false.
			label = LabelID.getLabel(xmiid, (Identifier)label_var) ;
		}
	}

	public StatementList getStatements()
	{
		return body;
	}

	public boolean hasReturnExpr()
	{
		boolean result = false;
		if (body != null)
			result = body.hasReturnExpr();
		return result;
	}

	public void setArguments(Vector args)
	{
		// Delegates without a null check, so body must be set before this is called.
		body.setArguments(args);
	}
	public String translate()
	{
		String result = "";
		// The push here and the pop below test the same condition, so they match within one call.
		if (this.beginKW != null && this.endKW != null) // Push a scope
			Scopes.pushScope(new BlockSymbolTable());

		String labelstr = "";
		if (this.label != null)
		{
			labelstr = this.label.getIdString() + ": ";
			// The label is added after the push, so for a full block it goes into the block's own
			// scope.
			Scopes.add(this.label);
		}

		if (body != null)
		{
			Scopes.incrIndent();
			result = this.body.translate();
			Scopes.decrIndent();
			if (beginKW != null && endKW != null)
			{
				String indStr = Scopes.getIndentString();
				// Example: label L1 gives "L1: BEGIN\n...END L1  ;" because replace turns the
				// colon into a space. With no label the text is "BEGIN\n...END ;".
				result =
					indStr
						+ labelstr
						+ "BEGIN\n"
						+ result
						+ indStr
						+ "END "
						+ labelstr.replace(':',' ')
						+ ";";
			}
		}

		if (this.beginKW != null && this.endKW != null) // Pop a scope
			Scopes.popScope();

		return result;
	}

	public Vector getVector()
	{
		return body.getVector();
	}
	public void getContentAssistInfo(int ofs, ContentAssistSymbolTable caSymTab)
	{        
		if (beginKW != null && endKW != null)// push a scope
		{
			// The label goes into the content-assist scope only when it ends before the cursor
			// offset ofs. With a null caSymTab nothing is pushed.
			BlockSymbolTable comp = new CaBlockSymbolTable();
			if (caSymTab != null )caSymTab.pushScope(comp);
			if(label != null && label.getTokenEnd() < ofs)
				comp.put(label);
		}

		if (body != null)
		{
			body.getContentAssistInfo(ofs, caSymTab);
		}

		// The scope is popped only when the block ends before ofs. If the cursor is inside the
		// block, its scope is still pushed on caSymTab when this returns.
		if (beginKW != null && endKW != null&& this.tokenEnd< ofs &&  caSymTab!= null )// pop a scope
			caSymTab.popScope();
	}

	/**
	 * Whether this statement has a label
	 * @return true if a label is present
	 */
	public boolean hasLabel()
	{
		return label != null;
	}
	
	public KeyWord getBeginKeyword()
	{
		return beginKW;
	}

	public KeyWord getEndKeyword()
	{
		return endKW;		
	}

	public LabelID getLabelID(){
		return label;
	}
	
	public Method[] getPropertyGetters()
	{
		if (properties == null)
		{
			try
			{
				// Index order: statements, BEGIN keyword, END keyword, label.
				properties = new Method[4];
				properties[0] =
					classForName("com.ibm.etools.mft.esql.parser.CompaundStatement").getMethod("getStatements", null);
				properties[1] =
					classForName("com.ibm.etools.mft.esql.parser.CompaundStatement").getMethod("getBeginKeyword", null);
				properties[2] =
					classForName("com.ibm.etools.mft.esql.parser.CompaundStatement").getMethod("getEndKeyword", null);
				properties[3] =
					classForName("com.ibm.etools.mft.esql.parser.CompaundStatement").getMethod("getLabelID", null);
			}
			catch (Exception e)
			{
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}
	
	public ConstantDefinition getConstantDefinition()
	{
		if(body == null)
		{
			return null;
		}
		// Returns the first ConstantDefinition among the body's direct elements, or null if there
		// is none. Elements nested deeper are not examined.
		Vector v = body.getVector();
		Iterator itr = v.iterator();
		while(itr.hasNext()){
			Object o = itr.next();
			if(o instanceof ConstantDefinition){
				return (ConstantDefinition)o;
			}
		}
		return null;
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
