/*
 * Translates the read option ReadAttributeOptions2 into a model KeyOption. The option's expression
 * is converted by TranslateUtils.transformExpression using the same info and visitor, and the
 * result is stored as the key. The option gets the parser node's location and is left for the
 * caller to attach to its enclosing statement.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.KeyOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions2;

import org.eclipse.core.runtime.Assert;

public class ReadAttributeOptions2Helper implements VisitHelper<ReadAttributeOptions2> {

	public static PLINode getModelObject(ReadAttributeOptions2 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		KeyOption keyOption = PLIFactory.eINSTANCE.createKeyOption();
		IExpression exp = node.getExpression();
		Expression expressionNode = TranslateUtils.transformExpression(exp,
				info, visitor);
		// An untranslatable key expression fails the Eclipse assertion here rather than giving a
		// KeyOption with a null key.
		Assert.isNotNull(expressionNode);
		// The key expression is re-parented to this option before it is stored, keeping the
		// model's parent links consistent.
		expressionNode.setParent(keyOption);
		keyOption.setKey(expressionNode);
		TranslateUtils.setLocationAttributes(node,keyOption);
		return keyOption;

	}

}
