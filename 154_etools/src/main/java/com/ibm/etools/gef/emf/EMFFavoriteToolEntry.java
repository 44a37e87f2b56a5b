package com.ibm.etools.gef.emf;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;

import com.ibm.etools.gef.emf.EMFPaletteRoot.EMFToolEntry;

/** A favorite: a copy of a palette tool entry that makes the same tool and shares its id. */
public class EMFFavoriteToolEntry extends ToolEntry {

	private final EMFToolEntry backingModel;

	public EMFFavoriteToolEntry(EMFToolEntry entry) {
		super(entry.getLabel(), entry.getDescription(), entry.getSmallIcon(), entry.getLargeIcon());
		backingModel = entry;
		setId(entry.getId());
	}

	public EMFToolEntry getBackingModel() {
		return backingModel;
	}

	/** The model entry's id of the backing entry. */
	public String getID() {
		return backingModel.getID();
	}

	public Tool createTool() {
		return backingModel.createTool();
	}
}
