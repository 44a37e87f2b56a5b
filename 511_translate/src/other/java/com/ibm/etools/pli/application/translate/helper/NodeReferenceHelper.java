package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.OnCompoundStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnyTokenExceptPercent;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnyTokenExceptPercentList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabeledPreprocStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NodeReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.TokenStatement;

import java.util.Map;

import lpg.runtime.IAst;

import org.eclipse.core.runtime.Assert;

/**
 * Methods to create a <code>NodeReference</code> object of the current <code>IAST</code>, or with additional reference data for the ON statements.
 * <p/>For ON statements, an <code>OnCompoundStatement</code> is created that holds a reference to the ON statement
 * and a reference to its unit.
 *
 */
public class NodeReferenceHelper implements VisitHelper<NodeReference>
{
	/**
	 * Static helper only; the private constructor blocks instantiation.
	 */
	private NodeReferenceHelper()
	{
	}

	/**
	 * Create the model object for the node. For ON statements this is a new <code>OnCompoundStatement</code>
	 *   containing the references to the ON statement and its unit. 
	 *   Otherwise, it is a <code>NodeReference</code> to the model object of the referenced node.
	 * @param node
	 * @param info
	 * @return the model object for the node, or null if the referenced node has no model object
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(NodeReference node, TranslationInformation info) throws PLITranslateException
	{
		// A BasicStatement is unwrapped before a LabeledPreprocStatement, so a label inside a
		// basic statement is still reached.
		IAst inner = node.getNode();
		if (inner instanceof BasicStatement)
		{
			BasicStatement basicStatement = (BasicStatement) inner;
			inner = (IAst) basicStatement.getStatement();
		}
		if (inner instanceof LabeledPreprocStatement)
		{
			LabeledPreprocStatement lblStmt = (LabeledPreprocStatement) inner;
			inner = (IAst) lblStmt.getPreprocStatement();
		}

		if (inner instanceof TokenStatement)
		{
			// This runs for any token statement before the ON check, and it rewrites mapping
			// entries for tokens as a side effect.
			wrapTokenStatementNodes((TokenStatement) inner, info);
		}
		
		if (inner instanceof OnStatement0 || inner instanceof OnStatement2)
		{
			OnCompoundStatement onCompoundStmtObject = PLIFactory.eINSTANCE.createOnCompoundStatement();

			com.ibm.etools.pli.application.model.pli.NodeReference modelOnStatement = PLIFactory.eINSTANCE.createNodeReference();

			// The ON statement is looked up by the original referenced node, not the unwrapped
			// one, because that is the key its model object was stored under.
			PLINode on = (PLINode) info.getModelMapping().get(node.getNode());
			// Both the ON statement and its system unit must already be translated. Assert fails
			// when either has no model object.
			Assert.isNotNull(on);
			modelOnStatement.setNode(on);
			TranslateUtils.setLocationAttributes(node, modelOnStatement);
			onCompoundStmtObject.setOnStatement(modelOnStatement);

			com.ibm.etools.pli.application.model.pli.NodeReference modelUnitStatement = PLIFactory.eINSTANCE.createNodeReference();
			// Only OnStatement0 and OnStatement2 reach here, so the cast in the else branch is
			// always to OnStatement2.
			IAst systemUnit = inner instanceof OnStatement0 ? ((OnStatement0)inner).getsystem() : ((OnStatement2)inner).getsystem();

			PLINode sys = (PLINode) info.getModelMapping().get(systemUnit);
			Assert.isNotNull(sys);
			modelUnitStatement.setNode(sys);

			// The unit reference takes its location from the system unit, while the ON reference
			// and the compound take it from this node.
			TranslateUtils.setLocationAttributes((ASTNode) systemUnit, modelUnitStatement);
			onCompoundStmtObject.setUnit(modelUnitStatement);
			TranslateUtils.setLocationAttributes(node, onCompoundStmtObject);

			// The mapping entry for this node is replaced, so later lookups get the compound
			// instead of a plain reference.
			info.getModelMapping().put(node, onCompoundStmtObject);
			return onCompoundStmtObject;
		}
		else
		{
			PLINode pliNode = (PLINode) info.getModelMapping().get(node.getNode());
			// Returns null with no mapping entry when the referenced node was never translated.
			if (pliNode == null)
			{
				return null;
			}
			com.ibm.etools.pli.application.model.pli.NodeReference nodeRef = PLIFactory.eINSTANCE.createNodeReference();
			nodeRef.setNode(pliNode);
			TranslateUtils.setLocationAttributes(node, nodeRef);
			info.getModelMapping().put(node, nodeRef);

			return nodeRef;
		}
	}

	/**
	 * Replace the model object of each non-preproc token in the mapping with a model <code>NodeReference</code>
	 * to it.
	 * @param tokenStmt
	 * @param info
	 */
	private static void wrapTokenStatementNodes(TokenStatement tokenStmt, TranslationInformation info)
	{
		AnyTokenExceptPercentList tokenList = tokenStmt.getNonPreprocTokens();
		if (tokenList == null)
		{
			return;
		}
		for (int j = 0; j < tokenList.size(); j++)
		{
			AnyTokenExceptPercent anyTokenExceptPercentAt = tokenList.getAnyTokenExceptPercentAt(j);
			// If the token is already mapped to a NodeReference, a second call wraps that
			// reference again.
			PLINode pliNode = (PLINode) info.getModelMapping().get(anyTokenExceptPercentAt);
			//Tokens without a model object get no reference.
			if (pliNode != null)
			{
				com.ibm.etools.pli.application.model.pli.NodeReference ref = PLIFactory.eINSTANCE.createNodeReference();
				ref.setNode(pliNode);

				// The reference takes its location from the wrapped model node.
				TranslateUtils.setLocationAttributes(pliNode, ref);
				((Map) info.getModelMapping()).put(anyTokenExceptPercentAt, ref);
			}
		}
	}
}
