/*
 * Builds the JSP for a simple bean client in three parts. First comes the bean initialization,
 * then a JSTL core if-block that copies request parameters into the bean once the form is
 * submitted. Last comes a POST form holding the properties table and an optional submit button.
 * The model must implement both JavaBeanSimpleClientInterface and JSTLInterface. The model
 * supplies every variable fragment, and generate interleaves them with the fixed TEXT_ pieces in a
 * set order.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class JavaBeanTableTemplate implements IGenerationTemplate {

	protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
	protected final String TEXT_1 = "";
	protected final String TEXT_2 = NL
			+ "<";
	protected final String TEXT_3 = ":if test=\"${param.";
	protected final String TEXT_4 = " != null}\">"
			+ NL
			+ "	";
	protected final String TEXT_5 = NL
			+ "	<%--Forward off to a new page when the action is complete"
			+ NL
			+ "	<jsp:forward page=\"index.jsp\"></jsp:forward>"
			+ NL
			+ "	--%>"
			+ NL
			+ "</";
	protected final String TEXT_6 = ":if>"
			+ NL
			+ "<FORM action=\"";
	protected final String TEXT_7 = "\" method=\"post\">"
			+ NL
			+ "<TABLE>"
			+ NL
			+ "	<TBODY>"
			+ NL
			+ "		<TR><TD>"
			+ NL
			+ "			";
	protected final String TEXT_8 = "</TD>"
			+ NL
			+ "		</TR>"
			+ NL
			+ "		<TR><TD>"
			+ NL
			+ "		";
	protected final String TEXT_9 = NL
			+ "			<INPUT type=\"submit\" name=\"";
	protected final String TEXT_10 = "\" value=\"";
	protected final String TEXT_11 = "\"></TD>"
			+ NL
			+ "		";
	protected final String TEXT_12 = NL
			+ "		</TR>"
			+ NL
			+ "	</TBODY>"
			+ NL
			+ "</TABLE>"
			+ NL
			+ "</FORM>";
	protected final String TEXT_13 = NL;

	public String generate(Interface model) {
		StringBuffer stringBuffer = new StringBuffer();
		JavaBeanSimpleClientInterface JBSCInterface = (JavaBeanSimpleClientInterface) model;
		JSTLInterface jstlInterface = (JSTLInterface) JBSCInterface;
		// Looks up the page's prefix for the JSTL core taglib, falling back to c, and uses it for
		// both the opening and the closing if tag so the two always match.
		String tagPrefix = jstlInterface.getTaglibPrefix(
				"http://java.sun.com/jstl/core", "c");
		boolean createSubmitButton = JBSCInterface.isCreateSubmitButton();

		stringBuffer.append(TEXT_1);
		stringBuffer.append(JBSCInterface.beanInitialization());
		stringBuffer.append(TEXT_2);
		stringBuffer.append(tagPrefix);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(JBSCInterface.submitParamName());
		stringBuffer.append(TEXT_4);
		stringBuffer.append(JBSCInterface.setPropertiesFromParam());
		stringBuffer.append(TEXT_5);
		stringBuffer.append(tagPrefix);
		stringBuffer.append(TEXT_6);
		stringBuffer.append(JBSCInterface.formAction());
		stringBuffer.append(TEXT_7);
		stringBuffer.append(JBSCInterface.beanPropertiesTable());
		stringBuffer.append(TEXT_8);
		// The button is named with the same submitParamName that the if tag tests, so a request
		// submitted through this button makes that test true.
		if (createSubmitButton) {
			stringBuffer.append(TEXT_9);
			stringBuffer.append(JBSCInterface.submitParamName());
			stringBuffer.append(TEXT_10);
			stringBuffer.append(JBSCInterface.submitButtonLabel());
			stringBuffer.append(TEXT_11);
		}
		stringBuffer.append(TEXT_12);
		stringBuffer.append(TEXT_13);

		return stringBuffer.toString();
	}
}
