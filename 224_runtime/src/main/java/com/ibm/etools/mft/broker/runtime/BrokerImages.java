/*
 * Maps symbolic names to plug-in-relative icon paths and turns those paths into cached JFace image
 * descriptors and SWT images. getImageDescriptor resolves a path by checking a local table, then
 * the plug-in's image registry, then the bundle entry itself, and substitutes the missing-image
 * descriptor if loading throws. getImage builds on it, creating one Image per descriptor and
 * keeping it in a shared table. A composite key names a base path, an overlay path and a quadrant;
 * getCompositeImageDescriptor decorates the base image with the overlay, and getCompositeImage
 * caches the result in that same image table. All caches are static, so every caller shares them.
 */
package com.ibm.etools.mft.broker.runtime;

import java.util.Hashtable;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * These are the standard list of images used by this plug-in.
 * 
 */
public class BrokerImages {
	
	/**
	 * Each path is relative to the root of this plug-in's bundle and is passed as-is to
	 * getImageDescriptor, which also uses it as the registry key. Several constants hold the same
	 * path (for example the broker and remote-broker disconnected icons), so they resolve to one
	 * registry entry and one descriptor.
	 */
	public static String IMAGE_BROKER_START_CONNECTED = "icons/full/BrokerStartedConnected-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_STOP_CONNECTED = "icons/full/view16/broker_stop_connected.gif"; //$NON-NLS-1$
	public static String IMAGE_BROKER_START_DISCONNECTED = "icons/full/BrokerStartedDisconnected-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_STOP_DISCONNECTED = "icons/full/BrokerStoppedDisconnected-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_DISCONNECTED = "icons/full/RemoteBrokerDisconnected-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_CONNECTED = "icons/full/RemoteBrokerConnected-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKERS = "icons/full/BrokerRoot4--16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_RESTRICT = "icons/full/BrokerRestricted--16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_RESTRICT2 = "icons/full/BrokerRestricted3--16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_EGRESTRICT = "icons/full/ExecutionGroupRestricted--16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_EGRESTRICT2 = "icons/full/ExecutionGroupRestricted3--16x16Icon.png"; //$NON-NLS-1$

	
	/**
	 * Shortcut variants of the broker state icons; IMAGE_BROKER_STOP_CONNECTED_SHRT reuses the
	 * stopped-disconnected path rather than a shortcut-specific one.
	 */
	public static String IMAGE_BROKER_START_CONNECTED_SHRT = "icons/full/BrokerStartedConnected-shortcut-v6-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_STOP_CONNECTED_SHRT = "icons/full/BrokerStoppedDisconnected-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_START_DISCONNECTED_SHRT = "icons/full/BrokerStartedDisconnected-shortcut-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_BROKER_STOP_DISCONNECTED_SHRT = "icons/full/BrokerStoppedDisconnected-shortcut-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_REMOTE_BROKER_DISCONNECTED = "icons/full/RemoteBrokerDisconnected-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_REMOTE_BROKER_CONNECTED = "icons/full/RemoteBrokerConnected-16x16Icon.png"; //$NON-NLS-1$
	
	
	/**
	 * Icons for configuration and domain nodes, plus the refresh action; the connected and
	 * disconnected variants point at the remote-broker shortcut images.
	 */
	public static String IMAGE_REFRESH = "icons/full/etool16/refresh_misc.gif"; //$NON-NLS-1$
	public static String IMAGE_CONFIG_START_CONNECTED = "icons/full/obj16/start_connected_domain_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_CONFIG_START_DISCONNECTED = "icons/full/obj16/start_disconnected_domain_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_CONFIG_STOP_DISCONNECTED = "icons/full/obj16/stop_disconnected_domain_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_CONFIG_CONNECTED = "icons/full/RemoteBrokerConnected-shortcut-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_CONFIG_DISCONNECTED = "icons/full/RemoteBrokerDisconnected-shortcut-16x16Icon.png"; //$NON-NLS-1$
	
	
	/**
	 * General object and tool icons, drawn from the obj16 and etool16 folders of 16-pixel images.
	 */
	public static String IMAGE_BROKER_NEW = "icons/full/etool16/broker_wiz.gif"; //$NON-NLS-1$
	public static String IMAGE_EXECGRP_START = "icons/full/obj16/execgrp_start.gif"; //$NON-NLS-1$
	public static String IMAGE_EXECGRP_STOP = "icons/full/obj16/execgrp_stop.gif"; //$NON-NLS-1$
	public static String IMAGE_EXECGRP_NEW = "icons/full/etool16/execgrp_wiz.gif"; //$NON-NLS-1$
	public static String IMAGE_FLOW_START = "icons/full/obj16/msgflow_start.gif"; //$NON-NLS-1$
	public static String IMAGE_FLOW_STOP = "icons/full/obj16/msgflow_stop.gif"; //$NON-NLS-1$
	public static String IMAGE_SCHEMA = "icons/full/obj16/schema_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_LAUNCH_DEBUGGER = "icons/full/etool16/debug_exc.gif"; //$NON-NLS-1$
	public static String IMAGE_TERMINATE_DEBUGGER = "icons/full/etool16/debug_stop.gif"; //$NON-NLS-1$
	public static String IMAGE_EVENTLOG = "icons/full/obj16/eventlog_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_ARCHIVES = "icons/full/obj16/barfolder_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_ARCHIVE_FOLDER = "icons/full/obj16/project_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_BARFILE = "icons/full/obj16/barfile_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_CONFIGMGRFILE = "icons/full/etool16/connect_misc.gif"; //$NON-NLS-1$
	public static String IMAGE_BARFILE_NEW = "icons/full/etool16/barfile_wiz.gif"; //$NON-NLS-1$
	public static String IMAGE_DELETE = "icons/full/etool16/delete_edit.gif"; //$NON-NLS-1$
	public static String IMAGE_RENAME = "icons/full/etool16/rename_edit.gif"; //$NON-NLS-1$
	public static String IMAGE_START = "icons/full/etool16/start_misc.gif"; //$NON-NLS-1$
	public static String IMAGE_STOP = "icons/full/etool16/stop_misc.gif"; //$NON-NLS-1$
	public static String IMAGE_START_MULTI = "icons/full/etool16/start_multi.gif"; //$NON-NLS-1$
	public static String IMAGE_STOP_MULTI = "icons/full/etool16/stop_multi.gif"; //$NON-NLS-1$
	public static String IMAGE_OPEN_EDITOR = "icons/full/etool16/openeditor_misc.gif"; //$NON-NLS-1$
	public static String IMAGE_TABLE = "icons/full/obj16/table_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_DEPLOY = "icons/full/obj16/assign_obj.gif"; //$NON-NLS-1$	
	public static String IMAGE_DEPLOYED_JAR = "icons/full/obj16/assignjar_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_DEPLOYED_MSET = "icons/full/obj16/assignmsgset_obj.gif"; //$NON-NLS-1$	
	public static String IMAGE_DEPLOYED_XSLT = "icons/full/obj16/assignxslt_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_TRACE_NONE = "icons/full/etool16/stopusertrace_misc.gif"; //$NON-NLS-1$
	public static String IMAGE_TRACE_NORMAL = "icons/full/etool16/usertracenormal_misc.gif"; //$NON-NLS-1$
	public static String IMAGE_TRACE_DEBUG = "icons/full/etool16/usertracedebug_misc.gif"; //$NON-NLS-1$
	/**
	 * From here many constants are final, unlike the fields above, which can be reassigned at run
	 * time and would then resolve a different path on the next lookup.
	 */
	public static final String INFORMATION_ICON = "icons/full/obj16/log_info_obj.gif"; 
	public static final String WARNING_ICON = "icons/full/obj16/log_warning_obj.gif";
	public static final String ERROR_ICON = "icons/full/obj16/log_error_obj.gif";
	public static final String IMAGE_SAVEAS = "icons/full/etool16/saveas_edit.gif";
	public static final String IMAGE_CLEAR_LOG = "icons/full/obj16/log_clear.gif";
	public static final String IMAGE_BROKER_UNSTATISFIED_LINK_ERROR = "icons/full/RemoteBrokerDisconnected-16x16Icon.png"; 
	public static final String IMAGE_CONFIGURABLE_SERVICES = "icons/full/ConfigurableServiceFolder-16x16Icon.png"; //$NON-NLS-1$
	public static final String IMAGE_CONFIGURABLE_SERVICE = "icons/full/ConfigurableService-16x16Icon.png"; //$NON-NLS-1$

