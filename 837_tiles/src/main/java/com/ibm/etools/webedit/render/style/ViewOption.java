package com.ibm.etools.webedit.render.style;

import com.ibm.etools.xve.renderer.style.RenderOption;

/**
 * The design page's display choices as the renderer and the edit parts read them: the render
 * options plus the visual cues, the tag visualizing mode and the showing of embedded documents
 * and external images.
 */
public interface ViewOption extends RenderOption {

	boolean isVisualCue(int type);

	boolean isVisualizingTag();

	void setVisualizingTagMode(boolean isVisualizingTag);

	boolean renderExternalImage();

	boolean showEmbeddedDocument();

	void setShowEmbeddedDocument(boolean showEmbeddedDocument);
}
