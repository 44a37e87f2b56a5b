/*
 * Generates the JSP markup for a drop-down bound to a bean value: a SELECT named by the element's
 * id, holding one OPTION that is marked selected. That option's value attribute and its visible
 * text are both JSTL out tags over the element's value reference, and the markup ends with a line
 * break.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class ComboboxTemplate implements IGenerationTemplate
{
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<SELECT name=\"";
  protected final String TEXT_2 = "\">" + NL + "\t<OPTION value=\"<";
  /**
   * Single quotes are used around the expression because this out tag sits inside the
   * double-quoted value attribute of OPTION. Double quotes here would close that attribute early.
   */
  protected final String TEXT_3 = ":out value='${";
  protected final String TEXT_4 = "}' />\" selected=\"selected\">" + NL + "\t\t";
  protected final String TEXT_5 = ":out value=\"${";
  protected final String TEXT_6 = "}\" />" + NL + "\t</OPTION>" + NL + "</SELECT>";
  protected final String TEXT_7 = NL;

  public String generate(Interface element)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // The element must implement both BeanInterface and the JSTLInterface it is cast to on the
    // next line, or a ClassCastException is thrown. For example, id "state", value ref
    // "bean.state" and prefix "c" give <SELECT name="state"> and then <OPTION value="<c:out
    // value='${bean.state}' />" selected="selected">.
    BeanInterface cInterface = (BeanInterface) element;
	String cPrefix = ((JSTLInterface) cInterface).getTaglibPrefix("http://java.sun.com/jstl/core", "c");
	
    stringBuffer.append(TEXT_1);
    stringBuffer.append(cInterface.getId());
    stringBuffer.append(TEXT_2);
    stringBuffer.append(cPrefix);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(cInterface.getValueRef());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(cPrefix);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(cInterface.getValueRef());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
