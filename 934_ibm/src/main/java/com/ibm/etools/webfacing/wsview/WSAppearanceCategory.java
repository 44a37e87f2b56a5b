package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSDatePicker;
import com.ibm.etools.iseries.dds.dom.annotation.WSHide;
import com.ibm.etools.iseries.dds.dom.annotation.WSMask;
import com.ibm.etools.iseries.dds.dom.annotation.WSStyle;
import com.ibm.etools.iseries.dds.dom.annotation.WSText;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.webfacing.enhancedui.EUIInfo;
import com.ibm.etools.webfacing.messages.Wsview;
import com.ibm.etools.webfacing.messages.Wsview_mrm;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Manages the Appearance category in the Web Settings tree
 */
public class WSAppearanceCategory extends WSCategory 
{
	/**
	 * Generic constructor
	 * @param wsv - which viewer owns this category
	 */
	public WSAppearanceCategory(WSViewer wsv)
	{
		this.name      = Wsview.wstreeitem_appearance;
		this.wsViewer  = wsv;
	}
	
	public static final String COPYRIGHT = "\u00A9 Copyright IBM Corporation 2005-2015."; //$NON-NLS-1$

	//our WS settings for this category
	private WSHide           ws_hide       = null;
	private WSMask           ws_mask       = null;
	private WSStyle          ws_style      = null;
	private WSText           ws_text       = null;
	private WSDatePicker     ws_datePicker = null;
	
	//the composite children
	private Group  visibilityGroup, styleGroup, valueGroup;
	private Group  datePickerGroup;

	private Button showRadio, hideRadio, maskRadio, ovrStyleCheckbox, 
			ovrValueCheckbox;
	private Button datePickerCheckbox  ;
	private Button insertFormatChar    ;
	private Button timeOnlyCheckBox    ;
	private Label  fromLabel, toLabel;
	private Text   fromText, toText, ovrStyleText, ovrValueText;
	private Text   formatText          ;
	
	//are we dealing with a constant or a field
	private DspfConstant constant;
	private DspfField    field;
	
	//track if it's a constant, which isn't an input capable field
	private boolean isConstant      = false,
					isInputCapable  = false;
	
	//default values for mask from and to, if not already set in DDS
	private String fromDefault = "1",
				   toDefault   = "";  //$NON-NLS-1$ 
	
	//temp storage for from and to text contents
	//used to determine if their contents have changed
	private String  oldFrom, oldTo;
	
	//remembers that a mask was set when another setting disabled this category
	private boolean maskWasSet    = false;
	
	//a means of short-circuiting how a hidden checkbox toggles visibility of 
	//other WS categories
	private boolean persistDisable = true;
	
	//a means of short-circuiting the focusLost listeners when from/to values
	//  become invalid and are reset to default
	private boolean isInvalidValue = false; //is value invalid?

