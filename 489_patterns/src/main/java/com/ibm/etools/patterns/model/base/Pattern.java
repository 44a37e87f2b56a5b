package com.ibm.etools.patterns.model.base;

import com.ibm.etools.patterns.PatternTemplateManager;
import com.ibm.etools.patterns.utils.XSDUtils;

import java.net.URL;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;

/**
 * Pattern Class contains information for a selected pattern, such as its POV
 * XML and POV Schema.
 */

public class Pattern {

	String id;
	String name;
	String parentPatternId;
	String containerPluginId;
	String transformId;
	String transformOperationId;
	String resourceLoaderId;
	String productId;
	/**
	 * Defaults to false until set explicitly.
	 */
	boolean povDocHasCollapseExpandAll = false;
	String icon;
	IPatternBundle patternBundle;
	/**
	 * Set for the patterns that a micro-pattern provider contributes.
	 */
	boolean micropattern = false;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		// Normalizes the icon to begin with a slash, e.g. "icons/a.gif" becomes "/icons/a.gif". A
		// null or empty icon throws here.
		if (icon.charAt(0) != '/') {
			icon = '/' + icon;
		}
		this.icon = icon;
	}

	Resource povSchema;
	Document povMetaXML;
	Document povXML;
	XSDSchema schema;
	URL docLocation;
	URL povdocLocation;
	URL summarydocLocation;

	public Pattern(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public Pattern(String id, String name, String resourceLoaderId) {
		super();
		this.id = id;
		this.name = name;
		this.resourceLoaderId = resourceLoaderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Resource getSchema() {
		return povSchema;
	}

	public void setSchema(Resource schema) {
		this.povSchema = schema;
	}

	public void setPovXML(Document povXML) {
		this.povXML = povXML;
	}

	public Document getPovXML() {
		return povXML;
	}

	public Document getPovMetaXML() {
		return povMetaXML;
	}

	public void setPovMetaXML(Document povMetaXML) {
		this.povMetaXML = povMetaXML;
	}

	public URL getDocLocation() {
		return docLocation;
	}

	public void setDocLocation(URL docLocation) {
		this.docLocation = docLocation;
	}

	public URL getPovdocLocation() {
		return povdocLocation;
	}

	public void setPovdocLocation(URL povdocLocation) {
		this.povdocLocation = povdocLocation;
	}

	public URL getSummarydocLocation() {
		return summarydocLocation;
	}

	public void setSummarydocLocation(URL summarydocLocation) {
		this.summarydocLocation = summarydocLocation;
	}

	public String getTransformId() {
		return transformId;
	}

	public void setTransformId(String transformId) {
		this.transformId = transformId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentPatternId() {
		return parentPatternId;
	}

	public void setParentPatternId(String parentPatternId) {
		this.parentPatternId = parentPatternId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * A pattern with no transform is treated as a category node, not as something that can be
	 * generated.
	 */
	public boolean isCategory() {
		if (this.transformId == null) {
			return true;
		}
		return false;
	}

	/**
	 * A micro-pattern comes from a micro-pattern provider: it is shown in the Patterns Explorer
	 * but has no configuration editor of its own.
	 */
	public boolean isMicropattern() {
		return micropattern;
	}

	public void setMicropattern(boolean micropattern) {
		this.micropattern = micropattern;
	}

	/**
	 * No parent ID means the pattern sits at the top of the hierarchy.
	 */
	public boolean isRoot() {
		if (this.parentPatternId == null) {
			return true;
		}
		return false;
	}

	/**
	 * Retrieves the container plugin ID for the current pattern, or null if
	 * none has been assigned.
	 */
	public String getContainerPluginId() {
		return containerPluginId;
	}

	/**
	 * Assigns the container plugin ID to the current pattern.
	 * 
	 * @param pluginId
	 *            The container plugin ID that is associated with the current
	 *            pattern.
	 */
	public void setContainerPluginId(String pluginId) {
		containerPluginId = pluginId;
	}

	public IPatternBundle getPatternBundle() {
		// Looked up on every call from the shared resource-loader map; the patternBundle field is
		// not used. The result is null when the loader ID is missing or unregistered.
		return (IPatternBundle) PatternTemplateManager.getInstance()
				.getResouceLoaderMap().get(resourceLoaderId);
	}

	public String getTransformOperationId() {
		return transformOperationId;
	}

	public void setTransformOperationId(String transformOperationId) {
		this.transformOperationId = transformOperationId;
	}

	/**
	 * Derived lazily from povSchema and cached, so a later setSchema does not refresh an already
	 * cached value. Stays null while povSchema is null.
	 */
	public XSDSchema getXSDSchema() {
		if (schema == null) {
			if (povSchema != null) {
				schema = XSDUtils.getXSDSchema(povSchema);
			}
		}
		return schema;
	}

	public void setXSDSchema(XSDSchema schema) {
		this.schema = schema;
	}

	public void setPovDocHasCollapseExpandAll(boolean povDocHasCollapseExpandAll) {
		this.povDocHasCollapseExpandAll = povDocHasCollapseExpandAll;
	}

	public boolean getPovDocHasCollapseExpandAll() {
		return povDocHasCollapseExpandAll;
	}
}
