/*
 * Builds a dojo.subscribe statement that binds a topic to a handler method of the portlet helper
 * class and appends it to that class's publishSubscribe function. When that function is missing,
 * the parent creates it. The statement text is fixed in the constructor, and doExecute runs the
 * parent step before walking the parsed unit to find the matching function body.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.commands.js;

import com.ibm.etools.portlet.dojo.ipc.util.IPCJavaScriptUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTVisitor;
import org.eclipse.wst.jsdt.core.dom.Block;
import org.eclipse.wst.jsdt.core.dom.ExpressionStatement;
import org.eclipse.wst.jsdt.core.dom.FunctionDeclaration;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;

/**
 * Command to insert a dojo.subscribe statement in the publishSubscribe function
 *
 */
public class InsertDojoSubscribeStatementCommand extends InsertInPublishSubscribeFunctionCommand{
	String topicName;
	String handlerFunctionName;
	String sourceToInsert;

	public InsertDojoSubscribeStatementCommand(IProject project, IJavaScriptUnit jsUnit, JavaScriptUnit cu, String jsClassName, String topicName, String handlerFunctionName) {
		super(project, jsUnit, cu, jsClassName);
		this.topicName = topicName;
		this.handlerFunctionName = handlerFunctionName;
		
		// For topicName t1 and handlerFunctionName onT1 this gives dojo.subscribe("t1", this,
		// this.onT1); the handler is passed as a member reference, not as a name string.
		sourceToInsert = new StringBuilder("dojo.subscribe(")
			.append("\"").append(topicName).append("\"")
			.append(", this")
			.append(", this.").append(handlerFunctionName).append(");")
			.toString();

	}
	
	protected String getSourceToInsert() {
		return sourceToInsert;
	}
	protected void doExecute() {

		// Both the model unit and its parsed tree are needed for the element lookup below, so the
		// command does nothing without them.
		if (jsUnit == null || cu == null) {
			return;
		}
		
		super.doExecute();

		// Accept the parser
		cu.accept(new ASTVisitor() {
			public boolean visit(FunctionDeclaration node) {
				Block body = node.getBody();

				// check if the function declaration is within the publish
				// subscribe
				// function declaration
				try {
					IJavaScriptElement element = jsUnit.getElementAt(body.getStartPosition());
					if (element instanceof IFunction) {
						IFunction function = (IFunction) element;
						// Only a non-constructor publishSubscribe declared on jsClassName
						// qualifies; same-named functions of other types are left unchanged.
						if (!function.isConstructor() && function.getDisplayName().equals(PUBLISH_SUBSCRIBE_FUNCTION)) {
							
							IType type = function.getDeclaringType();
							if (type != null && type.getDisplayName().equals(jsClassName)) {
								AST ast = node.getAST();
								ExpressionStatement expr = IPCJavaScriptUtil.getExpressionStatement(ast, sourceToInsert);
								
								// Append as last statement of the function body
								body.statements().add(expr);
							}
						}
					}

				} catch (JavaScriptModelException e) {
					// A failed model lookup is printed and skipped; the walk goes on with the next
					// declaration.
					e.printStackTrace();
				}
				return false;
			}
		});
	}

}
