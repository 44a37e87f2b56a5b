/*
 * Turns this form of EXEC statement into an empty model ExecCicsStatement carrying only the source
 * location of the AST node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.ExecCicsStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecCicsStatement0;

public class ExecCicsStatement0Helper implements VisitHelper<ExecCicsStatement0> {
	/**
	 * Neither info nor visitor is used here; unlike the other EXEC form, no statement text is set
	 * on the model object.
	 */
	@SuppressWarnings("unused")
	public static PLINode getModelObject(ExecCicsStatement0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ExecCicsStatement execCicsStatement = PLIFactory.eINSTANCE.createExecCicsStatement();
		TranslateUtils.setLocationAttributes(node, execCicsStatement);
		return execCicsStatement;
	}
}
