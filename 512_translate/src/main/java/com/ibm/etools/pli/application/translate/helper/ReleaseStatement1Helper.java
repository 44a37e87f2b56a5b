/*
 * Builds a ReleaseEntryStatement whose entries are references translated, in source order, from
 * each identifier in the parsed statement's parameter list.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.ReleaseEntryStatement;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReleaseStatement1;

import org.eclipse.core.runtime.Assert;

/**
 * Translate AST to releaseEntryStatement
 */
public class ReleaseStatement1Helper implements VisitHelper<ReleaseStatement1> {

	public static PLINode getModelObject(ReleaseStatement1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ReleaseEntryStatement release = PLIFactory.eINSTANCE.createReleaseEntryStatement();
		IdentifiersList parameters = node.getParameters();
		// Entries are appended in list order. An empty parameter list yields a statement with no
		// entries.
		for(int i=0; i<parameters.size(); i++) {
			IIdentifiers p = parameters.getIdentifiersAt(i);
			Reference entry = TranslateUtils.transformReference(p, info, visitor);
			// An identifier with no translated reference stops with AssertionFailedException. The
			// entries added so far stay on a statement that is never returned.
			Assert.isNotNull(entry);
			entry.setParent(release);
			release.getEntries().add(entry);
		}
		// Set location attributes
		TranslateUtils.setLocationAttributes(node, release);
		return release;
	}

}
