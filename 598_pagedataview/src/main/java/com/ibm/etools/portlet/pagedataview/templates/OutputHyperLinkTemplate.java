/*
 * Builds the JSP markup for a hyperlink whose target and text both come from one bean value. The
 * JSTL case is taken when the reference has no "(". In that case generate first emits a url tag
 * that stores the resolved address in a page variable named urlVariable. It then emits an anchor
 * whose href reads that variable back and whose body prints the value. Otherwise the reference is
 * replaced by a portlet preference lookup keyed by the id, written into scriptlet expressions for
 * both the href and the text. Each instance fixes its line separator through create.
 */
package com.ibm.etools.portlet.pagedataview.templates;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.BeanInterface;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public class OutputHyperLinkTemplate implements IGenerationTemplate    {
  protected static String nl;
  /**
   * Passes the separator to the NL initializer through the static nl field, then resets it. The
   * method is synchronized so concurrent calls cannot swap separators.
   */
  public static synchronized OutputHyperLinkTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    OutputHyperLinkTemplate result = new OutputHyperLinkTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL+"<";
  protected final String TEXT_3 = ":url value=\"${";
  protected final String TEXT_4 = "}\" var=\"";
  protected final String TEXT_5 = "\"></";
  protected final String TEXT_6 = ":url> "+NL+"<a href=\"<";
  protected final String TEXT_7 = ":";
  protected final String TEXT_8 = " value='${";
  protected final String TEXT_9 = "}' />\">"+NL+"<";
  protected final String TEXT_10 = ":";
  protected final String TEXT_11 = " value=\"${";
  protected final String TEXT_12 = "}\"/>"+NL+"</a>";
  protected final String TEXT_13 = NL+"<a href=\"<%=";
  protected final String TEXT_14 = "%>\">"+NL+"<%=";
  protected final String TEXT_15 = "%>"+NL+"</a>";
  protected final String TEXT_16 = NL+" "+NL+" ";
  protected final String TEXT_17 = NL;

  public String generate(Interface ctxt)
  {
    StringBuffer stringBuffer = new StringBuffer();
    	
		stringBuffer.append(TEXT_1);
		BeanInterface context = (BeanInterface) ctxt;
		String jstl_prefix = context.getJSTLCoreTaglibPrefix();
		// Joined with the taglib prefix to form the out tag name; with prefix "c" the anchor uses
		// c:out.
		String tag = "out";
		String valueRef = context.getValueRef();
		boolean isJSTL = true;
		if (valueRef.indexOf("(")==-1) isJSTL = true; else isJSTL = false; // a reference containing "(" is not rendered with JSTL tags
		if (!isJSTL){
			valueRef = "renderRequest.getPreferences().getValue(\""; 
			valueRef += context.getId()+"\"" + "," + "null)";
		}

    if (isJSTL	)
    {
        stringBuffer.append(TEXT_2);
        stringBuffer.append(jstl_prefix);
        stringBuffer.append(TEXT_3);
        stringBuffer.append(valueRef);
        stringBuffer.append(TEXT_4);
        // The anchor's href below reads this same literal back, so the two names must stay
        // identical.
        stringBuffer.append("urlVariable");
        stringBuffer.append(TEXT_5);
        stringBuffer.append(jstl_prefix);
        stringBuffer.append(TEXT_6);
        stringBuffer.append(jstl_prefix);
        stringBuffer.append(TEXT_7);
        stringBuffer.append(tag);
        stringBuffer.append(TEXT_8);
        stringBuffer.append("urlVariable");
        stringBuffer.append(TEXT_9);
        stringBuffer.append(jstl_prefix);
        stringBuffer.append(TEXT_10);
        stringBuffer.append(tag);
        stringBuffer.append(TEXT_11);
        stringBuffer.append(valueRef);
        stringBuffer.append(TEXT_12);
    }
    else
    {
		  stringBuffer.append(TEXT_13);
		  stringBuffer.append(valueRef);
		  stringBuffer.append(TEXT_14);
		  stringBuffer.append(valueRef);
		  stringBuffer.append(TEXT_15);
    } 
    // Both branches end with the same padding: a separator, a space, a separator, a space and a
    // final separator.
    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    return stringBuffer.toString();
  }
}
