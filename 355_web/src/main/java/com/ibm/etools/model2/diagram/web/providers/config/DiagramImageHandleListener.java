/*
 * Refreshes the nodes of one diagram when the image reports changes to files or projects they
 * show. The constructor registers the object in three places: as the diagram's adapter under its
 * own class, as a global image listener, and with the lifecycle manager. The lifecycle manager
 * calls dispose, which undoes the first two. imageUpdate matches the source of each relevant delta
 * against each node's file and project and schedules an asynchronous refresh of every match.
 */
package com.ibm.etools.model2.diagram.web.providers.config;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.metamodel.IDisposeListener;
import com.ibm.etools.diagram.model.internal.metamodel.ModelLifecycleManager;
import com.ibm.etools.image.IImageListener;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.event.ChildrenChangedEvent;
import com.ibm.etools.image.event.HandleAddedToImage;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.event.ImageChangedEvent;
import com.ibm.etools.image.event.NameChangedEvent;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;

public class DiagramImageHandleListener implements IDisposeListener, IImageListener {
	private MDiagram node;

	@SuppressWarnings("unchecked") 	public DiagramImageHandleListener(MDiagram node) {
		this.node = node;
		this.node.addAdapter(this, DiagramImageHandleListener.class);
		ImagePlugin.getImage().addImageListener(this);
		ModelLifecycleManager.getInstance().addDisposeListener(this, node);
	}

	public void dispose() {
		ImagePlugin.getImage().removeImageListener(this);
		this.node.removeAdapter(DiagramImageHandleListener.class);
	}
	public void imageUpdate(ImageChangedEvent event) {
		// No work is done while the diagram belongs to no resource.
		if (node.eResource() == null)
			return;
		HandleChangedEvent[] handleChangedEvents = event.getDeltasOfType(new Class[] { HandleRemovedFromImageEvent.class,
																				ChildrenChangedEvent.class,
																				HandleAddedToImage.class,
																				NameChangedEvent.class});
		if (handleChangedEvents.length == 0)
			return;
		// The node list is copied once and reused for every delta. Inside the loops below, node is
		// the local MNode and hides the diagram field.
		List nodes = new ArrayList(node.getNodes());
		for (int i = 0; i < handleChangedEvents.length; i++) {
			HandleChangedEvent handleEvent = handleChangedEvents[i];
			Object source = handleEvent.getSource();
			if (source instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) source;
				IFile file = (IFile) adaptable.getAdapter(IFile.class);
				if (file != null) {
					Iterator iter = nodes.iterator();
					while (iter.hasNext()) {
						MNode node = ((MNode) iter.next());
						if (file.equals(WebProvider.getFileForNode(node)))
							WebProvider.asyncRefreshNode(node);
					}
				}
				// A source that adapts to both a file and a project is checked against both, so
				// one node can be scheduled for refresh twice.
				IProject project = (IProject) adaptable.getAdapter(IProject.class);
				if (project != null) {
					Iterator iter = nodes.iterator();
					while (iter.hasNext()) {
						MNode node = ((MNode) iter.next());
						if (project.equals(WebProvider.getProjectForNode(node)))
							WebProvider.asyncRefreshNode(node);
					}
				}
			}
		}
	}

}
