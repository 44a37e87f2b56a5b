/*
 * Translates a label attribute with a parameter list into a LabelAttribute whose label constants
 * are the translated references of its identifiers, in source order. Each reference goes through
 * TranslateUtils with the shared translation info and visitor, must be non-null, and is parented
 * to the label before it is appended.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.LabelAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelAttr1;

import org.eclipse.core.runtime.Assert;

public class LabelAttr1Helper implements VisitHelper<LabelAttr1> {
	public static PLINode getModelObject(LabelAttr1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		LabelAttribute label = PLIFactory.eINSTANCE.createLabelAttribute();
		TranslateUtils.setLocationAttributes(node, label);
		label.setType(AttributeType.LABEL);
		IdentifiersList idList = node.getParameters();
		// An empty identifier list yields a label attribute of type LABEL with no constants.
		for (int i = 0; i < idList.size(); i++) {
			Reference ref = TranslateUtils.transformReference(idList.getIdentifiersAt(i), info, visitor);
			// A reference that cannot be translated stops translation with an assertion failure
			// instead of adding a null constant.
			Assert.isNotNull(ref);
			// Both the parent link and the containment list are updated, so the tree can be walked
			// in either direction.
			ref.setParent(label);
			label.getLabelConstants().add(ref);
		}
		return label;
	}
}
