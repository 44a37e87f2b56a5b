package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * A custom dialog that lets users choose a font name, size and style.
 */
public class FontChooser extends Dialog {

	protected List lsFontName = null;
	protected List lsFontSize = null;
	protected List lsFontStyle = null;
	
	/**
	 * Never read in the shown code.
	 */
	private static int width = 500;
	private static int height = 250;
	private String title = null;
	
	protected FontData originalFont = null;
	protected Font fontToShow = null;
	protected String fontName = null;
	protected String fontSize = null;
	protected String fontStyle = null;
	
	private Button okButton = null;
	private Button cancelButton = null;
	Shell owner;
	
	/**
	 * Create a font chooser prompting for a default title.
	 * @param _owner org.eclipse.swt.widgets.Shell
	 */
	public FontChooser(Shell _owner) {
		// The title argument is discarded by the two-argument constructor.
		this(_owner, NLText.getString("FONT_CHOOSER"));
		owner = _owner;
	}
	/**
	 * Create a font chooser.
	 * @param owner org.eclipse.swt.widgets.Shell
	 * @param title java.lang.String
	 */
	public FontChooser(Shell owner, String title) {
		super(owner);
		this.owner = owner;
		
	}
	
	/**
	 * This method handles the attaching of listeners and handling the actions
	 */
	private void attachListenersAndHandleEvents() {
		// Add selection listener
		FontChooserSelectionAdapter selectionListener = new FontChooserSelectionAdapter(this);
		lsFontName.addSelectionListener(selectionListener);
		lsFontSize.addSelectionListener (selectionListener);
		lsFontStyle.addSelectionListener (selectionListener);
	}
	/**
	 * This method selects the font to show and gives the ok and cancel buttons the same size.
	 */
	public void create() {
		super.create();
		// Runs after super.create so the lists exist; fontToShow must be set first, as showDialog
		// does, or setFont fails on null.
		setFont(fontToShow);
		// Both buttons exist only after createButtonBar ran inside super.create.
		okButton.setSize(cancelButton.getSize());		
	}
	/**
	 * This method initializes the dialog button bar for the ok and cancel buttons.
	 */
	protected Control createButtonBar(Composite parent) {
		GridData gd = null;
	    Composite buttonsComp = new Composite(parent, SWT.NULL); 
        gd = new GridData(GridData.HORIZONTAL_ALIGN_END
                | GridData.VERTICAL_ALIGN_FILL);
        buttonsComp.setLayoutData(gd);
	    GridLayout gridLayout = new GridLayout();
	    gridLayout.marginWidth = 15;
	    gridLayout.marginHeight = 15;
	    // A single column stacks OK above Cancel.
	    gridLayout.numColumns = 1;
	    buttonsComp.setLayout(gridLayout);
	    okButton = createButton(buttonsComp, IDialogConstants.OK_ID,
		IDialogConstants.OK_LABEL, true);
	    cancelButton = createButton(buttonsComp,
		IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,
	        false);
	    return buttonsComp;
	}
	/**
	 * This method initializes the fontChooser dialog area where the list of fonts and sizes and styles 
	 * are listed.
	 */
	protected Control createDialogArea(Composite parent) {
		GridData gd = null;
	
        Composite composite = new Composite(parent, SWT.NULL); 
        gd = new GridData(GridData.FILL_VERTICAL);
        composite.setLayoutData(gd);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.marginWidth = 15;
        gridLayout.marginHeight = 15;
        composite.setLayout(gridLayout);
        
       
	    
		Label lSelect = new Label (composite, SWT.NONE);
        gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL);
        lSelect.setLayoutData(gd);
		lSelect.setText(NLText.getString("SELECT_FONT"));		
	    
		
		Composite fontComp = new Composite(composite, SWT.NULL); 
        gd = new GridData(GridData.FILL_VERTICAL);
        fontComp.setLayoutData(gd);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        gridLayout.horizontalSpacing = 15;
        gridLayout.marginWidth = 10;
        gridLayout.marginHeight = 10;
        fontComp.setLayout(gridLayout);
	    Label lFontName = new Label (fontComp, SWT.NONE);
		lFontName.setText(NLText.getString("FONT_NAME"));		
		Label lFontSize = new Label (fontComp, SWT.NONE);
		lFontSize.setText(NLText.getString("FONT_SIZE"));		
		Label lFontStyle = new Label (fontComp, SWT.NONE);
		lFontStyle.setText(NLText.getString("STYLE"));		
				
		lsFontName =  new org.eclipse.swt.widgets.List(fontComp, SWT.SINGLE |
				       SWT.H_SCROLL | 
                       SWT.V_SCROLL | SWT.BORDER);
	    gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
	    // Sizes each list to show about ten rows before scrolling.
	    gd.heightHint = 10 * lsFontName.getItemHeight();
	    lsFontName.setLayoutData(gd);
	    // setFontData matches these exact names; a font whose name is not listed leaves nothing
	    // selected.
	    lsFontName.add("Courier");
	    lsFontName.add("Courier New");
	    lsFontName.add("Fixedsys");
	    lsFontName.add("Helv");
	    lsFontName.add("MS Sans Serif");
		
