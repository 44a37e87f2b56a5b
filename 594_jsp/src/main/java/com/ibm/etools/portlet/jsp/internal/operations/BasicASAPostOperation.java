/*
 * Runs after a JSP page is created for a basic or JSF portlet with the ASA option on, and records
 * a screen title for the new page in the project's resource bundles. execute derives a key and
 * value from the page file name. updateResourceBundles then walks each Java source folder, loads
 * every bundle file found there, sets the key and writes the file back. Writing goes through a
 * validate-edit check against the active workbench shell and creates missing parent folders first.
 */
package com.ibm.etools.portlet.jsp.internal.operations;

import com.ibm.etools.portal.model.locale.ResourceBundleCollector;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webtools.webpage.core.IPostOperation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicASAPostOperation implements IPostOperation {

	public BasicASAPostOperation() {
	}

	private static final String EXT_PROPERTIES = "properties";

	/**
	 * Runs only when ASA_ENABLE is set and TYPE is exactly the simple or the JSF portlet type id.
	 */
	public boolean shouldRun(IDataModel model) {
		String type = model
				.getStringProperty("IPortletJspDataModelProperties.TYPE");
		if (type != null
				&& model
						.getBooleanProperty("IPortletJspDataModelProperties.ASA_ENABLE")) {
			if (((type
					.equals("com.ibm.etools.portal.designtime.portlet.simple")) || (type
					.equals("com.ibm.etools.portal.designtime.portlet.jsf")))) {
				return true;
			}
		}

		return false;
	}

	public boolean execute(IDataModel model) {

		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);

		File file = (org.eclipse.core.internal.resources.File) model
				.getProperty("IWebPageCreationDataModelProperties.FILE");
		// The title value is the file name up to its last dot, e.g. view.jsp gives view; the key
		// is asa.portlet.screen.view.title for the simple type and asa_portlet_screen_view_title
		// for any other type.
		String name = null;
		name = file.getName();
		name = name.substring(0, name.lastIndexOf("."));

		String key, value;
		String type = model
				.getStringProperty("IPortletJspDataModelProperties.TYPE");
		if (type
				.equals("com.ibm.etools.portal.designtime.portlet.simple")) {

			key = "asa.portlet.screen." + name + ".title";
			value = name;
		} else {
			key = "asa_portlet_screen_" + name + "_title";
			value = name;
		}

		updateResourceBundles(module, key, value);
		// Returns false whether or not the bundles were updated.
		return false;
	}

	/**
	 * Each bundle file is loaded, changed and saved on its own, so a save that fails validation or
	 * I/O skips only that file. A null from getNLSProperty ends the whole update, including the
	 * remaining folders.
	 */
	private void updateResourceBundles(IVirtualComponent module,
			String key, String value) {

		List<IFile> fileList = new ArrayList<IFile>();
		IFolder[] folders = null;
		try {
			folders = PortletModelPlugin.getJavaSourceFolders(module);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		if( folders == null ) return;
		for (int i = 0; i < folders.length; i++) {
			fileList = new ArrayList<IFile>();
			IFolder source = folders[i];

			ResourceBundleCollector.collectResourceBundleFiles(
					source, fileList);

			Iterator itr = fileList.iterator();
			while (itr.hasNext()) {
				IFile file = (org.eclipse.core.resources.IFile) itr
						.next();

				Properties props = getNLSProperty(file);
				if (props == null) {
					return;
				}

				setPropertyKey(props, key, value);

				saveNLSProperty(props, file, module);
			}
		}
	}

	/**
	 * Returns an empty Properties when the file does not exist or cannot be read, and null only
	 * for a null file.
	 */
	public Properties getNLSProperty(IFile file) {
		if (file == null) {
			return null;
		}
		Properties props = new Properties();
		InputStream is = null;
		if (file.exists()) {
			try {

				is = file.getContents();
				props.load(is);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (CoreException e) {

				e.printStackTrace();

			} finally {

				try {
					if (is != null)
						is.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}
		return props;
	}

	/**
	 * Leaves props unchanged when both arguments are null or when the key already maps to the same
	 * non-empty value; otherwise the value is set, replacing any earlier one.
	 */
	public static void setPropertyKey(Properties props, String newKey,
			String newValue) {
		if (newKey == null && newValue == null) {
			return;
		}
		if (newKey != null && !newKey.equals("")) {
			String existingValue = props.getProperty(newKey);
			if (existingValue != null && existingValue.length() > 0
					&& existingValue.equals(newValue)) {
				return;
			}
		}
		props.setProperty(newKey, newValue);
	}

	/**
	 * Properties.store rewrites the whole file from the loaded map, so the comments and key order
	 * of the original are lost. The bytes then go into a new file, after its parent folders are
	 * created, or replace the existing contents with local history kept, and the resource is
	 * refreshed.
	 */
	public void saveNLSProperty(Properties props, IFile file,
			IVirtualComponent module) {
		// Stops without writing unless validateEdit, given the active shell or null, returns OK.
		IStatus status = ValidateEditUtil.validateEdit(file, getShell(),
				true);
		if (!status.isOK()) {
			return;
		}
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			props.store(outStream, null);
		} catch (IOException e2) {

			e2.printStackTrace();
		}
		byte[] byteArray = outStream.toByteArray();
		try {
			outStream.close();
		} catch (IOException e2) {

			e2.printStackTrace();
		}

		final InputStream input = new ByteArrayInputStream(byteArray);
		try {

			if (!file.exists()) {
				prepareFolderFor(file, module);
				file.create(input, true, new NullProgressMonitor());
			} else {
				file.setContents(input, true, true,
						new NullProgressMonitor());
			}

			file.refreshLocal(IResource.DEPTH_ZERO,
					new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();

		} finally {
			try {
				input.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Creates the file's missing parent folders from the top down: for /proj/src/nls/a.properties
	 * the project segment and file name are dropped, leaving src/nls, so src and then src/nls are
	 * created as needed. A file directly in the project root needs no folders.
	 */
	protected void prepareFolderFor(IFile file, IVirtualComponent module) {
		IPath path = file.getFullPath();

		IPath projectPath = module.getProject().getFullPath();

		path = path.removeFirstSegments(projectPath.segmentCount());

		path = path.removeLastSegments(1);
		String[] paths = path.segments();
		if (paths.length == 0)
			return;
		IFolder folder = module.getProject().getFolder(paths[0]);
		try {
			int c = 1;
			while (true) {
				if (!folder.exists()) {
					folder.create(true, true, new NullProgressMonitor());
				}

				if (c == paths.length)
					break;

				folder = folder.getFolder(paths[c++]);
			}
		} catch (CoreException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Returns null when there is no active workbench window.
	 */
	protected Shell getShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		Shell shell = null;
		if (window != null)
			shell = window.getShell();
		return shell;
	}

}
