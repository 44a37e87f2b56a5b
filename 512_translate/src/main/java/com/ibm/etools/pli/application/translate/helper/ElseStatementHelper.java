/*
 * Builds a model ElseStatement for an ELSE in the parser tree and copies only its source location.
 * The statement that follows ELSE is not attached here, and the info and visitor arguments are
 * unused.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElseStatement;

public class ElseStatementHelper implements VisitHelper<ElseStatement> {
	public static PLINode getModelObject(ElseStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// The fully qualified name separates the model ElseStatement from the imported parser
		// class that has the same simple name.
		com.ibm.etools.pli.application.model.pli.ElseStatement s = PLIFactory.eINSTANCE
				.createElseStatement();

		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}
}
