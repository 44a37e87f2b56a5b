package com.ibm.etools.msg.editor;

import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.edit.mxsd.OverviewEditor;
import com.ibm.etools.msg.editor.edit.mxsd.SimplerEditor;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;

public class MSGEditorTabExtensionsHelper {
	
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(MSGEditorTabExtensionsHelper.class, "WBIMessageModel"); //$NON-NLS-1$

	public static MSGEditorTabExtensionsHelper fInstance = null;
	
	private MSGEditorTabExtensionsHelper() {
		super();
	}
	
	public static MSGEditorTabExtensionsHelper getInstance() {
		// Lazy singleton with no synchronization; the field is public, so other code can also
		// replace or clear the instance.
		if (fInstance == null) {
			fInstance = new MSGEditorTabExtensionsHelper();
		}
		return fInstance;
	}
	
	/**
	 * Returns list of instantiated editortabs contributed for first level tabs
	 * 
	 * @return List of IMSGEditorTabExtension
	 */
	public List getMXSDEditorTabs() {
		// The editors contributed for "sfmxsd" are reordered below so that fixed tabs come first.
		List mxsdEditorTabs = getMSGEditorTabs("sfmxsd"); //$NON-NLS-1$
		List result = new ArrayList();
		
		OverviewEditor ov = null;
		PropertiesEditor ps = null;
		Iterator iter = mxsdEditorTabs.iterator();
		while(iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof OverviewEditor) {
				ov = (OverviewEditor)o;
			} else if (o instanceof PropertiesEditor) {
				// If several contributions are PropertiesEditor (or OverviewEditor), only the last
				// one is kept and the rest are dropped.
				ps = (PropertiesEditor)o;
			} else {
				result.add(o);
			}
		}
		if (ps != null) {
			// Inserting at index 0 puts the Properties tab first; the Overview tab, inserted next,
			// then goes in front of it. Example: contributions [A, Properties, Overview, B] give
			// [Overview, Properties, A, B].
			result.add(0,ps);
		}
		if (ov != null) {
			result.add(0,ov);
		}

