/*
 * Base for commands that edit the portlet helper JavaScript file. It holds the project, the helper
 * class name, the file's JavaScript model unit and its parsed AST for subclasses to work on.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;

public abstract class InsertInPortletHelperJSCommand extends SimpleEditRangeCommand {
	protected IProject project;
	protected String jsClassName;
	protected IJavaScriptUnit jsUnit;
	protected JavaScriptUnit cu;

	public InsertInPortletHelperJSCommand() {
		super(""); //$NON-NLS-1$
		// Each value feeds the next: the project gives its JS namespace, which selects the
		// JavaScript file for the current portlet JSP, which gives the helper class name.
		project = DocumentUtil.getTargetProject(getCommandTarget());
		String namespace = PortletDojoSettings.getJSNamespace(project);
		IFile jsFile = CodeGenUtil.getJsFileForPortletJsp(getCommandTarget(), namespace);
		jsClassName = CodeGenUtil.getPortletHelperClassName(jsFile, namespace);
		// The cast assumes JavaScriptCore returns a JavaScript unit for this file.
		jsUnit = (IJavaScriptUnit) JavaScriptCore.create(jsFile);
		// API level 3 of the JavaScript AST
		ASTParser parser = ASTParser.newParser(3);
		parser.setSource(jsUnit);
		// Null means no progress monitor; the whole parse runs inside this constructor.
		cu = (JavaScriptUnit) parser.createAST(null);
	}

	/*
	 * Creates the command for an already parsed JavaScript unit.
	 */
	public InsertInPortletHelperJSCommand(IProject project, IJavaScriptUnit jsUnit, JavaScriptUnit cu,
			String jsClassName) {
		super(""); //$NON-NLS-1$
		this.project = project;
		this.jsUnit = jsUnit;
		this.cu = cu;
		this.jsClassName = jsClassName;
	}

}
