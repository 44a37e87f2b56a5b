/*
 * Writes the JSP markup of a standard text input field from the SingleControlGenerator passed as
 * context. The opening tag takes the prefix, id, value and required attributes, and converter and
 * validator markup go inside the element. The static nl field carries the separator from create
 * into the NL initializer. The later TEXT fields that copy NL depend on NL being declared before
 * them.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.SingleControlGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class InputTemplate implements IGenerationTemplate
  {
  /**
   * Shared by every call to create in this class; it holds a value only while create runs.
   */
  protected static String nl;
  
  public static synchronized InputTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    InputTemplate result = new InputTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":inputText id=\"";
  protected final String TEXT_3 = "\"";
  protected final String TEXT_4 = " styleClass=\"inputText\"";
  protected final String TEXT_5 = ">";
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = "</";
  protected final String TEXT_8 = ":inputText>";
  protected final String TEXT_9 = NL;
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    SingleControlGenerator context = (SingleControlGenerator)ctxt;    
    // Both the tag name and the URI are stored before getTaglibPrefix and getId are called.
    context.setTagName ("inputText");
    context.setTaglibUri ("http://java.sun.com/jsf/html");
    String prefix = context.getTaglibPrefix ("http://java.sun.com/jsf/html", "h");    
    String id = context.getId ();

    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (id);
    stringBuffer.append (TEXT_3);
    stringBuffer.append (context.getValueAttribute ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (context.getRequiredAttribute());
    stringBuffer.append (TEXT_5);
    stringBuffer.append (TEXT_6);
    stringBuffer.append (context.getConverterTag ());
    stringBuffer.append (context.getValidatorTags ());
    // The closing tag follows the converter and validator markup directly, and TEXT_9 adds a final
    // line break after it.
    stringBuffer.append (TEXT_7);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_8);
    stringBuffer.append (TEXT_9);
    return stringBuffer.toString ();
    }
  
  }
