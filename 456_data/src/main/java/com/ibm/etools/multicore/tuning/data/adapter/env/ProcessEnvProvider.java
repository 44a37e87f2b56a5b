/*
 * Stream element that pairs a process ID with its environment map. The PID can be null when the
 * file name held no number, the map is stored as given, and getDataProvider returns the object
 * itself.
 */
package com.ibm.etools.multicore.tuning.data.adapter.env;

import com.ibm.etools.multicore.tuning.data.provider.api.IEnvProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessIdProvider;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

import java.util.Map;

public class ProcessEnvProvider implements IEnvProvider, IProcessIdProvider, IDataStreamElement
{
	final private Integer _pid;
	final private Map<String,String> _env;
	
	ProcessEnvProvider(Integer pid, Map<String,String> env)
	{
		_pid = pid;
		_env = env;
	}
	
	@Override
	public Integer getProcessId()
	{
		return _pid;
	}

	@Override
	public Map<String, String> getEnv()
	{
		return _env;
	}

	@Override
	public Object getDataProvider()
	{
		return this;
	}

}
