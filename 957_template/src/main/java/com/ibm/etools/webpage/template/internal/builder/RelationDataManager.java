/*
 * Works out which web files a template build must rewrite, and rebuilds them in dependency order.
 * Callers register edited or affected files through the add...ToTarget and add...Files methods.
 * These move each file out of a shared candidate list, which is collected lazily from every valid
 * file under the root publishable folder, so later registrations and expansion passes skip it.
 * build() then orders the targets: containers level by level, then templates, then the instances
 * found for each template. Each level is found by querying a ReferenceMap that is filled on demand
 * from the shared IndexedTemplateModelSession. Each target's model is rebuilt and saved when its
 * content changed. Read-only files are handed to ValidateEditUtil, and a second pass runs when any
 * became writable or it reports updates.
 */
package com.ibm.etools.webpage.template.internal.builder;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.internal.builder.indexer.IndexedTemplateModelSession;
import com.ibm.etools.webpage.template.internal.builder.indexer.IndexedTemplateNodeFinder;
import com.ibm.etools.webpage.template.internal.builder.indexer.TemplateHasTplNodeIndexForFullBuild;
import com.ibm.etools.webpage.template.internal.builder.indexer.TemplateRefIndex;
import com.ibm.etools.webpage.template.internal.builder.indexer.TemplateRefIndexManager;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;

