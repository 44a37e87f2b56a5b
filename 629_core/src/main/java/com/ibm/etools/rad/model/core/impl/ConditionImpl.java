/*
 * Makes a condition re-announce value changes of its RAD expression. setRADExpression stores the
 * expression through the generated base class and then hooks this condition's single
 * ExpressionAdapter onto it. On event type 1 the adapter sends a new notification whose source is
 * this condition, carrying the expression's feature, old value and new value, with position -1.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.Condition;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.gen.ConditionGen;
import com.ibm.etools.rad.model.core.gen.impl.ConditionGenImpl;

public class ConditionImpl extends ConditionGenImpl implements Condition, ConditionGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected ConditionImpl() {
		super();
	}
	public void setRADExpression(RADExpression newRADExpression) {
	   super.setRADExpression(newRADExpression);
	   // A null expression is stored and nothing is attached.
	   if (newRADExpression == null)
	      return;
	   // The contains check keeps the adapter from being added twice when the same expression is
	   // set again, which would make each change be forwarded twice.
	   if (!((Notifier) newRADExpression).getAdapters().contains(_expressionAdapter))
	      ((Notifier) newRADExpression).addAdapter(_expressionAdapter);
}
		/**
		 * One instance per condition, reused on every set, so the contains check recognises it.
		 */
		protected ExpressionAdapter _expressionAdapter = new ExpressionAdapter();

	protected class ExpressionAdapter implements Adapter {
	public ExpressionAdapter() {
	}
	/**
	 * @see com.ibm.etools.emf.notify.Adapter#notifyChanged(com.ibm.etools.emf.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
	 // event type 1: forward value changes of the expression to this condition
	 if (notification.getEventType() == 1) 
	 ((Notifier) ConditionImpl.this).notify(new NotificationImpl(ConditionImpl.this, notification.getEventType(), notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1));
	}
	/**
	 * Unused
	 */
	public void notifyChanged(Notifier notifier, int type, RefObject feature, Object oldValue, Object newValue, int position){
	}
	/**
	 * Returns null because the adapter finds its condition through the enclosing instance, not
	 * through a target.
	 */
	public Notifier getTarget(){
	 return null;
	}
	public boolean isAdapterForType(Object type){
	 return false;
	}
	public void setTarget(Notifier newTarget){
	}
	}
}
