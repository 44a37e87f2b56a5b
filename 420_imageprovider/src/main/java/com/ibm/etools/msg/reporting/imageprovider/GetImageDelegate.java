package com.ibm.etools.msg.reporting.imageprovider;

import org.eclipse.core.resources.IFile;

/**
 * Runnable that asks a report image provider for an image and keeps the result.
 */
public class GetImageDelegate implements Runnable
{   
  static final String COPYRIGHT 
    = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Inc. 2002, 2011.";

  /**
   * Exactly one of the two provider fields is set, depending on which constructor was used; run()
   * calls whichever is non-null.
   */
  private IExtendedReportImage reportProvider;
  private IReportImage         reportImage;
  
  private IFile      path;
  
  private String    imageName;
  private String[]  namePart;
 
  private int       maxImageWidth;
  private int       maxImageHeight;  
  
  /**
   * Written by run() on the thread that executes it; read back through getResult() after syncExec
   * returns.
   */
  private String    result;
  
  /**
   * Obtain the result of this delegate - the encoded SVG file.
   * 
   * @return the encoded image, or null if none was provided.
   */
  public String getResult()
  {
    return result;
  }
  
  /**
   * Construct a delegate to provide the data for the image.
   * 
   * @param reportProvider - the report image provider that calculates the encoded SVG image.
   * @param path - the path for the file.
   * @param imageName - the name of the image.
   * @param namePart - the name parts (as read from the magnifier) if required.
   * @param height - not used.
   * @param maxImageWidth - used as both the maximum image width and the maximum image height
   */
  public GetImageDelegate( IExtendedReportImage reportProvider, IFile path, String imageName, String[] namePart, int height, int maxImageWidth )
  {
    this.reportProvider = reportProvider;
    
    this.path = path;
    
    this.imageName = imageName;
    this.namePart  = namePart;
    
    this.maxImageWidth  = maxImageWidth;
    // The height argument is ignored, so the maximum height always equals maxImageWidth; a caller
    // passing 200 and 300 gets a 300 by 300 limit.
    this.maxImageHeight = maxImageWidth;
  }
  
  /**
   * Construct a delegate to provide the data for the image.
   * 
   * @param reportImage - the report image provider that calculates the encoded SVG image.
   * @param path - the path for the file.
   * @param imageName - the name of the image.
   * @param maxImageWidth - the maximum image width
   * @param maxImageHeight - the maximum image height
   */
  public GetImageDelegate( IReportImage reportImage, IFile path, String imageName, int maxImageWidth, int maxImageHeight )
  {
    this.reportImage = reportImage;
    
    this.path = path;
    
    this.imageName = imageName;
    
    this.maxImageWidth  = maxImageWidth;
    this.maxImageHeight = maxImageHeight;
  }
  
  @Override
  public void run()
  {
    if ( this.reportProvider != null )
    {
      // If both providers were set, this result would be overwritten by the call below, but
      // neither constructor sets both.
      this.result = this.reportProvider.getImageByNameAndPart( this.path, 
                                                               this.imageName, this.namePart, 
                                                               this.maxImageWidth, this.maxImageHeight );
    }
      
    if ( this.reportImage != null )
    {
      // The result stays null when neither provider is set or the provider returns null.
      this.result = this.reportImage.getImageByName( this.path, 
                                                     this.imageName,
                                                     this.maxImageWidth, this.maxImageHeight );
      
    }
  }
}
