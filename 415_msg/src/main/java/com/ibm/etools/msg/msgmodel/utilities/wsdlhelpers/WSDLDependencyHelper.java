package com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers;

import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.resources.IFile;

public class WSDLDependencyHelper {
	
	private static WSDLDependencyHelper _instance = null;

	/**
	 * Both tables are fetched once when the class is loaded, so URIPlugin must already be
	 * available before this class is first used.
	 */
	private static final DependencyTable dependencyTable = URIPlugin.getInstance().getDependencyGraphSchema().getDependencyTable();
	private static final ReferencedTable referenceTable =  (ReferencedTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable");

    /**
     * Record a reference from the file to the given URI and resource.
     */
    public void addReference(IFile fromFile, String toURI, String toResource) {
	    referenceTable.addReference(fromFile, toURI, toResource);
    }

    /**
     * Record a downward dependency from the source URI to the target URI.
     */
    public void addDependency(String sourceURIString, String targetURIString) {
    	dependencyTable.addDownDependency(sourceURIString, targetURIString);
    }
    /**
	 * Get the dependency helper instance 
	 * 
	 */
	public static WSDLDependencyHelper getInstance() {
		// Lazy creation without synchronization, so concurrent first calls may each build an
		// instance; the instance holds no state of its own.
		if (_instance == null)
			_instance = new WSDLDependencyHelper();
		return _instance;
	}
}