	public static final String IMAGE_LIB = "icons/full/obj16/lib_obj.gif"; 
	public static final String IMAGE_APP_STOP = "icons/full/obj16/app_stop_obj.gif";
	public static final String IMAGE_APP_START = "icons/full/obj16/app_start_obj.gif";
	public static final String IMAGE_PHP = "icons/full/obj16/php_obj.gif";

	
	/**
	 * Wizard banner image from the wizban folder, so it is not a 16-pixel icon like most entries.
	 */
	public static String IMAGE_WIZ_PROJECT = "icons/full/wizban/newprj_wiz.gif"; //$NON-NLS-1$
	
	/**
	 * File and artifact type icons; the _PNG suffix marks entries that use the PNG files rather
	 * than the older GIF icons.
	 */
	public static String IMAGE_BARFILE_PNG = "icons/full/BARFile-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_GENERIC_PNG = "icons/full/genericEntity-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_INADAPTER_PNG = "icons/full/InAdapter-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_JARFILE_PNG = "icons/full/jarFile-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_SUBFLOW = "icons/full/obj16/subflow_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_MAP = "icons/full/obj16/map_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_ESQL = "icons/full/obj16/esql_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_DECISION_SERVICE = "icons/full/obj16/decision_service_file_obj.gif"; //$NON-NLS-1$
	public static String IMAGE_MAR_PNG = "icons/full/MAR-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_OUTADAPTER_PNG = "icons/full/OutAdapter-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_WSDL_PNG = "icons/full/WSDL-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_XSDV2_PNG = "icons/full/XSD-v2-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_XSDZIP_PNG = "icons/full/XSDzip-v3b-16x16Icon.png"; //$NON-NLS-1$
	public static String IMAGE_XSLT_PNG = "icons/full/XSLT-16x16Icon.png"; //$NON-NLS-1$
	
