package com.ibm.etools.qev.util;

import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class TextNodeUtil {
	/**
	 * Finds a child Text node of node "n" and returns the result, or null if none is found.
	 */
	public static Node findChildTextNode(Node n) {
		Node candidateNode = null;
		
		if( n != null )
		{
			// Only direct children are searched, and the first Text node in document order wins.
			for( Node child = n.getFirstChild(); child != null; child = child.getNextSibling() )
				{
					if( child.getNodeType() == Node.TEXT_NODE )
					{
						candidateNode = child;
						break;
					}
				}
		}
		return candidateNode;
	}
	
	
	/**
	 * Creates a text node as a child of node "n" and returns the result.
	 * Returns the newly created Node.
	 */
	public static Node createChildTextNode(Node n) {
		// Throws NullPointerException for a null node, unlike findChildTextNode.
		Document d = n.getOwnerDocument();
		Text textNode = d.createTextNode(""); //$NON-NLS-1$		
		n.appendChild(textNode);
		return textNode;
	}
	
	
	static final String functionNameBase = "func_"; //$NON-NLS-1$
	/**
	 * Makes an unused function name in the lvp document.
	 */
	public static String generateUniqueFunctionName(EventsDocumentAdapter lvpDoc) {
		// Unique names are of the pattern "func_xx" where xx is 1 <= xx. We start
		// by looking through the document and parsing all the functions for
		// the one that has the highest value. If we find a matching function,
		// bump out local functionCounter, then increment that for the
		// unique name. 
		int functionCounter = 0;
		// A null document yields "func_1".
		if( lvpDoc != null )
		{
			Iterator functionsInfo = lvpDoc.getFunctionNames();
			while( functionsInfo.hasNext() )
			{
				String functionName = (String)functionsInfo.next();
				if( functionName.startsWith( functionNameBase ) )
				{
					int candidateLength =  functionName.length();
					int baseLength = functionNameBase.length();
					String candidateString = functionName.substring( baseLength, candidateLength );
					try
					{
						// Suffixes that do not parse, such as "func_a", are ignored; "func_07"
						// counts as 7. With "func_3" and "func_10" present the result is
						// "func_11"; gaps are never reused.
						int candidateValue = Integer.parseInt( candidateString );
						if( candidateValue > functionCounter )
							functionCounter = candidateValue;
					}
					catch( NumberFormatException exc ) 
					{
						// don't care
					}
				}
			}
		}
		// A suffix of Integer.MAX_VALUE wraps the sum to a negative number.
		return functionNameBase + String.valueOf( functionCounter + 1 );	
	}
}
