/*
 * Gathers process list files and serves them as a single process stream. Files are either found by
 * walking the collected data folder for names ending in ".psu" in any letter case, or added
 * directly. The stream is built lazily and dropped whenever the file list changes, so the next
 * getDataStreams call sees the current files.
 */
package com.ibm.etools.multicore.tuning.data.adapter.ps;

import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;
import com.ibm.etools.multicore.tuning.data.util.InputStreamReadableIFile;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** The process lists (".psu" files) collected with a profile. */
public class PsDataSource implements IDataSource, IParDataSource {
	private static final String EXTENSION = ".psu"; //$NON-NLS-1$

	private final List<IInputStreamReadable> _files = new ArrayList<IInputStreamReadable>();
	private HashSet<IDataStream> _streams;

	/**
	 * Each call starts over from an empty list. A null folder leaves the source without files, and
	 * a CoreException is rethrown as a DataException while keeping the files collected before it.
	 */
	public void setDataContext(UUID dataContextID, IFolder parFolder, IProgressMonitor monitor) throws DataException {
		_files.clear();
		_streams = null;
		if (parFolder != null) {
			try {
				collect(parFolder);
			} catch (CoreException e) {
				throw new DataException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Every nested subfolder is searched, and each file's encoding is chosen from its name.
	 */
	private void collect(IFolder folder) throws CoreException {
		for (IResource member : folder.members()) {
			if (member instanceof IFolder) {
				collect((IFolder) member);
			} else if (member instanceof IFile && member.getName().toLowerCase().endsWith(EXTENSION)) {
				_files.add(new InputStreamReadableIFile((IFile) member, UNIXPathUtils.getNamedEncoding(member.getName())));
			}
		}
	}

	/** Adds a process list directly. */
	public void addFile(IInputStreamReadable file) {
		_files.add(file);
		_streams = null;
	}

	public HashSet<IDataStream> getDataStreams() {
		if (_streams == null) {
			_streams = new HashSet<IDataStream>();
			// With no files the set is empty, so the source adds no stream at all.
			if (!_files.isEmpty()) _streams.add(new PsDataStream(_files));
		}
		return _streams;
	}

	public HashSet<DataSourceType> getDataSourceTypes() {
		HashSet<DataSourceType> types = new HashSet<DataSourceType>();
		types.add(DataSourceType.ProcessDataSource);
		return types;
	}
}
