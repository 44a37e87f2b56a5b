package com.ibm.etools.terminal.common;

/** Marks the terminal (host session) editor among the workbench editors. */
public interface ITerminalEditorPart {
}
