package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.adapter.vpa.VpaProcessEntryProvider;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.ProcessModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ProcessModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessCmdLineArgsProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessParentIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IThreadIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStreamOrder;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IProcessIdDataStream;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 * This builder builds and maintains the {@link ProcessModelCollection}
 * instance. Each process model built by this builder is stored in the
 * {@link ProcessModelCollection}.
 * <p>
 * Thread data is delegated to the supplied thread model builder.
 */
public class ProcessModelBuilder extends ExtensibleBuilder implements IDataModelBuilder {
	DataContext dataContext;
	
	SystemModel _modelSystem; // The system model upon which this builder is
								// building...
	ThreadModelBuilder threadModelBuilder; // A delegate that is supplied to this
									// builder that builds the thread model
	/**
	 * NOTE: This builder only maintains a collection of processes.
	 */
	ProcessModelCollection processModelCollection; // The collection of processes
										// built by this builder

	/**
	 * Creates a ProcessModelBuilder.
	 * 
	 * @param dataContext
	 *            The data context in which the models are registered.
	 * @param _modelCurrentSystem
	 *            The current system model that the system builder is building.
	 * @param threadBuilder
	 *            The builder to which thread data is delegated.
	 * @param initialDataSourceTypes
	 *            A set of data source types associated with the data associated
	 *            with the {@link DataModelType#SystemModel} data model.
	 *            Derivative data source are additive to this list of initial
	 *            sources.
	 * @param primaryDataModelType
	 *            The primary data model type associated with this builder.
	 */
	public ProcessModelBuilder(DataContext dataContext, SystemModel _modelCurrentSystem, ThreadModelBuilder threadBuilder,
			HashSet<DataSourceType> initialDataSourceTypes, DataModelType primaryDataModelType) {
		super(initialDataSourceTypes, primaryDataModelType);
		_modelSystem = _modelCurrentSystem;
		processModelCollection = _modelSystem.getProcessModelCollection();
		this.dataContext = dataContext;

		// This set of source types is built but not used further
		HashSet<DataSourceType> sourceTypes = new HashSet<DataSourceType>();
		sourceTypes.add(DataSourceType.ThreadDataSource);

		threadModelBuilder = threadBuilder;

		// The thread builder is published through the data context so other code can reach it.
		this.dataContext.setThreadModelBuilder(threadModelBuilder);
	}

	protected ProcessModelCollection getProcessModelCollection() {
		if (processModelCollection == null) {
			processModelCollection = new ProcessModelCollection(dataContext);
			dataContext.registerDataModel(DataModelType.ProcessModelCollection, processModelCollection);
		}
		return processModelCollection;
	}

	/**
	 * Attach this process model builder to {@link IDataStream}s.
	 * 
	 * @note This model does NOT attach to the consumed IThreadDataStreams since
	 *       they are handled by the thread model builder, which is connected
	 *       here as well.
	 */
	public void connectToDataStreams(List<IDataStream> dataStreams) {
		// Process-id streams listed in DataStreamOrder must not precede the VPA process stream;
		// unlisted streams (index -1) skip this check.
		int vpaIndex = DataStreamOrder.indexOf("com.ibm.etools.multicore.tuning.data.adapter.vpa.VpaProcessDataStream"); //$NON-NLS-1$

		for (IDataStream stream : dataStreams) {
			if (stream instanceof IProcessIdDataStream) {
				int index = DataStreamOrder.indexOf(stream.getClass());
				if (index >= 0) {
					Assert.isTrue((vpaIndex >= 0) && (vpaIndex <= index));
				}
				stream.addDataStreamConsumer(this);
			}
		}
		// Thread streams are connected through the delegate instead of to this builder.
		threadModelBuilder.connectToDataStreams(dataStreams);
	}

	/**
	 * @return The set of associated {@link DataModelType}s of the thread model
	 *         builder that chains off of this builder.
	 */
	public HashSet<DataModelType> getDerivativeAssociatedDataModelTypes() {
		return threadModelBuilder.getAssociatedDataModelTypes();
	}