	    lsFontSize =  new org.eclipse.swt.widgets.List(fontComp, SWT.SINGLE |
		       SWT.H_SCROLL | 
               SWT.V_SCROLL | SWT.BORDER);
	    gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
	    gd.heightHint = 10 * lsFontSize.getItemHeight();
	    lsFontSize.setLayoutData(gd);
	    lsFontSize.add("8");
	    lsFontSize.add("10");
	    lsFontSize.add("12");
	    lsFontSize.add("14");
	    lsFontSize.add("18");
	    lsFontSize.add("24");
	    lsFontSize.add("36");

		
	    lsFontStyle =  new org.eclipse.swt.widgets.List(fontComp, SWT.SINGLE |
		       SWT.H_SCROLL | 
               SWT.V_SCROLL | SWT.BORDER);
	    gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
	    gd.heightHint = 10 * lsFontStyle.getItemHeight();
	    lsFontStyle.setLayoutData(gd);
	    lsFontStyle.add("NORMAL");
	    lsFontStyle.add("BOLD");
	    lsFontStyle.add("ITALIC");
	    // UNDERLINE has no branch in getFontData, so it maps to style 0, the same as NORMAL.
	    lsFontStyle.add("UNDERLINE");
		
		attachListenersAndHandleEvents();
		return composite;
	}
	/**
		 * This method returns the selected font data
		 * @return FontData the selected font data
		 */
	public FontData getFontData() {
		FontData fontData = null;
		
		// Throws if no size was chosen or set, since fontSize stays null until a selection event
		// fires.
		int iHeight = Integer.valueOf(fontSize).intValue();
		int style = 0;
		if (fontStyle.equals("NORMAL"))
			style = SWT.NORMAL;
		else if (fontStyle.equals("BOLD"))
		    style = SWT.BOLD;
		else if (fontStyle.equals("ITALIC"))
		    style = SWT.ITALIC;
			
			
		// The result also becomes the value returned on a later cancel.
		fontData = new FontData(fontName, iHeight, style);
		originalFont = fontData;
		return fontData;
	}
	
	/**
	 * This method opens the font chooser dialog on a new shell.
	 * @param args String[]
	 */
	public static void main(String[] args) {
		
		FontChooser f = new FontChooser(new org.eclipse.swt.widgets.Shell());
		f.setBlockOnOpen(true);
		f.open();
		
	}
	/**
	 * This method is called when the user hits ok in the font Chooser; it closes the dialog with the OK return code.
	 */
	protected void okPressed() {
		setReturnCode(OK);
		close();
	}
	/**
	 * This method retrieves the desired font from the font chooser dialog the user selects.
	 */
	public void saveSelectedFont() {
		// getSelection returns an empty array when nothing is selected, so name[0] would throw;
		// the null checks do not guard this.
		String name[] = lsFontName.getSelection();
		if (name != null) {
		  // Prints the array reference rather than its contents.
		  System.out.print("name is : " + name);
		  fontName = name[0];
		}	
		   
		String name1[] = lsFontSize.getSelection();
		if (name1 != null) {
		  System.out.print("name1 is : " + name1);
		  fontSize = name1[0];
		}		
		String name2[] = lsFontStyle.getSelection();
		if (name2 != null) {
		  System.out.print("name2 is : " + name2 );
		  fontStyle = name2[0];
		}

	}
	/**
	 * This method sets the font that should be highlighted in the font list when the
	 * font chooser dialog is initialized.
	 * @param font Font
	 */
	public void setFont(Font font) {
		FontData[] fData = font.getFontData();
		System.out.println("In about to show: " + fData[0]);
		System.out.println("Font name: " + fData[0].getName());

		// Only the first FontData entry of the font is used.
		setFontData(fData[0]);
		
	}
	public void setFontData(FontData fontData) {
		int fontHeight = 0;
		String name = fontData.getName();
		// An empty name selects the first entry; an unknown name leaves the previous selection.
		if (name != null && name.length() > 0) {
			int index = lsFontName.indexOf(fontData.getName());
			if (index != -1)
				lsFontName.select(index);
		}
		else {
			lsFontName.select(0);
		}

		fontHeight = fontData.getHeight();
		// Height 0 falls back to the first size, "8"; a height not in the list selects nothing.
		if (fontHeight != 0) {
			String sHeight = String.valueOf(fontHeight);
			int index = lsFontSize.indexOf(sHeight);
			if (index != -1)
				lsFontSize.select(index);
		}
		else {
			lsFontSize.select(0);
		}
		
		// Combined styles such as bold italic match no branch and select no style.
		int fontStyle = fontData.getStyle();
		if (fontStyle == SWT.NORMAL) {
			int index = lsFontStyle.indexOf("NORMAL");
			if (index != -1)
				lsFontStyle.select(index);
		}
		else if (fontStyle == SWT.BOLD){
			int index = lsFontStyle.indexOf("BOLD");
			if (index != -1)
				lsFontStyle.select(index);
		}
		else if (fontStyle == SWT.ITALIC){
			int index = lsFontStyle.indexOf("ITALIC");
			if (index != -1)
				lsFontStyle.select(index);
		}
		
		
		
	}	
			
	/**
	 * This method shows the font chooser dialog of fonts and sizes and styles.
	 */
	public FontData showDialog(Font font) {
		int rc;
		FontData rc1 = null;
		
		fontToShow = font;
		rc = this.open();
		// On cancel, originalFont is null unless a previous OK already set it.
		if (rc == Dialog.OK)  {
			rc1 = getFontData();
		}
		else {
			rc1 = originalFont;
		}
		
		System.out.println("In showDialog: rc is " + rc1);
		return rc1;
	}
}
