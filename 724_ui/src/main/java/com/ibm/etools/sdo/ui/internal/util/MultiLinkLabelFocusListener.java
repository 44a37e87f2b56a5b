/*
 * Makes a group of controls act as one hover target: when the pointer enters, or focus arrives on,
 * any control in the list, every other control in it is sent a synthetic MouseEnter, and leaving
 * or losing focus sends MouseExit. Each listener callback wraps its event into an SWT Event of the
 * chosen type and passes it to handleControl. The two sets record which siblings were already
 * notified in the current phase, so repeated events do not notify them again.
 */
package com.ibm.etools.sdo.ui.internal.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class MultiLinkLabelFocusListener implements FocusListener,
    MouseTrackListener{

    
    /**
     * Controls in the group; handleControl ignores events from any widget not in this list.
     */
    List linkLabels = null;
    /**
     * Siblings already sent MouseEnter since the last exit; every exit clears it, so the next
     * enter notifies them again.
     */
    HashSet enteredSet = new HashSet(); 
    HashSet exitedSet = new HashSet(); 
    
    
    /**
     * Each list element must be a Control, or the cast throws ClassCastException; this listener is
     * added to every one of them.
     */
    public MultiLinkLabelFocusListener(List linkLabels) {
        this.linkLabels = linkLabels;
        Iterator iter = linkLabels.iterator();
        while(iter.hasNext()){
            Control w = (Control)iter.next();
            w.addFocusListener(this);
            w.addMouseTrackListener(this);
        }
    }

    public void focusGained(FocusEvent e) {
        Event ev = new Event();
        ev.widget = e.widget;
        ev.type = SWT.MouseEnter;
        handleControl(ev);
    }

    /*
     * Handle the focus and mouse events generically
     */
    private void handleControl(Event e){

        if(linkLabels.contains(e.widget)){
            Iterator iter = linkLabels.iterator();
            while(iter.hasNext()){
                Widget widget = (Widget)iter.next();
                if(e.widget != widget) {
                    if(e.type == SWT.MouseEnter) { 
                        exitedSet.clear();
                        if(!enteredSet.contains(widget)){
                            enteredSet.add(widget);
                            Event ev = new Event();
                            ev.widget = widget;
                            // Because this listener is also registered on the sibling, this
                            // dispatch comes back into handleControl with the sibling as source;
                            // adding the sibling to the set first keeps that from looping.
                            widget.notifyListeners(e.type, ev);
                        }
                    } else if(e.type == SWT.MouseExit) {
                        enteredSet.clear();
                        if(!exitedSet.contains(widget)){
                            exitedSet.add(widget);
                            Event ev = new Event();
                            ev.widget = widget;
                            widget.notifyListeners(e.type, ev);
                        }
                    }
                }
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        Event ev = new Event();
        ev.widget = e.widget;
        ev.type = SWT.MouseExit;
        handleControl(ev);
    }
   
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.MouseTrackListener#mouseEnter(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseEnter(MouseEvent e) {
        Event ev = new Event();
        ev.widget = e.widget;
        ev.type = SWT.MouseEnter;
        handleControl(ev);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.MouseTrackListener#mouseExit(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseExit(MouseEvent e) {
        Event ev = new Event();
        ev.widget = e.widget;
        ev.type = SWT.MouseExit;
        handleControl(ev);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.MouseTrackListener#mouseHover(org.eclipse.swt.events.MouseEvent)
     */
    public void mouseHover(MouseEvent e) {
    }

}
