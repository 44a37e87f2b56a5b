/*
 * Keeps one locale's properties file of a portlet resource bundle in memory and lets callers read
 * and edit title, short title, keywords and preference strings stored under javax.portlet. keys.
 * The constructor calls initialize, which picks a Java source folder of the module, resolves
 * resourceFile and loads its contents into a Properties object, shared through the application's
 * properties manager when there is one. Every read and write first calls isValid, which can also
 * move the target folder; writes then pass validateEdit, set isModified and notify listeners with
 * the old and new value. saveResourceBundle writes the file only when modified, and dispose
 * releases the Properties object, notifies listeners and clears all references.
 */
package com.ibm.etools.portal.model.internal.app10.locale;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.locale.PropertiesManager;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleHandler;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleListener;
import com.ibm.etools.portlet.PortletModelPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/*******************************************************************************
 * パッケージ：com.ibm.etools.portal.model.internal.app10.locale
 * 概要：リソースバンドルを管理するクラス
 * <p>
 *******************************************************************************/
public class ResourceBundleHandlerImpl implements ResourceBundleHandler {
	private static final String KEY_PREFIX = "javax.portlet."; //$NON-NLS-1$
	private static final String KEY_PREFIX_PREFERENCE = KEY_PREFIX + "preference."; //$NON-NLS-1$
	/**
	 * Keys are built from these prefixes, e.g. description key color becomes
	 * javax.portlet.preference.description.color.
	 */
	private static final String KEY_PREFIX_DESCRIPTION = KEY_PREFIX_PREFERENCE + "description."; //$NON-NLS-1$
	private static final String KEY_PREFIX_NAME = KEY_PREFIX_PREFERENCE + "name."; //$NON-NLS-1$
	private static final String KEY_PREFIX_VALUE = KEY_PREFIX_PREFERENCE + "value."; //$NON-NLS-1$
	private static final String KEY_TITLE = KEY_PREFIX + "title"; //$NON-NLS-1$
	private static final String KEY_SHORT_TITLE = KEY_PREFIX + "short-title"; //$NON-NLS-1$
	private static final String KEY_KEYWORDS = KEY_PREFIX + "keywords"; //$NON-NLS-1$
	
	private static final String SUFFIX_PROPERTIES = ".properties"; //$NON-NLS-1$
	
	/**
	 * A null localeName makes this the handler of the default file, which has no locale suffix.
	 */
	private ResourceBundleType resourceBundle = null;
	private String localeName = null;
	
	private List resourceBundleListeners = null;
	
	/**
	 * Stays null until a load succeeds; isValid treats null as not initialized, so it also serves
	 * as the initialized flag.
	 */
	private Properties properties;
	private IFile resourceFile;
	/**
	 * Source folder that holds, or will hold, the file; isValid may point it at another folder.
	 */
	private IFolder rootFolder;
	private boolean isModified;
	private IVirtualComponent module;
	/**
	 * Relative paths inside a source folder; for the default handler both are equal.
	 */
	private String resFile;
	private String defaultFile;
	
	public ResourceBundleHandlerImpl(ResourceBundleType resourceBundle, String localeName) {
		this.resourceBundle = resourceBundle;
		this.localeName = localeName;

		initialize();
	}

	/**
	 * Each early return leaves properties null, so the handler stays invalid and getResourceString
	 * returns null.
	 */
	public void initialize() {
		//----------------------------------
		// ファイルが存在しているかチェックし、ファイルをオープンする。
		//----------------------------------
		// すでに、有効であれば、初期化しない
		if (isValid())
			return;
		module = ComponentCore.createComponent(ProjectUtilities.getProject(resourceBundle));
		if ((module == null) || !module.exists())
			return;
		String baseName = resourceBundle.getValue();
		if (baseName == null)
			return;
		//	ファイル名を取得
		resFile = getRelativeFilePath(baseName, localeName);
		// Path of the locale-less file, used to find the right source folder when only the default
		// file exists yet.
		defaultFile = getRelativeFilePath(baseName, null);
		// ソースルートフォルダーを取得
		setTargetFolder(null);
		IFolder f[] = null;
		try {
			f = PortletModelPlugin.getJavaSourceFolders(module);
			if ( (f == null) || (f.length == 0))
				return;

			// Within each folder the locale file is tried before the default file, and the first
			// folder holding either one wins.
			for (int i = 0; i < f.length; ++i) {
				IFolder ff = f[i];
				IFile file = ff.getFile(resFile);
				if (file != null && file.exists() ) {
					setTargetFolder(ff);
					break;
				}
				file = ff.getFile(defaultFile);
				if (file != null && file.exists()) {
					setTargetFolder(ff);
					break;
				}
			}

			// With neither file present anywhere, the first source folder is used so that saving
			// can create the file there.
			if (getTargetFolder() == null) {
				setTargetFolder(f[0]);
			}

			// Always the locale file, even when the folder was chosen because only the default
			// file exists.
			resourceFile = getTargetFolder().getFile(resFile);
			// resource を読み込む
			try {
				loadProperties();
			} catch (IOException ex) {
				// On a read failure the Properties object is released, so the handler stays
				// invalid.
				disposeProperties();
				PortletModelPlugin.getLogger().log(Level.WARNING, ex);
			}
		} catch (JavaModelException e) {
			PortletModelPlugin.getLogger().log(Level.SEVERE, e);
		}
	}

