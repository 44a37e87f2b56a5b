/*
 * Converts a ProgramControlData5 parser node into a model Attribute of type UNION that carries
 * only the node's source location. The info and visitor arguments are not read, so no child node
 * is visited and the model mapping is left alone.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData5;

public class ProgramControlData5Helper implements VisitHelper<ProgramControlData5> {

	/**
	 * Each call returns a new Attribute from the EMF factory, so the caller owns it and can attach
	 * it to one parent.
	 */
	public static PLINode getModelObject(ProgramControlData5 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		// The fixed type is the whole translation; no other data is taken from the parser node.
		attr.setType(AttributeType.UNION);
		return attr;

	}

}
