package com.ibm.etools.pli.application.translate;

import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractMacroStructureVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAssignmentStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroElseBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroIfBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroOtherwiseBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroProcedureBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroWhenBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NodeReference;

import java.util.HashSet;

import lpg.runtime.IAst;

/**
 * Pre-pass run before the main translation. It records in the macro statement
 * set every statement referenced inside a macro procedure, and every
 * assignment statement that is the single unit of a macro if, else, when or
 * otherwise block.
 * 
 */
public class PreMacroVisitor extends AbstractMacroStructureVisitor {

	protected TranslationInformation info;
	/**
	 * Not a counter, so a nested macro procedure's end clears the flag for the rest of the
	 * enclosing one.
	 */
	protected boolean inMacroProcedure;
	/**
	 * Units that form the whole body of a macro if, else, when or otherwise branch, filled before
	 * their node references are visited.
	 */
	private HashSet<IAst> singleUnits = new HashSet<IAst>();

	public PreMacroVisitor(TranslationInformation info) {
		this.info = info;
		this.inMacroProcedure = false;
	}

	/**
	 * This should never really be called. If it is, you have a class that does
	 * not extend properly. Add a print statement for debugging and figure out
	 * where it comes from so it can be implemented.
	 */
	public void unimplementedVisitor(String string) {
	}

	@Override
	public boolean visit(MacroProcedureBlock n) {
		inMacroProcedure = true;
		return true;
	}

	@Override
	public void endVisit(MacroProcedureBlock n) {
		inMacroProcedure = false;
	}

	@Override
	public boolean visit(NodeReference n) {
		// Inside a macro procedure every referenced statement counts; elsewhere only a branch's
		// single assignment unit does.
		if (inMacroProcedure
				|| (singleUnits.contains(n) && n.getNode() instanceof IAssignmentStatement)) {
			// The set feeds later translation in deciding whether a statement is macro or plain
			// PL/I.
			info.getMacroStatementSet().add((ASTNode) n.getNode());
		}
		// False prevents visiting the referenced statement itself.
		return false;
	}
	
	@Override
	public boolean visit(MacroElseBlock n) {
		singleUnits.add(n.getElseUnit());
		// True so the branch is descended into and its unit's node reference is checked against
		// singleUnits.
		return true;
	}
	
	@Override
	public boolean visit(MacroIfBlock n) {
		singleUnits.add(n.getThenUnit());
		return true;
	}
	
	@Override
	public boolean visit(MacroOtherwiseBlock n) {
		singleUnits.add(n.getUnit());
		return true;
	}
	
	@Override
	public boolean visit(MacroWhenBlock n) {
		singleUnits.add(n.getUnit());
		return true;
	}
}
