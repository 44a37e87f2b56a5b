/*
 * Converts a SIGNAL statement into a model SignalStatement that holds its single condition. The
 * condition is converted by TranslateUtils.transformCondition and gets the statement as its
 * parent.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICondition;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SignalStatement;

import org.eclipse.core.runtime.Assert;

public class SignalStatementHelper implements VisitHelper<SignalStatement> {

    public static PLINode getModelObject(final SignalStatement node, final TranslationInformation info,
            AbstractVisitor visitor) throws PLITranslateException {
        // SignalStatement : 'SIGNAL' Condition
        com.ibm.etools.pli.application.model.pli.SignalStatement s = PLIFactory.eINSTANCE.createSignalStatement();

        ICondition astCond = node.getCondition();
        Condition cond = TranslateUtils.transformCondition(astCond, info, visitor);
        // Exactly one condition is expected. A null conversion makes Assert.isNotNull throw, so no
        // SignalStatement is returned without its condition.
        Assert.isNotNull(cond);
        cond.setParent(s);
        s.setCondition(cond);

        TranslateUtils.setLocationAttributes(node, s);

        return s;
    }
}
