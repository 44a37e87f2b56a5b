/*
 * Holds four values about a view: the current view, a zoom flag, a target interface unit and a
 * target view. Each is stored and returned by plain accessors with no checks, so the references
 * start null and the flag false until they are set.
 */
package com.ibm.etools.mdl.egl.codegen.base.model;

import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.View;

public class GenView {
   
   public final static String copyright = "(c) Copyright Example Vendor 2003.";
   public GenView() { 
      super();
   } 

   private View currentView;
   public View getCurrentView() {
      return currentView;
   }
   public void setCurrentView(View view) {
      this.currentView = view;
   }

   private boolean hasZoom = false;
   public boolean hasZoom() {
      return hasZoom;
   }
   public void setZoom(boolean hasZoom) {
      this.hasZoom = hasZoom;
   }
   
   private InterfaceUnit targetInterfaceUnit;
   public InterfaceUnit getTargetInterfaceUnit() {
      return targetInterfaceUnit;
   }
   public void setTargetInterfaceUnit(InterfaceUnit targetInterfaceUnit) {
      this.targetInterfaceUnit = targetInterfaceUnit;
   }

   /**
    * Kept apart from currentView, so setting one never changes the other.
    */
   private View targetView;
   public View getTargetView() {
      return targetView;
   }
   public void setTargetView(View targetView) {
      this.targetView = targetView;
   }

}
