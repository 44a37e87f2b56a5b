package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.tui.commands.DdsCreationEntry;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiEditor;
import com.ibm.etools.tui.ui.TuiResourceBundle;
import com.ibm.etools.tui.ui.TuiUiFunctions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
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
 * DdsPaletteRoot creates the palette based on the palette extension
 * registered for the editor.  (i.e.the palette is data driven).
 */
public class DdsPaletteRoot extends PaletteRoot {

	protected DdsTuiEditor _editor = null;
	public final static String copyright = "\u00A9 Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$

	/**
	 * DdsPaletteRoot constructor
	 */
	public DdsPaletteRoot(DdsTuiEditor editor)
	{
		super();
		_editor = editor;

		//Create the selection tools, this is standard 
		PaletteDrawer controls = new PaletteDrawer(""); //$NON-NLS-1$
		// The list collects the fixed selection drawer first, so extension-defined items always
		// follow it in the palette.
		List controlEntries = new ArrayList();
		ToolEntry tool = new SelectionToolEntry();

		controls.add(tool);
		// The selection tool is the entry the palette falls back to, for example after a creation
		// tool finishes.
		setDefaultEntry(tool);
		tool.setDescription(TuiResourceBundle.TUI_Selection_Tool_Tip);
		controls.add(new MarqueeToolEntry());
		controlEntries.add(controls);

		IExtension extension = TuiUiFunctions.getExtension(editor.getEditorId(), "com.ibm.etools.tui.ui.palette"); //$NON-NLS-1$
		
		// If an extension could not be found, no palette can be found
		if (extension == null) return;

		// Elements come back in the order they were declared in the extension, and that order
		// becomes the palette order.
		IConfigurationElement[] elements = extension.getConfigurationElements();
		
		// Go through the ordered array to find the elements out of sequence
		// We need to first create the creation factory from the creation factory
		// element and then use it to create the palette entries.
		IConfigurationElement creationFactoryElement = findCreationFactory(elements);

		// Now turn each of these elements into palette items
		for (int i = 0; i < elements.length; i++)
		{
			// A CreationFactory element, or any other unrecognised element, yields null here and
			// is skipped rather than added.
			Object paletteItem =getPaletteItem(elements[i], extension,
					creationFactoryElement);
			if (paletteItem != null)
				controlEntries.add(paletteItem);
		}

		addAll(controlEntries);
	}
	
	/**
	 * Turn a configuration into a palette item. The result may be a separator, a drawer or a palette entry.
	 * 
	 * @param element Element to turn into a palette item
	 * @param extension	Extension holding the palette definition.   
	 * @param creationFactoryElement Extension point data specifying palette creation factory properties
	 * @return Result may be a separator, a drawer, a palette entry or null.
	 */
	protected Object getPaletteItem(IConfigurationElement element, IExtension extension, IConfigurationElement creationFactoryElement)
	{
		Object paletteItem = null;
		
		//-----------------------
		// Check for a palette entry or group
		//-----------------------
		if (element.getName().equals("PaletteEntry")) //$NON-NLS-1$
			paletteItem = getPaletteEntry(element, extension, creationFactoryElement);
		//-----------------------
		// Check for a palette separator
		//----------------------- 
		else if (element.getName().equals("PaletteSeparator")) //$NON-NLS-1$
		{
			paletteItem = new PaletteSeparator();
		}
		//-----------------------
		// Check for a drawer
		//----------------------- 
		else if (element.getName().equals("PaletteGroup")) //$NON-NLS-1$
		{
			String groupName = element.getAttribute("name"); //$NON-NLS-1$
			String identifier = element.getAttribute("id"); //$NON-NLS-1$
			PaletteDrawer drawer = new PaletteDrawer(groupName);
			drawer.setId(identifier);
			
				//Try to create the large and small icons. Even if this fails the group is still valid
			ImageDescriptor smallIcon = null;
			ImageDescriptor largeIcon = null;
			// Icon paths are resolved inside the bundle that contributed the extension, not this
			// editor's bundle.
			Bundle pluginBundle = Platform.getBundle(extension.getNamespaceIdentifier());
			try
			{
				// A missing smallIcon attribute makes the Path constructor throw, which also skips
				// the largeIcon lookup; both icons then stay null and the drawer is still built.
				Path smallIconPath = new Path(element.getAttribute("smallIcon")); //$NON-NLS-1$
				smallIcon = ImageDescriptor.createFromURL(FileLocator.find(pluginBundle, smallIconPath, null));
				Path largeIconPath = new Path(element.getAttribute("largeIcon")); //$NON-NLS-1$
				largeIcon = ImageDescriptor.createFromURL(FileLocator.find(pluginBundle, largeIconPath, null));
			} catch (Exception e)
			{
			}
			drawer.setSmallIcon(smallIcon);
			drawer.setLargeIcon(largeIcon);
			// Drawers start pinned open, so every group's entries are visible when the palette
			// first opens.
			drawer.setInitialState(PaletteDrawer.INITIAL_STATE_PINNED_OPEN);
	
			List drawerEntries = new ArrayList();
			IConfigurationElement[] groupEntries = element.getChildren();
			for (int i = 0; i < groupEntries.length; i++)
			{
				// Groups are handled recursively, so a group may nest separators, entries and
				// further groups.
				Object groupElement = getPaletteItem(groupEntries[i], extension, creationFactoryElement);
				// Unlike at the top level, a null result is added here too, so an unrecognised
				// child of a group lands in the drawer's list as null.
				drawerEntries.add(groupElement);
			}
			drawer.addAll(drawerEntries);			
			paletteItem = drawer;
		}
		
		return paletteItem;
	}
	
