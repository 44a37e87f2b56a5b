/*
 * Converts a parsed QUALIFY block into a model QualifyBlock. It visits the qualify statement, then
 * each contained structure node, then the end statement, in source order. Each result is read back
 * from the model mapping that the visitor fills, re-parented to the block, and attached. The
 * qualify and end statements must map to a NodeReference and each content to a StructureNode, or
 * an Eclipse assertion fails.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.QualifyBlock;

import org.eclipse.core.runtime.Assert;

public class QualifyBlockHelper implements VisitHelper<QualifyBlock> {

	public static PLINode getModelObject(QualifyBlock node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		
		com.ibm.etools.pli.application.model.pli.QualifyBlock qualifyBlock = PLIFactory.eINSTANCE
				.createQualifyBlock();
		
		//Qualify Statement
		node.getQualifyStmt().accept(visitor);
		// The mapping must be read after accept, because the visitor records the model node only
		// while visiting.
		PLINode op = info.getModelMapping().get(node.getQualifyStmt());
		Assert.isTrue(op instanceof NodeReference);
		op.setParent(qualifyBlock);
		qualifyBlock.setQualifyStatement((NodeReference) op);

		//contents
		if (node.getContents() != null) {
			// Contents are optional; when null, the block keeps an empty contents list, but the
			// qualify and end statements are still required.
			for (int i = 0; i < node.getContents().size(); ++i){
				IStructureNode structureNode = node.getContents().getStructureNodeAt(i);
				structureNode.accept(visitor);
				PLINode modelnode = info.getModelMapping().get(structureNode);
				Assert.isTrue(modelnode instanceof StructureNode);
				modelnode.setParent(qualifyBlock);
				// Nodes are appended in index order, so the model keeps the source order of the
				// block's contents.
				qualifyBlock.getContents().add((StructureNode) modelnode);
			}
		}
		
		//End statement
		node.getEndStmt().accept(visitor);
		op = info.getModelMapping().get(node.getEndStmt());
		Assert.isTrue(op instanceof NodeReference);
		op.setParent(qualifyBlock);
		qualifyBlock.setEndStatement((NodeReference) op);
		
		TranslateUtils.setLocationAttributes(node,qualifyBlock);
		
		return qualifyBlock;
	}

}
