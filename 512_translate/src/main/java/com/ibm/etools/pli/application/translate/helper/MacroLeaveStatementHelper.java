/*
 * Translates a parser leave node, given as one of two directive or two statement forms, into a
 * model MacroLeaveStatement. Each child is first visited with the shared visitor, which stores its
 * translation in the info's model mapping, and is then fetched from that mapping, reparented to
 * the result and attached. Only LeaveDirective0 adds a label prefix and only LeaveStatement1 adds
 * a target label, and location attributes are set before returning.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroLeaveStatement;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LeaveStatement1;

import org.eclipse.core.runtime.Assert;

public class MacroLeaveStatementHelper implements VisitHelper<ASTNode> {

	/**
	 * Method to translate a LSAT MacroLeave (LeaveDirective0, LeaveDirective1,
	 * LeaveStatement0 or LeaveStatement1) into a PLI Model MacroLeaveStatement.
	 * Builds in relationships with associated parent and child objects that
	 * have been previously translated into the model.
	 * 
	 * @param node
	 *            the LSAT MacroLeave to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor
	 *            current visitor
	 * @return PLINode (MacroLeaveStatement)
	 */
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Guards the casts below: a node of any other kind stops translation with an Eclipse
		// assertion failure.
		Assert.isTrue(node instanceof LeaveDirective0
				|| node instanceof LeaveDirective1
				|| node instanceof LeaveStatement0
				|| node instanceof LeaveStatement1);
		MacroLeaveStatement result = PLIFactory.eINSTANCE
				.createMacroLeaveStatement();
		// get LabelPrefix
		if (node instanceof LeaveDirective0) {
			((LeaveDirective0) node).getLabelPrefix().accept(visitor);
			// Relies on the visit just made; the mapping entry for the label prefix must exist and
			// be a LabelPrefix.
			PLINode temp = info.getModelMapping().get(
					((LeaveDirective0) node).getLabelPrefix());
			Assert.isTrue(temp instanceof LabelPrefix);
			temp.setParent(result);
			result.setLabelPrefix((LabelPrefix) temp);
		}
		// Unwraps the inner leave statement from either directive form, or uses the node itself
		// when it is a plain leave statement.
		ILeaveStatement leaveStmt = (node instanceof LeaveDirective0) ? ((LeaveDirective0) node)
				.getLeaveStatement()
				: ((node instanceof LeaveDirective1) ? ((LeaveDirective1) node)
						.getLeaveStatement()
						: (ILeaveStatement) node);
		// A LeaveStatement0 names no label, so the result's label stays unset in that case.
		if (leaveStmt instanceof LeaveStatement1) {
			ILabelReference labelRef = ((LeaveStatement1) leaveStmt)
					.getLabelReference();
			Reference label = TranslateUtils.transformLabelReference(labelRef,
					info, visitor);
			Assert.isNotNull(label);
			// Setting the parent keeps the translated label linked to this statement in the model
			// tree.
			label.setParent(result);
			result.setLabel(label);
		}
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
