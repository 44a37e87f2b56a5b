/*
 * Renders one JSF output-text tag as JSP source text for a data-bound control. generate casts its
 * argument to both SingleControlInterface and JsfInterface. It asks for the html taglib prefix,
 * the control's id, value attribute, extra attributes, converter tag and child tags, and places
 * them between the fixed TEXT_ pieces in a set order.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class OutputTemplate implements IGenerationTemplate {

  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP(); 
  protected final String TEXT_1 = "<"; //$NON-NLS-1$
  protected final String TEXT_2 = ":outputText id=\""; //$NON-NLS-1$
  protected final String TEXT_3 = "\" "; //$NON-NLS-1$
  protected final String TEXT_4 = " styleClass=\"outputText\" ";  //$NON-NLS-1$
  protected final String TEXT_5 = ">"; //$NON-NLS-1$
  protected final String TEXT_6 = NL; 
  protected final String TEXT_7 = "</"; //$NON-NLS-1$
  protected final String TEXT_8 = ":outputText>"; //$NON-NLS-1$

  /**
   * With prefix h and id text1 the result starts '<h:outputText id="text1" ', then the value
   * attribute, ' styleClass="outputText" ', the extra attributes, '>' and a line end. The
   * converter and child tags follow, and it ends with '</h:outputText>' and no trailing line end.
   * A null from any getter is appended as the text null.
   */
  public String generate(Interface controlInterface) {
    StringBuffer stringBuffer = new StringBuffer();
    SingleControlInterface singleControlInterface = (SingleControlInterface)controlInterface;
    JsfInterface jsfInterface = (JsfInterface)controlInterface;
    String htmlTagPrefix = 
      jsfInterface.getTaglibPrefix("http://java.sun.com/jsf/html", "h");//$NON-NLS-1$ //$NON-NLS-2$
    String id = singleControlInterface.getId();

    stringBuffer.append(TEXT_1);
    stringBuffer.append(htmlTagPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(id);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(singleControlInterface.getValueAttribute());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(singleControlInterface.getTagAttributes());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(singleControlInterface.getConverterTag());
    stringBuffer.append(singleControlInterface.getChildTags());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(htmlTagPrefix);
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
