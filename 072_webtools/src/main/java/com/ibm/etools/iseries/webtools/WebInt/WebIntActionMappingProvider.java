/*
 * Supplies realized and unrealized action-mapping diagram icons at 16 and 32 pixels through the
 * inherited image getters. Each getter joins a size folder to a base name to form a key. getImage
 * caches that key's image in the plugin's shared registry, loading it on first use from
 * icons/<key>.gif under the bundle root. If no descriptor can be built, a size-matched notfound
 * icon is tried instead.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.Logger;
import com.ibm.etools.struts.graphical.providers.model.ActionMappingProvider;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class WebIntActionMappingProvider
  extends ActionMappingProvider
{
  
  public static final String Copyright = "(c) Copyright IBM Corporation 2004.";
  
  /**
   * Both fields are read once when the class loads, so WebIntPlugin.getDefault() must already
   * return the plugin before this class is first used.
   */
  private static ImageRegistry imageRegistry = WebIntPlugin.getDefault().getImageRegistry();
  private static URL installURL = WebIntPlugin.getDefault().getBundle().getEntry("/");

  private static final String ICON_16 = "full/dgm16/";
  private static final String ICON_30 = "full/dgm30/";

  public Image getRealized32Image() {
	return getActionMapping32Realized();
  }
  
  public Image getUnrealized32Image() {
	return getActionMapping32Unrealized();
  }
  
  public Image getRealized16Image() {
	return getActionMapping16Realized();
  }
  
  public Image getUnrealized16Image() {
	return getActionMapping16Unrealized();
  }
  
  public static Image getActionMapping32Realized()
   {
       return getImage32("webintactionmapping_obj");
   }
   
   public static Image getActionMapping32Unrealized()
   {
       return getImage32("webintactionmapping_unreal");
   }
       
   private static final Image getImage32(String basename)
   {
       return getImage(ICON_30 + basename);
   }
   
   public static Image getActionMapping16Realized()
   {
       return getImage16("webintactionmapping_obj");
   }
   
   public static Image getActionMapping16Unrealized()
   {
       return getImage16("webintactionmapping_unreal");
   }
       
   private static final Image getImage16(String basename)
   {
       return getImage(ICON_16 + basename);
   }
   
   /**
    * On a registry miss the descriptor is registered and read back, so later calls with the same
    * key reuse the one Image that the registry owns.
    */
   private static Image getImage(String key) {
       Image image = imageRegistry.get(key);

       if (image == null) {
           imageRegistry.put(key, getImageDescriptor(key));
           image = imageRegistry.get(key);
       }

       return image;
   }
   
   public static ImageDescriptor getImageDescriptor( String key) {
       ImageDescriptor descriptor = primGetImageDescriptor( key);
       
       // A null here means the icon URL could not be formed, so the notfound icon for the same
       // size is tried, and null can still come back if that fails too.
       if ( descriptor == null )
       {
           descriptor = primGetImageDescriptor(getNotFoundKeyFor( key) );
       }
       
       return descriptor;
   }
   
   private static ImageDescriptor primGetImageDescriptor( String iconName) {
       ImageDescriptor imageDescriptor = null;

       try {
           // For example, the key full/dgm16/webintactionmapping_obj resolves to
           // icons/full/dgm16/webintactionmapping_obj.gif relative to the bundle root.
           URL url = new URL(installURL, "icons/" + iconName + ".gif");
           imageDescriptor = ImageDescriptor.createFromURL(url);
       }
       catch (MalformedURLException e) {
           Logger.log("Failed to load image for \"" + iconName + "\"", e);
       }

       if (imageDescriptor == null) {
           Logger.log(Images.class, "No image found for " + iconName);
       }
       
       return imageDescriptor;
   }
   
   private static String getNotFoundKeyFor( String key)
   {
       String sNotFoundKey = ICON_16 + "notfound";
       int iStartO, iStartD, iEnd, iSize;
       
       iStartO = 0;
       iSize = key.length();
       
       // Finds the first digit in the key; if there is none, the 16-pixel notfound key is kept.
       while( ( iStartO < iSize ) && ( !Character.isDigit( key.charAt( iStartO ) ) ) )
       {
           iStartO++;
       }
       
       if ( iStartO < iSize )
       {
           iStartD = iStartO + 1;
           iEnd = iStartD;
           while ( ( iEnd < iSize ) && ( Character.isDigit( key.charAt( iEnd ) ) ) )
           {
               iEnd++;
           }
           
           // The digit run starts at iStartO, so full/dgm16/x yields 16 and selects the dgm16
           // folder; only 32 selects dgm30.
           String sSize = key.substring( iStartO, iEnd );
           iSize = 0;
           
           try
           {
               // A digit run too large for an int leaves zero, which takes the default 16-pixel
               // key.
               iSize = Integer.parseInt( sSize );
           }
           catch( NumberFormatException nfe )
           {
               // do nothing, treat as if zero
           }
           
           switch( iSize )
           {
           case 16:
               sNotFoundKey = ICON_16 + "notfound";
               break;
           case 32:
               sNotFoundKey = ICON_30 + "notfound";
               break;
           default:
               sNotFoundKey = ICON_16 + "notfound";
           }
       }
       
       return sNotFoundKey;
   }
   
}
