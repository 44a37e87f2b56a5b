package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecSqlStatement0;

/** Maps an EXEC SQL statement to its model statement; only its location is kept. */
public class ExecSqlStatement0Helper implements VisitHelper<ExecSqlStatement0> {
	public static PLINode getModelObject(ExecSqlStatement0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.ExecSqlStatement s = PLIFactory.eINSTANCE.createExecSqlStatement();
		// The location is the only data taken from the AST node. Nothing from the SQL text reaches
		// the returned model node.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
