package com.ibm.etools.mft.uri.pluginspace;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.URIPlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

/**
 * Definition of the plugin space.
 * It contains the list of contributing plugins, along with
 * the files in them which are to be built.
 */
public class PluginSpace
{
    /**
     * Sorted set of PluginSpaceContribution, unique by plugin name.
     */
    private Set plugins;

    protected ReferencedTable REFERENCED_TABLE;
    protected SymbolTable SYMBOL_TABLE;
    
    protected ISchema fSchema;
    protected URIPlugin fUriPlugin;
    
    /**
     * Creates a new PluginSpace from the plugin space extensions.
     */
    public PluginSpace()
    {
        plugins = new TreeSet();
        IExtensionPoint ep = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm.mft.uri.pluginspace"); //$NON-NLS-1$
        IExtension[] extensions = ep.getExtensions();
        for (int i = 0; i < extensions.length; i++) 
        {
            IExtension ext = extensions[i];
            IConfigurationElement[] configs = ext.getConfigurationElements();
            for (int j = 0; j < configs.length; j++) {
                IConfigurationElement config = configs[j];
            	// Only "directory" elements contribute files; other elements are ignored.
            	if (config.getName().equals("directory")) {
	                IConfigurationElement[] filesConfig = config.getChildren("file");
 	                LinkedList files = new LinkedList();
	                for (int k = 0; k < filesConfig.length; k++) {
		                PluginSpaceFile psf = new PluginSpaceFile(ext.getNamespaceIdentifier(), filesConfig[k].getAttribute("name"), filesConfig[k].getAttribute("encoding"));
		                files.add(psf);
	                }
	            	// The bundle version header must be present and parseable for each
	            	// contributing plugin.
	            	String ver = (String) Platform.getBundle(ext.getNamespaceIdentifier()).getHeaders().get("Bundle-Version");
	            	PluginSpaceContribution psp = new PluginSpaceContribution(files, ext.getNamespaceIdentifier(), ver);
	            	// Being equal by name, a second directory from the same plugin is not added if
	            	// one is already there.
	            	plugins.add(psp);
            	}
            }
        }
    }
    
    /**
     * Initialize plugin space from a file.
     * 
     * @param file XML file containing plugin space
     * @throws FileNotFoundException
     * @throws WorkbenchException
     */
    public PluginSpace(File file) throws FileNotFoundException, WorkbenchException
    {
      plugins = new TreeSet();
      FileReader in = new FileReader(file);
      XMLMemento memento = XMLMemento.createReadRoot(in);
      IMemento[] children = memento.getChildren("plugin");
      for (int i = 0; i < children.length; i++)
      {
        // Only id and version are stored in the file, so contributions read back have no files.
        plugins.add(new PluginSpaceContribution(new LinkedList(), children[i].getString("id"), children[i].getString("version")));
      }
    }
    
    /**
     * Initialize a plugin space from a set of PluginContributions
     * 
     * @param plugins the list of plugins
     */
    public PluginSpace(Set plugins)
    {
      this.plugins = plugins;
    }
    
    /**
     * Write the set of plugins to an XML file.
     * 
     * @param file the file to which to write
     * @throws IOException
     */
    public void write(File file) throws IOException
    {
      XMLMemento memento = XMLMemento.createWriteRoot("pluginspace");
      Iterator it = this.plugins.iterator();
      while(it.hasNext()) {
      	PluginSpaceContribution pl = (PluginSpaceContribution) it.next();
    	XMLMemento tag = (XMLMemento)memento.createChild("plugin");
    	tag.putString("id", pl.getName());
    	tag.putString("version", pl.getVersion().toString());
      }
      // The writer is not closed here.
      FileWriter out = new FileWriter(file);
      memento.save(out);
    }
    
