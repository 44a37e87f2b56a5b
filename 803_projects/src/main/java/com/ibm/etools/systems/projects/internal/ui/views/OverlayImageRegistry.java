/*
 * Caches composite icons made by drawing one small status overlay onto a base image, keyed first
 * by the base Image and then by a decorator flag string. The string-keyed get builds a 16x16
 * OverlayIconDescriptor on first request, stores the created Image, and returns that same Image on
 * later calls. The severity-keyed get maps a number onto the warning or error flag. Every Image
 * the registry created is disposed when the Display that was current at construction is disposed;
 * base images passed in are never disposed here.
 */
package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;
import com.ibm.etools.systems.pushtoclient.ui.forms.OverlayIconDescriptor;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Registry of overlayed images.
 *  
 */
public class OverlayImageRegistry {
	public static final String Copyright= "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Decorator image composite type ID for local changes
	 */
	public static final String OVR_LOCAL_FLAG = "l";
	/**
	 * Decorator image composite type ID for new local changes
	 */
	public static final String OVR_NEW_LOCAL_FLAG = "nl";
	/**
	 * Decorator image composite type ID for remote changes
	 */
	public static final String OVR_REMOTE_FLAG = "r";

	/**
	 * Decorator image composite type ID for remote objects
	 */
	public static final String OVR_REMOTE_OBJECT_FLAG = "ro";

	/**
	 * Decorator image composite type ID for local and remote changes
	 */
	public static final String OVR_LOCAL_REMOTE_FLAG = "lr";
	
	
	/**
	 * Decorator image composite type ID for conflicting local and remote changes
	 */
	public static final String OVR_LOCAL_REMOTE_CONFLICT_FLAG = "lrc";
	
	/**
	 * Decorator image composite type ID for new remote changes
	 */
	public static final String OVR_NEW_REMOTE_FLAG = "nr";

	/**
	 * Decorator image composite type ID for errors
	 */
	public static final String OVR_ERROR_FLAG = "e";

	/**
	 * Decorator image composite type ID for warnings
	 */
	public static final String OVR_WARNING_FLAG = "w";
	
	/**
	 * Decorator image composite type ID for the primary remote context
	 */
	public static final String OVR_PRIMARY_REMOTE_CONTEXT_FLAG = "primary";

	
	/**
	 * Map to keep track of decorated images we have
	 */
	private Hashtable overlayImagesTable = new Hashtable(27);


	/**
	 * Descriptors are resolved once per registry instance from the plugin and shared by every
	 * composite built for any base image.
	 */
	private ImageDescriptor localImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/local_pending_ovr.gif");
	private ImageDescriptor newLocalImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/new_local_pending_ovr.gif");
	private ImageDescriptor remoteImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/remote_pending_ovr.gif");
	private ImageDescriptor remoteObjectImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/remote_ovr.gif");
	private ImageDescriptor localRemoteImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/local_remote_pending_ovr.gif");
	private ImageDescriptor localRemoteConflictImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/local_remote_conflict_ovr.gif");
	private ImageDescriptor newRemoteImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/new_remote_pending_ovr.gif");
	private ImageDescriptor errorImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/error_ovr.gif");
	private ImageDescriptor warningImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/warning_ovr.gif");
	private ImageDescriptor primaryImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/ovr16/primary_remote_context_ovr.gif");
	

	/**
	 * Default constructor
	 */
	public OverlayImageRegistry()
	{
		// Display.getCurrent returns null on a thread without a Display, so the registry must be
		// constructed on the UI thread or the hook below fails.
		Display disp = Display.getCurrent();
		hookDisplayDispose(disp);
	}

