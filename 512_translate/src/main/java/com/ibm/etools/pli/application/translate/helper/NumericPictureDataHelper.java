/*
 * Builds a program-model PictureAttribute from a NumericPictureData parse-tree node. The attribute
 * gets type PICTURE and a string literal taken from the node as its picture specification. The
 * literal is linked as a child of the attribute, and the finished attribute is returned unparented
 * to the caller.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PictureAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NumericPictureData;

/*
 *  Creates a program model PictureAttribute element for a NumericPictureData AST element
 *  
 */

public class NumericPictureDataHelper implements VisitHelper<NumericPictureData> {

	public static PLINode getModelObject(NumericPictureData node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		PictureAttribute pic = PLIFactory.eINSTANCE.createPictureAttribute();
		TranslateUtils.setLocationAttributes(node, pic);
		// PICTURE is set explicitly, because the type is not implied by the PictureAttribute class
		// in this code.
		pic.setType(AttributeType.PICTURE);
		// The node itself, not a child of it, is passed to transformStringLiteral. The picture
		// text becomes the literal.
		Literal lit = TranslateUtils.transformStringLiteral(node, info, visitor);
		// The parent link and the picSpecification field are both set, so the model can be walked
		// in either direction.
		lit.setParent(pic);
		pic.setPicSpecification(lit);
		return pic;
	}

}
