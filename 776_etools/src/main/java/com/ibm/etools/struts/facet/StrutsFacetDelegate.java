/*
 * Serves as the base for Struts facet delegates by running each facet action as a fixed sequence.
 * The public execute stores its arguments in protected fields through initialize, runs the
 * subclass's execute(), and then clears those fields in dispose, even when execute() throws.
 * Between those two calls, subclasses use the helpers to copy version-specific jar and TLD files
 * from Runtimes into WEB-INF/lib and WEB-INF. They can also update web.xml through commands built
 * by createUpdateWebEditModelCommands, and report problems by throwing CoreException. Because the
 * helpers read the fields, they work only while execute() is running.
 */
package com.ibm.etools.struts.facet;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.web.javaee.taglib.WebEEUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.facet.IStrutsFacetConstants;
import com.ibm.etools.struts.core.facet.StrutsVersionMediator;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.runtimes.Runtimes;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Base class for IDelegate implementations.
 */
public abstract class StrutsFacetDelegate implements IDelegate {

	/**
	 * These fields are set by initialize and nulled by dispose, so they hold values only for the
	 * length of one execute call.
	 */
	protected IProject project;
	protected IProjectFacetVersion version;
	protected IDataModel model;
	protected IProgressMonitor monitor;
	protected IVirtualComponent component;

	/**
	 * Both paths are relative to the component's root folder; jars go under LIB and TLDs under
	 * WEB_INF.
	 */
	private static final String WEB_INF = "WEB-INF";
	private static final String LIB = "WEB-INF/lib";

	/**
	 * Checks that this plug-in can handle the specified version. If the
	 * version is not supported, this method will throw a
	 * CoreException.
	 */

	protected void checkInstallVersion() throws CoreException {
		// StrutsVersionMediator maps the version string to an integer index; only 2 and 3 pass
		// here, and any other index, including 0 and 1, makes error throw.
		String version = this.version.getVersionString();
		
		int releaseIndex = StrutsVersionMediator.getStrutsVersionIntFor(version);
		if((releaseIndex!=2) && (releaseIndex!=3)){
			error(ResourceHandler.facet_install_error_badVersion,version);
		}		
	}
	/**
	 * Streams the runtime resource named after dest, for the current facet version, into dest,
	 * which is created with force true. The result is false only when an exception escapes the
	 * outer try, such as one from opening the stream; a CoreException from create is logged and
	 * the result stays true.
	 */
	protected boolean copyFile(IFile dest) {
		InputStream src = null;
		try {
			src = new BufferedInputStream(Runtimes.getDefault().openStream(version.getVersionString(),dest.getName()));
			try {
				dest.create(src,true,monitor);
			} catch(CoreException e) {
				StrutsPlugin.getLogger().log(e);
			}
		} catch(Exception e) {
			StrutsPlugin.getLogger().log(e);
			return false;
		} finally {
			// The stream is closed whether or not create succeeded; a failure to close is only
			// logged.
			if(src != null) try {
				src.close();
			} catch(IOException e) {
				StrutsPlugin.getLogger().log(e);
			}
		}
		return true;
	}
	/**
	 * Copies the jar files to the root folder's lib directory.
	 */

	protected void copyJarFiles() {
		// Uses the non-pseudo jar list for the current version index; an index outside 0 to 3
		// gives an empty array, so nothing is copied.
		final String[] jars = getJarFiles(getVersionInt(),false);
		for(int i=0;i<jars.length;i++) {
			// A jar is copied only when its workspace file does not exist yet, so existing jars
			// are never overwritten.
			final IVirtualFile vf = component.getRootFolder().getFolder(LIB).getFile(jars[i]);
			final IFile f = (IFile)vf.getUnderlyingFile();
			if(! f.exists()) {
				if(copyFile(f)) {
				}
			}
		}
	}
	/**
	 * Copies the TLD files to the root folder's WEB-INF directory.
	 */

