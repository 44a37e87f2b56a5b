/*
 * Translates a NoteDirective2 parse node, a labelled note with a message expression, into a
 * MacroNoteStatement. The label list is handled differently from the expression: it is passed to
 * the visitor, and its result is then read back from the model mapping in the translation
 * information, keyed by the AST label list. The label prefix and the message are each parented and
 * attached, and then the source location is copied.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NoteDirective2;

import org.eclipse.core.runtime.Assert;

public class NoteDirective2Helper implements VisitHelper<NoteDirective2>
{
	public static PLINode getModelObject( NoteDirective2 node,
			TranslationInformation info, AbstractVisitor visitor )
			throws PLITranslateException
	{
		MacroNoteStatement s = PLIFactory.eINSTANCE.createMacroNoteStatement();
		{
			LabelList ll = node.getLabelPrefix();
			// The visit runs before the mapping lookup below, which fetches the translated label
			// prefix by this AST node.
			ll.accept( visitor );
			PLINode o = (PLINode) info.getModelMapping().get( ll );
			// Because instanceof is false for null, this assertion fails both when there is no
			// mapping entry and when the entry has another type, before the cast below.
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
		TranslateUtils.setLocationAttributes( node, s );
		return s;
	}
}
