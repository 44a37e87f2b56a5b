/*
 * Converts any of eight parser loop-condition forms, four directive and four statement, into a
 * model DoType2 that holds one LoopCondition. Two parallel conditional chains pick each form's
 * WHILE and UNTIL expressions. Forms ending in 0 have only WHILE, forms ending in 1 have only
 * UNTIL, and forms ending in 2 and 3 have both. Each expression found is converted and parented to
 * the LoopCondition. The LoopCondition is then parented to the DoType2.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DoType2;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LoopCondition;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType22;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType23;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType22;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType23;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDoDirectiveType2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDoType2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

/**
 * Transform: DoType2 -> DoType2, LoopCondition
 */
public class DoType2Helper implements VisitHelper<ASTNode> {

    public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {

        // The assertion checks interface types, but the chains below test concrete classes. Any
        // node that matches none of the first seven is cast to DoType23.
        Assert.isTrue(node instanceof IDoDirectiveType2 || node instanceof IDoType2);
        DoType2 type = PLIFactory.eINSTANCE.createDoType2();
        LoopCondition loopCondition = PLIFactory.eINSTANCE.createLoopCondition();
        
        {// while
            // The getter name does not fix the role; it depends on the class. DoType22 takes WHILE
            // from getExpression and UNTIL from getExpression7, while DoType23 takes WHILE from
            // getExpression7 and UNTIL from getExpression. The directive forms follow the same
            // pattern.
            IExpression astWhile = 
                node instanceof DoDirectiveType20 ? ((DoDirectiveType20)node).getExpression() :
                    node instanceof DoDirectiveType21 ? null : 
                        node instanceof DoDirectiveType22 ? ((DoDirectiveType22)node).getExpression() : 
                            node instanceof DoDirectiveType23 ? ((DoDirectiveType23)node).getExpression7() : 
                            node instanceof DoType20 ? ((DoType20)node).getExpression() : 
                                node instanceof DoType21 ? null : 
                                    node instanceof DoType22 ? ((DoType22)node).getExpression() : 
                                        ((DoType23)node).getExpression7();
                            
            // A null result means the form has no WHILE, so the condition's while is left unset.
            if(astWhile!=null) {
                Expression exp = TranslateUtils.transformExpression(astWhile, info, visitor);
                Assert.isNotNull(exp);
                exp.setParent(loopCondition);
                loopCondition.setWhile(exp);
            }
        }
        {// until
            // This chain mirrors the WHILE chain: forms 0 yield null, forms 1 use getExpression,
            // form 2 uses getExpression7 and form 3 uses getExpression.
            IExpression astUntil = 
                node instanceof DoDirectiveType20 ? null : 
                    node instanceof DoDirectiveType21 ? ((DoDirectiveType21)node).getExpression() : 
                        node instanceof DoDirectiveType22 ? ((DoDirectiveType22)node).getExpression7() : 
                            node instanceof DoDirectiveType23 ? ((DoDirectiveType23)node).getExpression() : 
                                node instanceof DoType20 ? null : 
                                    node instanceof DoType21 ? ((DoType21)node).getExpression() : 
                                        node instanceof DoType22 ? ((DoType22)node).getExpression7() : 
                                            ((DoType23)node).getExpression();
        
            // A null result means the form has no UNTIL, so the condition's until is left unset.
            if(astUntil!=null) {
                Expression exp = TranslateUtils.transformExpression(astUntil, info, visitor);
                Assert.isNotNull(exp);
                exp.setParent(loopCondition);
                loopCondition.setUntil(exp);
            }
        }
        
        // The LoopCondition and the DoType2 both take the whole node's location, because the
        // condition has no separate span.
        TranslateUtils.setLocationAttributes(node, loopCondition);
        
        loopCondition.setParent(type);
        type.setLoopCondition(loopCondition);
        
        TranslateUtils.setLocationAttributes(node, type);
        return type;
    }

}
