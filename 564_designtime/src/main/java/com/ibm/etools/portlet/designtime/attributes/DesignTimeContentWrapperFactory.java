package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;

public class DesignTimeContentWrapperFactory{
	private DesignTimeAttributeViewSpec fSpec;
	private DesignTimeFolderFactory fContentFactory;
	private AttributesView fView;
	
	/**
	 * Constructor
	 * @param view
	 */
	public DesignTimeContentWrapperFactory(AttributesView view) {
		fView = view;
	}

	/**
	 * Create the content wrapper for the tag that matches the descriptor's URI and node name.
	 * @param descriptor 
	 * @return DesignTimeContentWrapper, or null if no spec matches
	 */
	public DesignTimeContentWrapper createContentWrapper(DesignTimeContentProxy descriptor) {
		String uri = descriptor.getURI();
		String tagName = descriptor.getNodeName();
		DesignTimeContentWrapper legacyView = null;
		
		Map specs = DynamicAttributeViewSpecsLoader.getInstance().getDynamicAttributeViewSpecs();
		for (Iterator itr = specs.keySet().iterator(); itr.hasNext();) {
			DynamicAttributeViewSpecsLoader.TagSpec tag = (DynamicAttributeViewSpecsLoader.TagSpec) itr.next();
			if (tag.isThisTag(uri, tagName)) {
				legacyView = new DesignTimeContentWrapper(this);
				DynamicAttributeViewSpecsLoader.ViewSpecProxy specProxy = (DynamicAttributeViewSpecsLoader.ViewSpecProxy) specs.get(tag);
				// fSpec is replaced on each match, so this factory should serve only the wrapper
				// it last created.
				fSpec = specProxy.getViewSpec();
				break;
			}
		}
		
		return legacyView;
	}

	/**
	 * Find the folder from the spec with the node.
	 * @param node
	 * @return The HTMLFolder that is associated with the node.
	 */
	public HTMLFolder findFolder(Node node) {
		// Requires createContentWrapper to have matched a spec first; otherwise fSpec is null.
		HTMLPageDescriptor pageDesc = fSpec.findPage(node);
		if (pageDesc != null) {
			HTMLFolderDescriptor folderDesc = pageDesc.getFolder();
			if (folderDesc != null) {
				HTMLFolder folder = null;
				// The spec's folder factory is fetched once and reused for later folders.
				if(fContentFactory == null) fContentFactory = fSpec.getFolderFactory();
				folder = fContentFactory.createFolder(folderDesc);
				if (folder != null) {
					// Descriptors and view are set before createContents, which builds the folder
					// from them.
					folder.setFolderDescriptor(folderDesc);
					folder.setPageDescriptor(pageDesc);
					folder.setView(fView);
					folder.createContents();
					return folder;
				}
			}
		}
		return null;
	}

}
