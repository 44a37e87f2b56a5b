/*
 * Builds a palette model, made of one category holding groups of tool entries, and serializes it
 * to a stream. generate works out the file and URI, creates the resource and sets pluginId. It
 * then builds the category and calls the subclass's createContent, which fills the category
 * through addGroup and addEntry. Last it attaches the category and saves it. pluginId, category
 * and paletteResource are shared fields that generate sets before createContent runs, so addEntry
 * works only inside that call.
 */
package com.ibm.etools.eflow.seqflow.internal.generator;

import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.plugin.MediationFlowModelPlugin;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.gef.emf.utility.TranslatableString;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * A base class for generating a palette for the 
 * sequence flow composite node.
 */
public abstract class PaletteGenerator {

  public static final String copyright = 
    "Licensed Materials - Property of Northwind " + //$NON-NLS-1$
    "5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
    "with Northwind Ltd."; //$NON-NLS-1$

  /**
   * Set by generate from the project name. It becomes the plugin id of every translatable string
   * and part of each icon path.
   */
  protected String pluginId;
  /**
   * Assigned by generate before createContent, so subclasses can pass it to addGroup.
   */
  protected CategoryCmp category;
  /**
   * A new resource is made on each generate call; addEntry and the category register their IDs
   * against it.
   */
  protected Resource paletteResource;
  /**
   * Supplies the title text for the error posted when saving fails.
   */
  protected ResourceBundle bundle = MediationFlowModelPlugin.getDefault().getResourceBundle();
  
  /**
   * Joined with "errorTitle" to form the bundle key of the save-error title.
   */
  protected static final String PROPERTY_QUALIFIER = "PaletteGenerator.";
  /**
   * Set on every translatable string here; the labels use the keys "category.name", "entry.<name>"
   * and "tooltip.<name>".
   */
  protected static final String BUNDLE_NAME        = "palette";
  
  /**
   * Example: name "Filter", typeName ".msgnode", gif "f.gif" gives node URI "Filter.msgnode",
   * label key "entry.Filter", tooltip key "tooltip.Filter" and 16-pixel icon
   * "platform:/plugin/<pluginId>/icons/full/clcl16/f.gif".
   */
  protected ToolEntry addEntry(GroupCmp group, String typeName, String name, String gifFileName) {
	ToolEntry entry = MOF.paletteFactory.createToolEntry();
	group.getCmpEntries().add(entry);
						
	TranslatableString ts = MOF.utilityFactory.createTranslatableString();
	String key = "entry." + name;
	ts.setKey(key);
	ts.setBundleName(BUNDLE_NAME);
	ts.setPluginId(pluginId);
	entry.setEntryLabel(ts);
	entry.setNodeURI(name + typeName);
	
	// The entry's ID is the bare name, set in paletteResource, so generate must already have
	// created that resource.
	MOF.setID(paletteResource, entry, name);
	
	entry.setIcon16Name("platform:/plugin/" + pluginId + "/icons/full/clcl16/" + gifFileName);
	entry.setIcon32Name("platform:/plugin/" + pluginId + "/icons/full/obj30/" + gifFileName);
	// Every entry gets the same creation-tool class and tool plugin.
	entry.setToolClassName("com.ibm.etools.medflow.editor.editor.MFTNodeCreationTool");
	entry.setToolClassPluginId("com.ibm.etools.eflow.model");
	TranslatableString tooltip = MOF.utilityFactory.createTranslatableString();
	String key2 = "tooltip." + name;
	tooltip.setKey(key2);
	tooltip.setBundleName(BUNDLE_NAME);
	tooltip.setPluginId(pluginId);
	entry.setEntryShortDescription(tooltip);		
	return entry;
	
  }
  
  
  /**
   * Appends a new, empty group to the category that is passed in, not to the field.
   */
  protected GroupCmp addGroup(CategoryCmp category, String name) {
    GroupCmp group = MOF.paletteFactory.createGroupCmp();
    category.getCmpGroups().add(group);
    return group;
  }
  
  /**
   * Create the primitive palette
   */
  protected abstract void createContent();

  /**
   * @return A unique name for the category
   */
  protected abstract String getCategoryName();
  
  /**
   * Get the plugin id of the given resource
   * @return The ID
   */
  protected String getPluginID(IFile resource){    
    // The plugin id is the project's name, so icon URIs take the form platform:/plugin/<project
    // name>/....
    return resource.getProject().getName();
  }
  
  /**
   * @return The resource handle that the palette content will live in
   */
  protected abstract IFile getResource();
  
  /**
   * Generate the palette information into the given resource
   * @param out The stream that the resource should be saved to
   */
  public Resource generate(OutputStream out) {
    
    IFile resource = getResource();
    
    ResourceSet resourceSet = MOF.createResourceSet(resource);
    
    String fileName = resource.getFullPath().lastSegment();
    
   	// Example: project path "flows/pal.palette" gives "flows/pal" here and "pal.palette" as
   	// fileName, so the URI becomes "flows/pal/pal.palette". An empty result leaves just the file
   	// name.
   	String relativePathWithoutExtenion = resource.getProjectRelativePath().removeFileExtension().toString();
    pluginId = getPluginID(resource);
    String completeURIPath = null;
    if( relativePathWithoutExtenion != null && relativePathWithoutExtenion.length() != 0 )
  	  completeURIPath = relativePathWithoutExtenion + "/"  + fileName;
    else
  	  completeURIPath = fileName;
    
    URI resourceURI = URI.createURI( completeURIPath );

    Resource.Factory.Registry registry = Resource.Factory.Registry.INSTANCE;
    // The global EMF registry picks the factory from the URI, for example by its file extension.
    Resource.Factory factory = registry.getFactory(resourceURI);
    paletteResource = factory.createResource(resourceURI);
    resourceSet.getResources().add(paletteResource);

    category = MOF.paletteFactory.createCategoryCmp();
    TranslatableString ts = MOF.utilityFactory.createTranslatableString();
    String key = "category.name";
	ts.setKey(key);
	ts.setBundleName(BUNDLE_NAME);
	ts.setPluginId(pluginId);
    category.setCategoryLabel(ts);

    // The category's ID is the subclass's getCategoryName value.
    MOF.setID(paletteResource, category, getCategoryName());

    // generate the content.
    createContent();
    
    // The category is added only after createContent has attached its groups.
    paletteResource.getContents().add(category);
    
    // Save the resource
    try {
      Map options = new HashMap();
      // The encoding and the XMI type flag are passed to the resource's save.
      options.put( "ENCODING", "UTF-8");
      options.put( "USE_XMI_TYPE", Boolean.TRUE);
      paletteResource.save(out, options);
    }
    catch (Exception e) {
		// On failure the exception's class name and message go into the posted error, and the
		// resource is still returned.
		Object[] args = new Object[] {
			e.getClass().getName(),
			e.getMessage() };
			MediationBasePlugin.getDefault().postError(
			827,
			bundle.getString(PROPERTY_QUALIFIER + "errorTitle"),
			null,
			args,
			e);
    }  
    
    
    return paletteResource;
  }
  
}
