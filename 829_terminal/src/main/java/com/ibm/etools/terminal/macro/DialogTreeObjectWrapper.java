/*
 * Converts a ScreenDialog and its macro model into a DataTreeObject tree through overloaded
 * wrapObject methods that call one another from the top down. The levels are: an unlabeled root,
 * the dialog, a MacroScreensWrapper, one node per MacroScreen, then an actions wrapper and a
 * next-screens wrapper under each screen, with MacroActions groups, single actions and
 * NextMacroScreen leaves below those. The inner wrappers give each list a distinct data type, such
 * as the MacroScreensWrapper the content provider looks for. Screen, action-group and action nodes
 * are also stored in the constructor's map, keyed by model object.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.parse.ScreenDialog;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.emf.common.util.EList;

/**
 * Wraps a screen dialog and its macro screens and actions into DataTreeObject trees
 */
public class DialogTreeObjectWrapper {
    
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Model object to tree node lookup, filled as a side effect of wrapping; wrapping the same
     * object again replaces its entry.
     */
    protected Hashtable myMap;
    
    public DialogTreeObjectWrapper(Hashtable h) {
        myMap = h;
    }
    
    public class NextScreensWrapper {
        private EList screens;
        public NextScreensWrapper(EList screens) {
            this.screens = screens;
        }
        public EList getScreens() {
            return screens;
        }
        public void setScreens(EList screens) {
            this.screens = screens;
        }
    }
    
    public class MacroActionsWrapper {
        private EList actions;
        public MacroActionsWrapper(EList actions) {
            this.actions = actions;
        }
        public EList getMacroActions() {
            return actions;
        }
        public void setMacroActions(EList actions) {
            this.actions = actions;
        }
    }
    
    public class MacroScreensWrapper {
        private Hashtable screens;
        public MacroScreensWrapper(Hashtable screens) {
            this.screens = screens;
        }
        public Hashtable getScreens() {
            return screens;
        }
        public void setScreens(Hashtable screens) {
            this.screens = screens;
        }
    }
    
    /**
     * Marks a screen listed as a successor, so it becomes a childless leaf instead of being
     * expanded, which keeps the recursion finite even when screens list each other as next
     * screens.
     */
    public class NextMacroScreen {
        private MacroScreen screen;
        public NextMacroScreen(MacroScreen screen) {
            this.screen = screen;
        }
        public void setScreen(MacroScreen screen) {
            this.screen = screen;
        }
        public MacroScreen getScreen() {
            return screen;
        }
    }
    
    /**
     * Builds root, dialog and screens-wrapper nodes in a chain; the root's data is an empty
     * string, and the dialog node always has exactly one child.
     */
    public DataTreeObject wrapObject(ScreenDialog dialog, Object parent) {
        DataTreeObject wrapper = new DataTreeObject("", parent);
        DataTreeObject dw = new DataTreeObject(dialog, wrapper);
        wrapper.setChildren(new Object[] { dw });
        // The static type MacroScreensWrapper selects the typed overload below, not
        // wrapObject(Object, Object).
        dw.setChildren(new Object[] { wrapObject(new MacroScreensWrapper(dialog.getMacroScreens()), dw)});
        if (wrapper == null) 
            Thread.dumpStack();
        return wrapper;
    }
    
   
    /**
     * Makes one child per table value, in the Hashtable's enumeration order rather than insertion
     * order; every value must be a MacroScreen.
     */
    public DataTreeObject wrapObject(MacroScreensWrapper ms, Object parent) {
        DataTreeObject wrapper = new DataTreeObject(ms, parent);
        Hashtable h = ms.getScreens();
        Object [] children = new Object[h.size()];
        
        int i = 0;
        for (Enumeration e = h.elements(); e.hasMoreElements();) {
            children[i++] = wrapObject((MacroScreen)e.nextElement(), wrapper);
        }
        wrapper.setChildren(children);
        if (wrapper == null) 
            Thread.dumpStack();
        return wrapper;
    }
    
    
    /**
     * A screen node always has two children, actions first and next screens second, and is
     * recorded in myMap.
     */
    public DataTreeObject wrapObject(MacroScreen s, Object parent) {
        DataTreeObject wrapper = new DataTreeObject(s, parent);
        DataTreeObject actionWrapper = wrapObject(new MacroActionsWrapper(s.getMacroActions()), wrapper);
        DataTreeObject nextWrapper = wrapObject(new NextScreensWrapper(s.getNextScreen()), wrapper);
        wrapper.setChildren(new DataTreeObject[]{actionWrapper, nextWrapper});
        myMap.put(s, wrapper);
        if(wrapper == null) 
            Thread.dumpStack();
        return wrapper;
    }
    
