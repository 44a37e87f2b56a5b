package com.ibm.etools.msg.reporting.imageprovider;

import org.eclipse.core.resources.IFile;

/**
 * This interface represents the contract for the
 * user to provide images for a magnifier.
 *
 */
public interface IReportImage
{
  /**
   * Implementations are created from the "class" attribute of the reportimage extension point and
   * are called on the display thread.
   */
  static final String COPYRIGHT 
    = "Acme Confidential \n OCO Source Materials \n 5724-I66 \n © Copyright Acme Inc. 2002, 2011.";
      
  /*
   * Return a graphic image in SVG format for the named image.
   *
   * @parameter path - the logical path for the file containing the magnifier.
   * @parameter imageName - the name of the image.
   * @parameter maxImageWidth - maximum width for the image
   * @parameter maxImageHeight - maximum height for the image
   * 
   * @return the newly constructed image or null if the image could not be created. 
   *   Note: If an image is not returned, a fatal exception is NOT thrown. 
   *         
   *         The exception should only be thrown if there is an ERROR in the infrastructure.
   */
  public String getImageByName( IFile path, String imageName, int maxImageWidth, int maxImageHeight );
}
