/*
 * Generates source text for the methods of a managed bean created by the wizard. setMethodBody
 * compares the method name with the region data's prefix to tell a constructor from an ordinary
 * method. A constructor gets a super(...) call that forwards its parameter names. Any other method
 * gets the commented-out template built by setInvokeMethodBody. getInstanceDataDeclarations adds
 * no fields to the generated class.
 */
package com.ibm.etools.model2.faces.util;

import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.faces.wizards.mb.IMBRegionData;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

/**
 * Utilities used with the Managed Bean wizard.
 */
public class MBWizardUtils extends FacesWizardUtils {

	public final static String copyright = 
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2000,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	protected static final String FQNAME = "com.ibm.etools.model2.faces.util.MBWizardUtils";

	protected static final String COMMENT_START = "// ";	
	/**
	 * Taken from the line.separator system property, so generated code uses the host platform's
	 * line endings.
	 */
	protected static final String NL = System.getProperties().getProperty("line.separator");
		
		
public MBWizardUtils(ITypeRegionData regionData, TypeWizardUtil typeWizardUtil) {
    super(regionData, typeWizardUtil);
}

/**
 * Answer the region data that this instance wraps as an IMBRegionData.
 */
public IMBRegionData getFacesActionRegionData() {
    // Throws ClassCastException if the wrapped region data is not an IMBRegionData.
    return (IMBRegionData) getRegionData();
}
/**
 * @see com.ibm.etools.model2.faces.util.FacesWizardUtils
 */
public String getInstanceDataDeclarations() {
    // The empty string means the generated bean gets no instance field declarations.
    String decs = "";
    return decs;
}
/**
 * Set the default methods body.
 */
public void setMethodBody(JMethod method) {
	IMBRegionData srd = getFacesActionRegionData();
	StringBuffer body = new StringBuffer();
	String constructor = srd.getPrefix();
	// A method whose name equals the prefix is treated as the constructor; for a prefix "Foo", a
	// method named "Foo" takes the first branch.
	boolean isConstructor = method.getMethodName().equals(constructor);
	if (isConstructor) {
	    // The parameter-name string from MethodStubDataUtil goes between the parentheses, so the
	    // constructor passes its own arguments to the superclass constructor.
	    body.append("super(").append(new MethodStubDataUtil(method, typeWizardUtil).getParamNamesString()).append(");").append(NL);
	}
	else
	    body.append(setInvokeMethodBody());
	
	// The body is framed by a leading and a trailing line separator before it is appended to the
	// method.
	method.appendMethodBody(
		    new StringBuffer()
			    .append(NL)
			    .append(body.toString())
			    .append(NL)
			    .toString() );
}

public String setInvokeMethodBody() {
	StringBuffer decs = new StringBuffer();
	
	// Every template line starts with COMMENT_START, so the example if/else is generated as
	// comments and only the final return is live code.
	decs.append(NL).append(COMMENT_START).append(ResourceHandler.getString("wizards.mb.codegen.templates.invoke.comment"));
	decs.append(NL).append(COMMENT_START).append(ResourceHandler.getString("wizards.mb.codegen.templates.forExample"));
	decs.append(NL).append(COMMENT_START).append("if (").append(ResourceHandler.getString("wizards.mb.codegen.templates.happiness")).append("()) {").append(NL);
	decs.append(COMMENT_START).append("\treturn \"").append(ResourceHandler.getString("wizards.mb.codegen.templates.success")).append("\";").append(NL);
	decs.append(COMMENT_START).append("} else {").append(NL);
	decs.append(COMMENT_START).append("\treturn \"").append(ResourceHandler.getString("wizards.mb.codegen.templates.failure")).append("\";").append(NL);
	decs.append(COMMENT_START).append("}").append(NL);
	// The only uncommented statement, so the generated method returns an empty string until the
	// user edits it.
	decs.append("return \"\";").append(NL);
	
	return decs.toString();
}
}
