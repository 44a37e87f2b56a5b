/*
 * Converts the form of environment attribute that carries no keyword list into an
 * EnvironmentAttribute of type ENVIRONMENT with only its location set, so its characteristics list
 * stays empty.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Environment1;

public class Environment1Helper implements VisitHelper<Environment1> {

	public static PLINode getModelObject(Environment1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// No child AST nodes are read, so info and visitor go unused and this method creates no
		// other model objects.
		EnvironmentAttribute env = PLIFactory.eINSTANCE.createEnvironmentAttribute();
		env.setType(AttributeType.ENVIRONMENT);
		TranslateUtils.setLocationAttributes(node, env);
		return env;
	}
}
