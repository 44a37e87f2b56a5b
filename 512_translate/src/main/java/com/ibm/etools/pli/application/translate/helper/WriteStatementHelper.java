/*
 * Assembles a model WRITE statement from its list of clauses. Each clause is visited, and its
 * translated model node is then fetched from the model mapping in info. That node is parented to
 * the statement and placed by its runtime type: a FileReferenceClause becomes the file, a
 * FromOption becomes the from option, and anything else becomes the key option. The statement's
 * source location is set after all clauses are placed.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.WriteKeyOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IWriteClauses;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClausesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteStatement;

import org.eclipse.core.runtime.Assert;

public class WriteStatementHelper implements VisitHelper<WriteStatement>{

	public static PLINode getModelObject(WriteStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.WriteStatement s =
			PLIFactory.eINSTANCE.createWriteStatement();
		WriteClausesList list = node.getWriteClausesRepeatable();
		// Clauses are handled in list order. For an empty list the loop does nothing, and none of
		// the three setters is called.
		for (int i = 0; i < list.size(); i++) {
			IWriteClauses c = list.getWriteClausesAt(i);
			// The visitor dispatches to the matching clause helper. Its result is read back from
			// the mapping by the AST clause, not returned from accept.
			c.accept(visitor);
			PLINode o = (PLINode)info.getModelMapping().get(c);
			// A clause that left no mapped node stops translation with an assertion error.
			Assert.isNotNull(o);
			// The parent is set before the node is placed, whichever slot it goes to.
			o.setParent(s);
			
			// The last branch casts without a check. Results such as KeyFromOption and KeyToOption
			// from the KEYFROM and KEYTO helpers take this branch as WriteKeyOption.
			if (o instanceof FileReferenceClause)
				s.setFile((FileReferenceClause) o);
			else if (o instanceof FromOption)
				s.setFrom((FromOption) o);
			else
				s.setKeyOption((WriteKeyOption) o);
		}
		
		// The location comes from the whole WRITE statement node, not from any single clause.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
