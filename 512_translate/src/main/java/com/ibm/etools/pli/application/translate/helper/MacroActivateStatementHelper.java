/*
 * Builds a macro ACTIVATE statement model from an ActivateDirective AST node. An optional label
 * prefix is translated by visiting it and then reading its model object back from the shared model
 * mapping. Each activate part becomes an ActivatePart whose option comes from the concrete part
 * class and whose identifier is a translated Reference. Every created ActivatePart is recorded in
 * the model mapping under its AST part and attached to the statement in list order.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.ActivateOption;
import com.ibm.etools.pli.application.model.pli.ActivatePart;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroActivateStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ActivateDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ActivatePart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ActivatePart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ActivatePart2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ActivatePartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IActivatePart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class MacroActivateStatementHelper implements
		VisitHelper<ActivateDirective> {

	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            ActivateDirective
	 * @param info
	 * @param visitor
	 * @return
	 * @throws PLITranslateException 
	 */
	public static PLINode getModelObject(ActivateDirective astNode,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroActivateStatement s = PLIFactory.eINSTANCE
				.createMacroActivateStatement();
		// The visitor must run on the label list before the lookup, because the label's model
		// object only appears in the mapping once its own helper has stored it; a missing or
		// wrongly typed entry fails the assertion.
		if (astNode.getLabelPrefix() != null) {
			LabelList ll = astNode.getLabelPrefix();
			ll.accept(visitor);
			Object o = info.getModelMapping().get(ll);
			Assert.isTrue(o instanceof LabelPrefix);
			((LabelPrefix) o).setParent(s);
			s.setLabelPrefix((LabelPrefix) o);
		}
		ActivatePartList parts = astNode.getActivatePartRepeatable();
		for (int i = 0; i < parts.size(); i++) {
			ActivatePart ap = PLIFactory.eINSTANCE.createActivatePart();
			// Stays null for a bare identifier part, so that part's ActivatePart never gets an
			// explicit option set.
			ActivateOption option = null;
			IIdentifiers id = null;

			IActivatePart part = parts.getActivatePartAt(i);
			// Part classes map to options as 0 to RESCAN, 1 to SCAN and 2 to NORESCAN; for example
			// an ActivatePart1 yields SCAN together with its own identifiers.
			if (part instanceof ActivatePart0) {
				option = ActivateOption.RESCAN;
				id = ((ActivatePart0) part).getIdentifiers();
				info.getModelMapping().put((ASTNode) part, ap);
			} else if (part instanceof ActivatePart1) {
				option = ActivateOption.SCAN;
				id = ((ActivatePart1) part).getIdentifiers();
				info.getModelMapping().put((ASTNode) part, ap);
			} else if (part instanceof ActivatePart2) {
				option = ActivateOption.NORESCAN;
				id = ((ActivatePart2) part).getIdentifiers();
				info.getModelMapping().put((ASTNode) part, ap);
			} else if (part instanceof IIdentifiers) {
				id = (IIdentifiers) part;

			}
			if (option != null) {
				ap.setOption(option);
			}
			// The identifier is translated into a Reference owned by the ActivatePart, not by the
			// statement.
			Reference ref = TranslateUtils.transformReference(id, info, visitor);
			Assert.isNotNull(ref);
			ref.setParent(ap);
			ap.setIdentifier(ref);

			TranslateUtils.setLocationAttributes((ASTNode) part, ap);
			ap.setParent(s);
			s.getActivateParts().add(ap);
			info.getModelMapping().put((ASTNode) part, ap);
		}

		// The statement's location is copied from the whole directive after all parts are
		// attached.
		TranslateUtils.setLocationAttributes(astNode, s);
		return s;
	}

}
