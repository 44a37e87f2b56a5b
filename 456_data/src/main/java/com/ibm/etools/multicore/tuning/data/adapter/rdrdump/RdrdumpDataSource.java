/*
 * Supplies profile dump data to the data layer as one stream, taken from a stream handed in, a
 * named file, or the newest .dmp file under a data context's folder. getDataStreams opens the
 * stream lazily through createRdrdumpStream, wraps it in an RdrdumpDataStream that refers back to
 * this source, and caches the set. A remote dump is copied to a local cache file first.
 * resetStream closes the current stream and opens a new one so the dump can be read again from the
 * start.
 */
package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.UUID;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class RdrdumpDataSource implements IDataSource, IParDataSource
{
    private UUID _contextID = null;
    private IFile _dataFile = null;
    /**
     * Set to -1 before each folder scan so that only files seen in that scan are compared.
     */
    private long _timestamp = -1;
    private String _filename = null;
    /**
     * The stream given to the data stream. resetStream replaces it, but the cached set keeps its
     * first wrapper.
     */
    private InputStream in = null;

    public RdrdumpDataSource()
    {

    }

    public void setInputStream(InputStream inputStream)
    {
        in = inputStream;
    }

    public void setInputFile(String filename)
    {
        _filename = filename;
    }


    /**
     * Built at most once. After it is built, later calls return the same set without reopening
     * anything.
     */
    private HashSet<IDataStream> dataStreams = null;
    @Override
    public HashSet<DataSourceType> getDataSourceTypes()
    {
    	final HashSet<DataSourceType> dataSourceTypes = new HashSet<DataSourceType>();
    	dataSourceTypes.add(DataSourceType.CompilationUnitDataSource);
    	dataSourceTypes.add(DataSourceType.FunctionEntryDataSource);
    	dataSourceTypes.add(DataSourceType.ModuleDataSource);
    	return dataSourceTypes;
    }

    @Override
    public HashSet<IDataStream> getDataStreams()
    {
        if (dataStreams == null)
        {
            if (in==null)
            {
                try
                {
                	in = createRdrdumpStream();
                }
                catch (DataException e)
                {
                    // The empty set returned on failure is not cached, so the next call tries to
                    // open the dump again.
                    return new HashSet<IDataStream>();
                }
            }

            dataStreams = new HashSet<IDataStream>(2);

            // createRdrdumpStream returns null when neither a file name nor a context is set, or
            // when the folder has no .dmp file. In that case an empty set is cached.
            if (in != null)
            {
                dataStreams.add(new RdrdumpDataStream(in, this));
            }
        }
        return dataStreams;
    }

	/**
	 * Only the ID is kept. The folder is looked up again from DataManager when the stream is
	 * opened, and the monitor is not used.
	 */
	@Override
	public void setDataContext(UUID dataContextID, IFolder parFolder, IProgressMonitor monitor) throws DataException
	{
		this._contextID = dataContextID;
	}

    //open an input stream on the profile dump (.dmp) file
    private InputStream createRdrdumpStream() throws DataException {
        InputStream daStream = null;

        // An explicit file name takes precedence over the context. A name set by an earlier folder
        // scan also skips any rescan.
        if (_filename != null)
        {
        	try
        	{
        		daStream = new FileInputStream(_filename);
        	}
        	catch (FileNotFoundException e)
    		{
        		Activator.logError(Messages.NL_Error_Parsing_Profile_Data, e);
    			throw new DataException(Messages.NL_Error_Parsing_Profile_Data, e);
    		}
        }
        else if (_contextID != null)
        {
            IFolder parFolder = DataManager.instance().getParFolder(_contextID);
            _dataFile = null;
            _timestamp = -1;

            try {
                parFolder.accept(
                        new IResourceProxyVisitor()
                        {
                            public boolean visit(IResourceProxy proxy) throws CoreException
                            {
                                String fname = proxy.getName().toLowerCase();

                                // The match ignores case, so "RUN.DMP" also counts.
                                if (fname.endsWith(".dmp")) //$NON-NLS-1$
                                {
                                    IResource res = proxy.requestResource();
                                    if (res instanceof IFile)
                                    {
                                        IFile dataFile = (IFile)res;
                                        long timestamp = dataFile.getLocalTimeStamp();
                                        // Because the test is >=, a later-visited file with an
                                        // equal timestamp replaces the earlier one.
                                        if (_dataFile == null || timestamp >= _timestamp)
                                        {
                                            _dataFile = dataFile;
                                            _timestamp = timestamp;
                                        }

                                        // Returning false stops descent below this file. Returning
                                        // true below lets the walk continue through folders and
                                        // files that are not .dmp files.
                                        return false;
                                    }
                                }

                                return true;
                            }
                        },
                        IResource.NONE
                );

                if (_dataFile!=null)
                {
                    //
                    //  if local try to get the file local, if remote must be copied from remote
                    //
                    String name = _dataFile.getName();
                    // For example, "prof.dmp" gives "dmp". The visitor only accepts names ending
                    // in .dmp, so a dot is always present.
                    String ext = name.substring( name.lastIndexOf('.') + 1 );

                    IFileStore remoteFile = EFS.getStore( _dataFile.getLocationURI() );

                    // With EFS.NONE, toLocalFile gives null for a store that is not on the local
                    // file system. That null selects the copy branch.
                    File file = remoteFile.toLocalFile( EFS.NONE, null );
                    if ( file == null )
                    {
                        //
                        //  file is remote, must copy over
                        //
                        file = remoteFile.toLocalFile( EFS.CACHE, null );
                        // The cached copy is renamed to carry the extension, for example
                        // "/tmp/abc" becomes "/tmp/abc.dmp", and it is scheduled for deletion when
                        // the JVM exits.
                        File newFile =  new File( file.getAbsolutePath() + '.' + ext );
                        newFile.deleteOnExit();
                        file.renameTo( newFile );

                        file = newFile;
                    }

                    // The local path is recorded as _filename, so later reopens read this file
                    // directly instead of scanning the folder again.
                    setInputFile(file.getAbsolutePath());
                    try
                    {
                    	daStream = new FileInputStream(_filename);
                    }
                    catch (FileNotFoundException e)
            		{
                		Activator.logError(Messages.NL_Error_Parsing_Profile_Data, e);
                		throw new DataException(Messages.NL_Error_Parsing_Profile_Data, e);
            		}
                }
            }
            catch (CoreException e) {
                Activator.logError(Messages.NL_Error_Parsing_Profile_Data, e);
                throw new DataException(Messages.NL_Error_Parsing_Profile_Data, e);
            }
        }

        return daStream;
    }

	/**
	 * Closes the current stream, ignoring errors on close, then opens a new one from _filename, or
	 * from a folder scan if no name is set. Failures are logged rather than thrown.
	 */
	public InputStream resetStream()
	{
		if (in != null)
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
			in = null;
		}

		try
		{
			if (this._filename!=null)
			{
				this.in = new FileInputStream(this._filename);
			}
			else
			{
				this.in = createRdrdumpStream();
			}
		} catch (DataException e)
		{
			Activator.logError(Messages.NL_Error_Parsing_Process_Data, e);
		} catch (IOException e)
		{
			Activator.logError(Messages.NL_Error_Parsing_Process_Data, e);
		}
		// This is null when the stream could not be reopened.
		return in;
	}


}
