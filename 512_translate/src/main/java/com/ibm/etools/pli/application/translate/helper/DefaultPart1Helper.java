/*
 * Builds a DefaultRangeClause model node for a DefaultPart1 AST node and returns it. The node gets
 * no children and only the AST node's location attributes; the info and visitor arguments go
 * unused.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.etools.pli.application.model.pli.DefaultRangeClause;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart1;

/** RANGE(*): a range clause that covers every name, so it lists no ranges. */
public class DefaultPart1Helper implements VisitHelper<DefaultPart1> {
	public static PLINode getModelObject(DefaultPart1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// Nothing is added to the clause, so it keeps whatever empty contents the factory gives
		// it. That is how the asterisk form ends up listing no ranges.
		DefaultRangeClause clause = PLIFactory.eINSTANCE.createDefaultRangeClause();
		TranslateUtils.setLocationAttributes(node, clause);
		return clause;
	}
}
