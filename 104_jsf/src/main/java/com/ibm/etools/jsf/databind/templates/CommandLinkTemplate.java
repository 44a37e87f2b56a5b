/*
 * Writes the JSP markup of a command link whose visible text is a nested outputText element.
 * Unlike the button templates, it stores no URI or tag name on the ActionGenerator. Instead it
 * asks for one id per tag name and reuses a single prefix for both elements. The static nl field
 * carries the separator from create into NL.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.ActionGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class CommandLinkTemplate implements IGenerationTemplate
  {
  protected static String nl;
  
  public static synchronized CommandLinkTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    CommandLinkTemplate result = new CommandLinkTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":commandLink id=\"";
  protected final String TEXT_3 = "\" styleClass=\"commandLink\"";
  protected final String TEXT_4 = ">" + NL + "<";
  protected final String TEXT_5 = ":outputText id=\"";
  protected final String TEXT_6 = "\" styleClass=\"outputText\" value=\"";
  protected final String TEXT_7 = "\"></";
  protected final String TEXT_8 = ":outputText>" + NL + "</";
  protected final String TEXT_9 = ":commandLink>";
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    ActionGenerator context = (ActionGenerator)ctxt;
    
    String prefix = context.getTaglibPrefix ("http://java.sun.com/jsf/html", "h");    
    // Each tag name gets its own getId call, so the link and its text can receive different ids.
    String linkId = context.getId ("http://java.sun.com/jsf/html", "commandLink");
    String textId = context.getId ("http://java.sun.com/jsf/html", "outputText");

    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (linkId);
    stringBuffer.append (TEXT_3);
    stringBuffer.append (context.getActionAttribute ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_5);
    stringBuffer.append (textId);
    stringBuffer.append (TEXT_6);
    // The label becomes the outputText value. With prefix h, ids link1 and text1 and label Next,
    // the middle line reads <h:outputText id="text1" styleClass="outputText"
    // value="Next"></h:outputText>, with the opening and closing commandLink tags on their own
    // lines above and below it.
    stringBuffer.append (context.getTagLabel ());
    stringBuffer.append (TEXT_7);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_8);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_9);
    return stringBuffer.toString ();
    }
  
  }
