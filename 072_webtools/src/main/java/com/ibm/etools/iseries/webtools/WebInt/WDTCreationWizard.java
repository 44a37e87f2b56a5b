/*
 * A web project wizard that adds two steps to the base wizard. It puts one extra library jar from
 * the web tools plugin install location on the new Java project's classpath. After the base finish
 * succeeds, it attaches a server run selector to the project info and, when a Java EE project
 * exists, records that selector's configuration. getSelectionPage returns the page built by
 * createWDTAppInfoPage, so it yields null until that method has run.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.j2ee.common.wizard.NewJ2EEProjectCreationPage;
import com.ibm.itp.wt.ui.WebProjectWizard;
import com.ibm.iwt.webtools.WebToolsPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class WDTCreationWizard extends WebProjectWizard{
	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved.";

	/**
	 * Set only by createWDTAppInfoPage and returned as-is by getSelectionPage.
	 */
	private WDTAppInfoPage fPage1 = null;

	protected static final String WDT_SERVERPROJECT = "WdtServerProject";
	protected static final String WDT_DEFAULT_EARPROJ = "WdtDefaultEAR";
	private static final String WDT_DEFAULT_WASINST = "WdtDefaultWASInstance";
	private static final String WDT_DEFAULT_WASCFG = "WdtDefaultWASCfg";

	private static final String WDT_DEFAULT_LOCALWASINST = "DefaultLocalWASServer";
	/**
	 * The local configuration name reuses the local instance name.
	 */
	private static final String WDT_DEFAULT_LOCALWASCFG = WDT_DEFAULT_LOCALWASINST;
	private static final String WDT_DEFAULT_COPY = "WdtDefaultRemoteCopy";

	private static final String INSTANCE_SUFFIX = "serverInstance";
	protected static final String CFG_SUFFIX = "serverConfiguration";
	private static final String XFER_SUFFIX = ".remoteFileTransfer";
	
	private NewJ2EEProjectCreationPage _newj2eepage = null;

	public static final String WDT_WIZ_IMAGE = "icons/full/wizban/newwebex_wiz.gif";

	public WDTCreationWizard() {
		super();
		setWindowTitle("Create a WDT Web Project");
	}

	protected IClasspathEntry[] computeExtraJavaClasspath(){
		// With no Java project there is nothing to extend, so null is returned rather than an
		// empty array.
		if ((getWebProjectInfo().getJavaProject()) == null)
			return null;
		IClasspathEntry cpe = 
			JavaCore.newLibraryEntry(WebToolsPlugin.getWebToolsPlugin().getInstallLocation().append("/jars/webtlsrn.jar"), null, null) ;
		
		IClasspathEntry[] extraEntries = new IClasspathEntry[1];
		extraEntries[0] = cpe;
		return extraEntries;
		
		
	}
	
	public WDTAppInfoPage createWDTAppInfoPage() {
		fPage1 = new WDTAppInfoPage(null);
		return fPage1;
	}
	
	public WDTAppInfoPage getSelectionPage() {
		return fPage1;
	}

	
	/**
	 * This method is called when 'Finish' button is pressed in
	 * the wizard. We will create an operation and run it
	 * using wizard as execution context.
	 */
	public boolean performFinish() {
		// The base wizard creates the projects first; if it fails, the selector step is skipped
		// and the wizard stays open.
		if (!super.performFinish())
			return false;
		
		
		IRunnableWithProgress op = new IRunnableWithProgress(){
			public void run(final IProgressMonitor monitor) {
				try {
					WDTWebInfo webinfo = (WDTWebInfo) getWebProjectInfo();
					WDTProgramProjectSelector server = new WDTServerRI((WDTWebInfo) webinfo);

					// remember the server selector
					webinfo.setProjectRunSelector(server);
					// Configuration is recorded only when both the web project and the Java EE
					// project are present.
					if (webinfo.getWebProjectProject() != null) {
						// persist the EE configuration
						if (webinfo.getJavaEEProject() != null)
							webinfo.getProjectRunSelector().recordPersitentConfiguration();
					}

				} catch (Exception E) {
					
				}
			}
		};
		try {
			// fork is false, so op runs in the calling UI thread, and cancelable is true.
			getContainer().run(false, true, op);
		}
		catch (InvocationTargetException e) {
			// Either failure from the container returns false, which keeps the wizard open.
			return false;
		}
		catch (InterruptedException e) {
			return false;
		}
		// Returning true lets the wizard close.
		return true;
		
	}
	
}
