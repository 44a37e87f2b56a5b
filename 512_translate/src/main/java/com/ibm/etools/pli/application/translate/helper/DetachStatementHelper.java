/*
 * Converts a parser DetachStatement into a model DetachStatement whose thread field holds the
 * converted reference, with the reference parented to the new statement.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DetachStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

/**
 * Transform: DetachStatement -> DetachStatement, Reference
 *
 */
public class DetachStatementHelper implements VisitHelper<DetachStatement> {

    public static PLINode getModelObject(DetachStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        // Fully qualified because the model class and the AST parameter share the simple name
        // DetachStatement.
        com.ibm.etools.pli.application.model.pli.DetachStatement s = PLIFactory.eINSTANCE.createDetachStatement();
        IReference astRef = node.getReference();
        Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
        // Assert.isNotNull throws an Eclipse AssertionFailedException when transformReference
        // returns null, so a detach statement never lacks a thread.
        Assert.isNotNull(ref);
        ref.setParent(s);
        s.setThread(ref);
        
        TranslateUtils.setLocationAttributes(node, s);
        return s;
    }


}
