package com.ibm.etools.msg.editor.actions;

/** An action that stands in for a workbench global action (undo, copy ...) in the message editors. */
public interface IGlobalAction {
    /** The menu path of the workbench item it takes over, e.g. "edit/undo". */
    String getMenuPath();
}
