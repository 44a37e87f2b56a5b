/*
 * Keeps, for each file extension, the sorted set of builder contributions read from the plugin
 * builder extension point. When read from the live registry, it also creates each builder
 * instance. A snapshot can be written to XML, read back, and compared with another snapshot.
 * getChanges, getAdditions and getDisappearances each return a new PluginBuilders that holds only
 * an extension map. processBuilderChanges uses such a result to delete symbol table rows and queue
 * files from a PluginSpace. buildFile and clean call the builder instances, which only the
 * no-argument constructor creates.
 */
package com.ibm.etools.mft.uri.pluginspace;

import com.ibm.etools.mft.builder.IPluginBuilder;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.URIPlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;
import org.osgi.framework.Bundle;

public class PluginBuilders implements IDependencyGraphConstants
{
	/**
	 * Maps a file extension to a TreeSet of PluginBuilderContribution. The diff methods and the
	 * XML form work on this map.
	 */
	private Map extensions;
	/**
	 * Maps a "plugin:class" key to an IPluginBuilder instance. Only the registry constructor fills
	 * it. The file constructor sets it to null, and the map constructor leaves it unset.
	 */
	private Map builders;
	
	/**
	 * The table fields stay null until processBuilderChanges first runs. PluginExtensionSelector
	 * reads its column constant through SYMBOL_TABLE.
	 */
	protected ReferencedTable REFERENCED_TABLE;
	protected SymbolTable SYMBOL_TABLE;
	
	protected ISchema fSchema;
	protected URIPlugin fUriPlugin;

