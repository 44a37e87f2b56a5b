/*
 * Represents one profiled thread as a timing model, keyed by its thread ID and linked to its
 * owning process model and a profile node. Field values arrive through updateDataModel from
 * provider objects, and they can be read or written by dictionary name, with other names passed to
 * the SimpleTimingModel superclass. Module children are built lazily on the first request through
 * the data context's module builder. Module results come from the system model's shared module
 * timing collection, selected for this thread. The default event name comes from a system model
 * that is looked up through the data context and cached.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.ModuleModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.RandomAccessStreamException;
import com.ibm.etools.multicore.tuning.data.provider.api.IThreadIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * This is model for threads. This model is the collection of modules 
 * 
 * It is a factory for the module model collection
 */

public class ThreadModel extends SimpleTimingModel implements IThreadModel, IDataModelCollectionMember {
	private ProfileModelNode vpaRepresentation;
	/**
	 * True once the module builder has been asked to populate this thread's children. It is also
	 * set when that population throws RandomAccessStreamException, so a failed stream read is not
	 * retried.
	 */
	private boolean modulesBuilt; 
	private Integer threadId;
	private IProcessModel ownerProcessModel;
	private DataContext dataContext;
	private HashSet<DictionaryEntry> applicableFields = null;
	/**
	 * Cached system model for getDefaultEventName only. It is unrelated to the SystemModel
	 * parameter passed to the module methods.
	 */
	private SystemModel systemModel;
	
	public ThreadModel(DataContext dataContext, Integer _threadId)
	{
		this.threadId = _threadId;
		this.dataContext = dataContext;
	}
	
	public ProfileModelNode getUnderlyingRepresentation()
	{
		return vpaRepresentation;
	}
	
	private void setUnderlyingRepresentation(ProfileModelNode _thread)
	{
		this.vpaRepresentation = _thread;
	}
	
	/**
	 * Uses the parameter, not the cached field, to pick the module collection, so callers decide
	 * which system model supplies the shared module timings. The first call also asks the builder
	 * to populate this thread's children.
	 */
	public ModuleTimingModelCollection getModuleModelCollection(SystemModel systemModel)
	{
		if (modulesBuilt == false)
		{
			ModuleModelBuilder moduleBuilder = dataContext.getModuleModelBuilder();
			try {
				moduleBuilder.populateThreadChildren(this);
			} catch (RandomAccessStreamException e) {
			}
			modulesBuilt = true;
		}
		return systemModel.getModuleTimingModelCollection();
	}
	public ArrayList<IModuleTimingModel> getModules(SystemModel systemModel, ArrayList<IModelFilter> filters)
	{
		// Passes this thread and the filters to the shared collection, which selects the matching
		// module timings.
		return getModuleModelCollection(systemModel).getModuleTimings(this, filters);
	}

	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		if (Dictionary.threadId.nameEquals(name))
		{
			return threadId;
		}
		else if (Dictionary.ownerProcessModel.nameEquals(name))
		{
			return ownerProcessModel;
		}
		else return super.getFieldByName(name);
	}

	@Override
	public void setFieldByName(String name, Object value)
			throws NoSuchFieldException {
		if (Dictionary.threadId.nameEquals(name))
		{
			threadId = (Integer)value;
		}
		else if (Dictionary.ownerProcessModel.nameEquals(name))
		{
			ownerProcessModel = (IProcessModel)value;
		}
		else super.setFieldByName(name, value);		
	}

	@Override
	public Hashtable<DictionaryEntry, Object> getValidFields() {
		// Only non-null thread ID and owner entries are added on top of the superclass fields, so
		// an absent value is a missing key rather than an entry. Hashtable would reject null
		// values anyway.
		Hashtable<DictionaryEntry, Object> validFields = new Hashtable();
		validFields.putAll(super.getValidFields());
		if (threadId != null) {validFields.put(Dictionary.threadId, threadId);}
		if (ownerProcessModel != null) {validFields.put(Dictionary.ownerProcessModel, ownerProcessModel);}
		return validFields;
	}

	@Override
	public HashSet<DictionaryEntry> getApplicableFields() {
		// Built on the first call and reused afterwards. It lists only this class's two fields,
		// not the superclass's.
		if (applicableFields == null)
		{
			applicableFields = new HashSet();
			applicableFields.add(Dictionary.threadId);
			applicableFields.add(Dictionary.ownerProcessModel);
		}
		return applicableFields;
	}

	@Override
	public void updateDataModel(Object provider) {
		super.updateDataModel(provider);
		// Thread ID and owner are filled once, from the first provider that supplies them. A node
		// provider replaces the profile node every time.
		if (provider instanceof IThreadIdProvider && threadId == null)
		{
			threadId = ((IThreadIdProvider)provider).getThreadId();
		}
		if (provider instanceof ProcessModelProvider && ownerProcessModel == null)
		{
			ownerProcessModel = ((ProcessModelProvider)provider).getProcessModel();
		}		
		if (provider instanceof IVPANodeProvider)
		{		
			setUnderlyingRepresentation(((IVPANodeProvider)provider).getVPANode());
		}
	}

	public Integer getThreadID() {
		return threadId;
	}

	public Object getKey() {
		return threadId;
	}
	
	public String getDefaultEventName()
	{
		// A null lookup is not cached, so later calls ask the data context again.
		if (systemModel == null)
		{
			systemModel = (SystemModel) dataContext.retrieveDataModel(DataModelType.SystemModel);
			if (systemModel == null) systemModel = (SystemModel) dataContext.getDataModel(DataModelType.SystemModel);
		}
		
		return (systemModel == null) ? null : systemModel.getDefaultEventName();
	}
}
