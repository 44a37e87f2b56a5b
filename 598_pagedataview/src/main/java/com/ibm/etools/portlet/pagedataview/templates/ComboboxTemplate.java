/*
 * Builds the JSP markup for a single-choice select box bound to a bean value, and returns it as a
 * string. generate reads the id, the value reference and the JSTL core prefix from the context. It
 * then picks one of two fixed fragment sequences: JSTL out tags when the reference has no "(", or
 * scriptlet expressions that read a portlet preference. The static factory and the NL field work
 * together so that each instance fixes its line separator at construction.
 */
package com.ibm.etools.portlet.pagedataview.templates;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.BeanInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public class ComboboxTemplate implements IGenerationTemplate    {
  protected static String nl;
  /**
   * Hands the separator to the NL initializer through the static nl field, then clears it. The
   * method is synchronized so two concurrent calls cannot pick up each other's separator.
   * Instances built with new use the system line.separator instead.
   */
  public static synchronized ComboboxTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    ComboboxTemplate result = new ComboboxTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<select name=\"";
  protected final String TEXT_2 = "\">"+NL+"	<option value=\"<";
  protected final String TEXT_3 = ":out value='${";
  protected final String TEXT_4 = "}' />\" selected=\"selected\">"+NL+"		<";
  protected final String TEXT_5 = ":out value=\"${";
  protected final String TEXT_6 = "}\" />"+NL+"	</option>"+NL+"</select>";
  protected final String TEXT_7 = NL+"<select name=\"";
  protected final String TEXT_8 = "\">"+NL+"	<option value=\"<%=";
  protected final String TEXT_9 = "%>\" selected=\"selected\">"+NL+"		<%=";
  protected final String TEXT_10 = "%>"+NL+"	</option>"+NL+"</select>";
  protected final String TEXT_11 = NL;

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
		BeanInterface context = (BeanInterface) ctxt;
		String jstl_prefix = context.getJSTLCoreTaglibPrefix();
		String valueRef = context.getValueRef();
		boolean isJSTL = true;
		if (valueRef.indexOf("(")==-1) isJSTL = true; else isJSTL = false; // a reference containing "(" is not rendered with JSTL tags
		if (!isJSTL){
			// The original reference is discarded. For id "color" the value becomes
			// renderRequest.getPreferences().getValue("color",null), so both the option value and
			// its label show that preference.
			valueRef = "renderRequest.getPreferences().getValue(\""; 
			valueRef += context.getId()+"\"" + "," + "null)";
		}

    if (isJSTL)
    {
		  stringBuffer.append(TEXT_1);
		  stringBuffer.append(context.getId());
		  stringBuffer.append(TEXT_2);
		  stringBuffer.append(jstl_prefix);
		  stringBuffer.append(TEXT_3);
		  stringBuffer.append(valueRef);
		  stringBuffer.append(TEXT_4);
		  stringBuffer.append(jstl_prefix);
		  stringBuffer.append(TEXT_5);
		  stringBuffer.append(valueRef);
		  stringBuffer.append(TEXT_6);
		}
		else{
			stringBuffer.append(TEXT_7);
		    stringBuffer.append(context.getId());
	  	  stringBuffer.append(TEXT_8);
	    	stringBuffer.append(valueRef);
		    stringBuffer.append(TEXT_9);
	 	  	stringBuffer.append(valueRef);
	    	stringBuffer.append(TEXT_10);
		}
    stringBuffer.append(TEXT_11);
    return stringBuffer.toString();
  }
}
