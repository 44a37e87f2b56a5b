/*
 * Turns the KEY or KEYFROM clause of a REWRITE statement into a model KeyOption that holds the
 * converted key expression. RewriteStatementHelper stores any clause that is neither a
 * FileReferenceClause nor a FromOption as this KeyOption.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.KeyOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteClauses2;

import org.eclipse.core.runtime.Assert;

public class RewriteClauses2Helper implements VisitHelper<RewriteClauses2> {

    public static PLINode getModelObject(RewriteClauses2 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        // RewriteClauses : 'KEYFROM' ( Expression ) | 'KEY' ( Expression )
        KeyOption s = PLIFactory.eINSTANCE.createKeyOption();

        IExpression astExp = node.getExpression();
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        // A null expression makes Assert.isNotNull throw, which ends translation of the clause.
        Assert.isNotNull(exp);
        exp.setParent(s);
        // Both keywords give the same KeyOption with only the expression set. Nothing here records
        // whether KEY or KEYFROM was written.
        s.setKey(exp);

        TranslateUtils.setLocationAttributes(node, s);

        return s;
    }
}
