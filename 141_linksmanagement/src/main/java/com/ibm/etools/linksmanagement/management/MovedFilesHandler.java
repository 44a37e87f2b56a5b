/*
 * Keeps a table of files moved in one workspace operation, keyed by each file's old full path, and
 * afterwards either rewrites links or updates link relation data for them. Callers record each
 * move through the two moveFromTo overloads, which fill the source and target sides of the same
 * mapper entry, and then call fixupForMovedFiles with the context roots and mode flags. In
 * refactor mode, the files that link to a moved file and the moved files themselves are parsed and
 * their refactorable links rewritten. Each file whose link text changed is gathered in addedFiles
 * and handed to its collector's update. In update mode, only relation data is rewritten, and the
 * affected files are gathered. Consent, asked at most once per handler through a dialog on the UI
 * thread, is held in okayToFixup and gates the rewrites; the refactor passes skip read-only files
 * and list them for a warning dialog.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.Logger;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.ui.linkspreferences.LinksPreferenceUtil;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.web.operations.RelationData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Records moved files and fixes up the links in the moved files and in the files
 * that link to them, updating the relation data accordingly.
 */
public class MovedFilesHandler {

	/**
	 * Pairs the file handle before a move with the handle after it. A mapper is stored in
	 * movedFiles under the old full path and starts empty, so each side is filled by a separate
	 * moveFromTo call.
	 */
	class MovedFileMapper {

		private IFile moveFromFile;
		private IFile moveToFile;

		protected MovedFileMapper() {
		}

		/**
		 * Returns "from => to" using the full paths of the mapped files.
		 */
		@Override
		public String toString() {
			// Used in the log lines below. A side that is not yet set prints as nothing, for
			// example "/p/a.html => " before the target is known.
			StringBuffer sb = new StringBuffer();
			if (moveFromFile != null) {
				sb.append(moveFromFile.getFullPath());
			}
			sb.append(" => ");
			if (moveToFile != null) {
				sb.append(moveToFile.getFullPath());
			}
			return sb.toString();
		}

		/**
		 * Returns null until moveFromTo(IFile, IPath) has set the source handle.
		 */
		protected IPath getMoveFromPath() {
			if (moveFromFile != null) {
				return moveFromFile.getFullPath();
			}
			return null;
		}

		/**
		 * Null until the target is set. The link passes use it to redirect a linking file that was
		 * itself moved to its new path.
		 */
		protected IPath getMoveToPath() {
			if (moveToFile != null) {
				return moveToFile.getFullPath();
			}
			return null;
		}

		protected IFile getMoveFromFile() {
			return moveFromFile;
		}

		protected IFile getMoveToFile() {
			return moveToFile;
		}

		/**
		 * Only the target handle is stored here. The old path is kept only as the key in
		 * movedFiles.
		 */
		protected void moveFromTo(IPath moveFromPath, IFile newMoveToFile) {
			moveToFile = newMoveToFile;
		}

		/**
		 * Stores only the source handle; the target side comes from the other overload.
		 */
		protected void moveFromTo(IFile newMoveFromFile, IPath moveToPath) {
			moveFromFile = newMoveFromFile;
		}

