/*
 * Writes the JSP markup of an extended file upload control with two fileProp children, named
 * filename and contenttype. generate stores the html_extended URI and the fileupload tag name on
 * the SingleControlGenerator, then asks for the prefix and id. The same prefix is repeated on
 * every opening and closing child tag. create passes its separator to the NL initializer through
 * the static nl field.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.SingleControlGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class FileuploadTemplate implements IGenerationTemplate
  {
  protected static String nl;
  
  public static synchronized FileuploadTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    FileuploadTemplate result = new FileuploadTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":fileupload id=\"";
  protected final String TEXT_3 = "\"";
  protected final String TEXT_4 = " styleClass=\"fileupload\">" + NL + "<";
  protected final String TEXT_5 = ":fileProp name=\"filename\"></";
  protected final String TEXT_6 = ":fileProp>" + NL + "<";
  protected final String TEXT_7 = ":fileProp name=\"contenttype\"></";
  /**
   * The second fileProp closes directly into the closing fileupload tag with no line break, so the
   * last line holds both closings.
   */
  protected final String TEXT_8 = ":fileProp></";
  protected final String TEXT_9 = ":fileupload>";
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    SingleControlGenerator context = (SingleControlGenerator)ctxt;
    
    context.setTaglibUri ("http://www.ibm.com/jsf/html_extended");
    context.setTagName ("fileupload");
    String prefix = context.getTaglibPrefix ("http://www.ibm.com/jsf/html_extended", "hx");    
    String id = context.getId ();

    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (id);
    stringBuffer.append (TEXT_3);
    // With prefix hx and id up1, the first line reads <hx:fileupload id="up1", then the value
    // attribute text, then styleClass="fileupload">.
    stringBuffer.append (context.getValueAttribute ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_5);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_6);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_7);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_8);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_9);
    return stringBuffer.toString ();
    }
  
  }
