/*
 * Base command for edits to a portlet's JavaScript helper class, holding the project, helper class
 * name, model unit and parsed tree that subclasses read in doExecute.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.commands.js;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ipc.util.IPCUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;

public abstract class InsertInPortletHelperJSCommand extends SimpleEditRangeCommand {

	/**
	 * The owning {@link IProject}
	 */
	protected IProject project;

	/**
	 * The portlet helper class name
	 */
	protected String jsClassName;

	/**
	 * The {@link IJavaScriptUnit}
	 */
	protected IJavaScriptUnit jsUnit;

	/**
	 * The {@link JavaScriptUnit}
	 */
	protected JavaScriptUnit cu;

	/**
	 * Derives every field from the command target: the project, its JavaScript namespace, the
	 * helper file for the portlet JSP and the class name within it, and then parses that file.
	 */
	public InsertInPortletHelperJSCommand() {
		super("");

		project = DocumentUtil.getTargetProject(getCommandTarget());

		String namespace = PortletDojoSettings.getJSNamespace(project);
		IFile jsFile = IPCUtil.getJsFileForPortletJsp(getCommandTarget(), namespace);
		jsClassName = IPCUtil.getPortletHelperClassName(jsFile, namespace);

		// Parse the javascript class file
		jsUnit = (IJavaScriptUnit) JavaScriptCore.create(jsFile);
		// Parses the model unit with the JLS3 grammar into a fresh tree, with no progress monitor;
		// subclasses edit this tree.
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setSource(jsUnit);
		cu = (JavaScriptUnit) (Object) parser.createAST(null);
	}

	/**
	 * @param project
	 * @param jsUnit
	 * @param cu
	 * @param jsClassName
	 */
	public InsertInPortletHelperJSCommand(IProject project, IJavaScriptUnit jsUnit, JavaScriptUnit cu, String jsClassName) {
		// Stores the supplied values as given, with no parsing, so several commands built from the
		// same arguments work on the same tree object.
		super("");
		this.project = project;
		this.jsUnit = jsUnit;
		this.cu = cu;
		this.jsClassName =jsClassName;
	}
}
