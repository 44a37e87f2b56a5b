/*
 * Turns a parsed DISPLAY statement with one operand into a model DisplayStatement. The operand is
 * translated through TranslateUtils using the shared translation state and visitor, then attached
 * as the statement's child. Finally the statement takes the source location of the parse node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DisplayStatement;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DisplayStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class DisplayStatement0Helper implements VisitHelper<DisplayStatement0> {

    public static PLINode getModelObject(DisplayStatement0 astNode, TranslationInformation ti, AbstractVisitor v) throws PLITranslateException {

        DisplayStatement modelObj = PLIFactory.eINSTANCE.createDisplayStatement();
        IExpression astExp = astNode.getExpression();
        Expression expr = TranslateUtils.transformExpression(astExp, ti, v);        
        // Translation must produce a node. A null result throws from the Eclipse assertion here,
        // so no statement is returned without an expression.
        Assert.isNotNull(expr);
        // The link is set in both directions: the child points to the statement here, and the
        // statement holds the child on the next line. Model nodes reached from either end then
        // agree.
        expr.setParent(modelObj); 
        modelObj.setExpression(expr);        
        // The location is copied from the whole DISPLAY parse node, so it spans the statement
        // rather than just the expression.
        TranslateUtils.setLocationAttributes(astNode, modelObj);
        return modelObj;
    }
}
