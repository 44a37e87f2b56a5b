package com.ibm.etools.tui.ui.editors.palette;

import com.ibm.etools.tui.ui.TuiUiFunctions;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Composes root of the palette for terminal interface UI elements.                                           
 *                                                                           
 */
public class TuiPaletteRoot extends PaletteRoot
{   
    
  /**
   * Constructor.  
   * 
   * @param    pluginId    The plugin-in Id for parsing for the right
   *                       extension.
   */
  public TuiPaletteRoot(String pluginId)
  {
    // Create the palette.
    ArrayList categories = new ArrayList();

    // The group is unnamed; every tool and contributed entry goes into this single group.
    PaletteGroup controls = new PaletteGroup("");
    ArrayList entries = new ArrayList();

    // Add a selection tool to the group
    ToolEntry tool = new SelectionToolEntry();
    entries.add(tool);
    // The selection tool is the default entry, active when no other tool is chosen.
    setDefaultEntry(tool);
      
    // Add a marquee tool
    tool = new MarqueeToolEntry();
    entries.add(tool);
    
    // Get the palette contributions using the extension point.
    IExtension extension = TuiUiFunctions.getExtension(pluginId,
                                                        "com.ibm.etools.tui.ui.palette");
    // Without a palette extension, returning here leaves the root empty: the selection and marquee
    // tools gathered so far are never added.
    if (extension == null)
    {
      // No TUI extension defined.
      return; 
    }
    // Get all configuration elements.
    IConfigurationElement[] elem = extension.getConfigurationElements();
    // Find CreationFactory element, if there is one.
    IConfigurationElement creationFactory = this.findCreationFactory(elem);

    // Go through each configuration element.
    // One may be a paletteEntry, paletteSeparator, or paletteGroup
    for (int i=0; i<elem.length; i++)
    {
      // Build the palette
      Object entry = this.getPaletteItem(elem[i], extension, creationFactory);
      if (entry != null)
      {
        entries.add(entry);
      }
    }
      
    // Order in the palette follows the order of configuration elements in the extension.
    controls.addAll(entries);
    categories.add(controls);
    this.addAll(categories);
  }
    
  /**
   * Return a Palette Item, which can be a PaletteEntry, PaletteSeparator, or PaletteGroup
   * 
   * @param   elem          the configuration element
   * @param   extension     the extension
   * @param   creationFactory the configuration element for the creation factory.
   * @return  The palette item.
   */
  private Object getPaletteItem(IConfigurationElement elem, 
                                IExtension extension,
                                IConfigurationElement creationFactory)
  {
    // Process each child element according to the type.
    // 1. PaletteEntry
    if (elem.getName().equals("PaletteEntry"))
    {
      // Process the palette entry.
      return this.getPaletteEntry(elem, extension, creationFactory);
    }
    // 2. PaletteSeparator
    else if (elem.getName().equals("PaletteSeparator"))
    {
      // Create a visible separator.
      return new PaletteSeparator(); 
    }
    // 3. PaletteGroup
    else if (elem.getName().equals("PaletteGroup"))
    {
      // Get the name of the group
      String groupName = elem.getAttribute("name");
      // Since paletteGroup is also a drawer, create a PaletteDrawer
      PaletteDrawer drawer = new PaletteDrawer(groupName);
        
      // Get icons if any.
      ImageDescriptor smallImageDescriptor = null;
      ImageDescriptor largeImageDescriptor = null;
      // A missing or unresolvable icon attribute throws here and leaves the remaining descriptors
      // null; a failed small icon skips the large one as well.
      try 
      {
        // Get small icon.
        Path smallIconPath = new org.eclipse.core.runtime.Path(elem.getAttribute("smallIcon"));
        smallImageDescriptor = ImageDescriptor.createFromURL(org.eclipse.core.runtime.FileLocator.find(org.eclipse.core.runtime.Platform.getBundle(extension.getNamespaceIdentifier()), smallIconPath, null));
        // Get large icon.
        Path largeIconPath = new org.eclipse.core.runtime.Path(elem.getAttribute("largeIcon"));
        largeImageDescriptor = ImageDescriptor.createFromURL(org.eclipse.core.runtime.FileLocator.find(org.eclipse.core.runtime.Platform.getBundle(extension.getNamespaceIdentifier()), largeIconPath, null));
      }
      catch (Exception e)
      {
        // Catch the exception and use default icon.
      }
        
      // Add the icons into the palette.
      drawer.setSmallIcon(smallImageDescriptor);
      // Null descriptors leave the drawer to show its default icon.
      drawer.setLargeIcon(largeImageDescriptor);
        
      // Set the initial state of the drawer.
      drawer.setInitialState(2);
        
      // Process entries.
      ArrayList entries = new ArrayList();
        
      // Each entry must be one of "PaletteEntry", "PaletteSeparator", or "PaletteGroup"
      IConfigurationElement[] children = elem.getChildren();
      // Nested PaletteGroup elements recurse, so drawers can contain further drawers.
      for (int i=0; i<children.length; i++)
      {
        // Build the palette entries within the group.
        Object paletteItem = this.getPaletteItem(children[i], extension, creationFactory);
        // if the completed entry has been found, add it to entries of the group.
        if (paletteItem != null)
        {
          entries.add(paletteItem);
        }
      }
        
      drawer.addAll(entries);
        
      return drawer;
    }
    else 
    {
      // Unknown element names, including CreationFactory, yield null and are skipped by callers.
      return null;
    }
        
  }

