/*
 * Writes the JSP markup of a single-choice menu control by filling a fixed text skeleton with
 * values from the SingleControlGenerator passed as context. The static nl field carries the line
 * separator from create into the NL initializer of the new instance. generate stores the tag's URI
 * and name on the generator before it reads the prefix and id.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.SingleControlGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class ComboboxTemplate implements IGenerationTemplate
  {
  protected static String nl;
  
  /**
   * Synchronized because nl is shared by all callers. Resetting it to null lets an instance built
   * with plain new fall back to the JSP end-of-line preference.
   */
  public static synchronized ComboboxTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    ComboboxTemplate result = new ComboboxTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":selectOneMenu id=\"";
  protected final String TEXT_3 = "\"";
  protected final String TEXT_4 = " styleClass=\"selectOneMenu\"";
  protected final String TEXT_5 = ">";
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = "</";
  protected final String TEXT_8 = ":selectOneMenu>";
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    SingleControlGenerator context = (SingleControlGenerator)ctxt;
    context.setTaglibUri ("http://java.sun.com/jsf/html");
    context.setTagName ("selectOneMenu");
    String prefix = context.getTaglibPrefix ("http://java.sun.com/jsf/html", "h");    
    String id = context.getId ();
    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (id);
    stringBuffer.append (TEXT_3);
    // Attribute strings go in exactly as returned. With prefix h, id menu1 and empty attributes
    // the output is <h:selectOneMenu id="menu1" styleClass="selectOneMenu">, a line break, any
    // converter and validator markup, then </h:selectOneMenu>.
    stringBuffer.append (context.getValueAttribute ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (context.getRequiredAttribute ());
    stringBuffer.append (TEXT_5);
    stringBuffer.append (TEXT_6);
    stringBuffer.append (context.getConverterTag ());
    stringBuffer.append (context.getValidatorTags ());
    stringBuffer.append (TEXT_7);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_8);
    return stringBuffer.toString ();
    }
  
  }
