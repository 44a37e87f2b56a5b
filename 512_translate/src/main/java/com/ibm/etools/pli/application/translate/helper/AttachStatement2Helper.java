/*
 * Translates an ATTACH statement that carries an environment keyword but no entry or thread
 * reference, storing the keyword token's string form as the statement's environment value.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttachStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttachStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EnvironmentKeyword0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EnvironmentKeyword1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IEnvironmentKeyword;

import lpg.runtime.IToken;

public class AttachStatement2Helper implements VisitHelper<AttachStatement2>
{

	public static PLINode getModelObject(AttachStatement2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
	{
		final AttachStatement attachStatement = PLIFactory.eINSTANCE.createAttachStatement();

		// The environment keyword has two parser forms, one exposing getenvironment and the other
		// getenv, so the token is picked by the keyword node's class.
		IEnvironmentKeyword envKeyword = node.getEnvironmentKeyword();

		IToken envToken = null;
		if (envKeyword instanceof EnvironmentKeyword0)
		{
			EnvironmentKeyword0 envKeyword0 = (EnvironmentKeyword0)envKeyword;
			envToken = envKeyword0.getenvironment();
		} else if (envKeyword instanceof EnvironmentKeyword1)
		{
			EnvironmentKeyword1 envKeyword1 = (EnvironmentKeyword1)envKeyword;
			envToken = envKeyword1.getenv();
		}

		// The token's toString result is stored as plain text in the model; no nested nodes are
		// translated here, so info and visitor go unused.
		attachStatement.setEnvironment(envToken.toString());
		TranslateUtils.setLocationAttributes(node, attachStatement);
		return attachStatement;
	}

}
