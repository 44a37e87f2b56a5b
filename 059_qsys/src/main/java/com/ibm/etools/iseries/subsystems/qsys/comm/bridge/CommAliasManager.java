package com.ibm.etools.iseries.subsystems.qsys.comm.bridge;

import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.util.ISeriesProjectUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;

/**
 * This class will generate short aliases for projects and remote system
 * connections used in internal communications exchanges.
 */
public class CommAliasManager 
{
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2008."; //$NON-NLS-1$

    public static final int ISERIES_PROJECT_ALIAS = 1;
    public static final int ISERIES_CONNECTION_ALIAS = 2;
    public static final int ALIAS_NOT_DEFINED = -1;
    public static final int ALIAS_TYPE_UNKNOWN = -2;

    private static final char PROJECT_PREFIX = 'P';
    private static final char REMOTE_PREFIX = 'R';
    
	/**
	 * Shared by all callers. Keys are aliases, and values are IBMiConnection or IProject objects.
	 * Entries are never removed.
	 */
	private static Map<String, Object> aliasTable = new Hashtable<String, Object>();
    
	private CommAliasManager() {}
	/**
	 * Get an alias for a remote system connection.
	 * An object is added to the alias table if it is not already present.
	 * The alias will begin with "R" to indicate it represents a remote iSeries connection.
	 * @param connection The remote system connection.
	 * @return The generated alias.
	 */	
	public static String getAlias(IBMiConnection connection)
	{
		// The lookup compares by identity and scans every entry, so an equal but distinct
		// connection object gets its own alias.
		Iterator i = aliasTable.keySet().iterator();
		String alias;
		
		while (i.hasNext())
		{
			alias = (String)i.next();
			if (aliasTable.get(alias) == connection)
			{
				return (alias);
			}
		}
		
		String newAlias = generateAlias(REMOTE_PREFIX, connection.getConnectionName());
		aliasTable.put(newAlias, connection);
		return (newAlias);
	}

	/**
	 * Get an alias for a project.
	 * An object is added to the alias table if it is not already present.
	 * The alias will begin with "P" to indicate it represents a project.
	 * @param project The project.
	 * @return The generated alias.
	 */
	public static String getAlias(IProject project)
	{
		Iterator i = aliasTable.keySet().iterator();
		String alias;
		
		while (i.hasNext())
		{
			alias = (String)i.next();
			if (aliasTable.get(alias) == project)
			{
				return (alias);
			}
		}
		
		String newAlias = generateAlias(PROJECT_PREFIX, project.getName());
		aliasTable.put(newAlias, project);
		return (newAlias);
	}	
	
	/**
	 * Get an alias for a file.
	 * For a file in an iSeries project the project alias is returned,
	 * otherwise the alias of the remote iSeries connection the file belongs to.
	 * @param file The file.
	 * @return The generated alias, or null if none applies.
	 */
    public static String getAlias(IFile file)
    {
        IProject project = file.getProject();
        try {
            // iSeries projects take priority, so a file in such a project gets the project alias,
            // not a connection alias.
            if (ISeriesProjectUtil.isISeriesProject(project))
            {
                return CommAliasManager.getAlias(project);
            }
            // Retrieve associated iSeries connection
            SystemIFileProperties properties = new SystemIFileProperties(file);
            String subsystemName = properties.getRemoteFileSubSystem();
            if (subsystemName == null)
            {
            	return null;
            }
            ISubSystem subsystem =
                RSECorePlugin.getTheSystemRegistry().getSubSystem(subsystemName);
            // Only subsystems whose host has the iSeries system type get an alias; all others give
            // null.
            if ((subsystem == null) || !subsystem.getHost().getSystemType().getId().equals("org.eclipse.rse.systemtype.iseries")) //$NON-NLS-1$
            {
            	return null;
            }
            IBMiConnection connection = IBMiConnection.getConnection(subsystem.getHost());
            return CommAliasManager.getAlias(connection); 
        }
        catch (CoreException e) 
        {
                QSYSSubSystemPlugin.logError("CommAliasManager.getAlias using file = "+file,e); //$NON-NLS-1$
        }
        return null;

    }
    /**
     * Get an iSeries connection for a given alias.
     * @param alias The alias to search for.
     * @return The iSeries connection with the given alias.
     */
	public static IBMiConnection getConnection(String alias)
	{
		// Check to see if alias is associated with project
		if (getAliasType(alias) == ISERIES_PROJECT_ALIAS)
 		{
			IProject project = getProject(alias);
			return (ISeriesProjectUtil.getISeriesConnection(project));
		}
        
        // get associated connection
        return ((IBMiConnection)aliasTable.get(alias)); 
	}
   
    /** 
     * Get a project for a given alias.
     * @param alias The alias to search for.
     * @return The project associated with the given alias.
     */
	public static IProject getProject(String alias)
	{
		// The alias must map to a project; a connection alias makes the cast throw
		// ClassCastException.
		return ((IProject)aliasTable.get(alias));
	}
	
    /**
     * Get the type of alias.
     * @param alias The alias to check.
     * @return One of the following types:
     *          ISERIES_PROJECT_ALIAS
     *          ISERIES_CONNECTION_ALIAS
     *          ALIAS_NOT_DEFINED
     *          ALIAS_TYPE_UNKNOWN
     */
    public static int getAliasType(String alias)
    {
        Object type = aliasTable.get(alias);
        
        if (type == null)
        {
            return ALIAS_NOT_DEFINED;
        }
        else if (type instanceof IBMiConnection)
        {
            return ISERIES_CONNECTION_ALIAS;
        }
        else if (type instanceof IProject)
        {
            return ISERIES_PROJECT_ALIAS;
        }
        else 
        {
            return ALIAS_TYPE_UNKNOWN;
        }
    }

    /**
     * Generic alias generator.
     * The alias is prefixCharacter, a disambiguating character and the last
     * six letters or digits of the name.
     * @param prefixCharacter The character to use as the first character of the alias.
     * @param name The roots of the generated alias.
     * @return The generated alias.
     */
	private static String generateAlias(char prefixCharacter, String name)
	{
		String alias = null;
		int loop;
		StringBuffer sb = new StringBuffer (name.toUpperCase());

		// First, get rid of any characters we cannot use
		loop = 0;
		while (loop < sb.length())
		{
			char c = sb.charAt(loop);
			// Character.isLetterOrDigit also keeps non-ASCII letters and digits.
			if (!Character.isLetterOrDigit(c))
			{
				sb.deleteCharAt(loop);
			}
			else
			{
				++loop;
			}
		}

		// Then get last 6 characters 
		if (sb.length() > 6)
		{
			sb.delete(0,(sb.length() - 6));
		}
		
		// Prepend the prefix and a character used to tell duplicates apart
		sb.insert(0,'0');
		sb.insert(0,prefixCharacter);

		// OK, now let's see if we aready have one like this
		alias = sb.toString();
		while (aliasTable.containsKey(alias))
		{
			// Only the second character changes. It runs 0 to 9, then A, then keeps incrementing
			// with no upper limit.
			char c = alias.toString().charAt(1);
			if (Character.isDigit(c))
			{
				int i = Character.digit(c,10);
				if (i < 9)
				{
					++i;
					sb.setCharAt(1,Character.forDigit(i,10));
				}
				else
				{
					sb.setCharAt(1,'A');
				}
			}
			else
			{
				++c;
				sb.setCharAt(1,c);
			}
			alias = sb.toString();
		}
		
		return (alias);
	}
}
