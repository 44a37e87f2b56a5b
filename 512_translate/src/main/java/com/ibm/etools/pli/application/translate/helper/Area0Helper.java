/*
 * Converts an Area0 AST node into a plain Attribute of type AREA. Unlike the other area helpers it
 * attaches no length or refer child, so the result holds only the type and the node's source
 * location.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area0;

public class Area0Helper implements VisitHelper<Area0> {

	public static PLINode getModelObject(Area0 node, 
			         TranslationInformation info,
			         AbstractVisitor visitor) 
	throws PLITranslateException {
		// A plain Attribute is enough because no length is recorded; the sized area forms build a
		// ReferableLengthAttribute instead.
		Attribute  attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.AREA);
		return attr;
	}

}