		return result;
	}
	
	/**
	 * Returns list of instantiated editortabs contributed for first level tabs
	 * 
	 * @return List of IMSGEditorTabExtension
	 */
	public List getMSetEditorTabs() {
		// Only a PropertiesEditor is promoted to the front here; the message set editor has no
		// Overview handling.
		List msetEditorTabs = getMSGEditorTabs("sfmset"); //$NON-NLS-1$
		List result = new ArrayList();
		
		PropertiesEditor ps = null;
		Iterator iter = msetEditorTabs.iterator();
		while(iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof PropertiesEditor) {
				ps = (PropertiesEditor)o;
			} else {
				result.add(o);
			}
		}
		if (ps != null) {
			result.add(0,ps);
		}
		
		return result;
	}

	
	public List getCategoryEditorTabs() {
		// Same ordering as the message set tabs: a PropertiesEditor comes first, the rest keep
		// contribution order.
		List ctgyEditorTabs = getMSGEditorTabs("category"); //$NON-NLS-1$
		List result = new ArrayList();
		
		PropertiesEditor ps = null;
		Iterator iter = ctgyEditorTabs.iterator();
		while(iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof PropertiesEditor) {
				ps = (PropertiesEditor)o;
			} else {
				result.add(o);
			}
		}
		if (ps != null) {
			result.add(0,ps);
		}
		
		return result;
	}

	
	private List getMSGEditorTabs(String extension) {
		List mxsdTabs = new ArrayList();
        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(MSGEditorPlugin.getPlugin().getBundle().getSymbolicName(), "msgEditorTab"); //$NON-NLS-1$
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement elements[] = extensions[i]
					.getConfigurationElements();
			for (int x = 0; x < elements.length; x++) {
				// Only "editor" elements whose "extension" attribute matches the requested type
				// are instantiated; a missing attribute simply does not match.
				if ("editor".equals(elements[x].getName())) { //$NON-NLS-1$
					try {
						String ext = elements[x].getAttribute("extension"); //$NON-NLS-1$
						if (extension.equals(ext)) {
							mxsdTabs
									.add((IMSGEditorTabExtension) elements[x].createExecutableExtension("class")); //$NON-NLS-1$
						}
					} catch (Exception e) {
						tc
								.error(
										"instanciateEditorTabs(), Can't instanciate extension point: ", //$NON-NLS-1$
										new Object[] { elements[x] });
					}
				}
			}
		}
		return mxsdTabs;
	}
	
	private String getPreferenceString(IMSGEditorTabExtension extension, String extensionType) {
		// Key format is "IMSGEditorTabExtension.<type>.<editor name>", for example
		// "IMSGEditorTabExtension.sfmset.Foo"; two editors with the same name and type share one
		// key.
		return "IMSGEditorTabExtension" + "." + extensionType + "." + extension.getEditorName(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Sets the default values of the editor tab extension preferences to enabled.
	 */
	public void setDefaultEditorTabExtensions() {
		// This instantiates every contributed tab for all three types just to read their names and
		// register a default of true.
		IPreferenceStore store = MSGEditorPlugin.getPlugin().getPreferenceStore();
		Iterator iter = getMSetEditorTabs().iterator();
		while (iter.hasNext()) {
			IMSGEditorTabExtension extension = (IMSGEditorTabExtension) iter.next();
			String key = getPreferenceString(extension, "sfmset"); //$NON-NLS-1$
			store.setDefault(key, true);
		}
		iter = getMXSDEditorTabs().iterator();
		while (iter.hasNext()) {
			IMSGEditorTabExtension extension = (IMSGEditorTabExtension) iter.next();
			String key = getPreferenceString(extension, "sfmxsd"); //$NON-NLS-1$
			store.setDefault(key, true);
		}

		iter = getCategoryEditorTabs().iterator();
		while (iter.hasNext()) {
			IMSGEditorTabExtension extension = (IMSGEditorTabExtension) iter.next();
			String key = getPreferenceString(extension, "category"); //$NON-NLS-1$
			store.setDefault(key, true);
		}
	}

	/**
	 * Indicates whether the user can physically specify whether an editor tab should
	 * be enabled or disabled.   Certain editor tabs are always enabled and the user
	 * can not change them.
	 * 
	 * @param extension - IMSGEditorTabExtension that may be specified
	 * @param extensionType - String 
	 * @return true if the user is allowed to set whether the editor tab is enabled.
	 * 
	 */
	public boolean canChangeEditorTabPreference(IMSGEditorTabExtension extension, String extensionType) {
		boolean result = true;
		// Properties and Overview tabs are fixed and cannot be switched off by the user.
		if ( extension instanceof PropertiesEditor || extension instanceof OverviewEditor ) {
			result = false;
		}
		return result;
	}

	/**
	 * Returns default value for the editor tab extension
	 * @param extension - extension would like to be fetch the default value for
	 * @param extensionType - extension type ("sfmset" or "sfmxsd") 
	 * @return true or false
	 */
	public boolean isDefaultEnabled(IMSGEditorTabExtension extension, String extensionType) {
		String key = getPreferenceString(extension, extensionType);
		// A key with no default and no value counts as disabled, so tabs not registered by
		// setDefaultEditorTabExtensions report false.
		if (MSGEditorPlugin.getPlugin().getPreferenceStore().contains(key)) {
			return MSGEditorPlugin.getPlugin().getPreferenceStore().getDefaultBoolean(key);
		} else {
			return false;
		}
	}
	
	/**
	 * Sets the value for the editor tab extension
	 * @param extension - extension would like to be set
	 * @param extensionType - extension type ("sfmset" or "sfmxsd")
	 * @param enabled - true or false
	 */
	public void setEnabled(IMSGEditorTabExtension extension, String extensionType, boolean enabled) {
		// Fixed tabs are always stored as enabled whatever the caller passes in.
		if ( extension instanceof PropertiesEditor || extension instanceof OverviewEditor ) {
			enabled = true;
		}
		String key = getPreferenceString(extension, extensionType);
		MSGEditorPlugin.getPlugin().getPreferenceStore().setValue(key, enabled);
	}
	
	/**
	 * Returns value of the editor tab extension
	 * @param extension - extension would like to fetch the value for
	 * @param extensionType  - extension type ("sfmset" or "sfmxsd") 
	 * @return true or false
	 */
	public boolean isEnabled(IMSGEditorTabExtension extension, String extensionType) {
		// SimplerEditor is always shown as well, although canChangeEditorTabPreference does not
		// list it among the fixed tabs.
		if ( extension instanceof PropertiesEditor || extension instanceof OverviewEditor || extension instanceof SimplerEditor) {
			return true;
		}
		String key = getPreferenceString(extension, extensionType);
		// An unknown key reads as disabled rather than as the boolean store default.
		if (MSGEditorPlugin.getPlugin().getPreferenceStore().contains(key)) {
			return MSGEditorPlugin.getPlugin().getPreferenceStore().getBoolean(key);
		} else {
			return false;
		}
	}
	
}
