/*
 * Builds a MacroInscanStatement for an InscanDirective1 node, which is the labelled form. The
 * label prefix is translated first, through the visitor, and attached. The identifiers then become
 * the filename reference, and finally the statement takes the node's location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroInscanStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;

import org.eclipse.core.runtime.Assert;

public class InscanDirective1Helper  implements
		VisitHelper<InscanDirective1> {
	public static PLINode getModelObject(InscanDirective1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		MacroInscanStatement s = PLIFactory.eINSTANCE
				.createMacroInscanStatement();
		LabelList ll = node.getLabelPrefix();
		// Visiting the label list is what produces its model object. The mapping lookup on the
		// next line reads that result by the same key, so this call must come first.
		ll.accept(visitor);
		PLINode o = (PLINode) info.getModelMapping().get(ll);
		// The mapped object must be a LabelPrefix. If the visitor stored nothing or something
		// else, Eclipse's Assert fails before the cast below.
		Assert.isTrue(o instanceof LabelPrefix);
		o.setParent(s);
		s.setLabelPrefix((LabelPrefix) o);
		Reference ref = TranslateUtils.transformReference(
				node.getIdentifiers(), info, visitor);
		// A null filename reference is rejected by AssertionFailedException before it is attached.
		Assert.isNotNull(ref);
		ref.setParent(s);
		s.setFilename(ref);
		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}
}
