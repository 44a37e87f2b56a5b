/*
 * Builds a model BeginBlock by visiting, in source order, the BEGIN statement, any contained
 * structure nodes, and the END statement, and re-parenting each translated child to the block.
 * Each child's model object is read from the shared info.getModelMapping() right after the visitor
 * has visited it. Assertions require the begin and end statements to translate to NodeReference
 * and the contents to StructureNode.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;

import org.eclipse.core.runtime.Assert;

/**
 * This class encapsulates the logic of transforming AST node
 * ast.BeginBlock to model node com.ibm.etools.pli.application.model.pli.BeginBlock.
 */
public class BeginBlockHelper implements VisitHelper<BeginBlock> {
	
	public static PLINode getModelObject(BeginBlock node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.BeginBlock beginBlock = PLIFactory.eINSTANCE.createBeginBlock();
		// The begin statement must be visited before its model object can be looked up in the
		// mapping.
		node.getBeginStmt().accept(visitor);
		PLINode nodeObject = (PLINode)info.getModelMapping().get(node.getBeginStmt());
		Assert.isTrue(nodeObject instanceof com.ibm.etools.pli.application.model.pli.NodeReference);
		nodeObject.setParent(beginBlock);
		beginBlock.setBeginStatement((com.ibm.etools.pli.application.model.pli.NodeReference)nodeObject);
		
		// Null contents means an empty block, which leaves only the begin and end statements.
		if (node.getContents() != null) {
			for(int i = 0 ; i < node.getContents().size() ; i++) {
				IStructureNode structureNode = node.getContents().getStructureNodeAt(i);
				// Children are visited and appended one at a time, so the model contents keep
				// source order.
				structureNode.accept(visitor);
				nodeObject = (PLINode)info.getModelMapping().get(structureNode);
				Assert.isTrue(nodeObject instanceof com.ibm.etools.pli.application.model.pli.StructureNode);
				nodeObject.setParent(beginBlock);
				beginBlock.getContents().add((com.ibm.etools.pli.application.model.pli.StructureNode)nodeObject);
			}
		}
		
		// Visited last so the model children are built in the same order as the source.
		node.getEndStmt().accept(visitor);
		nodeObject = (PLINode)info.getModelMapping().get(node.getEndStmt());
		Assert.isTrue(nodeObject instanceof com.ibm.etools.pli.application.model.pli.NodeReference);
		nodeObject.setParent(beginBlock);
		beginBlock.setEndStatement((com.ibm.etools.pli.application.model.pli.NodeReference)nodeObject);

		// Location comes from the whole AST block, from BEGIN through END.
		TranslateUtils.setLocationAttributes(node, beginBlock);

		return beginBlock;
	}

}
