/*
 * Writes the JSP markup of a standard command button from the ActionGenerator passed as context.
 * create passes the line separator through the static nl field into the NL initializer. generate
 * fills the fixed text pieces with the generator's prefix, tag id, button type, label and action
 * attribute.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.ActionGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class CommandButtonTemplate implements IGenerationTemplate
  {
  protected static String nl;
  
  public static synchronized CommandButtonTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    CommandButtonTemplate result = new CommandButtonTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":commandButton id=\"";
  protected final String TEXT_3 = "\" styleClass=\"commandButton\" type=\"";
  protected final String TEXT_4 = "\" value=\"";
  protected final String TEXT_5 = "\"";
  /**
   * Joins the end of the opening tag, the line break and the start of the closing tag. NL must
   * stay declared above this field, because a forward reference by simple name in an initializer
   * does not compile.
   */
  protected final String TEXT_6 = ">" + NL + "</";
  protected final String TEXT_7 = ":commandButton>";
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    ActionGenerator context = (ActionGenerator)ctxt;
    
    context.setTaglibUri ("http://java.sun.com/jsf/html");
    context.setTagName ("commandButton");
    String prefix = context.getTaglibPrefix ("http://java.sun.com/jsf/html", "h");    
    String id = context.getTagId ();

    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (id);
    stringBuffer.append (TEXT_3);
    stringBuffer.append (context.getButtonType ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (context.getTagLabel ());
    stringBuffer.append (TEXT_5);
    // The action attribute text follows the value's closing quote unchanged. With prefix h, id
    // button1, type submit and label Go, the output begins <h:commandButton id="button1"
    // styleClass="commandButton" type="submit" value="Go".
    stringBuffer.append (context.getActionAttribute ());
    stringBuffer.append (TEXT_6);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_7);
    return stringBuffer.toString ();
    }
  
  }