	/**
	 * Taken from the obj32 folder, so this image is larger than the 16-pixel icons.
	 */
	public static String IMAGE_SUCCESS = "icons/full/obj32/success.gif"; //$NON-NLS-1$
	
	public static String IMAGE_APPDOMAIN = "icons/full/obj16/appdomain_obj.gif"; //$NON-NLS-1$

	public static final String IMAGE_SERVICE_STOP = "icons/full/obj16/service_app_stop_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_SERVICE_START = "icons/full/obj16/service_app_start_obj.gif"; //$NON-NLS-1$
	/**
	 * Service Image: A Service Descriptor
	 */
	public static final String IMAGE_SERVICE_DESCRIPTOR = "icons/full/obj16/service_obj.gif"; //$NON-NLS-1$
	/**
	 * Service Image: Service Features
	 */
	public static final String IMAGE_SERVICE_RESOURCE = "icons/full/obj16/mltpl_folders_lib_obj.gif"; //$NON-NLS-1$
	/**
	 * Service Image: Service Operation Definition
	 */
	public static final String IMAGE_SERVICE_OPERATION = "icons/full/obj16/operation_obj.gif"; //$NON-NLS-1$
	/**
	 * Service Image: Service Operation Definition Request (One-way) portion
	 */
	public static final String IMAGE_SERVICE_OPERATION_REQUEST = "icons/full/obj16/op_oneway.gif"; //$NON-NLS-1$
	/**
	 * Service Image: Service Operation Definition Request/Response portion
	 */
	public static final String IMAGE_SERVICE_OPERATION_REQUEST_RESPONSE = "icons/full/obj16/op_reqresp.gif"; //$NON-NLS-1$

	/**
	 * Service Image: Service Operation Definition Request (One-way) portion where no implementation has been defined.
	 */
	public static final String IMAGE_SERVICE_OPERATION_REQUEST_NOIMPL = "icons/full/obj16/op_oneway_ghost.gif"; //$NON-NLS-1$
	/**
	 * Service Image: Service Operation Definition Request/Response portion where no implementation has been defined.
	 */
	public static final String IMAGE_SERVICE_OPERATION_REQUEST_RESPONSE_NOIMPL = "icons/full/obj16/op_reqresp_ghost.gif"; //$NON-NLS-1$

	/**
	 * Service Image: A Service Operation Implementation
	 */
	public static final String IMAGE_SERVICE_OPERATION_IMPLEMENTATION = "icons/full/obj16/op_implementation.gif"; //$NON-NLS-1$

    
    /**
     * Overlay drawn on top of a base icon; the key array that follows lists base path, overlay
     * path and quadrant as strings, in the order getCompositeImageDescriptor reads them.
     */
    public static String IMAGE_DEBUG_OVERLAY = "icons/full/ovr16/debug_ovr.gif"; //$NON-NLS-1$

    // base image, overlay image, overlay quadrant
    public static String[] IMAGEKEY_DEBUG_OVERLAY = 
    	new String[] {IMAGE_EXECGRP_START, IMAGE_DEBUG_OVERLAY, String.valueOf(3)};
	
