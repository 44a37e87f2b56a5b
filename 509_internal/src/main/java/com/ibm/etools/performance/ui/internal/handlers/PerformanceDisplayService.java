/*
 * Turns OSGi events from the performance components into information popups. handleEvent reads the
 * event's "source" property to choose between a memory-reduction report and a workspace summary,
 * has a private helper append the localized text to a buffer, then queues the dialog on the
 * workbench display. The workspace dialog is a confirm box whose OK opens the summary file through
 * LinkMessageDialog.
 */
package com.ibm.etools.performance.ui.internal.handlers;

import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import java.text.NumberFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * This service listens for events coming from the performance components.
 * It formats the event information into messages and displays them as
 * popups via a dialog.
 */
public class PerformanceDisplayService implements EventHandler {
	public PerformanceDisplayService() {}
	
	public void handleEvent(Event event) {
		// A missing or unrecognized source matches neither branch, so the event is silently
		// ignored.
		final String source = (String) event.getProperty("source"); //$NON-NLS-1$
		
		final StringBuffer buffer = new StringBuffer(200);
		
		String label = null;
		
		if ("manual".equals(source)) { //$NON-NLS-1$
			handleLowMemoryStatus(event, buffer);
			label = PerformanceUIMessages.ReduceMemoryLabel;
			
			final String heading = label;
			final String message = buffer.toString();
			buffer.setLength(0);
			
			final Display d = PlatformUI.getWorkbench().getDisplay();
			
			// The heading and message are captured in finals first because the dialog runs later
			// on the UI thread via asyncExec, while handleEvent may be called from another thread.
			d.asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openInformation(
							d.getActiveShell(), heading, message);
				}
				
			}); // end asyncExec()
        }
		else if ("workspace".equals(source)) { //$NON-NLS-1$
	        handleWorkspaceSummary(event, buffer);
			label = PerformanceUIMessages.WorkspaceSummaryLabel;
			
			final String heading = label;
			final String message = buffer.toString();
			final String file = (String) event.getProperty("wsFile"); //$NON-NLS-1$
			buffer.setLength(0);
			
			final Display d = PlatformUI.getWorkbench().getDisplay();
			
			d.asyncExec(new Runnable() {
				public void run() {
					boolean OkPressed = MessageDialog.openConfirm(
							null, heading, message);
					if (OkPressed) {
						LinkMessageDialog.openWorkSpaceSummary(file);
					}
				}
			}); // end asyncExec()
		}
    }

	private void handleWorkspaceSummary(Event event, StringBuffer buffer) {
    	// Each property is unboxed directly, so a missing wsSize or wsCount throws
    	// NullPointerException and a different wrapper type throws ClassCastException.
    	long size = ((Long) event.getProperty("wsSize")).longValue();	 //$NON-NLS-1$
		int count = ((Integer) event.getProperty("wsCount")).intValue();	 //$NON-NLS-1$
		String file = (String) event.getProperty("wsFile");  //$NON-NLS-1$
    	
        NumberFormat nf = NumberFormat.getIntegerInstance();


        Object[] parms = {
    		file,
            nf.format(count),
            nf.format(size)
            };
        
        buffer.append(NLS.bind(PerformanceUIMessages.InfoWorkspaceSummary, parms));
    	
		
        buffer.append(PerformanceUIMessages.OpenFileLocation);
	}

	private void handleLowMemoryStatus(Event event, StringBuffer buffer) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        
        long workingSetReduced = ((Long) event.getProperty("workingSetReduced")).longValue();  //$NON-NLS-1$
        long numberStringsRemoved = ((Long) event.getProperty("numberRemovedStrings")).longValue(); //$NON-NLS-1$
        long usedHeapBytesReduced = ((Long) event.getProperty("usedHeapBytesReduced")).longValue(); //$NON-NLS-1$
        
        // Never report a negative heap reduction
        if (usedHeapBytesReduced < 0) {
            usedHeapBytesReduced = 0;
        }
        
        // Sizes are shown in whole kilobytes by integer division, e.g. a working set reduction of
        // 3000 bytes shows 2 and a heap reduction of 900 bytes shows 0; at 1024 bytes or less only
        // the heap figure is reported.
        if (workingSetReduced > 1024) //Only display if working set change is bigger than 1K
        	buffer.append(NLS.bind(PerformanceUIMessages.InfoReducedMemory, numberFormat.format(usedHeapBytesReduced/1024), numberFormat.format(workingSetReduced/1024)));
        else
        	buffer.append(NLS.bind(PerformanceUIMessages.InfoReducedMemory1, numberFormat.format(usedHeapBytesReduced/1024)));
        
        
        if (numberStringsRemoved > 0) {
            buffer.append(' ');
            buffer.append(NLS.bind(PerformanceUIMessages.InfoRemovedStrings, Long.valueOf(numberStringsRemoved)));
        }
    }
}
