/*
 * Builds a model format statement from a parsed FORMAT statement by visiting each format list in
 * source order and collecting the model node that the visit left in the translation's model
 * mapping.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatListList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFormatList;

import org.eclipse.core.runtime.Assert;

public class FormatStatementHelper implements VisitHelper<FormatStatement> {

	public static PLINode getModelObject(FormatStatement node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		com.ibm.etools.pli.application.model.pli.FormatStatement s = PLIFactory.eINSTANCE.createFormatStatement();
		FormatListList list = node.getFormatListRepeatable();
		for (int i = 0; i < list.size(); i++) {
			IFormatList f = list.getFormatListAt(i);
			// The visit has to run first, because it fills the mapping entry read on the next
			// line. The assertion fails if nothing was stored for the item or if the stored node
			// is not a FormatItem.
			f.accept(visitor);
			PLINode o = info.getModelMapping().get(f);
			Assert.isTrue(o instanceof FormatItem);
			o.setParent(s);
			s.getFormatItems().add((FormatItem) o);
		}

		// The statement's location covers the whole parsed node, while each format item keeps its
		// own location.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