	/**
	 * SWT images keyed by descriptor, shared by getImage and getCompositeImage, so equal
	 * descriptors from either route reuse one Image.
	 */
	private static Hashtable<ImageDescriptor, Image> images;
	/**
	 * Looked up by getImageDescriptor before the plug-in's image registry is consulted.
	 */
	private static Hashtable<String, ImageDescriptor>imageDescriptors;
	/**
	 * Keyed by the String[] itself; arrays use identity for equals and hashCode, so only the same
	 * array instance (such as IMAGEKEY_DEBUG_OVERLAY) hits the cache, while an equal but new array
	 * builds a new composite.
	 */
	private static Hashtable<String[], CompositeImageDescriptor>compositeImageDescriptors;
	static {
		images = new Hashtable<ImageDescriptor, Image>();
		imageDescriptors = new Hashtable<String, ImageDescriptor>();
		compositeImageDescriptors = new Hashtable<String[], CompositeImageDescriptor>();
	}

	public BrokerImages() {
		this.images = new Hashtable<ImageDescriptor, Image>();
		this.imageDescriptors = new Hashtable<String, ImageDescriptor>();
	}

	public static final ImageDescriptor getImageDescriptor(String path) {
		Bundle bundle = null;
		// The cast is redundant with the generic table type; a null result just moves the search
		// on to the registry.
		ImageDescriptor im = (ImageDescriptor) imageDescriptors.get(path);
		if (im == null) {
			// A descriptor already registered under this path is reused instead of loading the
			// file again from the bundle.
			im = BrokerRuntimePlugin.getDefault().getImageRegistry().getDescriptor(path);
			if (im == null) {
				try {
					bundle = BrokerRuntimePlugin.getDefault().getBundle();
					// The path is resolved against the bundle's own entries, not the class path,
					// so it must match the file's location inside the plug-in.
					im = ImageDescriptor.createFromURL(bundle.getEntry(path));
				} catch (Exception e) {
					// Any failure while locating or reading the entry yields the standard
					// missing-image descriptor, so callers always get a non-null descriptor to
					// draw.
					im = ImageDescriptor.getMissingImageDescriptor();
				}	
			} 
			// Records the descriptor under its path so the next call finds it at the registry
			// step.
			BrokerRuntimePlugin.getDefault().getImageRegistry().put(path, im);
		}
		return im;
	}

	/**
	 * For IMAGEKEY_DEBUG_OVERLAY this decorates the running execution-group icon with the debug
	 * overlay in quadrant 3, which is IDecoration.BOTTOM_RIGHT in JFace's quadrant numbering.
	 */
	public static final ImageDescriptor getCompositeImageDescriptor(String[] imagekey) {
		CompositeImageDescriptor im = compositeImageDescriptors.get(imagekey);
		if (im == null) {
			try {
				// The base is passed as a ready Image from getImage, so it comes from and stays in
				// the shared image table, while the overlay is passed as a descriptor.
				im = new DecorationOverlayIcon(BrokerImages.getImage(imagekey[0]), 
						BrokerImages.getImageDescriptor(imagekey[1]),
						Integer.parseInt(imagekey[2]));
				// Only successful composites are cached, so a failing key is retried on every
				// call.
				compositeImageDescriptors.put(imagekey, im);
			} catch (Exception e) {
				// A short key array, bad quadrant or failed decoration degrades to the plain base
				// icon, whose descriptor then shares its Image with getImage for the same path.
				return BrokerImages.getImageDescriptor(imagekey[0]);
			}
		}
		return im;
	}

	/**
	 * Returns the cached image for the given icon path, creating it on first use.
	 */
	public static final Image getImage(String icon ) {
		ImageDescriptor id = BrokerImages.getImageDescriptor(icon);
		// Looked up by descriptor rather than by path, so two paths that share a descriptor also
		// share one Image.
		Image im = (Image) images.get(id);		
		if (im == null) {
			// Creating an Image allocates a native SWT resource; it happens once per descriptor
			// and the Image is then kept in the table.
			im = id.createImage();
			images.put(id, im);
		} 
		return im;			
		
	}
	
	public static final Image getCompositeImage(String[] imagekey ) {
		// When the composite cannot be built this is the base icon's descriptor, so the lookup
		// below returns the same Image that getImage gives for that path.
		ImageDescriptor id = BrokerImages.getCompositeImageDescriptor(imagekey);
		Image im = (Image) images.get(id);		
		if (im == null) {
			// The composite is rendered once, on the first request, and the result stays in the
			// shared table under its descriptor.
			im = id.createImage();
			images.put(id, im);
		} 
		return im;
	}

}
