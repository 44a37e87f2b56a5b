/*
 * Turns a Specification AST node into a DoSpecification model node. getModelObject always
 * translates the main expression directly. The optional repetition and loop conditions are instead
 * handed to the visitor, and their results are read back from the model mapping held in info. Each
 * child gets its parent set to the new specification before it is attached, and the location
 * attributes are set last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DoSpecification;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LoopCondition;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.RepetitionCondition;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Specification;

import org.eclipse.core.runtime.Assert;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class SpecificationHelper implements
		VisitHelper<Specification> {

	public static PLINode getModelObject(Specification node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		DoSpecification spec = PLIFactory.eINSTANCE.createDoSpecification();

		/* visit the astExpression */
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// A null expression stops translation here, so every returned specification has an
		// expression.
		Assert.isNotNull(exp);
		exp.setParent(spec);
		spec.setExpression(exp);

		if (node.getRepeatConditionOptional() != null) {
			// The condition is visited first because the next line looks up its model object in
			// info.getModelMapping(), keyed by this AST node. The lookup relies on the visit
			// having filled that entry.
			node.getRepeatConditionOptional().accept(visitor);
			PLINode o = (PLINode)info.getModelMapping().get(node.getRepeatConditionOptional());
			// This guards the cast below. A null entry also fails the instanceof check, so a
			// missing result stops translation here.
			Assert.isTrue(o instanceof RepetitionCondition);
			o.setParent(spec);
			spec.setRepetitionCondition((RepetitionCondition)o);
		}
		
		if (node.getLoopConditionOptional() != null) {
			// This follows the same visit-then-look-up order as the repetition condition, checked
			// against LoopCondition instead.
			node.getLoopConditionOptional().accept(visitor);
			PLINode o = (PLINode)info.getModelMapping().get(node.getLoopConditionOptional());
			Assert.isTrue(o instanceof LoopCondition);
			o.setParent(spec);
			spec.setLoopCondition((LoopCondition)o);
		}

		TranslateUtils.setLocationAttributes(node, spec);

		return spec;
	}

}
