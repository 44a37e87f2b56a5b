/*
 * Translates a NoprintDirective parse-tree node into an empty program-model NoPrintDirective. The
 * static method creates the element through the model factory, copies in the node's location and
 * returns it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NoPrintDirective;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NoprintDirective;

/*
 * Creates a ProgramModel NoPrintDirective element for a NoprintDirective AST element
 *  
 */
public class NoprintDirectiveHelper implements VisitHelper<NoprintDirective> {

	/**
	 * The directive carries no operands in the model. No child is visited and no parent is set
	 * here, so the caller is responsible for placing the element in the tree.
	 */
	public static PLINode getModelObject(NoprintDirective node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		NoPrintDirective s = PLIFactory.eINSTANCE.createNoPrintDirective();
		TranslateUtils.setLocationAttributes(node,  s);
		return s;
	}

}
