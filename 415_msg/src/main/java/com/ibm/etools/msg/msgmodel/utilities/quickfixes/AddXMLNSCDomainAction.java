/*
 * Looks up the object that defines a given symbol, as seen from a map file, and adds XMLNSC to the
 * supported message domains of the message set holding it. run queries the shared symbol table
 * with a search path chosen for the map's project. Only a single match goes on to loading,
 * changing and saving the message set file.
 */
package com.ibm.etools.msg.msgmodel.utilities.quickfixes;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;

/**
 * Adds the XMLNSC supported domain to the message set that defines a symbol
 * used in a map.
 */
public class AddXMLNSCDomainAction {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Symbol table of the URI plugin's dependency graph, fetched once when the class loads and
	 * shared by every instance.
	 */
	private static final SymbolTable SYMBOL_TABLE = 
		URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();

	private String symbol = null;

	private IFile mapFile = null;

	public AddXMLNSCDomainAction(IFile mFile, String symbol) {
		mapFile = mFile;
		this.symbol = symbol;
	}

	public boolean run() {
		boolean result = false;

		try {
			// Matches the symbol against the PUBLIC_SYMBOL column, limited to artifacts visible
			// from the map file.
			IRow[] rows = SYMBOL_TABLE.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" }, //$NON-NLS-1$
					new String[] { symbol }, getSearchPath(mapFile));

			// Zero or several matches leave every message set untouched, since the defining object
			// would be missing or ambiguous.
			if (rows != null && rows.length == 1) {
				String temp = rows[0].getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN).toString();
				addXMLNSCToMSetSupportedDomain(temp);
			}

		} catch (Exception e) {
			result = false;
		}

		// Failures in the lookup or update are caught above, and result is false on every path,
		// whether or not the domain was added.
		return result;
	}


	/**
	 * Gets an appropriate search path based on whether the project belongs to
	 * an application or library
	 * 
	 * @return ISearchPath
	 */
	private ISearchPath getSearchPath(IFile file) {
		IProject project = file.getProject();
		ISearchPath path;

		// A project inside an application or library, or such a project itself, is searched
		// through what that application or library makes visible; other projects use the plugin's
		// search path with the map file as context.
		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project)
				|| ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
			// Found an Application / Library
			path = new ApplicationsLibraryVisibleArtifactsSearchPath(file);
		} else {
			path = (ISearchPath) URIPlugin.getInstance().getSearchPath();
			path.setContextResource(file);
		}

		return path;
	}

	private void addXMLNSCToMSetSupportedDomain(String msetURI) {

		// load message set here
		IFile msetFile = PlatformProtocol.getWorkspaceFile(URI.createURI(msetURI));
		IContainer msetFolder = msetFile.getParent();
		IContainer tempContainer = msetFolder;

		// walk up to the outermost enclosing folder
		while (tempContainer != null && tempContainer instanceof IFolder)
		{
			msetFolder = tempContainer;
			tempContainer = tempContainer.getParent();
		}
		ResourceSetHelper mSetHelper;

		try {
			// The helper is obtained for the outermost folder and used for both loading and
			// saving, so the saved model is the instance that was changed.
			mSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(msetFolder);
			MSGMessageSetHelper msgMSetHelper = new MSGMessageSetHelper(msetFile, mSetHelper);
			IFolder messageSetFolder = msgMSetHelper.getMessageSetFolder();
			MRMessageSet messageSetModel = msgMSetHelper.getResourceSetHelper().loadMessageSet(messageSetFolder);

			// apply changes
			IFile file = messageSetFolder.getFile("messageSet.mset"); //$NON-NLS-1$
			MRMessageSetHelper.addSupportedMessageDomains(messageSetModel, "XMLNSC"); //$NON-NLS-1$

			// save
			mSetHelper.saveEMFFile(new NullProgressMonitor(), messageSetModel, file, 1000);
		} catch (Exception e) {
			// Errors are only printed, so run still returns normally.
			e.printStackTrace();
		}
	}
}
