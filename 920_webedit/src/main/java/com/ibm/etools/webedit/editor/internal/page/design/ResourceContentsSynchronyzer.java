/*
 * Keeps the design view in step with the image files named by IMG src attributes and with BASE,
 * taglib and include nodes of the current DOM model. setModel detaches from the previous model,
 * scans the new one for IMG elements and registers for change callbacks, which keep a node-to-file
 * map and a timestamp table current. update() compares each tracked file's modification time with
 * the stored one and refreshes the viewer on any change. Visual refreshes are posted
 * asynchronously to the display and merged through one pending runnable.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapter;
import com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.internal.provisional.IModelStateListener;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResourceContentsSynchronyzer implements IHTMLModelChangeListener{
	
	private IDOMModel model;
	private WysiwygView viewer;
	/**
	 * Maps each resource to its last seen modification time. Entries are matched by file system
	 * location, so two resource objects for the same location share one entry.
	 */
	class TimeStampChecker {
		private Map resources = new HashMap(10);
		
		public void addResource(IResource resource) {
			if (resource == null)
				return;
			
			// An existing entry keeps its stored time, so a second image pointing at the same file
			// adds nothing.
			IResource res = getResource(resource.getLocation());
			if (res == null)
				resources.put(resource, new Long(getTimeStamp(resource)));
		}
		public void updateResource(IResource resource) {
			if (resource == null)
				return;
			
			IResource res = getResource(resource.getLocation());
			if (res != null)
				resources.put(res, new Long(getTimeStamp(resource)));
		}
		public void updateResources() {
			IResource resource = null;
			for (Iterator keys = resources.keySet().iterator(); keys.hasNext(); ) {
				resource = (IResource)keys.next();
				updateResource(resource);
			}
		}
		public void removeResource(IResource resource) {
			if (resource == null)
				return;
			
			IResource res = getResource(resource.getLocation());
			if (res != null)
				resources.remove(res);
		}
		public void clearResources() {
			resources.clear();
		}
		
		public void checkTimeStamp() {
			IResource resource = null;
			Long oldValue = null;
			List modified = null;
			for (Iterator keys = resources.keySet().iterator(); keys.hasNext(); ) {
				resource = (IResource)keys.next();
				// Resources that no longer exist are skipped and keep their old entry.
				if (resource.exists()) {
					oldValue = (Long)resources.get(resource);
					if (oldValue.longValue() != getTimeStamp(resource)) {
						if (modified == null)
							modified = new ArrayList(1);
						
						modified.add(resource);
					}
				}
			}
			// All changed files are reported in one view update, then their new times are stored
			// so the next check does not report them again.
			if (modified != null) {
				contentsChanged(modified);
				for (Iterator itr = modified.iterator(); itr.hasNext(); ) {
					resource = (IResource)itr.next();
					updateResource(resource);
				}
			}
		}
		
		private long getTimeStamp(IResource resource) {
			try {
				// java.io.File.lastModified gives 0 for a file absent from disk; -1 marks a
				// resource with no location, where the chained call throws.
				return resource.getLocation().toFile().lastModified();
			}
			catch (NullPointerException e) { }
			return -1l;
		}
		
		private IResource getResource(IPath location) {
			if (location == null)
				return null;
			
			IResource resource = null;
			IPath path = null;
			for (Iterator keys = resources.keySet().iterator(); keys.hasNext(); ) {
				resource = (IResource)keys.next();
				path = resource.getLocation();
				if (path != null && path.equals(location))
					return resource;
			}
			return null;
		}
	};
	
	private TimeStampChecker tsChecker = new TimeStampChecker();
	private Map nodeResourceMap = new HashMap();
	private boolean needRefreshVisuals = false;
	
	public ResourceContentsSynchronyzer(WysiwygView viewer) {
		this.viewer = viewer;
	}
	
	public void setModel(IDOMModel model) {
		if (this.model != null) {
			this.model.removeModelStateListener(stateListener);
			IDOMDocument document = this.model.getDocument();
			if (document != null) {
				HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter)document.getAdapterFor(HTMLModelChangeAdapter.class);
				if (adapter != null) adapter.removeListener(this);
			}
		}
		// Old entries are dropped before the new model is scanned, so only the new model's IMG
		// files are tracked.
		tsChecker.clearResources();
		this.model = model;
		
		if (model == null) return;
		
		IDOMDocument document = model.getDocument();
		NodeList list = document.getElementsByTagName("IMG"); //$NON-NLS-1$
		for (int i = 0; i < list.getLength(); ++i) {
			Node node = list.item(i);
			addNode(node, getImageFile(model, node));
		}
		HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter)document.getAdapterFor(HTMLModelChangeAdapter.class);
		if (adapter != null) adapter.addListener(this);
		
		this.model.addModelStateListener(stateListener);
	}
	
	public void update() {
		tsChecker.checkTimeStamp();
	}
	
	public void beginNotification() {
		needRefreshVisuals = false;
	}
	/**
	 * A changed src re-resolves the node's file; every attribute change then lets refreshView
	 * react to BASE or directive nodes.
	 */
	public void attributeChanged(Node node, String attrName) {
		if (attrName != null && attrName.equalsIgnoreCase("src")) { //$NON-NLS-1$
			changeNode(node);
		}
		refreshView(node);
	}
	public void attributeRemoved(Node node, String attrName) {
		if (attrName != null && attrName.equalsIgnoreCase("src")) { //$NON-NLS-1$
			removeNode(node);
		}
		refreshView(node);
	}
	
	public void nodeAdded(Node node) {
		if (node == null) return;
		addNode(node, getImageFile(model, node));
		refreshView(node);
	}
	public void nodeRemoved(Node node) {
		if (node == null) return;
		removeNode(node);
		refreshView(node);
	}
	public void endNotification() {
		if (needRefreshVisuals)
			refreshVisuals();
	}
	
	private IModelStateListener stateListener = new IModelStateListener() {
		public void modelAboutToBeChanged(IStructuredModel model) {
		}
		public void modelChanged(IStructuredModel model) {
		}
		public void modelAboutToBeReinitialized(IStructuredModel structuredModel) {
		}
		public void modelReinitialized(IStructuredModel structuredModel) {
		}
		public void modelDirtyStateChanged(IStructuredModel model, boolean isDirty) {
		}
		public void modelResourceDeleted(IStructuredModel model) {
		}
		// Only a moved resource matters here: the viewer recomputes whether it needs an encoding.
		public void modelResourceMoved(IStructuredModel oldModel, IStructuredModel newModel) {
			if (viewer != null)
				viewer.updateNeedsEncoding();
		}
	};
	
	private void contentsChanged(List modified) {
		viewer.updateView();
	}
	
	private void addNode(Node node, IResource resource) {
		if (node == null || resource == null)
			return;
		
		nodeResourceMap.put(node, resource);
		tsChecker.addResource(resource);
	}
	
	private void removeNode(Node node) {
		IResource resource = (IResource)nodeResourceMap.get(node);
		if (resource != null) {
			nodeResourceMap.remove(node);
			tsChecker.removeResource(resource);
		}
	}
	
	/**
	 * Drops the old mapping first, so a src that now points elsewhere or nowhere leaves no stale
	 * entry; only an existing project file is mapped again.
	 */
	private void changeNode(Node node) {
		IResource resource = (IResource)nodeResourceMap.get(node);
		if (resource != null)
			removeNode(node);
		IFile file = getImageFile(model, node);
		if (file != null)
			addNode(node, file);
	}
	
	private boolean isImageFile(Node node) {
		return node.getNodeName().equalsIgnoreCase("IMG"); //$NON-NLS-1$
	}
	
	private IFile getImageFile(IDOMModel model, Node node) {
		if (isImageFile(node)) {
			Node srcAttr = node.getAttributes().getNamedItem("src"); //$NON-NLS-1$
			if (srcAttr != null) {
				IFile file = findIFileInProject(model, srcAttr.getNodeValue());
				if (file != null && file.exists())
					return file;
			}
		}
		return null;
	}
	
	/**
	 * Resolves filename against the folder of the model's base location, inside the project that
	 * holds it. With base /ws/p/web/a.html and project location /ws/p, the path becomes
	 * web/a.html, then web, then web/img/x.gif for src img/x.gif. A src that climbs above the
	 * project root leaves a leading .. segment and yields null, as do a name that Path rejects and
	 * a location outside any project.
	 */
	private IFile findIFileInProject(IDOMModel model, String filename) {
		IPath path = new Path(ModelManagerUtil.getBaseLocation(model));
		if (!path.isValidPath(filename))
			return null;
		
		IProject project = ProjectUtil.getProjectForIPath(path);
		if (project == null)
			return null;
				
		path = path.removeFirstSegments(project.getLocation().segmentCount());
		path = path.removeLastSegments(1);
		path = path.append(filename);
		if (path.segmentCount() == 0 || path.segment(0).equals("..")) //$NON-NLS-1$
			return null;
		return project.getFile(path);
	}
	
	private boolean isBase(Node node) {
		return node.getNodeName().equalsIgnoreCase("BASE"); //$NON-NLS-1$
	}

	private boolean isTaglibDirective(Node node) {
		String nodeName = node.getNodeName();
		if (nodeName.equalsIgnoreCase("jsp:directive.taglib") || //$NON-NLS-1$
			nodeName.equalsIgnoreCase("jsp:directive.include")) //$NON-NLS-1$
			return true;
		return false;
	}
	
	/**
	 * Nodes are copied to a list first because changeNode removes and re-adds map entries while
	 * the loop runs; the view is then updated once.
	 */
	private void refreshMap() {
		ArrayList list = new ArrayList();
		for (Iterator keys = nodeResourceMap.keySet().iterator(); keys.hasNext(); ) {
			Node node = (Node)keys.next();
			if (node != null)
				list.add(node);
		}
		for (Iterator itr = list.iterator(); itr.hasNext(); ) {
			Node node = (Node)itr.next();
			changeNode(node);
		}
		list.clear();
		if (viewer != null)
			viewer.updateView();
	}

	private Runnable runnable;
	private void doRefreshVisuals() {
		if (this.viewer == null)
			return;
		//notify to viewer
		viewer.resetStyles();
		// Styles are always reset, but the full visual update runs only when the bit with value 2
		// of the visualize mode is set.
		if ((viewer.getVisualizeMode() & 2) != 0)
			viewer.updateVisual();
	}
 
	/**
	 * A BASE node re-resolves every tracked image file, and a taglib or include directive
	 * schedules a visual refresh; other nodes change nothing.
	 */
	private void refreshView(Node node) {
		if (isBase(node)) {
			refreshMap();
		}
		else if (isTaglibDirective(node)) {
			refreshVisuals();
		}
	}
	
	private void refreshVisuals() {
		// While a refresh is pending, further calls do nothing. The runnable clears the field
		// before refreshing, so calls made after it starts schedule a new one.
		if (runnable != null)
			return;
		runnable = new Runnable() {
			public void run() {
				runnable = null;
				doRefreshVisuals();
			}
		};
		Display disp = Display.getCurrent();
		// Display.getCurrent is null off the UI thread, so the default display is used there.
		if (disp == null)
			disp = Display.getDefault();
		disp.asyncExec(runnable);
	}

}
