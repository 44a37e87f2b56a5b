/*
 * Translates a KEYTO clause of a WRITE statement into a KeyToOption. The AST gives the clause as a
 * general expression, but the option stores only a Reference, so the translated expression must
 * turn out to be a reference. The clause's source location is copied before the option is
 * returned.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.KeyToOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses3;

import org.eclipse.core.runtime.Assert;

public class WriteClauses3Helper implements VisitHelper<WriteClauses3> {

	public static PLINode getModelObject(WriteClauses3 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		KeyToOption s = PLIFactory.eINSTANCE.createKeyToOption();
		
		IExpression astExp = node.getExpression();
		// The check is made on the translated model object because the AST type alone does not
		// show that the expression is a reference.
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// instanceof is false for null, so this one assertion rejects both a missing translation
		// and a non-reference result.
		Assert.isTrue(exp instanceof Reference);
		
		exp.setParent(s);
		// The cast cannot fail once the assertion above has passed.
		s.setKeyTo((Reference) exp);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
