/*
 * Drop handler for action nodes dragged with CBActionNodeTransfer. It converts the native drop
 * data back into page data nodes. For a dropped node it answers the name, reference string,
 * runtime type and type text by asking the binding attribute that AbstractDropAction supplies.
 * Each query returns null for a null node.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

import org.eclipse.swt.dnd.TransferData;

public class CBActionDropAction extends AbstractDropAction
 {
    /**
    * Retrieve the IPageDataNode[] from the incoming transfer data.
    */
   protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
      Object dropData = CBActionNodeTransfer.getTransferInstance().nativeToJava(data);
      // The cast assumes the transfer's Java object is an IPageDataNode array; a null result stays
      // null.
      return (IPageDataNode[])dropData;
   }
   
   public String getDropObjectFullName(IPageDataNode dropObject,short cmdType) {
      // return the reference string
      if (dropObject != null) {
         return getBindingAttribute(dropObject).getReferenceString(dropObject);
      }
      return null;
   }

   public String getDropObjectName(IPageDataNode dropObject) {
      if (dropObject != null) {
         return getBindingAttribute(dropObject).getName(dropObject);
      }
      return null;
   }

   public String getDropObjectRuntimeType(IPageDataNode dropObject) {
      if (dropObject != null) {
         return getBindingAttribute(dropObject).getRuntimeType(dropObject);
      }
      return null;
   }

   public String getDropObjectTypeAsString(IPageDataNode dropObject) {
      if (dropObject != null) {
         return getBindingAttribute(dropObject).getTypeAsString(dropObject);
      }
      return null;
   }
}
