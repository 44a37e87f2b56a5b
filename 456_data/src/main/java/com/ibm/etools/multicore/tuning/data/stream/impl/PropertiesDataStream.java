/*
 * Walks a copy of the given files in order, loads each into a java.util.Properties and hands it
 * out wrapped in a DataStreamElement. Whenever newBuilderAddedTestAndReset() returns true, hasNext
 * restarts the walk at the first file, so every file is read again. A file that fails to load is
 * logged, gives null, and still advances the walk.
 */
package com.ibm.etools.multicore.tuning.data.stream.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/** A stream over collected properties files: one element (holding the loaded Properties) a file. */
public abstract class PropertiesDataStream extends DataStream {
	private final List<IInputStreamReadable> _files;
	private Iterator<IInputStreamReadable> _iterator;

	protected PropertiesDataStream(Collection<IInputStreamReadable> files) {
		// The files are copied, so later changes to the caller's collection do not change what is
		// walked.
		_files = new ArrayList<IInputStreamReadable>(files);
		_iterator = _files.iterator();
	}

	public boolean hasNext() {
		if (newBuilderAddedTestAndReset()) {
			_iterator = _files.iterator();
		}
		return _iterator.hasNext();
	}

	/** The next file's properties, or null when exhausted or when the file can't be read. */
	public IDataStreamElement getNext() {
		if (!_iterator.hasNext()) {
			return null;
		}
		IInputStreamReadable file = _iterator.next();
		InputStreamReader reader = null;
		try {
			reader = file.getBufferedInputStreamReader();
			Properties properties = new Properties();
			properties.load(reader);
			return new DataStreamElement(properties);
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			// Here null means an unreadable file, not the end, so callers go by hasNext rather
			// than stop at the first null.
			return null;
		} finally {
			// The reader is still null when opening the file threw.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}
}
