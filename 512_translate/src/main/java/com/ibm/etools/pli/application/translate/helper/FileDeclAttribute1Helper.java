/*
 * Turns one file-declaration attribute node from the parser's AST into a model Attribute of type
 * STREAM; nothing is read from the node except what the location step takes from it.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute1;

public class FileDeclAttribute1Helper implements VisitHelper<FileDeclAttribute1> {

	/**
	 * Creates a new Attribute from the shared PLIFactory instance on every call and sets its type.
	 * It then passes the AST node and the new Attribute to TranslateUtils.setLocationAttributes.
	 * The info and visitor arguments are not used.
	 */
	public static PLINode getModelObject(FileDeclAttribute1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.STREAM);
		TranslateUtils.setLocationAttributes(node, attr);
		
		return attr;
	}
	
}
