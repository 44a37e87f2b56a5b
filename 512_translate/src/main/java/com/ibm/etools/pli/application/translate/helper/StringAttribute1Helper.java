/*
 * Builds a DateAttribute model node of type DATE from a StringAttribute1 AST node. The node's
 * string literal is translated by TranslateUtils.transformStringLiteral into the attribute's
 * pattern and linked back to the attribute through its parent. Location attributes are set from
 * the AST node just before returning.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.DateAttribute;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StringAttribute1;

import org.eclipse.core.runtime.Assert;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class StringAttribute1Helper implements
		VisitHelper<StringAttribute1> {

	public static PLINode getModelObject(StringAttribute1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		DateAttribute attr = PLIFactory.eINSTANCE.createDateAttribute();

		attr.setType(AttributeType.DATE);
		
		Literal pattern = TranslateUtils.transformStringLiteral(node.getSTRING_LITERAL(), info, visitor);
		// A null pattern stops translation with an assertion failure, so a DateAttribute is never
		// returned without a pattern.
		Assert.isNotNull(pattern);
		pattern.setParent(attr);
		attr.setPattern(pattern);
	
		TranslateUtils.setLocationAttributes(node, attr);

		return attr;
	}

}
