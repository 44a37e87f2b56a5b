/*
 * Translates a macro REPLACE directive into a MacroReplaceStatement with an optional label prefix,
 * the identifier being replaced, and its BY value. The label, when present, is visited and read
 * back from the shared model mapping, and the identifier becomes a Reference through
 * TranslateUtils. The BY value is either a string literal or a number constant. For a number, this
 * helper builds the Literal itself and records it in the mapping under the number's AST node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.LiteralType;
import com.ibm.etools.pli.application.model.pli.MacroReplaceStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INumberConstant;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReplaceDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReplaceDirective;

import org.eclipse.core.runtime.Assert;

public class MacroReplaceStatementHelper implements VisitHelper<ReplaceDirective> {
	
	public static PLINode getModelObject(ReplaceDirective node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		
		Assert.isTrue(node instanceof IReplaceDirective);		
		MacroReplaceStatement s = PLIFactory.eINSTANCE.createMacroReplaceStatement();			
		
		// The label is optional here; without it the statement's label prefix is left unset.
		if(node.getLabelPrefix()!=null){
			LabelList ll = node.getLabelPrefix();
			ll.accept(visitor);
			PLINode o = (PLINode) info.getModelMapping().get(ll);
			Assert.isTrue(o instanceof LabelPrefix);
			o.setParent(s);
			s.setLabelPrefix((LabelPrefix) o);
		}
		
		IIdentifiers id = node.getIdentifiers();
		Reference ref = TranslateUtils.transformReference(id, info, visitor);
		Assert.isNotNull(ref);
		ref.setParent(s);
		s.setIdentifier(ref);
		
		Literal literal = null;
					
		// BY can be string literal or number constant
		if (node.getSTRING_LITERAL() != null) {			
			ASTNodeToken tokenLiteral = node.getSTRING_LITERAL();
			literal = TranslateUtils.transformStringLiteral(tokenLiteral, info, visitor);
			Assert.isNotNull(literal);
		} else {
			// When there is no string literal, the number constant is used, and this branch
			// expects it to be present.
			INumberConstant number = node.getNumberConstant();
			
			literal = PLIFactory.eINSTANCE.createLiteral();
			// Every number is typed DECIMAL_FIXEDPOINT, and its value is the text returned by the
			// node's toString.
			literal.setType(LiteralType.DECIMAL_FIXEDPOINT);
			literal.setValue(number.toString());
			TranslateUtils.setLocationAttributes((ASTNode) number, literal);
			// Recording the literal lets later lookups by the number's AST node find it, which is
			// the kind of lookup the other helpers depend on.
			info.getModelMapping().put((ASTNode) number, literal);
		}
		
		// Both branches meet here, so the literal is reparented once whatever its source.
		literal.setParent(s);
		s.setBy(literal);			
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
