/*
 * Checks that an RSE host is a supported type and gathers what is needed to run the PA tools on
 * it: the command, file service and process subsystems, the target platform, the tool directory, a
 * colon-separated tool classpath and the JVM path. The constructor resolves all of these once and
 * stores them in final fields, so the getters only return stored values. For a remote host the
 * values come from the Unix connector service after connecting, and the classpath is built by
 * listing the server install directory and matching each CLASSPATH_PARTS pattern. For the local
 * type the paths are resolved from bundles in the running platform. The server version is read on
 * first request and cached.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.api.ToolPlatform;
import com.ibm.etools.multicore.tuning.data.util.Version;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.osgi.framework.Bundle;

public class ToolConnection implements IToolConnection {

	/**
	 * Compared with the server OS arch reported by the connector, to switch a powerlinux host to
	 * the little-endian platform.
	 */
	private static final String ARCH_PPC64LE = "ppc64le"; //$NON-NLS-1$
	/**
	 * Appended to the server install path to form the remote tool directory, e.g. install path
	 * "/opt/x" gives "/opt/x/pa".
	 */
	private static final String SERVER_TOOL_DIR = "/pa"; //$NON-NLS-1$

	/** PA tools are packaged in subfolder named <code>"linux-x86_" + System.getProperty(PROPERTY_IBM_VM_BITS)</code>. */
	private static final String LOCAL_TOOL_DIR_PREFIX = "linux-x86_"; //$NON-NLS-1$
	/**
	 * Read both to pick the local x86 platform ("64" gives the 64-bit platform; any other value,
	 * or no value, gives 32-bit) and to name the local tool subfolder.
	 */
	private static final String PROPERTY_IBM_VM_BITS = "com.ibm.vm.bitmode"; //$NON-NLS-1$

	/**
	 * Joined to the server Java home with '/' in the constructor.
	 */
	private static final String REMOTE_JVM_RELATIVE_PATH = "bin/java"; //$NON-NLS-1$
	private static final String LOCAL_JVM_RELATIVE_PATH = "bin/java"; //$NON-NLS-1$

	// The connection types supported by tooling
	private static final Set<String> SYSTEM_IDS = new HashSet<String>();
	static {
		// The constructor rejects any host whose system type id is not in this set.
		SYSTEM_IDS.add("org.eclipse.rse.systemtype.local"); //$NON-NLS-1$
		SYSTEM_IDS.add("org.eclipse.rse.systemtype.aix"); //$NON-NLS-1$
		SYSTEM_IDS.add("org.eclipse.rse.systemtype.powerlinux"); //$NON-NLS-1$
		SYSTEM_IDS.add("org.eclipse.rse.systemtype.x86linux"); //$NON-NLS-1$
	}

	/**
	 * Gives the starting platform for each supported id; the powerlinux entry can be replaced
	 * after connecting, and the local entry is fixed when the class loads.
	 */
	private static final Map<String, ToolPlatform> PLATFORM_IDS = new HashMap<String, ToolPlatform>(8);
	static {
		PLATFORM_IDS.put(
				"org.eclipse.rse.systemtype.local", //$NON-NLS-1$
				("64".equals(System.getProperty(PROPERTY_IBM_VM_BITS)) ? ToolPlatform.LINUX_X86_64 : //$NON-NLS-1$
						ToolPlatform.LINUX_X86_32));
		PLATFORM_IDS.put("org.eclipse.rse.systemtype.aix", ToolPlatform.AIX); //$NON-NLS-1$
		PLATFORM_IDS.put("org.eclipse.rse.systemtype.powerlinux", ToolPlatform.LINUX_PPC); //$NON-NLS-1$
		PLATFORM_IDS.put("org.eclipse.rse.systemtype.x86linux", ToolPlatform.LINUX_X86_64); //$NON-NLS-1$
	}

	/**
	 * Entry order is the order of classpath entries on both server and client. Each entry gives a
	 * regex for file names in the server install directory and the bundle that holds the same
	 * dependency locally.
	 */
	private static final ToolDep[] CLASSPATH_PARTS = {
		new ToolDep("mctminer\\.jar", "com.ibm.etools.multicore.tuning.remote", "mctminer.jar"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		new ToolDep("org.eclipse.jgit_.*\\.jar", "org.eclipse.jgit"), //$NON-NLS-1$ //$NON-NLS-2$
		new ToolDep("org.eclipse.equinox.common_.*\\.jar", "org.eclipse.equinox.common"), //$NON-NLS-1$ //$NON-NLS-2$
		new ToolDep("executeminer\\.jar", "com.ibm.etools.unix.core", null, "bin"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};

	private static class ToolDep {
		/** The regex pattern of the file on the server */
		final Pattern serverPattern;
		/** The client bundle name */
		final String clientBundleName;
		/** The classpath entry within the bundle (<code>null</code> uses the whole bundle) */
		final String clientEntry;
		/**
		 * A subdirectory to use (can only be used if {@link #clientEntry} is <code>null</code>,
		 * and the bundle is a directory)
		 */
		final String clientFallback;

		/**
		 * The pattern is compiled once here, and matching uses matches(), so it must cover the
		 * whole file name, not just part of it.
		 */
		ToolDep(String serverPattern, String clientBundleName, String clientEntry, String clientFallback) {
			this.serverPattern = Pattern.compile(serverPattern);
			this.clientBundleName = clientBundleName;
			this.clientEntry = clientEntry;
			this.clientFallback = clientFallback;
		}

		/**
		 * A null fallback means no subdirectory is added.
		 */
		ToolDep(String serverPattern, String clientBundleName, String clientEntry) {
			this(serverPattern, clientBundleName, clientEntry, null);
		}

		/**
		 * A null entry means the whole bundle location is used.
		 */
		ToolDep(String serverPattern, String clientBundleName) {
			this(serverPattern, clientBundleName, null, null);
		}
	};

	private final IHost _host;
	private final IFileServiceSubSystem _fileServiceSubSystem;
	private final IRemoteCmdSubSystem _cmdSubSystem;
	private final IRemoteProcessSubSystem _processSubSystem;
	/**
	 * Local connections skip all server lookups and may have a null process subsystem.
	 */
	private final boolean _isLocalType;

	/**
	 * Null for local connections, or when the connector gives no install path; _toolDir and
	 * _toolClasspath are then null too on a remote host.
	 */
	private final String _serverPath;
	private final String _jvmPath;
	private final String _toolDir;
	private final String _toolClasspath;

	/**
	 * Not final because a powerlinux host may be refined after connecting; every id that passes
	 * the SYSTEM_IDS check has an entry in PLATFORM_IDS.
	 */
	private ToolPlatform _platform;
	/**
	 * Filled by getServerVersion and reused on later calls.
	 */
	private Version _serverVersion;

	/**
	 * Throws ToolException for a null host, an unsupported or Windows local type, a missing
	 * subsystem or a failed connection. On remote hosts it connects the command subsystem, so it
	 * can block.
	 */
	public ToolConnection(IHost host) throws ToolException {
		_host = host;
		if (_host == null) {
			throw new ToolException(Messages.NL_Unable_to_get_host);
		}

		IRSESystemType systemType = _host.getSystemType();

		if (systemType == null) {
			throw new ToolException(Messages.NL_Target_host_is_not_a_supported_system_type);
		}

		String typeId = systemType.getId();
		if (!SYSTEM_IDS.contains(typeId)) {
			throw new ToolException(Messages.NL_Target_host_is_not_a_supported_system_type);
		}
		_isLocalType = typeId.equals("org.eclipse.rse.systemtype.local"); //$NON-NLS-1$
		if (_isLocalType && systemType.isWindows()) {
			throw new ToolException(Messages.NL_Target_host_is_not_a_supported_system_type);
		}

		_platform = PLATFORM_IDS.get(typeId);

		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
		IRemoteCmdSubSystem cmdSubSystem = null;
		IFileServiceSubSystem fileSubSystem = null;
		IRemoteProcessSubSystem processSubSystem = null;
		// The last subsystem of each kind wins, and the loop stops once all three are found. A
		// command subsystem that cannot run commands is dropped, though a later one may take its
		// place.
		for (ISubSystem subSystem : registry.getSubSystems(_host)) {
			if (subSystem instanceof IRemoteCmdSubSystem) {
				cmdSubSystem = (IRemoteCmdSubSystem) subSystem;
				if (!cmdSubSystem.canRunCommand()) {
					cmdSubSystem = null;
				}
			} else if (subSystem instanceof IFileServiceSubSystem) {
				fileSubSystem = (IFileServiceSubSystem) subSystem;
			} else if (subSystem instanceof IRemoteProcessSubSystem) {
				processSubSystem = (IRemoteProcessSubSystem) subSystem;
			}
			if (cmdSubSystem != null && fileSubSystem != null && processSubSystem != null) {
				break;
			}
		}

		if (cmdSubSystem == null) {
			throw new ToolException(Messages.NL_Unable_to_get_command_subsystem);
		}
		if (fileSubSystem == null) {
			throw new ToolException(Messages.NL_Unable_to_get_file_system);
		}
		if (processSubSystem == null && !_isLocalType) {
			// Local connection doesn't have a process subsystem
			throw new ToolException(Messages.NL_Unable_to_get_process_subsystem);
		}
		_cmdSubSystem = cmdSubSystem;
		_fileServiceSubSystem = fileSubSystem;
		_processSubSystem = processSubSystem;

		String serverPath = null;
		String toolDir = null;
		String toolClasspath = null;
		String jvmPath = null;
		// If the connector is not a UnixConnectorService, the server path, tool directory,
		// classpath and JVM path all stay null without an error.
		if (!_isLocalType) {
			IConnectorService cs = cmdSubSystem.getConnectorService();
			if (cs instanceof UnixConnectorService) {
				UnixConnectorService ucs = (UnixConnectorService) cs;
				try {
					// Connecting first is needed because the arch, install path and Java home
					// below are read from the connected server.
					cmdSubSystem.checkIsConnected(new NullProgressMonitor());
				} catch (SystemMessageException e) {
					throw new ToolException(Messages.NL_Unable_to_get_command_subsystem, e);
				}
				if (typeId.equals("org.eclipse.rse.systemtype.powerlinux")) { //$NON-NLS-1$
					String osArch = ucs.getServerOSArch();
					if (ARCH_PPC64LE.equals(osArch)) {
						_platform = ToolPlatform.LINUX_PPC64LE;
					}
				}
				// getServerClassPath lists the remote directory through the file subsystem.
				serverPath = ucs.getServerInstallPath();
				if (serverPath != null) {
					toolDir = serverPath + SERVER_TOOL_DIR;
					toolClasspath = getServerClassPath(serverPath);
				}
				String javaHome = ucs.getServerJavaHome();
				if (javaHome != null) {
					jvmPath = javaHome + '/' + REMOTE_JVM_RELATIVE_PATH;
				}
			}
		} else {
			// The tool folder is looked up inside this plugin's bundle, e.g. "linux-x86_64" when
			// the bitmode property is "64".
			URL toolURL =
					FileLocator.find(Activator.getDefault().getBundle(), new Path(LOCAL_TOOL_DIR_PREFIX
							+ System.getProperty(PROPERTY_IBM_VM_BITS)), null);
			toolDir = getLocalPath(toolURL);
			String javaHome = System.getProperty("java.home"); //$NON-NLS-1$
			// The local tools run with the same JVM that runs the client.
			jvmPath = javaHome + '/' + LOCAL_JVM_RELATIVE_PATH;
			toolClasspath = getClientClasspath();
		}
		_serverPath = serverPath;
		_toolDir = toolDir;
		_toolClasspath = toolClasspath;
		_jvmPath = jvmPath;
	}

	/**
	 * Example: listing ["mctminer.jar", "org.eclipse.jgit_5.1.jar", "x.txt"] under "/srv" gives
	 * "/srv/mctminer.jar:/srv/org.eclipse.jgit_5.1.jar". A pattern may add several entries.
	 * Returns null when the listing failed or nothing matched.
	 */
	private String getServerClassPath(String serverPath) {
		StringBuilder buf = new StringBuilder(serverPath.length() * CLASSPATH_PARTS.length * 2);
		String[] serverFiles = getServerFiles(serverPath);
		if (serverFiles != null && serverFiles.length > 0) {
			for (ToolDep part : CLASSPATH_PARTS) {
				if (part.serverPattern != null) {
					List<String> matches = findServerFiles(serverFiles, part.serverPattern);
					for (String path : matches) {
						if (buf.length() > 0) {
							buf.append(':');
						}
						buf.append(serverPath);
						buf.append('/');
						buf.append(path);
					}
				}
			}
		} else {
			Activator.logError("Unable to get list of server files"); //$NON-NLS-1$
		}
		return buf.length() == 0 ? null : buf.toString();
	}

	/**
	 * Keeps the listing order, and returns an empty list when no name matches.
	 */
	private List<String> findServerFiles(String[] serverFiles, Pattern serverPattern) {
		List<String> matches = new ArrayList<String>(serverFiles.length);
		for (String name : serverFiles) {
			Matcher matcher = serverPattern.matcher(name);
			if (matcher.matches()) {
				matches.add(name);
			}
		}
		return matches;
	}

	/**
	 * Returns bare file names, not paths. Returns null when the directory object is not found,
	 * holds no files, or listing throws; that exception is logged.
	 */
	private String[] getServerFiles(String serverPath) {
		String[] serverFiles = (String[]) null;
		try {
			_fileServiceSubSystem.checkIsConnected(new NullProgressMonitor());
			IRemoteFile serverDir = _fileServiceSubSystem.getRemoteFileObject(serverPath, new NullProgressMonitor());
			if (serverDir != null) {
				IRemoteFile[] files = _fileServiceSubSystem.list(serverDir, new NullProgressMonitor());
				if (files.length > 0) {
					serverFiles = new String[files.length];
					for (int i = 0; i < files.length; i++) {
						serverFiles[i] = files[i].getName();
					}
					return serverFiles;
				}
			}
		} catch (SystemMessageException e) {
			Activator.logError("Unable to get server file list", e); //$NON-NLS-1$
		}
		return serverFiles;
	}

	/**
	 * Bundles that do not resolve are logged and skipped, so the result can lack entries; null
	 * when none resolve.
	 */
	private String getClientClasspath() {
		StringBuilder buf = new StringBuilder(100 * CLASSPATH_PARTS.length);
		for (ToolDep part : CLASSPATH_PARTS) {
			String path = getClientClasspathPartString(part);
			if (path != null) {
				if (buf.length() > 0) {
					buf.append(':');
				}
				buf.append(path);
			} else {
				Activator.logError("Unable to resolve client tool classpath bundle " + part.clientBundleName); //$NON-NLS-1$
			}
		}
		return buf.length() == 0 ? null : buf.toString();
	}

	/**
	 * Resolves the same parts as getClientClasspath, but as file URLs in a set, so order is not
	 * kept and duplicates collapse.
	 */
	public static Set<URL> getClientClasspathURLs() throws IOException {
		Set<URL> urls = new HashSet<URL>();
		URL url = null;
		for (ToolDep part : CLASSPATH_PARTS) {
			url = getClientClasspathPartURL(part);
			// Resolve bundle class to a local file url
			url = FileLocator.toFileURL(url);
			if (url != null) {
				urls.add(url);
			}
		}
		return urls;
	}

	/** Return local path string for a client dependency (or null) */
	private String getClientClasspathPartString(ToolDep part) {
		String path = null;
		URL url = getClientClasspathPartURL(part);
		path = getLocalPath(url);
		return path;
	}

	/**
	 * Returns null if the bundle is not installed. A set clientEntry is looked up inside the
	 * bundle. Otherwise the bundle's own file location is used, plus clientFallback when the
	 * bundle is an unpacked directory, e.g. "bin" for the executeminer part. An IOException is
	 * logged and gives null.
	 */
	private static URL getClientClasspathPartURL(ToolDep part) {
		URL url = null;
		if (part.clientBundleName != null) {
			Bundle bundle = Platform.getBundle(part.clientBundleName);
			if (bundle != null) {
				if (part.clientEntry == null) {
					try {
						File file = FileLocator.getBundleFile(bundle);
						if (file != null) {
							// If bundle is a directory (not a jar), the we need a
							// subdirectory with bin files
							if (part.clientFallback != null && file.isDirectory()) {
								file = new File(file, part.clientFallback);
							}
							url = file.toURI().toURL();
						}
					} catch (IOException e) {
						Activator.logError("Error resolving client tool classpath bundle " + part.clientBundleName, e); //$NON-NLS-1$
					}
				} else {
					url = FileLocator.find(bundle, new Path(part.clientEntry), null);
				}
			}
		}
		return url;
	}

	/** Return local path string for a URL (or null). */
	private static String getLocalPath(URL url) {
		// A failed toFileURL is ignored, so the unconverted URL is still tried; a null path from
		// URIUtil gives null.
		if (url != null) {
			try {
				try {
					// Resolve bundle class to a local file url
					url = FileLocator.toFileURL(url);
				} catch (IOException e) {
				}

				// Resolve file to local path
				IPath path = URIUtil.toPath(url.toURI());
				if (path == null) {
					return null;
				}
				// makeAbsolute and toOSString give a path in the local OS's form.
				return path.makeAbsolute().toOSString();
			} catch (URISyntaxException e) {
				Activator.logError("Unable to convert URL to URI: " + url.toString(), e); //$NON-NLS-1$
				return null;
			}
		}
		return null;
	}

	@Override
	public IHost getHost() {
		return _host;
	}

	@Override
	public boolean isLocalConnectionType() {
		return _isLocalType;
	}

	@Override
	public IRemoteCmdSubSystem getCmdSubSystem() {
		return _cmdSubSystem;
	}

	@Override
	public IRemoteFileSubSystem getFileSubSystem() {
		// Same object as getFileServiceSubSystem, seen through the wider remote-file interface.
		return _fileServiceSubSystem;
	}

	@Override
	public IFileServiceSubSystem getFileServiceSubSystem() {
		return _fileServiceSubSystem;
	}

	@Override
	public IRemoteProcessSubSystem getProcessSubSystem() {
		return _processSubSystem;
	}

	/**
	 * Progress is split into three equal children of 100. With a null process subsystem (local)
	 * the third share is never used.
	 */
	@Override
	public void checkIsConnected(IProgressMonitor progress) throws SystemMessageException {
		SubMonitor monitor = SubMonitor.convert(progress, 300);
		_cmdSubSystem.checkIsConnected(monitor.newChild(100));
		_fileServiceSubSystem.checkIsConnected(monitor.newChild(100));
		if (_processSubSystem != null) {
			_processSubSystem.checkIsConnected(monitor.newChild(100));
		}
	}

	@Override
	public String getDefaultConfigDirectory() {
		// Returns null rather than connecting. E.g. home "/home/u" with separator "/" gives
		// "/home/u/.eclipse".
		if (_fileServiceSubSystem.isConnected()) {
			IHostFile userHome = _fileServiceSubSystem.getFileService().getUserHome();
			if (userHome != null) {
				String sep = _fileServiceSubSystem.getSeparator();
				return userHome.getAbsolutePath() + sep + ".eclipse"; //$NON-NLS-1$
			}
		}
		return null;
	}

	@Override
	public String getServerPath() {
		return _serverPath;
	}

	@Override
	public String getJVMpath() {
		return _jvmPath;
	}

	@Override
	public Version getServerVersion(IProgressMonitor monitor) {
		// The local type gets null here, not VERSION_ZERO.
		if (_isLocalType) {
			return null;
		}
		SubMonitor progress = SubMonitor.convert(monitor);
		if (_serverVersion == null) {
			IConnectorService cs = _cmdSubSystem.getConnectorService();
			// The value is read at this position in the queried property list, but only when the
			// connector's _serverInfoProperties has more entries than the index.
			final int index = 5;
			if (cs instanceof UnixConnectorService
					&& UnixConnectorService._serverInfoProperties.length > index) {
				UnixConnectorService ucs = (UnixConnectorService) cs;
				List<String> attrs = ucs.queryPropertyValues(progress);
				if (attrs != null) {
					_serverVersion = Version.versionOf(attrs.get(index));
				}
			}
		}
		// A version that cannot be read is cached as VERSION_ZERO, so later calls do not query the
		// server again.
		if (_serverVersion == null) {
			_serverVersion = Version.VERSION_ZERO;
		}
		return _serverVersion;
	}

	/**
	 * Check that server version is compatible with this client.
	 * Currently that means that the client major version is not zero and the server major version is at least 9.
	 * @return true if the client is compatible with the server
	 */
	@Override
	public boolean isCompatibleServerVersion(final IProgressMonitor monitor) {
		if (_isLocalType) {
			return true;
		}
		SubMonitor progress = SubMonitor.convert(monitor);
		// For remote hosts getServerVersion never returns null, so the null check below matters
		// only for the client version.
		Version serverVersion = getServerVersion(progress);
		Version clientVersion = Version.getProductVersion();
		if (serverVersion != null && clientVersion != null) {
			if (clientVersion.getMajorVersion() != 0
					&& serverVersion.getMajorVersion() >= 9) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getToolsPath() {
		return _toolDir;
	}

	@Override
	public String getToolsClasspath() {
		return _toolClasspath;
	}

	@Override
	public String getDefaultEncoding(String defaultEncoding) {
		// A null host encoding falls back to the caller's default.
		String encoding = _host.getDefaultEncoding(true);
		if (encoding == null) {
			encoding = defaultEncoding;
		}
		return encoding;
	}

	@Override
	public String getDefaultEncoding() {
		// UTF-8 is used when the host has no default encoding.
		return getDefaultEncoding("UTF-8"); //$NON-NLS-1$
	}

	@Override
	public ToolPlatform getPlatform() {
		return _platform;
	}

	@Override
	public String toString() {
		// Delegates to the host, so the connection prints as its host.
		return _host.toString();
	}
}