	/**
	 * 初期化されたデータを破棄する。
	 */
	public void dispose() {
		// Clears the loaded data first; listeners still receive the bundle and locale because
		// those are nulled only afterwards.
		resetInitData();
		//-----------------------------------
		// すべてのデータをクリアする。
		//-----------------------------------
		if (resourceBundleListeners != null) {
			for (Iterator itr = resourceBundleListeners.iterator(); itr.hasNext();) {
				ResourceBundleListener listener = (ResourceBundleListener)itr.next();
				listener.disposed(resourceBundle, localeName);
			}
			resourceBundleListeners.clear();
			resourceBundleListeners = null;
		}
		resourceBundle = null;
		localeName = null;
	}


	/**
	 * Example: base a.b.Msgs with locale ja gives a/b/Msgs_ja.properties; a null or empty locale
	 * gives a/b/Msgs.properties.
	 */
	private String getRelativeFilePath(String baseName,
							   String locale) {

		String resFile;
		if ((locale == null) || locale.equals("")) { //$NON-NLS-1$
			resFile = baseName.replace('.', '/') + SUFFIX_PROPERTIES;
		} else {
			resFile = baseName.replace('.', '/') + "_" //$NON-NLS-1$
					+ locale + SUFFIX_PROPERTIES;
		}
		
		return resFile;
	}
	
	public void updateResourceBundle() {
		//---------------------------------
		// リソースバンドルを更新する。
		//---------------------------------
		if (isValid()) {
			// Releasing properties is required, otherwise initialize sees a valid handler and
			// returns at once without rereading.
			resetInitData();
		}
		
		initialize();

		if (isValid()) {
			// resource を読み込む
			try {
				loadProperties();
			} catch (IOException ex) {
				PortletModelPlugin.getLogger().log(Level.WARNING, ex);
			}
		}
		
		// Listeners get dataReloaded even when the handler could not be initialized again.
		fireDataReloaded();
	}
	
	/**
	 * Does nothing when invalid or unchanged; write errors propagate to the caller.
	 */
	public void saveResourceBundle() throws CoreException,IOException {
		if (isValid()) { 
			if (isModified()) {
				saveProperties();
			}
		}
	}

	/**
	 * Deletes the file and empties the in-memory properties, then tells listeners to reload.
	 */
	public void removeResourceBundle() throws CoreException {
		if (isValid()) {
			deleteResourceBundleFile();
			
			fireDataReloaded();
		}
	}
	
	/**
	 * Besides answering, this rescans the source folders and retargets rootFolder and resourceFile
	 * when the file is now found in another folder than the current one.
	 */
	public boolean isValid() {
		//----------------------------------
		// 対象とするデータが有効かどうかを判断する。
		//----------------------------------
		if ((properties == null) || (resourceBundle == null))
			return false;
		
		EObject eContainer = resourceBundle.eContainer();
		// PortletAppType のもとのリソースバンドルかチェックする。
		if (eContainer == null)
			return false;
		
		//	ソースルートフォルダーが存在しているかを確認する。
		IFolder f[] = null;
		try {
			f = PortletModelPlugin.getJavaSourceFolders(module);
			if ((f != null) && (f.length > 0)) {
				for (int i = 0; i < f.length; ++i) {
					IFolder ff = f[i];
					IFile file = ff.getFile(resFile);
					if (file != null && file.exists()) {
						// Folders are compared by identity; a match with the current folder leaves
						// the target unchanged.
						if (ff == rootFolder) {
							break;
						} else {
							setTargetFolder(ff);
							resourceFile = ff.getFile(resFile);
						}
						break;
					}
					file = ff.getFile(defaultFile);
					if (file != null && file.exists()) {
						if (ff == rootFolder) {
							break;
						} else {
							setTargetFolder(ff);
							// The target stays the locale file even when the folder was found
							// through the default file.
							resourceFile = ff.getFile(resFile);
						}
						break;
					}
				}
			}
		} catch (JavaModelException e) {
			PortletModelPlugin.getLogger().log(Level.SEVERE, e);
		}

		//	デフォールト項目の場合は有効とする。（ファイルがなければ、作成すればよい）
		if (localeName == null)
			return true;
		
		// A named locale is valid only if it equals, case-sensitively, one of the supported-locale
		// values of the bundle's container.
		EList eList = (EList) eContainer.eGet(
				JSRPortletPackage.eINSTANCE.getPortletType_SupportedLocale());
		if ((eList == null) || eList.isEmpty())
			return false;
		for (int i=0; i<eList.size(); i++) {
			SupportedLocaleType locale = (SupportedLocaleType)eList.get(i);
			if (localeName.equals(locale.getValue()))
				return true;
		}
		
		return false;
	}

