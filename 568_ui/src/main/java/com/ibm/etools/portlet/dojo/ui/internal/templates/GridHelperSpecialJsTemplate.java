/*
 * Emits a fixed JavaScript fragment that defines filterData and populateGrid members and takes
 * nothing from its argument. The emitted populateGrid fetches JSON with dojo.xhrGet and logs each
 * stage to the console. It then loads the unchanged response into the grid through a
 * dojo.data.ItemFileReadStore.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class GridHelperSpecialJsTemplate
{

  /**
   * Carries the separator from create into the field initializers and is null at all other times.
   */
  protected static String nl;
  public static synchronized GridHelperSpecialJsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    GridHelperSpecialJsTemplate result = new GridHelperSpecialJsTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$ //$NON-NLS-2$
  /**
   * Begins with a separator and has no enclosing declaration, so it is valid JavaScript only when
   * placed among other members of an object literal.
   */
  protected final String TEXT_1 = NL  //$NON-NLS-1$
    + "	filterData: function(response){" + NL //$NON-NLS-1$
    + "	      return response;" + NL //$NON-NLS-1$
    + "	}," + NL //$NON-NLS-1$
    + "	populateGrid : function(dataGrid,url){" + NL //$NON-NLS-1$
    + "		dojo.xhrGet( {" + NL //$NON-NLS-1$
    + "			url: url," + NL //$NON-NLS-1$
    + "			handleAs: \"json\"," + NL //$NON-NLS-1$
    + "			headers: {\"If-Modified-Since\":0}," + NL //$NON-NLS-1$
    + "			load: dojo.hitch(this,function(response){" + NL //$NON-NLS-1$
    + "                        console.log(response);" + NL //$NON-NLS-1$
    + "				        var filteredData = this.filterData(response);" + NL //$NON-NLS-1$
    + "                        console.log(filteredData);" + NL //$NON-NLS-1$
    + "                        var grid = dijit.byId(dataGrid);" + NL //$NON-NLS-1$
    + "                        console.log(grid);" + NL //$NON-NLS-1$
    + "		                var dataStore = new dojo.data.ItemFileReadStore({data: filteredData});" + NL //$NON-NLS-1$
    + "                        console.log(dataStore);" + NL //$NON-NLS-1$
    + "                        grid.setStore(dataStore);" + NL //$NON-NLS-1$
    + "                        \t\t" + NL //$NON-NLS-1$
    + "\t\t\t})" + NL //$NON-NLS-1$
    + "		});" + NL //$NON-NLS-1$
    + "	" + NL //$NON-NLS-1$
    + "    }" + NL; //$NON-NLS-1$
  protected final String TEXT_2 = NL;

  /**
   * Since the argument is not read, null is accepted and every call on one instance returns
   * identical text.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