		/**
		 * False while either side is missing, and true only when both full paths are equal. For
		 * such a mapping, fixupLinks goes on only if the context root changed.
		 */
		protected boolean sameFiles() {
			if (moveToFile == null || moveFromFile == null) {
				return false;
			}
			IPath fromFile = moveFromFile.getFullPath();
			IPath toFile = moveToFile.getFullPath();
			if ((fromFile != null) && (toFile != null)) {
				if (fromFile.equals(toFile)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Relation data used to find a moved file's in-links. It stays null with the no-argument
	 * constructor until setRelationData, and each use checks for null.
	 */
	private RelationData relationData = null;
	private IWorkspace workspace = null;
	private ILinkCollectorManager linksCollectorManager = null;
	/**
	 * Maps each old full path (IPath) to its MovedFileMapper. Both moveFromTo overloads get or
	 * create the same entry, so repeated records for one path never add a second mapper.
	 */
	private Hashtable movedFiles = new Hashtable();
	/**
	 * Current consent to rewrite links. It is set by fixupForMovedFiles or okayToFixup(boolean)
	 * and read by each refactor pass before it touches a file.
	 */
	boolean okayToFixup = true;
	// addedFiles is all of the files that are affected and should be updated
	private ArrayList addedFiles = new ArrayList();
	private boolean webXmlChanged = false;
	// When a file is going to be parsed several times during the refactoring run, the 
	// ILinkTag is store in this hashtable. 
	// The key of the hashtable is the full path location of the parsed file
	private Hashtable linkCollections = new Hashtable();
	/**
	 * Passed to the collector on each getLinks call.
	 */
	private ILinkCollectorNotifier linkCollectorNotifier;

	/**
	 * Both consent flags start false, so the first run can show the confirmation dialog and the
	 * read-only dialog.
	 */
	protected MovedFilesHandler(RelationData newRelationData, ILinkCollectorNotifier linkCollectorNotifier, IProject currentProject) {
		super();
		this.linkCollectorNotifier = linkCollectorNotifier;
		this.relationData = newRelationData;
		this.currentProject = currentProject;
		this.workspace = LinksBuilderPlugin.getWorkspace();
		this.linksCollectorManager = LinksBuilder.getLinksBuilderSpecificLinkCollectorManager();
		this.okayInitialized = false;
		this.readOnlyInitialized = false;
		this.readOnlyRefactorFailedFiles = new ArrayList();
	}

	/**
	 * Relation data and the notifier come later through the setters; currentProject stays null
	 * here.
	 */
	protected MovedFilesHandler() {
		super();
		this.workspace = LinksBuilderPlugin.getWorkspace();
		this.linksCollectorManager = LinksBuilder.getLinksBuilderSpecificLinkCollectorManager();
		this.okayInitialized = false;
		this.readOnlyRefactorFailedFiles = new ArrayList();
		this.readOnlyInitialized = false;
	}

	public void setRelationData(RelationData newRelationData) {
		relationData = newRelationData;
	}

	public void setLinkCollectorNotifier(ILinkCollectorNotifier linkCollectorNotifier) {
		this.linkCollectorNotifier = linkCollectorNotifier;
	}

	/**
	 * Refactors the link if it points to the moved file (or always when convertAll is set).
	 * Returns true when the link text changed.
	 */
	protected boolean convertLink(IFile newFile, IFile oldFile, ILinkTag link, MovedFileMapper conversionMap, String oldServerContextRoot, String newServerContextRoot, boolean convertAll) {
		// With convertAll, every refactorable link is recomputed for the new location; otherwise
		// only links resolving to the moved file's old handle are rewritten. A link counts as
		// converted only if its text differs, for example "../a.html" becoming "../b/a.html".
		boolean converted = false;
		String refactoredLink = "";
		String originalLink = link.getRawLink();
		if (convertAll || link.equalToResource(conversionMap.getMoveFromFile())) {
			refactoredLink = link.refactor(link.getLinkStyle(), conversionMap.getMoveToFile(), newFile, oldServerContextRoot, newServerContextRoot, refactorProjectRootLinksOnly);
			if (!originalLink.equals(refactoredLink)) {
				converted = true;
			}
		}
		return converted;
	}

	/**
	 * Iterates the live list, so it reflects every file gathered so far in this run.
	 */
	protected Iterator getAddedFiles() {
		return addedFiles.iterator();
	}

	/**
	 * True when a mapper is recorded under the file's full path, whether or not both sides are
	 * set.
	 */
	protected boolean hasThisMapWork(IFile targetFromFile) {
		IPath targetFromPath = targetFromFile.getFullPath();
		MovedFileMapper movedFileMapper = (MovedFileMapper) movedFiles.get(targetFromPath);
		if (movedFileMapper == null)
			return false;
		else
			return true;
	}

	protected boolean hasWork() {
		return !movedFiles.isEmpty();
	}

	protected boolean isWebXmlChanged() {
		return webXmlChanged;
	}

	/**
	 * Keeps addedFiles free of duplicates with a linear contains check, so a file reached from
	 * several moved files is updated once.
	 */
	private void addToUpdatedFileList(IFile file) {
		if (addedFiles.contains(file))
			return;
		addedFiles.add(file);
	}

	/**
	 * Collects (or reuses cached) links of the file and refactors them.
	 * Returns true when at least one link was modified.
	 */
	private boolean fixupLinks(IFile file, MovedFileMapper conversionMap, IFile oldFile, String oldServerContextRoot, String newServerContextRoot, boolean convertAll) {
		// A mapping between identical paths carries no move, so it is processed only when both
		// context roots are known and differ. For example, "/a" to "/b" goes on, while "/a" to
		// "/a" returns false.
		boolean linkModified = false;
		IUrlEncoder encoder = UrlEncoderProvider.getUrlEncoder(file);
		if (conversionMap.sameFiles()) {
			if (newServerContextRoot == null || oldServerContextRoot == null)
				return linkModified;
			if (newServerContextRoot.equals(oldServerContextRoot))
				return linkModified;
		}
		if (file == null)
			return false;

		ILinkTag[] links = null;
		// The key is the location of the pre-move file when one is given, so a moved page that
		// also links to another moved page is parsed once and reused by both refactor passes. Only
		// non-null results are cached.
		String key = (oldFile != null) ? oldFile.getLocation().toString() : file.getLocation().toString();
		links = (ILinkTag[]) linkCollections.get(key);
		ILinkCollector collector = linksCollectorManager.getCollector(file);
		if (links == null && collector != null) {
			// Turned back off below only when consent is refused.
			collector.setCacheLinks(true);

			// Both handles go to the collector when the file itself was moved.
			if (oldFile != null)
				links = collector.getLinks(oldFile, file, linkCollectorNotifier, encoder);
			else
				links = collector.getLinks(file, linkCollectorNotifier, encoder);
			if (links != null) {
				linkCollections.put(key, links);
			}
		}

		if (links == null)
			return linkModified;

		int length = links.length;
		// In delayed mode, the confirmation is asked here on the first file that has any links, so
		// a run that finds nothing to rewrite never prompts. The context root counts as changed
		// only when both roots are non-null and differ.
		if (okayToFixupDelay && (length != 0)) {
			// delay the real work to the moment there is something to update
			if (!okayInitialized) {
				boolean contextRootChanged = false;
				if (oldServerContextRoot != null && newServerContextRoot != null)
					contextRootChanged = !oldServerContextRoot.equals(newServerContextRoot);
				okayToFixup(contextRootChanged);
			}
			// Because okayToFixup is shared, a refusal stops this file and every later pass, which
			// all check the same flag.
			if (okayToFixup == false) {
				if (collector != null)
					collector.setCacheLinks(false);
				return false;
			}
		}

		// Non-refactorable links are skipped. The loop does not stop at the first change, so all
		// links in the file get rewritten.
		for (int i = 0; i < length; i++) {
			ILinkTag link = links[i];
			if (link.isRefactorable()) {
				if (convertLink(file, oldFile, link, conversionMap, oldServerContextRoot, newServerContextRoot, convertAll))
					linkModified = true;
			}
		}

		return linkModified;
	}

	/**
	 * Fixes up the links or updates the relation data for all recorded moved files.
	 */
	protected void fixupForMovedFiles(String oldServerContextRoot, String currentServerContextRoot, boolean serverContextRootChanged, boolean fixup, boolean refactor, boolean delayOkayToFixupCheck, boolean refactorProjectRootLinksOnly) {
		// Stored in a field because convertLink reads it for each link. With it set and refactor
		// off, the run does nothing.
		this.refactorProjectRootLinksOnly = refactorProjectRootLinksOnly;
		if (refactorProjectRootLinksOnly && !refactor) {
			return;
		}
		okayToFixupDelay = delayOkayToFixupCheck;
		// Consent is settled before any pass. With fixup false, rewriting is forbidden; in delayed
		// mode it is assumed yes until fixupLinks asks; otherwise the user or the preferences
		// decide now.
		if (refactor) {
			if (!fixup) {
				okayToFixup = false;
			} else if (okayToFixupDelay) {
				okayToFixup = true;
			} else {
				okayToFixup(serverContextRootChanged);
			}
			if (okayToFixup == false)
				return;
		}

		// A context root change takes precedence: only the moved files are reprocessed with both
		// roots, and in update mode nothing is done. Otherwise, the files linking to moved files
		// are handled before the moved files themselves.
		if (serverContextRootChanged) {
			if (refactor)
				modifyServerContextRoot(oldServerContextRoot, currentServerContextRoot);
		} else if (refactor) {
			modifyInLinkFilesForRefactor(oldServerContextRoot);
			modifyMovedFilesForRefactor(oldServerContextRoot);
		} else {
			modifyInLinkFilesForUpdate(oldServerContextRoot);
			modifyMovedFilesForUpdate(oldServerContextRoot);
			// Read-only files are gathered only by refactor passes, so this warning lists files
			// skipped by refactor runs made earlier on this same handler.
			if (!readOnlyRefactorFailedFiles.isEmpty()) {
				readOnlyError();
			}
		}

		// Collectors are updated only after all passes, so a file touched by several moved files
		// is updated once.
		if (refactor) {
			Iterator e = addedFiles.iterator();
			while (e.hasNext()) {
				IFile file = (IFile) e.next();
				ILinkCollector collector = linksCollectorManager.getCollector(file);
				if (collector != null) {
					collector.update(file);
				}
			}
		}
	}

	/**
	 * For each moved file, the linking files are looked up by the old path string and, failing
	 * that, by the same name prefixed with "-". A linking file that was itself moved is redirected
	 * to its new path, because its old path no longer resolves in the workspace.
	 */
	private void modifyInLinkFilesForUpdate(String serverContextRoot) {
		Enumeration en = movedFiles.keys();
		while (en.hasMoreElements()) {
			IPath moveFromPath = (IPath) en.nextElement();
			String movedFromName = moveFromPath.toString();
			MovedFileMapper movedFileMapper = (MovedFileMapper) movedFiles.get(moveFromPath);
			Vector inLinks = new Vector();
			if (relationData != null) {
				relationData.getInLinks(movedFromName, inLinks);
			}
			if (inLinks.isEmpty() && (relationData != null)) {
				relationData.getInLinks("-" + movedFromName, inLinks);
			}
			Enumeration links = inLinks.elements();
			while (links.hasMoreElements()) {
				RelationData.Link link = (RelationData.Link) links.nextElement();
				IPath fileToModify = new Path(link.getURL());
				MovedFileMapper conversionMap = (MovedFileMapper) movedFiles.get(fileToModify);
				if (conversionMap != null) {
					fileToModify = conversionMap.getMoveToPath();
				}

				// A file that cannot be found is logged rather than failing the run.
				IFile file = (IFile) (workspace.getRoot().findMember(fileToModify));
				if (file != null) {
					addToUpdatedFileList(file);
				} else {
					Logger.log(201, "!!!PROBLEM: can't find " + fileToModify + " in workspace");
					Logger.log(201, "movedFileMapper: " + movedFileMapper + " conversionMap: " + conversionMap);
				}
			}
		}
	}

	/**
	 * Uses the same lookup as the update pass, but each linking file is rewritten instead of only
	 * listed.
	 */
	private void modifyInLinkFilesForRefactor(String serverContextRoot) {
		Enumeration en = movedFiles.keys();
		while (en.hasMoreElements()) {
			IPath moveFromPath = (IPath) en.nextElement();
			String movedFromName = moveFromPath.toString();
			MovedFileMapper movedFileMapper = (MovedFileMapper) movedFiles.get(moveFromPath);
			Vector inLinks = new Vector();
			if (relationData != null) {
				relationData.getInLinks(movedFromName, inLinks);
			}
			if (inLinks.isEmpty() && (relationData != null)) {
				relationData.getInLinks("-" + movedFromName, inLinks);
			}
			Enumeration links = inLinks.elements();
			while (links.hasMoreElements()) {
				RelationData.Link link = (RelationData.Link) links.nextElement();
				IPath fileToModify = new Path(link.getURL());
				boolean linksModified = false;
				IFile oldFile = null;
				// When the linking file was itself moved, its old handle is kept, so fixupLinks
				// parses it as it was and shares the parse cache with the moved-file pass.
				MovedFileMapper conversionMap = (MovedFileMapper) movedFiles.get(fileToModify);
				if (conversionMap != null) {
					oldFile = workspace.getRoot().getFile(fileToModify);
					fileToModify = conversionMap.getMoveToPath();
				}

				IFile file = (IFile) (workspace.getRoot().findMember(fileToModify));
				if (file != null) {
					if (okayToFixup) {
						// read only files are not fixed up, they are collected
						// so that a warning can be shown for them
						if (file.isReadOnly()) {
							// continue skips both rewriting and the updated list for this file.
							readOnlyRefactorFailedFiles.add(file);
							continue;
						}
						// The moved file's own mapper is the conversion map. convertAll is false,
						// so only links resolving to that moved file are rewritten.
						linksModified = fixupLinks(file, movedFileMapper, oldFile, null, serverContextRoot, false);
						if (linksModified) {
							addToUpdatedFileList(file);
						}
					}
				} else {
					Logger.log(201, "!!!PROBLEM: can't find " + fileToModify + " in workspace");
					Logger.log(201, "movedFileMapper: " + movedFileMapper + " conversionMap: " + conversionMap);
				}
			}
		}
	}

	/**
	 * Rewrites relation data for each moved file in its own project and in projects depending on
	 * it, then lists the moved file for update even when its path did not change.
	 */
	private void modifyMovedFilesForUpdate(String serverContextRoot) {
		RelationDataManager relationDataManager = RelationDataManager.getRelationDataManager();
		Enumeration en = movedFiles.keys();
		while (en.hasMoreElements()) {
			IPath moveFromPath = (IPath) en.nextElement();
			String movedFromName = moveFromPath.toString();
			MovedFileMapper movedFileMapper = (MovedFileMapper) movedFiles.get(moveFromPath);
			IFile moveToFile = movedFileMapper.getMoveToFile();
			//find the relation data from the current project
			ArrayList relationDatas = new ArrayList();
			String currentProjStr = null;
			RelationData projRelationData = null;
			// The project name is the first path segment: for "/web/pages/a.html", indexOf('/', 1)
			// is 4 and the name is "web". The handler's relation data stands in when no project
			// data is found.
			int index = movedFromName.indexOf('/', 1);
			//moveFromPath always starts with '/',and the project name is the next segment,
			//so the index should not be -1(which means not find the match),but still check here
			if (index != -1)
				currentProjStr = movedFromName.substring(1, index);
			if (currentProjStr != null) {
				projRelationData = relationDataManager.getRelationData(currentProjStr);
				if (projRelationData == null)
					projRelationData = this.relationData;
			} else
				projRelationData = this.relationData;
			relationDatas.add(projRelationData);
			Iterator externalProjIterator = null;
			// A mapping to the same path changes no relation data, but the file is still listed
			// below.
			if (!movedFileMapper.sameFiles()) {
				// first, do the work for the current project
				//1. changed the modified flag for the current relation data
				if (projRelationData != null && projRelationData.hasInLinkEntry(movedFromName))
					projRelationData.changeInLink(movedFromName, true);
				//2.find the dependent projects,remove the in links entries,and change the modify flag to true
				if (projRelationData != null) {
					// The returned collection is read as project names. The current project is
					// taken out so its data, already first in relationDatas, is not added again
					// when a file moves within the project.
					Collection externalProjs = projRelationData.removeInLinksAndGetDependentProjects(movedFromName);
					if (currentProjStr != null)
						externalProjs.remove(currentProjStr);
					//remove the current project,in case we are doing project level refactor,and move the file to
					//project itself
					// find that relation data in the provider
					externalProjIterator = externalProjs.iterator();
					while (externalProjIterator.hasNext()) {
						String externalProj = (String) externalProjIterator.next();
						// Each dependent project that has relation data gets its entry for the old
						// name flagged and its in-links to it removed, and then joins the list
						// processed below.
						RelationData rd = relationDataManager.getRelationData(externalProj);
						//change the modify flag,remove the obsolete in link entries,and add to the list
						if (rd != null) {
							if (rd.hasInLinkEntry(movedFromName))
								rd.changeInLink(movedFromName, true);
							rd.removeInLinks(movedFromName);
							relationDatas.add(rd);
						}
					}
				}

				// modify the relationData based upon the movedFileMapper
				String movedToName = movedFileMapper.getMoveToPath().toString();
				//retrieve all the in links and set the modify flag to false
				Iterator enumeration = relationDatas.iterator();
				while (enumeration.hasNext()) {
					RelationData currentRelationData = (RelationData) enumeration.next();
					// An entry under the new name prefixed with "-" is cleared through
					// changeInLink with false, and each file already linking to the new name is
					// listed for update. The URLs are copied out first and then resolved, skipping
					// any not in the workspace.
					if (currentRelationData != null && currentRelationData.hasInLinkEntry("-" + movedToName)) {
						currentRelationData.changeInLink(movedToName, false);
						Vector in_links = currentRelationData.getInLinks(movedToName);
						int vlength = in_links.size();
						String[] urls;
						if (vlength > 0) {
							urls = new String[vlength];
							for (int i = 0; i < vlength; i++) {
								RelationData.Link inlnk = (RelationData.Link) in_links.elementAt(i);
								String url = inlnk.getURL();
								urls[i] = url;
							}
							//and add these files to list of files to be updated
							for (int i = 0; i < vlength; i++) {
								IFile file = (IFile) (workspace.getRoot().findMember(new Path(urls[i])));
								if (file != null) {
									addToUpdatedFileList(file);
								}
							}
						}
					}
					// Ensures an entry for the new name, so the in-links moved below have one to
					// join.
					if (currentRelationData != null) {
						if (!currentRelationData.hasInLinkEntry(movedToName))
							currentRelationData.newInLinkEntry(movedToName);
					}

					if (currentRelationData != null) {
						// Each in-link to the old name is moved to the new name with its
						// occurrence count kept. For example, a page linking twice to /p/a.html
						// now links twice to /p/b/a.html.
						Vector oldNameLinks = new Vector();
						currentRelationData.getInLinks(movedFromName, oldNameLinks);
						Enumeration oldLinks = oldNameLinks.elements();
						while (oldLinks.hasMoreElements()) {
							RelationData.Link oldLink = (RelationData.Link) oldLinks.nextElement();
							String linkToOldName = oldLink.getURL();
							int occurrences = oldLink.getOccurrences();
							currentRelationData.removeInLinks(movedFromName, linkToOldName, true);
							currentRelationData.addInLink(movedToName, linkToOldName, occurrences);
						}
					}

				}
			}
			// add this to the files to be updated
			addToUpdatedFileList(moveToFile);
		}
	}

	/**
	 * Rewrites the links inside each moved file with convertAll true, since every relative link in
	 * it may resolve differently from the new location. The old handle keys the parse cache.
	 */
	private void modifyMovedFilesForRefactor(String serverContextRoot) {
		Enumeration en = movedFiles.keys();
		while (en.hasMoreElements()) {
			IPath moveFromPath = (IPath) en.nextElement();
			MovedFileMapper movedFileMapper = (MovedFileMapper) movedFiles.get(moveFromPath);
			IFile moveToFile = movedFileMapper.getMoveToFile();
			boolean linksModified = false;
			if (okayToFixup) {
				// read only files are not fixed up, they are collected
				// so that a warning can be shown for them
				if (moveToFile.isReadOnly()) {
					readOnlyRefactorFailedFiles.add(moveToFile);
					continue;
				}
				linksModified = fixupLinks(moveToFile, movedFileMapper, movedFileMapper.getMoveFromFile(), null, serverContextRoot, true);
				if (linksModified) {
					addToUpdatedFileList(moveToFile);
				}
			}
		}
	}

	Hashtable getMovedFiles() {
		return movedFiles;
	}

	/**
	 * Reprocesses every moved file with both context roots. Mappings to the same path still
	 * proceed here when the roots differ.
	 */
	private void modifyServerContextRoot(String oldServerContextRoot, String newServerContextRoot) {
		Enumeration en = movedFiles.keys();
		while (en.hasMoreElements()) {
			IPath moveFromPath = (IPath) en.nextElement();
			MovedFileMapper movedFileMapper = (MovedFileMapper) movedFiles.get(moveFromPath);
			IFile moveToFile = movedFileMapper.getMoveToFile();
			boolean fixedUp = false;
			if (okayToFixup) {
				fixedUp = fixupLinks(moveToFile, movedFileMapper, movedFileMapper.getMoveFromFile(), oldServerContextRoot, newServerContextRoot, true);
			}

			if (fixedUp) {
				addToUpdatedFileList(moveToFile);
			}
		}
	}

	/**
	 * A resource is being moved to a path.
	 */
	protected void moveFromTo(IFile moveFromFile, IPath moveToPath) {

		// Getting or creating the entry on the old full path lets this call and the IPath overload
		// fill the same mapper in either order.
		IPath moveFromPath = moveFromFile.getFullPath();
		MovedFileMapper movedFileMapper = (MovedFileMapper) movedFiles.get(moveFromPath);
		if (movedFileMapper == null) {
			movedFileMapper = new MovedFileMapper();
			movedFiles.put(moveFromPath, movedFileMapper);
		}
		movedFileMapper.moveFromTo(moveFromFile, moveToPath);
	}

	/**
	 * A resource is being moved from a path.
	 */
	protected void moveFromTo(IPath moveFromPath, IFile moveToFile) {
		// Keyed by the given old path, which must equal the full path used by the other overload
		// for the two halves to meet.
		MovedFileMapper movedFileMapper = (MovedFileMapper) movedFiles.get(moveFromPath);
		if (movedFileMapper == null) {
			movedFileMapper = new MovedFileMapper();
			movedFiles.put(moveFromPath, movedFileMapper);
		}
		movedFileMapper.moveFromTo(moveFromPath, moveToFile);
	}

	protected boolean needFixup() {
		return okayToFixup;
	}

	/**
	 * Checks with the UI for OK to fixup.
	 */
	private boolean okayToFixup(boolean contextRootChanged) {

		// The dialog is shown only on the first call with both the auto-rename and confirm-dialog
		// preferences on for currentProject. In every other case, including calls after the
		// dialog, consent is just the auto-rename preference.
		LinksBuilderPlugin LBPlugin = LinksBuilderPlugin.getLinksBuilderPlugin();

		boolean autoRenamePref = LBPlugin.getPreferenceAutoRenameLinks(currentProject);
		if ((!okayInitialized) && autoRenamePref && LBPlugin.getPreferenceShowConfirmDialog(currentProject)) {
			// Set before the dialog opens, so a second call never asks again, even if this one
			// falls back to preferences.
			okayInitialized = true;
			final String message;
			final String title;
			// A context root change gets its own question and title.
			if (contextRootChanged) {
				message = ResourceHandler.WTMSG__question_SCR_UI_;
				title = ResourceHandler.WTMSG__Modify_Link_SCR_UI_;
			} else {
				message = ResourceHandler.WTMSG__question_UI_;
				title = ResourceHandler.WTMSG__Modify_Link_UI_;
			}
			// With no display, the stored link-fixup preference is returned directly.
			Display display = Display.getDefault();
			if (display == null) {
				Logger.log(201, "WTMSG: there is no Display");
				return LinksPreferenceUtil.getDoLinkFixup();
			}
			// syncExec runs the dialog on the UI thread and blocks this thread until it closes, so
			// okayToFixup is set before the return. A missing workbench, window or shell falls
			// back to the stored link-fixup preference; button index 0 means OK.
			display.syncExec(new Runnable() {
				public void run() {
					IWorkbench workbench = LinksBuilderPlugin.getLinksBuilderPlugin().getWorkbench();
					if (workbench != null) {
						IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
						if (window == null) {
							Logger.log(201, "WTMSG: there is no IWorkbenchWindow");
							okayToFixup = LinksPreferenceUtil.getDoLinkFixup();
						} else {
							Shell shell = window.getShell();
							if (shell == null) {
								Logger.log(201, "WTMSG: there is no Shell");
								okayToFixup = LinksPreferenceUtil.getDoLinkFixup();
							} else {
								ModifyLinkDialog dialog = new ModifyLinkDialog(shell, message, title, currentProject, contextRootChanged);
								dialog.setBlockOnOpen(true);
								dialog.create();
								int index = dialog.open();
								if (index == 0) {
									// OK
									okayToFixup = true;
								} else {
									okayToFixup = false;
								}
							}
						}
					} else {
						Logger.log(201, "WTMSG: there is no IWorkbenchWindow");
						okayToFixup = LinksPreferenceUtil.getDoLinkFixup();
					}
				}
			});
		} else {
			this.okayToFixup = autoRenamePref;
		}
		return okayToFixup;
	}

	/**
	 * Set once the confirmation has been attempted, so neither okayToFixup nor fixupLinks asks
	 * again.
	 */
	boolean okayInitialized;
	/**
	 * When true, the consent question waits until fixupLinks finds a file with links.
	 */
	private boolean okayToFixupDelay;

	// addon for readonly
	boolean readOnlyInitialized;
	/**
	 * Read-only files skipped by refactor passes. The list is kept for the handler's life and
	 * shown by readOnlyError.
	 */
	ArrayList readOnlyRefactorFailedFiles;
	/**
	 * Project whose preferences decide consent; null with the no-argument constructor.
	 */
	IProject currentProject;
	/**
	 * Passed unchanged to each link refactor call.
	 */
	private boolean refactorProjectRootLinksOnly;

	/**
	 * Opens a dialog listing the read only files that could not be fixed up.
	 */
	private void readOnlyError() {

		// The dialog is shown at most once per handler, and only when the read-only dialog
		// preference is on. With no display, window or shell, the method returns without any
		// message.
		if(!readOnlyInitialized)
		{
			
			readOnlyInitialized = true;
			if( LinksPreferenceUtil.getShowReadOnlyDialog())
			{
				Display display = Display.getDefault();
				if (display == null) {
					return;
				}
				display.syncExec(new Runnable() {
		public void run() {
			IWorkbench workbench = LinksBuilderPlugin.getLinksBuilderPlugin().getWorkbench();
			if ( workbench != null ) {
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window == null) {
					return;
               }
				else {
					Shell shell = window.getShell();
					if (shell == null) {
						return;
               }
					else
					{
						// The dialog receives the live list of skipped files.
						ReadOnlyFailureDialog dialog = new ReadOnlyFailureDialog(shell, readOnlyRefactorFailedFiles);
						dialog.setBlockOnOpen(true);
						dialog.create();
						dialog.open();
						return;
               }
            }
         } else {
               return;
            }
         }
		});
			}
		}
	}
}
