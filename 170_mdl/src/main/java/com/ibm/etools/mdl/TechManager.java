package com.ibm.etools.mdl;

import com.ibm.etools.mdl.previewgen.PreviewGenerator;

/**
 * What a data technology (for example relational databases) gives the models: its model tool, the
 * folder under WebContent/models where its model files go, its preview generator and whether the
 * user may edit the labels of the generated views.
 */
public abstract class TechManager {

	private PreviewGenerator previewGenerator;

	/**
	 * The model tool of the technology, which builds and saves the models.
	 */
	public abstract ModelTool getModelTool();

	/**
	 * The name of the technology's folder under WebContent/models.
	 */
	public abstract String getTechDirectory();

	/**
	 * Whether the labels of the field displays may be edited in the preview.
	 */
	public boolean areLabelsEditable() {
		return true;
	}

	/**
	 * The generator of the HTML previews of the views; the plain one unless the technology gives its own.
	 */
	public PreviewGenerator getPreviewGenerator() {
		if (previewGenerator == null) {
			previewGenerator = new PreviewGenerator();
		}
		return previewGenerator;
	}
}
