package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.etools.pli.application.model.pli.FetchPart;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchPart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;

import org.eclipse.core.runtime.Assert;

/** One fetched entry of a FETCH statement with its SET pointer. */
public class FetchPart1Helper implements VisitHelper<FetchPart1> {
	public static PLINode getModelObject(FetchPart1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		FetchPart part = PLIFactory.eINSTANCE.createFetchPart();
		IIdentifiers astEntry = node.getIdentifiers();
		// The identifier becomes the entry. A null result fails the Eclipse Assert that follows
		// with AssertionFailedException.
		Reference entry = TranslateUtils.transformReference(astEntry, info, visitor);
		Assert.isNotNull(entry);
		entry.setParent(part);
		part.setEntry(entry);
		IReference astSet = node.getReference();
		// The reference becomes the part's SET value. It is checked for null and linked to the
		// part in the same way as the entry.
		Reference set = TranslateUtils.transformReference(astSet, info, visitor);
		Assert.isNotNull(set);
		set.setParent(part);
		part.setSet(set);
		// Location is set last, after both children are attached. This mirrors the order used by
		// the other FetchPart helpers.
		TranslateUtils.setLocationAttributes(node, part);
		return part;
	}
}
