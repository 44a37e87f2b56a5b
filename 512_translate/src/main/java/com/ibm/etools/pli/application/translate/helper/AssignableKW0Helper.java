/*
 * Turns an AssignableKW0 node into a plain Attribute of type ASSIGNABLE with the node's source
 * location. It works the same way the Area0 helper produces an AREA attribute, and no child nodes
 * are translated.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignableKW0;

public class AssignableKW0Helper implements VisitHelper<AssignableKW0> {

	public static PLINode getModelObject(AssignableKW0 node, 
			         TranslationInformation info,
			         AbstractVisitor visitor) 
	throws PLITranslateException {
		// A plain Attribute is used because nothing beyond the keyword's type and location is
		// recorded.
		Attribute  attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.ASSIGNABLE);
		return attr;
	}
}
