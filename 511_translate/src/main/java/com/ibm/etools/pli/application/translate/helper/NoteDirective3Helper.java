/*
 * Translates a NoteDirective3 parse node, which carries a label prefix, a message expression and
 * an integer code, into one MacroNoteStatement. The label list goes through the visitor, and its
 * translation is read back from the model mapping; the expression and integer literal are
 * converted directly through TranslateUtils. Each child is parented to the statement before it is
 * stored, and the source location is copied once all three are attached. A missing or mistyped
 * child stops the call at an Eclipse assertion.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NoteDirective3;

import org.eclipse.core.runtime.Assert;

public class NoteDirective3Helper implements VisitHelper<NoteDirective3>
{
	public static PLINode getModelObject( NoteDirective3 node,
			TranslationInformation info, AbstractVisitor visitor )
			throws PLITranslateException
	{
		MacroNoteStatement s = PLIFactory.eINSTANCE.createMacroNoteStatement();
		{
			LabelList ll = node.getLabelPrefix();
			// The lookup after this visit reads the translated label prefix by its AST key, so the
			// visit has to come first.
			ll.accept( visitor );
			PLINode o = (PLINode) info.getModelMapping().get( ll );
			// A null lookup result also fails here, since instanceof is false for null.
			Assert.isTrue( o instanceof LabelPrefix );
			o.setParent( s );
			s.setLabelPrefix( (LabelPrefix) o );
		}
		{
			IExpression astExp = node.getExpression();
			Expression exp = TranslateUtils.transformExpression( astExp, info,
					visitor );
			Assert.isNotNull( exp );
			exp.setParent( s );
			s.setMessage( exp );
		}
		{
			Literal code = TranslateUtils.transformIntegerLiteral(
					node.getINTEGER_LITERAL(), info, visitor );
			// A null code literal throws here, so a returned statement has its label prefix,
			// message and code all set.
			Assert.isNotNull( code );
			code.setParent( s );
			s.setCode( code );
		}
		TranslateUtils.setLocationAttributes( node, s );
		return s;
	}
}
