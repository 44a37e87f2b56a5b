/*
 * Turns a declare-statement parse node into an XDeclareStatement model node.
 * DeclareStatementHelper.getDeclarePart converts each declare part of the parse node. Each
 * converted part is given the new statement as its parent and appended to its parts. The
 * statement's source location is copied from the whole parse node once all parts are built.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DeclarePart;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.XDeclareStatement;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclarePartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareStatement;

/**
 * Translates an XDECLARE (XDCL) statement: the parts are those of a DECLARE, held by an
 * XDeclareStatement.
 */
public class XDeclareStatementHelper implements VisitHelper<DeclareStatement> {

	public static PLINode getModelObject(DeclareStatement node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		XDeclareStatement statement = PLIFactory.eINSTANCE.createXDeclareStatement();
		DeclarePartList astParts = node.getDeclarePartRepeatable();
		// Parts are appended in parse order, so the model keeps source order; an empty part list
		// yields a statement with no parts.
		for (int i = 0; i < astParts.size(); i++) {
			DeclarePart part = DeclareStatementHelper.getDeclarePart(astParts.getDeclarePartAt(i), info, visitor);
			// Both the parent link and the list entry are set, so a part can be reached from the
			// statement and the statement from the part.
			part.setParent(statement);
			statement.getParts().add(part);
		}
		TranslateUtils.setLocationAttributes(node, statement);
		return statement;
	}
}
