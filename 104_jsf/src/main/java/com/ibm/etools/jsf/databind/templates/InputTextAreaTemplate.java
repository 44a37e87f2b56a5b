/*
 * Builds the JSP markup for one JSF text-area input bound to a single control. generate casts its
 * argument to SingleControlGenerator and registers the tag URI and name with it. It then joins the
 * fixed TEXT pieces with the prefix, id, value, required, converter and validator fragments that
 * the generator returns. The line separator is fixed for each instance when it is built, either by
 * create or by the project's JSP end-of-line preference.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.jsf.databind.generator.SingleControlGenerator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class InputTextAreaTemplate implements IGenerationTemplate
{

  /**
   * Hand-off slot that only the NL initializer reads during construction. create fills it and then
   * clears it, so a later plain constructor call falls back to the preference.
   */
  protected static String nl;
  /**
   * Synchronized because the separator travels through a shared static field. Without the lock,
   * two concurrent calls could build an instance that carries the other call's separator.
   */
  public static synchronized InputTextAreaTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    InputTextAreaTemplate result = new InputTextAreaTemplate();
    nl = null;
    return result;
  }

  /**
   * Must stay ahead of the TEXT fields: TEXT_6 and TEXT_9 copy it, and field initializers run in
   * textual order.
   */
  protected final String NL = nl == null ? (FilesPreferenceUtil.getEndOfLineCodeForJSP()) : nl;
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":inputTextarea id=\"";
  protected final String TEXT_3 = "\"";
  protected final String TEXT_4 = " styleClass=\"inputTextarea\"";
  protected final String TEXT_5 = ">";
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = "</";
  protected final String TEXT_8 = ":inputTextarea>";
  protected final String TEXT_9 = NL;

  public InputTextAreaTemplate()
  {
  }

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
	SingleControlGenerator context = (SingleControlGenerator)ctxt;
    // URI and tag name are set before getId(), which takes no tag arguments of its own.
    context.setTaglibUri("http://java.sun.com/jsf/html");
    context.setTagName("inputTextarea");
    String singleColumnPrefix = context.getTaglibPrefix("http://java.sun.com/jsf/html", "h");
    String singleColumnId = context.getId();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(singleColumnPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(singleColumnId);
    stringBuffer.append(TEXT_3);
    // Appended right after the id's closing quote with no space added, so the fragment must be
    // empty or start with its own space. With prefix h and id t1 the output begins
    // <h:inputTextarea id="t1", then this fragment, then styleClass="inputTextarea".
    stringBuffer.append(context.getValueAttribute());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(context.getRequiredAttribute());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(context.getConverterTag());
    stringBuffer.append(context.getValidatorTags());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(singleColumnPrefix);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
