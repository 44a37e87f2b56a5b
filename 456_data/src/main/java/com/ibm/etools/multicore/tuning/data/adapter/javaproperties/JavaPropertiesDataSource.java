/*
 * Collects every .sjp file, in any letter case, under the data context's folder and feeds them to
 * one JavaPropertiesDataStream along with the JRE locations read from the first .jre file found
 * there. setDataContext only stores the context ID and clears cached streams, and the folder is
 * walked lazily on the first getDataStreams call. The .jre file is read in a second walk, only
 * when at least one .sjp file exists and no JRE list is held yet.
 */
package com.ibm.etools.multicore.tuning.data.adapter.javaproperties;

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

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Data source for the host Java properties (.sjp) files.
 *
 */
public class JavaPropertiesDataSource implements IDataSource, IParDataSource  {


    /**
     * Compared against the lower-cased file name, so .SJP matches as well.
     */
    public static final String HOST_JAVA_PROPERTIES_EXTENSION = ".sjp";  //$NON-NLS-1$

    private UUID _contextID;
    /**
     * Cached result of getDataStreams; null forces a new folder walk on the next call.
     */
    private HashSet<IDataStream> _dataStream;
    private final List<IInputStreamReadable> _inputStreams = new LinkedList<>();
    /**
     * Lines of the .jre file in file order; stays null if no .jre file was found. setDataContext
     * does not reset it, so a list read once is reused for later contexts.
     */
    private List<String> _jreList;

    public JavaPropertiesDataSource() {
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

            if (_contextID != null) {
                IFolder folder = DataManager.instance().getParFolder(_contextID);
                _inputStreams.clear();

                try {
                    folder.accept(new IResourceProxyVisitor() {


                        public boolean visit (IResourceProxy proxy) throws CoreException {
                            String name = proxy.getName();
                            if (name.toLowerCase().endsWith(HOST_JAVA_PROPERTIES_EXTENSION)) {
                                IResource resource = proxy.requestResource();
                                if (resource instanceof IFile) {
                                    String encoding = UNIXPathUtils.getNamedEncoding(name);
                                    _inputStreams.add(new InputStreamReadableIFile((IFile)resource, encoding));
                                }
                            }
                            // True lets the walk enter subfolders, so .sjp files at any depth are
                            // collected.
                            return true;
                        }
                    }, IResource.NONE);
                } catch (CoreException e) {
                    Activator.logError(Messages.NL_Error_Parsing_Profile_Data,e);
                }

                if (!_inputStreams.isEmpty()) {

                    // The JRE list is loaded only when there is something to apply it to, and not
                    // again while it is non-null.
                    if (_jreList == null) {
                        try {
                            obtainJREList();
                        } catch (IOException e) {
                            Activator.logError(Messages.NL_Error_Parsing_Profile_Data,e);
                        }
                    }
                    // The list may be null here when no .jre file exists.
                    _dataStream.add(new JavaPropertiesDataStream(_inputStreams, _jreList));
                }
            }
        }
        return _dataStream;
    }

    /**
     * Reads the first .jre file found into a list of JRE locations, one per line.
     */
    private class ResourceProxyVisitor implements IResourceProxyVisitor  {


        /**
         * Set after a .jre file is fully read; makes every later visit return at once, since
         * returning false alone only skips the children of the current resource and siblings would
         * still be visited.
         */
        private boolean flagDone;
        private List<String> jreList;

        public List<String> getJREList() {
            return jreList;
        }

        public boolean visit (IResourceProxy proxy) throws CoreException {
            if (flagDone) {
                return false;
            }

            String name = proxy.getName();
            // Unlike the .sjp check, this match is case-sensitive, so a .JRE file is ignored.
            if (name.endsWith(".jre")) {  //$NON-NLS-1$
                IResource resource = proxy.requestResource();
                if (resource instanceof IFile) {
                    String encoding = UNIXPathUtils.getNamedEncoding(name);
                    InputStreamReadableIFile in = new InputStreamReadableIFile((IFile)resource, encoding);
                    try {
                        jreList = new LinkedList<>();
                        InputStreamReader inBuffered = in.getBufferedInputStreamReader();
                        LineNumberReader reader = new LineNumberReader(inBuffered);

                        // Each line, including blank ones, is added in order without its line
                        // terminator, so list position follows line order.
                        for (String jre = reader.readLine(); jre != null; jre = reader.readLine()) {
                            jreList.add(jre);
                        }
                        flagDone = true;
                        return false;
                    } catch (IOException e) {
                        Activator.logError(Messages.NL_Error_Parsing_Profile_Data,e);
                        IStatus status = new Status(IStatus.OK, "com.ibm.etools.multicore.tuning.data", //$NON-NLS-1$
                                Messages.NL_Error_Parsing_Profile_Data, e);
                        // Throwing ends the whole folder walk; obtainJREList catches it and logs
                        // it again, and the lines read so far remain in jreList.
                        throw new CoreException(status);
                    }
                }
            }
            return true;
        }


    }

    /**
     * Walks the context folder with a ResourceProxyVisitor and stores what it read in _jreList,
     * which is null when no .jre file was visited.
     */
    private void obtainJREList() throws IOException {
        IFolder folder = DataManager.instance().getParFolder(_contextID);

        ResourceProxyVisitor visitor = new ResourceProxyVisitor();

        try {
            folder.accept(visitor, IResource.NONE);
        } catch (CoreException e) {
            Activator.logError(Messages.NL_Error_Parsing_Profile_Data,e);
        }

        _jreList = visitor.getJREList();
    }


    public HashSet<DataSourceType> getDataSourceTypes() {
        HashSet<DataSourceType> dataSourceTypes = new HashSet<DataSourceType>(2);
        // These files are reported under the host data source type, the same as HostDataSource.
        dataSourceTypes.add(DataSourceType.HostDataSource);
        return dataSourceTypes;
    }

}
