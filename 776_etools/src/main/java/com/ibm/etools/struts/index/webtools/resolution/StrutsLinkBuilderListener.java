package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinksBuilderListener;
import com.ibm.etools.struts.util.StrutsArtifactEdit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * This class is a IBM Links Builder listener that allows the Link wrapper classes to use a shared StrutsArtifactEdit
 * model instance when computing the original link source and offset.  The idea is that the computation 
 * is done as quickly as possible.  
 * 
 * In order to use, the holdModel method should be called with an IFile element that is associated with an 
 * IVirtualComponent that has run a Links Builder.  Once a file is passed as an argument, a listener will hold a temporary StrutsArtifactEdit 
 * model until the end of the Build is signalled.  You can specify several files that exists in different components.
 *
 *
 */
public class StrutsLinkBuilderListener implements ILinksBuilderListener {

	/**
	 * Held models are keyed by full workspace path and shared across all listeners, so each file
	 * has one model open at a time.
	 */
	private static HashMap models = new HashMap();
	/**
	 * Project names whose listener has been registered, which keeps the same project from being
	 * registered twice.
	 */
	private static Collection listenersAdded = new ArrayList();

	/*
	 * @see ILinksBuilderListener#start(int)
	 */
	public void start(int linkTypes) {
	}

	/*
	 * @see ILinksBuilderListener#end(int)
	 */
	public void end(int linkTypes) {
		// When any build ends, every held model is released, including models held for other
		// projects.
		cleanUp();	
	}

	public static void addListener(IProject project) {
		StrutsLinkBuilderListener strutsLinkBuilderListener = new StrutsLinkBuilderListener();
		LinksBuilderPlugin.getLinksBuilderPlugin().addLinkBuilderListener(
				project, strutsLinkBuilderListener, 1);
				
		// The name is recorded and never removed, so a project is registered only once for as long
		// as this class is loaded.
		listenersAdded.add(project.getName());
	}
	
	/**
	 * Holds a read model for the given file until the current build ends, and registers
	 * a listener for the file's project if none has been added yet.
	 * 
	 * @param file
	 */
	public static void holdModel(IFile file){	
		String key = file.getFullPath().toString();
		// An existing model for the file is reused and not opened a second time.
		if(models.containsKey(key) == false){
			models.put(key, StrutsArtifactEdit.getStrutsArtifactEditForRead(file));
		}
		
		if(!listenersAdded.contains(file.getProject().getName())){
			addListener(file.getProject());
		}
	}
	
	/**
	 * Disposes all held models and clears them.
	 */
	public static void cleanUp(){
		Set keys = models.keySet();
		Iterator i = keys.iterator();
		while(i.hasNext()){
			String key = (String)i.next();
			StrutsArtifactEdit model = (StrutsArtifactEdit)models.get(key);
			// Each model is disposed before the map is cleared, so none stays open once its
			// reference is dropped.
			model.dispose();
		}
		models.clear();
	}
}
