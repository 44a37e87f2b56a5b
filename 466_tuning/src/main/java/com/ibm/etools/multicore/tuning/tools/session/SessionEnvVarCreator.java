/*
 * Builds the environment variables that describe a session and deletes each key it covers from the
 * caller's property set, leaving only the keys handled elsewhere. createEnvVars first calls
 * createModulesEnvVars, which writes the snapshot's executables and shared libraries into a
 * modules file under the temporary directory and passes that file's path. It then merges the Java
 * options variables and adds metadata read from the live session. The snapshot supplies the module
 * lists and session options, while the live session supplies the name, dates, baseline and hosts.
 * The property set is changed in place, so it must be modifiable.
 */
package com.ibm.etools.multicore.tuning.tools.session;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.model.Activator;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ISessionInfo;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;
import com.ibm.etools.multicore.tuning.tools.IEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.JavaOptions;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Creates environment variables for setting a session's properties
 */
public class SessionEnvVarCreator implements IEnvVarCreator {
	
	/**
	 * Passed to getDefaultSystemEncoding with the temporary directory, and used as the writer
	 * encoding when the encoding that call returns is not supported.
	 */
	public static final String ENCODING_UTF_8 = "UTF-8";
	
	/**
	 * The modules file name is this name, then the encoding suffix from UNIXPathUtils, then
	 * MODULES_EXT.
	 */
	public static final String APPLICATION_FILE_NAME = "application"; //$NON-NLS-1$
	public static final String MODULES_EXT = ".mod"; //$NON-NLS-1$
	public static final String ENV_NAME_SESSION_VERSION = "IBM_RDPPA_SESSION_VERSION";
	public static final String ENV_NAME_SESSION_NAME = "IBM_RDPPA_SESSION_NAME";
	public static final String ENV_NAME_DATA_DIRECTORY = "IBM_RDPPA_DATA_DIRECTORY";
	public static final String ENV_NAME_SESSION_DATE_CREATED = "IBM_RDPPA_SESSION_DATE_CREATED";
	public static final String ENV_NAME_BASELINE = "IBM_RDPPA_BASELINE_ACTIVITY_ID";
	public static final String ENV_NAME_IS_IMPORTED = "IBM_RDPPA_IS_IMPORTED";
	public static final String ENV_NAME_MODULES_FILE = "IBM_RDPPA_MODULES_FILE";
	public static final String ENV_NAME_BUILD_CONTEXT_ID = "IBM_RDPPA_BUILD_CONTEXT_ID";
	public static final String ENV_NAME_BUILD_HOST = "IBM_RDPPA_BUILD_HOST";
	public static final String ENV_NAME_RUNTIME_HOST = "IBM_RDPPA_RUNTIME_HOST";
	
	private Session _session = null;
	/**
	 * Source of the executables, shared libraries and session options; the two-argument
	 * constructor sets it to the session itself.
	 */
	private ISessionInfo _sessionSnapshot = null;
	/**
	 * Shared with the caller and with JavaOptions; every key handled here is removed from it.
	 */
	private Set<String> _properties = null;
	/**
	 * Filled once at construction, so entries added to the source options map later are not seen.
	 */
	private Map<String, String> _sessionOptions = new HashMap<String, String>();
	
	/**
	 * Constructor
	 * @param session
	 * @param properties
	 */
	public SessionEnvVarCreator(Session session, Set<String> properties) {
		if ((null == session) || (null == properties)) {
			throw new NullPointerException();
		}
		_session = session;
		// With no separate snapshot, the live session serves as its own snapshot.
		_sessionSnapshot = _session;
		_properties = properties;
		_sessionOptions.putAll(_session.getSessionOptions());
	}
	