	/**
	 * Walks every extension at the plugin builder point. Each configuration element gives one
	 * contribution under its fileExtension attribute and one builder instance.
	 */
	public PluginBuilders() {
		extensions = new TreeMap();
		builders = new TreeMap();
		IExtensionPoint ep = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm.mft.uri.pluginbuilder");
		IExtension[] extensions = ep.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IExtension ext = extensions[i];
			String plugin = ext.getNamespaceIdentifier();
			Bundle pluginBundle = Platform.getBundle(plugin);
			// The version comes from the contributing bundle's Bundle-Version header, so all
			// builders from one plugin share a version.
			String ver = (String) pluginBundle.getHeaders().get("Bundle-Version");
			PluginVersionIdentifier version = new PluginVersionIdentifier(ver);
			
			IConfigurationElement[] configs = ext.getConfigurationElements();
			for (int j = 0; j < configs.length; j++) {
				IConfigurationElement config = configs[j];
				String extension = config.getAttribute("fileExtension");
				String classname = config.getAttribute("class");
				// Creates the set the first time an extension appears. Later elements for the same
				// extension add to that set.
				if (!this.extensions.containsKey(extension)) {
					this.extensions.put(extension, new TreeSet());
				}
				Set extSet = (Set) this.extensions.get(extension);
				PluginBuilderContribution pbc = new PluginBuilderContribution(plugin, version, classname);
				// A second element with the same plugin and class leaves the set unchanged,
				// because TreeSet matches it through compareTo.
				extSet.add(pbc);
				
				IPluginBuilder builder = null;
				// If creating the builder fails, the error is logged and a null builder is still
				// stored under its key.
				try {
					builder = (IPluginBuilder)((IConfigurationElement)config).createExecutableExtension("class");
				} catch (CoreException e) {
					URIPlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
				}
				// The key uses ":" between plugin and class, for example "p.q:com.x.B". buildFile
				// rebuilds exactly this format to look up the builder.
				builders.put(new StringBuilder(String.valueOf(plugin)).append(":").append(classname).toString(), builder);
			}
		}
	}
	
  /**
   * Reads the layout that write produces. Each ext element's type becomes a key, and each nested
   * builder becomes a contribution. No builder instances are created, so buildFile and clean
   * cannot be used on the result.
   */
  public PluginBuilders(File file) throws FileNotFoundException, WorkbenchException
  {
  	this.extensions = new TreeMap();
  	builders = null;
    FileReader in = new FileReader(file);
    XMLMemento memento = XMLMemento.createReadRoot(in);
    IMemento[] exts = memento.getChildren("ext");
    for (int i = 0; i < exts.length; i++)
    {
    	TreeSet ts = new TreeSet();
    	// If two ext elements share a type, the later one's set replaces the earlier one.
    	this.extensions.put(exts[i].getString("type"), ts);
      IMemento[] builders = exts[i].getChildren("builder");
      for (int j = 0; j < builders.length; j++) {
      	PluginBuilderContribution pbc = new PluginBuilderContribution(
      			builders[j].getString("plugin"),
      			builders[j].getString("version"),
      			builders[j].getString("class")
      	);
	    ts.add(pbc);
      }
    }
  }

  /**
   * Wraps the given map as it is. The diff methods use this to return their TreeMap results.
   */
  public PluginBuilders(Map extensions)
  {
    this.extensions = extensions;
  }

  /**
   * Writes a pluginbuilders root with one ext element per extension, each holding builder elements
   * with plugin, version and class. Entries follow the map's iteration order.
   */
  public void write(File file) throws IOException
  {
    XMLMemento memento = XMLMemento.createWriteRoot("pluginbuilders");
    Iterator it = this.extensions.entrySet().iterator();
    while(it.hasNext()) {
      Map.Entry extEntry = (Map.Entry) it.next();
      XMLMemento ext = (XMLMemento)memento.createChild("ext");
      ext.putString("type", (String)extEntry.getKey());
    	Iterator jt = ((Set)extEntry.getValue()).iterator();
      while (jt.hasNext()) {
      	PluginBuilderContribution pbc = (PluginBuilderContribution) jt.next();
	    	XMLMemento builder = (XMLMemento)ext.createChild("builder");
	    	builder.putString("plugin", pbc.getPlugin());
	    	builder.putString("version", pbc.getVersion().toString());
	    	builder.putString("class", pbc.getClassname());
      }
    }
    FileWriter out = new FileWriter(file);
    memento.save(out);
  }
  
  /**
   * Returns the builders present under the same extension in both snapshots whose versions differ.
   * The result keeps this snapshot's contribution.
   */
  public PluginBuilders getChanges(PluginBuilders other) {
  	TreeMap changes = new TreeMap();
    Set thisExtensions = this.extensions.keySet();
    Set otherExtensions = other.extensions.keySet();
    
    // Intersection
  	// the extensions that exist in both plugin spaces
  	// For each extension, get the builders
  	// and take the intersection of these
  	// For each builder in the intersection,
  	// if it has different versions in the two
  	// sets of builders, then we add it to the
  	// changes.
    TreeSet chExt = new TreeSet(thisExtensions);
    chExt.retainAll(otherExtensions);
    Iterator it = chExt.iterator();
    while (it.hasNext())
    {
    	String ext = (String) it.next();
    	TreeSet thisBuilders = new TreeSet((Set) this.extensions.get(ext));
    	TreeSet otherBuilders = new TreeSet((Set) other.extensions.get(ext));
    	thisBuilders.retainAll(otherBuilders);
    	// After the two retainAll calls, both sets hold the same plugin and class keys in the same
    	// sorted order. The iterators i and j can then advance in step, pairing matching builders.
    	otherBuilders.retainAll(thisBuilders);
    	Iterator i = thisBuilders.iterator();
    	Iterator j = otherBuilders.iterator();
    	while (i.hasNext())
    	{
    		PluginBuilderContribution thispbc = (PluginBuilderContribution) i.next();
    		PluginBuilderContribution otherpbc = (PluginBuilderContribution) j.next();
    		// For example, if this snapshot has p:B at 2.0 under "msg" and the other has it at
    		// 1.0, the result maps "msg" to {p:B 2.0}. An extension with no version differences
    		// gets no entry.
    		if (!thispbc.getVersion().equals(otherpbc.getVersion()))
    		{
    			if (!changes.containsKey(ext))
    			{
    				changes.put(ext, new TreeSet());
    			}
    			((Set)changes.get(ext)).add(thispbc);
    		}
    	}
    }
    return new PluginBuilders(changes);
  }
  
  /**
   * Returns what this snapshot has and the other lacks, keyed by extension. A builder that only
   * changed version is not an addition, because removal matches on plugin and class.
   */
  public PluginBuilders getAdditions(PluginBuilders other) {
  	TreeMap additions = new TreeMap();
    Set thisExtensions = this.extensions.keySet();
    Set otherExtensions = other.extensions.keySet();
    
    // Difference
    // First, we include any extensions that
    // weren't in the other set at all 
    // along with their builders.
    TreeSet addExt = new TreeSet(thisExtensions);
    addExt.removeAll(otherExtensions);
    Iterator it = addExt.iterator();
    while (it.hasNext())
    {
    	String ext = (String) it.next();
    	Set builders = (Set) this.extensions.get(ext);
    	// Puts this snapshot's own set into the result rather than a copy.
    	additions.put(ext, builders);
    }
    
    // Now, we work with the intersection of extensions.
    // For each such extension, we add any
    // builders in this set which are not in the
    // other set of builders.
    TreeSet changedExtensions = new TreeSet(thisExtensions);
    // Removing the wholly new extensions from this snapshot's keys leaves the extensions both
    // snapshots share. Their keys are also in the other map, so the lookup below finds a set.
    changedExtensions.removeAll(addExt);
    Iterator it1 = changedExtensions.iterator();
    while (it1.hasNext())
    {
    	String ext = (String) it1.next();
    	TreeSet additionalBuilders = new TreeSet((Set)this.extensions.get(ext));
    	Set otherBuilders = (Set) other.extensions.get(ext);
    	// For example, this {A, B} minus other {B} leaves {A}. If nothing is left, the extension
    	// gets no entry.
    	additionalBuilders.removeAll(otherBuilders);
    	if (!additionalBuilders.isEmpty()) {
    		additions.put(ext, additionalBuilders);
    	}
    }
  	return new PluginBuilders(additions);
  }
  
  /**
   * Mirrors getAdditions from the other side: it returns what the other snapshot has and this one
   * lacks. Whole extensions come first, then leftover builders under shared extensions.
   */
  public PluginBuilders getDisappearances(PluginBuilders other) {
  	TreeMap disappearances = new TreeMap();
    Set thisExtensions = this.extensions.keySet();
    Set otherExtensions = other.extensions.keySet();
    TreeSet disappearedExt = new TreeSet(otherExtensions);
    disappearedExt.removeAll(thisExtensions);
    Iterator it = disappearedExt.iterator();
    while (it.hasNext())
    {
    	String ext = (String) it.next();
    	Set builders = (Set) other.extensions.get(ext);
    	// Puts the other snapshot's own set into the result rather than a copy.
    	disappearances.put(ext, builders);
    }
    
    TreeSet changedExtensions = new TreeSet(otherExtensions);
    changedExtensions.removeAll(disappearedExt);
    Iterator it1 = changedExtensions.iterator();
    while (it1.hasNext())
    {
    	String ext = (String) it1.next();
    	TreeSet disappearedBuilders = new TreeSet((Set)other.extensions.get(ext));
    	Set thisBuilders = (Set) this.extensions.get(ext);
    	// Matches on plugin and class only, so a builder that changed version does not count as
    	// disappeared.
    	disappearedBuilders.removeAll(thisBuilders);
    	if (!disappearedBuilders.isEmpty()) {
    		disappearances.put(ext, disappearedBuilders);
    	}
    }
    return new PluginBuilders(disappearances);
  }
  
  /**
   * Called on a diff result. It fetches the dependency graph schema and its two tables on the
   * first call. Then, for each extension, it deletes the matching plugin-space symbol rows before
   * asking the space to add files ending in that extension to buildFiles.
   */
  public void processBuilderChanges( PluginSpace space, TreeSet buildFiles )
  {
      if (fUriPlugin == null)
      {
          fUriPlugin = URIPlugin.getDefault();
          fSchema = fUriPlugin.getDependencyGraphSchema();
          SYMBOL_TABLE = (SymbolTable)fSchema.getTable( "Builder.SymbolTable" );
          REFERENCED_TABLE = (ReferencedTable)fSchema.getTable( "Builder.ReferenceTable" );
      }
      Iterator it = this.extensions.keySet().iterator();
      while (it.hasNext())
      {
      	String ext = (String) it.next();
          SYMBOL_TABLE.deleteRows( new PluginExtensionSelector( ext ) );
          space.addExtension( ext, buildFiles );
      }

  }
  
  /**
   * Selects symbol table rows whose absolute object URI starts with platform:/plugin and ends with
   * "." plus the extension. For example, "platform:/plugin/p/a.msg" matches "msg". It is an inner
   * class because it reads the enclosing SYMBOL_TABLE.
   */
  public class PluginExtensionSelector implements ISelectOperation
  {
  	private String ext;
  	public PluginExtensionSelector(String ext)
  	{
  		this.ext = ext;
  	}
  	
  	public boolean select(IRow row)
  	{
  		String s = (String) row.getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
  		if (!s.startsWith("platform:/plugin"))
  		{
  			return false;
  		}
  		if (s.endsWith(new StringBuilder(".").append(ext).toString()))
  			return true;
  		else
  			return false;
  	}
  	
  }
  
  /**
   * Looks up the contributions for the file's extension and does nothing if there are none. For
   * each contribution, it rebuilds the "plugin:class" key, fetches the builder and passes it the
   * file's plugin, name and encoding.
   */
  public void buildFile(PluginSpaceFile file)
  {
  	String extId = file.getExtension();
  	Set pbcs = (Set) this.extensions.get(extId);
  	if (pbcs != null) {
  		Iterator it = pbcs.iterator();
  		while(it.hasNext()) {
  			PluginBuilderContribution pbc = (PluginBuilderContribution) it.next();
  			String builderString = new StringBuilder(String.valueOf(pbc.getPlugin())).append(":").append(pbc.getClassname()).toString();
     		IPluginBuilder builder = (IPluginBuilder) builders.get(builderString);
      		builder.processPluginFile(Platform.getPlugin(file.getPlugin()), file.getName(), file.getEncoding());
  		}
  	}
  }
  
  /**
   * Calls clean on every builder instance held in the builders map.
   */
  public void clean() {
	  	Iterator it = this.builders.values().iterator();
	  	while (it.hasNext())
	  	{
	  	    IPluginBuilder builder = (IPluginBuilder) it.next();
	  	    builder.clean();
	  	}
	  
  }
}
