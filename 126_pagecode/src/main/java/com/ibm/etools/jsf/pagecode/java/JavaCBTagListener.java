/*
 * Connects a JSF page's DOM to a code-behind Java model. On initialize it gets the "codebehind"
 * model for the page and, if faces-config lacks a managed bean for the page class, registers one.
 * When auto-generate is on, it runs a background task that maps each JSF element with an id to its
 * getter. Later DOM change events go to one SyncXMLtoJavaTask, which shares that element-to-getter
 * map and runs in a job delayed by one second; dispose releases the model and cancels that job.
 */
package com.ibm.etools.jsf.pagecode.java;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.api.IJsfTagListener;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.java.tasks.SyncXMLtoJavaTask;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.javamodel.internal.jobs.JavaModelJob;
import com.ibm.etools.javamodel.internal.jobs.JavaModelTaskJob;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class JavaCBTagListener implements IJsfTagListener {
	private JavaModel model;
	/**
	 * Keys are IDOMElement and values are IMethod. It is filled by the background task in mapNodes
	 * and handed to the sync task.
	 */
	Map xmlNodeJavaElementMap = new HashMap(); //element->getter method
	SyncXMLtoJavaTask syncTask;
	JavaModelJob taskJob;

	public void addJSFComponentOnLoad(IDOMNode addedChild) {
	}

	public void initialize(IFile file, IPath location, IDOMDocument doc) {
		//Get the pageCode model and check for ManagedBean entry
		//by finding it's declaration in faces-config
		model = JavaModelManager.getInstance().getModel("codebehind", file.getProject(), location); //$NON-NLS-1$
		// For example, "src/pagecode/Bar.java" becomes "pagecode/Bar" and then "pagecode.Bar".
		IPath loc = location.removeFirstSegments(1).removeFileExtension();
		String fullyQualifiedClass = loc.toString().replace('/', '.');
		// The entry is created with a blocking task, so it is finished before node mapping starts.
		if(!FacesConfigUtil.isManagedBeanClass(file.getProject(), file, fullyQualifiedClass))
			model.runBlockingJavaTask(new CreateManagedBeanEntryTask(file), null, null);
						
		if(CodeBehindPreferences.isAutoGenerate()){
			// map a bean method(get/set) with XML nodes
			mapNodes(JsfComponentUtil.findJsfNodes(doc));
		}

	}
	
	public void mapNodes(List list) {
		if( list.size() > 0 ) {		
			// Captures each element's id and node name on the calling thread, so the background
			// task reads this snapshot and not the DOM. Non-element nodes are skipped, and
			// insertion order follows the list.
			final LinkedHashMap<IDOMElement, Map<String,String>> attributesMap = new LinkedHashMap<IDOMElement, Map<String,String>>();
			Iterator xItr = list.iterator();
			while(xItr.hasNext()) {
				IDOMNode node= (IDOMNode)xItr.next();
				if (node.getNodeType() == IDOMNode.ELEMENT_NODE) {
					IDOMElement element = (IDOMElement)node;
					Map<String,String> elementAttributes = new HashMap<String,String>();
					elementAttributes.put("id", element.getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$
					elementAttributes.put("nodeName", element.getNodeName());			 //$NON-NLS-1$
					attributesMap.put( element, elementAttributes );
				}
			}
			AbstractJavaModelTask task = new AbstractJavaModelTask(){
				public boolean isSystem() {
					return true;
				}
				public String getDisplayName() {
					return Messages.JavaCBTagListener_0; 
				}
				public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
					// The total is list.size(), but work is counted only for elements with a
					// non-empty id; done() closes the monitor either way.
					monitor.beginTask(null, list.size());
					Iterator xItr = attributesMap.keySet().iterator();
					while(xItr.hasNext()) {
						IDOMElement element= (IDOMElement)xItr.next();
						monitor.subTask("Mapping node " + attributesMap.get( element ).get("nodeName")); //$NON-NLS-1$ //$NON-NLS-2$
						String id = attributesMap.get( element ).get("id"); //$NON-NLS-1$
						if(id != null && id.length() != 0) {									
							ReadMethodCommand command = new ReadMethodCommand();
							// An id of "name1" looks up "getName1". Elements with no such getter
							// are left out of the map.
							command.setIdentifier("get"+JavaCodeUtil.capitalizeFirst(id)); //$NON-NLS-1$
							command.execute(model, monitor);
							IMethod method= command.getMethod();
							if (method != null)
								xmlNodeJavaElementMap.put(element, method);
							monitor.worked(1);
						}
					}
					monitor.done();
				}
			};
			model.runBackgroundJavaTaskAsJob(task, null); 
		}
	}

	public void dispose() {
		// taskJob stays null until the first change event arrives.
		model.release();
		if(taskJob != null)
			taskJob.cancel();
	}

	public void elementChanged(List eventQueue, IDOMDocument document) {
		// The first event creates the task and its job. Later events are added to the same task's
		// queue.
		if(syncTask == null) {
			syncTask = new SyncXMLtoJavaTask(xmlNodeJavaElementMap, eventQueue, document);
			syncTask.setJavaModel(model);
			model.prepareCompilationUnitInBackground();
			taskJob = new JavaModelTaskJob(model, syncTask);
		}
		else
			syncTask.addEventsToQueue(eventQueue);
	    // Cancels a job that has not started yet before rescheduling it, so a burst of events runs
	    // once, 1000 ms after the last event.
	    if((taskJob.getState() == Job.SLEEPING) || (taskJob.getState() == Job.WAITING)) {
			taskJob.cancel();
	    }
	    taskJob.schedule(1000);
	}
}
