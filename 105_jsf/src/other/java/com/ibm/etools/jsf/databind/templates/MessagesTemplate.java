/*
 * Renders a single empty JSF messages tag with a fixed styleClass and an id obtained from the
 * interface for the html taglib's messages tag.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class MessagesTemplate implements IGenerationTemplate {

  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<"; //$NON-NLS-1$
  protected final String TEXT_2 = ":messages styleClass=\"messages\" id=\"";//$NON-NLS-1$
  protected final String TEXT_3 = "\"></"; //$NON-NLS-1$
  protected final String TEXT_4 = ":messages>"; //$NON-NLS-1$
  
  public String generate(Interface controlInterface) {
    StringBuffer stringBuffer = new StringBuffer();
    // The argument is cast to TableInterface and held as a JsfInterface, so any other kind of
    // Interface throws ClassCastException here even though only JsfInterface methods are called.
    JsfInterface jsfInterface = (TableInterface)controlInterface;
    String htmlTagPrefix = 
      jsfInterface.getTaglibPrefix("http://java.sun.com/jsf/html", "h");//$NON-NLS-1$ //$NON-NLS-2$
    String messagesId = 
      jsfInterface.getId("http://java.sun.com/jsf/html", "messages");//$NON-NLS-1$ //$NON-NLS-2$

    // With prefix h and id M the result is '<h:messages styleClass="messages"
    // id="M"></h:messages>', with no line end before or after.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(htmlTagPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(messagesId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(htmlTagPrefix);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
