/*
 * Path element node that can expose the XML schema element declaration attached to its identifier.
 * COBOLLeftValue casts the first path term to this type and calls getXSDElementDeclaration to
 * decide whether the term is a terminal screen-control field, such as PF_Key or CURSOR.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.PathElement;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This class describes the <b> PathElement </b> segment of the grammar.
 * 
 */

public class COBOLPathElement extends PathElement {

  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
    "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with IBM Corp.";

  public COBOLPathElement(String s,
                          SyntaxNode first,
                          SyntaxNode qualifier,
                          SyntaxNode identifier,
                          SyntaxNode pos_identifier,
                          int int1,
                          int int2) {
    super(s, first, qualifier, identifier, pos_identifier, int1, int2);
  }

  /**
   * Returns the identifier's user object when it is an XSDElementDeclaration. It returns null when
   * there is no identifier or when the user object is absent or of another type, so every caller
   * must handle null before reading the declaration's name.
   */
  public XSDElementDeclaration getXSDElementDeclaration() {
    Identifier id = getId();
    if (id != null) {
      Object u = id.getUserObject();
      if ((u != null) && (u instanceof XSDElementDeclaration))
        return (XSDElementDeclaration)u;
    }
    return null;
  }

}
