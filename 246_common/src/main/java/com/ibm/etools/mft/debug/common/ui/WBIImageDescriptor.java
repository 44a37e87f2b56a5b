package com.ibm.etools.mft.debug.common.ui;

import com.ibm.etools.mft.debug.common.WBIDebugPluginImages;
import com.ibm.etools.mft.debug.common.breakpoint.WBIMarkerUtils;
import com.ibm.etools.mft.debug.logger.Logger;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class WBIImageDescriptor extends CompositeImageDescriptor {
  
	private static Logger logger = new Logger(WBIImageDescriptor.class);
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	/**
	 * These are bit flags and can be combined with |. The comments here state only how they are
	 * tested in this class.
	 */
	public final static int IS_OUT_OF_SYNCH = 0x01;
	public final static int MAY_BE_OUT_OF_SYNCH = 0x02;
	public final static int INSTALLED = 0x04;
	public final static int ENTRY = 0x08;
	public final static int EXIT = 0x10;
	public final static int ENABLED = 0x20;
	public final static int CONDITIONAL = 0x40;
	public final static int LOCAL = 0x80;
	public final static int UNCAUGHT = 0x100;
	public final static int SCOPED = 0x200;
	
	/**
	 * Either bit moves the installed overlay to the left edge.
	 */
	public final static int BREAKPOINTVIEW = UNCAUGHT | SCOPED;
	
	private String fBaseImageStr;
	private int fFlags = 0;
	private Point fSize = null;

	public WBIImageDescriptor() {
		super();
	}
	
	public WBIImageDescriptor(String baseImageStr, int flags) {
		fBaseImageStr = baseImageStr;
		fFlags = flags;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.resource.CompositeImageDescriptor#drawCompositeImage(int, int)
	 */
	protected void drawCompositeImage(int width, int height) {
		ImageData bg = getBaseImage(fBaseImageStr).getImageData();
		// getBaseImage can return null, and then getImageData throws before this fallback is
		// reached.
		if (bg == null) { // lack of success in finding a valid icon should not prevent the draw, try to use the default icon
			bg = DEFAULT_IMAGE_DATA;
		}
		drawImage(bg, 0, 0);
		drawOverlays();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.resource.CompositeImageDescriptor#getSize()
	 */
	protected Point getSize() {
		// The size is computed once from the base image and cached. Changing fBaseImageStr later
		// does not reset it unless setSize is called.
		if (fSize == null) {
			ImageData bg = getBaseImage(fBaseImageStr).getImageData();		
			setSize(new Point(bg.width, bg.height));
		}
		return fSize;
	}
	
	protected Image getBaseImage(String baseImageStr) {
	    return WBIDebugPluginImages.getImage(baseImageStr);
	}

	protected void drawOverlays() {
		int flags = getFlags();
		ImageData id;
		int x = 0;
		int y = 0;
		int w = 0;
		int h = 0;
		Image overlayImage = null;

		if ((flags & INSTALLED) != 0) {
			// The installed overlay sits at the bottom edge: y becomes the image height minus the
			// overlay height, for example 16 - 7 = 9.
			y = getSize().y;
			if ((flags & ENABLED) != 0)
				overlayImage = WBIDebugPluginImages.getImage("IMG_OBJS_INSTALLED_OVERLAY");
			else
				overlayImage = WBIDebugPluginImages.getImage("IMG_OBJS_INSTALLED_DISABLE_OVERLAY");
			id = overlayImage.getImageData();
			// On the right edge, x is the width minus the overlay width, for example 16 - 7 = 9.
			if ((flags & BREAKPOINTVIEW) != 0)
				x = 0;
			else
				x = getSize().x - id.width;
			y -= id.height;
			drawImage(id, x, y);
		}
		
		// The condition overlay always goes at the top-left corner, and it is drawn after the
		// installed overlay, so it lies above it.
		if ((flags & CONDITIONAL) != 0) {
		    x = 0;
		    y = 0;
			if ((flags & ENABLED) != 0)
			    overlayImage = WBIDebugPluginImages.getImage("IMG_OBJS_CONDITION_OVERLAY");
			else
			    overlayImage = WBIDebugPluginImages.getImage("IMG_OBJS_CONDITION_DISABLE_OVERLAY");
			id = overlayImage.getImageData();
			drawImage(id, x, y);
		}
	}
	/**
	 * @return Returns the fBaseImageStr.
	 */
	public String getFBaseImageStr() {
		return fBaseImageStr;
	}
	/**
	 * @return Returns the flags.
	 */
	public int getFlags() {
		return fFlags;
	}
	/**
	 * @param baseImageStr The fBaseImageStr to set.
	 */
	public void setFBaseImageStr(String baseImageStr) {
		fBaseImageStr = baseImageStr;
	}
	/**
	 * @param flags The flags to set.
	 */
	public void setFlags(int flags) {
		fFlags = flags;
	}
	/**
	 * @param size The fSize to set.
	 */
	public void setSize(Point size) {
		this.fSize = size;
	}
	
    /**
     * Computes and returns the adornment flags for the
     * given marker.
     * 
     * @param marker
     * @param showUncaughtAndScopedReveal whether to add the breakpoint view flags
     * @return int the breakpoint based adornment flags.
     */
    public static int computeBreakpointAdornmentFlags(IMarker marker, boolean showUncaughtAndScopedReveal) {
        int flags = 0;
        // If any marker query fails, the bits already set are kept and the rest are lost. The
        // exception is only logged.
        try {
            if (WBIMarkerUtils.getEnabled(marker)) flags |= WBIImageDescriptor.ENABLED; 
            if (WBIMarkerUtils.getInstalled(marker)) flags |= WBIImageDescriptor.INSTALLED; 
            if (WBIMarkerUtils.getLocal(marker)) flags |= WBIImageDescriptor.LOCAL; 
            if (WBIMarkerUtils.getConditionEnabled(marker)) flags |= WBIImageDescriptor.CONDITIONAL;
            // Adds both UNCAUGHT and SCOPED, which makes drawOverlays put the installed overlay at
            // the left edge.
            if (showUncaughtAndScopedReveal) {
                flags |= WBIImageDescriptor.BREAKPOINTVIEW;
            }
        } catch (Exception e) {
            logger.debug(e);
        }
        return flags;
    }

    /**
     * Computes and returns the adornment flags for the
     * given marker.
     * 
     * @param marker
     * @return int the breakpoint based adornment flags.
     */
    public static int computeBreakpointAdornmentFlags(IMarker marker) {
        return computeBreakpointAdornmentFlags(marker, false);
    }
}