	/**
	 * Find the creation factory element among the configuration elements. If there are several, the last one is used.
	 * 
	 * @param elements An array of configuration elements representing the contents of the palette extension.  
	 * @return An IConfigurationElement representing creation factory properties, or null if there is none
	 */
	protected IConfigurationElement findCreationFactory(IConfigurationElement[] elements)
	{
		IConfigurationElement creationFactoryElement = null;
		// No early exit: the last CreationFactory element wins when several are declared. Null is
		// returned when there is none.
		for (int i=0; i < elements.length; i++)
		{
			if (elements[i].getName().equals("CreationFactory")) //$NON-NLS-1$
				creationFactoryElement = elements[i];
		}
		return creationFactoryElement;
	}
	
	/**
	 * Create entry to add to the palette
	 * 
	 * @param entryElement The element that contains the palette entry
	 * @param extension The extension that is associated with the palette entry
	 * @param creationFactoryElement The element that contains the creation factory 
	 * @return the new CombinedTemplateCreationEntry
	 */
	protected CombinedTemplateCreationEntry getPaletteEntry(IConfigurationElement entryElement, IExtension extension, IConfigurationElement creationFactoryElement)
	{
		CombinedTemplateCreationEntry entry = null;
		
		//Load the icons; the entry is created even if this fails
		ImageDescriptor smallIcon = null;
		ImageDescriptor largeIcon = null;	
		Bundle pluginBundle = Platform.getBundle(extension.getNamespaceIdentifier());
		try {
			Path smallIconPath = new Path(entryElement.getAttribute("smallIcon")); //$NON-NLS-1$
			smallIcon = ImageDescriptor.createFromURL(FileLocator.find(pluginBundle, smallIconPath, null));
			Path largeIconPath = new Path(entryElement.getAttribute("largeIcon")); //$NON-NLS-1$
			largeIcon = ImageDescriptor.createFromURL(FileLocator.find(pluginBundle, largeIconPath, null));			
		} catch (Exception e) {
		} finally {	
			// The entry is built in finally so that an icon failure still produces an entry; only
			// the icons are lost.
			String unloadTool = entryElement.getAttribute("unloadWhenFinished"); //$NON-NLS-1$
			boolean unloadWhenFinished = false;
			if (unloadTool != null)
				unloadWhenFinished = new Boolean(unloadTool).booleanValue();				
			entry = new DdsCreationEntry(
					entryElement.getAttribute("label"), //$NON-NLS-1$
					entryElement.getAttribute("description"), //$NON-NLS-1$
					entryElement.getAttribute("modelObject"), //$NON-NLS-1$
					TuiUiFunctions.createPaletteCreationFactory(creationFactoryElement, entryElement.getAttribute("modelObject")), //$NON-NLS-1$
					smallIcon, 
					largeIcon, 
					unloadWhenFinished,
					_editor);
				entry.setId(entryElement.getAttribute("id")); //$NON-NLS-1$
		}
		
		return entry;
	}
}
