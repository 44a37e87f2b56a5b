/*
 * Runs the workspace link-fixup logic on a bare list of URLs by wrapping them in a throwaway
 * document. The public performLinkFixup maps a workspace path to a file, using a "dummy.css"
 * handle inside a container. The private overload writes each URL into synthetic content: @import
 * rules for a .css document, link tags otherwise. It builds a structured model for that content at
 * the document's real location and registers the model under a random virtual file. It then runs
 * LinkFixup with this instance's copy and fixup flags and parses the rewritten URLs back into the
 * caller's array. The flags start from the links preferences, and the setters can override them
 * before a call.
 */
package com.ibm.etools.webedit.css.edit.util;

import com.ibm.etools.webedit.common.internal.preference.forwarder.LinksPreferenceForwarder;
import com.ibm.etools.webedit.common.utils.ModelUtil;
import com.ibm.etools.webedit.internal.nodemodelprovider.VirtualModelNodeProvider;
import com.ibm.etools.webedit.linkfixup.LinkFixup;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.ProjectResolver;
import org.eclipse.wst.sse.core.internal.util.URIResolver;

/**
 * Utility to perform link fixup for one URL.
 */

public class OneURLFixup {

	/**
	 * Each URL is wrapped between these begin and end markers, and retrieveURLs finds URLs again
	 * by searching for the same literal markers, so the two must stay in step.
	 */
	private static final String IMPORT_BEGIN = "@import url(\""; //$NON-NLS-1$
	private static final String IMPORT_END = "\");"; //$NON-NLS-1$

	private static final String LINKTAG_BEGIN = "<link href=\"";
	private static final String LINKTAG_END = "\">";

	private static final String DUMMY_FILENAME = "dummy.css";

	private boolean doCopy = LinksPreferenceForwarder.getDoCopyFiles();
	private boolean doFixup = LinksPreferenceForwarder.getDoLinkFixup();

	private String createDummyContent(List urls, boolean htmlTag) {
		StringBuffer ret = new StringBuffer();

		for (int i = 0; i < urls.size(); i++) {
			String absURL = (String) urls.get(i);

			ret.append(htmlTag ? LINKTAG_BEGIN : IMPORT_BEGIN);
			ret.append(absURL);
			ret.append(htmlTag ? LINKTAG_END : IMPORT_END);
		}
		return ret.toString();
	}

