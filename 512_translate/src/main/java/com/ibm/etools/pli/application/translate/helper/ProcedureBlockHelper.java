/*
 * Builds a model ProcedureBlock from a ProcedureBlock parse node by visiting its procedure
 * statement, each content node and the optional end statement in that order. Each visit is
 * expected to store its model object in info's model mapping under the parse node; this helper
 * reads it back, type-checks it with Assert, parents it to the new block and attaches it. Location
 * attributes are set last, after all children are in place.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureBlock;

import org.eclipse.core.runtime.Assert;

public class ProcedureBlockHelper implements VisitHelper<ProcedureBlock> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(ProcedureBlock node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        com.ibm.etools.pli.application.model.pli.ProcedureBlock s = PLIFactory.eINSTANCE.createProcedureBlock();
        
        // The visit must run before the lookup below, or the mapping may hold no entry for this
        // statement and the assertion fails.
        node.getProcStmt().accept(visitor);
        PLINode o = (PLINode) info.getModelMapping().get(node.getProcStmt());
        // The procedure statement is not null-checked, unlike the contents and end statement, so
        // every block must have one.
        Assert.isTrue(o instanceof NodeReference);
        o.setParent(s);
        s.setProcedureStatement((NodeReference)o);
        
        if (node.getContents() != null) {
            // Children are added in index order, so the model's contents keep source order; a null
            // contents list adds no children.
            for (int i=0; i<node.getContents().size(); i++) {
                IStructureNode n = node.getContents().getStructureNodeAt(i);
                n.accept(visitor);
                o = (PLINode) info.getModelMapping().get(n);
                Assert.isTrue(o instanceof StructureNode);
                o.setParent(s);
                s.getContents().add((StructureNode)o);
            }
        }

        // A block without an end statement still translates, leaving the end statement unset.
        if (node.getEndStmt() != null) {
            node.getEndStmt().accept(visitor);
            o = (PLINode) info.getModelMapping().get(node.getEndStmt());
            Assert.isTrue(o instanceof NodeReference);
            o.setParent(s);
            s.setEndStatement((NodeReference)o);
        }
        
        // set location
        TranslateUtils.setLocationAttributes(node, s);
        
        return s;
    }
}
