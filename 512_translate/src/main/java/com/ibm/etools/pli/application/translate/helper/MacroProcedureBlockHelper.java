/*
 * Translates a macro procedure block into a model MacroProcedureBlock: the PROCEDURE statement
 * first, then each content node, then the END statement. Each part is visited, and its model
 * object is read back from the shared model mapping by the AST node, type-checked, reparented
 * under the block and attached. The procedure and end statements fill single NodeReference slots,
 * while the contents accumulate in a list.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroProcedureBlock;

import org.eclipse.core.runtime.Assert;

public class MacroProcedureBlockHelper implements
		VisitHelper<MacroProcedureBlock> {

	public static PLINode getModelObject(MacroProcedureBlock node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		
		// The model class has the same simple name as the imported AST MacroProcedureBlock, so it
		// is written fully qualified.
		com.ibm.etools.pli.application.model.pli.MacroProcedureBlock s = PLIFactory.eINSTANCE.createMacroProcedureBlock();
		
		node.getProcStmt().accept(visitor);
		PLINode o = (PLINode) info.getModelMapping().get(node.getProcStmt());
		Assert.isTrue(o instanceof NodeReference);
		o.setParent(s);
		s.setProcedureStatement((NodeReference) o);

		// A block with no body has null contents, so the loop is skipped and the model contents
		// list stays empty. With three body nodes, indices 0 to 2 are appended in that order.
		if(node.getContents()!=null){
			for(int i=0;i<node.getContents().size();i++){
				IStructureNode n = node.getContents().getStructureNodeAt(i);
				n.accept(visitor);
				o = (PLINode) info.getModelMapping().get(n);
				Assert.isTrue(o instanceof StructureNode);
				o.setParent(s);
				s.getContents().add((StructureNode) o);
			}
		}
		
		// The END statement is handled after the contents, so the three parts are visited in the
		// order they occur in the block.
		node.getEndStmt().accept(visitor);
		o = (PLINode) info.getModelMapping().get(node.getEndStmt());
		Assert.isTrue(o instanceof NodeReference);
		o.setParent(s);
		s.setEndStatement((NodeReference) o);
				
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
