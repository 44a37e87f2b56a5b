/*
 * Translates a NoteDirective1 parse node, a note with a message expression and an integer code,
 * into a MacroNoteStatement. The message expression is translated and linked first, then the
 * integer literal token becomes the code, and finally the node's source location is copied onto
 * the statement.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.MacroNoteStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NoteDirective1;

import org.eclipse.core.runtime.Assert;

public class NoteDirective1Helper implements VisitHelper<NoteDirective1>
{
	public static PLINode getModelObject( NoteDirective1 node,
			TranslationInformation info, AbstractVisitor visitor )
			throws PLITranslateException
	{
		MacroNoteStatement s = PLIFactory.eINSTANCE.createMacroNoteStatement();
		{
			IExpression astExp = node.getExpression();
			// A null translated expression stops the call at the Eclipse assertion, which throws
			// rather than returning a partial statement.
			Expression exp = TranslateUtils.transformExpression( astExp, info,
					visitor );
			Assert.isNotNull( exp );
			exp.setParent( s );
			s.setMessage( exp );
		}
		{
			// The integer literal token becomes a model Literal; like the message, it is parented
			// to the statement before being set as the code.
			Literal code = TranslateUtils.transformIntegerLiteral(
					node.getINTEGER_LITERAL(), info, visitor );
			Assert.isNotNull( code );
			code.setParent( s );
			s.setCode( code );
		}
		TranslateUtils.setLocationAttributes( node, s );
		return s;
	}
}
