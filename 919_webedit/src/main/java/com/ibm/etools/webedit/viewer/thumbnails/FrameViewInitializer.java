package com.ibm.etools.webedit.viewer.thumbnails;

/**
 * Initializes the thumbnail used for a frame view.
 *
 */
public interface FrameViewInitializer {
    /**
     * Called with a thumbnail so the caller can configure it before a frame's content is rendered.
     */
    public void initialize(HTMLThumbnail thumbnail);
}
