package com.ibm.etools.aries.internal.core.datatransfer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.jst.jee.archive.IArchiveResource;
import org.osgi.framework.Version;

/**
 * An enterprise bundle archive (.eba) or composite bundle archive (.cba) opened for import: its
 * archive manifest (META-INF/APPLICATION.MF or META-INF/COMPOSITEBUNDLE.MF, when it has one) and
 * the bundles at its top level (.jar and .war files), each known by the symbolic name and version
 * of its own manifest.
 */
public class EBAArchive {

	public static final String APPLICATION_MANIFEST = "META-INF/APPLICATION.MF"; //$NON-NLS-1$

	public static final String COMPOSITE_MANIFEST = "META-INF/COMPOSITEBUNDLE.MF"; //$NON-NLS-1$

	/** A bundle inside the archive. */
	public static class BundleArchive {

		private final String name;
		private final String version;
		private final IArchiveResource resource;
		private final boolean composite;
		private boolean disabled;

		BundleArchive(String name, String version, IArchiveResource resource) {
			this(name, version, resource, false);
		}

		BundleArchive(String name, String version, IArchiveResource resource, boolean composite) {
			this.name = name;
			this.version = version;
			this.resource = resource;
			this.composite = composite;
		}

		/** The bundle's entry in the archive (its path is the bundle's file name there). */
		public IArchiveResource getArchive() {
			return resource;
		}

		/** A web application bundle: a .war file. */
		public boolean isWebBundle() {
			return !composite && "war".equalsIgnoreCase(resource.getPath().getFileExtension()); //$NON-NLS-1$
		}

		/** A composite bundle: its manifest has a CompositeBundle-ManifestVersion. */
		public boolean isCompositeBundle() {
			return composite;
		}

		/** A plain bundle: neither a web bundle nor a composite one. */
		public boolean isBundle() {
			return !composite && !isWebBundle();
		}

		/**
		 * The archive's manifest lists its content and leaves this bundle out of it: the bundle
		 * stands in the archive without being part of the application.
		 */
		public boolean isDisabled() {
			return disabled;
		}

		public String getName() {
			return name;
		}

		public String getVersion() {
			return version;
		}

		/** major.minor.micro, without the qualifier: "1.2.0.v2013" gives "1.2.0". */
		public String getShortVersion() {
			Version v = Version.parseVersion(version);
			return v.getMajor() + "." + v.getMinor() + "." + v.getMicro(); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public IArchiveResource getResource() {
			return resource;
		}

		public String toString() {
			return name + "_" + version; //$NON-NLS-1$
		}
	}

	private final IArchive archive;
	private final List<BundleArchive> bundles = new ArrayList<BundleArchive>();
	private Manifest manifest;
	private String manifestPath;

	public EBAArchive(IArchive archive) {
		this.archive = archive;
	}

	/**
	 * Reads the archive manifest and the manifest of each bundle. A .jar without a
	 * Bundle-SymbolicName is no bundle and is left out.
	 */
	public void analyze(IProgressMonitor monitor) throws CoreException {
		bundles.clear();
		manifest = null;
		manifestPath = null;
		String[] names = { APPLICATION_MANIFEST, COMPOSITE_MANIFEST };
		try {
			for (int i = 0; i < names.length && manifest == null; i++) {
				IPath path = new Path(names[i]);
				if (archive.containsArchiveResource(path)) {
					InputStream in = archive.getArchiveResource(path).getInputStream();
					try {
						manifest = new Manifest(in);
						manifestPath = names[i];
					} finally {
						in.close();
					}
				}
			}
			List<IArchiveResource> resources = archive.getArchiveResources();
			for (IArchiveResource resource : resources) {
				IPath path = resource.getPath();
				String extension = path.getFileExtension();
				if (path.segmentCount() != 1 || !("jar".equalsIgnoreCase(extension) || "war".equalsIgnoreCase(extension))) { //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				}
				Manifest bundleManifest = readBundleManifest(resource);
				if (bundleManifest == null) {
					continue;
				}
				String symbolicName = bundleManifest.getMainAttributes().getValue("Bundle-SymbolicName"); //$NON-NLS-1$
				if (symbolicName == null) {
					continue;
				}
				int semicolon = symbolicName.indexOf(';');
				if (semicolon >= 0) {
					symbolicName = symbolicName.substring(0, semicolon);
				}
				String version = bundleManifest.getMainAttributes().getValue("Bundle-Version"); //$NON-NLS-1$
				boolean composite = bundleManifest.getMainAttributes().getValue("CompositeBundle-ManifestVersion") != null; //$NON-NLS-1$
				BundleArchive bundle = new BundleArchive(symbolicName.trim(), version == null ? "0.0.0" : version.trim(), resource, composite); //$NON-NLS-1$
				bundle.disabled = !isListedInContent(bundle.getName());
				bundles.add(bundle);
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID, e.getMessage(), e));
		}
	}

	/**
	 * Whether the archive manifest's content header (Application-Content or
	 * CompositeBundle-Content) names the bundle; true when there is no manifest or no such header.
	 */
	private boolean isListedInContent(String symbolicName) {
		if (manifest == null) {
			return true;
		}
		String content = manifest.getMainAttributes().getValue("Application-Content"); //$NON-NLS-1$
		if (content == null) {
			content = manifest.getMainAttributes().getValue("CompositeBundle-Content"); //$NON-NLS-1$
		}
		if (content == null) {
			return true;
		}
		// entries are "name;version=..." separated by commas outside of quoted version ranges
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i <= content.length(); i++) {
			char c = i < content.length() ? content.charAt(i) : ',';
			if (c == '"') {
				quoted = !quoted;
			} else if (c == ',' && !quoted) {
				String entry = content.substring(start, i);
				int semicolon = entry.indexOf(';');
				if ((semicolon >= 0 ? entry.substring(0, semicolon) : entry).trim().equals(symbolicName)) {
					return true;
				}
				start = i + 1;
			}
		}
		return false;
	}

	private static Manifest readBundleManifest(IArchiveResource resource) throws IOException {
		ZipInputStream zip = new ZipInputStream(resource.getInputStream());
		try {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				if (entry.getName().equals("META-INF/MANIFEST.MF")) { //$NON-NLS-1$
					return new Manifest(zip);
				}
			}
			return null;
		} finally {
			zip.close();
		}
	}

	public List<BundleArchive> getBundles() {
		return bundles;
	}

	/** The archive manifest, or null when the archive has none. */
	public Manifest getManifest() {
		return manifest;
	}

	/** Where the archive manifest stands (META-INF/APPLICATION.MF or META-INF/COMPOSITEBUNDLE.MF), or null. */
	public String getManifestPath() {
		return manifestPath;
	}

	public IArchive getArchive() {
		return archive;
	}
}
