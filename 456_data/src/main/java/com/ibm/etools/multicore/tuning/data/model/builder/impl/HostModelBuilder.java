/*
 * Turns host-related data stream elements into host models kept in the system model's host
 * collection. The builder subscribes to host, host-environment and Java-properties streams. It
 * asserts that every host stream comes earlier in DataStreamOrder than any environment or
 * Java-properties stream. Host-properties elements create or refresh a host keyed by its alias.
 * Environment elements update the existing host with the same alias, and Java-properties elements
 * update the host with the runtime role; either is ignored when no such host exists.
 */
package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.adapter.host.HostModelProvider;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IHostRequirementsModel;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.HostModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IHostEnvProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IHostPropertiesProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IJavaPropertiesProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStreamOrder;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IHostDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IHostEnvDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IJavaPropertiesDataStream;

import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * This builder builds sets of {@link IHostModel}s from the host related
 * {@link IDataStream}s attached to this builder.
 */
public class HostModelBuilder extends ExtensibleBuilder implements IDataModelBuilder
{
	private final ISystemModel _systemModel;
	private final IHostRequirementsModel _requirements;
	private final IHostModelCollection _models;

	/**
	 * Creates the builder
	 * 
	 * @param systemModel
	 *            The system model to populate with derived hosts
	 * @param initialDataSourceTypes
	 * @param primaryDataModelType
	 */
	public HostModelBuilder(ISystemModel systemModel, HashSet<DataSourceType> initialDataSourceTypes, DataModelType primaryDataModelType)
	{
		super(initialDataSourceTypes, primaryDataModelType);
		_systemModel = systemModel;
		// Host requirements are fetched once from the DataManager singleton and handed to every
		// HostModel that processDataStreamElement creates.
		_requirements = DataManager.instance().getHostRequirements();
		// The collection is cached at construction, so every alias and role lookup and every
		// update goes to this one collection.
		_models = _systemModel.getHostModelCollection();
	}

	/**
	 * Attach this data model to the currently registered data streams
	 * 
	 * @param dataStreams
	 *            Data streams to which this model will be attached.
	 */
	public void connectToDataStreams(List<IDataStream> dataStreams)
	{
		// Sentinels let the final assertions pass when a kind of stream is absent: with no host
		// stream, MIN_VALUE is below any index. Example: host streams at indexes 2 and 5 and an
		// environment stream at 7 give 5 < 7, which passes; an environment stream at 4 would fail.
		int lastHostStream = Integer.MIN_VALUE;
		int firstEnvStream = Integer.MAX_VALUE;
		int firstJavaPropsStream = Integer.MAX_VALUE;
		Assert.isTrue(true);

		for (IDataStream stream : dataStreams)
		{
			// Because this is an else-if chain, a stream implementing several of these interfaces
			// is subscribed once and its index counts only for the first kind it matches.
			if (stream instanceof IHostDataStream)
			{
				int index = DataStreamOrder.indexOf(stream.getClass());
				// Each consumed stream class must be listed in DataStreamOrder; indexOf gives -1
				// when it is not.
				Assert.isTrue(index != -1);
				if (index > lastHostStream)
					lastHostStream = index;
				stream.addDataStreamConsumer(this);
			}
			else if (stream instanceof IHostEnvDataStream)
			{
				int index = DataStreamOrder.indexOf(stream.getClass());
				Assert.isTrue(index != -1);
				if (index < firstEnvStream)
					firstEnvStream = index;
				stream.addDataStreamConsumer(this);
			}
			else if (stream instanceof IJavaPropertiesDataStream)
			{
				int index = DataStreamOrder.indexOf(stream.getClass());
				Assert.isTrue(index != -1);
				if (index < firstJavaPropsStream)
					firstJavaPropsStream = index;
				stream.addDataStreamConsumer(this);
			}
		}
		// The environment and Java-properties handlers only update hosts that already exist, so
		// host streams must be ordered before them.
		Assert.isTrue(lastHostStream < firstEnvStream);
		Assert.isTrue(lastHostStream < firstJavaPropsStream);
	}

	/**
	 * @return a set of derivative {@link DataSourceType}s that this
	 *         {@link IDataModelBuilder} offers to other model builders that
	 *         chain upon this builder.
	 */
	public HashSet<DataSourceType> getDerivativeDataSourceTypes()
	{
		// Returns null rather than an empty set, so no derivative source types are offered.
		return null;
	}

	/**
	 * Process a {@link IDataStreamElement} into the {@link ISystemModel}.
	 */
	public void processDataStreamElement(IDataStreamElement dataStreamElement) throws BuilderException
	{
		Object provider = dataStreamElement.getDataProvider();

		if (provider instanceof IHostPropertiesProvider)
		{
			// A throwaway model is filled first just to read the alias; if a host with that alias
			// already exists, the throwaway is dropped and the known host is updated instead.
			IHostModel host = new HostModel(_requirements);

			host.updateDataModel(provider);
			String alias = host.getHostAlias();
			// Without an alias the host can't be matched or stored, so the element is ignored.
			if (alias == null)
				return;

			IHostModel knownHost = _models.getHostByAlias(alias);

			if (knownHost != null)
			{
				knownHost.updateDataModel(provider);
				// The updated known host is resubmitted to the collection, wrapped in a
				// HostModelProvider just like a new host.
				_models.updateDataModel(new HostModelProvider(knownHost));
			}

			else
			{
				_models.updateDataModel(new HostModelProvider(host));
			}
		}
		else if (provider instanceof IHostEnvProvider)
		{
			// Environment data never creates a host; it only reaches a host already added by the
			// host-properties branch.
			IHostEnvProvider envProvider = (IHostEnvProvider) provider;

			String alias = envProvider.getHostAlias();
			if (alias != null)
			{
				IHostModel host = _models.getHostByAlias(alias);
				if (host != null)
					host.updateDataModel(envProvider);
			}
		}
		else if (provider instanceof IJavaPropertiesProvider)
		{
			IJavaPropertiesProvider javaPropsProvider = (IJavaPropertiesProvider) provider;
			// Java properties carry no alias, so they go to the host with the runtime role.
			IHostModel host = _models.getHostByRole(IHostModel.HostRole.HOST_ROLE_RUNTIME);
			if (host != null)
			{
				host.updateDataModel(javaPropsProvider);
			}
		}
	}
}
