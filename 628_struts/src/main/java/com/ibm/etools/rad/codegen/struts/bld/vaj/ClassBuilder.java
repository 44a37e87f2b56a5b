/*
 * Generates a class's Java source by appending each MethodBuilder's header comment, declaration,
 * braced body and footer comment after `super.store()`, then the class footer. With reconciliation
 * on, the text becomes a compilation unit whose working copy goes to reconciliation; otherwise the
 * text is committed directly. Each creation failure restores the old unit, deletes the temporary
 * one, logs a message and marks the generation result as 1.
 */
package com.ibm.etools.rad.codegen.struts.bld.vaj;

import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.jef.VisitorContext;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IWorkingCopy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.DOMException;

public final class ClassBuilder extends TypeBuilder {

public ClassBuilder(
	String name,
	String packageName,
	String projectName,
	VisitorContext ctx) 
{
	super(name, packageName, projectName, ctx);
	setHeader("/****** This code is generated automatically by IBM WebSphere Studio ******/");
}

public Vector getMethods() {
	// Returns a shallow clone, so adding or removing through the returned Vector leaves this
	// builder's list unchanged.
	return (Vector) _methods.clone();
}

public void addMethod(MethodBuilder method) {
	_methods.addElement(method);
}

public void removeMethod(MethodBuilder method) {
	_methods.removeElement(method);
}

public void load() {
	super.load();
}

public void store() throws JefException {

	Date stopDate = null;
	String methodContentStr = "";
	Date starDate = new Date();

	super.store();

	for (Enumeration e = _methods.elements(); e.hasMoreElements();) {
		MethodBuilder method = (MethodBuilder) e.nextElement();
		// Any rule other than UD, NU, ND or NUD is reset to NUD, logged and flagged as result 1,
		// but the method is still written.
		if ( !((method.getUpdateRule().equals("UD"))|| (method.getUpdateRule().equals("NU")) || (method.getUpdateRule().equals("ND")) || (method.getUpdateRule().equals("NUD"))) ) {
			method.setUpdateRule("NUD");
			String errorMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0041",method.getDeclaration());
			SCGPlugin.getInstance().logError(errorMessage);
            getVisitorContext().getGenResult().setGenerationResult(
					1,
					SCGPlugin.getResourceString("CodeGen_ERROR_0005"));
		}

		String header = "";
		String footer = "";

		// Empty header and footer emit nothing; "gen" becomes the line "//gen". With declaration
		// "void f()" and body "a();\n", the output is "//gen\nvoid f(){\na();\n}\n\n".
		if (!method.getHeader().equals("")) {
			header = "//" + method.getHeader() + "\n";
		}
		if (!method.getFooter().equals("")) {
			footer = "//" + method.getFooter() + "\n";
		}

		methodContentStr = header +
								method.getDeclaration() +
								"{\n" +
								method.getImplementation() +
								"}\n" +
								footer +
								"\n";
								
		_newClassString = _newClassString + methodContentStr;
	}

	_newClassString = _newClassString + _newClassStringFooter;

	if (hasReconciliation()) {
		ICompilationUnit cu = null;
		try {
			// The `true` force argument lets creation replace an existing unit of the same name.
			cu = _packageFragment.createCompilationUnit(getJavaName(),
				_newClassString,	true, null);
		 } catch (JavaModelException e1) {
			retryOldCompilationUnit();
			deleteTemporyCompilationUnit();
				String errorString = SCGPlugin.getResourceString(
				                                "CodeGen_ERROR_0017",
												 getJavaName(), e1.toString());
			SCGPlugin.getInstance().logError(errorString);				
			
			getVisitorContext().getGenResult().setGenerationResult(
					1,
					SCGPlugin.getResourceString("CodeGen_ERROR_0005"));                            
		} catch (DOMException e2) {
			retryOldCompilationUnit();
			deleteTemporyCompilationUnit();
				String errorString = SCGPlugin.getResourceString(
				                                "CodeGen_ERROR_0016",
												 getJavaName(),
							String.valueOf(e2.toString()));
			SCGPlugin.getInstance().logError(errorString);											 
								 											 
			getVisitorContext().getGenResult().setGenerationResult(
					1,
					SCGPlugin.getResourceString("CodeGen_ERROR_0005"));					
		}
		ICompilationUnit wcu = null;
		// `cu` stays null when creation threw, so `wcu` is null and `setCompilationUnit(null)`
		// runs before reconciliation is invoked.
		if (cu != null && cu.exists()) {
			try {
				wcu = (ICompilationUnit) ((IWorkingCopy) cu).getWorkingCopy();
			} catch (JavaModelException e1) {
				retryOldCompilationUnit();
				deleteTemporyCompilationUnit();

				String errorString = SCGPlugin.getResourceString(
				                                "CodeGen_ERROR_0036",
												 getJavaName(), e1.toString());
				SCGPlugin.getInstance().logError(errorString);					
				
				getVisitorContext().getGenResult().setGenerationResult(
						1,
						SCGPlugin.getResourceString("CodeGen_ERROR_0005"));						
			}
		}	
		setCompilationUnit(wcu);
		invokeReconciliation();

} else
	 commit(_newClassString);	
	 			
	// Runs after both the reconciliation and commit branches, so the temporary unit is deleted
	// either way.
	deleteTemporyCompilationUnit();
	stopDate = new Date();
}
}
