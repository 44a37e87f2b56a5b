/*
 * Maps any of four parser forms, two directive and two statement, to a new empty DoType4 that
 * carries only the node's source location. No child nodes are read or visited.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DoType4;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType40;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType41;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType40;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType41;

import org.eclipse.core.runtime.Assert;

/**
 * Transform: IDoType4 -> DoType4 
 */
public class DoType4Helper implements VisitHelper<ASTNode> {

    public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {

        // The assertion lists the four accepted concrete classes, and any other node fails here.
        Assert.isTrue(node instanceof DoDirectiveType40 || node instanceof DoDirectiveType41 || node instanceof DoType40 || node instanceof DoType41);
        
        DoType4 type = PLIFactory.eINSTANCE.createDoType4();
        // Location is the only data copied from the parse node.
        TranslateUtils.setLocationAttributes(node, type);
        return type;
    }
}
