package com.ibm.etools.iseries.rse.ui.intro;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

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

public class DisplayIntroductionPageAction implements IWorkbenchWindowActionDelegate {
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

	 	private IWorkbenchWindow window;
	 	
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
		 	try {
		 		if (this.window != null) {
		 			IWorkbenchPage page = this.window.getActivePage();
		 			if (page != null) {
		 				URL introUrl = getIntroPage();
		 				if (introUrl != null) {
		 					page.openEditor(new RSEIntroEditorInput(introUrl), RSEIntroEditor.ID);
		 					}
		 				}
		 			}
		 		}
		 	catch (Exception e) {
		 		IBMiRSEPlugin.logError("ISeriesShowIntroPage.run: error opening intro page", e); //$NON-NLS-1$
		 		}
		 	}
		
		/* (non-Javadoc)
		 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
		 */
		public void selectionChanged(IAction action, ISelection selection) {
		 	// don't care
		 	}
		 	
		/**
		 * Utility to return a URL which points to the intro page.
		 * The page is copied from the plugin to the plugin's state location
		 * and the URL of the copy is returned.
		 * 
		 * @return the URL of the intro page, or <code>null</code> if the
		 * location cannot be returned
		 */
		public static URL getIntroPage() {
			
			// The $nl$ segment lets FileLocator pick a locale-specific intro.xml from the bundle.
			URL oIntroPage =
				FileLocator.find(IBMiRSEPlugin.getDefault().getBundle(), new Path("$nl$/intro.xml"), null); //$NON-NLS-1$
		
			// A stale copy in the state location is removed so every call writes a fresh one.
			File introFile = new File(IBMiRSEPlugin.getDefault().getStateLocation().toOSString() + File.separator + "intro.xml");  //$NON-NLS-1$
			if (introFile.exists()) {
				introFile.delete();
			}
		
			// If the bundle has no intro.xml, oIntroPage is null and the call throws here. That
			// exception is caught, logged as a warning, and null is returned.
			try {
				
				BufferedInputStream in = new BufferedInputStream(oIntroPage.openStream());
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(introFile));
				byte[] buffer = new byte[2048];
				// Copies in 2048-byte chunks until read returns -1 at end of stream.
				for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
					out.write(buffer, 0, read);
				}
				in.close();
				out.close();
				
				return introFile.toURL();
				
			} catch (Exception e) {
				IBMiRSEPlugin.logWarning("LoadReq.getDocument: Could not copy intro.xml to metadata area:  " + e); //$NON-NLS-1$
			}
				
			return null;  
			
		}	
		
	}
