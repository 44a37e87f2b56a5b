package com.ibm.etools.webfacing.wizard.util;

import com.ibm.as400ad.webfacing.common.BaseProperties;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

/*
 * This class holds references to images used by the tooling.
 */
public class WFImages {
  public static Image LIBRARY_TREE_IMAGE      = null;
  public static Image FILE_TREE_IMAGE         = null;
  public static Image MEMBER_TREE_IMAGE       = null;
  public static Image TYPICAL_IMAGE; 
  public static Image TYPICAL_FULL_IMAGE;
                   
  // Used for styles
  public static Hashtable Style_Images	  = null;
  // Used for layouts
  public static Vector Layout_Images	  = null;

  // WebFacing Wizard images
  public static ImageDescriptor CREATE_PROJECT_WIZARD  = null;
  public static ImageDescriptor LOOK_AND_FEEL_WIZARD   = null;

  public static ImageDescriptor LIBRARY_TREE_IMAGE_D   = null;
  public static ImageDescriptor FILE_TREE_IMAGE_D      = null;
  public static ImageDescriptor MEMBER_TREE_IMAGE_D    = null;
  
  // Used for layout area
  public static Hashtable		Layout_Area_Images	  = null;
  
  public static final int	LAYOUT_AREA_IMAGES	= 1;
  public static final int LAYOUT_IMAGES			= 0;
 
