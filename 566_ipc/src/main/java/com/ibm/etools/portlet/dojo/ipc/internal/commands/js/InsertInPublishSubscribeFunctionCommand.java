/*
 * Adds a publishSubscribe function to the portlet helper class when that class has none. The
 * function body is filled with text from getSourceToInsert, which subclasses override.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.commands.js;

import com.ibm.etools.portlet.dojo.ipc.Logger;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;

public class InsertInPublishSubscribeFunctionCommand extends InsertFunctionInPortletHelperJsCommand {
	final String PUBLISH_SUBSCRIBE_FUNCTION = "publishSubscribe";

	public InsertInPublishSubscribeFunctionCommand(IProject project, IJavaScriptUnit jsUnit, JavaScriptUnit cu, String jsClassName, String functionSource) {
		super(project, jsUnit, cu, jsClassName, functionSource);
	}

	/**
	 * Leaves functionSource empty; doExecute rebuilds it before use.
	 */
	public InsertInPublishSubscribeFunctionCommand(IProject project, IJavaScriptUnit jsUnit, JavaScriptUnit cu, String jsClassName) {
		super(project, jsUnit, cu, jsClassName, "");
	}

	protected void doExecute() {

		try {

			// if the class already contains the publishSubscribe method,
			// nothing is added here
			boolean publishSubscribeFound = false;
			// Scans each type named jsClassName for a non-constructor publishSubscribe; a match
			// ends the command without changes.
			IType[] types = jsUnit.getTypes();
			for (IType type : types) {
				if (type.getDisplayName().equals(jsClassName)) {
					{
						IFunction[] functions = type.getFunctions();

						for (IFunction function : functions) {
							if (function.getDisplayName().equals(PUBLISH_SUBSCRIBE_FUNCTION) && !function.isConstructor()) {
								publishSubscribeFound = true;
								break;
							}
						}
					}
				}
			}

			if (publishSubscribeFound) {
				return;
			}

		} catch (JavaScriptModelException e) {
			// On a model error the check is abandoned and the function is still inserted.
			Logger.logException(e);

		}

		// With the subscribe subclass this yields publishSubscribe :
		// function(){dojo.subscribe("t1", this, this.onT1);}, which the parent adds as a field of
		// the helper's object literal.
		functionSource = new StringBuilder()
				.append(PUBLISH_SUBSCRIBE_FUNCTION)
				.append(" : function(){")
				.append(getSourceToInsert())
				.append("}")
				.toString();

		super.doExecute();
	}

	
	/**
	 * Sub class get to insert a specific source
	 * @return
	 */
	protected String getSourceToInsert(){
		// Default empty body, giving publishSubscribe : function(){}.
		return "";
	}
}
