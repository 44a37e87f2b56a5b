/*
 * Builds a MacroNoteStatement model node from a NoteDirective0 parse node, setting its message
 * from the translated expression and its location from the source node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MacroNoteStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NoteDirective0;

import org.eclipse.core.runtime.Assert;

public class NoteDirective0Helper implements VisitHelper<NoteDirective0>
{
	public static PLINode getModelObject( NoteDirective0 node,
			TranslationInformation info, AbstractVisitor visitor )
			throws PLITranslateException
	{
		MacroNoteStatement s = PLIFactory.eINSTANCE.createMacroNoteStatement();
		{
			IExpression astExp = node.getExpression();
			// The AST expression is translated with the shared info and visitor; a null result
			// fails the Eclipse assertion below, which throws instead of returning a statement
			// with no message.
			Expression exp = TranslateUtils.transformExpression( astExp, info,
					visitor );
			Assert.isNotNull( exp );
			// The child gets its parent link before it is stored as the message, so the message
			// points back to this statement.
			exp.setParent( s );
			s.setMessage( exp );
		}
		TranslateUtils.setLocationAttributes( node, s );
		return s;
	}
}
