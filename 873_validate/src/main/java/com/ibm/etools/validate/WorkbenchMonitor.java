package com.ibm.etools.validate;

import com.ibm.etools.logging.M12.pdartifacts.PD_Message;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.validate.plugin.LogEntry;
import com.ibm.etools.validate.plugin.ValidationPlugin;
import com.ibm.etools.validation.IMessage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A workbench monitor class.
 * This class will monitor a workbench resource for removing
 * and adding tasks relative to that resource. 
 */
public class WorkbenchMonitor {
	private static final String copyright = "(c) Copyright IBM Corporation 2001.";

	private IProgressMonitor _monitor = null;

	private IProject _project = null;
	
/**
 * WorkbenchMonitor constructor.
 */
public WorkbenchMonitor(IProgressMonitor monitor, IProject project) {
	setProgressMonitor(monitor);
	setProject(project);
}
/**
 * Add a message to the progress monitor.  
 * This will log the message in the task progress view of the
 * workbench.  This type of message must pertain to a workbench
 * project and will be associated with that project.
 * 
 * @param type java.lang.Class - The message type
 * @param IMessage message - The message to log with progress monitor.
 */
public void addMessage(Class type, IMessage message) {
	// With no resource, addMessage falls back to the monitor's project. Category is null and the
	// source provider id is empty.
	addMessage(type, getProject(), message, null, "");
}
/**
 * Add a message associated with the project.
 *
 * @param type java.lang.Class - The message type
 * @param IProject project - The project to associate message with.
 * @param IMessage message - The message to log with progress monitor.
 */
public static void addMessage(Class type, IProject project, IMessage message) {
	// The null loader is replaced by the class loader of type in addTask.
	addMessage(type, null, project, message);
}
/**
 * Add the specified message to the project.
 * If the loader is null, the class loader of the message type is used.
 * 
 * @param type java.lang.Class - The message type
 * @param loader java.lang.ClassLoader - The class loader to use for translation of messages.
 * @param project IProject - The project to associate message with.
 * @param message com.ibm.etools.validate.IMessage - The message to log with progress monitor.
 */
public static void addMessage(Class type, ClassLoader loader, IProject project, IMessage message) {
	// The project itself is the resource. Category is null and the source provider id is empty.
	addTask(type, loader, project, message, null, "");
}
/**
 * Add a message to the progress monitor.  
 * This will log the message in the task progress view of the
 * workbench.  If the resource is null or does not exist,
 * then the message will be associated with the monitor's project element.
 * 
 * @param type java.lang.Class - The message type
 * @param resource org.eclipse.core.resources.IResource - The resource to associate message with.  (Can be null.)
 * @param IMessage message - The message to log with progress monitor.
 */
public void addMessage(Class type, IResource resource, IMessage message,
					   String category, String sourceProviderId) {
	// Incomplete input is dropped silently rather than reported.
	if (type == null || message == null)
		return;
	// A resource that is missing or no longer exists is replaced by the monitor's project. If
	// there is no project either, nothing is added.
	if (resource == null || !resource.exists())
		resource = getProject();
	if (resource == null)
		return;
	addTask(type, resource, message, category, sourceProviderId);
}
/**
 * Add the specified task to the shared task list.
 * 
 * @param type java.lang.Class - The message type
 * @param resource org.eclipse.core.resources.IResource - The resource to associate message with.
 * @param message com.ibm.etools.validate.IMessage - The message to log with progress monitor.
 * @param category java.lang.String - The message category.
 * @param sourceProviderId java.lang.String - The source provider id.
 */
public static void addTask(Class type, IResource resource, IMessage message,
						   String category, String sourceProviderId) {
	addTask(type, type.getClassLoader(), resource, message, category, sourceProviderId);
}
/**
 * Add the specified task to the shared task list.
 * 
 * @param type java.lang.Class - The message type
 * @param loader java.lang.ClassLoader - The class loader to use for translation of messages.
 * @param resource org.eclipse.core.resources.IResource - The resource to associate message with.
 * @param message com.ibm.etools.validate.IMessage - The message to log with progress monitor.
 * @param category java.lang.String - The message category.
 * @param sourceProviderId java.lang.String - The source provider id.
 */
public static void addTask(Class type, ClassLoader loader, IResource resource, IMessage message,
						   String category, String sourceProviderId) {
	if (type == null || message == null || resource == null)
		return;
	
	// The loader resolves the message text through message.getText(loader).
	if (loader == null)
		loader = type.getClassLoader();

	int severity = message.getSeverity();
	// The task owner id is the interned class name. removeAllMessages(Class) and
	// removeMessageSubset(Class, String) look tasks up by the same name, so those calls match
	// tasks added here.
	String uniqueId = getUniqueId(type);
	try {
		// A CoreException is not passed on. It is only logged, and only when the logger admits
		// level 6.
		TaskListHelper.getTaskList().addTask(uniqueId, resource, sourceProviderId,
											 message.getId(), message.getText(loader),
											 severity, category, message.getGroupName(),
											 message.getOffset(), message.getLength());
	} catch (CoreException e) {
		AbstractMessageLogger msgLogger = ValidationPlugin.getPlugin().getMsgLogger();
		if (msgLogger.isLoggingLevel(6)) {
			LogEntry entry = ValidationPlugin.getLogEntry();
			((PD_Message) entry).setSourceIdentifier("WorkbenchMonitor.addMessage(Class,, IResource, IMessage, String, String");
			entry.setTargetException(e);
			msgLogger.write(6, entry);
		}
	}
}
/**
 * Display the subtask on the progress monitor.
 * 
 * @param subtaskDescription java.lang.String
 */
public void displaySubtask(String subtaskDescription) {
	// Null or empty descriptions are ignored, so a blank subtask never replaces the one shown.
	if (subtaskDescription == null || subtaskDescription.equals(""))
		return;

	// Without a progress monitor the text is printed to standard output.
	if (getProgressMonitor() != null)
		getProgressMonitor().subTask(subtaskDescription);
	else
		System.out.println(subtaskDescription);
}
/**
 * Get the progress monitor associated with this workbench monitor.
 * 
 * @return org.eclipse.core.runtime.IProgressMonitor
 */
public IProgressMonitor getProgressMonitor() {
	return _monitor;
}
/**
 * Get the project associated with this workbench monitor.
 * 
 * @return org.eclipse.core.resources.IProject
 */
public IProject getProject() {
	return _project;
}
/**
 * Return the interned class name of the type, or an empty string if the type is null.
 */
public static String getUniqueId(Class type) {
	// A null type yields an empty task name. removeMessageSubset(Class, String) then passes that
	// empty name on.
	if (type == null)
		return "";
	String name = type.getName();
	// Equal class names yield the same String instance.
	return name.intern();
}
/**
 * Return true if task has been cancelled.
 * 
 * @return boolean
 */
public boolean isCancelled() {
	// Without a progress monitor the task can never be cancelled. setCancelled then has no effect
	// either.
	if (getProgressMonitor() != null)
		return getProgressMonitor().isCanceled();
	return false;
}
/**
 * Remove all messages of the specified type associated with the default project.
 * 
 * @param type java.lang.Class - The message type
 */
public void removeAllMessages(Class type) {
	if (type == null)
		return;
	// This is the same class name used as the task owner id when messages are added.
	removeAllMessages(type.getName(), getProject(), null);
}
/**
 * Remove all messages for the specified task name for the
 * specified project, in the specified category.
 * 
 * @param taskName java.lang.String - Name to associate message with
 * @param project org.eclipse.core.resources.IProject - The project to associate message with.
 * @param category java.lang.String - The category.
 */
public void removeAllMessages(String taskName, IProject project, String category) {
	// A failed removal is only logged at level 5, so callers cannot tell that tasks were left
	// behind.
	try {
		TaskListHelper.getTaskList().removeAllTasks(taskName, project, category);
	} catch (CoreException e) {
		AbstractMessageLogger msgLogger = ValidationPlugin.getPlugin().getMsgLogger();
		if (msgLogger.isLoggingLevel(5)) {
			LogEntry entry = ValidationPlugin.getLogEntry();
			((PD_Message) entry).setSourceIdentifier("WorkbenchMonitor.removeAllMessages(String, IProject, String)");			
			entry.setTargetException(e);
			msgLogger.write(5, entry);
		}				
	}
}
/**
 * Remove all messages for the specified task name for the
 * specified resource, in the specified category.
 * 
 * @param taskName java.lang.String - Name to associate message with
 * @param resource org.eclipse.core.resources.IResource - The resource to associate message with.
 * @param category java.lang.String - The category.
 */
public void removeAllMessages(String taskName, IResource resource, String category) {
	try {
		TaskListHelper.getTaskList().removeAllTasks(taskName, resource, category);
	} catch (CoreException e) {		
		AbstractMessageLogger msgLogger = ValidationPlugin.getPlugin().getMsgLogger();
		if (msgLogger.isLoggingLevel(5)) {
			LogEntry entry = ValidationPlugin.getLogEntry();
			((PD_Message) entry).setSourceIdentifier("WorkbenchMonitor.removeAllMessages(String, IResource, String)");			
			entry.setTargetException(e);
			msgLogger.write(5, entry);
		}				
	}
}
/**
 * Remove a message added to the progress monitor.  
 * This will remove the subset of this message in the task progress view of the
 * workbench.  All messages associated with the parameters will be
 * removed.
 * 
 * @param type java.lang.Class - The message type
 * @param uniqueId java.lang.String - The unique id to determine subset to remove.
 */
public void removeMessageSubset(Class type, String uniqueId) {
	// Removes only tasks owned by this type on the monitor's project that match uniqueId; category
	// is null.
	removeMessageSubset(getUniqueId(type), getProject(), null, uniqueId);
}
/**
 * Remove a message added to the progress monitor.  
 * This will remove the subset of this message in the task progress view of the
 * workbench.  All messages associated with the parameters will be
 * removed.
 * 
 * @param taskName java.lang.String - Name to associate message with
 * @param project org.eclipse.core.resources.IProject - The project to associate message with.
 * @param category java.lang.String - The category.
 * @param uniqueId java.lang.String - The unique id to determine subset to remove.
 */
public void removeMessageSubset(String taskName, IProject project, String category, String uniqueId) {
	try {
		TaskListHelper.getTaskList().removeTaskSubset(taskName, project, category, uniqueId);
	} catch (CoreException e) {	
		AbstractMessageLogger msgLogger = ValidationPlugin.getPlugin().getMsgLogger();
		if (msgLogger.isLoggingLevel(5)) {
			LogEntry entry = ValidationPlugin.getLogEntry();
			((PD_Message) entry).setSourceIdentifier("WorkbenchMonitor.removeMessageSubset(String, IProject, String, String)");			
			entry.setTargetException(e);
			msgLogger.write(5, entry);
		}				
	}
}
/**
 * Remove a message added to the progress monitor.  
 * This will remove the subset of this message in the task progress view of the
 * workbench.  All messages associated with the parameters will be
 * removed.
 * 
 * @param taskName java.lang.String - Name to associate message with
 * @param resource org.eclipse.core.resources.IResource - The resource to associate message with.
 * @param category java.lang.String - The category.
 * @param uniqueId java.lang.String - The unique id to determine subset to remove.
 */
public void removeMessageSubset(String taskName, IResource resource, String category, String uniqueId) {
	try {
		TaskListHelper.getTaskList().removeTaskSubset(taskName, resource, category, uniqueId);
	} catch (CoreException e) {	
		AbstractMessageLogger msgLogger = ValidationPlugin.getPlugin().getMsgLogger();
		if (msgLogger.isLoggingLevel(5)) {
			LogEntry entry = ValidationPlugin.getLogEntry();
			((PD_Message) entry).setSourceIdentifier("WorkbenchMonitor.removeMessageSubset(String, IResource, String, String)");			
			entry.setTargetException(e);
			msgLogger.write(5, entry);
		}									
	}
}
/**
 * Set the value for whether this monitor has been cancelled.
 * 
 * @param cancelled boolean
 */
public void setCancelled(boolean cancelled) {
	if (getProgressMonitor() != null)
		getProgressMonitor().setCanceled(cancelled);
}
/**
 * Set the progress monitor to use for task.
 * @param IProgressMonitor monitor - The current monitor.
 */
public void setProgressMonitor(IProgressMonitor monitor) {
	_monitor = monitor;
}
/**
 * Set the project associated with this workbench monitor.
 * 
 * @param org.eclipse.core.resources.IProject
 */
protected void setProject(IProject project) {
	// May be null. In that case addMessage drops any message whose resource is missing.
	_project = project;
}
}
