/*
 * Wizard page that shows the names of the files chosen for conversion and lets the user edit the
 * output filename pattern, which starts as "${basefilename}.scu.cbl". The page reads the file list
 * from its SCUWizard during createControl, so it must be added to that wizard before its controls
 * are built. A modify listener keeps _filenameString equal to the text field, and
 * getTargetNameString returns that copy with its variables still unresolved. getNextPage goes to
 * "page3" or "page5" depending on the enhanced-SCU choice made on "page1".
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public class SCUFileNamesPage extends WizardPage {

    private Text   _filenameText;
    private List _inputFilesList;
    private Button _insertVariableButton;
    
    /**
     * Copy of the pattern text, kept in step by the listener so callers can read it without
     * touching the widget.
     */
    private String _filenameString;

    /**
     * Wizard page for the Convert-To-SCU wizard
     * @param pageName identifier for the page
     */
    public SCUFileNamesPage(String pageName) {
        super(pageName);
        setTitle(CblMessages.RESID_CONVERT_TO_IBM_COBOL_FILE_NAMES_PAGE_TITLE);
        setDescription(CblMessages.RESID_CONVERT_TO_IBM_COBOL_FILE_NAMES_PAGE_DESCRIPTION);
    }

    /**
     * Wizard page for the Convert-To-SCU wizard
     * @param pageName identifier for the page
     * @param title title for the page
     * @param titleImage image for the page
     */
    public SCUFileNamesPage(String pageName, String title,
            ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
    }

    public void createControl(Composite parent) {
        Composite c = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        c.setLayout(layout);
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gd.minimumWidth = 150;
        gd.widthHint = 500;
        c.setLayoutData(gd);
        
        // Input file group
        Composite rowComposite = new Composite(c, SWT.NONE);
        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        rowComposite.setLayout(gridLayout);        
        rowComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
        Label oLabel = new Label(rowComposite, SWT.NONE);
        oLabel.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_ORIGINAL_RESOURCE_LABEL);
        _inputFilesList = new List(rowComposite,  SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
        GridData textData = new GridData (SWT.FILL, SWT.FILL, true, false);
        _inputFilesList.setLayoutData(textData);
        // These fields are changed after setLayoutData but still take effect, because the list
        // holds this same GridData object and reads it at layout time.
        textData.grabExcessHorizontalSpace = true;
        textData.minimumWidth = 400;
        
        // Set the initial size of the list
        int listHeight = _inputFilesList.getItemHeight() * 5;
        Rectangle trim = _inputFilesList.computeTrim(0, 0, 0, listHeight);
        textData.heightHint = trim.height;
        textData.minimumHeight = trim.height;
    
        // Only the file names are listed; an empty list from the wizard leaves the box blank.
        java.util.List<IRemoteFile> files = ((SCUWizard) getWizard()).getFilesToConvert();
        for (int i=0; i<files.size(); i++) {
          _inputFilesList.add(files.get(i).getName());
        }
        
        // Output filename box
        rowComposite = new Composite(c, SWT.NONE);
        gridLayout = new GridLayout(3, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        rowComposite.setLayout(gridLayout);        
        rowComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING));
        Label aLabel = new Label(rowComposite, SWT.NONE);
        aLabel.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_TARGET_RESOURCE_LABEL);
        _filenameText = new Text(rowComposite, SWT.BORDER|SWT.SINGLE);
        _filenameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        _filenameText.setText("${basefilename}.scu.cbl"); //$NON-NLS-1$
        // Set explicitly because the setText above runs before the modify listener is attached and
        // so does not update this field.
        _filenameString="${basefilename}.scu.cbl"; //$NON-NLS-1$
        _filenameText.setToolTipText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_TARGET_RESOURCE_TOOLTIP);
        _filenameText.addModifyListener(new ModifyListener() {
          public void modifyText(ModifyEvent e) {
            _filenameString=_filenameText.getText();
        }});
      
      _insertVariableButton = new Button(rowComposite, SWT.PUSH);
      _insertVariableButton.setLayoutData(new GridData());

      _insertVariableButton.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_INSERT_VARIABLE);
      
      _insertVariableButton.setToolTipText(CblMessages.CobolSourceConversionUtility_OutputFileInsertVariableTooltip);
      _insertVariableButton.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          CobolFilenameVariablesDialog dialog = new CobolFilenameVariablesDialog(_filenameText.getShell());
          dialog.open();
          if (dialog.getReturnCode() == Dialog.OK) {
            // Splices the chosen variable over the current selection: with text "abc.cbl" and the
            // caret at 3 (x = y = 3), inserting "${filename}" gives "abc${filename}.cbl", and the
            // caret moves to 3 + 11 = 14; a selected range from x to y is replaced.
            String textToCursor=_filenameText.getText().substring(0, _filenameText.getSelection().x);
            String textAfterCursor=_filenameText.getText().substring(_filenameText.getSelection().y);
            _filenameText.setText(textToCursor+dialog.getVariable()+textAfterCursor);
            _filenameText.setSelection(textToCursor.length()+dialog.getVariable().length());
          }
          // Focus returns to the field whether the dialog was confirmed or cancelled.
          _filenameText.setFocus();
        }
      });
       
      setControl(c);
    }

   public IWizardPage getNextPage() {
     // Casts "page1" to SCUVersionSelectionPage, so that page must exist under this name; enhanced
     // SCU continues to "page3", otherwise "page5".
     if (((SCUVersionSelectionPage)getWizard().getPage("page1")).getUseEnhancedSCU())
         return getWizard().getPage("page3"); //$NON-NLS-1$
     else
         return getWizard().getPage("page5"); //$NON-NLS-1$


   }

   /**
   * Return the current target filename pattern.
   * @return the current target filename pattern.
   */    
   public String getTargetNameString() {
       // A blank pattern returned here is handled by SCUCommand.getActualTargetFilename, which
       // then substitutes the same default "${basefilename}.scu.cbl".
       return _filenameString;
   }


}
