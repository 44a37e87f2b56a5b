package com.ibm.etools.miniwelcome.browser.internal;

import com.ibm.etools.miniwelcome.Activator;
import com.ibm.etools.miniwelcome.api.CustomURLAction;
import com.ibm.etools.miniwelcome.model.internal.RegistryReader;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.ui.PlatformUI;

public class MiniWelcomeLocationListener implements LocationListener {

	// action href prefixes
	private static final String MINI_WELCOME_PREFIX = "http://miniwelcome/"; //$NON-NLS-1$
	private static final String TOGGLE_SHOW_ON_PROJECT_CREATION = MINI_WELCOME_PREFIX
			+ "toggleShowOnProjCreation"; //$NON-NLS-1$
  private static final String OPEN_HELP_TOPIC = MINI_WELCOME_PREFIX + "openHelp";  //$NON-NLS-1$
	
  private IProject projectContext = null;

	// attribute of the custom URL element holding the action class
	private static final String ACTION = "action"; //$NON-NLS-1$
	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.swt.browser.LocationListener#changed(org.eclipse.swt.browser
	 * .LocationEvent)
	 */
	public void changed(LocationEvent event) {
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.swt.browser.LocationListener#changing(org.eclipse.swt.browser
	 * .LocationEvent)
	 */
	public void changing(LocationEvent event) {
		String location = event.location;
		if ((location != null) && location.startsWith(MINI_WELCOME_PREFIX)) {
			// Kill the event so the browser won't navigate
			event.doit = false;

			// The toggle must match exactly, while the help and custom prefixes below are prefix
			// matches.
			if (location.equals(TOGGLE_SHOW_ON_PROJECT_CREATION)) {
				// Toggle pref if necessary
				IPreferenceStore store = Activator.getDefault()
						.getPreferenceStore();
				boolean current = store
						.getBoolean("miniwelcome.open.on.proj.create"); //$NON-NLS-1$
				store.setValue("miniwelcome.open.on.proj.create", !current); //$NON-NLS-1$
			} else if (location.startsWith(OPEN_HELP_TOPIC)) {
				int startofHelpHREF = OPEN_HELP_TOPIC.length();
				String helpHref = location.substring(startofHelpHREF, location.length());
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(helpHref);
				
			} else {
				// See if it's a custom action
				Map<String, IConfigurationElement> customURLModel = RegistryReader.getCustomURLModel();
				// HashMap order is not defined, so if two registered prefixes both match a
				// location, which one runs is not fixed.
				Set<String> keys = customURLModel.keySet();
				for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
					String key = it.next();
					if (location.startsWith(key)) {
						IConfigurationElement ce = (IConfigurationElement) customURLModel.get(key);
						Object obj;
						try {
							// A new action instance is created on each click; only the first
							// matching prefix runs.
							obj = ce.createExecutableExtension(ACTION);
							CustomURLAction action = (CustomURLAction)obj;
							action.run(projectContext, location);
						} catch (CoreException e) {
							// we've encountered an eclipse exception... just print stack
							e.printStackTrace();							
						}
						return;
					}
				}
			}
		}
	}
	
	/**
	 * @return the projectContext
	 */
	public IProject getProjectContext() {
		return projectContext;
	}
	/**
	 * @param projectContext the projectContext to set
	 */
	public void setProjectContext(IProject projectContext) {
		this.projectContext = projectContext;
	}

}
