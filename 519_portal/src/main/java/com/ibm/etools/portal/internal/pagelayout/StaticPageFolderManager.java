package com.ibm.etools.portal.internal.pagelayout;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.project.PortalArtifactEditConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The static page layout folders of a portal component: one folder per static page, named by the
 * folder name of the page, under PortalConfiguration/staticpages. Managers are shared per
 * component; every getStaticPageFolderManager is paired with a release.
 */
public class StaticPageFolderManager {
	private static final String FOLDER_NAME = "staticpages"; //$NON-NLS-1$
	private static final String BLANK_LAYOUT = "staticpage.html"; //$NON-NLS-1$

	private static final Map<IVirtualComponent, StaticPageFolderManager> managers = new HashMap<IVirtualComponent, StaticPageFolderManager>();

	private final IVirtualComponent component;
	private int refCount;

	/** A deleted folder kept as a zip for restoreStaticPageFolder. */
	private static class DeletedStaticPageFolder implements StaticPageFolder {
		private final String name;
		private final File zip;

		DeletedStaticPageFolder(String name, File zip) {
			this.name = name;
			this.zip = zip;
		}

		public boolean exists() {
			return false;
		}

		public String getName() {
			return name;
		}

		public IFile getLayoutFile(String fileName, boolean localized) {
			return null;
		}

		public void makeZip(ZipOutputStream ostream) throws IOException {
			throw new IOException(name);
		}
	}

	private StaticPageFolderManager(IVirtualComponent component) {
		this.component = component;
	}

	public static synchronized StaticPageFolderManager getStaticPageFolderManager(IVirtualComponent component) {
		StaticPageFolderManager manager = managers.get(component);
		if (manager == null) {
			manager = new StaticPageFolderManager(component);
			managers.put(component, manager);
		}
		manager.refCount++;
		return manager;
	}

	public void release() {
		synchronized (StaticPageFolderManager.class) {
			if (--refCount <= 0)
				managers.remove(component);
		}
	}

	private IFolder getBaseFolder() {
		IFolder root = (IFolder) component.getRootFolder().getUnderlyingFolder();
		return root.getFolder(PortalArtifactEditConstants.PORTAL_CONFIGURATION).getFolder(FOLDER_NAME);
	}

	/** the folder of the given name, whether it exists or not */
	public StaticPageFolder getStaticPageFolder(String folderName) {
		return new StaticPageFolderImpl(getBaseFolder().getFolder(folderName));
	}

	/** the existing static page folders */
	public List<StaticPageFolder> getStaticPageFolders() {
		List<StaticPageFolder> list = new ArrayList<StaticPageFolder>();
		IFolder base = getBaseFolder();
		if (base.exists()) {
			try {
				IResource[] members = base.members();
				for (int i = 0; i < members.length; i++) {
					if (members[i] instanceof IFolder)
						list.add(new StaticPageFolderImpl((IFolder) members[i]));
				}
			} catch (CoreException e) {
				PortalPlugin.getDefault().log(e);
			}
		}
		return list;
	}

	/** a new folder holding a blank layout file of the given name */
	public StaticPageFolder createNewLayoutFolder(String folderName, String initialLayout) throws CoreException {
		StaticPageFolderImpl folder = (StaticPageFolderImpl) getStaticPageFolder(folderName);
		folder.create(StaticPageFolderManager.class.getResource(BLANK_LAYOUT), initialLayout);
		return folder;
	}

	/** a new folder holding the files of the archive */
	public StaticPageFolder createLayoutFolderFromArchive(String folderName, IPath archivePath) throws CoreException {
		StaticPageFolderImpl folder = (StaticPageFolderImpl) getStaticPageFolder(folderName);
		folder.create(archivePath);
		return folder;
	}

	/**
	 * Deletes the folder. With keep, its files are kept in a zip first and the returned folder
	 * can be given to restoreStaticPageFolder; otherwise (or when there was nothing to delete)
	 * null is returned.
	 */
	public StaticPageFolder deleteStaticPageFolder(StaticPageFolder folder, boolean keep) throws CoreException {
		if (!(folder instanceof StaticPageFolderImpl) || !folder.exists())
			return null;
		StaticPageFolder deleted = null;
		if (keep) {
			ZipOutputStream out = null;
			try {
				File zip = File.createTempFile("staticpage", ".zip"); //$NON-NLS-1$ //$NON-NLS-2$
				zip.deleteOnExit();
				out = new ZipOutputStream(new FileOutputStream(zip));
				folder.makeZip(out);
				out.close();
				out = null;
				deleted = new DeletedStaticPageFolder(folder.getName(), zip);
			} catch (IOException e) {
				throw new CoreException(new Status(IStatus.ERROR, PortalPlugin.PLUGIN_ID, e.getMessage(), e));
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						PortalPlugin.getDefault().log(e);
					}
				}
			}
		}
		((StaticPageFolderImpl) folder).delete();
		return deleted;
	}

	/** brings back a folder that deleteStaticPageFolder kept */
	public StaticPageFolder restoreStaticPageFolder(StaticPageFolder folder) throws CoreException {
		if (!(folder instanceof DeletedStaticPageFolder))
			return null;
		DeletedStaticPageFolder deleted = (DeletedStaticPageFolder) folder;
		StaticPageFolderImpl restored = (StaticPageFolderImpl) getStaticPageFolder(deleted.getName());
		restored.create(new Path(deleted.zip.getAbsolutePath()));
		restored.getFolder().refreshLocal(IResource.DEPTH_INFINITE, null);
		deleted.zip.delete();
		return restored;
	}
}
