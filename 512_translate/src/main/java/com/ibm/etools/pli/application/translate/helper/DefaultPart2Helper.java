/*
 * Builds a DefaultDescriptorsClause model node from a parsed DefaultPart2 node, copying its source
 * location and then appending bounds followed by attributes in source order. Each child is added
 * to a clause list and also given the clause as parent, so the model can be walked either way. A
 * bound that is a bare expression is wrapped into a Bounds here. Any other bounds node is
 * translated by the visitor and read back from the model mapping in TranslationInformation.
 * Attributes are delegated to AttributeFactory.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.DefaultDescriptorsClause;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.AttributeFactory;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBounds;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class DefaultPart2Helper implements VisitHelper<DefaultPart2> {

	/**
	 * Returns the new clause; a PLITranslateException raised while translating an expression,
	 * bound or attribute propagates to the caller.
	 */
	public static PLINode getModelObject(DefaultPart2 node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		DefaultDescriptorsClause clause = PLIFactory.eINSTANCE.createDefaultDescriptorsClause();
		TranslateUtils.setLocationAttributes(node, clause);

		// bounds
		if (node.getOptionalBoundsRepeatable() != null) {
			BoundsList boundsList = node.getOptionalBoundsRepeatable().getBoundsRepeatable();
			for (int j = 0; j < boundsList.size(); j++) {
				IBounds astBounds = boundsList.getBoundsAt(j);
				Bounds bounds = null;
				// A lone expression gives a Bounds with only an upper Bound: for a bound written
				// as 10, upper holds the translated 10 and no lower bound is set.
				if (astBounds instanceof IExpression) {
					bounds = PLIFactory.eINSTANCE.createBounds();
					Bound upper = PLIFactory.eINSTANCE.createBound();
					Expression exp = TranslateUtils
							.transformExpression((IExpression) astBounds, info, visitor);
					Assert.isNotNull(exp);
					exp.setParent(upper);
					upper.setExpression(exp);
					// The Bound and the Bounds both take the expression's location, as no other
					// source node spans them.
					TranslateUtils.setLocationAttributes((ASTNode) astBounds, upper);
					upper.setParent(bounds);
					bounds.setUpperBound(upper);
					TranslateUtils.setLocationAttributes((ASTNode) astBounds, bounds);
				} else {
					// The visitor is expected to store its result under astBounds in the model
					// mapping; the assertion fails if nothing, or something other than a Bounds,
					// was stored.
					astBounds.accept(visitor);
					PLINode mapped = (PLINode) info.getModelMapping().get(astBounds);
					Assert.isTrue(mapped instanceof Bounds);
					bounds = (Bounds)mapped;
				}
				bounds.setParent(clause);
				clause.getBounds().add(bounds);
			}
		}

		// attributes
		AttributesList attributesList = node.getOptionalAttributeRepeatable();
		// Attributes are optional; a null list leaves the clause with none.
		if (attributesList != null) {
			for (int j = 0; j < attributesList.size(); j++) {
				IAttributes attributes = attributesList.getAttributesAt(j);
				Attribute attribute = AttributeFactory.getModelObject(attributes, info, visitor);
				attribute.setParent(clause);
				clause.getAttributes().add(attribute);
			}
		}
		return clause;
	}
}
