/*
 * Writes the JSP markup of a standard data table around the columns produced by the
 * DataTableGenerator. It uses the same layout as the extended table, but with the standard html
 * taglib URI and h as the prefix argument. No URI or tag name is stored on the generator; the id
 * is requested for the dataTable tag directly. create sends its separator to the NL initializer
 * through the static nl field.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.DataTableGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class DataTableTemplate implements IGenerationTemplate
  {
  protected static String nl;
  
  public static synchronized DataTableTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    DataTableTemplate result = new DataTableTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":dataTable id=\"";
  protected final String TEXT_3 = "\"";
  /**
   * In JSF the var attribute names the variable that holds the current row while columns render;
   * its value here comes from getVar.
   */
  protected final String TEXT_4 = " var=\"";
  protected final String TEXT_5 = "\" styleClass=\"dataTable\" headerClass=\"headerClass\" footerClass=\"footerClass\" rowClasses=\"rowClass1, rowClass2\" columnClasses=\"columnClass1\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">";
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = "</";
  protected final String TEXT_8 = ":dataTable>";
  protected final String TEXT_9 = NL;
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    DataTableGenerator context = (DataTableGenerator)ctxt;
    
    String prefix = context.getTaglibPrefix ("http://java.sun.com/jsf/html", "h");    
    String id = context.getId ("http://java.sun.com/jsf/html", "dataTable");

    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (id);
    stringBuffer.append (TEXT_3);
    // With prefix h and id table1, the opening tag starts <h:dataTable id="table1", followed by
    // the value attribute text, var="...", and the fixed style attributes.
    stringBuffer.append (context.getValueAttribute ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (context.getVar ());
    stringBuffer.append (TEXT_5);
    stringBuffer.append (TEXT_6);
    stringBuffer.append (context.generateColumns ());
    stringBuffer.append (TEXT_7);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_8);
    stringBuffer.append (TEXT_9);
    return stringBuffer.toString ();
    }
  
  }
