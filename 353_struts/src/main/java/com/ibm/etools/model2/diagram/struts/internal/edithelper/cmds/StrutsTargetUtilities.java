package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.jspeditor.StrutsTaglibUtil;
import com.ibm.etools.struts.jspeditor.vct.palette.actions.StrutsCommandUtil;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.struts.util.TaglibUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is a collection of static utility methods to aid in update Struts
 * link and form elements within JSP files.
 */
public class StrutsTargetUtilities {

	/**
	 * @param jspFile is the IFile which contains the target form
	 * @param targetPath is the value of the "action" attribute of the form
	 */
	public static void addStrutsForm(IFile jspFile, String targetPath) throws Exception {
		addStrutsLinkOrForm(jspFile, StrutsLinkType.FORM, "action", null, targetPath);
	}

	/**
	 * @param jspFile is the IFile which contains the target link
	 * @param attributeName is the tag attribute name ("action" or "page")
	 * @param targetModule is the value of the "module" attribute of the link
	 * @param targetPath is the value of the link (attributeName) attribute of the link
	 */
	public static void addStrutsLink(IFile jspFile, String attributeName, String targetModule, String targetPath)
			throws Exception {
		addStrutsLinkOrForm(jspFile, StrutsLinkType.LINK, attributeName, targetModule, targetPath);
	}

	/**
	 * @param jspFile is the IFile which contains the target link or form
	 * @param type is the Struts tag type : Link or Form
	 * @param targetModule is the value of the "module" attribute of the link or form
	 * @param targetPath is the value of the link or form attribute of the link or form
	 */
	private static void addStrutsLinkOrForm(IFile jspFile, StrutsLinkType type, String attributeName, String targetModule,
			String targetPath) throws Exception {
		HTMLEditDomain editDomain = null;
		try {
			editDomain = ModelUtil.getEditDomain(jspFile);
			CompoundHTMLCommand taglibCommand = new CompoundHTMLCommand("add struts taglibs"); //$NON-NLS-1$
			// The returned prefix is whatever the JSP uses for the html taglib, so the new tag
			// agrees with an existing directive.
			String prefix = StrutsTaglibUtil.addTaglibIfNecessary("html", editDomain, taglibCommand); //$NON-NLS-1$
			String htmlELement = null;
			switch (type) {
				case FORM :
					htmlELement = "html:form"; //$NON-NLS-1$
					break;
				case LINK :
					htmlELement = "html:link"; //$NON-NLS-1$
					break;
			}
			CustomTagFactory factory = StrutsCommandUtil.getFactory(prefix, htmlELement);
			factory.pushAttribute(attributeName, targetPath);
			if (targetModule != null)
				factory.pushAttribute("module", targetModule); //$NON-NLS-1$
			// Only links get body text; forms are added empty.
			if (type == StrutsLinkType.LINK)
				factory.setTextSourceAsChild(Messages.StrutsLinkLabel);

			// An empty taglib command means the directive already existed; passing null then keeps
			// an empty compound command out of the edit.
			if (taglibCommand.getCommandList().size() == 0)
				WebDiagramCommandHelper.addLink(editDomain, factory, null);
			else
				WebDiagramCommandHelper.addLink(editDomain, factory, taglibCommand);
		} finally {
			// Runs even when building the tag throws, so the edit domain obtained above is always
			// released; editDomain may still be null here if getting it failed.
			ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
		}
	}

