/*
 * Builds a program-model OnCompoundStatement from an OnStatementBlock parse-tree node. It visits
 * the ON statement and then the unit, and after each visit it reads the translated element from
 * the shared model mapping in info. Assertions check the model type of each element before it is
 * cast and linked as a child. The location is set once both children are attached.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.OnCompoundStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatementBlock;

import org.eclipse.core.runtime.Assert;

/*
 * Creates a program model OnCompoundStatement element for a PL/I OnStatementBlock AST element
 * 
 */

public class OnStatementBlockHelper implements VisitHelper<OnStatementBlock> {

	public static PLINode getModelObject(OnStatementBlock node, 
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {

		OnCompoundStatement s = PLIFactory.eINSTANCE.createOnCompoundStatement();
		
		// The visit must run before the mapping lookup, because the lookup reads the entry stored
		// under the same AST key.
		node.getOnStmt().accept(visitor);
		PLINode o = (PLINode)info.getModelMapping().get(node.getOnStmt());
		// If the ON statement does not map to a NodeReference, AssertionFailedException is thrown
		// before the cast.
		Assert.isTrue(o instanceof NodeReference);		
		o.setParent(s);
		s.setOnStatement((NodeReference)o);
		
		// The unit is handled the same way: visit, then look up. The variable o is reused for it.
		node.getUnit().accept(visitor);
		o = (PLINode)info.getModelMapping().get(node.getUnit());
		// The unit must map to a StructureNode, otherwise translation stops here.
		Assert.isTrue(o instanceof StructureNode);
		o.setParent(s);
		s.setUnit((StructureNode)o);
		// The location is applied only after both children are linked.
		TranslateUtils.setLocationAttributes(node,  s);
		return s;
	}
}
