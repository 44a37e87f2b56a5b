package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.PathElement;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This class is an object model that represents a PathElement in esql
 * <P>
 *
 */
public class COBOLPathElement extends PathElement{
	public static final String copyright = "Licensed Material - Property of IBM " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a PathElement object model node.
	 * 
	 * @param   String xmiid: used for XMI ID, should be null in most cases
	 * @param   SyntaxNode type: Input possible Type (or null)
	 * @param   SyntaxNode space: Input possible Name Space (or null)
	 * @param   SyntaxNode elementName: Input Element Name Field (required)
	 * @param   SyntaxNode indexExpression: Input possible index expression (or null)
	 * @param   int sc: starting position in source
	 * @param   int ec: ending position in source
 	 */
	public COBOLPathElement(String xmiid, SyntaxNode type, SyntaxNode space,
			SyntaxNode elementName, SyntaxNode indexExpression,
			int sc, int ec){
		super ( xmiid, type, space, elementName, indexExpression, sc, ec );
	}
	
	/**
	 * Gets the XSDElementDeclaration associated with this PathElement
	 * 
	 * @return XSDElementDeclaration associated with this PathElement
	 */
	public XSDElementDeclaration getXSDElementDeclaration() {
		// Returns the declaration only when the identifier's user object is one; a missing
		// identifier or other object gives null.
		Identifier id = getId();
		if (id != null) {
			Object obj = id.getUserObject();
			if (obj != null && obj instanceof XSDElementDeclaration) { 
				return (XSDElementDeclaration) obj;
			}
		}
		return null;
	}
}
