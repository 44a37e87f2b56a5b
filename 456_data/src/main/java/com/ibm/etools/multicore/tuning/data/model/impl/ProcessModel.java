/*
 * Models one profiled process. It keeps the process id, parent id, name, command line, user, type
 * and environment, and fills them from provider objects passed to updateDataModel, while
 * SimpleTimingModel handles the timing fields. Generic reads and writes go through getFieldByName
 * and setFieldByName, which match dictionary entries and hand any other name to the superclass.
 * Threads are loaded lazily on first request through the data context's thread builder. The
 * default event name comes from a system model that is looked up in the same context and cached
 * once found.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.RandomAccessStreamException;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.ThreadModelBuilder;
import com.ibm.etools.multicore.tuning.data.provider.api.DataQualityComparator;
import com.ibm.etools.multicore.tuning.data.provider.api.IEnvProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessCmdLineArgsProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessParentIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessTypeProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IUserNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

public class ProcessModel extends SimpleTimingModel implements IProcessModel {

	private ProfileModelNode vpaRepresentation;
	private Integer processId;
	private Integer parentProcessId;
	private String cmdLineArgs;
	private String userName;
	private DataContext dataContext;
	/**
	 * Raised before the thread builder runs, so getThreadModelCollection asks the builder at most
	 * once per model, even when loading fails.
	 */
	private boolean threadsBuilt;
	private ThreadModelCollection threadModelCollection;
	private String name;
	/**
	 * Built lazily by getApplicableFields and reused on every later call.
	 */
	private HashSet<Dictionary.DictionaryEntry> applicableFields=null;
	private ProcessType type;
	private SystemModel systemModel;
	private Map<String, String> environment;
	
	/**
	 * The thread collection made here is replaced on the first call to getThreadModelCollection.
	 * The type starts as OTHER_TYPE, so getValidFields reports a type even before any provider
	 * sets one.
	 */
	public ProcessModel(DataContext dataContext, Integer processId) {
		this.dataContext = dataContext;
		threadModelCollection = new ThreadModelCollection(dataContext);
		this.processId = processId;
		threadsBuilt = false;
		name = null;
		type = IProcessModel.ProcessType.OTHER_TYPE;
	}
	
	private void setUnderlyingRepresentation(ProfileModelNode _process) {
		this.vpaRepresentation = _process;
	}
	
	public ProfileModelNode getUnderlyingRepresentation() {
		return vpaRepresentation;
	}
	
	/**
	 * On the first call a fresh collection replaces the one from the constructor, and this model
	 * is passed to the builder's populateProcessChildren. Because the flag is raised before that
	 * call, a RandomAccessStreamException leaves the collection as it stands and is not retried. A
	 * nested call made while populating returns the collection being filled rather than starting
	 * again.
	 */
	public ThreadModelCollection getThreadModelCollection() {
		if (!threadsBuilt) {
			threadsBuilt = true;
			threadModelCollection = new ThreadModelCollection(dataContext);
			ThreadModelBuilder threadBuilder = dataContext.getThreadModelBuilder();
			try {
				threadBuilder.populateProcessChildren(this);
			} catch (RandomAccessStreamException e) {
				/* Threads stay empty if they cannot be read. */
			}
		}
		
		return threadModelCollection;
	}
	
	/**
	 * Matches the name against each process dictionary entry in turn; any other name, such as a
	 * timing field, is passed to SimpleTimingModel.
	 */
	public Object getFieldByName(String name) throws NoSuchFieldException {
		if (Dictionary.processId.nameEquals(name)) {
			return processId;
		}
		else if (Dictionary.processName.nameEquals(name)) {
			return this.name;
		}
		else if (Dictionary.parentProcessId.nameEquals(name)) {
			return parentProcessId;
		}
		else if (Dictionary.cmdLineArgs.nameEquals(name)) {
			return cmdLineArgs;
		}
		else if (Dictionary.userName.nameEquals(name)) {
			return userName;
		}
		else if (Dictionary.processType.nameEquals(name)) {
			return type;
		}
		else {
			return super.getFieldByName(name);
		}
	}

	/**
	 * Each value is cast to the matched field's type, so a value of the wrong class raises
	 * ClassCastException and leaves the field unchanged; names not matched here go to
	 * SimpleTimingModel.
	 */
	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		if (Dictionary.processName.nameEquals(name)) {
			this.name = (String) value;
		} else if (Dictionary.processId.nameEquals(name)) {
			processId = (Integer) value;
		} else if (Dictionary.parentProcessId.nameEquals(name)) {
			parentProcessId = (Integer) value;
		} else if (Dictionary.cmdLineArgs.nameEquals(name)) {
			cmdLineArgs = (String) value;
		} else if (Dictionary.userName.nameEquals(name)) {
			userName = (String) value;
		} else if (Dictionary.processType.nameEquals(name)) {
			type = (ProcessType) value;
		} else {
			super.setFieldByName(name, value);
		}
	}

	/**
	 * Merges one provider into this model; a provider may implement several provider interfaces
	 * and each one it implements is read. Id, parent id, command line, user and environment are
	 * taken only while still null, so the first provider that yields a value keeps it, and a
	 * provider returning null leaves room for a later one.
	 */
	public void updateDataModel(Object provider) {
		super.updateDataModel(provider);
		if (processId == null && provider instanceof IProcessIdProvider) {
			processId = ((IProcessIdProvider) provider).getProcessId();
		}
		
		if (provider instanceof IProcessNameProvider) {
			String providedName =  ((IProcessNameProvider) provider).getProcessName();
			if (providedName != null) {
				// The provided name replaces the current one only when compareName gives a
				// negative result; while name is still null, this comparison also decides whether
				// the first name is accepted.
				if (DataQualityComparator.compareName(name, providedName) < 0) {
					name = providedName;
				}
			}
		}

		if (provider instanceof IVPANodeProvider) {
			// Unlike the other fields, the node is replaced by every node provider.
			setUnderlyingRepresentation(((IVPANodeProvider) provider).getVPANode());
		}
		
		if (parentProcessId == null && provider instanceof IProcessParentIdProvider) {
			Integer ppid = ((IProcessParentIdProvider) provider).getParentProcessId();
			parentProcessId = ppid;
		}
		
		if (cmdLineArgs == null && provider instanceof IProcessCmdLineArgsProvider) {
			String args = ((IProcessCmdLineArgsProvider) provider).getCmdLineArgs();
			cmdLineArgs = args;
		}
		
		if (userName == null && provider instanceof IUserNameProvider) {
			String user = ((IUserNameProvider) provider).getUserName();
			userName = user;
		}
		
		// Each type provider overwrites the type until it becomes USER_APPLICATION_TYPE, after
		// which it stays fixed; for example, OTHER_TYPE, then USER_APPLICATION_TYPE, then
		// OTHER_TYPE ends as USER_APPLICATION_TYPE.
		if (type != ProcessType.USER_APPLICATION_TYPE && provider instanceof IProcessTypeProvider) {
			type = ((IProcessTypeProvider)  provider).getProcessType();
		}

		if (environment == null && provider instanceof IEnvProvider) {
			environment = ((IEnvProvider) provider).getEnv();
		}
		
	}

	/**
	 * Both thread getters trigger the lazy load in getThreadModelCollection.
	 */
	public Collection<IThreadModel> getThreads() {
		return getThreadModelCollection().getThreads();
	}
	

	public Collection<IThreadModel> getThreads(ArrayList<IModelFilter> filters) {
		return getThreadModelCollection().getThreads(filters);
	}
	/**
	 * Starts from the superclass's valid fields and adds only the process fields that are
	 * non-null. An absent value is therefore missing from the table rather than mapped to null,
	 * which Hashtable would reject.
	 */
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		Hashtable<Dictionary.DictionaryEntry, Object> validFields = new Hashtable<Dictionary.DictionaryEntry, Object>();
		validFields.putAll(super.getValidFields());
		if (processId != null) {
			validFields.put(Dictionary.processId, processId);
		}
		if (name != null) {
			validFields.put(Dictionary.processName, name);
		}
		if (parentProcessId != null) {
			validFields.put(Dictionary.parentProcessId, parentProcessId);
		}
		if (cmdLineArgs != null) {
			validFields.put(Dictionary.cmdLineArgs, cmdLineArgs);
		}
		if (userName != null) {
			validFields.put(Dictionary.userName, userName);
		}
		if (type != null) {
			validFields.put(Dictionary.processType, type);
		}
		return validFields;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Integer getPID() {
		return processId;
	}

	public Integer getPPID() {
		return parentProcessId;
	}

	public String getCmdLineArgs() {
		return cmdLineArgs;
	}
	
	public void setCmdLineArgs(String cmdLineArgs) {
		this.cmdLineArgs = cmdLineArgs;
	}

	public String getUserName() {
		return userName;
	}
	/**
	 * Computed once and cached; the process entries are added to the set returned by
	 * SimpleTimingModel.
	 */
	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		if (applicableFields==null) {
			applicableFields = super.getApplicableFields();
			applicableFields.add(Dictionary.processId);
			applicableFields.add(Dictionary.processName);
			applicableFields.add(Dictionary.parentProcessId);
			applicableFields.add(Dictionary.cmdLineArgs);
			applicableFields.add(Dictionary.userName);
			applicableFields.add(Dictionary.processType);
		}
	
		return applicableFields;
	
	}


	public ProcessType getProcessType() {
		return type;
	}

	/**
	 * Finds the system model through retrieveDataModel, then through getDataModel if that yields
	 * null, and caches it. While neither returns one, this method returns null and repeats the
	 * lookup on the next call.
	 */
	public String getDefaultEventName() {
		if (systemModel==null) {
			systemModel = (SystemModel) dataContext.retrieveDataModel(DataModelType.SystemModel);
			if (systemModel==null) {
				systemModel = (SystemModel) dataContext.getDataModel(DataModelType.SystemModel);
			}
		}
		return (systemModel==null)?null:systemModel.getDefaultEventName();
	}

	
	/**
	 * Returns a read-only view of the map supplied by the first environment provider, or null if
	 * no provider has supplied one.
	 */
	public Map<String, String> getEnvironment() {
		Map<String,String>env = null;
		if (environment!=null) {
			env = Collections.unmodifiableMap(environment);
		}
		return env;
	}

}
