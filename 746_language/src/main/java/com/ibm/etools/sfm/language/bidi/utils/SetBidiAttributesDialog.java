package com.ibm.etools.sfm.language.bidi.utils;

import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SetBidiAttributesDialog extends org.eclipse.jface.dialogs.TitleAreaDialog {

    public static final String copyright = 
	"Licensed Materials - Property of Example Corp "		 //$NON-NLS-1$
	+ "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 "    //$NON-NLS-1$
	+ "All Rights Reserved. US Government Users Restricted Rights - "  //$NON-NLS-1$
	+ "Use, duplication or disclosure restricted by GSA ADP Schedule "   //$NON-NLS-1$
	+ "Contract with Example Corp.";                 		 //$NON-NLS-1$

	Button fOkButton;
    Button fCancelButton;
    Composite fMainComposite;
    
    /** The bidiMap records the bidiAttributes values. */ 
    protected int bidiMap = 0;

    protected String fileName;
    protected String msgName;
    protected IFile mxsdFile;
    protected int msgType;
    protected BidiMessageAttributes sourceComposite;
    
    /**
     * Not read or written in this class.
     */
    int[] bidiAttributes;
    
    /** This boolean indicates whether a file exists or not. It could be 'false'
     * if the attributes are gathered for non existing messages. */
    protected boolean fileExists;
    
    public static final int ORDER       = 0;
    public static final int ORIENT      = 1;
    public static final int SYMSWAP     = 2;
    public static final int NUMSWAP     = 3;
    public static final int PROPERTY    = 4;
    
    
    /**
     * Only grows: the listener ORs bits in and nothing here clears them.
     */
    private int attributesResults  = 0;
 
    /** The resource bundle used for retrieving language settings' strings. */
    protected ResourceBundle fBundle; 

    /**
     * Creates a Set Bidi Attributes dialog
     *
     * @param parentShell the parent shell
     */
    public SetBidiAttributesDialog(Shell parentShell) {
        // Passes msgType -1, which has every bit set. The dialog therefore behaves as a receive
        // message with the meta data section.
        this (parentShell, null, -1);    
    }

    /**
     * Creates a Set Bidi Attributes with a fileName containing the message.
     * @param parentShell the parent shell
     * @param fileName the filename containing the message
     * @param msgType the message type
     */
    public SetBidiAttributesDialog(Shell parentShell, String fileName, int msgType) {
        this (parentShell, fileName, msgType, null, null);       
    }

    /**
     * Creates a Set Bidi Attributes with a fileName containing the message.
     * The message name is not known here.
     * @param parentShell the parent shell
     * @param fileName the filename containing the message
     * @param msgType the message type.
     * @param mxsdFile the file wrt to which the attributes are set
     */
    public SetBidiAttributesDialog(Shell parentShell, String fileName, int msgType, IFile mxsdFile) {
        this (parentShell, fileName, msgType, mxsdFile, null);       
    }

    /**
     * Creates a Set Bidi Attributes with a fileName containing the message.
     * @param parentShell the parent shell
     * @param fileName the filename containing the message
     * @param msgType the message type
     * @param mxsdFile the file wrt to which the attributes are set
     * @param msgName the message name
     */
    public SetBidiAttributesDialog(Shell parentShell, String fileName, int msgType, 
            IFile mxsdFile, String msgName) {
        super(parentShell);
        this.fileName = fileName;
        this.msgType = msgType;
        this.mxsdFile = mxsdFile;
        this.msgName = msgName;
       
        // The attributes are read from the file only when one is given
        this.fileExists = (mxsdFile != null);

        //Initialize the resource bundle from the bidi resource bundle
        fBundle = LanguagePlugin.getDefault().checkAndGetResourceBundle(
                LanguagePlugin.getDefault().getBidiResourceBundle(),
                "SetBidiAttributes.shellTitle"); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // The bundle is checked against this key in the constructor before the shell is
        // configured.
        newShell.setText(fBundle.getString("SetBidiAttributes.shellTitle")); //$NON-NLS-1$

    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        fMainComposite= (Composite) super.createDialogArea(parent);
        GridLayout mainLayout = new GridLayout(1, true);
        fMainComposite.setLayout(mainLayout);


        // Set the title
        setTitle(fBundle.getString("SetBidiAttributes.title")); //$NON-NLS-1$
        
        // Texts for new and existing messages come from separate bundle keys.
        if (!fileExists) {
            setMessage(fBundle.getString("SetBidiAttributes.newMessage")); //$NON-NLS-1$
        }
        else {
            setMessage(fBundle.getString("SetBidiAttributes.oldMessage")); //$NON-NLS-1$
        }

        // Add the label indicating the fileName and the message name
        Label mappingDesc= new Label(fMainComposite, SWT.NONE);
        GridData mappingDescData = new GridData();
        mappingDescData.grabExcessVerticalSpace = false;
        mappingDescData.horizontalIndent = 10;
        mappingDesc.setLayoutData(mappingDescData);
        
        // A missing file or message name is shown as "-" rather than the literal text null.
        String fName = (fileName != null) ? fileName : "-"; //$NON-NLS-1$
        String mName = (msgName != null) ? msgName : "-"; //$NON-NLS-1$
        String tName = ""; //$NON-NLS-1$

        mappingDesc.setFont( JFaceResources.getBannerFont() );

        mappingDesc.setText(LanguagePlugin.getDefault().getString("SetBidiAttributes.fileMsgNames",  //$NON-NLS-1$
	   				new String[] { fName, mName, tName},
	   				fBundle) );
        
        // If the file exists, then get the bit map values. For new files, all the bits are set to false.
        // that is 0x00000000
        if (fileExists)
        	bidiMap = BidiTools.getBidiAttributes(mxsdFile, msgName);
        

		// If the dialog was created without a file, bidiMap stays 0. The composite then gets
		// valid, all-clear flags and is enabled, not the -1 disabled state.
		sourceComposite = new BidiMessageAttributes(fMainComposite, bidiMap);

		GridData sourceCompositeData = new GridData();
	    sourceCompositeData.horizontalIndent = 20;
	    sourceCompositeData.verticalAlignment = GridData.END;
	    sourceComposite.setLayoutData(sourceCompositeData);

        fMainComposite.setFocus();
        return fMainComposite;
    }
    
    /**
     * An invalid result (-1) sets an error message and returns without calling super.okPressed().
     * The dialog then stays open and bidiMap keeps its earlier value.
     */
    protected void okPressed() {
    	int newAttributes = sourceComposite.getNewAttributes();
    	
    	if (newAttributes == -1) {
    		setErrorMessage(fBundle.getString("SetBidiAttributes.errorMessage")); //$NON-NLS-1$
    		return;
    	}
    	
        // bidiMap is updated only on a valid OK, so getAttributes() after a cancel returns the
        // value read from the file, or 0.
        bidiMap = newAttributes;
    	super.okPressed();
    }
    
    /** 
     * Return a integer value where each bit represents the bidiAttributes to associated
     * with a messageType.
     */
    public int getAttributes() {
        return bidiMap;
    }

    /**
     * This composite displays the context for the Bidi attributes that are set for a file. These
     * options are distinct for receive and send messages. This uses check buttons and combos that
     * allow the options to be set for the file.
     *
     */
    public class BidiMessageAttributes extends org.eclipse.swt.widgets.Composite {

        Label title;

        boolean target;

    	private Button checkMSG;
		private Button attrCheck;
		private Button metaDataCheck;
		private Button metaInputCheck;
		private Button metaOutputCheck;
		private Combo attrCombo, orderCombo;
		private Combo orientCombo, symSwapCombo;
		private Combo numSwapCombo;
        
    	/**
    	 * A flags value of -1 builds the controls disabled with default selections. Any other
    	 * value is a bit map, in the layout produced by getNewAttributes, used to preselect the
    	 * controls.
    	 */
    	public BidiMessageAttributes(Composite parent, int flags) {
    		super(parent, SWT.NONE);
    		
    		Boolean unselectedData = new Boolean(false);
    	    // Message type bit 0x8 marks a receive message
    	    boolean isInputMsg = (msgType & 0x8) != 0;
    	    
		    GridLayout mainLayout1 = new GridLayout();
		    mainLayout1.numColumns = 3;
		    mainLayout1.makeColumnsEqualWidth = true;
		    setLayout(mainLayout1);
		    
		    title = new Label(this, SWT.NONE);
		    GridData titleData = new GridData();
		    titleData.horizontalSpan = 3;
		    titleData.grabExcessHorizontalSpace = true;
		    title.setLayoutData(titleData);
        
		    if (!fileExists) {
		    	title.setText(fBundle.getString("SetBidiAttributes.subtitleNew")); //$NON-NLS-1$
		    }
		    else {
		    	title.setText(fBundle.getString("SetBidiAttributes.subtitleOld")); //$NON-NLS-1$
		    }

		    // One listener is shared by every button and combo, so it tells them apart by the
		    // source type and the data attached to each widget.
		    SelectionListener listener = new SelectionAdapter() {
		        
				public void widgetDefaultSelected(SelectionEvent e) {
					super.widgetDefaultSelected(e);
				}
		        
				public void widgetSelected(SelectionEvent e) {
		            if (e.getSource() instanceof Button) {
		            	Button button = (Button) e.getSource();
		            	
		            	// Buttons carrying Boolean data keep the selection stored in their data,
		            	// so a user click on them is undone.
		            	if (button.getData() instanceof Boolean) {
		            		if (button.getSelection() != ((Boolean) button.getData()).booleanValue())
				            	button.setSelection(! button.getSelection());
		            	}
		            	else {
		            		
		            		// Every other button is expected to hold String data. Unchecking
		            		// META-DATA clears and disables both meta checkboxes, so no meta bits
		            		// can be set without it.
		            		if (((String) button.getData()).equals("META-DATA")) { //$NON-NLS-1$
		            			if (!button.getSelection()) {
		            				metaInputCheck.setSelection(false);
		            				metaInputCheck.setEnabled(false);
		            				metaOutputCheck.setSelection(false);
		            				metaOutputCheck.setEnabled(false);
		            			}
		            			else {
		            				metaInputCheck.setEnabled(true);
		            				metaOutputCheck.setEnabled(true);
		            			}
		            		}
		            	}
		            	
		            }
		            else if (e.getSource() instanceof Combo) {
		            	// If we are translating at runtime, select the runtime button
		            	// and deselect the message button, otherwise the other way round
		            	if (attrCombo.getSelectionIndex() > 0) {
			            	attrCheck.setData(new Boolean(true));
			            	attrCheck.setSelection(true);
			            	checkMSG.setData(new Boolean(false));
			            	checkMSG.setSelection(false);
		            	}
		            	else {
			            	attrCheck.setData(new Boolean(false));
			            	attrCheck.setSelection(false);
			            	checkMSG.setData(new Boolean(true));
			            	checkMSG.setSelection(true);
		            	}
		            	// Swapping is only available for visual order with RTL orientation
		                if ((orderCombo.getSelectionIndex() > 0) || (orientCombo.getSelectionIndex() == 0)) {
		                	symSwapCombo.select(0);
		                	symSwapCombo.setEnabled(false);
		                	numSwapCombo.select(0);
		                	numSwapCombo.setEnabled(false);
		                }
		                else {
		                	symSwapCombo.setEnabled(true);
		                	numSwapCombo.setEnabled(true);
		                }
		            }
		            
		        	// This block repeats the encoding in getNewAttributes but only ORs bits into
		        	// attributesResults. A bit set by an earlier event stays set after the
		        	// selection is undone.
		        	if (attrCombo.getSelectionIndex() == 1) {
		        		// If we have a receive message, the runtime combo index 1 means translate when receiving
		        		if ((msgType & 0x8) != 0 )
		        			attributesResults |= 0x2;
		        		else
		        			attributesResults |= 0x4;
		        	}
		        	else if (attrCombo.getSelectionIndex() == 2) {
			        	attributesResults |= 0x4;
		        	}

		            if (orderCombo.getSelectionIndex() != 0) {
		            	attributesResults |= 0x8;
		            }
		            if (orientCombo.getSelectionIndex() != 0) {
		            	attributesResults |= 0x10;
		            }
		            if (symSwapCombo.getSelectionIndex() != 0) {
		            	attributesResults |= 0x20;
		            }
		            if (numSwapCombo.getSelectionIndex() != 0) {
		            	attributesResults |= 0x40;
		            }
		            
		            // The meta checkbox fields are assigned only when msgType has bit 0x2. Reading
		            // them here without this check would throw a NullPointerException.
		            if ((msgType & 0x2) != 0) {
		            	if ((msgType & 0x8) != 0) {
				            if (metaInputCheck.getSelection()) {
				            	attributesResults |= 0x200;
				            }
				            if (metaOutputCheck.getSelection()) {
				            	attributesResults |= 0x400;
				            }
		            	}
		            	else {
				            if (metaInputCheck.getSelection()) {
				            	attributesResults |= 0x8000;
				            }
				            if (metaOutputCheck.getSelection()) {
				            	attributesResults |= 0x10000;
				            }
		            	}
		            }
		        }
		    };

		    // Allow someone to choose whether attributes are to be translated
		    attrCheck = new Button (this, SWT.CHECK);
		    attrCheck.setData(unselectedData);
            GridData attrCheckData = new GridData(GridData.FILL_HORIZONTAL);
            attrCheckData.horizontalSpan = 3;
            attrCheck.setLayoutData(attrCheckData);
            attrCheck.setText(fBundle.getString("SetBidiAttributes.runTimeCombo")); //$NON-NLS-1$

            // Combo asking if we want to translate at runtime
            attrCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
            attrCombo.setItems(new String[] { fBundle.getString("SetBidiAttributes.runTimeNone"),  //$NON-NLS-1$
            		isInputMsg ? fBundle.getString("SetBidiAttributes.runTimeReceive") : fBundle.getString("SetBidiAttributes.runTimeReply") } ); //$NON-NLS-1$ //$NON-NLS-2$
            attrCombo.select(0);
            attrCombo.setData("ATTR"); //$NON-NLS-1$
            GridData attrComboData = new GridData(GridData.FILL_HORIZONTAL);
            attrComboData.horizontalSpan = 2;
            attrComboData.horizontalIndent = 10;
            attrCombo.setLayoutData(attrComboData);
            
            Label dummy = new Label(this, SWT.NONE);
            GridData dummyData = new GridData(GridData.FILL_HORIZONTAL);
            dummyData.horizontalSpan = 1;
            dummyData.horizontalIndent = 10;
            dummy.setLayoutData(dummyData);
            
            Label dummy1 = new Label(this, SWT.NONE);
            GridData dummy1Data = new GridData(GridData.FILL_HORIZONTAL);
            dummy1Data.horizontalSpan = 3;
            dummy1.setLayoutData(dummy1Data);
            
            
            // With valid flags, either runtime bit (0x2 or 0x4) checks attrCheck and picks the
            // first runtime item. This is refined further below once all controls exist.
            if (flags != -1) {
            	// If the message has neither runtime translation bit (0x2, 0x4) then select NONE in the combo
            	if ((flags & 0x06) != 0 ) {
            		attrCheck.setSelection(true);
            		attrCheck.setData(new Boolean(true));
            		attrCombo.select(1);
            	}
            	else {
            		attrCombo.select(0);
            	}
            }

            // Button for the message itself
            checkMSG = new Button (this, SWT.CHECK);
		    checkMSG.setData(unselectedData);
            if (!fileExists) {
            		checkMSG.setText(fBundle.getString("SetBidiAttributes.messageNew")); //$NON-NLS-1$
            }
            else {
            		checkMSG.setText(fBundle.getString("SetBidiAttributes.messageOld")); //$NON-NLS-1$
            }
            GridData checkMSGData = new GridData(GridData.FILL_HORIZONTAL);
            checkMSGData.horizontalSpan = 3;
            checkMSG.setLayoutData(checkMSGData);

            // Label for the order combo
            Label dummy2 = new Label(this, SWT.NONE);
            GridData dummy2Data = new GridData();
            dummy2Data.horizontalSpan = 1;
            dummy2Data.horizontalIndent = 10;
            dummy2.setText(fBundle.getString("SetBidiAttributes.orderCombo")); //$NON-NLS-1$
            dummy2.setLayoutData(dummy2Data);
         
            // Allow order for the message to be set
            orderCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
            orderCombo.setItems(new String[] { fBundle.getString("CommonBidiProperties.orderVisual"),  //$NON-NLS-1$ 
            		fBundle.getString("CommonBidiProperties.orderLogical") } ); //$NON-NLS-1$ 
            orderCombo.select(0);
            orderCombo.setData("ORDER"); //$NON-NLS-1$
            GridData orderComboData = new GridData(GridData.FILL_HORIZONTAL);
            orderComboData.horizontalSpan = 2;
            orderCombo.setLayoutData(orderComboData);

            // Allow orientation for the message can be set
            Label dummy3 = new Label(this, SWT.NONE);
            GridData dummy3Data = new GridData();
            dummy3Data.horizontalSpan = 1;
            dummy3Data.horizontalIndent = 10;
            dummy3.setText(fBundle.getString("SetBidiAttributes.orientCombo")); //$NON-NLS-1$
            dummy3.setLayoutData(dummy3Data);
         
            orientCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
            orientCombo.setItems(new String[] { fBundle.getString("CommonBidiProperties.orientLtr"),  //$NON-NLS-1$ 
            		fBundle.getString("CommonBidiProperties.orientRtl") } ); //$NON-NLS-1$ 
            orientCombo.select(0);
            orientCombo.setData("ORIENT"); //$NON-NLS-1$
            GridData orientComboData = new GridData(GridData.FILL_HORIZONTAL);
            orientComboData.horizontalSpan = 2;
            orientCombo.setLayoutData(orientComboData);

            // Allow symSwap for the message can be set.
            Label dummy4 = new Label(this, SWT.NONE);
            GridData dummy4Data = new GridData();
            dummy4Data.horizontalSpan = 1;
            dummy4Data.horizontalIndent = 10;
            dummy4.setText(fBundle.getString("CommonBidiProperties.symSwap")); //$NON-NLS-1$
            dummy4.setLayoutData(dummy4Data);
         
            symSwapCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
            symSwapCombo.setItems(new String[] { fBundle.getString("SetBidiAttributes.bFalse"),  //$NON-NLS-1$ 
            		fBundle.getString("SetBidiAttributes.bTrue") } ); //$NON-NLS-1$ 
            symSwapCombo.select(0);
            symSwapCombo.setData("SYMSWAP"); //$NON-NLS-1$
            GridData symSwapComboData = new GridData(GridData.FILL_HORIZONTAL);
            symSwapComboData.horizontalSpan = 2;
            symSwapCombo.setLayoutData(symSwapComboData);

            // Allow numSwap for the message can be set.
            Label dummy5 = new Label(this, SWT.NONE);
            GridData dummy5Data = new GridData();
            dummy5Data.horizontalSpan = 1;
            dummy5Data.horizontalIndent = 10;
            dummy5.setText(fBundle.getString("CommonBidiProperties.numSwap")); //$NON-NLS-1$
            dummy5.setLayoutData(dummy5Data);
         
            numSwapCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
            numSwapCombo.setItems(new String[] { fBundle.getString("SetBidiAttributes.bFalse"),  //$NON-NLS-1$ 
            		fBundle.getString("SetBidiAttributes.bTrue") } ); //$NON-NLS-1$ 
            numSwapCombo.select(0);
            numSwapCombo.setData("NUMSWAP"); //$NON-NLS-1$
            GridData numSwapComboData = new GridData(GridData.FILL_HORIZONTAL);
            numSwapComboData.horizontalSpan = 2;
            numSwapCombo.setLayoutData(numSwapComboData);

            
            //
            // The meta data section is only shown for message types with bit 0x2 set.
            //
	        if ((msgType & 0x2) != 0) {
	            Label dummy6 = new Label(this, SWT.NONE);
	            GridData dummy6Data = new GridData(GridData.FILL_HORIZONTAL);
	            dummy6Data.horizontalSpan = 3;
	            dummy6.setLayoutData(dummy6Data);
	            
	            metaDataCheck = new Button (this, SWT.CHECK);
			    if (!fileExists) {
		            metaDataCheck.setText(fBundle.getString("SetBidiAttributes.metaDataNew")); //$NON-NLS-1$
			    }
			    else {
		            metaDataCheck.setText(fBundle.getString("SetBidiAttributes.metaDataOld")); //$NON-NLS-1$
			    }
	            metaDataCheck.setData("META-DATA"); //$NON-NLS-1$
	            GridData metaDataCheckData = new GridData(GridData.FILL_HORIZONTAL);
	            metaDataCheckData.horizontalSpan = 3;
	    		metaDataCheck.setLayoutData(metaDataCheckData);
	            
	            metaInputCheck = new Button (this, SWT.CHECK);
	            if ((msgType & 0x8) != 0) {
			    	metaInputCheck.setText(fBundle.getString("CommonBidiProperties.receive")); //$NON-NLS-1$
		            metaInputCheck.setData("RECEIVE"); //$NON-NLS-1$
	            }
	            else {
			    	metaInputCheck.setText(fBundle.getString("CommonBidiProperties.result")); //$NON-NLS-1$
		            metaInputCheck.setData("RESULT"); //$NON-NLS-1$	            	
	            }
	            GridData metaInputCheckData = new GridData();
	            metaInputCheckData.horizontalIndent = 10;
	            metaInputCheckData.horizontalSpan = 1;
	    		metaInputCheck.setLayoutData(metaInputCheckData);
	    		// The meta direction checkboxes start disabled and are enabled only through the
	    		// META-DATA checkbox listener.
	    		metaInputCheck.setEnabled(false);
	            
	            metaOutputCheck = new Button (this, SWT.CHECK);
	            
	            if ((msgType & 0x8) != 0) {
			    	metaOutputCheck.setText(fBundle.getString("CommonBidiProperties.reply")); //$NON-NLS-1$
		            metaOutputCheck.setData("REPLY"); //$NON-NLS-1$
	            }
	            else {
			    	metaOutputCheck.setText(fBundle.getString("CommonBidiProperties.chain")); //$NON-NLS-1$
		            metaOutputCheck.setData("CHAIN"); //$NON-NLS-1$
	            }
	            
	            GridData metaOutputCheckData = new GridData(GridData.FILL_HORIZONTAL);
	            metaOutputCheckData.horizontalSpan = 2;
	    		metaOutputCheck.setLayoutData(metaOutputCheckData);
	    		metaOutputCheck.setEnabled(false);
	        }

            // With no flags, the main controls are disabled so the user cannot edit them. This
            // also makes getNewAttributes return -1.
            if (flags == -1) {
            	attrCheck.setEnabled(false);
            	attrCombo.setEnabled(false);
            	checkMSG.setEnabled(false);
            	orderCombo.setEnabled(false);
            	orientCombo.setEnabled(false);
            	numSwapCombo.setEnabled(false);
            }
            
            // Initial selections taken from the flags
            if (flags != -1) {
            	// Bit 0x2 selects index 1 and bit 0x4 alone selects index 2. For flags 0x4, for
            	// example, attrCombo.select(2) is requested.
            	if ((flags & 0x06) != 0) {
            		attrCheck.setSelection(true);
            		attrCheck.setData(new Boolean(true));
	            	checkMSG.setSelection(false);
	            	checkMSG.setData(new Boolean(false));
	
	            	if ((flags & 0x2) != 0) {
            			attrCombo.select(1);
            		}
	        		else {
            			attrCombo.select(2);
            		}
            	}
            	if ((flags & 0x06) == 0) {
	            	checkMSG.setSelection(true);
	            	checkMSG.setData(new Boolean(true));
            		attrCheck.setSelection(false);
            		attrCheck.setData(new Boolean(false));

            		attrCombo.select(0);
            	}
            	// Swap combos start disabled and are re-enabled only for visual order (0x8 clear)
            	// with RTL orientation (0x10 set). This is the same rule the listener applies.
            	symSwapCombo.setEnabled(false);
            	numSwapCombo.setEnabled(false);
	            if ((flags & 0x8) != 0) {
            		orderCombo.select(1);
            	}
            	else {
            		orderCombo.select(0);
            	}
            	if ((flags & 0x10) != 0) {
            		orientCombo.select(1);
            		// For example, flags 0x10 enables swapping, while flags 0x18 (logical and RTL)
            		// leaves it disabled.
            		if ((flags & 0x8) == 0) {
	            		symSwapCombo.setEnabled(true);
	            		numSwapCombo.setEnabled(true);
            		}
            	}
            	else {
            		orientCombo.select(0);
            	}
            	// A stored swap bit is shown only when swapping is allowed. With flags 0x38, the
            	// combo shows index 0 because order is logical.
            	if ((flags & 0x20) != 0) {
            		if (symSwapCombo.getEnabled())
            			symSwapCombo.select(1);
            		else
            			symSwapCombo.select(0);
            	}
            	else {
            		symSwapCombo.select(0);
            	}
            	if ((flags & 0x40) != 0) {
            		if (numSwapCombo.getEnabled())
            			numSwapCombo.select(1);
            		else
            			numSwapCombo.select(0);
            	}
            	else {
            		numSwapCombo.select(0);
            	}
            }
           
            // Listeners are added only after the initial selections. Because of this, programmatic
            // select calls above do not trigger the listener or add bits to attributesResults.
            attrCheck.addSelectionListener(listener);
            checkMSG.addSelectionListener(listener);
            orderCombo.addSelectionListener(listener);
            orientCombo.addSelectionListener(listener);
            symSwapCombo.addSelectionListener(listener);
            numSwapCombo.addSelectionListener(listener);
            attrCombo.addSelectionListener(listener);
	        // The meta data widgets are created under the same msgType bit 0x2 condition, so they
	        // are registered only when they exist.
	        if ((msgType & 0x2) != 0) {
	            metaDataCheck.addSelectionListener(listener);
	            metaInputCheck.addSelectionListener(listener);
	            metaOutputCheck.addSelectionListener(listener);
	        }

    	}
    	
    	/**
    	 * Encodes the current widget state as a bit map. Runtime translation uses 0x2 or 0x4,
    	 * logical order 0x8, RTL orientation 0x10, symmetric swap 0x20 and numeric swap 0x40. The
    	 * meta data bits are 0x200/0x400 for receive message types and 0x8000/0x10000 for the
    	 * others. For example, a receive message (msgType bit 0x8) with runtime index 1, logical
    	 * order and RTL gives 0x2 | 0x8 | 0x10 = 0x1A.
    	 */
    	public int getNewAttributes(){
    	    int result = 0;
    		
    		// The runtime combo is disabled only when the composite was built with flags of -1, so
    		// -1 here means the dialog had no attributes to edit. okPressed keeps the dialog open
    		// and shows an error in that case.
    		if (!attrCombo.getEnabled()) {
            	return -1;	
        	}

    		// The meaning of index 1 depends on the message direction. Receive messages store 0x2
    		// and all others store 0x4, matching the item label chosen when the combo was filled.
    		if (attrCombo.getSelectionIndex() == 1) {
        		// If we have a receive message, the runtime combo index 1 means translate when receiving
        		if ((msgType & 0x8) != 0 )
        			result |= 0x2;
        		else
        			result |= 0x4;
        	}
        	else if (attrCombo.getSelectionIndex() == 2) {
	        	result |= 0x4;
        	}

            if (orderCombo.getSelectionIndex() != 0) {
            	result |= 0x8;
            }
            if (orientCombo.getSelectionIndex() != 0) {
            	result |= 0x10;
            }
            if (symSwapCombo.getSelectionIndex() != 0) {
            	result |= 0x20;
            }
            if (numSwapCombo.getSelectionIndex() != 0) {
            	result |= 0x40;
            }
			
            // The meta data checks exist only when msgType has bit 0x2. Without this guard,
            // metaInputCheck and metaOutputCheck would be null.
            if ((msgType & 0x2) != 0) {
            	// The same two checkboxes map to different bits by direction: receive/reply for
            	// receive messages, result/chain otherwise.
            	if ((msgType & 0x8) != 0) {
		            if (metaInputCheck.getSelection()) {
		            	result |= 0x200;
		            }
		            if (metaOutputCheck.getSelection()) {
		            	result |= 0x400;
		            }
            	}
            	else {
		            if (metaInputCheck.getSelection()) {
		            	result |= 0x8000;
		            }
		            if (metaOutputCheck.getSelection()) {
		            	result |= 0x10000;
		            }
            	}
            }

            return result;
    	}
    }
    
    /**
	 * This allows the composite to be built and accessed externally. This is used
	 * by clients who would like to get access to the composite.
	 * @param parent the parent composite
	 * @return the created message attributes composite
	 */
	public Composite getMessageComposite(Composite parent) {
		
		// Builds the composite with flags 0: every control enabled and all options at index 0. It
		// replaces any composite made by createDialogArea, so okPressed reads the newest one.
		sourceComposite = new BidiMessageAttributes(parent, 0);
		
		return sourceComposite;
	}
	
    /**
     * This would return the message attributes collected from the selections made in the
     * message composite.
     */
    public int getMessageAttributes() {
    	return attributesResults;
    }
}
