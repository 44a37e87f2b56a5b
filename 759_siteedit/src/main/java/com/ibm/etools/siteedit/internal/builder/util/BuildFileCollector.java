/*
 * Decides which files a navigation build must process, which dirty editor files to offer for
 * saving, and which to carry over to a later build. A handle method gathers candidate files from
 * the whole component root or from a resource delta, merges deferred targets, and swaps plain
 * dirty files for those dirty files that contain navigation. It then expands the set through
 * LinkRelationOperator, and the results are read with the getters or passed to
 * scheduleDeferredDirtyFileSave. The deferred-target and save-display setters must be called
 * before a handle method to take effect. Before any handle call the getters return null, except
 * getBuildTargetFiles, which returns an empty list.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.internal.builder.SiteNavBuilderLogger;
import com.ibm.etools.siteedit.internal.builder.SiteNavException;
import com.ibm.etools.siteedit.internal.builder.model.SitePageFlatModel;
import com.ibm.etools.siteedit.internal.builder.model.SitePageModel;
import com.ibm.etools.siteedit.internal.builder.util.ui.DirtyEditorUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Collects types of files to build in SiteNavBuilder.
 * 
 * At first one of the "handle*" methods is invoked.
 * Then the results are read or the deferred save is scheduled.
 *   
 */
public class BuildFileCollector {
	
	private final IVirtualComponent component;
	/**
	 * Files added to every handled set; assigned by setDeferredTarget.
	 */
	private Collection deferredTargetFiles;
	/**
	 * When false, dirty files containing navigation are left out of the save targets.
	 */
	private boolean showSaveForDirtyInstance;

	// operation result
	private Collection buildTargetFiles;
	private Collection saveTargetFiles;
	/**
	 * Dirty files with navigation that are related to the changes; they are kept for a later build
	 * instead of being built now.
	 */
	private Collection nextTargetFiles;
	/**
	 * Description for each save target file, taken from the link relation operator.
	 */
	private Map labelDescription;
	private DirtyEditorUtil dirtyEditorUtil = DirtyEditorUtil.Factory.create();

	public BuildFileCollector(BuildContext bc) {
		this(bc.getComponent());
	}
	public BuildFileCollector(IVirtualComponent component) {
		this.component = component;
	}

	public void handleAll() {
		handleWithChangedSet(BuildFileCollector.getAllFiles(component, null));
	}

	public void handleDelta(IResourceDelta delta, boolean siteXmlUpdated) {
		// A changed site configuration makes every file in the component a candidate; otherwise
		// only the files in the delta are.
		if (siteXmlUpdated) {
			handleAll();
		} else {
			handleWithChangedSet(getDeltaFiles(delta, component, null));
		}
	}

	private void handleWithChangedSet(Collection handleSet) {
		Collection dirtyFiles = Arrays.asList(dirtyEditorUtil.getAllDirtyFiles(new IVirtualComponent[]{component}));
		Collection dirtyFilesWithNav = getFilesWithNav(dirtyFiles);  

		// Deferred targets are merged into the caller's collection, which must therefore be
		// modifiable.
		if (deferredTargetFiles != null) handleSet.addAll(deferredTargetFiles);
		
		// Dirty files are kept out of the input except those whose page model has a navbar.
		handleSet.removeAll(dirtyFiles);
		handleSet.addAll(dirtyFilesWithNav);
		
		LinkRelationOperator lro = new LinkRelationOperator(handleSet, dirtyFiles, component, new LinkRelationOperator.PageModelProvider() {
			public SitePageModel createPageModel(IFile file) {
				return BuildFileCollector.this.createPageModel(file);
			}
		});

		buildTargetFiles = lro.getRelatedFiles();
		// Related files minus every dirty file form the build set, so no dirty file is a build
		// target.
		buildTargetFiles.removeAll(dirtyFiles);

		// E.g. dirty {a, b}, only b with a navbar, related {b, c}: build {c}, next {b}, save {} by
		// default or {b} when showSaveForDirtyInstance is set.
		nextTargetFiles = new HashSet(dirtyFilesWithNav);
		nextTargetFiles.retainAll(lro.getRelatedFiles());

		saveTargetFiles = new HashSet(dirtyFiles);
		if (!showSaveForDirtyInstance) {
			saveTargetFiles.removeAll(dirtyFilesWithNav);
		}
		saveTargetFiles.retainAll(lro.getRelatedFiles());

		labelDescription = lro.getDescriptionMap();
		// Limits the description map to save targets; this edits the operator's map through its
		// key view.
		labelDescription.keySet().retainAll(saveTargetFiles);

		if (_isTracing()) {
			_trace("BuildFileCollector#handle*** was invoked:");
			PrintStream out = System.out;
			out.println(" changed set: " + handleSet);
			out.println(" deferrd set: " + deferredTargetFiles);
			out.println(" buildTarget: " + buildTargetFiles);
			out.println(" saveTarget : " + saveTargetFiles);
			out.println(" nextTarget : " + nextTargetFiles);
			out.println(" (dirty)    : " + dirtyFiles);
			out.println(" ( ..w/ nav): " + dirtyFilesWithNav);
		}
	}
	
