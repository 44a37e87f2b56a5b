/*
 * Creates Unix remote contexts for this host and answers hierarchy and child-listing queries by
 * delegating to the remote file subsystem held by each context. collectHierarchy resolves the
 * parent object, or the context path when no parent is given, then runs a RemoteFileHierarchy
 * query and copies files and folders into the caller's lists as the flags select. Both getChildren
 * variants resolve a "*" filter through the file subsystem and pass the results through
 * filterChildren. Exceptions are swallowed, so failed lookups show up only as missing entries or a
 * null return.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.AbstractRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.subsystems.IHierarchyCollector;
import com.ibm.etools.unix.core.model.UnixRemoteContext;
import com.ibm.etools.unix.core.util.RemoteFileHierarchy;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class UnixContextSubSystem extends AbstractRemoteContextSubSystem implements IHierarchyCollector
{
	public UnixContextSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
    }

	public IRemoteContext createRemoteContext(String name, String path)
	{
		String hostAlias = getHostAliasName();
		IRemoteContext context = new UnixRemoteContext(this, hostAlias, name, path);
		return context;
	}

	public IRemoteContext createRemoteContext(String path)
	{
		String hostAlias = getHostAliasName();
		// The display name comes from the inherited getSuggestedName, so only the path has to be
		// supplied.
		String name = getSuggestedName(path);
		return new UnixRemoteContext(this, hostAlias, name, path);
	}
	
	public boolean supportsHierarchyQuery()
	{
		return true;
	}
	
	/**
	 * fileFlag 1 adds every file, folderFlag 1 adds every folder and folderFlag 2 adds only empty
	 * folders; any other flag value, or a null collection, adds nothing for that kind.
	 */
	public void collectHierarchy(IRemoteContext context, Object parentObject, boolean showHidden, int fileFlag, int folderFlag, ArrayList fileCollection, ArrayList folderCollection, IProgressMonitor monitor)
	{	
		if (monitor == null)
		{
			monitor = new NullProgressMonitor();
		}
		   
		IRemoteFileSubSystem ss = (IRemoteFileSubSystem)context.getSubSystem();
		if (parentObject == null)
		{
			String location = context.getPath();
			try	
			{				
				// A lookup failure is ignored and parentObject stays null, which is then handed to
				// the hierarchy query below.
				parentObject = ss.getRemoteFileObject(location, monitor);			
			}
			catch (Exception e)
			{
			}		
		}
		else if (parentObject instanceof IRemoteFile && ((IRemoteFile)parentObject).isFile())
		{
			// single file
			fileCollection.add(parentObject);
			// A plain file has no hierarchy, so it is added by itself whatever fileFlag holds.
			return;
		}
			
		try
		{
			if (!monitor.isCanceled())
			{
				// The query walks the parent's tree once, with hidden entries included or excluded
				// by showHidden, and the getters below read from that single result.
				RemoteFileHierarchy query = new RemoteFileHierarchy((IRemoteFile)parentObject, showHidden);
				query.queryHierarchy(monitor);		
				
				if (fileCollection != null)
				{
					switch (fileFlag)
					{
						case 1:
							fileCollection.addAll(query.getAllFiles());
							break;		
					}	
				}
				
				if (folderCollection != null)
				{	
					switch (folderFlag)
					{
						case 1:
							folderCollection.addAll(query.getAllFolders());
							break;
						case 2:
							folderCollection.addAll(query.getEmptyFolders());
							break;						
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	 
	public Object[] getChildren(IRemoteContext context, boolean showHidden, IProgressMonitor monitor)
	{ 
		String location = context.getPath();
		IRemoteFileSubSystem ss = (IRemoteFileSubSystem)context.getSubSystem();
		if (ss != null)
		{
			try	
			{								
				// mark the folder stale before querying the list so the children are refreshed
				IRemoteFile parent = ss.getRemoteFileObject(location, monitor);
				if (parent != null)
				{
					parent.markStale(true, true);
				}

				char sepChar = ss.getSeparatorChar();
				String filterString = location + sepChar + '*';
				
				Object[] results = ss.resolveFilterString(filterString, monitor);					
				return filterChildren(results, showHidden);
			}
			catch (SystemMessageException e)
			{
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}
	
	public Object[] getChildren(IRemoteContext context, Object parentObject, boolean showHidden, IProgressMonitor monitor)
	{
		IRemoteFileSubSystem ss = (IRemoteFileSubSystem)context.getSubSystem();
		if (ss != null)
		{
			try	
			{								
				String filterString = "*";				
				// Here the caller's parent object is the base for the "*" filter, so the context
				// path is not used.
				Object[] results = ss.resolveFilterString(parentObject, filterString, monitor);					
				return filterChildren(results, showHidden);
			}
			catch (SystemMessageException e)
			{
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}
	
	/**
	 * Keeps only IRemoteFile entries, drops hidden ones unless showHidden is set, and removes
	 * duplicates by equals while keeping first-seen order. A null children array is not checked
	 * and would throw.
	 */
	private Object[] filterChildren(Object[] children, boolean showHidden)
	{						
		ArrayList<IRemoteFile> results = new ArrayList<IRemoteFile>(children.length);
						
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof IRemoteFile)
			{
				IRemoteFile remoteFile = (IRemoteFile)children[i];
			
				// check for hidden property
				if (showHidden || !remoteFile.isHidden())
				{
					if (!results.contains(remoteFile))
					{
						results.add(remoteFile);					
					}
				}
			}
		}
				
		return results.toArray();
	}
}
