/*
 * Renders one text INPUT named by the element's id, whose value attribute is a JSTL out tag over
 * the value reference, followed by a line break. For example, id "name" and value ref "bean.name"
 * give <INPUT type="text" name="name" value="<c:out value='${bean.name}'/>" />.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class InputTemplate implements IGenerationTemplate
{
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<INPUT type=\"text\" name=\"";
  protected final String TEXT_2 = "\" value=\"<";
  /**
   * Single quotes keep the expression from ending the double-quoted value attribute around it.
   */
  protected final String TEXT_3 = ":out value='${";
  protected final String TEXT_4 = "}'/>\" />";
  protected final String TEXT_5 = NL;

  public String generate(Interface element)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // The element must implement both BeanInterface and JSTLInterface, or a ClassCastException is
    // thrown.
    BeanInterface cInterface = (BeanInterface) element;
	String cPrefix = ((JSTLInterface) cInterface).getTaglibPrefix("http://java.sun.com/jstl/core", "c");
	
    stringBuffer.append(TEXT_1);
    stringBuffer.append(cInterface.getId());
    stringBuffer.append(TEXT_2);
    stringBuffer.append(cPrefix);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(cInterface.getValueRef());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
