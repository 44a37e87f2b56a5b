/*
 * Watches a WebModel for changes to the data of a JSP and refreshes the diagram's web page nodes
 * that show the same file. The constructor adds the listener to the model, adds it to the diagram
 * under its own class, and registers it with the lifecycle manager. The lifecycle manager's
 * dispose call undoes both additions, also drops the diagram's WebModel adapter and clears the
 * ignore list. Callers can keep nodes from being refreshed with ignoreNode and unIgnoreNode.
 */
package com.ibm.etools.model2.diagram.web.providers.config;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.metamodel.IDisposeListener;
import com.ibm.etools.diagram.model.internal.metamodel.ModelLifecycleManager;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.webtools.model.ModelPackage;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;

public class WebModelDataListener extends EContentAdapter implements IDisposeListener {
	private final MDiagram diagram;
	/**
	 * Nodes to skip when refreshing. A node added twice must be removed twice before it is
	 * refreshed again, because remove drops one entry while removeAll below drops all of them.
	 */
	private final List ignoreNodeList = new ArrayList();
	private final WebModel model;
	public WebModelDataListener(WebModel model, MDiagram diagram) {
		this.model = model;
		this.diagram = diagram;
		model.eAdapters().add(this);
		diagram.addAdapter(this, WebModelDataListener.class);
		ModelLifecycleManager.getInstance().addDisposeListener(this, diagram);
	}
	public void ignoreNode(MNode node) {
		ignoreNodeList.add(node);
	}
	public void unIgnoreNode(MNode node) {
		ignoreNodeList.remove(node);
	}
	public void notifyChanged(Notification notification) {
		// The EContentAdapter call comes first so that the adapter follows objects added to or
		// removed from the model's content.
		super.notifyChanged(notification);
		if (diagram.eResource() == null)
			return;
		if (ModelPackage.eINSTANCE.getJSP().equals(((EObject) notification.getNotifier()).eClass())
				&& ModelPackage.eINSTANCE.getJSP_Data().equals(notification.getFeature())) {
			switch (notification.getEventType()) {
				case Notification.ADD :
				case Notification.REMOVE :
				case Notification.ADD_MANY :
				case Notification.REMOVE_MANY : {
					// refresh the web page nodes showing the changed JSP
					JSP jsp = (JSP) notification.getNotifier();
					IFile file = jsp.getFile();
					List nodes = new ArrayList(diagram.getNodes());
					nodes.removeAll(ignoreNodeList);
					Iterator iter = nodes.iterator();
					while(iter.hasNext()){
						MNode node = (MNode) iter.next();
						if(WebProvider.isWebPageNode(node)){
							IFile fileForNode = WebProvider.getFileForNode(node);
							if(file.equals(fileForNode)){
								WebProvider.asyncRefreshNode(node);
							}
						}
					}
					break;
				}
			}
		}
	}
	
	public void dispose() {
		model.eAdapters().remove(this);
		diagram.removeAdapter(WebModelDataListener.class);
		diagram.removeAdapter(WebModel.class);
		ignoreNodeList.clear();
	}

}
