package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ForceAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ForceOption;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ForceOptionList;

public class ForceAttributeHelper implements VisitHelper<ForceAttribute> {

	/**
	 * The model ForceAttribute is fully qualified to tell it apart from the AST ForceAttribute
	 * parameter.
	 */
	public static PLINode getModelObject(ForceAttribute node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.ForceAttribute result = PLIFactory.eINSTANCE.createForceAttribute();
		result.setType(AttributeType.FORCE);
		
		// The options list is optional in the AST, so a null list leaves the options empty and
		// yields a plain FORCE attribute.
		ForceOptionList list = node.getForceOptionsOptional();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Object option = list.getForceOptionAt(i);
				// Only ForceOption elements count, and each one adds NOLAXQUAL. For example, a
				// list holding two ForceOption items leads to two add calls, while an element of
				// another type adds nothing.
				if (option instanceof ForceOption) {
					result.getOptions().add(com.ibm.etools.pli.application.model.pli.ForceOption.NOLAXQUAL);
				}
			}
		}
		TranslateUtils.setLocationAttributes(node, result);

		return result;
	}
	
}
