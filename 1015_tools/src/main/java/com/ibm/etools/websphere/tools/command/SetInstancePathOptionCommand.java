/*
 * Undoable edit that switches a unit test server instance's path type, which is held as an int.
 * Execute reads the current type through the JavaServerInstance view and writes the new one, and
 * undo writes the remembered type back. The label and description come from plugin resource
 * strings.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class SetInstancePathOptionCommand extends InstanceCommand {
    public static final String copyright = "(c) Copyright Example Vendor 2001.";
    protected int pathOption;
    /**
     * This is 0 until execute runs, so an undo called first would set the path type to 0 rather
     * than to the instance's real value.
     */
    protected int oldPathOption;

    public SetInstancePathOptionCommand(UnitTestServerInstance instance,
            int pathOption) {
        super(instance);
        this.pathOption = pathOption;
    }

    public boolean execute() {
        // The instance must also be a JavaServerInstance; otherwise ClassCastException is thrown
        // before the setting changes.
        oldPathOption = ((JavaServerInstance) instance).getPathType();
        ((JavaServerInstance) instance).setPathType(pathOption);
        return true;
    }

    public String getDescription() {
        return WebSpherePlugin
                .getResourceStr("L-SetUnitTestInstancePathOptionCommandDescription"); //$NON-NLS-1$
    }

    public String getLabel() {
        // No value is passed, so the label does not show which path type was chosen.
        return WebSpherePlugin
                .getResourceStr("L-SetUnitTestInstancePathOptionCommandDescription"); //$NON-NLS-1$
    }

    public void undo() {
        ((JavaServerInstance) instance).setPathType(oldPathOption);
    }
}
