/*
 * Turns an ENTRY attribute from the parser tree into a model attribute built by the factory's
 * entry-attribute method. It copies the source location and sets the type to ENTRY, and no child
 * nodes are translated.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Entry0;

public class Entry0Helper implements VisitHelper<Entry0> {
	/**
	 * The info and visitor arguments are not used, so nothing is added to the model mapping here.
	 */
	public static PLINode getModelObject(Entry0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createEntryAttribute();

		TranslateUtils.setLocationAttributes(node, attr);

		attr.setType(AttributeType.ENTRY);

		return attr;
	}
}
