/*
 * Builds the model OnStatement for any of the four ON-statement AST forms, which differ by whether
 * SNAP and a SYSTEM unit are present. Conditions are translated in source order and parented to
 * the new statement. SNAP forms set the snap flag, and SYSTEM forms get a located
 * OnStatementSystemUnit registered in the model mapping under the AST system node. The statement's
 * begin and end positions are filled in by hand from chosen tokens rather than from the whole
 * node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.OnStatement;
import com.ibm.etools.pli.application.model.pli.OnStatementSystemUnit;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICondition;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IOnStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement3;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class OnStatementHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Assert.isTrue(node instanceof IOnStatement);
		OnStatement s = PLIFactory.eINSTANCE.createOnStatement();

		// The last branch casts without a check, so any IOnStatement that is not OnStatement0,
		// OnStatement1 or OnStatement2 is taken to be an OnStatement3; the assertion above is the
		// only guard.
		ConditionList conditions = node instanceof OnStatement0 ? ((OnStatement0) node).getConditions() : node instanceof OnStatement1 ? ((OnStatement1) node)
				.getConditions() : node instanceof OnStatement2 ? ((OnStatement2) node).getConditions() : ((OnStatement3) node).getConditions();
		for (int i = 0; i < conditions.size(); i++) {
			ICondition astCondition = conditions.getConditionAt(i);
			Condition condition = TranslateUtils.transformCondition(astCondition, info, visitor);
			// A null condition fails this assertion before it is added, so the list only ever
			// holds translated conditions.
			Assert.isNotNull(condition);
			condition.setParent(s);
			s.getConditions().add(condition);
		}

		if (node instanceof OnStatement2 || node instanceof OnStatement3)
			s.setSnap(true);

		if (node instanceof OnStatement0 || node instanceof OnStatement2) {
			ASTNode astSystem = node instanceof OnStatement0 ? ((OnStatement0) node).getsystem() : ((OnStatement2) node).getsystem();
			OnStatementSystemUnit unit = PLIFactory.eINSTANCE.createOnStatementSystemUnit();
			TranslateUtils.setLocationAttributes(astSystem, unit);
			// The unit goes only into the model mapping, keyed by the AST system node, and is not
			// attached to s here.
			info.getModelMapping().put(astSystem, unit);
		}

		IToken lt = node.getLeftIToken();
		// The end token is picked per form: OnStatement0 ends at its condition list and
		// OnStatement2 at its SNAP keyword, so for those forms the statement span stops before the
		// SYSTEM unit; OnStatement1 and OnStatement3 end at the node's own last token.
		IToken rt = node instanceof OnStatement0 ? ((OnStatement0) node).getConditions().getRightIToken() : node instanceof OnStatement1 ? node
				.getRightIToken() : node instanceof OnStatement2 ? ((OnStatement2) node).getsnap().getRightIToken() : node.getRightIToken();

		s.setBeginFile(lt.getILexStream().getFileName());
		s.setBeginLine(lt.getLine());
		s.setBeginColumn(lt.getColumn());
		s.setEndFile(rt.getILexStream().getFileName());
		s.setEndLine(rt.getEndLine());
		s.setEndColumn(rt.getEndColumn());

		return s;
	}

}
