package com.ibm.etools.msg.reporting.imageprovider;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.WorkbenchException;

/**
 * This class provides the call-back information to the reporting manager
 * indicating which image provider should be used depending on the
 * report currently being produced.
 *
 */
public class ImageProviderSelector
{
  static final String COPYRIGHT 
    = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Inc. 2002, 2011.";
          
  private static final String EXTENSION_POINT  = "com.ibm.etools.msg.reporting.imageprovider.reportimage";
  private static final String EXECUTABLE_CLASS = "class";
  private static final String FILE_FILTER      = "file_ext";

  /**
   * Compared against the lowercased result, so the tag is matched regardless of case.
   */
  private static final String SVG_START        = "<svg";

  /*
   * Return a graphic image in SVG format for the named image.
   *
   * @parameter path - the logical path for the file containing the magnifier.
   * @parameter fileType - the "file type" as provided by the magnifier issuer.
   * @parameter imageName - the name of the image.
   * @parameter maxImageWidth - maximum width for the image
   * @parameter maxImageHeight - maximum height for the image
   * 
   * @return the newly constructed image or null if the image could not be created. 
   *   Note: If an image is not returned, a fatal exception is NOT thrown. 
   *         
   *         The exception should only be thrown if there is an ERROR in the infrastructure.
   * 
   * @throws WorkbenchException - if there is an exception resolving the call-back methods.
   */
  public static String getImageByName( IFile path, String fileType, String imageName, float maxImageWidth, float maxImageHeight ) throws WorkbenchException
  {
    final String CLASS_NAME                      = "com.ibm.etools.msg.reporting.imageprovider.ImageProviderSelector";    
    final String METHOD_NAME_GET_IMAGE_BY_NAME   = "public static String getImageByName(IFile path, String fileType, String imageName, float maxImageWidth, float maxImageHeight)";
    
    // The fractional part is dropped, not rounded, so 99.9 becomes 99.
    final int    intMaxImageWidth  = new Float( maxImageWidth ).intValue();
    final int    intMaxImageHeight = new Float( maxImageHeight ).intValue();
   
    String          graphic  = null;
    String          messageToLog = "";
    
    boolean   providerLocated = false;
    
    ReportingManager.handleEnteringTrace( CLASS_NAME,
                                          METHOD_NAME_GET_IMAGE_BY_NAME );
    
    /*
     * Access the reportimage extension point
     */
    IExtensionRegistry registry   = Platform.getExtensionRegistry();
    IExtensionPoint    focusPoint = registry.getExtensionPoint( EXTENSION_POINT );
    
    // A missing extension point is an infrastructure error, so the method throws instead of
    // returning null.
    if (focusPoint == null)
      throw new WorkbenchException( "unable to resolve extension-point: " + EXTENSION_POINT );
    
    /*
     * Locate all the reportimage extensions and ask every one
     * that handles the file type for the image.
     */
    boolean hasFaulted;
    
    // Every extension whose file_ext matches fileType, ignoring case, is called in turn; when
    // several match, the last one to run sets graphic, even if it returns null.
    IConfigurationElement[]       mseTypes  = focusPoint.getConfigurationElements();
    // Indexed like mseTypes, so only matching, valid providers get a non-null entry.
    Object[]                      list      = new Object[mseTypes.length];
    
    for (int i = 0; i < mseTypes.length; i++)
    {
      hasFaulted = false;
      IConfigurationElement mse = mseTypes[i];
      
      String logMessage;
      
      String pluginName = mse.getDeclaringExtension().getLabel();
      
      if ( pluginName == null)
        pluginName = "[unnamed plugin]";
      
      String fileExtension = mse.getAttribute(FILE_FILTER);
     
      // Extensions that declare no file_ext are skipped and never loaded.
      if (fileExtension != null)
      {
        if (fileExtension.equalsIgnoreCase( fileType))
        {
          try
          {
            Object o = mse.createExecutableExtension(EXECUTABLE_CLASS);
            // A null instance also fails this check, and the message then calls getClass() on it.
            if ( !(o instanceof IReportImage) )
            {
              hasFaulted = true;
             
              logMessage   = "unable to resolve 'class' extension-point: callback class '" + o.getClass().getName() + "' is not an IReportImage:";
              // Messages build up across extensions so that the exception thrown below lists every
              // failure.
              messageToLog += logMessage;
              
              ReportingManager.handleFault( CLASS_NAME + "_1", 
                                            2, 
                                            3,
                                            ReportImagePlugin.getDefault(), 
                                            null, 
                                            messageToLog, 
                                            null,
                                            null);
            }
            else
            {
              // Set when at least one provider loads, even if it later returns no image.
              providerLocated = true;
              list[i] = o;
            }
          }
          catch (final CoreException ce)
          {
            hasFaulted = true;
            
            logMessage   = "unable to resolve 'class' parameter in extension-point " + EXTENSION_POINT + ":";
            messageToLog += logMessage;
            
            ReportingManager.handleFault( CLASS_NAME + "_2", 1, 3,
                      ReportImagePlugin.getDefault(),
                      null, messageToLog, null, null);      
          }    
          
          // Only providers that loaded and passed the type check are called.
          if ( !hasFaulted)
          {
            IReportImage reportImage = (IReportImage) list[i];
            
            Object [] args = new Object[] { reportImage.getClass().getName(), 
                                             path, imageName, 
                                             Integer.toString( intMaxImageWidth ),
                                             Integer.toString( intMaxImageHeight ) };
                                           
                                            
            ReportingManager.handleTrace( 500,
                                          CLASS_NAME,
                                          METHOD_NAME_GET_IMAGE_BY_NAME,
                                          "Call report image provider: \"{0}\" method: \"getImageByName({1}, {2}, {3}, {4})\"",
                                          args);
            
            GetImageDelegate getImage = new GetImageDelegate( reportImage, path, imageName, intMaxImageWidth, intMaxImageHeight );
            // syncExec blocks until the provider has run on the display thread, so the result can
            // be read right after it returns.
            Display.getDefault().syncExec( getImage );
    
            graphic = getImage.getResult();   
            
          }
        }
      }
    }
    
    // Thrown only when no matching provider could be loaded; if none matched the file type at all,
    // the message is empty.
    if ( !providerLocated )
    {
      /*
       * An image provider (callback class) could not be located - this is fatal.
       */
      throw new WorkbenchException( messageToLog );
    }
        
    // This exit trace is skipped when the method throws above.
    ReportingManager.handleExitingTrace( CLASS_NAME, 
                                         METHOD_NAME_GET_IMAGE_BY_NAME );
   
    if ( graphic != null)
    {
      // Any leading text such as an XML prolog is removed so the string starts at the svg element;
      // for "<?xml ...?><svg ...>" the prolog is stripped.
      if ( !graphic.toLowerCase().startsWith( SVG_START ) )
      {
        // Lowercasing does not change string length for ordinary markup, so the index found here
        // is used on the original string.
        int svgStart = graphic.toLowerCase().indexOf( SVG_START);
        if ( svgStart != -1 )
          graphic = graphic.substring( svgStart );
        else
          graphic = null;
      }
    }
    
    return graphic;
  }
  
