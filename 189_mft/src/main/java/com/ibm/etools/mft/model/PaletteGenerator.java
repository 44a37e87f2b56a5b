package com.ibm.etools.mft.model;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * Abstract baseclass used to generate a tooling-specific palette from an
 * arbitrary source
 */
public abstract class PaletteGenerator {
	
	public static final String copyright = "Licensed Material - Property of ExampleCo" + //$NON-NLS-1$
    " 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
    "Copyright ExampleCo 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo."; //$NON-NLS-1$

	// namespace of the source resource
	private String namespace;

	// our plugin id
	protected String pluginId;

	// The required category
	protected CategoryCmp category;

	// the EMF resource that holds all of the information
	protected Resource paletteResource;

	// the default palette baseclass's property prefix
	protected static final String PROPERTY_QUALIFIER = "PaletteGenerator."; //$NON-NLS-1$

	// resource bundle holding the palette labels
	protected static final String BUNDLE_NAME = "palette"; //$NON-NLS-1$	

	/**
	 * Create a new entry
	 */
	protected ToolEntry addEntry(GroupCmp gp, String nodePath, String uid,
			String partialIconName) {

		// create the entry
		ToolEntry entry = MOF.paletteFactory.createToolEntry();
		// Attached to the group before its ID is set by MOF.setID on the palette resource.
		gp.getCmpEntries().add(entry);
	
		TranslatableString ent =
			MOF.utilityFactory.createTranslatableString();
		// Label and tooltip keys share the uid: uid "x" looks up "entry.x" and "tooltip.x" in the
		// palette bundle of pluginId.
		ent.setKey("entry." + uid); //$NON-NLS-1$
		ent.setBundleName(PaletteGenerator.BUNDLE_NAME);
		ent.setPluginId(this.pluginId);
		entry.setEntryLabel(ent);

		// where does the template file live?
		entry.setNodeURI(uid + nodePath);
		// uid also becomes the XMI ID, so it should be unique within the palette resource.
		MOF.setID(this.paletteResource, entry, uid);

		// icons
		entry.setIcon16Name(
				"platform:/plugin/" + //$NON-NLS-1$
					this.pluginId +
					"/icons/full/clcl16/" + //$NON-NLS-1$
					partialIconName);
		entry.setIcon32Name(
				"platform:/plugin/" + //$NON-NLS-1$
					this.pluginId + 
					"/icons/full/obj30/" + //$NON-NLS-1$
					partialIconName);

		// the creation tool class
		entry.setToolClassName("com.ibm.etools.mft.flow.editor.MFTNodeCreationTool"); //$NON-NLS-1$
	
		// and which plugin contains the tool class?
		entry.setToolClassPluginId("com.ibm.etools.mft.flow"); //$NON-NLS-1$
	
		// tooltip
		TranslatableString terser =
			MOF.utilityFactory.createTranslatableString();
		terser.setKey("tooltip." + uid); //$NON-NLS-1$
		terser.setBundleName(PaletteGenerator.BUNDLE_NAME);
		terser.setPluginId(this.pluginId);
		entry.setEntryShortDescription(terser);
	
		return entry;
	}

	/**
	 * Create a new group
	 */
	protected GroupCmp addGroup(CategoryCmp cat, String uid) {

		GroupCmp gp = MOF.paletteFactory.createGroupCmp();
		cat.getCmpGroups().add(gp);
		return gp;
	}

	/**
	 * Create new entries and groups.
	 */
	protected abstract void createContent();

	/**
	 * Get the category name.
	 */
	protected abstract String getCategoryName();

	/**
	 * Determine the plugin id
	 */
	protected String getPluginID(IFile resource) {
		// The project name stands in for the plugin id, so icon and bundle lookups assume they
		// match.
		return resource.getProject().getName();
	}

	/**
	 * Return an arbitrary file from which to derive context.
	 */
	protected abstract IFile getResource();

	/**
	 * Generate a palette category.
	 */
	public Resource generate(OutputStream out) {
		// Must not return null here: the path, namespace and plugin id are all taken from it.
		IFile resource = getResource();
		ResourceSet rSet = MOF.createResourceSet(resource);

		// Get the namespace of a resource
		IPath resourcePath = resource.getFullPath();
		String fileName = resourcePath.lastSegment();
		this.namespace = PaletteGenerator.getNamespace(resource);
		this.pluginId = getPluginID(resource);

		// create an in-memory resource
		String uri;
		// File "p/a/b.palette" gives namespace "a" and URI "a/b.palette"; a root file gives just
		// "b.palette".
		if ((this.namespace != null) && (this.namespace.length() != 0)) {
			uri = this.namespace + '/' + fileName;
		} else {
			uri = fileName;
		}
		URI xmiUri = URI.createURI(uri);
		Resource.Factory f = Resource.Factory.Registry.INSTANCE.getFactory(xmiUri);
		paletteResource = f.createResource(xmiUri);
		rSet.getResources().add(paletteResource);

		// initialize
		this.category = MOF.paletteFactory.createCategoryCmp();
		TranslatableString ts =
			MOF.utilityFactory.createTranslatableString();
		ts.setKey("category.name"); //$NON-NLS-1$
		ts.setBundleName(PaletteGenerator.BUNDLE_NAME);
		ts.setPluginId(this.pluginId);
		category.setCategoryLabel(ts);
		// The category needs its label and ID before createContent runs, since subclasses add
		// groups to this.category.
		MOF.setID(paletteResource, category, getCategoryName());

		// Now that we have a category to contain it, create the content
		createContent();

		// lay the category into the resource
		paletteResource.getContents().add(this.category);

		// and write it to the output stream
		try {
			Map options = new HashMap();			
			options.put(XMIResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
			options.put(XMIResource.OPTION_USE_XMI_TYPE, Boolean.TRUE);
			paletteResource.save(out, options);
			
		} catch (Exception e) {
			Object [] args = { e.getClass().getName(), e.getMessage() };
			UtilityPlugin.getInstance().postError(827, MsgFlowToolingPlugin.getString("PaletteGenerator.errorTitle"), null, args, e); //$NON-NLS-1$

		}

		return paletteResource;
	}

	/**
	 * Determine the namespace.
	 */
	public static String getNamespace(IResource r) {
		// A file maps to its parent folder and a folder to itself, both project-relative; projects
		// and others give "" so output stays at the root.
		switch (r.getType()) {
			case IResource.FILE :
				return r.getProjectRelativePath().removeLastSegments(1).toString();
			case IResource.FOLDER :
				return r.getProjectRelativePath().toString();
			default :
				return ""; // generate in the default location //$NON-NLS-1$
		}
	}
}
