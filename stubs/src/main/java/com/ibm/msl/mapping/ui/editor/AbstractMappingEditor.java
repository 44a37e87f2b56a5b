// Stand-in: the mapping engine's editor type com.ibm.msl.mapping.ui.editor.AbstractMappingEditor (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.ui.editor;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IWorkbenchPartSite;

import com.ibm.msl.mapping.MappingRoot;

/** Stand-in for the mapping engine's editor type AbstractMappingEditor: a map editor; only the members callers use. */
public interface AbstractMappingEditor {
	/** The root of the map being edited. */
	MappingRoot getMappingRoot();

	/** The workbench site of the editor (its shell, selection provider...). */
	IWorkbenchPartSite getSite();

	/** The stack the editor's commands run on. */
	CommandStack getCommandStack();
}
