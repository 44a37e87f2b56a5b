/*
 * Shows a clickable italic condition link that, once selected, gives way to an expression text
 * occupying the same bounds. Both children always share the full client area, and the layout shows
 * exactly one of them according to linkSelected. Messages in scope are passed through to the
 * expression text.
 */
package com.ibm.etools.sfm.expressions.ui.widgets;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.expressions.ExpressionsPlugin;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;

/**
 * Shows a condition link that is replaced by an expression text once selected.
 */
public class ConditionalExpressionControl extends Composite implements SelectionListener{

	public static final String copyright =
		"Licensed Materials - Property of Example Corp. "
			+ "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private ExpressionText expressionText;
	private ItalicsLink link; 
	
	
	/**
	 * This flag starts false and is set to true only by selecting the link. No code in this class
	 * resets it, so the switch to the text happens once.
	 */
	boolean linkSelected;

	public ConditionalExpressionControl(Composite parent, int style) {
		super(parent, style);
		
		link = new ItalicsLink(this, SWT.NULL);
		// The anchor tags make the localized label the clickable part of the link.
		link.setText("<a>" + ExpressionsPlugin.getString("ConditionalExpressionControl.CONDITION") + "</a>");
		
		// The control listens to its own link, and dispose removes that listener again.
		link.addSelectionListener(this);
		expressionText = new ExpressionText(this, SWT.SINGLE);
		
		linkSelected = false;
		
		setLayout(new ConditionExpressionLayout());
	}
	
	/**
	 * The link is given the same background so that it blends into this control. The expression
	 * text keeps its own background.
	 */
	public void setBackground (Color color){
		super.setBackground(color);
		link.setBackground(color);
	}
	
	public void dispose(){
		link.removeSelectionListener(this);
		super.dispose();
	}
	
	class ConditionExpressionLayout extends Layout {

		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Layout#computeSize(org.eclipse.swt.widgets.Composite, int, int, boolean)
		 */
		protected Point computeSize(Composite composite, int wHint, int hHint,boolean flushCache) {

			Point linkPreferredSize = link.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			Point expressionTextPreferredSize = expressionText.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			
			// The preferred size is the larger of the two children in each direction, because they
			// overlap rather than stack.
			int width = Math.max(linkPreferredSize.x, expressionTextPreferredSize.x);
			int height = Math.max(linkPreferredSize.y, expressionTextPreferredSize.y);
			
			
			return new Point(width, height);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Layout#layout(org.eclipse.swt.widgets.Composite, boolean)
		 */
		protected void layout(Composite composite, boolean flushCache) {
			Rectangle parentRect = composite.getClientArea();
			
			// Both children fill the whole area, and the visibility switch below decides which one
			// is seen.
			expressionText.setBounds(0, 0, parentRect.width, parentRect.height);
			link.setBounds(0, 0, parentRect.width, parentRect.height);
			
			
			if (linkSelected == true){
				expressionText.setVisible(true);
				link.setVisible(false);
			}else{
				expressionText.setVisible(false);
				link.setVisible(true);
			}
			
		}
	}

	
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// The event source is the link's inner control rather than the ItalicsLink itself, so the
		// comparison goes through getLinkControl.
		if (event.getSource() == link.getLinkControl()){
			linkSelected = true;
			// Laying out this control and all its descendants runs the visibility switch at once,
			// so the link disappears and the text appears.
			layout(true, true);
		}
			
	}

	/**
	 * Passes the messages to the expression text for use in content assist
	 * @param messagesInScope
	 */
	public void setMessagesInScope(List<MRMessage> messagesInScope){
		expressionText.setMessagesInScope(messagesInScope);
	}
	
	/**
	 * Gets the expression text widget inside
	 * @return the expression text widget
	 */
	public ExpressionText getExpressionText(){
		return expressionText;
	}
}
