/*
 * Turns one procedure-option parse node into a ProcedureOption model node. The option type comes
 * from the node's first token: its text is upper-cased and looked up by name in
 * ProcedureOptionType. The new node gets that type and the parse node's source location. A keyword
 * with no matching type ends translation with a PLITranslateException.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName36;

/**
 * Maps a procedure option to the option type named by its keyword.
 */
public class ProcedureOptionName36Helper implements VisitHelper<ProcedureOptionName36> {
	public static PLINode getModelObject(ProcedureOptionName36 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		// The token text is upper-cased first, so 'main' and 'Main' are both looked up as 'MAIN'.
		ProcedureOptionType type = ProcedureOptionType.getByName(astNode.getLeftIToken().toString().toUpperCase());
		// A null lookup means the keyword names no ProcedureOptionType; the exception is raised
		// before any model node is created.
		if (type == null) {
			throw new PLITranslateException("unknown procedure option: " + astNode.getLeftIToken()); //$NON-NLS-1$
		}
		ProcedureOption rc = PLIFactory.eINSTANCE.createProcedureOption();
		rc.setProcedureOptionType(type);
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
