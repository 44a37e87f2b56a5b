package com.ibm.etools.webedit.viewer.utils;

import com.ibm.etools.webedit.links.util.ContextRootManager;
import com.ibm.etools.webedit.links.util.URI;
import com.ibm.etools.webedit.utils.FindNodeUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.xve.renderer.utils.URLContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Resolves the links of a page to absolute locations. */
public class LinkUtilBase {

	/**
	 * The absolute form of the link src written in the document at baseLocation: a link with a
	 * scheme as it stands; a document-root link ("/...") against the web content folder of the
	 * document's web project (after the project's context root when contextRootSensitive); any
	 * other link against the document's folder. Query and fragment are dropped from local links.
	 */
	public static String getAbsURL(IPath baseLocation, IPath documentLocation, String src, boolean contextRootSensitive) {
		if (src == null) {
			return null;
		}
		String link = src.trim();
		String scheme = URI.getOnlyScheme(link);
		if (scheme != null && scheme.length() > 0) {
			return link;
		}
		int cut = link.length();
		int hash = link.indexOf('#');
		int query = link.indexOf('?');
		if (hash >= 0) cut = hash;
		if (query >= 0 && query < cut) cut = query;
		link = link.substring(0, cut);
		if (baseLocation == null) {
			return null;
		}
		if (link.length() == 0) {
			return baseLocation.toString();
		}
		IPath target;
		if (link.startsWith("/")) { //$NON-NLS-1$
			IPath root = webContentRoot(documentLocation != null ? documentLocation : baseLocation);
			if (root == null) {
				target = new Path(link).setDevice(baseLocation.getDevice());
			} else {
				IPath rel = new Path(link);
				if (contextRootSensitive) {
					IFile file = WebComponent.getFileForLocation(documentLocation != null ? documentLocation : baseLocation);
					String ctx = file != null ? ContextRootManager.getServerContextRoot(file.getProject()) : null;
					if (ctx != null && ctx.length() > 0 && rel.segmentCount() > 0 && rel.segment(0).equals(new Path(ctx).lastSegment())) {
						rel = rel.removeFirstSegments(1);
					}
				}
				target = root.append(rel.makeRelative());
			}
		} else {
			target = baseLocation.removeLastSegments(1).append(link);
		}
		return target.toString();
	}

	/**
	 * The location the links of the model's document are resolved against: the href of the
	 * document's BASE element taken against the page's own location, or the page's location when
	 * there is no BASE.
	 */
	public static String resolveBaseLocation(IDOMModel model) {
		String baseLocation = ModelManagerUtil.getBaseLocation(model);
		Node base = (model != null && model.getDocument() != null) ? FindNodeUtil.findBaseNode(model.getDocument()) : null;
		String href = (base instanceof Element && ((Element) base).hasAttribute("href")) ? ((Element) base).getAttribute("href") : null; //$NON-NLS-1$ //$NON-NLS-2$
		if (baseLocation == null || href == null || href.trim().length() == 0)
			return baseLocation;
		return getAbsURL(new Path(baseLocation), new Path(baseLocation), href, true);
	}

	/**
	 * The URL bases of the model's page: the page's location as page and file base, and as link
	 * base the BASE href taken against it (the page's location for a non-DOM model).
	 */
	public static URLContext createURLContextFor(final IStructuredModel model) {
		return new URLContext() {
			public IPath getFileBase() {
				return toPath(ModelManagerUtil.getBaseLocation(model));
			}
			public IPath getPageBase() {
				return toPath(ModelManagerUtil.getBaseLocation(model));
			}
			public IPath getLinkBase() {
				return (model instanceof IDOMModel) ? toPath(resolveBaseLocation((IDOMModel) model)) : getPageBase();
			}
		};
	}

	private static IPath toPath(String location) {
		return location == null ? null : new Path(location);
	}

	/**
	 * The model of the workspace file a link (written as the attrName of a tagName tag) points to,
	 * resolved against the context's link base; read-only unless forEdit. Null when the link leaves
	 * the workspace or the file does not exist. The caller releases the model.
	 */
	public static IStructuredModel getModel(URLContext context, String link, boolean forEdit, String tagName, String attrName) {
		if (context == null || link == null)
			return null;
		IPath base = context.getLinkBase() != null ? context.getLinkBase() : context.getPageBase();
		String abs = getAbsURL(base, context.getPageBase(), link, true);
		String scheme = abs == null ? null : URI.getOnlyScheme(abs);
		if (abs == null || (scheme != null && scheme.length() > 0))
			return null;
		IFile file = WebComponent.getFileForLocation(new Path(abs));
		if (file == null || !file.exists())
			return null;
		IModelManager manager = StructuredModelManager.getModelManager();
		try {
			return forEdit ? manager.getModelForEdit(file) : manager.getModelForRead(file);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The location a link (written as the attrName of a tagName tag) points to, resolved as
	 * getModel resolves it: against the context's link base (its page base when it has none).
	 * Null for a link with a scheme or when the context gives no base.
	 */
	public static IPath getFilePath(URLContext context, String link, String tagName, String attrName) {
		if (context == null || link == null)
			return null;
		IPath base = context.getLinkBase() != null ? context.getLinkBase() : context.getPageBase();
		String abs = getAbsURL(base, context.getPageBase(), link, true);
		String scheme = abs == null ? null : URI.getOnlyScheme(abs);
		if (abs == null || (scheme != null && scheme.length() > 0))
			return null;
		return new Path(abs);
	}

	private static IPath webContentRoot(IPath location) {
		IFile file = WebComponent.getFileForLocation(location);
		if (file == null) {
			return null;
		}
		IVirtualComponent component = WebComponent.getComponent(file);
		if (component != null && component.getRootFolder() != null && component.getRootFolder().getUnderlyingFolder() != null) {
			return component.getRootFolder().getUnderlyingFolder().getLocation();
		}
		IProject project = file.getProject();
		return project.getLocation();
	}
}
