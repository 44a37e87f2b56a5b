/*
 * Translates a labeled preprocessor statement into the model node of the statement it wraps,
 * merging the two label prefixes into one. The label prefix and the wrapped statement are each
 * visited first, which puts their model objects in info's model mapping, and the results are then
 * read back from that mapping, so each accept must come before its lookup. When the statement's
 * model node can hold a label prefix, the labels from its own prefix move into the prefix built
 * for this node. Token statements, and nodes whose prefix is not a label prefix, yield null.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelPrefix;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IPrefix;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabeledPreprocStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.TokenStatement;

import org.eclipse.core.runtime.Assert;

public class LabeledPreprocStatementHelper implements VisitHelper<LabeledPreprocStatement> {

	private LabeledPreprocStatementHelper() {

	}

	/**
	 * Returns the wrapped statement's own model node rather than a new one, after giving it the
	 * merged prefix; its location is then reset from this whole labeled node so the span also
	 * covers the outer label.
	 */
	public static PLINode getModelObject(final LabeledPreprocStatement node, final TranslationInformation info, final AbstractVisitor visitor) throws PLITranslateException {
		if (node.getPreprocStatement() instanceof TokenStatement) {
			// labeled token statements produce no model node.
			return null;
		}

		final IPrefix prefix = node.getPrefix();
		if (prefix instanceof ILabelPrefix) {
			// visiting populates the model mapping so that the lookup below
			// resolves.
			ILabelPrefix lblPrefix = (ILabelPrefix)prefix;
			LabelPrefix lp = null;
			lblPrefix.accept(visitor);
			Object o = info.getModelMapping().get(lblPrefix);
			Assert.isTrue(o instanceof LabelPrefix);
			lp = (LabelPrefix)o;

			node.getPreprocStatement().accept(visitor);
			PLINode pliNode = (PLINode)info.getModelMapping().get(node.getPreprocStatement());
			// A null here means visiting the statement produced no model node for it.
			Assert.isNotNull(pliNode);

			if (pliNode instanceof LabelPrefixable) {
				// don't directly use the LabelPrefix created by the preproc
				// statement; instead, copy its label list into the
				// LabelPrefix created for this node.
				LabelPrefixable lblPrefixable = (LabelPrefixable)pliNode;
				LabelPrefix oldLp = lblPrefixable.getLabelPrefix();
				if (oldLp != null) {
					// The loop runs over an array copy, so it does not depend on oldLp's list
					// while each label is reparented to lp.
					Label[] oldLabels = oldLp.getLabels().toArray(new Label[0]);
					for (Label l : oldLabels) {
						lp.getLabels().add(l);
						l.setParent(lp);
					}
					// Only the end position is copied, so lp keeps whatever begin position it
					// already has and its span reaches to the end of the statement's own labels.
					lp.setEndFile(oldLp.getEndFile());
					lp.setEndLine(oldLp.getEndLine());
					lp.setEndColumn(oldLp.getEndColumn());
				}
				// When oldLp is null no labels are moved, and the statement simply gets lp as its
				// prefix.
				lp.setParent(pliNode);
				((LabelPrefixable)pliNode).setLabelPrefix(lp);
			}
			TranslateUtils.setLocationAttributes(node, pliNode);
			return pliNode;
		}

		return null;
	}
}
