package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

/**
 * General (name) section of a callable block: the source information name section, whose fields
 * (name, type, subtype, location, start and end line) already cover callable blocks and main
 * entry points.
 */
public class SourceInfoCallableBlockNameSection extends SourceInfoNameSection {
}
