/*
 * Supplies workbench labels for resources, giving folders that MessageSetUtils recognises as
 * message set folders a message-set container icon instead of the usual folder image; every other
 * element keeps the standard workbench image handling.
 */
package com.ibm.etools.msg.coremodel.utilities.ui.providers;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class MessageSetLabelProvider extends WorkbenchLabelProvider {

           public static final String copyright = "Licensed Material - " 
         		+"Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users "
           	  + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract "
           	  + "with IBM Corp.";
           public MessageSetLabelProvider() {
           }
           
           /**
            * Chooses the image per element, checking the folder case first so that message set
            * folders never reach the superclass decoration.
            */
           protected ImageDescriptor decorateImage(ImageDescriptor input, Object element) {
          
             if(element instanceof IFolder){
               if(MessageSetUtils.isMessageSetFolder((IFolder)element)){
                  // The incoming descriptor is ignored here and replaced outright by the plugin's
                  // container icon.
                  return CoreModelUIPlugin.getPlugin().getImageDescriptor("icons/full/obj16/msgsetcontainer_obj.gif");  //$NON-NLS-1$
               }
               
             }
             return super.decorateImage(input,element);
           }
        }
