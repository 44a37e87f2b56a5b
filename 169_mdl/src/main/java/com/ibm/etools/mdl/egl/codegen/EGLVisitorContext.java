package com.ibm.etools.mdl.egl.codegen;

import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;

import java.util.ArrayList;

/**
 * Visitor context of the EGL generators: the generation state of MdlVisitorContext plus whether
 * the page set is built over several datasets (then no per-unit pages are generated).
 */
public class EGLVisitorContext extends MdlVisitorContext {

	private boolean multiDatasets = false;

	private boolean libraryAndRecordInSameFile = false;

	/** Name of the EGL file of the data items; the generator falls back to DataItems when unset. */
	private String dataItemFileName = null;

	/** Names of the data items already declared in the data item file. */
	private ArrayList existingDataItems = new ArrayList();

	/** Builder of the data item file, shared by the generators. */
	private TextBuilder dataItemsBuilder = null;

	public EGLVisitorContext(int size) {
		super(size);
	}

	public boolean isMultiDatasets() {
		return multiDatasets;
	}

	public void setMultiDatasets(boolean multiDatasets) {
		this.multiDatasets = multiDatasets;
	}

	public boolean isLibraryAndRecordInSameFile() {
		return libraryAndRecordInSameFile;
	}

	public void setLibraryAndRecordInSameFile(boolean libraryAndRecordInSameFile) {
		this.libraryAndRecordInSameFile = libraryAndRecordInSameFile;
	}

	public String getDataItemFileName() {
		return dataItemFileName;
	}

	public void setDataItemFileName(String dataItemFileName) {
		this.dataItemFileName = dataItemFileName;
	}

	public ArrayList getExistingDataItems() {
		return existingDataItems;
	}

	public TextBuilder getDataItemsBuilder() {
		return dataItemsBuilder;
	}

	public void setDataItemsBuilder(TextBuilder dataItemsBuilder) {
		this.dataItemsBuilder = dataItemsBuilder;
	}
}
