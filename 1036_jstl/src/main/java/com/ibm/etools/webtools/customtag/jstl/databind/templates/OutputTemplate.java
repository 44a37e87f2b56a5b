/*
 * Emits a single JSTL out tag that prints the model's value reference. The model must implement
 * both BeanInterface and JSTLInterface: JSTLInterface supplies the core taglib prefix, and
 * BeanInterface supplies the expression placed inside ${}.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class OutputTemplate implements IGenerationTemplate {

	protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
	protected final String TEXT_1 = "<";
	protected final String TEXT_2 = ":";
	protected final String TEXT_3 = " value=\"${";
	protected final String TEXT_4 = "}\"/>";
	protected final String TEXT_5 = NL;
	
	public String generate(Interface anInterface)
	{
	    StringBuffer stringBuffer = new StringBuffer();
	    
	    BeanInterface bi = (BeanInterface)anInterface;
	    JSTLInterface jstlInterface = (JSTLInterface)bi;
		String tagPrefix = jstlInterface.getTaglibPrefix("http://java.sun.com/jstl/core", "c");

		String tag = "out";
		// For prefix c and value reference user.name, the result is <c:out value="${user.name}"/>
		// followed by one line break.
		stringBuffer.append(TEXT_1);
	    stringBuffer.append(tagPrefix);
	    stringBuffer.append(TEXT_2);
	    stringBuffer.append(tag);
	    stringBuffer.append(TEXT_3);
	    stringBuffer.append(bi.getValueRef());
	    stringBuffer.append(TEXT_4);
	    
	    stringBuffer.append(TEXT_5);
	    
	    return stringBuffer.toString();
	  }
}
