/*
 * Builds one editing section: an intro label, then a scrollable area holding a column ruler and a
 * multi-line text area, both in the JFace text font. The scrolled content's minimum size is
 * measured after the ruler and text area are added, so scroll bars appear once the viewport is
 * smaller than that. The section tag is only stored for owners to read back. The text area is
 * exposed so owners can attach listeners and get or set its text.
 */
package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.ui.Messages;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FeatureGenSectionComposite extends Composite {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of Acme Software, 5724-T07, Copyright Acme Software 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	private Text textArea = null;
	private String sectionTag;
	/**
	 * Drawn in the same font as the text area, directly above it, as a column guide.
	 */
	public static final String RULER = "----+-*A-1-B--+----2----+----3----+----4----+----5----+----6----+----7--|-+----8"; //$NON-NLS-1$

	public FeatureGenSectionComposite(Composite parent, int style, String sectionTag) {
		super(parent, style);
		this.sectionTag = sectionTag;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridLayout gridLayout = new org.eclipse.swt.layout.GridLayout();
		gridLayout.numColumns = 1;
		this.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.FeatureGenSectionComposite_SECTION_INTRO_MSG);
		label.setLayoutData(gridData);
		final ScrolledComposite sc = new ScrolledComposite(this,SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		// Expanding both ways makes the content fill the viewport when there is room; setMinSize
		// below decides when scrolling starts.
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		sc.setLayoutData(new GridData(org.eclipse.swt.layout.GridData.FILL,org.eclipse.swt.layout.GridData.FILL, true, true));
		final Composite    c = new Composite (sc, SWT.NONE);
		sc.setContent(c);
		GridLayout cLayout = new GridLayout();
		c.setLayout(cLayout);
		GridData gridData2 = new GridData();
		// This hint, not the ruler text, sets the ruler's width, and through it most of the
		// content's minimum width used for horizontal scrolling.
		gridData2.widthHint = 715;
		Label label2 = new Label(c, SWT.NONE);
		label2.setText(RULER);
		label2.setFont(JFaceResources.getTextFont());
		label2.setLayoutData(gridData2);
		GridData gridData11 = new GridData();
		gridData11.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData11.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData11.grabExcessVerticalSpace = true;
		gridData11.horizontalIndent = 0;
		gridData11.grabExcessHorizontalSpace = true;
		// No SWT.WRAP, so long lines scroll sideways and keep their column positions.
		textArea = new Text(c, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		textArea.setFont(JFaceResources.getTextFont());
		textArea.setLayoutData(gridData11);
		// These three listeners only write trace output and change no state.
		textArea.addSelectionListener(new SelectionAdapter()
			{ public void widgetSelected(SelectionEvent e) { Ras.trace("widgetSelected()"); } } ); //$NON-NLS-1$
		textArea.addTraverseListener(new TraverseListener()
			{ public void keyTraversed(TraverseEvent e) { Ras.trace("keyTraversed()"); } } ); //$NON-NLS-1$
		textArea.addKeyListener(new KeyAdapter()
			{ public void keyReleased(KeyEvent e) { Ras.trace("keyReleased()"); } } ); //$NON-NLS-1$
		// Measured from the ruler and the still-empty text area; typing later does not update this
		// minimum.
		sc.setMinSize(c.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		this.setSize(new Point(800, 96));
		// This replaces the fixed size set just above with the computed preferred size; passing
		// true makes layouts recompute cached sizes.
		this.setSize(this.computeSize(SWT.DEFAULT, SWT.DEFAULT, true));
	}

	public Text getTextArea() {
		return textArea;
	}

	public void setTextArea(Text textArea) {
		// Only the reference changes; the widget in the layout stays, and later getTextArea
		// callers see the new one.
		this.textArea = textArea;
	}

	public String getSectionTag() {
		return sectionTag;
	}

	public void setSectionTag(String sectionTag) {
		// FeatureCodeGenComposite reads this tag on every edit, so changing it sends later edits
		// to another feature part.
		this.sectionTag = sectionTag;
	}

}
