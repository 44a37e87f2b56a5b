/*
 * Turns one file-declaration attribute node from the parser's AST into a model Attribute of type
 * VARIABLE, taking only the node's location from it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute9;

public class FileDeclAttribute9Helper implements VisitHelper<FileDeclAttribute9> {

	/**
	 * Unlike the other file-declaration attribute helpers, this method declares no
	 * PLITranslateException, so a direct caller need not handle one. It builds the VARIABLE
	 * Attribute and sets its location the same way.
	 */
	public static PLINode getModelObject(FileDeclAttribute9 node, TranslationInformation info, AbstractVisitor visitor) {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.VARIABLE);
		TranslateUtils.setLocationAttributes(node, attr);
		
		return attr;
	}
	
}
