/*
 * Reads process environment files in which NAME=VALUE entries are separated by NUL bytes. It
 * yields one ProcessEnvProvider per file, with the PID taken from the file name. The list is
 * walked once; unlike HostEnvDataStream, hasNext never restarts it.
 */
package com.ibm.etools.multicore.tuning.data.adapter.env;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IProcessEnvDataStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProcProcessEnvDataStream extends DataStream implements	IProcessEnvDataStream
{
	private final Collection<IProcessStreamable> _streams;
	private final Iterator<IProcessStreamable> _iterator;

	ProcProcessEnvDataStream(final Collection<IProcessStreamable> streams)
	{
		_streams = Collections.unmodifiableCollection(new ArrayList<IProcessStreamable>(streams));
		_iterator = _streams.iterator();
	}

	@Override
	public boolean hasNext()
	{
		return _iterator.hasNext();
	}

	@Override
	public IDataStreamElement getNext()
	{
		if(_iterator.hasNext())
		{
			final Map<String,String> env = new HashMap<String,String>();
			final ByteArrayOutputStream buf = new ByteArrayOutputStream(4096);
			InputStream stream = null;
			try
			{
				IProcessStreamable curr = _iterator.next();
				stream = new BufferedInputStream(curr.getInputStream());
				// b always holds the next unconsumed byte. The inner loop stops on NUL (0) or end
				// of stream (-1), and only a NUL is consumed before the next entry. As a result, a
				// last entry without a trailing NUL is still stored.
				int b = stream.read();
				// Entries are NAME=VALUE separated by NUL bytes
				while(b != -1)
				{
					buf.reset();
					while(b > 0)
					{
						buf.write(b);
						b = stream.read();
					}
					try
					{
						String var = buf.toString("UTF-8"); //$NON-NLS-1$
						int index = var.indexOf('=');
						// Splits at the first '=', so A=b=c maps A to b=c. Entries with no '=' or
						// an empty name are dropped, including the empty entries made by two NULs
						// in a row. A repeated name keeps its last value.
						if(index > 0)
						{
							String name = var.substring(0, index);
							String value = var.substring(index + 1);
							env.put(name, value);
						}
					}
					catch(UnsupportedEncodingException e)
					{
						// Ignore if we don't find UTF-8 on platform, this is never expected
					}
					if(b == 0)
					{
						b = stream.read();
					}
				}
				return new ProcessEnvProvider(curr.getProcessID(),env);
			}
			catch(IOException e)
			{
				// The iterator has already moved past this file, so a read error drops the file
				// and getNext returns null for it.
				Activator.logError(e.getLocalizedMessage(), e);
			}
			finally
			{
				if(stream != null)
				{
					try
					{
						stream.close();
					}
					catch(IOException e)
					{
						// Ignored
					}
				}
			}
		}
		return null;
	}

	@Override
	public DataSourceType getDataSourceType()
	{
		return DataSourceType.ProcessDataSource;
	}

}
