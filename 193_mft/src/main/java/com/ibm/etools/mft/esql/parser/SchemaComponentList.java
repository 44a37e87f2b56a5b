/*
 * Holds the parts of a dotted schema name as alternating first and second terms: element 2i is the
 * first term and 2i+1 the second term of pair i. toString and translate both join the non-null
 * SyntaxNode elements with dots. toString uses each child's toString, while translate uses each
 * child's translation.
 */
package com.ibm.etools.mft.esql.parser;

/**
 * Define the SchemaComponentList class.
 * 
 * 
 */
public class SchemaComponentList extends ExpressionList
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Entry types for the two slots of a pair, FirstTerm then SecondTerm, each loaded once through
	 * loadClass.
	 */
	public static final Class[] entryData =
	{
		SchemaComponentList.firstTermClass == null ? (SchemaComponentList.firstTermClass = loadClass("com.ibm.etools.mft.esql.parser.FirstTerm"))
				: SchemaComponentList.firstTermClass,
		SchemaComponentList.secondTermClass == null ? (SchemaComponentList.secondTermClass = loadClass("com.ibm.etools.mft.esql.parser.SecondTerm"))
				: SchemaComponentList.secondTermClass };
	static Class firstTermClass, secondTermClass;

	/**
	 * @param startOffset
	 * @param endOffset
	 */
	public SchemaComponentList(int startOffset, int endOffset)
	{
		super(startOffset, endOffset);
	}

	public final Class[] getEntryData()
	{
		return entryData;
	}
	
	/**
	 * @param index
	 * @return the identifier of the first term at the specified index
	 */
	public final Identifier getFirstTerm(int index)
	{
		// Pair 2 reads element 4; the cast expects that element to be an Identifier.
		return (Identifier) this.elementAt(index*2);
	}

	/**
	 * @param index
	 * @return the second term at the specified index
	 */
	public final Identifier getSecondTerm(int index)
	{
		return (Identifier) this.elementAt((index * 2) + 1);
	}
	
	public String toString(){
		String buffer = "";

		for (int i = 0; i < this.vec.size(); i++)
		{
			SyntaxNode child = null;

			try
			{
				child = (SyntaxNode) vec.elementAt(i);
			}
			catch (ClassCastException exception)
			{
			}

			if (child != null)
			{
				// A dot is added only once something has been written, so components a, b and c
				// give a.b.c, and a first part that renders as empty is not followed by a dot.
				if (!buffer.equals(""))
				{
					buffer += ".";
				}

				String childBuffer = child.toString();
				buffer += childBuffer;
			}
		}

		return buffer;
	}
	
	public String translate(){
		String buffer = "";

		for (int i = 0; i < this.vec.size(); i++)
		{
			SyntaxNode child = null;

			try
			{
				child = (SyntaxNode) vec.elementAt(i);
			}
			catch (ClassCastException exception)
			{
			}

			if (child != null)
			{
				if (!buffer.equals(""))
				{
					buffer += ".";
				}

				String childBuffer = child.translate();
				buffer += childBuffer;
			}
		}

		return buffer;		
	}
	
	/**
	 * @return the entry count for the list.
	 */
	public int getEntryCount(){
		// Counts elements, not pairs.
		return this.vec.size();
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
