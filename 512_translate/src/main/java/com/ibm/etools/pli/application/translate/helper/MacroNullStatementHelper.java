/*
 * Builds a MacroNullStatement model node from any of three null-statement AST shapes. Only the
 * NullDirective1 shape carries a label prefix. That label list is visited first, and its
 * LabelPrefix model object is then read back from the shared model mapping, reparented under the
 * new statement and attached. Location attributes are copied from the AST node last, and the
 * statement is returned to the caller.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroNullStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NullDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NullDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NullStatement;

import org.eclipse.core.runtime.Assert;

public class MacroNullStatementHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		// Any other node type fails the Eclipse assertion with an exception instead of producing a
		// statement.
		Assert.isTrue(node instanceof NullDirective0
				|| node instanceof NullDirective1
				|| node instanceof NullStatement);
		MacroNullStatement s = PLIFactory.eINSTANCE.createMacroNullStatement();
		
		if(node instanceof NullDirective1){
			LabelList ll = ((NullDirective1)node).getLabelPrefix();
			// The visit must come before the mapping lookup, because the lookup reads the model
			// object stored under this label list.
			ll.accept(visitor);
			PLINode o = (PLINode) info.getModelMapping().get(ll);
			Assert.isTrue(o instanceof LabelPrefix);
			o.setParent(s);
			s.setLabelPrefix((LabelPrefix) o);
		}
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
