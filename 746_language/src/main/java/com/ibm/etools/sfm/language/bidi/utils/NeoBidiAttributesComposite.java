/*
 * Builds an SWT group that shows the bidirectional text attributes of a message and of one field
 * within it, decoding them from an int bit set and encoding the field's choices back into one. The
 * constructor lays out labels and radio buttons in a three-column grid and then calls
 * setInitialState. That method selects buttons from the flags, restyles the message section as
 * read-only and attaches one shared selection listener to every button. Clicks on read-only
 * buttons are undone. Clicks on field buttons go to handleNewSelection, which keeps paired buttons
 * exclusive, enables or disables dependent controls and notifies the attributes-change listener.
 * getCurrentAttributes turns the button state back into a bit set, and dispose frees the fonts
 * that the read-only styling created.
 */
package com.ibm.etools.sfm.language.bidi.utils;

import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.IAttributesChangeListener;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class NeoBidiAttributesComposite extends Composite
{
	public static final String copyright =
		"Licensed Materials - Property of Acme " + //$NON-NLS-1$
		"AIMCSFM00 " + //$NON-NLS-1$
		"5724T07 " + //$NON-NLS-1$
		"(C) Copyright Acme Inc. 2005, 2008 " + //$NON-NLS-1$
		"All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with Acme Inc."; //$NON-NLS-1$

	Label title;
	/**
	 * Stored only so that isTarget can report it; nothing else in this class reads it.
	 */
	boolean target;
	/**
	 * Derived once from bit 0x4000 of flags. It changes both the labels of the field orientation
	 * buttons and which field controls handleNewSelection may enable.
	 */
	boolean isTerminal;
	/**
	 * True when either field-orientation bit is set, 0x80 or 0x100, since 0x180 is their union.
	 * For example, flags 0x4100 gives true, while flags 0x4002 gives false.
	 */
	boolean isRedefined;
	/**
	 * The attribute bit set passed in, kept unchanged. getCurrentAttributes starts from it, and
	 * the value -1 puts the composite into the state where every field control is disabled.
	 */
	int flags;
	Group frame;
	ResourceBundle fBundle = LanguagePlugin.getDefault().getBidiResourceBundle();
	/**
	 * One listener is shared by every button. It tells read-only buttons apart from editable ones
	 * by whether the button's data slot is non-null, which setControlReadOnly sets.
	 */
	SelectionListener listener;
	/**
	 * Called through getAttributes after each accepted field change, so the owner can read the new
	 * state through getCurrentAttributes.
	 */
	IAttributesChangeListener attrsListener;

	private Label msgAttrsLabel;
	private Label fldAttrsLabel;
	private Label msgTypeLabel;
	private Label msgAttrsTypeLabel;
	private Label fldAttrsTypeLabel;
	private Label orientMsgLabel;
	private Label textTypeMsgLabel;
	private Label symSwapMsgLabel;
	private Label numSwapMsgLabel;
	private Label orientFldLabel;
	private Label textTypeFldLabel;
	private Label symSwapFldLabel;
	private Label numSwapFldLabel;
	private Label runtimeLabel;
	private Button termButton;
	private Button nonTermButton;
	private Button staticButton;
	private Button receiveButton;
	private Button replyButton;
	private Button inheritsButton;
	private Button redefinedButton;
	private Button ltrMsgButton;
	private Button rtlMsgButton;
	private Button runtimeButton;
	private Button ltrFldButton;
	private Button rtlFldButton;
	private Button visualMsgButton;
	private Button logicalMsgButton;
	private Button visualFldButton;
	private Button logicalFldButton;
	private Button symSwapMsgButton;
	private Button numSwapMsgButton;
	private Button symSwapFldButton;
	private Button numSwapFldButton;
	
	/**
	 * These arrays are filled in setInitialState and must not be null before dispose runs, because
	 * dispose walks messageControls. They group the same widgets in different ways so that whole
	 * sections can be restyled, disabled or wired up in one loop.
	 */
	Control[] messageControls;
	Control[] fldControls;
	Control[] nonTermFldControls;
	Control[] redefinedFldControls;
	Control[] allControls;
	Control[] tabControls;

	public NeoBidiAttributesComposite(Composite parent, int flags, String field, boolean target, IAttributesChangeListener attrsListener)
	{
		super(parent, 0);
		this.target = target;
		this.flags = flags;
		this.attrsListener = attrsListener;
		// Bit 0x4000 marks a terminal message; the same test selects termButton in
		// setInitialState.
		isTerminal = (flags & 0x4000) != 0;
		// For example, flags 0x100 gives isRedefined true because 0x100 & 0x180 is nonzero.
		isRedefined = (flags & 0x180) != 0;

		// set main composite layout
		GridData mainData = new GridData( GridData.FILL_HORIZONTAL );
		mainData.horizontalSpan = 1;
		setLayoutData( mainData );
		// The composite itself uses a FillLayout so the single group fills it. The three-column
		// grid is applied to the group, where each row is one label followed by two buttons.
		FillLayout fillLayout = new FillLayout();
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = true;
		setLayout( fillLayout );

		// Create head frame of the composite
		frame = new Group(this, SWT.SHADOW_OUT | SWT.NO_RADIO_GROUP);
		frame.setLayout(gridLayout);
		
		// The field string must hold at least one character or charAt(0) throws. A leading 's'
		// picks the source caption, and any other character picks the target caption.
		String type = field.charAt(0) == 's'? 
				fBundle.getString("BidiTransformDialog.source") : //$NON-NLS-1$
				fBundle.getString("BidiTransformDialog.target");  //$NON-NLS-1$
		
		// A field string of length 0 to 2 produces only ":". Anything longer is appended in full
		// after the field caption. For example, "t" gives ":", while "s.NAME" gives the field
		// caption followed by "s.NAME".
		String fld = field.length() <= 2 ? ":" : //$NON-NLS-1$
					fBundle.getString("BidiTransformDialog.field")+field; //$NON-NLS-1$
		frame.setText( LanguagePlugin.getDefault().getString("BidiTransformDialog.attributes", new String[] {type, fld}, fBundle));//$NON-NLS-1$

		// listener
		listener = new SelectionAdapter() 
		{ 
		  // Only forwards to the adapter, so a default selection has no effect here.
		  public void widgetDefaultSelected(SelectionEvent e)
		  {
			super.widgetDefaultSelected(e);
		  }

		// A non-null data slot marks a read-only control. Inverting its selection undoes the
		// click, so message buttons keep the state that setInitialState gave them.
		public void widgetSelected(SelectionEvent e)
		  {
			Button button = (Button)(e.getSource());
			if (button.getData() != null)
				button.setSelection(!button.getSelection());
			else
				handleNewSelection(e);
		  }
		};

		// Message Attributes label
		msgAttrsLabel = new Label(frame, SWT.NONE);
		GridData data1 = new GridData( GridData.FILL_HORIZONTAL);
		data1.horizontalSpan = 3;
		msgAttrsLabel.setLayoutData( data1 );
		msgAttrsLabel.setText( fBundle.getString("BidiTransformDialog.messageAttrs") );//$NON-NLS-1$

		// Message type label
		msgTypeLabel = new Label(frame, SWT.NONE);
		GridData data2 = new GridData();
		data2.horizontalSpan = 1;
		data2.horizontalIndent = 10;
		msgTypeLabel.setLayoutData(data2);
		msgTypeLabel.setText( fBundle.getString("BidiTransformDialog.messageType") ); //$NON-NLS-1$

		// Terminal button
        termButton = new Button(frame,SWT.RADIO);
		GridData data3 = new GridData();
		data3.horizontalSpan = 1;
		termButton.setLayoutData(data3);
		termButton.setText( fBundle.getString("BidiTransformDialog.termMessageType") ); //$NON-NLS-1$

		// Non-terminal button
        nonTermButton = new Button(frame,SWT.RADIO);
		GridData data4 = new GridData();
		data4.horizontalSpan = 1;
		nonTermButton.setLayoutData(data4);
		nonTermButton.setText( fBundle.getString("BidiTransformDialog.notTermMessageType") );//$NON-NLS-1$

		// Attributes Type label
		msgAttrsTypeLabel = new Label(frame, SWT.NONE);
		GridData data5 = new GridData();
		data5.horizontalSpan = 1;
		data5.horizontalIndent = 10;
		msgAttrsTypeLabel.setLayoutData(data5);
		msgAttrsTypeLabel.setText( fBundle.getString("BidiTransformDialog.attributesType") );//$NON-NLS-1$
		
		// Static button
        staticButton = new Button(frame,SWT.RADIO);
		GridData data6 = new GridData();
		data6.horizontalSpan = 1;
		staticButton.setLayoutData(data6);
		staticButton.setText( fBundle.getString("BidiTransformDialog.static") );//$NON-NLS-1$
		
		// Runtime button
        runtimeButton = new Button(frame,SWT.RADIO);
        GridData runtimeButtonData = new GridData();
        runtimeButtonData.horizontalSpan = 1;
        runtimeButton.setLayoutData(runtimeButtonData);
        runtimeButton.setText( fBundle.getString("BidiTransformDialog.runtime") );//$NON-NLS-1$
		
		// Runtime Format label
		runtimeLabel = new Label(frame, SWT.NONE);
        GridData runtimeLabelData = new GridData();
		runtimeLabelData.horizontalSpan = 1;
		runtimeLabelData.horizontalIndent = 10;
		runtimeLabel.setLayoutData(runtimeLabelData);
		runtimeLabel.setText( fBundle.getString("BidiTransformDialog.runtimeFormat") );//$NON-NLS-1$
	
		// Reception button
		receiveButton = new Button(frame,SWT.RADIO);
		GridData data7 = new GridData();
		data7.horizontalSpan = 1;
		receiveButton.setLayoutData(data7);
		receiveButton.setText( fBundle.getString("BidiTransformDialog.runtimeReceive") );//$NON-NLS-1$
		
		// Reply button
		replyButton = new Button(frame,SWT.RADIO);
		GridData data8 = new GridData();
		data8.horizontalSpan = 1;
		replyButton.setLayoutData(data8);
		replyButton.setText( fBundle.getString("BidiTransformDialog.runtimeReply") );//$NON-NLS-1$
		
		// Message orientation label
		orientMsgLabel = new Label(frame, SWT.NONE);
		GridData data9 = new GridData();
		data9.horizontalSpan = 1;
		data9.horizontalIndent = 10;
		orientMsgLabel.setLayoutData(data9);
		orientMsgLabel.setText( fBundle.getString("BidiTransformDialog.orientation") );//$NON-NLS-1$
		
		// Left-to-right
		ltrMsgButton = new Button(frame,SWT.RADIO);
		GridData data10 = new GridData();
		data10.horizontalSpan = 1;
		ltrMsgButton.setLayoutData(data10);
		ltrMsgButton.setText( fBundle.getString("BidiTransformDialog.ltr") );//$NON-NLS-1$
		
		// Right-to-left
		rtlMsgButton = new Button(frame,SWT.RADIO);
		GridData data11 = new GridData();
		data11.horizontalSpan = 1;
		rtlMsgButton.setLayoutData(data11);
		rtlMsgButton.setText( fBundle.getString("BidiTransformDialog.rtl") );//$NON-NLS-1$
		
		// Text type label
		textTypeMsgLabel = new Label(frame, SWT.NONE);
		GridData data12 = new GridData();
		data12.horizontalSpan = 1;
		data12.horizontalIndent = 10;
		textTypeMsgLabel.setLayoutData(data12);
		textTypeMsgLabel.setText( fBundle.getString("BidiTransformDialog.textType") );//$NON-NLS-1$
		
		// Visual
		visualMsgButton = new Button(frame,SWT.RADIO);
		GridData data13 = new GridData();
		data13.horizontalSpan = 1;
		visualMsgButton.setLayoutData(data13);
		visualMsgButton.setText( fBundle.getString("BidiTransformDialog.visual") );//$NON-NLS-1$
		
		// Logical
		logicalMsgButton = new Button(frame,SWT.RADIO);
		GridData data14 = new GridData();
		data14.horizontalSpan = 1;
		logicalMsgButton.setLayoutData(data14);
		logicalMsgButton.setText( fBundle.getString("BidiTransformDialog.logical") );//$NON-NLS-1$
		
		// Swap symmetric pairs label
		symSwapMsgLabel = new Label(frame, SWT.NONE);
		GridData data15 = new GridData();
		data15.horizontalSpan = 1;
		data15.horizontalIndent = 10;
		symSwapMsgLabel.setLayoutData(data15);
		symSwapMsgLabel.setText( fBundle.getString("BidiTransformDialog.symswap") );//$NON-NLS-1$

		// Swap symmetric pairs button
        symSwapMsgButton = new Button(frame,SWT.RADIO);
		// This button has no text. Spanning two columns lets it fill the rest of the row after its
		// label, so the next label starts a new row.
		GridData data16 = new GridData();
		data16.horizontalSpan = 2;
		symSwapMsgButton.setLayoutData(data16);
		
		// Number swap label
		numSwapMsgLabel = new Label(frame, SWT.NONE);
		GridData data17 = new GridData();
		data17.horizontalSpan = 1;
		data17.horizontalIndent = 10;
		numSwapMsgLabel.setLayoutData(data17);
		numSwapMsgLabel.setText( fBundle.getString("BidiTransformDialog.numswap") );//$NON-NLS-1$

		// Number swap button
        numSwapMsgButton = new Button(frame,SWT.RADIO);
		GridData data18 = new GridData();
		data18.horizontalSpan = 2;
		numSwapMsgButton.setLayoutData(data18);
		
		// A horizontal separator across all three columns divides the message section from the
		// field section.
		Label dummy = new Label(frame,SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data19 = new GridData( GridData.FILL_HORIZONTAL );
		data19.horizontalSpan = 3;
		dummy.setLayoutData( data19 );

		// Field Attributes label
		fldAttrsLabel = new Label(frame, SWT.NONE);
		GridData data20 = new GridData( GridData.FILL_HORIZONTAL );
		data20.horizontalSpan = 3;
		fldAttrsLabel.setLayoutData( data20 );
		fldAttrsLabel.setText( fBundle.getString("BidiTransformDialog.fieldAttrs") );//$NON-NLS-1$

		// Attributes Type label
		fldAttrsTypeLabel = new Label(frame, SWT.NONE);
		GridData data21 = new GridData();
		data21.horizontalSpan = 1;
		data21.horizontalIndent = 10;
		fldAttrsTypeLabel.setLayoutData(data21);
		fldAttrsTypeLabel.setText( fBundle.getString("BidiTransformDialog.attributesType") );//$NON-NLS-1$
		
		// Inherited Button
		inheritsButton = new Button(frame, SWT.RADIO);
		GridData data22 = new GridData();
		data22.horizontalSpan = 1;
		inheritsButton.setLayoutData(data22);
		inheritsButton.setText( fBundle.getString("BidiTransformDialog.inherited") );//$NON-NLS-1$
			
		// Redefined Button
		redefinedButton = new Button(frame, SWT.RADIO);
		GridData data23 = new GridData();
		data23.horizontalSpan = 1;
		redefinedButton.setLayoutData(data23);
		redefinedButton.setText( fBundle.getString("BidiTransformDialog.redefined") );//$NON-NLS-1$
	
		// Field orientation label
		orientFldLabel = new Label(frame, SWT.NONE);
		GridData data24 = new GridData();
		data24.horizontalSpan = 1;
		data24.horizontalIndent = 10;
		orientFldLabel.setLayoutData(data24);
		orientFldLabel.setText( fBundle.getString("BidiTransformDialog.orientation") );//$NON-NLS-1$
		
		// Left-to-right
		ltrFldButton = new Button(frame, SWT.RADIO);
		GridData data25 = new GridData();
		data25.horizontalSpan = 1;
		ltrFldButton.setLayoutData(data25);
		// A terminal message reuses the orientation pair with the numeric and opposite captions
		// instead of LTR and RTL. The bits that getCurrentAttributes writes for this pair stay the
		// same.
		if (!isTerminal)               			
			ltrFldButton.setText( fBundle.getString("BidiTransformDialog.ltr") );//$NON-NLS-1$
		else                                              
			ltrFldButton.setText( fBundle.getString("BidiTransformDialog.numeric") );//$NON-NLS-1$
		
		// Right-to-left
		rtlFldButton = new Button(frame, SWT.RADIO);
		GridData data26 = new GridData();
		data26.horizontalSpan = 1;
		rtlFldButton.setLayoutData(data26);
		if (!isTerminal)
			rtlFldButton.setText(fBundle.getString("BidiTransformDialog.rtl"));//$NON-NLS-1$
		else 
			rtlFldButton.setText( fBundle.getString("BidiTransformDialog.opposite") );//$NON-NLS-1$
	
		// Text type label
		textTypeFldLabel = new Label(frame, SWT.NONE);
		GridData data27 = new GridData();
		data27.horizontalSpan = 1;
		data27.horizontalIndent = 10;
		textTypeFldLabel.setLayoutData(data27);
		textTypeFldLabel.setText( fBundle.getString("BidiTransformDialog.textType") );//$NON-NLS-1$
		
		// Visual
		visualFldButton = new Button(frame, SWT.RADIO);
		GridData data28 = new GridData();
		data28.horizontalSpan = 1;
		visualFldButton.setLayoutData(data28);
		visualFldButton.setText( fBundle.getString("BidiTransformDialog.visual") );//$NON-NLS-1$
		
		// Logical
		logicalFldButton = new Button(frame, SWT.RADIO);
		GridData data29 = new GridData();
		data29.horizontalSpan = 1;
		logicalFldButton.setLayoutData(data29);
		logicalFldButton.setText( fBundle.getString("BidiTransformDialog.logical") );//$NON-NLS-1$
	
		// Swap symmetric pairs label
		symSwapFldLabel = new Label(frame, SWT.NONE);
		GridData data30 = new GridData();
		data30.horizontalSpan = 1;
		data30.horizontalIndent = 10;
		symSwapFldLabel.setLayoutData(data30);
		symSwapFldLabel.setText( fBundle.getString("BidiTransformDialog.symswap") );//$NON-NLS-1$
		
		// Swap symmetric pairs button
		symSwapFldButton = new Button(frame, SWT.RADIO);
		GridData data31 = new GridData();
		data31.horizontalSpan = 2;
		symSwapFldButton.setLayoutData(data31);
		
		// Number swap label
		numSwapFldLabel = new Label(frame, SWT.NONE);
		GridData data32 = new GridData();
		data32.horizontalSpan = 1;
		data32.horizontalIndent = 10;
		numSwapFldLabel.setLayoutData(data32);
		numSwapFldLabel.setText( fBundle.getString("BidiTransformDialog.numswap") );//$NON-NLS-1$
		
		// Number swap button
		numSwapFldButton = new Button(frame, SWT.RADIO);
		GridData data33 = new GridData();
		data33.horizontalSpan = 2;
		numSwapFldButton.setLayoutData(data33);

		// Must run last, because it puts every widget created above into arrays and reads their
		// selection.
		setInitialState();
	}

	private void setInitialState() {
		// The message section is made read-only in the loop below. These controls are also the
		// only ones whose fonts dispose frees.
		messageControls = new Control[] { 		
				termButton, nonTermButton,
				staticButton, runtimeButton, receiveButton, replyButton,
				ltrMsgButton, rtlMsgButton,
				visualMsgButton, logicalMsgButton,
				symSwapMsgButton, numSwapMsgButton,
				msgTypeLabel, msgAttrsTypeLabel,
				runtimeLabel, orientMsgLabel,
				textTypeMsgLabel, symSwapMsgLabel,
				numSwapMsgLabel };
		fldControls = new Control[] {
				fldAttrsLabel, fldAttrsTypeLabel,
				orientFldLabel, textTypeFldLabel,
				symSwapFldLabel, numSwapFldLabel,
				inheritsButton, redefinedButton,
				ltrFldButton, rtlFldButton,
				visualFldButton, logicalFldButton,
				symSwapFldButton, numSwapFldButton };
		// These are the field controls disabled for a terminal message: text type and both swap
		// rows. The orientation pair stays usable.
		nonTermFldControls = new Control[] {
				textTypeFldLabel,
				symSwapFldLabel, numSwapFldLabel,
				visualFldButton, logicalFldButton,
				symSwapFldButton, numSwapFldButton };
		// This is everything in the field section below the inherited or redefined choice. All of
		// it is disabled while the field inherits the message attributes.
		redefinedFldControls = new Control[] {
				orientFldLabel, textTypeFldLabel,
				symSwapFldLabel, numSwapFldLabel,
				ltrFldButton, rtlFldButton,
				visualFldButton, logicalFldButton,
				symSwapFldButton, numSwapFldButton };
		// Only the Button entries receive the listener. The labels are listed but skipped by the
		// instanceof test in the final loop.
		allControls = new Control[] {
				msgTypeLabel, msgAttrsTypeLabel,	fldAttrsTypeLabel,
				orientMsgLabel, textTypeMsgLabel,
				symSwapMsgLabel, numSwapMsgLabel,
				orientFldLabel, textTypeFldLabel,
				symSwapFldLabel, numSwapFldLabel,
				runtimeLabel,
				termButton, nonTermButton,
				staticButton, receiveButton, replyButton,
				inheritsButton, redefinedButton,
				ltrMsgButton, rtlMsgButton,
				runtimeButton,
				ltrFldButton, rtlFldButton,
				visualMsgButton, logicalMsgButton,
				visualFldButton, logicalFldButton,
				symSwapMsgButton, numSwapMsgButton,
				symSwapFldButton, numSwapFldButton };
		// Keyboard tab traversal inside the group is limited to the editable field buttons, so
		// focus skips the read-only message buttons.
		tabControls = new Control[] {
				inheritsButton, redefinedButton,
				ltrFldButton, rtlFldButton,
				visualFldButton, logicalFldButton,
				symSwapFldButton, numSwapFldButton };
		frame.setTabList(tabControls);
		// This runs before any selection is set, so every message button already carries its
		// read-only marker when the listener is added below.
		for (int i = 0; i < messageControls.length; i++)
			setControlReadOnly(messageControls[i]);
		
		// Remain disabled for no Bidi data
		if (flags == -1) {
			// With flags -1, no button is selected and the whole field section is disabled. The
			// message section is still only restyled as read-only.
			for (int i = 0; i < fldControls.length; i++)
				fldControls[i].setEnabled(false);
		}
		else {
			// set adequate group for terminal
			if ((flags & 0x4000) != 0)   {
				termButton.setSelection(true);
				for (int i = 0; i < nonTermFldControls.length; i++)
					nonTermFldControls[i].setEnabled(false);
			}
			else 
				nonTermButton.setSelection(true);
			
			// set adequate group for static/run-time
			boolean isRuntime = false;
			// Bit 0x02 means receive and bit 0x04 means reply; when neither is set, the message is
			// static. If both are set, only receive is selected because it is tested first. For
			// example, flags 0x06 selects runtime and receive.
			if ((flags & 0x02) == 0 && (flags & 0x04) == 0)
				staticButton.setSelection(true);
			else { 
				if ((flags & 0x02) != 0)   {
					runtimeButton.setSelection(true);
					receiveButton.setSelection(true);
				}
				else 
					if ((flags & 0x04) != 0)   {
						runtimeButton.setSelection(true);
						replyButton.setSelection(true);
					}	
				// The static orientation, text type and swap buttons are filled in only when
				// isRuntime is false, so a runtime message shows none of them selected.
				isRuntime = true;
			}
				
			// set static orientation
			if (! isRuntime) {
				// text type
				if ((flags & 0x08) != 0)    
					logicalMsgButton.setSelection(true);	
				else
					visualMsgButton.setSelection(true);

				// orientation
				if ((flags & 0x10) != 0)    
					rtlMsgButton.setSelection(true);
				else 
					ltrMsgButton.setSelection(true);
				
				// swapping
				if ((flags & 0x20) != 0)    
					symSwapMsgButton.setSelection(true);	
				// The two swap bits are tested independently, so 0x60 selects both symmetric
				// swapping and number swapping.
				if ((flags & 0x40) != 0)    
					numSwapMsgButton.setSelection(true);	
			}
			
			// evaluate if field redefines message
			if (!isRedefined) {
				// In the inherited case, only inheritsButton is selected, and every field control
				// that depends on redefinition is disabled.
				inheritsButton.setSelection(true);
				for (int i = 0; i < redefinedFldControls.length; i++)
					redefinedFldControls[i].setEnabled(false);
			}
			else {
				// Swapping stays possible only when the field orientation is right-to-left and its
				// text is visual. RTL turns the flag on, and logical text turns it off again.
				boolean isSwapPossible = false;
				redefinedButton.setSelection(true);
				// field orientation
				if ((flags & 0x80) != 0)  
					ltrFldButton.setSelection(true);
				else if ((flags & 0x100) != 0) {
					// Bit 0x80 is tested first, so if both orientation bits are set, LTR wins and
					// swapping stays impossible.
					rtlFldButton.setSelection(true);
					isSwapPossible = true;
				}
				// text type 
				if ((flags & 0x20000) != 0) {
					logicalFldButton.setSelection(true);
					if (isSwapPossible)
						isSwapPossible = false;
				}
				// swapping possible only if orientation is right-to-left
				// and text is visual
				else 
					visualFldButton.setSelection(true);
				// For example, flags 0x40100 selects redefined, RTL and visual, and also selects
				// symmetric swapping. Flags 0x60100 would select logical and disable both swap
				// buttons.
				if (isSwapPossible) {
					if ((flags & 0x40000) != 0)    
						symSwapFldButton.setSelection(true);
					if ((flags & 0x80000) != 0)    
						numSwapFldButton.setSelection(true);
				}
				else {
					symSwapFldButton.setEnabled(false);
					numSwapFldButton.setEnabled(false);
				}
			}
		}
		// add listener to all controls
		for (int i = 0; i < allControls.length; i++) {
			// Labels are skipped; every button, whether read-only or editable, gets the same
			// listener.
			if (allControls[i] instanceof Button)
				((Button)allControls[i]).addSelectionListener(listener);
		}
	}
	/**
	 * Marks a control as read-only by storing its original font in the data slot. The listener and
	 * dispose both test that slot. The non-null check makes a second call a no-op, so a control
	 * never gets a second italic font.
	 */
	private void setControlReadOnly(Control control) {
		// return if this control is already taken care of
		if (control.getData() != null)
			return;
		// get the internal font object
		Font oldFont = control.getFont();

		// create a new smaller italic font
		FontData fd = oldFont.getFontData()[0];
		// The new font is one point smaller and italic, using the first FontData of the current
		// font. This composite owns it and must free it in dispose, because SWT does not dispose
		// fonts created by the program.
		Font newFont = new Font(control.getDisplay(), fd.getName(), fd.getHeight() - 1, SWT.ITALIC);
		control.setFont(newFont);
		// remember the replaced font object; this also marks the control as read-only
		control.setData(oldFont);
		
		// change text - append a blank
		if (control instanceof Label)
			((Label)control).setText(((Label)control).getText() + " ");//$NON-NLS-1$
		else if (control instanceof Button)
			((Button)control).setText(((Button)control).getText() + " ");//$NON-NLS-1$
	}
	/**
	 * Handles clicks on editable field buttons. Since radio grouping is turned off, a click can
	 * leave the clicked button unselected. In that case the code clears it and moves the selection
	 * to its partner, so clicking an already selected LTR button switches to RTL. The swap buttons
	 * have no partner; unchecking one only notifies the listener.
	 */
	private void handleNewSelection(SelectionEvent e) {
		Button button = (Button)(e.getSource());
		if (!button.getSelection()) {
			if (button == symSwapFldButton || button == numSwapFldButton) {
				button.setSelection(false);
				attrsListener.getAttributes();
				return;
			}
			button.setSelection(false);
			if (button == inheritsButton)
				button = redefinedButton;
			else if (button == redefinedButton)
				button = inheritsButton;
			else if (button == ltrFldButton)
				button = rtlFldButton;
			else if (button == rtlFldButton)
				button = ltrFldButton;
			else if (button == visualFldButton)
				button = logicalFldButton;
			else if (button == logicalFldButton)
				button = visualFldButton;
		}
		// From here, button is the one that ends up selected. Each branch below clears its partner
		// and adjusts dependent controls so that the swap buttons are enabled only when the field
		// is RTL and visual.
		button.setSelection(true);
		if (button == inheritsButton) {
			redefinedButton.setSelection(false);
			// Choosing inherited clears and disables every redefined-only control, so
			// getCurrentAttributes finds no stale field bits if the field is redefined again
			// later.
			for (int i = 0; i < redefinedFldControls.length; i++) {
				if (redefinedFldControls[i] instanceof Button)
					((Button)(redefinedFldControls[i])).setSelection(false);
				redefinedFldControls[i].setEnabled(false);
			}
		}
		else if (button == redefinedButton) {
			inheritsButton.setSelection(false);
			// For a non-terminal message, the field starts as a copy of the message values.
			// However, a runtime message has no static values selected, so the field is set to LTR
			// and visual instead.
			if (!isTerminal) {
				for (int i = 0; i < redefinedFldControls.length; i++) {
					redefinedFldControls[i].setEnabled(true);
				}
				// run-time has always LTR
				if (runtimeButton.getSelection()) {
					ltrFldButton.setSelection(true);
					visualFldButton.setSelection(true);
				}
				else {
					// Set the same values as for the given message.
					visualFldButton.setSelection(visualMsgButton.getSelection());
					logicalFldButton.setSelection(logicalMsgButton.getSelection());
					// Swap values are copied only when the message is visual and RTL, which is the
					// same rule used for the field. Otherwise both swap rows are disabled and
					// cleared.
					if (visualMsgButton.getSelection() && rtlMsgButton.getSelection()) {
						symSwapFldButton.setSelection(symSwapMsgButton.getSelection());
						numSwapFldButton.setSelection(numSwapMsgButton.getSelection());
					}
					else {
						symSwapFldLabel.setEnabled(false);
						numSwapFldLabel.setEnabled(false);
						symSwapFldButton.setEnabled(false);
						numSwapFldButton.setEnabled(false);
						symSwapFldButton.setSelection(false);
						numSwapFldButton.setSelection(false);
					}
					ltrFldButton.setSelection(ltrMsgButton.getSelection());
					rtlFldButton.setSelection(rtlMsgButton.getSelection());
				}
			}
			// terminal group
			else {
				// A terminal message enables only the orientation row, because text type and
				// swapping stay disabled for terminal fields.
				orientFldLabel.setEnabled(true);
				ltrFldButton.setEnabled(true);
				rtlFldButton.setEnabled(true);
				// Set the same values as for the given message.
				ltrFldButton.setSelection(ltrMsgButton.getSelection());
				rtlFldButton.setSelection(rtlMsgButton.getSelection());
			}
		}
		else if (button == ltrFldButton) {
			// Choosing LTR makes swapping impossible, so both swap rows are disabled and their
			// selections cleared, but only for non-terminal messages.
			rtlFldButton.setSelection(false);
			if (!isTerminal) {
				symSwapFldLabel.setEnabled(false);
				numSwapFldLabel.setEnabled(false);
				symSwapFldButton.setEnabled(false);
				numSwapFldButton.setEnabled(false);
				symSwapFldButton.setSelection(false);
				numSwapFldButton.setSelection(false);
			}
		}
		else if (button == rtlFldButton) {
			ltrFldButton.setSelection(false);
			if (!isTerminal) {
				// Choosing RTL enables swapping only if the text type is already visual. The swap
				// selections are left as they were.
				if (visualFldButton.getSelection()) {
					symSwapFldLabel.setEnabled(true);
					numSwapFldLabel.setEnabled(true);
					symSwapFldButton.setEnabled(true);
					numSwapFldButton.setEnabled(true);
				}
			}
		}
		else if (button == visualFldButton) {
			logicalFldButton.setSelection(false);
			if (!isTerminal) {
				// This mirrors the RTL branch: visual text enables swapping only when the
				// orientation is already RTL.
				if (rtlFldButton.getSelection()) {
					symSwapFldLabel.setEnabled(true);
					numSwapFldLabel.setEnabled(true);
					symSwapFldButton.setEnabled(true);
					numSwapFldButton.setEnabled(true);
				}
			}
		}
		else if (button == logicalFldButton) {
			visualFldButton.setSelection(false);
			if (!isTerminal) {
				symSwapFldLabel.setEnabled(false);
				numSwapFldLabel.setEnabled(false);
				symSwapFldButton.setEnabled(false);
				numSwapFldButton.setEnabled(false);
				symSwapFldButton.setSelection(false);
				numSwapFldButton.setSelection(false);
			}
		}
		// notify the listener of the change
		attrsListener.getAttributes();
	}
	public boolean isTarget() {
		return target;
	}
	/**
	 * Builds the attribute bit set from the current buttons. When the field inherits, the result
	 * comes only from the message buttons. Otherwise, flags with the five field bits cleared is
	 * returned, with those bits set again from the field buttons.
	 */
	public int getCurrentAttributes() {
		// set result as the initial
		int result = flags;
		
		// -1 means that there are no Bidi data and thus exit 
		if (result == -1)
			return result;
		
		// reset modifiable bits
		result &= ~0x000E0180;
		
		// if field inherits, the message attributes are returned
		if (inheritsButton.getSelection()) {
			// The value returned here is rebuilt from scratch, so bits of flags outside those
			// retrieveMsgAttributes sets are not carried over in the inherited case.
			result = retrieveMsgAttributes();
			return result;
		}
		else {
			// set field attributes
			
			// text type
			if (logicalFldButton.getSelection())   
				result |= 0x20000;
			// orientation
			if (ltrFldButton.getSelection())   
				result |= 0x80;
			else if (rtlFldButton.getSelection())   
					result |= 0x100;
			// swapping
			if (symSwapFldButton.getSelection())   
				result |= 0x40000;
			if (numSwapFldButton.getSelection())   
				result |= 0x80000;
		}
		return result;
	}
	
	/**
	 * For each read-only control, getFont returns the italic font made in setControlReadOnly, and
	 * the data slot still holds the original font. Only the italic font is disposed, before the
	 * widgets themselves are disposed by super.dispose.
	 */
	public void dispose() {
		// dispose the fonts created for the read-only controls
		for (int i = 0; i < messageControls.length; i++) {
			if (messageControls[i].getData() != null) {
				Font oldFont = messageControls[i].getFont();
				oldFont.dispose();
			}
		}
		super.dispose();
	}

	/**
	 * Encodes the read-only message buttons with the same bits that setInitialState decoded. For
	 * example, a terminal runtime message with receive selected gives 0x4002.
	 */
	private int retrieveMsgAttributes() {
		int result = 0;

		if (termButton.getSelection())   
			result |= 0x4000;
		// Receive and reply count only while runtime is selected. A static message contributes
		// neither 0x02 nor 0x04, even if one of those buttons is somehow selected.
		if (runtimeButton.getSelection()) {
			if (receiveButton.getSelection())   
				result |= 0x02;	
			if (replyButton.getSelection())   
				result |= 0x04;	
		}
		if (rtlMsgButton.getSelection())   
			result |= 0x10;
		if (logicalMsgButton.getSelection())   
			result |= 0x08;
		if (symSwapMsgButton.getSelection())   
			result |= 0x20;
		if (numSwapMsgButton.getSelection())   
			result |= 0x40;

		return result;
	}
}
