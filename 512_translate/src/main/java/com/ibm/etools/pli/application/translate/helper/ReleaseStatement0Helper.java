/*
 * Turns the parsed statement into a ReleaseAllStatement, copying only its source location from the
 * AST node and reading nothing else from it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ReleaseAllStatement;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReleaseStatement0;

/**
 * Translate AST to releaseAllStatement
 */
public class ReleaseStatement0Helper implements VisitHelper<ReleaseStatement0> {
	
	/**
	 * Nothing below this node is visited, so the visitor and translation information go unused.
	 * Each call returns a new statement.
	 */
	public static PLINode getModelObject(ReleaseStatement0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ReleaseAllStatement release = PLIFactory.eINSTANCE.createReleaseAllStatement();

		// Set location attributes
		TranslateUtils.setLocationAttributes(node, release);
		return release;
	}

}
