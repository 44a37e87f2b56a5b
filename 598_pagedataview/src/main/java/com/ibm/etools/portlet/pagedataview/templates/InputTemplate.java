/*
 * Builds the JSP markup for a text input bound to a bean value. generate sorts the value reference
 * into three cases. A reference containing "[(" takes the client-model form, which puts the text
 * after "[(" into the id attribute and sets no value. One with no "(" gets a JSTL out tag in the
 * value attribute. Any other reference is replaced by a portlet preference lookup written in a
 * scriptlet. The line separator is fixed per instance through create.
 */
package com.ibm.etools.portlet.pagedataview.templates;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.BeanInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public class InputTemplate implements IGenerationTemplate    {
  protected static String nl;
  public static synchronized InputTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    InputTemplate result = new InputTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<input type=\"text\" name=\"";
  protected final String TEXT_2 = "\" id=\"";
  protected final String TEXT_3 = "\" />";
  protected final String TEXT_4 = NL+"<input type=\"text\" name=\"";
  protected final String TEXT_5 = "\" value=\"<";
  protected final String TEXT_6 = ":out value='${";
  protected final String TEXT_7 = "}'/>\" />";
  protected final String TEXT_8 = NL+"<input type=\"text\" name=\"";
  protected final String TEXT_9 = "\" value=\"<%=";
  protected final String TEXT_10 = "%>\" />";

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
		BeanInterface context = (BeanInterface) ctxt;
		String jstl_prefix = context.getJSTLCoreTaglibPrefix();
		String valueRef = context.getValueRef();
		boolean isJSTL = true;
		boolean isPortletClientModel = false;
		// Because "[(" also contains "(", isJSTL is false here as well. The client-model flag is
		// tested first in both branches below, so it takes precedence.
		if(valueRef.indexOf("[(")!=-1) isPortletClientModel = true;
		if (valueRef.indexOf("(")==-1) isJSTL = true; else isJSTL = false; // a reference containing "(" is not rendered with JSTL tags
		
		if(isPortletClientModel){
			// Keeps everything after the first "[(". For "a[(b)" the id becomes "b)".
			valueRef=valueRef.substring(valueRef.indexOf("[(")+2);
		}else
		if (!isJSTL){
			valueRef = "renderRequest.getPreferences().getValue(\""; 
			valueRef += context.getId()+"\"" + "," + "null)";
		}

		if(isPortletClientModel){
	        stringBuffer.append(TEXT_1);
	        stringBuffer.append(context.getId());
	        stringBuffer.append(TEXT_2);
	        stringBuffer.append(valueRef);
	        stringBuffer.append(TEXT_3);        		
		}
		else
	  if (isJSTL)
    {
        // Unlike the client-model fragment, both bound forms start with a line separator, and none
        // of the three forms ends with one.
        stringBuffer.append(TEXT_4);
        stringBuffer.append(context.getId());
        stringBuffer.append(TEXT_5);
        stringBuffer.append(jstl_prefix);
        stringBuffer.append(TEXT_6);
        stringBuffer.append(valueRef);
        stringBuffer.append(TEXT_7);
    }else {
        stringBuffer.append(TEXT_8);
        stringBuffer.append(context.getId());
        stringBuffer.append(TEXT_9);
        stringBuffer.append(valueRef);
        stringBuffer.append(TEXT_10);
    }
    return stringBuffer.toString();
  }
}
