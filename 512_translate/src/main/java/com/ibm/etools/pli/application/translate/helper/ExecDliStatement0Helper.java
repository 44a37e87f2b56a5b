/*
 * Turns this form of EXEC statement into an empty model ExecDliStatement that carries only the
 * source location of the AST node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.ExecDliStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecDliStatement0;

public class ExecDliStatement0Helper implements VisitHelper<ExecDliStatement0> {
	/**
	 * Neither info nor visitor is used; no statement text or children are set, so the model object
	 * records position only.
	 */
	@SuppressWarnings("unused")
	public static PLINode getModelObject(ExecDliStatement0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ExecDliStatement execDliStatement = PLIFactory.eINSTANCE.createExecDliStatement();
		TranslateUtils.setLocationAttributes(node, execDliStatement);
		return execDliStatement;
	}
}
