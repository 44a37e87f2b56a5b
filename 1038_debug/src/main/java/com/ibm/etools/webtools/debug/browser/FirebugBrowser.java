/*
 * Opens a URL through a launch shortcut after recording which workspace file the URL belongs to.
 * openURL takes the plugin's launching file. Failing that, it tries the selected resource, then
 * the first element of the current selection, then a file guessed from the URL. It registers any
 * file it finds with the URL in the plugin's URL tree, clears the launching file, and launches the
 * URL.
 */
package com.ibm.etools.webtools.debug.browser;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.launch.LaunchShortcut;
import com.ibm.etools.webtools.debug.sync.ParseToPositionEditorUtils;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.internal.ui.stringsubstitution.SelectedResourceManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.browser.AbstractWebBrowser;

public class FirebugBrowser extends AbstractWebBrowser {

	private LaunchShortcut launchShortCut = new LaunchShortcut();
	
	/** Tests the debug plugin preference.
	 * @return a boolean.
	 */
	@SuppressWarnings("boxing")
	private static boolean debug() {
		// Returns true only when the plugin instance exists, the plugin is in debugging mode, and
		// this platform debug option reads "true" in any letter case.
		String debugOption =
			"com.ibm.etools.webtools.debug/debug"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debugOption);
		if( ((FireclipsePlugin.getDefault() != null)
		&& (FireclipsePlugin.getDefault().isDebugging())
		&& "true".equalsIgnoreCase(optionValue))){ //$NON-NLS-1$
			return true;
		} else{
			return false;
		}
	}

	
	public FirebugBrowser(String id) {
		super(id);
	}

	/**
	 * Associates the URL with the launching or selected workspace file,
	 * then launches the URL.
	 * @param url
	 */
	@Override
	public void openURL(URL url) throws PartInitException {

		FireclipsePlugin plugin = FireclipsePlugin.getDefault();
		try
		{
			// A launching file already set on the plugin takes precedence over any selection.
			IResource file = plugin.getLaunchingFile();
			if( file == null){
				// Try to use the current selection resource.
				IResource resource = SelectedResourceManager.getDefault().getSelectedResource();
				if (resource != null && resource instanceof IFile) {
					file = (IFile) resource;
				} else {
					IStructuredSelection ss = SelectedResourceManager.getDefault().getCurrentSelection();
					Object o = ss.getFirstElement();
					if (o instanceof IFile) {
						file = (IFile)o;
					} else if (o instanceof IEditorInput) {
						IEditorInput input = (IEditorInput)o;
						if(input instanceof IFileEditorInput){
							file = ((IFileEditorInput)input).getFile(); 
						}
					}else if (o instanceof IEditorPart) {
						IEditorPart part = (IEditorPart)o;
						try{
							// The cast throws if the editor's input is not a file input; the
							// exception is caught here, so file stays null and the URL-based guess
							// below runs.
							file = ((IFileEditorInput)part.getEditorInput()).getFile();
						}catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				if(file == null){
					file = ParseToPositionEditorUtils.guessIFileForURL(url.toString());
				}
			}
			if(file != null){
				plugin.getUrlsToFileTree().addContext(url.toString(), file);
			}
		}
		catch (Exception e)
		{
			// A failure while finding the file only skips the association, and the launch still
			// goes ahead; the stack trace is printed only in debug mode.
			if (debug()){	
				e.printStackTrace();
			}
		}
		// The launching file is only used for this launch.
		plugin.setLaunchingFile(null);		
		
		launchShortCut.launch(url.toExternalForm());
	}
}