	protected void copyTLDFiles() {
		// TLDs follow the same rule as jars: they are resolved under WEB-INF and copied only when
		// missing.
		final String[] tlds = getTLDFiles(getVersionInt(),false);
		for(int i=0;i<tlds.length;i++) {
			final IVirtualFile vf = component.getRootFolder().getFolder(WEB_INF).getFile(tlds[i]);
			final IFile f = (IFile)vf.getUnderlyingFile();
			if(! f.exists()) {
				if(copyFile(f)) {
				}
			}
		}
	}
	/**
	 * Wraps the subclass's commands: none gives null, so updateWebXML executes nothing; one is
	 * returned as is; two or more become a CompoundCommand that runs as one unit on the command
	 * stack.
	 */
	private Command createUpdateWebEditModelCommand(WebArtifactEdit edit) {
		List<Command> cmds = new ArrayList<Command>();
		createUpdateWebEditModelCommands(cmds,edit);
		switch(cmds.size()) {
		case 0:
			return null;
		case 1:
			return cmds.get(0);
		default:
			return new CompoundCommand(cmds);
		}
	}
	protected abstract void createUpdateWebEditModelCommands(List<Command> list,WebArtifactEdit edit);
	/**
	 * Deletes with force true and reports progress to the monitor stored by initialize.
	 */
	protected void delete(IFile f) throws CoreException {
		f.delete(true,monitor);
	}
	/**
	 * Calls done on the monitor to close the task that initialize began, then drops every
	 * reference, so no helper may run afterwards.
	 */
	protected void dispose() {
		if(monitor != null) monitor.done();
		project = null;
		version = null;
		model = null;
		monitor = null;
		component = null;
	}
	/**
	 * Throws a CoreException with an error status whose message is
	 * built from the pattern and its inserts.
	 */

	protected void error(String pattern,String...variables) throws CoreException {
		// The message comes from NLS.bind; for example, pattern "Version {0} bad" with "x" gives
		// "Version x bad".
		problem(IStatus.ERROR,(Throwable)null,pattern,variables);
	}
	
	/**
	 * Throws a CoreException with an error status wrapping the given
	 * throwable.
	 */

	protected void error(Throwable e) throws CoreException {
		// Without a pattern, problem takes the message from the throwable's localized message.
		problem(IStatus.ERROR,e,null);
	}
	/**
	 * Should be overridden by subclasses to do the real work.
	 */
	
	protected abstract void execute() throws CoreException;
	
	/**
	 * initialize always runs first, and dispose runs in finally, so the fields are cleared even if
	 * the subclass throws; the method is final so this order cannot be bypassed.
	 */
	public final void execute(IProject project,IProjectFacetVersion version,Object data,IProgressMonitor monitor) throws CoreException {
		initialize(project,version,data,monitor);
		try {
			execute();
		} finally {
			dispose();
		}
	}
	
	protected CommandStack getCommandStack(WebArtifactEdit edit) {
		// Adapts the edit to its ArtifactEditModel; commands run on this stack change the model
		// that saveIfNecessary later writes.
		ArtifactEditModel model = (ArtifactEditModel)edit.getAdapter(ArtifactEditModel.ADAPTER_TYPE);
		return model.getCommandStack();
	}
	
	protected IFile getFile(final IPath path) {
		// Returns a handle for the workspace-relative path; the file does not have to exist.
		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		return root.getFile(path);
	}
	
	/**
	 * pseudo selects the JAR_FILES_ALL_* lists instead of JAR_FILES_*; each branch maps indexes 0
	 * to 3, and any other index falls through to the empty array.
	 */
	protected String[] getJarFiles(int version,boolean pseudo) {
		if(pseudo) switch(version) {
		case 0:
			return IStrutsFacetConstants.JAR_FILES_ALL_1_0_2;
		case 1:
			return IStrutsFacetConstants.JAR_FILES_ALL_1_1;
		case 2:
			return IStrutsFacetConstants.JAR_FILES_ALL_1_2;
		case 3:
			return IStrutsFacetConstants.JAR_FILES_ALL_1_3;
		} else switch(version) {
		case 0:
			return IStrutsFacetConstants.JAR_FILES_1_0_2;
		case 1:
			return IStrutsFacetConstants.JAR_FILES_1_1;
		case 2:
			return IStrutsFacetConstants.JAR_FILES_1_2;
		case 3:
			return IStrutsFacetConstants.JAR_FILES_1_3;
		}
		
		return new String[0];
	}
	
