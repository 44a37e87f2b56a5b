/*
 * Builds an OtherwiseCompoundStatement from an OTHERWISE block. It visits the block's OTHERWISE
 * statement and then its unit, reads each result back from the model mapping that the visitor
 * fills, and parents both to the new node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.OtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseBlock;

import org.eclipse.core.runtime.Assert;

public class OtherwiseBlockHelper implements VisitHelper<OtherwiseBlock> {

	public static PLINode getModelObject(OtherwiseBlock node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		OtherwiseCompoundStatement s = PLIFactory.eINSTANCE.createOtherwiseCompoundStatement();

		// The accept call must run before the lookup, because the visit is what stores the
		// statement's model node; without it get returns null and the assertion fails.
		node.getOtherwiseStmt().accept(visitor);
		PLINode o = (PLINode) info.getModelMapping().get(node.getOtherwiseStmt());
		Assert.isTrue(o instanceof NodeReference);
		o.setParent(s);
		s.setOtherwiseStatement((NodeReference) o);

		node.getUnit().accept(visitor);
		o = (PLINode) info.getModelMapping().get(node.getUnit());
		// The unit must translate to a StructureNode, or this assertion stops the translation.
		Assert.isTrue(o instanceof StructureNode);
		o.setParent(s);
		s.setUnit((StructureNode) o);

		// The compound statement's span is the whole block, covering both the OTHERWISE keyword
		// and its unit.
		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}

}
