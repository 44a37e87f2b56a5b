/*
 * Maps a skip-type DO directive from the parser tree to a new MacroDoTypeSkip model node that
 * carries only the directive's source location, since it has no children to translate.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroDoTypeSkip;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveTypeSkip;

public class DoTypeSkipHelper implements VisitHelper<DoDirectiveTypeSkip> {
	/**
	 * The info and visitor arguments go unused, so this method adds nothing to the model mapping.
	 */
	public static PLINode getModelObject(DoDirectiveTypeSkip node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroDoTypeSkip type = PLIFactory.eINSTANCE.createMacroDoTypeSkip();
		TranslateUtils.setLocationAttributes(node, type);
		return type;

	}
}
