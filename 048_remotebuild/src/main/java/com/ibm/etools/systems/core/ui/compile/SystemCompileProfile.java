/*
 * Merges saved compile commands over the manager's defaults for one system profile, and writes the
 * merged list back. The constructor builds a type for each defaults entry, applies saved labels
 * index by index, then resolves each type's last-used label. writeToDisk stores every command,
 * defaults included, numbered from 0 per type, which is the shape the constructor's index scan
 * expects.
 */
package com.ibm.etools.systems.core.ui.compile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The compile types and commands of one system profile. The commands of each source type start
 * from the manager's defaults; the profile's own commands and its last used ones are kept in
 * a properties file (type.N.label / type.N.command / type.lastUsed) that {@link #writeToDisk()}
 * writes.
 */
public class SystemCompileProfile
{
    private final String profileName;
    private final File file;
    /**
     * Keys are case-insensitive, so a file extension such as rpgle finds the RPGLE type.
     */
    private final Map types = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    /**
     * defaults maps each source type to {label, command} pairs; a null file means nothing is read
     * or written.
     */
    public SystemCompileProfile(String profileName, File file, Map defaults)
    {
        this.profileName = profileName;
        this.file = file;
        Properties saved = new Properties();
        if (file != null && file.isFile())
        {
            // A read failure leaves saved empty, so only the defaults remain.
            try
            {
                InputStream in = new FileInputStream(file);
                try
                {
                    saved.load(in);
                }
                finally
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
                // the defaults only
            }
        }
        for (Iterator i = defaults.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry e = (Map.Entry) i.next();
            SystemCompileType type = new SystemCompileType(this, (String) e.getKey());
            String[][] commands = (String[][]) e.getValue();
            for (int c = 0; c < commands.length; c++)
                type.addCompileCommand(commands[c][0], commands[c][1]);
            types.put(type.getType(), type);
        }
        // Scans index n across all types at once and stops at the first n that no type has; a file
        // with a gap in its numbering loses every entry after the gap.
        for (int n = 0;; n++)
        {
            boolean found = false;
            for (Iterator i = saved.stringPropertyNames().iterator(); i.hasNext();)
            {
                String key = (String) i.next();
                if (key.endsWith("." + n + ".label")) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    found = true;
                    // Strips the dot, n and ".label": for RPGLE.0.label with n 0, 7 + 1 = 8
                    // characters come off the 13, leaving RPGLE.
                    String typeName = key.substring(0, key.length() - (n + ".label").length() - 1); //$NON-NLS-1$
                    SystemCompileType type = getOrAddCompileType(typeName);
                    String label = saved.getProperty(key);
                    String command = saved.getProperty(typeName + "." + n + ".command", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    // A saved label that equals a default's label exactly (case-sensitive)
                    // replaces that command's string in place; any other label is appended after
                    // the defaults.
                    SystemCompileCommand existing = type.getCompileCommand(label);
                    if (existing != null)
                        existing.setCurrentString(command);
                    else
                        type.addCompileCommand(label, command);
                }
            }
            if (!found)
                break;
        }
        // Runs only after all commands exist so the label can resolve; a saved label no longer
        // present sets the last used to null.
        for (Iterator i = types.values().iterator(); i.hasNext();)
        {
            SystemCompileType type = (SystemCompileType) i.next();
            String last = saved.getProperty(type.getType() + ".lastUsed"); //$NON-NLS-1$
            if (last != null)
                type.setLastUsedCompileCommand(type.getCompileCommand(last));
        }
    }

    public String getProfileName()
    {
        return profileName;
    }

    /** The compile type of the source type, or null when the profile has none. */
    public SystemCompileType getCompileType(String sourceType)
    {
        // The null check is needed because the case-insensitive comparator cannot compare a null
        // key.
        return sourceType == null ? null : (SystemCompileType) types.get(sourceType);
    }

    /**
     * A new source type gets an empty type with no commands.
     */
    public SystemCompileType getOrAddCompileType(String sourceType)
    {
        SystemCompileType type = getCompileType(sourceType);
        if (type == null)
            types.put(sourceType, type = new SystemCompileType(this, sourceType));
        return type;
    }

    public void writeToDisk()
    {
        if (file == null)
            return;
        Properties out = new Properties();
        for (Iterator i = types.values().iterator(); i.hasNext();)
        {
            SystemCompileType type = (SystemCompileType) i.next();
            SystemCompileCommand[] commands = type.getCompileCommandsArray();
            for (int c = 0; c < commands.length; c++)
            {
                out.setProperty(type.getType() + "." + c + ".label", commands[c].getLabel()); //$NON-NLS-1$ //$NON-NLS-2$
                out.setProperty(type.getType() + "." + c + ".command", commands[c].getCurrentString()); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (type.getLastUsedCompileCommand() != null)
                out.setProperty(type.getType() + ".lastUsed", type.getLastUsedCompileCommand().getLabel()); //$NON-NLS-1$
        }
        // An I/O failure is swallowed without telling the caller, and the changes stay only in
        // memory.
        try
        {
            file.getParentFile().mkdirs();
            OutputStream os = new FileOutputStream(file);
            try
            {
                out.store(os, "compile commands of profile " + profileName); //$NON-NLS-1$
            }
            finally
            {
                os.close();
            }
        }
        catch (IOException e)
        {
            // kept in memory only
        }
    }
}
