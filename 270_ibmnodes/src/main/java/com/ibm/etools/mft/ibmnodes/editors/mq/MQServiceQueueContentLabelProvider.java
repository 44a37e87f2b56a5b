/*
 * Labels each tree cell. A service shows its name, followed by its queue manager when that is
 * non-empty, with the service icon. Any other element is treated as a queue and shows its name
 * with the queue icon.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;

import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;

/**
 * Provider that determines whether output is a service or a queue.
 */
public class MQServiceQueueContentLabelProvider extends StyledCellLabelProvider {

    @Override
    public void update(ViewerCell cell) {
        Object element = cell.getElement();
        
        StyledString sb = new StyledString();
        
        if (element instanceof MQService) {
            MQService element2 = (MQService) element;
            sb.append(element2.getName());
            cell.setImage(IBMNodesPlugin.getInstance().getImage("full/obj16/mq_service.gif")); //$NON-NLS-1$
            
            //add queue manager on as appended text if needed.
            if (!element2.getQueueManager().equals("")) { //$NON-NLS-1$
            	// For a service named Orders with manager QM1, the label reads "Orders: QM1"; an
            	// empty manager leaves just "Orders".
            	sb.append(": "+element2.getQueueManager()); //$NON-NLS-1$
            }
        } else {
            // Any element that is not a service is assumed to be an MQQueue, so any other type
            // would throw ClassCastException at this cast.
            MQQueue element2 = (MQQueue) element;
            sb.append(element2.getName());
            cell.setImage(IBMNodesPlugin.getInstance().getImage("full/obj16/mq_queue.gif")); //$NON-NLS-1$
        }
        cell.setText(sb.toString());
        cell.setStyleRanges(sb.getStyleRanges());
        
        super.update(cell);
    }

}