	public boolean isModified() {
		return isModified;
	}
	
	/**
	 * False while no resource file has been resolved.
	 */
	public boolean isReadOnly() {
		if ((resourceFile != null) && resourceFile.isReadOnly())
			return true;

		return false;
	}
	
	/**
	 * Checks the file at its local file-system location, not the workspace resource.
	 */
	public boolean exists() {
		File file = getFile();
		if (file != null && file.exists()) {
			return true;
		}
		
		return false; 
	}
	
	public String getLocaleName() {
		return this.localeName;
	}
	
	/**
	 * Creates the list on first use; a listener already present by equals is not added twice.
	 */
	public void addResourceBundleListener(ResourceBundleListener listener) {
		if (resourceBundleListeners == null) {
			resourceBundleListeners= new ArrayList();
		}
		if (!resourceBundleListeners.contains(listener)) {
			resourceBundleListeners.add(listener);
		}
	}
	
	public void removeResourceBundleListener(ResourceBundleListener listener) {
		if (resourceBundleListeners != null) {
			resourceBundleListeners.remove(listener);
		}
	}

	/**
	 * Key 0 is the title, 1 the short title and 2 the keywords; any other number yields a null
	 * key.
	 */
	public String getPortletInfoString(int key) {
		return getResourceString(getPortletInfoKey(key));
	}
	
	/**
	 * The old value is looked up only when someone will be notified; listeners hear nothing if the
	 * edit was refused.
	 */
	public void setPortletInfoString(int key, String value) {
		String oldValue = null;
		if ((resourceBundleListeners != null) && !resourceBundleListeners.isEmpty()) {
			oldValue = getPortletInfoString(key);
		}
		if (!setResourceString(getPortletInfoKey(key), value)) {
			return;
		}
		
		if (resourceBundleListeners != null) {
			for (Iterator itr = resourceBundleListeners.iterator(); itr.hasNext();) {
				ResourceBundleListener listener = (ResourceBundleListener)itr.next();
				listener.portletInfoChanged(resourceBundle, localeName, key, oldValue, value);
			}
		}
	}
	
	public String getPreferenceNameString(String nameKey) {
		return getResourceString(getPreferenceNameKey(nameKey));
	}
	
	/**
	 * Stores under javax.portlet.preference.name. plus nameKey and notifies listeners the same way
	 * as setPortletInfoString.
	 */
	public void setPreferenceNameString(String nameKey, String value) {
		String oldValue = null;
		if ((resourceBundleListeners != null) && !resourceBundleListeners.isEmpty()) {
			oldValue = getPreferenceNameString(nameKey);
		}
		if (!setResourceString(getPreferenceNameKey(nameKey), value)) {
			return;
		}

		if (resourceBundleListeners != null) {
			for (Iterator itr = resourceBundleListeners.iterator(); itr.hasNext();) {
				ResourceBundleListener listener = (ResourceBundleListener)itr.next();
				listener.preferenceNameChanged(resourceBundle, localeName, nameKey, oldValue, value);
			}
		}
	}

	public String getPreferenceDescriptionString(String nameKey) {
		return getResourceString(getPreferenceDescriptionKey(nameKey));
	}
	
