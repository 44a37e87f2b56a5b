/*
 * Builds the JSP markup that displays a bean value read-only. generate chooses among three forms.
 * A reference containing "[(" becomes an empty div whose id is the text after "[(". One without
 * "(" becomes a JSTL out tag. Any other reference is written unchanged inside a scriptlet
 * expression, with no preference lookup. Each instance fixes its line separator through create.
 */
package com.ibm.etools.portlet.pagedataview.templates;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.BeanInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public class OutputTemplate implements IGenerationTemplate    {
  protected static String nl;
  public static synchronized OutputTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    OutputTemplate result = new OutputTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = " ";
  protected final String TEXT_3 = NL+"<div id=\"";
  protected final String TEXT_4 = "\"></div>";
  protected final String TEXT_5 = NL+NL+"<";
  protected final String TEXT_6 = ":";
  protected final String TEXT_7 = " value=\"${";
  protected final String TEXT_8 = "}\"/>";
  protected final String TEXT_9 = NL+"<%=";
  protected final String TEXT_10 = "%>";

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
    	
		stringBuffer.append(TEXT_1);
		BeanInterface context = (BeanInterface) ctxt;
		String jstl_prefix = context.getJSTLCoreTaglibPrefix();
		String tag = "out";
		String valueRef = context.getValueRef();
		boolean isJSTL = true;
		boolean isProtlet_Client_Model=true;
		// Checked ahead of the JSTL test below because "[(" also contains "(" and would otherwise
		// fall into the scriptlet form.
		if (valueRef.indexOf("[(")==-1) isProtlet_Client_Model=false;
		if (valueRef.indexOf("(")==-1) isJSTL = true; else isJSTL = false; // a reference containing "(" is not rendered with JSTL tags
		
	  if (isProtlet_Client_Model){
			stringBuffer.append(TEXT_2);
			// For "x[(abc" the div id becomes "abc", and the single space from TEXT_2 comes before
			// the div.
			valueRef=valueRef.substring(valueRef.indexOf("[(")+2);
			stringBuffer.append(TEXT_3);
			stringBuffer.append(valueRef);
			stringBuffer.append(TEXT_4);
		}else
		if (isJSTL	)
    {
        stringBuffer.append(TEXT_5);
        stringBuffer.append(jstl_prefix);
        stringBuffer.append(TEXT_6);
        stringBuffer.append(tag);
        stringBuffer.append(TEXT_7);
        stringBuffer.append(valueRef);
        stringBuffer.append(TEXT_8);
    }
    else
    {
		  // Unlike the sibling templates, this form emits the reference exactly as written, so it
		  // has to be a valid Java expression on its own.
		  stringBuffer.append(TEXT_9);
		  stringBuffer.append(valueRef);
		  stringBuffer.append(TEXT_10);
    }
    return stringBuffer.toString();
  }
}
