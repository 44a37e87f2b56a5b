/*
 * Translates the AST format item of this kind into a model FieldWidthFormatItem of type A. The
 * method sets only the type and the location; no field width is read from the node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem0;

public class FormatItem0Helper implements VisitHelper<FormatItem0> {

	/**
	 * Creates a new item on each call. The info and visitor arguments are not used, and no parent
	 * is assigned here.
	 */
	public static PLINode getModelObject(FormatItem0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		FieldWidthFormatItem s = PLIFactory.eINSTANCE.createFieldWidthFormatItem();
		
		s.setType(FormatItemType.A);
		TranslateUtils.setLocationAttributes(node, s);
		
		return s;
	}
	
}
