/*
 * Builds a MacroAssignmentStatement with exactly one target and one source. The input is either
 * preprocessor assignment directive form, or a plain form-0 assignment statement routed here
 * instead of to the regular assignment helper. Only directive form 1 carries a label prefix, which
 * is visited so that its model object can be read from info's model mapping and reparented. The
 * target and source are picked by the node's concrete class and translated through TranslateUtils,
 * and the location is set last.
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

public class MacroAssignmentStatementHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(final ASTNode node, final TranslationInformation info,
			final AbstractVisitor visitor) throws PLITranslateException {
		
		// Precondition: All nodes must be one of the AST directive assignment statement classes
		// or a regular assignment statement that needs to be treated as a different node type.
		Assert.isTrue(node instanceof AssignmentDirective0 ||
				node instanceof AssignmentDirective1 ||
				node instanceof AssignmentStatement0);

		final MacroAssignmentStatement s = PLIFactory.eINSTANCE.createMacroAssignmentStatement();

		if (node instanceof IAssignmentDirective) {
			if (node instanceof AssignmentDirective1) {
				final AssignmentDirective1 ad1 = (AssignmentDirective1)node;
				// The accept must come first, because without it the mapping has no entry for the
				// prefix and the assertion below fails.
				ad1.getLabelPrefix().accept(visitor);
				final PLINode o = (PLINode)info.getModelMapping().get(ad1.getLabelPrefix());
				Assert.isTrue(o instanceof LabelPrefix);

				o.setParent(s);
				s.setLabelPrefix((LabelPrefix)o);
			}
		}
		
		IReference astTarget = null;
		if (node instanceof IAssignmentDirective) {
			// Within directives, any node that is not form 0 is treated as form 1.
			astTarget = (node instanceof AssignmentDirective0) ?
					((AssignmentDirective0)node).getReference() :
						((AssignmentDirective1)node).getReference();
		}
		else if (node instanceof AssignmentStatement0) {
			final AssignmentStatement0 as0 = (AssignmentStatement0)node;
			final ReferenceList refList = as0.getReferenceRepeatable();
			
			// only one reference is expected for this node type.
			Assert.isTrue(refList.size() == 1);
			// A statement with several targets stops at the assertion instead of silently dropping
			// the extra targets.
			astTarget = refList.getReferenceAt(0);
		}

		final Reference target = TranslateUtils.transformReference(astTarget, info, visitor);
		Assert.isNotNull(target);
		target.setParent(s);
		s.setTarget(target);

		// The nested conditional falls back to AssignmentStatement0, which the precondition leaves
		// as the only remaining case.
		IExpression astSource = (node instanceof AssignmentDirective0) ?
								((AssignmentDirective0)node).getExpression() :
								(node instanceof AssignmentDirective1) ?
								((AssignmentDirective1)node).getExpression() :
								((AssignmentStatement0)node).getExpression();	
		
		final Expression source = TranslateUtils.transformExpression(astSource, info, visitor);
		Assert.isNotNull(source);
		source.setParent(s);
		s.setSource(source);
		
		TranslateUtils.setLocationAttributes(node, s);
		
		return s;
	}
}
