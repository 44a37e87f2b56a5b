/*
 * Builds a palette from the plug-in that declares the given editor. It starts with a drawer
 * holding the selection and marquee tools, followed by entries, separators and nested drawers read
 * from the palette extension whose unique id matches the requested id. Extensions are found by
 * finding the plug-in that declares the editor under org.eclipse.ui.editors and keeping that
 * plug-in's contributions to the palette extension point. Every entry in an extension gets its
 * creation factory from that extension's last top-level CreationFactory element. Subclasses can
 * leave out the built-in tools by overriding hasSelectionTool and hasMarqueeTool.
 */
package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.tui.editor.DesignerEditor;
import com.ibm.etools.tui.ui.TuiResourceBundle;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.util.DebugUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

/**
 * Palette built from the palette extensions contributed by the plug-in of the given editor.
 * 
 * The palette extension ID selects which of these configurations is used. 
 */
public class DesignerPaletteRoot extends PaletteRoot
{

  public static final String copyright = "(c) Copyright Sample Vendor Inc. 2005, 2009."; //$NON-NLS-1$

  protected DesignerEditor _editor = null;
  
  public DesignerPaletteRoot(DesignerEditor editor, String strPaletteExtensionID)
  {
  	_editor = editor;
    // constructor will create palette and populate it from the palette extensions
    PaletteDrawer controls = new PaletteDrawer(""); //$NON-NLS-1$
    List controlEntries = new ArrayList();
    // The selection tool also becomes the palette's default entry, the one active when no other
    // tool is chosen.
    if (hasSelectionTool())
    {
      ToolEntry tool = new SelectionToolEntry();
      controls.add(tool);
      tool.setDescription(TuiResourceBundle.TUI_Selection_Tool_Tip);
      setDefaultEntry(tool);
    }
    if (hasMarqueeTool())
    {
      controls.add(new MarqueeToolEntry());
      // The tools drawer gets into the palette only through this add, so turning off the marquee
      // tool also hides the selection tool.
      controlEntries.add(controls);
    }
    
    IExtension[] extensions = getExtensions(editor.getEditorId(), "com.ibm.etools.tui.ui.palette"); //$NON-NLS-1$
    // When there are no extensions, the constructor returns before addAll, so not even the tools
    // drawer is added.
    if (extensions == null || extensions.length == 0)
      return;
    
    for (int i = 0; i < extensions.length; i++)
    {
      extensions[i].getUniqueIdentifier();
      // Only the extension whose unique id equals strPaletteExtensionID adds items; every other
      // extension is skipped.
      if (!extensions[i].getUniqueIdentifier().equals(strPaletteExtensionID))
        continue;
      IConfigurationElement[] elements = extensions[i].getConfigurationElements();
      // The factory element is looked up once per extension and shared by every entry in it,
      // including entries nested inside groups.
      IConfigurationElement creationFactoryElement = findCreationFactory(elements);
      for (int j = 0; j < elements.length; j++)
      {
        Object paletteItem = getPaletteItem(elements[j], extensions[i], creationFactoryElement);
        // Elements of unknown kinds, including the CreationFactory element itself, give null and
        // are left out.
        if (paletteItem != null)
        {
          controlEntries.add(paletteItem);
        }
      }
    }
    addAll(controlEntries);
  }
  /**
   * Scans only the top-level elements and keeps the last one named CreationFactory, so when there
   * are several the later one wins. Returns null when there is none.
   */
  protected IConfigurationElement findCreationFactory(IConfigurationElement[] elements)
  {
    IConfigurationElement creationFactoryElement = null;
    for (int i = 0; i < elements.length; i++)
    {
      if (elements[i].getName().equals("CreationFactory")) //$NON-NLS-1$
        creationFactoryElement = elements[i];
    }
    return creationFactoryElement;
  }
  /**
   * Finds the plug-in that declares an editor element with the given id under
   * org.eclipse.ui.editors, then returns that plug-in's extensions to extPointId in registry
   * order. Any exception, including the one raised when no plug-in declares the editor id and
   * editorExtension is still null, is logged and gives null. Callers treat that null like an empty
   * array.
   */
  public static IExtension[] getExtensions(String editorId, String extPointId)
  {
    IExtension[] extensions = null;
    try {
      IExtensionRegistry reg = Platform.getExtensionRegistry();
      IExtensionPoint extpt = reg.getExtensionPoint(extPointId);
      IExtensionPoint editorExtPoint = reg.getExtensionPoint("org.eclipse.ui.editors"); //$NON-NLS-1$
      // get the extensions for this point 
      IExtension[] editorExtensions = editorExtPoint.getExtensions();
      // find the editor extension with the given id
      IExtension editorExtension = null;
      for (int i = 0; i < editorExtensions.length; i++)
      {
        IConfigurationElement[] elements = editorExtensions[i].getConfigurationElements();
        for (int j = 0; j < elements.length; j++)
        {
          if (elements[j].getName().equals("editor") && //$NON-NLS-1$
              elements[j].getAttribute("id").equals(editorId)) //$NON-NLS-1$
          {
            editorExtension = editorExtensions[i];
            break;
          }
          else if (editorExtension != null)
            break;
        }
      }
      // The namespace identifier is the contributing plug-in's id; palette extensions are kept
      // only when they share it.
      String pluginId = editorExtension.getNamespaceIdentifier();
      Vector<IExtension> vectorExtensions = new Vector<IExtension>();
      IExtension[] allExts = extpt.getExtensions();
      for (int i = 0; i < allExts.length; i++)
      {
        String id = allExts[i].getNamespaceIdentifier();
        if (id.equals(pluginId))
          vectorExtensions.add(allExts[i]);
      }
      extensions = new IExtension[vectorExtensions.size()];
      for (int i = 0; i < vectorExtensions.size(); i++)
        extensions[i] = (IExtension)vectorExtensions.get(i);
      return extensions;
    } catch (Exception e) {
      DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught! ", e);
      return null;
    }
  }
  
