/*
 * Builds a NOMAPIN NoMapOption from a ProcedureOptionName18 node that carries an identifier list.
 * Each identifier is turned into a Reference and attached as a parameter. Data flows from
 * astNode.getParameters() through TranslateUtils.transformReference, which receives the shared
 * translation context and visitor, into rc's parameters list. After that, location attributes are
 * set and rc is returned.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NoMapOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName18;

import org.eclipse.core.runtime.Assert;

public class ProcedureOptionName18Helper implements
		VisitHelper<ProcedureOptionName18> {

	public ProcedureOptionName18Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName18 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		NoMapOption rc = PLIFactory.eINSTANCE.createNoMapOption();
		rc.setProcedureOptionType(ProcedureOptionType.NOMAPIN);
		// The list is read by index. An empty list yields a NOMAPIN option with no parameters, the
		// same shape the ProcedureOptionName17 helper produces.
		IdentifiersList idList = astNode.getParameters();
		for (int i = 0; i < idList.size(); i++) {
			IIdentifiers id = idList.getIdentifiersAt(i);
			// Identifiers are transformed in list order, so parameters keep source order; for
			// example, identifiers A and B become parameters [ref(A), ref(B)].
			Reference ref = TranslateUtils.transformReference(id,
					translationInformation, astVisitor);
			// This should represent a proper reference to something as per the
			// grammar
			Assert.isNotNull(ref);
			// The parent link is set before the reference joins the list, so each parameter points
			// back to this option.
			ref.setParent(rc);
			rc.getParameters().add(ref);
		}
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
