/*
 * Translates a macro OTHERWISE block into a MacroOtherwiseCompoundStatement with two children: the
 * OTHERWISE statement, expected as a NodeReference, and the unit that follows it, expected as a
 * StructureNode. Each child is visited first. Its model object is then fetched from the shared
 * model mapping by the same AST node, reparented and attached, with the statement handled before
 * the unit.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroOtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroOtherwiseBlock;

import org.eclipse.core.runtime.Assert;

public class MacroOtherwiseBlockHelper implements
		VisitHelper<MacroOtherwiseBlock> {

	public static PLINode getModelObject(MacroOtherwiseBlock node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroOtherwiseCompoundStatement s = PLIFactory.eINSTANCE
				.createMacroOtherwiseCompoundStatement();
		
		node.getOtherwiseStmt().accept(visitor);
		PLINode o = (PLINode) info.getModelMapping().get(node.getOtherwiseStmt());
		// The statement child must map to a NodeReference; any other model type stops translation
		// here through the assertion.
		Assert.isTrue(o instanceof NodeReference);
		o.setParent(s);
		s.setOtherwiseStatement((NodeReference) o);
		
		// The variable o is reused for the unit, whose mapping must hold a StructureNode.
		node.getUnit().accept(visitor);
		o = (PLINode) info.getModelMapping().get(node.getUnit());
		Assert.isTrue(o instanceof StructureNode);
		o.setParent(s);
		s.setUnit((StructureNode) o);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
