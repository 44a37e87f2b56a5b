/*
 * Maps a CodedArithmeticData4 parse node to a precision-spec attribute that holds only its source
 * location and the REAL type; no digits or scaling factor are read from the node.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData4;

public class CodedArithmeticData4Helper implements VisitHelper<CodedArithmeticData4> {

	public static PLINode getModelObject(CodedArithmeticData4 node, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		// The PrecisionSpecAttribute is held through the general Attribute type because only the
		// location and type are set.
		Attribute attr = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.REAL);
		return attr;
	}
}
