/*
 * Base for undoable edits to a WPSInfo: each subclass keeps a new value, and its execute saves the
 * current one before writing, so undo can restore it. The monitor-based execute and getName
 * forward to the abstract execute and getLabel.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ConfigurationCommand implements ITask {
    
    protected WPSInfo wpsInfo;

    public ConfigurationCommand(WPSInfo info) {
        super();

        this.wpsInfo = info;
    }

    abstract public String getLabel();
    
    abstract public boolean execute();
    
    public String getName() {
        return getLabel();
    }

    public boolean canExecute() {
        return true;
    }
    
    public void execute(IProgressMonitor monitor) {
        execute();
    }

    public boolean canUndo() {
        return true;
    }

    /**
     * No task model is kept: getTaskModel always returns null and the setter ignores its argument.
     */
    public ITaskModel getTaskModel() {
        return null;
    }

    public void setTaskModel(ITaskModel taskModel) {
    }
}
