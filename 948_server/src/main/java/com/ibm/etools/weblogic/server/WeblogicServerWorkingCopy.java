package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.java.core.SystemProperty;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;

/**
 * A WebLogic specific extension to the WebLogic WebLogicServer
 * configuration.
 */
public abstract class WeblogicServerWorkingCopy extends WeblogicServer implements IWeblogicServerWorkingCopy {
	IServerWorkingCopy wc;

/**
 * Create a new WebLogicServer working copy.
 * 
 */
public WeblogicServerWorkingCopy(int version) {
	super(version);
}
/**
 * The working copy must be set before any setter is called, since they all write through wc.
 */
public void initialize(IServerWorkingCopy workingCopy) {
	this.wc = workingCopy;
}
public void setDefaults() {
}
/**
 * This method allows the caller to modify the list of modules
 * so the server adapter can perform any necessary work.
 *
 * @param add a list of modules to add
 * @param remove a list of modules to remove
 * @param monitor a progress monitor, or null if progress reporting is
 *    not desired
 * @throws CoreException
 */
public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException {
	// Module changes go to the server configuration's working copy, not to this server's own
	// working copy.
	IServerConfigurationWorkingCopy scwc = server.getServerConfiguration().getWorkingCopy();
	// This local wc shadows the field of the same name.
	IWeblogicConfigurationWorkingCopy wc = (IWeblogicConfigurationWorkingCopy) scwc.getWorkingCopyDelegate();
	
	boolean changed = true;
	if (add != null) {
		for (int i = 0; i < add.length; i++) {
			IModule module = add[i];
			wc.addModule(module);
		}
	}

	if (remove != null) {
		for (int i = 0; i < remove.length; i++) {
			IModule module = remove[i];
			wc.removeModule(module);
		}
	}
	
	// changed is always true, so the configuration working copy is always saved.
	if (changed)
		scwc.save(new NullProgressMonitor());
	else
		scwc.release();
}
public void handleSave(byte id, IProgressMonitor monitor) {
}
/**
 * Sets the name of this server.
 *
 * @param newName java.lang.String
 */
public void setName(String newName) {
	wc.setName(newName);
}
/**
 * Sets the debug port value.
 *
 * @param port int
 */
public void setDebugPort(int port) {
	Log.trace("Debug port set to " + port);
	wc.setAttribute("debug-port", port);
}
/**
 * Sets the host value.
 *
 * @param newHostname java.lang.String
 */
public void setHost(String newHostname) {
	wc.setHostname(newHostname);
}
/**
 * Sets the username value.
 *
 * @param username java.lang.String
 */
public void setUsername(String username) {
	Log.trace("Username set to " + username);
	wc.setAttribute("username", username);
}
/**
 * Sets the password value.
 *
 * @param password java.lang.String
 */
public void setPassword(String password) {
	// Only the fact of the change is traced, not the value.
	Log.trace("Password set");
	wc.setAttribute("password", password);
}
/**
 * Add a new classpath entry.
 * 
 * @param newEntry java.lang.String
 */
public void addClasspathEntry(String newEntry) {
	// Works on a copy and only reassigns classpathEntries after both attributes are set, so the
	// cached list never shares an instance with the value handed to the working copy.
	List newClasspathEntries = new ArrayList(classpathEntries);
	// The new entry goes first, so it takes precedence over every existing entry.
	newClasspathEntries.add(0, newEntry);
	wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, newClasspathEntries);
	// Setting an explicit classpath also turns off the default classpath; without this the custom
	// list would not be used.
	wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, false);
	classpathEntries = newClasspathEntries;
}
/**
 * Remove a classpath entry.
 * 
 * @param theEntry java.lang.String
 */
public void removeClasspathEntry(String theEntry) {
	List newClasspathEntries = new ArrayList(classpathEntries);
	// Removes only the first equal entry; an entry not in the list leaves it unchanged, but the
	// attributes are still written.
	newClasspathEntries.remove(theEntry);
	wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, newClasspathEntries);
	wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, false);
	classpathEntries = newClasspathEntries;
}
/**
 * Edit a classpath entry at an index.
 * 
 * @param index int
 * @param newEntry java.lang.String
 */
public void editClasspathEntry(int index, String newEntry) {
	List newClasspathEntries = new ArrayList(classpathEntries);
	// Throws IndexOutOfBoundsException when index is outside 0..size-1, before anything is written
	// to the working copy.
	newClasspathEntries.set(index, newEntry);
	wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, newClasspathEntries);
	wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, false);
	classpathEntries = newClasspathEntries;
}
/**
 * Swap classpath entries.
 * 
 * @param index1 int
 * @param index2 int
 */
public void swapClasspathEntries(int index1, int index2) {
	List newClasspathEntries = new ArrayList(classpathEntries);
	// Both indexes are read before either slot is written, so the swap keeps both values; equal
	// indexes leave the list unchanged.
	String entry1 = (String) newClasspathEntries.get(index1);
	String entry2 = (String) newClasspathEntries.get(index2);
	newClasspathEntries.set(index1, entry2);
	newClasspathEntries.set(index2, entry1);
	wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, newClasspathEntries);
	wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, false);
	classpathEntries = newClasspathEntries;
}

/**
 * Add a system property.
 * 
 * @param property new system property
 */
public void addSystemProperty(SystemProperty property) {
	List newSystemProperties = new ArrayList(systemProperties);
	// Properties are kept as "name=value" strings, for example name "a" and value "1" become
	// "a=1".
	newSystemProperties.add(systemPropertyAsString(property));
	
	wc.setAttribute("system-properties", newSystemProperties);
	systemProperties = newSystemProperties;
}

/**
 * Remove a system property.
 * 
 * @param property system property to remove
 */
public void removeSystemProperty(SystemProperty property) {
	List newSystemProperties = new ArrayList(systemProperties);
	// Removal matches on that same string, so both name and value must match a stored entry
	// exactly.
	newSystemProperties.remove(systemPropertyAsString(property));

	wc.setAttribute("system-properties", newSystemProperties);
	systemProperties = newSystemProperties;
}

/*
 * Make a string representation of a system property.
 */
private String systemPropertyAsString(SystemProperty property) {
	StringBuffer sb = new StringBuffer();
	
	sb.append(property.getName());
	sb.append('=');
	sb.append(property.getValue());
	
	return sb.toString();
}

/**
 * Loading from a stream does nothing for this type.
 */
protected void load(InputStream in) throws IOException {}
}
