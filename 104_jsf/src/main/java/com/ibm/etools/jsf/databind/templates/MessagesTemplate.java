/*
 * Produces one empty messages element from the JSF HTML tag library, with style class messages and
 * an id taken from a TableGenerator. Nothing is nested inside it and no line break is written.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.TableGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class MessagesTemplate implements IGenerationTemplate
{

  /**
   * Filled by create only for the duration of construction.
   */
  protected static String nl;
  /**
   * Synchronized so that concurrent callers cannot mix up the separator passed through the static
   * field.
   */
  public static synchronized MessagesTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    MessagesTemplate result = new MessagesTemplate();
    nl = null;
    return result;
  }

  protected final String NL = nl == null ? (FilesPreferenceUtil.getEndOfLineCodeForJSP()) : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":messages styleClass=\"messages\" id=\"";
  protected final String TEXT_3 = "\"></";
  protected final String TEXT_4 = ":messages>";

  public MessagesTemplate()
  {
  }

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
	TableGenerator context = (TableGenerator)ctxt;
    String messagesPrefix = context.getTaglibPrefix("http://java.sun.com/jsf/html", "h");
    String messagesId = context.getId("http://java.sun.com/jsf/html","messages");
    // With prefix h and id m1 the result is <h:messages styleClass="messages"
    // id="m1"></h:messages>.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(messagesPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(messagesId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(messagesPrefix);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
