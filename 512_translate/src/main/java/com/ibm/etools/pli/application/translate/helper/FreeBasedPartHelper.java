/*
 * Turns one parsed free-based part into a model option holding two references: the variable being
 * freed and the one given as its IN target. Each reference is parented to the option before it is
 * stored.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FreeBasedOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FreeBasedPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

public class FreeBasedPartHelper implements VisitHelper<FreeBasedPart> {

	public static PLINode getModelObject(FreeBasedPart node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		FreeBasedOption opt = PLIFactory.eINSTANCE.createFreeBasedOption();
		IReference astRef = node.getReference();
		// Translation goes through the shared reference utility. The assertion stops translation
		// on a null result instead of leaving the option without a variable.
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		Assert.isNotNull(ref);
		ref.setParent(opt);
		opt.setVariable(ref);

		// The second reference reuses the same locals and becomes the IN target, so swapping the
		// two getters would exchange the variable and the target.
		astRef = node.getReference4();
		ref = TranslateUtils.transformReference(astRef, info, visitor);
		Assert.isNotNull(ref);
		ref.setParent(opt);
		opt.setIn(ref);

		TranslateUtils.setLocationAttributes(node, opt);
		return opt;
	}
}
