package com.ibm.etools.msg.importer.dbm.pages;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.dbm.XGenDBMFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;

/** The overwrite-files page finds an emitted message definition that already exists in the workspace. */
public class GenDBMOverwriteFilesPageTest {

	private static final String NS = "http://www.example.com/orders"; //$NON-NLS-1$

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(GenDBMOverwriteFilesPageTest.class.getClassLoader(), new Class[] { type }, handler);
	}

	private static Object none(Method m) {
		Class<?> r = m.getReturnType();
		if (r == boolean.class) {
			return Boolean.FALSE;
		}
		return r.isPrimitive() ? Integer.valueOf(0) : null;
	}

	/** A message set folder /P/MSet of a project whose workspace holds exactly the given paths. */
	private static IFolder messageSet(final Set<IPath> existing) {
		final IWorkspaceRoot root = proxy(IWorkspaceRoot.class, (p, m, a) -> "exists".equals(m.getName()) ? existing.contains(a[0]) : none(m));
		final IWorkspace workspace = proxy(IWorkspace.class, (p, m, a) -> "getRoot".equals(m.getName()) ? root : none(m));
		final IProject project = proxy(IProject.class, (p, m, a) -> "getWorkspace".equals(m.getName()) ? workspace : none(m));
		final IPath folderPath = new Path("/P/MSet"); //$NON-NLS-1$
		return proxy(IFolder.class, (p, m, a) -> {
			if ("getProject".equals(m.getName())) { //$NON-NLS-1$
				return project;
			}
			if ("getFullPath".equals(m.getName())) { //$NON-NLS-1$
				return folderPath;
			}
			if ("getFile".equals(m.getName()) && a[0] instanceof IPath) { //$NON-NLS-1$
				final IPath filePath = folderPath.append((IPath) a[0]);
				return proxy(IFile.class, (fp, fm, fa) -> "getFullPath".equals(fm.getName()) ? filePath //$NON-NLS-1$
						: "getName".equals(fm.getName()) ? filePath.lastSegment() //$NON-NLS-1$
						: "getFileExtension".equals(fm.getName()) ? filePath.getFileExtension() : none(fm)); //$NON-NLS-1$
			}
			return none(m);
		});
	}

	private static DBTableImportOptions options(Set<IPath> existing) {
		IFolder mset = messageSet(existing);
		DBTableImportOptions options = new DBTableImportOptions();
		options.setSelectedMessageSet(mset);
		XGenSchemaFileList list = new XGenSchemaFileList();
		list.add(new XGenDBMFile(NS, mset, "ORDERS.mxsd")); //$NON-NLS-1$
		options.setSchemaList(list);
		return options;
	}

	@Test
	public void reportsAnEmittedFileThatAlreadyExists() {
		Set<IPath> existing = new HashSet<IPath>();
		assertFalse(GenDBMOverwriteFilesPage.doesMxsdAlreadyExist(options(existing), null));

		// The emitted file lies in the namespace folder under the message set.
		existing.add(new Path("/P/MSet").append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(NS)).append("ORDERS.mxsd")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(GenDBMOverwriteFilesPage.doesMxsdAlreadyExist(options(existing), null));
	}
}
