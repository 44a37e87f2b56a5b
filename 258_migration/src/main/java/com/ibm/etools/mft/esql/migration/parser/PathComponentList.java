/*
 * Holds the components of a field path as an ordered list of PathElement entries and renders them
 * joined with dots. Entries are read in pairs by term number. getNewPathComponentList builds a
 * path one step longer by copying an existing list and appending a new element.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Vector;

public class PathComponentList extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	final public static Class[] entryData = { FirstTerm.class, SecondTerm.class };

	public PathComponentList( int s, int e ) {
		super( s, e );
	}

	final public Class[] getEntryData() {
		return entryData;
	}

	/**
	 * Term n occupies two slots: getFirstTerm(2) reads index 4, and getSecondTerm(2) reads index
	 * 5.
	 */
	final public PathElement getFirstTerm( int termNum ) {
		return (PathElement) elementAt( termNum * 2 );
	}

	final public PathElement getSecondTerm( int termNum ) {
		return (PathElement) elementAt( (termNum * 2) + 1 );
	}

	/**
	 * Skips entries that are not SyntaxNode and puts a dot only between emitted pieces, so
	 * components a and b give "a.b" with no leading dot.
	 */
	public String toString() {
		String info = "";
		for (int i = 0; i < vec.size(); i++) {
			SyntaxNode node = null;
			try {
				node = (SyntaxNode) vec.elementAt( i );
			} catch (ClassCastException e) {
			}
			if (node != null) {
				if (!info.equals( "" )) {
					info = info + ".";
				}
				info = info + node.toString();
			}
		}
		return info;
	}

	/**
	 * Uses the same joining as toString, but applied to each entry's translated text.
	 */
	public String translate() {
		String info = "";
		for (int i = 0; i < vec.size(); i++) {
			SyntaxNode node = null;
			try {
				node = (SyntaxNode) vec.elementAt( i );
			} catch (ClassCastException e) {
			}
			if (node != null) {
				if (!info.equals( "" )) {
					info = info + ".";
				}
				info = info + node.translate();
			}
		}
		return info;
	}

	public int getEntryCount() {
		return vec.size();
	}
	
	/**
	 * Copies list1's entries into a new list, casting each to PathElement, so list1 must hold only
	 * PathElement entries or a ClassCastException is thrown. A null list1 gives a path with just
	 * the one new element.
	 */
	public static PathComponentList getNewPathComponentList( PathComponentList list1, PathElement element, int tokenStart, int tokenEnd ) {
		PathComponentList newParseNode = new PathComponentList( tokenStart, tokenEnd );

		if( list1 != null )
		{
	      Vector vec1 = list1.getVector();
	      for ( int i=0; i<vec1.size(); i++ )
	      {
	         PathElement pe1 = (PathElement)vec1.get( i );
	         newParseNode.addElement(pe1);
	      }
		}
      
        newParseNode.addElement( element );
      
        if( list1 != null )
        {
          int min = list1.getTokenStart();
          if( min > tokenStart )
             newParseNode.setTokenStart( tokenStart );
          int max = list1.getTokenEnd();
          if( max < tokenEnd )
             newParseNode.setTokenEnd( tokenEnd );
        }
      
        return (newParseNode);
    }
	
}