	/**
	 * Obtain the overlay image associated with the given decorator flag.
	 */
	public Image get(Image base, String decoratorFlag) {
		// Outer table maps base Image to an inner Hashtable of flag to composite Image; a null
		// base throws NullPointerException because Hashtable rejects null keys.
		Hashtable keyValue = (Hashtable)overlayImagesTable.get(base);
		Hashtable decoratedImagesTable = null;
		OverlayIconDescriptor ssid = null;
		if (keyValue == null)
		{
			// The inner table is created and stored even when the flag turns out to be unknown, so
			// it can be empty.
			decoratedImagesTable = new Hashtable(10);
			overlayImagesTable.put(base, decoratedImagesTable);
		}
		else
		{
			decoratedImagesTable = keyValue;
		}
		// see if we have an existing overlay matching this decorator flag, for this base image
		Image hashTableKeyValue = (Image)decoratedImagesTable.get(decoratorFlag);
		// Cache hit: the same Image instance is returned for repeated requests, so callers must
		// not dispose it themselves.
		if (hashTableKeyValue != null)
		{
			return hashTableKeyValue;
		}
		// Each change-state flag puts its overlay alone in the fourth row of the descriptor array,
		// leaving the first three rows as empty single-slot arrays.
		if (decoratorFlag.equals(OVR_LOCAL_FLAG)) {
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						{localImage} },
					new Point(16, 16));
		} else if (decoratorFlag.equals(OVR_NEW_LOCAL_FLAG)) {
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						{newLocalImage} },
					new Point(16, 16));
		} else if (decoratorFlag.equals(OVR_REMOTE_FLAG)) {
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						{remoteImage} },
					new Point(16, 16));
		} else if (decoratorFlag.equals(OVR_REMOTE_OBJECT_FLAG)) {
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						{remoteObjectImage} },
					new Point(16, 16));
		}
		
		else if (decoratorFlag.equals(OVR_LOCAL_REMOTE_FLAG)) {
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						{localRemoteImage} },
					new Point(16, 16));
		} else if (decoratorFlag.equals(OVR_LOCAL_REMOTE_CONFLICT_FLAG)) {
			ssid =
				new OverlayIconDescriptor(
						base,
						new ImageDescriptor[][] {
							new ImageDescriptor[1],
							new ImageDescriptor[1],
							new ImageDescriptor[1],
							{localRemoteConflictImage} },
						new Point(16, 16));
		}
		else if (decoratorFlag.equals(OVR_NEW_REMOTE_FLAG)) {
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						{newRemoteImage} },
					new Point(16, 16));
		}
		else if (decoratorFlag.equals(OVR_ERROR_FLAG)) {
			// Error and warning use a two-row array with the overlay in the second row, unlike the
			// change-state flags.
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						{errorImage} },
					new Point(16, 16));
		}
		else if (decoratorFlag.equals(OVR_WARNING_FLAG)) {
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						{warningImage} },
					new Point(16, 16));
		}
		else if (decoratorFlag.equals(OVR_PRIMARY_REMOTE_CONTEXT_FLAG)) {
			// The primary context overlay sits in the second of four rows.
			ssid =
			new OverlayIconDescriptor(
					base,
					new ImageDescriptor[][] {
						new ImageDescriptor[1],
						{primaryImage},
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						},
					new Point(16, 16));
		}
		
		// An unrecognised flag returns the base unchanged and caches nothing, so the registry
		// never takes ownership of the base image.
		if (ssid == null) {
			return base;
		}
		// createImage allocates a new OS image that this registry owns until display disposal.
		Image newImage = ssid.createImage();
		decoratedImagesTable.put(decoratorFlag, newImage);
		return newImage;
	}

	/**
	 * Obtain the overlay icon associated with the given severity
	 * (1 = warning, 2 = error).
	 */
	public Image get(Image base, int ssSeverity) {
		// Only 1 and 2 are mapped; for example get(base, 2) becomes get(base, "e") and yields the
		// cached error composite, while 0 or 3 returns base itself.
		switch (ssSeverity) {
			case 1 :
				return get(base, OVR_WARNING_FLAG);
			case 2 :
				return get(base, OVR_ERROR_FLAG);
			default :
				return base;
		}
	}
	
	

	private void hookDisplayDispose(Display disp) {		
		// disposeExec queues the runnable to run when the Display is disposed, releasing the
		// composites together with the display.
		disp.disposeExec(new Runnable() {
			public void run() {
				handleDisplayDispose();			
			}
		});
	}
	
	private void handleDisplayDispose() {
		// Only the inner tables' values, the created composites, are disposed; the base Image keys
		// are left to their owners.
		Enumeration e = overlayImagesTable.elements();
		while(e.hasMoreElements()) {
			Hashtable decoratedImagesTable = (Hashtable) e.nextElement();
			Enumeration e2 = decoratedImagesTable.elements();
			while(e2.hasMoreElements()) {
				Image next2 = (Image)e2.nextElement();
				next2.dispose();
			}
		}
		// Dropping the outer table lets the disposed images and their keys be garbage collected.
		overlayImagesTable = null;
	}	


}
