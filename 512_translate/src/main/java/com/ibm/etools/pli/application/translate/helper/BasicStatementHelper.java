/*
 * Turns a parsed statement that may carry condition prefixes and a label prefix into the model
 * node of the statement itself. The prefixes are handled as decorations: the condition prefix
 * chain is turned into model ConditionPrefix objects first, and the label prefix is translated
 * through the visitor. The inner statement is then visited, and its model object is attached to
 * those prefixes. The visitor and this helper share info.getModelMapping(), which maps each AST
 * node to its model object, so each child must be visited before its result is looked up there.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.ConditionPrefix;
import com.ibm.etools.pli.application.model.pli.ConditionPrefixable;
import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionPrefix0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionPrefix1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICondition;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConditionPrefix;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelPrefix;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Prefix;

import java.util.ArrayList;
import java.util.List;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

/**
 * This class encapsulates the logic of transforming AST node
 * ast.BasicStatement to model node
 * com.ibm.etools.pli.application.model.pli.PLINode.
 */
public class BasicStatementHelper implements VisitHelper<BasicStatement>{

	/**
	 * This method takes the AST node BasicStatement and creates model object
	 * from this node.
	 */
	public static PLINode getModelObject(BasicStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// Holds the condition prefixes in source order until the statement's model object exists
		// to receive them.
		List<ConditionPrefix> cps = new ArrayList<ConditionPrefix>();
		// The prefix is either a Prefix holding both kinds, a bare condition prefix, or something
		// else (such as a bare label prefix), which yields null and skips the loop.
		IConditionPrefix currentCP = node.getPrefix() instanceof Prefix ?
			((Prefix)node.getPrefix()).getConditionPrefix() :
			node.getPrefix() instanceof IConditionPrefix ? 
			(IConditionPrefix)node.getPrefix() :
			null;
		
		// Walks a chain of prefixes such as (SIZE):(ZERODIVIDE): producing one model
		// ConditionPrefix per link.
		while(currentCP != null) {
			// Any link that is not a ConditionPrefix0 is treated as a ConditionPrefix1.
			ConditionList conditions = currentCP instanceof ConditionPrefix0 ?
				((ConditionPrefix0)currentCP).getConditions() :
				((ConditionPrefix1)currentCP).getConditions();
					
			ConditionPrefix cp = PLIFactory.eINSTANCE.createConditionPrefix();
			for(int i = 0 ; i < conditions.size() ; i++) {
				ICondition astCondition = conditions.getConditionAt(i);
				Condition condition = TranslateUtils.transformCondition(astCondition, info, visitor);
				// Every AST condition must translate to a model condition, so a null here stops
				// translation through the assertion instead of adding a null entry.
				Assert.isNotNull(condition);
				condition.setParent(cp);
				cp.getConditions().add(condition);
			}
			
			IToken leftToken = currentCP.getLeftIToken();
			// A ConditionPrefix1 records its own colon as its end rather than its right token,
			// which gives each prefix in a chain a span of its own.
			IToken rightToken = currentCP instanceof ConditionPrefix1 ?
				((ConditionPrefix1)currentCP).getCOLON().getIToken() :
				currentCP.getRightIToken();
			cp.setBeginFile(leftToken.getILexStream().getFileName());
			cp.setBeginLine(leftToken.getLine());
			cp.setBeginColumn(leftToken.getColumn());
			cp.setEndFile(rightToken.getILexStream().getFileName());
			cp.setEndLine(rightToken.getEndLine());
			cp.setEndColumn(rightToken.getEndColumn());
			// Recorded so that other code can find the model prefix from its AST node, as is done
			// for visited nodes.
			info.getModelMapping().put((ASTNode)currentCP, cp);
			cps.add(cp);
			
			// A ConditionPrefix1 links to the next prefix; a ConditionPrefix0 ends the chain.
			currentCP = currentCP instanceof ConditionPrefix1 ? 
				((ConditionPrefix1)currentCP).getConditionPrefix() :
				null;
		}
		
		LabelPrefix lp = null;
		// Uses the same three-way choice as for the condition prefix, taking the label part of a
		// Prefix or a bare label prefix.
		Object labelPrefixNode = node.getPrefix() instanceof Prefix ?
			((Prefix)node.getPrefix()).getLabelPrefix() :
			node.getPrefix() instanceof ILabelPrefix ?
			(ILabelPrefix)node.getPrefix() :
			null;
			
		if (labelPrefixNode != null) {
			((ILabelPrefix)labelPrefixNode).accept(visitor);
			// The visitor stores its result in the shared mapping, so the label prefix is read
			// from there after accept returns.
			Object labelPrefixObject = info.getModelMapping().get(labelPrefixNode);
			Assert.isTrue(labelPrefixObject instanceof LabelPrefix);
			lp = (LabelPrefix)labelPrefixObject;
		}
		
		
		// The statement is visited only after both prefix kinds are built; its model object is
		// then read from the mapping.
		node.getStatement().accept(visitor);
		
		PLINode statementObject = (PLINode)info.getModelMapping().get(node.getStatement());
		
		Assert.isNotNull(statementObject);
		// Condition prefixes are attached only when the statement's model type accepts them.
		if ((statementObject instanceof ConditionPrefixable) && (cps.size() > 0)) {
			for(ConditionPrefix cp : cps) {
				cp.setParent(statementObject);
				((ConditionPrefixable)statementObject).getConditionPrefixes().add(cp);
			}
		}
		
		if ((statementObject instanceof LabelPrefixable) && (lp != null)) {
			// The statement may already carry labels of its own, which are merged into the outer
			// prefix.
			LabelPrefix oldLp = ((LabelPrefixable)statementObject).getLabelPrefix();
			if (oldLp != null) {
				// Iterates over an array snapshot so the loop does not depend on oldLp's list
				// while its labels are re-added to lp. The outer labels come first, followed by
				// the statement's own.
				for(Label label : oldLp.getLabels().toArray(new Label[0])) {
					lp.getLabels().add(label);
					label.setParent(lp);
				}
				// The merged prefix keeps lp's begin position and takes the old prefix's end, so
				// it spans both sets of labels.
				lp.setEndFile(oldLp.getEndFile());
				lp.setEndLine(oldLp.getEndLine());
				lp.setEndColumn(oldLp.getEndColumn());
			}
			// lp replaces the statement's earlier label prefix as the one attached to the
			// statement.
			lp.setParent(statementObject);
			((LabelPrefixable)statementObject).setLabelPrefix(lp);
		}
		
		// Location is taken from the whole BasicStatement, so the returned node's span covers its
		// prefixes as well.
		TranslateUtils.setLocationAttributes(node, statementObject);
		
		return statementObject;
	}

}
