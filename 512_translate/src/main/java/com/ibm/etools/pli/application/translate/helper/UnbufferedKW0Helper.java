/*
 * Maps an UnbufferedKW0 AST node to a plain model Attribute of type UNBUFFERED that carries only
 * the node's location and no child nodes or values.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnbufferedKW0;

public class UnbufferedKW0Helper implements VisitHelper<UnbufferedKW0> {

	public UnbufferedKW0Helper() {
	}

	public static PLINode getModelObject(UnbufferedKW0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Nothing is read from the AST node except its location, so each UnbufferedKW0 gives the
		// same kind of attribute and only the position differs.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.UNBUFFERED);
		TranslateUtils.setLocationAttributes(node, attr);
		return attr;
	}

}
