/*
 * Produces a JavaScript member named populate followed by the grid id. It sends a dojo.xhr request
 * of the given HTTP method expecting JSON, and passes the response through the matching
 * filterDataFor function. The result is wrapped in a new store of the given type and set on the
 * grid widget looked up by id. generate takes store type, grid id and HTTP method, in that order.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class GridHelperInsertPopulateGridTemplate
{
  protected static String nl;
  public static synchronized GridHelperInsertPopulateGridTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    GridHelperInsertPopulateGridTemplate result = new GridHelperInsertPopulateGridTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "\tpopulate";
  protected final String TEXT_2 = " : function(dataGrid,url){" + NL + "\t\tdojo.xhr";
  protected final String TEXT_3 = "( {" + NL + "\t\t\turl: url," + NL + "\t\t\thandleAs: \"json\"," + NL + "\t\t\theaders: {\"If-Modified-Since\":0}," + NL + "\t\t\tload: dojo.hitch(this,function(response){" + NL + "                        var filteredData = this.filterDataFor";
  protected final String TEXT_4 = "(response);" + NL + "                        var grid = dijit.byId(dataGrid);" + NL + "                        var dataStore = new ";
  protected final String TEXT_5 = "({data: filteredData});" + NL + "                        grid.setStore(dataStore);" + NL + "                        \t\t" + NL + "\t\t\t})" + NL + "\t\t});" + NL + "\t" + NL + "    }" + NL;
  protected final String TEXT_6 = NL;
 
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    	String[] argsArr = ((String[]) argument);
    	String storeType = argsArr[0];
    	String gridId = argsArr[1];
    	// The method is pasted directly after dojo.xhr with no case change, so a value of "Get"
    	// yields dojo.xhrGet.
    	String httpMethod = argsArr[2];
    	
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append( gridId );
    stringBuffer.append(TEXT_2);
    stringBuffer.append( httpMethod );
    stringBuffer.append(TEXT_3);
    stringBuffer.append( gridId );
    stringBuffer.append(TEXT_4);
    stringBuffer.append( storeType );
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    return stringBuffer.toString();
  }
}
