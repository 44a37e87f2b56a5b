/*
 * Finds the dump folders named "Binary_Debug" under the collected data folder, or takes them when
 * added directly, and serves one stream per folder. The stream set is built lazily and dropped
 * whenever the folder set changes. Because the folders are kept in a set, a folder found or added
 * twice still yields one stream.
 */
package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;

import java.util.HashSet;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

/** The debug dumps of the built binaries ("Binary_Debug" folders of the collected data): their functions. */
public class Rdrdump2DataSource implements IDataSource, IParDataSource {
	/** The name of the folders holding the dumps. */
	public static final String FOLDER_NAME = "Binary_Debug"; //$NON-NLS-1$

	private final HashSet<IFolder> _folders = new HashSet<IFolder>();
	private HashSet<IDataStream> _streams;

	public void setDataContext(UUID dataContextID, IFolder parFolder, IProgressMonitor monitor) throws DataException {
		_folders.clear();
		_streams = null;
		if (parFolder != null) {
			findFolders(parFolder);
		}
	}

	/**
	 * The search stops at a matching folder, so folders inside a dump folder are not searched. The
	 * name comparison is exact and case sensitive.
	 */
	private void findFolders(IFolder folder) throws DataException {
		if (FOLDER_NAME.equals(folder.getName())) {
			_folders.add(folder);
			return;
		}
		try {
			for (org.eclipse.core.resources.IResource member : folder.members()) {
				if (member instanceof IFolder) {
					findFolders((IFolder) member);
				}
			}
		} catch (org.eclipse.core.runtime.CoreException e) {
			// Folders found before the failure stay in the set.
			throw new DataException(e.getLocalizedMessage(), e);
		}
	}

	/** Adds a dump folder directly. */
	public void addFolder(IFolder folder) {
		_folders.add(folder);
		_streams = null;
	}

	public HashSet<IDataStream> getDataStreams() {
		if (_streams == null) {
			_streams = new HashSet<IDataStream>();
			for (IFolder folder : _folders) {
				_streams.add(createStream(folder));
			}
		}
		return _streams;
	}

	/**
	 * A subclass can supply another stream per folder; the default stream is handed this source.
	 */
	protected IDataStream createStream(IFolder folder) {
		return new Rdrdump2DataStream(folder, this);
	}

	/**
	 * A single source advertises four types, so it is offered to the builders of all four.
	 */
	public HashSet<DataSourceType> getDataSourceTypes() {
		HashSet<DataSourceType> types = new HashSet<DataSourceType>();
		types.add(DataSourceType.RdrdumpDataSource);
		types.add(DataSourceType.FunctionEntryDataSource);
		types.add(DataSourceType.CompilationUnitDataSource);
		types.add(DataSourceType.ModuleDataSource);
		return types;
	}
}
