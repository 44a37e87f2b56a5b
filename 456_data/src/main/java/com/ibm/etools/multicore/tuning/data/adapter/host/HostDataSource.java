/*
 * Finds every file ending in .syd, in any letter case, under the data context's folder and exposes
 * them as a single host data stream. setDataContext only records the context ID and drops cached
 * state. The folder walk happens lazily on the first getDataStreams call, and its result is cached
 * until the next setDataContext. Each matching file becomes an encoded readable input, and all of
 * them feed one HostDataStream, which turns their property records into host properties providers.
 */
package com.ibm.etools.multicore.tuning.data.adapter.host;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IInputStreamReadable;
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
 * Data source for the host/PAR system. This data source will return a single IHostDataStream from which the tool(s)
 * can retrieve objects to represent the different processes in the host/PAR data.
 *
 */
public class HostDataSource implements IDataSource, IParDataSource  {


    /**
     * Matched against the lower-cased file name, so .SYD and .Syd files are picked up too.
     */
    private static final String HOST_DATA_EXTENSION = ".syd";  //$NON-NLS-1$

    private UUID _contextID;
    /**
     * Cached result of getDataStreams; null means the folder must be scanned again on the next
     * call.
     */
    private HashSet<IDataStream> _dataStream;
    private final List<IInputStreamReadable> _inputStreams = new LinkedList<>();


    public HostDataSource() {
        super();
    }

    public void setDataContext(UUID dataContextID, IFolder parFolder, IProgressMonitor monitor) throws DataException {
        // reset the inputStreams and dataStream elements and the other variables
        _contextID = dataContextID;
        _dataStream = null;
        _inputStreams.clear();
    }

    public HashSet<IDataStream> getDataStreams() {
        if (_dataStream == null) {
            _dataStream = new HashSet<>(2);
            // Without a context ID there is no folder to look up, so an empty set is cached and
            // returned until setDataContext clears it.
            if (_contextID != null) {
                IFolder folder = DataManager.instance().getParFolder(_contextID);
                _inputStreams.clear();

                try {
                    folder.accept(new IResourceProxyVisitor() {
                        @Override
                        public boolean visit(IResourceProxy proxy) throws CoreException {
                            String name = proxy.getName();
                            if (name.toLowerCase().endsWith(HOST_DATA_EXTENSION)) {
                                IResource resource = proxy.requestResource();
                                if (resource instanceof IFile) {
                                    String encoding = UNIXPathUtils.getNamedEncoding(name);
                                    _inputStreams.add(new InputStreamReadableIFile((IFile)resource, encoding));
                                }
                            }
                            // Returning true lets the walk descend into subfolders, so .syd files
                            // at any depth are collected.
                            return true;
                        }
                    }, IResource.NONE);
                } catch (CoreException e) {
                    // A failed walk is only logged; files collected before the failure are still
                    // used below.
                    Activator.logError(Messages.NL_Error_Parsing_Process_Data,e);
                }

                // No stream is created when no .syd file was found, so callers get an empty set
                // rather than an empty stream.
                if (!_inputStreams.isEmpty()) {
                    _dataStream.add(new HostDataStream(_inputStreams));
                }
            }
        }
        return _dataStream;
    }


    public HashSet<DataSourceType> getDataSourceTypes() {
        HashSet<DataSourceType> dataSourceTypes = new HashSet<DataSourceType>(2);
        dataSourceTypes.add(DataSourceType.HostDataSource);
        return dataSourceTypes;
    }

}
