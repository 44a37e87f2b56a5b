/*
 * Writes the JSP markup of an extended command button with the same layout as the standard button,
 * but under the html_extended taglib URI with hx passed as the prefix argument. The static nl
 * field passes the separator from create into the NL initializer. generate stores the URI and tag
 * name on the ActionGenerator, then reads its prefix, tag id, type, label and action attribute.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.ActionGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class CommandExButtonTemplate implements IGenerationTemplate
  {
  protected static String nl;
  
  /**
   * Synchronized so that a concurrent call cannot replace nl between its assignment and the new
   * instance's NL initializer. nl is cleared before returning.
   */
  public static synchronized CommandExButtonTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    CommandExButtonTemplate result = new CommandExButtonTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":commandExButton id=\"";
  protected final String TEXT_3 = "\" styleClass=\"commandExButton\" type=\"";
  protected final String TEXT_4 = "\" value=\"";
  protected final String TEXT_5 = "\"";
  protected final String TEXT_6 = ">" + NL + "</";
  protected final String TEXT_7 = ":commandExButton>";
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    ActionGenerator context = (ActionGenerator)ctxt;
    
    context.setTaglibUri ("http://www.ibm.com/jsf/html_extended");
    context.setTagName ("commandExButton");
    String prefix = context.getTaglibPrefix ("http://www.ibm.com/jsf/html_extended", "hx");    
    String id = context.getTagId ();

    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (id);
    stringBuffer.append (TEXT_3);
    // With prefix hx, id b1, type submit and label Save, the opening tag begins
    // <hx:commandExButton id="b1" styleClass="commandExButton" type="submit" value="Save",
    // followed by whatever action attribute text the generator returns.
    stringBuffer.append (context.getButtonType ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (context.getTagLabel ());
    stringBuffer.append (TEXT_5);
    stringBuffer.append (context.getActionAttribute ());
    stringBuffer.append (TEXT_6);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_7);
    return stringBuffer.toString ();
    }
  
  }
