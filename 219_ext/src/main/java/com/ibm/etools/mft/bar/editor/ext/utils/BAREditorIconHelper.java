/*
 * Maps message-flow node types to their 16x16 palette icons so that a broker archive editor can
 * show a small icon beside a configurable property. A single lazily created instance reads the
 * flow palette model once and fills a table from every tool entry that has both a node URI and an
 * icon name. getSmallIcon finds the archive entry for a property and works out its node name,
 * either from CMF property data or from a message-flow entry. When the message-flow entry gives no
 * node name, it loads the flow model and matches node display names, then turns the stored icon
 * name into an image descriptor.
 */
package com.ibm.etools.mft.bar.editor.ext.utils;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBNodeMigrationUtils;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.gef.emf.palette.Category;
import com.ibm.etools.gef.emf.palette.Entry;
import com.ibm.etools.gef.emf.palette.Group;
import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.bar.cmf.CMFConfigurableProperty;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveCMFDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableMsgflowEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.flow.editor.MFTModelHelper;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.jface.resource.ImageDescriptor;

public class BAREditorIconHelper {
	
	private static BAREditorIconHelper fInstance;
	/**
	 * Keys are node URIs with the file extension removed. Values are palette icon names, later
	 * passed to EMFPlugin as URL strings.
	 */
	private Hashtable fIcons16;
	
	private BAREditorIconHelper(){
		fIcons16 = new Hashtable<String, String>();
		init();
	}
	
	@SuppressWarnings("unchecked")
	private void init(){
		// instantiate the palette model and map each node (URI without extension) to its 16x16 icon name
		MFTModelHelper helper = new MFTModelHelper();
		Palette palette = (Palette) getPaletteResourceSet().getEObject(URI.createURI("platform:/plugin/com.ibm.etools.mft.flow/palette.xmi#Palette"), true); //$NON-NLS-1$
		helper.getPaletteModifications(palette, new HashMap());
		if (null != palette){
			for (Iterator iterC = palette.getCategories().iterator(); iterC.hasNext();){
		    	Category category = (Category) iterC.next();
		    	for (Iterator iterG = category.getGroups().iterator(); iterG.hasNext();){
		    		Group group = (Group) iterG.next();
		    		for (Iterator iterE = group.getEntries().iterator(); iterE.hasNext();){
		    			Entry entry = (Entry) iterE.next();
		    			if (entry instanceof ToolEntry){
		    				ToolEntry tEntry = (ToolEntry)entry;
		    				String nodeURI = tEntry.getNodeURI();
		    				String icon16Name = tEntry.getIcon16Name();
		    				if (null != nodeURI && null != icon16Name){
		    					// Example: the node URI "x/Y.msgnode" gives the key "x/Y", the
		    					// same form getGenericNodeName produces by stripping ".msgnode".
		    					// If two entries share a key, the later one overwrites the
		    					// earlier.
		    					String key = new org.eclipse.core.runtime.Path(nodeURI).removeFileExtension().toString();
		    					fIcons16.put(key, icon16Name);
		    				}
		    			} else {
		    				continue;
		    			}
		    		}
		    	}
		    }
		} else {
		    return;
		}
	}
	
	/**
	 * Returns a plain resource set with EMF's default URI converter. It is protected, so a
	 * subclass can supply a different set for loading the palette.
	 */
	protected ResourceSet getPaletteResourceSet(){
    	ResourceSet resourceSet = new ResourceSetImpl();
    	resourceSet.setURIConverter(new URIConverterImpl());
    	return resourceSet;
    }
	
	/**
	 * The first call builds the instance and reads the palette; every later call returns that
	 * instance and its table unchanged.
	 */
	public static BAREditorIconHelper getInstance(){
		if (fInstance == null){
			fInstance = new BAREditorIconHelper();
		}
		return fInstance;
	}
	
	/**
	 * Returns null for a null name or for a name with no palette entry. The name must be in key
	 * form, a node URI without its extension.
	 */
	public String getIcon16Name(String nodeName){
		if (null != nodeName){
			return (String) fIcons16.get(nodeName);
		}
		return null;
	}
	
