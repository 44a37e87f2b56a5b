package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;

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

public class XMLReportStaticDataSource implements IDataSource, IParDataSource {

	// The data context ID
	private UUID _contextID = null;
	// This data source's data streams
	private HashSet<IDataStream> _dataStreams = null;

	
	/**
	 * Pairs a report file with its compilation unit name, which is null for the MCT build output
	 * or a name with no dot.
	 */
	class XMLReportRef {
		private final IFile _iFile;
		private final String _cuName;
		XMLReportRef(IFile iFile, String cuName) {
			_iFile = iFile;
			_cuName = cuName;
		}
		public IFile getIFile() {
			return _iFile;
		}
		public String getCUName() {
			return _cuName;
		}
	}
	

	/**
	 * Filled by the folder scan and handed directly to the stream, so the stream sees exactly the
	 * reports found.
	 */
	private List<XMLReportRef> _reports = new LinkedList<XMLReportRef>();

	private static final String MCT_BUILD_OUTPUT_NAME = "mctbuildoutput.xml"; //$NON-NLS-1$

	public XMLReportStaticDataSource() 	{	}

	/**
	 * Records the XML report file together with its compilation unit name.
	 * The MCT build output gets no compilation unit name.
	 * 
	 * @param file
	 *            the XML report file
	 */
	private void add(IFile file) {
		// The compilation unit name is the file name up to its last dot, e.g. "foo.c.xml" gives
		// "foo.c".
		String name = file.getName();

		String cuName = null;

		// If it's NOT the MCT build output
		if(false == MCT_BUILD_OUTPUT_NAME.equalsIgnoreCase(name)) {
			// First look for a suffix; e.g. .xml, .abc.. etc'
			int ext = name.lastIndexOf('.');
			// If found
			if (ext != -1) {
				// Compute the prefix; i.e. before the suffix
				cuName = name.substring(0, ext);
			}
		}

		_reports.add(new XMLReportRef(file, cuName));
	}

	@Override
	public void setDataContext(UUID dataContextID, IFolder parFolder, IProgressMonitor monitor) throws DataException {
		// Set the context ID
		_contextID = dataContextID;	
	}

	@Override
	public HashSet<DataSourceType> getDataSourceTypes() {
		HashSet<DataSourceType> dataSourceTypes = new HashSet<DataSourceType>(2);
		dataSourceTypes.add(DataSourceType.CompilationUnitStaticDataSource);
		return dataSourceTypes;
	}

	@Override
	public HashSet<IDataStream> getDataStreams() {
		if (null == _dataStreams) {
			IFolder parFolder = DataManager.instance().getParFolder(_contextID);
			if ((parFolder != null) && parFolder.exists()) {
			
				try {
					// Scan the entire par folder and collect the XML reports
					parFolder.accept(new IResourceProxyVisitor() {
	
						@Override
						public boolean visit(IResourceProxy proxy) throws CoreException {
							// Short-cut: if not an XML file, keep visiting
							String name = proxy.getName().toLowerCase();
							
							// Unlike XMLReportDataSource, only files are accepted, so a folder
							// whose name ends in ".xml" is still descended into.
							if((name.endsWith(".xml")) && (IResource.FILE == proxy.getType())) { //$NON-NLS-1$
								add((IFile)proxy.requestResource());
								return false;
							}
	
							return true;
						}
					}, IResource.NONE);
				} catch (CoreException e) {
					// A failed scan is logged and the stream is still built from whatever reports
					// were collected.
					Activator.logError(Messages.NL_Error_Parsing_Process_Data, e);
				}

			}
			// Build a static data stream wrapper
			XMLReportStaticDataStream stream = new XMLReportStaticDataStream(_reports);
			// Create the set of data streams
			_dataStreams = new HashSet<IDataStream>(2);
			// Created once; any reports found later are not picked up.
			_dataStreams.add(stream);
		}

		// Return the singleton data stream from the data source
		return _dataStreams;
	}
}
