/*
 * Turns one file-declaration attribute node from the parser's AST into a model Attribute of type
 * PRINT; only the node's location is taken from it.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute7;

public class FileDeclAttribute7Helper implements VisitHelper<FileDeclAttribute7> {

	/**
	 * Creates a PRINT Attribute, copies the node's location attributes onto it through
	 * TranslateUtils and returns it. No parent is assigned here, and the info and visitor
	 * arguments are not read.
	 */
	public static PLINode getModelObject(FileDeclAttribute7 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.PRINT);
		TranslateUtils.setLocationAttributes(node, attr);
		
		return attr;
	}
	
}
