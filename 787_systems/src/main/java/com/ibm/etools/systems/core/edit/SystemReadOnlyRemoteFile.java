/*
 * Downloads one remote file into a local folder tree and exposes the copy as a File. The tree is
 * built from a root, the subsystem's profile and connection names, and the remote path. delete
 * later removes the copy along with any parent folders it leaves empty. The constructor fixes both
 * paths, so download, getLocalResource and delete all work on the same local location. With a
 * shell, the copy runs in a forked, cancellable progress dialog through the nested operation, and
 * any failure held back there is rethrown afterwards; without a shell it runs directly on the
 * calling thread.
 */
package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.resources.SystemFileNameHelper;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.SubSystem;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SystemReadOnlyRemoteFile {
	
	private IRemoteFile remoteFile;
	private String remotePath;
	private RemoteFileSubSystem subsystem;
	private String root;
	private String localPath;

	/**
	 * Carries the download onto the progress dialog's worker thread; execute may only throw its
	 * three declared exception types, so any other failure is kept in e for the caller to rethrow.
	 */
	private static class InternalDownloadFileRunnable extends WorkspaceModifyOperation{

		private Exception e;
		private final SystemReadOnlyRemoteFile outer;
		
		InternalDownloadFileRunnable(SystemReadOnlyRemoteFile file){
			this.outer = file;
		}
		
		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
			try{
				outer.download(monitor);				
				monitor.done();
			} catch(CoreException e){
				throw e;
			} catch (InvocationTargetException e){
				throw e;
			} catch (InterruptedException e){
				// Marks the monitor cancelled before passing the interruption on.
				monitor.setCanceled(true);
				throw e;
			}catch (Exception e){//any other type of exception we consider as file can not be downloaded
				
				SystemBasePlugin.logError("File can not be downloaded",e);
				this.e = e;
			}
		}
	
		/**
		 * Called after the dialog returns; it rethrows only when execute stored a failure, and
		 * does nothing after a clean run.
		 */
		private void throwException() throws Exception{
			
			if (e!=null){
				throw e;
			}
		}	
	}
	
	public SystemReadOnlyRemoteFile(IRemoteFile remoteFile, String root){
		this.remoteFile = remoteFile;
		this.remotePath = remoteFile.getAbsolutePath();
		this.subsystem = (RemoteFileSubSystem) this.remoteFile.getParentRemoteFileSubSystem();
		
		this.root = root;
		// Must stay last: getDownloadPath reads root, remotePath and the subsystem set above.
		this.localPath = getDownloadPath();
	}
	
	public void download(Shell shell) throws Exception{
		 
		if(shell!=null){
			
			InternalDownloadFileRunnable downloadFileRunnable = new InternalDownloadFileRunnable(this); 		  
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
			pmd.run(true,true,downloadFileRunnable);//fork and cancellable			
			downloadFileRunnable.throwException();
		}else{ 
			// No shell means no progress UI; the copy runs on this thread with no monitor.
			download((IProgressMonitor)null);
		}									
	}
	
	private void download(IProgressMonitor monitor) throws Exception{
		subsystem.copyUTF8(remoteFile,localPath);
	}
	
	public File getLocalResource() {
		
		return new File(localPath);		
	}	
		
	public void delete(){
		
		IPath rootPath = new Path(root).removeTrailingSeparator();
		String rootLocation = rootPath.makeAbsolute().toOSString();
		
		String resourceLocation = getLocalResource().getAbsolutePath();
		
		//first delete the local resource
		File tempFile = new File(resourceLocation);	
		// A failed delete of the file ends the cleanup, so folders are pruned only once the file
		// itself is gone.
		boolean deleteResult = tempFile.delete();
		
		if(!deleteResult){
			//cant do anything
			return;
		}
		//while local resource did exist go on
		while(resourceLocation.startsWith(rootLocation)){
			//delete the directory if empty (if not assume fail)
			tempFile = tempFile.getParentFile();
			resourceLocation = tempFile.getAbsolutePath();
				
			//no other directory created to delete
			if(resourceLocation.equals(rootLocation)){
				break;
			}
			
			// Deleting a folder that still holds files fails and ends the walk, so only folders
			// left empty are removed, working upward but never deleting the root itself.
			deleteResult = tempFile.delete();
			if(!deleteResult){
				//cant do anything
				break;
			}
		}
	}
	
	private String getDownloadPath(){		
		IPath path = new Path(root);
		path = path.append(new StringBuffer("/").append(((SubSystem)subsystem).getSystemProfileName()).append("/")				
		.append(((SubSystem)subsystem).getSystemConnectionName()).append("/").toString());							
		
		String absolutePath = remotePath;
		//TODO this is for paths that start with "X:\" for represent the device
		
		int colonIndex = absolutePath.indexOf(':');
		// Only the first colon is dropped: ':x' loses its leading colon, 'C:' becomes 'C', and
		// 'C:\dir\a.txt' becomes 'C\dir\a.txt', so a drive becomes an ordinary folder name.
		if(colonIndex!=-1){
			if(colonIndex==0){
				absolutePath = absolutePath.substring(1);
			}else if (colonIndex==absolutePath.length()-1){
				absolutePath = absolutePath.substring(0,colonIndex);
			}else{
				absolutePath = new StringBuffer(String.valueOf(absolutePath.substring(0,colonIndex))).append(absolutePath.substring(colonIndex+1)).toString();
			}
		}
		
		path = path.append(absolutePath);
		return SystemFileNameHelper.getEscapedPath(path.makeAbsolute().toOSString());
	}	

}
