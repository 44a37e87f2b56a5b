/*
 * Assembles the model REWRITE statement from its parsed clauses. Each clause is first visited, and
 * the model object that the visit stored for it in info's model mapping is fetched. That object
 * gets the statement as its parent and goes into the file, from or key slot according to its type.
 * The clause helpers build FileReferenceClause, FromOption and KeyOption objects, the three kinds
 * this dispatch expects.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.KeyOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IRewriteClauses;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteClausesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteStatement;

import org.eclipse.core.runtime.Assert;

public class RewriteStatementHelper implements VisitHelper<RewriteStatement> {

    public static PLINode getModelObject(final RewriteStatement node, final TranslationInformation info,
            AbstractVisitor visitor) throws PLITranslateException {
        // RewriteStatement :
        // FILE ( Reference ) FROM ( Reference )
        // |
        // FILE ( Reference ) KEYFROM ( Expression )
        // |
        // FILE ( Reference ) KEY ( Expression )
        com.ibm.etools.pli.application.model.pli.RewriteStatement s = PLIFactory.eINSTANCE.createRewriteStatement();

        RewriteClausesList list = node.getRewriteClausesRepeatable();
        for (int i = 0; i < list.size(); i++) {
            IRewriteClauses c = list.getRewriteClausesAt(i);
            // The visit has to come before the lookup. The mapping only holds a model object for c
            // once the visitor has translated it; without one, Assert.isNotNull fails.
            c.accept(visitor);
            PLINode o = (PLINode) info.getModelMapping().get(c);
            Assert.isNotNull(o);
            o.setParent(s);
            if (o instanceof FileReferenceClause) {
                s.setFile((FileReferenceClause) o);
            } else if (o instanceof FromOption) {
                s.setFrom((FromOption) o);
            } else {
                s.setKey((KeyOption) o);
            }
        }

        TranslateUtils.setLocationAttributes(node, s);

        return s;
    }
}
