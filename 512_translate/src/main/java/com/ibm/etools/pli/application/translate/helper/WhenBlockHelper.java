/*
 * Builds a WhenCompoundStatement from a WHEN block by sending its two children, the WHEN statement
 * and the unit it controls, through the visitor. Each child's result is then read back from the
 * model mapping in info. The first child must come back as a NodeReference and the second as a
 * StructureNode. Each is given the new compound statement as its parent before the block's source
 * location is copied.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.model.pli.WhenCompoundStatement;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenBlock;

import org.eclipse.core.runtime.Assert;

public class WhenBlockHelper implements VisitHelper<WhenBlock> {

	public static PLINode getModelObject(WhenBlock node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		WhenCompoundStatement s = PLIFactory.eINSTANCE.createWhenCompoundStatement();
		
		// The visit must come before the lookup, because the child's model node is read from the
		// mapping, keyed by the AST node, and not returned by accept.
		node.getWhenStmt().accept(visitor);
		PLINode o = (PLINode) info.getModelMapping().get(node.getWhenStmt());
		// The type is checked before the cast below, so a wrong model kind fails as an assertion
		// and not as a ClassCastException.
		Assert.isTrue(o instanceof NodeReference);
		o.setParent(s);
		s.setWhenStatement((NodeReference) o);
		
		// The unit is visited only after the WHEN statement has been placed, so the children are
		// translated in source order.
		node.getUnit().accept(visitor);
		o = (PLINode)info.getModelMapping().get(node.getUnit());
		// The variable is reused, and for the unit the required type is now StructureNode.
		Assert.isTrue(o instanceof StructureNode);
		o.setParent(s);
		s.setUnit((StructureNode) o);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
