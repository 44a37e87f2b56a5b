/*
 * Static entry points for rebuilding or querying the navigation of a single page through the
 * shared GlobalContext. updateNavigationBar and getVisual each obtain a fresh BuildContext for the
 * file's component and dispose it in finally. hasNav, getPageTemplate and isTemplate delegate to
 * the cache manager's page model factory after a null check.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.internal.builder.SiteNavException;
import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.model.SitePageBuildOperator;
import com.ibm.etools.siteedit.internal.core.util.SiteModelUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Element;

public final class BuildUtil {

	/**
	 * Constructor
	 */
	private BuildUtil() {
	}

	/**
	 * Update navigation bar of the file.
	 * @param file
	 * @return true : succeeded.
	 */
	public static boolean updateNavigationBar(IFile file) {
		GlobalContext gc = GlobalContext.getInstance();
		// getBuildContext returns a new context on every call, which is why it is disposed here.
		BuildContext bc = gc.getBuildContext(WebComponentUtil.findComponent(file));

		try {
			SitePageBuildOperator so = bc.getPageBuildOperator();
			boolean result = so.build(bc.getFileContext(file));

			Set files = new HashSet(1);
			files.add(file);
			// Asks the reference manager to re-analyse just this file after building. A
			// SiteNavException skips this, is logged, and yields false.
			ReferenceManager.getReferenceManager().requestAnalysis(files, null);

			return result;
		} catch (SiteNavException e) {
			Logger.log(e);
			return false;
		} finally {
			bc.dispose();
		}
	}

	/**
	 * @param elm
	 * @param file
	 * @param pagedata
	 * @return the visual of the navigation element
	 */
	public static String getVisual(Element elm, IFile file, Map pagedata) {
		// The model is null when no editor has the file open; the file context then gets no live
		// document. A model that was obtained is released in the outer finally, after the
		// contexts.
		IStructuredModel model = SiteModelUtil.getModelManager().getExistingModelForRead(file);
		try {
			GlobalContext gc = GlobalContext.getInstance();
			BuildContext bc = gc.getBuildContext(WebComponentUtil.findComponent(file));
			FileContext fc = bc.getFileContext(file, model == null ? null : model.getStructuredDocument());
			try {
				// The element is given the siteedit prefix before NavElement creation, modifying
				// the caller's element.
				if (!elm.getPrefix().equals("siteedit")) { //$NON-NLS-1$
					elm.setPrefix("siteedit"); //$NON-NLS-1$
				}
				NavElement ne = NavElement.getFactory(file).create(elm);

				SitePageBuildOperator so = bc.getPageBuildOperator();
				return so.getVisual(fc, ne, pagedata);
			} finally {
				fc.dispose();
				bc.dispose();
			}
		} finally {
			if (model != null) {
				model.releaseFromRead();
			}
		}
	}
	/**
	 * @param file org.eclipse.core.resources.IFile
	 */
	public static boolean hasNav(IFile file) {
		// A null file counts as having navigation. getPageTemplate returns null and isTemplate
		// returns false for the same input.
		if (file == null) {
			return true;
		}

		return GlobalContext.getInstance().getPageModelFactory().hasNav(file);
	}
	/**
	 * @param file org.eclipse.core.resources.IFile
	 */
	public static String getPageTemplate(IFile file) {
		if (file == null)
			return null;
		return GlobalContext.getInstance().getPageModelFactory().internalGetPageTemplate(file);
	}
	/**
	 * @param file
	 * @return true if the file is a template
	 */
	public static boolean isTemplate(IFile file) {
		if (file == null)
			return false;
		return GlobalContext.getInstance().getPageModelFactory().internalIsTemplate(file);
	}
}
