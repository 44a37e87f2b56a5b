/*
 * Translates the fullest ATTACH form, with entry, thread and environment, into one model
 * AttachStatement. The entry and thread references go through TranslateUtils and are linked to the
 * statement in both directions, while the environment is stored as the keyword token's string
 * form. The location is set last, from the whole node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttachStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttachStatement3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EnvironmentKeyword0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EnvironmentKeyword1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IEnvironmentKeyword;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import lpg.runtime.IToken;

public class AttachStatement3Helper implements VisitHelper<AttachStatement3>
{

	public static PLINode getModelObject(AttachStatement3 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
	{

		AttachStatement attachStatement = PLIFactory.eINSTANCE.createAttachStatement();

		IReference entryASTRef = node.getReference();
		// Each translated reference is stored on the statement and parented to it before the next
		// one is built; the entry comes from getReference and the thread from getReference5.
		Reference entryRef = TranslateUtils.transformReference(entryASTRef, info, visitor);
		attachStatement.setEntry(entryRef);
		entryRef.setParent(attachStatement);

		IReference threadIdent = node.getReference5();
		Reference threadReference = TranslateUtils.transformReference(threadIdent, info, visitor);
		attachStatement.setThread(threadReference);
		threadReference.setParent(attachStatement);

		IEnvironmentKeyword envKeyword = node.getEnvironmentKeyword();

		// The environment keyword can appear in either of two parser forms, each with its own
		// token getter, so the token is chosen by the keyword node's class.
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

		// Only the token's string form is kept, not a model node, so the environment has no
		// location of its own.
		attachStatement.setEnvironment(envToken.toString());
		TranslateUtils.setLocationAttributes(node, attachStatement);
		return attachStatement;
	}

}
