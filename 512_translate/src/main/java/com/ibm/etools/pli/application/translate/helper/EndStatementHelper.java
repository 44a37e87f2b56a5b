/*
 * Converts any END statement node into a model EndStatement. When the parser node is the labelled
 * variant EndStatement1, the label reference is translated through TranslateUtils with the shared
 * info and visitor and parented to the new statement before the location is copied.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.EndStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EndStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IEndStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelReference;

import org.eclipse.core.runtime.Assert;

public class EndStatementHelper implements VisitHelper<ASTNode> {
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// The parameter is typed as ASTNode, so this assertion is what restricts callers to END
		// statement nodes.
		Assert.isTrue(node instanceof IEndStatement);
		EndStatement s = PLIFactory.eINSTANCE.createEndStatement();

		// Other IEndStatement kinds get no label, which leaves it unset on the model.
		if (node instanceof EndStatement1) {
			ILabelReference labelRef = ((EndStatement1) node)
					.getLabelReference();

			Reference ref = TranslateUtils.transformLabelReference(labelRef, info,
					visitor);

			Assert.isNotNull(ref);

			ref.setParent(s);
			s.setLabel(ref);
		}

		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}
}
