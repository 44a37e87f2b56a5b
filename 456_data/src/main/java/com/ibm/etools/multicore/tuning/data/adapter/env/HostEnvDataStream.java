/*
 * Streams host environment files one element at a time. Each getNext call reads the next file as
 * Java properties and turns it into a HostEnvProvider holding the host alias, its roles and all
 * string entries. The iterator over the copied file list is state shared by hasNext and getNext,
 * so hasNext should be checked before each getNext.
 */
package com.ibm.etools.multicore.tuning.data.adapter.env;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IHostEnvDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class HostEnvDataStream extends DataStream implements IHostEnvDataStream
{
	private final Collection<IInputStreamReadable> _streams;
	private Iterator<IInputStreamReadable> _iterator;	

	HostEnvDataStream(final Collection<IInputStreamReadable> streams)
	{
		_streams = Collections.unmodifiableCollection(new ArrayList<IInputStreamReadable>(streams));
		_iterator = _streams.iterator();
	}
	
	@Override
	public boolean hasNext()
	{
		// When the superclass check returns true, iteration restarts at the first file and the
		// whole list is replayed.
		if (super.newBuilderAddedTestAndReset())
		{
			_iterator = _streams.iterator();
		}
		return _iterator.hasNext();
	}

	@Override
	public IDataStreamElement getNext()
	{
		if(_iterator.hasNext())
		{
			final Properties properties = new Properties();
			InputStreamReader reader = null;
			IDataStreamElement retval = null;
			IInputStreamReadable curr = _iterator.next();
			
			try
			{
				reader = curr.getBufferedInputStreamReader();
				properties.load(reader);
				// Sized so that every entry fits without rehashing at the default 0.75 load
				// factor; for example, 9 properties give a capacity of 13.
				final Map<String,String> env = new HashMap<String, String>(properties.size() * 4/3 + 1);
				for(Map.Entry<Object,Object> entry : properties.entrySet())
				{
					Object key = entry.getKey();
					Object value = entry.getValue();
					if(key instanceof String && value instanceof String)
					{
						env.put((String) key, (String) value);
					}
				}
				String alias = properties.getProperty("IBM_RDPPA_HOST_ALIAS"); //$NON-NLS-1$
				String role = properties.getProperty("IBM_RDPPA_HOST_ROLE"); //$NON-NLS-1$
				// A file lacking either key gives a null element instead of being skipped, and an
				// IOException has the same result. Callers must therefore accept null from getNext
				// even after hasNext returned true.
				if(alias != null && role != null)
				{
					final Set<IHostModel.HostEnvType> types = EnumSet.noneOf(IHostModel.HostEnvType.class);
					// Roles are matched by substring, so a role such as build,launch yields both
					// BUILD and LAUNCH. A role with none of the three words yields an empty set.
					if(role.contains("build")) types.add(IHostModel.HostEnvType.HOST_ENV_BUILD);
					if(role.contains("runtime")) types.add(IHostModel.HostEnvType.HOST_ENV_RUNTIME);
					if(role.contains("launch")) types.add(IHostModel.HostEnvType.HOST_ENV_LAUNCH);
					retval = new HostEnvProvider(alias, types, env);
				}
			}
			catch(IOException e)
			{
				Activator.logError(e.getLocalizedMessage(), e);
			}
			finally
			{
				if(reader != null)
				{
					try
					{
						reader.close();
					}
					catch (IOException e)
					{
						// Ignored
					}
				}
			}
			return retval;
		}
		return null;
	}

	@Override
	public DataSourceType getDataSourceType()
	{
		return DataSourceType.HostDataSource;
	}

}
