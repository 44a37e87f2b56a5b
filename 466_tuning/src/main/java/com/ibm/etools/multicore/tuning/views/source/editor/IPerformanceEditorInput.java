package com.ibm.etools.multicore.tuning.views.source.editor;

import com.ibm.etools.multicore.tuning.views.bars.IPerformanceEditorMessageInput;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;

import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IStorageEditorInput;

/**
 * Input of the performance source editor: a source file of a profile with its ticks per line.
 */
public interface IPerformanceEditorInput extends IStorageEditorInput, IPerformanceEditorMessageInput {

	/** @return the ticks of the file within the current scope */
	public SourceFileTicksData getTicksData();

	public UUID getDataContextId();

	/** @return the source path as the profile records it */
	public String getPath();

	/** @return the workspace file the source came from, or null when it is a copy of a remote file */
	public IFile getOriginalFile();

	/** @return the profile scope the editor was opened for, or null */
	public IProfileTreeNode getFunctionScope();

	/** Recomputes name and tooltip; @return true if either changed */
	public boolean refreshName();
}
