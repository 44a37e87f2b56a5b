/*
 * Translates one PL/I alignment-attribute AST node into a model Attribute typed either ALIGNED or
 * UNALIGNED. The source location is copied from the node, and the type comes from the node's text.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AlignmentAttributes;

/**
 * Helper class to translate the PL/I AST alignment attributes to 
 * the corresponding model object.
 */
public class AlignmentAttributesHelper implements VisitHelper<AlignmentAttributes> {

	public static PLINode getModelObject(AlignmentAttributes node,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		//visit AlignmentAttributes
		//visit Aligned
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		// anything other than ALIGNED is treated as UNALIGNED
		String text = node.toString().toUpperCase().trim();
		if( text.equalsIgnoreCase("ALIGNED") )
			attr.setType(AttributeType.ALIGNED);
		else
			attr.setType(AttributeType.UNALIGNED);
		return attr;
	}
}
