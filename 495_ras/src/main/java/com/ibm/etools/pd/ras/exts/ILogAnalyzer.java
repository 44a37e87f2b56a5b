package com.ibm.etools.pd.ras.exts;

import org.eclipse.swt.graphics.Image;

/**
 * This is the implementation interface for the Log Analyzer extension. It will analyze objects in
 * conjunction with a symptom database and return a document and possibly a relevant image to display
 * in the WAS problem analyser
 */
public interface ILogAnalyzer
{
    /**
     * Analyze a selection of resources
     * @param struct
     * @return document text to display
     */
    public String analyze(Object struct);

    /**
     * Get the image that should be displayed when the above analyzed node is selected
     * @return relevant image
     */
    public Image getAnalyzedImage();

    /**
     * Return boolean to indicate whether the default or specific image should be used
     * @return boolean to indicate whether the default or specific image should be used
     */
    public boolean useDefaultImage();

    /**
     * Return an Error string to be displayed
     */
    public String errorMsg();

    /**
     * Load symptom database
     * @param show If the error message should be displayed here 
     */
    public void loadDatabase(boolean show);
}
