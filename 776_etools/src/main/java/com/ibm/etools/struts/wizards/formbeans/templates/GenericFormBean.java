/*
 * Builds the Java source text of a Struts form bean from wizard region data. generate first
 * registers any requested reset and validate stubs with a StrutsTypeWizardUtil, replacing a
 * similar method if one is found. Only after that does it append, in order, the package line,
 * imports, a javadoc listing the field names, the class header, instance data, the bean body,
 * constructors and the methods to implement. The TEXT_ constants supply the fixed punctuation and
 * line breaks between pieces, and the FormBeanUtil from getDataUtilityClass supplies the variable
 * parts.
 */
package com.ibm.etools.struts.wizards.formbeans.templates;

import com.ibm.etools.struts.wizards.actions.StrutsTypeWizardUtil;
import com.ibm.etools.struts.wizards.formbeans.FormBeanUtil;
import com.ibm.etools.struts.wizards.formbeans.IFormBeanRegionData;
import com.ibm.etools.struts.wizards.forms.FieldMap;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.util.Iterator;
import java.util.Set;

/**
 * Holds no mutable state: every field is a final string, and generate works only on locals and the
 * region data passed in.
 */
public class GenericFormBean implements IWebRegionTemplate {
	
	  /**
	   * The platform line separator is read once per instance, so the generated source uses the
	   * local line ending.
	   */
	  protected final String NL = System.getProperties().getProperty("line.separator");
	  /**
	   * TEXT_1 to TEXT_4 are appended only when the matching reset or validate stub is requested,
	   * so they add leading whitespace before the package declaration.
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
	  /**
	   * Opens the class javadoc, which TEXT_17 closes whether or not the field list is written.
	   */
	  protected final String TEXT_10 = NL + "/**" + NL + " * Form bean for a Struts application.";
	  protected final String TEXT_11 = NL + " * Users may access ";
	  protected final String TEXT_12 = " ";
	  /**
	   * Together with TEXT_11, the count and the label, this gives lines such as " * Users may
	   * access 2 fields on this form:" followed by an opening list tag.
	   */
	  protected final String TEXT_13 = " on this form:" + NL + " * <ul>";
	  protected final String TEXT_14 = NL + " * <li>";
	  protected final String TEXT_15 = " - [your comment here]";
	  protected final String TEXT_16 = NL + " * </ul>";
	  protected final String TEXT_17 = NL + " * @version 	1.0" + NL
      + " * @author" + NL + " */";
	  protected final String TEXT_18 = NL;
	  protected final String TEXT_19 = "class ";
	  protected final String TEXT_20 = NL + "	";
	  protected final String TEXT_21 = NL + "	";
	  protected final String TEXT_22 = NL + "	";
	  protected final String TEXT_23 = NL + "	";
	  /**
	   * Ends the class header with a blank line and the opening brace; TEXT_43 later writes the
	   * matching closing brace.
	   */
	  protected final String TEXT_24 = NL + NL + " {" + NL;
	  protected final String TEXT_25 = NL;
	  protected final String TEXT_26 = NL;
	  protected final String TEXT_27 = NL;
	  protected final String TEXT_28 = NL + "	";
	  /**
	   * Each constructor is framed by TEXT_28 to TEXT_34: javadoc, modifiers, name, parameters,
	   * exceptions and body, with no return type.
	   */
	  protected final String TEXT_29 = NL + "	/**" + NL + "	 * Constructor" + NL
      + "	 */" + NL + "	";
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
	 * Package prefixes are joined with class names to build the fully qualified parameter and
	 * return types of the stubs.
	 */
	protected static final String STRUTS = "org.apache.struts.action"; //$NON-NLS-1$
	protected static final String SERVLET = "javax.servlet"; //$NON-NLS-1$
	protected static final String SERVLET_HTTP = "javax.servlet.http"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate#generate(com.ibm.etools.webtools.wizards.regiondata.IWTRegionData)
	 */
	public String generate(IWTRegionData regionData) {
		StringBuffer stringBuffer = new StringBuffer();
		// regionData must implement both IFormBeanRegionData and ITypeRegionData, or one of these
		// casts throws ClassCastException.
		IFormBeanRegionData fbrd = (IFormBeanRegionData) regionData;

		TypeWizardUtil typeWizardUtil = new StrutsTypeWizardUtil((ITypeRegionData) regionData);
		// Goes through the overridable factory so a subclass can supply its own FormBeanUtil.
		FormBeanUtil dataUtil = getDataUtilityClass(fbrd, typeWizardUtil);

		// Defaults to the plural and switches to "field" only when count is exactly 1.
		String label = "fields"; //$NON-NLS-1$

		String type = null;

		FieldMap fieldMap = fbrd.getFieldMap();

		/* get props */
		Set keys = fieldMap.keySet();

		FieldMap allFields = fieldMap.getAllFields();
		FieldMap allInners = fieldMap.getAllInners();

		// count adds the sizes of getAllFields and getAllInners, while the javadoc list entries
		// come from fieldMap's own keySet, so the stated number and the listed names come from
		// different collections.
		int count = allFields.size() + allInners.size();

		//creating reset using ServletRequest instead of HttpServletRequest
		if(fbrd.isCreateStub("org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.ServletRequest request) ")){
			// type is overwritten in each stub block, so it only holds the request type of the
			// last requested stub.
			type = SERVLET + ".ServletRequest"; //$NON-NLS-1$
			stringBuffer.append(TEXT_1);
			String arg1 = STRUTS + ".ActionMapping"; //$NON-NLS-1$
			String arg2 = type;
			String[] pTypeNames = { arg1, arg2 };
			String[] pNames = {"mapping", "request"}; //$NON-NLS-2$ //$NON-NLS-1$
			String[] exceptionTypeNames = {};
			String methodName = "reset";//$NON-NLS-1$
			String visibility = "public";//$NON-NLS-1$
			String returnType = "void";//$NON-NLS-1$
			boolean isConstructor = false;
			JMethod jMethod = typeWizardUtil.createJMethod(visibility, methodName, pTypeNames, pNames, returnType, exceptionTypeNames, isConstructor);
			// Any similar method found is removed before the new stub, with its body set by
			// dataUtil, is added.
			JMethod similarMethod = typeWizardUtil.findSimilarMethod(jMethod);
			typeWizardUtil.removeSimilarMethod(similarMethod);
			dataUtil.setMethodBody(jMethod);
			typeWizardUtil.addStubMethod(jMethod);
		}
		
		//creating reset using HttpServletRequest
		if(fbrd.isCreateStub("org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.HttpServletRequest request) ")){
			// The key passed to isCreateStub must match the wizard's key exactly, including the
			// trailing space, or this stub is skipped.
			type = SERVLET_HTTP + ".HttpServletRequest"; //$NON-NLS-1$
			stringBuffer.append(TEXT_2);
			String arg1 = STRUTS + ".ActionMapping"; //$NON-NLS-1$
			String arg2 = type;
			String[] pTypeNames = { arg1, arg2 };
			String[] pNames = {"mapping", "request"}; //$NON-NLS-2$ //$NON-NLS-1$
			String[] exceptionTypeNames = {};
			String methodName = "reset";//$NON-NLS-1$
			String visibility = "public";//$NON-NLS-1$
			String returnType = "void";//$NON-NLS-1$
			boolean isConstructor = false;
			JMethod jMethod = typeWizardUtil.createJMethod(visibility, methodName, pTypeNames, pNames, returnType, exceptionTypeNames, isConstructor);
			JMethod similarMethod = typeWizardUtil.findSimilarMethod(jMethod);
			typeWizardUtil.removeSimilarMethod(similarMethod);
			dataUtil.setMethodBody(jMethod);
			typeWizardUtil.addStubMethod(jMethod);
		}
		
		//creating validate using ServletRequest
		if(fbrd.isCreateStub("org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.ServletRequest request) ")){
			type = SERVLET + ".ServletRequest"; //$NON-NLS-1$
			stringBuffer.append(TEXT_3);
			String arg1 = STRUTS + ".ActionMapping"; //$NON-NLS-1$
			String arg2 = type;
			String[] pTypeNames = { arg1, arg2 };
			String[] pNames = {"mapping", "request"}; //$NON-NLS-2$ //$NON-NLS-1$
			String[] exceptionTypeNames = {};
			String methodName = "validate";//$NON-NLS-1$
			String visibility = "public";//$NON-NLS-1$
			// validate stubs return the qualified ActionErrors type, while reset stubs return
			// void.
			String returnType = STRUTS + ".ActionErrors";//$NON-NLS-1$
			boolean isConstructor = false;
			JMethod jMethod = typeWizardUtil.createJMethod(visibility, methodName, pTypeNames, pNames, returnType, exceptionTypeNames, isConstructor);
			JMethod similarMethod = typeWizardUtil.findSimilarMethod(jMethod);
			typeWizardUtil.removeSimilarMethod(similarMethod);
			dataUtil.setMethodBody(jMethod);
			typeWizardUtil.addStubMethod(jMethod);
		}
		
		//creating validate using HttpServletRequest
		if(fbrd.isCreateStub("org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.HttpServletRequest request) ")){
			type = SERVLET_HTTP + ".HttpServletRequest"; //$NON-NLS-1$
			stringBuffer.append(TEXT_4);
			String arg1 = STRUTS + ".ActionMapping"; //$NON-NLS-1$
			String arg2 = type;
			String[] pTypeNames = { arg1, arg2 };
			String[] pNames = {"mapping", "request"}; //$NON-NLS-2$ //$NON-NLS-1$
			String[] exceptionTypeNames = {};
			String methodName = "validate";//$NON-NLS-1$
			String visibility = "public";//$NON-NLS-1$
			String returnType = STRUTS + ".ActionErrors";//$NON-NLS-1$
			boolean isConstructor = false;
			JMethod jMethod = typeWizardUtil.createJMethod(visibility, methodName, pTypeNames, pNames, returnType, exceptionTypeNames, isConstructor);
			JMethod similarMethod = typeWizardUtil.findSimilarMethod(jMethod);
			typeWizardUtil.removeSimilarMethod(similarMethod);
			dataUtil.setMethodBody(jMethod);
			typeWizardUtil.addStubMethod(jMethod);
		}
		
		// Provide package declaration
		if (!dataUtil.usesDefaultJavaPackage()) {
			stringBuffer.append(TEXT_5);
			stringBuffer.append(fbrd.getJavaPackageName());
			stringBuffer.append(TEXT_6);
		}
		stringBuffer.append(TEXT_7);
		stringBuffer.append(TEXT_8);

		// Provide imports
		stringBuffer.append(dataUtil.getImportsString());
		stringBuffer.append(TEXT_9);

		// Provide javadoc
		stringBuffer.append(TEXT_10);
		// With 3 fields the line reads "3 fields" and with 1 it reads "1 field". With 0 the whole
		// sentence and list are skipped, leaving only the description and the version and author
		// tags.
		if (count > 0) {
			if (count == 1) {
				label = "field"; //$NON-NLS-1$
			}
			stringBuffer.append(TEXT_11);
			stringBuffer.append(count);
			stringBuffer.append(TEXT_12);
			stringBuffer.append(label);
			stringBuffer.append(TEXT_13);

			/*
			 * Provide inputs
			 */
			for (Iterator iter = keys.iterator();
				iter.hasNext();
				) {
				stringBuffer.append(TEXT_14);
				// Every key must be a String, or this cast throws ClassCastException.
				stringBuffer.append((String) iter.next());
				stringBuffer.append(TEXT_15);
			}
			stringBuffer.append(TEXT_16);
		}
		stringBuffer.append(TEXT_17);

		stringBuffer.append(TEXT_18);
		stringBuffer.append(dataUtil.getModifiersString());
		stringBuffer.append(TEXT_19);
		// The class name written into the header is the region data prefix.
		stringBuffer.append(fbrd.getPrefix());

		boolean hasExtends = dataUtil.doExtends();
		boolean hasImplements = dataUtil.doImplements();

		// The three branches cannot overlap, so at most one extends or implements clause is
		// written. When both flags are false, the header goes straight to TEXT_24.
		if (hasExtends && hasImplements) {
			stringBuffer.append(TEXT_20);
			stringBuffer.append(dataUtil.getExtendsString());
			stringBuffer.append(TEXT_21);
			stringBuffer.append(dataUtil.getImplementsString());
		}
		if (hasExtends && !hasImplements) {
			stringBuffer.append(TEXT_22);
			stringBuffer.append(dataUtil.getExtendsString());
		}
		if (hasImplements && !hasExtends) {
			stringBuffer.append(TEXT_23);
			stringBuffer.append(dataUtil.getImplementsString());
		}
		stringBuffer.append(TEXT_24);

		stringBuffer.append(TEXT_25);

		stringBuffer.append(dataUtil.getInstanceDataDeclarations());
		stringBuffer.append(TEXT_26);
		stringBuffer.append(dataUtil.writeBeanyBody(fieldMap));
		stringBuffer.append(TEXT_27);

		/**
		 * Constructors
		 */
		JMethod[] ctors = dataUtil.getSuperClassConstructors();
		// getConstructors receives the superclass constructors together with the isCFS and isDC
		// flags from the region data.
		JMethod[] methods =
			dataUtil.getConstructors(
				fbrd.isCFS(),
				fbrd.isDC(),
				ctors);
		for (int i = 0; i < methods.length; i++) {
			JMethod method = methods[i];
			MethodStubDataUtil methodStubDataUtil =
				new MethodStubDataUtil(method, typeWizardUtil);
			stringBuffer.append(TEXT_28);
			stringBuffer.append(TEXT_29);
			stringBuffer.append(methodStubDataUtil.getModifierString());
			stringBuffer.append(TEXT_30);
			// No return type is appended before the name, which is what makes this a constructor
			// declaration.
			stringBuffer.append(dataUtil.getRegionData().getPrefix());
			stringBuffer.append(TEXT_31);
			stringBuffer.append(methodStubDataUtil.getParamString());
			stringBuffer.append(TEXT_32);
			stringBuffer.append(methodStubDataUtil.getExceptionString());
			stringBuffer.append(TEXT_33);
			stringBuffer.append(methodStubDataUtil.getMethodBody());
			stringBuffer.append(TEXT_34);
		}
		/**
		 * Methods
		 */

		methods = dataUtil.getMethodsToImplement();

		// Each method stub is written like a constructor, but its return type comes before the
		// method's own name.
		for (int i = 0; i < methods.length; i++) {
			JMethod method = methods[i];
			MethodStubDataUtil methodStubDataUtil =
				new MethodStubDataUtil(method, typeWizardUtil);
			stringBuffer.append(TEXT_35);
			stringBuffer.append(TEXT_36);
			stringBuffer.append(methodStubDataUtil.getModifierString());
			stringBuffer.append(TEXT_37);
			stringBuffer.append(methodStubDataUtil.getReturnTypeString());
			stringBuffer.append(TEXT_38);
			stringBuffer.append(method.getMethodName());
			stringBuffer.append(TEXT_39);
			stringBuffer.append(methodStubDataUtil.getParamString());
			stringBuffer.append(TEXT_40);
			stringBuffer.append(methodStubDataUtil.getExceptionString());
			stringBuffer.append(TEXT_41);
			stringBuffer.append(methodStubDataUtil.getMethodBody());
			stringBuffer.append(TEXT_42);
		}
		// Closes the class body and ends the generated file with a line separator.
		stringBuffer.append(TEXT_43);
		stringBuffer.append(TEXT_44);
		return stringBuffer.toString();
	}

	/**
	 * Called once for each generate call, so each generation uses a fresh FormBeanUtil tied to
	 * that call's region data and type wizard util.
	 */
	public FormBeanUtil getDataUtilityClass(
		IFormBeanRegionData fbrd,
		TypeWizardUtil twu) {
		return new FormBeanUtil(fbrd, twu);
	}
}
