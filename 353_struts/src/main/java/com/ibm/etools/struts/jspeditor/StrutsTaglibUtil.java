/*
 * The Struts page editor support (com.ibm.etools.struts.jspeditor) is in no part; the Struts web diagram names
 * these members to put Struts tags into pages. Only the members its callers use are written here.
 */
package com.ibm.etools.struts.jspeditor;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.util.TaglibUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;

import org.eclipse.core.resources.IProject;

/** The Struts tag libraries (html, bean, logic, ...) of a project and their directives in a page. */
public final class StrutsTaglibUtil {

	private StrutsTaglibUtil() {
	}

	/**
	 * The URI under which the project's Struts version publishes the named tag library (e.g. "html"):
	 * http://struts.apache.org/tags-html from Struts 1.2, http://jakarta.apache.org/struts/tags-html for 1.1,
	 * the TLD copied into WEB-INF (/WEB-INF/struts-html.tld) before that.
	 */
	public static String getUri(String taglibName, IProject project) {
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project))
			return "http://struts.apache.org/tags-" + taglibName; //$NON-NLS-1$
		if (StrutsProjectCoreUtil.isStruts1_1OrHigher(project))
			return "http://jakarta.apache.org/struts/tags-" + taglibName; //$NON-NLS-1$
		return "/WEB-INF/struts-" + taglibName + ".tld"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The prefix the page uses for the named Struts tag library. When the page has no directive for it, a
	 * command adding one (with the library name as prefix, made unique in the page) is appended to
	 * taglibCommand, which the caller runs; the directive goes into the page head, or into jsp:root for a JSP
	 * document.
	 */
	public static String addTaglibIfNecessary(String taglibName, HTMLEditDomain editDomain, CompoundHTMLCommand taglibCommand) {
		IProject project = TaglibUtil.getFile(editDomain).getProject();
		String uri = getUri(taglibName, project);
		ITaglibDirective directive = TaglibUtil.getTaglibDirective(editDomain, uri);
		if (directive != null)
			return directive.getPrefix();

		String prefix = TaglibUtil.getUniquePrefix(editDomain, taglibName);
		HTMLCommand cmd;
		if (HTMLTaglibDirectiveUtil.isJSPDocuments(editDomain.getActiveModel())) {
			cmd = new JSPRootTaglibDirectiveCommand("add " + taglibName + " taglib", //$NON-NLS-1$ //$NON-NLS-2$
					HTMLTaglibDirectiveUtil.getJSPRootElement(editDomain.getActiveModel()), prefix, uri);
		} else {
			InsertHeadObjectCommand insert = new InsertHeadObjectCommand();
			insert.setElementFilter(insert.getDirectiveTaglibFilter(prefix, uri));
			cmd = insert;
		}
		cmd.setCommandTarget(editDomain);
		taglibCommand.append(cmd);
		return prefix;
	}
}
