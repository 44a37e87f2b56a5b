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

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EJBJarFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.File;
import org.eclipse.jst.j2ee.commonarchivecore.internal.WARFile;
import org.eclipse.jst.j2ee.ejb.EJBJar;

public class ArchiveWrapper {

	private final Archive archive;

	/** The archive that holds this one (an EAR for its modules and jars, a WAR for its libraries), or null. */
	private ArchiveWrapper parent;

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

	/** The archive this one is a common-archive wrapper of. */
	public Object getUnderLyingArchive() {
		return archive;
	}

	/** The archive holding this one, or null for an archive opened on its own. */
	public ArchiveWrapper getParent() {
		return parent;
	}

	/** The archive's path inside its parent (its URI), e.g. "WEB-INF/lib/a.jar" or "web.war". */
	public IPath getPath() {
		return new Path(archive.getURI());
	}

	/** A J2EE module: EJB jar, WAR, application client or RAR. */
	public boolean isModule() {
		return archive.isModuleFile();
	}

	public boolean isRARFile() {
		return archive.isRARFile();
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
		return wrap(((EARFile) archive).getModuleFiles(), this);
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
				ArchiveWrapper jar = new ArchiveWrapper((Archive) file);
				jar.parent = this;
				result.add(jar);
			}
			if (file.isWARFile()) {
				ArchiveWrapper war = new ArchiveWrapper((Archive) file);
				war.parent = this;
				result.addAll(wrap(((WARFile) file).getLibArchives(), war));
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
			if (!file.isArchive()) {
				return null;
			}
			ArchiveWrapper clientJar = new ArchiveWrapper((Archive) file);
			clientJar.parent = this;
			return clientJar;
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	private static List<ArchiveWrapper> wrap(List<?> archives, ArchiveWrapper parent) {
		List<ArchiveWrapper> result = new ArrayList<ArchiveWrapper>(archives.size());
		for (Object o : archives) {
			ArchiveWrapper wrapper = new ArchiveWrapper((Archive) o);
			wrapper.parent = parent;
			result.add(wrapper);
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
