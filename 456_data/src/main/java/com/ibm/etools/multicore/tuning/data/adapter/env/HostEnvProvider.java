/*
 * Holds one host's alias, environment types and variables as read by HostEnvDataStream. The map
 * and set are stored as given, without copying, and getDataProvider returns the object itself, so
 * the stream element serves as its own provider.
 */
package com.ibm.etools.multicore.tuning.data.adapter.env;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IHostEnvProvider;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

import java.util.Map;
import java.util.Set;

public class HostEnvProvider implements IHostEnvProvider, IDataStreamElement
{
	private final Map<String,String> _env;
	private final Set<IHostModel.HostEnvType> _types;
	private final String _alias;
	
	public HostEnvProvider(String alias, Set<IHostModel.HostEnvType> types, Map<String,String> env)
	{
		_alias = alias;
		_types = types;
		_env = env;
	}

	@Override
	public Map<String, String> getEnv()
	{
		return _env;
	}

	@Override
	public String getHostAlias()
	{
		return _alias;
	}

	@Override
	public Set<IHostModel.HostEnvType> getHostEnvTypes()
	{
		return _types;
	}

	@Override
	public Object getDataProvider()
	{
		return this;
	}

}