	private Collection getFilesWithNav(Collection c){
		// Keeps files whose page model is created and reports a navbar; files whose model creation
		// fails are dropped.
		ArrayList result = new ArrayList(c.size()/2);
		Iterator it = c.iterator();
		while(it.hasNext()){
			IFile file = (IFile) it.next();
			SitePageModel model = createPageModel(file);
			if(model != null && model.hasNavbar()){
				result.add(file);
			}
		}
		return result;
	}
	SitePageModel createPageModel(IFile file) {
		try {
			// Prefers the unsaved editor document when it is structured, so the dirty content is
			// inspected; otherwise the factory builds the model from the file. A SiteNavException
			// yields null.
			IDocument document = dirtyEditorUtil.getDirtyDocument(file);
			if (document instanceof IStructuredDocument) {
				return new SitePageFlatModel(file,(IStructuredDocument)document);
			} else {
				return GlobalContext.getInstance().getPageModelFactory().crate(file);				
			}
		} catch (SiteNavException e) {
			// TODO error handling  
			return null;
		}
	}

	/**
	 *  Dirty files that are not built by the nav builder may be saved.
	 *  The save confirmation for them is scheduled asynchronously.
	 */
	public void scheduleDeferredDirtyFileSave() {

		// Requires a prior handle call; nothing is scheduled when no file qualifies.
		if (saveTargetFiles.isEmpty()) return;

		IFile[] dfiles = (IFile[])saveTargetFiles.toArray(new IFile[saveTargetFiles.size()]);
		dirtyEditorUtil.scheduleSaveResources(dfiles, null, labelDescription, true);
	}

	/**
	 * 
	 * @param defferredTargets - files handled in addition to the changed set
	 */
	public void setDeferredTarget(Collection defferredTargets) {
		this.deferredTargetFiles = defferredTargets;
	}

	public void setShowSaveForDirtyInstance(boolean show) {
		this.showSaveForDirtyInstance = show;
	}

	public Collection getBuildTargetFiles() {
		// Drops files owned by another component; before any handle call this returns an empty
		// list.
		Collection result = removeComponentOutsideFiles(buildTargetFiles, component); 
		return result;
	}

	public Collection getSaveTargetFiles() {
		return saveTargetFiles;
	}

	public Collection getNextTarget() {
		return nextTargetFiles;
	}

	public static Collection getAllFiles(IVirtualComponent component, Set candidate) {
		// Visits every resource under the component root folder; a non-null candidate set limits
		// results to those project-relative paths. Errors are logged and the list gathered so far
		// is returned.
		ArrayList result = new ArrayList();
		try {
			IContainer root = WebComponentUtil.getComponentRootFolder(component);
			root.accept( new ResVisitor(result, candidate, component));
		} catch (CoreException e) {
			SiteNavBuilderLogger.log(e);
		}
		return result;
	}

	/**
	 * Gets files associated with resource delta.
	 */
	static Collection getDeltaFiles(IResourceDelta delta, IVirtualComponent component, Set candidate) {
		// Removed resources and their children are skipped, because the delta visit returns false
		// for them.
		ArrayList result = new ArrayList();
		try {
			delta.accept( new ResVisitor(result, candidate, component)); 
		} catch (CoreException e) {
			SiteNavBuilderLogger.log(e);
		}
		return result;
	}

	private static class ResVisitor implements IResourceDeltaVisitor, IResourceVisitor {
		protected final Collection result;
		protected final Collection candidate;
		protected final IVirtualComponent component;

		public ResVisitor(Collection result, Collection candidate, IVirtualComponent component) {
			this.result = result;
			this.candidate = candidate;
			this.component = component;
		}
		public boolean visit(IResourceDelta delta) throws CoreException {
			if (delta.getKind() == IResourceDelta.REMOVED) {
				return false;
			}
			return visit(delta.getResource());
		}
		public boolean visit(IResource resource) throws CoreException {
			if (isSiteNavBuilderTargetResource(resource)) {
				String name = SiteResourceUtil.getProjectRelativePathString(component, resource);
				if (candidate == null || candidate.contains(name)) {
					result.add(resource);
				}
			}
			// Always descends into children, so nested files are reached.
			return true;
		}
	}

	// fix me - move to suitable utility
	public static boolean isSiteNavBuilderTargetResource(IResource resource) {
		// Only plain files qualify; folders and projects are rejected before the type lookup.
		if (resource.getType() != IFile.FILE) return false;
		// file kinds reported by SiteFileTypeUtil that the nav builder handles
		switch (SiteFileTypeUtil.whatKindOfFile(resource.getFullPath())) {
			case 0:
			case 2:
			case 7:
			case 8:
				return true;
		}
		return false;
	}

	public static boolean isInComponentSiteFile(IFile file, IVirtualComponent component, Set allFilesInSite) {
		// True only when all arguments are non-null, the file's component equals this component,
		// and its project-relative path is in the site page set, such as the one from
		// getAllFilesInSite.
		if (file ==null || component == null || allFilesInSite == null) {
			return false;
		}
		if (component.equals(WebComponentUtil.findComponent(file)) &&
				allFilesInSite.contains(SiteResourceUtil.getProjectRelativePathString(component, file))) {
			return true;
		}
		return false;
	}

	static Collection removeComponentOutsideFiles(Collection c, IVirtualComponent component) {
		// Null yields the shared empty list; otherwise a new list keeps the input order.
		if (c == null) return Collections.EMPTY_LIST;
		ArrayList result = new ArrayList(c.size());
		Iterator it = c.iterator();
		while (it.hasNext()) {
			IFile file = (IFile) it.next();
			if (component.equals(WebComponentUtil.findComponent(file))) {
				result.add(file);
			}
		}
		return result;
	}
	/**
	 * Trace option checked by _isTracing; when it is on, handleWithChangedSet prints its sets to
	 * standard output.
	 */
	private static final String TRACE_KEY = "builder/buildfile";
	static void _trace(String msg) {
		Logger.trace(TRACE_KEY, msg);
	}
	static boolean _isTracing() {
		return Logger.isTracing(TRACE_KEY);
	}
}
