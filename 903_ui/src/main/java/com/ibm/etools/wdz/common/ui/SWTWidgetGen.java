/*
 * Builds SWT widgets laid out with GridLayout and GridData through chains of overloads. Each short
 * form fills in default layout data or style bits and delegates to a fuller form. The last form in
 * each chain creates the widget on the parent, attaches the layout data and returns the widget.
 * Composites, groups, labels, text fields, radio and push buttons, and lists are built this way,
 * and setEnabledRecursive walks a control tree to switch all of it on or off. The class holds no
 * state, so its methods need no call order.
 */
package com.ibm.etools.wdz.common.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Common SWT widget builder code.
 */
public final class SWTWidgetGen {
	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 " + //$NON-NLS-1$
                                           "(C) Copyright Examplesoft Ltd. 2006 All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                                           "GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	
	// ------------------------------- methods -----------------------------

	/**
	 * Creates a composite that has a GridLayout, and returns it.
	 */
	static public Composite createComposite( Composite parent ) {
		// The layout is one column, GridLayout's default, and the composite fills its cell in both
		// directions.
		return createComposite( parent, new GridLayout(), new GridData( GridData.FILL_BOTH ));
	}

	public static Composite createComposite( Composite parent, int numColumns ) 	{
		return createComposite( parent, numColumns, new GridData( GridData.FILL_BOTH ));
	}

	public static Composite createComposite( Composite parent, int numColumns, GridData gridData ) {	
			// A fresh GridLayout is built on each call, so two composites never share one layout
			// object.
			GridLayout layout = new GridLayout();
			layout.numColumns = numColumns;
		return createComposite( parent, layout, gridData );
	}


	/**
	 * Every createComposite overload ends here; SWT.NONE gives the composite no border or other
	 * style bits.
	 */
	public static Composite createComposite( Composite parent, GridLayout layout, GridData gridData ) {
		Composite composite = new Composite( parent, SWT.NONE );
		
		composite.setLayout( layout );
		composite.setLayoutData( gridData ); 

		return composite;	
	}

	
	public static Group createGroup( Composite parent ) {
		// An empty caption gives a group frame with no title.
		return createGroup( parent, "" ); //$NON-NLS-1$
	}	

	public static Group createGroup( Composite parent, String text ) {
		return createGroup( parent, text, new GridLayout(), new GridData( GridData.FILL_BOTH ));
	}	

	public static Group createGroup( Composite parent, String text, int numColumns ) {
		return createGroup( parent, text, numColumns, new GridData( GridData.FILL_BOTH ));	
	}	


	/**
	 * Unlike the FILL_BOTH forms, this data only grabs horizontal space and spans horSpan columns
	 * of the parent grid. For example, horSpan 2 in a 3-column parent takes two of the three
	 * cells.
	 */
	public static Group createGroup( Composite parent, String text, int numColumns, int horSpan ) {
		GridData gridData = new GridData();
		gridData.horizontalSpan = horSpan;
		gridData.grabExcessHorizontalSpace = true;
		return createGroup( parent, text, numColumns, gridData );	
	}


	public static Group createGroup( Composite parent, String text, int numColumns, GridData gridData ) {
			GridLayout layout = new GridLayout();
			layout.numColumns = numColumns;
		return createGroup( parent, text, layout, gridData );	
	}


	/**
	 * Every createGroup overload ends here; the caption is set after the layout, and an empty
	 * string gives an untitled frame.
	 */
	public static Group createGroup( Composite parent, String text, GridLayout layout, GridData gridData ) {
		Group group = new Group( parent, SWT.NONE );
		
		group.setLayout(  layout  );
		group.setLayoutData(  gridData  );
		group.setText( text );

		return group;
	}	

	/**
	 * Creates a left-aligned label with the given caption, attaches it
	 * to a given parent, then returns it.
	 *
	 * @param parent the composite that serves as the visual parent of you new
	 * 		Label.
	 */
	static public Label createLabel( Composite parent, String caption ){
		// A bare GridData keeps the label at its preferred size without grabbing extra space.
		return createLabel( parent, caption, new GridData() );
	}
	
	static public Label createLabel( Composite parent, String caption, GridData gridData ){
		return createLabel( parent, SWT.LEFT, caption, gridData );
	}
	
	/**
	 * The style lets callers pick another alignment such as SWT.CENTER; the shorter overloads pass
	 * SWT.LEFT.
	 */
	static public Label createLabel( Composite parent, int style, String caption, GridData gridData ){
		Label label = new Label( parent, style );
		label.setText( caption );
		label.setData( gridData );

		return label;
	}

	/**
	 * Creates a composite that contains two left-aligned description labels.
	 */
	static public Composite createOptionalDescriptionLabel( Composite parent ) {
		Composite composite = new Composite( parent, SWT.NONE );
		GridLayout layout = new GridLayout();
		// A zero side margin lines the labels up with the left edge of sibling controls.
		layout.marginWidth = 0;
		composite.setLayout( layout );
		GridData gridData = new GridData();
		// BEGINNING keeps the composite at the top of a taller grid cell instead of centring it.
		gridData.verticalAlignment = GridData.BEGINNING;
		composite.setLayoutData(gridData);
		
		Label label;
		label = new Label( composite, SWT.LEFT );
		label.setText( "New_resource_desc" );
		label = new Label( composite, SWT.LEFT );
		label.setText( "UCD_3_W" );
		
		return composite;		
	}	
		