	/**
	 * Same flow as setPreferenceNameString, using the description key.
	 */
	public void setPreferenceDescriptionString(String nameKey, String value) {
		String oldValue = null;
		if ((resourceBundleListeners != null) && !resourceBundleListeners.isEmpty()) {
			oldValue = getPreferenceDescriptionString(nameKey);
		}
		if (!setResourceString(getPreferenceDescriptionKey(nameKey), value)) {
			return;
		}

		if (resourceBundleListeners != null) {
			for (Iterator itr = resourceBundleListeners.iterator(); itr.hasNext();) {
				ResourceBundleListener listener = (ResourceBundleListener)itr.next();
				listener.preferenceDescriptionChanged(resourceBundle, localeName, nameKey, oldValue, value);
			}
		}
	}

	/**
	 * Example: nameKey color and valueKey 0 read javax.portlet.preference.value.color.0.
	 */
	public String getPreferenceValueString(String nameKey, String valueKey) {
		return getResourceString(getPreferenceValueKey(nameKey, valueKey));
	}
	
	public void setPreferenceValueString(String nameKey, String valueKey, String value) {
		String oldValue = null;
		if ((resourceBundleListeners != null) && !resourceBundleListeners.isEmpty()) {
			oldValue = getPreferenceValueString(nameKey, valueKey);
		}
		if (!setResourceString(getPreferenceValueKey(nameKey, valueKey), value)) {
			return;
		}
		
		if (resourceBundleListeners != null) {
			for (Iterator itr = resourceBundleListeners.iterator(); itr.hasNext();) {
				ResourceBundleListener listener = (ResourceBundleListener)itr.next();
				listener.preferenceValueChanged(resourceBundle, localeName, nameKey, valueKey, oldValue, value);
			}
		}
	}
	
	/**
	 * Null either when the handler is invalid or when the key is absent.
	 */
	public String getResourceString(String key) {
		if (isValid()) {
			return properties.getProperty(key);
		}
		return null;
	}
	
	/**
	 * Returns false when invalid or when validateEdit refuses, so the public setters skip
	 * notification.
	 */
	private boolean setResourceString(String key, String value) {
		if (isValid() && validateEdit()) {
			properties.setProperty(key, value);
			isModified = true;
			return true;
		}
		return false;
	}
	
	private String getPortletInfoKey(int key) {
		switch (key) {
		case 0:
			return KEY_TITLE;
		case 1:
			return KEY_SHORT_TITLE;
		case 2:
			return KEY_KEYWORDS;
		}
		return null;
	}
	
	private String getPreferenceNameKey(String nameKey) {
		return KEY_PREFIX_NAME + nameKey;
	}
	
	private String getPreferenceDescriptionKey(String nameKey) {
		return KEY_PREFIX_DESCRIPTION + nameKey;
	}

	private String getPreferenceValueKey(String nameKey, String valueKey) {
		return KEY_PREFIX_VALUE + nameKey + "." + valueKey;
	}

	/**
	 * Properties are obtained before the existence check, so a missing or unreadable file still
	 * gives an empty Properties object and a valid handler; isModified is reset only after a
	 * successful read.
	 */
	private void loadProperties() throws IOException {
		File f= getFile();
		if (f == null)
			return;
		
		initializeProperties(f.getPath());
		if (f == null || !f.exists() || !f.canRead())
			return;
		InputStream pin= null;
		try {
			pin= new FileInputStream(f);
			properties.load(pin);
			this.isModified = false;
		} catch (FileNotFoundException ex) {
			PortletModelPlugin.getLogger().log(Level.WARNING, ex);
		} finally {
			if (pin != null)
				pin.close();
		}
	}

	/**
	 * When the file is missing, walks from the target folder down the resource path creating each
	 * missing folder, then creates an empty file. Example: target /P/src (2 segments) and file
	 * /P/src/a/b/M.properties: c starts at 2, src, a and b are created if absent, and the loop
	 * stops at c=5 on the file name.
	 */
	private void saveProperties() throws CoreException, IOException {
		File f= getFile();
		if (f == null)
			return;
		
		if (!f.exists()) {
			IFolder folder = getTargetFolder();
			int c = folder.getFullPath().segmentCount();
			String[] paths = resourceFile.getFullPath().segments();
			do {
				if (!folder.exists()) {
					folder.create(true, true, null);
				}
				folder = folder.getFolder(paths[c++]);
			} while (c < paths.length);
			f.createNewFile();
		}
		
		OutputStream pout= null;
		try {
			pout = new FileOutputStream(f);
			// Properties.store also writes a timestamp comment line, so every save rewrites the
			// file.
			properties.store(pout, null);
			this.isModified = false;
		} catch (FileNotFoundException ex) {
			PortletModelPlugin.getLogger().log(Level.WARNING, ex);
		} finally {
			if (pout != null) {
				pout.close();
				// Refreshes the workspace copy so the workbench sees the file just written.
				this.resourceFile.refreshLocal(IResource.DEPTH_ZERO, null);
			}
		}
	}
	
