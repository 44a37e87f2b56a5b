/*
 * Models a leaf section entry in the table of contents that wraps a workspace section. Its parent
 * is assigned by TableOfContentsEntry.addChild through setParent, and it reports no children.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.parts.models;

import com.ibm.etools.performance.optimize.ui.OptimizeWorkspaceSection;
import com.ibm.etools.performance.optimize.ui.internal.editor.parts.ITableOfContentsEntry;

import java.util.Collection;

public class TableOfContentsSectionEntry implements ITableOfContentsEntry {
	/**
	 * Stays null until a group adds this entry as a child.
	 */
	private ITableOfContentsEntry parent = null;
	private final OptimizeWorkspaceSection section; 

	public TableOfContentsSectionEntry(final OptimizeWorkspaceSection workspaceSection){
		super();
		this.section = workspaceSection;
	}

	@Override
	public String getLabel() {
		String label = null;
		if(this.section != null){
			label = this.section.getName();
		}else{
			label = "<This section for this entry is missing>"; //$NON-NLS-1$
		}
		return label;
	}

	@Override
	public ITableOfContentsEntry getParent() {
		return this.parent;
	}

	@Override
	public Collection<ITableOfContentsEntry> getChildren() {
		return null;
	}

	/**
	 * Added children are ignored, and getChildren returns null, so this entry stays a leaf.
	 */
	@Override
	public void addChild(ITableOfContentsEntry newChild) {
	}

	public final void setParent(final ITableOfContentsEntry newParent){
		this.parent = newParent;
	}

	/**
	 * @return the section
	 */
	public final OptimizeWorkspaceSection getSection() {
		return this.section;
	}
}
