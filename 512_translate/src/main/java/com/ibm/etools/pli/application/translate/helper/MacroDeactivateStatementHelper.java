/*
 * Builds a MacroDeactivateStatement from a DeactivateDirective. An optional label prefix is
 * visited and fetched from the model mapping, and each identifier in the parameter list becomes a
 * Reference added to the statement in order.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroDeactivateStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeactivateDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class MacroDeactivateStatementHelper implements
		VisitHelper<DeactivateDirective> {

	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            DeactivateDirective
	 * @param info
	 * @param visitor
	 * @return
	 * @throws PLITranslateException 
	 */
	public static PLINode getModelObject(DeactivateDirective astNode,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroDeactivateStatement s = PLIFactory.eINSTANCE
				.createMacroDeactivateStatement();
		// The label list is visited first so its helper can put a LabelPrefix into the mapping;
		// the lookup and the instanceof assertion rely on that entry.
		if (astNode.getLabelPrefix() != null) {
			astNode.getLabelPrefix().accept(visitor);
			PLINode o = (PLINode) info.getModelMapping().get(astNode.getLabelPrefix());
			Assert.isTrue(o instanceof LabelPrefix);
			o.setParent(s);
			s.setLabelPrefix((LabelPrefix) o);
		}
		IdentifiersList ids = astNode.getParameters();
		// An empty parameter list leaves the statement with no identifiers; each translated
		// reference is parented to the statement itself.
		for(int i=0;i<ids.size();i++){
			IIdentifiers id = ids.getIdentifiersAt(i);
			Reference ref = TranslateUtils.transformReference(id, info, visitor);
			Assert.isNotNull(ref);
			ref.setParent(s);
			s.getIdentifiers().add(ref);
		}

		// Location attributes are copied onto the statement only after all identifiers are
		// attached.
		TranslateUtils.setLocationAttributes(astNode, s);
		return s;
	}

}
