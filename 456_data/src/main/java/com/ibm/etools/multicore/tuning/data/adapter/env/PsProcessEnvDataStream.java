/*
 * Reads process environment files whose second line lists variables as NAME=VALUE words, and
 * yields one ProcessEnvProvider per file. getNext skips the header line and hands the next line to
 * parseLine. A file with fewer than two lines, or a read error, gives null for that file, and the
 * iterator still moves on.
 */
package com.ibm.etools.multicore.tuning.data.adapter.env;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IProcessEnvDataStream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PsProcessEnvDataStream extends DataStream implements IProcessEnvDataStream
{
	private final Collection<IProcessStreamable> _streams;
	private final Iterator<IProcessStreamable> _iterator;
	/**
	 * Matches a run of non-blank characters followed by '='; each match starts a new variable.
	 */
	private static final Pattern VAR_PATTERN = Pattern.compile("(\\S+)="); //$NON-NLS-1$

	PsProcessEnvDataStream(final Collection<IProcessStreamable> streams)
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
			LineNumberReader reader = null;
			try
			{
				IProcessStreamable curr = _iterator.next();
				InputStream stream = curr.getInputStream();
				reader = new LineNumberReader(new InputStreamReader(new BufferedInputStream(stream),"UTF-8")); //$NON-NLS-1$
				// The first line is a header, the environment is on the second
				reader.readLine();
				String line = reader.readLine();
				if(line != null)
				{
					return new ProcessEnvProvider(curr.getProcessID(),parseLine(line));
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
					catch(IOException e)
					{
						// Ignored
					}
				}
			}				
		}
		return null;
	}

	/**
	 * A value runs from the end of one match to the blank before the next match, so it may contain
	 * spaces. In cmd A=x y B=2, A maps to x y. Text before the first match is ignored, and a line
	 * without any match gives an empty map.
	 */
	private Map<String,String> parseLine(String line)
	{
		final Map<String,String> env = new HashMap<String,String>();
		Matcher m = VAR_PATTERN.matcher(line);
		String name = null;
		int valueStart;
		// valueStart is 0 only on the first pass. From the second pass on, the previous name is
		// waiting for the value that ends at this match.
		for(valueStart = 0;m.find(valueStart); valueStart = m.end())
		{
			if( name != null && valueStart > 0)
			{
				String value = line.substring(valueStart,m.start()-1);
				env.put(name, value);
			}
			name = m.group(1);
		}
		// The last variable has no following match to mark its end, so its value is cut here,
		// after the loop.
		if( name != null && valueStart > 0)
		{
			String value = line.substring(valueStart,line.length()-1);
			env.put(name, value);
		}	
		
		return env;
	}

	@Override
	public DataSourceType getDataSourceType()
	{
		return DataSourceType.ProcessDataSource;
	}

}
