package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.etools.pli.application.model.pli.FetchPart;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchPart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;

import org.eclipse.core.runtime.Assert;

/** One fetched entry of a FETCH statement. */
public class FetchPart0Helper implements VisitHelper<FetchPart0> {
	public static PLINode getModelObject(FetchPart0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		FetchPart part = PLIFactory.eINSTANCE.createFetchPart();
		IIdentifiers astEntry = node.getIdentifiers();
		// The visitor and info are passed through so TranslateUtils can translate the identifier
		// in the same translation context.
		Reference entry = TranslateUtils.transformReference(astEntry, info, visitor);
		// A null reference fails this Eclipse Assert with AssertionFailedException, so the method
		// never returns a part without an entry.
		Assert.isNotNull(entry);
		// The entry's parent is linked to the part, and the part holds the entry, so the link runs
		// both ways.
		entry.setParent(part);
		part.setEntry(entry);
		TranslateUtils.setLocationAttributes(node, part);
		return part;
	}
}
