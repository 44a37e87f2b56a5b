/*
 * Builds a model DisplayStatement from the parse form of DISPLAY that carries two operands. The
 * first operand becomes the displayed expression and the one from getExpression7 becomes the
 * reply. Each operand is translated with the same translation state and visitor, checked for null
 * and parented to the statement. Only after both are attached does the statement take the parse
 * node's source location.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.DisplayStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class DisplayStatement1Helper implements VisitHelper<DisplayStatement1> {

    public static PLINode getModelObject(DisplayStatement1 astNode, TranslationInformation ti, AbstractVisitor v) throws PLITranslateException {

        DisplayStatement modelObj = PLIFactory.eINSTANCE.createDisplayStatement();
        IExpression astExp = astNode.getExpression();
        Expression expr = TranslateUtils.transformExpression(astExp, ti, v);        
        Assert.isNotNull(expr);
        expr.setParent(modelObj); 
        modelObj.setExpression(expr);
        
        // The second operand goes through the same steps as the first but is stored with setReply.
        // If its translation is null, the assertion throws before the location is set or anything
        // is returned.
        IExpression astExp2 = astNode.getExpression7();
        Expression expr2 = TranslateUtils.transformExpression(astExp2, ti, v);        
        Assert.isNotNull(expr2);
        expr2.setParent(modelObj); 
        modelObj.setReply(expr2);
        
        // The location comes from the whole parse node, so it covers both the displayed expression
        // and the reply.
        TranslateUtils.setLocationAttributes(astNode, modelObj);
        return modelObj;
    }
}
