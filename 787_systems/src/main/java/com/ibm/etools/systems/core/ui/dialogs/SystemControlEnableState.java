/*
 * Disables a control tree while recording each control's previous enabled state, so restore can
 * put every recorded control back. The static disable factories construct an instance, and the
 * constructor walks the tree at once. Controls found in the exceptions list are left untouched
 * together with their descendants.
 */
package com.ibm.etools.systems.core.ui.dialogs;

import com.ibm.etools.systems.view.SystemPropertySheetForm;
import com.ibm.etools.systems.view.SystemViewForm;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SystemControlEnableState {
	public static final String Copyright = "(C) Copyright Acme Widgets 2002  All Rights Reserved.";
	
	private class ItemState {
		
		protected Control item;
		protected boolean state;
		
		public ItemState(Control item, boolean state) {
			this.item = item;
			this.state = state;			
		}
		
		public void restore() {
			if (item != null)
				item.setEnabled(state);
		}
		
	}
	private List exceptions = null;
	
 	protected SystemControlEnableState(Control w) {
		this(w, null);		
	}
	
	protected SystemControlEnableState(Control w, List exceptions) {
		this.exceptions = exceptions;
		readStateForAndDisable(w);		
	}
	
	/**
	 * Field initializers run before any constructor body, so this list already exists when the
	 * constructor starts the walk and appends to it.
	 */
	private List states = new ArrayList();
		
	public static SystemControlEnableState disable(Control w) {
		return new SystemControlEnableState(w);		
	}
	
	public static SystemControlEnableState disable(Control w, List exceptions) {
		return new SystemControlEnableState(w, exceptions);		
	}		
	
	private void readStateForAndDisable(Control w) {
		
		// Membership is tested with List.contains, so it uses equals; the children of a matched
		// control are not visited either.
		if (exceptions != null && exceptions.contains(w)) {
			return;		
		}
		
		// special exclusion. 
		if (w instanceof Composite && !(w instanceof SystemViewForm) && !(w instanceof SystemPropertySheetForm)) {
			Composite c = (Composite) w;
			Control[] cs = c.getChildren();
			for (int i = 0; i < cs.length; i++) 
				readStateForAndDisable(cs[i]);
		}
		
		// Children are recorded before their parent, and restore replays the states in that same
		// order.
		states.add(new ItemState(w, w.getEnabled()));						
		w.setEnabled(false);		
	}
	
	public void restore() {
		int size = states.size();
		
		for (int i = 0; i < size; i++) {
			((ItemState) states.get(i)).restore();			
		}
		
	}
	
}