    public DataTreeObject wrapObject(NextScreensWrapper nw, Object parent) {
        DataTreeObject wrapper = new DataTreeObject(nw, parent);
        EList screens = nw.getScreens();
        DataTreeObject [] objs = new DataTreeObject[screens.size()];
        for (int i = 0; i < screens.size(); i++) {
            // No overload takes NextMacroScreen, so this call resolves to wrapObject(Object,
            // Object), which makes a childless node.
            objs[i] = wrapObject(new NextMacroScreen((MacroScreen)screens.get(i)), wrapper);
        }
        wrapper.setChildren(objs);
         if (wrapper == null) 
            Thread.dumpStack();
       return wrapper;
    }
    
    public DataTreeObject wrapObject(MacroActionsWrapper aw, Object parent) {
        DataTreeObject wrapper = new DataTreeObject(aw, parent);
        EList al = aw.getMacroActions();
        DataTreeObject [] objs = new DataTreeObject[al.size()];
        for (int i = 0; i < al.size(); i++) {
            objs[i] = wrapObject((MacroActions)al.get(i), wrapper);
        }
        wrapper.setChildren(objs);
         if (wrapper == null) 
            Thread.dumpStack();
        return wrapper;
    }
    
    /**
     * The child array gets one extra slot when an aid key input exists; for example, 3 actions
     * plus an aid key input give 4 children, with the aid key input at index 3.
     */
    public DataTreeObject wrapObject(MacroActions a, Object parent) {
        DataTreeObject wrapper = new DataTreeObject(a, parent);
        int length = a.getMacroAction().size();
        if (a.getMacroAidkeyInput() != null){
        		length ++;
        }
        DataTreeObject [] objs = new DataTreeObject[length];
        for (int i = 0; i < a.getMacroAction().size(); i++) {
            objs[i] = wrapObject((MacroAction)a.getMacroAction().get(i), wrapper);
        }
        if (a.getMacroAidkeyInput() != null){
    			objs[length - 1] = wrapObject(a.getMacroAidkeyInput(), wrapper);
        }
        wrapper.setChildren(objs);
        myMap.put(a, wrapper);
         if (wrapper == null) 
            Thread.dumpStack();
        return wrapper;
    }
    
    /**
     * Each action becomes a leaf that is also recorded in myMap.
     */
    public DataTreeObject wrapObject(MacroAction ma, Object parent) {
        if (ma == null)
            System.out.println("buggy");
        DataTreeObject wrapper = new DataTreeObject(ma, parent);
        myMap.put(ma, wrapper);
        if(wrapper == null) 
            Thread.dumpStack();
        return wrapper;
    }
    
    /**
     * Routes an untyped object at run time: dialogs and raw Hashtables go to their typed
     * overloads, and anything else becomes a childless node. A null o is logged with a stack trace
     * but is still wrapped.
     */
    public DataTreeObject wrapObject(Object o, Object parent) {
        if (o == null) {
            System.out.println("TRYING TO WRAP A NULL OBJ");
            Thread.dumpStack();
        }
        if (o instanceof ScreenDialog)
            return wrapObject((ScreenDialog)o, parent);
        if (o instanceof Hashtable)
            return wrapObject(new MacroScreensWrapper((Hashtable)o), parent);
        DataTreeObject wrapper = new DataTreeObject(o, parent);
        if (wrapper == null) 
            Thread.dumpStack();
        return wrapper;
    }
    
    
}
