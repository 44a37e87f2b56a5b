/*
 * Produces an empty model QualifyStatement that carries only the source location of the parsed
 * QUALIFY statement. Nothing else is read from the parser node, and neither the info nor the
 * visitor argument is used.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.QualifyStatement;

public class QualifyStatementHelper implements VisitHelper<QualifyStatement> {

	public static PLINode getModelObject(QualifyStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		
		// The type is fully qualified because the imported parser class shares the simple name
		// QualifyStatement.
		com.ibm.etools.pli.application.model.pli.QualifyStatement qualifyStatement = PLIFactory.eINSTANCE
				.createQualifyStatement();
		TranslateUtils.setLocationAttributes(node,qualifyStatement);
		return qualifyStatement;
	}

}
