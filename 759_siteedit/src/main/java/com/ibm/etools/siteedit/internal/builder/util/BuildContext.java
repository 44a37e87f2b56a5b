/*
 * Holds the per-build state for one virtual component: the site configuration file, a lazily built
 * navigation structure and page build operator, the read-only site model containers it opened, and
 * cached site file paths and related components. Site models are fetched through getSiteModel,
 * which records each container so dispose can release it. The GSStructure and the page build
 * operator both call back into this context to reach those models and the structure. Lazy values
 * are computed on first request and kept for the life of the context, so later calls see the state
 * at the first call. waitForWritingFile runs its file-system probe at most once per context.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.builder.model.SitePageBuildOperator;
import com.ibm.etools.siteedit.internal.builder.site.GSPage;
import com.ibm.etools.siteedit.internal.builder.site.GSStructure;
import com.ibm.etools.siteedit.internal.builder.site.SiteModelProvider;
import com.ibm.etools.siteedit.internal.builder.site.handler.GSModelHandler;
import com.ibm.etools.siteedit.internal.builder.site.handler.NavTagHandlerFactory;
import com.ibm.etools.siteedit.internal.core.util.SiteSubProjectUtil2;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteComponentVisitor;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public final class BuildContext {
	
	private final IVirtualComponent component;
	private final IFile siteXml;
	private final GlobalContext globalContext;
	
	private GSStructure gsStructure;
	private SitePageBuildOperator buildOperator;
	/**
	 * Site model containers obtained for read, keyed by component; dispose releases each one.
	 */
	private VirtualComponentMap component2modelContainer = new VirtualComponentMap(1);
	
	/**
	 * Files registered as read-only during the build, kept free of duplicates by addReadonlyFile.
	 */
	private ArrayList readOnlyFiles = new ArrayList();
	/**
	 * Unmodifiable set of project-relative page source paths; null until getAllFilesInSite first
	 * runs.
	 */
	private Set allFilesInSite;
	private Collection relatedComponents;
	/**
	 * Tri-state cache: null means not yet checked, otherwise the answer of the first
	 * isSiteXmlUpdated call.
	 */
	private Boolean siteStructureUpdated;

	/**
	 * Cleared by the first waitForWritingFile call, so later calls return at once.
	 */
	private boolean needWaitForFs = true;

	BuildContext(IVirtualComponent component, GlobalContext globalContext) {
		this.component = component;
		// Resolved once here, so getSiteXml does not follow later changes of the active
		// configuration file.
		this.siteXml = WebComponentUtil.getActiveWebSiteConfigFile(component);
		this.globalContext = globalContext;
	}

	public IVirtualComponent getComponent() {
		return component;
	}

	public GlobalContext getGlobalContext() {
		return globalContext;
	}
	
	public FileContext getFileContext(IFile file) {
		return new FileContext(file, this);
	}
	public FileContext getFileContext(IFile file, IStructuredDocument document) {
		// A live editor document gives a context that reads from that document; a null document
		// falls back to the plain file-backed context.
		if (document == null) return getFileContext(file);
		return new FileContextForLiveDocument(file, document, this);
	}
	
	public IFile getSiteXml() {
		return siteXml;
	}
	
	/**
	 * Built on first request; its handler resolves the structure and each page through this
	 * context on every call, so it shares the cached GSStructure.
	 */
	public SitePageBuildOperator getPageBuildOperator() {
		if (buildOperator == null) {
			buildOperator = new SitePageBuildOperator(new NavTagHandlerFactory(new GSModelHandler(){
				public GSStructure getGSStructure() {
					return BuildContext.this.getGSStructure();
				}
				public GSPage getGSPage(IFile currentFile) {
					return BuildContext.this.getGSStructure().getPage(currentFile);
				}
				
			}, globalContext.getNavspecProvider()));
		}
		return buildOperator; 
	}
	
	public GSStructure getGSStructure() {
		if (gsStructure == null) {
			// The provider hands the structure this context's cached site models and its
			// modification stamps, so a speculative build reports -1 for the own component.
			gsStructure = new GSStructure(component, new SiteModelProvider() {
				public SiteModel getSiteModel(IVirtualComponent component) {
					return BuildContext.this.getSiteModel(component);
				}

				public long getModificationStamp(IVirtualComponent component) {
					return getSiteModificationStamp(component);
				}
			});
		}
		return gsStructure;
	}
	

	public SiteModel getSiteModel(IVirtualComponent component) {
		// A cached container is reused; otherwise the site model manager supplies a read
		// container, which is stored so dispose can release it. Returns null when no container is
		// available.
		SiteModelContainer result = (SiteModelContainer) component2modelContainer.get(component);
		if (result == null) {
			result = SiteCorePlugin.getDefault().getSiteModelManager().getModelContainerForRead(component);
			component2modelContainer.put(component, result);
		} 
		return result == null ? null : result.getSiteModel();
	}
	public long getSiteModificationStamp(IVirtualComponent component) {
		// Returns -1 when the component is this build's own and its temporary model has unsaved
		// changes, or when it has no active site configuration file; otherwise the file's
		// modification stamp. getAllFilesInSite treats -1 as "do not use the global cache".
		if (this.component.equals(component) && isSpeculativeBuild()) return -1;
		
		IFile siteXml = WebComponentUtil.getActiveWebSiteConfigFile(component);
		if (siteXml != null) return siteXml.getModificationStamp();
		return -1;
	}

	public BuildSiteStructureManager getSiteStrucMgr() {
		return globalContext.getCacheMgr().getSiteStrucManager(component);  
	}

	public boolean isSpeculativeBuild() {
		// Speculative means a temporary site model container exists for this component and is
		// dirty.
		SiteModelContainer smc = SiteCorePlugin.getDefault().getSiteModelManager().getModelContainerForTemp(component);
		if (smc != null && smc.isDirty()) {
			return true;
		}
		return false;
	}	

	public void clean() {
		// Drops the global caches for the project and the component's site structure manager, so
		// the next build recomputes them.
		getGlobalContext().clearCache(getComponent().getProject());
		getGlobalContext().getCacheMgr().clearSiteStrucManager(getComponent());
	}
	
	public void dispose() {
		// Releases every container opened through getSiteModel; the map itself is not cleared, so
		// call this once when the build ends.
		Iterator it = component2modelContainer.keySet().iterator();
		while (it.hasNext()) {
			IVirtualComponent component = (IVirtualComponent)it.next();
			SiteModelContainer smc = (SiteModelContainer) component2modelContainer.get(component);
			if (smc != null) smc.release();
		}		
	}

	public Set getAllFilesInSite() {
		if (allFilesInSite == null) {
			// Collects the SRC of every PAGE node in the site model. With a valid stamp, a set
			// cached globally under that stamp is reused and a freshly built set is stored there;
			// e.g. stamp 42 with a cache hit returns the cached set, while stamp -1 always
			// rebuilds from the model.
			long ts = getSiteModificationStamp(component);
			if (ts != -1) {
				// TODO cache should not be in global Context
				Set result = globalContext.getAllFilesInSiteCache(component, ts);
				if (result != null) {
					allFilesInSite = result;
					return result;
				}
			}
			final Set result = new HashSet();
			SiteModel model = getSiteModel(getComponent());
			if (model != null) {
				model.accept(new SiteComponentVisitor() {
					public boolean visit(SiteComponent component) {
						if (component.getType() == SiteComponentType.PAGE) {
							result.add(((PageModel)component).getSRC());
						}
						return true;
					}
				});
			}
			// Made unmodifiable because the same set can be handed out again through the global
			// cache.
			allFilesInSite = Collections.unmodifiableSet(result);
			if (ts != -1) {
				// TODO cache should not be in global Context
				globalContext.putAllFilesInSiteCache(component, ts, allFilesInSite);
			}
		}
		return allFilesInSite;
	}
	
	public void addReadonlyFile(IFile file) { 
		// The linear contains check keeps each file in the list at most once.
		if (!readOnlyFiles.contains(file)) readOnlyFiles.add(file);
	}
	
	public void removeReadonlyFile(IFile file) { 
		readOnlyFiles.remove(file);
	}
	
	public Collection getReadOnlyFiles() {
		// Returns the live list, so changes made by the caller show up in this context.
		return readOnlyFiles;
	}

	public boolean isSiteXmlUpdated() throws CoreException {
		// On the first call, asks the site structure manager whether any related component changed
		// and, if so, records the update. The answer is then cached, so a second call never
		// triggers another update.
		if (siteStructureUpdated == null) {
			boolean result = false;
			if (getSiteStrucMgr().isUpdated(getRelatedComponents())) {
				result = true;
				getSiteStrucMgr().update(getRelatedComponents());				
			}
			siteStructureUpdated = result ? Boolean.TRUE : Boolean.FALSE;
		}
		return siteStructureUpdated.booleanValue();
	}

	public Collection getRelatedComponents() {
		if (relatedComponents == null) {
			relatedComponents = createRelatedComponentSet(getComponent());
		}
		return relatedComponents; 
	}

	private static Collection createRelatedComponentSet(IVirtualComponent aComponent) {
		// Breadth-first walk. Each listed component adds the referenced and referencing components
		// that have the web site feature and are not listed yet, and the loop bound grows with the
		// list. E.g. A references B (with the feature) and C (without) references B: the result is
		// A and B. The starting component is included whether or not it has the feature.
		List componentList = new ArrayList();
		componentList.add(aComponent);

		for (int index = 0; index < componentList.size(); index++) {
			IVirtualComponent component =  (IVirtualComponent)componentList.get(index);
			IVirtualComponent[] reffered = SiteSubProjectUtil2.getReferencedComponents(component);
			IVirtualComponent[] reffers = component.getReferencingComponents();
			
			IVirtualComponent[] related = new IVirtualComponent[reffered.length + reffers.length];
			System.arraycopy(reffered, 0, related, 0, reffered.length);
			System.arraycopy(reffers, 0, related, reffered.length, reffers.length);
			
			for (int i=0; i < related.length; i++) {
				IVirtualComponent newComponent = related[i];
				if (!componentList.contains(newComponent)) {
					if (WebComponentUtil.hasWebSiteFeature(newComponent)) {
						componentList.add(newComponent);
					}
				}
			}
			
		}
		return new VirtualComponentSet(componentList);
	}

	// Waits once until the file system reports a changed modification time.
	public void waitForWritingFile() {

		if (!needWaitForFs) return;
		needWaitForFs = false;

		// Samples the probe file's time, spins about 10 ms, then polls up to 10 times, 200 ms
		// apart (about 2 s at most), until a newly created file shows a different modification
		// time.
		long fsTime = getFileSystemTime();
		long dstTime = System.currentTimeMillis() + 10;
		while (System.currentTimeMillis() < dstTime);

		for (int i=0; i< 10; i++) {
			if (fsTime != getFileSystemTime()) break;
			// An interruption is swallowed and polling continues.
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
		}
	}
	private long getFileSystemTime() {
		try {
			// Creates and deletes an empty file in the plugin state location to read the file
			// system's current timestamp; returns 0 if creation throws.
			Path dummyFile = new Path(SiteCorePlugin.getDefault().getStateLocation().toString() + File.separator + "_fileSystemTrick");
			File tmpFile = dummyFile.toFile();
			tmpFile.createNewFile();
			long result = tmpFile.lastModified();
			tmpFile.delete();
			return result;
		} catch (IOException e) {
			Logger.log(e);
		}
		return 0;
	}

	public boolean needWaitForWritingFile() {
		// True until waitForWritingFile has run once.
		return needWaitForFs;
	}
}
