/*
 * Converts remote source lookup containers to and from an XML memento so the debug framework can
 * save and restore them. getMemento writes one RSEDirectorySourceContainerRoot element holding the
 * connection's profile and alias, the container path and three "true"/"false" flags.
 * createSourceContainer parses that element back, looks up the connection, and rebuilds a folder
 * or an archive container. Both methods rely on the element and attribute constants declared here,
 * so renaming any constant makes previously saved mementos unreadable.
 */
package com.ibm.etools.systems.launch.sourceLookup;

import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import org.eclipse.rse.core.model.IHost;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.AbstractSourceContainerTypeDelegate;
import org.eclipse.debug.internal.core.sourcelookup.SourceLookupMessages;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RemoteSourceContainerTypeDelegate extends
		AbstractSourceContainerTypeDelegate {

	protected final String CONNECTION_ELEMENT = "RSEDirectorySourceContainerRoot";
	protected final String CONNECTION_PROFILE_ATTRIBUTE = "systemConnectionProfile";
	protected final String CONNECTION_ALIAS_ATTRIBUTE = "systemConnectionAlias";
	protected final String PATH_ATTRIBUTE = "path";
	protected final String PATH_USE_LOCAL_FIRST_ATTRIBUTE = "useLocalCopyFirst";
	protected final String IS_REMOTE_FOLDER = "isRemoteFolder";
	protected final String IS_CASESENSITIVE = "isCaseSensitive";
	
	@Override
	public ISourceContainer createSourceContainer( String memento )
			throws CoreException {

		// parseDocument gives the root node of the memento; a root that is not an element node
		// skips both branches and falls through to the final abort.
		Node root = parseDocument( memento );
		ISourceContainer container = null;
		if( root.getNodeType() == Node.ELEMENT_NODE )
		{
			Element element = (Element)root;
			if( CONNECTION_ELEMENT.equals( element.getNodeName() ))
			{
				String profileName = element.getAttribute( CONNECTION_PROFILE_ATTRIBUTE );
				String connectionName = element.getAttribute( CONNECTION_ALIAS_ATTRIBUTE );		
				boolean useLocalFirst = false;
				boolean isRemoteFolder = true;
				boolean isCaseSensitive = true;
				
				// The profile and alias together identify the connection; if no such connection is
				// defined, abort throws a CoreException and no container is built.
				IHost connection = UniversalLaunchUtil.getSystemConnection(profileName, connectionName);
				if (connection == null )
				{
					abort( SourceLookupMessages.DirectorySourceContainerType_10, null ); //$NON-NLS-1$
				}
				String remotePath = element.getAttribute( PATH_ATTRIBUTE );
				
				// Each flag is true only when the attribute text is exactly "true", and a missing
				// attribute yields false, so the defaults above are always replaced; a memento
				// without isRemoteFolder rebuilds an archive container.
				useLocalFirst = "true".equals(element.getAttribute(PATH_USE_LOCAL_FIRST_ATTRIBUTE));
				isRemoteFolder = "true".equals(element.getAttribute(IS_REMOTE_FOLDER));
				isCaseSensitive = "true".equals(element.getAttribute(IS_CASESENSITIVE));
				if (isRemoteFolder)
					return new RemoteFolderSourceContainer(connection, new Path(remotePath), useLocalFirst, isCaseSensitive);
				else
					return new RemoteArchiveSourceContainer(connection, new Path(remotePath), useLocalFirst, isCaseSensitive);
			}
			else
			{
				abort( SourceLookupMessages.DirectorySourceContainerType_11, null ); //$NON-NLS-1$

			}
		}
		// Reached only for a non-element root, since every other path returns or throws; abort
		// throws, so the return below is never executed.
		abort( SourceLookupMessages.DirectorySourceContainerType_12, null ); //$NON-NLS-1$
		return container;
	}

	@Override
	public String getMemento( ISourceContainer container )
			throws CoreException {
		AbstractRemoteSourceContainer remoteContainer;
		boolean isFolder = true;
		// The isRemoteFolder flag comes from the concrete type: folder containers write "true" and
		// archive containers "false", and createSourceContainer uses it to choose which class to
		// rebuild.
		if (container instanceof RemoteFolderSourceContainer)
		{
			remoteContainer = (RemoteFolderSourceContainer)container;
			isFolder = true;
		}
		else if (container instanceof RemoteArchiveSourceContainer) 
		{
			remoteContainer = (RemoteArchiveSourceContainer) container;
			isFolder = false;
		}
		else
		{
			remoteContainer = null;
		}
		Document doc = newDocument();
		Element root = doc.createElement( CONNECTION_ELEMENT );
		root.setAttribute(CONNECTION_PROFILE_ATTRIBUTE, remoteContainer.getConnection().getSystemProfileName());
		root.setAttribute(CONNECTION_ALIAS_ATTRIBUTE, remoteContainer.getConnection().getAliasName());
		
		// The value stored here is what createSourceContainer turns back into a Path.
		root.setAttribute(PATH_ATTRIBUTE, remoteContainer.getName() );
		if (remoteContainer.getUseLocalCopyFirst())
			root.setAttribute(PATH_USE_LOCAL_FIRST_ATTRIBUTE,"true");
		else
			root.setAttribute(PATH_USE_LOCAL_FIRST_ATTRIBUTE,"false");
		
		if (isFolder)
			root.setAttribute(IS_REMOTE_FOLDER,"true");
		else
			root.setAttribute(IS_REMOTE_FOLDER,"false");
		
		if (remoteContainer.getCaseSensitive()) {
			root.setAttribute(IS_CASESENSITIVE, "true"); //$NON-NLS-1$
		} else {
			root.setAttribute(IS_CASESENSITIVE, "false"); //$NON-NLS-1$
		}
		// The root element has to be appended to the document before serializing, or the memento
		// would contain no element to parse back.
		doc.appendChild( root );
		return serializeDocument( doc );

		
	}

}