  /*
   * Return a graphic image in SVG format for the named image.
   *
   * @parameter path - the logical path for the file containing the magnifier.
   * @parameter fileType - the "file type" as provided by the magnifier issuer.
   * @parameter imageName - the name of the image.
   * @parameter namePart - the name parts (as read from the magnifier) if required.
   * @parameter maxImageWidth - maximum width for the image
   * @parameter maxImageHeight - maximum height for the image

   * @return the newly constructed image or null if the image could not be created. 
   *   Note: If an image is not returned, a fatal exception is NOT thrown. 
   *         
   *         The exception should only be thrown if there is an ERROR in the infrastructure.
   * 
   * @throws WorkbenchException - if there is an exception resolving the call-back methods.
   */
  public static String getImageByNamePart( IFile path, 
      String fileType, String imageName, String[] namePart, 
      float maxImageWidth, float maxImageHeight ) throws WorkbenchException
  {
    // This trace class name differs from the one used by getImageByName.
    final String CLASS_NAME                      = "com.ibm.wbit.reporting.imageprovider.ImageProviderSelector";    
    // The method name traced here is the getImageByName signature, not this method's own.
    final String METHOD_NAME_GET_IMAGE_BY_NAME   = "public static String getImageByName(IFile path, String fileType, String imageName, float maxImageWidth, float maxImageHeight)";
    
    final int    intMaxImageWidth  = new Float( maxImageWidth ).intValue();
    final int    intMaxImageHeight = new Float( maxImageHeight ).intValue();
   
    String          graphic  = null;
    String          messageToLog = "";
    
    boolean   providerLocated = false;
    
    ReportingManager.handleEnteringTrace( CLASS_NAME,
                                          METHOD_NAME_GET_IMAGE_BY_NAME );
    
    /*
     * Access the reportimage extension point
     */
    IExtensionRegistry registry   = Platform.getExtensionRegistry();
    IExtensionPoint    focusPoint = registry.getExtensionPoint( EXTENSION_POINT );
    
    if (focusPoint == null)
      throw new WorkbenchException( "unable to resolve extension-point: " + EXTENSION_POINT );
    
    /*
     * Locate all the reportimage extensions and ask every one
     * that handles the file type for the image.
     */
    boolean hasFaulted;
    
    IConfigurationElement[]       mseTypes  = focusPoint.getConfigurationElements();
    Object[]                      list      = new Object[mseTypes.length];
    
    for (int i = 0; i < mseTypes.length; i++)
    {
      hasFaulted = false;
      IConfigurationElement mse = mseTypes[i];
      
      String logMessage;
      
      String pluginName = mse.getDeclaringExtension().getLabel();
      
      if ( pluginName == null)
        pluginName = "[unnamed plugin]";
      
      String fileExtension = mse.getAttribute(FILE_FILTER);
     
      if (fileExtension != null)
      {
        if (fileExtension.equalsIgnoreCase( fileType))
        {
          try
          {
            Object o = mse.createExecutableExtension(EXECUTABLE_CLASS);
            // Plain IReportImage providers are rejected here, although getImageByName would accept
            // them.
            if ( !(o instanceof IExtendedReportImage) )
            {
              hasFaulted = true;
             
              logMessage   = "unable to resolve 'class' extension-point: callback class '" + o.getClass().getName() + "' is not an IReportImage:";
              messageToLog += logMessage;
              
              ReportingManager.handleFault( CLASS_NAME + "_1", 
                                            2, 
                                            3,
                                            ReportImagePlugin.getDefault(), 
                                            null, 
                                            messageToLog, 
                                            null,
                                            null);
            }
            else
            {
              providerLocated = true;
              list[i] = o;
            }
          }
          catch (final CoreException ce)
          {
            hasFaulted = true;
            
            logMessage   = "unable to resolve 'class' parameter in extension-point " + EXTENSION_POINT + ":";
            messageToLog += logMessage;
            
            ReportingManager.handleFault( CLASS_NAME + "_2", 1, 3,
                      ReportImagePlugin.getDefault(),
                      null, messageToLog, null, null);      
          }    
          
          if ( !hasFaulted)
          {
            IExtendedReportImage reportImage = (IExtendedReportImage) list[i];
            
            Object [] args = new Object[] { reportImage.getClass().getName(), 
                                             path, imageName, 
                                             Integer.toString( intMaxImageWidth ),
                                             Integer.toString( intMaxImageHeight ) };
            GetImageDelegate getImage = null;                                
                                            
            ReportingManager.handleTrace( 500,
                                          CLASS_NAME,
                                          METHOD_NAME_GET_IMAGE_BY_NAME,
                                          "Call report image provider: \"{0}\" method: \"getImageByName({1}, {2}, {3}, {4})\"",
                                          args);
                        
            // The six-argument constructor makes the maximum height equal to the width;
            // intMaxImageHeight is passed only as its unused height argument.
            getImage = new GetImageDelegate ( reportImage, path, imageName, namePart, intMaxImageWidth, intMaxImageHeight );
                      
            Display.getDefault().syncExec( getImage );
                        
            graphic = getImage.getResult();
            
          }
        }
      }
    }
    
    if ( !providerLocated )
    {
      /*
       * An image provider (callback class) could not be located - this is fatal.
       */
      throw new WorkbenchException( messageToLog );
    }
        
    ReportingManager.handleExitingTrace( CLASS_NAME, 
                                         METHOD_NAME_GET_IMAGE_BY_NAME );
  
    if ( graphic != null)
    {
      // The same SVG trimming as in getImageByName is applied.
      if ( !graphic.toLowerCase().startsWith( SVG_START ) )
      {
        int svgStart = graphic.toLowerCase().indexOf( SVG_START);
        if ( svgStart != -1 )
          graphic = graphic.substring( svgStart );
        else
          graphic = null;
      }
    }
    
    return graphic;
  }
  