	/**
	 * @param session
	 * @param sessionSnapshot
	 * @param properties
	 */
	public SessionEnvVarCreator(Session session, ISessionInfo sessionSnapshot, Set<String> properties) {
		if ((null == session) || (null == properties)) {
			throw new NullPointerException();
		}
		_session = session;
		_sessionSnapshot = sessionSnapshot;
		_properties = properties;
		// The snapshot must be non-null, because its options are copied here.
		_sessionOptions.putAll(_sessionSnapshot.getSessionOptions());
	}
	
	
	@Override
	public Map<String, String> createEnvVars(IToolFile tmpDir, IProgressMonitor monitor) throws IOException, UserCancelledException {
		// The 100 units are split as 10 for the modules file, 10 for Java options, then 40 and 40
		// for the two batches of metadata.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Map<String, String> envVars = new HashMap<String, String>();
		
		// Modules file
		envVars.putAll(this.createModulesEnvVars(tmpDir, progress.newChild(10)));
	
		JavaOptions javaOptions = new JavaOptions(_sessionOptions);
		envVars.putAll(javaOptions.createEnvVars(tmpDir, _properties, progress.newChild(10)));
		
		envVars.put(SessionEnvVarCreator.ENV_NAME_SESSION_VERSION, _session.getVersionString());
		// Each put is paired with the removal of the matching property key, which marks that
		// property as handled.
		_properties.remove("com.ibm.etools.multicore.tuning.model.version");
		
		envVars.put(SessionEnvVarCreator.ENV_NAME_SESSION_NAME, _session.getName());
		_properties.remove("com.ibm.etools.multicore.tuning.model.sessionName");
		
		envVars.put(SessionEnvVarCreator.ENV_NAME_DATA_DIRECTORY, _session.getDataDirectory());
		_properties.remove("com.ibm.etools.multicore.tuning.model.dataDirectory");
		
		envVars.put(SessionEnvVarCreator.ENV_NAME_SESSION_DATE_CREATED, PropertyConverter.DATE.toProperty(_session.getDateCreated()));
		_properties.remove("com.ibm.etools.multicore.tuning.model.created");
		progress.worked(40);
		
		Activity baseLineActivity = _session.getBaselineActivity();
		// The baseline variable is set only when a baseline activity exists, but the baseline key
		// is still removed from the properties below.
		if (baseLineActivity != null)
			envVars.put(SessionEnvVarCreator.ENV_NAME_BASELINE, PropertyConverter.UUID.toProperty(baseLineActivity.getDataContextId()));
		_properties.remove("com.ibm.etools.multicore.tuning.model.baseline");
		
		envVars.put(SessionEnvVarCreator.ENV_NAME_IS_IMPORTED, PropertyConverter.BOOLEAN.toProperty(_session.isImported()));
		_properties.remove("com.ibm.etools.multicore.tuning.model.imported");
		
		// The build host comes from the session's build context, while the runtime host comes
		// straight from the session.
		envVars.put(SessionEnvVarCreator.ENV_NAME_BUILD_HOST, _session.getBuildContext().getHost().getAliasName());
		_properties.remove("com.ibm.etools.multicore.tuning.model.buildHost");
		
		envVars.put(SessionEnvVarCreator.ENV_NAME_BUILD_CONTEXT_ID, _session.getBuildContext().getID());
		_properties.remove("com.ibm.etools.multicore.tuning.model.buildId");
		
		envVars.put(SessionEnvVarCreator.ENV_NAME_RUNTIME_HOST, _session.getRuntimeHost().getAliasName());
		_properties.remove("com.ibm.etools.multicore.tuning.model.runtimeHost");
		progress.worked(40);
		return (envVars);
	}
	
	/**
	 * Create env vars involving modules
	 * @param tmpDir
	 * @param monitor
	 * @return
	 * @throws IOException
	 * @throws UserCancelledException 
	 */
	private Map<String, String> createModulesEnvVars(IToolFile tmpDir, IProgressMonitor monitor)
			throws IOException, UserCancelledException {
		// One unit goes to opening the stream, one to each module line, and two to the end. For
		// example, 2 executables and 5 libraries give 3 + 7 = 10 units.
		int	workAmount = 3 + _sessionSnapshot.getExecutables().size() + _sessionSnapshot.getSharedLibraries().size();
		SubMonitor progress = SubMonitor.convert(monitor, workAmount);
		Map<String, String> envVars = new HashMap<String, String>();
		IToolFile modulesFile = tmpDir.getChild(APPLICATION_FILE_NAME
				+ UNIXPathUtils.getNamedEncodingSuffix(tmpDir.getDefaultSystemEncoding(ENCODING_UTF_8))
				+ MODULES_EXT);
		BufferedWriter writer = null;
		try {
			// Tries the directory's reported encoding first; if that encoding is not supported,
			// the catch block reopens the file with UTF-8.
			writer = new BufferedWriter(new OutputStreamWriter(modulesFile.getOutputStream(progress
					.newChild(1)), tmpDir.getDefaultSystemEncoding(ENCODING_UTF_8)));
		} catch (UnsupportedEncodingException e) {
			writer = new BufferedWriter(new OutputStreamWriter(modulesFile.getOutputStream(progress
					.newChild(1)), ENCODING_UTF_8));
		}
		// The finally block closes the writer even when a write fails.
		try {
			for (String executable : _sessionSnapshot.getExecutables()) {
				writer.write(executable);
				writer.write('\n');
				progress.worked(1);
			}
			for (String library : _sessionSnapshot.getSharedLibraries()) {
				writer.write(library);
				writer.write('\n');
				progress.worked(1);
			}
		} finally {
			if (writer != null) {
				writer.close();
			}
		}

		envVars.put(SessionEnvVarCreator.ENV_NAME_MODULES_FILE, modulesFile.getAbsolutePath());
		_properties.remove("com.ibm.etools.multicore.tuning.model.executables");
		_properties.remove("com.ibm.etools.multicore.tuning.model.libraries");
		progress.worked(2);
		// Cancellation is checked only after the file is written. When cancelled, the file is
		// deleted, the cancellation is logged and UserCancelledException is thrown, so no partial
		// map is returned.
		if (progress.isCanceled()) {
			if (modulesFile != null) {
				modulesFile.delete();
			}
			Activator.logError("Env Var creation was cancelled in <" + this.getClass().getName() + ">. ");//$NON-NLS-1$
			throw new UserCancelledException();

		}
		return envVars;
	}
}
