package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.etools.pli.application.model.pli.FetchPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchPartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FetchStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFetchPart;

/** FETCH entry [SET(ptr)] [TITLE(expr)], ...: one FetchPart per fetched entry. */
public class FetchStatementHelper implements VisitHelper<FetchStatement> {
	public static PLINode getModelObject(FetchStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.FetchStatement s = PLIFactory.eINSTANCE.createFetchStatement();
		FetchPartList parts = node.getFetchPartRepeatable();
		for (int i = 0; i < parts.size(); i++) {
			IFetchPart astPart = parts.getFetchPartAt(i);
			// The visit must come first: the part is read back from info's model mapping on the
			// next line, not returned by accept.
			astPart.accept(visitor);
			PLINode part = info.getModelMapping().get(astPart);
			// A missing mapping returns null and fails this instanceof test, as does any
			// non-FetchPart. Both cases throw a PLITranslateException with no message and stop the
			// whole statement.
			if (!(part instanceof FetchPart)) {
				throw new PLITranslateException();
			}
			// Each part is linked to the statement as its parent and appended, so FETCH A, B gives
			// parts A then B.
			part.setParent(s);
			s.getParts().add((FetchPart) part);
		}
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
