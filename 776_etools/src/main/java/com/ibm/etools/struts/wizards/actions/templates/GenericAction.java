/*
 * Builds the Java source of a basic Struts action class from the action region data. generate
 * first adds the selected execute/perform stubs to a StrutsTypeWizardUtil, replacing any existing
 * method with a similar signature. It then writes the package, imports, Javadoc, class header,
 * fields, constructors and the methods to implement, joining data from ActionDataUtil with the
 * fixed TEXT_ pieces. The ActionDataUtil and the stub builders all share that one TypeWizardUtil.
 * create passes a line separator to the new instance through the static nl field.
 */
package com.ibm.etools.struts.wizards.actions.templates;

import com.ibm.etools.struts.wizards.actions.ActionDataUtil;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.struts.wizards.actions.StrutsTypeWizardUtil;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/**
 * Class: GenericAction
 *
 * Creates a skeletal generic action class.  Also creates stubs for method overrides 
 * of Action.
 * @see com.ibm.etools.struts.wizards.actions.GenericActionWizard
 * 
 */
public class GenericAction implements IWebRegionTemplate {
	/**
	 * Holds the separator only while create runs. The NL field initializer reads it.
	 */
	protected static String nl;
	/**
	 * Synchronized because nl is static and shared. Resetting it to null means a plain new
	 * GenericAction() falls back to the system line.separator.
	 */
	public static synchronized GenericAction create(String lineSeparator)
	{
		nl = lineSeparator;
		GenericAction result = new GenericAction();
		nl = null;
		return result;
	}
	
