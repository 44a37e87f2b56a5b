/*
 * Writes the JSP markup of an extended data table that wraps the column markup produced by the
 * DataTableGenerator. It asks the generator for a prefix, with hx as the prefix argument, and for
 * an id for the dataTableEx tag. It then emits the value and var attributes, a fixed set of style
 * and layout attributes, the generated columns and the closing tag. The static nl field passes the
 * separator from create into NL.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.DataTableGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class DataTableExTemplate implements IGenerationTemplate
  {
  protected static String nl;
  
  public static synchronized DataTableExTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    DataTableExTemplate result = new DataTableExTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":dataTableEx id=\"";
  protected final String TEXT_3 = "\"";
  protected final String TEXT_4 = " var=\"";
  /**
   * Style classes, border 0, cellpadding 2 and cellspacing 0 are fixed here; only value and var
   * come from the generator.
   */
  protected final String TEXT_5 = "\" styleClass=\"dataTableEx\" headerClass=\"headerClass\" footerClass=\"footerClass\" rowClasses=\"rowClass1, rowClass2\" columnClasses=\"columnClass1\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">";
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = "</";
  protected final String TEXT_8 = ":dataTableEx>";
  protected final String TEXT_9 = NL;
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    DataTableGenerator context = (DataTableGenerator)ctxt;
    
    String prefix = context.getTaglibPrefix ("http://www.ibm.com/jsf/html_extended", "hx");    
    String id = context.getId ("http://www.ibm.com/jsf/html_extended", "dataTableEx");

    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (id);
    stringBuffer.append (TEXT_3);
    stringBuffer.append (context.getValueAttribute ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (context.getVar ());
    stringBuffer.append (TEXT_5);
    stringBuffer.append (TEXT_6);
    // Column markup goes in unchanged between the opening tag's line break and the closing tag,
    // and TEXT_9 ends the whole table with a line break.
    stringBuffer.append (context.generateColumns ());
    stringBuffer.append (TEXT_7);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_8);
    stringBuffer.append (TEXT_9);
    return stringBuffer.toString ();
    }
  
  }