	/**
	 * Returns null when the archive is null, when the entry is neither a CMF nor a message-flow
	 * deployable, or when no node name or icon is found.
	 */
	public ImageDescriptor getSmallIcon(BrokerArchiveIOFile masterBarFile, String entryName, String propertyName){
		if (null != masterBarFile){
			BrokerArchiveEntry entry = masterBarFile.getEntry(entryName);
			if (entry instanceof BrokerArchiveCMFDeployableEntry){
				BrokerArchiveCMFDeployableEntry cmfEntry = (BrokerArchiveCMFDeployableEntry) entry;
				CMFConfigurableProperty cProp = cmfEntry.getCMFConfigurableProperties().getConfigurableProperty(propertyName);
				if (null != cProp){
					String icon16Name = getIcon16Name(cProp.getNodeName());
					if (null != icon16Name){
						return EMFPlugin.getImageDescriptorFromURLString(icon16Name);
					} else {
						return null;
					}
				} else {
					return null;
				}
			} else if (entry instanceof BrokerArchiveDeployableMsgflowEntry){
				// Keeps only the piece after the first "#", so "flow#Node1.prop" becomes
				// "Node1.prop", before looking up the node.
				if (-1!= propertyName.indexOf("#")){ //$NON-NLS-1$
					propertyName = propertyName.split("#")[1]; //$NON-NLS-1$
				}
				BrokerArchiveDeployableMsgflowEntry dmEntry = (BrokerArchiveDeployableMsgflowEntry) entry;
				String nodeName = dmEntry.getNodeName(propertyName);
				
				// Falls back to treating the property as belonging to a flow node whose display
				// name prefixes it.
				if (null == nodeName){
					// try to assume that it is a generic node property
					nodeName = getGenericNodeName(dmEntry, propertyName);
				
				}
				if (null != nodeName){
				String icon16Name = getIcon16Name(nodeName);
					if (null != icon16Name){
						return EMFPlugin.getImageDescriptorFromURLString(icon16Name);
					}
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Loads the flow model from the entry's bytes and returns the node type, minus ".msgnode", of
	 * the first node whose display name followed by "." starts propertyName. For example, display
	 * name "Node1" matches "Node1.prop", and type "x/Y.msgnode" yields "x/Y". Returns null when no
	 * node matches.
	 */
	@SuppressWarnings("unchecked")
	private String getGenericNodeName(BrokerArchiveDeployableMsgflowEntry dmEntry, String propertyName){
		String nodeName = null;
		FCMBlock currentNode;
		Resource msgFlow;
		
		msgFlow = loadEMFModel(dmEntry);	
		for (Iterator iter = MOF.getFCMComposite(msgFlow).getComposition().getNodes().iterator(); iter.hasNext();){
			Object item = iter.next();
			if (item instanceof FCMBlock){
				currentNode = (FCMBlock)item;
				String displayName = MOF.getNodeDisplayName(currentNode);
				if (propertyName.startsWith(displayName+".")){ //$NON-NLS-1$
					nodeName = FCBNodeMigrationUtils.getNodeType(currentNode).replace(".msgnode", ""); //$NON-NLS-1$ //$NON-NLS-2$
					break;
				}
			}
		}
		return nodeName;
	}
	
	private Resource loadEMFModel(BrokerArchiveDeployableMsgflowEntry entry) {
		ResourceSet resourceSet;
		Resource resource;
		ByteArrayInputStream inputStream;
		Map loadOptions;
		
		resourceSet = new ResourceSetImpl();
        
		// use our plugin extension URI converter
		PluggableURIConverter pluggableConverter = new PluggableURIConverter(new PluginspaceSearchPath());
		// The pluggable converter resolves plugin-space URIs that the flow's references may use.
		resourceSet.setURIConverter(pluggableConverter);
		
    	// The entry name only identifies the resource; its content is read from the archive bytes
    	// below.
    	resource = resourceSet.createResource(org.eclipse.emf.common.util.URI.createURI(entry.getName()));
    	loadOptions = resourceSet.getLoadOptions();
    	loadOptions.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
    	loadOptions.put("USE_XMI_TYPE", Boolean.TRUE); //$NON-NLS-1$
    	try {
    		inputStream = new ByteArrayInputStream(entry.getFileContents());
    		// If the load throws an IOException, the resource is still returned with whatever
    		// contents it holds.
    		resource.load(inputStream, loadOptions);
    	} catch (IOException e) {
    	}
    	return resource;
	}
}
