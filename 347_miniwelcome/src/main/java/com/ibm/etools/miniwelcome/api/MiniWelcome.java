package com.ibm.etools.miniwelcome.api;

import com.ibm.etools.miniwelcome.Activator;
import com.ibm.etools.miniwelcome.browser.internal.MiniWelcomeBrowserEditor;
import com.ibm.etools.miniwelcome.browser.internal.MiniWelcomeBrowserEditorInput;
import com.ibm.etools.miniwelcome.model.internal.RegistryReader;
import com.ibm.etools.miniwelcome.model.internal.Tab;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;

/**
 * Public API to open the Mini-Welcome. Call
 * {@link com.ibm.etools.miniwelcome.api.MiniWelcome#openMiniWelcome(String defaultTab) MiniWelcome.openMiniWelcome(String  defaultTab)}
 * with the ID of one of the tabs defined in the extension point
 * com.ibm.etools.miniwelcome.launcher.
 * 
 */
public class MiniWelcome {
	
	
	/**
	 * Created lazily on the first open and reused for every later call.
	 */
	private static MiniWelcome instance;
	
	private static final String PATH_TO_HTML_FILE = "$nl$/html/miniwelcome.html"; //$NON-NLS-1$
	
	
	/**
	 * Opens the Mini-Welcome.
	 *
	 * @param defaultTab the ID of the Mini-Welcome tab that you would like to 
	 * launch.
	 */
	public static void openMiniWelcome(String defaultTab){
		if(instance == null){
			instance = new MiniWelcome();
		}
		// The model is rebuilt from the registry on each open, so the tab lookup in the launch
		// sees current extensions.
		RegistryReader.buildModel();
		instance.launchMiniWelcome(defaultTab, null);
	}
	
	
	/**
	 * Opens the Mini-Welcome with the default tab, and passes in 
	 * a project as its context.
	 * @param defaultTab the ID of the Mini-Welcome tab that you would like to 
	 * launch.
	 * @param project the IProject that will be used as the project context for the Mini-Welcome.
	 */
	public static void openMiniWelcome(String defaultTab, IProject project) {
		if(instance == null){
			instance = new MiniWelcome();
		}
		RegistryReader.buildModel();
		instance.launchMiniWelcome(defaultTab, project);

	}
	
	
	/**
	 * Launches the Mini-Welcome in the browser editor.
	 * @param defaultTab the ID of the Mini-Welcome tab that you would like to 
	 * launch.
	 * @param projectContext the project set as context on the editor input, if not null
	 */
	private void launchMiniWelcome(String defaultTab, IProject projectContext){
		try {
			// The "$nl$" segment makes FileLocator pick the variant of the page for the current
			// locale.
			URL nlHTMLFileURL = FileLocator.find(Activator.getDefault().getBundle(), new org.eclipse.core.runtime.Path(PATH_TO_HTML_FILE), null);
			/* nlHTMLFileURL is a URL to the file in the locale correct form (i.e., the national language version of the html), but it needs changing to a file URL. This is done below. */
			URL localHTMLFileURL = FileLocator.toFileURL(nlHTMLFileURL);

			/* Append the default tab to the URL as a query parameter */

			String fullURL = localHTMLFileURL.toExternalForm();
			if(defaultTab != null) {
				// The tab id is appended without encoding, so it must be valid in a URL query.
				fullURL += "?default="+defaultTab; //$NON-NLS-1$
			}
			final URL urlWithDefaultTab = new URL(fullURL);

			// The editor is opened on the UI thread; the method returns before the editor appears.
			Display.getDefault().asyncExec(new Runnable() {
				public void run(){
					
					MiniWelcomeBrowserEditorInput input = new MiniWelcomeBrowserEditorInput(urlWithDefaultTab, 32, "com.ibm.etools.miniwelcome.browser.editor");
					
					// Options are copied to the input only when the tab is found and has options.
					Tab tab = RegistryReader.getTab(defaultTab);
					if(tab != null && tab.getOptions() != null){
						input.setOptions(tab.getOptions());
					}
					
					if(projectContext != null){
						input.setProjectContext(projectContext);						
					}
					
					MiniWelcomeBrowserEditor.open(input);
				}
			});
	
		} catch (IOException e) {
	
			e.printStackTrace();
		}

	}
	
	
}
