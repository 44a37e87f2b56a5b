/*
 * Builds the model REVERT statement from a parsed REVERT statement. Each parsed condition goes
 * through TranslateUtils.transformCondition, must not be null, gets the new statement as its
 * parent and is appended to the statement's condition list. The finished node is then given the
 * parse node's location attributes and returned.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICondition;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RevertStatement;

import org.eclipse.core.runtime.Assert;

public class RevertStatementHelper implements VisitHelper<RevertStatement> {

    public static PLINode getModelObject(final RevertStatement node, final TranslationInformation info,
            AbstractVisitor visitor) throws PLITranslateException {
        // RevertStatement ::= 'REVERT' Conditions
        com.ibm.etools.pli.application.model.pli.RevertStatement s = PLIFactory.eINSTANCE.createRevertStatement();

        ConditionList list = node.getConditions();
        // The loop walks the list by index, so the model keeps the conditions in source order. An
        // empty list gives a statement with no conditions.
        for (int i = 0; i < list.size(); i++) {
            ICondition astCondition = list.getConditionAt(i);
            Condition condition = TranslateUtils.transformCondition(astCondition, info, visitor);
            // Assert.isNotNull throws Eclipse's AssertionFailedException when a condition converts
            // to null, so the statement never holds a null condition.
            Assert.isNotNull(condition);
            condition.setParent(s);
            s.getConditions().add(condition);
        }

        TranslateUtils.setLocationAttributes(node, s);

        return s;
    }
}
