/*
 * Adds a function, given as source text, to the object literal passed to the call that defines the
 * portlet helper class in an already parsed JavaScript unit. doExecute walks the function calls in
 * the AST and picks those whose body child maps to a type named jsClassName, or whose text
 * contains that name.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.palette.Logger;
import com.ibm.etools.portlet.dojo.ui.util.JavaScriptUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTVisitor;
import org.eclipse.wst.jsdt.core.dom.FunctionInvocation;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.dom.ObjectLiteral;
import org.eclipse.wst.jsdt.core.dom.ObjectLiteralField;
import org.eclipse.wst.jsdt.internal.core.SourceType;

public class InsertFunctionInPortletHelperJsCommand extends InsertInPortletHelperJSCommand {
	String functionSource;

	public InsertFunctionInPortletHelperJsCommand(IProject project, IJavaScriptUnit jsUnit, JavaScriptUnit cu,
			String jsClassName, String functionSource) {
		super(project, jsUnit, cu, jsClassName);
		this.functionSource = functionSource;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void doExecute() {
		// Both the model unit and its AST come from the base class; without either there is
		// nothing to edit.
		if (jsUnit == null || cu == null)
			return;

		cu.accept(new ASTVisitor() {

			@Override
			public boolean visit(FunctionInvocation node) {
				// The body child is resolved through the JavaScript model at its start position;
				// if that lookup throws, the error is logged and the text check below is used
				// instead.
				ASTNode bodyChild = node.getBodyChild();
				String bodyChildText = bodyChild.toString();
				IJavaScriptElement element = null;
				try {
					element = jsUnit.getElementAt(bodyChild.getStartPosition());
				} catch (JavaScriptModelException e1) {
					Logger.logException(e1);
				}
				// A resolved type with a different name is skipped, and the text check is not
				// tried for it.
				if (element != null && element instanceof SourceType) {
					SourceType type = (SourceType) element;
					if (type.getDisplayName().equals(jsClassName)) {
						AST ast = node.getAST();
						ObjectLiteralField field = JavaScriptUtil.getObjectLiteralField(ast, functionSource);
						List args = node.arguments();
						// Only the first object literal argument gets the new field; when there is
						// none, the call is left unchanged.
						for (Iterator iterator = args.iterator(); iterator.hasNext();) {
							Object object = iterator.next();
							if (object instanceof ObjectLiteral) {
								List fields = ((ObjectLiteral) object).fields();
								fields.add(field);
								break;
							}
						}
					}
				} else if (bodyChildText != null && bodyChildText.contains(jsClassName)) {
					AST ast = node.getAST();
					ObjectLiteralField field = JavaScriptUtil.getObjectLiteralField(ast, functionSource);
					List args = node.arguments();
					for (Iterator iterator = args.iterator(); iterator.hasNext();) {
						Object object = iterator.next();
						if (object instanceof ObjectLiteral) {
							List fields = ((ObjectLiteral) object).fields();
							fields.add(field);
							break;
						}
					}
				}
				// Returning false keeps the visitor out of this call's children, so calls nested
				// inside it are not visited.
				return false;
			}
		});

		return;
	}
}
