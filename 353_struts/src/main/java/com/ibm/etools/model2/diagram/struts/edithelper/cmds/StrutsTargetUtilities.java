/*
 * Adds, removes and rewrites Struts html:form and html:link tags in JSP files through an HTML edit
 * domain, and computes the web paths such tags should point at when diagram nodes are linked. The
 * add, remove and update entry points each open an edit domain for the file and release it in a
 * finally block. Remove and update first build the tag name from the file's taglib prefix. They
 * then use getMatchingDOMElement to locate the tag by its zero-based position among tags whose
 * path attribute and module match. The path methods resolve action mapping targets through the
 * action servlet mapping and module, and page targets relative to a module folder.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.TaglibUtil;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.jspeditor.StrutsTaglibUtil;
import com.ibm.etools.struts.jspeditor.vct.palette.actions.StrutsCommandUtil;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StrutsTargetUtilities {
	/**
	 * Selector values passed as the type argument. They choose the tag name, which attributes
	 * identify an existing tag, and whether a link label is added.
	 */
	private static final int FORM = 0;
	private static final int LINK = 1;

	public static void addStrutsForm(IFile jspFile, String targetPath) throws Exception
	{
		addStrutsLinkOrForm(jspFile, FORM, "action", null, targetPath);
	}

	public static void addStrutsLink(IFile jspFile, String attributeName, String targetModule, String targetPath) throws Exception
	{
		 addStrutsLinkOrForm(jspFile, LINK, attributeName, targetModule, targetPath);
	}

	private static void addStrutsLinkOrForm(IFile jspFile, int type, String attributeName, String targetModule, String targetPath) throws Exception
	{
		HTMLEditDomain editDomain = null;
		try {
			editDomain = ModelUtil.getEditDomain(jspFile);

			CompoundHTMLCommand taglibCommand = new CompoundHTMLCommand("add struts taglibs");

			// Obtains the html taglib prefix. Any directive insertion goes into taglibCommand,
			// whose command list is checked below to decide whether it is passed along with the
			// new tag.
			String prefix = StrutsTaglibUtil.addTaglibIfNecessary("html", editDomain, taglibCommand);

			// insert link command
			String htmlELement = null;
			switch(type)
			{
				case FORM:
					htmlELement = "html:form";
					break;
				case LINK:
					htmlELement = "html:link";
					break;
				default: ;
			}
			CustomTagFactory factory = StrutsCommandUtil.getFactory(prefix, htmlELement);
			factory.pushAttribute(attributeName, targetPath);
			// A null or empty module leaves the module attribute off entirely.
			if(targetModule != null && targetModule.length() > 0)
			{
				factory.pushAttribute("module", targetModule);
			}
			// Only links get body text; forms are inserted without a child label.
			if(type == LINK)
			{
				factory.setTextSourceAsChild(Messages.StrutsLinkLabel);
			}
			// add the link and the taglib if necessary
			if (taglibCommand.getCommandList().size() == 0)
				WebDiagramCommandHelper.addLink(editDomain, factory, null);
			else
				WebDiagramCommandHelper.addLink(editDomain, factory, taglibCommand);		
		}finally {
			// Runs even when insertion throws, handing back the edit domain, which is still null
			// if obtaining it failed.
			ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
		}
	}

	/**
	 * Returns the whichOne-th match (zero-based, in document order) among elements named tagName
	 * whose value for an attribute in attributeList equals targetPath and whose module attribute
	 * matches, or null if there are fewer matches. For example, with whichOne 1 and three matching
	 * tags, the second is returned.
	 */
	private static Element getMatchingDOMElement (IDOMDocument doc, int whichOne, String tagName, Collection attributeList, String targetModule, String targetPath)
	{
		NodeList list = doc.getElementsByTagName(tagName);
		int matched = 0;
		for(int i=0; i<list.getLength(); i++)
		{
			Element e = (Element) list.item(i);
			Iterator j = attributeList.iterator();
			while(j.hasNext())
			{
				String attribute = (String) j.next();
				String tempPath = e.getAttribute(attribute);
				if(tempPath != null && tempPath.equals(targetPath))
				{
					String tempModule = e.getAttribute("module");
					// A null targetModule matches only tags whose module value is null; a non-null
					// one needs an exact string match.
					if(targetModule != null)
					{
						if(tempModule != null && tempModule.equals(targetModule))
						{
							if(whichOne == matched)
							{
								return e;
							}
							matched++;
						}
					}
					else
					{
						if(tempModule == null)
						{
							if(whichOne == matched)
							{
								return e;
							}
							matched++;
						}
					}
				}
			}
		}
		return null;
	}

	/**Method for finding the relative web path between the source node and the
	 * given target node.
	 */
	public static final String getTargetNodePath(MNode source, MNode target) {
		String targetString = "";
		if(target == null) return targetString;
		// For action mappings, the action name property is passed as the path to transform. Other
		// targets go through the three-argument overload with a null path.
		if (StrutsProvider.isActionMapping(target)) {
			String path = WebProvider.getStringProperty(
					"struts.action.name.key", target);
			targetString = getTargetNodePath(source, target, path);
		} else {
			targetString = getTargetNodePath(source, target, null);
		}

		// Page targets get a further external path adjustment for the target's project. Web
		// application targets discard the result above in favour of the web utility's path.
		if (WebProvider.isWebPageNode(target)) {
			targetString = WebProvider.externalPathModification(
					targetString, WebProvider.getProjectForElement(target));
		} else if (WebProvider.isWebApplicationNode(target)) {
			targetString = WebTargetTypeUtilities
					.getTargetNodePath(source, target);
		}
		return targetString;
	}

	/**Method for finding the patterned web path (as prescribed by the
	 * Struts Action servlet mapping) between the given source node and target
	 * node whose path destination is the given target path
	 */
	public static final String getTargetNodePath(MNode source, MNode target,
			String targetPath) {
		if(target == null) return "";
		String result = null;
		// The source module is read from the source's parent node, while the target module comes
		// from the target itself.
		String modOfSource = StrutsProvider.getModuleName(source.getParent());
		String modOfTarget = StrutsProvider.getModuleName(target);
		if (StrutsProvider.isActionMapping(target)) {
			// From a non-page source, the servlet pattern is stripped from the path and reapplied
			// for the target module. From a page source, the path is used as given.
			if (!WebProvider.isWebPageNode(source)) {
				IVirtualComponent component = WebProvider
						.getVirtualComponent(target);

				String removedPattern = StrutsUtil
						.removePattern(ConfigFileIdentifierQuizMaster
								.getPreferredActionServletMapping(component),
								targetPath);
				// When removePattern returns null, the original targetPath is kept.
				if (removedPattern != null) {
					targetPath = removedPattern;
				}
				result = StrutsUtil.getPatterenedPathForActionServlet(
						component, modOfTarget, targetPath);
			} else {
				result = targetPath;
			}
			// Cross-module targets get the target module prepended unless it is already there; for
			// instance, module /admin with result /list.do becomes /admin/list.do.
			if (!modOfSource.equals(modOfTarget)) {
				if (!result.startsWith(modOfTarget))
					result = modOfTarget + result;
			}
		} else if (WebProvider.isWebPageNode(target)) {
			IFile targetFile = WebProvider.getFileForNode(target);
			if (StrutsProvider.isActionMapping(source)) {
				IVirtualComponent component = WebProvider
						.getVirtualComponent(source);
				// When no folder exists for the source module, result stays null.
				IFolder handle = Model2Util.folderFor(component, modOfSource);
				if (handle != null) {
					IPath wsRelative = handle.getFullPath();
					IPath fullTargetPath = targetFile.getFullPath();
					// Strips the leading segments shared with the module folder. For example,
					// folder /proj/WebContent and file /proj/WebContent/pages/a.jsp share two
					// segments, giving /pages/a.jsp.
					fullTargetPath = fullTargetPath.removeFirstSegments(
							fullTargetPath.matchingFirstSegments(wsRelative))
							.makeAbsolute();
					result = fullTargetPath.toString();
				}
			} else {
				// Other sources get a leading slash added to the web utility's path.
				result = "/"
						+ WebTargetTypeUtilities.getTargetNodePath(source,
								target);
			}
		} else {
			result = WebTargetTypeUtilities.getTargetNodePath(source, target);
		}
		return result;
	}

	/**Method for determining if there is a disparity between the modules of
	 * the target node and the source node.
	 */
	public static final boolean isTargetAndSourceModuleDifferent(
			MNode source, MNode target) {
		String sourceModule = StrutsProvider.getModuleName(source);
		String targetModule = StrutsProvider.getModuleName(target);
		// A null module on either side counts as no difference.
		if ((sourceModule != null) && (targetModule != null)
				&& (!sourceModule.equals(targetModule))) {
			return true;
		}
		return false;
	}

	/**Method for removing a Struts form with an attribute pointing to a path of
	 * targetPath in the jsp file.
	 */
	public static void removeStrutsForm(int whichOne, IFile jspFile,
			String targetPath) throws Exception {
		removeStrutsLinkOrForm(whichOne, jspFile, FORM, null, targetPath);
	}

	/**Method for removing a Struts link with an attribute pointing to a path of
	 * targetPath in the jsp file using the given target module.
	 */
	public static void removeStrutsLink(int whichOne, IFile jspFile,
			String targetModule, String targetPath) throws Exception {
		removeStrutsLinkOrForm(whichOne, jspFile, LINK, targetModule,
				targetPath);
	}

	/**Method for removing an existing Struts link or form from a jsp file.
	 */
	private static void removeStrutsLinkOrForm(int whichOne, IFile jspFile,
			int type, String targetModule, String targetPath) throws Exception {
		// Missing or nonexistent files are skipped without opening an edit domain.
		if (jspFile == null || !jspFile.exists())
			return;
		HTMLEditDomain editDomain = null;
		try {
			editDomain = ModelUtil.getEditDomain(jspFile);

			// determine attribute to look for
			String tagName = null;
			Collection oldAttributeNames = new HashSet();
			String actualPrefix = null;
			String uri = null;
			IProject project = TaglibUtil.getFile(editDomain).getProject();
			uri = StrutsTaglibUtil.getUri("html", project);
			ITaglibDirective directive = TaglibUtil.getTaglibDirective(
					editDomain, uri);
			if (directive != null)
				actualPrefix = directive.getPrefix();
			switch (type) {
			case FORM:
				// Keeps only the part from the colon onward and puts the file's own prefix before
				// it, so a directive prefix of h yields h:form.
				tagName = actualPrefix
						+ "html:form"
								.substring("html:form".indexOf(':'));
				oldAttributeNames.add("action");
				break;
			case LINK:
				tagName = actualPrefix
						+ "html:link"
								.substring("html:link".indexOf(':'));
				// Links may point at their target through either action or page, so both
				// attributes are searched.
				oldAttributeNames.add("action");
				oldAttributeNames.add("page");
				break;
			default:
				;
			}

			// A null path skips the search and removal.
			if (targetPath != null) {
				IDOMDocument doc = editDomain.getActiveModel().getDocument();
				Element e = getMatchingDOMElement(doc, whichOne, tagName,
						oldAttributeNames, targetModule, targetPath);
				if (e != null) {
					e.getParentNode().removeChild(e);
					// Saves right after the removal; the finally block then releases the domain.
					editDomain.getModel().save();
				}
			}
		} finally {
			ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
		}
	}

	/**Method for updating an existing Struts form in the jsp file.
	 */
	public static void updateStrutsForm(int whichOne, IFile jspFile,
			String oldTargetPath, String targetPath) throws Exception {
		// Forms are always rewritten with an action attribute and no module.
		updateStrutsLinkOrForm(whichOne, jspFile, FORM, "action", null,
				oldTargetPath, null, targetPath);
	}

	/**Method for updating an existing link or form in the jsp file.
	 */
	public static void updateStrutsLink(int whichOne, IFile jspFile,
			String newAttribute, String oldTargetModule, String oldTargetPath,
			String targetModule, String targetPath) throws Exception {
		updateStrutsLinkOrForm(whichOne, jspFile, LINK, newAttribute,
				oldTargetModule, oldTargetPath, targetModule, targetPath);
	}

	/**Method for updating an exisitng Struts link or form in the jsp file.
	 */
	private static void updateStrutsLinkOrForm(int whichOne, IFile jspFile,
			int type, String newAttribute, String oldTargetModule,
			String oldTargetPath, String targetModule, String targetPath)
			throws Exception {
		if (jspFile == null || !jspFile.exists())
			return;
		HTMLEditDomain editDomain = null;
		try {
			editDomain = ModelUtil.getEditDomain(jspFile);

			// determine attribute to look for
			String tagName = null;
			Collection oldAttributeNames = new HashSet();
			String actualPrefix = null;
			String uri = null;
			IProject project = TaglibUtil.getFile(editDomain).getProject();
			uri = StrutsTaglibUtil.getUri("html", project);

			ITaglibDirective directive = TaglibUtil.getTaglibDirective(
					editDomain, uri);
			if (directive != null)
				actualPrefix = directive.getPrefix();
			switch (type) {
			case FORM:
				tagName = actualPrefix
						+ "html:form"
								.substring("html:form".indexOf(':'));
				oldAttributeNames.add("action");
				break;
			case LINK:
				tagName = actualPrefix
						+ "html:link"
								.substring("html:link".indexOf(':'));
				oldAttributeNames.add("action");
				oldAttributeNames.add("page");
				break;
			default:
				;
			}

			// The new path must be non-null, while the existing tag is looked up by its old module
			// and old path.
			if (targetPath != null) {
				IDOMDocument doc = editDomain.getActiveModel().getDocument();
				Element e = getMatchingDOMElement(doc, whichOne, tagName,
						oldAttributeNames, oldTargetModule, oldTargetPath);
				if (e != null) {
					// All three targeting attributes are cleared first, so the tag ends up with
					// only newAttribute and, when given, the new module.
					e.removeAttribute("action");
					e.removeAttribute("page");
					e.removeAttribute("module");

					e.setAttribute(newAttribute, targetPath);
					// A null targetModule leaves the tag without any module attribute.
					if (targetModule != null) {
						e.setAttribute("module", targetModule);
					}
					editDomain.getModel().save();
				}
			}
		} finally {
			ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
		}
	}
}
