/*
 * Renders one data grid cell as a single JSTL out tag over the column's value reference, with no
 * trailing line break. For example, prefix "c" and value ref "row.name" give <c:out
 * value="${row.name}"/>.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class DatagridColumnTemplate implements IGenerationTemplate
{
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":out value=\"${";
  protected final String TEXT_3 = "}\"/>";

  public String generate(Interface cIntf)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // The argument must implement both DatagridColumnInterface and JSTLInterface, or one of the
    // casts throws a ClassCastException.
    DatagridColumnInterface iface = (DatagridColumnInterface) cIntf;
	
	((JSTLInterface) iface).getTaglibPrefix("http://www.ibm.com/websphere/wdo/core", "wdo");
	String cPrefix = ((JSTLInterface) iface).getTaglibPrefix("http://java.sun.com/jstl/core", "c");
	
    stringBuffer.append(TEXT_1);
    stringBuffer.append(cPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(iface.getValueRef());
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
