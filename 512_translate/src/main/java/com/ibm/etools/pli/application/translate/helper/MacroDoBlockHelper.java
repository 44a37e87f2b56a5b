package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroDoGroup;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroDoBlock;

import org.eclipse.core.runtime.Assert;

/**
 * Stateless helper; all work happens in the static getModelObject, which turns one macro DO block
 * into a MacroDoGroup.
 */
public class MacroDoBlockHelper implements VisitHelper<MacroDoBlock> {

	/**
	 * Method to translate a LSAT MacroDoBlock into a PLI Model
	 * MacroDoGroup. Builds in relationships with associated parent and child
	 * objects that have been previously translated into the model.
	 * 
	 * @param node
	 *            the LSAT MacroDoBlock to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor
	 *            current visitor
	 * @return PLINode (MacroDoGroup)
	 */
	public static PLINode getModelObject(MacroDoBlock node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroDoGroup result = PLIFactory.eINSTANCE.createMacroDoGroup();
		// get DoStatement
		node.getDoStmt().accept(visitor);
		// The model node is read back from the mapping, so the accept call above must run first;
		// without it the lookup finds nothing and the assert fails.
		PLINode plinode = info.getModelMapping().get(node.getDoStmt());
		Assert.isTrue(plinode instanceof NodeReference);
		plinode.setParent(result);
		result.setDoStatement((NodeReference) plinode);
		// get Contents
		if (node.getContents() != null) {
			for (int i = 0; i < node.getContents().size(); i++) {
				IStructureNode structureNode = node.getContents()
						.getStructureNodeAt(i);
				structureNode.accept(visitor);
				PLINode temp = info.getModelMapping().get(structureNode);
				Assert.isTrue(temp instanceof StructureNode);
				temp.setParent(result);
				// Children are added in source order, so the model's contents keep the order of
				// the parse tree.
				result.getContents().add((StructureNode) temp);
			}
		}
		// get EndStatement
		node.getEndStmt().accept(visitor);
		plinode = info.getModelMapping().get(node.getEndStmt());
		Assert.isTrue(plinode instanceof NodeReference);
		plinode.setParent(result);
		result.setEndStatement((NodeReference) plinode);
		// Location is copied from the whole block, spanning DO through END.
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
