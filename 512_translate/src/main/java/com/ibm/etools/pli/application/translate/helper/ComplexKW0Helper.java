/*
 * Maps a ComplexKW0 parse node to a precision-spec attribute that carries only the node's source
 * location and the COMPLEX type, with no digits or scaling factor.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ComplexKW0;

public class ComplexKW0Helper implements VisitHelper<ComplexKW0> {

	public static PLINode getModelObject(ComplexKW0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		// The PrecisionSpecAttribute is held as a plain Attribute because nothing beyond the
		// location and type is set on it.
		Attribute attr = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.COMPLEX);
		return attr;
	}

}
