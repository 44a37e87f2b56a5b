/*
 * Translates the read option ReadAttributeOptions5 into a model FileReferenceClause. The parser
 * reference is turned into a model Reference by TranslateUtils.transformReference and stored as
 * the clause's file reference. The clause takes the parser node's location and is returned
 * unattached, for the enclosing statement's helper to place.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions5;

import org.eclipse.core.runtime.Assert;

public class ReadAttributeOptions5Helper implements VisitHelper<ReadAttributeOptions5> {

	public static PLINode getModelObject(ReadAttributeOptions5 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		FileReferenceClause fileReferenceClause = PLIFactory.eINSTANCE.createFileReferenceClause();
		IReference ref = node.getReference();
		Reference referenceNode = TranslateUtils.transformReference(ref,
				info, visitor);
		// If the file reference cannot be translated, the Eclipse assertion fails instead of
		// yielding a clause that names no file.
		Assert.isNotNull(referenceNode);
		// The parent is set before the reference is stored, so the reference's parent link points
		// at this clause.
		referenceNode.setParent(fileReferenceClause);
		fileReferenceClause.setFileReference(referenceNode);
		TranslateUtils.setLocationAttributes(node,fileReferenceClause);
		return fileReferenceClause;

	}

}
