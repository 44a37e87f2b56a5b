/*
 * Supplies JSF HTML tag support to site navigation actions. getTaglibUri and getDefaultPrefix name
 * the tag library and its usual prefix. The other methods check that the library's resources are
 * present, build a wizard operation for the component's project, and build the command that
 * inserts a tag.
 */
package com.ibm.etools.siteedit.jsf;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.siteedit.extensions.utils.INavActionUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.webedit.common.commands.RangeCommand;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class JsfNavActionUtil implements INavActionUtil {
	public JsfNavActionUtil() {
	}

	public boolean verifyTaglibResources(String uri) {
		return WizardUtil.verifyTaglibResources(uri);
	}

	/**
	 * The wizard works on the project, so the virtual component is first resolved to the project
	 * that holds it.
	 */
	public AbstractDataModelOperation buildWizardOperation(String uri, IVirtualComponent p) {
		IProject proj = WebComponentUtil.getProject(p);
		return WizardUtil.buildWizardOperation(uri, proj);
	}

	public RangeCommand buildCommand(String uri, String prefix, String tag) {
		// The attribute map stays empty, so this method adds no attributes to the inserted tag.
		Map attributes = new HashMap();
		// The builder fills this compound command, and it is returned as the RangeCommand that
		// performs the insertion.
		JsfCompoundCommand cmd = new JsfCompoundCommand("JSF tag insert");
		TagInsertionCommandBuilder.buildCommand(cmd, uri, prefix, tag, attributes, false);
		return cmd;
	}
	
	/**
	 * Used together with getTaglibUri, so a tag named outputText would be written as h:outputText.
	 */
	public String getDefaultPrefix() {
		return "h";
	}
	
	public String getTaglibUri() {
		return "http://java.sun.com/jsf/html";
	}
}
