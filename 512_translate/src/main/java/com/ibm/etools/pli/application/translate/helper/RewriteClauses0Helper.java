/*
 * Turns the FILE clause of a REWRITE statement into a model FileReferenceClause whose file
 * reference is the converted parse reference. RewriteStatementHelper recognises the result by its
 * FileReferenceClause type and stores it as the statement's file.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RewriteClauses0;

import org.eclipse.core.runtime.Assert;

public class RewriteClauses0Helper implements VisitHelper<RewriteClauses0> {

    public static PLINode getModelObject(RewriteClauses0 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        // RewriteClauses : 'FILE' Reference
        FileReferenceClause s = PLIFactory.eINSTANCE.createFileReferenceClause();

        IReference astRef = node.getReference();
        Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
        // Assert.isNotNull throws Eclipse's AssertionFailedException when the conversion gives
        // null, so a clause never leaves here without its reference.
        Assert.isNotNull(ref);
        ref.setParent(s);
        s.setFileReference(ref);

        TranslateUtils.setLocationAttributes(node, s);

        return s;
    }
}
