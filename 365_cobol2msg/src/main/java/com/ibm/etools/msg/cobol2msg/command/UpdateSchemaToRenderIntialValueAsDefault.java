/*
 * Walks the local elements of a message collection and turns each element's initial-value
 * annotation into an XSD default value. update() registers this listener with a shallow model
 * walker and runs it, so handleLocalElement is called back for the local elements it visits. That
 * method reads the initial-value kind and string from the root schema's app info, maps them to a
 * literal, and writes it as the element's lexical value with a default constraint.
 */
package com.ibm.etools.msg.cobol2msg.command;

import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDAppInfoHelper;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;

public class UpdateSchemaToRenderIntialValueAsDefault extends
		AbstractMXSDShallowModelListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private XSDSchema fXsdSchema = null;
	private MSGModelFactory msgFactory = null;
	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();
	private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

	public UpdateSchemaToRenderIntialValueAsDefault(MRMsgCollection msgCol) {
		super(msgCol);
	}

	/**
	 * Nothing changes until this is called; the listener only acts while it is registered with a
	 * running walker.
	 */
	public void update() {
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(
				fRootMsgCollection);
		walker.register(this);
		walker.walk();
	}

	public Object handleLocalElement(XSDElementDeclaration xsdMember,
			MRLocalElement traxesElement) {
		XSDAppInfoHelper applnInfoHelper = new XSDAppInfoHelper(
				getRootSchema());
		// A null kind means the element has no initial value, so it is skipped and left unchanged.
		String initValKind = applnInfoHelper.getInitialValueKind(xsdMember);
		if (initValKind == null)
			return null;
		String initValStringValue = applnInfoHelper
				.getInitialValueStringValue(xsdMember);
		Object initialValue = null;
		// Kinds are compared case-insensitively, so "ZERO" also yields Integer 0, which is later
		// written as the lexical text "0".
		if (initValKind.toLowerCase().equals("zero")) {
			initialValue = new Integer(0);
		} else if (initValKind.toLowerCase().equals("space")) {
			initialValue = new String(" ");
		} else if (initValKind.toLowerCase().equals("quotes")) {
			initialValue = new String("''");
		}
		// String_Value takes the annotated string as is, except that the word "space" in any case
		// becomes one blank, e.g. "Space" yields " ".
		if (initValKind.toLowerCase().equals("string_value")) {
			String temp = initValStringValue;
			if (temp.toLowerCase().equals("space")) {
				temp = " ";
			}
			initialValue = new String(temp);
		}
		// value in the "All" literal should be handled similar to
		// "String_Value" literal above
		if (initValKind.toLowerCase().equals("all")) {
			String temp = initValStringValue;
			if (temp.toLowerCase().equals("space")) {
				temp = " ";
			}
			initialValue = new String(temp);
		}

		// The literal is stored as text and marked as a default rather than a fixed value.
		xsdMember.setLexicalValue(initialValue.toString());
		xsdMember.setConstraint(XSDConstraint.DEFAULT_LITERAL);
		// Returns null for every element; the walker gets no result from this listener.
		return null;
	}
}
