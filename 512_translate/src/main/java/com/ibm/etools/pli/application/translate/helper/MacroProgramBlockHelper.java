/*
 * Turns a macro program block, which is a flat sequence of structure nodes, into a
 * MacroProgramStructureNode whose contents list mirrors that sequence. Each node is visited, and
 * its StructureNode model object is read back from the shared model mapping, reparented and
 * appended, so the model order matches the AST index order. An empty block yields an empty
 * contents list with only location set.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroProgramBlock;

import org.eclipse.core.runtime.Assert;

public class MacroProgramBlockHelper implements VisitHelper<MacroProgramBlock> {

	public static PLINode getModelObject(MacroProgramBlock node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		MacroProgramStructureNode s = PLIFactory.eINSTANCE.createMacroProgramStructureNode();
		
		for(int i=0;i<node.size();i++){
			IStructureNode n = node.getStructureNodeAt(i);
			n.accept(visitor);
			PLINode o = (PLINode) info.getModelMapping().get(n);
			// A child whose mapping is absent or is not a StructureNode stops translation through
			// the assertion.
			Assert.isTrue(o instanceof StructureNode);
			o.setParent(s);
			s.getContents().add((StructureNode) o);
		}
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
