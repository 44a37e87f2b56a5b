/*
 * Converts a list of statement label prefixes into one LabelPrefix model node that holds a Label
 * for each entry, in source order. An entry is either an AST Label, whose identifiers give the
 * name and whose integer literal gives a single subscript, or an identifiers node used directly as
 * the name. Each model label is registered in the model mapping under its AST node, so later
 * lookups from that node find it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabel;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;

/**
 * Represents semantic model class
 * @see com.ibm.etools.pli.application.model.pli.LabelPrefix
 */
public class LabelListHelper implements VisitHelper<LabelList> {

	public static PLINode getModelObject(LabelList node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		LabelPrefix labelPrefix = PLIFactory.eINSTANCE.createLabelPrefix();
		for (int i = 0; i < node.size(); i++) {
			ILabel astLabel = node.getLabelAt(i);
			Label label = PLIFactory.eINSTANCE.createLabel();
			// The name is the identifiers' text in both forms.
			IIdentifiers id = astLabel instanceof com.ibm.systemz.pl1.editor.core.parser.Ast.Label ? ((com.ibm.systemz.pl1.editor.core.parser.Ast.Label)astLabel).getIdentifiers() :  (IIdentifiers) astLabel;
			label.setName(id.toString());
			if(astLabel instanceof com.ibm.systemz.pl1.editor.core.parser.Ast.Label) {
				ASTNodeToken integerLiteral = ((com.ibm.systemz.pl1.editor.core.parser.Ast.Label) astLabel).getINTEGER_LITERAL();
				// Any failure in reading or parsing the literal leaves the subscript at 1; a
				// literal of 3 makes the label's subscripts [3].
				Integer intValue = 1;
				try {
					intValue = Integer.parseInt(integerLiteral.toString());
				}
				catch (Throwable t) {
					;
				}
				label.getSubscripts().add(intValue);
			}
			TranslateUtils.setLocationAttributes((ASTNode) astLabel, label);
			info.getModelMapping().put((ASTNode) astLabel, label);
			label.setParent(labelPrefix);
			labelPrefix.getLabels().add(label);
		}
		
		// The prefix's own location spans the whole list, while each label above took the span of
		// its entry.
		TranslateUtils.setLocationAttributes(node, labelPrefix);
		return labelPrefix;
	}
}
