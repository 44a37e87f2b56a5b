/*
 * Builds a model DoGroup from a parser DoBlock by visiting the DO statement, each content node and
 * the END statement, in source order. After each visit the child's model object is fetched from
 * the model mapping in TranslationInformation. This relies on the visitor to register every
 * child's result under its AST node before the lookup.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DoGroup;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;

import org.eclipse.core.runtime.Assert;

/**
 * Transform: DoBlock -> DoGroup, ( DoGroup, DoStatement, StructureNode, NodeReference )
 */
public class DoBlockHelper implements VisitHelper<DoBlock> {

    public static PLINode getModelObject(DoBlock node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        DoGroup s = PLIFactory.eINSTANCE.createDoGroup();

        // The visit must come before the lookup. Without it the mapping has no entry for the DO
        // statement and the assertion below fails.
        node.getDoStmt().accept(visitor);
        PLINode o = (PLINode) info.getModelMapping().get(node.getDoStmt());
        // The assertion requires the DO statement's mapped object to be a NodeReference.
        Assert.isTrue(o instanceof NodeReference);
        o.setParent(s);
        s.setDoStatement((NodeReference) o);

        // A block with no contents has a null list, and the group's contents stay empty.
        if (node.getContents() != null) {
            for (int i = 0; i < node.getContents().size(); i++) {
                IStructureNode n = node.getContents().getStructureNodeAt(i);
                n.accept(visitor);
                o = (PLINode) info.getModelMapping().get(n);
                Assert.isTrue(o instanceof StructureNode);
                o.setParent(s);
                // Contents are added in source order, so model index i matches parse index i.
                s.getContents().add((StructureNode) o);
            }
        }

        // The END statement follows the same visit-then-look-up pattern and must also map to a
        // NodeReference.
        node.getEndStmt().accept(visitor);
        o = (PLINode) info.getModelMapping().get(node.getEndStmt());
        Assert.isTrue(o instanceof NodeReference);
        o.setParent(s);
        s.setEndStatement((NodeReference) o);

        TranslateUtils.setLocationAttributes(node, s);
        return s;
    }

}
