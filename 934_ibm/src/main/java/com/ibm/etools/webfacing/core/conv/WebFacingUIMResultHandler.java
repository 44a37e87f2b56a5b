package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.logs.UIMLogGenerator;

import java.util.Vector;

import org.eclipse.core.resources.IProject;

/* This class is used to process conversion logs, log folders. 
 */

public class WebFacingUIMResultHandler
    extends WebFacingResultHandler {
    
    /**
     * Setup runs in the constructor, so the log file is already reset or merged before process is
     * called.
     */
    public WebFacingUIMResultHandler(IProject project, boolean mergeXML) {
        super(project, mergeXML, "webfacinguimlog.xml");

        setUp();

    }

    /**
     * This will extract the information out of the results 
     * and store them to the log.
     */
    public void process(Vector vResults) {
        try {
           	UIMLogGenerator rxg = new UIMLogGenerator(xml);
    		rxg.updateLog(vResults);
    		rxg.storeFile(xml);
    		rxg = null;

        } catch (Exception e) {
            WFTrace.logError("WebFacingUIMResultHandler.process()", e); //$NON-NLS-1$
        }
    }
}
