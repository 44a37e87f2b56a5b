/*
 * Builds a recursive tree of condition editors. Each node has one ConditionalExpressionControl
 * and, beneath it, rows that each pair a bullet with a child node. When a conjunction is applied
 * in a node's expression text, the node adds two rows and lays itself out again. The layout
 * resizes the node to the height of its content. That fires controlResized in the parent, which
 * lays itself out in turn, so a change in size climbs up to the root.
 */
package com.ibm.etools.sfm.expressions.ui.widgets;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.expressions.ui.ExpressionsUIPlugin;
import com.ibm.etools.sfm.expressions.ui.Images;
import com.ibm.etools.sfm.expressions.ui.contentassist.IConjunctionAppliedListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

/**
 *  A tree of conditional expressions. Applying a conjunction to a node's expression
 *  adds two bulleted child nodes below it.
 */
public class ConditionalExpressionTree extends Composite implements IConjunctionAppliedListener, ControlListener {


	public static final String copyright =
		"Licensed Materials - Property of Example Corp. "
			+ "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private ConditionalExpressionControl expressionControl;
	/**
	 * The bullets list and the children list are parallel: bullets.get(i) sits beside
	 * children.get(i). createNewChild adds to both, which keeps their sizes equal.
	 */
	private List<ConditionalExpressionTree> children;
	private List<Label> bullets;
	/**
	 * This can be null until setMessagesInScope is called, and new children inherit whatever value
	 * it holds.
	 */
	private List<MRMessage> messagesInScope;
	
	public ConditionalExpressionTree(Composite parent, int style) {
		super(parent, style);
		
		expressionControl = new ConditionalExpressionControl(this, SWT.NONE);
		// The node learns of applied conjunctions through its own expression text, and dispose
		// removes this listener again.
		expressionControl.getExpressionText().addConjunctionAppliedListener(this);
		
		children = new ArrayList<ConditionalExpressionTree>();
		bullets = new ArrayList<Label>();
		setLayout(new ConditionalExpressionTreeLayout());
	
	}

	public void dispose(){
		// Unhooks the resize listeners this node placed on its children.
		for (ConditionalExpressionTree child : children){
			child.removeControlListener(this);
		}
		
		expressionControl.getExpressionText().removeConjunctionAppliedListener(this);
		super.dispose();
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.expressions.ui.contentassist.IConjunctionAppliedListener#conjunctionApplied(com.ibm.etools.sfm.expressions.ui.contentassist.IConjunctionAppliedListener.Conjunction, org.eclipse.jface.text.IDocument)
	 */
	public void conjunctionApplied(Conjunction conjunction, IDocument document) {
		
		// Every applied conjunction adds two more rows, whichever conjunction it is, so applying
		// twice gives four children.
		createNewChild();
		createNewChild();
		
		layout();
	}
	
	
	private void createNewChild(){
		Label bullet = new Label(this, SWT.NONE);
		bullet.setImage(ExpressionsUIPlugin.getDefault().getImageRegistry().get(Images.IMG_BULLET));
		bullet.setBackground(getBackground());
		bullets.add(bullet);
		
		ConditionalExpressionTree child = new ConditionalExpressionTree(this, SWT.NONE);
		child.setBackground(getBackground());
		// The parent listens to each child's resize so that a child's growth moves the rows below
		// it.
		child.addControlListener(this);
		// The child receives the current list, possibly null, and a later setMessagesInScope call
		// also reaches it through the loop there.
		child.setMessagesInScope(messagesInScope);
		
		children.add(child);
	}
	
	/**
	 * Sets the messages in scope to this node and its children
	 * @param messagesInScope
	 */
	public void setMessagesInScope(List<MRMessage> messagesInScope){
		this.messagesInScope = messagesInScope;
		expressionControl.setMessagesInScope(messagesInScope);
		
		// The list is passed down recursively, so one call on the root updates every node.
		for (ConditionalExpressionTree child : children){
			child.setMessagesInScope(messagesInScope);
		}
	}
	
	public void setBackground (Color color){
		super.setBackground(color);
		expressionControl.setBackground(color);
		// Indexing bullets by children.size relies on the two lists staying the same length.
		for (int i = 0; i < children.size(); i++){
			Control c = bullets.get(i);
			c.setBackground(color);
			
			c = children.get(i);
			c.setBackground(color);
		}
	}
	class ConditionalExpressionTreeLayout extends Layout {

		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Layout#computeSize(org.eclipse.swt.widgets.Composite, int, int, boolean)
		 */
		protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
			Point ecPreferredSize = expressionControl.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			
			int width = ecPreferredSize.x;
			int height = ecPreferredSize.y;
			
			for (int i = 0; i < children.size(); i++){
				Label bullet = bullets.get(i);
				Point bulletSize = bullet.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
				
				ConditionalExpressionTree child = children.get(i);
				Point childSize = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
				
				// The width is the widest of the expression control and each bullet-plus-child
				// row.
				width = Math.max(width, bulletSize.x + childSize.x);
				// Each row adds the taller of its bullet and its child. For example, a control 25
				// high with two rows of a 16-high bullet beside a 25-high child gives 25+25+25 =
				// 75.
				height += Math.max(bulletSize.y, childSize.y);
			}
			
			return new Point(width, height);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Layout#layout(org.eclipse.swt.widgets.Composite, boolean)
		 */
		protected void layout(Composite composite, boolean flushCache) {
			Rectangle parentRect = composite.getClientArea();
			
			int width = parentRect.width;
			
			// The expression control gets the full width but only its preferred height.
			int ecHeight = expressionControl.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
			expressionControl.setBounds(0, 0, width, ecHeight);
			
			int yOffset = ecHeight;
			for (int i = 0; i < children.size(); i++){
				Label bullet = bullets.get(i);
				Point bulletSize = bullet.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				
				ConditionalExpressionTree child = children.get(i);
				Point childSize = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
				
				bullet.setBounds(0, yOffset, bulletSize.x, bulletSize.y); //x, y, width, height
				// The child is indented by the bullet's width and starts 3 pixels below the
				// bullet's top.
				child.setBounds(bulletSize.x, yOffset + 3, width - bulletSize.x, childSize.y);
				
				
				yOffset += Math.max(bulletSize.y, childSize.y);
			}
			
			// The node sets its own size to the client width and the total row height. When that
			// changes its size, the parent's controlResized handler runs.
			Rectangle rect = getBounds();
			rect.width = width;
			rect.height = yOffset;
			
			setBounds(rect);
			
		}
	}



	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ControlListener#controlMoved(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlMoved(ControlEvent event) {
		
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ControlListener#controlResized(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlResized(ControlEvent event) {
		
		// A child's resize reruns this node's layout, so later rows move down and this node
		// resizes in turn.
		layout();
	}
	
}
