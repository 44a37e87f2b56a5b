/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions.ui;

/** The Bidi-aware text merge viewer for host (MVS) files. */
public interface IMVSFilesBIDITextMergeViewer {
}
