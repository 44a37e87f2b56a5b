package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.PathComponentList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Renders an ESQL field path as a COBOL qualified name, such as "FIELD OF GROUP". It also
 * substitutes replacement values for IBM terminal and message system fields.
 */
public class COBOLLeftValue extends LeftValue {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLLeftValue(String xmiid, Identifier id, PathComponentList terms, int s, int e) {
    super(xmiid, id, terms, s, e);
  }

  @Override
  public String toString() {

    String value = "";
    // Zero means no insertion point, and the id is appended at the end instead.
    int insertpos = 0;
    //
    //If the Terms does not exist, then just write out the Identifier
    //
    if (getTerms() != null)
    {

      /**
       *
       * Check to see if this is a system term in which case we can only handle
       * certain calls (PF Key, Cursor)
       *
       **/
      Object retValue = checkForIBMSystemValues(getTerms());

      if (retValue == null)
      {
        // strip a leading " OF " qualifier from the terms
        String result = getTerms().toString();
        // Drops the first three characters, " OF", so the name does not begin with a qualifier.
        // One leading space remains.
        if (result.startsWith(" OF "))
          result = result.substring(3);
        // Under DBCS settings, a name containing DBCS characters is replaced by the result of the
        // literals mapping rather than used directly.
        if (DBCSUtil.isDbcsSettings() && DBCSUtil.containDBCSChar(result))
          value += DbcsLiteralsMapping.getInstance().addVariableMapping(result);
        else
          value += result;
        // The id must go before any " = DFH" suffix. If the value ends with ") ", it goes before
        // the first "(", so a subscript stays after the full qualified name. When neither marker
        // is found, indexOf returns -1 and the id is appended.
        insertpos = value.indexOf(" = DFH");
        if(value.endsWith(") ")){
          insertpos = value.indexOf('(');
        }
      }
      else
      {
        // IBM system values are replaced as a whole, ignoring the qualifiers
        return (String)retValue;
      }
    }
    if (getId() != null) {
      // A marker at position 0 is treated like not found, because the check is greater than 0.
      if (insertpos > 0) {
        // insert the id qualifier at the computed position
        StringBuffer sbValue = new StringBuffer(value);
        String idString = getId().toString();
        int insLength = idString.length();
        if (idString.startsWith(" OF "))
            sbValue.insert(insertpos, idString);
        else {
            sbValue.insert(insertpos, " OF " + idString); 
            // insLength must cover the inserted " OF " as well, so the substring below begins
            // right after the inserted id.
            insLength += 4; // for the inserted " OF " (4 characters)
        }

        value= sbValue.toString();
        // text following the inserted qualifier
        BidiHelper.getInstance().setQualifierIndex(value.substring(insertpos+insLength));

      }
      else
      {
       	 value += getId().toString() ; 
         // With no terms, the leading " OF" from the id is dropped, leaving a bare name.
         if ((getTerms() == null) && (value.startsWith(" OF "))) 
             value = value.substring(3);
      }
    }

    return value;
  }

  /**
   * Looks only at the first path element. It returns a replacement value for the PF_Key or CURSOR
   * terminal fields, or for IBM WS message fields, and null otherwise. Reads getTerms() rather
   * than the parameter.
   */
  private Object checkForIBMSystemValues(PathComponentList terms)
  {
    int numTerms = terms.getEntryCount();
    if (numTerms == 0)
      return null;
    SyntaxNode node = null;
    try
    {
      node = (SyntaxNode) getTerms().elementAt(0);
    }
    catch (ClassCastException cce)
    {
      // don't care if we got a cast exception, just move on
    }
    if (node != null && node instanceof COBOLPathElement)
    {
      XSDElementDeclaration xsdElem = ((COBOLPathElement)node).getXSDElementDeclaration();
    
      if (CiaSystemMXSDUtil.isIBMTerminalField(xsdElem))
      {
        if (xsdElem.getName().equals("PF_Key") || xsdElem.getName().equals("CURSOR"))
        {
          CiaSystemMXSDUtil transTable = new CiaSystemMXSDUtil();
          
          // look up the replacement value for the system field
          Object obj = transTable.get( xsdElem.getName() );
          // The identity comparison treats a lookup that returns the very same name string as
          // having no replacement.
          if( obj != null && obj != xsdElem.getName() )
          {
            MDTHelper mdtHelper = MDTHelper.getInstance(); 
            // Returning a replacement also clears the shared MDTHelper needs-LEN flag, a side
            // effect that callers depend on.
            mdtHelper.setNeedsLEN( false );
            // replacement value will be in the obj so return it
            return obj;
          }          
        }
      }
      // an IBM WS message field is replaced by its looked-up value
      else if (CiaSystemMXSDUtil.isIBMWSMessage(xsdElem))
      {
        CiaSystemMXSDUtil  transTable = new CiaSystemMXSDUtil();
                
        Object obj2 = transTable.get( xsdElem.getName() );
        if( obj2 != null && obj2 != xsdElem.getName() )
        {
          MDTHelper mdtHelper = MDTHelper.getInstance(); 
          mdtHelper.setNeedsLEN( false );
          return obj2;  
        }
      }
    }
    
    return null;
  }

  /**
   * Checks for an IBM terminal screen control (PF_Key or CURSOR) that needs a replacement.
   * @return the replacement value, or null if there is none
   */
  private Object checkForIBMTerminalScreenControls( PathComponentList terms )
  {
    int numTerms = terms.getEntryCount();
    if (numTerms == 0)
      return null;
    SyntaxNode node = null;
    try
    {
      node = (SyntaxNode) getTerms().elementAt(0);
    }
    catch (ClassCastException cce)
    {
      // don't care if we got a cast exception, just move on
    }
    if (node != null && node instanceof COBOLPathElement)
    {
      XSDElementDeclaration xsdElem = ((COBOLPathElement)node).getXSDElementDeclaration();
      if (CiaSystemMXSDUtil.isIBMTerminalField(xsdElem))
      {
        if (xsdElem.getName().equals("PF_Key") || xsdElem.getName().equals("CURSOR"))
        {
          CiaSystemMXSDUtil  transTable = new CiaSystemMXSDUtil();
                  
          // look up the replacement value for the system field
          Object obj = transTable.get( xsdElem.getName() );
          if( obj != null && obj != xsdElem.getName() )
          {
            MDTHelper mdtHelper = MDTHelper.getInstance(); 
            mdtHelper.setNeedsLEN( false );
            // replacement value will be in the obj so return it
            return obj;
          }          
        }
      }                  
    }
    
    return null;
  }
  
  
  /**
   * True only when the first path element is the PF_Key or CURSOR terminal field. A null or empty
   * path gives false.
   */
  protected boolean isIBMTerminalScreenControls( PathComponentList terms )
  {
    if (terms == null)
      return false;
    int numTerms = terms.getEntryCount();
    if (numTerms == 0)
      return false;
    SyntaxNode node = null;

    try
    {
      node = (SyntaxNode) getTerms().elementAt(0);
    }
    catch (ClassCastException cce)
    {
      // don't care if we got a cast exception, just move on
    }
    if (node != null && node instanceof COBOLPathElement)
    {
      XSDElementDeclaration xsdElem = ((COBOLPathElement)node).getXSDElementDeclaration();
      if (CiaSystemMXSDUtil.isIBMTerminalField(xsdElem))
      {
        if (xsdElem.getName().equals("PF_Key") || xsdElem.getName().equals("CURSOR"))
        {
          return true;
        }
      }                  
    }
    
    return false;
  }
}