	/**
	 * Evaluated once per instance at construction, so every TEXT_ constant built from NL uses the
	 * separator in force at that moment.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "	";
	protected final String TEXT_2 = NL + "	";
	protected final String TEXT_3 = "package ";
	protected final String TEXT_4 = ";";
	protected final String TEXT_5 = NL;
	protected final String TEXT_6 = NL;
	protected final String TEXT_7 = NL;
	protected final String TEXT_8 = NL + "/**" + NL + " * @version 	1.0" + NL + " * @author" + NL + " */";
	protected final String TEXT_9 = NL;
	protected final String TEXT_10 = "class ";
	protected final String TEXT_11 = NL + "	";
	protected final String TEXT_12 = NL + "	";
	protected final String TEXT_13 = NL + "	";
	protected final String TEXT_14 = NL + "	";
	protected final String TEXT_15 = NL + NL + " {" + NL;
	protected final String TEXT_16 = NL;
	protected final String TEXT_17 = NL + "	";
	protected final String TEXT_18 = NL + "	/**" + NL + "	 * Constructor" + NL + "	 */" + NL + "	";
	protected final String TEXT_19 = " ";
	protected final String TEXT_20 = "(";
	protected final String TEXT_21 = ") ";
	protected final String TEXT_22 = " {" + NL + "		";
	protected final String TEXT_23 = NL + "	}";
	protected final String TEXT_24 = NL + "	";
	protected final String TEXT_25 = NL + "	";
	protected final String TEXT_26 = " ";
	protected final String TEXT_27 = " ";
	protected final String TEXT_28 = "(";
	protected final String TEXT_29 = ") ";
	protected final String TEXT_30 = " {" + NL + "		";
	protected final String TEXT_31 = NL + "	}";
	protected final String TEXT_32 = NL + "}";
	protected final String TEXT_33 = NL;
	protected static final String STRUTS = "org.apache.struts.action";
	protected static final String SERVLET = "javax.servlet";
	protected static final String SERVLET_HTTP = "javax.servlet.http";
	protected static final String IO = "java.io";
/**
 * Invoke the data util class.
 * @param ard com.ibm.etools.struts.wizards.actions.IActionRegionData
 * @param twu com.ibm.etools.webtools.wizards.basic.TypeWizardUtil
 */
public ActionDataUtil getDataUtilityClass(IActionRegionData ard, TypeWizardUtil twu) {
	return new ActionDataUtil(ard, twu);
}
/**
 * *** Called by the wizard to generate the content ***
 * 
 * @param regionData IWTRegionData
 */
public String generate(IWTRegionData regionData) {

	StringBuffer stringBuffer = new StringBuffer();

	IActionRegionData actionRegionData = (IActionRegionData)regionData;
	// Uses the Struts subclass so that createJMethod builds its parameter types with
	// StrutsWizardsMethodStubDataUtil.
	TypeWizardUtil typeWizardUtil = new StrutsTypeWizardUtil((ITypeRegionData) regionData);

	ActionDataUtil dataUtil = getDataUtilityClass(actionRegionData, typeWizardUtil);

	// TEXT_1, a tab, is written only when this stub is selected.
	if (actionRegionData.isCreateStub(IActionRegionData.PERFORM_HTTP_STUB)) {
		stringBuffer.append(TEXT_1);
		String fqaf ="org.apache.struts.action.ActionForm";
		String fqam = "org.apache.struts.action.ActionMapping";
		String fqreq = "javax.servlet.http.HttpServletRequest";
		String fqres = "javax.servlet.http.HttpServletResponse";
		String accessSpecifier = "public";
		String methodName = null;
		// Struts version 1 or later gives execute throwing java.lang.Exception. Below 1, for
		// example 0, it gives perform throwing IOException and ServletException.
		if(actionRegionData.getStrutsVersion()>=1)
			methodName = "execute";
		else
			methodName = "perform";
		String[] parameterTypes = {fqam, fqaf, fqreq, fqres};
		String[] parameterNames = {"mapping","form","request","response"};
		String returnType = "org.apache.struts.action.ActionForward";
		String fqioe = "java.io.IOException";
		String fqse = "javax.servlet.ServletException";
		String fqe = "java.lang.Exception";
		String[] exceptions = (String[]) null;
		if(actionRegionData.getStrutsVersion()>=1)
			exceptions = new String[]{fqe};
		else
			exceptions = new String[]{fqioe,fqse};
		boolean isConstructor = false;

		JMethod jMethod = typeWizardUtil.createJMethod(
		accessSpecifier, methodName, parameterTypes, parameterNames, returnType, exceptions, isConstructor);

		// The method body is set only after the similar method is removed, and the finished stub
		// is then added to the shared TypeWizardUtil.
		JMethod similarMethod = typeWizardUtil.findSimilarMethod(jMethod);

		// replace any existing method with a similar signature
		typeWizardUtil.removeSimilarMethod(similarMethod);

		dataUtil.setMethodBody(jMethod);

		typeWizardUtil.addStubMethod(jMethod);
	}

	// Same steps as the HTTP stub, but with ServletRequest and ServletResponse parameters. If both
	// stubs are selected, both are added.
	if (actionRegionData.isCreateStub(IActionRegionData.PERFORM_STUB)) {
		stringBuffer.append(TEXT_2);
		String fqaf = "org.apache.struts.action.ActionForm";
		String fqam = "org.apache.struts.action.ActionMapping";
		String fqreq = "javax.servlet.ServletRequest";
		String fqres = "javax.servlet.ServletResponse";
		String accessSpecifier = "public";
		String methodName = null;
		if(actionRegionData.getStrutsVersion()>=1)
			methodName = "execute";
		else
			methodName = "perform";
		String[] parameterTypes = {fqam, fqaf, fqreq, fqres};
		String[] parameterNames = {"mapping","form","request","response"};
		String returnType = "org.apache.struts.action.ActionForward";
		String fqioe = "java.io.IOException";
		String fqse = "javax.servlet.ServletException";
		String fqe = "java.lang.Exception";
		String[] exceptions = (String[]) null;
		if(actionRegionData.getStrutsVersion()>=1)
			exceptions = new String[]{fqe};
		else
			exceptions = new String[]{fqioe,fqse};
		boolean isConstructor = false;

		JMethod jMethod = typeWizardUtil.createJMethod(
		accessSpecifier, methodName, parameterTypes, parameterNames, returnType, exceptions, isConstructor);

		JMethod similarMethod = typeWizardUtil.findSimilarMethod(jMethod);

		// replace any existing method with a similar signature
		typeWizardUtil.removeSimilarMethod(similarMethod);

		dataUtil.setMethodBody(jMethod);

		typeWizardUtil.addStubMethod(jMethod);
	}

	// Write the package statement
	if (!dataUtil.usesDefaultJavaPackage()) {
		stringBuffer.append(TEXT_3);
		stringBuffer.append(ActionDataUtil.getJavaPackageName(actionRegionData));
		stringBuffer.append(TEXT_4);
	}
	stringBuffer.append(TEXT_5);
	stringBuffer.append(TEXT_6);
	stringBuffer.append(dataUtil.getImportsString());
	stringBuffer.append(TEXT_7);
	stringBuffer.append(TEXT_8);
	stringBuffer.append(TEXT_9);
	stringBuffer.append(dataUtil.getModifiersString());
	stringBuffer.append(TEXT_10);
	// The class name is the region prefix, which is also used as the constructor name below.
	stringBuffer.append(actionRegionData.getPrefix());
	String es = dataUtil.getExtendsString();
	String is = dataUtil.getImplementsString();
	// The extends and implements parts are optional. The three exclusive branches put each present
	// part on its own indented line, and when both are empty nothing follows the class name.
	boolean ex = !ActionDataUtil.isEmpty(es);
	boolean im = !ActionDataUtil.isEmpty(is);
							
	if (ex && im) {
		stringBuffer.append(TEXT_11);
		stringBuffer.append(es);
		stringBuffer.append(TEXT_12);
		stringBuffer.append(is);
						
	}
	if (ex && !im) {
		stringBuffer.append(TEXT_13);
		stringBuffer.append(es);
						}
	if (im && !ex) {
		stringBuffer.append(TEXT_14);
		stringBuffer.append(is);
	} 	
	stringBuffer.append(TEXT_15);
	stringBuffer.append(TEXT_16);
	stringBuffer.append(dataUtil.getInstanceDataDeclarations());

	// The superclass constructors together with the CFS and DC flags decide which constructors are
	// written.
	JMethod[] ctors = dataUtil.getSuperClassConstructors();
	JMethod[] methods = dataUtil.getConstructors(actionRegionData.isCFS(), actionRegionData.isDC(), ctors);

	for (int i = 0; i < methods.length; i++) {

	JMethod method = methods[i];
	// A fresh MethodStubDataUtil is built for each method to format its modifiers, parameters,
	// exceptions and body.
	MethodStubDataUtil methodStubDataUtil = new MethodStubDataUtil(method, typeWizardUtil);

	stringBuffer.append(TEXT_17);
	stringBuffer.append(TEXT_18);
	stringBuffer.append(methodStubDataUtil.getModifierString());
	stringBuffer.append(TEXT_19);
	// Writes the constructor name as the prefix with no return type, which makes it match the
	// class name.
	stringBuffer.append(dataUtil.getRegionData().getPrefix());
	stringBuffer.append(TEXT_20);
	stringBuffer.append(methodStubDataUtil.getParamString());
	stringBuffer.append(TEXT_21);
	stringBuffer.append(methodStubDataUtil.getExceptionString());
	stringBuffer.append(TEXT_22);
	stringBuffer.append(methodStubDataUtil.getMethodBody());
	stringBuffer.append(TEXT_23);
			}

	// The methods variable is reused. Unlike constructors, these stubs get a return type and keep
	// their own method names.
	methods = dataUtil.getMethodsToImplement();

	for (int i = 0; i < methods.length; i++) {

	JMethod method = methods[i];
	MethodStubDataUtil methodStubDataUtil = new MethodStubDataUtil(method, typeWizardUtil);

	stringBuffer.append(TEXT_24);
	stringBuffer.append(TEXT_25);
	stringBuffer.append(methodStubDataUtil.getModifierString());
	stringBuffer.append(TEXT_26);
	stringBuffer.append(methodStubDataUtil.getReturnTypeString());
	stringBuffer.append(TEXT_27);
	stringBuffer.append(method.getMethodName());
	stringBuffer.append(TEXT_28);
	stringBuffer.append(methodStubDataUtil.getParamString());
	stringBuffer.append(TEXT_29);
	stringBuffer.append(methodStubDataUtil.getExceptionString());
	stringBuffer.append(TEXT_30);
	stringBuffer.append(methodStubDataUtil.getMethodBody());
	stringBuffer.append(TEXT_31);
				}
	// Closes the class body and ends the output with a line separator.
	stringBuffer.append(TEXT_32);
	stringBuffer.append(TEXT_33);
	return stringBuffer.toString();
}
}
