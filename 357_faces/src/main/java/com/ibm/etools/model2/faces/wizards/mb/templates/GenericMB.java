/*
 * Builds the Java source text of a class and adds its action method before any text is written.
 * generate takes the method name from the region data, or a default when that is empty, and
 * creates a public method with no arguments that returns java.lang.String. It replaces any similar
 * method in the TypeWizardUtil, lets the MBWizardUtils helper fill the body and registers the
 * method as a stub. It then appends fixed TEXT_n fragments and values in order: package, imports,
 * javadoc header, class declaration with optional extends and implements parts, instance data,
 * constructors, method stubs and the closing brace.
 */
package com.ibm.etools.model2.faces.wizards.mb.templates;

import com.ibm.etools.model2.faces.util.MBWizardUtils;
import com.ibm.etools.model2.faces.wizards.mb.IMBRegionData;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

public class GenericMB implements IWebRegionTemplate {

	/**
	 * The platform line separator is read once per instance and used by every TEXT_n fragment that
	 * contains NL.
	 */
	protected final String NL = System.getProperties().getProperty(
			"line.separator");//$NON-NLS-1$
	protected final String TEXT_1 = "package ";//$NON-NLS-1$
	protected final String TEXT_2 = ";";//$NON-NLS-1$
	protected final String TEXT_3 = NL;//$NON-NLS-1$
	protected final String TEXT_4 = NL;//$NON-NLS-1$
	protected final String TEXT_5 = NL;//$NON-NLS-1$
	protected final String TEXT_6 = NL
			+ "/**"
			+ NL
			+ " * @version \t1.0"
			+ NL
			+ " * @author"
			+ NL
			+ " */";//$NON-NLS-1$
	protected final String TEXT_7 = NL;//$NON-NLS-1$
	protected final String TEXT_8 = "class ";//$NON-NLS-1$
	protected final String TEXT_9 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_10 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_11 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_12 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_13 = NL
			+ NL
			+ " {"
			+ NL;//$NON-NLS-1$
	protected final String TEXT_14 = NL;//$NON-NLS-1$
	protected final String TEXT_15 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_16 = NL
			+ "\t/**"
			+ NL
			+ "\t * Constructor"
			+ NL
			+ "\t */"
			+ NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_17 = " ";//$NON-NLS-1$
	protected final String TEXT_18 = "(";//$NON-NLS-1$
	protected final String TEXT_19 = ") ";//$NON-NLS-1$
	protected final String TEXT_20 = " {"
			+ NL
			+ "\t\t";//$NON-NLS-1$
	protected final String TEXT_21 = NL
			+ "\t}";//$NON-NLS-1$
	protected final String TEXT_22 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_23 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_24 = " ";//$NON-NLS-1$
	protected final String TEXT_25 = " ";//$NON-NLS-1$
	protected final String TEXT_26 = "(";//$NON-NLS-1$
	protected final String TEXT_27 = ") ";//$NON-NLS-1$
	protected final String TEXT_28 = " {"
			+ NL
			+ "\t\t";//$NON-NLS-1$
	protected final String TEXT_29 = NL
			+ "\t}";//$NON-NLS-1$
	protected final String TEXT_30 = NL
			+ "}";//$NON-NLS-1$
	protected final String TEXT_31 = NL;//$NON-NLS-1$

	/**
	 * generate gets its helper only through this method, so a subclass can override it to supply a
	 * different MBWizardUtils for the same data and util.
	 */
	public MBWizardUtils getDataUtilityClass(IMBRegionData data,
			TypeWizardUtil util) {
		return new MBWizardUtils(data, util);
	}