	/**
	 * @return The set of derivative {@link DataModelType}s built by the thread model builder.
	 */
	public HashSet<DataModelType> getDerivativeDataModelTypes() {
		HashSet<DataModelType> dataModelTypes = new HashSet<DataModelType>();
		dataModelTypes.addAll(threadModelBuilder.getDataModelTypes());
		return dataModelTypes;
	}

	/**
	 * @return the set of derivative data sources taken from the thread model builder.
	 */
	public HashSet<DataSourceType> getDerivativeDataSourceTypes() {
		HashSet<DataSourceType> sourceTypes = new HashSet<DataSourceType>();
		sourceTypes.addAll(threadModelBuilder.getDataSourceTypes());
		return sourceTypes;
	}

	/**
	 * Process this {@link IDataStreamElement} input that is attached to this
	 * builder.
	 */
	public void processDataStreamElement(IDataStreamElement dataStreamElement) {
		Object provider = dataStreamElement.getDataProvider();

		// Thread providers also carry a process id; they are excluded so thread elements do not
		// update process models.
		if ((provider instanceof IProcessIdProvider) && !(provider instanceof IThreadIdProvider)) {
			Integer processId = ((IProcessIdProvider) provider).getProcessId();

			Set<IProcessModel> processModels = null;
			ProcessModelCollection processModelCollection = getProcessModelCollection();
			Set<IProcessModel> processes = processModelCollection.findProcesses(processId);

			// Only VPA process entries may create processes; other providers only enrich existing
			// ones.
			if (provider instanceof VpaProcessEntryProvider) {
				if (processes.isEmpty()) {
					IProcessModel processModel = new ProcessModel(dataContext,processId);
					processModelCollection.addMember(processModel);
					processModels = new HashSet<IProcessModel>(2);
					processModels.add(processModel);
				} else {
					// When the id is known but no existing process matches heuristically, the
					// entry is a new process that reused the id.
					processModels = findHeuristicMatches(provider, processId, processes);
					if (processModels == null) {
						IProcessModel processModel = new ProcessModel(dataContext,processId);
						processModelCollection.addMember(processModel);
						processModels = new HashSet<IProcessModel>(2);
						processModels.add(processModel);
					}
				}
			} else {
				// A single process with this id is updated without any heuristic check.
				if (processes.size() == 1)
					processModels = processes;
				else if (!processes.isEmpty()) {
					processModels = findHeuristicMatches(provider, processId, processes);
					// With several candidates and no heuristic match, every process with that id
					// is updated.
					if (processModels == null)
						processModels = processes;
				}
			}

			// Non-VPA data for an unknown process id leaves processModels null and is dropped.
			if (processModels != null) {
				for (IProcessModel processModel : processModels) {
					processModel.updateDataModel(provider);
				}
			}
		}
	}

	private Set<IProcessModel> findHeuristicMatches(Object provider, Integer processId,
			Set<IProcessModel> processes) {
		// Returns null rather than an empty set when nothing matches; callers test for null.
		Set<IProcessModel> matches = null;
		for (IProcessModel current : processes) {
			if (isHeuristicMatch(provider, current)) {
				if (matches == null)
					matches = new HashSet<IProcessModel>(processes.size() * 4 / 3 + 1);
				matches.add(current);
			}
		}
		return matches;
	}

