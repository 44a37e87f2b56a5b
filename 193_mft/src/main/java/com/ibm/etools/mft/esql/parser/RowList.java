/*
 * Holds the items of a row list flat, three elements per item: an expression, an alias identifier
 * and a field type, at offsets 0, 1 and 2 of each group. The index getters map an item number onto
 * that layout. translate walks the groups to rebuild the text, with commas between items and AS
 * clauses for field types and aliases.
 */
package com.ibm.etools.mft.esql.parser;

/**
 * Define the RowList node.
 * 
 * 
 */
public class RowList extends ExpressionList
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Entry types in the same order as a group (Expression, Identifier, FieldType), each loaded
	 * once through loadClass.
	 */
	public static final Class[] entryData =
	{
		RowList.expressionClass == null ? (RowList.expressionClass = loadClass("com.ibm.etools.mft.esql.parser.Expression"))
				: RowList.expressionClass,
		RowList.identifierClass == null ? (RowList.identifierClass = loadClass("com.ibm.etools.mft.esql.parser.Identifier"))
				: RowList.identifierClass,
		RowList.fieldTypeClass == null ? (RowList.fieldTypeClass = loadClass("com.ibm.etools.mft.esql.parser.FieldType"))
				: RowList.fieldTypeClass };
	static Class expressionClass, identifierClass, fieldTypeClass;

	/**
	 * @param startOffset
	 * @param endOffset
	 */
	public RowList(int startOffset, int endOffset)
	{
		super(startOffset, endOffset);
	}

	public Class[] getEntryData()
	{
		return entryData;
	}

	public final FieldType getFieldType(int index)
	{
		// Item index 1 maps to element 5, the third slot of the second group.
		int ftnum = index * 3 + 2;
		return (FieldType )elementAt(ftnum);
	}

	/**
	 * @param index
	 * @return Returns the identifier at the specified index in the list
	 */
	public final Expression getIdentifier(int index)
	{
		int aliasnum = index * 3 + 1;
		return (Expression) elementAt(aliasnum);
	}

	/**
	 * @param index
	 * @return Returns the row node at the specified index
	 */
	public final Expression getRowExpression(int index)
	{
		int rownum = index * 3;
		return (Expression) elementAt(rownum);
	}

	public String translate()
	{
		String buffer = "";
		
		boolean aliasPresent = false;
		
		// Each step covers one group, and a null or wrongly typed slot throws inside its try block
		// and is left out of the output. For example, items a with alias x and b with alias y,
		// with no field types, give a AS x, b AS y.
		for (int i = 0; i < vec.size(); i = i + 3)
		{
			String childBuffer = null;

			if(i != 0)
				buffer += ", ";
			
			try
			{
				SyntaxNode child = (SyntaxNode) vec.elementAt(i);
				childBuffer = child.translate();

				buffer += childBuffer;
			}
			catch (NullPointerException e)
			{
			}
			catch (ClassCastException e1)
			{
			}
			
			//FieldType
			try
			{
				SyntaxNode child = (SyntaxNode) vec.elementAt(i+2);
				childBuffer = child.translate();

				buffer += " AS (" + childBuffer + ")";
				
				// Records that a field type was written, which suppresses the separate AS prefix
				// before an alias.
				aliasPresent = true;
			}
			catch (NullPointerException e)
			{
			}
			catch (ClassCastException e1)
			{
			}
			//identifier - Alias
			try
			{
				SyntaxNode child = (SyntaxNode) vec.elementAt(i+1);
				childBuffer = child.translate();

				if(!aliasPresent)
					buffer += " AS ";
				
				buffer += childBuffer;
			}
			catch (NullPointerException e)
			{
			}
			catch (ClassCastException e1)
			{
			}
		}

		return buffer;
	}
	
	static Class loadClass(String className)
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
