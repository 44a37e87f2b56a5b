// The page designer palette's provider of dynamic palette entries for a project (com.ibm.etools.webedit.palette, held
// by no part; written for the build).
package com.ibm.etools.webedit.palette;

import com.ibm.etools.palette.model.PaletteData;

import org.eclipse.core.resources.IProject;

public interface PaletteProvider2 {

	/** @return the categories and items to add to the palette of a page of the project, or null */
	PaletteData[] providePaletteItems(IProject project);
}
