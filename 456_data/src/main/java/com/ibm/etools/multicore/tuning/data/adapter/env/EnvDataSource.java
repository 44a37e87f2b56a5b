/*
 * Finds environment data files in the folder of the current data context and turns them into data
 * streams. setDataContext only records the context ID. The first getDataStreams call asks
 * DataManager for that folder and walks it with a resource proxy visitor. The visitor sorts files
 * by lower-cased extension into three lists: host files, files for PsProcessEnvDataStream and
 * files for ProcProcessEnvDataStream. Each non-empty list becomes one stream in the returned set,
 * and the set is cached for later calls. Process files carry a process ID that getProcessId parses
 * from the file name.
 */
package com.ibm.etools.multicore.tuning.data.adapter.env;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;
import com.ibm.etools.multicore.tuning.data.stream.api.IProcessEnvDataStream;
import com.ibm.etools.multicore.tuning.data.util.InputStreamReadableIFile;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Frameworks adapter for environment data files to implement
 * IDataSource and IParDataSource
 */
public class EnvDataSource implements IDataSource, IParDataSource {

	// The file extension to look for when determining file types
	private static final String HOST_ENV_DATA_EXTENSION = ".env"; //$NON-NLS-1$
	private static final String PROC_ENV_DATA_EXTENSION = ".pre"; //$NON-NLS-1$
	private static final String PS_ENV_DATA_EXTENSION = ".pse"; //$NON-NLS-1$
	
	// The context for the current data
	private UUID _contextID;
	
	// The available data streams
	private HashSet<IDataStream> _dataStreams;
	
	/**
	 * Files found by the scan, grouped by extension. Each list goes to the constructor of its
	 * stream kind, and that constructor copies it into its own list.
	 */
	private final List<IInputStreamReadable> _envStreams = new LinkedList<IInputStreamReadable>();
	private final List<IProcessEnvDataStream.IProcessStreamable> _procStreams = new LinkedList<IProcessEnvDataStream.IProcessStreamable>();
	private final List<IProcessEnvDataStream.IProcessStreamable> _psStreams = new LinkedList<IProcessEnvDataStream.IProcessStreamable>();
	
	/**
	 * Pairs a process file with the process ID taken from its name, so the process streams can tag
	 * each parsed environment with its PID. The ID is null when the name holds no number in the
	 * expected place.
	 */
	private static class ProcessStreamable extends InputStreamReadableIFile implements IProcessEnvDataStream.IProcessStreamable {
		
		private final Integer _pid;

		public ProcessStreamable(Integer pid, IFile file, String encoding) {
			super(file,encoding);
			_pid = pid;
		}

		@Override
		public Integer getProcessID() {
			return _pid;
		}
	}
	
	/**
	 * Default constructor
	 */
	public EnvDataSource() {
	}

	@Override
	public void setDataContext(UUID dataContextID, IFolder parFolder, IProgressMonitor monitor)
			throws DataException {
		// The folder is looked up again from DataManager by this ID when the streams are first
		// built.
		_contextID = dataContextID;
	}

	@Override
	public HashSet<IDataStream> getDataStreams() {
		// The set is built once, and later calls return the same set. If no context was set before
		// the first call, the cached set stays empty.
		if (_dataStreams == null) {
			_dataStreams = new HashSet<IDataStream>(4);
			if (_contextID != null) {
				IFolder folder = DataManager.instance().getParFolder(_contextID);
				_envStreams.clear();
				try {
					// Returning true from visit lets the walk go on into subfolders, so matching
					// files at any depth are collected.
					folder.accept(new IResourceProxyVisitor() {
						public boolean visit(IResourceProxy proxy) throws CoreException {
							final String name = proxy.getName();
							final String lc_name = name.toLowerCase();
							final String encoding = UNIXPathUtils.getNamedEncoding(name);
							if (lc_name.endsWith(HOST_ENV_DATA_EXTENSION)) {
								IResource resource = proxy.requestResource();
								if (resource instanceof IFile) {
									_envStreams.add(new InputStreamReadableIFile((IFile) resource, encoding));
								}
							} else if (lc_name.endsWith(PS_ENV_DATA_EXTENSION)) {
								IResource resource = proxy.requestResource();
								if (resource instanceof IFile) {
									Integer pid = getProcessId(lc_name);
									if (lc_name != null) {
										_psStreams.add(new ProcessStreamable(pid,(IFile)resource, encoding));
									}
								}							
							} else if (lc_name.endsWith(PROC_ENV_DATA_EXTENSION)) {
								IResource resource = proxy.requestResource();
								if (resource instanceof IFile) {
									Integer pid = getProcessId(lc_name);
									if (lc_name != null) {
										_procStreams.add(new ProcessStreamable(pid,(IFile)resource, encoding));
									}
								}							
							}							
							return true;
						}
					}, 0);
				} catch (CoreException e) {
					// Files collected before the failure are still turned into streams below.
					Activator.logError(Messages.NL_Error_Parsing_Process_Data, e);
				}
				// A stream is only created for a kind that has at least one file, so the set holds
				// between zero and three streams.
				if(!this._envStreams.isEmpty())
				{
					_dataStreams.add(new HostEnvDataStream(_envStreams));
				}
				if(!this._psStreams.isEmpty())
				{
					_dataStreams.add(new PsProcessEnvDataStream(this._psStreams));
				}
				if(!this._procStreams.isEmpty())
				{
					_dataStreams.add(new ProcProcessEnvDataStream(this._procStreams));
				}
			}
		}

		return _dataStreams;
	}

	/**
	 * Takes the text between the last two dots as the PID. For app.1234.pse, end is the dot before
	 * pse, start is the dot before 1234, and the digits parse to 1234. Returns null when no
	 * earlier dot is found or the text is not a number; the number case is also logged.
	 */
	protected Integer getProcessId(String name) {
		int end = name.lastIndexOf('.');
		if(end > 1)
		{
			int start = name.lastIndexOf('.', end - 1);
			if (start != -1)
			{
				String digits = name.substring(start+1,end);
				try {
					return Integer.valueOf(digits);
				}
				catch(NumberFormatException e)
				{
					Activator.logError(e.getLocalizedMessage(), e);
				}
			}			
		}
		return null;
	}

	@Override
	public HashSet<DataSourceType> getDataSourceTypes() {
		// Covers both host and process data, the two kinds of stream that getDataStreams can
		// produce.
		final HashSet<DataSourceType> dataSourceTypes = new HashSet<DataSourceType>(6);
		dataSourceTypes.add(DataSourceType.HostDataSource);
		dataSourceTypes.add(DataSourceType.ProcessDataSource);
		return dataSourceTypes;
	}

}