	/**
	 * Creates a new single-line, bordered Text without a width hint, attaches it to
	 * the passed composite, and returns it.
	 */
	static public Text createText( Composite parent ){
		// -1 equals SWT.DEFAULT, so no width hint applies and the field takes its computed width.
		return createText( parent, -1 );
	}

	/**
	 * Creates a new single-line, bordered Text with the given width hint.
	 */
	public static Text createText( Composite parent, int width ){
		GridData gridData = new GridData();
		gridData.widthHint = width;
		// SINGLE with BORDER gives a one-line field with a visible frame; the other text overloads
		// also use these bits.
		return createText( parent, SWT.SINGLE | SWT.BORDER, gridData );
	}
 
	/**
	 * Creates a new Text, using the passed gridData, attaches it to the passed
	 * Composite, and returns the newly created Text.
	 */	
	static public Text createText( Composite parent, GridData gridData )    {
		return createText( parent, SWT.SINGLE | SWT.BORDER, gridData );
	}


	/**
	 * Creates a new Text, using the passed gridData, attaches it to the passed
	 * Composite, and returns the newly created Text.
	 */	
	public static Text createText( Composite parent, int style, GridData gridData ) {
		// Every createText overload ends here, with whatever style the caller passes, so
		// multi-line or read-only fields can be built too.
		Text text = new Text( parent, style );
		
		text.setLayoutData( gridData );

		return text;
	}
	
	static public Button createRadio( Composite parent, String text ){
		return createRadio( parent, text, new GridData( GridData.FILL_HORIZONTAL ));
	}



	/**
	 * The button spans spancols columns of the parent grid, e.g. 3 to take a full row of a
	 * 3-column grid, without grabbing extra space.
	 */
	static public Button createRadioWithColumnSpan( Composite parent, String text, int spancols ){
		GridData gridData = new GridData();
		gridData.horizontalSpan = spancols;
		return createRadio( parent, text, gridData );
	}

	
	static public Button createRadio( Composite parent, String text, int width ){
		GridData gridData = new GridData();
		gridData.widthHint = width;
		return createRadio( parent, text, gridData );
	}

	
	/**
	 * Radio buttons share the push-button path and differ only in the SWT.RADIO style bit.
	 */
	static public Button createRadio( Composite parent, String text, GridData gridData ){	
		return createButton( parent, text, gridData, SWT.RADIO );
	}


	static public Button createButton( Composite parent, String text ){
		return createButton( parent, text, new GridData( GridData.FILL_HORIZONTAL ));
	}


	static public Button createButton( Composite parent, String text, int width ){
		GridData gridData = new GridData();
		gridData.widthHint = width;
		return createButton( parent, text, gridData );
	}


	static public Button createButton( Composite parent, String text, GridData gridData ){	
		return createButton( parent, text, gridData, SWT.PUSH );
	}


	/**
	 * Every button overload ends here; the style decides between push, radio or any other button
	 * kind.
	 */
	protected static Button createButton(Composite parent, String text, GridData gridData, int btnStyle) {
		Button b = new Button( parent, btnStyle );

		b.setLayoutData( gridData );
		b.setText( text );

		return b;
	}	

	// -----------------------------------------------------------------------

	public static List createList( Composite parent ) {
		// Defaults to single selection and full horizontal fill.
		return createList( parent, false );
	}


	public static List createList( Composite parent, int width ) {
		return createList( parent, false, width );
	}


	public static List createList( Composite parent, boolean multiSelected ) {
		return createList( parent, multiSelected, new GridData( GridData.FILL_HORIZONTAL ));
	}


	public static List createList( Composite parent, boolean multiSelected, int width ) {	 
		GridData gridData = new GridData();
		gridData.widthHint = width;
		return createList( parent, multiSelected, gridData );
	}	


	/**
	 * Both hints set the preferred size in pixels, e.g. 200 by 100; the scroll bars added below
	 * handle content beyond that.
	 */
	public static List createList( Composite parent, boolean multiSelected, int width, int height ) {	 
		GridData gridData = new GridData();
		gridData.widthHint = width;
		gridData.heightHint = height;
		return createList( parent, multiSelected, gridData );
	}	


	public static List createList( Composite parent, boolean multiSelected, GridData gridData ) {
		int option;
		// The two modes are alternatives: exactly one of SINGLE or MULTI is chosen, never both.
		if( !multiSelected ){
			option = SWT.SINGLE;
		} else {
			option = SWT.MULTI;
		}
		// Every list built through this form gets a border and both scroll bars in addition to its
		// selection mode.
		return createList( parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | option, gridData );	
	}
	

	public static List createList( Composite parent, int style, GridData gridData ) {
		List list = new List( parent, style );

		list.setLayoutData( gridData );
		
		return list;
	}
	
	/**
	 * Sets the control's own state first, then recurses depth-first into each child of a
	 * Composite; a non-Composite ends the recursion. Children created after this call keep their
	 * own state, so call it again after adding widgets.
	 */
	public static void setEnabledRecursive( Control control, boolean enabled ){
		control.setEnabled( enabled );
		
		if( control instanceof Composite ){
			Control[] children = ((Composite) control).getChildren();
			
			for( int i = 0; i < children.length; ++i ){
				setEnabledRecursive( children[i], enabled );
			}
		}
	}
	
}
