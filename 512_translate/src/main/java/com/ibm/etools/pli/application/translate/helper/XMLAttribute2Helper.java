/*
 * Turns an XMLAttribute2 parse node into a plain Attribute of type XMLATTR, carrying only the
 * node's location, because the node holds no expression or other values to translate.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute2;

public class XMLAttribute2Helper implements VisitHelper<XMLAttribute2> {

	/**
	 * Neither info nor visitor is used, since nothing below this node needs translating.
	 */
	public static PLINode getModelObject(XMLAttribute2 node,
			TranslationInformation info, AbstractVisitor visitor) 
	throws PLITranslateException {
		// Declare
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		
		// Set location attributes
		TranslateUtils.setLocationAttributes(node, attr);

		// The type alone marks the attribute, and no child nodes are attached.
		attr.setType(AttributeType.XMLATTR);
		return attr;
	}

}
