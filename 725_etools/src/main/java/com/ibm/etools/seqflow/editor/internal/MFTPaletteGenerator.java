/*
 * Builds a palette model with one control group that holds a Selection tool and a Connection tool,
 * and saves it as an XMI resource. generate creates the resource first and stores it in
 * paletteResource. The add methods need that field because they register each entry's ID against
 * it, so they may only be called after generate has set it. run wraps generate and logs any
 * exception instead of throwing it.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.PaletteRef;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.gef.emf.utility.TranslatableString;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class MFTPaletteGenerator{
	/**
	 * Paired with each label's key and plugin ID to form a translatable string; every label built
	 * here uses this same bundle name.
	 */
	private final static String BUNDLE_NAME = "palette";
	/**
	 * Assigned by generate and read by the add methods when they set IDs, so it stays null until
	 * generate runs.
	 */
	protected Resource paletteResource;
	
	/**
	 * Creates the Connection tool: registers its ID in paletteResource, appends it after any
	 * entries already in the group, and sets its translatable label, icon, and the tool class
	 * together with the plugin that supplies that class.
	 */
	protected ToolEntry addConnection(GroupCmp controlGroup) {
		ToolEntry entry = MOF.paletteFactory.createToolEntry();
		MOF.setID(paletteResource, entry, "Connection");
		controlGroup.getCmpEntries().add(entry);
		TranslatableString entryLabel = MOF.utilityFactory.createTranslatableString();
		entryLabel.setKey("control.Connection");
		entryLabel.setBundleName(BUNDLE_NAME);
		entryLabel.setPluginId("com.ibm.etools.seqflow.editor");
		entry.setEntryLabel(entryLabel);
		entry.setIcon16Name("platform:/plugin/com.ibm.etools.eflow.editor/icons/full/clcl16/controlConnection.gif");
		entry.setToolClassName("com.ibm.etools.fcb.tools.FCMControlConnectionCreationTool");
		entry.setToolClassPluginId("com.ibm.etools.seqflow.editor");
		return entry;
	}

	protected ToolEntry addSelection(GroupCmp controlGroup){
		ToolEntry entry = MOF.paletteFactory.createToolEntry();
		MOF.setID(paletteResource, entry, "Selection");
		controlGroup.getCmpEntries().add(entry);
		// Marks Selection as the group's default entry; Connection does not set this flag.
		entry.setIsDefaultEntry(true);
		TranslatableString entryLabel = MOF.utilityFactory.createTranslatableString();
		entryLabel.setKey("control.Selection");
		entryLabel.setBundleName(BUNDLE_NAME);
		entryLabel.setPluginId("com.ibm.etools.seqflow.editor");
		entry.setEntryLabel(entryLabel);
		entry.setIcon16Name("platform:/plugin/com.ibm.etools.eflow.editor/icons/full/clcl16/arrow.gif");
		entry.setToolClassName("com.ibm.etools.fcb.tools.FCBSelectionTool");
		entry.setToolClassPluginId("com.ibm.etools.seqflow.editor");
		return entry;
	}
	
  public void generate(){
		String paletteFilename = "file://../plugins/com.ibm.etools.medflow.editor/palette.xmi";
		URI paletteURI =URI.createURI(paletteFilename);
		ResourceSet rSet = new ResourceSetImpl();
		// The resource comes straight from the global factory registry for this URI, so it belongs
		// to no resource set and save writes to this URI.
		Resource.Factory rFactory = Resource.Factory.Registry.INSTANCE.getFactory(paletteURI);
		paletteResource = rFactory.createResource(paletteURI);
    PaletteRef palette = MOF.paletteFactory.createPaletteRef();
    // The ID is set only after paletteResource is assigned on the line above, because setID needs
    // that resource.
    MOF.setID(paletteResource, palette, "Palette");
    GroupCmp controlGroup = MOF.paletteFactory.createGroupCmp();
		TranslatableString groupLabel = MOF.utilityFactory.createTranslatableString();
		groupLabel.setKey("controlGroup.label");
		groupLabel.setBundleName(BUNDLE_NAME);
		groupLabel.setPluginId("com.ibm.etools.seqflow.editor");
    controlGroup.setGroupLabel(groupLabel);
    palette.setRefControlGroup(controlGroup);
		// Selection is added before Connection, so it is first in the group's entries.
		addSelection(controlGroup);
		addConnection(controlGroup);
    paletteResource.getContents().add(palette);
    // The group is added as a root of the resource in its own right, after the palette that refers
    // to it.
    paletteResource.getContents().add(controlGroup);
		try {
		  Map options = new HashMap();
	      options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
	      // Types are written as xmi:type attributes, and the file declares UTF-8 encoding.
	      options.put(XMIResource.OPTION_USE_XMI_TYPE,Boolean.TRUE);
	      paletteResource.save(options);
		}
		catch(Exception saveException){
			Object[] sParms = new Object[1];
			sParms[0] = saveException.getClass().getName();
			Object[] rParms = new Object[2];
			rParms[0] = saveException.getClass().getName();
			rParms[1] = saveException.getMessage();
			MediationBasePlugin.getDefault().logError(800,sParms,rParms,saveException);
		}
  }
  
  /**
   * Calls generate and always returns null. Any exception that escapes generate is logged with the
   * same code and argument layout as a save failure.
   */
  public Object run(){
    Object returnValue = null;
		try {
		  generate();
		}
		catch(Exception e){
			Object[] sParms = new Object[1];
			sParms[0] = e.getClass().getName();
			Object[] rParms = new Object[2];
			rParms[0] = e.getClass().getName();
			rParms[1] = e.getMessage();
			MediationBasePlugin.getDefault().logError(800,sParms,rParms,e);
		}
    return returnValue;
  }
}
