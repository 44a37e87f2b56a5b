/*
 * Turns one of three assignment AST forms, AssignmentDirective0, AssignmentDirective1 or
 * AssignmentStatement0, into a MacroAssignmentStatement with a target Reference and a source
 * Expression. Only AssignmentDirective1 carries a label prefix, which is translated by visiting it
 * and reading it back from the model mapping. The target and source are picked by the concrete
 * node class, translated through TranslateUtils and each parented to the new statement.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroAssignmentStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAssignmentDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReferenceList;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class MacroAssignmentStatementHelper implements
		VisitHelper<ASTNode> {

	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            could be AssignmentDirective0, AssignmentDirective1, AssignmentStatement0
	 * @param info
	 * @param visitor
	 * @return
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(ASTNode astNode,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Any other node class fails here with an assertion failure before anything is created, so
		// the casts below can rely on one of these three classes.
		Assert.isTrue((astNode instanceof AssignmentDirective0) || 
				(astNode instanceof AssignmentDirective1) ||
				(astNode instanceof AssignmentStatement0));
		MacroAssignmentStatement s = PLIFactory.eINSTANCE.createMacroAssignmentStatement();
		// The label prefix is read without a null check, so this branch expects every
		// AssignmentDirective1 to have one.
		if (astNode instanceof AssignmentDirective1) {
			((AssignmentDirective1)astNode).getLabelPrefix().accept(visitor);
			PLINode o = (PLINode) info.getModelMapping().get(
					((AssignmentDirective1)astNode).getLabelPrefix());
			Assert.isTrue(o instanceof LabelPrefix);
			o.setParent(s);
			s.setLabelPrefix((LabelPrefix) o);
		}
		IReference astTarget = null;
		// Both directive forms name their target by identifiers; any directive that is not an
		// AssignmentDirective0 is cast to AssignmentDirective1.
		if (astNode instanceof IAssignmentDirective) {
			astTarget = (astNode instanceof AssignmentDirective0)
					? ((AssignmentDirective0) astNode).getIdentifiers()
					: ((AssignmentDirective1) astNode).getIdentifiers();
		} else if (astNode instanceof AssignmentStatement0) {
			ReferenceList refList = ((AssignmentStatement0) astNode)
					.getReferenceRepeatable();
			// A statement whose reference list holds two or more targets, or none, fails this
			// assertion; exactly one target is taken.
			Assert.isTrue(refList.size() == 1);
			astTarget = refList.getReferenceAt(0);
		}
		Reference target = TranslateUtils.transformReference(astTarget, info,
				visitor);
		Assert.isNotNull(target);
		target.setParent(s);
		s.setTarget(target);
		// Same three-way class choice as for the target, this time taking the right-hand
		// expression; an AssignmentStatement0 falls through to the last branch.
		IExpression astSource = (astNode instanceof AssignmentDirective0)
				? ((AssignmentDirective0) astNode).getExpression()
				: (astNode instanceof AssignmentDirective1 ? ((AssignmentDirective1) astNode)
						.getExpression() : ((AssignmentStatement0) astNode)
						.getExpression());
		Expression source = TranslateUtils.transformExpression(astSource, info,
				visitor);
		Assert.isNotNull(source);
		source.setParent(s);
		s.setSource(source);
		TranslateUtils.setLocationAttributes(astNode, s);
		return s;
	}

}
