package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExitStatement;

/** Maps an EXIT statement to its model statement; only its location is kept. */
public class ExitStatementHelper implements VisitHelper<ExitStatement> {
	public static PLINode getModelObject(ExitStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The model type is written fully qualified because the simple name ExitStatement already
		// refers to the imported AST class in this file.
		com.ibm.etools.pli.application.model.pli.ExitStatement s = PLIFactory.eINSTANCE.createExitStatement();
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
