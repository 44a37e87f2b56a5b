/*
 * Each annotation covers one statement's ID range (minID to maxID) at a vertical position on the
 * ruler, and keeps at most one marker for each kind: info, warning, error and breakpoint. The
 * ruler calls clearMarkers, then addMarker for each marker whose location falls in the range.
 * render then draws a workbench or debug icon for each kind it holds, centred on the ruler at
 * ypos. getMarkerMessage returns the message of the most severe problem marker.
 */
package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.plugin.Trace;
import com.ibm.etools.model.gplang.Statement;

import java.util.Arrays;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class MappingAnnotation {
	/**
	 * These constants index fMarkers, and render draws in index order, so the breakpoint icon is
	 * painted last, on top of any problem icon.
	 */
	private static final int INFO = 0;
	private static final int WARNING = 1;
	private static final int ERROR = 2;
	private static final int BREAKPOINT = 3;
	private static final int NUM_KINDS = 4;
	public final Statement statement; 
	public final int minID;
	public final int maxID;
	public final int ypos;
	public final int size;
	/**
	 * Created with NUM_KINDS slots on the first addMarker; null means no marker was ever added,
	 * while clearMarkers keeps the array and only empties its slots.
	 */
	private IMarker[] fMarkers;
	
	public MappingAnnotation(Statement statement, int minID, int maxID, int ypos, int size) {
		// Preconditions: statement is non-null and 0 <= minID <= maxID.
		if (statement == null)
			throw new IllegalArgumentException();
		if (minID > maxID)
			throw new IllegalArgumentException();
		if (minID < 0)
			throw new IllegalArgumentException();
		this.statement = statement;
		this.minID = minID;
		this.maxID = maxID;
		this.ypos = ypos;
		this.size = size;
		fMarkers = null;
	}
	
	/**
	 * The statement is compared by identity, and ypos, size and markers are ignored, so an
	 * annotation that only moved counts as equal and setAnnotations keeps the old instance.
	 */
	public boolean equals(MappingAnnotation other) {
		if (other == null)
			return false;
		if (other.statement != statement)
			return false;
		if (other.minID != minID)
			return false;
		if (other.maxID != maxID)
			return false;
		return true;
	}
	
	public void clearMarkers() {
		if (fMarkers != null)
			Arrays.fill(fMarkers, null);
	}
	
	private static final boolean isMarkerSubtype(IMarker m, String type) {
		try {
			return m.exists() && m.isSubtypeOf(type);
		} catch (CoreException e) {
			Trace.trace(e);
			return false;
		}
	}
	
	public void addMarker(IMarker m) {
		if (fMarkers == null)
			fMarkers = new IMarker[NUM_KINDS];
		if (isMarkerSubtype(m, IMarker.PROBLEM)) {
			// A later marker of the same kind replaces the earlier one; a missing severity (-1) or
			// any other value matches no case and the marker is dropped.
			final int severity = m.getAttribute(IMarker.SEVERITY, -1);
			switch (severity) {
				case IMarker.SEVERITY_ERROR: fMarkers[ERROR] = m; break;
				case IMarker.SEVERITY_WARNING: fMarkers[WARNING] = m; break;
				case IMarker.SEVERITY_INFO: fMarkers[INFO] = m; break;
			}
		} else if (isMarkerSubtype(m, IBreakpoint.BREAKPOINT_MARKER)) {
			fMarkers[BREAKPOINT] = m;
		}
	}
	
	/**
	 * @return the message of the error marker, else of the warning marker, else of the info
	 *         marker; empty when the annotation has none of them
	 */
	public String getMarkerMessage() {
		final int[] kinds = { ERROR, WARNING, INFO };
		for (int j = 0; fMarkers != null && j < kinds.length; ++j)
			if (fMarkers[kinds[j]] != null && fMarkers[kinds[j]].getAttribute(IMarker.MESSAGE, "").length() > 0) //$NON-NLS-1$
				return fMarkers[kinds[j]].getAttribute(IMarker.MESSAGE, ""); //$NON-NLS-1$
		return ""; //$NON-NLS-1$
	}

	public void render(GC gc, Point size) {
		if (fMarkers == null)
			return;
		// Example: on a ruler 12 wide, xpos is 5, so a 16x16 icon is drawn at x = -3 and y = ypos
		// - 8.
		final int xpos = (size.x - 1) / 2;
		for (int j = 0; j < NUM_KINDS; ++j) {
			if (fMarkers[j] == null)
				continue;
			Image img = null;
			switch (j) {
				case ERROR: img = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK); break;
				case WARNING: img = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK); break;
				case INFO: img = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_INFO_TSK); break;
				case BREAKPOINT:
					if (fMarkers[j].getAttribute(IBreakpoint.ENABLED, false))
						img = DebugUITools.getImage("IMG_OBJS_BREAKPOINT");
					else
						img = DebugUITools.getImage("IMG_OBJS_BREAKPOINT_DISABLED");
					break;
			}			
			// A missing image is traced and skipped, so the other kinds still draw.
			if (img == null) {
				Trace.trace(new NullPointerException().fillInStackTrace());
				continue;
			}
			final Rectangle bnds = img.getBounds();
			gc.drawImage(img, xpos - bnds.width / 2, ypos - bnds.height / 2);
		}
	}
	
	/**
	 * Example: minID 3, maxID 5, with error and breakpoint markers, at ypos 40 gives "(3-5 EB
	 * y40)".
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append('(');
		buf.append(minID);
		if (maxID != minID) {
			buf.append('-');
			buf.append(maxID);
		}
		buf.append(' ');
		if (fMarkers != null) {
			if (fMarkers[ERROR] != null)
				buf.append('E');
			if (fMarkers[WARNING] != null)
				buf.append('W');
			if (fMarkers[INFO] != null)
				buf.append('I');
			if (fMarkers[BREAKPOINT] != null)
				buf.append('B');
			buf.append(' ');
		}
		buf.append('y');
		buf.append(ypos);
		buf.append(')');		
		return buf.toString();
	}
}
