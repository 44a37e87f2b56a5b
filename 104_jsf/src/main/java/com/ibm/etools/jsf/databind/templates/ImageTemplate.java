/*
 * Writes the JSP markup of an extended graphic image tag, filled with the prefix, id and value
 * attribute from the SingleControlGenerator. generate stores the html_extended URI and the
 * graphicImageEx tag name on the generator before reading the prefix and id. create passes its
 * separator to the NL initializer through the static nl field.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.SingleControlGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class ImageTemplate implements IGenerationTemplate
  {
  protected static String nl;
  
  public static synchronized ImageTemplate create (String lineSeparator)
    {
    nl = lineSeparator;
    ImageTemplate result = new ImageTemplate ();
    nl = null;
    return result;
    }
  
  protected final String NL = (nl == null) ? FilesPreferenceUtil.getEndOfLineCodeForJSP () : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":graphicImageEx id=\"";
  protected final String TEXT_3 = "\"";
  /**
   * The MIME type is fixed to image/gif whatever value attribute the generator supplies.
   */
  protected final String TEXT_4 = " styleClass=\"graphicImageEx\" mimeType=\"image/gif\">" + NL + "</";
  protected final String TEXT_5 = ":graphicImageEx>";
  protected final String TEXT_6 = NL;
  
  public String generate (Interface ctxt)
    {
    StringBuffer stringBuffer = new StringBuffer ();
    SingleControlGenerator context = (SingleControlGenerator)ctxt;
    
    context.setTaglibUri ("http://www.ibm.com/jsf/html_extended");
    context.setTagName ("graphicImageEx");
    String prefix = context.getTaglibPrefix ("http://www.ibm.com/jsf/html_extended", "hx");    
    String id = context.getId ();

    stringBuffer.append (TEXT_1);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_2);
    stringBuffer.append (id);
    stringBuffer.append (TEXT_3);
    // With prefix hx, id img1 and an empty value attribute, the output is <hx:graphicImageEx
    // id="img1" styleClass="graphicImageEx" mimeType="image/gif">, a line break,
    // </hx:graphicImageEx> and a final line break.
    stringBuffer.append (context.getValueAttribute ());
    stringBuffer.append (TEXT_4);
    stringBuffer.append (prefix);
    stringBuffer.append (TEXT_5);
    stringBuffer.append (TEXT_6);
    return stringBuffer.toString ();
    }
  
  }
