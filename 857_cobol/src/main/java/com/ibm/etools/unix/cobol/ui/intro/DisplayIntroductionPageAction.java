package com.ibm.etools.unix.cobol.ui.intro;

import com.ibm.etools.unix.cobol.projects.Activator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * DisplayIntroductionPageAction displays the introductory page for the product
 */
public class DisplayIntroductionPageAction implements IWorkbenchWindowActionDelegate {
		public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
			  
		private IWorkbenchWindow window;

		public DisplayIntroductionPageAction() {
            super();
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
		 */
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
		 */
		public void init(IWorkbenchWindow window) {
			this.window = window;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
		 */
		public void run(IAction action) {
	        // Open a new Cheat Sheet Editor viewer
	        try {
	            // window is set only by init, so run does nothing before the workbench has called
	            // init.
	            if (window != null) {
	            	IWorkbenchPage page = window.getActivePage();
	                if (page != null) {
	                	URL introUrl = getIntroPage();
	                	if (introUrl != null)
	                		page.openEditor(new COBOLIntroEditorInput(introUrl),
	                    		COBOLIntroEditor.ID);
	                }
	            }
	        } catch (Exception e) {
	        	Activator.logError("ISeriesShowIntroPage.run: error opening intro page", e); //$NON-NLS-1$
	        }        
	    }

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
		 */
		public void selectionChanged(IAction action, ISelection selection) {
		}
		
		/**
		 * Copy the intro page (intro.xml) from the plug-in to the plug-in's
		 * state location.
		 * @return The URL to the copied intro page or null if there is an error copying 
		 *  the intro page. */
		public static URL getIntroPage() {
			// The $nl$ segment makes FileLocator look for a locale-specific intro.xml first. If
			// none is found, source is null and openStream throws, which the catch below turns
			// into a null return.
			URL source = FileLocator.find(Activator.getDefault().getBundle(), new Path("$nl$/intro.xml"), //$NON-NLS-1$
					null);
			// Copy source file to the metadata area.
			File target = new File(Activator.getDefault().getStateLocation().toOSString() + File.separator + "intro.xml"); //$NON-NLS-1$
			// Any earlier copy is deleted so the bundle's current file always replaces it.
			if (target.exists())
				target.delete();
			try {
				BufferedInputStream bufferedInputStream = new BufferedInputStream(source.openStream());
				BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target));
				// Copies in 2048-byte chunks until read returns -1, which marks end of stream.
				byte[] buffer = new byte[2048];
				int bytesRead = bufferedInputStream.read(buffer);
				while (bytesRead != -1) {
					bufferedOutputStream.write(buffer, 0, bytesRead);
					bytesRead = bufferedInputStream.read(buffer);
				}  // End while.
				// The streams are closed only on success; if an exception is thrown mid-copy, both
				// stay open.
				bufferedInputStream.close();
				bufferedOutputStream.close();
				// File.toURL does not escape characters such as spaces in the state-location path.
				return target.toURL();
			} catch (Exception e) {
				Activator.logWarning("LoadReq.getDocument: Could not copy intro.xml to metadata area:  " //$NON-NLS-1$
					+ e); 
			}
			return null;
		}

	}
