/*
 * Walks the local elements of a message collection and turns the COBOL initial value recorded in
 * each element's application info into an XSD default value constraint. update registers this
 * listener with a shallow model walker and starts the walk. For each element, handleLocalElement
 * reads the initial value kind and string from the root schema's app info, maps the kind to a
 * literal, and writes it as the element's lexical value with the default constraint. Elements
 * without an initial value kind are left as they were.
 */
package com.ibm.etools.msg.importer.cobol.command;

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

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private XSDSchema fXsdSchema = null;

	private MSGModelFactory msgFactory = null;

	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();

    private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

	public UpdateSchemaToRenderIntialValueAsDefault(
			MRMsgCollection mrMsgCollection) {

		super(mrMsgCollection);
	}

	public void update() {
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(
				this.fRootMsgCollection);

		walker.register(this);

		walker.walk();	
		
	}

	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {

		// A helper is built per element, bound to the root schema that holds the initial value app
		// info.
		XSDAppInfoHelper appInfoHelper = new XSDAppInfoHelper(getRootSchema());
		String valueKind = appInfoHelper.getInitialValueKind(element);
		
		if (valueKind == null) {
			 return null;
		}
		
		String strValue = appInfoHelper.getInitialValueStringValue(element);
		Object defaultValue = null;

		// Kinds are compared case-insensitively: ZERO becomes the literal 0, SPACE a single blank
		// and QUOTES two single quote characters.
		if (valueKind.toLowerCase().equals("zero")) //$NON-NLS-1$
		{
			// MAP it to 0
			defaultValue = new Integer(0);
		} else if (valueKind.toLowerCase().equals("space")) //$NON-NLS-1$
		{
			defaultValue = new String(" "); //$NON-NLS-1$
		} else if (valueKind.toLowerCase().equals("quotes")) //$NON-NLS-1$
		{
			defaultValue = new String("''"); //$NON-NLS-1$
		}
		// STRING_VALUE and ALL both take the stored string as it is, except that the word space in
		// any case becomes one blank; for example, a stored SPACE yields " " and ABC yields ABC.
		if (valueKind.toLowerCase().equals("string_value")) //$NON-NLS-1$
		{
			String defStrValue = strValue;
			if (strValue.toLowerCase().equals("space")) //$NON-NLS-1$
			{
				defStrValue = " "; //$NON-NLS-1$
			}
			defaultValue = new String(defStrValue);
		}
		
		if (valueKind.toLowerCase().equals("all")) //$NON-NLS-1$
		{
			String defStrValue = strValue;
			if (strValue.toLowerCase().equals("space")) //$NON-NLS-1$
			{
				defStrValue = " "; //$NON-NLS-1$
			}
			defaultValue = new String(defStrValue);
		}
	
		// toString turns the Integer 0 into the text 0, so every kind is stored as a string; the
		// DEFAULT constraint marks it as a default rather than a fixed value.
		element.setLexicalValue(defaultValue.toString());
		element.setConstraint(XSDConstraint.DEFAULT_LITERAL);		
		
		return null;
	}
}
