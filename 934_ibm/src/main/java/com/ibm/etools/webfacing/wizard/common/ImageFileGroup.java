package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.properties.WFPreferenceDialog;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;
import com.ibm.etools.webfacing.wizard.util.WFWizardConstants;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ImageFileGroup implements SelectionListener
{
    public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved");

    private WFPreferencePage prefPageOwner = null;
    private Composite owner = null;
	
    private Label lAlignment = null; // Alignment
    private Label lImage = null;     // Image (file)
    Text tImageFile = null;  // filename for image file to use as background for the command key
    private Button bImage = null;    // Button with "..", to locate the image file for the image
	
    private Combo cbAlignment = null;
    private Combo cbPosition = null;
    private Label lPosition = null;    
    private IImageChanged iImageChanged = null;
    boolean modified = false;  /* Buffer modified */
    private String lastImageDirectory = null;  // show FileDialog on the directory where an image file was last selected    
    
    // CSS values
    protected static final String MIDDLE = "middle"; // //$NON-NLS-1$
    protected static final String TOP_LEFT      = "top left"; //$NON-NLS-1$ 
    protected static final String TOP_CENTER    = "top center"; //$NON-NLS-1$ 
    protected static final String TOP_RIGHT     = "top right"; //$NON-NLS-1$ 
    protected static final String LEFT_CENTER   = "left center"; //$NON-NLS-1$ 
    protected static final String CENTER_CENTER = "center center"; //$NON-NLS-1$ 
    protected static final String RIGHT_CENTER  = "right center"; //$NON-NLS-1$ 
    protected static final String LEFT_BOTTOM   = "left bottom"; //$NON-NLS-1$ 
    protected static final String BOTTOM_CENTER = "bottom center"; //$NON-NLS-1$ 
    protected static final String RIGHT_BOTTOM  = "right bottom"; //$NON-NLS-1$ 
    
    protected static final String NO_REPEAT  = "no-repeat"; //$NON-NLS-1$ 
    protected static final String REPEAT     = "repeat"; //$NON-NLS-1$ 
    protected static final String REPEAT_X   = "repeat-x"; //$NON-NLS-1$ 
    protected static final String REPEAT_Y   = "repeat-y"; //$NON-NLS-1$ 

    protected String lastImageFullFileName = ""; //$NON-NLS-1$ 
    
    /**
     * Constructor.
     * 
     * @param pageOwner The page that we put the UI on
     * @param composite THe control that we place the UI on
	 * @param horizontalSpan The horizontal width of the composite (in columns)	
     */
    public ImageFileGroup(WFPreferencePage pageOwner, Composite composite, int horizontalSpan)
    {
    	this(pageOwner, composite, horizontalSpan, null);
    }

    /**
     * Constructor
     * 
     * @param pageOwner
     * 			the page that we put the UI on
     * @param composite
     * 			the control that we place the UI on
     * @param horizontalSpan
     * 			the horizontal width of the composite (in columns)	
     * @param iImageChanged
     * 			call back interface
     */
    public ImageFileGroup(WFPreferencePage pageOwner, Composite composite, int horizontalSpan, IImageChanged iImageChanged)
    {
    	prefPageOwner = pageOwner;
    	owner = composite;
		this.iImageChanged = iImageChanged;
		
		Composite comp = new Composite(composite, 32);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = horizontalSpan;
		comp.setLayoutData(gd);
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 5;	
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;	
		comp.setLayout(gridLayout);
		
		Composite cImage = new Composite( comp, SWT.NONE); // buttons                
		gd = new GridData( GridData.FILL_HORIZONTAL);
		cImage.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;	
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;	
		cImage.setLayout(gridLayout);
		        
		tImageFile = new Text(cImage, SWT.BORDER); // $NON-NLS-1$
		gd = new GridData( GridData.FILL_HORIZONTAL);
		tImageFile.setLayoutData(gd);
		         
		bImage = new Button(cImage, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		bImage.setLayoutData(gd);
		bImage.setText("..");  //$NON-NLS-1$
		
		Composite cOther = new Composite( comp, SWT.NONE);         
		gd = new GridData( GridData.FILL_HORIZONTAL);
		cOther.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 5;
		gridLayout.marginWidth = 0;	
		gridLayout.marginHeight = 0;	
		cOther.setLayout(gridLayout);
		
		// Alignment
		lAlignment = new Label(cOther, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lAlignment.setLayoutData(gd);
		lAlignment.setText(WFResourceBundle.ALIGNMENT);
		
		cbAlignment = new Combo( cOther, SWT.DROP_DOWN | SWT.SINGLE | SWT.READ_ONLY);				
		gd = new GridData( GridData.FILL_HORIZONTAL );			
        cbAlignment.setLayoutData(gd); 
        // Index 0 is the blank entry used to mean "not set". validateImageFile resets to it when
        // the name is empty.
        cbAlignment.add("");
        cbAlignment.add(WFPropResourceBundle.REPEAT);
        cbAlignment.add(WFPropResourceBundle.REPEAT_HORIZONTAL);	
        cbAlignment.add(WFPropResourceBundle.REPEAT_VERTICAL);	
        cbAlignment.add(WFPropResourceBundle.REPEAT_NONE);
        cbAlignment.addSelectionListener(this);
		
        // Position
		lPosition = new Label(cOther, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lPosition.setLayoutData(gd);
		lPosition.setText(WFResourceBundle.POSITION);
		
		cbPosition = new Combo( cOther, SWT.DROP_DOWN | SWT.SINGLE | SWT.READ_ONLY);				
		gd = new GridData( GridData.FILL_HORIZONTAL );			
        cbPosition.setLayoutData(gd); 
        
        // The order of these labels must match the CSS constants used in the conversions. Callers
        // store and pass positions by index.
        cbPosition.add("");  // Help setup - blank first time so that user sees all selections
        cbPosition.add(WFResourceBundle.TOP_LEFT);
        cbPosition.add(WFResourceBundle.TOP_CENTER);	
        cbPosition.add(WFResourceBundle.TOP_RIGHT);
        cbPosition.add(WFResourceBundle.LEFT_CENTER);
        cbPosition.add(WFResourceBundle.CENTER_CENTER);	
        cbPosition.add(WFResourceBundle.RIGHT_CENTER);	
        cbPosition.add(WFResourceBundle.LEFT_BOTTOM);
        cbPosition.add(WFResourceBundle.BOTTOM_CENTER);	
        cbPosition.add(WFResourceBundle.RIGHT_BOTTOM);	
        cbPosition.addSelectionListener(this);
     
        // Listeners are attached last, after every widget they refer to exists.
        attachListenersAndHandleEvents();
    }
    
    /**
     * Attach event listeners to events of the file and the
     * other buttons.
     */
    private void attachListenersAndHandleEvents(){  
		
		FocusAdapter focusListener = new FocusAdapter()
		{
			// @see FocusListener#focusLost(FocusEvent)
			public void focusLost(FocusEvent e)
			{
				if(e.widget == tImageFile){
					// changed since last focus set	
					validateImageFile(null, true);
				}
			}
		};
		
		tImageFile.addFocusListener(focusListener);
		tImageFile.addModifyListener(new ModifyListener()
		{

			public void modifyText(ModifyEvent e)
			{   
				// do not set the modified flag here!!!!
				// The reason is that this listener gets called
				// when we change the value of the tImageFile text
			}
		});
        
        KeyAdapter keyListener = new KeyAdapter()
		{
			// @see KeyListener#keyReleased(KeyEvent)
			public void keyReleased(KeyEvent e)
			{
				if(e.widget == tImageFile){
					modified = true;
				} 
			}
		};
		
		tImageFile.addKeyListener(keyListener);
				
        // listen for the browse button
		bImage.addSelectionListener(this);		
    }
    
    /**
	 * Sets the state of the command key controls (image alignment and position)
	 * based on whether a image is specified for the command key image
	 * 
	 * @param state true, if image is set, false otherwise
	 */
	private void setCommandKeyControlsState(boolean state){
		//The Text is Empty
		if(tImageFile.getText().length() == 0){
			 // An empty text always disables the alignment and position controls, whatever state
			 // the caller passed.
			 state = false;
		}
    	lAlignment.setEnabled(state);
    	cbAlignment.setEnabled(state);
		lPosition.setEnabled(state);
		cbPosition.setEnabled(state);
	}
	/**
	 * Displays a message in the Page
	 *
	 * @param msg The message to display
	 */
	public void displayMessage(String msg)
    {
    	prefPageOwner.setErrorMessage(msg);
    }  
    
    /**
	 * Gets the Current Image Alignment value name (from the Combo Box)
	 *
	 * @return String, current alignment value, as shown in the combo.        
	 * @see #getCurrentAlignmentIndex
	 */
	public String getCurrentImageAlignment()
	{        
	    if( cbAlignment != null)
	    {
            int index = 0;
            index = getCurrentAlignmentIndex();
		    // No selection (-1) is treated as the blank first item. It is also written back to the
		    // combo, so this getter changes the selection.
		    if(-1 == index)
		    {
			    index = 0;
			    cbAlignment.select(0);
		    }
		    return cbAlignment.getItem(index);
	    }
        return null;  		
	}
	
	
    /**
	 * Gets the Current Alignment value index (from the Combo Box)
	 *
	 * @return int, index of the current alignment value in the combo.
	 */
	public int getCurrentAlignmentIndex()
	{        
		return ( cbAlignment.getSelectionIndex());
	}

	/**
	 * Returns the image value name for the specified index
	 *
	 * @param index The index where the image value lives
	 * @return Return the image value name for the specified index
	 */
	public String getImagePositionName(int index)
	{ 
		if (cbPosition != null){
			// The index must be valid for the combo. Index 0 is the blank entry, which the CSS
			// helpers map to "".
			return ( cbPosition.getItem(index));	
		}
        return "";     //$NON-NLS-1$	              
		
	}
	
	/**
	 * Returns the CSS image value name for the specified index
	 *
	 * @param index The index where the image value lives
	 * @return Return the CSS image value name for the specified index
	 */
	public String getImagePositionCSSName(int index)
	{ 
		String name = getImagePositionName( index);
		// The blank entry and unknown labels both give "", meaning no CSS position.
		if( name != null && name.length() > 0)
		{
			return( toImagePositionCSSName( name));
		}
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Returns the image value name for the specified index
	 *
	 * @param index The index where the image value lives
	 * @return Return the image value name for the specified index
	 */
	public String getImageAlignmentName(int index)
	{ 
		if (cbAlignment != null){
			return ( cbAlignment.getItem(index));	
		}
        return "";        //$NON-NLS-1$	              
		
	}
	
	/**
	 * Returns the CSS image value name for the specified index
	 *
	 * @param index The index where the image value lives
	 * @return Return the CSS image value name for the specified index
	 */
	public String getImageAlignmentCSSName(int index)
	{ 
		String name = getImageAlignmentName( index);
		if( name != null && name.length() > 0)
		{
			return( toImageAlignmentCSSName( name));
		}
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Returns the Image Position currently selected i.e. the
	 * label of the position from the combo box
	 * 
     * @return  String, representing the position value.
     * @see #getCurrentPositionIndex
	 */
	public String getCurrentImagePosition(){
      if(cbPosition!=null){
         int index = 0;
         index = getCurrentPositionIndex();
         // As with alignment, no selection falls back to the blank entry and selects it in the
         // combo.
         if(-1 == index){
            index = 0;
            cbPosition.select(0);
         }
         return cbPosition.getItem(index);
      }
      return null;               
   }
   
   /**
	 * Returns the Image Position currently selected i.e. the
	 *  index of the position from the
	 * combo box
	 *
    * @see #getCurrentImagePosition
	 */
   
   public int getCurrentPositionIndex(){        
      return (cbPosition.getSelectionIndex());
   }
    
    // Methods related to the Image    	
    //---------------------------------

    /**
     * Returns the full file name for the last used image file.
     * 
     * @return String
     */
    public String getLastImageFullFileName()
    {
        return(lastImageFullFileName);
    }


    /**
     *  Accept the image file name, from the user's selection of the file via
     *  the file dialog, and place only the file name
     *  (e.g. "background.gif") in the text control.
	 * 
	 * @param textControl the SWT text control that displays the image file name
     */
    protected void selectFileForTextEntry(Text textControl)
    {
        String path= ""; //$NON-NLS-1$ 
        prefPageOwner.setErrorMessage(null);; 
		
        // The last chosen file is reused only when the text is empty; otherwise the typed name
        // drives the starting location.
        if( (lastImageDirectory != null)  && (textControl.getText().length() == 0))
	    {
		    path = lastImageDirectory;
	    }
	    else
	    {
		    if(lastImageFullFileName.length() > 0)
		    {
                // Use last image full file name (from any widget)
			    path = lastImageFullFileName;
		    }
		    
		    // check if just file name is given in the text field
		    path = textControl.getText().trim();
		    if(path.length() > 0)
		    {
			    // precede with path
			    int index = path.lastIndexOf(File.separator);
			    // A bare file name is assumed to live in the project style apparea.
			    if(index == -1)
			    {
				    WFPreferenceDialog prefDialog = (WFPreferenceDialog) prefPageOwner.getContainer();
				    path = prefDialog.getProjectStyleAppareaPath() + path;
			    }
		    }
		    else
		    {
			    // use default image directory
			    path = WFWizardConstants.ICONS_PATH;
		    }                 
	    }              
        // showFileDialog returns "" when the dialog is cancelled or the entry is blank, so nothing
        // below runs and the text, last file and callback stay unchanged.
        String imageFullFileName  = showFileDialog(path);
        if (imageFullFileName.length() > 0)
        {
            // Only the part after the last separator goes into the text. For example
            // "C:\p\images\bg.gif" becomes "bg.gif"; the full path is kept in
            // lastImageFullFileName.
            int index = imageFullFileName.lastIndexOf(File.separator);
            if(index != -1){
                // strip of path
                textControl.setText(imageFullFileName.substring(index+1));
            }
            else{
                textControl.setText(imageFullFileName);
            }
            
            // A missing file is still accepted into the text and callback; it only raises the page
            // error message.
            if(! WFFileUtility.fileExists(imageFullFileName))
            {
                prefPageOwner.setErrorMessage(WFResourceBundle.E_NON_EXIST_FILE);
            }
            
            lastImageFullFileName = imageFullFileName;
			// Passing true enables the alignment and position controls here, since the text was
			// just filled with a non-empty name.
			setCommandKeyControlsState(true);
            
            // Notify call back
            
            if(iImageChanged != null){ 
                iImageChanged.imageChanged(imageFullFileName, this);
            }   		               
			  
        }
    }


    /**
     *  Picks the file name portion of the image path being passed. 
	 * 
	 * @param imageFileName full legal file name
     */
    public void setImageEntry(String imageFileName){
		setImageEntry(imageFileName, true);
	}
	
	/**
	 *  Picks the file name portion of the image path being passed. 
	 * 
	 * @param imageFileName full legal file name	     
	 * @param notify true to notfiy listeners, false, otherwise
	 */
	
	public void setImageEntry(String imageFileName, boolean notify)
    {
    	String fileName = ""; //$NON-NLS-1$ 
    	if(imageFileName != null && (imageFileName.length() > 0)){
	        // Fill out file name only in text field
	         fileName = toRelativeImageFileName(imageFileName);				
	         // A non-empty name marks the buffer as modified, so validateImageFile below really
	         // checks it. An empty name leaves the flag as it is.
	         modified = true;  // OK if there is a path
        }
        else
        {
            // Clear message
            prefPageOwner.setErrorMessage(null);;
            // do not set any directory info
        }                    
        // Setting the text does not mark it modified, because the modify listener ignores it.
        tImageFile.setText(fileName);   
		 
		 // this method will call the parent object call back
		 validateImageFile(imageFileName, notify);
    }
    
   	/**
     * Convert an image file name from absolute to relative.
     * 
     * @param fullImageFileName
     * @return
     */
    public static String toRelativeImageFileName(String fullImageFileName){
        // Example with "\" as separator: "C:\p\chrome\bg.gif" keeps its parent folder and becomes
        // "..\chrome\bg.gif", while "C:\p\images\bg.gif" becomes "bg.gif". A name with no
        // separator has index2 of -1, and substring(0) returns it unchanged.
        int index2 = fullImageFileName.lastIndexOf(File.separator);
        String fileName = fullImageFileName;
        if (index2 != -1)
        {    	
        	// Searching from index2 - 1 finds the separator before the last one, which brackets
        	// the parent directory name.
        	int index1 = fullImageFileName.lastIndexOf(File.separator, index2 - 1); 
        	if (index1 != -1){
        		String name = fullImageFileName.substring(index1 + 1, index2);
        		// Only a parent folder named exactly "chrome" (case-sensitive) keeps the relative
        		// "..<sep>chrome<sep>" form; every other folder is reduced to the bare file name.
        		if (name.equals("chrome")) //$NON-NLS-1$
        			fileName = "..".concat(fullImageFileName.substring(index1)); //$NON-NLS-1$ 
        		else
	           		fileName = fullImageFileName.substring(index2 + 1);
        	} else {
        		fileName = fullImageFileName.substring(index2 + 1);
        	}
        }
        else
        {
        	fileName = fullImageFileName.substring(index2 + 1);
        }   
        return fileName;
    }
    
    /**
     * Convert an image file name from relative to absolute.
     * 
     * @param projectPathName, project path name, e.g. c:\test\project\
     * @param imageFileName, image file name e.g. ../style/images/foo.gif
     * @return
     */
    public static String toAbsoluteImageFileName(String projectPathName, String imageFileName){
        // Null in either argument returns null. An empty argument returns imageFileName unchanged.
        if( projectPathName == null || imageFileName == null){
          return null;
        }
        
        if(projectPathName.length()>0 && imageFileName.length()>0)
        {
        	File imageFile = new File(imageFileName);
        	// Absolute paths pass through untouched. Relative ones are resolved in two ways: a
        	// leading "..<sep>" has its ".." dropped and the rest appended to the project path,
        	// and a bare name with no separator is appended directly. Any other relative path with
        	// separators is returned as given.
        	if(!imageFile.isAbsolute())
        	{
        		String relPath = ".." + File.separator;//$NON-NLS-1$ 
        		if(imageFileName.startsWith(relPath)){
        			// substring(2) removes only the two dots and keeps the separator. For example
        			// "..\chrome\bg.gif" appends "\chrome\bg.gif" to projectPathName.
        			imageFileName = projectPathName + imageFileName.substring(2);
        		} else {
        			int index = imageFileName.lastIndexOf(File.separator);
        			if(index==-1)
        				imageFileName = projectPathName + imageFileName;            		
        		}
        	}
        }
        return imageFileName;
    }
    
    /**
     * Sets the Image Alignment
     * 
     * @param index
     */
    public void setImageAlignment(int index){
		setImageAlignment(index, true);
	}
	
	/**
	 * Sets the Image Alignment
	 * 
	 * @param index
	 * @param notify
	 */
	public void setImageAlignment(int index, boolean notify){
		// select ignores an index out of range, leaving the current selection. The callback still
		// fires with that index.
		cbAlignment.select(index);
		
		if(iImageChanged != null && notify){ 
            iImageChanged.alignmentChanged(index, this);
        }  
	}
    
    /**
     * Sets the Image Position
     * 
     * @param index
     */
    public void setImagePosition(int index){
		setImagePosition(index, true);
	}
	
	/**
	 * Sets the Image Position
	 * 
	 * @param index
	 * @param notify
	 */
	public void setImagePosition(int index, boolean notify){
		cbPosition.select(index);
		
		if(iImageChanged != null && notify){ 
            iImageChanged.positionChanged(index, this);
        }           
	}
	
	/**
	 * Enable widgets in this group based on state
	 * 
	 * @param state
	 */
	public void setEnabled(boolean state){
		this.tImageFile.setEnabled(state);
	    this.bImage.setEnabled(state);

	    // When enabling, the empty-text rule in setCommandKeyControlsState still applies. When
	    // disabling, all controls go off directly.
	    if(state){
	    	// if true then let's let the other method decide
			// on how to enable these widgets
			setCommandKeyControlsState(state);
		}else{
			// if false just go ahead and set all alignment/position 
			// controls
			lAlignment.setEnabled(state);
	    	cbAlignment.setEnabled(state);
			lPosition.setEnabled(state);
			cbPosition.setEnabled(state);			
		}	
	}
	
	/**
	 * Sets the image Property entry values
	 * 
	 * @param image, image file 
	 * @param alignment, the CSS repeat value, e.g. "repeat-x"
	 * @param position, the CSS position value, e.g. "top left"
	 */
	public void setImageEntries(String image, String alignment, String position){
		
		if( image != null && image.length() > 0){
			// Set image file name entry
			setImageEntry(image);
			
			// Get image position (from combo Box)
			String  posStr = ""; //$NON-NLS-1$ 
			if( position != null && position.length() >0){
				posStr = ImageFileGroup.toImagePositionComboBoxName( position);
				if(posStr != null && posStr.length() > 0){
					// Matching is by the displayed combo label, so a CSS value with no known label
					// leaves the position unchanged.
					int index = cbPosition.indexOf(posStr);
					if(index != -1){
						setImagePosition(index);
					}	
				}			
			}
			
			// Get image alignment (from combo Box)
			String  alignmentStr = ""; //$NON-NLS-1$
			if( alignment != null && alignment.length() > 0){
				alignmentStr = ImageFileGroup.toImageAlignmentComboBoxName( alignment);
				if(alignmentStr != null && alignmentStr.length() > 0){
					int index = cbAlignment.indexOf(alignmentStr);
					if(index != -1){
						setImageAlignment(index);
					}
				}
			}
		}
		else{         
			
			// Clearing this way skips validation and callbacks, and lastImageFullFileName is left
			// as it was.
			tImageFile.setText(""); //$NON-NLS-1$ 
			
			if ( this.cbPosition != null){
				cbPosition.clearSelection();
				cbPosition.setText(""); //$NON-NLS-1$ 
			}
			if ( this.cbAlignment != null){
				cbAlignment.clearSelection();
				cbAlignment.setText(""); //$NON-NLS-1$ 
			}
		}
	}
	
    /**
     * Shows the file dialog to allow the user to type in a file name
     * or browse to the location and double click on the wanted file.
     * 
     * @see #getLastImageFullFileName 
	 * 
	 * @param path fully qualified path to the image file
     * @return String, the full path of where the image file lives.
     */
    private String showFileDialog(String path){
        // Make the dialog to point to the correct directory
        FileDialog dialog = new FileDialog(owner.getShell(), SWT.OPEN );
		// The order here is the order the dialog lists its filters; the array is local, so
		// swapping the first two entries below affects only this call.
		String[] fExtensions = {"*.gif", "*.jpg", "*.jpeg", "*.jpe", "*.png"};//$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ 
		        
        // Set the dialog's filter path                                        
        if ( path != null && path.length() > 0 ){
            // path may be a whole file path, such as the last chosen file. It is split at the last
            // separator into the dialog's directory and its preset file name.
            int file = path.lastIndexOf(File.separator);         
	        if ( file != -1 ){
	            dialog.setFilterPath(path.substring(0,file));
	        	String filename =path.substring(file +1);
				if (filename != null) { //$NON-NLS-1$ 
					String ext= ""; //$NON-NLS-1$ 
					// The extension is taken from the first dot, so "a.b.jpg" yields "b.jpg" and
					// does not match "jpg". ".jpeg" also does not match.
					int i = filename.indexOf('.');  
					if (i != -1)
						ext = filename.substring(i+1);
					if (ext.equalsIgnoreCase("jpg")){ //$NON-NLS-1$ 
						// offer jpg as the first extension
						fExtensions[0] = "*.jpg";	 //$NON-NLS-1$ 
						fExtensions[1] = "*.gif"; //$NON-NLS-1$ 
					}
						
				}
	            dialog.setFileName(path.substring(file+1));
	        }  
	                             
        }   
		
		if ( fExtensions != null )
		  dialog.setFilterExtensions( fExtensions );
        
        String file = dialog.open();
        
        if (file != null )
        {
            // trim in case the user entered trailing blanks
            file = file.trim();
            
            if( file.length() > 0)
            {
                 // This stores the full chosen file path, not just its directory. A later dialog
                 // splits it again at the last separator.
                 lastImageDirectory = file;
                 return  file;
            }
          
        }
        return "";
    }


    /**
     *  Converts an image position CSS value for use in a combo box
	* 
	* @param position
	* 			the image position CSS Name, appearing in the CSS file, example "left center"
	* 
	* @return the converted value 
	*/
   public static String toImagePositionComboBoxName(String position){
   	 String posStr  = ""; //$NON-NLS-1$
   	 if (position != null && position.length() > 0){
   	 	// CSS input is matched case-insensitively. Unknown values give "" so callers skip the
   	 	// combo lookup.
   	 	if ( position.equalsIgnoreCase(TOP_LEFT))posStr = WFResourceBundle.TOP_LEFT;
   	 	else if ( position.equalsIgnoreCase( TOP_CENTER))posStr = WFResourceBundle.TOP_CENTER;
   	 	else if ( position.equalsIgnoreCase( TOP_RIGHT))posStr = WFResourceBundle.TOP_RIGHT;
   	 	else if ( position.equalsIgnoreCase( LEFT_CENTER))posStr = WFResourceBundle.LEFT_CENTER;
   	 	else if ( position.equalsIgnoreCase( CENTER_CENTER))posStr = WFResourceBundle.CENTER_CENTER;
   	 	else if ( position.equalsIgnoreCase( RIGHT_CENTER))posStr = WFResourceBundle.RIGHT_CENTER;
   	 	else if ( position.equalsIgnoreCase( LEFT_BOTTOM))posStr = WFResourceBundle.LEFT_BOTTOM;
   	 	else if ( position.equalsIgnoreCase( BOTTOM_CENTER))posStr = WFResourceBundle.BOTTOM_CENTER;
   	 	else if ( position.equalsIgnoreCase( RIGHT_BOTTOM))posStr = WFResourceBundle.RIGHT_BOTTOM;
   	 }   	 
   	 return posStr;
   }
   
    
    /**
     * Converts an image position combo Box value value for use in the CSS property
	* 
	* @param cbPosition
	* 			the image position Combo Box Name
	* 
	* @return the converted value 
	*/
   public static String toImagePositionCSSName( String cbPosition){
   	 String posStr  = ""; //$NON-NLS-1$
   	 if (cbPosition != null && cbPosition.length() > 0){
   	 	// Labels are matched exactly against the resource bundle strings. This is the inverse of
   	 	// toImagePositionComboBoxName.
   	 	if ( cbPosition.equals(WFResourceBundle.TOP_LEFT))posStr = TOP_LEFT;
   	 	else if ( cbPosition.equals(WFResourceBundle.TOP_CENTER))posStr = TOP_CENTER;
   	 	else if ( cbPosition.equals(WFResourceBundle.TOP_RIGHT))posStr = TOP_RIGHT;
   	 	else if ( cbPosition.equals(WFResourceBundle.LEFT_CENTER))posStr = LEFT_CENTER;
   	 	else if ( cbPosition.equals(WFResourceBundle.CENTER_CENTER))posStr = CENTER_CENTER;
   	 	else if ( cbPosition.equals(WFResourceBundle.RIGHT_CENTER))posStr = RIGHT_CENTER;
   	 	else if ( cbPosition.equals(WFResourceBundle.LEFT_BOTTOM))posStr = LEFT_BOTTOM;
   	 	else if ( cbPosition.equals(WFResourceBundle.BOTTOM_CENTER))posStr = BOTTOM_CENTER;
   	 	else if ( cbPosition.equals(WFResourceBundle.RIGHT_BOTTOM))posStr = RIGHT_BOTTOM;
   	 }   	 
   	 return posStr;
   }
   
    
  /**
     * Converts an image alignment value for use in the Combo Box name
	* 
	* @param alignment
	* 			the image alignment value, appearing in the CSS file: repeat, etc...
	* 
	* @return the converted value, as shown in the Combo Box
	*/
   public static String toImageAlignmentComboBoxName(String alignment){
   	 String str  = ""; //$NON-NLS-1$ 
   	 if( alignment != null && alignment.length() > 0){
   	 	
   	 	// For example, "REPEAT-X" maps to the horizontal-repeat label. Unknown values give "".
   	 	if( alignment.equalsIgnoreCase(REPEAT)) str = WFPropResourceBundle.REPEAT;
   	 	else if( alignment.equalsIgnoreCase(REPEAT_X)) str = WFPropResourceBundle.REPEAT_HORIZONTAL;
   	 	else if( alignment.equalsIgnoreCase(REPEAT_Y)) str = WFPropResourceBundle.REPEAT_VERTICAL;
   	 	else if( alignment.equalsIgnoreCase(NO_REPEAT)) str = WFPropResourceBundle.REPEAT_NONE;
   	 	   	 	
   	 }   	 
   	 return str;
   }
   
    
  /**
     * Converts an image alignment value for use in the property
	* 
	* @param cbAlign
	* 			the image Alignment  value from the Combo Box
	* 
	* @return the converted value 
	*/
   public static String toImageAlignmentCSSName( String cbAlign){
   	 String str  = ""; //$NON-NLS-1$ 
   	 if (cbAlign != null && cbAlign.length() > 0){
   	 	// Exact label match; the blank combo entry gives "", meaning no repeat value.
   	 	if	 ( cbAlign.equals(WFPropResourceBundle.REPEAT))str = REPEAT;
   	 	else if ( cbAlign.equals(WFPropResourceBundle.REPEAT_HORIZONTAL))str = REPEAT_X;
   	 	else if( cbAlign.equals(WFPropResourceBundle.REPEAT_VERTICAL)) str = REPEAT_Y;	 	
   	 	else if( cbAlign.equals(WFPropResourceBundle.REPEAT_NONE)) str = NO_REPEAT;		 	
   	 } 
   	 return str;
   }
   
    /**
     * Validate the Image File and its related elements.
     * 
     * @param fileName
     * @return
     */
    boolean validateImageFile(String fileName, boolean notify){
    	
    	boolean rv = true;
    	// The check runs only after a key release in the text or a setImageEntry call. A focus
    	// loss with no typing does nothing except reset the flag below.
    	if(modified)
    	{
	    	
	    	String name = ""; //$NON-NLS-1$
	    	if(fileName != null){
				name = fileName;
			}
			else{
				// With no name passed in (the focus-loss path), the text shown in the control is
				// validated instead.
				name = tImageFile.getText();            
	        } 
            if(name.length()>0)
            {
            	File imageFile = new File(name);
            	// Relative names are resolved the same way as toAbsoluteImageFileName, but with
            	// the project style path for "..<sep>" and the apparea path for bare names.
            	if(!imageFile.isAbsolute())
            	{
            		WFPreferenceDialog prefDialog = (WFPreferenceDialog) prefPageOwner.getContainer();
            		String stylePath = prefDialog.getProjectStylePath();
            		String relPath = ".." + File.separator;//$NON-NLS-1$ 
            		if(name.startsWith(relPath)){
            			name = stylePath + name.substring(2);
            		} else {
            			int index = name.lastIndexOf(File.separator);
            			if(index==-1)
            				name = prefDialog.getProjectStyleAppareaPath() + name;
            		}            		
            	}
                               
            	if(WFFileUtility.fileExists(name))
            	{       
            		lastImageFullFileName = name;
	    			setCommandKeyControlsState(true);	    	
					if(iImageChanged != null && notify){
						iImageChanged.imageChanged(name, this);
					}
					// clear error message
					prefPageOwner.setErrorMessage(null);
                }
                else // the file is not valid
		        {                                   
			    	// The unresolved name is still remembered and reported to the callback, so
			    	// listeners see the bad file as well as the error message.
			    	lastImageFullFileName = name;
	    			setCommandKeyControlsState(false);	    			
				    prefPageOwner.setErrorMessage(WFResourceBundle.E_NON_EXIST_FILE);
				    rv = false;
				    // Exceptions from the callback are caught only on this invalid-file path; the
				    // valid-file path lets them propagate.
				    try{
					    if( iImageChanged != null && notify){
												    
						    iImageChanged.imageChanged(name, this);
					    }
					    }catch(Exception e){}
			    }
            }
            else
            {
            	// invalid value (there has to be a file name specified)
            	lastImageFullFileName = ""; //$NON-NLS-1$
				
				// notify
				if(iImageChanged != null && notify){
					iImageChanged.imageChanged("", this);
				}
				
            	// set alignment/position to default  1st index
            	setImagePosition(0);
            	setImageAlignment(0);
            	
            	// clear error message
            	prefPageOwner.setErrorMessage(null);
            	
            }       
        	
		}		
    	// The flag is cleared on every call, including when nothing was validated, so the next
    	// check needs a fresh edit.
    	modified = false;
    	
    	return rv;
    }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionListener#widgetDoubleSelected(SelectionEvent)
         */
	public void widgetDoubleSelected(SelectionEvent event) {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {		
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
			// One listener serves the browse button and both combos. Combo changes are forwarded
			// only when a callback is set.
			if(event.widget == bImage){
			    selectFileForTextEntry(tImageFile);
		    }
		    else if (event.widget == cbPosition){
			   
			    if (iImageChanged != null) {
				    // The combos are read-only, so a selection event carries a real item index;
				    // index 0 is the blank entry.
				    int index = cbPosition.getSelectionIndex();
				    iImageChanged.positionChanged(index, this);
			    }    
			 }
			 else if (event.widget == cbAlignment){
				    // changed
			    if (iImageChanged != null) {
				   int index = cbAlignment.getSelectionIndex();
				   iImageChanged.alignmentChanged(index, this);
			    } 
			 }
		}
	
	/**
	 * Return the Text control that lists the image file.
	 * 
	 * @return
	 */
	public Text getImageFileControl(){
		return this.tImageFile;
	}

}
