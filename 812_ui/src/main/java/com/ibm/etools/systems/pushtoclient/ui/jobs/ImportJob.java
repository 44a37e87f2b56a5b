/*
 * Shared import step for jobs that apply a configuration. It reads a cache folder laid out as one
 * subfolder per configuration extension plus an optional pushtoclient.properties file, builds a
 * root from the elements marked for export, and asks the user to accept it in a dialog. Subclasses
 * set the prompt text, and where needed _hostName, before calling doImport. On acceptance it
 * empties the RSE model change listener list, imports the configuration and queues a message
 * followed by a workbench restart. _forceUpdate is set while reading the properties file and then
 * read by the dialog and, through forceUpdate(), by subclasses.
 */
package com.ibm.etools.systems.pushtoclient.ui.jobs;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtensionManager;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationRoot;
import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;
import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationExtension;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;
import com.ibm.etools.systems.pushtoclient.ui.dialogs.PromptForConfigurationDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.internal.core.model.SystemModelChangeEventManager;
import org.eclipse.rse.internal.core.model.SystemRegistry;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public abstract class ImportJob extends Job{
	private String _promptTitle;
	private String _promptMessage;
	
	/**
	 * Set by subclasses; fills the host placeholder in the forced-update prompt message.
	 */
	protected String _hostName;
	
	private boolean _forceUpdate = false;
	
	public ImportJob(String name) {
		super(name);
	}
	
	public void setPromptVerbage(String title, String message){
		_promptTitle = title;
		_promptMessage = message;
	}
	
	/**
	 * Reaches into the RSE system registry by reflection to get its model change event manager and
	 * empties that manager's listener list, leaving none registered. Any failure, such as a
	 * missing field or a failed cast, is swallowed and the import goes on.
	 */
	protected void turnOffRSEPreferenceListener(){
		try {
			SystemRegistry sr = (SystemRegistry) RSECorePlugin.getTheSystemRegistry();
			//get instance variable
			Class srClass = sr.getClass();
			
			Field instanceField = srClass.getDeclaredField("modelListenerManager");
			instanceField.setAccessible(true);
			SystemModelChangeEventManager mgr = (SystemModelChangeEventManager) instanceField.get(sr);
			
			Class mgrClass = mgr.getClass();
			
			Field listenersField = mgrClass.getDeclaredField("listeners");
			listenersField.setAccessible(true);
			List list = (List) listenersField.get(mgr);
			
			list.clear();
			
		} catch (Exception e) {}
	}
	
	public boolean forceUpdate(){
		return _forceUpdate;
	}
	
	/**
	 * Returns true only when at least one element was collected and the user chose OK. A
	 * CoreException while listing the cache leaves the root empty and returns false without a
	 * prompt.
	 */
	protected boolean doImport(ConfigurationExtensionManager mgr, IFolder cacheFolder, IProgressMonitor monitor){
		ConfigurationRoot root = new ConfigurationRoot();
		IResource[] members = null;
		
		try {
			members = cacheFolder.members();
			for(IResource member: members){
				if(member instanceof IFolder){
					IFolder folder = (IFolder) member;
					//we need to get the extension associated with this folder
					String folderName = folder.getName();
					IConfigurationExtension extension = mgr.getConfigurationExtension(folderName);
					
					if(extension != null){
						extension.resetImportElement();
						IConfigurationElement element = extension.getImportElement(folder.getLocation().toFile());
						// Elements not marked for export are left out of the root, so they are
						// neither shown nor imported.
						if(element.isSetToExport()){
							root.add(element);
						}
					}
				}else if(member instanceof IFile){
					IFile file = (IFile) member;
					if(file.getName().equals("pushtoclient.properties")){
						Properties properties = new Properties();
						InputStream in = null;
						try {
							in = new FileInputStream(file.getLocation().toFile());
							properties.load(in);
							String forceStr = properties.getProperty("forceUpdate");
							if(forceStr != null){
								// Any value other than 'true' (ignoring case) turns forcing off; a
								// missing key leaves the previous value.
								_forceUpdate = Boolean.parseBoolean(forceStr);
								
								if(_forceUpdate){
									//customize prompt for forced updates
									String message = NLS.bind(PushToClientResources.UpdateFromHostMessage, _hostName);
									setPromptVerbage(this._promptTitle, message);
								}
							}
						} catch (IOException e) {
						} finally {
							if(in != null){
								try {
									in.close();
								} catch (IOException e) {}
							}
						}
					}
				}
			}
		} catch (CoreException e) {
			//nothing to worry about here, we'll just get an empty root and nothing is imported
		}
		
		if(root.getChildren() != null && root.getChildren().length > 0){
			
			PromptForConfigurationDialog dlg = new PromptForConfigurationDialog(RSEUIPlugin.getActiveWorkbenchShell(),
					root, _promptTitle, _promptMessage, _forceUpdate);
			
			// syncExec runs the dialog on the UI thread and blocks this job until it closes, so
			// getResult is read only after the user has answered.
			Display.getDefault().syncExec(dlg);  //using syncExec so that the result is available immediately
			
			if(dlg.getResult() == Window.OK){
				//turn off preference listener here
				turnOffRSEPreferenceListener();

				mgr.importConfiguration(root, monitor);
				
				// asyncExec queues the message and restart on the UI thread and returns at once,
				// so the job reports success before the restart happens.
				Display.getDefault().asyncExec(new Runnable(){
					@Override
					public void run() {
						String title = PushToClientResources.RestartTitle;
						String message = PushToClientResources.RestartMessage;
						MessageDialog.openInformation(Display.getCurrent().getActiveShell(), title, message);
						
						//restart ide
						PlatformUI.getWorkbench().restart();
						
					}
					
				});
				
				return true;
			}
		}
		
		return false;
	}
}
