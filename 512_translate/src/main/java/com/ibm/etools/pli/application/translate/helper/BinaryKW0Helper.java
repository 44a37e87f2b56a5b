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
import com.ibm.systemz.pl1.editor.core.parser.Ast.BinaryKW0;

/**
 * This class encapsulates the logic of transforming AST node
 * ast.BinaryKW0 to model node com.ibm.etools.pli.application.model.pli.Attribute.
 */
public class BinaryKW0Helper implements VisitHelper<BinaryKW0>{

	/**
	 * This method takes the AST node BinaryKW0 and creates model object from
	 * this node.
	 */
	public static PLINode getModelObject(BinaryKW0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The node is built as a precision-spec attribute typed BINARY, even though the keyword
		// carries no precision values here.
		Attribute attr = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.BINARY);
		return attr;
	}

}
