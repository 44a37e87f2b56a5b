package com.ibm.etools.mft.bar.editor.ext.ui;

import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import org.eclipse.core.resources.IFile;

/**
 * Utility class for BAR Editor
 * 
 */
public class BAREditorFileUtil extends com.ibm.etools.mft.bar.editor.utils.BAREditorFileUtil {

    /**
     * Check if a file is a sub flow
     * 
     * @param file the file to check
     * @return whether the file is a message flow without input nodes
     */
    public static boolean isFileSubflow(IFile file) {
        // Null or non-flow files count as not a subflow; a flow file counts as one when it has no
        // input node.
        if (file != null) {
            if (BAMessageFlowUtil.isMsgFlowFile(file)) {
                if (!BrokerRuntimeManager.checkInputtness(file) /* MessageFlowCompiler's rule; the compiler is not built */) {
                    return true;
                }
            }
        }
        return false;

    }

}
