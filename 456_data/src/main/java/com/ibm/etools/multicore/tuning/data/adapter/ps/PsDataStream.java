/*
 * Reads every process list file in full on the first hasNext and then hands out the parsed
 * processes from one iterator. When a newly added builder is reported, all files are read again
 * from the start, so that builder sees every process. A file that fails to read is logged and
 * skipped, and the other files still contribute.
 */
package com.ibm.etools.multicore.tuning.data.adapter.ps;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;
import com.ibm.etools.multicore.tuning.data.stream.api.IProcessIdDataStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The processes of collected process lists (the output of "ps -eo pid,ppid,user,args" or the like): a header
 * line names the columns (PID, PPID, USER, and COMMAND, ARGS or CMD last), then a line a process.
 */
public class PsDataStream extends DataStream implements IProcessIdDataStream {
	private final List<IInputStreamReadable> _files;
	private Iterator<IDataStreamElement> _elements;

	public PsDataStream(Collection<IInputStreamReadable> files) {
		_files = new ArrayList<IInputStreamReadable>(files);
	}

	public boolean hasNext() {
		if (_elements == null || newBuilderAddedTestAndReset()) {
			List<IDataStreamElement> all = new ArrayList<IDataStreamElement>();
			for (IInputStreamReadable file : _files) {
				try {
					BufferedReader reader = new BufferedReader(file.getBufferedInputStreamReader());
					try {
						all.addAll(parse(reader));
					} finally {
						// The reader is closed even when parsing throws.
						reader.close();
					}
				} catch (IOException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				}
			}
			_elements = all.iterator();
		}
		return _elements.hasNext();
	}

	public IDataStreamElement getNext() {
		return hasNext() ? _elements.next() : null;
	}

	public DataSourceType getDataSourceType() {
		return DataSourceType.ProcessDataSource;
	}

	/** The processes of one listing; lines that don't fit the header are skipped. */
	static List<IDataStreamElement> parse(BufferedReader reader) throws IOException {
		List<IDataStreamElement> result = new ArrayList<IDataStreamElement>();
		// Leading blank lines are skipped, and an empty file gives no processes.
		String header = reader.readLine();
		while (header != null && header.trim().length() == 0) header = reader.readLine();
		if (header == null) return result;
		// The header is upper-cased, so column names match in any case; each column's index is its
		// position in the header.
		String[] columns = header.trim().toUpperCase(Locale.ENGLISH).split("\\s+"); //$NON-NLS-1$
		int pid = -1, ppid = -1, user = -1, cmd = -1;
		for (int i = 0; i < columns.length; i++) {
			String c = columns[i];
			if (c.equals("PID")) pid = i; //$NON-NLS-1$
			else if (c.equals("PPID")) ppid = i; //$NON-NLS-1$
			else if (c.equals("USER") || c.equals("UID") || c.equals("RUSER")) user = i; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			else if (c.equals("COMMAND") || c.equals("ARGS") || c.equals("CMD")) cmd = i; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// Without a PID column no line can be read.
		if (pid < 0) return result;
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			String t = line.trim();
			if (t.length() == 0) continue;
			// The split is limited to cmd + 1 fields so that the command keeps its spaces. With
			// header "PID PPID USER COMMAND", the line "12 1 root /bin/sh -c ls" gives "12", "1",
			// "root", "/bin/sh -c ls". Columns after the command column are never read and come
			// out null.
			int fields = cmd >= 0 ? cmd + 1 : columns.length;
			String[] v = t.split("\\s+", fields); //$NON-NLS-1$
			if (v.length <= pid) continue;
			// A line whose PID or PPID is not a number, such as a repeated header, is dropped.
			try {
				Integer p = Integer.valueOf(v[pid]);
				// A column missing from the header or the line gives null.
				Integer pp = ppid >= 0 && ppid < v.length ? Integer.valueOf(v[ppid]) : null;
				String u = user >= 0 && user < v.length ? v[user] : null;
				String c = cmd >= 0 && cmd < v.length ? v[cmd] : null;
				result.add(new PsProcessProvider(p, pp, u, c));
			} catch (NumberFormatException e) {
				// not a process line
			}
		}
		return result;
	}
}
