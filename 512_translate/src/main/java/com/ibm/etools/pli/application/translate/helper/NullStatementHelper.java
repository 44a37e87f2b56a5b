/*
 * Translates a NullStatement parse-tree node into a program-model NullStatement that carries only
 * the node's location. Nothing inside the node is visited.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NullStatement;

/*
 * Creates a ProgramModel NullStatement element for a NullStatement AST element
 * 
 */

public class NullStatementHelper implements VisitHelper<NullStatement> {

	public static PLINode getModelObject(NullStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		// The model class is written fully qualified because the simple name NullStatement is
		// already taken by the imported AST class.
		com.ibm.etools.pli.application.model.pli.NullStatement s = PLIFactory.eINSTANCE.createNullStatement();
		TranslateUtils.setLocationAttributes(node,  s);
		return s;
	}

}
