package com.ibm.etools.multicore.tuning.tools.activity;

import com.ibm.etools.multicore.tuning.data.DataEnvVars;
import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.util.Version;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ISessionInfo;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;
import com.ibm.etools.multicore.tuning.tools.IEnvVarCreator;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.ToolException;
import com.ibm.etools.multicore.tuning.tools.session.SessionEnvVarCreator;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Creates Activity-specific environment variables based on a new Activity. 
 */
public class ActivityEnvVarCreator implements IEnvVarCreator {
// //////////////////////////////////////////////////////////////////////////
// Fields
// //////////////////////////////////////////////////////////////////////////

	/**
	 * The version of the Activity.
	 */
	public static final String ENV_NAME_ACTIVITY_VERSION = "IBM_RDPPA_ACTIVITY_VERSION"; //$NON-NLS-1$

	/**
	 * The creation date of the Activity.
	 */
	public static final String ENV_NAME_ACTIVITY_DATE_CREATED = "IBM_RDPPA_ACTIVITY_DATE_CREATED"; //$NON-NLS-1$

	/**
	 * The type of the Activity.
	 */
	public static final String ENV_NAME_ACTIVITY_TYPE = "IBM_RDPPA_ACTIVITY_TYPE"; //$NON-NLS-1$

	/**
	 * The state of the Activity.
	 */
	public static final String ENV_NAME_STATE = "IBM_RDPPA_STATE"; //$NON-NLS-1$

	/**
	 * Whether or not the Activity has been archived?
	 */
	public static final String ENV_NAME_IS_ARCHIVED = "IBM_RDPPA_IS_ARCHIVED"; //$NON-NLS-1$

	/**
	 * The date the Activity was being run.
	 */
	public static final String ENV_NAME_DATE_RUN = "IBM_RDPPA_DATE_RUN"; //$NON-NLS-1$

	/**
	 * The Universal Unique Identifier of the Snapshot this Activity was based
	 * on.
	 */
	public static final String ENV_NAME_SRC_SNAPSHOT_UUID = "IBM_RDPPA_SRC_SNAPSHOT_UUID"; //$NON-NLS-1$


	/**
	 * The Activity whose data is accessed.
	 */
	private Activity _activity = null;

	/**
	 * The data properties to be added to the collection.  Modifiable.
	 */
	private Set<String> _properties = null;
	
	/**
	 * The Session associated with the Activity.
	 */
	private Session _session = null;
	
	/**
	 * The SessionSnapshot associated with the Activity.
	 */
	private ISessionInfo _sessionSnapshot = null;
	
	

// //////////////////////////////////////////////////////////////////////////
// Constructor(s)
// //////////////////////////////////////////////////////////////////////////

	/**
	 * @param activity
	 *            The {@link Activity} associated with the tool script that was
	 *            invoked, never <code>null</code>.
	 * @param properties
	 *            The properties to create environment variables for, never
	 *            <code>null</code>.  Modifiable.
	 * @throws ToolException
	 */
	public ActivityEnvVarCreator(Activity activity, Set<String> properties) throws ToolException {
		// The activity must be non-null; it is dereferenced right away.
		_activity = activity;
		_session = _activity.getSession();
		_sessionSnapshot = _activity.getSessionSnapshot();
		// Kept by reference: createEnvVars removes the names it exports from the caller's set.
		_properties = properties; 
	}

// //////////////////////////////////////////////////////////////////////////
// Methods: IEnvVarCreator
// //////////////////////////////////////////////////////////////////////////

	@Override
	public Map<String, String> createEnvVars(final IToolFile tmpDir, final IProgressMonitor monitor) throws IOException,
			UserCancelledException {
		// 75 units for the common activity variables, 25 for the session snapshot variables.
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		if (tmpDir == null) {
			throw new NullPointerException();
		}

		// Add common environment variables
		Map<String, String> envVars = new HashMap<String, String>();
		envVars.putAll(createCommonActivityEnvVars(tmpDir, progress.newChild(75)));
		
		// Add SessionSnapshot-specific environment variables.
		SessionEnvVarCreator sessionEnvVarCreator = new SessionEnvVarCreator(_session, _sessionSnapshot, _properties);
		// Added after the common variables, so a session variable with the same name overwrites
		// the activity value.
		envVars.putAll(sessionEnvVarCreator.createEnvVars(tmpDir, progress.newChild(25)));
		
		return envVars;
	}


