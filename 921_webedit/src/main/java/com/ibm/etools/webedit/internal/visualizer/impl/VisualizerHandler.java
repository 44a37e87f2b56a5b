/*
 * Adapts a Visualizer to the CustomTagVisualizer contract: each paint and event call is forwarded
 * and its integer status mapped to a VisualizerReturnCode. The wrapped Visualizer is also exposed
 * through the "visualizer" property.
 */
package com.ibm.etools.webedit.internal.visualizer.impl;

import com.ibm.etools.webedit.internal.visualizer.Visualizer;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class VisualizerHandler extends CustomTagVisualizer {

    public static final String VISUALIZERCONSTANT = "visualizer";//$NON-NLS-1$
    private final Visualizer visualizer;

    public VisualizerHandler(Visualizer visualizer) {
        super();
        this.visualizer = visualizer;
    }

    public VisualizerReturnCode doStart(Context context) {
        int code = visualizer.doStart(context);
        return getReturnCode(code);
    }

    public VisualizerReturnCode doEnd(Context context) {
        int code = visualizer.doEnd(context);
        return getReturnCode(code);
    }

    public boolean isReadOnlyVisual() {
        return visualizer.isReadOnlyVisual();
    }

    /**
     * Maps 0, 1 and 2 to IGNORE, OK and ERROR; any other value, such as 5, also becomes IGNORE, so
     * unknown codes are ignored rather than reported as errors.
     */
    private VisualizerReturnCode getReturnCode(int code) {
        switch (code){
            case Visualizer.RETURN_CODE_IGNORE :
                return VisualizerReturnCode.IGNORE;
            case Visualizer.RETURN_CODE_OK :
                return VisualizerReturnCode.OK;
            case Visualizer.RETURN_CODE_ERROR :
                return VisualizerReturnCode.ERROR;

            default :
                return VisualizerReturnCode.IGNORE;
        }
    }
    /**
     * Only the "visualizer" property is answered; every other name, including null, gives null.
     */
    public Object getProperty(String propName) {
        if(VISUALIZERCONSTANT.equals(propName)) {
            return visualizer;
        }
        return null;
    }
    
    public VisualizerReturnCode handleEvent(Context context) {
        int code = visualizer.handleEvent(context);
        return getReturnCode(code);
    }
}
