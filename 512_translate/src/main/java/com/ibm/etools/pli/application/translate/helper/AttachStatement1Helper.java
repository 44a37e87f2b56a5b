/*
 * Translates an ATTACH statement that names both an entry and a thread into a model
 * AttachStatement, with no environment set.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttachStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

public class AttachStatement1Helper implements VisitHelper<AttachStatement1>
{

	public static PLINode getModelObject(AttachStatement1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
	{

		AttachStatement attachStatement = PLIFactory.eINSTANCE.createAttachStatement();

		IReference entryASTRef = node.getReference();
		// The entry is translated first; each child is stored on the statement and given the
		// statement as its parent.
		Reference entryRef = TranslateUtils.transformReference(entryASTRef, info, visitor);
		attachStatement.setEntry(entryRef);
		entryRef.setParent(attachStatement);

		// The thread comes from the node's second reference getter, getReference5, and is linked
		// the same way as the entry.
		IReference threadIdent = node.getReference5();
		Reference threadReference = TranslateUtils.transformReference(threadIdent, info, visitor);
		attachStatement.setThread(threadReference);
		threadReference.setParent(attachStatement);

		// The location is taken from the whole parser node.
		TranslateUtils.setLocationAttributes(node, attachStatement);

		return attachStatement;
	}

}
