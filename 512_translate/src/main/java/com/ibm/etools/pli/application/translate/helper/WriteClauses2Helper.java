/*
 * Translates a KEYFROM clause of a WRITE statement into a KeyFromOption. The clause's expression
 * is translated and stored as the key, and the clause's source location is added. Unlike the KEYTO
 * form, any non-null expression is accepted. WriteStatementHelper places this result through its
 * final branch, which takes any result that is neither a file clause nor a from option.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.KeyFromOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses2;

import org.eclipse.core.runtime.Assert;

public class WriteClauses2Helper implements VisitHelper<WriteClauses2> {

	public static PLINode getModelObject(WriteClauses2 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		KeyFromOption s = PLIFactory.eINSTANCE.createKeyFromOption();
		
		IExpression astExp = node.getExpression();
		// The key is a general expression, so it is translated with transformExpression and not
		// transformReference.
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// Only null is rejected here. Any kind of translated expression can serve as the key.
		Assert.isNotNull(exp);
		// The expression's parent is set to the option so it points back to its owner.
		exp.setParent(s);
		s.setKeyFrom(exp);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
