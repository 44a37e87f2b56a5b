/*
 * Runs the statistic view's name filtering when a released key carries a carriage return, the
 * character SWT reports for Enter.
 */
package com.ibm.etools.trace.views;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class FilterKeyAdapter extends KeyAdapter {
    private final StatisticView statisticView;
    
    FilterKeyAdapter(StatisticView sv) {
        statisticView = sv;
    }
    
    public void keyReleased(KeyEvent e) {
	    if (e.character == '\r') {
	        statisticView.filterNames();
	    }
	}
}
