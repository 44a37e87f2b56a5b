package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.util.Version;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class CommonEnvVarCreator implements IEnvVarCreator {

	private IToolConnection _toolConnection;

	/**
	 * Create a {@link CommonEnvVarCreator}
	 * 
	 * @param toolConnection
	 */
	public CommonEnvVarCreator(IToolConnection toolConnection) {
		super();
		this._toolConnection = toolConnection;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @throws ToolException
	 */
	@Override
	public Map<String, String> createEnvVars(IToolFile tmpDir, IProgressMonitor monitor) throws IOException, ToolException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		// IBM_RDPPA_WORK_DIR and IBM_RDPPA_SERVER_VERSION are set only when they are known, and
		// IBM_RDPPA_LOCAL_COLLECTION is set only for local connections. The scripts must handle
		// these being unset.
		Map<String, String> envVars = new HashMap<String, String>(16);
		String value;

		// IBM_RDPPA_WORK_DIR
		value = (tmpDir == null) ? null : tmpDir.getAbsolutePath();
		if (null != value) {
			envVars.put("IBM_RDPPA_WORK_DIR", value); //$NON-NLS-1$
		}

		// This value is the "recommended" default. If a value is not found, it is ok for that environment variable to be unset.
		envVars.put("IBM_RDPPA_MSG_OUTPUT", "key"); //$NON-NLS-1$ //$NON-NLS-2$
		// The work adds up to 100: four fixed ticks of 20, plus 20 passed to the server version
		// query.
		progress.worked(20);

		// IBM_RDPPA_LOCAL_COLLECTION
		if (_toolConnection.isLocalConnectionType()) {
			envVars.put("IBM_RDPPA_LOCAL_COLLECTION", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		progress.worked(20);

		// IBM_RDPPA_HOST_ALIAS
		envVars.put("IBM_RDPPA_HOST_ALIAS", _toolConnection.getHost().getAliasName()); //$NON-NLS-1$

		// IBM_RDPPA_HOST_ENCODING
		envVars.put("IBM_RDPPA_HOST_ENCODING", _toolConnection.getDefaultEncoding()); //$NON-NLS-1$
		progress.worked(20);

		// IBM_RDPPA_CLIENT_VERSION
		envVars.put("IBM_RDPPA_CLIENT_VERSION", Version.getProductVersion().getVersionString()); //$NON-NLS-1$

		// IBM_RDPPA_SERVER_VERSION
		Version serverVersion = _toolConnection.getServerVersion(progress.newChild(20));
		if (serverVersion != null) {
			envVars.put("IBM_RDPPA_SERVER_VERSION", serverVersion.getVersionString()); //$NON-NLS-1$
		}

		// IBM_RDPPA_TOOL_DIR
		envVars.put("IBM_RDPPA_TOOL_DIR", _toolConnection.getToolsPath()); //$NON-NLS-1$

		// IBM_RDPPA_TOOL_CLASSPATH
		envVars.put("IBM_RDPPA_TOOL_CLASSPATH", _toolConnection.getToolsClasspath()); //$NON-NLS-1$

		// IBM_RDPPA_JVM_PATH
		envVars.put("IBM_RDPPA_JVM_PATH", _toolConnection.getJVMpath()); //$NON-NLS-1$
		progress.worked(20);

		return envVars;
	}
}
