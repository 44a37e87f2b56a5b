/*
 * Supplies jQuery Mobile preview support for mobile patterns: whether it applies to an editor, its
 * resource directory name, an ordered set of framework references, and a handler for inserted
 * patterns. getFrameworkReferences collects bundled inline scripts first, then one jQuery core
 * script, then one jQuery Mobile script and one stylesheet taken from the project. When no jQuery
 * is found, projects with the worklight.base facet use a WLJQ script and an inline alias instead.
 * A single base path is chosen in the jQuery or WLJQ step and reused for the later paths, so those
 * steps must run in that order. The pattern handler builds a changePage script for the pattern's
 * page and lets registered wizard modifiers adjust attributes.
 */
package com.ibm.etools.rpe.jquery.internal.mobile.patterns;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.extension.MobilePageWizardModifierBase;
import com.ibm.etools.rpe.jquery.internal.mobilenavigation.wizards.WizardModifierRegistryReader;
import com.ibm.etools.rpe.jquery.internal.utils.JQueryUtils;
import com.ibm.etools.rpe.mobile.patterns.frameworks.FrameworkReference;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFrameworkHandler;
import com.ibm.etools.rpe.mobile.patterns.frameworks.MobilePatternApplicationHandler;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.webtools.jquery.core.internal.JQueryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FrameworkHandler implements IFrameworkHandler {

	/** Resource directory name for jQuery Mobile patterns */
	private static final String RESOURCE_DIRECTORY_NAME = "jQuery"; //$NON-NLS-1$

	/**
	 * Framework JavaScript hacks
	 */
	private static final String[] FRAMEWORK_HACKS_PATHS = {
			"js/pages/FirefoxHack.js"
	};

	@Override
	public boolean isApplicable(IEditorContext editorContext) {
		return JQueryUtils.isJQueryMobilePresent(editorContext);
	}

	@Override
	public String getResourceDirectoryName() {
		return RESOURCE_DIRECTORY_NAME;
	}

	/**
	 * Get SCRIPT element with framework hack
	 * 
	 * @return list of frameworks references
	 */
	protected List<FrameworkReference> getFrameworkJavaScriptHacks() {
		// Each script is read from this plugin's bundle; a script that is missing or only
		// whitespace is skipped. The rest become inline-text references with a null path.
		List<FrameworkReference> frameworkHacksReferences = new ArrayList<FrameworkReference>();
		for (int i = 0; i < FRAMEWORK_HACKS_PATHS.length; i++) {
			String hackScript = JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), FRAMEWORK_HACKS_PATHS[i]);
			if (hackScript != null && !hackScript.trim().isEmpty()) {
				frameworkHacksReferences.add(new FrameworkReference(2, null, hackScript));
			}
		}
		return frameworkHacksReferences;
	}

	@Override
	public FrameworkReference[] getFrameworkReferences(IResource resource, DeviceProfileEntry device) {
		List<FrameworkReference> frameworkReferences = new ArrayList<FrameworkReference>();
		// The base path is shared by all path steps below; it stays "/" unless the jQuery or WLJQ
		// path carries a device.
		IPath basePath = new Path("/"); //$NON-NLS-1$

		// Inline scripts are added first, so they lead the returned array.
		List<FrameworkReference> jsHacks = getFrameworkJavaScriptHacks();
		if (!jsHacks.isEmpty()) {
			frameworkReferences.addAll(jsHacks);
		}

		List<IResource> availableJQueries = JQueryUtil.getAvailableJQueries(resource);
		if (availableJQueries != null && availableJQueries.size() > 0) {
			// Only the first available jQuery resource is used.
			IResource jQueryResource = availableJQueries.get(0);
			IPath jQueryCorePath = jQueryResource.getLocation();
			if (jQueryCorePath != null) {
				IFileStore fileStore = EFS.getLocalFileSystem().getStore(jQueryCorePath);
				IFileInfo fileInfo = fileStore.fetchInfo();
				// If the file's location does not exist on disk, the workspace full path is used
				// instead.
				if (!fileInfo.exists()) {
					jQueryCorePath = jQueryResource.getFullPath();
				}
			}

			// The path's device becomes the base, and the jQuery Mobile and stylesheet paths below
			// are made relative to this same base.
			if (jQueryCorePath.getDevice() != null) {
				basePath = new Path(jQueryCorePath.getDevice());
			}
			jQueryCorePath = jQueryCorePath.makeRelativeTo(basePath);
			FrameworkReference frameworkReference = new FrameworkReference(0, jQueryCorePath);
			frameworkReferences.add(frameworkReference);
		} else {
			try {
				// This branch runs only when no jQuery resource was found; if the facet lookup
				// throws a CoreException, it adds nothing.
				if (FacetedProjectFramework.hasProjectFacet(resource.getProject(), "worklight.base")) {
					// Add WLJQ reference
					Bundle worklight = Platform.getBundle("com.ibm.etools.rpe.worklight");
					// Without the worklight bundle installed, no WLJQ references are added.
					if (worklight != null) {
						// The WLJQ script sits under the worklight bundle's state location and is
						// followed by an inline script that aliases $ and jQuery to WLJQ.
						IPath wljqPath = Platform.getStateLocation(worklight).makeAbsolute()
								.append("/jslib/preview/common/worklight/wljq.js");
						if (wljqPath.getDevice() != null) {
							basePath = new Path(wljqPath.getDevice());
						}
						wljqPath = wljqPath.makeRelativeTo(basePath);
						frameworkReferences.add(new FrameworkReference(0, wljqPath));
						// Alias $ & jQuery to WLJQ, so original JQuery is not needed
						frameworkReferences.add(new FrameworkReference(2, null,
								"window.$ = window.jQuery = WLJQ;"));
					}
				}
			} catch (CoreException e) {
			}
		}

		List<IResource> availableJQueryMobiles = JQueryUtil.getAvailableJQueryMobiles(resource);
		if (availableJQueryMobiles != null && availableJQueryMobiles.size() > 0) {
			IResource jQueryMobileResource = availableJQueryMobiles.get(0);
			IPath jQueryMobilePath = jQueryMobileResource.getLocation();
			if (jQueryMobilePath != null) {
				IFileStore fileStore = EFS.getLocalFileSystem().getStore(jQueryMobilePath);
				IFileInfo fileInfo = fileStore.fetchInfo();
				if (!fileInfo.exists()) {
					jQueryMobilePath = jQueryMobileResource.getFullPath();
				}
			}
			// The base set in the jQuery or WLJQ step is reused here, so this path lines up with
			// the core path.
			jQueryMobilePath = jQueryMobilePath.makeRelativeTo(basePath);
			FrameworkReference frameworkReference = new FrameworkReference(0, jQueryMobilePath);
			frameworkReferences.add(frameworkReference);
		}

		List<IResource> availableJQueryMobileStylesheets = JQueryUtil.getAvailableJQueryMobileStylesheets(resource);
		if (availableJQueryMobileStylesheets != null && availableJQueryMobileStylesheets.size() > 0) {
			IResource jQueryMobileCSSResource = availableJQueryMobileStylesheets.get(0);
			IPath jQueryMobileCSSPath = jQueryMobileCSSResource.getLocation();
			if (jQueryMobileCSSPath != null) {
				IFileStore fileStore = EFS.getLocalFileSystem().getStore(jQueryMobileCSSPath);
				IFileInfo fileInfo = fileStore.fetchInfo();
				if (!fileInfo.exists()) {
					jQueryMobileCSSPath = jQueryMobileCSSResource.getFullPath();
				}
			}
			jQueryMobileCSSPath = jQueryMobileCSSPath.makeRelativeTo(basePath);
			// The stylesheet is the only reference built with first argument 1, while file scripts
			// use 0 and inline scripts use 2.
			FrameworkReference frameworkReference = new FrameworkReference(1, jQueryMobileCSSPath);
			frameworkReferences.add(frameworkReference);
		}

		// Each reference appears only when found, so the array holds between zero and six entries.
		return frameworkReferences.toArray(new FrameworkReference[frameworkReferences.size()]);
	}

	@Override
	public MobilePatternApplicationHandler getMobilePatternApplicationHandler() {
		// A new anonymous handler is created on each call.
		return new MobilePatternApplicationHandler() {

			public String getPostProcessingScript(Document targetDocument, Document patternDocument) {
				// Consider default to be the page template active element
				if (patternDocument != null) {
					// Only top-level children are checked. The first element with a non-empty id
					// and data-role "page", in any case, yields a script; an id of "home" gives
					// jQuery.mobile.changePage('#home');. Otherwise, or with a null pattern
					// document, the result is null.
					for (Node node = patternDocument.getFirstChild(); node != null; node = node.getNextSibling()) {
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element element = (Element) node;
							String id = element.getAttribute("id");
							String attribute = element.getAttribute("data-role");
							if (id != null && id.length() > 0 && "page".equalsIgnoreCase(attribute)) {
								// This is script to run
								return new StringBuilder("jQuery.mobile.changePage('#").append(id).append("');")
										.toString();
							}
						}
					}
					return null;
				} else {
					return null;
				}
			}

			@Override
			public void modifyAttributes(Node patternRootNode, IEditorContext editorContext) {
				// The editor's file path is resolved in the workspace to find the project whose
				// registered modifiers apply.
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(editorContext.getFilePath());
				if (file == null)
					return;
				IProject project = file.getProject();

				// let the wizard modifiers registered for the project adjust the widget attributes
				List<MobilePageWizardModifierBase> modifiers = WizardModifierRegistryReader.getInstance()
						.getWizardModifiers(project);

				Iterator<MobilePageWizardModifierBase> iter = modifiers.iterator();
				while (iter.hasNext()) {
					// Modifiers run in the order the registry returns them; editorContext is cast
					// to HTMLEditDomain, so it must also be one.
					iter.next().modifyWidgetTagAttributes(patternRootNode, (HTMLEditDomain) editorContext);
				}
			}
		};
	}
}
