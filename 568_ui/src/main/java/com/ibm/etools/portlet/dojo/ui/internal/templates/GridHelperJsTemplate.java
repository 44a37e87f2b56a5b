/*
 * Builds the source of a Dojo JavaScript module that declares a grid helper class, by interleaving
 * fixed text fragments with strings from the caller's array. The static create method fixes the
 * line separator that every fragment embeds before the instance fields are initialized. generate
 * then appends the fragments in order. The emitted class fetches JSON from a URL, reshapes it and
 * loads it into a grid through a newly built data store.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class GridHelperJsTemplate
{

  protected static String nl;
  /**
   * Synchronized because nl is shared static state that the field initializers read. Resetting it
   * to null afterwards makes a plain constructor fall back to the system line separator.
   */
  public static synchronized GridHelperJsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    GridHelperJsTemplate result = new GridHelperJsTemplate();
    nl = null;
    return result;
  }

  /**
   * Declared before the TEXT fields because instance initializers run in textual order, so each
   * fragment sees the final separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_1 = "dojo.provide(\""; //$NON-NLS-1$
  protected final String TEXT_2 = "\"); " + NL + NL  //$NON-NLS-1$
    + "dojo.declare(\"";  //$NON-NLS-1$
  protected final String TEXT_3 = "\", null,{" + NL //$NON-NLS-1$
    + "	namespace : null," + NL //$NON-NLS-1$
    + "	contextPath : null," + NL //$NON-NLS-1$
    + "	constructor : function(args){" + NL //$NON-NLS-1$
    + "		dojo.mixin(this, args);	" + NL  //$NON-NLS-1$
    + "	},	" + NL  //$NON-NLS-1$
    + "	filterDataFor"; //$NON-NLS-1$
  /**
   * The emitted filter keeps the response as it is unless the response has a result property,
   * which it wraps as {items: result}.
   */
  protected final String TEXT_4 = ": function(response){" + NL //$NON-NLS-1$
    + "	      var data = response; " + NL  //$NON-NLS-1$
    + "	      if( response.result != undefined)" + NL //$NON-NLS-1$
    + "	      {" + NL //$NON-NLS-1$
    + "	        data = {items:response.result}; " + NL  //$NON-NLS-1$
    + "	      }" + NL //$NON-NLS-1$
    + "	      return data;" + NL //$NON-NLS-1$
    + "	},"  + NL //$NON-NLS-1$
    + "	populate"; //$NON-NLS-1$
  /**
   * The method string is appended straight after dojo.xhr, so it must be a suffix such as Get or
   * Post.
   */
  protected final String TEXT_5 = " : function(dataGrid,url){" + NL //$NON-NLS-1$
    + "		dojo.xhr";  //$NON-NLS-1$
  protected final String TEXT_6 = "( {" + NL //$NON-NLS-1$
    + "			url: url," + NL //$NON-NLS-1$
    + "			handleAs: \"json\"," + NL //$NON-NLS-1$
    + "			headers: {\"If-Modified-Since\":0}," + NL //$NON-NLS-1$
    + "			load: dojo.hitch(this,function(response){" + NL //$NON-NLS-1$
    + "                        var filteredData = this.filterDataFor"; //$NON-NLS-1$
  protected final String TEXT_7 = "(response);" + NL //$NON-NLS-1$
    + "                        var grid = dijit.byId(dataGrid);" + NL //$NON-NLS-1$
    + "                        var dataStore = new "; //$NON-NLS-1$
  protected final String TEXT_8 = "({data: filteredData});" + NL //$NON-NLS-1$
    + "                        grid.setStore(dataStore);" + NL //$NON-NLS-1$
    + "                        \t\t" + NL //$NON-NLS-1$
    + "\t\t\t})" + NL //$NON-NLS-1$
    + "		});" + NL //$NON-NLS-1$
    + "	" + NL //$NON-NLS-1$
    + "    }" + NL + NL //$NON-NLS-1$
    + "});"; //$NON-NLS-1$

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // Needs a String array of at least five entries; a shorter array throws
    // ArrayIndexOutOfBoundsException, and a null entry is appended as the text null.
    String args[] = (String[]) argument;
    String namespace = args[0];
    String jsFilePath = args[1];
    String storeType = args[2];
    String gridId = args[3];
    String method = args[4];
    stringBuffer.append(TEXT_1);
    stringBuffer.append(jsFilePath);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(jsFilePath);
    stringBuffer.append(TEXT_3);
    // The grid id suffixes both member names: gridId orders yields filterDataFororders and
    // populateorders, and the load handler calls that same filter.
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(method);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(storeType);
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
