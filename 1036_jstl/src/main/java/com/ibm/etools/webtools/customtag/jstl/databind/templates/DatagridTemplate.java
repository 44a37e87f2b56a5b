/*
 * Builds a JSP table that lists a collection. A header row holds one TH per column label. The body
 * is a forEach over the grid's value reference, binding each item to the grid's var, with one TD
 * per column control. Both loops run to the same child count, so header and body always have equal
 * column counts. An execute tag that loads the list comes first only for a top-level grid with
 * ACTION_NONE.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class DatagridTemplate implements IGenerationTemplate
{
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "\t" + NL + "<";
  protected final String TEXT_2 = ":execute dataList=\"${";
  protected final String TEXT_3 = "}\" />";
  protected final String TEXT_4 = "<TABLE>" + NL + "\t<THEAD>" + NL + "\t\t<TR>" + NL + "\t\t\t";
  protected final String TEXT_5 = "\t\t\t<TH>";
  protected final String TEXT_6 = "</TH>";
  protected final String TEXT_7 = "\t\t</TR>" + NL + "\t</THEAD>" + NL + "\t<TBODY>" + NL + "\t\t<";
  protected final String TEXT_8 = ":forEach var=\"";
  protected final String TEXT_9 = "\" items=\"${";
  protected final String TEXT_10 = "}\">" + NL + "\t\t\t<TR>" + NL + "\t\t\t";
  protected final String TEXT_11 = "\t\t\t<TD>";
  protected final String TEXT_12 = "</TD>";
  protected final String TEXT_13 = "\t\t</TR>" + NL + "\t\t</";
  protected final String TEXT_14 = ":forEach>" + NL + "\t</TBODY>" + NL + "</TABLE>";
  protected final String TEXT_15 = NL;

  public String generate(Interface it)
  {
    StringBuffer stringBuffer = new StringBuffer();
    DatagridInterface iface = (DatagridInterface) it;
	String wdoPrefix = ((JSTLInterface) iface).getTaglibPrefix("http://www.ibm.com/websphere/wdo/core", "wdo");
	String cPrefix = ((JSTLInterface) iface).getTaglibPrefix("http://java.sun.com/jstl/core", "c");
	// The child count sets the number of columns. At zero, the header row and the repeated body
	// row are both empty TR elements.
	int numCols = ((JSTLInterface) iface).getChildCount();
	
	// A nested grid, or any action type other than ACTION_NONE, skips the execute tag. The table
	// then iterates the value reference as it stands.
	if (!iface.isNested() && iface.getActionType() == iface.ACTION_NONE) {
		stringBuffer.append(TEXT_1);
		stringBuffer.append(wdoPrefix);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(iface.getId());
		stringBuffer.append(TEXT_3);
		
	}
	stringBuffer.append(TEXT_4);
	{
		int pos = 0;
		while (pos < numCols) {
			stringBuffer.append(TEXT_5);
			stringBuffer.append( iface.getColumnLabel(pos) );
			stringBuffer.append(TEXT_6);
			pos++;
		}
	}
	stringBuffer.append(TEXT_7);
	stringBuffer.append(cPrefix);
	stringBuffer.append(TEXT_8);
	// Example: var "row" and value ref "customers" with prefix "c" produce <c:forEach var="row"
	// items="${customers}">.
	stringBuffer.append(iface.getVar());
	stringBuffer.append(TEXT_9);
	stringBuffer.append(iface.getValueRef());
	stringBuffer.append(TEXT_10);
	{
		int pos = 0;
		while (pos < numCols) {
			stringBuffer.append(TEXT_11);
			stringBuffer.append( iface.getColumnControl(pos) );
			stringBuffer.append(TEXT_12);
			pos++;
		}
	}
	stringBuffer.append(TEXT_13);
	stringBuffer.append(cPrefix);
	stringBuffer.append(TEXT_14);
	stringBuffer.append(TEXT_15);
    return stringBuffer.toString();
  }
}
