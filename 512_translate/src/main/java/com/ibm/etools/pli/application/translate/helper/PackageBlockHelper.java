/*
 * Builds a model PackageBlock from a PACKAGE block by visiting, in source order, the PACKAGE
 * statement, each contained structure node and the END statement. Each translated node is read
 * back from the model mapping and parented to the new block.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageBlock;

import org.eclipse.core.runtime.Assert;

public class PackageBlockHelper implements VisitHelper<PackageBlock> {

	public static PLINode getModelObject(PackageBlock node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.PackageBlock s = PLIFactory.eINSTANCE.createPackageBlock();

		PLINode o;
		// Each child must be visited before its mapping lookup, because the visit is what stores
		// its model node; the assertions then check that the node has the kind its slot needs.
		node.getPackageStmt().accept(visitor);
		o = (PLINode) info.getModelMapping().get(node.getPackageStmt());
		Assert.isTrue(o instanceof NodeReference);
		o.setParent(s);
		s.setPackageStatement((NodeReference) o);

		// A null contents list is treated as an empty package body, and the contents keep their
		// source order.
		if (node.getContents() != null)
			for (int i = 0; i < node.getContents().size(); i++) {
				IStructureNode n = node.getContents().getStructureNodeAt(i);
				n.accept(visitor);
				o = (PLINode) info.getModelMapping().get(n);
				Assert.isTrue(o instanceof StructureNode);
				o.setParent(s);
				s.getContents().add((StructureNode) o);
			}

		node.getEndStmt().accept(visitor);
		o = (PLINode) info.getModelMapping().get(node.getEndStmt());
		Assert.isTrue(o instanceof NodeReference);
		o.setParent(s);
		s.setEndStatement((NodeReference) o);

		// The location covers the whole block, from the PACKAGE statement to the END statement.
		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}

}
