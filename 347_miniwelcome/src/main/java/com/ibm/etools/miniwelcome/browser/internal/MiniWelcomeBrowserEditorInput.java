/*
 * Browser editor input that also carries a tab's options and a project context, both null until
 * set; the editor reads the options for its toolbar setting and hands the project context to its
 * location listener.
 */
package com.ibm.etools.miniwelcome.browser.internal;

import com.ibm.etools.miniwelcome.model.internal.TabOptions;

import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.internal.browser.WebBrowserEditorInput;

@SuppressWarnings("restriction")
public class MiniWelcomeBrowserEditorInput extends WebBrowserEditorInput {

	private TabOptions options = null;
	private IProject projectContext = null;

	public MiniWelcomeBrowserEditorInput(URL origURL, int style, String a_id) {
		super(origURL, style, a_id);
	}
	
	public TabOptions getOptions() {
  	return options;
  }
		
	public void setOptions(TabOptions options) {
  	this.options = options;
  }

	public IProject getProjectContext() {
  	return projectContext;
  }

	public void setProjectContext(IProject projectContext) {
  	this.projectContext = projectContext;
  }
}
