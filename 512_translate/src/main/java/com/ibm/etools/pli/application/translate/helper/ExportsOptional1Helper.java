package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.etools.pli.application.model.pli.ExportsProcedureList;
import com.ibm.etools.pli.application.model.pli.ProcedureListItem;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExportsOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;

import org.eclipse.core.runtime.Assert;

/** EXPORTS(name, ...): one procedure list item per exported procedure name. */
public class ExportsOptional1Helper implements VisitHelper<ExportsOptional1> {
	public static PLINode getModelObject(ExportsOptional1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ExportsProcedureList s = PLIFactory.eINSTANCE.createExportsProcedureList();
		// An empty identifier list skips the loop. The method then returns a procedure list with
		// no items but with its location set.
		IdentifiersList idList = node.getParameters();
		for (int i = 0; i < idList.size(); i++) {
			IIdentifiers id = idList.getIdentifiersAt(i);
			ProcedureListItem item = PLIFactory.eINSTANCE.createProcedureListItem();
			// If TranslateUtils returns null here, the Eclipse Assert below throws
			// AssertionFailedException, not PLITranslateException.
			Reference ref = TranslateUtils.transformReference(id, info, visitor);
			Assert.isNotNull(ref);
			// Parent links are set in both directions: the reference points to its item and the
			// item holds the reference as its procedure name.
			ref.setParent(item);
			item.setProcedureName(ref);
			// Each item takes the location of its own identifier, which needs the cast to ASTNode.
			// The list itself takes the whole node's location. For EXPORTS(A, B) this yields two
			// items, A then B, in source order.
			TranslateUtils.setLocationAttributes((ASTNode) id, item);
			item.setParent(s);
			s.getProcedures().add(item);
		}
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
