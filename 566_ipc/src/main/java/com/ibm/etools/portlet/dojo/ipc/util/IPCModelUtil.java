package com.ibm.etools.portlet.dojo.ipc.util;

import com.ibm.etools.portlet.dojo.ipc.Logger;
import com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.model.events.EventsFactory;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class IPCModelUtil {
	//the following is used for persistance and retrieval of model
	public static final String EVENTS_MODEL_FILE = ".dojoEventsMap.xmi";  //$NON-NLS-1$
	static final String SHARED_PROPERTIES_DIRECTORY = ".settings"; //$NON-NLS-1$
	public static final String NEED_TO_CREATE_TOPIC_MANUALLY = "Need_to_create_topic_manually";
	private static EventsFactory dojoEventsFactory = EventsFactory.eINSTANCE;
	
	/**
	 * Returns the model resource for the given project. If the resource is not found it will be
	 * created.
	 */
	public static Resource getModelResource(IProject project) {
		// This method presumes the the user has specified the project.
		ResourceSet resourceSet = new ResourceSetImpl();
		// Register the appropriate resource factory to handle all file extensions.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put
			(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
		IFolder settingsFolder = project.getFolder(SHARED_PROPERTIES_DIRECTORY);
		// getLocation is a file system path, so the model is read and written directly on disk
		// rather than through the workspace.
		IPath modelFilePath = settingsFolder.getLocation();
		modelFilePath = modelFilePath.append("/" + EVENTS_MODEL_FILE);  //$NON-NLS-1$
		Resource resource = null;
		// create a resource
		URI fileURI = URI.createFileURI(modelFilePath.toFile().getAbsolutePath());
		
		// A missing model file is created at once with an empty events root and saved, so later
		// reads always find a root.
		if (!modelFilePath.toFile().exists()) { //create new file resource
			resource = resourceSet.createResource(fileURI);
            DocumentRoot root = dojoEventsFactory.createDocumentRoot();
            DojoEventsType ev = dojoEventsFactory.createDojoEventsType();
            root.setDojoEvents(ev);
            resource.getContents().add(root);
			try {
				resource.save(Collections.EMPTY_MAP);
				try {
					// After writing outside the workspace API the folder is refreshed so the
					// workspace sees the new file.
					settingsFolder.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
				} catch (CoreException e) {
					Logger.logException(e);
				}
			} catch (IOException e) {
				Logger.logException(e);
			}
		} else { //load the existing file resource
            // Each call builds a fresh resource set and reloads from disk, so in-memory changes
            // not saved are not shared between calls.
            resource = resourceSet.getResource(fileURI, true);
		}
		return resource;
	}
	
	/**
	 * Resets the model resource for the given project to an empty model and saves it.
	 * @return Resource 
	 */
	public static Resource resetModelResource(IProject project) {
		Resource resource = getModelResource(project);
        DocumentRoot root = dojoEventsFactory.createDocumentRoot();
        DojoEventsType ev = dojoEventsFactory.createDojoEventsType();
        root.setDojoEvents(ev);
        // Old contents are cleared before the new root is added, so the resource keeps a single
        // root as getRoot expects.
        resource.getContents().clear();
        resource.getContents().add(root);
		try {
			resource.save(Collections.EMPTY_MAP);
			try {
				IFolder settingsFolder = project.getFolder(SHARED_PROPERTIES_DIRECTORY);
				settingsFolder.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
			} catch (CoreException e) {
				Logger.logException(e);
			}
		} catch (IOException e) {
			Logger.logException(e);
		}
        return resource;
	}

	/**
	 * Replaces a JavaScriptFileType in the model with a new JavaScriptFileType
	 * @param project
	 * @param jsFileName
	 * @param newJsType
	 */
	public static void replaceJavaScriptFileType(IProject project, String jsFileName, JavaScriptFileType newJsType) {
		Resource resource = getModelResource(project);
		DojoEventsType eventsRoot = getDojoEvents(resource);
		List<JavaScriptFileType> jsFiles = eventsRoot.getJavaScriptFile();
		//remove the js file type with the same name if it exists
		boolean found = false;
		JavaScriptFileType jsFileType = null;
		// Only the first entry with a matching file name is removed; further duplicates stay.
		for (JavaScriptFileType javaScriptFileType : jsFiles) {
			if (javaScriptFileType.getFileName().equals(jsFileName)) {
				jsFileType = javaScriptFileType;
				found = true;
				break;
			}
		}
		if (found) {
			jsFiles.remove(jsFileType);
		}
		//add the newjsFileType
		if (newJsType != null) {
			jsFiles.add(newJsType);
		}
		try {
			// The change is saved immediately, because the next getModelResource call reloads from
			// disk.
			resource.save(Collections.EMPTY_MAP);
			try {
				IFolder settingsFolder = project.getFolder(SHARED_PROPERTIES_DIRECTORY);
				settingsFolder.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
			} catch (CoreException e) {
				Logger.logException(e);
			}
		} catch (IOException e) {
			Logger.logException(e);
		}
	}
	
	public static EObject getRoot(Resource aResource) {
		EList<EObject> extent = aResource.getContents();
        // An empty resource gives null rather than an index error.
        if (extent.size() < 1) return null;
        return extent.get(0);
	}
	
	/**
	 * Return the EObject for the Dojo Events root.
	 * @param project The client project
	 */
	public static DojoEventsType getDojoEvents(IProject project) {
		Resource resource = getModelResource(project);
        if (resource != null) {
            EObject eObj = getRoot(resource);
            // A root of any other type yields null, so callers of both getDojoEvents overloads
            // must handle null.
            if (eObj != null && eObj instanceof DocumentRoot) {
                return ((DocumentRoot)eObj).getDojoEvents();
            }
        }
        return null;
	}
	/**
	 * Return the EObject for the Dojo Events root.
	 * @param resource
	 */
	public static DojoEventsType getDojoEvents(Resource resource) {
		if (resource != null) {
            EObject eObj = getRoot(resource);
            if (eObj != null && eObj instanceof DocumentRoot) {
                return ((DocumentRoot)eObj).getDojoEvents();
            }
        }
        return null;
	}
	/**
	 * Create a publisher model object
	 * @param event
	 * @param object
	 * @param publisherFunction
	 * @return PublisherType
	 */
	public static PublisherType createPublisher (String event, 
			String object, String publisherFunction) {
		PublisherType publisher = dojoEventsFactory.createPublisherType();
		publisher.setEvent(event);
		publisher.setObject(object);
		publisher.setPublisherFunction(publisherFunction);
		return publisher;
	}
	/**
	 * Create a subscriber model object
	 * @param topicName
	 * @param functionName
	 * @return SubscriberType
	 */
	public static SubscriberType createSubscriber (String topicName, String functionName) {
		SubscriberType subscriber = dojoEventsFactory.createSubscriberType();
		subscriber.setTopicName(topicName);
		subscriber.setSubscriberFunction(functionName);	
		return subscriber;
	}
		
	/**
	 * Gets all of the topic names defined in the passed in model, across all js files
	 * can be used to provide a CCAA on the topic name field when creating a subscriber
	 * @param model
	 * @return list of the existing topic names
	 */
	public static List<String> getAllTopicNames (DojoEventsType model) {
		if (model == null) {
			return null;
		}
		// A set removes duplicate topic names, so the returned list has no fixed order.
		Set<String> topicNames = new HashSet<String>();
		EList<JavaScriptFileType> jsFiles = model.getJavaScriptFile();
		for (JavaScriptFileType jsFileType : jsFiles) {
			List<SubscriberType> subscribers = jsFileType.getSubscriber();
			for (SubscriberType subscriberType : subscribers) {
				topicNames.add(subscriberType.getTopicName());
			}
			List<FunctionType> functions = jsFileType.getFunction();
			for (FunctionType functionType : functions) {
				// A function may carry several topic names, and all of them are offered.
				topicNames.addAll(functionType.getTopicName());
			}
		}
		return new ArrayList<String> (topicNames);
	}
	/**
	 * Returns the nearest ancestor, or "self", that is a DocumentRoot
	 * 
	 * @param eObject
	 * @return
	 */
	public static DocumentRoot getRoot(EObject eObject) {
		EObject root = eObject;
		// The walk stops at the first DocumentRoot or returns null once it runs out of containers.
		while (root!=null && !(root instanceof DocumentRoot))
			root = root.eContainer();
		return (DocumentRoot) root;
	}
	/**
	 * This method gets all of the functions in the model and their corresponding topic name
	 * from a specified js file, it creates a map with function name as key and topicName as value
	 * @param model
	 * @param jsFileName the js filename, e.g. jsFile.js
	 * @return a map of the existing function name to topic name mapping for the selected js file
	 */
	public static Map<String, String> getPublisherFunctionToTopicMap (DojoEventsType model, String jsFileName) {
		if (model == null) {
			return null;
		}
		Map<String, String> functionToTopicMap = new HashMap<String, String> ();
		if (jsFileName == null) {
			return functionToTopicMap;
		}
		List<JavaScriptFileType> jsFiles = model.getJavaScriptFile();
		for (JavaScriptFileType javaScriptFileType : jsFiles) {
			if (javaScriptFileType.getFileName().equals(jsFileName)) {
				List<FunctionType> functions = javaScriptFileType.getFunction();
				for (FunctionType functionType : functions) {
					// Only the first topic of each function is used; a function with none is
					// mapped to a marker telling the user to create the topic by hand.
					String topicName = functionType.getTopicName().size()!=0 ? functionType.getTopicName().get(0) : NEED_TO_CREATE_TOPIC_MANUALLY;
					functionToTopicMap.put(functionType.getFunctionName(), topicName);
				}
				// Only the first matching file entry is read.
				return functionToTopicMap;
			}
		}
		return functionToTopicMap;
	}
	/**
	 * This method returns a list of events for an object id for a specified js file
	 * @param model
	 * @param jsFileName  the js file name e.g. testFile.js, 
	 *                    or the file path from the root of the web content directory e.g. /PortletName/calendarPortlet_ViewHelper.js
	 * @param idVal  the id of the object in the jsp/js file 
	 * @param jsIdVal the dojo.byId('idVal') or dijit.byId ('idVal')
	 * @return a list of event names
	 */
	public static List<String> getAllEventsOfObjectInPublishers (DojoEventsType model, String jsFileName, String idVal, String jsIdVal) {
		if (model == null) {
			return null;
		}
		List<String> eventList = new ArrayList<String> ();
		if (jsFileName == null) {
			return eventList;
		}
		List<JavaScriptFileType> jsFiles = model.getJavaScriptFile();
		// A publisher object may be written as a dojo or dijit lookup of the id or as the given
		// script expression, and all three forms match.
		String dojoById = IPCUtil.getDojoById(idVal);
		String dijitById = IPCUtil.getDijitById(idVal);
		for (JavaScriptFileType javaScriptFileType : jsFiles) {
			if (javaScriptFileType.getFileName().equals(jsFileName)) {
				List<PublisherType> publishers = javaScriptFileType.getPublisher();
				for (PublisherType publisherType : publishers) {
					if (publisherType.getObject().equals(dojoById) || 
						publisherType.getObject().equals(dijitById) ||
						publisherType.getObject().equals(jsIdVal)) {
							eventList.add(publisherType.getEvent());
					}
				}
				return eventList;
			}
		}
		return eventList;
	}
	/**
	 * This method returns a list of the subscribers' topic names for a specified js file
	 * @param model
	 * @param jsFileName  the js file name e.g. testFile.js, 
	 *                    or the file path from the root of the web content directory e.g. /PortletName/calendarPortlet_ViewHelper.js
	 * @return a list of topic names
	 */
	public static List<String> getAllTopicsOfObjectInSubscribers (DojoEventsType model, String jsFileName) {
		if (model == null) {
			return null;
		}
		List<String> topicList = new ArrayList<String> ();
		if (jsFileName == null) {
			return topicList;
		}
		List<JavaScriptFileType> jsFiles = model.getJavaScriptFile();
		for (JavaScriptFileType javaScriptFileType : jsFiles) {
			if (javaScriptFileType.getFileName().equals(jsFileName)) {
				List<SubscriberType> subscribers = javaScriptFileType.getSubscriber();
				for (SubscriberType subscriberType : subscribers) {
					// Duplicate topic names are kept here, unlike getAllTopicNames.
					topicList.add(subscriberType.getTopicName());
				}
				return topicList;
			}
		}
		return topicList;
	}
}
