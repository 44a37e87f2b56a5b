/*
 * Builds a MacroXInscanStatement from an InscanDirective2 parse node. The node's identifiers are
 * translated into the statement's filename reference, and then the statement takes the node's
 * source location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroXInscanStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective2;

import org.eclipse.core.runtime.Assert;

public class InscanDirective2Helper  implements
		VisitHelper<InscanDirective2> {
	public static PLINode getModelObject(InscanDirective2 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		MacroXInscanStatement s = PLIFactory.eINSTANCE
				.createMacroXInscanStatement();
		Reference ref = TranslateUtils.transformReference(
				node.getIdentifiers(), info, visitor);
		// Eclipse's Assert throws AssertionFailedException on a null reference, before setParent
		// would dereference it.
		Assert.isNotNull(ref);
		// Parent and filename are both set here, so the reference and the statement point at each
		// other.
		ref.setParent(s);
		s.setFilename(ref);
		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}
}
