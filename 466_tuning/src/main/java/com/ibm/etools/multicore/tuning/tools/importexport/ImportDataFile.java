package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.adapter.vpa.VpaDataSource;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Copies one data file into an activity's resource directory, then checks that the activity's data
 * context yields at least one VPA data source with a non-empty stream.
 */
public class ImportDataFile {
	
	final private String _filename;
	private Activity _activity;
	
	private InputStream _input;

	/**
	 * Constructor
	 * @param activity data will be added to
	 * @param dataFileName full name of the data file to import
	 * @param dataContents input stream providing data contents
	 */
	public ImportDataFile(Activity activity, String dataFileName,
			InputStream dataContents) {
		_activity = activity;
		_filename = dataFileName;
		// The stream is owned by the caller; neither copyData nor importDataFile ever closes it.
		_input = dataContents;
	}

	/**
	 * Constructor
	 * @throws FileNotFoundException if dataFile is not recognized as an existing file
	 */
	public ImportDataFile(Activity activity, File dataFile)
			throws FileNotFoundException {
		// The opened FileInputStream is not closed by this class, so the caller must close it.
		this(activity, dataFile.getName(), new FileInputStream(dataFile));
	}
	
	/**
	 * Import the file set by the constructor into the activity
	 * @param monitor
	 * @return an error status or OK_STATUS
	 */
	public IStatus importDataFile(IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor,100);
		IStatus status = Status.OK_STATUS;
			
		// Progress is split 50/50 between copying the bytes and reloading the data context.
		if (copyData(progress.newChild(50))) {
			// Verify that there is data
			boolean valid = false;
			UUID contextID = _activity.getDataContextId();
			DataManager dm = DataManager.instance();
			// Cached parsed data for the context is invalidated first so the freshly copied file
			// is read rather than stale results.
			dm.invalidateParData(contextID);
			try {
				DataContext context = dm.getDataContext(contextID,progress.newChild(50));
				if (progress.isCanceled()) {
					return status = Status.CANCEL_STATUS;
				}
				
				// Fetch the VPA data sources and look for any non-empty data stream
				List<IDataSource> dataSources = context.getDataSources();
				outer:
				for(IDataSource source : dataSources){
					if (!(source instanceof VpaDataSource)) {
						continue;
					}
					Set<IDataStream> dataStreams = source.getDataStreams();
					if (dataStreams != null && !dataStreams.isEmpty()) {
						valid = true;
						break outer;
					}
				}
			} catch (DataException e) {
				// A DataException leaves valid false, so it surfaces as the "no profile" error
				// status.
				Activator.logError("DataException processing imported data",e);
			}
			
			if (valid == false) {
				status = new Status(IStatus.ERROR,"com.ibm.etools.multicore.tuning.views",Messages.NL_ImportDataFile_Error_no_profile);
			}
		} else {
			status = new Status(IStatus.ERROR,"com.ibm.etools.multicore.tuning.views",Messages.NL_ImportDataFile_Error_copy);
		}		
		
		
		// Override the existing status with cancel
		// No matter what we end up doing _before_ this check, if the user canceled we need to report that
		if (monitor.isCanceled()) {
			// Cancel overrides any other status, including an error reported above.
			status = Status.CANCEL_STATUS;
		}
		return status;
	}
	
	/**
	 * @param monitor
	 * @return true on success, false on error
	 */
	private boolean copyData(IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor,100);
		
		// Create the output file within the activity itself
		File output = new File(_activity.getResource().getLocation().toFile(),_filename);
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(output));

			InputStream in = new BufferedInputStream(_input);
			byte[] buf = new byte[4096];
			// The loop ends when read returns 0 or -1. A read of 0 bytes therefore also stops the
			// copy.
			for (int n=in.read(buf); n>0; n=in.read(buf)) {
				out.write(buf,0,n);
				
				// Check for cancelation
				if (progress.isCanceled()) {
					// On cancel the partly written file is left in place; the finally block still
					// closes it.
					return false;
				}
				// Each 4096-byte chunk counts as one work unit; resetting the remaining work to
				// 100 keeps the bar creeping toward completion without ever reaching it, since the
				// total size is unknown.
				progress.worked(1);
				// For now, just keep adding amounts to the total amount of WU to be done.
				// We don't have a good way to estimate the amount of data in the file, so
				// just keep extending the total progress until we are done.
				progress.setWorkRemaining(100);
			}
		} catch (IOException e) {
			Activator.logError("I/O error importing data",e);
			return false;
		} finally {
			if (out!=null) {
				try {
					out.close();
				} catch (IOException e) {
					Activator.logError("I/O closing imported data",e);
					// Returning from finally discards any earlier return value, so a close failure
					// turns success into false.
					return false;
				}
			}
		}
		
		return true;
	}
}
