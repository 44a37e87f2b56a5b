package com.ibm.etools.pd.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

import com.ibm.etools.pd.core.action.IProfileEventSetListener;
import com.ibm.etools.pd.core.action.ProfileEvent;

/**
 * The problem-determination core plug-in's members the log analyzer calls: the workspace and the
 * core plug-in's texts (its plugin.properties when that bundle is installed, else the key).
 */
public class PDPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.pd.core"; //$NON-NLS-1$

	private static final PDPlugin instance = new PDPlugin();

	private final ListenerList profileEventListeners = new ListenerList();
	private final ListenerList selectionListeners = new ListenerList();
	private final ListenerList deleteListeners = new ListenerList();
	private final Map selectionModels = new HashMap();
	private final ProfileEvent profileEvent = new ProfileEvent(this, 0);

	/** The shared instance, holding the listeners of the core's profile, selection and delete events. */
	public static PDPlugin getDefault() {
		return instance;
	}

	public IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	public void addProfileEventListener(IProfileEventSetListener listener) {
		profileEventListeners.add(listener);
	}

	public void removeProfileEventListener(IProfileEventSetListener listener) {
		profileEventListeners.remove(listener);
	}

	/** Hands the event to every profile event listener. */
	public void notifyProfileEventListener(ProfileEvent event) {
		Object[] listeners = profileEventListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IProfileEventSetListener) listeners[i]).handleProfileEvent(event);
		}
	}

	/**
	 * The core's profile event, which a sender fills (setSource, setType) before handing it to
	 * {@link #notifyProfileEventListener}.
	 */
	public ProfileEvent getProfileEvent() {
		return profileEvent;
	}

	/** The selection made in the views of the trace object; made empty the first time it is asked for. */
	public SelectionModel getSelectionModel(EObject mofObject) {
		SelectionModel model = (SelectionModel) selectionModels.get(mofObject);
		if (model == null) {
			model = new SelectionModel();
			selectionModels.put(mofObject, model);
		}
		return model;
	}

	public void addSelectionListener(ISelectionListener listener) {
		selectionListeners.add(listener);
	}

	public void removeSelectionListener(ISelectionListener listener) {
		selectionListeners.remove(listener);
	}

	/** Hands a selection of trace objects made in the part to every selection listener. */
	public void notifySelectionListener(IWorkbenchPart part, ISelection selection) {
		Object[] listeners = selectionListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((ISelectionListener) listeners[i]).selectionChanged(part, selection);
		}
	}

	public void addDeleteListener(IDeleteListener listener) {
		deleteListeners.add(listener);
	}

	public void removeDeleteListener(IDeleteListener listener) {
		deleteListeners.remove(listener);
	}

	/** Tells every delete listener that the object is being deleted. */
	public void notifyDeleteListener(Object source) {
		Object[] listeners = deleteListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IDeleteListener) listeners[i]).deregister(source);
		}
	}

	public static IWorkspace getPluginWorkbench() {
		return ResourcesPlugin.getWorkspace();
	}

	/** The active page of the active workbench window, or null when there is none. */
	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window == null ? null : window.getActivePage();
	}

	/** The core's texts: the same as {@link #getResourceString}. */
	public static String getString(String key) {
		return getResourceString(key);
	}

	public static String getResourceString(String key) {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		try {
			ResourceBundle texts = bundle == null ? null : Platform.getResourceBundle(bundle);
			return texts == null ? key : texts.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
