/*
 * Translates the read option ReadAttributeOptions3 into a model KeyToOption. The parser reference
 * is converted with TranslateUtils.transformReference, and the resulting Reference becomes the
 * option's KeyTo target. Finally the parser node's source location is copied onto the option,
 * which is returned for the caller to attach.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.KeyToOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions3;

import org.eclipse.core.runtime.Assert;

public class ReadAttributeOptions3Helper implements VisitHelper<ReadAttributeOptions3> {

	public static PLINode getModelObject(ReadAttributeOptions3 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		KeyToOption keyToOption = PLIFactory.eINSTANCE.createKeyToOption();
		IReference ref = node.getReference();
		Reference referenceNode = TranslateUtils.transformReference(ref,
				info, visitor);
		// When the reference does not translate, the Eclipse assertion fails and no KeyToOption is
		// produced.
		Assert.isNotNull(referenceNode);
		// The parent is assigned before setKeyTo, so the reference's parent link points at this
		// option.
		referenceNode.setParent(keyToOption);
		keyToOption.setKeyTo(referenceNode);
		TranslateUtils.setLocationAttributes(node,keyToOption);
		return keyToOption;

	}

}
