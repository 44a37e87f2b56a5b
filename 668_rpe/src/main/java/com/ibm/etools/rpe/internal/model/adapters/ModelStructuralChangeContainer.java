/*
 * Holds the structural changes gathered for one model between two structure-changed notifications.
 * It records the adapters that saw changes, the adapter that received the final notification, and
 * each adapter's node-level change record. The getters return the live list and map, which callers
 * fill in directly.
 */
package com.ibm.etools.rpe.internal.model.adapters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelStructuralChangeContainer
{
	private List<ModelSynchronizerAdapter> adaptersWithChanges = new ArrayList<ModelSynchronizerAdapter>();
	private ModelSynchronizerAdapter rootAdapter;
	private Map<ModelSynchronizerAdapter, NodeStructuralChangeContainer> adapterToChangeContainerMap = new HashMap<ModelSynchronizerAdapter, NodeStructuralChangeContainer>();

	public ModelStructuralChangeContainer()
	{}

	public List<ModelSynchronizerAdapter> getAdaptersWithChanges()
	{
		return adaptersWithChanges;
	}
	
	public ModelSynchronizerAdapter getRootAdapter()
	{
		return rootAdapter;
	}
	
	public void setRootAdapter(ModelSynchronizerAdapter rootAdapter)
	{
		this.rootAdapter = rootAdapter;
	}

	public Map<ModelSynchronizerAdapter, NodeStructuralChangeContainer> getAdapterToChangeContainerMap()
	{
		return adapterToChangeContainerMap;
	}
}
