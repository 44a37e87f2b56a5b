/*
 * Translates any ILeaveStatement node into a LeaveStatement model node and attaches a translated
 * label reference only for the LeaveStatement1 form. That reference is parented to the statement
 * and stored as its label; for other forms the label stays unset.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LeaveStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILeaveStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveStatement1;

import org.eclipse.core.runtime.Assert;

public class LeaveStatementHelper implements VisitHelper<ASTNode> {
	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The parameter is typed ASTNode so that one helper serves every leave-statement variant;
		// any other node fails this assertion.
		Assert.isTrue(node instanceof ILeaveStatement);
		LeaveStatement statement = PLIFactory.eINSTANCE.createLeaveStatement();
		if(node instanceof LeaveStatement1) {
			ILabelReference labelRef = ((LeaveStatement1)node).getLabelReference();
			Reference ref = TranslateUtils.transformLabelReference(labelRef, info, visitor);
			// A label reference that cannot be translated stops translation here instead of
			// leaving a null label.
			Assert.isNotNull(ref);
			ref.setParent(statement);
			statement.setLabel(ref);
		}
		TranslateUtils.setLocationAttributes(node, statement);
		return statement;
	}
}