 private static final String copyRight = new String(" (C) Copyright Sample Vendor 1999, 2001");  

public WFImages() {
  super();
}


/**
 * This method frees all of the images associated with style
 */
public static void freeAllStyleImages() {
	WFTrace.logInfo("Free all style images");
	// Each table is disposed before its field is cleared, so every getter needs a later load call
	// before it is used again.
	freeStyleImages( Style_Images );
	freeStyleImages( Layout_Images );
	freeStyleImages( Layout_Area_Images );
	// Clearing the fields lets loadStyleImages rebuild its cache, since it loads only while
	// Style_Images is null.
	Style_Images = null;	
	Layout_Images = null;
	Layout_Area_Images = null;
	WFTrace.logInfo("All style images freed");
}


/**
 * This method frees all of the images associated with the wizard
 */
public static void freeImages() {
	// All three tree images must have been created by loadImages; a null field here throws before
	// the later fields are disposed.
	LIBRARY_TREE_IMAGE.dispose();
	FILE_TREE_IMAGE.dispose();
	MEMBER_TREE_IMAGE.dispose();
	// Nulling after dispose keeps callers from reaching a disposed SWT image through these fields.
	LIBRARY_TREE_IMAGE  = null;
	FILE_TREE_IMAGE  = null;
	MEMBER_TREE_IMAGE  = null;
}


/**
 * This method frees all the images associated with style
 */
public static void freeStyleImages( Hashtable images) {
	// A null table means nothing was loaded, so there is nothing to dispose.
	if(images == null) return;
	Image image = null;
	for( Enumeration e = images.elements(); e.hasMoreElements(); ) {
		image = (Image) e.nextElement();
		// Null values are skipped, so a partly filled table can still be freed.
		if( image != null) {
			image.dispose();
		}
	}
	images = null;
}


/**
 * This method frees all the images associated with style
 */
public static void freeStyleImages( Vector images) {
	// Unlike the Hashtable overload, every element is cast and disposed with no null check, so the
	// vector must hold only images.
	if(images == null) return;
	int numberOfImages = images.size();
	for( int i = 0; i < numberOfImages; i++ ) {
		((Image)images.get( i ) ).dispose();
	}
	images = null;
}


/**
 * Returns the height of the given image.
 */
public static int getHeight(Image image) {
  // Reads the full pixel data just to get the height, so the image must not be disposed.
  ImageData imageData = image.getImageData();
  return imageData.height;
}


/**
 * Fetch the layout area image for the given image:
 * @param imageName java.lang.String The name of the image 
 * @return image - The image wanted
 */
public static Image getLayoutAreaImage( String imageName ) {
	// Layout_Area_Images must be loaded first; the lookup is by the bare image name given to
	// loadLayoutAreaImages.
	if( Layout_Area_Images.containsKey( imageName )  ){
		return (Image)Layout_Area_Images.get( imageName );
	}
	else {
		return null;
	}
}


/**
 * Fetch the layout image for the given index:
 * @param index The index into the layout vector 
 * @return image - The image wanted
 */
public static Image getLayoutImage( int index ) {
	// Indexes follow load order in loadLayoutImages; an index at or past the size gives null,
	// while a negative index throws.
	int size = Layout_Images.size();
	if( index < size ){
		return (Image)Layout_Images.elementAt( index );
	}
	else {
		return null;
	}
}


/**
 * Fetch the style image for the given name:
 * @param name java.lang.String The name of the image 
 * @return image - The image wanted
 */
public static Image getStyleImage( String name ) {
	// Style_Images must be loaded first; keys are the names passed to loadStyleImages.
	if( Style_Images.containsKey( name ) ){
		return (Image)Style_Images.get( name );
	}
	else {
		return null;
	}
}


/**
 * Returns the width of the given image.
 */
public static int getWidth(Image image) {
  // Reads the full pixel data just to get the width, so the image must not be disposed.
  ImageData imageData = image.getImageData();
  return imageData.width;
}


/**
 * This method initializes all the images used by the tooling.
 */
public static void loadImages() {
  // The install directory is set before any image path is resolved.
  BaseProperties.setInstallDir(WFWizardConstants.ROOT_DIRECTORY);
  try {
     
  	CREATE_PROJECT_WIZARD  = WebFacingImagePlugin.create("full/wizban/createwebfacingprj_wiz.gif");
  	LOOK_AND_FEEL_WIZARD = WebFacingImagePlugin.create("full/wizban/createwebfacingstyle_wiz.gif");
    LIBRARY_TREE_IMAGE_D  = WebFacingImagePlugin.create("full/obj16/library.gif");
    FILE_TREE_IMAGE_D    =  WebFacingImagePlugin.create("full/obj16/srcpffile.gif");
    MEMBER_TREE_IMAGE_D = WebFacingImagePlugin.create("full/obj16/member.gif");
	// The tree images are built from the descriptors just created, so they are disposed by
	// freeImages, not by the descriptors.
	LIBRARY_TREE_IMAGE = LIBRARY_TREE_IMAGE_D.createImage();
    FILE_TREE_IMAGE = FILE_TREE_IMAGE_D.createImage();
    MEMBER_TREE_IMAGE = MEMBER_TREE_IMAGE_D.createImage();
  }
  catch(Throwable ex) {
    WFTrace.logError("Error in loadImages ", ex);
    System.out.println(NLText.getString("W_LOAD_IMAGES"));  //$NON-NLS-1$
  }    
}


/**
 * Load the layout area images
 * @param layoutDirName java.lang.String The name of the layout directory
 * @param imageNames java.lang.String[] The names of the images 
 */
public static void loadLayoutAreaImages( String layoutDirName, String[] imageNames ) {
	BaseProperties.setInstallDir(WFWizardConstants.ROOT_DIRECTORY);
	Image image = null;
	
	int numberOfImages = imageNames.length;
	String fullImageName = "";
	// An earlier table is disposed before it is replaced, so reloading does not hold the old
	// images.
	if( Layout_Area_Images != null ) {
	   	freeStyleImages(Layout_Area_Images);
	}
	Layout_Area_Images = new Hashtable();
	try {
		// Path is LAYOUT_PATH + directory + separator + name + ".gif"; for dir "a" and name "b"
		// that is LAYOUT_PATH + "a/b.gif" on a slash system.
		for( int i = 0; i < numberOfImages; i++ ) {
			StringBuffer sb = new StringBuffer();
			sb.append( WFWizardConstants.LAYOUT_PATH ); 
			sb.append( layoutDirName ); 
			sb.append( File.separator ); 
			sb.append( imageNames[ i ]); 
			sb.append(".gif");  //$NON-NLS-1$
			fullImageName = sb.toString();
			image = new Image( null, fullImageName );
			if( image != null ) {
				Layout_Area_Images.put( imageNames[ i ], image );
			}
			image = null;
		}
	}
	catch (Throwable ex) {
		WFTrace.logError( (new StringBuffer("Error in loading layout area image: ").append(fullImageName).toString()), ex);	//$NON-NLS-1$
		System.out.println(NLText.getString("W_LOAD_IMAGES"));  //$NON-NLS-1$
	}
}


/**
 * Load the layout images
 * @param layoutDirNames java.lang.String[] The names of the layout directories
 * @param imageNames java.lang.String[] The names of the images 
 */
public static void loadLayoutImages( String[] layoutDirNames, String[] imageNames ) {
	BaseProperties.setInstallDir(WFWizardConstants.ROOT_DIRECTORY);
	Image layoutImage = null;
	int numberOfImages = imageNames.length;
	String fullImageName = "";
	if( Layout_Images != null ) {
	   	freeStyleImages(Layout_Images);
	}
	Layout_Images = new Vector();
	try {
		// layoutDirNames is read at the same index as imageNames, so it must be at least as long;
		// the name is used as given, with no extension added.
		for( int i = 0; i < numberOfImages; i++ ) {
			StringBuffer sb = new StringBuffer();
			sb.append( WFWizardConstants.LAYOUT_PATH ); 
			sb.append( layoutDirNames[ i ]); 
			sb.append( File.separator );
			sb.append( imageNames[ i ]); 
			fullImageName = sb.toString();
			layoutImage = new Image( null, fullImageName );
			if( layoutImage != null ) {
				Layout_Images.addElement( layoutImage );
			}
			layoutImage = null;
		}
	}
	catch (Throwable ex) {
		WFTrace.logError( (new StringBuffer("Error in loading layout image: ").append(fullImageName).toString()), ex);	//$NON-NLS-1$
		System.out.println(NLText.getString("W_LOAD_IMAGES"));  //$NON-NLS-1$
	}
}


/**
 * This method pre-loads the images that are cached for the style page.
 */
public static void loadStyleImages( String[] imageNames ) {
	BaseProperties.setInstallDir(WFWizardConstants.ROOT_DIRECTORY);
	System.out.println("In load style images:" + WFWizardConstants.ROOT_DIRECTORY);
	Image styleImage = null;	
	int numberOfImages = imageNames.length;
	String fullImageName = "";
	// Images are loaded only once; a later call with other names does nothing until
	// freeAllStyleImages clears the table.
	if( Style_Images == null ) {
	    Style_Images = new Hashtable();
		try {
			for( int i = 0; i < numberOfImages; i++ ) {
				StringBuffer sb = new StringBuffer();
				// Each style has its own directory named after it: STYLE_PATH + name + separator +
				// name + ".gif".
				sb.append( WFWizardConstants.STYLE_PATH ); 
				sb.append( imageNames[ i ]); 
				sb.append( File.separator );
				sb.append( imageNames[ i ]); 
				sb.append(".gif");  //$NON-NLS-1$
				fullImageName = sb.toString();
				styleImage = new Image( null, fullImageName );
				if( styleImage != null ) {
					Style_Images.put( imageNames[ i ], styleImage );
				}
				styleImage = null;
			}
		}
		catch (Exception e) {
		  WFTrace.logError( (new StringBuffer("Error in loading image: ").append(fullImageName).toString()), e);	//$NON-NLS-1$
		  System.out.println(new StringBuffer("Error in loading image: ").append(fullImageName).append(" ").append(e).toString());	//$NON-NLS-1$
		}
	}
}
}
