/*
 * Generates the Java source of a Struts form bean as one string from wizard region data. A caller
 * gets an instance through create, which fixes the line separator, and then calls generate.
 * generate first registers any requested reset or validate stubs with a StrutsTypeWizardUtil. It
 * then writes the package line, the imports, a Javadoc listing the form's fields, the class
 * header, the field declarations and bean body, the constructors and the methods to implement.
 * Fixed text between the computed parts comes from the TEXT_ constants; the computed parts come
 * from ActionFormUtil, MethodStubDataUtil and the region data.
 */
package com.ibm.etools.struts.wizards.forms.templates;

import com.ibm.etools.struts.wizards.actions.StrutsTypeWizardUtil;
import com.ibm.etools.struts.wizards.forms.ActionFormUtil;
import com.ibm.etools.struts.wizards.forms.FieldMap;
import com.ibm.etools.struts.wizards.forms.IActionFormRegionData;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.util.Iterator;
import java.util.Set;

public class GenericActionForm implements IWebRegionTemplate {
	
	/**
	 * Passes a value from create to the NL initializer of the instance being built, and holds it
	 * only inside create. create is synchronized because of this: two concurrent calls could
	 * otherwise build instances with each other's separator.
	 */
	protected static String nl;
	/**
	 * Sets the static nl before construction so the NL field initializer reads it, then clears nl
	 * so later plain constructions fall back to the system line separator.
	 */
	public static synchronized GenericActionForm create(String lineSeparator)
	{
		nl = lineSeparator;
		GenericActionForm result = new GenericActionForm();
		nl = null;
		return result;
	} 
	
	/**
	 * Chosen once per instance at construction, and every TEXT_ fragment below that contains a
	 * line break is built from it, so they all use the same separator.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * Literal pieces of the generated source, which generate appends between the computed parts;
	 * for example TEXT_5 and TEXT_6 wrap the package name into "package x.y;".
	 */
	protected final String TEXT_1 = " ";
	protected final String TEXT_2 = NL + " ";
	protected final String TEXT_3 = NL + " ";
	protected final String TEXT_4 = NL + " ";
	protected final String TEXT_5 = "package ";
	protected final String TEXT_6 = ";";
	protected final String TEXT_7 = NL;
	protected final String TEXT_8 = NL;
	protected final String TEXT_9 = NL;
	protected final String TEXT_10 = NL + "/**" + NL + " * Form bean for a Struts application.";
	protected final String TEXT_11 = NL + " * Users may access ";
	protected final String TEXT_12 = " ";
	protected final String TEXT_13 = " on this form:" + NL + " * <ul>";
	protected final String TEXT_14 = NL + " * <li>";
	protected final String TEXT_15 = " - [your comment here]";
	protected final String TEXT_16 = NL + " * </ul>";
	protected final String TEXT_17 = NL + " * @version 	1.0" + NL + " * @author" + NL + " */";
	protected final String TEXT_18 = NL;
	protected final String TEXT_19 = "class ";
	protected final String TEXT_20 = NL + "	";
	protected final String TEXT_21 = NL + "	";
	protected final String TEXT_22 = NL + "	";
	protected final String TEXT_23 = NL + "	";
	protected final String TEXT_24 = NL + NL + " {" + NL;
	protected final String TEXT_25 = NL;
	protected final String TEXT_26 = NL;
	protected final String TEXT_27 = NL;
	protected final String TEXT_28 = NL + "	";
	protected final String TEXT_29 = NL + "	/**" + NL + "	 * Constructor" + NL + "	 */" + NL + "	";
	protected final String TEXT_30 = " ";
	protected final String TEXT_31 = "(";
	protected final String TEXT_32 = ") ";
	protected final String TEXT_33 = " {" + NL + "		";
	protected final String TEXT_34 = NL + "	}";
	protected final String TEXT_35 = NL + "	";
	protected final String TEXT_36 = NL + "	";
	protected final String TEXT_37 = " ";
	protected final String TEXT_38 = " ";
	protected final String TEXT_39 = "(";
	protected final String TEXT_40 = ") ";
	protected final String TEXT_41 = " {" + NL + "		";
	protected final String TEXT_42 = NL + "	}";
	protected final String TEXT_43 = NL + "}";
	protected final String TEXT_44 = NL;
	
