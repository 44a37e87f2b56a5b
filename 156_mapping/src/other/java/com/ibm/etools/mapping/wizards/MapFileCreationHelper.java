/*
 * Builds a new map file from chosen source and target proxies. The constructor creates an
 * EditDomain for the file and loads it. create() loads the proxies and adds each one to the domain
 * through AddMappableHelper according to its type. createFile() then makes any missing parent
 * folder and runs CreateFileOperation, which serializes the domain's map operation as UTF-8 into
 * the new workspace file. Failures while loading are dropped, while failures while creating are
 * posted through UtilityPlugin.
 */
package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class MapFileCreationHelper {

	private final EditDomain domain;
	private final IFile fHandle;
	private final List sourceProxies;
	private final List targetProxies;
	/**
	 * Selects the database action for target proxies in create(); only the values 1, 16, 256 and
	 * 4096 are acted on.
	 */
	private final int fRdbOperation;
	private final IRunnableContext runContext;

	/**
	 * Constructor.
	 */
	public MapFileCreationHelper(IFile mapFile, List sourceProxies, List targetProxies, int rdbOperation, IRunnableContext runContext) {
		domain = new EditDomain(mapFile);
		try {
			// Runs before any field is assigned, so loadMapFile sees only the domain and the
			// context passed in; its exceptions are not reported.
			domain.loadMapFile(runContext);
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		} catch (IOException e) {
		}
		this.runContext = runContext;
		this.sourceProxies = sourceProxies;
		this.targetProxies = targetProxies;
		fRdbOperation = rdbOperation;
		fHandle = mapFile;
	}

	/**
	 * Create a .map file.
	 */
	public void create() {
		
		/* Load all source and target proxies */
		try {
			// Must run before the helper loops so that the proxies are loaded into the domain when
			// they are added.
			domain.loadMappableProxies(runContext, sourceProxies, targetProxies);
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		}
		
		/* Add source messages and databases */
		AddMappableHelper helper = new AddMappableHelper(domain);
		for (Iterator ii=sourceProxies.iterator(); ii.hasNext(); ) {
			Object proxy = ii.next();
			if (proxy instanceof MessageHandle) {
				helper.addSourceMsg((MessageHandle)proxy);
			} else if (proxy instanceof RDBDatabaseProxy) {
				helper.addSourceDatabase((RDBDatabaseProxy)proxy);
			}
		}
		
		/* Add target messages and database operations */
		for (Iterator ii=targetProxies.iterator(); ii.hasNext(); ) {
			Object proxy = ii.next();
			if (proxy instanceof MessageHandle) {
				helper.addTargetMsg((MessageHandle)proxy);
			} else if (proxy instanceof RDBTableProxy) {
				// A table proxy becomes an insert for 1, an update for 16 or a delete for 256;
				// with any other value that proxy adds nothing.
				if (fRdbOperation == 1) {
					helper.addTargetDBInsert((RDBTableProxy)proxy);
				} else if (fRdbOperation == 16) {
					helper.addTargetDBUpdate((RDBTableProxy)proxy);
				} else if (fRdbOperation == 256) {
					helper.addTargetDBDelete((RDBTableProxy)proxy);
				}
			} else if (proxy instanceof RDBDatabaseProxy) {
				// A database proxy in the target list becomes a call only for 4096; otherwise it
				// is skipped.
				if (fRdbOperation == 4096) { 
					helper.addTargetDBCall((RDBDatabaseProxy)proxy);
				}
			}
		}
		
		/* Create Map file */
		createFile();
	}


	/**
	 * Returns true only when CreateFileOperation ran without throwing; create() ignores the
	 * result.
	 */
	private boolean createFile() {
		ResourceBundle rb = MappingPlugin.getInstance().getResourceBundle();

		IContainer folder = fHandle.getParent();
		if (!folder.exists()) {
			try {
				new ContainerGenerator(folder.getFullPath()).generateContainer(new NullProgressMonitor());
			} catch (CoreException error) {
				IStatus status = error.getStatus();
				// Status code 272 posts message 813 with the status message alone; every other
				// code posts 814, which also carries the exception class name.
				switch (status.getCode()) {
					case 272: {
						UtilityPlugin.getInstance().postError(
							813,
							rb.getString("NewMapWizard.Exception.Create"),
							new Object[] { fHandle.getName()},
							new Object[] { status.getMessage()},
							error,
							status);
						} break;
					default: {
						UtilityPlugin.getInstance().postError(
							814,
							rb.getString("NewMapWizard.Exception.Create"),
							new Object[] { fHandle.getName()},
							new Object[] {
								error.getClass().getName(),
								status.getMessage()},
							error,
							status);
						} break;
				}
				return false;
			}
		}

		try {
			CreateFileOperation op = new CreateFileOperation(fHandle, domain);
			// With fork and cancelable both false, the operation runs in the calling thread and
			// cannot be cancelled from the progress monitor.
			runContext.run(false, false,  op);

			return true;
		} catch (InvocationTargetException e) {
			// CreateFileOperation wraps every CoreException it raises, so unwrapping here lets the
			// same 813/814 status switch apply as for folder creation.
			Throwable targetError = e.getTargetException();
			if (targetError instanceof CoreException) {
				CoreException error = (CoreException)targetError;
				IStatus status = error.getStatus();
				switch (status.getCode()) {
					case 272: {
						UtilityPlugin.getInstance().postError(
							813,
							rb.getString("NewMapWizard.Exception.Create"),
							new Object[] { fHandle.getName()},
							new Object[] { status.getMessage()},
							e,
							status);
						} break;
					default: {
						UtilityPlugin.getInstance().postError(
							814,
							rb.getString("NewMapWizard.Exception.Create"),
							new Object[] { fHandle.getName()},
							new Object[] {
								targetError.getClass().getName(),
								status.getMessage()},
							e,
							status);
						} break;
				}
			} else {
				// A non-Core target error has no IStatus, so it is posted as message 800 with its
				// class name and message.
				UtilityPlugin.getInstance().postError(
					800,
					rb.getString("NewMapWizard.Exception.Create"),
					new Object[] { targetError.getClass().getName()},
					new Object[] {
						targetError.getClass().getName(),
						targetError.getMessage()},
					e);
			}
		} catch (Exception e) {
			UtilityPlugin.getInstance().postError(
				800,
				rb.getString("NewMapWizard.Exception.Create"),
				new Object[] { e.getClass().getName()},
				new Object[] {
					e.getClass().getName(),
					e.getMessage()},
				e);
		}
		return false;
	}

	/**
	 * Being a WorkspaceModifyOperation, execute runs as a single workspace change, so the file
	 * creation is batched into one resource update.
	 */
	public static class CreateFileOperation extends WorkspaceModifyOperation {
		public static final String copyright = com.ibm.etools.mapping.plugin.CopyrightNotice.COPYRIGHT;

		private final IFile file;
		private final EditDomain editDomain;

		public CreateFileOperation(IFile file, EditDomain editDomain) {
			this.file = file;
			this.editDomain = editDomain;
		}

		protected void execute(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
			MapOperation opr = editDomain.getMapOperation();
			Resource resource = (opr != null) ? opr.eResource() : null;
			// With no map operation, or one not held in a Resource, nothing is written and no file
			// is created, yet createFile still returns true.
			if ((resource == null) || (opr == null)) {
				return;
			}

			// The 3000 units are split into three steps of 1000: start, after serializing and
			// after creating the file.
			pm.beginTask("", 3000);   //$NON-NLS-1$
			pm.subTask(MappingPlugin.getInstance().getResourceBundle().getString("MapEditor.monitor.saving"));

			pm.worked(1000);

			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			try {
				Map options = new HashMap();
				options.put(XMLResource.OPTION_ENCODING, "UTF-8");	
				// Saving to memory first means the file is created only after the whole document
				// has serialized, so a save failure leaves no partial file.
				resource.save(byteStream, options);
			} catch (IOException e) {
				throw new InvocationTargetException(e);
			} finally {
				// Placed in finally so the monitor still advances when save throws.
				pm.worked(1000);
				try {
					byteStream.close();
				} catch (IOException e) {
				}
			}

			InputStream inputStream = new ByteArrayInputStream(byteStream.toByteArray());
			try {
				// force is true; the byte stream becomes the initial file contents.
				file.create(inputStream, true, pm);
			} catch (CoreException e) {
				throw new InvocationTargetException(e);
			} finally {
				pm.worked(1000);
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			pm.done();
		}
	}
}
