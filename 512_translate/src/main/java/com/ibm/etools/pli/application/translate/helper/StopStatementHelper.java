/*
 * Maps a StopStatement AST node to the model's StopStatement, a leaf node whose only data is the
 * location attributes taken from the AST node. info and visitor are not used.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StopStatement;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class StopStatementHelper implements VisitHelper<StopStatement> {

	public static PLINode getModelObject(StopStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		// The model type is written fully qualified because the imported AST StopStatement already
		// owns that simple name in this file.
		com.ibm.etools.pli.application.model.pli.StopStatement s = PLIFactory.eINSTANCE.createStopStatement();

		TranslateUtils.setLocationAttributes(node, s);
		
		return s;

	}

}