	/**
	 * Perform Link fixup.
	 * 
	 * @param urls [in/out] URLs contained in the CSS content
	 * @param containerPath [in] The absolute path of workspace resource(IFile or IContainer)
	 * @param shell [in] Shell to use as modal parent of a dialog.
	 * 
	 * @return  fixup result. The returned value is false if canceled or error.
	 */
	public boolean performLinkFixup(String[] urls, IPath containerPath, Shell shell) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// A path outside the workspace gives null, so nothing is done and true is returned.
		IResource resource = workspaceRoot.findMember(containerPath);
		if (resource != null) {
			IFile file = null;
			if (resource instanceof IFile) {
				file = (IFile) resource;
			} else if (resource instanceof IContainer) {
				// The handle only provides a base location inside the folder, and the dummy file
				// need not exist.
				file = ((IContainer) resource).getFile(new Path(DUMMY_FILENAME));
			}

			return performLinkFixup(urls, file, shell);
		}
		return true;
	}

	/**
	 * @param docFile
	 * @return  fixup result. The returned value is false if canceled or error.
	 */
	private boolean performLinkFixup(String[] urls, IFile docFile, Shell shell) {
		boolean copynow = doCopy;
		boolean fixupnow = doFixup;
		boolean ret = true;

		// With both flags off, no fixup runs and the result is true.
		if (copynow || fixupnow) {
			IProject project = docFile.getProject();
			IPath docPath = docFile.getLocation();
			if (docFile != null) {
				WebComponentFactory webComponentFactory = new WebComponentFactory();
				try {
					webComponentFactory.init(docFile);
					webComponentFactory.grabWebXml();

					// The real document location is used as the model's base, so relative URLs are
					// judged from the document's folder.
					String newSourceURL = docPath.toString();

					// A container path maps to "dummy.css" and so gets @import content; a file
					// such as "page.html" gets link tags.
					boolean useHtmlTagAsDummyContent = !docFile.getFileExtension().equalsIgnoreCase("css");
					String dummyCSSContent = createDummyContent(Arrays.asList(urls), useHtmlTagAsDummyContent);
					ProjectResolver resolver = project != null ? (ProjectResolver) project.getAdapter(URIResolver.class) : null;
					if (resolver == null) {
						resolver = new ProjectResolver(project);
					}
					
					IModelManager mm = StructuredModelManager.getModelManager();
					try {
						IStructuredDocument flatModel = (IStructuredDocument) mm.createStructuredDocumentFor(newSourceURL, dummyCSSContent, resolver);
						IStructuredModel model = null;
						if (useHtmlTagAsDummyContent) {
							model = ModelUtil.getModel(flatModel, resolver, newSourceURL);
						} else {
							model = ModelUtil.getCSSModel(flatModel, resolver, newSourceURL);
						}

						// A random UUID name in the document's folder gives a file key that no
						// real resource uses, under which the in-memory model is registered.
						IFile virtualFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(docPath.removeLastSegments(1).append(UUID.randomUUID().toString()));

						VirtualModelNodeProvider.getInstance().addVirtualModel(virtualFile, model);
						LinkFixup lf = new LinkFixup();
						lf.setDoCopy(copynow);
						lf.setDoFixup(fixupnow);
						// Source and target project and path are the same, so links are rewritten
						// for the document's own location.
						ret = lf.performFixup(virtualFile, model, project, docPath, project, docPath, shell, null);

						// Rewritten URLs are copied back by position; entries past the last one
						// found keep their original value.
						if (ret) {
							String newcontent = flatModel.getText();
							ArrayList<String> fixedURLs = new ArrayList<String>();
							retrieveURLs(fixedURLs, newcontent, useHtmlTagAsDummyContent);

							for (int i = 0; i < fixedURLs.size(); i++) {
								String newurl = (String) fixedURLs.get(i);
								urls[i] = newurl;
							}
						}
						
						VirtualModelNodeProvider.getInstance().removeVirualModel(virtualFile);
					} catch (IOException e) {
						Logger.log(e);
					}
				} finally {
					if (webComponentFactory != null)
						webComponentFactory.dispose();
				}
			}
		}
		return ret;
	}

	private void retrieveURLs(Collection<String> urls, String csscontent, boolean htmlTag) {
		int firstpos = 0;
		int endpos = -1;
		int startpos = 0;
		int contlength = csscontent.length();

		String start = htmlTag ? LINKTAG_BEGIN : IMPORT_BEGIN;
		String end = htmlTag ? LINKTAG_END : IMPORT_END;

		while (startpos < contlength) {
			firstpos = csscontent.indexOf(start, startpos);
			if (firstpos != -1) {
				firstpos += start.length();
				endpos = csscontent.indexOf(end, firstpos);
				startpos = endpos + end.length();
				if (endpos != -1) {
					urls.add(new String(csscontent.substring(firstpos, endpos)));
				} else {
					return;
				}
			} else {
				return;
			}
		}
	}

	/**
	 * Sets if the files are copied to the base path.
	 * 
	 * @param copy  If true, the files are copied.
	 */
	public void setDoCopy(boolean copy) {
		// The flag is read when performLinkFixup runs, so it applies from the next call.
		this.doCopy = copy;
	}
	
	/**
	 * Sets if absolute URLs are fixed up.
	 * 
	 * @param fixup  True if absolute URLs are fixed up.
	 */
	public void setDoFixup(boolean fixup) {
		this.doFixup = fixup;
	}
}
