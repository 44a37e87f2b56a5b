/*
 * Caches one ResourceBundleHandlerImpl per locale of a single resource bundle and fans save,
 * update, modified checks and disposal out to all cached handlers. getResourceBundleHandler
 * accepts only locales listed as supported by the bundle's container and replaces a cached handler
 * that is no longer valid. removeResourceBundles deletes each cached handler's file and then every
 * bundle file that ResourceBundleCollector finds in the module for the base name and supported
 * locales.
 */
package com.ibm.etools.portal.model.internal.app10.locale;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleHandler;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleManager;
import com.ibm.etools.portal.model.locale.ResourceBundleCollector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/*******************************************************************************
 * パッケージ：com.ibm.etools.portal.model.internal.app10.locale
 * 概要：ResourceBundle Manager Class
 * <p>
 *******************************************************************************/

public class ResourceBundleManagerImpl implements ResourceBundleManager {
	// Key で利用するLocale名のデフォルトを指定する。
	private static final String defalutKey = "*";
	
	/**
	 * Set to null by dispose, after which most methods return early.
	 */
	private ResourceBundleType resourceBundle = null;
	/**
	 * Created lazily on the first handler request; keys come from createKey.
	 */
	private Map resourceBundleHandlers = null;
	
	public ResourceBundleManagerImpl(ResourceBundleType resourceBundle) {
		this.resourceBundle = resourceBundle;
	}

	/**
	 * Example: " JA " becomes "ja" and null becomes "*", so names differing only in case or
	 * spacing share one cache slot.
	 */
	private String createKey(String localeName) {
		return (localeName != null ? localeName.toLowerCase().trim() : defalutKey);
	}

	/**
	 * Returns null rather than an empty list when the container is missing or lists no supported
	 * locales.
	 */
	private List getSupportedLocaleNames() {
		EObject eContainer = resourceBundle.eContainer();
		// PortletAppType のもとのリソースバンドルかチェックする。
		if (eContainer == null)
			return null;
		List list = null;
		EList eList = (EList) eContainer.eGet(
				JSRPortletPackage.eINSTANCE.getPortletType_SupportedLocale());
		if ((eList == null) || eList.isEmpty())
			return list;
		for (int i = 0; i < eList.size(); i++) {
			SupportedLocaleType locType = (SupportedLocaleType) eList.get(i);
			if (list == null) {
				list = new ArrayList();
			}
			list.add(locType.getValue());
		}
		return list;
	}

	/**
	 * 指定された Locale を処理する ResourceBundleHandler を返す。
	 * 指定された Locale 名が null の場合は、Default 処理を行う ResourceBundleHandler を返す。
	 * ResourceBundleHandler が、isValid() が false の場合は、新しくインスタンスを生成し直して
	 * 返す。
	 * @param localeName ロケール名
	 * @return ResourceBundleHandler
	 */
	public ResourceBundleHandler getResourceBundleHandler(String localeName) {
		if (resourceBundle == null)
			return null;
		
		if (resourceBundleHandlers == null) {
			resourceBundleHandlers = new HashMap();
		}
		
		// localeName がサポートロケールに含まれているかチェック
		List localeList = getSupportedLocaleNames();
		// A null locale, or a container without supported locales, skips the check and is always
		// accepted.
		if ((localeName != null) && (localeList != null)) {
			boolean isExist = false;
			for (int i = 0; i < localeList.size(); i++) {
				if (localeName.equals(localeList.get(i))) {
					isExist = true;
					break;
				}
			}
			if (!isExist)
				return null;
		}
		String key = createKey(localeName);
		ResourceBundleHandlerImpl rbh = null;
		
		if (resourceBundleHandlers.containsKey(key)) {
			rbh = (ResourceBundleHandlerImpl) resourceBundleHandlers.get(key);
			
			// A cached handler is reused only while still valid; otherwise it is disposed so
			// listeners are told before it is replaced.
			if (rbh.isValid()) {
				return rbh;
			}
			// 旧のデータを Clear
			resourceBundleHandlers.remove(key);
			rbh.dispose();
			rbh = null;
		} 
		// すでに対象となるResource Bundle Object が生成されていないため、新規に生成する。
		rbh = new ResourceBundleHandlerImpl(resourceBundle, localeName);
		resourceBundleHandlers.put(key, rbh);
		return rbh;
	}

	/**
	 * @throws CoreException
	 * @see ResourceBundleManager#removeResourceBundles()
	 */
	public void removeResourceBundles() throws CoreException {
		if (resourceBundle == null)
			return;
		if ((resourceBundleHandlers != null)) {
			// Iterates over a snapshot of the cache values.
			Object[] values = resourceBundleHandlers.values().toArray();
			
			for (int i=0; i<values.length; ++i) {
				ResourceBundleHandlerImpl rbhi = (ResourceBundleHandlerImpl)values[i];
				// Only handlers that are valid delete their file; the workspace scan below deletes
				// the remaining files.
				rbhi.removeResourceBundle();
			}
		}
		
		// 現状の修正に準ずるリソースバンドル情報を、Workbench上から削除する。
		IVirtualComponent module = ComponentCore.createComponent(ProjectUtilities.getProject(resourceBundle));
		if ((module == null) || !module.exists())
			return;
		String baseName = resourceBundle.getValue();
		if (baseName == null)
			return;
		List localeList = getSupportedLocaleNames();
		
		// Files are found by base name and the supported-locale list, which may be null.
		List fileList = ResourceBundleCollector.getResourceBundleFiles(module, baseName, localeList);

		Iterator iter = fileList.iterator();
		while (iter.hasNext()) {
			IFile file = (IFile) iter.next();
			file.delete(true, null);
		}
		fileList.clear();
	}
	
	/**
	 * Invalid handlers are ignored even if their flag is still set.
	 */
	public boolean isModified() {
		if (resourceBundleHandlers != null) {
			Object[] values = resourceBundleHandlers.values().toArray();
			
			for (int i=0; i<values.length; ++i) {
				ResourceBundleHandlerImpl rbhi = (ResourceBundleHandlerImpl)values[i];
				if (rbhi.isValid() && rbhi.isModified())
					return true;
			}
		} 
		
		// ResourceBundleHandler 自身が変化していない。
		return false;
	}

	/**
	 * Stops at the first handler whose save throws; later handlers stay unsaved.
	 */
	public void saveResourceBundles() throws CoreException,IOException {
		if (resourceBundleHandlers != null) {
			Object[] values = resourceBundleHandlers.values().toArray();
			
			for (int i=0; i<values.length; ++i) {
				ResourceBundleHandlerImpl rbhi = (ResourceBundleHandlerImpl)values[i];
				rbhi.saveResourceBundle();
			}
		}
	}
	
	public void updateResourceBundles() {
		if (resourceBundleHandlers != null) {
			Object[] values = resourceBundleHandlers.values().toArray();
			
			for (int i=0; i<values.length; ++i) {
				ResourceBundleHandlerImpl rbhi = (ResourceBundleHandlerImpl)values[i];
				rbhi.updateResourceBundle();
			}
		}	
	}
	
	/**
	 * Disposes each handler, which notifies its listeners, then drops the cache and the bundle
	 * reference.
	 */
	public void dispose() {
		if (resourceBundleHandlers != null) {
			Object[] values = resourceBundleHandlers.values().toArray();

			for (int i=0; i<values.length; ++i) {
				ResourceBundleHandlerImpl rbhi = (ResourceBundleHandlerImpl)values[i];
				rbhi.dispose();
			}
			resourceBundleHandlers.clear();
			resourceBundleHandlers = null;
		}
		resourceBundle = null;
	}
}