	public String generate(IWTRegionData argument) {
		final StringBuffer stringBuffer = new StringBuffer();

		// The argument must implement both IMBRegionData and ITypeRegionData; otherwise one of
		// these casts throws ClassCastException.
		IMBRegionData data = (IMBRegionData) argument;
		// construct a typeWizard util for this wizard
		TypeWizardUtil util = new TypeWizardUtil((ITypeRegionData) argument);

		MBWizardUtils w = getDataUtilityClass(data, util);
		JMethod execute = null;
		String visibility = "public";//$NON-NLS-1$
		String actionMethodName = data.getActionFieldName();

		// An empty action field name falls back to MBWizardUtils.getDefaultActionMethodName, after
		// a trace line records the fallback.
		if (MBWizardUtils.isEmpty(actionMethodName)) {
			MBWizardUtils.trace(this, "got no method name, using default");
			actionMethodName = MBWizardUtils.getDefaultActionMethodName();
		}
		// Builds the action method from the chosen visibility and name, with no parameters, no
		// exceptions and a java.lang.String return; the remaining empty array and false flag are
		// passed as they stand.
		execute = util
				.createJMethod(visibility, actionMethodName, new String[] {}, // no arguments
						new String[] {}, // no exceptions
						"java.lang.String", // return type String
						new String[] {},
						false);

		// remove any existing method with the same signature
		util.removeSimilarMethod(util.findSimilarMethod(execute));

		// The body is set before the stub is registered, and both happen before
		// getMethodsToImplement is queried below, so the stub list is read only once this method
		// is in place.
		w.setMethodBody(execute);

		util.addStubMethod(execute);

		// With the default package no package statement is written; otherwise it comes first, as
		// in "package a.b;".
		if (!w.usesDefaultJavaPackage()) {
			stringBuffer.append(TEXT_1);
			stringBuffer.append(data.getJavaPackageName());
			stringBuffer.append(TEXT_2);
		}
		stringBuffer.append(TEXT_3);
		stringBuffer.append(TEXT_4);
		stringBuffer.append(w.getImportsString());
		stringBuffer.append(TEXT_5);
		stringBuffer.append(TEXT_6);
		stringBuffer.append(TEXT_7);
		stringBuffer.append(w.getModifiersString());
		stringBuffer.append(TEXT_8);
		stringBuffer.append(data.getPrefix());
		String extendsClause = w.getExtendsString();
		String implementsClause = w.getImplementsString();
		boolean clauses = (!MBWizardUtils.isEmpty(extendsClause));
		boolean impl = (!MBWizardUtils.isEmpty(implementsClause));
		// At most one of the next three branches runs, and none when both clauses are empty; for
		// example, only an implements string gives newline, tab, then that text, through the third
		// branch.
		if (clauses && impl) {
			stringBuffer.append(TEXT_9);
			stringBuffer.append(extendsClause);
			stringBuffer.append(TEXT_10);
			stringBuffer.append(implementsClause);
		}
		if (clauses && !impl) {
			stringBuffer.append(TEXT_11);
			stringBuffer.append(extendsClause);
		}
		if (impl && !clauses) {
			stringBuffer.append(TEXT_12);
			stringBuffer.append(implementsClause);
		}
		stringBuffer.append(TEXT_13);
		stringBuffer.append(TEXT_14);
		// Constructors follow the instance data directly; this template writes no body from a
		// field map.
		stringBuffer.append(w.getInstanceDataDeclarations());

		JMethod[] constructorsArray = null;
		// Superclass constructors go with the isCFS and isDC flags to getConstructors; each
		// returned entry becomes one constructor named by the region data prefix, and an empty
		// array writes none.
		JMethod[] constructors = w.getSuperClassConstructors();
		constructorsArray = w.getConstructors(data.isCFS(), data.isDC(),
				constructors);

		for (int i = 0; i < constructorsArray.length; i++) {

			JMethod constructor = (JMethod) constructorsArray[i];
			MethodStubDataUtil stub = new MethodStubDataUtil(constructor, util);
			stringBuffer.append(TEXT_15);
			stringBuffer.append(TEXT_16);
			stringBuffer.append(stub.getModifierString());
			stringBuffer.append(TEXT_17);
			stringBuffer.append(w.getRegionData().getPrefix());
			stringBuffer.append(TEXT_18);
			stringBuffer.append(stub.getParamString());
			stringBuffer.append(TEXT_19);
			stringBuffer.append(stub.getExceptionString());
			stringBuffer.append(TEXT_20);
			stringBuffer.append(stub.getMethodBody());
			stringBuffer.append(TEXT_21);
		}

		// Each method stub, the action method included, is written as modifiers, return type,
		// name, parameters, exceptions and body, joined by TEXT_24 to TEXT_29.
		JMethod[] methodArray = w.getMethodsToImplement();
		for (int i = 0; i < methodArray.length; i++) {
			JMethod method = (JMethod) methodArray[i];
			MethodStubDataUtil stub = new MethodStubDataUtil(method, util);
			stringBuffer.append(TEXT_22);
			stringBuffer.append(TEXT_23);
			stringBuffer.append(stub.getModifierString());
			stringBuffer.append(TEXT_24);
			stringBuffer.append(stub.getReturnTypeString());
			stringBuffer.append(TEXT_25);
			stringBuffer.append(method.getMethodName());
			stringBuffer.append(TEXT_26);
			stringBuffer.append(stub.getParamString());
			stringBuffer.append(TEXT_27);
			stringBuffer.append(stub.getExceptionString());
			stringBuffer.append(TEXT_28);
			stringBuffer.append(stub.getMethodBody());
			stringBuffer.append(TEXT_29);
		}
		// Closes the class body and ends the text with a newline.
		stringBuffer.append(TEXT_30);
		stringBuffer.append(TEXT_31);
		return stringBuffer.toString();
	}
}
