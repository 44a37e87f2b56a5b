/*
 * Builds a model FREE statement from a list of identifiers, creating one free option per
 * identifier in list order. Every entry is translated here as a reference, so no visit result or
 * mapping lookup is involved.
 */
package com.ibm.etools.pli.application.translate.helper;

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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FreeControlledVarSt;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;

import org.eclipse.core.runtime.Assert;

public class FreeControlledVarStHelper implements VisitHelper<FreeControlledVarSt> {

	public static PLINode getModelObject(FreeControlledVarSt node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		FreeStatement s = PLIFactory.eINSTANCE.createFreeStatement();
		IdentifiersList list = node.getParameters();
		for (int i = 0; i < list.size(); i++) {
			FreeOption opt = PLIFactory.eINSTANCE.createFreeOption();
			IIdentifiers id = list.getIdentifiersAt(i);
			// Each identifier goes through the same reference translation as any other reference.
			// The assertion halts translation if it yields null.
			Reference ref = TranslateUtils.transformReference(id, info, visitor);
			Assert.isNotNull(ref);
			ref.setParent(opt);
			opt.setVariable(ref);
			// Each option takes the location of its own identifier, while the statement, set after
			// the loop, spans the whole node. An empty parameter list yields a statement with no
			// options.
			TranslateUtils.setLocationAttributes((ASTNode) id, opt);
			opt.setParent(s);
			s.getFreeOptions().add(opt);
		}

		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