    /**
     * Return the set of changes between the current plugin space and
     * o.
     * <p>
     * The changes are those PluginContributions which appear in
     * both this and o but have different versions.
     * 
     * @param o The plugin space to be compared against this plugin space.
     * @return the PluginSpace containing those PluginContributions which
     * appear in both plugin spaces with different version numbers
     */
    public PluginSpace getChanges(PluginSpace o) {
        TreeSet changes = new TreeSet();
        TreeSet current = new TreeSet(this.plugins);
        TreeSet other = new TreeSet(o.plugins);
        // Both sides keep only common names, which gives two equally ordered sets so i and j stay
        // paired.
        current.retainAll(o.plugins);
        other.retainAll(this.plugins);
        Iterator i = current.iterator();
        Iterator j = other.iterator();
        while (i.hasNext())
        {
            PluginSpaceContribution p1 = (PluginSpaceContribution)i.next();
            PluginSpaceContribution p2 = (PluginSpaceContribution)j.next();
            // The version from this space is the one recorded in the result.
            if (!p1.getVersion().equals(p2.getVersion()))
            {
                changes.add(p1);
            }
        }
        return new PluginSpace(changes);
      }
    
    /**
     * Return the contributions which appear in this but not in other.
     * 
     * @param other the second set of plugin contributions
     * @return the set of contributions which appear in this but not in other.
     */
    public PluginSpace getAdditions(PluginSpace other) {
      TreeSet additions = new TreeSet(this.plugins);
      // Removal is by name, so a plugin present in both at different versions is not an addition.
      additions.removeAll(other.plugins);
      return new PluginSpace(additions);
    }
    
    /**
     * Return a new plugin space containing only those
     * plugin contributions that appear in other but not in this.
     * 
     * @param other plugin set to take comparison against
     * @return plugin set of those contributions that appear in other
     * but not in this.
     */
    public PluginSpace getDisappearances(PluginSpace other) {
        TreeSet disappearances = new TreeSet(other.plugins);
        disappearances.removeAll(this.plugins);
        return new PluginSpace(disappearances);
    }
    
    /**
     * Add all files whose name ends with ext to the list
     * of files.
     * 
     * @param ext Extension of files to be added.
     * @param buildFiles List of files; files will be added to
     * this list.
     */
    public void addExtension( String ext, TreeSet buildFiles )
    {
        Iterator it = this.plugins.iterator();
        while (it.hasNext())
        {
        	PluginSpaceContribution psc = (PluginSpaceContribution) it.next();
        	Iterator jt = psc.getFiles().iterator();
        	while (jt.hasNext())
        	{
        		PluginSpaceFile psf = (PluginSpaceFile)jt.next();
        		// Plain suffix match with no dot, so "xsd" also matches "foo.axsd".
        		if (psf.getName().endsWith(ext))
        			buildFiles.add(psf);
        	}
        }
    }
    
    public void processAdditions( TreeSet buildFiles )
    {
      // add all the files of these plugins to the build list
      Iterator it = this.plugins.iterator();
      while (it.hasNext())
      {
      	PluginSpaceContribution psc = (PluginSpaceContribution) it.next();
      	Iterator jt = psc.getFiles().iterator();
      	while (jt.hasNext())
     	{
      		buildFiles.add(jt.next());
      	}
      }
    }

    /**
     * Uses SYMBOL_TABLE, which this class never assigns in the shown code; it must be set before
     * this is called.
     */
    public void processDisappearances()
    {
      Iterator it = this.plugins.iterator();
      while (it.hasNext())
      {
      	PluginSpaceContribution psc = (PluginSpaceContribution) it.next();
      	Iterator jt = psc.getFiles().iterator();
    	while (jt.hasNext())
      	{
      		PluginSpaceFile psf = (PluginSpaceFile) jt.next();
    	    SYMBOL_TABLE.deleteRows(new PluginFileSelector(psf));
      	}
      }
    }
    
    public class PluginFileSelector implements ISelectOperation
    {
    	private PluginSpaceFile psf;
    	public PluginFileSelector(PluginSpaceFile psf)
    	{
    		this.psf = psf;
    	}
    	
    	public boolean select(IRow row)
    	{
    		String s = (String) row.getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    		// The plugin id is appended directly after "platform:/plugin", with no separator.
    		return s.startsWith(new StringBuilder("platform:/plugin").append(psf.getPlugin()).toString());
    	}
    	
    }
    
    /**
     * Old symbols are deleted before the plugins' files are queued again, so a rebuild does not
     * keep stale rows.
     */
    public void processChanges(TreeSet buildFiles)
    {
    	this.processDisappearances();
    	this.processAdditions(buildFiles);
    }
}