  /**
   * Return the names of available images in a vector.
   * 
   * @param path - the logical path for the file containing the magnifier.
   * @param fileType - the "file type" as provided by the magnifier issuer.
   * 
   * @return - null is retuned if the image names could no be obtained otherwise any names (may be zero length).
   * 
   * @throws WorkbenchException - if there is a fatal error in the reporting infrastructure.
   */
  public static Vector getImageNames( IFile path, String fileType ) throws WorkbenchException
  {
    final String CLASS_NAME                      = "com.ibm.wbit.reporting.imageprovider.ImageProviderSelector";    
    final String METHOD_NAME_GET_IMAGE_BY_NAME   = "public static Vector getImageNames(IFile path, String fileType)";
    
    // Entries can be null when an image element has no name attribute.
    Vector list = new Vector();   
    
    boolean providerLocated = false;
  
    ReportingManager.handleEnteringTrace( CLASS_NAME,
                                          METHOD_NAME_GET_IMAGE_BY_NAME );
    
    /*
     * Access the reportimage extension point
     */
    IExtensionRegistry registry   = Platform.getExtensionRegistry();
    IExtensionPoint    focusPoint = registry.getExtensionPoint( EXTENSION_POINT );
    
    if (focusPoint == null)
      throw new WorkbenchException( "unable to resolve extension-point: " + EXTENSION_POINT );
    
    /*
     * Locate the first reportimage extension that handles the file type
     * and collect the names of its images.
     */
    IConfigurationElement[]       mseTypes  = focusPoint.getConfigurationElements();
   
    // Unlike the image lookups, this loop stops at the first extension whose file_ext matches.
    for (int i = 0; i < mseTypes.length; i++)
    {
      IConfigurationElement mse = mseTypes[i];
      
      String pluginName = mse.getDeclaringExtension().getLabel();
      
      if ( pluginName == null)
        pluginName = "[unnamed plugin]";
      
      String fileExtension = mse.getAttribute(FILE_FILTER);
     
      if (fileExtension != null)
      {
        if (fileExtension.equalsIgnoreCase( fileType))
        {
          // Names come from the extension's "image" child elements, so no provider class is
          // loaded.
          IConfigurationElement[] e = mse.getChildren( "image" );
          
          for ( int j = 0; j < e.length; j++ )
          {
            list.add( e[j].getAttribute( "name" ) );
          }
          
          providerLocated = true;
          break;
        }
      }
    }
    
    // A matching extension with no images returns an empty vector; no match returns null rather
    // than throwing.
    if ( !providerLocated )
      list = null;
      
    ReportingManager.handleExitingTrace( CLASS_NAME, 
                                         METHOD_NAME_GET_IMAGE_BY_NAME );
    
    return list;
  }
}
