/*
 * Renders one JSF input tag as JSP source text for a data-bound control whose tag name is chosen
 * by the interface. generate casts the argument to SingleControlInterface and JsfInterface and
 * reads the html taglib prefix, id and input tag name once. It then writes the opening tag with
 * its attributes, the converter, validator and child tags, and a matching closing tag.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class InputTemplate implements IGenerationTemplate {
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<"; //$NON-NLS-1$
  protected final String TEXT_2 = ":"; //$NON-NLS-1$
  protected final String TEXT_3 = " id=\""; //$NON-NLS-1$
  protected final String TEXT_4 = "\" "; //$NON-NLS-1$
  protected final String TEXT_5 = " styleClass=\""; //$NON-NLS-1$
  protected final String TEXT_6 = "\" "; //$NON-NLS-1$
  protected final String TEXT_7 = " "; //$NON-NLS-1$
  protected final String TEXT_8 = ">"; //$NON-NLS-1$
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = "</"; //$NON-NLS-1$
  protected final String TEXT_11 = ":"; //$NON-NLS-1$
  protected final String TEXT_12 = ">"; //$NON-NLS-1$
  protected final String TEXT_13 = NL;

  public String generate(Interface controlInterface) {
    StringBuffer stringBuffer = new StringBuffer();
    SingleControlInterface singleControlInterface = (SingleControlInterface)controlInterface;
    JsfInterface jsfInterface = (JsfInterface)controlInterface;
    String htmlTagPrefix = 
      jsfInterface.getTaglibPrefix("http://java.sun.com/jsf/html", "h");//$NON-NLS-1$ //$NON-NLS-2$
    String id = singleControlInterface.getId();
    // The input tag name is used three times: as the element name, as the styleClass value and in
    // the closing tag, so the opening and closing tags always match. With prefix h, tag name
    // inputText and id text1, the opening reads '<h:inputText id="text1" ', then the value
    // attribute, ' styleClass="inputText" ', the required attribute, a space, the extra attributes
    // and '>'.
    String inputTagName = singleControlInterface.getTagNameForInput();
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(htmlTagPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(inputTagName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(id);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(singleControlInterface.getValueAttribute());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(inputTagName);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(singleControlInterface.getRequiredAttribute());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(singleControlInterface.getTagAttributes());
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(singleControlInterface.getConverterTag());
    stringBuffer.append(singleControlInterface.getValidatorTags());
    stringBuffer.append(singleControlInterface.getChildTags());
    stringBuffer.append(TEXT_10);
    stringBuffer.append(htmlTagPrefix);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(inputTagName);
    stringBuffer.append(TEXT_12);
    // Unlike the output template, this one ends with a line end after the closing tag.
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
