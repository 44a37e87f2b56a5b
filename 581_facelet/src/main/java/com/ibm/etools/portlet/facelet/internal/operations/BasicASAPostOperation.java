/*
 * After a simple or JSF portlet page is created with the ASA option set, writes a title entry for
 * the page into the resource bundles found in the module's Java source folders. execute builds the
 * key from the page's file name, and updateResourceBundles reads each bundle with getNLSProperty,
 * updates it with setPropertyKey and writes it back through saveNLSProperty once validate-edit
 * allows the change.
 */
package com.ibm.etools.portlet.facelet.internal.operations;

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

	private static final String EXT_PROPERTIES = "properties";

	public BasicASAPostOperation() {
	}

	/**
	 * Needs both the ASA_ENABLE flag and one of the two portlet types; a null TYPE gives false.
	 */
	public boolean shouldRun(IDataModel model) {
		String type = model.getStringProperty("IPortletFaceletDataModelProperties.TYPE");
		if (type != null) {
			boolean isAsaEnable = model.getBooleanProperty("IPortletFaceletDataModelProperties.ASA_ENABLE");
			if (isAsaEnable &&
				(type.equals("com.ibm.etools.portal.designtime.portlet.simple") ||
				 type.equals("com.ibm.etools.portal.designtime.portlet.jsf"))) {
				return true;
			} else {
				return false;
			}
			
		} else {
			return false;
		}
	}

	/**
	 * The key spelling depends on the type, e.g. page Home.jsp gives asa.portlet.screen.Home.title
	 * for a simple portlet and asa_portlet_screen_Home_title otherwise, with the value Home. The
	 * FILE property must be the workspace File class and its name must contain a dot. Always
	 * returns false.
	 */
	public boolean execute(IDataModel model) {
		
		// update Resource bundles
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		
		File file = (File) model.getProperty("IWebPageCreationDataModelProperties.FILE");
		
		String name = null;
		name = file.getName();
		name = name.substring(0, name.lastIndexOf("."));
		
		String key = null;
		String type = model.getStringProperty("IPortletFaceletDataModelProperties.TYPE");
		if( type.equals("com.ibm.etools.portal.designtime.portlet.simple" )){
			key = "asa.portlet.screen." + name + ".title";
		} else {
			key = "asa_portlet_screen_" + name + "_title";
		}
		
		String value = name;
		
		updateResourceBundles(module, key, value);
		return false;
	}
	

	
	/**
	 * Sets the key in every resource bundle found in the module's Java source folders.
	 * 
	 * @param module
	 * @param key
	 * @param value
	 */
	private void updateResourceBundles(IVirtualComponent module, String key, String value) {
		List<IFile> propFiles = new ArrayList<IFile>();
		IFolder[] folders = null;
		try {
			folders = PortletModelPlugin.getJavaSourceFolders(module);
		} catch (JavaModelException e) {			
			e.printStackTrace();
		}
		if(null == folders){
			return;
		}
		for (int i = 0; i < folders.length; i++) {			
			// The list is reset for each source folder, so each folder's bundles are visited just
			// once.
			propFiles = new ArrayList<IFile>();
			IFolder source = folders[i];
			ResourceBundleCollector.collectResourceBundleFiles(source, propFiles);
			Iterator itr = propFiles.iterator();
			while(itr.hasNext()){
				IFile file = (IFile) itr.next();
				Properties props = getNLSProperty(file);
				if(null == props){
					return;
				}
				
				setPropertyKey(props, key, value);
				
				saveNLSProperty(props, file, module);
				 
			}
		}

	}
	
	/**
	 * Returns null only for a null file; a missing or unreadable file yields an empty Properties,
	 * which later gets the key and is written out.
	 */
	public Properties getNLSProperty(IFile file){
		if(file == null){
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
	 * Skips the write when both arguments are null or the key already maps to the same non-empty
	 * value, e.g. old x and new x; an old x and new y is overwritten. Properties.setProperty
	 * throws NullPointerException if either argument is null.
	 */
	public static void setPropertyKey(Properties props, String newKey, String newValue){
		if(newKey==null && newValue==null){
			return; //no change   
		}
		if(newKey!=null && !newKey.equals("")){
			String existingValue = props.getProperty(newKey);
			if(existingValue!= null && existingValue.length() > 0){
				if(existingValue.equals(newValue)){
					//key value is the same no change
					return;
				}
			}
		}
		props.setProperty(newKey, newValue);
	}
	
	/**
	 * Rewrites the whole file from the in-memory Properties via Properties.store, so comments and
	 * key order in the original file are lost; nothing is written when validate-edit does not
	 * return OK.
	 */
	public void saveNLSProperty(Properties props, IFile file, IVirtualComponent module) {
		IStatus status = ValidateEditUtil.validateEdit(file, getShell(), true);
		if (!status.isOK())
			return;
		
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			props.store(outStream, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		byte[] byteArray = outStream.toByteArray();
		
		try {
			outStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		InputStream input = new ByteArrayInputStream(byteArray);
		try {
			if (!file.exists()) {
				// Parent folders are created first because IFile.create fails when the parent is
				// missing.
				prepareFolderFor(file, module);
				file.create(input, true, new NullProgressMonitor());
			} else {
				// overwrite, keeping local history
				file.setContents(input, true, true, new NullProgressMonitor());
			}
			file.refreshLocal(IFile.DEPTH_ZERO, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Creates the folders between the project and the file from the top down, e.g.
	 * /proj/src/nls/a.properties gives segments src and nls, each created if absent; a file
	 * directly in the project needs none.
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
			for (int i = 1; ; i++) {
				if (!folder.exists())
					folder.create(true, true, new NullProgressMonitor());
				if (i == paths.length)
					break;
				folder = folder.getFolder(paths[i]);
			}
		} catch (CoreException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns null when there is no active workbench window, as when called off the UI thread;
	 * validateEdit then gets a null shell.
	 */
	protected Shell getShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Shell shell = null;
		if (window != null)
			shell = window.getShell();
		return shell;
	}
}
