package com.ibm.etools.webtools.pagedataview.sdo;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

/**
 * A data object or data list of a page: its name (the page variable), kind (DATA_OBJECT, DATA_LIST) and
 * metadata file; its fields are its children, made from the metadata's EClass. Written for the build (in no
 * part): only what callers use.
 */
public class SDOPageDataNode extends PageDataNode implements ISDOPageDataNode {
	private String name;
	private final short dataType;
	private final String filename;

	public SDOPageDataNode(IPageDataModel model, IPageDataNode parent, short dataType, String name, String filename) {
		super(model, parent);
		this.dataType = dataType;
		this.name = name;
		this.filename = filename;
	}

	public short getDataType() {
		return dataType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFilename() {
		return filename;
	}

	/**
	 * Tells the page data model's listeners that this node and its fields changed (after a rename, or when
	 * the metadata changed), so they read them again.
	 */
	public void refreshEClassModel() {
		IPageDataModel model = getPageDataModel();
		if (model != null && model.getPageDataNotifier() != null)
			model.getPageDataNotifier().firePageNodeChanged(null, this);
	}
}
