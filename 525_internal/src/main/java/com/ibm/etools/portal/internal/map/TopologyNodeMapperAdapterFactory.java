package com.ibm.etools.portal.internal.map;

import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

/**
 * Creates the node mapper adapters of the topology elements, all sharing one TopologyNodeMapper.
 */
public class TopologyNodeMapperAdapterFactory extends AdapterFactoryImpl {

	private final TopologyNodeMapper mapper;

	public TopologyNodeMapperAdapterFactory(TopologyNodeMapper mapper) {
		this.mapper = mapper;
	}

	public boolean isFactoryForType(Object type) {
		return type == TopologyNodeMapperAdapter.class;
	}

	protected Adapter createAdapter(Notifier target) {
		if (target instanceof IbmPortalTopology) {
			return new TopologyRootNodeMapperAdapter(mapper);
		}
		return new TopologyNodeMapperAdapter(mapper);
	}
}
