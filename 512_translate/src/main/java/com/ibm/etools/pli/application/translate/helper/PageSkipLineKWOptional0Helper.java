/*
 * Translates the page-with-line form of a stream option into a StreamPageOption that holds a
 * nested StreamLineOption. The line expression is converted through the shared utility and
 * parented under the line option, which is in turn parented under the page option. The page
 * option's span covers the whole node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StreamLineOption;
import com.ibm.etools.pli.application.model.pli.StreamPageOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional0;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class PageSkipLineKWOptional0Helper implements VisitHelper<PageSkipLineKWOptional0> {

	public static PLINode getModelObject(PageSkipLineKWOptional0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		StreamPageOption s = PLIFactory.eINSTANCE.createStreamPageOption();
		StreamLineOption opt = PLIFactory.eINSTANCE.createStreamLineOption();
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// A null converted expression fails the assertion, so the line option is never left
		// without a line value.
		Assert.isNotNull(exp);
		exp.setParent(opt);
		opt.setLine(exp);
		// The line option's span is set by hand, from the first token of the line keyword to the
		// node's last token, so it leaves out the part of the node before the keyword.
		IToken lt = node.getline().getLeftIToken();
		IToken rt = node.getRightIToken();
		opt.setBeginFile(lt.getILexStream().getFileName());
		opt.setBeginLine(lt.getLine());
		opt.setBeginColumn(lt.getColumn());
		opt.setEndFile(rt.getILexStream().getFileName());
		opt.setEndLine(rt.getEndLine());
		opt.setEndColumn(rt.getEndColumn());
		opt.setParent(s);
		s.setLineOption(opt);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
