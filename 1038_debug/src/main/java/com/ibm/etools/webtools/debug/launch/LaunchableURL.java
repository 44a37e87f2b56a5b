package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;

/**
 * Model holds a URL (within a workspace Project
 * or standard URL) which can be launched. Includes setters and getters.
 * 
 */

public class LaunchableURL {
	/**
	 * URL to launch, or display
	 */
	protected URL url;
	/**
	 * Selected state
	 */
	protected Boolean selected;
	/**
	 * Set only by the (String, IProject) constructor; otherwise getProject returns null.
	 */
	private IProject project;
	
	/**
	 * Default constructor, no parameters.
	 * Creates a Launchable URL with an URL corresponding
	 * to the workspace URL.
	 */
	public LaunchableURL() {
		try {
			url = new URL( FireclipsePlugin.getInstance().getWorkspaceURL() );
		} catch (MalformedURLException e) {
			// On a malformed workspace URL the trace is printed and url is left null.
			e.printStackTrace();
		}
		selected = Boolean.FALSE;
	}
	
	/**
	 * Gets project
	 */
	public IProject getProject() {
		return project;
	}
	
	/**
	 * Construct a Launchable URL in a project context which is remembered.
	 * @param spec the String to parse as a URL
	 * @param project
	 * @throws MalformedURLException
	 * @see java.net.URL#URL(java.lang.String)
	 */
	public LaunchableURL(String spec, IProject project) throws MalformedURLException {
		url = new URL(spec);
		this.project = project;
		selected = Boolean.FALSE;
	}
	
	/**
	 * Construct a selected LaunchableURL from a URL.
	 * A <b>null</b> URL will cause a
	 * MalformedURLException being thrown. 
	 * @param browse_this
	 * @throws MalformedURLException for <b>null</b> URL argument.
	 * 
	 */
	public LaunchableURL(URL browse_this) throws MalformedURLException {
		if (browse_this == null) 
			throw new MalformedURLException("Launchable URL constructor got a null URL argument"); //$NON-NLS-1$
		url = browse_this;
		// Only this constructor marks the URL as selected; the others start unselected.
		selected = Boolean.valueOf(true);
	}
	/**
	 * @return Returns the url.
	 */
	public URL getUrl() {
		return url;
	}
	/**
	 * @param url The url to set.
	 */
	public void setUrl(URL url) {
		this.url = url;
	}
	/**
	 * @return Returns the selected.
	 */
	public Boolean getSelected() {
		return selected;
	}
	/**
	 * @param selected The selected state to set.
	 */
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	
	public String toString() {
		// Relies on url being non-null.
		return url.toExternalForm();
	}
	
	/**
	 * Compares this LaunchableURL with the specified one for equality.
	 * Two objects are equal if they contain equal URLs.
	 * 
	 * @param otherURL LaunchableURL to be compared for equality with this LaunchableURL
	 * @return <tt>true</tt> if the specified object is equal to this LaunchableURL
	 */
	public boolean contentsEqual(LaunchableURL otherURL) {
		// Equality ignores selected and project, and java.net.URL.equals compares hosts by
		// resolved address, so it may do a name lookup.
		return url.equals(otherURL.url);
	}
}
