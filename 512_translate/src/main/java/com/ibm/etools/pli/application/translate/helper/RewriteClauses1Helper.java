/*
 * Turns the FROM clause of a REWRITE statement into a model FromOption that holds the converted
 * source reference. RewriteStatementHelper recognises the result by its FromOption type and stores
 * it as the statement's from option.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteClauses1;

import org.eclipse.core.runtime.Assert;

public class RewriteClauses1Helper implements VisitHelper<RewriteClauses1> {

    public static PLINode getModelObject(RewriteClauses1 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        // RewriteClauses : 'FROM' ( Reference )
        FromOption s = PLIFactory.eINSTANCE.createFromOption();

        IReference astRef = node.getReference();
        Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
        // A null conversion stops translation here with an AssertionFailedException, so no
        // FromOption is left without its reference.
        Assert.isNotNull(ref);
        // The reference's parent is the option, not the REWRITE statement. The statement becomes
        // the option's parent later.
        ref.setParent(s);
        s.setFrom(ref);

        TranslateUtils.setLocationAttributes(node, s);

        return s;
    }
}
