/*
 * Assembles an IfElseCompoundStatement from a parsed IF block and its optional ELSE block. Each
 * part (the IF statement, the THEN unit, and when present the ELSE statement and ELSE unit) is
 * visited in source order. Its model object is then fetched from the model mapping, checked for
 * the expected model type, parented to the compound statement and stored in its slot.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.IfElseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElseBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfBlock;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfElseBlock;

import org.eclipse.core.runtime.Assert;

public class IfElseBlockHelper implements VisitHelper<IfElseBlock> {

	public static PLINode getModelObject(IfElseBlock node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		IfElseCompoundStatement s = PLIFactory.eINSTANCE.createIfElseCompoundStatement();
		
		IfBlock ifBlock = node.getIfBlock();

		// The visit must come before the lookup, because the model object is read from the mapping
		// that the visit fills; an absent or wrongly typed result fails the assertion.
		ifBlock.getIfStmt().accept(visitor);
		PLINode n = info.getModelMapping().get(ifBlock.getIfStmt());
		Assert.isTrue(n instanceof NodeReference);
		n.setParent(s);
		s.setIfStatement((NodeReference)n);
				
		ifBlock.getThenUnit().accept(visitor);
		n = info.getModelMapping().get(ifBlock.getThenUnit());
		Assert.isTrue(n instanceof StructureNode);
		n.setParent(s);
		s.setThenUnit((StructureNode)n);

		ElseBlock elseBlock = node.getElseBlock();
		// With no ELSE block the compound statement holds only its IF statement and THEN unit, and
		// the else slots stay unset.
		if (elseBlock != null) {
			elseBlock.getElseStmt().accept(visitor);
			n = info.getModelMapping().get(elseBlock.getElseStmt());
			Assert.isTrue(n instanceof NodeReference);
			n.setParent(s);
			s.setElseStatement((NodeReference)n);
			
			elseBlock.getElseUnit().accept(visitor);
			n = info.getModelMapping().get(elseBlock.getElseUnit());
			Assert.isTrue(n instanceof StructureNode);
			n.setParent(s);
			s.setElseUnit((StructureNode)n);
		}

		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
