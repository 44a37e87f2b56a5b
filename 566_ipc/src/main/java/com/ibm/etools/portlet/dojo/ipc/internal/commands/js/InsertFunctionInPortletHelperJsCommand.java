package com.ibm.etools.portlet.dojo.ipc.internal.commands.js;

import com.ibm.etools.palette.Logger;
import com.ibm.etools.portlet.dojo.ipc.util.IPCJavaScriptUtil;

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

/**
 * Command to insert a function to an existing object literal
 *
 */
public class InsertFunctionInPortletHelperJsCommand extends InsertInPortletHelperJSCommand{
	String functionSource;

	public InsertFunctionInPortletHelperJsCommand(IProject project, IJavaScriptUnit jsUnit, JavaScriptUnit cu, String jsClassName, String functionSource) {
		super(project, jsUnit, cu, jsClassName);
		this.functionSource = functionSource;
	}

	protected void doExecute() {
		// Need to insert a method in the portlet helper class
		// Need to get the existing class literal map in the file
		// If existing, then need to insert the method in the map
		if (jsUnit == null || cu == null) {
			return;
		}

		// Accept the parser
		cu.accept(new ASTVisitor() {
			public boolean visit(FunctionInvocation node) {
				ASTNode bodyChild = node.getBodyChild();
				// The call text is used as a fallback match when the model gives no type at this
				// position.
				String bodyChildText = bodyChild.toString();
				IJavaScriptElement element = null;
				try {
					element = jsUnit.getElementAt(bodyChild.getStartPosition());
				} catch (JavaScriptModelException e) {
					Logger.logException(e);
				}
				// The double cast through Object lets the element be tested against the internal
				// SourceType class.
				if (element != null && (Object) element instanceof SourceType) {
					SourceType type = (SourceType) (Object) element;
					if (type.getDisplayName().equals(jsClassName)) {
						AST ast = node.getAST();
						ObjectLiteralField field = IPCJavaScriptUtil.getObjectLiteralField(ast, functionSource);
						List args = node.arguments();
						Iterator iterator = args.iterator();
						while (iterator.hasNext()) {
							Object object = iterator.next();
							if (object instanceof ObjectLiteral) {
								ObjectLiteral literal = (ObjectLiteral) object;
								// Append as last field of the first object literal
								List fields = literal.fields();
								fields.add(field);
								// Only the first object literal argument receives the field; calls
								// with no literal argument are left unchanged.
								break;
							}
						}
					}
				} else if (bodyChildText != null && bodyChildText.contains(jsClassName)) {
					AST ast = node.getAST();
					ObjectLiteralField field = IPCJavaScriptUtil.getObjectLiteralField(ast, functionSource);
					List args = node.arguments();
					Iterator iterator = args.iterator();
					while (iterator.hasNext()) {
						Object object = iterator.next();
						if (object instanceof ObjectLiteral) {
							ObjectLiteral literal = (ObjectLiteral) object;
							// Append as last field of the first object literal
							List fields = literal.fields();
							fields.add(field);
							break;
						}
					}
				}
				// Returning false keeps calls nested inside this one from being visited.
				return false;
			}
		});

	}


}
