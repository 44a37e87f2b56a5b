/*
 * Loads the flow palette model once and builds a table from each tool entry's node path, with its
 * file extension stripped, to that entry's 16-pixel icon name. getInstance creates one shared
 * instance on first call, and its constructor fills the table, so later palette changes are not
 * seen. getSmallIcon uses the table to find an icon for a configurable property of a deployable
 * archive entry by looking up the property's node name.
 */
package com.ibm.etools.mft.bar.editor.utils;

import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.gef.emf.palette.Category;
import com.ibm.etools.gef.emf.palette.Entry;
import com.ibm.etools.gef.emf.palette.Group;
import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.bar.cmf.CMFConfigurableProperty;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveCMFDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.flow.editor.MFTModelHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class parses the palette to pull out the URI that maps to the 
 * 16 image. It then puts these values in a hashtable for easy access later.
 *
 */
public class BAREditorIconHelper {
	
	/**
	 * Set by the first getInstance call and returned by every later one.
	 */
	private static BAREditorIconHelper fInstance;
	
	/**
	 * Keys are extension-free node paths and values are icon16 names, both Strings, stored in a
	 * raw Hashtable.
	 */
	private Hashtable fIcons16 = new Hashtable();
	
	private BAREditorIconHelper(){
		init();
	}
	
	private void init(){
		
		MFTModelHelper helper = new MFTModelHelper();
		Palette palette = (Palette)getPaletteResourceSet().getEObject(URI.createURI("platform:/plugin/com.ibm.etools.mft.flow/palette.xmi#Palette"), true);
		helper.getPaletteModifications(palette,new HashMap());
		
		if (palette != null)	
		{		
			for (Iterator i = palette.getCategories().iterator(); i.hasNext();) {
				Category category = (Category) i.next();

				for (Iterator j = category.getGroups().iterator(); j.hasNext();) {
					Group group = (Group) j.next();
	
					for (Iterator k = group.getEntries().iterator(); k.hasNext();) {
						Entry entry = (Entry) k.next();
						
						if (entry instanceof ToolEntry) {
							ToolEntry toolEntry = (ToolEntry) entry;
							
							String icon = toolEntry.getNodeURI();
							String icon16 = toolEntry.getIcon16Name();
							
							// Tool entries missing either the node URI or the icon name are left
							// out of the table.
							if (icon != null && icon16 != null) {
								
								// Tool entry ids have the '.extension' removed -- here we
								// do the same when getting the id parameter to query the icons.
								IPath iconPath = new Path(icon);
								// For example, a node URI of "a/b/Node.msgnode" is stored under
								// the key "a/b/Node".
								String trimmedPath = iconPath.removeFileExtension().toString();

								// If two tool entries trim to the same path, the later one in
								// palette order replaces the earlier one.
								fIcons16.put(trimmedPath, icon16);
							}
						}
					}
				}
			}
		}		
	}
	
	  protected ResourceSet getPaletteResourceSet() {
	        ResourceSet rs = new ResourceSetImpl();
	        rs.setURIConverter(new URIConverterImpl());
	        return rs;
	    }
	
	public static BAREditorIconHelper getInstance()
	{
		if (fInstance == null)
		{
			fInstance = new BAREditorIconHelper();
		}
		return fInstance;
	}
	
	/**
	 * Returns null for a null id or an id not in the table, so callers must pass ids without the
	 * file extension.
	 */
	public String getIcon16Name(String id)
	{
		if (id != null)
		{
			return (String)fIcons16.get(id);
		}
		return null;
	}
	
	/**
	 * Returns null if file is null, the entry at path is not a CMF deployable entry, it has no
	 * property named keyName, or the property's node name has no icon.
	 */
	public ImageDescriptor getSmallIcon(BrokerArchiveIOFile file, String path, String keyName) {
		if (file != null) {
			BrokerArchiveEntry entry = file.getEntry(path);
			if (entry instanceof BrokerArchiveCMFDeployableEntry) {
				BrokerArchiveCMFDeployableEntry dEntry = (BrokerArchiveCMFDeployableEntry)entry;
				CMFConfigurableProperty property = (dEntry.getCMFConfigurableProperties().getConfigurableProperty(keyName));
				if (property!=null) {
					String iconName = getIcon16Name(property.getNodeName());
					if (iconName!=null) {
						return EMFPlugin.getImageDescriptorFromURLString(iconName);
					}
				}
			}
		}
		return null;
	}
}