	/**
	 * Package prefixes for building fully qualified type names in the stub signatures, e.g. STRUTS
	 * plus ".ActionMapping" gives org.apache.struts.action.ActionMapping.
	 */
	protected static final String STRUTS = "org.apache.struts.action";
	protected static final String SERVLET = "javax.servlet";
	protected static final String SERVLET_HTTP = "javax.servlet.http";
	
	/**
	 * generate calls this instead of constructing ActionFormUtil directly, so a subclass can
	 * override it to supply its own helper for imports, modifiers, fields and methods.
	 */
	public ActionFormUtil getDataUtilityClass(IActionFormRegionData afrd, TypeWizardUtil twu)
	{
		return new ActionFormUtil(afrd, twu);
	}

	/**
	 * The argument is cast to both IActionFormRegionData and ITypeRegionData, so it must be both;
	 * otherwise a ClassCastException is thrown before anything is written. Returns the complete
	 * source text of the bean.
	 */
	public String generate(IWTRegionData regionData)
	{
		final StringBuffer stringBuffer = new StringBuffer();
		IActionFormRegionData afrd = (IActionFormRegionData)regionData;
		TypeWizardUtil typeWizardUtil = new StrutsTypeWizardUtil((ITypeRegionData)regionData);
		ActionFormUtil dataUtil = getDataUtilityClass(afrd, typeWizardUtil);	

		// declarations
		String fqActionMapping;
		String[] exceptions;
		String fqRequest;
		String returnTypeString;
		String className;
		String methodName;
		boolean doExtends;
		boolean doImplements;
		JMethod[] methods;
		MethodStubDataUtil methodStubDataUtil;		
		String fieldWord = "fields"; //$NON-NLS-1$
		String visibility;
		boolean isConstructor;
		JMethod method;
		String[] methodArgumentTypes;
		String[] methodArgumentNames;
		JMethod newMethod;
		JMethod similarMethod = null;
		JMethod[] ctors;
		/*
		 * The field count covers both plain fields and inner fields;
		 * the whole map is passed on to write the bean body.
		 */
		FieldMap fieldMap = afrd.getFieldMap();
		Set fieldsKeySet = fieldMap.keySet();
		FieldMap fields = fieldMap.getAllFields(); 
		FieldMap inners = fieldMap.getAllInners();
		// Example: a map with two plain fields and one inner gives 3, printed as "Users may access
		// 3 fields on this form:".
		int fieldIterateSize = fields.size() + inners.size();
		

		/* create only the stubs the user asked for */
		if (afrd.isCreateStub("org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.ServletRequest request) ")) { //$NON-NLS-1$
stringBuffer.append(TEXT_1);
visibility = "public";
methodName = "reset";
methodArgumentTypes = new String[2];
// With the lines below, this yields argument types org.apache.struts.action.ActionMapping and
// javax.servlet.ServletRequest, named mapping and request.
fqActionMapping = new StringBuffer(STRUTS).append(".ActionMapping").toString();
/* create method signature strings */
methodArgumentTypes[0] = fqActionMapping; 
fqRequest = new StringBuffer(SERVLET).append(".ServletRequest").toString();
methodArgumentTypes[1] = fqRequest;
methodArgumentNames = new String[2];
methodArgumentNames[0] = "mapping"; 
methodArgumentNames[1] = "request"; 
returnTypeString = "void";
exceptions = new String[0];
isConstructor = false;
newMethod = typeWizardUtil.createJMethod(visibility,methodName, methodArgumentTypes, methodArgumentNames, returnTypeString, exceptions, isConstructor);
similarMethod = typeWizardUtil.findSimilarMethod(newMethod);
typeWizardUtil.removeSimilarMethod(similarMethod);
dataUtil.setMethodBody(newMethod);
typeWizardUtil.addStubMethod(newMethod);
}
		if (afrd.isCreateStub("org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.HttpServletRequest request) ")) { //$NON-NLS-1$
stringBuffer.append(TEXT_2);
visibility = "public";
methodName = "reset";
methodArgumentTypes = new String[2];
fqActionMapping = new StringBuffer(STRUTS).append(".ActionMapping").toString();
/* create method signature strings */
methodArgumentTypes[0] = fqActionMapping; 
// Same as the block above except for the request type, javax.servlet.http.HttpServletRequest.
fqRequest = new StringBuffer(SERVLET_HTTP).append(".HttpServletRequest").toString();
methodArgumentTypes[1] = fqRequest;
methodArgumentNames = new String[2];
methodArgumentNames[0] = "mapping"; 
methodArgumentNames[1] = "request"; 
returnTypeString = "void";
exceptions = new String[0];
isConstructor = false;
newMethod = typeWizardUtil.createJMethod(visibility,methodName, methodArgumentTypes, methodArgumentNames, returnTypeString, exceptions, isConstructor);
similarMethod = typeWizardUtil.findSimilarMethod(newMethod);
typeWizardUtil.removeSimilarMethod(similarMethod);
dataUtil.setMethodBody(newMethod);
typeWizardUtil.addStubMethod(newMethod);
}
		if (afrd.isCreateStub("org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.ServletRequest request) ")) { //$NON-NLS-1$
stringBuffer.append(TEXT_3);
visibility = "public";
methodName = "validate";
methodArgumentTypes = new String[2];
fqActionMapping = new StringBuffer(STRUTS).append(".ActionMapping").toString();
/* create method signature strings */
methodArgumentTypes[0] = fqActionMapping; 
fqRequest = new StringBuffer(SERVLET).append(".ServletRequest").toString();
methodArgumentTypes[1] = fqRequest;
methodArgumentNames = new String[2];
methodArgumentNames[0] = "mapping"; 
methodArgumentNames[1] = "request"; 
// validate differs from reset only in returning org.apache.struts.action.ActionErrors instead of
// void.
returnTypeString = new StringBuffer(STRUTS).append(".ActionErrors").toString();
exceptions = new String[0];
isConstructor = false;
newMethod = typeWizardUtil.createJMethod(visibility,methodName, methodArgumentTypes, methodArgumentNames, returnTypeString, exceptions, isConstructor);
similarMethod = typeWizardUtil.findSimilarMethod(newMethod);
typeWizardUtil.removeSimilarMethod(similarMethod);
dataUtil.setMethodBody(newMethod);
typeWizardUtil.addStubMethod(newMethod);
}
		if (afrd.isCreateStub("org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.HttpServletRequest request) ")) { //$NON-NLS-1$
stringBuffer.append(TEXT_4);
visibility = "public";
methodName = "validate";
methodArgumentTypes = new String[2];
fqActionMapping = new StringBuffer(STRUTS).append(".ActionMapping").toString();
/* create method signature strings */
methodArgumentTypes[0] = fqActionMapping; 
fqRequest = new StringBuffer(SERVLET_HTTP).append(".HttpServletRequest").toString();
methodArgumentTypes[1] = fqRequest;
methodArgumentNames = new String[2];
methodArgumentNames[0] = "mapping"; 
methodArgumentNames[1] = "request"; 
returnTypeString = new StringBuffer(STRUTS).append(".ActionErrors").toString();
exceptions = new String[0];
isConstructor = false;
newMethod = typeWizardUtil.createJMethod(visibility,methodName, methodArgumentTypes, methodArgumentNames, returnTypeString, exceptions, isConstructor);
similarMethod = typeWizardUtil.findSimilarMethod(newMethod);
typeWizardUtil.removeSimilarMethod(similarMethod);
dataUtil.setMethodBody(newMethod);
typeWizardUtil.addStubMethod(newMethod);
}
		// The package statement is left out for the default package, so the file then starts with
		// the line separators before the imports.
		if (!dataUtil.usesDefaultJavaPackage()) { 
stringBuffer.append(TEXT_5);
stringBuffer.append(ActionFormUtil.getJavaPackageName(afrd));
stringBuffer.append(TEXT_6);
}
stringBuffer.append(TEXT_7);
stringBuffer.append(TEXT_8);
stringBuffer.append(dataUtil.getImportsString());
stringBuffer.append(TEXT_9);
stringBuffer.append(TEXT_10);

		// With no fields or inners, the Javadoc skips the list and goes straight to the version
		// and author tags.
		if (fieldIterateSize > 0) {
			
	
			// Singular wording for a count of one: "Users may access 1 field on this form:".
			if (fieldIterateSize == 1) {
				fieldWord = "field"; //$NON-NLS-1$
			}
		
stringBuffer.append(TEXT_11);
stringBuffer.append(fieldIterateSize);
stringBuffer.append(TEXT_12);
stringBuffer.append(fieldWord);
stringBuffer.append(TEXT_13);
	
			/* print out all key names (which includes inner fields) */
			Iterator it = fieldsKeySet.iterator();
			while (it.hasNext()) {
	
				
				// The names listed are the keys of the top-level field map, while the count above
				// is the sum of the two sub-maps' sizes. Each key becomes one <li> line with a
				// placeholder comment.
				className = (String)it.next();
			
	
stringBuffer.append(TEXT_14);
stringBuffer.append(className);
stringBuffer.append(TEXT_15);
		
			}

stringBuffer.append(TEXT_16);
	
		}

stringBuffer.append(TEXT_17);
stringBuffer.append(TEXT_18);
stringBuffer.append(dataUtil.getModifiersString());
stringBuffer.append(TEXT_19);
// The region prefix is written as the class name, right after the modifiers and the word class.
stringBuffer.append(afrd.getPrefix());
doExtends = dataUtil.doExtends();
doImplements = dataUtil.doImplements();
		// At most one of these three branches runs. With neither extends nor implements, nothing
		// is added and the header goes straight to the opening brace in TEXT_24.
		if (doExtends && doImplements) {
stringBuffer.append(TEXT_20);
stringBuffer.append(dataUtil.getExtendsString());
stringBuffer.append(TEXT_21);
stringBuffer.append(dataUtil.getImplementsString());
}
		if (doExtends && !doImplements) {
stringBuffer.append(TEXT_22);
stringBuffer.append(dataUtil.getExtendsString());
}
		if (doImplements && !doExtends) {
stringBuffer.append(TEXT_23);
stringBuffer.append(dataUtil.getImplementsString());
}
stringBuffer.append(TEXT_24);
stringBuffer.append(TEXT_25);
stringBuffer.append(dataUtil.getInstanceDataDeclarations());
stringBuffer.append(TEXT_26);
// The full field map, inners included, is passed here, right after the instance declarations.
stringBuffer.append(dataUtil.writeBeanyBody(fieldMap));
stringBuffer.append(TEXT_27);
/* write constructors */
		ctors = dataUtil.getSuperClassConstructors();
		methods = dataUtil.getConstructors(afrd.isCFS(), afrd.isDC(), ctors);
		for (int i = 0, n=methods.length; i<n; i++) {
			method = methods[i];
			methodStubDataUtil = new MethodStubDataUtil(method, typeWizardUtil);
stringBuffer.append(TEXT_28);
stringBuffer.append(TEXT_29);
stringBuffer.append(methodStubDataUtil.getModifierString());
stringBuffer.append(TEXT_30);
stringBuffer.append(dataUtil.getRegionData().getPrefix());
stringBuffer.append(TEXT_31);
stringBuffer.append(methodStubDataUtil.getParamString());
stringBuffer.append(TEXT_32);
stringBuffer.append(methodStubDataUtil.getExceptionString());
stringBuffer.append(TEXT_33);
stringBuffer.append(methodStubDataUtil.getMethodBody());
stringBuffer.append(TEXT_34);
}
// Each remaining method is written as modifiers, return type, name, parameters, throws clause and
// body. Its name comes from the JMethod itself rather than from MethodStubDataUtil.
methods = dataUtil.getMethodsToImplement();
for (int i = 0, n=methods.length; i<n; i++) {
methodStubDataUtil = new MethodStubDataUtil(methods[i], typeWizardUtil);
stringBuffer.append(TEXT_35);
stringBuffer.append(TEXT_36);
stringBuffer.append(methodStubDataUtil.getModifierString());
stringBuffer.append(TEXT_37);
stringBuffer.append(methodStubDataUtil.getReturnTypeString());
stringBuffer.append(TEXT_38);
stringBuffer.append(methods[i].getMethodName());
stringBuffer.append(TEXT_39);
stringBuffer.append(methodStubDataUtil.getParamString());
stringBuffer.append(TEXT_40);
stringBuffer.append(methodStubDataUtil.getExceptionString());
stringBuffer.append(TEXT_41);
stringBuffer.append(methodStubDataUtil.getMethodBody());
stringBuffer.append(TEXT_42);
}
// Closes the class body and ends the file with a line separator.
stringBuffer.append(TEXT_43);
stringBuffer.append(TEXT_44);
return stringBuffer.toString();
}
}
