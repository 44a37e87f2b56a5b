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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttribute0;

/** Maps the FileDeclAttribute0 node (the FILE keyword) to a FILE attribute. */
public class FileDeclAttribute0Helper implements VisitHelper<FileDeclAttribute0> {
	public static PLINode getModelObject(FileDeclAttribute0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		// The type is set before the location here, while several sibling helpers do it the other
		// way round. The two calls touch different data, so their order has no effect on the
		// result.
		attr.setType(AttributeType.FILE);
		TranslateUtils.setLocationAttributes(node, attr);
		return attr;
	}
}
