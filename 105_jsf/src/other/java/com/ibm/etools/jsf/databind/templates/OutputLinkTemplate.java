/*
 * Renders a link tag from the extended taglib whose visible text is a nested JSF output-text
 * label. generate casts its argument to SingleControlInterface and JsfInterface, then looks up the
 * hx and h prefixes and the ids for the link and the text. It writes the link's opening tag with
 * its value and extra attributes, then the child tags, the label tag and the link's closing tag.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class OutputLinkTemplate implements IGenerationTemplate {
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<"; //$NON-NLS-1$
  protected final String TEXT_2 = ":outputLinkEx id=\"";//$NON-NLS-1$
  protected final String TEXT_3 = "\" "; //$NON-NLS-1$
  /**
   * TEXT_3 ends with a space and TEXT_4 begins with one, so the value attribute is set off by
   * spaces on both sides even when it is empty.
   */
  protected final String TEXT_4 = " " + "styleClass=\"outputLinkEx\" "; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_5 = ">"; //$NON-NLS-1$
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = "<" ; //$NON-NLS-1$
  protected final String TEXT_8 = ":outputText styleClass=\"outputText\" value=\"";//$NON-NLS-1$
  protected final String TEXT_9 = "\" id=\""; //$NON-NLS-1$
  protected final String TEXT_10 = "\"></"; //$NON-NLS-1$
  protected final String TEXT_11 = ":outputText>" + NL + "</";//$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_12 = ":outputLinkEx>"; //$NON-NLS-1$

  public String generate(Interface controlInterface) {
    StringBuffer stringBuffer = new StringBuffer();
    SingleControlInterface singleControlInterface = (SingleControlInterface)controlInterface;
    JsfInterface jsfInterface = (JsfInterface)controlInterface;
    
    String hxTagPrefix = 
      jsfInterface.getTaglibPrefix("http://www.ibm.com/jsf/html_extended", "hx");//$NON-NLS-1$ //$NON-NLS-2$
    String hTagPrefix = 
      jsfInterface.getTaglibPrefix("http://java.sun.com/jsf/html", "h");//$NON-NLS-1$ //$NON-NLS-2$
    String outputLinkId = 
      jsfInterface.getId("http://www.ibm.com/jsf/html_extended", "outputLinkEx");//$NON-NLS-1$ //$NON-NLS-2$
    String outputTextId = 
      jsfInterface.getId("http://java.sun.com/jsf/html", "outputText");//$NON-NLS-1$ //$NON-NLS-2$

    stringBuffer.append(TEXT_1);
    stringBuffer.append(hxTagPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(outputLinkId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(singleControlInterface.getValueAttribute());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(singleControlInterface.getTagAttributes());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    // Child tags are written directly after the line end and before the label, so they come first
    // inside the link element.
    stringBuffer.append(singleControlInterface.getChildTags());
    // With prefixes hx and h, text id T and label Home, the tail reads '<h:outputText
    // styleClass="outputText" value="Home" id="T"></h:outputText>', a line end, and
    // '</hx:outputLinkEx>'. No line end follows the closing tag.
    stringBuffer.append(TEXT_7);
    stringBuffer.append(hTagPrefix);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(singleControlInterface.getOutputLinkLabel());
    stringBuffer.append(TEXT_9);
    stringBuffer.append(outputTextId);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(hTagPrefix);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(hxTagPrefix);
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
