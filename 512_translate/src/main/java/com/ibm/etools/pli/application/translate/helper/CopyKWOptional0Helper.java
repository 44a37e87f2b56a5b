/*
 * Builds a StreamCopyOption from a CopyKWOptional0 node whose expression names the copy target.
 * The expression is translated through TranslateUtils with the same info and visitor, checked to
 * be a Reference, linked to the option as its parent and stored as the option's file. The node's
 * location is copied onto the option last. CopyKWOptional1Helper, by contrast, yields an option
 * with no file.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.StreamCopyOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CopyKWOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

/**
 * Helper for CopyKWOptional0
 *
 */
public class CopyKWOptional0Helper implements VisitHelper<CopyKWOptional0> {

	/**
	 * @param node
	 *            - the node
	 * @param info
	 *            - the transformation information
	 * @param visitor
	 *            - the visitor
	 * @return the model object
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(CopyKWOptional0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		StreamCopyOption s = PLIFactory.eINSTANCE.createStreamCopyOption();
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// Assert.isTrue throws AssertionFailedException when the translated expression is not a
		// Reference, and a null result fails the instanceof test too, so the cast in setFile is
		// checked first.
		Assert.isTrue(exp instanceof Reference);
		// The child's parent link is set explicitly before it is stored, the same two-way linking
		// the other helpers here use.
		exp.setParent(s);
		s.setFile((Reference)exp);
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
