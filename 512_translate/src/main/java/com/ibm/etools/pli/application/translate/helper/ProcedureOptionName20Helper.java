/*
 * Builds a NOMAPOUT NoMapOption from a ProcedureOptionName20 node and its identifier list,
 * attaching one Reference per identifier. TranslateUtils.transformReference gets the same
 * translation context and visitor that were passed in, so each reference is resolved against the
 * caller's state. Location attributes are applied after all parameters are added.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName20;

import org.eclipse.core.runtime.Assert;

public class ProcedureOptionName20Helper implements
		VisitHelper<ProcedureOptionName20> {

	public ProcedureOptionName20Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName20 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		NoMapOption rc = PLIFactory.eINSTANCE.createNoMapOption();
		// This differs from the ProcedureOptionName18 helper only in using NOMAPOUT; the parameter
		// loop is identical.
		rc.setProcedureOptionType(ProcedureOptionType.NOMAPOUT);
		IdentifiersList idList = astNode.getParameters();
		// Looping by index over size() means zero identifiers leave the parameters list untouched,
		// so the option is still returned.
		for (int i = 0; i < idList.size(); i++) {
			IIdentifiers id = idList.getIdentifiersAt(i);
			// Order is preserved: the first identifier in the list becomes parameters index 0, the
			// second becomes index 1, and so on.
			Reference ref = TranslateUtils.transformReference(id,
					translationInformation, astVisitor);
			// This should represent a proper reference to something as per the
			// grammar
			Assert.isNotNull(ref);
			// Parent is set before the add so that every stored reference already names rc as its
			// parent.
			ref.setParent(rc);
			rc.getParameters().add(ref);
		}
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
