package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.PathComponentList;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;

import java.util.Vector;

/**
 * This class describes the <b> PathComponentList </b> segment of the grammar.
 * 
 */
public class COBOLPathComponentList extends PathComponentList {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLPathComponentList(int first, int last) {
    super(first, last);
  }

  // Turn lookup on before translating
  public String translate() {
    // Turns on the global lookup flag before the parent translation; the flag is not cleared here.
    Scopes.setLookupON(true);
    return super.translate();
  }

  public String toString() {
    Vector tmpVec = new Vector();
    String rs = "";
    // Elements that are not SyntaxNodes are skipped, so they produce no text and no "OF".
    for (int i=0; i<vec.size(); i++) {
      SyntaxNode node = null;
      try {
        node = (SyntaxNode)vec.elementAt(i);
      } catch (ClassCastException e) {
      }
      if (node == null)
        continue;
      tmpVec.add(node.toString());
    }
    MDTHelper mdtHelper = MDTHelper.getInstance();
    // With the 3270 link and extended attributes, components are joined in order with no "OF", as
    // in "FLDI"+"X" giving "FLDX".
    boolean link3270Gen = mdtHelper.isLink3270Generation();  // true if link to 3270 generation is in play
    boolean extendAttrib = mdtHelper.isExtendAttrib();       // true if need to have extended format attribute
    if (link3270Gen && extendAttrib) {
      for (int i=0; i<tmpVec.size(); i++) {
        // Remove trailing 'I' from the first component before appending the second
        if (link3270Gen && extendAttrib && (i == 1) && rs.endsWith("I"))
          rs = rs.substring(0, rs.length()-1);
        rs += (String)tmpVec.elementAt(i);
      }
    } else {
      // Otherwise the list is reversed into COBOL qualification, so [A, B, C] becomes "C OF B OF
      // A".
      for (int i=tmpVec.size()-1; i>=0; i--) {
        if (i == 0)
          rs += (String)tmpVec.elementAt(i);
        else
          rs += (String)tmpVec.elementAt(i) + " OF ";
      }
    }
    return rs;
  }
}