	/**
	 * Create the environment variable names and associated values for common
	 * Activity properties.
	 * 
	 * @param tmpDir
	 *            The temporary directory on the remote system, never
	 *            <code>null</code>.
	 * @param monitor
	 *            The {@link IProgressMonitor} to display progression
	 *            information, may be <code>null</code>.
	 * @return An instance of <code>Map</code> with environment variable
	 *         names mapped to the associated values.
	 */
	private Map<String, String> createCommonActivityEnvVars(final IToolFile tmpDir, final IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// Each step exports one variable and removes the matching model property name from
		// _properties, so the session creator run afterwards does not export it again.
		Map<String, String> envVars = new HashMap<String, String>();

		//
		// M1: Export Activity version 
		//
		
		envVars.put(ENV_NAME_ACTIVITY_VERSION, _activity.getVersionString());
		// Removal happens even when nothing is exported, so an absent optional value is never
		// exported under its property name either.
		_properties.remove("com.ibm.etools.multicore.tuning.model.version"); //$NON-NLS-1$
		progress.worked(6);
		
		//
		// M2: Export Activity name
		//

 		envVars.put("IBM_RDPPA_ACTIVITY_NAME", _activity.getName()); //$NON-NLS-1$
 		_properties.remove("com.ibm.etools.multicore.tuning.model.activityName"); //$NON-NLS-1$
		progress.worked(6);

		//
		// M3: Export Activity date created 
		//
		
		envVars.put(ENV_NAME_ACTIVITY_DATE_CREATED, PropertyConverter.DATE.toProperty(_activity.getDateCreated()));
		_properties.remove("com.ibm.etools.multicore.tuning.model.created"); //$NON-NLS-1$
		progress.worked(6);

		//
		// M4: Export Activity type 
		//

		envVars.put(ENV_NAME_ACTIVITY_TYPE, _activity.getToolExtension().getId());
 		_properties.remove("com.ibm.etools.multicore.tuning.model.type"); //$NON-NLS-1$
		progress.worked(6);

		//
		// M5: Export Data Context Id (UUID)
		//
		
		envVars.put("IBM_RDPPA_ACTIVITY_UUID", PropertyConverter.UUID.toProperty(_activity.getDataContextId())); //$NON-NLS-1$
 		_properties.remove("com.ibm.etools.multicore.tuning.model.dataContextId"); //$NON-NLS-1$
		progress.worked(6);
 		
		//
		// M6: Export SessionSnapshot UUID which activity based on, if any. 
		//

		String snapshotID= _activity.getSnapshotId();
		// Variable left unset when the activity is not based on a snapshot.
		if ( snapshotID != null )
			envVars.put(ENV_NAME_SRC_SNAPSHOT_UUID, snapshotID);
 		_properties.remove("com.ibm.etools.multicore.tuning.model.snapshotId"); //$NON-NLS-1$
		progress.worked(6);
		
		//
		// M7: Export Activity state  
		//
		
 		envVars.put(ENV_NAME_STATE, PropertyConverter.ACTIVITY_STATE.toProperty(_activity.getState()));
  		_properties.remove("com.ibm.etools.multicore.tuning.model.state"); //$NON-NLS-1$
 		progress.worked(6);

		//
		// M8: Export whether this Activity is archived or not  
		//
 		
 		envVars.put(ENV_NAME_IS_ARCHIVED, PropertyConverter.BOOLEAN.toProperty(_activity.isArchived()));
  		_properties.remove("com.ibm.etools.multicore.tuning.model.archived"); //$NON-NLS-1$
		progress.worked(6);

		//
		// M9: Export Activity last execution date, if any.  
		//

 		Date dateRun= _activity.getDateRun();
 		// Variable left unset when the activity has never run.
 		if ( dateRun != null )
 			envVars.put(ENV_NAME_DATE_RUN, PropertyConverter.DATE.toProperty(dateRun));
  		_properties.remove("com.ibm.etools.multicore.tuning.model.run"); //$NON-NLS-1$
		progress.worked(6);
  		
		//
		// M10: Export the Activity root command, if any 
		//
 		
		String rootCommand= _activity.getSessionSnapshot().getRootCommand();
 		// Both null and empty root commands leave the variable unset.
 		if ( rootCommand != null && !rootCommand.isEmpty()) 
 			envVars.put("IBM_RDPPA_ROOT_COMMAND", rootCommand); //$NON-NLS-1$
 		_properties.remove("com.ibm.etools.multicore.tuning.model.rootCommand"); //$NON-NLS-1$
		progress.worked(6);

		//
		// M11: Export Context Directory for Activity
		//
		
		String remoteContextPath = _activity.getSessionSnapshot().getBuildContext().getPath();
		// No property is removed here; the context dir is not tracked in _properties.
		envVars.put("IBM_RDPPA_CONTEXT_DIR", remoteContextPath); //$NON-NLS-1$
		progress.worked(6);
		
		//
		// M12: Export client (Collection Framework) version used to capture targeted Session 
		//

 		envVars.put("IBM_RDPPA_CLIENT_VERSION", Version.getProductVersion().getVersionString()); //$NON-NLS-1$
		progress.worked(6);


		//
		// M13: Export data collection range minimum value 
		//
		
		envVars.put("IBM_RDPPA_RDR_CMIN", DataEnvVars.ENV_VALUE_RDR_CMIN); //$NON-NLS-1$
		progress.worked(6);

		//
		// M14: Export data collection range maximum value 
		//
		
 		envVars.put("IBM_RDPPA_RDR_CMAX", DataEnvVars.ENV_VALUE_RDR_CMAX); //$NON-NLS-1$
 		progress.worked(6);

		// Fourteen steps of 6 plus this 10 give 94 of the 100 units; the rest stays unreported.
		progress.worked(10);

		return envVars;
	}


}
