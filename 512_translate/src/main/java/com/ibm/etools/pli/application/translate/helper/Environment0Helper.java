/*
 * Converts a parsed environment attribute with a keyword list into a model EnvironmentAttribute of
 * type ENVIRONMENT, storing each keyword's text as a characteristic and copying the source
 * location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.EnvironmentAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Environment0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EnvironmentAttributeList;

public class Environment0Helper implements VisitHelper<Environment0> {

	public static PLINode getModelObject(Environment0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		EnvironmentAttribute env = PLIFactory.eINSTANCE.createEnvironmentAttribute();
		env.setType(AttributeType.ENVIRONMENT);
		EnvironmentAttributeList astKeywords = node.getEnvironmentAttributes();
		// Characteristics keep source order and are stored as the AST nodes' toString text; an
		// empty keyword list yields an attribute with no characteristics.
		for (int j = 0; j < astKeywords.size(); j++) {
			env.getCharacteristics().add(astKeywords.getEnvironmentAttributeAt(j).toString());
		}
		// Location is copied after the characteristics are filled, and the attribute is returned
		// without a parent; the caller attaches it.
		TranslateUtils.setLocationAttributes(node, env);
		return env;
	}
}
