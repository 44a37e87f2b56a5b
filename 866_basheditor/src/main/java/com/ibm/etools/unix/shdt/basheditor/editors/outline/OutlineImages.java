/*
 * Loads the outline icons into the plugin's image registry and picks one for each parse node by
 * the node's name, adding an error overlay when the node is in error. putAll must run before
 * getImage. It registers each file in imageFiles under the id at the same index in imageID, and
 * each overlay file the same way. getImage then looks up the node's name. When the node is in
 * error and has an icon, it builds the overlaid icon on first use and caches it under a derived
 * key.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.outline;

import com.ibm.etools.unix.shdt.basheditor.Activator;
import com.ibm.etools.unix.shdt.parser.BashConditionalNode;
import com.ibm.etools.unix.shdt.parser.BashDummyFunctionNode;
import com.ibm.etools.unix.shdt.parser.BashForListNode;
import com.ibm.etools.unix.shdt.parser.BashNode;
import com.ibm.etools.unix.shdt.parser.BashWhileNode;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;

/**
 * Register images as they are needed in the outline
 */
public class OutlineImages {

	private static final String ERROR = "Error";

	private static final String NAKED_ERROR = "NakedError";

	// This makes the Image registry behave as an 
	// overlay icon registry.
	private final static class OutlineOverlayIcon extends CompositeImageDescriptor {
		
		private Image _base, _overlay;
		
		public OutlineOverlayIcon ( Image base, Image overlay) {
			super();
			_base = base;
			_overlay = overlay;
		}

		protected void drawCompositeImage( int width, int height ) {
			// The base is drawn first so the overlay, drawn second at the same origin, paints on
			// top of it.
			drawImage ( _base.getImageData(), 0, 0 );
			
			ImageData compositeImage = _overlay.getImageData();
			int x = 0;
			int y = 0;
			drawImage ( compositeImage, x, y );
		}
		
		/**
		 * The composite takes the base icon's size alone, so any part of an overlay larger than
		 * the base falls outside the image.
		 */
		protected Point getSize() {
			int x = _base.getImageData().width;
			int y = _base.getImageData().height;
			return new Point( x,y );
		}
	}

	/**
	 * Get the image for this node, check if its in error and return the image
	 * with the overlay icon.
	 * @param node
	 * @return Image
	 */
	public static Image getImage ( BashNode node ) {	
		AbstractUIPlugin plugin = Activator.getDefault();
		ImageRegistry r = plugin.getImageRegistry();
		String baseName = node.getName();
		Image image = r.get ( baseName );
		if ( node.inError() ) {
			// Image is null when the node's name was never registered, so the stand-alone error
			// icon is used instead of an overlay.
			if (image == null) {
				// Then its both naked and in error.
				image = r.get(NAKED_ERROR);
			} else {
				// super image + error overlay
				String overlayName = ERROR;
				// The cache key is the base name plus the overlay id, e.g. "ForLoopNode" becomes
				// "ForLoopNodeError".
				String errorImageName = baseName + overlayName;
				Image compositeImage = r.get(errorImageName);
				// Only the first request for this name builds the composite. It is put as a
				// descriptor and then fetched, so the registry creates and keeps the Image.
				if ( compositeImage == null ) {
					Image overlay = r.get ( overlayName );
					OutlineOverlayIcon overlayIcon = new OutlineOverlayIcon(image,overlay);
					r.put(errorImageName, overlayIcon);
					compositeImage = r.get(errorImageName);
				}
				image = compositeImage;	
			}
		}
		// May be null for a node whose name is not registered and that is not in error.
		return image;
	}


	/**
	 * Parallel with imageOverlayID: the file at index i is registered under the id at index i.
	 */
	private static final String [] imageOverlayFiles =
	{
		"verdict_error.gif",
		// Put more strings here
	};

	private static final String [] imageOverlayID =
	{
		ERROR,
		// Put more strings here
	};
	
	/**
	 * Parallel with imageID, so both arrays must keep the same length and order. Several loop ids
	 * share one file.
	 */
	private static final String [] imageFiles =
	{
		"conditional_then.gif",
		"do_while_loop_obj.gif",
		"do_while_loop_obj.gif",
		"do_while_loop_obj.gif",
		"do_while_loop_obj.gif",
		"method_public.gif",
		"methpro_obj.gif",
		"tests-error.gif",
	};

	private static final String [] imageID =
	{
		BashConditionalNode.CONDITIONAL_NODE,
		"ForLoopNode",
		BashForListNode.FOR_LIST_NODE,
		BashWhileNode.WHILE_NODE,
		"UntilNode",
		"FunctionNode",
		BashDummyFunctionNode.DUMMY_FUNCTION_NODE,
		NAKED_ERROR,
	};

	private final static String IconDirectory = "icons";

	/**
	 * Cache the images in the image registry
	 * @param bundle 
	 */
	public static void putAll (Bundle bundle) {
		AbstractUIPlugin plugin = Activator.getDefault();
		ImageRegistry r = plugin.getImageRegistry();
		for ( int i=0; i<imageFiles.length; ++i) {
			// Resolved relative to the given bundle's root, inside the icons directory.
			Path path = new Path(IconDirectory + File.separator + imageFiles[i]);
			URL url = FileLocator.find(bundle, path, null);
			ImageDescriptor image = ImageDescriptor.createFromURL(url);
			// The registry holds only the descriptor here and creates the Image on the first get.
			// ImageRegistry refuses a key it already holds, so each id is registered once.
			r.put(imageID[i], image);
		}
		for ( int i=0; i<imageOverlayFiles.length; ++i) {
			Path path = new Path(IconDirectory + File.separator + imageOverlayFiles[i]);
			URL url = FileLocator.find(bundle, path, null);
			ImageDescriptor image = ImageDescriptor.createFromURL(url);
			r.put(imageOverlayID[i], image);
		}
	}

}
