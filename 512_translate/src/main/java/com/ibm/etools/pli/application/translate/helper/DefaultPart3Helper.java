/*
 * Builds a FactoredDefaultClause from a parsed DefaultPart3 node: first the nested default parts,
 * then optional bounds, then optional attributes. Each child is linked into a clause list and back
 * to the clause as parent. Nested parts and non-expression bounds are translated by sending the
 * visitor into them and reading the result back from the model mapping in TranslationInformation,
 * so the visitor must register each translation there under the same node. Bare expression bounds
 * are wrapped locally into a Bounds holding only an upper Bound, and attributes go through
 * AttributeFactory.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.DefaultClause;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FactoredDefaultClause;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBounds;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDefaultPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class DefaultPart3Helper
  implements VisitHelper<DefaultPart3>
{
  /**
   * Returns the clause once all children are attached; a nested part that does not map to a
   * DefaultClause aborts translation with a PLITranslateException.
   */
  public static PLINode getModelObject(DefaultPart3 node, TranslationInformation info, AbstractVisitor visitor)
    throws PLITranslateException
  {
    FactoredDefaultClause clause = PLIFactory.eINSTANCE.createFactoredDefaultClause();
    TranslateUtils.setLocationAttributes(node, clause);
    
    // default...
    DefaultPartList list = node.getDefaultRepeatablePart();
    // Nested parts become factored clauses in the order they were written.
    for(int i=0; i<list.size(); i++){
      IDefaultPart part = list.getDefaultPartAt(i);
      part.accept(visitor);
      PLINode child = (PLINode)info.getModelMapping().get(part);
      // A missing mapping also lands here, since instanceof is false for null.
      if(!(child instanceof DefaultClause)){
        throw new PLITranslateException();
      }
      clause.getFactoredClauses().add((DefaultClause)child);
      child.setParent(clause);
    }
    
    // bounds
    if (node.getOptionalBoundsRepeatable() != null) {
      BoundsList boundsList = node.getOptionalBoundsRepeatable().getBoundsRepeatable();
      for (int j = 0; j < boundsList.size(); j++) {
        IBounds astBounds = boundsList.getBoundsAt(j);
        Bounds bounds = null;
        // A single-expression bound, such as 5, becomes a Bounds whose upper Bound holds the
        // translated expression and whose lower bound stays unset.
        if (astBounds instanceof IExpression) {
          bounds = PLIFactory.eINSTANCE.createBounds();
          Bound upper = PLIFactory.eINSTANCE.createBound();
          Expression exp = TranslateUtils
              .transformExpression((IExpression) astBounds, info, visitor);
          Assert.isNotNull(exp);
          exp.setParent(upper);
          upper.setExpression(exp);
          TranslateUtils.setLocationAttributes((ASTNode) astBounds, upper);
          upper.setParent(bounds);
          bounds.setUpperBound(upper);
          TranslateUtils.setLocationAttributes((ASTNode) astBounds, bounds);
        } else {
          // Other bound forms are translated by the visitor and must map to a Bounds, or the
          // assertion fails.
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
    // Attributes are optional; a null list leaves the clause without any.
    if (attributesList != null) {
      for (int j = 0; j < attributesList.size(); j++){
        IAttributes attributes = attributesList.getAttributesAt(j);
        Attribute attribute = AttributeFactory.getModelObject(attributes, info, visitor);
        attribute.setParent(clause);
        clause.getAttributes().add(attribute);
      }
    }
    return clause;
  }
}