	/**
	 * Clearing the Properties object also empties it for other holders of the same shared
	 * instance.
	 */
	private void deleteResourceBundleFile() throws CoreException {
		if (resourceFile.exists()) {
			resourceFile.delete(true, null);
			if (properties != null) {
				properties.clear();
			}
		}
	}
	
	/**
	 * Resolves the workspace file to its local file-system path; null before initialization.
	 */
	private File getFile() {
		return (resourceFile != null) ? resourceFile.getLocation().toFile() : null;
	}
	
	private void fireDataReloaded() {
		if (resourceBundleListeners != null) {
			for (Iterator itr = resourceBundleListeners.iterator(); itr.hasNext();) {
				ResourceBundleListener listener = (ResourceBundleListener)itr.next();
				listener.dataReloaded(resourceBundle, localeName);
			}
		}
	}
	
	private void setTargetFolder(IFolder folder) {
		this.rootFolder = folder;
	}
	
	private IFolder getTargetFolder() {
		return this.rootFolder;
	}

	/**
	 * Resets only the per-file state; bundle, locale, listeners, module and paths are kept so
	 * initialize can run again.
	 */
	private void resetInitData() {
		//---------------------------
		// 初期化データをClear
		//---------------------------
		disposeProperties();
		// Resource File：
		resourceFile = null;
		// リソースファイルのRootフォルダー:
		rootFolder = null;
		// Modify Flag
		isModified = false;
	}
	
	/**
	 * For a read-only file, asks the workspace to make it writable, which can change its contents.
	 * If timestamps differ before and after, the file is refreshed, the handler reloads and the
	 * edit is refused so it is not applied to stale data. Writable or missing files pass at once.
	 */
	private boolean validateEdit() {
		// ワークベース上のファイルがreadOnlyか否かを判断する。
		// readOnlyの場合は、check outを実行しなければならない。
		if (resourceFile.exists() && resourceFile.isReadOnly()) {
			//---------------------------
			// CheckOut 処理を実行する。
			//---------------------------
			IPath fullIPath = resourceFile.getProject().getLocation();
            // The timestamp is read from the project location plus the file name.
            fullIPath=   fullIPath.append(resourceFile.getName());
            long beforeModifiedFromJavaIO  = fullIPath.toFile().lastModified();
            long beforeModifiedFromIFile  = resourceFile.getModificationStamp();
            IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {resourceFile}, null);
            // check status
            if(!status.isOK()) {
            	return false;
            }
            long afterModifiedFromJavaIO  = fullIPath.toFile().lastModified();
            long afterModifiedFromIFile  = resourceFile.getModificationStamp();
            if(beforeModifiedFromJavaIO != afterModifiedFromJavaIO) {
                try {
                    resourceFile.refreshLocal(IResource.DEPTH_ONE, null);
                } catch (CoreException e) {
                	return false;
                }
            }
            // Either the disk time or the workspace modification stamp changing counts as a
            // change.
            if(beforeModifiedFromJavaIO != afterModifiedFromJavaIO || beforeModifiedFromIFile != afterModifiedFromIFile) {
            	updateResourceBundle();
            	return false;
            }
			return true;
		}
		
		return true;
	}
	
	/**
	 * Releases the previous shared object before requesting the one for the new path, keeping the
	 * manager's counts balanced; falls back to a private Properties object when no manager is
	 * reachable.
	 */
	private void initializeProperties(String path) {
		PropertiesManager pm = getPropertiesManager();
		if (pm != null) {
			if (properties != null) {
				pm.releaseProperties(properties);
			}
			properties= pm.getProperties(path);
			if (properties != null)
				return;
		}
		properties= new Properties();
	}
	
	/**
	 * Releasing before nulling is what lets the manager drop the entry once its count reaches
	 * zero.
	 */
	private void disposeProperties() {
		if (properties == null)
			return;
		PropertiesManager pm = getPropertiesManager();
		if (pm != null) {
			pm.releaseProperties(properties);
		}
		properties = null;
	}

	/**
	 * The manager sits on the PortletAppType two container levels above the bundle; any other
	 * structure gives null.
	 */
	private PropertiesManager getPropertiesManager() {
		if (resourceBundle == null)
			return null;
		EObject eo = resourceBundle.eContainer();
		if (eo == null)
			return null;
		eo = eo.eContainer();
		if (!(eo instanceof PortletAppType))
			return null;
		return ((PortletAppType)eo).getPropertiesManager();
	}
}
