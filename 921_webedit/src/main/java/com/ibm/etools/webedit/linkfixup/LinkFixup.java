package com.ibm.etools.webedit.linkfixup;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.webedit.common.JavaEEConstantsFactory;
import com.ibm.etools.webedit.common.internal.preference.forwarder.LinksPreferenceForwarder;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.internal.nodemodelprovider.VirtualModelNodeProvider;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Collects the links of a moved or saved-as web document whose targets must be copied ("broken
 * links"), lets the user confirm them, copies the files and rewrites the link text in the document
 * and in any nested documents. An instance keeps state in brokenlinks across a run, so one
 * instance serves one fixup.
 */
public class LinkFixup {
	private static final String FILE_SCHEME_PREFIX = "file://"; //$NON-NLS-1$
	private static final String FILE_SCHEME_ROOT_PREFIX = "file:///"; //$NON-NLS-1$

	protected static final String POSTFIX = "_"; //$NON-NLS-1$
	protected List<SaveListItem> brokenlinks = new ArrayList<SaveListItem>();
	protected boolean docopy = true;
	protected boolean dofixup = true;
	protected boolean validateLinkInNewProjectForDocRootRelative;
	/**
	 * This flag controls whether the HTML &lt;base> aware link should be skipped.
	 * A &lt;base> aware link is affected by the href of the &lt;base> tag in the html header. As the href tells the browser how to resolve URL reference in the html page,
	 * refactoring on an HTML&lt;base> aware link may change the semantics in the links. E.g.
	 * file /news/index.html contains a link: &lt;img src="img.gif" &lt;base href="/archive">
     *  then the original location is "/news/img.gif" instead of "/archive/img.gif"
     *   
	 */
	protected boolean skipHTMLBaseAwareLink = false;

	private boolean makeAllDocRootRelative = false;
	public static final String DOC_RELATIVE = "DOC_RELATIVE";
	public static final String DOC_ROOT_RELATIVE = "DOC_ROOT_RELATIVE";

	private static final int READ_BUFFER_SIZE = 4096;

	/**
	 * Shared one-element holder; it is not read anywhere in this class.
	 */
	final boolean[] ret = new boolean[1];
	private boolean isSaveFixUp = false;

	public LinkFixup() {
		makeAllDocRootRelative = false;
		isSaveFixUp = false;
	}

	private void closeModels() {
		for (Iterator<SaveListItem> iter = brokenlinks.iterator(); iter.hasNext();) {
			SaveListItem item = iter.next();
			item.closeSubModel();
		}
	}

	public void setSaveFixUp(boolean option) {
		isSaveFixUp = option;
	}

	private boolean getSaveFixUp() {
		return isSaveFixUp;
	}

	public void setMakeAllDocRootRelative(boolean option) {
		makeAllDocRootRelative = option;
	}

	protected boolean getMakeAllDocRootRelative() {
		return makeAllDocRootRelative;
	}

	/**
	 * Compares two streams byte by byte in chunks of READ_BUFFER_SIZE. A null stream or a read
	 * failure counts as "different". The two reads must return the same count each round, so a
	 * stream that returns short reads can be reported as different even when its total content
	 * matches.
	 */
	private static boolean compareInputStreams(InputStream first, InputStream second) {
		try {
			if ((first == null) || (second == null)) {
				return false;
			}
			byte[] fromBuff = new byte[READ_BUFFER_SIZE];
			byte[] toBuff = new byte[READ_BUFFER_SIZE];
			while (true) {
				int fromRead = first.read(fromBuff, 0, fromBuff.length);
				int toRead = second.read(toBuff, 0, toBuff.length);

				if (fromRead != toRead) {
					return false;
				}
				// Both streams ended at the same time with every earlier chunk equal, so the
				// contents match.
				if ((fromRead == -1) && (toRead == -1)) {
					return true;
				}
				if ((fromRead == -1) || (toRead == -1)) {
					return false;
				}
				for (int i = 0; i < fromRead; i++) {
					if (fromBuff[i] != toBuff[i]) {
						return false;
					}
				}
			}
		}
		catch (IOException e) {
			Logger.log(e);
			return false;
		}
	}

	/**
	 * Copies every item that is marked for copying and not yet copied. With a project given, the
	 * target is first moved to a name that does not collide case-insensitively with a file already
	 * on disk. It always returns true.
	 */
	public static boolean copyLinks(List<SaveListItem> vec, IProject project) {
		SaveListItem item;
		for (Iterator<SaveListItem> iter = vec.iterator(); iter.hasNext();) {
			item = iter.next();
			// Non-short-circuit '&' is used, but both sides are plain getters, so the result is
			// the same as '&&'.
			if (item.doCopy() & !item.getCopyDone()) {
				if (null != project) {
					updateItemToNonExistingPath(item, project);
				}
				item.copyLink();
			}
		}
		return true;
	}

	/**
	 * Case-insensitive name clash check against the target folder on disk, for file systems that
	 * ignore case. When a clash is found, the item gets the next free "_" name and the check runs
	 * again until no clash remains. Example: with Page.html and PAGE_.html on disk, a target of
	 * page.html ends as page__.html.
	 */
	public static void updateItemToNonExistingPath(SaveListItem item, IProject project) {
		boolean updated = false;
		String fileToBeCopied = item.getToAbsURLPath().toString();
		File f = new File(item.getToAbsURLPath().toString());
		String parent = f.getParent();
		File folder = new File(parent);
		File[] files = null;
		if (folder != null) {
			files = folder.listFiles();

		}
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					IPath path = new Path(files[i].getAbsolutePath());
					if (path.toString().compareToIgnoreCase(fileToBeCopied) == 0) {
						IPath newURLPath = item.getToRelURLPath();
						// Passing true always adds at least one POSTFIX, even when the workspace
						// does not know the clashing file.
						item.setToAbsURLPath(getNonExistingPath(project, newURLPath, true).getLocation());
						updated = true;
						break;
					}

				}
			}
		}
		if (updated) {
			updateItemToNonExistingPath(item, project);
		}

	}

	/**
	 * Exact, case-sensitive match on the source path, so the same target reached by two links is
	 * queued only once for copying and sub-parsing.
	 */
	public static boolean isDuplicateLink(List<SaveListItem> vec, IPath targetPath) {
		SaveListItem saveListItem;
		IPath itemPath;
		for (Iterator<SaveListItem> iter = vec.iterator(); iter.hasNext();) {
			saveListItem = iter.next();
			itemPath = saveListItem.getFromAbsURLPath();
			if (itemPath.toString().compareTo(targetPath.toString()) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only items before vecIndex are searched. This way each item is checked only against targets
	 * that earlier items have already claimed.
	 */
	private static SaveListItem findSameURLInTargetURLs(List<SaveListItem> vec, int vecIndex, IPath target) {
		for (int i = 0; i < vecIndex && i < vec.size(); i++) {
			SaveListItem item = vec.get(i);
			if (item.doCopy()) {
				IPath newURLPath = item.getToRelURLPath();

				if (newURLPath.equals(target)) {
					return item;
				}
			}
		}

		return null;
	}

	public static SaveListItem findSaveListItem(List<SaveListItem> vec, String absURL) {
		SaveListItem item;
		String fromAbsURL;
		for (Iterator<SaveListItem> iter = vec.iterator(); iter.hasNext();) {
			item = iter.next();
			fromAbsURL = item.getFromAbsURL();
			if (absURL.compareTo(fromAbsURL) == 0) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Resolves name conflicts for the targets of items marked for copying. It returns false only
	 * when the user cancels the save list dialog. When the preference is on and a GUI is allowed,
	 * the dialog shows only the items marked for copying and decides whether conflicts are renamed
	 * automatically. Otherwise renaming is automatic.
	 */
	public static boolean fixAndCopyBrokenLinkUris(List<SaveListItem> vec, IProject project, String dialogTitle, Shell shell, IStructuredModel model, boolean noGUI) {
		boolean autorename = true;
		boolean needSaveListDialog = LinksPreferenceForwarder.getShowBrokenLinkDialog();
		if (needSaveListDialog && !noGUI) {
			List<SaveListItem> passVec = new ArrayList<SaveListItem>();
			for (Iterator<SaveListItem> iter = vec.iterator(); iter.hasNext();) {
				SaveListItem item = iter.next();
				if (item.doCopy()) {
					passVec.add(item);
				}
			}
			if (!passVec.isEmpty()) {
				SaveListDialog sl = new SaveListDialog(shell, project, model);
				sl.setSaveListItem(passVec);
				sl.open();
				if (sl.getReturnCode() == Window.CANCEL) {
					return false;
				}
				autorename = sl.autoRename();
			}
		}
		nextItem:
		for (int i = 0; i < vec.size(); i++) {
			SaveListItem item = vec.get(i);
			if (item.doCopy()) {

				// The target path is workspace-relative, so its first segments name the project.
				// Those segments are stripped before asking the project for the file.
				IPath newURLPath = item.getToRelURLPath(); // relative to
				// workspace
				IPath relNewURLPath = newURLPath.removeFirstSegments(project.getFullPath().segmentCount());
				IFile newFile = project.getFile(relNewURLPath);
				boolean fileExists = newFile.exists();
				SaveListItem sameFileInBrokenLinks = findSameURLInTargetURLs(vec, i, newURLPath); // the same filename in an earlier SaveListItem's target

				if (fileExists || sameFileInBrokenLinks != null) { // do we have a "same file"
					if (fileExists) {
						// An existing file with equal contents marks the item as already copied,
						// so it is neither renamed nor overwritten below.
						needCopying(item, newFile); // are the contents equal?
					}

					if (autorename) {
						// The conflict comes only from an earlier item's target, not from a file
						// on disk. The name is suffixed until it is free both on disk and among
						// the earlier targets.
						if (!fileExists) { // no name conflict?
							IPath tmpNewURLPath = newURLPath;
							while (true) { // a target for a non-dup link was ever assigned before?
								IFile candidate = getNonExistingPath(project, tmpNewURLPath, true);
								SaveListItem conflict = findSameURLInTargetURLs(vec, i, candidate.getFullPath()); // find a non-conflict URL
								if (conflict == null) {
									item.setToAbsURLPath(candidate.getLocation());
									// The item is settled, so processing goes straight to the next
									// item.
									continue nextItem;
								}
								tmpNewURLPath = candidate.getFullPath();
							}
						} else {
							if (item.doCopy() && !item.getCopyDone()) { // conflicted by an existing file and needs copying?
								item.setToAbsURLPath(getNonExistingPath(project, newURLPath, false).getLocation());
							}
						}

					}
					else {
						// Without auto-rename the user decides: Yes overwrites the existing file,
						// No drops the copy.
						if (!fileExists || (item.doCopy() && !item.getCopyDone())) {
							MessageFormat form = new MessageFormat(ResourceHandler.The_file__0___already_exis_UI_);

							Object args[] = new Object[] { newFile.getFullPath().toString()};
							String msg = form.format(args);
							MessageDialog warning = new MessageDialog(shell, dialogTitle, // title of dialog box
									null, // window title
									msg, // text to display
									MessageDialog.QUESTION, // question image
									new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 0);
							if (warning.open() == 0) {
								item.setOverwrite(true);
							}
							else {
								item.setCopy(false);
							}
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * @param item the file to be copied
	 * @param file the destination
	 */
	private static void needCopying(SaveListItem item, IFile file) {
		// read the new file and compare for the contents
		InputStream fromFileStream = null;
		InputStream newFileStream = null;
		try {
			FileURL fromURL = new FileURL(item.getFromAbsURLPath());
			File fromFile = fromURL.getJavaIoFile();
			fromFileStream = new FileInputStream(fromFile);
			newFileStream = file.getContents();

			if (compareInputStreams(fromFileStream, newFileStream) == true) { // same contents
				item.setCopy(true);
				item.setCopyDone(true);
			}
		}
		catch (Exception e) {
			Logger.log(e);
			item.setCopy(false);
		}
		finally {
			try {
				if (fromFileStream != null) {
					fromFileStream.close();
				}
				if (newFileStream != null) {
					newFileStream.close();
				}
			}
			catch (IOException e) {
				Logger.log(e);
				item.setCopy(false);
				return;
			}
		}
	}

	/*
	 * fix up all workspace, relative and http links
	 */
	private boolean fixupLinks(IProject project, IStructuredModel model, IPath newFilePath, LinkNode linkNode, boolean doFixup, boolean shouldValidateForDocRootRelative, IFile virtualFile, IProgressMonitor monitor) {
		JavaEEConstantsFactory javaEEConstantsFactory = new JavaEEConstantsFactory();
		String TYPE_JSP_TAGLIBDIRECTIVE = javaEEConstantsFactory.TYPE_JSP_TAGLIBDIRECTIVE();
		String linkStyle = null;
		IProject containerProject = virtualFile.getProject();

		// linkStyle is still null here, so the preference value is always used. It can be replaced
		// for each link based on file type.
		if (linkStyle == null) {
			linkStyle = LinksPreferenceForwarder.getLinkStyle();
		}
		Set<ProviderArguments> args = EnumSet.of(ProviderArguments.FORCE_CONTRACT, ProviderArguments.LINKSTYLE_PRESERVE);
		RefactoringSupport support = new RefactoringSupport();
		Collection<ILink> linksCollection = getLinksCollection(model, linkNode);
		for (ILink link : linksCollection) {
			boolean isLinkWorkspaceTarget = true;
			// don't proccess non file links
			if (!isFileScheme(getScheme(link)) && !getMakeAllDocRootRelative()) {
				continue;
			}

			String _linkStyle = getLinkStyleOnFileType(newFilePath, link);
			if(null != _linkStyle){
				linkStyle = _linkStyle;
			}

			// don't process taglib links
			if ((null != TYPE_JSP_TAGLIBDIRECTIVE)) {
				SpecializedType typeTagLib = ReferenceManager.getReferenceManager().getLinkType(TYPE_JSP_TAGLIBDIRECTIVE);
				// there is a LinkType (LinkType has a providerID already)
				if (link.getSpecializedType().equals(typeTagLib)) {
					continue;
				}
			}
			
			// What is the file we have moved
			IPath relativeTo = null;
			// args is rebuilt for every link so that flags from the previous link do not carry
			// over. Example: a RELATIVE flag chosen for a .css link must not also apply to the
			// next .html link.
			args = EnumSet.of(ProviderArguments.FORCE_CONTRACT);
			// Any style other than these two leaves relativeTo null, and relativeTo.toString()
			// below would then throw for a workspace target.
			if (linkStyle.equals(DOC_RELATIVE)) {
				args.add(ProviderArguments.LINKSTYLE_RELATIVE);
				relativeTo = link.getContainer().getResource().getFullPath();
			} else if (linkStyle.equals(DOC_ROOT_RELATIVE)) {
				args.add(ProviderArguments.LINKSTYLE_ABSOLUTE);
				relativeTo = link.getContainer().getResource().getFullPath();
			}

			if (getMakeAllDocRootRelative()) {
				args = EnumSet.of(ProviderArguments.LINKSTYLE_ABSOLUTE, ProviderArguments.FORCE_CONTRACT);
				relativeTo = link.getContainer().getResource().getFullPath();
			}

			// Is our target file in the same project we are moving to
			String linkTarget = AbstractWebProvider.trimQuotes(link.getLinkText());
			IFile targetOfLinkFile = null;
			IProject targetProjectOfLink = null;
			FileURL url = null;
			boolean performExternalProjectOperation = true;
			try {
				url = new FileURL(linkTarget);
			}
			catch (InvalidURLException e) {
				performExternalProjectOperation = false;
			}
			if (performExternalProjectOperation) {
				targetOfLinkFile = url.getIFile(); //	Get the actual IFile, if null, then not a "workspace" target
				if (targetOfLinkFile == null) {
					isLinkWorkspaceTarget = false; //	Not a workspace target
				}

				if (isLinkWorkspaceTarget == true) {
					targetProjectOfLink = targetOfLinkFile.exists() ? targetOfLinkFile.getProject() : null;
				}
				boolean diffProjectHandling = false;
				// A target that exists in a different project than the document's container is
				// rewritten doc-root-relative against the target itself. From then on "project"
				// stays switched to that project for the remaining links in the loop.
				if ((targetProjectOfLink != null) && isLinkWorkspaceTarget) {
					diffProjectHandling = !containerProject.equals(targetProjectOfLink);
				}
				// We need to do different renaming
				if (diffProjectHandling) {
					args = EnumSet.of(ProviderArguments.LINKSTYLE_ABSOLUTE, ProviderArguments.FORCE_CONTRACT);
					relativeTo = targetOfLinkFile.getFullPath();
					project = targetProjectOfLink; // We move the link project
					// context to
					// the target
				}
			}

			String linkText = null;
			String quoteChar = AbstractWebProvider.getQuoteChar(link.getLinkText());
			if (isLinkWorkspaceTarget) {
				linkText = ReferenceManager.getReferenceManager().expandLinkText(link, args);
				linkText = AbstractWebProvider.trimQuotes(linkText);
				// A file URL that maps into the workspace is first turned into a
				// server-root-relative path, so that rename works on web paths.
				if (WebUtil.convertFileURLToWorkspacePath(linkText, project) != null) {
					linkText = WebUtil.getServerRootRelativePath(WebUtil.convertFileURLToWorkspacePath(linkText, project)).toString();
				}
				linkText = URIUtil.rename(args, project, relativeTo.toString(), linkText, linkText, null);
				// Site links keep their expanded form; all others are contracted back into link
				// syntax.
				if (!isSiteLink(link)) {
					linkText = ReferenceManager.getReferenceManager().contractLinkText(link, linkText, args);
				}
			}
			else {
				linkText = renameWorkspaceExternalLinks(linkTarget, virtualFile, args);
			}
			// Puts back the quote character that the original link text had, so the replacement
			// keeps its attribute quoting.
			if (quoteChar != null) {
				linkText = quoteChar + linkText + quoteChar;
			}

			support.createLinkTextReplaceEdits(link, linkText);
		}

		Map<IFile, IDocument> nameAttributeMap = new HashMap<IFile, IDocument>();
		nameAttributeMap.put(virtualFile, model.getStructuredDocument());

		String name = ResourceHandler._UI_CORECSS_Updating_links_1;
		performDocChangeOp(support, nameAttributeMap, name, monitor);

		return true;
	}

	/**
	 * Builds one document change from all collected edits and applies it. A failure is only
	 * printed. A null change, meaning nothing to apply, does nothing.
	 */
	private void performDocChangeOp(RefactoringSupport support, Map<IFile, IDocument> docMap, String name, IProgressMonitor monitor) {
		Change change = support.createDocumentChange(name, docMap, monitor);

		if (change != null) {
			change.initializeValidationData(new NullProgressMonitor());
			PerformChangeOperation op = new PerformChangeOperation(change);
			try {
				op.run(new NullProgressMonitor());
			}
			catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a "../" chain from the current file's location to a target outside the workspace.
	 * This happens only for document-relative style; any other style returns the link text
	 * unchanged. Example: location /a/b/c/page.html (4 segments) and target /a/x/img.gif share 1
	 * segment, so 3 step-ups are counted. Minus the file name that is 2 "../", giving
	 * "../../x/img.gif". The loop adds numberOfStepUps - 2 on top of the first one.
	 */
	private String renameWorkspaceExternalLinks(String linkText, IFile currentFile, Set<ProviderArguments> args) {
		// only document relative links are rewritten
		if (args.contains(ProviderArguments.LINKSTYLE_RELATIVE)) {
			IPath linkTarget = new Path(linkText);
			IPath relativeToPath = currentFile.getLocation();

			URIUtil.ParsedURI uri = URIUtil.parse(linkText);
			String path = uri.path;
			linkTarget = new Path(path);

			int segmentCount = relativeToPath.segmentCount();
			int matchingSegments = linkTarget.matchingFirstSegments(relativeToPath);
			String oneStepUp = "../"; //$NON-NLS-1$
			IPath oneStepUPPath = new Path(oneStepUp);
			int numberOfStepUps = segmentCount - matchingSegments;

			linkTarget = linkTarget.removeFirstSegments(matchingSegments);
			IPath relativePath = oneStepUPPath;
			for (int i = 0; i < numberOfStepUps - 2; i++) { // because of the filename it is one less than the number of
				// segments
				relativePath = relativePath.append(oneStepUPPath);
			}
			linkTarget = relativePath.append(linkTarget);
			return linkTarget.toString();
		}
		return linkText;
	}

	/**
	 * Recursively collects file-scheme links of a document into brokenlinks. Links are skipped
	 * when they are excluded by skipLink, have no text, use another scheme, or already point to an
	 * existing file inside the new project. Every other link gets an item. Only the first item for
	 * a source path is considered for copying and sub-parsing, which also stops endless recursion
	 * on documents that link to each other.
	 */
	private void generateSaveListVec(IFile file, Collection<ILink> enu, IProject orgProject, IPath orgDocPath, IProject newProject, IPath newDocPath) {
		for (ILink link : enu) {
			if (skipLink(link)) {
				continue;
			}
			String linkAbsUri = getAbsUri(orgDocPath, link);

			if (linkAbsUri == null || linkAbsUri.isEmpty()) {
				continue;
			}

			URIUtil.ParsedURI uri = URIUtil.parse(linkAbsUri);

			String lowerScheme = uri.scheme == null ? "" : uri.scheme.toLowerCase(); //$NON-NLS-1$
			if (!"file".equals(lowerScheme)) { //$NON-NLS-1$
				// Early out if link is not file scheme
				continue;
			}
			final IPath linkPath = new Path(uri.path);

			// files of this kind are only followed when they need to be parsed for nested links
			if (FileTypeUtil.whatKindOfFile(linkPath) == 1 && !needSubParse(link, linkPath)) {
				continue;
			}

			// early out: if the link is already fixed.
			if (newProject != null) {
				if (newProject.getLocation().isPrefixOf(linkPath)) {
					IFile linkFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(linkPath);
					if ((linkFile != null) && linkFile.exists()) {
						continue;
					}
				}
			}

			boolean isDuplicateLink = isDuplicateLink(brokenlinks, linkPath);
			SaveListItem sli = null;
			try {
				sli = new SaveListItem(orgProject, orgDocPath, newProject, newDocPath, linkAbsUri, link, file);
				// The item is added before the duplicate and accessibility checks. Items that fail
				// those checks stay in the list with copying turned off.
				brokenlinks.add(sli);
			}
			catch (InvalidURLException e) {
				continue;
			}
			if (!isDuplicateLink) {
				if (isAccessible(linkPath, orgProject)) {
					subParseAndGenSaveList(sli, linkPath, orgProject, newProject, newDocPath, link);
				}
				else {
					sli.setCopy(false);
				}
			}
			else {
				sli.setCopy(false);
			}

		}

	}

	/**
	 * Only common web links, CSS links and template inserts are handled. Configuration
	 * placeholders are skipped. When skipHTMLBaseAwareLink is set, links affected by a <base href>
	 * are skipped as well. With Java precedence, the '&&' binds before '||'.
	 */
	protected boolean skipLink(ILink link) {
		boolean hasBaseHref = (link.getParameter("param.base.href") != null);
		String linkSplTypeId = link.getSpecializedType().getId();
		return !linkSplTypeId.equals("web.commonlink") && !linkSplTypeId.equals("wst.css.link") && !linkSplTypeId.equals("webedit.tpl.insert") || isSiteDesignerPlaceHolder(link) || skipHTMLBaseAwareLink && hasBaseHref;
	}

	private String getAbsUri(IPath pageLocation, ILink link) {
		String rawUrl = AbstractWebProvider.trimQuotes(link.getLinkText());
		if (rawUrl == null || rawUrl.isEmpty()) {
			return rawUrl;
		}
		rawUrl = fixFileScheme(rawUrl);
		String linkAbsUri = rawUrl;
		if (URIUtil.parse(linkAbsUri).scheme == null) {

			linkAbsUri = LinkUtilBase.getAbsURL(pageLocation, pageLocation, rawUrl, true);
			if (linkAbsUri == null || rawUrl.equals("#")) {
				linkAbsUri = rawUrl;
			}

			linkAbsUri = FILE_SCHEME_PREFIX + linkAbsUri;

			linkAbsUri = fixFileScheme(linkAbsUri);
		}
		return linkAbsUri;
	}

	/**
	 * Nested links are collected only for FileTypeUtil kinds 1, 5 and 12. The nested document's
	 * new location is assumed to be next to the new document, under its original file name.
	 */
	private void subParseAndGenSaveList(SaveListItem sli, IPath linkPath, IProject orgProject, IProject newProject, IPath newDocPath, ILink link) {
		// only these file kinds are parsed for nested links
		int fileType = FileTypeUtil.whatKindOfFile(linkPath);
		if (fileType == 1
				|| fileType == 5
				|| fileType == 12) {

			String subAbsURL = sli.getFromAbsURL();
			IFile nested = (IFile) link.getContainer().getResource();
			Collection<ILink> subLinks = sli.parseSubModel(orgProject, subAbsURL);

			IPath subModelOrgDocPath = sli.getFromAbsURLPath();
			// construction of new location based on the old one
			IPath subModelNewDocPath = newDocPath.removeLastSegments(1).append(subModelOrgDocPath.lastSegment());

			// collect the broken links of the nested document
			generateSaveListVec(nested, subLinks, orgProject, subModelOrgDocPath, newProject, subModelNewDocPath);
		}
	}

	/**
	 * A path inside the original project counts as accessible only if that project has the file.
	 * Paths outside the project, or with no project, are always treated as accessible.
	 */
	private boolean isAccessible(IPath linkPath, IProject orgProject) {
		boolean isAccessible = true;
		IPath projIPath = orgProject != null ? orgProject.getLocation() : null;
		if (projIPath != null && projIPath.isPrefixOf(linkPath)) {
			IFile orgIFile = orgProject.getFile(linkPath.removeFirstSegments(projIPath.segmentCount()));
			if (!orgIFile.exists()) {
				isAccessible = false;
			}
		}
		return isAccessible;
	}

	private String fixFileScheme(String uri) {
		if (uri == null) {
			return null;
		}
		if (!uri.startsWith(FILE_SCHEME_ROOT_PREFIX) && uri.startsWith(FILE_SCHEME_PREFIX)) {
			uri = uri.replaceFirst(FILE_SCHEME_PREFIX, FILE_SCHEME_ROOT_PREFIX);
		}
		return uri;
	}

	/**
	 * A null link counts as a placeholder, so callers skip it. Link texts starting with "#nav" or
	 * "CSS_FILE_URL", or containing "${" or "}", are treated as configuration placeholders.
	 */
	public static boolean isSiteDesignerPlaceHolder(ILink link) {
		if (link == null) {
			return true;
		}
		String linkText = link.getLinkText();
		linkText = AbstractWebProvider.trimQuotes(linkText);

		// ignore cfg mgmt links
		if (linkText.startsWith("#nav") || linkText.startsWith("CSS_FILE_URL")) {
			return true;
		}
		if ((linkText.indexOf("${") != -1) || (linkText.indexOf('}') != -1)) {
			return true;
		}
		return false;
	}

	private boolean isSiteLink(ILink link) {
		return Boolean.parseBoolean(link.getParameter("isSiteLink"));
	}

	/**
	 * Should be called after link's absPath computed. To determine if current link need to be parsed for nested links
	 * inside.
	 * 
	 * @param link
	 * @param filePath
	 *            IPath of the link file.
	 */
	private boolean needSubParse(ILink link, IPath filePath) {

		if (link != null) {
			// when viewer handled reference
			if (Boolean.parseBoolean(link.getParameter("subparse"))) {
				return true;
			}

			// when refactoring link manager handled reference
			IFile fileForLocation = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filePath);
			// A location outside the workspace needs parsing only if the file exists on disk.
			if (fileForLocation == null) {
				File linkFile = null;
				// no workspace link, check if actual disk file exists
				FileURL linkFileURL = new FileURL(filePath);

				try {
					linkFile = linkFileURL.getJavaIoFile();
					if (linkFile != null && linkFile.exists()) {
						return true;
					}
				}
				finally {
					linkFile = null;
				}
			}
		}

		return false;
	}

	/**
	 * 
	 * Get a non exsiting path in an IProject for a given IFile as a basis. The file name of the returned target will be
	 * comprised of the file name of the source file and an additional PostFix. If the resulting IFile turns out to be
	 * identical with an existing file, further PostFixes will be tagged until an IFile that does not exist in the
	 * workspace yet result.
	 * 
	 * Example: SourceFile is X/Y/PageA.html -> new PageA.html is X/Y/PageA_.html -> new PageA.html is X/Y/PageA__.html
	 * 
	 * @param project
	 *            The project in which we only search for non conflicting targets
	 * @param orgPath
	 *            The source file
	 * @param ignoreFirstCheck
	 *            Determine whether we need to have a new target file name or not
	 * @return IFile A new IFile that does not exist yet in the IProject
	 */
	public static IFile getNonExistingPath(IProject project, IPath orgPath, boolean ignoreFirstCheck) {

		// get the full relative path as workspace root

		int projectLen = project.getFullPath().segmentCount();

		IFile newFile = project.getFile(orgPath.removeFirstSegments(projectLen));
		while (newFile.exists() || ignoreFirstCheck) {
			ignoreFirstCheck = false;
			IPath path = newFile.getFullPath();
			IPath folder = path.removeLastSegments(1);
			if (!folder.hasTrailingSeparator()) {
				folder = folder.addTrailingSeparator();
			}
			String filename = path.lastSegment().toString();

			String ext = path.getFileExtension();
			int extLength = 0;
			if (ext != null) {
				extLength = ext.length();
			}

			// check if the "ext" is really a file extension ...
			// e.g. somefile.something has "something" identified as file extension
			// but doesn't start with a dot (.)

			// offset of the "."
			int dotpos = filename.length() - extLength - 1;

			String realfilename;
			boolean hasdot;
			// dotpos > 0 keeps dot-files such as ".project" from losing their whole name.
			if (dotpos > 0 && filename.charAt(dotpos) == '.') {
				realfilename = filename.substring(0, dotpos);
				hasdot = true;
			}
			else {
				realfilename = filename.substring(0, filename.length() - extLength);
				hasdot = false;

			}

			String newfilename;

			if (hasdot) {
				newfilename = folder + realfilename + POSTFIX + '.' + ext;
			}
			else {
				newfilename = folder + realfilename + POSTFIX + ext;
			}
			IPath newPath = new Path(newfilename);

			newFile = project.getFile(newPath.removeFirstSegments(projectLen));
		}
		return newFile;
	}

	/**
	 * Perform the Save and Fix up operation
	 * 
	 * @param model
	 *            The model being refactored
	 * @param newInput
	 *            The editor last IEditorInput
	 * @param orgInput
	 *            The editor first IEditorInput
	 * @param shell
	 *            The Shell to use for opening message dialogs
	 * @return true if successful
	 */
	public boolean performFixup(IStructuredModel model, IEditorInput newInput, IEditorInput orgInput, Shell shell, IProgressMonitor monitor) {
		// the file type: HTML/CSS
		IFile newDocFile = newInput != null ? (IFile) newInput.getAdapter(IFile.class) : null;
		IFile orgDocFile = orgInput != null ? (IFile) orgInput.getAdapter(IFile.class) : null;

		IPath orgDocPath = orgDocFile != null ? orgDocFile.getLocation() : null;
		IProject orgProject = ProjectUtil.getProjectForIPath(orgDocPath);

		IPath newDocPath = newDocFile.getLocation();
		IProject newProject = ProjectUtil.getProjectForIPath(newDocPath);

		return performFixup(model, orgProject, orgDocPath, newProject, newDocPath, shell, monitor);
	}

	/**
	 * Perform the Save and Fix up operation
	 * 
	 * @param model
	 *            The model being refactored
	 * @param orgProject
	 *            The contract origin IProject
	 * @param orgDocPath
	 *            The origin path of the document being refactored
	 * @param newProject
	 *            The relative location IProject
	 * @param newDocPath
	 *            The origin path of the document represented by the refactored model
	 * @return true if successful
	 */
	public boolean performFixup(IStructuredModel model, IProject orgProject, IPath orgDocPath, IProject newProject, IPath newDocPath, Shell shell, IProgressMonitor monitor) {
		IFile docFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(orgDocPath);
		boolean ret = performFixup(docFile, model, orgProject, orgDocPath, newProject, newDocPath, shell, monitor);
		return ret;
	}
	
	/**
	 * Perform the Save and Fix up operation
	 * 
	 * @param model
	 *            The model being refactored
	 * @param orgProject
	 *            The contract origin IProject
	 * @param orgDocPath
	 *            The origin path of the document being refactored
	 * @param newProject
	 *            The relative location IProject
	 * @param newDocPath
	 *            The origin path of the document represented by the refactored model
	 * @return true if successful
	 */
	public boolean performFixup(IStructuredModel model, IProject orgProject, IPath orgDocPath, IProject newProject, IPath newDocPath, Shell shell, boolean forceDocRootRel, IProgressMonitor monitor) {
		IFile docFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(orgDocPath);
		boolean ret = performFixup(docFile, model, orgProject, orgDocPath, newProject, newDocPath, shell, forceDocRootRel, monitor);
		return ret;
	}

	/**
	 * set whether Broken Uris are copied automatically or based on user selection
	 * 
	 * @param b
	 *            true if Broken Uris are copied automatically
	 */
	public void setDoCopy(boolean b) {
		docopy = b;
	}

	/**
	 * set whether imported files will have their links fixed up based on user selection
	 * 
	 * @param b
	 *            true if the fixup of imported files' links is needed
	 */
	public void setDoFixup(boolean b) {
		dofixup = b;
	}

	public void setValidateLinkInNewProjectForDocRootRelative(boolean validateLinkInNewProjectForDocRootRelative) {
		this.validateLinkInNewProjectForDocRootRelative = validateLinkInNewProjectForDocRootRelative;
	}

	public void setSkipHTMLBaseAwareLink(boolean skipHTMLBaseAwareLink) {
		this.skipHTMLBaseAwareLink = skipHTMLBaseAwareLink;
	}

	public boolean performFixup(IFile virtualFile, IStructuredModel model, IProject orgProject, IPath orgDocPath, IProject newProject, IPath newDocPath, Shell shell, IProgressMonitor monitor) {
		boolean result = false;
		// Defaults to forcing doc-root-relative style for the broken links that are rewritten.
		result = performFixup(virtualFile, model, orgProject, orgDocPath, newProject, newDocPath, shell, /*
																										 * forceDocRootRel =
																										 */true, monitor);
		return result;
	}

	/**
	 * The main fixup flow. It collects broken links, lets the user confirm and copy them, rewrites
	 * those links in the model and the virtual documents, writes copied nested documents to their
	 * targets, and then re-bases the remaining file links. Models opened for nested documents are
	 * always closed at the end.
	 */
	public boolean performFixup(IFile virtualFile, IStructuredModel model, IProject orgProject, IPath orgDocPath, IProject newProject, IPath newDocPath, Shell shell, boolean forceDocRootRelative, IProgressMonitor monitor) {
		LinkNode<IResource> virtualFileNode = (LinkNode<IResource>) ReferenceManager.getReferenceManager().getLinkNode((IResource) virtualFile);

		IFile modelFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(model.getBaseLocation()));
		IPath modelLocation = modelFile != null ? modelFile.getLocation() : null;

		/*
		 * This is performed to increase the responsiveness of our Save As action. Example of use case: File -> save as ->
		 * dialog opens -> user clicks save and we start fixing. If RM is parsing on a worker thread, especially for a
		 * large CSS file, a noticeable pause happens before we start fixing anything. The block of code below ensures
		 * that we only lookup links during the Save As if the fixing is implied by the current user's settings
		 */

		Collection<ILink> linksCollection = null;
		// Links are looked up only when they are needed. If none of these conditions hold,
		// linksCollection stays null. The condition below must then also be false, or
		// generateSaveListVec would iterate null.
		if (!newDocPath.equals(modelLocation) || !isSaveFixUp || LinksPreferenceForwarder.getShowBrokenLinkDialog()) {
			// Only grab the links collection if we need to fix (preference is set OR we're not fixing up for an SAF)
			linksCollection = getLinksCollection(model, virtualFileNode);
		}

		boolean ret = true;
		if (LinksPreferenceForwarder.getShowBrokenLinkDialog() || (!isSaveFixUp && LinksPreferenceForwarder.getDoCopyFiles())) {
			generateSaveListVec(virtualFile, linksCollection, orgProject, orgDocPath, newProject, newDocPath);
		}

		boolean brokenlinksEmpty = brokenlinks.isEmpty();
		if (!brokenlinksEmpty) {
			// The flag returns false when the user cancels, and then the final fixupLinks pass is
			// skipped.
			ret = fixBrokenUris(model, newProject, newDocPath, shell, ret);
		}
		try {
			RefactoringSupport support = new RefactoringSupport();
			String linkStyle = LinksPreferenceForwarder.getLinkStyle();
			linkStyle = applyLinkStyleToBrokenLinks(virtualFile, orgProject, forceDocRootRelative, support, linkStyle);

			Map<IFile, IDocument> docMap = new HashMap<IFile, IDocument>();
			docMap.put(virtualFile, model.getStructuredDocument());
			docMap.putAll(VirtualModelNodeProvider.getInstance().getFileToDocMap());
			
			String name = ResourceHandler._UI_CORECSS_Updating_links_1;

			// The broken-link edits must be applied first, so the documents written to copy
			// targets just below already contain the rewritten links.
			performDocChangeOp(support, docMap, name, monitor);

			for (Map.Entry<IFile, IDocument> entry : docMap.entrySet()) {
				IFile vfile = entry.getKey();
				IDocument doc = entry.getValue();
				for (SaveListItem item : brokenlinks) {
					if (vfile.equals(item.getDummy())) {
						IFile target = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(item.getToAbsURLPath());
						String text = doc.get();
						// getBytes() uses the platform default charset, not the target file's
						// encoding.
						ByteArrayInputStream stream = new ByteArrayInputStream(text.getBytes());
						target.setContents(stream, IResource.FORCE, monitor);
						break;
					}
				}
			}
			if (ret) {
				/*
				 * This is the fixup pass of the refactoring.
				 */
				ret = fixupLinks(newProject, model, newDocPath, virtualFileNode, false, false, virtualFile, monitor);
			}

		}
		catch (Exception e) {
			Logger.log("Error occured while copying and adjusting links", e);
		}
		finally {
			closeModels();
		}
		return ret;

	}

	/**
	 * Adds one replace edit for each broken link that points to its copy target, or to the
	 * original when the copy stays in the same project. The last file-type style that was seen is
	 * returned. forceDocRootRelative overrides the style preference. When saving with fixup,
	 * file-scheme links are left unedited. Links with another non-empty scheme are also left
	 * unedited when they sit in the virtual file itself.
	 */
	private String applyLinkStyleToBrokenLinks(IFile virtualFile, IProject orgProject, boolean forceDocRootRelative, RefactoringSupport support, String linkStyle) {
		for (Iterator<SaveListItem> iter = brokenlinks.iterator(); iter.hasNext();) {
			SaveListItem item = iter.next();
			ILink link = item.getLink();
			IPath linkContainerPath = link.getContainer().getResource().getFullPath();
			// For each link, figure out it's linkstyle
			String _linkStyle = getLinkStyleOnFileType(linkContainerPath, link);
			if(null != _linkStyle){
				linkStyle = _linkStyle;
			}

			IPath absPath = null;
			IProject origProject = getProjectFromAbsUrl(item.getFromAbsURLPath());
			IProject newProject = getProjectFromAbsUrl(item.getToAbsURLPath());
			// File moved in same project
			if (newProject.equals(origProject)) {
				absPath = item.getFromAbsURLPath();
			}
			// File moved from one project to another
			else {
				absPath = item.getToAbsURLPath();
			}
			if (absPath == null) {
				continue;
			}
			IPath relativeTo = null;
			Set<ProviderArguments> args = EnumSet.of(ProviderArguments.FORCE_CONTRACT);

			if (forceDocRootRelative || linkStyle.equals(DOC_ROOT_RELATIVE)) {
				args.add(ProviderArguments.LINKSTYLE_ABSOLUTE);
				relativeTo = link.getContainer().getResource().getFullPath();
			}
			else if (linkStyle.equals(DOC_RELATIVE)) {
				args.add(ProviderArguments.LINKSTYLE_RELATIVE);
				relativeTo = link.getContainer().getResource().getFullPath();
			}

			IFile toFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(absPath);

			String quoteChar = AbstractWebProvider.getQuoteChar(link.getLinkText());
			String linkText = ReferenceManager.getReferenceManager().expandLinkText(link, args);
			linkText = AbstractWebProvider.trimQuotes(linkText);

			// toFile is null for a location outside the workspace, and that would throw here.
			IPath toFilePath = WebUtil.getServerRootRelativePath(toFile.getFullPath());

			linkText = URIUtil.rename(args, orgProject, relativeTo.toString(), linkText, toFilePath.toString(), null);
			if (!isSiteLink(link)) {
				linkText = ReferenceManager.getReferenceManager().contractLinkText(link, linkText, args);
			}
			if (quoteChar != null) {
				linkText = quoteChar + linkText + quoteChar;
			}
			/*
			 * fix up the link with the new relative path if we haven't already done so on the actual file (i.e. only when
			 * not save AS)
			 */

			String scheme = getScheme(link);
			if (scheme != null && scheme.length() > 0 && !isFileScheme(scheme) && getSaveFixUp() && link.getContainer().getResource().equals(virtualFile))
				continue;
			if ((scheme != null && scheme.length() > 0) && isFileScheme(scheme) && getSaveFixUp())
				continue;
			support.createLinkTextReplaceEdits(link, linkText);
		}
		return linkStyle;
	}

	/**
	 * <pre>
	 * @param absUrlPath
	 * @return null if input absUrlPath is null OR IProject is not found.
	 * </pre>
	 */
	private IProject getProjectFromAbsUrl(IPath absUrlPath) {
		IProject project = null;
		if (absUrlPath == null) {
			return null;
		}
		else {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(absUrlPath);
			if (file != null) {
				project = file.getProject();
			}
		}
		return project;
	}

	/**
	 * Copying runs only after the conflict pass succeeds. Cancelling returns false. The incoming
	 * ret value is ignored.
	 */
	private boolean fixBrokenUris(IStructuredModel model, IProject newProject, IPath newDocPath, Shell shell, boolean ret) {
		ret = (fixAndCopyBrokenLinkUris(brokenlinks, newProject, newDocPath.lastSegment(), shell, model, false)) ? copyLinks(brokenlinks, newProject) : false;
		return ret;
	}

	/**
	 * CSS models are parsed with the CSS node type and every other model as a web page. Only the
	 * links are parsed.
	 */
	private Collection<ILink> getLinksCollection(IStructuredModel model, LinkNode<IResource> virtualFileNode) {
		// list of Refactoring links
		SharedModel shared = null;

		if (model instanceof ICSSModel) {

			shared = new SharedModel("web.node.css", model, virtualFileNode);

		}
		else {
			shared = new SharedModel("web.node.webpage", model, virtualFileNode);
		}

		Collection<ILink> linksCollection = ReferenceManager.getReferenceManager().parseLinksOnly(Collections.emptySet(), shared, null);
		return linksCollection;
	}

	private String getScheme(ILink link) {
		String linkTxt = AbstractWebProvider.trimQuotes(link.getLinkText());
		if (linkTxt == null || linkTxt.length() == 0) {
			return null;
		}
		URIUtil.ParsedURI linkURI = URIUtil.parse(linkTxt);
		return linkURI.scheme;
	}

	private boolean isFileScheme(String scheme) {
		if (scheme != null) {
			scheme = scheme.toLowerCase();
		}
		return "file".equals(scheme);
	}

	/**
	 * Returns a style for the file type of the location, or null when the general preference
	 * applies.
	 */
	private String getLinkStyleOnFileType(IPath location, ILink link) {
		return LinkStyleModerator.getInstance().getLinkStyle(location, link);
	}
	
}
