/*
 * Supplies tooltip text and images for tree and table items. Deployed objects use the parent
 * provider's image and a formatted message of name, file extension and BAR file name. Service tree
 * nodes and operation implementations supply their own image and text. Any other element yields
 * null, which the tooltip listener treats as "no tooltip".
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceOperationImplModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceTreeNode;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

public class ToolTipLabelProvider extends BrokerRuntimeLabelProvider {

  @Override
  public Image getImage(Object element) {
    if (element instanceof DeployedObjectModel) {
      return super.getImage(element);
    }
    if (element instanceof ServiceTreeNode) {
      return ((ServiceTreeNode) element).getImage();
    }
    if (element instanceof ServiceOperationImplModel) {
      return ((ServiceOperationImplModel) element).getImage();
    }
    return null;
  }

  @Override
  public String getText(Object element) {
    if (element instanceof DeployedObjectModel) {
      DeployedObjectModel model = (DeployedObjectModel) element;
      // Fallback shown when the proxy has not yet loaded the BAR file name property.
      String barName = "Unknown BAR file"; //$NON-NLS-1$
      try {
        barName = model.getProxy().getBARFileName();
      } catch (ConfigManagerProxyPropertyNotInitializedException e) {
        // ignore - bar name can't be determined, we'll settle for this string
        // instead
      }

      return NLS.bind(BrokerRuntimeMessages.tooltipDeployedContent,
          new Object[] { model.getName(), model.getProxy().getFileExtension(),
              barName });
    }

    if (element instanceof ServiceTreeNode) {
      return ((ServiceTreeNode) element).getText();
    }
    if (element instanceof ServiceOperationImplModel) {
      // Operation implementations show their type rather than a name.
      return ((ServiceOperationImplModel) element).getType();
    }
    return null;
  }

}
