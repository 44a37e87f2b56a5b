/*
 * Builds a program-model MacroNoteStatement from a NoteDirective parse-tree node. It translates an
 * optional label prefix, a required message expression and an optional integer code, then sets the
 * location. Each child is linked in both directions, with its parent set to the statement and the
 * statement's field set to the child. Assertions make translation stop if a required piece is
 * missing or has the wrong model type.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NoteDirective;

import org.eclipse.core.runtime.Assert;

/*
 * Creates a program model MacroNoteStatement element for a macro NoteDirective AST element
 * 
 */
@SuppressWarnings("restriction")

public class NoteDirectiveHelper implements VisitHelper<NoteDirective> {

	public static PLINode getModelObject(NoteDirective node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroNoteStatement s = PLIFactory.eINSTANCE.createMacroNoteStatement();
		
		// The label prefix is optional. When it is null, the statement is left with no
		// LabelPrefix.
		if (node.getLabelPrefix() != null) {
			LabelList ll = node.getLabelPrefix();
			ll.accept(visitor);
			// The entry for ll is read from the model mapping right after the visit, so the accept
			// call must come first.
			PLINode o = (PLINode) info.getModelMapping().get(ll);
			// If the mapping has no LabelPrefix for ll, Eclipse's Assert throws
			// AssertionFailedException before the cast, instead of a ClassCastException.
			Assert.isTrue(o instanceof LabelPrefix);
			o.setParent(s);
			s.setLabelPrefix((LabelPrefix) o);
		}
		
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// The message is required. A null translation fails the assertion here rather than leaving
		// a statement without a message.
		Assert.isNotNull(exp);
		exp.setParent(s);
		s.setMessage(exp);
		
		// The integer code is optional. Without it, setCode is never called.
		if (node.getINTEGER_LITERAL() != null) {
			Literal code = TranslateUtils.transformIntegerLiteral(node.getINTEGER_LITERAL(), info, visitor);
			Assert.isNotNull(code);
			code.setParent(s);
			s.setCode(code);
		}
		
		// The location is set last, after every child has been attached.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
