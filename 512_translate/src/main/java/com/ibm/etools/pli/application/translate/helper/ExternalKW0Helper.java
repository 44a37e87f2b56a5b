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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExternalKW0;

/** Maps an EXTERNAL (EXT) keyword to an EXTERNAL attribute, as InternalKW does for INTERNAL. */
public class ExternalKW0Helper implements VisitHelper<ExternalKW0> {
	public static PLINode getModelObject(ExternalKW0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		// The type is fixed rather than read from the token. Whichever spelling the grammar
		// matched for this node, the attribute is always EXTERNAL.
		attr.setType(AttributeType.EXTERNAL);
		return attr;
	}
}
