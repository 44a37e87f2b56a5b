/*
 * Provides the tree contents for the Dojo events view: project, then events model, then topics,
 * then each topic's publishers and subscribers. Topics are not stored in the model.
 * getAllTopicNames rebuilds them on every call by grouping subscribers under their topic name and
 * publishers under the first topic of the function they name. The provider also listens for
 * workspace changes and refreshes the last viewer given to inputChanged whenever a
 * .dojoEventsMap.xmi file changes.
 */
package com.ibm.etools.portlet.dojo.ipc.providers;

import com.ibm.etools.portlet.dojo.ipc.Logger;
import com.ibm.etools.portlet.dojo.ipc.model.Topic;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;
import com.ibm.etools.portlet.dojo.ipc.util.IPCModelUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class DojoTreeContentProvider implements ITreeContentProvider,
	IResourceChangeListener{
	
	public DojoTreeContentProvider() {
		// Registering in the constructor means every instance listens to workspace changes from
		// the moment it is created, and only for POST_CHANGE events.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
	}
	
	/**
	 * This is set by inputChanged, cleared by dispose and read by the resource listener to
	 * schedule refreshes.
	 */
	private Viewer currentViewer = null;


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IProject) {
			// A project has at most one child, its events model. A project without one falls
			// through and returns an empty array.
			DojoEventsType dojoEvents = IPCModelUtil.getDojoEvents((IProject) parentElement);
			if (dojoEvents != null){
				Object[] children = new Object[1];
				children[0] = dojoEvents;
				return children;
			}
		}
	
		if (parentElement instanceof DojoEventsType){
			// The topics are recomputed from the model on each call, so the Topic objects differ
			// between calls.
			Collection<Topic> topicStrList = getAllTopicNames((DojoEventsType)parentElement);
			return topicStrList.toArray();
		}
		
		if (parentElement instanceof Topic){
			// A topic's children list its publishers first, then its subscribers.
			List arrayList = new ArrayList();
			arrayList.addAll(((Topic)parentElement).getPublishers());
			arrayList.addAll(((Topic)parentElement).getSubscribers());
			return arrayList.toArray();			
		}
		
		return new Object[] {};
	}
	

	/**
	 * Returns null for a null model. Otherwise it returns a new map's values, so the order of the
	 * topics is unspecified.
	 */
	public static Collection<Topic> getAllTopicNames(DojoEventsType model) {
		if (model == null){
			return null;
		}
		Map<String, Topic> topicNameToTopicMap = new HashMap<String, Topic>();

	    final EList<JavaScriptFileType> jsFiles = model.getJavaScriptFile();
        for (JavaScriptFileType jsFileType: jsFiles){
        	List<SubscriberType> subscribers = jsFileType.getSubscriber();
       	    for (SubscriberType subscriberType:subscribers ){
    		    String topicName = subscriberType.getTopicName();
    		    Topic topic;
    		    // Subscribers that share a topic name, even across files, join the same Topic. A
    		    // null topic name also forms its own bucket, because HashMap accepts null keys.
    		    if (topicNameToTopicMap.containsKey(topicName)){
    			    topic = topicNameToTopicMap.get(topicName);
       		    } else {
             		topic = new Topic();
    			    topic.setTopicName(topicName);
    			    topicNameToTopicMap.put(topicName, topic);
    		    }
    		    ((Topic)topic).getSubscribers().add(subscriberType);   
        	}
        	
            List<FunctionType> functions = jsFileType.getFunction();
            List<PublisherType> publishers = jsFileType.getPublisher();
            // The publisher's function is looked up by name only among the functions of the same
            // file. The first match wins.
            for (PublisherType publisherType:publishers ){
            	FunctionType foundFunction = null;
                String publisherFunction = publisherType.getPublisherFunction();
                for (FunctionType functionType:functions ){
                	String functionName = functionType.getFunctionName();
                    if (publisherFunction.equals(functionName)){
                    	foundFunction = functionType;
                    	break;
                    }
                }
            	
                String topicName = null;
                // Only the first topic of the matched function counts. If the function has topics
                // ["t1","t2"], the publisher goes under "t1". If no function matches, or its first
                // topic is missing or null, the publisher goes under "None".
                if (foundFunction != null && foundFunction.getTopicName().size() > 0 && foundFunction.getTopicName().get(0) != null) {
                	topicName = (String)foundFunction.getTopicName().get(0);
                } else {
                	topicName = "None";
                }
                
                Topic topic;
                // The "None" bucket is an ordinary key, so subscribers whose topic name is
                // literally "None" share a Topic with publishers that have no topic.
                if (topicNameToTopicMap.containsKey(topicName)){
                	topic = topicNameToTopicMap.get(topicName);
       		    } else {
             		topic = new Topic();
    			    topic.setTopicName(topicName);
    			    topicNameToTopicMap.put(topicName, topic);
    		    }
    		    ((Topic)topic).getPublishers().add(publisherType);   

            }
       	}

		return topicNameToTopicMap.values();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// With no parent links, the viewer cannot reveal or expand toward an element from below.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object parentElement) {
		if (parentElement instanceof IProject) {
			// The answer matches getChildren for a project: true exactly when the project has an
			// events model.
			DojoEventsType dojoEvents = IPCModelUtil.getDojoEvents((IProject) parentElement);
			if (dojoEvents != null){
				return true;
			}
			return false;
	}
	
		if (parentElement instanceof DojoEventsType) {
			// The topics are rebuilt just to test whether any exist. The result is non-null here
			// because the model is non-null.
			Collection<Topic> topicStrList = getAllTopicNames((DojoEventsType)parentElement);
			if (topicStrList.size() > 0){
				return true;
			}
			return false;
		}
		
		if (parentElement instanceof Topic) { 
			List arrayList = new ArrayList();
			arrayList.addAll(((Topic)parentElement).getPublishers());
			arrayList.addAll(((Topic)parentElement).getSubscribers());
			if (arrayList.size() > 0){
				return true;
			}
			return false;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		// Clearing the viewer stops later resource events from scheduling refreshes against it.
		currentViewer = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		currentViewer = viewer;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.Resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		try {
			delta.accept(new IResourceDeltaVisitor() {

				public boolean visit(IResourceDelta delta) throws CoreException {
					processDelta(delta);
					// Returning false stops the platform's own walk. processDelta recurses through
					// affected children itself, so each delta node is visited once.
					return false;
				}

				private void processDelta(IResourceDelta delta) {
					IResource resource = delta.getResource();
					
					switch (resource.getType()) {
					// The root, projects and folders only pass the walk down. Only files are
					// checked.
					case IResource.PROJECT:
						processDeltaChildren(delta);
						break;
					case IResource.ROOT:
						processDeltaChildren(delta);
						break;
					case IResource.FOLDER:
						processDeltaChildren(delta);
						break;
					case IResource.FILE:
						IFile file = (IFile) resource;
						// The name must match exactly, so a change to a file with any other name
						// triggers no refresh.
						if (file.getName().equals(".dojoEventsMap.xmi")) { //$NON-NLS-1$
							if (currentViewer!=null && !(currentViewer.getControl().isDisposed())) {
								// Resource events need not arrive on the UI thread, and SWT
								// controls may only be touched on it. The refresh is therefore
								// queued on the control's display. Each matching file in one delta
								// queues its own refresh.
								currentViewer.getControl().getDisplay().asyncExec(
										new Runnable() {
											public void run() {
												
												currentViewer.refresh();
											}
										});
							}
						}
						break;
					default:
						break;
					}

				}

				// process the children of a delta.
				private void processDeltaChildren(IResourceDelta delta) {
					IResourceDelta[] affectedChildren = delta.getAffectedChildren();
					for (int i = 0; i < affectedChildren.length; i++) {
						processDelta(affectedChildren[i]);
					}
				}
			});

		} catch (CoreException e) {
			// A failure in the walk is logged and not rethrown, so the workspace notification
			// continues.
			Logger.logException(e);
		}
	}
}
