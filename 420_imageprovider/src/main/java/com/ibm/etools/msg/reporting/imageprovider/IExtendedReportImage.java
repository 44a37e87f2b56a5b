package com.ibm.etools.msg.reporting.imageprovider;

import org.eclipse.core.resources.IFile;

/**
 * This class provides access to additional "details" about a magnifier.
 */
public interface IExtendedReportImage extends IReportImage
{
  /**
   * Providers registered for name-part requests must implement this sub-interface, or the selector
   * reports a fault for them.
   */
  static final String COPYRIGHT 
    = "Acme Confidential \n OCO Source Materials \n 5724-I66 \n © Copyright Acme Inc. 2002, 2011.";
      
  /*
   * Return a graphic image for the named image.
   *
   * @parameter path - the logical path for the file containing the magnifier.
   * @parameter imageName - the name of the image.
   * @parameter namePart - the name parts (as read from the magnifier) if required.
   * @parameter maxImageWidth - maximum width for the image.
   * @parameter maxImageHeight - maximum height for the image.
   * 
   * @return the newly constructed image or null if the image could not be created. 
   *   Note: If an image is not returned, a fatal exception is NOT thrown. 
   *         
   *         The exception should only be thrown if there is an ERROR in the infrastructure.
   */
  public String getImageByNameAndPart( IFile path, String imageName, String[] namePart, int maxImageWidth, int maxImageHeight );
}
