/*
 * Converts a ProgramControlData6 parser node into a model Attribute of type XMLCONTENT that
 * carries only the node's source location. Neither the translation info nor the visitor is used,
 * so no children are translated and nothing is stored in the model mapping.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData6;

public class ProgramControlData6Helper implements VisitHelper<ProgramControlData6> {

	public static PLINode getModelObject(ProgramControlData6 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		
		// A new Attribute is created per call, and its type is fixed rather than read from the
		// parser node.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.XMLCONTENT);
		return attr;

	}

}
