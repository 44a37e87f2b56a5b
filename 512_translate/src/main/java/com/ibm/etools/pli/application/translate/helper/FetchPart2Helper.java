package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.etools.pli.application.model.pli.FetchPart;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchPart2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;

import org.eclipse.core.runtime.Assert;

/** One fetched entry of a FETCH statement with its TITLE. */
public class FetchPart2Helper implements VisitHelper<FetchPart2> {
	public static PLINode getModelObject(FetchPart2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		FetchPart part = PLIFactory.eINSTANCE.createFetchPart();
		IIdentifiers astEntry = node.getIdentifiers();
		// The entry is translated with transformReference. A null result fails the following
		// Assert with AssertionFailedException instead of a PLITranslateException.
		Reference entry = TranslateUtils.transformReference(astEntry, info, visitor);
		Assert.isNotNull(entry);
		entry.setParent(part);
		part.setEntry(entry);
		IExpression astTitle = node.getExpression();
		// The title goes through transformExpression rather than transformReference, since the AST
		// holds an IExpression here. It gets the same null check and the same two-way parent link
		// as the entry.
		Expression title = TranslateUtils.transformExpression(astTitle, info, visitor);
		Assert.isNotNull(title);
		title.setParent(part);
		part.setTitle(title);
		// The part's location is that of the whole FetchPart2 node, not of either child.
		TranslateUtils.setLocationAttributes(node, part);
		return part;
	}
}
