/*
 * Parser node for a constant declaration. It holds optional name and namespace keywords, a list of
 * declared ids, a type keyword and a value expression. translate renders a DECLARE statement and
 * checks every id against the current scope, against the other ids in the same declaration, and
 * against same-named constants elsewhere in the schema. Only after those checks does it register
 * itself with Scopes. save and load write and read each part behind a leading presence flag, in
 * the same fixed order.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import org.eclipse.core.resources.IMarker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class ConstantDefinition extends Expression
{
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
    protected KeyWord nameKW;
    protected KeyWord namespaceKW;
    protected ColumnNameList idList;
    protected KeyWord type;
    protected Expression expression;
    
  
    
	/**
	 * Each syntax node is kept only if it has the expected node type; anything else leaves that
	 * field null.
	 */
	public ConstantDefinition(
        String name, 
        SyntaxNode nameNode,
        SyntaxNode namespaceNode,
        SyntaxNode idListNode,
        SyntaxNode typeNode,
		SyntaxNode expressionNode,
		int tokenStart, 
		int tokenEnd) 
	{
		super(name, tokenStart, tokenEnd);
        
        
        nameKW = null;
        if (nameNode instanceof KeyWord)
        	nameKW = (KeyWord)nameNode;
        
        namespaceKW = null;
        if (namespaceNode instanceof KeyWord)
        	namespaceKW = (KeyWord)namespaceNode;
        
        idList = null;
        if( idListNode instanceof ColumnNameList)
        	idList = (ColumnNameList)idListNode;
        
        type = null;
        if (typeNode instanceof KeyWord)
        	type = (KeyWord)typeNode;
        
        expression = null;
        if (expressionNode instanceof Expression)
        	expression = (Expression)expressionNode;
    }

    /**
     * Reads the base fields through super, then this class's fields, matching the order that save
     * writes them.
     */
    public ConstantDefinition(DataInputStream in) throws IOException {
        super(in);
        load(in);
    }

	public String translate() {
		// Every translation sets the resource processor's setUses5dotOFeatures flag to true.
		Scopes.getResourceProcessor().setUses5dotOFeatures(true);

		String statement = "DECLARE ";
		
		// Lookup is off while the declared ids are rendered, on for the modifier or type, off
		// again for the value, and left on at the end.
		Scopes.setLookupON(false);
		
		if (idList != null)
			statement += idList.translate() + " "; //$NON-NLS-1$
	

		Scopes.setLookupON(true);
		// The namespace keyword takes precedence over the name keyword, and the type is used only
		// when neither is set. With only the type INTEGER, id x and value 5, the text is "DECLARE
		// x  CONSTANT INTEGER 5;\n", with a double space before CONSTANT.
		if (namespaceKW != null)
			statement += namespaceKW.translate() + " "; //$NON-NLS-1$
		else if (nameKW != null)
			statement += nameKW.translate() + " ";            //$NON-NLS-1$
		else if (type != null)
			statement += " CONSTANT " + type.translate() + " "; //$NON-NLS-1$ //$NON-NLS-2$

		Scopes.setLookupON(false);		
		if (expression != null)
        	statement += expression.translate();

		Scopes.setLookupON(true);

		statement += ";\n"; //$NON-NLS-1$
		
		FileSymbolTable file = Scopes.peekFileScope();
		if (idList != null)
		{
			Collection col=null;
			col = idList.getVector();
			Identifier nextId;
			// Holds the ids already seen in this declaration, so repeats inside one DECLARE can be
			// caught.
			Collection previousIds = new HashSet();

			if (col != null)
			{

				for (Iterator i=col.iterator(); i.hasNext();)
				{
					nextId = (Identifier)i.next();	
					String nextIdString=nextId.getId();
					
					// Scopes.add(this) runs only at the end, so this check finds earlier
					// declarations and not this one.
					if (Scopes.getNodeByIdentifierInCurrentScope(nextIdString)!=null)
					{
						Scopes.addBuildError(new ParseProblem(xmiid, nextId, 80, new String[] {nextIdString}, IMarker.SEVERITY_ERROR));

					}
		
					//Now check against previous ids - careful of case sensitivity
		
					for (Iterator j=previousIds.iterator(); j.hasNext();)
					{
						String alreadyDeclaredId = (String)j.next();
		
						if (alreadyDeclaredId.equalsIgnoreCase(nextIdString))
						{
							Scopes.addBuildError(new ParseProblem(xmiid, nextId, 80, new String[] {nextIdString}, IMarker.SEVERITY_ERROR));
						}
					}
					
					previousIds.add(nextIdString);
				}

			}
		}

		// Falls back to an empty schema name when there is no file scope.
		String schemaName = "";
		if (file != null)
			schemaName = file.getSchemaName();

		// Runs before Scopes.add(this) so that its current-scope check does not find this
		// declaration itself.
		validateConstant(schemaName);

		Scopes.add(this);
		return statement;
	}
	
	/**
	 * Builds the same text as translate, but without the feature flag, the error checks or
	 * registration; it still toggles lookup.
	 */
	public String toString()
	{
		String statement = "DECLARE ";
		
		Scopes.setLookupON(false);
		
		if (idList != null)
			statement += (idList.translate() + " ");  //$NON-NLS-1$
		
		Scopes.setLookupON(true);
		if (namespaceKW != null)
			statement += (namespaceKW.translate() + " "); //$NON-NLS-1$
		else if (nameKW != null)
			statement += (nameKW.translate() + " ");            //$NON-NLS-1$
		else if (type != null)
			statement += (" CONSTANT " + type.translate() + " "); //$NON-NLS-1$//$NON-NLS-2$

		Scopes.setLookupON(false);		
		if (expression != null)
			statement += expression.translate();

		Scopes.setLookupON(true);

		statement += ";\n"; //$NON-NLS-1$

		return statement;
	}
	    
	/**
	 * This method checks the constant just found in the file, against all other constants
	 * of the same name in the file's schema. If the constants are the same they can be added. If they're not
	 * the same then we have to add problem markers against this constant in the file and mark it as a
	 * duplicate declare.
	 * 
	 * @param packageName the schema whose constants are compared
	 */
	private void validateConstant(String packageName)
	{		
		// The registry result leaves out the current validation file, so same-file clashes are
		// handled by the scope check below instead.
		Collection constantDeclarations = EsqlPlugin.getInstance().getSubroutineRegistry().
			getConstantsInSchemaExcludingResource(packageName, Scopes.getValidationFile());
		
			
		Iterator it;
		ConstantDefinition nextConst;
		
		// Iterate through and find all the constants with this name.
		Vector fileIds = idList.getVector();
		
		// The value is translated once, outside the loops, and compared as text with each match.
		String translatedExpr = expression.translate();

		for (int fileIdindex=0; fileIdindex<fileIds.size(); fileIdindex++)
		{
			Identifier firstFileCst = (Identifier)fileIds.get(fileIdindex);
			String fileCst = firstFileCst.getIdString();
			// Each identifier is compared against all constants of the schema.
			it = constantDeclarations.iterator();
			while(it.hasNext())
			{
				nextConst=(ConstantDefinition)it.next();
				Vector constIdList = nextConst.getIdentifierList().getVector();
				
				for (int constIdindex=0; constIdindex<constIdList.size(); constIdindex++)
				{
					Identifier nextFileCstid = (Identifier)constIdList.get(constIdindex);
					// This match is exact and case-sensitive, unlike the case-insensitive check in
					// translate.
					if( fileCst.equals(nextFileCstid.getIdString()))
					{
						String nextTranslateExpr = nextConst.getExpression().translate();
						boolean valueIsDifferent = false;
									
						{
							if (!translatedExpr.equals(nextTranslateExpr))
							{
								valueIsDifferent = true;
							}
							
							// The XOR is true when exactly one of the two declarations uses the
							// name keyword, so both must agree on it.
							if (nextConst.isNameConstant() ^ isNameConstant())
							{
								valueIsDifferent = true;
							}
							
							if (nextConst.isNamespaceConstant() ^ isNamespaceConstant())
							{
								valueIsDifferent = true;
							}
					
							// getTypeString normalises INT to INTEGER and CHAR to CHARACTER, so
							// "INT" and "INTEGER" count as the same type.
							if (!nextConst.getTypeString().equals(getTypeString()))
							{
								valueIsDifferent = true;
							}
		
							if (valueIsDifferent)
							{
								// This is a same-named constant that has a different value, so add the problem marker here.
								Scopes.addBuildError(new ParseProblem(xmiid, firstFileCst, 80, new String[] {fileCst}, IMarker.SEVERITY_ERROR));
								// The break leaves only the loop over that constant's ids, so a
								// further matching constant can add another error for the same id.
								break;
							}
							
						}
										
					}
									
				}	
		
			}	
		}	
		// Now check for duplicate declarations of constant in the same file.	
		it = fileIds.iterator();
		// At most one error comes from this pass, for the first id found already declared in the
		// current scope.
		boolean isDuplicate = false;
		String duplicateConstName = "";
		Identifier firstConstNode = null;
		while (it.hasNext())
		{
			firstConstNode = (Identifier)it.next();
			duplicateConstName = firstConstNode.getIdString();

			if (Scopes.getNodeByIdentifierInCurrentScope(duplicateConstName) != null)
			{				
				isDuplicate = true;
				break;
			}		
		}	
			
		if (isDuplicate)
		{
			Scopes.addBuildError (new ParseProblem(xmiid, firstConstNode, 80,
				new String[] {duplicateConstName}, IMarker.SEVERITY_ERROR));	
		}
	}
    
    
    public KeyWord getModifier(){
			// When both keywords are set, the name keyword is returned.
			return (isNameConstant())?nameKW:((isNamespaceConstant())? namespaceKW:null);
    }
    /**
     * Never returns null; an absent list or vector gives an empty Vector.
     */
    public Collection getIdList(){
    	Vector idVector =null;
    	if(idList!=null)    		
    		idVector =  idList.getVector();
        
        if (idVector==null)
        	idVector = new Vector();
        
        return (Collection)idVector;
    }
    
    public void getContentAssistInfo(int position, ContentAssistSymbolTable cat) 
     { 
		// The declaration is offered to content assist only when it ends before the cursor
		// position.
		if (tokenEnd<position && cat!=null) 
            cat.add(this);
     }
 
     public Expression getExpression(){ 
         return expression; 
     }    
    
	public boolean isNamespaceConstant() {
		return namespaceKW != null ? true : false;
	}

	public boolean isNameConstant() {
		return nameKW != null? true : false;
	}
	public String getNamespaceString(){
		String namespaceString = null;
		// If this is a valid namespace declare, then it will be a keyword followed
		// by the string itself. 
		
		if (namespaceKW != null && (expression != null) && (expression instanceof CHAR)) 
		{
			namespaceString = ((CHAR)expression).getVal();
		}
		return namespaceString;
	}
	
	/**
	 * The names come from Identifier.getId, whereas validateConstant compares getIdString.
	 */
	public String [] getIds() { 
		Collection idList = getIdList(); 
		int i = 0;

		String [] names = new String[idList.size()]; 
		for (Iterator it=idList.iterator(); it.hasNext();)
		{
			Object node = it.next();
			names[i++] = ((Identifier)(node)).getId(); 
		}
		
		return names;
	}
	
	public ExpressionList getIdentifierList(){
		return idList;
	}
	public KeyWord getNameKeyWord(){
		return nameKW;
	}
		
	public KeyWord getNamespaceKeyWord(){
		return namespaceKW;
	}
    public KeyWord getTypeKeyWord(){
		return type;
	}
	
	private static Method[] properties = null;
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try{
			properties = new Method[] { ConstantDefinition.class.getMethod("getNameKeyWord", null),
								ConstantDefinition.class.getMethod("getNamespaceKeyWord", null),
					            ConstantDefinition.class.getMethod("getIdentifierList", null),
								ConstantDefinition.class.getMethod("getTypeKeyWord", null),
			                    ConstantDefinition.class.getMethod("getExpression", null)                                                  
								};
						} catch (Exception e){
							EsqlUtil.logError(e);
						}
		}
		return properties;
	}
	public String getTypeString()
	{
		// The type text is upper-cased first, so "int" becomes "INT" and then "INTEGER".
		String typeTrans = type.translate().toUpperCase();
		if (typeTrans.equalsIgnoreCase("INT"))
		{
			typeTrans="INTEGER";		
		}
		if (typeTrans.equalsIgnoreCase("CHAR"))
		{
			typeTrans="CHARACTER";		
		}
		return typeTrans;		 
	}

	/**
	 * Each field is preceded by a boolean presence flag, read in the order name, namespace, id
	 * list, type, value. The value is always rebuilt as a CHAR.
	 */
	public void load(DataInputStream in) throws IOException {
		boolean nonNullNext = false;

		nonNullNext = in.readBoolean();
		if (nonNullNext)
			nameKW = new KeyWord(in);

		nonNullNext = in.readBoolean();
		if (nonNullNext)
			namespaceKW = new KeyWord(in);

		nonNullNext = in.readBoolean();
		if (nonNullNext)
			idList = new ColumnNameList(in);

		nonNullNext = in.readBoolean();
		if (nonNullNext)
			type = new KeyWord(in);

		nonNullNext = in.readBoolean();
		if (nonNullNext)
			expression = new CHAR(in);
	}

	public void save(DataOutputStream out) throws IOException 
	{
		super.save(out);
		
		if (nameKW == null)
			out.writeBoolean(false);
		else
		{
			out.writeBoolean(true);
			nameKW.save(out);
		}

		if (namespaceKW == null)
			out.writeBoolean(false);
		else
		{
			out.writeBoolean(true);
			namespaceKW.save(out);
		}
		
		if (idList == null)
			out.writeBoolean(false);
		else
		{
			out.writeBoolean(true);
			idList.save(out);
		}
		
		if (type == null)
			out.writeBoolean(false);
		else
		{
			out.writeBoolean(true);
			type.save(out);
		}
		
		// The value is written only for a namespace declaration with a CHAR value; otherwise the
		// flag is false, and a loaded copy has a null expression.
		if (namespaceKW != null && expression instanceof CHAR)
		{
			out.writeBoolean(true);
			((CHAR)expression).save(out);
		}
		else
			out.writeBoolean(false);
		
	}

}
