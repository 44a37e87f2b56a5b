/*
 * Adds the portal theme TLDS jar to the classpath of each selected project whose targeted runtime
 * adapts to a WPSRuntime. execute walks the selection, and getWPSRuntime resolves each runtime and
 * records runtimeID. initializePaths then uses that ID to set jarInstallLocation and
 * projectCopyDir, and a dialog asks whether to copy the jar into the project. On OK, a background
 * job calls addTLDSToProject, which gets the jar from getTLDSJar (found directly for stub
 * runtimes, extracted by unzipJar otherwise) and appends a library entry. The three instance
 * fields carry state between these calls, so getWPSRuntime must run before initializePaths, and
 * both must run before getTLDSJar.
 */
package com.ibm.etools.portlet.wizard.ibm.handlers;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.wizard.ibm.internal.ui.dialogs.TLDSLocationDialog;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardMsg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

public class AddPortalTLDStHandler extends AbstractHandler{

	/**
	 * Set as a side effect of getWPSRuntime and used by initializePaths to name the per-runtime
	 * extraction folder.
	 */
	String runtimeID;
	/**
	 * For a stub runtime this is where the jar already lives; otherwise it is the folder unzipJar
	 * extracts into. It is shown in the dialog and read again by getTLDSJar.
	 */
	String jarInstallLocation;
	/**
	 * Project-relative display path of the copied jar, for example
	 * MyPortlet/lib/wp.portal.theme.tlds.jar; it is only passed to the dialog.
	 */
	String projectCopyDir;
	public static final String TLDS_JAR_NAME = "wp.portal.theme.tlds.jar";
	
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelectionService selectionService = HandlerUtil.getActiveWorkbenchWindowChecked(event).getSelectionService();
        IStructuredSelection structured = (IStructuredSelection) selectionService.getSelection();
        Object[] objs = structured.toArray();
        // Selections that are not projects are ignored; each project is handled on its own and may
        // schedule its own job.
        for (Object obj : objs) {
        	if (obj instanceof IProject) {
	            IProject project = (IProject) obj;
	            try {
	            	final IFacetedProject facetedProject = ProjectFacetsManager.create(project);
					if (facetedProject != null) {
						facetedProject.getProjectFacets();
						Set<IRuntime> runtimes = facetedProject.getTargetedRuntimes();
						// With no targeted runtime the error is shown and the loop below runs zero
						// times.
						if (runtimes.size() == 0) {
								MessageDialog.openError(Display.getCurrent().getActiveShell(), 
										"No WPS Target Runtime found", 
										"There was an error retrieving the Portal Target Runtime." + System.lineSeparator() + 
										"Please verify that a Portal Runtime is selected in the project properties");
						}
						Iterator<IRuntime> runtimeIterator = runtimes.iterator();
						// Each targeted runtime is tried in turn, so a project with two portal
						// runtimes opens the dialog twice.
						while (runtimeIterator.hasNext()) {
							IRuntime runtime = runtimeIterator.next();
							final WPSRuntime wpsRuntime = getWPSRuntime(runtime);
							if (wpsRuntime != null) {
								initializePaths(project, wpsRuntime); 
								String jarPath = new Path(jarInstallLocation).toOSString();
								String RADinstall = new Path(Platform.getInstallLocation().getURL().getPath()).toOSString();
								// This is for display only: the install-directory prefix is
								// swapped for a readable label, while the job still uses the real
								// jarInstallLocation.
								if (jarPath.contains(RADinstall)) {
									jarPath = jarPath.replace(RADinstall, WizardMsg.HandlerRADLocation + File.separator);
								}
								final TLDSLocationDialog tldsDialog = new TLDSLocationDialog(Display.getCurrent().getActiveShell(), projectCopyDir, jarPath);
								tldsDialog.open();
								// Zero is the JFace OK return code; cancelling the dialog
								// schedules nothing.
								if (0 == tldsDialog.getReturnCode()) {
									Job installDependency = new Job(WizardMsg.HandlerTLDSJob + project.getName()) {
										@Override
										protected IStatus run(IProgressMonitor monitor) {
											// Runs off the UI thread; exceptions are printed and
											// the job still returns OK status.
											try {
												addTLDSToProject(project, wpsRuntime, tldsDialog.getSelection());
											} catch (MalformedURLException e) {
												e.printStackTrace();
											} catch (IOException e) {
												e.printStackTrace();
											} catch (URISyntaxException e) {
												e.printStackTrace();
											} catch (CoreException e) {
												e.printStackTrace();
											}
											return Status.OK_STATUS;
										}
									};
									installDependency.schedule();
								}
							} else {
								MessageDialog.openError(Display.getCurrent().getActiveShell(), 
									"No WPS Target Runtime found", 
									"There was an error retrieving the Portal Target Runtime." + System.lineSeparator() + 
									"Please verify that a Portal Runtime is selected in the project properties");
							}
						}
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
	             
	        }
		}
		return null;
	}
	
	/**
	 * For a non-stub runtime with install location /opt/ide and runtimeID rt1, jarInstallLocation
	 * becomes /opt/ide/bin/TLDS/rt1 on a Unix host. For a stub runtime at /wps it becomes
	 * /wps/tlds/wp.portal.theme.tlds.jar.
	 */
	private void initializePaths(IProject project, WPSRuntime wpsRuntime) {
		IPath installLocation = new Path(Platform.getInstallLocation().getURL().getPath());
		projectCopyDir = project.getName() + File.separator + "lib" + File.separator + TLDS_JAR_NAME;
		
		if (wpsRuntime.isStub()) {
			IPath wpsPath = wpsRuntime.getWpsLocation();
			wpsPath = wpsPath.append(File.separator + 
					"tlds" + File.separator + 
					TLDS_JAR_NAME);
			jarInstallLocation = wpsPath.toOSString();
		} else {
			jarInstallLocation = installLocation.toOSString() + File.separator + "bin" + File.separator + "TLDS" + File.separator + runtimeID;
		}
	}
	
	/**
	 * moveToProject comes from the dialog. When true, the jar is copied into the project's lib
	 * folder and that copy is referenced; when false, the jar is referenced at its absolute
	 * location outside the workspace.
	 */
	private void addTLDSToProject(IProject project, WPSRuntime wpsRuntime, boolean moveToProject) throws IOException, URISyntaxException, MalformedURLException, CoreException {
		File tldsjar = getTLDSJar(wpsRuntime);
		
		IJavaProject javaProject = JavaCore.create(project);
		
		IFile libFile = null;
		IPath libFilePath = null;
		if (moveToProject) {
			InputStream jarLibraryInputStream = new BufferedInputStream(new FileInputStream(tldsjar));
			IFolder lib = project.getFolder("lib");
			if (!lib.exists()) {
				lib.create(true, true, null);
			}
			libFile = project.getFile("lib" + File.separator + tldsjar.getName());
			// An existing lib copy is kept as it is and is not overwritten.
			if (!libFile.exists()) {
				libFile.create(jarLibraryInputStream, false, null);
			}
			libFilePath = libFile.getLocation();
		} else {
			libFilePath = new Path(tldsjar.getAbsolutePath());
		}
		
		ClasspathEntry entry = new ClasspathEntry(
				2, // binary content
				1, // library entry
				libFilePath,
				ClasspathEntry.INCLUDE_ALL, // include everything
				ClasspathEntry.EXCLUDE_NONE, // exclude nothing
				null, // no source attachment path
				null, // no source attachment root
				null, // no specific output location
				false, // not exported
				ClasspathEntry.NO_ACCESS_RULES, // no access rules
				false, // do not combine access rules
				ClasspathEntry.NO_EXTRA_ATTRIBUTES);
		
		IClasspathEntry[] oldEntries = javaProject.getRawClasspath();
		IClasspathEntry[] newEntries = new IClasspathEntry[oldEntries.length + 1];
		System.arraycopy(oldEntries, 0, newEntries, 0, oldEntries.length);
		newEntries[oldEntries.length] = entry;
		
		// The new entry is already appended, so a count of 1 means no equal entry was on the old
		// classpath, and 2 or more means it was already present.
		int counter = 0;
		for (IClasspathEntry existing : newEntries) {
			if (existing.equals(entry))
				counter++;
		}
		
		// Try to find if already exists once we've added it.
		if (counter == 1) {
			javaProject.setRawClasspath(newEntries, null);
		} else {
			// The classpath is left unchanged; the refresh at depth zero only re-syncs the project
			// resource itself.
			project.refreshLocal(0, null);
		}
	}
	
	/**
	 * Reads the facet runtime's id property, looks up the server runtime with that id and adapts
	 * it to WPSRuntime. Returns null for a null runtime or when the adapter is absent; runtimeID
	 * is recorded even when null is returned.
	 */
	private WPSRuntime getWPSRuntime(IRuntime runtime) {
		if (runtime != null) {
			String id = runtime.getProperty("id");
			runtimeID = id;
			org.eclipse.wst.server.core.IRuntime rt = ServerCore.findRuntime(id);
			Object wpsRuntime = rt.getAdapter(WPSRuntime.class);
			if (wpsRuntime != null) {
				WPSRuntime wpsRuntimeConverted = (WPSRuntime) wpsRuntime;
				return wpsRuntimeConverted;
			}
		}
		return null;
	}
	
	/**
	 * Stub runtimes ship the jar directly under tlds. Full runtimes have it packed inside
	 * base/wp.engine.tags/plugins/wp.ext.jar, and it is extracted into jarInstallLocation. Returns
	 * null when the source file is missing or extraction throws.
	 */
	private File getTLDSJar(WPSRuntime wpsRuntime) {
		File tldsJar = null;
		IPath wpsPath = wpsRuntime.getWpsLocation();
		if (wpsRuntime.isStub()) {
			wpsPath = wpsPath.append(File.separator + 
					"tlds" + File.separator + 
					TLDS_JAR_NAME);
			if (wpsPath.toFile().exists()) {
				tldsJar = wpsPath.toFile();
			}
		} else {
			wpsPath = wpsPath.append(File.separator + 
						"base" + File.separator +
						"wp.engine.tags" + File.separator + 
						"plugins" + File.separator +
						"wp.ext.jar");
			if (wpsPath.toFile().exists()) {
				try {
					tldsJar = unzipJar(jarInstallLocation, wpsPath.toOSString());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return tldsJar;
	}
	
	/**
	 * Scans the jar for an entry whose name is exactly wp.portal.theme.tlds.jar, meaning it sits
	 * at the jar root, and writes it under destinationDir, for example
	 * /opt/ide/bin/TLDS/rt1/wp.portal.theme.tlds.jar. Returns that file at the first match, or
	 * null if nothing matches; an already existing target is returned without being rewritten.
	 */
	public static File unzipJar(String destinationDir, String jarPath) throws IOException {
	    File file = new File(jarPath);
	    JarFile jar = new JarFile(file);
	    String fileName;
	    File tldsFile = null;
	    for (Enumeration<JarEntry> enums = jar.entries(); enums.hasMoreElements();) {
	        JarEntry entry = enums.nextElement();
	    	fileName = destinationDir + java.io.File.separator + entry.getName();
	        tldsFile = new File(fileName);
	        if (entry.getName().equals(TLDS_JAR_NAME)) {
	        // Creates the destination folder tree so the output stream can open the file.
	        tldsFile.getParentFile().mkdirs();
	        if (!tldsFile.exists()) {
	        InputStream is = jar.getInputStream(entry);
	        FileOutputStream fos = new FileOutputStream(tldsFile); 
	        while (is.available() > 0) {  // write contents of 'is' to 'fos'
	            fos.write(is.read());
	        }
	        fos.close();
	        is.close();
	        } 
	        
	        return tldsFile;
	        }
	    }
	    return null;
	}

}