	/**
	 * Create the tree item, get appropriate objects, create the 
	 * SWT children
	 */
	public void create()
	{
		sc = new ScrolledComposite(wsViewer.getComposite(), 
				SWT.V_SCROLL|SWT.H_SCROLL);
		sc.setMinSize(450, 280);
		
		wsComposite = new Composite(sc, SWT.NONE);
		
		GridLayout vl = new GridLayout();
		wsComposite.setLayout(vl);
		
		GridData vd = new GridData(GridData.FILL_BOTH);		
		wsComposite.setLayoutData(vd);
		
		sc.setContent(wsComposite);
		sc.setExpandVertical(true);
		sc.setExpandHorizontal(true);
		
		visibilityGroup = addGroup(SWT.NONE, 3, Wsview.group_visibility);		
		styleGroup = addGroup(SWT.NONE,	3,	Wsview.group_style);	
		valueGroup = addGroup(SWT.NONE, 3,	Wsview.group_value	);
		
		if (EUIInfo.isEUI())
		{
			datePickerGroup = addGroup(SWT.NONE, 3,	Wsview.group_datepicker);
		}
				
		//set up visibility group
		showRadio = new Button(visibilityGroup, SWT.RADIO);
		showRadio.setText(Wsview.radio_visible);	
		
		showRadio.setSelection(true);
		addEmptyLabels(visibilityGroup, 2);
		
		hideRadio = new Button(visibilityGroup, SWT.RADIO);
		hideRadio.setText(Wsview.radio_hidden);	
		addEmptyLabels(visibilityGroup, 2);
				
		maskRadio = new Button(visibilityGroup, SWT.RADIO);
		maskRadio.setText(Wsview.radio_hidechars);	

		fromLabel = new Label(visibilityGroup, SWT.NONE);
		fromLabel.setText(Wsview.label_from);	
		fromLabel.setEnabled(false); //until parent gets focus
			
		fromText = new Text(visibilityGroup, SWT.BORDER); 
		fromText.setEnabled(false); //until parent gets focus
		fromText.setTextLimit(3);
		
		GridData gd = new GridData();
		gd.widthHint = 50;
		fromText.setLayoutData(gd);
		
		addEmptyLabels(visibilityGroup, 1);
		
		toLabel = new Label(visibilityGroup, SWT.NONE);
		toLabel.setText(Wsview.label_to);	
		toLabel.setEnabled(false); //until parent gets focus
			
		toText = new Text(visibilityGroup, SWT.BORDER); 
		toText.setTextLimit(3);
		toText.setEnabled(false); //until parent gets focus
		gd = new GridData();
		gd.widthHint = 50;		
		toText.setLayoutData(gd); 
		
		//style group
		ovrStyleCheckbox = new Button(styleGroup, SWT.CHECK);
		ovrStyleCheckbox.setText(Wsview.checkbox_ovrstyle);	
		
		ovrStyleText = new Text(styleGroup, SWT.BORDER); //only single line style sheet names valid
		ovrStyleText.setEnabled(false);
		ovrStyleText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_FILL));
        ovrStyleText.setText(Wsview_mrm.static_defaultstyleclass);
		
		//value group
		ovrValueCheckbox = new Button(valueGroup, SWT.CHECK);
		
		if (isConstant) 
			ovrValueCheckbox.setText(Wsview.checkbox_ovrtext);	
		else 
			ovrValueCheckbox.setText(Wsview.checkbox_ovrvalue);	
		
		ovrValueText = new Text(valueGroup, SWT.BORDER);
		
		ovrValueText.setEnabled(false);
		ovrValueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_FILL));
		
		//EUI date picker annotation capability
		if (EUIInfo.isEUI())
		{
			//DatePicker group 
			datePickerCheckbox = new Button(datePickerGroup, SWT.CHECK);
			datePickerCheckbox.setText(Wsview.checkbox_datepicker);	
			
			formatText = new Text(datePickerGroup, SWT.BORDER|SWT.WRAP); //limited to display length on load
			
			formatText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_FILL));
			
			// Insert Format Character button
			insertFormatChar = new Button(datePickerGroup, SWT.NONE); 
			insertFormatChar.setText(Wsview.button_dotdotdot);
			insertFormatChar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END|GridData.VERTICAL_ALIGN_END));
			
			timeOnlyCheckBox   = new Button(datePickerGroup, SWT.CHECK);
			timeOnlyCheckBox.setText(Wsview.checkbox_timeonly);	
		}
	}
	
	/**
	 * Sets default settings
	 */
	public void load()
	{		
		//since this initializes, temporarily disable persistence
		persist = false;					
		
		if (!enabled) enable();
		
		//get what we're dealing with
		//figure out if dealing with a const or a field (and field type)
		if (wsViewer.getStatement() instanceof DspfConstant)
		{
			constant       = (DspfConstant) wsViewer.getStatement();
			isConstant     = true;
			isInputCapable = false;
		}
		else
		{
			field          = (DspfField) wsViewer.getStatement();
			Usage fldUsage = field.getUsage();
	
			//get usage, and decide if input capable or not
			switch(fldUsage.getValue())
		    {
		    // Usage values 1 and 3 are treated as input capable; every other value, including
		    // unknown ones, is treated as output only.
		    case 1:
		    case 3:
		    	isInputCapable = true;
		    	break;
		    default :
		    	isInputCapable = false;
		    }
			isConstant = false;
		}
		
		//see if there's anything we can use for mask
		ws_mask = (WSMask) wsViewer.wsc.getValidWebSetting(5);
		
		// Masking is offered only for fields that are not input capable, and enable() applies the
		// same rule.
		if (isInputCapable)   maskRadio.setEnabled(false);
		else				  maskRadio.setEnabled(true);
		
		if (ws_mask != null)
		{			
			maskRadio.setSelection(true); 
			// notifyListeners runs the selection listener as if clicked, enabling the from/to
			// boxes; persist is false during load, so no new mask annotation is created here.
			maskRadio.notifyListeners(SWT.Selection, null); //"clicking" radio button for me!

			showRadio.setSelection(false);
								
			//negative values mean not set, so leave the box empty
			if (ws_mask.getFrom()<0) fromText.setText("");  //$NON-NLS-1$
			else fromText.setText(Integer.toString(ws_mask.getFrom()));

			if (ws_mask.getTo()<0) toText.setText(""); //$NON-NLS-1$
			else toText.setText(Integer.toString(ws_mask.getTo()));
		}
		else
		{
			fromText.setText("");  //$NON-NLS-1$
			fromText.setEnabled(false);
			
			toText.setText("");   //$NON-NLS-1$
			toText.setEnabled(false);
			
			maskRadio.setSelection(false); //clear button
			maskRadio.notifyListeners(SWT.Selection, null); //"unclicking" radio button for me!

			showRadio.setSelection(true);

		}
	
		ws_style = (WSStyle) wsViewer.wsc.getValidWebSetting(1);
		
		if (ws_style != null) 
		{
			ovrStyleCheckbox.setSelection(true);
			ovrStyleCheckbox.notifyListeners(SWT.Selection, null); //simulates clicking ovrStyleCheckbox for me
			ovrStyleText.setText(ws_style.getStyles());
		}
		else 
		{
            ovrStyleText.setText(Wsview_mrm.static_defaultstyleclass);
			ovrStyleCheckbox.setSelection(false);
			ovrStyleCheckbox.notifyListeners(SWT.Selection, null); //simulates un-clicking ovrStyleCheckbox for me
		}
		
		ws_text = (WSText) wsViewer.wsc.getValidWebSetting(3);
		
		if (ws_text != null) 
		{				
			ovrValueCheckbox.setSelection(true);
			ovrValueCheckbox.notifyListeners(SWT.Selection, null); //simulates clicking ovrValueCheckbox for me
			ovrValueText.setText(ws_text.getFieldValue());
		}			
		else 
		{
			ovrValueText.setText(""); //$NON-NLS-1$
			ovrValueCheckbox.setSelection(false);
			ovrValueCheckbox.notifyListeners(SWT.Selection, null); //simulates un-clicking ovrValueCheckbox for me
		}
		
		ws_hide = (WSHide) wsViewer.wsc.getValidWebSetting(4);
	    if (ws_hide != null)
    	{
	    	hideRadio.setSelection(true); 
	    	
	    	//don't remove the other categories' settings while loading
	    	persistDisable = false;    			    	
	    	// persistDisable is cleared only around this simulated click, so the hide listener
	    	// disables the other categories without deleting their loaded annotations, then it is
	    	// restored so a real user click does remove them.
	    	hideRadio.notifyListeners(SWT.Selection, null); //"clicking" radio button for me!
	    	persistDisable = true;    	
	    	
			showRadio.setSelection(false);    	
    	}
    	else 
		{
    		hideRadio.setSelection(false);    	
    		hideRadio.notifyListeners(SWT.Selection, null); //"unclicking" radio button for me!    			    	
		}
	    
	    //EUI date picker annotation capability
	    if (EUIInfo.isEUI())
	    {
	    	ws_datePicker = (WSDatePicker) wsViewer.wsc.getValidWebSetting(43);
	    	// Constants and output-only fields keep the date picker group and all its children
	    	// disabled.
	    	if(!isInputCapable)
	    	{
	    		datePickerGroup.setEnabled(false);
	    		Control[] childControls = datePickerGroup.getChildren();
	    		for (int i=0; i<childControls.length; i++)
	    			childControls[i].setEnabled(false);
	    	}
	    	else
	    	{
	    		datePickerGroup.setEnabled(true);
	    		datePickerCheckbox.setEnabled(true);
	    	}
	    	if (ws_datePicker != null) 
	    	{
	    		datePickerCheckbox.setSelection(true);
	    		persistDisable = false;
	    		// Same short-circuit as for hide, so loading an existing date picker does not
	    		// strip other categories' settings.
	    		datePickerCheckbox.notifyListeners(SWT.Selection, null); //simulates clicking datePickerCheckbox for me
	    		persistDisable = true;
	    		formatText.setText(ws_datePicker.getFormat());
	    		// The format may not be longer than the field's display length; this cast assumes
	    		// a field, which holds because the date picker group is enabled only for input
	    		// capable fields.
	    		formatText.setTextLimit(((DspfField)(wsViewer.getStatement())).getDisplayLength());
	    	}
	    	else 
	    	{
	    		formatText.setText("");
	    		datePickerCheckbox.setSelection(false);
	    		datePickerCheckbox.notifyListeners(SWT.Selection, null); //simulates un-clicking datePickerCheckbox for me
	    	}    
	    }
		// Restoring persistence last means any early exit from load() would leave later user edits
		// unsaved.
		persist = true;	
	}


	/**
	 * Gives widgets listeners, if not already done
	 */
	public void addListeners()
	{
    	//When someone clicks the showRadio, we don't need to 
    	//  short-circuit anything, turn off persistence or nothin.
    	//  Changes to other WS objects should persist, so DDS is updated.
    	//We only want to reset the image if there is no style or val 
		//  or mask override active.
    	showRadio.addSelectionListener(
    	new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				//do this only if there are no other appearance related WS 
				//annotations that are active. If there are, you'll want to keep 
				//the star indicating those other WSs are defined.
				if ((showRadio.getSelection()) && 
				   ((formatText == null) || (!formatText.isEnabled())) &&
				   ((!ovrStyleText.isEnabled())) && (!ovrValueText.isEnabled()))
				{
					wsTreeItem.setImage(WSViewer.images[0]); //set default image
				}
			}
		});    	

  		//hiding disables the other categories; un-hiding re-enables them
    	hideRadio.addSelectionListener(
    	new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				if (hideRadio.getSelection())
				{
					// isComplexAction holds back intermediate updates while every category is
					// disabled, and it must be cleared before the undo checkpoint below so one
					// undo step covers the whole change.
					wsViewer.isComplexAction = true; //short-circuits additional updates until finished with all the changes

					//change to starred image, create hide annotation if persistence enabled
					//  and doesn't already exist
					wsTreeItem.setImage(WSViewer.images[1]);  //set WS icon
					
					if ((ws_hide == null) && (persist))
					{
						ws_hide = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSHide();
						ws_hide.setDdsLevel("FLD");
						wsViewer.wsc.connectToSource(ws_hide);
						wsViewer.wsc.getAnnotations().add(ws_hide);
					}
					
	    			//go through all categories and disable them, removing 
					//  their settings only if persistDisable is set
					Iterator<IWSCategory> activeWSs = wsViewer.getWsCategories()
							.iterator();
					while (activeWSs.hasNext())
					{
						IWSCategory activeWS = (IWSCategory) activeWSs.next();
						// This loop includes this category too, so disable() here also clears this
						// category's mask unless the hide radio is selected.
						activeWS.disable(persistDisable);			    					
					}
					wsViewer.isComplexAction = false;
					setUndoCheckpoint();
				}
				else //we don't have a hide anymore, someone selected or left Hide off
				{
					if (ws_hide != null)
					{
						wsViewer.isComplexAction = true; //short-circuits additional updates until finished with all the changes
						
						//the HTML override category is re-enabled only 
						//  after all the others
						boolean enableHtmlLast = false;
						WSHtmlOverrideCategory wsHtmlCategory = null;
						
						//get rid of hide, and fix settings of others
						if (persist) wsViewer.wsc.getAnnotations().remove(ws_hide);						
						ws_hide = null;
						
						//re-enable the other categories
		    			Iterator<IWSCategory> activeWSs = wsViewer.getWsCategories().iterator();
						while (activeWSs.hasNext())
						{
							IWSCategory activeWS = (IWSCategory) activeWSs.next();
			    			if (activeWS instanceof WSHtmlOverrideCategory)
			    			{
			    				enableHtmlLast = true;
			    				wsHtmlCategory = (WSHtmlOverrideCategory) activeWS;
			    				continue;
			    			}
							activeWS.enable();
						}
						
						//now safe to reenable HTML override category
						if (enableHtmlLast) wsHtmlCategory.enable();
						
						wsViewer.isComplexAction = false;
					}
				}
			}
		});    
		
    	//because setUndoCheckpoint is needed, can't just do a notifyListeners(eventNum)
    	maskRadio.addSelectionListener(
    	new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				if (maskRadio.getSelection())
				{
					boolean addWS = false;
					
					//make sure the correct image is set
					wsTreeItem.setImage(WSViewer.images[1]);
					
					fromLabel.setEnabled(true);
					fromText.setEnabled(true);
					
					toLabel.setEnabled(true);
					toText.setEnabled(true);
					
					//automatically set from/to default values, if none are set
					if (fromText.getText().equals("")) fromText.setText(fromDefault);
					if (toText.getText().equals(""))   
					{
						//determine the "to" default, from parent statement's length
			    		if (isConstant)
			    		{			    			
							if (constant.getDisplayLength()>0)					
								toDefault = Integer.toString(constant.getDisplayLength());							
			    		}
			    		else if (wsViewer.getStatement() instanceof DspfField)
			    		{
			    			//field might be reference field ...
							if ((field.isReferenceField()) && 
								(field.getReference().getStatus(
								)		                != RefStatus.RESOLVED_LITERAL))
							{	                
								// resolve the reference to the field
							    field.accept(wsViewer.getRefResVisitor(field.getModel()));
							}
							if (field.getDisplayLength()>0)					
								toDefault = Integer.toString(field.getDisplayLength());									
			    		}   			    		
						toText.setText(toDefault);	
					}
					
					//create a mask if there is none yet and persistence 
					//  enabled
					if (persist)
					{						
						if (ws_mask == null) 
						{
							ws_mask = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSMask();
							ws_mask.setDdsLevel("FLD");

							addWS = true;
						}
						
						//whether creating or reopening, set any mask values that 
						//  may have changed, unless a number format exception. 
						//  User may just have blanked out a text box.
						try { ws_mask.setFrom(Integer.parseInt(fromText.getText())); } catch (NumberFormatException nfe) { }									
						try { ws_mask.setTo(Integer.parseInt(toText.getText())); } catch (NumberFormatException nfe) {}
						
						if (addWS)
						{
							// The mask is connected and added only after from/to are set, so the
							// model never holds a new mask without its values.
							wsViewer.wsc.connectToSource(ws_mask);
							wsViewer.wsc.getAnnotations().add(ws_mask);
						}	
					}
					
					setUndoCheckpoint();							
				}
				else //user doesn't want to use mask anymore
				{
					fromLabel.setEnabled(false);
					fromText.setEnabled(false);
					
					toLabel.setEnabled(false);
					toText.setEnabled(false);

					if (ws_mask != null)
					{
						if (persist) wsViewer.wsc.getAnnotations().remove(ws_mask);
						ws_mask = null;
					}
				}	
			}
		});

    	//need to update the ws_mask as user types value.
    	fromText.addModifyListener(
    	new ModifyListener()
    	{
    		public void modifyText (ModifyEvent e)
    		{
    			if ((ws_mask != null) && (persist))
    			{
    				//a number format exception can only be a user problem, 
    				//  so just ignore change until it's valid
    				try
    				{
    					//set the from as long as there is content.
    					//  clearing the content sets it to -1
						if (fromText.getText().length()>0)		
						{
							//negative and 0 values are bad
							int fromInt = Integer.parseInt(fromText.getText());
							// Zero and negative entries store the default from in the model and
							// set isInvalidValue so focusLost resets the box without adding an
							// undo checkpoint.
							if (fromInt>0)
								ws_mask.setFrom(Integer.parseInt(fromText.getText()));
							else
							{
								//reset to default
								ws_mask.setFrom(Integer.parseInt(fromDefault));
								isInvalidValue = true;
							}
						}
						else ws_mask.setFrom(-1);
    				}
    				catch (NumberFormatException nfe)
    				{
    					// Non-numeric input leaves the mask unchanged and only flags the value for
    					// focusLost to reset.
    					isInvalidValue = true;
    				}
    			}
    		}
    	});
    	
    	//select all on focus to save time for user
    	// also, save current value
    	fromText.addFocusListener(
 		new FocusListener()
 		{
 			public void focusGained(FocusEvent e) 	
 			{ 	 				
 				fromText.selectAll();
 				oldFrom = fromText.getText();
 			}

 			public void focusLost(FocusEvent e) 	
 			{
 				//positive integer values are good
 				try
 				{ 
 					int fromInt = Integer.parseInt(fromText.getText());
 					// A value of 0 or less, or text that is not a number, puts fromDefault back in
 					// the box; an undo checkpoint is taken only for a valid value that actually
 					// changed.
 					if (fromInt<=0) fromText.setText(fromDefault);
 					else if ((!fromText.getText().equals(oldFrom)) && 
							 (!isInvalidValue))
 					{
 						//by using setUndoCheckpoint instead of update, 
						//  can undo value change
 						setUndoCheckpoint();
 					}
 				}
 				catch (NumberFormatException nfe)
 				{
 					fromText.setText(fromDefault);
 				}
 				// The invalid flag is cleared on every focus loss so it affects only the edit that
 				// set it.
 				isInvalidValue = false;
 			}
		}		);

    	//need to update the ws_mask as user types value.
    	toText.addModifyListener(
    	new ModifyListener()
    	{
    		public void modifyText (ModifyEvent e)
    		{
    			if ((ws_mask != null) && (persist))
    			{
    				//a number format exception can only be a user problem, 
    				//  so just ignore change until it's valid
    				try
    				{
    					//set the To as long as there is content.
    					//  clearing the content sets it to -1
						if (toText.getText().length()>0)		
						{
							//negative and 0 values are bad
							int toInt = Integer.parseInt(toText.getText());
							if (toInt>0)
								ws_mask.setTo(Integer.parseInt(toText.getText()));
							else
							{
								//reset to default
								ws_mask.setTo(Integer.parseInt(fromDefault));
								isInvalidValue = true;
							}
						}
						else ws_mask.setTo(-1);
    				}
    				catch (NumberFormatException nfe)
    				{
    					isInvalidValue = true;
    				}
    			}
    		}
    	});
    	
    	//select all on focus to save time for user
    	// also, save current value
    	toText.addFocusListener(
 		new FocusListener()
 		{
 			public void focusGained(FocusEvent e) 	
 			{ 				
 				toText.selectAll();
 				oldTo = toText.getText();
 			}

 			public void focusLost(FocusEvent e) 	
 			{
 				//positive integer values are good
 				try
 				{ 
 					int toInt = Integer.parseInt(toText.getText());
 					// The box is reset to toDefault, the last display length worked out when the
 					// mask was selected; it is empty if the mask was never selected.
 					if (toInt<=0) toText.setText(toDefault);
 					else if ((!toText.getText().equals(oldTo)) && 
							 (!isInvalidValue))
 					{
 						//by using setUndoCheckpoint instead of update, 
						//  can undo value change
 						setUndoCheckpoint();
 					}
 				}
 				catch (NumberFormatException nfe)
 				{
 					toText.setText(toDefault);
 				}
 				isInvalidValue = false;
 			}
		}		);   	
    	
    	//need to update the ws_style as user types value.
    	ovrStyleText.addModifyListener(
    	new ModifyListener()
    	{
    		public void modifyText (ModifyEvent e)
    		{
    			if ((ws_style != null) && (persist))
    				ws_style.setStyles(ovrStyleText.getText());
    		}
    	});
    	
    	//select all on focus to save time for user
    	ovrStyleText.addFocusListener(
 		new FocusListener()
 		{
 			public void focusGained(FocusEvent e) 	
 			{ 	 			
 				ovrStyleText.selectAll();
 			}

 			public void focusLost(FocusEvent e) 	
 			{ 				
 				setUndoCheckpoint();
 			}
		}			);

    	//because setUndoCheckpoint is needed, can't just do a notifyListeners(eventNum)
    	ovrStyleCheckbox.addSelectionListener(
    	new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
    		{
    			//user doesn't want to use style anymore
				if (!ovrStyleCheckbox.getSelection())
				{
					ovrStyleText.setEnabled(false);
					if (ws_style != null) {
						if (persist) wsViewer.wsc.getAnnotations().remove(ws_style);
						ws_style = null;
					}
					//do this only if there are no other appearance 
					//  related WS annotations that are active. 
					//  If there are, you'll want to keep 
					//  the star indicating those other WSs are defined.
					if ((((formatText == null) || (!formatText.isEnabled())) &&
						(!ovrValueText.isEnabled()) && 
						(!fromText.isEnabled()) && 
						(!hideRadio.getSelection()) && 
						(!maskRadio.getSelection())))
					{
						wsTreeItem.setImage(WSViewer.images[0]); //set default image
					}
				}
				else //adding selection to ovrStyle means changing onscreen category "style override" button
				{
					boolean addWS = false;
					
					//make sure the correct image is set
					wsTreeItem.setImage(WSViewer.images[1]);
					
					ovrStyleText.setEnabled(true);
					
					//there's no style created yet, so create one if persistence 
					//  enabled
					if ((ws_style == null) && (persist))
					{
						ws_style = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSStyle();
						ws_style.setDdsLevel("FLD");
						addWS = true;
					}
					
					// An emptied style box is refilled with the default style class, so the style
					// annotation never holds an empty value.
					if (ovrStyleText.getText().length()==0) ovrStyleText.setText(Wsview_mrm.static_defaultstyleclass);

					//select the style annotation text box, so that the 
					//  check matches the focus
					if (persist) {
						ovrStyleText.setFocus();
						ovrStyleText.selectAll();
					}
					
					//whether creating or reopening, write any  
					//  annotations for model when persistence enabled
					if (persist)
					{
						// ws_style is never null here because persist is true, so it was either
						// already present or just created above.
						ws_style.setStyles(ovrStyleText.getText());		

						if (addWS)
						{
							wsViewer.wsc.connectToSource(ws_style);
							wsViewer.wsc.getAnnotations().add(ws_style);
						}	
					}
				}						
				setUndoCheckpoint();
													
			}
		});

    	//need to update the ws_text as user types value.
    	ovrValueText.addModifyListener(
    	new ModifyListener()
    	{
    		public void modifyText (ModifyEvent e)
    		{
    			if ((ws_text != null) && (persist))
    			{
    				ws_text.setFieldValue(ovrValueText.getText());
    			}
    		}
    	});
    	
    	//select all on focus to save time for user
    	ovrValueText.addFocusListener(
 		new FocusListener()
 		{
 			public void focusGained(FocusEvent e) 	
 			{ 			
 				ovrValueText.selectAll();
 			}

 			public void focusLost(FocusEvent e) 	
 			{ 				
 				setUndoCheckpoint();
 			}
		}				);

    	//because setUndoCheckpoint is needed, can't just do a notifyListeners(eventNum)
    	ovrValueCheckbox.addSelectionListener(
    	new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
    		{
    			//user doesn't want to use Value anymore
				if (!ovrValueCheckbox.getSelection())
				{
					ovrValueText.setEnabled(false);
					if (ws_text != null) {
						if (persist) wsViewer.wsc.getAnnotations().remove(ws_text);
						ws_text = null;
					}
					//do this only if there are no other appearance related WS annotations
					//  that are active. If there are, you'll want to keep 
					//  the star indicating those other WSs are defined.
					if ((((formatText == null) || (!formatText.isEnabled())) &&
						(!ovrStyleText.isEnabled()) && 
						(!fromText.isEnabled()) && 
						(!hideRadio.getSelection()) && 
						(!maskRadio.getSelection())))
					{
						wsTreeItem.setImage(WSViewer.images[0]); //set default image
					}
				}
				else //adding selection to ovrValue means changing onscreen category "Value override" button
				{
					boolean addWS = false;
					
					//make sure the correct image is set
					wsTreeItem.setImage(WSViewer.images[1]);
					
					ovrValueText.setEnabled(true);
					
					//if it's a constant, preload the value
					if (isConstant) ovrValueText.setText(constant.getDisplayedText());
						
					//if there's no text created yet, create one if 
					//  persistence enabled
					if ((ws_text == null) && (persist))
					{
						ws_text = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSText();
						ws_text.setDdsLevel("FLD");
						addWS = true;
					}
	
					if (persist)
					{
						//select the Value annotation text box, so that the 
						//  check matches the focus
						ovrValueText.setFocus();
						ovrValueText.selectAll();						
					}

					//whether creating or reopening, write any text 
					//  annotations for model when persistence enabled
					if (persist)
					{
						// ws_text is never null here, because it was created above whenever
						// persist is true.
						ws_text.setFieldValue(ovrValueText.getText());

						if (addWS)	
						{
							wsViewer.wsc.connectToSource(ws_text);
							wsViewer.wsc.getAnnotations().add(ws_text);
						}
					}
				}						
				setUndoCheckpoint();									
			}
		});

    	//EUI date picker annotation capability
 		if (EUIInfo.isEUI())
		{
          	formatText.addModifyListener(
	    	new ModifyListener()
	    	{
	    		public void modifyText (ModifyEvent e)
	    		{
	    			if ((ws_datePicker != null) && (persist))		    	    				
	    				ws_datePicker.setFormat(formatText.getText()); 
	    		}
	    	});
	    	
	    	formatText.addFocusListener(
	 		new FocusListener()
	 		{
	 			public void focusGained(FocusEvent e) 		{ 	 formatText.selectAll(); }
	
	 			public void focusLost(FocusEvent e) 		{ 	 setUndoCheckpoint(); }
			}				);
	
	
	    	datePickerCheckbox.addSelectionListener(
	    			new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent e)
			    		{
							if (!datePickerCheckbox.getSelection())
							{
								formatText.setEnabled(false);
								insertFormatChar.setEnabled(false);
								timeOnlyCheckBox.setEnabled(false);
								if (ws_datePicker != null) {
									if (persist) wsViewer.wsc.getAnnotations().remove(ws_datePicker);
									ws_datePicker = null;
								}
								// The default icon comes back only when no mask, hide, style or
								// value override is still active.
								if (!ovrValueText.isEnabled() 
										&& (!ovrStyleText.isEnabled()) 
										&& (!fromText.isEnabled()) 
										&& (!hideRadio.getSelection()) 
										&& (!maskRadio.getSelection()))
								{
									wsTreeItem.setImage(WSViewer.images[0]); //set default image
								}
							}
							else 
							{
								boolean addWS = false;
								
								wsTreeItem.setImage(WSViewer.images[1]);
								insertFormatChar.setEnabled(true);
								formatText.setEnabled(true);
								timeOnlyCheckBox.setEnabled(true);
					
								if ((ws_datePicker == null) && (persist))
								{
									ws_datePicker = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSDatePicker();
									ws_datePicker.setDdsLevel("FLD");
									addWS = true;
								}
								
								if (persist) {
									formatText.setFocus();
									formatText.selectAll();								
								}
								
								if (persist)
								{
									ws_datePicker.setFormat(formatText.getText());
									// The time-only flag is copied when the annotation is written,
									// so a setting made while unchecked is kept.
									ws_datePicker.setTimeOnly(timeOnlyCheckBox.getSelection());
									if (addWS)
									{
										wsViewer.wsc.connectToSource(ws_datePicker);
										wsViewer.wsc.getAnnotations().add(ws_datePicker);
									}
								}
							}						
							setUndoCheckpoint();											
						}
					});
	    	
	    	timeOnlyCheckBox.addSelectionListener(
    			new SelectionAdapter()
				{
		    		public void widgetSelected(SelectionEvent e)
		    		{
		    				if ((ws_datePicker != null) && (persist))		    	    				
								ws_datePicker.setTimeOnly(timeOnlyCheckBox.getSelection()); 
				    		setUndoCheckpoint();
		    		}
			});
	    	
	    	insertFormatChar.addSelectionListener(new SelectionAdapter()
	    	{
	    		public void widgetSelected(SelectionEvent e)
	    		{
	    			InsertFormatCharacterDialog insertFormatCharDialog = new InsertFormatCharacterDialog(wsViewer.getControl().getShell(), 
	    					Wsview.button_insertFormatChar, Wsview.button_insert);
	    			insertFormatCharDialog.open();
	    			// An empty dialog value, such as from a cancel, inserts nothing and adds no
	    			// undo checkpoint.
	    			if(insertFormatCharDialog.getValue().length()>0)
	    			{
	    				formatText.insert(insertFormatCharDialog.getValue());
	    				setUndoCheckpoint();
	    			}
	    			formatText.setFocus();
	    		}
			});
		}
	}
					
	/**    	
	 * Disables the widgets of this category. Unless the field is hidden,
	 *     an active mask is turned off and remembered, and the
	 *     starred icon is reset.
	 *     When editing, the settings are removed as well.
	 */
	public void disable(boolean editing)
	{
		// Guard makes disable() idempotent, so mask state is not remembered twice and annotations
		// are not removed twice when several callers disable the category.
		if (!enabled) return;
		enabled = false;
		
		//if not hiding the column, disable (and un-mask radio button)
		if (!hideRadio.getSelection())
		{
			maskRadio.setEnabled(false);

			if (ws_mask != null)
			{			
				maskRadio.setSelection(false); 
				// Unclicking through the listener also removes the mask annotation when
				// persisting, whatever the editing flag is; maskWasSet keeps it so enable() can
				// bring it back.
				maskRadio.notifyListeners(SWT.Selection, null); //"unclicking" radio button for me!

				showRadio.setSelection(true);
				
				//remember the mask, so enable() can restore it
				maskWasSet = true;
			}

		}
		styleGroup.setEnabled(false);
		Control[] childControls = styleGroup.getChildren();
		for (int i=0; i<childControls.length; i++)
			childControls[i].setEnabled(false);
		
		valueGroup.setEnabled(false);			
		childControls = valueGroup.getChildren();
		for (int i=0; i<childControls.length; i++)
			childControls[i].setEnabled(false);
		
		//EUI date picker annotation capability
		if (EUIInfo.isEUI()) 
		{
			datePickerGroup.setEnabled(false);			
			childControls = datePickerGroup.getChildren();
			for (int i=0; i<childControls.length; i++)
				childControls[i].setEnabled(false);
		}
		
		//if not hiding, turn off star image  
		if (!hideRadio.getSelection()) wsTreeItem.setImage(WSViewer.images[0]);

		// With editing false the annotation objects are kept, so enable() can show them again
		// without creating new ones.
		if ((ws_mask != null) && (editing))
		{
			if (persist) wsViewer.wsc.getAnnotations().remove(ws_mask);
			ws_mask = null;
		}

		if ((ws_style != null) && (editing))
		{
			if (persist) wsViewer.wsc.getAnnotations().remove(ws_style);
			ws_style = null;
		}

		if ((ws_text != null) && (editing))
		{
			if (persist) wsViewer.wsc.getAnnotations().remove(ws_text);
			ws_text = null;
		}

		//EUI date picker annotation capability
		if (EUIInfo.isEUI())
		{
			if ((ws_datePicker != null) && (editing))
			{
				if (persist) wsViewer.wsc.getAnnotations().remove(ws_datePicker);
				ws_datePicker = null;
			}
		}
	}
	
	/**	
	 *  Re-enables the widgets of this category and restores the 
	 *      previous state (mask, style, value, date picker)
	 */
	public void enable()
	{		
		// Guard makes enable() idempotent; the hide listener calls enable() on every category, so
		// a second call must not re-create annotations that already exist.
		if (enabled) return;
		enabled = true;
	
		if (isInputCapable) maskRadio.setEnabled(false);
		else				maskRadio.setEnabled(true);
		// A mask is restored only if hide is still off; re-clicking runs the listener, which
		// creates a new mask from the remembered from/to boxes.
		if (maskWasSet && !hideRadio.getSelection())
		{
			maskRadio.setSelection(true); 
			maskRadio.notifyListeners(SWT.Selection, null); //"clicking" radio button for me!

			showRadio.setSelection(false);

			maskWasSet = false;
		}
		styleGroup.setEnabled(true);			
		
		ovrStyleCheckbox.setEnabled(true);
		if ((ovrStyleCheckbox.getSelection()))
		{
			wsTreeItem.setImage(WSViewer.images[1]);			
			ovrStyleText.setEnabled(true);
		
			// Recreates the style annotation if disable() dropped it, using the text still in the
			// box.
			if ((persist) && (ws_style == null)) 
			{
				ws_style = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSStyle();
				ws_style.setDdsLevel("FLD");
				ws_style.setStyles(ovrStyleText.getText());
				wsViewer.wsc.connectToSource(ws_style);
				wsViewer.wsc.getAnnotations().add(ws_style);
			}
		}
		
		valueGroup.setEnabled(true);
		
		ovrValueCheckbox.setEnabled(true);
		if (ovrValueCheckbox.getSelection())
		{
			wsTreeItem.setImage(WSViewer.images[1]);
			ovrValueText.setEnabled(true);
				
			if ((persist) && (ws_text == null))
			{
				ws_text = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSText();
				ws_text.setDdsLevel("FLD");
				ws_text.setFieldValue(ovrValueText.getText());	
				wsViewer.wsc.connectToSource(ws_text);
				wsViewer.wsc.getAnnotations().add(ws_text);			  
			}
		}
		
		//EUI date picker annotation capability
 		if (EUIInfo.isEUI())
		{
			// Constants and output-only fields keep the date picker disabled even after enable().
			if(isInputCapable)
			{
				datePickerGroup.setEnabled(true);
		
				datePickerCheckbox.setEnabled(true);
				if ((datePickerCheckbox.getSelection()))
				{
					wsTreeItem.setImage(WSViewer.images[1]);
					formatText.setEnabled(true);
					insertFormatChar.setEnabled(true);
					if ((persist) && (ws_datePicker == null)) 
					{
						ws_datePicker = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSDatePicker();
						ws_datePicker.setDdsLevel("FLD");
						// The time-only flag is not copied here, so a recreated date picker
						// annotation keeps its default for that flag.
						ws_datePicker.setFormat(formatText.getText());					
						wsViewer.wsc.connectToSource(ws_datePicker);
						wsViewer.wsc.getAnnotations().add(ws_datePicker);						
					}
				}
			}
		}
	}
}
