/*
 * Builds a model FREE statement from a list of parts, keeping their source order. Parts that are
 * plain references are wrapped here in a new free option. Any other part is handed to the visitor,
 * and its model node is then read from the translation's model mapping. Each option is parented to
 * the statement before it is added, and the statement's location is set last, from the whole
 * parsed node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FreeBasedOption;
import com.ibm.etools.pli.application.model.pli.FreeOption;
import com.ibm.etools.pli.application.model.pli.FreeStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FreeBasedPartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FreeBasedVarSt;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFreeBasedPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

public class FreeBasedVarStHelper implements VisitHelper<FreeBasedVarSt> {

	public static PLINode getModelObject(FreeBasedVarSt node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		FreeStatement s = PLIFactory.eINSTANCE.createFreeStatement();
		FreeBasedPartList list = node.getFreeBasedPartRepeatable();
		for (int i = 0; i < list.size(); i++) {
			IFreeBasedPart part = list.getFreeBasedPartAt(i);
			// The reference case builds the option directly, so no mapping entry is read for it.
			// The option's location comes from the part itself, not from the statement.
			if (part instanceof IReference) {
				FreeOption opt = PLIFactory.eINSTANCE.createFreeOption();
				IReference astRef = (IReference) part;
				Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
				Assert.isNotNull(ref);
				ref.setParent(opt);
				opt.setVariable(ref);
				TranslateUtils.setLocationAttributes((ASTNode) part, opt);
				opt.setParent(s);
				s.getFreeOptions().add(opt);
			} else {
				// The visit must come before the lookup, since it is what stores the part's model
				// node. A missing entry, or one that is not a FreeBasedOption, fails the
				// assertion.
				part.accept(visitor);
				PLINode o = info.getModelMapping().get(part);
				Assert.isTrue(o instanceof FreeBasedOption);
				o.setParent(s);
				s.getFreeOptions().add((FreeOption) o);
			}
		}

		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
