// Stand-in for org.eclipse.jst.j2ee.internal.archive.ArchiveWrapper of Eclipse Web Tools 3.x
// (org.eclipse.jst.j2ee), which no registry serves (Maven Central's Web Tools 2.0 copy lacks it).
// It wraps an archive of the Web Tools 2.0 common archive model (org.eclipse.jst.j2ee.core) and
// answers from its entries: the EAR's modules, its utility jars and web libraries, and an EJB
// module's client jar named in its deployment descriptor.
package org.eclipse.jst.j2ee.internal.archive;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EJBJarFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.File;
import org.eclipse.jst.j2ee.commonarchivecore.internal.WARFile;
import org.eclipse.jst.j2ee.ejb.EJBJar;

public class ArchiveWrapper {

	private final Archive archive;

	public ArchiveWrapper(Archive archive) {
		if (archive == null) {
			throw new NullPointerException("archive"); //$NON-NLS-1$
		}
		this.archive = archive;
	}

	public Archive getCommonArchive() {
		return archive;
	}

	public String getName() {
		return archive.getName();
	}

	public boolean isEarFile() {
		return archive.isEARFile();
	}

	public boolean isEJBJarFile() {
		return archive.isEJBJarFile();
	}

	public boolean isWARFile() {
		return archive.isWARFile();
	}

	/** The EAR's module archives (EJB, web, client, connector). */
	public List<ArchiveWrapper> getEarModules() {
		if (!isEarFile()) {
			return Collections.emptyList();
		}
		return wrap(((EARFile) archive).getModuleFiles());
	}

	/**
	 * The EAR's loose .jar archives that are no modules, followed by the library archives of each
	 * web module.
	 */
	public List<ArchiveWrapper> getEARUtilitiesAndWebLibs() {
		if (!isEarFile()) {
			return Collections.emptyList();
		}
		List<ArchiveWrapper> result = new ArrayList<ArchiveWrapper>();
		List<?> files = archive.getFiles();
		for (Object o : files) {
			File file = (File) o;
			if (file.isArchive() && !file.isModuleFile() && file.getURI().endsWith(".jar")) { //$NON-NLS-1$
				result.add(new ArchiveWrapper((Archive) file));
			}
			if (file.isWARFile()) {
				result.addAll(wrap(((WARFile) file).getLibArchives()));
			}
		}
		return result;
	}

	/**
	 * The client jar that the given EJB module of this EAR names in its deployment descriptor, or
	 * null when it names none or the EAR does not hold it.
	 */
	public ArchiveWrapper getEJBClientArchiveWrapper(ArchiveWrapper ejbModule) {
		if (!isEarFile() || !ejbModule.isEJBJarFile()) {
			return null;
		}
		EJBJar jar = ((EJBJarFile) ejbModule.archive).getDeploymentDescriptor();
		String client = jar == null ? null : jar.getEjbClientJar();
		if (client == null || client.length() == 0) {
			return null;
		}
		try {
			File file = archive.getFile(client);
			return file.isArchive() ? new ArchiveWrapper((Archive) file) : null;
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	private static List<ArchiveWrapper> wrap(List<?> archives) {
		List<ArchiveWrapper> result = new ArrayList<ArchiveWrapper>(archives.size());
		for (Object o : archives) {
			result.add(new ArchiveWrapper((Archive) o));
		}
		return result;
	}

	public boolean equals(Object o) {
		return o instanceof ArchiveWrapper && ((ArchiveWrapper) o).archive == archive;
	}

	public int hashCode() {
		return System.identityHashCode(archive);
	}

	public String toString() {
		return archive.getURI();
	}
}
