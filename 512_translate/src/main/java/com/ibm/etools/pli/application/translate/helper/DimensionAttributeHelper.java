/*
 * Builds a model DimensionAttribute holding one Bounds per entry in the parser's bounds list, in
 * source order. A bare expression entry is treated as an upper bound only, and this helper wraps
 * it in a Bound inside a Bounds. Any other entry is visited, so the helper for its own kind builds
 * the Bounds. That result is then read back from the model mapping kept in TranslationInformation.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DimensionAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBounds;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

/**
 * Transform DimensionAttribute -> DimensionAttribute, List<Bounds>
 */
public class DimensionAttributeHelper implements VisitHelper<DimensionAttribute> {
    public static PLINode getModelObject(DimensionAttribute node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        
        com.ibm.etools.pli.application.model.pli.DimensionAttribute attr = PLIFactory.eINSTANCE.createDimensionAttribute();
        // Location and attribute type are set before any bound is converted, unlike the statement
        // helpers, which set location last.
        TranslateUtils.setLocationAttributes(node, attr);
        
        attr.setType(AttributeType.DIMENSION);
        
        BoundsList bl = node.getBoundsRepeatable();
        
        // Order is kept, so model index j matches parse position j. For example, a list of two
        // entries, an expression 10 followed by a ranged bound, gives Bounds[0] with only upper
        // bound 10 and Bounds[1] built by the visitor.
        for (int j = 0; j < bl.size(); j++) {
            IBounds astBounds = bl.getBoundsAt(j);
            Bounds bounds = null;
            // A lone expression has no lower bound, so only setUpperBound is called and the lower
            // bound stays unset.
            if(astBounds instanceof IExpression) {
                bounds = PLIFactory.eINSTANCE.createBounds();
                Bound upper = PLIFactory.eINSTANCE.createBound();
                Expression exp = TranslateUtils.transformExpression((IExpression) astBounds, info, visitor);
                Assert.isNotNull(exp);
                exp.setParent(upper);
                upper.setExpression(exp);
                
                // With no separate token for the wrapper, the Bound and the Bounds both reuse the
                // expression's location.
                TranslateUtils.setLocationAttributes((ASTNode)astBounds, upper);
                upper.setParent(bounds);
                bounds.setUpperBound(upper);
                TranslateUtils.setLocationAttributes((ASTNode)astBounds, bounds);
            }
            else {
                // The visitor must store the entry's model object under astBounds in the mapping.
                // The assertion fails if the entry is missing or is not a Bounds.
                astBounds.accept(visitor);
                PLINode o = (PLINode) info.getModelMapping().get(astBounds);
                Assert.isTrue(o instanceof Bounds);
                bounds = (Bounds) o;
            }
            bounds.setParent(attr);
            attr.getBounds().add(bounds);
            
        }

        return attr;
    }

}
