/*
 * Implements TaglibUtil for one DOM model: it opens the tag-library dialog for the model's web
 * component, lists the prefixes already declared by taglib directives in the model's document, and
 * loads the content model of a tag library from its URI. Dialog and content-model work go to
 * implementations fetched from singleton registries, and each returns null when no implementation
 * is registered.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.tld.ContentModelTldUtil;
import com.ibm.etools.webedit.common.tld.IContentModelTld;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.taglib.util.ITagLib;
import com.ibm.etools.webedit.taglib.util.TagLibUtil;
import com.ibm.etools.webedit.utils.TaglibUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class TaglibUtilImpl implements TaglibUtil {
	private IDOMModel model = null;
	
	public TaglibUtilImpl(IDOMModel model) {
		this.model = model;
	}
	
	public Object[] addTaglib(Shell shell) {
		return addTaglib(shell,false);
	}
	
	/**
	 * The WebComponent is only needed to resolve the virtual component, so it is disposed right
	 * away, even if resolving fails; the component is then handed to the dialog along with the
	 * prefix-disabled flag.
	 */
	public Object[] addTaglib(Shell shell, boolean fPrefixDisabled) {
		IVirtualComponent component = null;
		WebComponent webComp = null;
		try {
			webComp = new WebComponent(model);
			component = webComp.getComponent();
		}
		finally {
			if (webComp != null) {
				webComp.dispose();
			}
		}
		
		Object[] obj = null;
			
		ITagLib instanceClass = TagLibUtil.getInstance().getIClass();
		if (instanceClass != null) {
			obj = instanceClass.getTagLibDialogResult( shell, component, fPrefixDisabled);
					
		}
		return obj;
	}
	
	/**
	 * Only XML-syntax taglib directives are found; each one with a prefix attribute adds it, so
	 * the list keeps document order and may hold repeats.
	 */
	public List getExistingPrefixList() {
		List existingPrefix = new Vector();
	
		// Collect Existing Prefix values
		NodeList nl=model.getDocument().getElementsByTagName("jsp:directive.taglib");		 //$NON-NLS-1$
		for (int i=0;i<nl.getLength();i++) {
			Node node = nl.item(i);
			Element ei = (Element) node;
			String prefix = NodeDataAccessor.getAttribute(ei, "prefix");	 //$NON-NLS-1$
			if (prefix != null) {
				existingPrefix.add(prefix);
			}
		}
		return existingPrefix;
	}
	
	public CMDocument getCMDocument(String uri) {
		return loadTaglib(uri);		
	}
	
	/**
	 * Returns null for a missing model, a null or empty URI, or when no content-model
	 * implementation is registered; otherwise the library is resolved relative to the model's base
	 * location.
	 */
	private CMDocument loadTaglib(String uri) {
		if (model == null) {
			return null;
		}
		if (uri == null) {
			return null;
		}
		if (uri.length() == 0) {
			return null;
		}
		IContentModelTld instanceClass = ContentModelTldUtil.getInstance().getIClass();
		if (instanceClass != null) {
			return instanceClass.createCMDocument( model.getBaseLocation(), uri, false);  
		}
		return null;
	}

}
