/*
 * Keeps one active ColorPalette for the workspace, shared by every caller through getDefault, and
 * records each palette path it has loaded. getColorPalette returns the active palette while it is
 * valid. Otherwise it loads the last valid path stored for the model's project and theme, or falls
 * back to a never-valid dummy. The workspace listener that create registers reports files back
 * through resourceChanged and resourceRemoved. These notify the update listeners, and removing the
 * active palette's file also clears it.
 */
package com.ibm.etools.portal.internal.css.color;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ColorPaletteManager {

	private static ColorPaletteManager instance;
	private ColorPalette activePalette;
	private HashSet locations = new HashSet();
    private ColorPaletteResourceChangeListener resourceChangeListener;
    private ArrayList updateListners = new ArrayList();
    
	public static ColorPaletteManager getDefault() {
		if (instance == null) {
			instance = new ColorPaletteManager();
		}
		return instance;
	}

	public ColorPalette getColorPalette(String id) {
		if (activePalette != null && activePalette.isValid())
			return activePalette;
		
		IPath workspaceRelativeLocation = getLatestValidPalettePath(id);
		
		// With no palette yet, the stored path is loaded when its file exists. Otherwise the dummy
		// is kept, and since it is invalid the next call repeats this lookup.
		if(activePalette == null) {
			if (workspaceRelativeLocation !=null) {
				createColorPalette(workspaceRelativeLocation);
			} else {
				activePalette = ColorPalette.createDummyPalette();
			}
		} else {
			// An invalid active palette is reloaded only when the stored path names its own file
			// or when it is the dummy; any other stored path leaves it in place.
			if (workspaceRelativeLocation !=null && 
				(activePalette.isPaletteFor(workspaceRelativeLocation) ||
					activePalette.isDummyPalette())) {
				createColorPalette(workspaceRelativeLocation);
			}
		}
		return activePalette;
	}

	private IPath getLatestValidPalettePath(String id) {
		IPath cssModel = new Path(id);
		IProject project = getProject(cssModel);
		String themeLocation = getThemeLocation(cssModel);
		
		IPath workspaceRelativeLocation = null;
		if ((project == null) || (themeLocation == null))
			return null;

		workspaceRelativeLocation = ColorPaletteUtil.getLatestValidPalettePath(project, themeLocation);
		if(workspaceRelativeLocation != null) {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(workspaceRelativeLocation);
			if(!file.exists())
				workspaceRelativeLocation = null;
		}
		return workspaceRelativeLocation;
	}

	
	public void createColorPalette(IPath workspaceRelativeLocation) {
		create(workspaceRelativeLocation);
	}
	
	public void addColorPaletteUpdateListener(ColorPaletteUpdateListener listener){
		updateListners.add(listener);
	}

	void resourceChanged(IResource resource) {
		IPath path = resource.getFullPath();
		// The full path is made relative before comparing, since locations are matched by path
		// equality.
		path = path.makeRelative();
		if (locations.contains(path)) {
		    for(int i=0; i< updateListners.size(); i++) {
		    	ColorPaletteUpdateListener listener = (ColorPaletteUpdateListener) updateListners.get(i);
		    	listener.updateColor(path);
		    }	
		}
	}

	void resourceRemoved(IResource resource) {
		IPath path = resource.getFullPath();
		path = path.makeRelative();
		if (locations.contains(path)) {
			locations.remove(path);
			// Clearing it makes the next getColorPalette call load a palette again.
			if(activePalette != null && activePalette.isPaletteFor(path)) 
				activePalette = null;
		    for(int i=0; i< updateListners.size(); i++) {
		    	ColorPaletteUpdateListener listener = (ColorPaletteUpdateListener) updateListners.get(i);
		    	listener.updateColor(path);
		    }	
		}
	}

	private void create(IPath workspaceRelativeLocation) {
		if (resourceChangeListener == null) {
			resourceChangeListener = new ColorPaletteResourceChangeListener();
            ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener,IResourceChangeEvent.POST_CHANGE);
		}		
		
		activePalette = new ColorPalette(workspaceRelativeLocation);
		// Only a palette that loaded is recorded as the latest valid path. The location is tracked
		// even when loading failed, so a file created there later still reaches the listeners.
		if(activePalette.isValid()) {
		    ColorPaletteUtil.setLatestValidPalettePath(getProject(workspaceRelativeLocation), 
					getThemeLocation(workspaceRelativeLocation), workspaceRelativeLocation.toString());
		}
		locations.add(workspaceRelativeLocation);
	}

	private IProject getProject(IPath workspaceRelativeLocation) {
		if ((workspaceRelativeLocation == null) || (workspaceRelativeLocation.segmentCount() <= 0))
			return null;
		
		IPath path = (IPath) workspaceRelativeLocation.clone();
		String projectName = path.segment(0);
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}
	// returns the segment directly below the nearest "html" folder
	private String getThemeLocation(IPath workspaceRelativeLocation) {
		if ((workspaceRelativeLocation == null) || (workspaceRelativeLocation.segmentCount() <= 0))
			return null;
		String themePathLocation = null;
		IPath path = (IPath) workspaceRelativeLocation.clone();
		// Example: for "p/WebContent/html/t1/colors.properties" the loop first takes
		// "colors.properties", then takes "t1". The remaining path then ends in "html", so "t1" is
		// returned. The first segment is never tested as the html folder.
		while (path.segmentCount() > 2) {
			themePathLocation = path.lastSegment();
			path = path.removeLastSegments(1);
			if ("html".equals(path.lastSegment())) {
				return themePathLocation;
			}
		}
		return null;
	}
}
