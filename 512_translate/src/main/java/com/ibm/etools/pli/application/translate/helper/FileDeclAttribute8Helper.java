/*
 * Turns one file-declaration attribute node from the parser's AST into a model Attribute of type
 * KEYED; the node is used only for its location.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute8;

public class FileDeclAttribute8Helper implements VisitHelper<FileDeclAttribute8> {

	/**
	 * Returns a new KEYED Attribute for every call, with location attributes taken from the node
	 * through TranslateUtils. No parent is set on the result, and the info and visitor arguments
	 * go unused.
	 */
	public static PLINode getModelObject(FileDeclAttribute8 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.KEYED);
		TranslateUtils.setLocationAttributes(node, attr);
		
		return attr;
	}
	
}
