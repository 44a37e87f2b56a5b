/*
 * Provides the file-system wizard page for importing C sources (.h, .c, .ccs) into a message set.
 * Under the inherited controls it adds an include path field edited through a list dialog, a
 * preserve-case check box, and an IDoc header style combo, plus a namespace URI field in the
 * message set area. The namespace field shows placeholder text when empty and is swapped to a "not
 * supported" text while the selected message set has namespaces off. validatePage stores the
 * include path in the shared import options. validateWireFormat decides, from the header style,
 * which wire format the message set must have.
 */
package com.ibm.etools.msg.importer.c.pages;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.c.ICImporterConstants;
import com.ibm.etools.msg.importer.c.ICOptionConstants;
import com.ibm.etools.msg.importer.c.utils.IDocHeaderTweak;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage;
import com.ibm.etools.msg.importer.framework.wizards.SingleListBox;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/* ImportWizard Page  */
public class MSDFromCWizardPage extends FileSystemImporterPage {
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	/**
	 * Several of these fields are null until their create method runs, so the getters that read
	 * them assume the controls exist.
	 */
	protected IFile fMSDFile ;
	protected IFile fXSDFile ;
    protected Button fPreserveCase;
	protected Label fNamespaceLabel;
	protected Text fNamespaceURI;
	protected String fPreDisabledNamespaceText;
    protected Text fIncludePathText;
    protected Combo fHeaderStyle;
 
    
    /**
	 * The dialog for editing the include path list.
	 */
	class IncludePathDialog extends Dialog {
     private SingleListBox fIncludePathList;
     IncludePathDialog(Shell parentShell) {
	     super(parentShell);
	 }

	 /* (non-Javadoc)
	  * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	  */
	 protected Control createDialogArea(Composite parent) {
	     Composite composite = (Composite)super.createDialogArea(parent);
         fIncludePathList = new SingleListBox( composite, getWidgetFactory(), SWT.NONE );
		 fIncludePathList.setLabelText(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_INCLUDE_PATH_DIALOG_TITLE);
	     return composite; 						 
	 } 
	 
	 /**
	  * Null until the dialog area is created, so it is read only after create().
	  */
	 public SingleListBox getIncludePathList(){
	   return fIncludePathList;
	  }	 
	}

	protected static final String NO_NAMESPACE_SPECIFIED = IGenMsgDefinitionConstants._UI_WIZARD_PAGE_NO_NAMESPACE_SPECIFIED;
	protected static final String NAMESPACE_NOT_SUPPORTED = IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MSET_NAMESPACE_NOT_SUPPORTED;

 	public MSDFromCWizardPage(String pageName, IStructuredSelection selection, CImportOptions importOptions) {
 	    super(pageName,selection,importOptions, true, true);
	}
	
	/**
	 * Each combo item's label is used as the key under which its header style value is stored,
	 * which is how getHeaderStyle maps the shown text back to a value.
	 */
	protected void createHeaderStyle(Composite parent) {
		Label l1 = (new Label(parent, SWT.NONE));
		String msg = NLS.bind(ICImporterConstants._UI_WIZARD_PAGE_C_IMPORTER_HEADER_STYLE_OPTION, null);
		l1.setText(msg);
		fHeaderStyle = new Combo(parent, SWT.NONE);
		fHeaderStyle.add(ICOptionConstants.NONE);
		fHeaderStyle.setData(ICOptionConstants.NONE, IDocHeaderTweak.NONE);
		fHeaderStyle.add(ICOptionConstants.ALE);
		fHeaderStyle.setData(ICOptionConstants.ALE, IDocHeaderTweak.ALE_IDOC);
		fHeaderStyle.add(ICOptionConstants.FILE);
		fHeaderStyle.setData(ICOptionConstants.FILE, IDocHeaderTweak.FILE_IDOC);
		
		// The first item, NONE, is the default.
		fHeaderStyle.select(0);
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END);
		fHeaderStyle.setLayoutData(gData);
		
