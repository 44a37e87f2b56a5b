/*
 * Gives the deployment history tree its icon and text for each column, for deployment log entries
 * and LogEntry objects. Column 0 shows a status icon and message, and column 1 shows a timestamp.
 * Any other column or element type gets no image and empty text. The shared workbench status icons
 * are turned into images once, when the class loads.
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.model.DeploymentLogEntry;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class DeploymentLogLabelProvider extends LabelProvider implements
	ITableLabelProvider {

	// Report errors: Report an error
	public final static Image ERROR_IMAGE = PlatformUI.getWorkbench()
			.getSharedImages().getImageDescriptor("IMG_OBJS_ERROR_TSK") //$NON-NLS-1$
			.createImage();
	// Report infos: Report general information
	public final static Image INFO_IMAGE = PlatformUI.getWorkbench()
			.getSharedImages().getImageDescriptor("IMG_OBJS_INFO_TSK") //$NON-NLS-1$
			.createImage();
	// Report warnings: Report a warning
	public final static Image WARNING_IMAGE = PlatformUI.getWorkbench()
			.getSharedImages().getImageDescriptor("IMG_OBJS_WARN_TSK") //$NON-NLS-1$
			.createImage();


    public DeploymentLogLabelProvider() {
	super();
    }

	/**
	 * A LogEntry gets the error icon only when it is an error message. A DeploymentLogEntry gets
	 * info when successful, error when failed or unknown, and no icon when none of those flags is
	 * set.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
	if (element instanceof LogEntry) {
		final LogEntry entry = (LogEntry) element;
		switch (columnIndex) {
		case 0: // Log column
			if (entry.isErrorMessage()) {
				return ERROR_IMAGE;
			}
			else {
				return INFO_IMAGE;
			}
		}
	} else if (element instanceof DeploymentLogEntry) {
		final DeploymentLogEntry entry = (DeploymentLogEntry) element;
		switch (columnIndex) {
		case 0: // Log column
			if (entry.isSuccessful())
			{
				return INFO_IMAGE;
			}
			else if (entry.isFailed())
			{
				return ERROR_IMAGE;
			}
			else if (entry.isUnknown())
			{
				return ERROR_IMAGE;
			}
		}
		
	}
	return null;

}
    
    public String getColumnText(Object element, int columnIndex) {
		if (element instanceof LogEntry)
		{
			final LogEntry entry = (LogEntry) element;
			switch(columnIndex)
			{
				case 0:
				{
					// Line breaks are stripped so the detail fits one tree row; the view's
					// double-click dialog shows the full text.
					return UIUtils.removeCRLF(entry.getDetail());
				}
				case 1: 
				{
					return (entry.getTimestamp()==null) ? "" : entry.getTimestamp().toString();  //$NON-NLS-1$
				}
			}
		}
		else if (element instanceof DeploymentLogEntry)
		{
			final DeploymentLogEntry entry = (DeploymentLogEntry)element;
			switch(columnIndex)
			{
				case 0:
				{

					if (entry.isSuccessful())
					{
						// The three arguments fill the message placeholders in order: resource
						// name, EgName, broker name.
						return NLS.bind(BrokerRuntimeMessages.deploymentLogEntrySuccessfulLabel, 
						new String[] {entry.getResourceName(), entry.getEgName(), entry.getBrokerName()});
					}
					else if (entry.isFailed())
					{
						return NLS.bind(BrokerRuntimeMessages.deploymentLogEntryFailedLabel, 
						new String[] {entry.getResourceName(), entry.getEgName(), entry.getBrokerName()});
					}
					else if (entry.isUnknown())
					{
						return NLS.bind(BrokerRuntimeMessages.deploymentLogEntryUnknownLabel, 
						new String[] {entry.getResourceName(), entry.getEgName(), entry.getBrokerName()});
					}
					else
					{
						// Reached when none of the three status flags is set; isSuccessful is
						// false here, so the failed label is used.
						return 
							NLS.bind( 
									(entry.isSuccessful()) 
									? BrokerRuntimeMessages.deploymentLogEntrySuccessfulLabel 
									: BrokerRuntimeMessages.deploymentLogEntryFailedLabel,
									new String[] {entry.getResourceName(), entry.getEgName(), entry.getBrokerName()});
					}
					
				}
				
				case 1:
				{
					return (entry.getTimeStamp()==null) ? "" : entry.getTimeStamp().toString(); //$NON-NLS-1$
				}
			}

		}

		return ""; //$NON-NLS-1$

    }

}