  /** 
   * Returns a creation factory element if it exists
   */
  private IConfigurationElement findCreationFactory(IConfigurationElement [] elem)
  {
    IConfigurationElement retVal = null;
    // If several CreationFactory elements exist, the last one wins; null when there is none.
    for (int i=0; i<elem.length; i++)
    {
      if (elem[i].getName().equals("CreationFactory"))
      {
        retVal = elem[i];
      }
    }
    return retVal;
  }
    
  /**
   * Creates an entry for the palette 
   */
  private CombinedTemplateCreationEntry getPaletteEntry(IConfigurationElement elem, 
                                                        IExtension extension, 
                                                        IConfigurationElement creationFactory)
  {
    // Build a palette entry with the correct parameters:
    CombinedTemplateCreationEntry theEntry = null;
    
    // Get small icon and large icon.
    ImageDescriptor smallImageDescriptor = null;
    ImageDescriptor largeImageDescriptor = null;
    // Icon failures are swallowed so that the entry is still created with whatever descriptors
    // resolved.
    try 
    {
      // Get small icon.
      Path smallIconPath = new Path(elem.getAttribute("smallIcon"));
      smallImageDescriptor = ImageDescriptor.createFromURL(org.eclipse.core.runtime.FileLocator.find(org.eclipse.core.runtime.Platform.getBundle(extension.getNamespaceIdentifier()), smallIconPath, null));
      // Get large icon.
      Path largeIconPath = new Path(elem.getAttribute("largeIcon"));
      largeImageDescriptor = ImageDescriptor.createFromURL(org.eclipse.core.runtime.FileLocator.find(org.eclipse.core.runtime.Platform.getBundle(extension.getNamespaceIdentifier()), largeIconPath, null));
    }
    catch (Exception e)
    {
      // Catch the exception and use default icon.
    }
    finally
    {
      // Built in finally so that an entry is produced even after an icon lookup fails.
      theEntry = new TuiCreationEntry(
                  elem.getAttribute("label"),
                  elem.getAttribute("description"),
                  elem.getAttribute("modelObject"),
                  TuiUiFunctions.createPaletteCreationFactory(creationFactory, elem.getAttribute("modelObject")),
                  smallImageDescriptor, 
                  largeImageDescriptor,
                  (new Boolean(elem.getAttribute("unloadWhenFinished"))).booleanValue()
                  );      
    }   
    
    return theEntry;
  }

}