		fHeaderStyle.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Changing the style re-runs validation, which can change which wire format is
				// required.
				setPageComplete(validatePage());
			}
		});
	}
	
    protected void createPreserveCaseInVariableNames(Composite parent) {
		
		String message = IGenMsgDefinitionConstants._UI_WIZARD_PAGE_PRESERVE_CASE_IN_VARIABLE_NAMES;
		fPreserveCase = new Button(parent, SWT.CHECK);
		fPreserveCase.setText(message);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END);
        // Spans three cells so the check box gets its own row in the three-column options area.
        data.horizontalSpan = 3;
        fPreserveCase.setLayoutData(data);
		fPreserveCase.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {				
				setPageComplete(validatePage());
			}
		});
	}
	
	protected void contributeToMessageSetComposite(Composite messageSetComposite) {  
		super.contributeToMessageSetComposite(messageSetComposite);		
		createNamespaceURITextField(messageSetComposite);  
	}

	protected void contributeToWizardPageBottom(Composite wizardPageBottom) {
		super.contributeToWizardPageBottom(wizardPageBottom);
		// Separator and title label go above an indented composite; the include path row supplies
		// three widgets (label, text, button) and the case check box spans three cells.
		Label l0 = new Label(wizardPageBottom, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		l0.setLayoutData(data);
		
		Label l1 = (new Label(wizardPageBottom, SWT.NONE));
		String msg = NLS.bind(ICImporterConstants._UI_WIZARD_PAGE_C_IMPORTER_OPTIONS_TITLE, null);
		l1.setText(msg);

		
		Composite wizardPageOptions = 
			getWidgetFactory().createComposite(wizardPageBottom, SWT.NONE,3);
		// lay out the options composite  
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalIndent = 15;
		wizardPageOptions.setLayoutData(data);
				
		createIncludePathText(wizardPageOptions);		
		createPreserveCaseInVariableNames(wizardPageOptions);
		createHeaderStyle(wizardPageOptions);
		// The check box starts checked, so the case of variable names is preserved by default.
		fPreserveCase.setSelection(true);

	}
		
    /**
     * A true result from the superclass is final; only when it fails does the header style pick
     * the fallback rule. With style NONE the set must have at least one CWF wire format. Any other
     * value, including null from typed text that matches no combo item, requires a TDS format
     * named "Text_IDoc". Each failure sets a warning message and returns false.
     */
    public boolean validateWireFormat(MRMessageSetHelper messageSet) {
     if(! super.validateWireFormat(messageSet)){
        MSGMessageSetHelper mset = new MSGMessageSetHelper(messageSet);
        String hdr = getHeaderStyle();
        if(IDocHeaderTweak.NONE.equals(hdr)){
         boolean vcwfs = true;
         List cwfWireFormats = mset.getMRCWFMessageSetRep();
         if(cwfWireFormats.isEmpty())
		   vcwfs =  false;
         if(!vcwfs){
           setMessage(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_CWFWIRE_FORMATS, 
                       WARNING);
           return false;
         }
         else
        	return true;
        }
        else {
          List txWfs = mset.getMRTDSMessageSetRep();
          boolean hastxIDOC = false;
          for(int i=0; i < txWfs.size(); i++){
          	MRMessageSetRep  rep = (MRMessageSetRep)txWfs.get(i);
			String name = rep.getName();
			// Only an exact, case-sensitive match on the name counts.
			if("Text_IDoc".equals(name)) {
			   hastxIDOC = true;
			   break;
			}
          }
          if(!hastxIDOC){
		   setMessage(ICImporterConstants._UI_WIZARD_IMPORTER_MSET_HAS_TEXT_IDOC_WIRE_FORMAT, WARNING);
		   return false;
          }
          else{
          	return true;
          }	
        }
      }
      return true;
	}
    	
	/**
	 * Patterns for the file dialog; getFilterExtensions lists the same three types as bare
	 * extensions.
	 */
	protected String[] getFileDialogFileFilters(){
		return new String[]{"*.h","*.c","*.ccs"};
	}
	protected String[] getFilterExtensions(){		
		return new String[]{"h","c","ccs"};
	}
	
	public  IFile getCFile(){
	  return getSelectedWorkspaceFile();
	}	
	public String getTargetNameSpaceURI(IPath file){
		return getNameSpaceURI();
	}
	/**
	 * Both overloads ignore the file, so all imported files share one namespace.
	 */
	public String getTargetNameSpaceURI(IFile file){
		return getNameSpaceURI();
	}	
	public String getHeaderStyle(){
		if(fHeaderStyle == null)
		 return IDocHeaderTweak.NONE;
		// Combo.getData(String) returns the value stored for that exact label, e.g. the ALE label
		// gives IDocHeaderTweak.ALE_IDOC; text typed into the editable combo that matches no label
		// gives null.
		String nm = fHeaderStyle.getText();
		return (String)fHeaderStyle.getData(nm);
	}		
	
	private String getNameSpaceURI() {
		String ns = 
			fNamespaceURI.getText();
		// An empty field, the placeholder text and the "not supported" text all mean no namespace,
		// and so return null.
		if ("".equals(ns) || NLS.bind(NO_NAMESPACE_SPECIFIED, null).equals(ns) || NAMESPACE_NOT_SUPPORTED.equals(ns)) {
			ns = null;		
		} 
		return ns;
	}
	public boolean isPreserveCaseInVariableNames(){          
		// Reads the check box directly, so it reflects its state at the time of the call.
		return fPreserveCase.getSelection(); 
	}
	
	/**
	 * Sets visibility of this wizard page.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);		
		if (visible) {
			// Refreshing on show makes the field match the message set selected at that moment.
			updateNamespaceField();
		}
	}

	
	protected void updateNamespaceField() {
		if (fImportOptions.getSelectedMessageSet() != null &&
			fNamespaceURI != null) {
			MRMessageSetHelper messageSet = new MRMessageSetHelper(fImportOptions.getSelectedMessageSet());
			// Acting only when the enabled state disagrees with the message set keeps the saved
			// text from being overwritten on repeated calls. The enabled state changes before
			// setText, so the validatePage call that setText triggers through the modify listener
			// sees the new state and does not swap the text again.
			if (!messageSet.isNamespaceEnabled() && fNamespaceURI.isEnabled()) {						
				fNamespaceURI.setEnabled(false);
				fNamespaceLabel.setEnabled(false);
				// The user's text is kept so it can be put back when a namespace-enabled set is
				// chosen again.
				fPreDisabledNamespaceText = fNamespaceURI.getText();
				fNamespaceURI.setText(NAMESPACE_NOT_SUPPORTED);
			} else if (messageSet.isNamespaceEnabled() && !fNamespaceURI.isEnabled()) {
				fNamespaceURI.setEnabled(true);
				fNamespaceLabel.setEnabled(true);
				fNamespaceURI.setText(fPreDisabledNamespaceText);
			}
		}
	}

	
	public boolean validatePage() {
		boolean isPageValid = super.validatePage();
		// The namespace field is updated first, so the URI read next reflects the current message
		// set.
		updateNamespaceField();
			
		String namespaceURI = getNameSpaceURI();
		if ((namespaceURI != null) && !URIToPackageGeneratorHelper.isValidURI(namespaceURI)) {
			setMessage(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_INVALID_NAMESPACE_URI);
			return false;
		}
		
		// The include path is stored only when the field is non-empty and the superclass
		// validation passed; for example "inc;/usr/include" is stored as ["inc", "/usr/include"].
		if (!(fIncludePathText== null) && !"".equals(fIncludePathText.getText()) && isPageValid) {
		    StringTokenizer tokenizer = new StringTokenizer(fIncludePathText.getText(),";");
			List l = new ArrayList();
			while (tokenizer.hasMoreTokens()) {
				l.add(tokenizer.nextToken());
			}
			fImportOptions.setIncludePath(l);
		}	
		return isPageValid;
	}
	
	/**
	 * Validate the IFile property set from a workspace browse.
	 * 
	 * @param selectionFile IFile File selected by the user
	 * @return String Error message if there is a problem.
	 */
	protected String validateIFile(IFile selectionFile) {
		String text;
		
		text = MSGFilenameValidator.validateImportFile(selectionFile);
		return text;
	}
	
	/**
	 * Moving to the next page depends only on page completion.
	 */
	public boolean canFlipToNextPage(){
	  return isPageComplete();
	}
	
    protected void createIncludePathText(Composite parent) {
	    String message = IGenMsgDefinitionConstants._UI_CREATE_MSG_DEF_INCLUDE_PATH;
	    GridData data;
	
		Label l = new Label(parent,SWT.NONE);
		l.setText(NLS.bind(message, null));

		fIncludePathText = new Text(parent,SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fIncludePathText.setLayoutData(data);
		// The field is read-only; it changes only when the include path dialog is confirmed, and
		// its tooltip always shows the full text.
		fIncludePathText.setEditable(false);
		fIncludePathText.addModifyListener(new ModifyListener() {
		 public void modifyText(ModifyEvent modifyEvent) { 
		   fIncludePathText.setToolTipText(fIncludePathText.getText());
		 }
		});
	
		Button button = new Button(parent, SWT.PUSH);
		button.setText(NLS.bind(ICImporterConstants._UI_WIZARD_PAGE_C_IMPORTER_UPDATE_INCLUDE_PATH_LABEL, null));
		
		// One dialog instance is reused; create() rebuilds its shell on each press before the list
		// is filled.
		final IncludePathDialog includePathDialog = new IncludePathDialog(getShell());		
	
		// configure the buttons  
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				includePathDialog.create();
				String title = NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_IMPORTER_INCLUDE_PATH_DIALOG_TITLE, 
						null);

				includePathDialog.getShell().setText(title);
                // The list is seeded from the current semicolon-separated text, so the dialog
                // opens with the existing entries.
                if(!"".equals(fIncludePathText.getText())) {
                  StringTokenizer tokenizer = new StringTokenizer(fIncludePathText.getText(),";");
                  List l = new ArrayList();
                  while (tokenizer.hasMoreTokens()) {
                      l.add(tokenizer.nextToken());
                  }
                  String[] contents = new String[l.size()];
				  l.toArray(contents);
                  includePathDialog.getIncludePathList().setListContents(contents);
                 }
				if (includePathDialog.open() == Window.OK) {
					String[] paths = new String[includePathDialog.getIncludePathList().getContents().size()];
					String pathVals = "";
					includePathDialog.getIncludePathList().getContents().toArray(paths);
					// The entries are joined with ";", e.g. ["a", "b"] becomes "a;b"; cancelling
					// leaves the field unchanged.
					for (int i=0; i<paths.length;i++) {
						if (!"".equals(pathVals)) {
							pathVals += ";" + paths[i];
						} else {
							pathVals = paths[i];
						}
					}
					fIncludePathText.setText(pathVals);					
				}				
			}
		});
	}
	
	protected void createNamespaceURITextField(Composite parent) {	
		GridData data;
		
		fNamespaceLabel = new Label(parent, SWT.NONE);
		fNamespaceLabel.setText(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_IMPORT_INTO_NAMESPACE_URI);
		
		// namespaceURI 
		fNamespaceURI = new Text(parent,SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END);
		fNamespaceURI.setLayoutData(data);
        // The field starts with placeholder text, which getNameSpaceURI treats as no namespace.
        fNamespaceURI.setText(NLS.bind(NO_NAMESPACE_SPECIFIED,
				null));
        fNamespaceURI.addFocusListener(new FocusListener() {
	        			
	        public void focusGained(FocusEvent e) {
	            String targetLocation =
					NLS.bind(
						NO_NAMESPACE_SPECIFIED,
						null);
	            // Focus clears the placeholder so the user can type, and leaving the field empty
	            // puts it back.
	            if (targetLocation.equals(fNamespaceURI.getText()))
	                fNamespaceURI.setText(""); //$NON-NLS-1$
	        }

	        public void focusLost(FocusEvent e) {
	            if ("" //$NON-NLS-1$
	                .equals(fNamespaceURI.getText()))
	                fNamespaceURI.setText(
						NLS.bind(NO_NAMESPACE_SPECIFIED,
								null));
	        }
        });
		
		fNamespaceURI.addModifyListener(new ModifyListener() {
		 public void modifyText(ModifyEvent modifyEvent) { 
		   // Each edit re-validates, so an invalid URI immediately marks the page incomplete.
		   setPageComplete(validatePage());				
		 }
		});
	}
}
