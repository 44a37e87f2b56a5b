/*
 * Resolves the file named by an areapart content path against a base path and loads it as a
 * read-only structured XML model, so its BODY element can be shown inside the layout. getLocation
 * and getModel both turn src into an absolute filesystem path through getUrl. getModel then maps
 * that path to a workspace file and caches the model; refresh and release hand the read reference
 * back with releaseFromRead. getSubNode calls getModel, makes sure the loaded model's registry
 * holds the design-time tag and VTD factories, finds the first BODY element and attaches this
 * adapter to it.
 */
package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.editpart.adapter.SubModelAdapter;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapterFactory;
import com.ibm.etools.webedit.taglib.vct.VTDManagerFactory;
import com.ibm.etools.webedit.util.ModelManagerUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sed.model.FactoryRegistry;
import com.ibm.sed.model.IFactoryRegistry;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.model.xml.XMLNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class LayoutSubModelAdapter extends SubModelAdapter {
	private XMLModel model;
	private String base;
	private String src;
	private String location;

	public LayoutSubModelAdapter(String base, String src) {
		super(base, src);
		this.base = base;
		this.src = src;
	}

	/**
	 * Caches the resolved path. A null result from getUrl is not cached, so the next call tries
	 * again.
	 */
	public String getLocation() {
		if(location != null) return location;
		IProject baseProject = WebProject.getProjectForIPath(new Path(base));
		if(baseProject == null) return null;
		location = getUrl(baseProject);
		return location;
	}

	/**
	 * Returns the cached model when there is one. A null or empty src yields null and caches
	 * nothing.
	 */
	public XMLModel getModel() {
		if(model != null) return model;
		XMLModel ret = null;
		if(src != null && src.length() > 0) {
			IProject baseProject = WebProject.getProjectForIPath(new Path(base));
			if(baseProject == null) return null;
			String url = getUrl(baseProject);
			// Stores the path so getLocation need not resolve it again.
			location = url;

			IPath path = new Path(url);
			IProject project = WebProject.getProjectForIPath(path);
			if(project == null) return null;
			// The path must lie under the project's filesystem location. For example, root
			// /ws/proj and path /ws/proj/web/a.html become the project-relative web/a.html once
			// the root's two segments are removed.
			IPath rootLocation = ((IResource) project).getLocation();
			if(!rootLocation.isPrefixOf(path)) return null;

			IFile iFile = ((IContainer) project).getFile(path.removeFirstSegments(rootLocation.segmentCount()));
			if(iFile == null) return null;
			// Display.getCurrent is null off the UI thread, so the default display then supplies
			// the active shell.
			Display display = Display.getCurrent();
			if(display == null) {
				display = Display.getDefault();
			}
			Shell shell = display.getActiveShell();
			ModelManagerUtil modelManagerUtil = new ModelManagerUtil(shell, ""); //$NON-NLS-1$
			StructuredModel sm = modelManagerUtil.getModelForRead(iFile);
			// A model that is not XML leaves ret null, and model is set to null too, so the next
			// call loads again.
			if (sm instanceof XMLModel){
				ret = (XMLModel)sm;
			}
			model = ret;
		}
		return ret;
	}
	
	/**
	 * Returns null when no model loads or the document has no BODY element; the element name is
	 * matched without regard to case.
	 */
	public Node getSubNode() {
		XMLModel model = getModel();
		if(model == null) return null;
		IFactoryRegistry fr = ((StructuredModel) model).getFactoryRegistry();
		if(fr == null) {
			fr = new FactoryRegistry();
			((StructuredModel) model).setFactoryRegistry(fr);
		}
		// Each factory is added only when missing, so repeated calls don't duplicate them.
		if(fr.getFactoryFor(designTimeTagAdapterClass != null ? designTimeTagAdapterClass : (designTimeTagAdapterClass = loadClass("com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter"))) == null)  //$NON-NLS-1$
			fr.addFactory(new DesignTimeTagAdapterFactory());
		if(fr.getFactoryFor(vtdManagerClass != null ? vtdManagerClass : (vtdManagerClass = loadClass("com.ibm.etools.webedit.taglib.vct.VTDManager"))) == null)  //$NON-NLS-1$
			fr.addFactory(new VTDManagerFactory());
		DocumentTraversal traversal = (DocumentTraversal)model.getDocument();
		// Iterates element nodes only, in document order, so the first BODY found is taken.
		NodeIterator iterator = traversal.createNodeIterator(model.getDocument(), NodeFilter.SHOW_ELEMENT, null, false);
		Node body = null;
		Node n;
		while((n = iterator.nextNode()) != null) {
			if(n.getNodeName().equalsIgnoreCase("BODY")) { //$NON-NLS-1$
				body = n;
				break;
			}
		}
		if(body instanceof Notifier) {
			Notifier notifier = (Notifier)body;
			// This adapter is attached to the body only when no LayoutSubModelAdapter is already
			// there.
			if(notifier.getAdapterFor(layoutSubModelAdapterClass != null ? layoutSubModelAdapterClass : (layoutSubModelAdapterClass = loadClass("com.ibm.etools.siteedit.layout.editpart.LayoutSubModelAdapter"))) == null)  //$NON-NLS-1$
				notifier.addAdapter(this);
			if(body instanceof XMLNode) {
				StructuredModel sModel = ((XMLNode)body).getModel();
				if(sModel.getFactoryRegistry() == null) {
					sModel.setFactoryRegistry(new FactoryRegistry());
				}
				if(fr.getFactoryFor(designTimeTagAdapterClass != null ? designTimeTagAdapterClass : (designTimeTagAdapterClass = loadClass("com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter"))) == null)  //$NON-NLS-1$
					fr.addFactory(new DesignTimeTagAdapterFactory());
				if(fr.getFactoryFor(vtdManagerClass != null ? vtdManagerClass : (vtdManagerClass = loadClass("com.ibm.etools.webedit.taglib.vct.VTDManager"))) == null)  //$NON-NLS-1$
					fr.addFactory(new VTDManagerFactory());
			}
		}
		return body;
	}

	private String getUrl(IProject baseProject) {
		IBaseWebNature webNature = new WebProject(baseProject).getWebNatureRuntime();
		String projectBase = (webNature != null ? ((IResource) webNature.getRootPublishableFolder()).getLocation().addTrailingSeparator().toString() : ((IResource) baseProject).getLocation().addTrailingSeparator().toString());
		String url = LinkRefactorUtil.createAbsoluteLink(src, base, projectBase, baseProject, (webNature != null ? webNature.getContextRoot() : null));
		if(url == null) return null;
		if(url.startsWith("file:///")) { //$NON-NLS-1$
			url = url.substring(url.indexOf("file:///") + "file:///".length()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return url;
	}
	
	/**
	 * Refreshes with the current src and drops the cached model, so the next getModel call reloads
	 * it.
	 */
	public void refresh(){
		super.refresh(src);
		if (model != null) {
			StructuredModel sm = (StructuredModel)model;
			sm.releaseFromRead();
			model = null;
		}
	}
	/**
	 * Replaces src before dropping the cached model, so the next getModel call loads the new file.
	 */
	public void refresh(String url){
		super.refresh(url);
		src = url;
		if (model != null) {
			StructuredModel sm = (StructuredModel)model;
			sm.releaseFromRead();
			model = null;
		}
	}	
	/**
	 * Hands back the read reference of the cached model after the superclass cleanup.
	 */
	public void release() {
		super.release();
		if (model != null) {
			StructuredModel sm = (StructuredModel)model;
			sm.releaseFromRead();
			model = null;
		}
	}

	static Class designTimeTagAdapterClass;
	static Class vtdManagerClass;
	static Class layoutSubModelAdapterClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
