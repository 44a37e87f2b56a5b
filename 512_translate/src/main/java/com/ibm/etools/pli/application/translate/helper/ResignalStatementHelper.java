/*
 * Maps a ResignalStatement parser node to a model ResignalStatement. It copies only the source
 * location, since the statement has no operands to translate.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ResignalStatement;

public class ResignalStatementHelper implements VisitHelper<ResignalStatement> {
	public static PLINode getModelObject(ResignalStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The model type is written fully qualified because the imported parser class has the same
		// simple name.
		com.ibm.etools.pli.application.model.pli.ResignalStatement s = PLIFactory.eINSTANCE.createResignalStatement();
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
