/*
 * Inserts SCRIPT elements for a list of Dojo mobile layer files into the page, and skips fragment
 * documents. doExecute resolves the Dojo root of the project that owns the open file through
 * DojoSettings. For each layer it asks DojoPageUtil whether a link is already present and adds a
 * script tag only when it is not. Each tag's src is the href from the Dojo root to the layer,
 * relative to the link container given at construction. The progress monitor is null with the
 * two-argument constructor and is only forwarded to the presence check.
 */
package com.ibm.etools.webtools.dojo.ui.pagedesigner.commands;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommandBase;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;
import com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil;

import java.net.MalformedURLException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InsertDojoMobileOptimizedLayersCommand extends SimpleEditRangeCommandBase {

	private IPath fLinkContainerPath;
	/**
	 * Layer paths relative to the Dojo root; tags are added in array order, and each one lands
	 * before the same anchor, so they stay in that order.
	 */
	private String[] fMobileOptimizedLayers;
	private IProgressMonitor fMonitor;

	public InsertDojoMobileOptimizedLayersCommand(String[] mobileLayers, IPath linkContainer) {
		this(mobileLayers, linkContainer, null);
	}

	public InsertDojoMobileOptimizedLayersCommand(String[] mobileLayers, IPath linkContainer, IProgressMonitor monitor) {
		super("");
		fMobileOptimizedLayers = mobileLayers;
		fLinkContainerPath = linkContainer;
		fMonitor = monitor;
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		fMonitor = monitor;
	}

	protected void doExecute() {
		EditModelQuery query = getEditQuery();
		if (query != null && query.isFragment(getDocument())) {
			return;
		}

		insertDojoMobileOptimizedLayers(fLinkContainerPath);
	}

	private void insertDojoMobileOptimizedLayers(IPath linkContainer) {
		try {
			// When no Dojo root is found nothing is inserted; a malformed root URL is logged, not
			// thrown, so the command ends without changes.
			Object dojoRoot = DojoSettings.getDojoRoot(getTargetProject());
			if (dojoRoot != null) {
				insertDojoMobileOptimizedLayersLoop(dojoRoot, linkContainer, fMonitor);
			}
		} catch (MalformedURLException e) {
			Logger.logException("Error getting Dojo root.", e);
		}
	}

	private void insertDojoMobileOptimizedLayersLoop(Object dojoRoot, IPath linkContainer, IProgressMonitor monitor) {
		for (String layerFile : fMobileOptimizedLayers) {
			if (!DojoPageUtil.isLinkAlreadyPresent(dojoRoot, new Path(layerFile), getDomain(), getTargetProject(), monitor))
				addDojoMobileOptimizedLayerLink(dojoRoot, layerFile, linkContainer);
		}
	}

	private void addDojoMobileOptimizedLayerLink(Object dojoRoot, String layerFile, IPath container) {
		// For a workspace-path root, a layer file that does not exist in the workspace is skipped;
		// roots of other types are linked without any existence check.
		if (dojoRoot != null && dojoRoot instanceof IPath) { //requires workspace path
			IPath path = (IPath) dojoRoot;
			if (!ResourcesPlugin.getWorkspace().getRoot().exists(path.append(layerFile))) {
				return;
			}
		}
		
		IDOMDocument doc = getDomain().getActiveModel().getDocument();
		Node parent = DojoPageUtil.findAppropriateScriptTagParent(getDomain());
		Element scriptTag = doc.createElement("SCRIPT");
		scriptTag.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
		scriptTag.setAttribute("src", DojoPageUtil.getHrefToDojoResource(dojoRoot, new Path(layerFile), container)); //$NON-NLS-1$ 
		Element dojoConfigScript = DojoPageUtil.getDojoConfigScriptTag(getDomain(),getTargetProject());
		// The new tag goes before the dojo config script when that script has a following sibling.
		// Otherwise it goes before the requires script, or is appended to the parent from
		// DojoPageUtil. For example, if the config script is the last child, the tag is placed
		// before the requires script when there is one.
		if (dojoConfigScript != null && dojoConfigScript.getNextSibling() != null) {
			dojoConfigScript.getParentNode().insertBefore(scriptTag, dojoConfigScript);
		} else {
			Element requiresScript = DojoPageUtil.getDojoRequiresScriptTag(getDomain(), false);
			if (requiresScript != null) {
				requiresScript.getParentNode().insertBefore(scriptTag, requiresScript);
			} else {
				parent.appendChild(scriptTag);
			}
		}
	}

	/**
	 * Maps the active model's base location to a workspace member; returns null when there is no
	 * command target or the location is not a workspace resource.
	 */
	private IProject getTargetProject() {
		HTMLCommandTarget target = getCommandTarget();
		if (target == null) {
			return null;
		}
		String currentFileLoc = target.getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
		if (file == null) {
			return null;
		}
		return file.getProject();
	}
}
