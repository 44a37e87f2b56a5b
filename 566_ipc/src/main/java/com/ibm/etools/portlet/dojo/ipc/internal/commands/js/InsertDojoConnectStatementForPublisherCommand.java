/*
 * Builds a dojo.connect statement that wires a named event on a portlet object to a handler
 * function of the helper class, and adds it to that class's publishSubscribe function. The
 * constructor resolves the object expression and builds the statement text once. doExecute first
 * lets the parent create publishSubscribe when the class lacks one. It then walks the parsed unit
 * and appends the statement to the matching function body.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.commands.js;

import com.ibm.etools.portlet.dojo.ipc.util.IPCJavaScriptUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;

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

public class InsertDojoConnectStatementForPublisherCommand extends InsertInPublishSubscribeFunctionCommand {
	String objectId;
	String eventName;
	String functionName;
	/**
	 * Full statement text, built in the constructor and returned by getSourceToInsert for the
	 * parent's new publishSubscribe body.
	 */
	String sourceToInsert;


	/**
	 * 
	 * @param objectId
	 *            - may not be null or ""
	 * @param eventName
	 *            - may not be null or ""
	 * @param functionName
	 *            - may not be null or ""
	 */
	public InsertDojoConnectStatementForPublisherCommand(IProject project, IJavaScriptUnit jsUnit, JavaScriptUnit cu, String jsClassName, String objectId, String eventName, String functionName) {
		super(project, jsUnit, cu, jsClassName);
		this.objectId = objectId;
		this.eventName = eventName;
		this.functionName = functionName;

		// The project flag and the portlet tag library prefix from the active document control how
		// getUnwrappedID turns the raw id into the id that is written out.
		boolean isIBMProject = CodeGenUtil.isIBMproject(project);
		String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(getCommandTarget().getActiveModel().getDocument(), isIBMProject);
		String objectToAdd = getObjectToInsertInDojoConnect(objectId, isIBMProject, tagLibPrefix);

		// For objectId myObj, eventName onClick and functionName handle this gives
		// dojo.connect(this.portlet.getObject("<unwrapped myObj>"), "onClick" ,this, "handle");
		sourceToInsert = new StringBuilder("dojo.connect(").append(objectToAdd).append(", \"").append(eventName).append("\" ,").append("this").append(", \"").append(functionName).append("\");").toString();
	}

	protected String getSourceToInsert() {
		return sourceToInsert;
	}
	
	protected void doExecute() {
		if (jsUnit == null || cu == null) {
			return;
		}
		// Runs the parent step first, which adds publishSubscribe with this statement inside when
		// the class has none, before the visitor below searches for existing bodies.
		super.doExecute();

		// Accept the parser
		cu.accept(new ASTVisitor() {
			public boolean visit(FunctionDeclaration node) {
				Block body = node.getBody();
				// check if the function declaration is within the publish
				// subscribe
				// function declaration
				try {
					// Maps the body offset back to the model element so the function's name,
					// constructor flag and declaring type can be checked against publishSubscribe
					// and jsClassName.
					IJavaScriptElement element = jsUnit.getElementAt(body.getStartPosition());
					if (element instanceof IFunction) {
						IFunction function = (IFunction) element;
						if (!function.isConstructor() && function.getDisplayName().equals(PUBLISH_SUBSCRIBE_FUNCTION)) {
							
							IType type = function.getDeclaringType();
							if (type != null && type.getDisplayName().equals(jsClassName)) {
								AST ast = node.getAST();
								ExpressionStatement expr = IPCJavaScriptUtil.getExpressionStatement(ast, sourceToInsert);
								
								body.statements().add(expr);
							}
						}
					}

				} catch (JavaScriptModelException e) {
					e.printStackTrace();
				}
				// Returning false keeps the visitor out of the function's children, so nested
				// function declarations are not visited.
				return false;
			}
		});
	}
	
	
	/**
	 * Get the object to insert in dojo.connect() function. Handles the
	 * following cases:
	 * 
	 * 1. obj 2. obj1.obj2 3. dojo.byID("id")
	 * 
	 * @param objectId
	 *            may not be null.
	 * @return
	 */
	private String getObjectToInsertInDojoConnect(String objectId, boolean isIBMProject, String tagLibPrefix) {
		String objectToInsert = objectId;
		String byID = ".byId(\"";
		if (objectId == null || objectId.isEmpty()) {
			return "";
		}
		if (objectToInsert.contains(byID)) {
			// For dojo.byId("btn") the prefix is dojo.byId(" and tempObj is btn, the text up to
			// the first "), and anything after that closing is dropped.
			String prefix = objectToInsert.substring(0, objectToInsert.indexOf(byID) + byID.length());
			String tempObj = objectToInsert.substring(prefix.length(), objectToInsert.indexOf("\")"));

			String tempObjToInsert = CodeGenUtil.getUnwrappedID(tempObj,isIBMProject, tagLibPrefix);
			tempObjToInsert = prefix + tempObjToInsert + "\")";

			// The byId calls are then redirected to the portlet object, so dojo.byId("btn")
			// becomes this.portlet.byId("btn") with the unwrapped id; other prefixes such as
			// foo.byId stay as written.
			tempObjToInsert = tempObjToInsert.replace("dojo.byId", "this.portlet.byId");
			
			tempObjToInsert = tempObjToInsert.replace("dijit.byId", "this.portlet.byDijitId");
			return tempObjToInsert;
		} else {
			// Plain names and dotted paths are looked up through this.portlet.getObject, with the
			// unwrapped id as a string.
			objectToInsert = CodeGenUtil.getUnwrappedID(objectToInsert,isIBMProject, tagLibPrefix);
			objectToInsert = "this.portlet.getObject(\"" + objectToInsert + "\")";
			return objectToInsert;
		}
	
	}

}
