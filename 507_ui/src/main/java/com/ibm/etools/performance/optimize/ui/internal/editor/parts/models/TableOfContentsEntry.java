/*
 * Models a top-level table of contents group that wraps an optimization artifact and holds section
 * entries as children. getParent returns null, so the group acts as a tree root.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.parts.models;

import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;
import com.ibm.etools.performance.optimize.ui.internal.editor.parts.ITableOfContentsEntry;

import java.util.ArrayList;
import java.util.Collection;

public class TableOfContentsEntry implements ITableOfContentsEntry {
	private final IOptimizationArtifact group;
	/**
	 * Created on the first addChild, so getChildren returns null until a child is added.
	 */
	private Collection<ITableOfContentsEntry> children = null;

	public TableOfContentsEntry(final IOptimizationArtifact artifact){
		super();
		this.group = artifact;
	}

	@Override
	public final void addChild(final ITableOfContentsEntry newEntry) {
		if(this.children == null){
			this.children = new ArrayList<ITableOfContentsEntry>();
		}
		// Each child must be a TableOfContentsSectionEntry. The cast that sets its parent throws
		// ClassCastException for any other type, after the entry has already been added.
		this.children.add(newEntry);
		((TableOfContentsSectionEntry)newEntry).setParent(this);
	}

	@Override
	public final String getLabel() {
		String label = null;
		if(this.group != null){
			label = this.group.getName();
		}else{
			label = "<This group for this entry is missing>"; //$NON-NLS-1$
		}
		return label;
	}

	@Override
	public final Collection<ITableOfContentsEntry> getChildren() {
		return this.children;
	}

	@Override
	public final TableOfContentsEntry getParent() {
		return null;
	}
}
