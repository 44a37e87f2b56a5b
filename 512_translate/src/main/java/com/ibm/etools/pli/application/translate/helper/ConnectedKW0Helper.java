/*
 * Maps a ConnectedKW0 parse node to a plain model Attribute of type CONNECTED that carries the
 * node's source location. The info and visitor arguments are accepted but not read, and no
 * children are visited, so the result depends only on where the node sits in the source.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConnectedKW0;

/**
 * Helper for ConnectedKW0
 *
 */
public class ConnectedKW0Helper implements VisitHelper<ConnectedKW0> {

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
	public static PLINode getModelObject(ConnectedKW0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// A plain Attribute is used here, as in the CONDITION helpers, not the precision-spec
		// variant.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.CONNECTED);
		// The attribute is returned without a parent; the caller attaches it.
		return attr;
	}

}