	/**
	 * Every check treats an unknown value on either side as compatible; only two known values that
	 * disagree reject the match.
	 */
	boolean isHeuristicMatch(Object provider, IProcessModel current) {
		
		// Compare the underlying VPA nodes
		if(current instanceof ProcessModel)
		{
			ProfileModelNode currentVPANode = ((ProcessModel)current).getUnderlyingRepresentation();
			ProfileModelNode newVPANode = null;
			if (provider instanceof IVPANodeProvider)
				newVPANode = ((IVPANodeProvider)provider).getVPANode();
			// if both nodes are known and different, the processes are different
			if(newVPANode != null && currentVPANode != null)
			{
				// Profile nodes are compared by identity, not equality.
				if(newVPANode != currentVPANode)
					return false;
			}
		}
		
		// Compare the PPID - if either is unknown, we will consider them to still match
		Integer currentPPID = current.getPPID();
		Integer newPPID = null;
		if (provider instanceof IProcessParentIdProvider)
			newPPID = ((IProcessParentIdProvider) provider).getParentProcessId();
		if (!isPossibleMatch(newPPID, currentPPID))
			return false;
		
		// Compare the names in a fuzzy sense
		String currentName = current.getName();
		// An empty stored name is treated as unknown.
		if (currentName != null && currentName.length() == 0)
				currentName = null;
		String newName = null;
		if (provider instanceof IProcessNameProvider)
			newName = ((IProcessNameProvider) provider).getProcessName();
		if (!isCompatiblePath(newName, currentName))
		{
			// We should also compare the name with cmd line args, when both are known
			if (provider instanceof IProcessCmdLineArgsProvider) {
				String args = ((IProcessCmdLineArgsProvider) provider).getCmdLineArgs();
				if (args == null)
					return false;
				// Allow the cmd args to equal or contain the currentName.
				// If not, then allow extracting the first word of the cmd args and compare only that.
				if (args.equalsIgnoreCase(currentName) || args.toLowerCase().contains(currentName.toLowerCase()))
				{
					// treated as a match
				}
				else
				{
					// Falls back to the first whitespace-separated word, e.g. "/bin/app -x" gives
					// "/bin/app".
					String cmdPath = args.split("\\s")[0];
					if(!isCompatiblePath(cmdPath, currentName))
						return false;
				}
			}
			else
				return false;
		}
		
		// Compare the cmd lines
		String currentArgs = current.getCmdLineArgs();
		// An empty stored command line is treated as unknown.
		if (currentArgs != null && currentArgs.length() == 0)
				currentArgs = null;
		String newArgs = null;
		if (provider instanceof IProcessCmdLineArgsProvider)
			newArgs = ((IProcessCmdLineArgsProvider) provider).getCmdLineArgs();
		if (!isPossibleMatch(newArgs, currentArgs))
			return false;
		
		// check that the names and args are consistent with each other
		if (!isCompatibleNameArgs(newName, currentArgs))
			return false;
		// Checked both ways so a new name is tested against the stored command line and the stored
		// name against the new one.
		if (!isCompatibleNameArgs(currentName, newArgs))
			return false;
		
		
		return true;
	}

	private boolean isPossibleMatch(String newValue, String currentValue) {
		if (newValue != null && currentValue != null && !newValue.equals(currentValue))
			return false;
		return true;
	}

	private boolean isCompatiblePath(String newPath, String currentPath)
	{
		// if either is unknown, assume they match - otherwise they must be equal or one must end with the other
		if (newPath != null && currentPath != null && !newPath.equals(currentPath))
		{
			// Suffix matching lets a bare name match a full path, e.g. "app" and "/usr/bin/app".
			if (newPath.endsWith(currentPath))
				return true;
			if (currentPath.endsWith(newPath))
				return true;
			return false;
		}
		return true;
	}
	
	private boolean isPossibleMatch(Integer newValue, Integer currentValue) {
		if (newValue != null && currentValue != null && !newValue.equals(currentValue))
			return false;
		return true;
	}

	// Verifies that the args contain the process name, or that the name contains
	// the first word of the args
	private boolean isCompatibleNameArgs(String name, String args)
	{
		if (name != null && args != null) {
			if (args.indexOf(name) >= 0)
				return true;
			int index = args.indexOf(' ');
			String word;
			// An index of 0 (leading space) falls through to using the whole args string as the
			// word.
			if (index > 0)
				word = args.substring(0, index);
			else
				word = args;
			if (name.indexOf(word) >= 0)
				return true;
			return false;
		}
		return true;
	}

}