import java.nio.charset.UnsupportedCharsetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.exceptions.CharConversionErrorWithDetail;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedOutputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class RelationDataManager {
	/**
	 * The changed lists hold edited files; getTargets keeps each of their entries only if the
	 * project's TemplateRefIndex reports it changed, or if the project has no index. The plain
	 * target lists are always built.
	 */
	private ArrayList targetChangedTemplate = new ArrayList();
	private ArrayList targetChangedInstance = new ArrayList();
	/**
	 * Container lists keep a file ahead of the entries that include it, through
	 * ContainerArrayList.add.
	 */
	private ContainerArrayList targetChangedContainer = new ContainerArrayList();
	private ArrayList targetTemplate = new ArrayList();
	private ArrayList targetInstance = new ArrayList();
	private ContainerArrayList targetContainer = new ContainerArrayList();

	/**
	 * Valid files under the root publishable folder that no target list has claimed and that have
	 * not been discarded; filled once, then shrunk as files are moved out.
	 */
	private ArrayList candidates = new ArrayList();
	/**
	 * Files whose rebuilt content was saved; passed to updateLink at the end of build().
	 */
	private ArrayList rebuildFiles = new ArrayList();
	private IndexedTemplateModelSession session = new IndexedTemplateModelSession();
	private IndexedTemplateNodeFinder tplNodeFinder = new IndexedTemplateNodeFinder(session);
	private RelationDataFileTypeUtil fileTypeUtil = new RelationDataFileTypeUtil();

	/**
	 * Replaced by clearReferenceMap before a second build pass and cleared at the end of build().
	 */
	private ReferenceMap referenceMap;

	/**
	 * List that inserts a file in front of the first entry that contains it.
	 */
	class ContainerArrayList extends ArrayList {
		private static final long serialVersionUID = 1L;
	
		/**
		 * Inserts the candidate just before the first existing entry that includes it, otherwise
		 * appends. Example: with [page.html], where page.html includes frag.html, adding frag.html
		 * gives [frag.html, page.html]. The order only covers entries present at insertion time.
		 */
		public boolean add(Object candidate) {
			Iterator iter = super.iterator();
			IFile container;
			while (iter.hasNext()) {
				container = (IFile) iter.next();
				if (RelationDataManager.this.isContainerFileFor(container, (IFile) candidate)) {
					super.add(super.indexOf(container), candidate);
					return true;
				}
			}
			return super.add(candidate);
		}

	}

	protected IProgressMonitor monitor;

	public RelationDataManager(IProgressMonitor monitor) {
		this.monitor = monitor;
		referenceMap = new ReferenceMap(monitor);
	}

	protected boolean isValidFileType(IResource src) {
		return fileTypeUtil.isValidFileType(src);
	}

	protected boolean isValidTemplateFileType(IResource src) {
		return fileTypeUtil.isValidTemplateFileType(src);
	}

	private boolean isValidInstanceFileType(IResource src) {
		return fileTypeUtil.isValidInstanceFileType(src);
	}

	/**
	 * Requires both the template file type and tpl nodes as reported by tplNodeFinder; the cast
	 * assumes a matching type is a file.
	 */
	public boolean isValidTemplateFile(IResource src) {
		if (isValidTemplateFileType(src)) {
			if (hasTemplateNode((IFile) src)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false when no root publishable folder is found, or when the file is not in the
	 * cached instance candidates.
	 */
	public boolean isValidInstanceFile(IResource src) {
		if (!isValidInstanceFileType(src)) {
			return false;
		}
		List candidatelist = getInstanceCandidates(src.getProject(), src);
		if (candidatelist == null)
			return false;
		if (candidatelist.size() == 0)
			return false;
		if (candidatelist.contains(src)) {
			if (hasTemplateNode((IFile) src)) {
				return true;
			}	
		}
		return false;
	}

	/**
	 * Caches filled by the first successful getInstanceCandidates call and never reset.
	 */
	private ArrayList templates;
	private boolean init_candidates;
	private boolean init_instancecandidates;
	private ArrayList instancecandidates;
	
	/**
	 * Computed only by the first call that finds a root folder; later calls return the cached
	 * list, whatever resource they pass. For each template under the root, every remaining
	 * candidate of instance type that references it is added, so an instance of two templates
	 * appears twice. Files already moved out of candidates are not seen.
	 */
	private List getInstanceCandidates(IProject project, IResource resource) {
		if (!init_instancecandidates) {
			IContainer rootfolder = null;
			WebComponent webComp = null;
			try {
				webComp = new WebComponent(resource);
				rootfolder = webComp.getRootPublishableFolder();
			} finally {
				// Disposed in finally, so the component is released even if the root lookup
				// throws.
				if (webComp != null)
					webComp.dispose();
			}
			
			// The flag stays unset here, so the next call tries again.
			if (rootfolder == null || !rootfolder.exists()) {
				return null;
			}	
			templates = new ArrayList();
			collectTemplates(rootfolder, templates);
			instancecandidates = new ArrayList();
			Iterator iter = templates.iterator();
			while (iter.hasNext()) {
				IFile template = (IFile)iter.next();
				List candidatelist = getCanditates(project, resource);
				if (candidatelist == null)
					continue;
				if (candidatelist.size() == 0) { 
				}
				else {	
					Iterator iter2 = candidatelist.iterator();
					while (iter2.hasNext()) {
						IFile instance = (IFile) iter2.next();
						if (isValidInstanceFileType(instance)) {
							if (isInstanceFileFor(instance, template)) {
								instancecandidates.add(instance);
							}
						}
					}
				}
			}	
			init_instancecandidates = true;
		}
		return instancecandidates;
	}

	/**
	 * Depth first: a resource that is a valid template is added and not descended into, only
	 * folders are recursed, and a folder whose members cannot be listed is logged and skipped.
	 */
	private void collectTemplates(IResource resource, List list) {
		if (!resource.exists())
			return;
		if (isValidTemplateFile(resource)) {
			list.add(resource);
		} else {
			if (resource.getType() == IResource.FOLDER) {
				IFolder folder = (IFolder) resource;
				IResource[] members;
				try {
					members = folder.members();
					for (int i = 0; i < members.length; i++) {
						collectTemplates(members[i], list);
					}
				} catch (CoreException e) {
					Logger.log(e);
				}
			}
		}
	}	
	/**
	 * Only the instance file type is checked, with no tpl node test, so any page-type file counts
	 * as a fragment.
	 */
	public boolean isValidFragmentFile(IResource src) {
		if (!isValidInstanceFileType(src)) {
			return false;
		}	
		return true;
	}

	/*
	 * add a changed template to target
	 */
	public void addChangedTemplateToTarget(IFile instance) {
		addFileToTarget(instance, targetChangedTemplate);
	}	

	public void addTemplateToTarget(IFile instance) {
		addFileToTarget(instance, targetTemplate);
	}

	public void addChangedInstanceToTarget(IFile instance) {	
		addFileToTarget(instance, targetChangedInstance);
	}	

	public void addInstanceToTarget(IFile instance) {
		addFileToTarget(instance, targetInstance);
	}	

	public void addChangedContainerToTarget(IFile instance) {
		addFileToTarget(instance, targetChangedContainer);

	}

	public void addContainerToTarget(IFile instance) {
		addFileToTarget(instance, targetContainer);
	}

	/**
	 * Any changed instances of this template are moved to targetInstance first. Then every
	 * remaining candidate that is an instance of the template is claimed.
	 */
	public void addInstanceFiles(IFile template) {
		// move changed instances of this template into the target list.
		addInstanceFilesInChangedTarget(template, targetInstance, targetChangedInstance);
		// Both calls return the same shared candidates list, so the contains test passes for every
		// iterated file. Removals are gathered and applied after the loop so the list is not
		// changed while it is iterated.
		List candidatelistAll = getCanditates(template.getProject(), template);
		List candidatelist = getCanditates(template.getProject(), template);
		if (candidatelist == null)
			return;
		if (candidatelist.size() == 0) { 
		}
		else {	
			ArrayList removelist = new ArrayList();
			Iterator i = candidatelist.iterator();
			while (i.hasNext()) {
				IFile candidate = (IFile) i.next();
				if (candidatelistAll.contains(candidate)) {
					if (isInstanceFileFor(candidate, template)) {
						targetInstance.add(candidate);
						// An instance that is itself a valid template is also queued in
						// targetTemplate.
						if (isValidTemplateFile(candidate)) {
							targetTemplate.add(candidate);
						}	
						removelist.add(candidate);
						continue;
					} else {
						// if the file has not any tpl tags, delete it from candidate.
						if (!referenceMap.hasTemplateNode(candidate)) {
							// Its session model is cleared as it leaves the candidates. Candidates
							// that do have tpl nodes stay, so another template can still claim
							// them.
							session.clearModel(candidate);
							removelist.add(candidate);
							continue;
						}
					}
				}
			}	
			if (removelist.size() > 0)
				candidatelistAll.removeAll(removelist);
		}	
	}

	/**
	 * Same flow as addInstanceFiles, but every matching candidate, and each matching changed
	 * template, goes to targetTemplate.
	 */
	public void addTemplateFiles(IFile template) {
		// move changed templates based on this template into the target list.
		addInstanceFilesInChangedTarget(template, targetTemplate, targetChangedTemplate);
		List candidatelistAll = getCanditates(template.getProject(), template);
		List candidatelist = getCanditates(template.getProject(), template);
		if (candidatelist == null) {
			return;
		}	
		if (candidatelist.size() == 0) { 
		}
		else {	
			ArrayList removelist = new ArrayList();
			Iterator i = candidatelist.iterator();
			while (i.hasNext()) {
				IFile candidate = (IFile) i.next();
				if (candidatelistAll.contains(candidate)) {
					if (isInstanceFileFor(candidate, template)) {
						targetTemplate.add(candidate);
						removelist.add(candidate);
						continue;
					} else {
						// if the file has not any tpl tags, delete it from candidate.
						if (!referenceMap.hasTemplateNode(candidate)) {
							session.clearModel(candidate);
							removelist.add(candidate);
							continue;
						}
					}
				}
			}
			if (removelist.size() > 0)
				candidatelistAll.removeAll(removelist);
		}

	}

	/**
	 * Changed templates, instances and containers that include the fragment are moved into their
	 * target lists first. Then every candidate that includes the fragment is claimed and leaves
	 * the candidates.
	 */
	protected void addContainerFiles(IFile fragment, List targetList) {
		addContainerFilesInChangedTarget(fragment, targetTemplate, targetChangedTemplate);
		addContainerFilesInChangedTarget(fragment, targetInstance, targetChangedInstance);
		addContainerFilesInChangedTarget(fragment, targetList, targetChangedContainer);
		
		List candidatelistAll = getCanditates(fragment.getProject(), fragment);
		List candidatelist = getCanditates(fragment.getProject(), fragment);
		if (candidatelist == null) {
			return;
		}
		if (candidatelist.size() == 0) { 
		}
		else {	
			ArrayList removelist = new ArrayList();
			Iterator i = candidatelist.iterator();
			while (i.hasNext()) {
				IFile candidate = (IFile) i.next();
				if (candidatelistAll.contains(candidate)) {
					if (isContainerFileFor(candidate, fragment)) {
						// Precedence: template first, then instance, and anything else goes to the
						// caller's list, such as targetContainer or a next-level list.
						if (isValidTemplateFile(candidate)) {
							targetTemplate.add(candidate);
						}
						else if (isValidInstanceFile(candidate)) {
							targetInstance.add(candidate);
						}
						else
							targetList.add(candidate);
						removelist.add(candidate);
						continue;
					} else {
						// if the file has not any tpl tags, delete it from candidate.
						if (!referenceMap.hasTemplateNode(candidate)) {
							session.clearModel(candidate);
							removelist.add(candidate);
							continue;
						}
					}	
				}
			}	
			if (removelist.size() > 0)
				candidatelistAll.removeAll(removelist);
		}

	}

	/**
	 * changedList is both scanned and pruned; entries that include the fragment move to
	 * targetList. Removal waits until after the loop.
	 */
	private void addContainerFilesInChangedTarget(IFile fragment, List targetList, List changedList) {
		List candidatelist = changedList;	
		if (candidatelist == null || candidatelist.size() <= 0)
			return;
		List candidatelistAll = changedList;
		ArrayList removelist = new ArrayList();
		Iterator i = candidatelist.iterator();
		while (i.hasNext()) {
			IFile candidate = (IFile) i.next();
			if (candidatelistAll.contains(candidate)) {
				if (isContainerFileFor(candidate, fragment)) {
					targetList.add(candidate);
					removelist.add(candidate);
				}
			}
		}
		if (removelist.size() > 0)
			candidatelistAll.removeAll(removelist);
	}
	
	/**
	 * Same as addContainerFilesInChangedTarget, but it tests the instance relation, with the
	 * fragment parameter acting as the template.
	 */
	private void addInstanceFilesInChangedTarget(IFile fragment, List targetList, List changedList) {
		List candidatelist = changedList;	
		if (candidatelist == null || candidatelist.size() <= 0)
			return;
		List candidatelistAll = changedList;
		ArrayList removelist = new ArrayList();
		Iterator i = candidatelist.iterator();
		while (i.hasNext()) {
			IFile candidate = (IFile) i.next();
			if (candidatelistAll.contains(candidate)) {
				if (isInstanceFileFor(candidate, fragment)) {
					targetList.add(candidate);
					removelist.add(candidate);
				}
			}
		}
		if (removelist.size() > 0)
			candidatelistAll.removeAll(removelist);
	}
	
	public void addContainerFiles(IFile fragment) {
		addContainerFiles(fragment, targetContainer);
	}

	
	/**
	 * Reports one monitor unit per target. The target's references are added to the map before its
	 * content is rebuilt.
	 */
	private void buildCore(List targets, List readonlyFiles) {
		IFile target = null;
		Iterator i = targets.iterator();
		while (i.hasNext()) {
			target = (IFile) i.next();
			monitor.subTask(MessageFormat.format(ResourceHandler._UI_Template_Builder_is_building__0__1, new Object[] { target.getFullPath().toString()}));
			createTree(target);
			rebuildContent(target, readonlyFiles);
			monitor.worked(1);

		}
	}	
	
	private void rebuildContent(IFile target, List readonlyFiles) {
		TemplateTaskReporter reporter = new TemplateTaskReporter();

		RebuildMarkerUtil rebuildmarkerutil = new RebuildMarkerUtil(referenceMap);
		// A true result means the pre-build markers stop this target from being rebuilt.
		if (rebuildmarkerutil.createMarkersBeforeBuild(target)) {
			return;
		}	
		TemplateModel tplmodel = session.getTemplateModel(target);
		if (tplmodel == null)
			return;

		boolean changed = false;
		try {
			// Any exception is logged and the target is left without commit or post-build markers.
			changed = tplmodel.rebuildContent(reporter);
		} catch (Exception e) {
			Logger.log(e);
			return;
		}	
		if (changed) {
			commit(target, tplmodel, readonlyFiles);
		}
		// Create markers
		rebuildmarkerutil.createMarkersAfterBuild(target, reporter);
		// non-template files without siteedit elements need not be kept
		if (!tplmodel.isTemplate()) {
			// Only non-template pages with none of the navigation tags are dropped from the
			// reference map and from the session, whose models are keyed by location string.
			if (!hasSiteEditElement(tplmodel)) {
				//	clean up
				referenceMap.clearMapEntry(target);
				tplmodel.clean();
				session.getTemplateModels().remove(target.getLocation().toString());
				tplmodel = null;
			}	
		}
	}

	/**
	 * True when at least one of the four siteedit navigation tags occurs in the document.
	 */
	private boolean hasSiteEditElement(TemplateModel tplmodel) {
		IDOMModel model = (IDOMModel)tplmodel.getStructuredModel();
		if (model.getDocument().getElementsByTagName("siteedit:navbar").getLength() <= 0) {
			if (model.getDocument().getElementsByTagName("siteedit:navmenu").getLength() <= 0) {
				if (model.getDocument().getElementsByTagName("siteedit:sitemap").getLength() <= 0) {
					if (model.getDocument().getElementsByTagName("siteedit:navtab").getLength() <= 0) {
						return false;	
					}
				}
			}
		}
		return true;	
	}

	public void build() throws AbortBuildException {
		List targets = getTargets();
		List readonlyFiles = new ArrayList();
		buildCore(targets, readonlyFiles);
		if (!readonlyFiles.isEmpty()) {
			IFile[] readonlyArray = (IFile[]) readonlyFiles.toArray(new IFile[readonlyFiles.size()]);
			// After this call each file is checked again; hasUpdates forces a second pass even if
			// every file is still read-only.
			boolean hasUpdates = ValidateEditUtil.handleValidateReadOnly(readonlyArray, getSession());
			for (int i = 0; i < readonlyArray.length; ++i) {
				// targets can hold a file more than once, because getTargets appends lists without
				// removing duplicates, so every occurrence is removed.
				if (readonlyArray[i].isReadOnly())
					while (targets.remove(readonlyArray[i])) {}
				else
					readonlyFiles.remove(readonlyArray[i]);
				// Each file's session model is cleared, whether or not it became writable.
				clearModel(readonlyArray[i]);
			}
			// Example: three read-only files, one of which became writable, leaves readonlyFiles
			// at two, and 3 != 2 triggers the pass. It rebuilds all remaining targets against a
			// freshly built reference map.
			if (readonlyArray.length != readonlyFiles.size() || hasUpdates) {
				clearReferenceMap(targets);
				buildCore(targets, readonlyFiles);
			}
		}
		// syncExec blocks the build thread until the dialog closes; nothing is shown if there is
		// no active window or shell.
		if (readonlyFiles.size() > 0 && TemplatePlugin.getDefault().getReadOnlyPromptPreference()) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					if (window == null) {
						return ;
					}
					Shell shell = window.getShell();
					if (shell == null) {
						return;
					}
					ReadOnlyFailureDialog dialog = new ReadOnlyFailureDialog(shell, readonlyFiles);
					dialog.setBlockOnOpen(true);
					dialog.create();
					dialog.open(); 
				}
			});

		}

		// updateLink gets the project of the first saved file only, together with every saved
		// file.
		if (rebuildFiles.size() > 0) {
			monitor.subTask(ResourceHandler._UI_Page_Template_Builder_is_updating_markers__1);
			IFile file = (IFile) rebuildFiles.get(0);
			updateLink(file.getProject(), rebuildFiles);
		}
		referenceMap.clear();
	}

	/*
	 * If you need to update markers after build, override this method.
	 */		
	public void updateLink(IProject project, Collection rebuildFiles) {
	}

	/**
	 * Appends to the existing candidates without clearing them, and sets the flag so getCanditates
	 * does not scan again.
	 */
	protected void createCandiates(IContainer rootfolder) {
		if (!rootfolder.exists())
			return;

		collectCandidates(rootfolder, candidates);
		init_candidates = true;
	}

	/**
	 * True once the resource has left the candidates, because it was claimed by a target list or
	 * discarded.
	 */
	protected boolean isChecked(IResource resource) {
		return !(getCanditates(resource.getProject(), resource).contains(resource));
	}

	/**
	 * Returns the number of candidates still unclaimed.
	 */
	protected int getChecked(IResource resource) {
		return (getCanditates(resource.getProject(), resource).size());
	}	

	protected void removeFromCandidates(IResource resource) {
		getCanditates(resource.getProject(), resource).remove(resource);
	}	

	/**
	 * Built once from the resource's root publishable folder. Every caller then shares and mutates
	 * this same list, and null is returned while no root folder can be found.
	 */
	private ArrayList getCanditates(IProject project, IResource resource) {
		if (!init_candidates) {
			IContainer rootfolder = null;
			WebComponent webComp = null;
			try {
				webComp = new WebComponent(resource);
				rootfolder = webComp.getRootPublishableFolder();
			} finally {
				if (webComp != null)
					webComp.dispose();
			}
			if (rootfolder == null || !rootfolder.exists()) {
				return null;
			}	
			collectCandidates(rootfolder, candidates);
			init_candidates = true;
		}
		return candidates;
	}

	/**
	 * Files of a valid type end the descent; only folders are recursed, and a failure to list
	 * members is ignored without logging.
	 */
	private void collectCandidates(IResource resource, List list) {

		if (!resource.exists()) // check the file is existed or not.
			return;
		if (isValidFileType(resource)) {
			list.add(resource);
		} else {
			if (resource.getType() == IResource.FOLDER) {
				IFolder folder = (IFolder) resource;
				IResource[] members;
				try {
					members = folder.members();
					for (int i = 0; i < members.length; i++) {
						collectCandidates(members[i], list);
					}
				} catch (CoreException e) {

				}
			}
		}
	}

	/**
	 * Moves the file from candidates into the target list, so a second registration of the same
	 * file is a no-op. Example: candidates [a, b] and addTemplateToTarget(a) give targetTemplate
	 * [a] and candidates [b]. When LinksBuilderRelationDataUtil is disabled for the project, the
	 * file's references are first loaded into the map.
	 */
	private void addFileToTarget(IFile instance, List targetlist) {
		if (!LinksBuilderRelationDataUtil.isEnabled(instance.getProject())) {
			List candidatelist = getCanditates(instance.getProject(), instance);
			if (candidatelist == null)
				return;
			if (candidatelist.size() == 0) { 
			}
			else {	
				createTree(instance);
				ArrayList removelist = new ArrayList();
				Iterator i = candidatelist.iterator();
				while (i.hasNext()) {
					IFile candidate = (IFile) i.next();
					if (candidate.equals(instance)) {
						targetlist.add(candidate);
						removelist.add(candidate);
						break;
					}
				}
				if (removelist.size() > 0)
					candidatelist.removeAll(removelist);
			}
		}
		else {
			List candidatelistAll = getCanditates(instance.getProject(), instance);
			if (candidatelistAll.contains(instance)) {
				targetlist.add(instance);
				candidatelistAll.remove(instance);
			}
		}
	}

	/**
	 * The tree is built for the candidate before the map is queried; note that the map takes the
	 * template first.
	 */
	public boolean isInstanceFileFor(IFile candidate, IFile template) {
		createTree(candidate);
		return referenceMap.isInstanceFileFor(template, candidate);
	}
	
	public boolean isContainerFileFor(IFile candidate, IFile fragment) {
		createTree(candidate);
		return referenceMap.isContainerFileFor(fragment, candidate);
	}

	/*
	 * Read-only files are collected in readonlyFiles instead of being saved.
	 */
	private void commit(IFile file, TemplateModel tplmodel, List readonlyFiles) {
		if (file.isReadOnly()) {
			readonlyFiles.add(file);
			return;
		}	
		// Nothing is saved when the model has no flat document. Only a successful save is recorded
		// in rebuildFiles; a save failure is logged and the file is left out.
		IStructuredDocument flatmodel = tplmodel.getFlatModel();
		if (flatmodel == null)
			return;
		IModelManager modelManager = StructuredModelManager.getModelManager();
		try {

			modelManager.saveStructuredDocument(flatmodel, file);
			rebuildFiles.add(file);
		}
		catch (UnsupportedCharsetException uce) {
			Logger.log(uce);
		}
		catch (MalformedOutputExceptionWithDetail moe)  {
			Logger.log(moe);
		}
		catch (CharConversionErrorWithDetail cce) {
			Logger.log(cce);
		}
		catch (Exception e) {
			Logger.log(e);
		}
	}

	/**
	 * Order: changed containers, registered containers, then further container levels, then
	 * templates, then instances. So fragments are built before the pages that include them, and
	 * templates before their instances.
	 */
	private List getTargets() throws AbortBuildException {
		ArrayList targets = new ArrayList();
		addIfChanged(targetChangedContainer, targets);
		targets.addAll(targetContainer);
		List target2 = targetContainer;
		// Each level holds the files that include the previous level. It stops when a level is
		// empty or no candidates remain; since each claimed file leaves candidates, the loop ends.
		while (candidates.size() > 0) {
			target2 = getNextLevelContainer(target2);
			if (target2.size() == 0) 
				break;
			targets.addAll(target2);
		}	
		addIfChanged(targetChangedTemplate, targets);
		targets.addAll(targetTemplate);
		// Expands each registered template into its instances, which fill targetInstance before it
		// is appended.
		Iterator iter = targetTemplate.iterator();
		while (iter.hasNext()) {
			IFile file = (IFile)iter.next();
			addInstanceFiles(file);
		}	
		addIfChanged(targetChangedInstance, targets);
		targets.addAll(targetInstance);
		return targets;
	}

	/**
	 * Skips entries already in target and anything that is not an IFile.
	 */
	private void addIfChanged(List src, List target) {
		Iterator it = src.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (!target.contains(obj)) {
				if (obj instanceof IFile) {
					IProject project = ((IFile) obj).getProject();				
					TemplateRefIndex index = TemplateRefIndexManager.getInstance().getIndex(project);
					if (index != null) {
						if (index.isChanged((IFile) obj, getSession())) {
							target.add(obj);
						}
					}
					else
						target.add(obj); // there is no TemplateRefIndex for the file
				}
			}
		}
	}

	/**
	 * Collects the files that include any fragment-type file of the previous level. Templates and
	 * instances found on the way go to their own target lists instead of the returned list.
	 */
	private List getNextLevelContainer(List target1) {
		List ret = new ArrayList();
		Iterator iter = target1.iterator();
		while (iter.hasNext()) {
			IFile file = (IFile)iter.next();
			if (isValidFragmentFile(file)) {
				addContainerFiles(file,ret);
			}
		}
		return ret;
	}

	/**
	 * Loads the file's references into the map through the shared session.
	 */
	private void createTree(IFile src) {
		referenceMap.add(src, session);
	}
	
	protected boolean hasTemplateNode(IFile src) {
		return tplNodeFinder.hasTplNodes(src);
	}
	
	protected void clearModel(IFile src) {
		session.clearModel(src);
	}
	
	protected boolean isInstanceFile(IFile src) {
		createTree(src);
		return referenceMap.isInstanceFile(src);
	}
	
	/**
	 * The new map is built without the progress monitor and holds only the remaining targets.
	 */
	private void clearReferenceMap(List targets) {
		referenceMap = new ReferenceMap();
		Iterator iter = targets.iterator();
		while (iter.hasNext()) {
			createTree((IFile)iter.next());
		}
	}
	
	/**
	 * Package access, so ValidateEditUtil and addIfChanged share this session.
	 */
	IndexedTemplateModelSession getSession() {
		return session;
	}
	
	/**
	 * Installs the index that hasTemplateNode and the validity checks consult through
	 * tplNodeFinder.
	 */
	public void setHasTplNodeIndex(TemplateHasTplNodeIndexForFullBuild index) {
		tplNodeFinder.setTemplateHasTplNodeIndex(index);
	}

	protected ReferenceMap getReferenceMap() {
		return referenceMap;
	}

}
