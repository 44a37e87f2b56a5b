/*
 * Produces a JavaScript object member named filterDataFor followed by a grid id. Its function
 * wraps a response's result as {items: result} and otherwise returns the response unchanged. The
 * populate member built by GridHelperInsertPopulateGridTemplate calls a function of this name with
 * the same grid id.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class GridHelperInsertFilterDataTemplate
{
  protected static String nl;
  public static synchronized GridHelperInsertFilterDataTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    GridHelperInsertFilterDataTemplate result = new GridHelperInsertFilterDataTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "\tfilterDataFor";
  protected final String TEXT_2 = ": function(response){" + NL + "\t      var data = response;  " + NL + "\t      if( response.result != undefined)" + NL + "\t      {" + NL + "\t        data = {items:response.result}; " + NL + "\t      }" + NL + "\t      return data;" + NL + "\t }" + NL;
  protected final String TEXT_3 = NL;
 
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    	String[] argsArr = ((String[]) argument);
    	// Only the first array entry is read; a grid id of "grid1" gives a member named
    	// filterDataForgrid1.
    	String gridId = argsArr[0];
    	
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append( gridId );
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
