/*
 * Translates an ATTACH statement that has only an entry reference into a model AttachStatement,
 * setting no thread or environment.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttachStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

public class AttachStatement0Helper implements VisitHelper<AttachStatement0>
{

	public static PLINode getModelObject(AttachStatement0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
	{

		AttachStatement attachStatement = PLIFactory.eINSTANCE.createAttachStatement();

		IReference entryASTRef = node.getReference();
		// The entry reference is translated with the caller's info and visitor, then linked both
		// ways: the statement holds it and it points back to the statement as its parent.
		Reference entryRef = TranslateUtils.transformReference(entryASTRef, info, visitor);
		attachStatement.setEntry(entryRef);
		entryRef.setParent(attachStatement);

		// The location spans the whole parser node and is set after the child is attached.
		TranslateUtils.setLocationAttributes(node, attachStatement);
		return attachStatement;
	}

}
