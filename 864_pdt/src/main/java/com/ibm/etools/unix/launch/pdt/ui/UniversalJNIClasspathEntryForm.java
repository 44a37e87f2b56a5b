/*
 * A classpath entry form that rewrites each added entry against a project's remote context before
 * storing it. When a context is set, a literal path goes through PDTLaunchPlugin.variablizePath.
 * When no context is set but a project is, an entry starting with "$" is turned back into a
 * literal path using the project's own remote context. checkEntries re-adds every stored entry, so
 * setProject and setRemoteContext should be called before it. Duplicate strings, compared after
 * conversion, are dropped.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.remoteJava.ui.UniversalClasspathEntryForm;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.unix.launch.pdt.PDTLaunchPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.rse.core.model.IHost;

public class UniversalJNIClasspathEntryForm extends UniversalClasspathEntryForm
{
	private IProject _project = null;
	private IRemoteContext _context = null; 
    /**
     * Constructor for UniversalJNIClasspathEntryForm
     */
    public UniversalJNIClasspathEntryForm(AbstractLaunchConfigurationTab parentTab, String formTitle, Object selectedObject, IHost connection)
    {
        super(parentTab, formTitle, selectedObject, connection);
    }
        
	public void setProject(IProject project)
	{
		_project = project;
	}
	
	public void setRemoteContext(IRemoteContext context)
	{
		_context = context;
	}

	/**
	 * The list is copied before clearing because addEntry both reads and appends to entries.
	 * Re-adding in the old order keeps the order while converting each entry and removing
	 * duplicates.
	 */
	public void checkEntries()
	{
		if (entries != null)
		{
			List oldList = new ArrayList();
			oldList.addAll(entries);
			clearEntries();
			for (int i = 0; i < oldList.size(); i++)
			{
				String entry = (String)oldList.get(i);
				addEntry(entry);
			}			
		}
	}
	
	public void addEntry(String entry)
	{
		// Empty entries are ignored and never reach the table.
		if (entry.equals("")) return;

		boolean usingVariable = entry.startsWith("$");

		// If a context is set and the path is literal, it is variablized. If the entry is a
		// variable, no context is set and a project is, it is resolved through the project's
		// manager. Otherwise the entry is kept as typed, including a "$" entry when a context is
		// set.
		if (_context != null && !usingVariable)
		{
			entry = PDTLaunchPlugin.variablizePath(_project, _context, entry);
		}
		else if (usingVariable && _context == null && _project != null)
		{
			IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(_project);
			if (mgr != null)
			{
				IRemoteContext context = mgr.getRemoteContext(_project);
				if (context != null)
				{
					entry = PDTLaunchPlugin.unVariablizePath(context, entry);
				}
			}
		}


		// Exact string match on the already converted entry. A match returns early, so neither the
		// list nor the table changes.
		for (int i = 0; i < entries.size(); i++)
		{
			if (((String)entries.get(i)).equals(entry))
			{
				//avoid duplicate entries
				return;
			}
		}
			
		entries.add(entry);
		entriesTableViewer.refresh();
	}
    
}
