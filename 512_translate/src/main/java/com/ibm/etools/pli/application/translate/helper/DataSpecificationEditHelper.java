/*
 * Builds an EditDataSpecification from a DataSpecificationOptional3 node by visiting each edit
 * part in order and collecting the model object the visit leaves in info's model mapping. This
 * relies on the visitor storing a DataListFormatListSpecifications under each EditPart node; the
 * helper only reads the mapping. Collected parts are reparented to the specification and appended
 * in source order, and the specification's own location is set last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications;
import com.ibm.etools.pli.application.model.pli.EditDataSpecification;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EditPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EditPartList;

import org.eclipse.core.runtime.Assert;

/**
 * Helper for DataSpecificationOptional3
 *
 */
public class DataSpecificationEditHelper implements VisitHelper<DataSpecificationOptional3> {

	/**
	 * @param node
	 *            - the node
	 * @param info
	 *            - the transformation information
	 * @param visitor
	 *            - the visitor
	 * @return the model object
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(DataSpecificationOptional3 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		EditDataSpecification s = PLIFactory.eINSTANCE.createEditDataSpecification();
		EditPartList list = node.getEditPartRepeatable();
		for (int i = 0; i < list.size(); i++) {
			EditPart astPart = list.getEditPartAt(i);
			// The visit must run before the lookup; without it the mapping has no entry for this
			// part and the null result fails the type assertion.
			astPart.accept(visitor);
			PLINode o = (PLINode)info.getModelMapping().get(astPart);
			// Any other mapped type, or a missing entry, throws AssertionFailedException, which
			// also guards the cast when adding.
			Assert.isTrue(o instanceof DataListFormatListSpecifications);
			o.setParent(s);
			s.getDataFormatSpecs().add((DataListFormatListSpecifications)o);
		}
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
