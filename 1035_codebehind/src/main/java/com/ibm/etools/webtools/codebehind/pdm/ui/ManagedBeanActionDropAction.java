/*
 * Drop handler for managed bean action nodes carried by ManagedBeanActionNodeTransfer. It turns
 * the native drop data back into page data nodes. For each dropped node it answers the name,
 * reference string, runtime type and type text through the binding attribute that
 * AbstractDropAction finds for it. A null node gets null from each query.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

import org.eclipse.swt.dnd.TransferData;

public class ManagedBeanActionDropAction extends AbstractDropAction
 {
    /**
    * Retrieve the IPageDataNode[] from the incoming transfer data.
    */
   protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
      Object dropData = ManagedBeanActionNodeTransfer.getTransferInstance().nativeToJava(data);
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
