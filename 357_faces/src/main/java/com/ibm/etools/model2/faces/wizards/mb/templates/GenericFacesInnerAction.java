/*
 * Builds the Java source text of a class as one string. generate casts the wizard region data,
 * gets a FacesInnerActionWizardUtils helper from getDataUtilityClass, then appends fixed TEXT_n
 * fragments mixed with values from the data and helper in a set order. That order is the package
 * clause, imports, a javadoc header, the class declaration with optional extends and implements
 * parts, instance data, the body written from the field map, constructors, method stubs and the
 * closing brace. Each constructor and method stub takes its text from a MethodStubDataUtil built
 * on the same TypeWizardUtil.
 */
package com.ibm.etools.model2.faces.wizards.mb.templates;

import com.ibm.etools.model2.base.util.FieldMap;
import com.ibm.etools.model2.faces.util.FacesInnerActionWizardUtils;
import com.ibm.etools.model2.faces.util.MBWizardUtils;
import com.ibm.etools.model2.faces.wizards.mb.IMBRegionData;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

public class GenericFacesInnerAction implements IWebRegionTemplate {

	/**
	 * The platform line separator is read once per instance, and every TEXT_n fragment that
	 * contains NL uses it, so the generated text follows the host's line endings.
	 */
	protected final String NL = System.getProperties().getProperty("line.separator");//$NON-NLS-1$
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
	/**
	 * Ends the class header, leaves one blank line, then puts the opening brace on its own line;
	 * TEXT_32 later closes it.
	 */
	protected final String TEXT_13 = NL
			+ NL
			+ " {"
			+ NL;//$NON-NLS-1$
	protected final String TEXT_14 = NL;//$NON-NLS-1$
	protected final String TEXT_15 = NL;//$NON-NLS-1$
	protected final String TEXT_16 = NL;//$NON-NLS-1$
	protected final String TEXT_17 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_18 = NL
			+ "\t/**"
			+ NL
			+ "\t * Constructor"
			+ NL
			+ "\t */"
			+ NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_19 = " ";//$NON-NLS-1$
	protected final String TEXT_20 = "(";//$NON-NLS-1$
	protected final String TEXT_21 = ") ";//$NON-NLS-1$
	protected final String TEXT_22 = " {"
			+ NL
			+ "\t\t";//$NON-NLS-1$
	protected final String TEXT_23 = NL
			+ "\t}";//$NON-NLS-1$
	protected final String TEXT_24 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_25 = NL
			+ "\t";//$NON-NLS-1$
	protected final String TEXT_26 = " ";//$NON-NLS-1$
	protected final String TEXT_27 = " ";//$NON-NLS-1$
	protected final String TEXT_28 = "(";//$NON-NLS-1$
	protected final String TEXT_29 = ") ";//$NON-NLS-1$
	protected final String TEXT_30 = " {"
			+ NL
			+ "\t\t";//$NON-NLS-1$
	protected final String TEXT_31 = NL
			+ "\t}";//$NON-NLS-1$
	protected final String TEXT_32 = NL
			+ "}";//$NON-NLS-1$
	protected final String TEXT_33 = NL;//$NON-NLS-1$

	/**
	 * generate gets its helper only through this method, so a subclass can override it to supply a
	 * different FacesInnerActionWizardUtils for the same data and util.
	 */
	public FacesInnerActionWizardUtils getDataUtilityClass(IMBRegionData data,
			TypeWizardUtil util) {
		return new FacesInnerActionWizardUtils(data, util);
	}

	public String generate(IWTRegionData argument) {
		final StringBuffer stringBuffer = new StringBuffer();

		// The argument must implement both IMBRegionData and ITypeRegionData; otherwise one of
		// these casts throws ClassCastException before any text is built.
		IMBRegionData data = (IMBRegionData) argument;
		// construct a typeWizard util for this wizard
		TypeWizardUtil util = new TypeWizardUtil((ITypeRegionData) argument);

		FacesInnerActionWizardUtils w = getDataUtilityClass(data, util);
		
		final String localFieldMap = "fields";//$NON-NLS-1$

		FieldMap fieldMap = null;

		fieldMap = data.getFieldMap();
		fieldMap.keySet();

		FieldMap fieldsFiltered = fieldMap.getAllFields();
		FieldMap listsFiltered = fieldMap.getAllInners();
		
		int fieldCount = fieldsFiltered.size() + listsFiltered.size();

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
		// At most one of the next three branches runs, and none when both clauses are empty. For
		// example, a non-empty extends string with an empty implements string takes only the
		// middle branch: newline, tab, then the extends text. Each clause is appended just as the
		// helper returned it.
		boolean clauses = (!MBWizardUtils.isEmpty(extendsClause));
		boolean impl = (!MBWizardUtils.isEmpty(implementsClause));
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
		// Instance data declarations come before the body written from the whole field map, not
		// from the filtered field or inner maps.
		stringBuffer.append(w.getInstanceDataDeclarations());
		stringBuffer.append(TEXT_15);
		stringBuffer.append(w.writeBeanyBody(fieldMap));
		stringBuffer.append(TEXT_16);

		JMethod[] constructorsArray = null;
		// Superclass constructors go with the isCFS and isDC flags to getConstructors, whose
		// result sets how many constructors are written; an empty array writes none.
		JMethod[] constructors = w.getSuperClassConstructors();
		constructorsArray = w.getConstructors(data.isCFS(), data.isDC(),
				constructors);

		for (int i = 0; i < constructorsArray.length; i++) {

			JMethod constructor = (JMethod) constructorsArray[i];
			MethodStubDataUtil stub = new MethodStubDataUtil(constructor, util);
			stringBuffer.append(TEXT_17);
			stringBuffer.append(TEXT_18);
			stringBuffer.append(stub.getModifierString());
			stringBuffer.append(TEXT_19);
			stringBuffer.append(w.getRegionData().getPrefix());
			stringBuffer.append(TEXT_20);
			stringBuffer.append(stub.getParamString());
			stringBuffer.append(TEXT_21);
			stringBuffer.append(stub.getExceptionString());
			stringBuffer.append(TEXT_22);
			stringBuffer.append(stub.getMethodBody());
			stringBuffer.append(TEXT_23);
		}

		// Each method stub is written as modifiers, return type, name, parameters, exceptions and
		// body, joined by the spaces, parentheses and braces of TEXT_26 to TEXT_31.
		JMethod[] methodArray = w.getMethodsToImplement();
		for (int i = 0; i < methodArray.length; i++) {
			JMethod method = (JMethod) methodArray[i];
			MethodStubDataUtil stub = new MethodStubDataUtil(method, util);
			stringBuffer.append(TEXT_24);
			stringBuffer.append(TEXT_25);
			stringBuffer.append(stub.getModifierString());
			stringBuffer.append(TEXT_26);
			stringBuffer.append(stub.getReturnTypeString());
			stringBuffer.append(TEXT_27);
			stringBuffer.append(method.getMethodName());
			stringBuffer.append(TEXT_28);
			stringBuffer.append(stub.getParamString());
			stringBuffer.append(TEXT_29);
			stringBuffer.append(stub.getExceptionString());
			stringBuffer.append(TEXT_30);
			stringBuffer.append(stub.getMethodBody());
			stringBuffer.append(TEXT_31);
		}
		// Closes the class body and ends the text with a newline.
		stringBuffer.append(TEXT_32);
		stringBuffer.append(TEXT_33);
		return stringBuffer.toString();
	}
}
