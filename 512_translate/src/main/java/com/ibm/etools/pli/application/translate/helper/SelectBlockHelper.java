/*
 * Assembles the model SELECT group from a parsed SELECT block. The parts are the SELECT statement,
 * every WHEN unit, the OTHERWISE unit and the END statement. Each part is visited first; then the
 * model object the visit left in info's model mapping is fetched, type-checked, given the group as
 * its parent and stored in the group. The SELECT and END parts are required, while the WHEN list
 * and OTHERWISE are handled only when present.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.OtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.SelectGroup;
import com.ibm.etools.pli.application.model.pli.WhenCompoundStatement;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectBlock;

import org.eclipse.core.runtime.Assert;

public class SelectBlockHelper implements VisitHelper<SelectBlock> {

    public static PLINode getModelObject(final SelectBlock node, final TranslationInformation info,
            AbstractVisitor visitor) throws PLITranslateException {

        // SelectBlock : SelectStatement [WhenList] [Otherwise] EndStatement
        SelectGroup s = PLIFactory.eINSTANCE.createSelectGroup();

        node.getSelectStmt().accept(visitor);
        PLINode o = (PLINode) info.getModelMapping().get(node.getSelectStmt());
        // Assert.isTrue with instanceof also rejects a missing mapping, because null is never an
        // instance. A part the visitor did not translate therefore stops translation here.
        Assert.isTrue(o instanceof NodeReference);
        o.setParent(s);
        s.setSelectStatement((NodeReference) o);

        if (node.getWhenList() != null) {
            // WHEN units are appended in index order. For a block with two WHENs and no OTHERWISE,
            // whens ends up with two entries and otherwise stays unset.
            for (int i = 0; i < node.getWhenList().size(); i++) {
                IStructureNode n = node.getWhenList().getStructureNodeAt(i);
                n.accept(visitor);
                o = (PLINode) info.getModelMapping().get(n);

                Assert.isTrue(o instanceof WhenCompoundStatement);
                o.setParent(s);
                s.getWhens().add((WhenCompoundStatement) o);
            }
        }

        if (node.getOtherwise() != null) {
            node.getOtherwise().accept(visitor);
            o = (PLINode) info.getModelMapping().get(node.getOtherwise());

            Assert.isTrue(o instanceof OtherwiseCompoundStatement);
            o.setParent(s);
            s.setOtherwise((OtherwiseCompoundStatement) o);
        }

        // The END statement is read back from the mapping in the same visit-then-lookup order as
        // the SELECT statement and must also map to a NodeReference.
        node.getEndStmt().accept(visitor);
        o = (PLINode) info.getModelMapping().get(node.getEndStmt());
        Assert.isTrue(o instanceof NodeReference);
        o.setParent(s);
        s.setEndStatement((NodeReference) o);

        TranslateUtils.setLocationAttributes(node, s);

        return s;
    }
}