  /**
   * Builds a DesignerCreationEntry from a PaletteEntry element. Icon paths are resolved inside the
   * contributing plug-in's bundle. The modelObject attribute serves both as the template and as
   * the input to the creation factory made from the shared factory element.
   */
  protected CombinedTemplateCreationEntry getPaletteEntry(
      IConfigurationElement entryElement,
      IExtension extension,
      IConfigurationElement creationFactoryElement)
  {
    CombinedTemplateCreationEntry entry = null;
    String strAttribute;
    ImageDescriptor smallIcon = null;
    ImageDescriptor largeIcon = null;
    Bundle pluginBundle = Platform.getBundle(extension.getNamespaceIdentifier());
    strAttribute = entryElement.getAttribute("smallIcon"); //$NON-NLS-1$
    if (strAttribute != null)
    {
      Path smallIconPath = new Path(strAttribute);
      smallIcon = ImageDescriptor.createFromURL(FileLocator.find(pluginBundle, smallIconPath, null));
    }

    strAttribute = entryElement.getAttribute("largeIcon"); //$NON-NLS-1$
    if (strAttribute != null)
    {
      Path largeIconPath = new Path(strAttribute);
      largeIcon = ImageDescriptor.createFromURL(FileLocator.find(pluginBundle, largeIconPath, null));
    }

    String unloadTool = entryElement.getAttribute("unloadWhenFinished"); //$NON-NLS-1$
    boolean unloadWhenFinished = false;
    if (unloadTool != null)
      unloadWhenFinished = new Boolean(unloadTool).booleanValue();
    entry = new DesignerCreationEntry(
        entryElement.getAttribute("label"), //$NON-NLS-1$
        entryElement.getAttribute("description"), //$NON-NLS-1$
        entryElement.getAttribute("modelObject"), //$NON-NLS-1$
        TuiUiFunctions.createPaletteCreationFactory(creationFactoryElement, entryElement.getAttribute("modelObject")), //$NON-NLS-1$
        smallIcon,
        largeIcon,
        unloadWhenFinished,
        _editor);
    entry.setId(entryElement.getAttribute("id")); //$NON-NLS-1$
    return entry;
  }
  /**
   * Turns one configuration element into a palette object by its name. PaletteEntry becomes a
   * creation entry, PaletteSeparator becomes a separator, and PaletteGroup becomes a drawer filled
   * from its children. Any other name gives null.
   */
  protected Object getPaletteItem(
      IConfigurationElement element,
      IExtension extension,
      IConfigurationElement creationFactoryElement)
  {
    if (element.getName().equals("PaletteEntry")) //$NON-NLS-1$
    {
      return getPaletteEntry(element, extension, creationFactoryElement);
    }
    if (element.getName().equals("PaletteSeparator")) //$NON-NLS-1$
      return new PaletteSeparator();
    if (element.getName().equals("PaletteGroup")) //$NON-NLS-1$
    {
      String groupName = element.getAttribute("name"); //$NON-NLS-1$
      String identifier = element.getAttribute("id"); //$NON-NLS-1$
      PaletteDrawer drawer = new PaletteDrawer(groupName);
      drawer.setId(identifier);
      ImageDescriptor smallIcon = null;
      ImageDescriptor largeIcon = null;
      String strAttribute;
      Bundle pluginBundle = Platform.getBundle(extension.getNamespaceIdentifier());
      strAttribute = element.getAttribute("smallIcon"); //$NON-NLS-1$
      if (strAttribute != null)
      {
        Path smallIconPath = new Path(strAttribute);
        smallIcon = ImageDescriptor.createFromURL(FileLocator.find(pluginBundle, smallIconPath, null));
        drawer.setSmallIcon(smallIcon);
      }

      strAttribute = element.getAttribute("largeIcon"); //$NON-NLS-1$
      if (strAttribute != null)
      {
        Path largeIconPath = new Path(strAttribute);
        largeIcon = ImageDescriptor.createFromURL(FileLocator.find(pluginBundle, largeIconPath, null));
        drawer.setLargeIcon(largeIcon);
      }
      // Group drawers open pinned, so their entries are visible from the start.
      drawer.setInitialState(PaletteDrawer.INITIAL_STATE_PINNED_OPEN);
      List drawerEntries = new ArrayList();
      IConfigurationElement[] groupEntries = element.getChildren();
      for (int i = 0; i < groupEntries.length; i++)
      {
        // This recursion lets groups nest to any depth. Each child uses the same extension and
        // factory element as its group.
        Object groupElement = getPaletteItem(groupEntries[i], extension, creationFactoryElement);
        drawerEntries.add(groupElement);
      }
      drawer.addAll(drawerEntries);
      return drawer;
    }
    return null;
  }
  /**
   * Subclass hook. Returning false leaves out the marquee tool and, with it, the whole tools
   * drawer.
   */
  protected boolean hasMarqueeTool()
  {
    return true;
  }
  /**
   * Subclass hook. Returning false leaves out the selection tool, so the constructor sets no
   * default entry.
   */
  protected boolean hasSelectionTool()
  {
    return true;
  }
}
