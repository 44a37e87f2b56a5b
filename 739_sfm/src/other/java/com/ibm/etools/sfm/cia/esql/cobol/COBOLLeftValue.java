package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.PathComponentList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;

import org.eclipse.xsd.XSDElementDeclaration;

public class COBOLLeftValue extends LeftValue {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLLeftValue(String name, Identifier id,
                        PathComponentList terms, int first, int last) {
    super(name, id, terms, first, last);
  }

  /**
   * Builds a COBOL data reference. When the terms text contains " = DFH" or ends in ") ", the id
   * is spliced in before that position so the qualifier stays ahead of the value or subscript;
   * otherwise the id is appended.
   */
  public String toString() {
    String rs = "";
    int pos = 0;
    if (getTerms() != null) {
      // check for IBM Terminal PF_Key, CURSOR, ...
      Object result = checkForIBMTerminalScreenControls(getTerms());
      if (result != null)
        return (String)result;
      rs += getTerms().toString();
      pos = rs.indexOf(" = DFH");
      // A trailing subscript wins over " = DFH": pos moves to the first '(' so "A(1) " with id "B"
      // becomes "A OF B(1) ".
      if (rs.endsWith(") "))
        pos = rs.indexOf('(');
    }
    if (getId() != null) {
      // pos is -1 when neither marker was found, and 0 means the marker starts the text, so both
      // cases fall through to plain appending.
      if (pos > 0) {
        StringBuffer sb = new StringBuffer(rs);
        String s = getId().toString();
        if (s.startsWith(" OF ")) {
          sb.insert(pos, s);
        }
        else {
          sb.insert(pos, " OF " + s);
        }
        rs = sb.toString();
      }
      else {
        rs += getId().toString();
        // If terms is null, remove the OF
        if (null == getTerms() && rs.startsWith(" OF "))
          rs = rs.substring(3);
      }
    }
    return rs;
  }

  /* - If the first term is an IBMTerminalField named PF_Key or CURSOR,
   *   return its looked-up value instead of the qualified name
   */
  private Object checkForIBMTerminalScreenControls(PathComponentList terms) {
    // Only look at 3270 Screen Controls
    // before the lookup for "CURSOR" | "PF_Key"...
    if (terms.getEntryCount() == 0)
      return null;
    // Retrieve first entry
    SyntaxNode nextLevel = null;
    try {
      // A non-SyntaxNode first entry is treated like a missing one and falls back to the normal
      // name form.
      nextLevel = (SyntaxNode) getTerms().elementAt(0);
    } catch (ClassCastException e) {
    }
    if (nextLevel == null)
      return null;
    if (! (nextLevel instanceof COBOLPathElement))
      return null;
    COBOLPathElement pElem = (COBOLPathElement)nextLevel;
    XSDElementDeclaration field = pElem.getXSDElementDeclaration();
    if (CiaSystemMXSDUtil.isIBMTerminalField(field)) {
      if (! ((field.getName().equals("PF_Key")) || (field.getName().equals("CURSOR"))))
        return null;
      Object value = null;
      CiaSystemMXSDUtil cspUtil = new CiaSystemMXSDUtil();
      value = cspUtil.get(field.getName());
      // The identity comparison only catches the case where the lookup hands back the very same
      // name object; an equal but distinct string is still returned as the value.
      if ((value != null) && (value != field.getName())) {
        // The lookup value replaces the field reference, so no length field may be generated for
        // it.
        MDTHelper.getInstance().setNeedsLEN(false);             // insure LEN is not generated
        return (String)value;
      }
      // No lookup entry for this field is found.  Continue with the
      // ID OF terms form
    }
    return null;
  }
}
