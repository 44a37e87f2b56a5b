package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroIfElseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroElseBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroIfBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroIfElseBlock;

import org.eclipse.core.runtime.Assert;

/**
 * Builds a MacroIfElseCompoundStatement from an IF block and an optional ELSE block.
 */
public class MacroIfElseBlockHelper implements VisitHelper<MacroIfElseBlock> {

	/**
	 * Method to translate a LSAT MacroIfElseBlock into a PLI Model
	 * MacroIfElseCompoundStatement. Builds in relationships with associated
	 * parent and child objects that have been previously translated into the
	 * model.
	 * 
	 * @param node
	 *            the LSAT MacroIfElseBlock to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor 
	 *  		  current visitor
	 * @return PLINode (MacroIfElseCompoundStatement)
	 */
	public static PLINode getModelObject(MacroIfElseBlock node,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		MacroIfElseCompoundStatement result = PLIFactory.eINSTANCE.createMacroIfElseCompoundStatement();
		// get MacroIfBlock
		MacroIfBlock ifBlock = node.getIfBlock();
		// get MacroIfStatement
		ifBlock.getIfStmt().accept(visitor);
		// Each part is visited first and then read back from the model mapping; reversing that
		// order makes the lookup miss.
		PLINode temp = info.getModelMapping().get(ifBlock.getIfStmt());
		Assert.isTrue(temp instanceof NodeReference);
		temp.setParent(result);
		result.setIfStatement((NodeReference) temp);
		// get then unit
		ifBlock.getThenUnit().accept(visitor);
		// The then unit is required and must map to a StructureNode.
		temp = info.getModelMapping().get(ifBlock.getThenUnit());
		Assert.isTrue(temp instanceof StructureNode);
		temp.setParent(result);
		result.setThenUnit((StructureNode) temp);
		// get MacroElseBlock
		MacroElseBlock elseBlock = node.getElseBlock();
		// With no ELSE block, the else statement and else unit stay unset.
		if (elseBlock != null) {
			// get MacroElseStatement
			elseBlock.getElseStmt().accept(visitor);
			temp = info.getModelMapping().get(elseBlock.getElseStmt());
			Assert.isTrue(temp instanceof NodeReference);
			temp.setParent(result);
			result.setElseStatement((NodeReference) temp);
			// get else unit
			elseBlock.getElseUnit().accept(visitor);
			// The else unit must map to a StructureNode, the same rule as the then unit.
			temp = info.getModelMapping().get(elseBlock.getElseUnit());
			Assert.isTrue(temp instanceof StructureNode);
			temp.setParent(result);
			result.setElseUnit((StructureNode) temp);
		}
		// Location spans the whole IF/ELSE construct, not just the IF statement.
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
