/*
 * Collects the locations of XML report files under a data context's par folder and groups them by
 * a compilation unit name taken from each file name, then hands them to a single
 * XMLReportDataStream. setDataContext must come first, because getDataStreams looks up the par
 * folder from the stored context ID. getDataStreams scans that folder once and caches the stream
 * set, so later calls reuse the same stream and the same collected URIs. The stream asks for URIs
 * one compilation unit at a time through getFileURIbyCU, while hasNextFile and getNextFile walk a
 * snapshot of all URIs in order.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.util.MultiHashtable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Data source backed by the XML compiler reports found in the par folder.
 * Report file URIs are grouped by the compilation unit name derived from
 * the report file name.
 */
public class XMLReportDataSource implements IDataSource, IParDataSource {

	final static public String XLTR_DIR = "xltr"; //$NON-NLS-1$
	
	
	/**
	 * Shared with the query handler built from it on the next line and with the data stream
	 * created in getDataStreams.
	 */
	protected XMLReport xmlReport = new XMLReport();
	
	/**
	 * Inner-class instance bound to xmlReport, so it must be initialised after that field.
	 */
	protected XMLReport.QueryHandler queryHandler = xmlReport.new QueryHandler();
	
	private XMLReportDataStream xmlReportDataStream;
	
	/**
	 * Maps a compilation unit name to its report URIs; get returns a collection, so one key can
	 * hold several URIs, such as two foo.xml files in different folders.
	 */
	private MultiHashtable<String,String> fileURIs = new MultiHashtable<String,String>();
	/**
	 * Snapshot of all URIs, taken on the first hasNextFile or getNextFile call; URIs added after
	 * that are not in it.
	 */
	private ArrayList<String> fileURIsList = null;
	/**
	 * Index of the URI last returned; it starts at -1 so the first getNextFile returns index 0.
	 */
	private int currentFile = -1;
	
	// The data context ID
	protected UUID _contextID = null;

	// The current data streams
	protected HashSet<IDataStream> dataStreams = null;

	public XMLReportDataSource() { }
	
	@Override
	public void setDataContext(UUID dataContextID, org.eclipse.core.resources.IFolder parFolder, org.eclipse.core.runtime.IProgressMonitor monitor) {
		// The par folder argument is not kept; the folder is looked up again from this ID when
		// streams are requested.
		_contextID = dataContextID; 
	}

	public void addXMLReportFileURI(String fileURI) {
		fileURIs.put(parseCUFromFileURI(fileURI), fileURI);
	}
	
	public Set<String> getAllCUs() {
		return fileURIs.keySet();
	}
	
	public Collection<String> getFileURIbyCU(String compilationUnitName) {
		// Return the XML file that contains the CU requested
		Collection<String> values = fileURIs.get(compilationUnitName);
		// A unit with no report of its own falls back to reports keyed mctbuildoutput, which
		// parseCUFromFileURI yields only for a file named exactly mctbuildoutput.xml.
		if ((values==null)||(values.isEmpty()))
			// If that fails look for the MCT build output
			values = fileURIs.get("mctbuildoutput"); //$NON-NLS-1$
		return values;
	}
	
	/**
	 * Keeps the text after the last '/' or, failing that, after the last ':', and then drops the
	 * .xml suffix, so C:foo.xml gives foo.
	 */
	private String parseCUFromFileURI(String fileURI) {
	
		String compilationUnitName = null;
		int idx = fileURI.lastIndexOf('/');
		if (idx>=0)
			compilationUnitName = fileURI.substring(idx+1);
		else {
			idx = fileURI.lastIndexOf(':');
			if (idx>=0)
				compilationUnitName = fileURI.substring(idx+1);
			else compilationUnitName = fileURI;
		}
		// The search runs on the lowercased name so .XML and .xml are both cut, but the cut is
		// made on the original, keeping its case: file:/a/b/Foo.XML gives Foo.
		idx = compilationUnitName.toLowerCase().lastIndexOf(".xml"); //$NON-NLS-1$		
		if (idx>=0)
			compilationUnitName = compilationUnitName.substring(0, idx);
		return compilationUnitName;
	}
	
	public Collection<String> getXMLReportFileURIs() {
		return fileURIs.values();
	}
	
	public boolean hasNextFile() {
		if (null==fileURIsList)
			fileURIsList = new ArrayList<String>(fileURIs.values());
		if (currentFile<(fileURIs.size()-1))
			return true;
		return false;
	}

	public String getNextFile() {
		if (null==fileURIsList)
			fileURIsList = new ArrayList<String>(fileURIs.values());
		// Past the end of the snapshot ArrayList.get throws IndexOutOfBoundsException, so
		// hasNextFile should be checked first.
		return fileURIsList.get(++currentFile);
	}

	@Override
	public HashSet<DataSourceType> getDataSourceTypes() {
		HashSet<DataSourceType> dataSourceTypes = new HashSet<DataSourceType>();
		dataSourceTypes.add(DataSourceType.FunctionEntryDataSource);
		dataSourceTypes.add(DataSourceType.InlineEntryDataSource);	
		dataSourceTypes.add(DataSourceType.CompilationUnitDataSource);
		return dataSourceTypes;
	}
	
	@Override
	public HashSet<IDataStream> getDataStreams() {
		if (dataStreams == null) {
			IFolder parFolder = DataManager.instance().getParFolder(_contextID);
			// With no existing par folder the scan is skipped, but the stream is still built with
			// whatever URIs were added by hand.
			if ((parFolder != null) && parFolder.exists()) {
				boolean rc = obtainXMLReportFileURIs();
				// obtainXMLReportFileURIs fails only when no context ID was set, and then no
				// streams are cached, so the next call tries again.
				if (!rc)
					return null;
			}
			xmlReportDataStream = new XMLReportDataStream(xmlReport, queryHandler, this);
			dataStreams = new HashSet<IDataStream>();
			dataStreams.add(xmlReportDataStream);
		}
		return dataStreams;
	}

	protected boolean obtainXMLReportFileURIs() {
		if (_contextID == null) {
			return false;
		}
		try {
			IFolder parFolder = DataManager.instance().getParFolder(_contextID);
			parFolder.accept(new IResourceProxyVisitor() {
				@Override
				public boolean visit(IResourceProxy proxy) throws CoreException {
					// Files and folders are both matched on the name; a matching resource is
					// recorded and its children are not visited.
					String name = proxy.getName().toLowerCase();
					if (name.endsWith(".xml")) { //$NON-NLS-1$
						IResource resource = proxy.requestResource();
						addXMLReportFileURI(resource.getLocationURI().toString());
						return false;
					}
					return true;
				}}, IResource.NONE );
		} catch (CoreException e) {
			Activator.logError(Messages.NL_Error_Parsing_Process_Data, e);
		}
		

		// A CoreException is logged and still reported as success, keeping the URIs recorded
		// before the failure.
		return true;
	}
	
}
