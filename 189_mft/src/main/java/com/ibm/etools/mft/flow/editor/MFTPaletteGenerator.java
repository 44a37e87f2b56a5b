/*
 * Builds the message flow editor's palette model in memory and saves it as an XMI file. generate
 * first creates the resource, then a palette reference and one control group labelled from the
 * palette bundle. It adds a selection tool entry and then a connection tool entry to that group,
 * puts the reference and the group at the resource's top level, and saves in UTF-8 with type
 * information. The add methods rely on the paletteResource field that generate sets. Errors are
 * logged rather than thrown.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.PaletteRef;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.Factory.Registry;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Generates the palette XMI for the message flow editor.
 *
 */
public class MFTPaletteGenerator {
    
    private static final String BUNDLE_NAME = "palette";   //$NON-NLS-1$
    /**
     * Holds null until generate assigns it, so the add methods must only be called after generate
     * has created the resource.
     */
    protected Resource paletteResource;
	
    /**
     * Appends the connection tool after whatever entries the group already holds; generate calls
     * it second, so it follows the selection tool.
     */
    protected ToolEntry addConnection(GroupCmp cmp) {
        ToolEntry entry = MOF.paletteFactory.createToolEntry();
        MOF.setID(paletteResource, entry, "Connection"); //$NON-NLS-1$
        cmp.getCmpEntries().add(entry);
        TranslatableString nls = MOF.utilityFactory.createTranslatableString();
        nls.setKey("control.Connection");     //$NON-NLS-1$
        nls.setBundleName(BUNDLE_NAME);
        nls.setPluginId("com.ibm.etools.mft.flow"); //$NON-NLS-1$
        entry.setEntryLabel(nls);
        entry.setIcon16Name("platform:/plugin/com.ibm.etools.mft.mapping.maplang/icons/full/elcl16/controlConnection.gif"); //$NON-NLS-1$
        entry.setToolClassName("com.ibm.etools.fcb.tools.FCMControlConnectionCreationTool"); //$NON-NLS-1$
        entry.setToolClassPluginId("com.ibm.etools.mft.mapping.maplang"); //$NON-NLS-1$
        return entry;
    }
    
    protected ToolEntry addSelection(GroupCmp cmp) {
        ToolEntry entry = MOF.paletteFactory.createToolEntry();
        MOF.setID(paletteResource, entry, "Selection");   //$NON-NLS-1$
        cmp.getCmpEntries().add(entry);
        // Only this entry sets the default flag, making selection the tool active when the palette
        // opens.
        entry.setIsDefaultEntry(true);
        TranslatableString nls = MOF.utilityFactory.createTranslatableString();
        nls.setKey("control.Selection");    //$NON-NLS-1$
        nls.setBundleName(BUNDLE_NAME);
        nls.setPluginId("com.ibm.etools.mft.flow"); //$NON-NLS-1$
        entry.setEntryLabel(nls);
        entry.setIcon16Name("platform:/plugin/com.ibm.etools.mft.mapping.maplang/icons/full/elcl16/arrow.gif"); //$NON-NLS-1$
        entry.setToolClassName("com.ibm.etools.fcb.tools.FCBSelectionTool"); //$NON-NLS-1$
        entry.setToolClassPluginId("com.ibm.etools.mft.mapping.maplang"); //$NON-NLS-1$
        return entry;
    }
	
    public void generate() {
        // The factory is looked up for this URI in the global registry, so a factory matching the
        // xmi extension must already be registered.
        URI resourceURI = URI.createURI("file://../plugins/com.ibm.etools.mft.flow/palette.xmi"); //$NON-NLS-1$
        paletteResource = Registry.INSTANCE.getFactory(resourceURI).createResource(resourceURI);
        
        PaletteRef paletteRef = MOF.paletteFactory.createPaletteRef();
        MOF.setID(paletteResource, paletteRef, "Palette"); //$NON-NLS-1$
        GroupCmp controlGroup = MOF.paletteFactory.createGroupCmp();
        TranslatableString nls = MOF.utilityFactory.createTranslatableString();
        nls.setKey("controlGroup.label");   //$NON-NLS-1$
        nls.setBundleName(BUNDLE_NAME);
        nls.setPluginId("com.ibm.etools.mft.flow"); //$NON-NLS-1$
        controlGroup.setGroupLabel(nls);
        paletteRef.setRefControlGroup(controlGroup);
        
        addSelection(controlGroup);
        addConnection(controlGroup);
        
        // The control group becomes a separate root as well as being referenced from the palette
        // reference.
        paletteResource.getContents().add(paletteRef);
        paletteResource.getContents().add(controlGroup);
 
        try {
            HashMap options = new HashMap();
            options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
            // Saving type information records element types in the XMI so the palette classes can
            // be recovered on load.
            options.put(XMLResource.OPTION_SAVE_TYPE_INFORMATION, Boolean.TRUE);
            paletteResource.save(options);
        } catch (Exception ex) {
			// The log call gets message id 800, the exception class name as the insert, and that
			// name plus the message as sub-inserts.
			Object[] inserts = {ex.getClass().getName()};
			Object[] subInserts = {ex.getClass().getName(), ex.getMessage()};
			UtilityPlugin.getInstance().logError(800, inserts, subInserts, ex);
        }
    }
    
    public Object run() {
        try {
            generate();
        } catch(Exception ex) {
			Object[] inserts = {ex.getClass().getName()};
			Object[] subInserts = {ex.getClass().getName(), ex.getMessage()};
			UtilityPlugin.getInstance().logError(800, inserts, subInserts, ex);
        }
        // The result is always null; callers only get the side effect of the saved file.
        return null;
    }

}
