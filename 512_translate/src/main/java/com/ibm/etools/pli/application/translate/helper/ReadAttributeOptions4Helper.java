/*
 * Translates the read option ReadAttributeOptions4 into a model SetOption. Its reference is
 * converted with TranslateUtils.transformReference, using the shared info and visitor, and stored
 * as the option's set target. The option then receives the parser node's location, and the caller
 * attaches it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.SetOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions4;

import org.eclipse.core.runtime.Assert;

public class ReadAttributeOptions4Helper implements VisitHelper<ReadAttributeOptions4> {

	public static PLINode getModelObject(ReadAttributeOptions4 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		SetOption setOption = PLIFactory.eINSTANCE.createSetOption();
		IReference ref = node.getReference();
		Reference referenceNode = TranslateUtils.transformReference(ref,
				info, visitor);
		// A null translated reference fails the Eclipse assertion, so a SetOption is never
		// returned without its target.
		Assert.isNotNull(referenceNode);
		// The reference is re-parented to the SetOption before it is stored, so parent navigation
		// from the reference reaches this option.
		referenceNode.setParent(setOption);
		setOption.setSet(referenceNode);
		TranslateUtils.setLocationAttributes(node,setOption);
		return setOption;

	}

}