	/**
	 * Walks every element named tagName and returns the match at index whichOne (zero based),
	 * counting in document order. An element counts once per listed attribute whose value equals
	 * targetPath, so a link with both "action" and "page" equal to the path uses up two indices.
	 */
	private static Element getMatchingDOMElement(IDOMDocument doc, int whichOne, String tagName, Collection<String> attributes, String targetModule,
			String targetPath, boolean useModule) {

		NodeList list = doc.getElementsByTagName(tagName);
		int matched = 0;
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			for (String attribute : attributes) {
				boolean hasAttribute = e.hasAttribute(attribute);
				String tempPath = e.getAttribute(attribute);
				if (hasAttribute && tempPath != null && tempPath.equals(targetPath)) {
					String tempModule = e.getAttribute("module"); //$NON-NLS-1$
					if (targetModule != null) {
						// With a module requested, a match needs an equal "module" attribute
						// unless useModule is false, in which case any module is accepted.
						if ((tempModule != null && tempModule.equals(targetModule)) || (useModule == false)) {
							if (whichOne == matched)
								return e;
							matched++;
						}
					} else if ((tempModule == null || tempModule.equals("") || (useModule == false))) { //$NON-NLS-1$
						if (whichOne == matched)
							return e;
						matched++;
					}
				}
			}
		}
		// Null when fewer than whichOne + 1 elements match.
		return null;
	}

	/**
	 * @param source is the source MNode
	 * @param target is the target MNode
	 * @return the path value that should be used to target the node. If the
	 *         target is a web page node, the path should be treated as an
	 *         'external' type (ie. relative paths will be relative to the web
	 *         application context root). In all other cases, relative paths
	 *         will be relative to the source.
	 */
	public static final String getTargetNodePath(MNode source, MNode target) {
		String targetString = ""; //$NON-NLS-1$
		if (target == null)
			return targetString;

		// Action mappings are targeted by their action name property; every other node kind passes
		// a null path.
		if (StrutsProvider.isActionMapping(target)) {
			String path = WebProvider.getStringProperty("struts.action.name.key", target); //$NON-NLS-1$
			targetString = getTargetNodePath(source, target, path);
		} else {
			targetString = getTargetNodePath(source, target, null);
		}

		// Web page paths are rewritten against the project's context root, and web application
		// nodes are resolved again by the web utilities, replacing the Struts result.
		if (WebProvider.isWebPageNode(target))
			targetString = WebProvider.externalPathModification(targetString, WebProvider.getProjectForElement(target));
		else if (WebProvider.isWebApplicationNode(target))
			targetString = WebTargetTypeUtilities.getTargetNodePath(source, target);

		return targetString;
	}

	private static final String getTargetNodePath(MNode source, MNode target, String targetPath) {
		if (target == null)
			return ""; //$NON-NLS-1$

		String result = null;
		IFile file = StrutsProvider.getFileForNode(source);
		String modOfSource = null;
		// if the node is in flux, obtain the modname from the parent.
		if (source.isRealized() && file != null && !source.getType().equals("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode")) //$NON-NLS-1$
			modOfSource = StrutsReferencesUtil.getModuleForIFile(file, null);
		else
			modOfSource = StrutsProvider.getModuleName(source.getParent());

		String modOfTarget = StrutsProvider.getModuleName(target);

		if (StrutsProvider.isActionMapping(target)) {
			if (!WebProvider.isWebPageNode(source)) {
				// Add url pattern
				IProject project = WebProvider.getProjectForElement(source);
				IVirtualComponent component = WebProvider.getVirtualComponent(target);
				// Any servlet URL pattern is stripped from the action name first, then the pattern
				// of the target's module is applied, so the pattern is never added twice.
				String removedPattern = StrutsReferencesUtil.depatternActionString(project, targetPath, null);
				if (removedPattern != null)
					targetPath = removedPattern;
				result = StrutsUtil.getPatterenedPathForActionServlet(component, modOfTarget, targetPath);
			} else {
				result = targetPath;
			}

			// Across modules the target module name is put before the path, e.g. "/admin" +
			// "/save.do". This throws if modOfSource is null.
			if (!modOfSource.equals(modOfTarget)) {
				result = modOfTarget + result;
			}
		} else if (WebProvider.isWebPageNode(target)) {
			IFile targetFile = WebProvider.getFileForNode(target);
			if (StrutsProvider.isActionMapping(source)) {
				IVirtualComponent component = WebProvider.getVirtualComponent(source);
				IFolder handle = Model2Util.folderFor(component, modOfSource);
				if (handle != null) {
					IPath wsRelative = handle.getFullPath();
					IPath fullTargetPath = targetFile.getFullPath();
					// The module folder segments shared with the target file are dropped, making
					// the page path relative to the module root, e.g. "/P/WebContent/mod/a.jsp"
					// under folder "/P/WebContent/mod" gives "/a.jsp". If the folder is not found
					// the result stays null.
					fullTargetPath = fullTargetPath.removeFirstSegments(fullTargetPath.matchingFirstSegments(wsRelative)).makeAbsolute();
					result = fullTargetPath.toString();
				}
			} else {
				result = WebTargetTypeUtilities.getTargetNodePath(source, target);
				// Paths from the web utilities are made to start with "/" for Struts tags.
				if (result != null && !result.startsWith("/")) //$NON-NLS-1$
					result = "/" + result; //$NON-NLS-1$
			}
		} else {
			result = WebTargetTypeUtilities.getTargetNodePath(source, target);
		}

		return result;
	}

	/**
	 * @param jspFile is the IFile which contains the target form
	 * @param targetPath is the value of the "action" attribute of the form
	 */
	public static LinkOrFormElement getUntargettedForm(IFile jspFile, String targetPath) throws Exception {
		return getUntargettedLinkOrForm(jspFile, StrutsLinkType.FORM, null, targetPath);
	}

	/**
	 * @param jspFile is the IFile which contains the target link
	 * @param targetModule is the value of the "module" attribute of the link
	 * @param targetPath is the value of the "action" or "page" attribute of the link
	 * @return an LinkOrFormElement that holds the path and module values of the
	 *         first tag that matched the search parameters.
	 */
	public static LinkOrFormElement getUntargettedLink(IFile jspFile, String targetModule, String targetPath) throws Exception {
		return getUntargettedLinkOrForm(jspFile, StrutsLinkType.LINK, targetModule, targetPath);
	}

	/**
	 * @param jspFile is the IFile which contains the target link or form
	 * @param type is the Struts tag type : Link or Form
	 * @param oldTargetModule is the current value of the "module" attribute of
	 *        the link or form
	 * @param oldTargetPath is the current value of the link or form attribute
	 *        of the link or form
	 * @return an LinkOrFormElement that holds the path and module values of the
	 *         first tag that matched the search parameters.
	 */
	private static LinkOrFormElement getUntargettedLinkOrForm(IFile jspFile, StrutsLinkType type, String oldTargetModule,
			String oldTargetPath) throws Exception {
		LinkOrFormElement result = null;
		HTMLEditDomain editDomain = null;
		try {
			editDomain = ModelUtil.getEditDomain(jspFile);
			String tagName = null;
			Collection<String> oldAttributeNames = new HashSet<String>();
			String actualPrefix = null;
			String uri = null;
			IProject project = TaglibUtil.getFile(editDomain).getProject();
			uri = StrutsTaglibUtil.getUri("html", project); //$NON-NLS-1$
			ITaglibDirective directive = TaglibUtil.getTaglibDirective(editDomain, uri);
			if (directive != null) {
				actualPrefix = directive.getPrefix();
			}

			switch (type) {
				case FORM :
					// The tag name keeps the suffix from the colon on and swaps in the prefix the
					// JSP actually declares for the html taglib, e.g. prefix "h" gives "h:form".
					// If no directive is found the prefix is null and the name becomes
					// "null:form", which matches no element, so the search returns null.
					tagName = actualPrefix + "html:form".substring("html:form".indexOf(':')); //$NON-NLS-1$ //$NON-NLS-2$
					oldAttributeNames.add("action"); //$NON-NLS-1$
					break;
				case LINK :
					tagName = actualPrefix + "html:link".substring("html:link".indexOf(':')); //$NON-NLS-1$ //$NON-NLS-2$
					oldAttributeNames.add("action"); //$NON-NLS-1$
					oldAttributeNames.add("page"); //$NON-NLS-1$
					break;
			}

			// First look for a link or form that matches the old module &
			// action
			String targetPath = oldTargetPath;
			// Three passes, from most to least specific: the old path and module, then a path of
			// exactly "/" in any module, then an empty path in any module. The returned targetPath
			// is whichever value matched, not always the old one.
			IDOMDocument doc = editDomain.getActiveModel().getDocument();
			Element e = getMatchingDOMElement(doc, 0, tagName, oldAttributeNames, oldTargetModule, targetPath, true);
			if (e == null) {
				// If we didn't find one, try to find an exact match for
				// "/"
				targetPath = "/"; //$NON-NLS-1$
				e = getMatchingDOMElement(doc, 0, tagName, oldAttributeNames, null, targetPath, false);
				if (e == null) {
					// Well if we didn't find that either, then just find
					// one that has the empty string as the path, whatever
					// its module
					targetPath = ""; //$NON-NLS-1$
					e = getMatchingDOMElement(doc, 0, tagName, oldAttributeNames, null, targetPath, false);
				}
			}
			if (e != null) {
				result = new LinkOrFormElement();
				result.targetPath = targetPath;
				// An element without a module yields "" here, not null.
				result.targetModule = e.getAttribute("module"); //$NON-NLS-1$
			}
		} finally {
			ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
		}
		return result;
	}

	/**
	 * @param source is the source MNode
	 * @param target is the target MNode
	 * @return true if the source and target MNodes are in different Struts
	 *         modules
	 */
	public static final boolean isTargetAndSourceModuleDifferent(MNode source, MNode target) {
		String sourceModule = StrutsProvider.getModuleName(source);
		String targetModule = StrutsProvider.getModuleName(target);
		// A null module on either side counts as the same module, so this returns false.
		if ((sourceModule != null && targetModule != null) && !sourceModule.equals(targetModule))
			return true;
		return false;
	}

	/**
	 * @param whichOne selects which form to remove (in the case of multiple
	 *        forms that have the same target)
	 * @param jspFile is the IFile which contains the target form
	 * @param targetPath is the value of the "action" attribute of the form
	 */
	public static void removeStrutsForm(int whichOne, IFile jspFile, String targetPath) throws Exception {
		removeStrutsLinkOrForm(whichOne, jspFile, StrutsLinkType.FORM, null, targetPath);
	}

	/**
	 * @param whichOne selects which link to remove (in the case of multiple
	 *        links that have the same target)
	 * @param jspFile is the IFile which contains the target link
	 * @param targetModule is the value of the "module" attribute of the link
	 * @param targetPath is the value of the "action" or "page" attribute of the link
	 */
	public static void removeStrutsLink(int whichOne, IFile jspFile, String targetModule, String targetPath) throws Exception {
		removeStrutsLinkOrForm(whichOne, jspFile, StrutsLinkType.LINK, targetModule, targetPath);
	}

	/**
	 * @param jspFile is the IFile which contains the target link or form
	 * @param type is the Struts tag type : Link or Form
	 * @param targetModule is the value of the "module" attribute of the link or form
	 * @param targetPath is the value of the link or form attribute of the link or form
	 */
	private static void removeStrutsLinkOrForm(int whichOne, IFile jspFile, StrutsLinkType type, String targetModule, String targetPath)
			throws Exception {

		// A missing or null file is ignored without error.
		if (jspFile != null && jspFile.exists()) {
			HTMLEditDomain editDomain = null;
			try {
				editDomain = ModelUtil.getEditDomain(jspFile);
				String tagName = null;
				Collection<String> oldAttributeNames = new HashSet<String>();
				String actualPrefix = null;
				String uri = null;
				IProject project = TaglibUtil.getFile(editDomain).getProject();
				uri = StrutsTaglibUtil.getUri("html", project); //$NON-NLS-1$
				ITaglibDirective directive = TaglibUtil.getTaglibDirective(editDomain, uri);
				if (directive != null) {
					actualPrefix = directive.getPrefix();
				}
				switch (type) {
					case FORM :
						tagName = actualPrefix + "html:form".substring("html:form".indexOf(':')); //$NON-NLS-1$ //$NON-NLS-2$
						oldAttributeNames.add("action"); //$NON-NLS-1$
						break;
					case LINK :
						tagName = actualPrefix + "html:link".substring("html:link".indexOf(':')); //$NON-NLS-1$ //$NON-NLS-2$
						oldAttributeNames.add("action"); //$NON-NLS-1$
						oldAttributeNames.add("page"); //$NON-NLS-1$
						break;
				}
				// A null path means nothing is removed.
				if (targetPath != null) {
					IDOMDocument doc = editDomain.getActiveModel().getDocument();
					Element e = getMatchingDOMElement(doc, whichOne, tagName, oldAttributeNames, targetModule, targetPath, true);
					if (e != null) {
						// Removes the element with its whole subtree, including the label text of
						// a link.
						e.getParentNode().removeChild(e);
						editDomain.getModel().save();
					}
				}
			} finally {
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
			}
		}
	}

	/**
	 * @param whichOne selects which form to modify (in the case of multiple
	 *        forms that have the same target)
	 * @param jspFile is the IFile which contains the target link
	 * @param oldTargetPath is the current value of the "action" attribute of
	 *        the form
	 * @param targetPath is the value of the "action" attribute of the form
	 */
	public static void updateStrutsForm(int whichOne, IFile jspFile, String oldTargetPath, String targetPath) throws Exception {
		updateStrutsLinkOrForm(whichOne, jspFile, StrutsLinkType.FORM, "action", null, oldTargetPath, null, targetPath); //$NON-NLS-1$
	}

	/**
	 * @param whichOne selects which link to modify (in the case of multiple
	 *        links that have the same target)
	 * @param jspFile is the IFile which contains the target link
	 * @param newAttribute is the value used in the new attribute name
	 *        ("action" or "page")
	 * @param oldTargetModule is the current value of the "module" attribute of
	 *        the link
	 * @param oldTargetPath is the current value of the link (attributeName)
	 *        attribute of the link
	 * @param targetModule is the new value for the "module" attribute of the
	 *        link
	 * @param targetPath is the new value for the link (attributeName)
	 *        attribute of the link
	 */
	public static void updateStrutsLink(int whichOne, IFile jspFile, String newAttribute, String oldTargetModule, String oldTargetPath,
			String targetModule, String targetPath) throws Exception {
		updateStrutsLinkOrForm(whichOne, jspFile, StrutsLinkType.LINK, newAttribute, oldTargetModule, oldTargetPath, targetModule, targetPath);
	}

	/**
	 * @param whichOne selects which link or form to modify (in the case of
	 *        multiple links or forms that have the same target)
	 * @param jspFile is the IFile which contains the target link or form
	 * @param type is the Struts tag type : Link or Form
	 * @param newAttribute is the value used in the new attribute name
	 *        ("action" or "page")
	 * @param oldTargetModule is the current value of the "module" attribute of
	 *        the link or form
	 * @param oldTargetPath is the current value of the link or form attribute
	 *        of the link or form
	 * @param targetModule is the new value for the "module" attribute of the
	 *        link or form
	 * @param targetPath is the new value for the link or form attribute of the
	 *        link or form
	 */
	private static void updateStrutsLinkOrForm(int whichOne, IFile jspFile, StrutsLinkType type, String newAttribute,
			String oldTargetModule, String oldTargetPath, String targetModule, String targetPath) throws Exception {
		if (jspFile != null && jspFile.exists()) {
			HTMLEditDomain editDomain = null;
			try {
				editDomain = ModelUtil.getEditDomain(jspFile);
				String tagName = null;
				Collection<String> oldAttributeNames = new HashSet<String>();
				String actualPrefix = null;
				String uri = null;
				IProject project = TaglibUtil.getFile(editDomain).getProject();
				uri = StrutsTaglibUtil.getUri("html", project); //$NON-NLS-1$
				ITaglibDirective directive = TaglibUtil.getTaglibDirective(editDomain, uri);
				if (directive != null) {
					actualPrefix = directive.getPrefix();
				}
				switch (type) {
					case FORM :
						tagName = actualPrefix + "html:form".substring("html:form".indexOf(':')); //$NON-NLS-1$ //$NON-NLS-2$
						oldAttributeNames.add("action"); //$NON-NLS-1$
						break;
					case LINK :
						tagName = actualPrefix + "html:link".substring("html:link".indexOf(':')); //$NON-NLS-1$ //$NON-NLS-2$
						oldAttributeNames.add("action"); //$NON-NLS-1$
						oldAttributeNames.add("page"); //$NON-NLS-1$
						break;
				}
				// A null new path leaves the file untouched.
				if (targetPath != null) {
					IDOMDocument doc = editDomain.getActiveModel().getDocument();
					Element e = getMatchingDOMElement(doc, whichOne, tagName, oldAttributeNames, oldTargetModule, oldTargetPath, true);
					if (e != null) {
						// No need to update if we have the same target.
						if (e.hasAttribute(newAttribute) && e.getAttribute(newAttribute).equals(targetPath)) {
							boolean skip = true;
							if (targetModule == null) {
								if (e.hasAttribute("module")) //$NON-NLS-1$
									skip = false;
							} else {
								if (!targetModule.equals(e.getAttribute("module"))) //$NON-NLS-1$
									skip = false;
							}
							if (skip)
								return;
						}
						// Both "action" and "page" are cleared before newAttribute is set, so a
						// link can switch between the two without keeping a stale attribute.
						e.removeAttribute("action"); //$NON-NLS-1$
						e.removeAttribute("page"); //$NON-NLS-1$
						e.removeAttribute("module"); //$NON-NLS-1$
						e.setAttribute(newAttribute, targetPath);
						if (targetModule != null)
							e.setAttribute("module", targetModule); //$NON-NLS-1$

						// The model is saved here and the edit domain is then released in the
						// finally block, which may save again if needed.
						editDomain.getModel().save();
					}
				}
			} finally {
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
			}
		}
	}

	private enum StrutsLinkType {
		FORM, LINK
	}
}
