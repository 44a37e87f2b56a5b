/*
 * Holds per-file state during one build. The page model and GSPage are each created at most once,
 * with flags so that a null result is cached too. Write waits and read-only marking are forwarded
 * to the owning BuildContext. dispose releases the page model only.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.internal.builder.model.SitePageModel;
import com.ibm.etools.siteedit.internal.builder.site.GSPage;
import com.ibm.etools.siteedit.internal.builder.site.GSStructure;

import org.eclipse.core.resources.IFile;

/**
 * Per-file context used during a build.
 */
public class FileContext {
	private final IFile file;
	private final BuildContext buildContext;
	
	/**
	 * A flag is used rather than a null check so that a null model from the factory is not
	 * requested again.
	 */
	private boolean canCreateSitePageModel;
	private SitePageModel sitePageModel;
	
	private boolean canCreateGSPage;
	private GSPage gsPage;
	
	/**
	 * Constructor
	 * @param file
	 * @param buildContext
	 */
	FileContext(IFile file, BuildContext buildContext) {
		this.canCreateSitePageModel = true;
		this.canCreateGSPage = true;
		
		this.file = file;
		this.buildContext = buildContext;
	}
	
	public IFile getFile() {
		return file;
	}
	
	/**
	 * @return Returns the buildContext.
	 */
	public BuildContext getBuildContext() {
		return buildContext;
	}
	
	public SitePageModel getSitePageModel() {
		if (canCreateSitePageModel) {
			canCreateSitePageModel = false;
			sitePageModel = createSitePageModel();
		}

		return sitePageModel;
	}
	
	protected SitePageModel createSitePageModel() {
		// Subclasses override this to adjust the model produced by the shared page model factory.
		return buildContext.getGlobalContext().getPageModelFactory().crate(file);
	}

	public GSPage getGSPage() {
		if (canCreateGSPage) {
			canCreateGSPage = false;

			GSStructure struc = buildContext.getGSStructure();
			// With no GSStructure the page is null, and that null is cached as well.
			gsPage = (struc == null) ? null : struc.getPage(file);
		}

		return gsPage;
	}

	public void waitForWritingFile() {
		if (buildContext.needWaitForWritingFile()) {
			buildContext.waitForWritingFile();
		}
	}

	public void dispose() {
		if (sitePageModel != null) {
			sitePageModel.dispose();
		}
	}

	/**
	 * Marks the file as read-only (or not) in the build context.
	 */
	public void setCannotUpdated(boolean b) {
		if (b) {
			getBuildContext().addReadonlyFile(file);
		} else {
			getBuildContext().removeReadonlyFile(file);
		}
	}

}
