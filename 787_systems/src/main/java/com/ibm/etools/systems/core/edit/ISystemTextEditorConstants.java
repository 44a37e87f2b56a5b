package com.ibm.etools.systems.core.edit;

/**
 * Names used by the remote systems text editor's profiles.
 */
public interface ISystemTextEditorConstants {
}
