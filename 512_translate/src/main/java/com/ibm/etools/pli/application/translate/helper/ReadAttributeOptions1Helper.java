/*
 * Translates the read option ReadAttributeOptions1 into a model IntoOption. The parser reference
 * goes through TranslateUtils.transformReference, and the resulting Reference becomes the option's
 * target. The option takes the parser node's source location and is returned unattached, for the
 * caller to place under its statement.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.IntoOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions1;

import org.eclipse.core.runtime.Assert;

public class ReadAttributeOptions1Helper implements VisitHelper<ReadAttributeOptions1> {

	public static PLINode getModelObject(ReadAttributeOptions1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		IntoOption intoOption = PLIFactory.eINSTANCE.createIntoOption();
		IReference ref = node.getReference();
		Reference referenceNode = TranslateUtils.transformReference(ref,
				info, visitor);
		// A reference that cannot be translated makes the Eclipse assertion fail, so no IntoOption
		// is built with an empty target.
		Assert.isNotNull(referenceNode);
		// The parent is set first, so the reference's parent link points at this option once the
		// option holds it.
		referenceNode.setParent(intoOption);
		intoOption.setInto(referenceNode);
		TranslateUtils.setLocationAttributes(node,intoOption);
		return intoOption;

	}

}
