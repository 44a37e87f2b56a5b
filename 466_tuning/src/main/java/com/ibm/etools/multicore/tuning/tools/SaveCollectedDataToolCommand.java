package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.miner.tools.UnzipUtil;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * This {@link IToolCommand} saves the collected data into the activity: the output file of the
 * chain (the PAR the collection script wrote, IBM_RDPPA_OUTPUT_FILE) is fetched to the client and
 * unpacked into a new tool folder of the activity's data, named after the activity's tool (the last
 * segment of its id, e.g. "StaticData"); the PAR's collection messages go to the listener and its
 * results decide the status. The data context is then refreshed to see the new files.
 */
public class SaveCollectedDataToolCommand extends AbstractToolCommand {

	private final Activity _activity;

	public SaveCollectedDataToolCommand(Activity activity, IToolCommand prevCommand) {
		super(prevCommand);
		_activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		listener.addCollectionMessage(CollectionMessage.info("NL_Info_Retrieving_collected_data")); //$NON-NLS-1$
		progress.subTask(ToolCollectionMessages.NL_Info_Retrieving_collected_data);

		IToolFile outputFile = getOutputFile();
		if (outputFile == null || !outputFile.exists()) {
			listener.addCollectionMessage(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
			return new ToolStatus(false, getClass().getName() + ": no collected output file. "); //$NON-NLS-1$
		}

		File localPar = null;
		try {
			localPar = outputFile.getLocalFile(progress.newChild(40));
			if (localPar == null) {
				listener.addCollectionMessage(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
				return new ToolStatus(false, getClass().getName() + ": unable to retrieve " + outputFile.getAbsolutePath()); //$NON-NLS-1$
			}

			DataManager dataManager = DataManager.instance();
			UUID dataContextID = _activity.getDataContextId();
			String toolId = _activity.getToolExtension().getId();
			String toolName = toolId.substring(toolId.lastIndexOf('.') + 1);
			IFolder dataFolder = dataManager.createDataFolder(dataContextID, toolName, progress.newChild(10));
			File folder = dataFolder.getLocation().toFile();

			if (UnzipUtil.unzipFile(localPar, folder) != UnzipUtil.STATUS_OK) {
				listener.addCollectionMessage(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
				return new ToolStatus(false, getClass().getName() + ": unable to unpack " + localPar.getAbsolutePath()); //$NON-NLS-1$
			}
			progress.worked(10);

			IToolParHandler handler = ToolParHandlerFactory.createHandler(folder);
			if (handler == null) {
				listener.addCollectionMessage(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
				return new ToolStatus(false, getClass().getName() + ": collected output is no PAR. "); //$NON-NLS-1$
			}
			for (CollectionMessage msg : handler.getMessages()) {
				listener.addCollectionMessage(msg);
			}

			dataManager.updateParData(dataContextID, progress.newChild(40));
			return new ToolStatus(handler.isSuccessful());
		} catch (IOException e) {
			Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data, e);
			listener.addCollectionMessage(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
			return new ToolStatus(false, getClass().getName() + ": IOException occured. "); //$NON-NLS-1$
		} catch (DataException e) {
			Activator.logError(ToolCollectionMessages.NL_Error_saving_collected_data, e);
			listener.addCollectionMessage(CollectionMessage.error("NL_Error_saving_collected_data")); //$NON-NLS-1$
			return new ToolStatus(false, getClass().getName() + ": DataException occured. "); //$NON-NLS-1$
		} finally {
			// A remote PAR was downloaded into a temporary copy; a local one is the collected file itself.
			if (localPar != null && !outputFile.isLocal()) {
				localPar.delete();
			}
		}
	}
}
