package com.ibm.etools.ejb.ejbproject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;

/**
 * The nature of an EJB 2.0 project (id {@link #NATURE_ID}): its module content lies in the source
 * folder (ejbModule by default), with the deployment descriptor in META-INF/ejb-jar.xml. All users
 * of a project share one edit model while they hold access to it.
 */
public class EJBNatureRuntime extends J2EENature {

	public static final String NATURE_ID = "com.ibm.etools.j2ee.EJB2_0Nature"; //$NON-NLS-1$
	public static final String DEFAULT_SOURCE_FOLDER = "ejbModule"; //$NON-NLS-1$

	protected EJBEditModel editModel;

	/** The nature of the project, or null when it is not an open EJB project. */
	public static EJBNatureRuntime getRuntime(IProject project) {
		if (project == null || !project.isAccessible())
			return null;
		try {
			if (project.hasNature(NATURE_ID))
				return (EJBNatureRuntime) project.getNature(NATURE_ID);
		} catch (CoreException e) {
			// not an EJB project
		}
		return null;
	}

	public String getDefaultSourceFolderName() {
		return DEFAULT_SOURCE_FOLDER;
	}

	protected EJBEditModel getEditModel() {
		if (editModel == null || editModel.isDisposed())
			editModel = new EJBEditModel(this);
		editModel.access();
		return editModel;
	}

	/** Access to the shared edit model, for reading; release it when done. */
	public EJBEditModel getEJBEditModelForRead() {
		return getEditModel();
	}

	/** Access to the shared edit model, for changes; save and release it when done. */
	public EJBEditModel getEJBEditModelForWrite() {
		return getEditModel();
	}

	/** Access to the shared edit model for changes, by the given accessor; save and release it when done. */
	public EJBEditModel getEJBEditModelForWrite(Object accessorKey) {
		return getEditModel();
	}

	/**
	 * The module's EJB version times ten (11, 20, 21), from its deployment descriptor; 20 when the
	 * module has none.
	 */
	public int getModuleVersion() {
		EJBEditModel model = getEJBEditModelForRead();
		try {
			EJBJar jar = model.getEJBJar();
			String version = jar == null ? null : jar.getVersion();
			if (version == null)
				return 20;
			int dot = version.indexOf('.');
			return Integer.parseInt(version.substring(0, dot)) * 10 + Integer.parseInt(version.substring(dot + 1, Math.min(version.length(), dot + 2)));
		} catch (RuntimeException e) {
			return 20;
		} finally {
			model.releaseAccess();
		}
	}

	/** The module's deployment descriptor file. */
	public IFile asEJBJarFile() {
		return getSourceFolder().getFile(new org.eclipse.core.runtime.Path(AbstractEJBEditModel.EJBJAR_DD_URI));
	}

	/** Whether the project is an open EJB project. */
	public static boolean hasRuntime(IProject project) {
		return getRuntime(project) != null;
	}

	/** The module's deployment descriptor model, or null when it has none. */
	public EJBJar getEJBJar() {
		EJBEditModel model = getEJBEditModelForRead();
		try {
			return model.getEJBJar();
		} finally {
			model.releaseAccess();
		}
	}

	/**
	 * The project of the module's EJB client JAR: this project, whose module holds the client
	 * view.
	 */
	public IProject getEJBClientJARProject() {
		return getProject();
	}
}