	/**
	 * The pseudo flag is not used here; the list depends only on the version index, and indexes
	 * outside 0 to 3 give an empty array.
	 */
	protected String[] getTLDFiles(int version,boolean pseudo) {
		switch(version) {
		case 0:
			return IStrutsFacetConstants.TLD_FILES_1_0_2;
		case 1:
			return IStrutsFacetConstants.TLD_FILES_1_1;
		case 2:
			return IStrutsFacetConstants.TLD_FILES_1_2;
		case 3:
			return IStrutsFacetConstants.TLD_FILES_1_3;
		}
		return new String[0];
	}
	
	/**
	 * Reads the facet version stored by initialize, so it is usable only during execute.
	 */
	protected int getVersionInt() {
		return getVersionInt(this.version.getVersionString());
	}
	
	protected int getVersionInt(String version) {
		return StrutsVersionMediator.getStrutsVersionIntFor(version);
	}
	/**
	 * Performs required initialization before execution begins.
	 */

	protected void initialize(IProject project,IProjectFacetVersion version,Object data,IProgressMonitor monitor) {
		this.project = project;
		this.version = version;
		// data is cast to IDataModel, so a non-null object of another type throws
		// ClassCastException here.
		this.model = (IDataModel)data;
		this.monitor = monitor;
		// The component found here is the one the copy and web.xml helpers work on.
		this.component = Model2Util.findComponent(this.project);
		
		
		if(this.model != null) {
			// Writes the project name into the model under a literal property key.
			this.model.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME",this.project.getName());
		}
		if(this.monitor != null) {
			// Begins a task of 10 work units, which dispose later closes with done.
			this.monitor.beginTask("",10);
		}
	}
	
	private void problem(int severity,Throwable e,String pattern,String...variables) throws CoreException {
		// A pattern takes precedence over the throwable as the message source; with neither, the
		// message stays null. The throwable is still attached to the status, and the method always
		// throws.
		String message = null;
		if(pattern != null) {
			message = NLS.bind(pattern,variables);
		} else if(e != null) {
			message = e.getLocalizedMessage();
		}
		IStatus status = new Status(severity,StrutsPlugin.getPluginId(),message,e);
		throw new CoreException(status);
	}
	protected final void updateWebXML() {
		// When no web artifact edit is returned, web.xml is left untouched.
		final WebArtifactEdit edit = Model2Util.getWebArtifactEdit(component,false);
		if(edit != null) {
			try {
				// Any exception from building, executing or saving is logged, not thrown, so
				// callers cannot tell whether web.xml changed; the edit is disposed in every case.
				Command cmd = createUpdateWebEditModelCommand(edit);
				if(cmd != null) getCommandStack(edit).execute(cmd);
				edit.saveIfNecessary(monitor);
			} catch(Exception e) {
				StrutsPlugin.getLogger().log("Exception during update of web.xml",e);
			} finally {
				edit.dispose();
			}
		}
	}
	protected void validateEdit() throws CoreException {
		// Checks whether the project's web.xml may be edited; any severity other than OK, warnings
		// included, is thrown as a CoreException that carries the status.
		final IFile f = getFile(WebEEUtil.getWebXmlPath(project));
		final IStatus status = Model2Util.validateEdit(f,null);
		if(status.getSeverity() != IStatus.OK) {
			throw new CoreException(status);
		}
	}
	/**
	 * Throws a CoreException with a warning status whose message is
	 * built from the pattern and its inserts.
	 */
	
	protected void warning(String pattern,String...variables) throws CoreException {
		// Although the severity is WARNING, this still throws, so it stops the caller just as
		// error does.
		problem(IStatus.WARNING,(Throwable)null,pattern,variables);
	}
}
