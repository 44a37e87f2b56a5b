/*
 * Attribute part for a navigation tag's CSS file, laid out as an optional label, a text field, a
 * browse button and an edit-style button. Typing validates the text through the CSSValidator, the
 * browse button opens ReplaceStyleTitleDialog, and the edit button opens a CSS editor on a preview
 * copy of the target node. update() refreshes the text from the data, validates it, and disables
 * the edit button when the validator's error level is 3. The target node, the site document
 * utilities and the link context of the current page are shared by these paths.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.extensions.wizards.parts.styleutils.NavMenuStyleClassUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.sitetags.attrview.pages.AbstractNavTagAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.replace.ReplaceStyleTitleDialog;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.attrview.validator.CSSValidator;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.siteedit.sitetags.util.CSSPreviewUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.util.SiteUtil;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CSSFilePart extends AbstractNavTagDialogButtonPart {

	protected static int fileType = 3;
	protected Button editStyleButton;
	/**
	 * Set once in the constructor; validate() and setEditButtonEnable() both use it, and
	 * validate() calls it without a null check.
	 */
	private CSSValidator cssValidator;
    
	public CSSFilePart(AVData data, Composite parent, String title, CSSValidator validator) {
		super(data, parent, title);
		this.cssValidator = validator;
	}
	
    /**
     * Override createContents method to add edit style button.
     * @see com.ibm.etools.attrview.sdk.AVFileBrowsePart#createContents()
     */
    public void createContents() {
		// The column count matches the controls: 4 when a label comes first, otherwise 3 for the
		// text field and the two buttons.
		if (getTitle() != null) {
			initializeContainer(4, true);
			setLayoutData();
			createLabel();
		} else {
			initializeContainer(3, true);
			setLayoutData();
		}
	
		createTextField();
		createBrowseButtonField();
		createEditStyleButton();
		// This replaces the single-control list that createBrowseButtonField sets, so it has to
		// run after that method.
		setControls(new Control[] {text, button, editStyleButton});	
	}
	
	/**
	 * @param control
	 */
	private void setLayoutData(Control control) {
		// Fill and grab-excess settings in both directions let the control stretch with its
		// container.
		GridData gd = new GridData();
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
		gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
		control.setLayoutData(gd);
	}
	
	private void setLayoutData() {
		setLayoutData(getContainer());
	}
	
	private void createTextField() {
		text = WidgetUtil.createTextField(getWidgetFactory(), getContainer(), true, true);
		setLayoutData(text);
		// Each keystroke reaches browse(TypedEvent) with the text as the widget, which revalidates
		// the current text.
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				CSSFilePart.this.browse(e);
			}
		});
		WidgetUtil.setWidthHint(text, 300);
	}
	
	private void createBrowseButtonField() {
		button = createBrowseButton();
		// A small fixed size with a negative vertical indent keeps the button aligned with the
		// text field.
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL, GridData.HORIZONTAL_ALIGN_FILL, true, true);
		gd.heightHint = 18;
		gd.widthHint = 20;
		gd.verticalIndent = -2;
		button.setLayoutData(gd);
		button.addFocusListener(this);	
		button.addSelectionListener(this);	
		setControls(new Control[] {text});		
	}
	     
	private void createEditStyleButton() {
		// The edit button is made through the same factory as the browse button and then receives
		// its own image.
		editStyleButton = createBrowseButton();
		Image image = ImageDescriptorUtil.
				createFullCTool16ImageDescriptor("edit_css.gif").createImage();
		if(image != null){
			editStyleButton.setImage(image);
			GridData gd = new GridData();
			// align the edit button with the browse button
			gd.verticalIndent = -4;
			Image browseImage = button.getImage();
			if (browseImage != null) {
				// The size follows the browse button's image plus widget margins so the two
				// buttons match. Without a browse image, the edit image's own size is used.
				gd.heightHint = browseImage.getBounds().height + WidgetUtil.IMAGE_HEIGHT_MARGIN;
				gd.widthHint = browseImage.getBounds().width  + WidgetUtil.IMAGE_WIDTH_MARGIN;
			} else {
				gd.heightHint = image.getBounds().height;
				gd.widthHint = image.getBounds().width;
			}
			editStyleButton.setLayoutData(gd);
		}
		editStyleButton.setToolTipText(PropertyPageStrings.EDIT_STYLE_LABEL);
		editStyleButton.addFocusListener(this);	
		editStyleButton.addSelectionListener(this);
	}
    
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		super.widgetSelected(e);
	}
	
	/**
	 * @param file
	 * @return
	 */
	private boolean openEditor(IFile file) {
		// Runs only for an existing file. The preview is built from the page's target file and a
		// deep clone of the target node, so the live node is not passed to it, and the editor
		// opens only when a preview file is returned.
		if (file != null && file.exists()) {
			IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			OpenEditor oe = new OpenEditor(wpage);
			IFile targetFile = ((AbstractNavTagAVPage)getPage()).getTargetFile();
	        IFile sampleFile = CSSPreviewUtil.createPreviewFile(targetFile , file, getContainer().getShell(),getTargetNode().cloneNode(true));
	        if(sampleFile != null){
				oe.launchCSSEditor(file, sampleFile, true);
				return true;
	        }
		}
		return false;
	}
	
	/**
	 * @return
	 */
	private String findID(){

		// Only siteedit:navmenu gets an ID: type tabbedMenu gives the tabs ID, horizontalMenu
		// gives the horizontal ID, and any other value gives the vertical ID. Other tags give an
		// empty string.
		String tagName = getTagName(); 
		if (tagName.equals("siteedit:navmenu")){
			if(getTargetValue("type").equals("tabbedMenu")){
				return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.tabs.menu";
			}else if(getTargetValue("type").equals("horizontalMenu")){
				return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.menu";
			}else
				return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical.menu";
		}
		else
			return "";
	}	    
	
	/**
	 * @param attrName
	 * @return
	 */
	private String getTargetValue(String attrName){
		// A new NavModel is built on each call, and the result is an empty string when there is no
		// target node.
		if (getTargetNode() != null){
			NavModel model = new NavModel(getTargetNode());
			return model.getAttribute(attrName);
		}else
			return "";
	} 

	/**
	 * @param fileName
	 * @return
	 */
	protected boolean isNewValue(String fileName) {
		// Compares the given name with the data's current value; a value is new only when the two
		// differ.
		String attrName = ((CSStringData)getDataComponent()).getValue();
		if (fileName.equals(attrName))
			return false;
		else
			return true;
	}
	
	/**
	 * update
	 */
	protected void update() {
		// When no value is specified, the part is reset and validate runs with null. The edit
		// button state is checked after validation so that it reflects the new error level.
		AVData data = getDataComponent();
		String value = null;
		if (data != null && data.isValueSpecified()) {
			value = data.getValue();
			if (data instanceof CSStringData) {
			    setString(value);
			}
			setAmbiguous(data.isAmbiguous());
		} else {
			setModified(false);
			setAmbiguous(false);
		}
		validate(value);		
		setEditButtonEnable();
	}
	
	/**
	 * Disables the edit style button when the validator reports an error.
	 */
	private void setEditButtonEnable() {
		// Only level 3 disables the button; this method never enables it again.
		if (cssValidator == null)
			return;
		int errorLevel = cssValidator.getErrorLevel();
		if(errorLevel == 3){
			if(editStyleButton != null && !editStyleButton.isDisposed())
				editStyleButton.setEnabled(false);	
		}

	}
	
	/**
	 * @see com.ibm.etools.siteedit.sitetags.attrview.parts.AbstractNavTagDialogButtonPart#browse(TypedEvent)
	 */
	protected void browse(TypedEvent e) {
		// A text event only validates, because it matches neither button. The edit button opens
		// the CSS editor and the browse button opens the replace dialog.
		if (e.widget == text) {
			validate(text.getText());
		}
		if(e.widget == editStyleButton){
			openCSSEditor();
		}else if (e.widget == getBrowseButton())
			openReplaceDialog();
	}
	
	/**
	 * @param value
	 */
	private void validate(String value){
		// The document util, the model and the value are all given to the validator before the
		// status is reported through the data component.
		cssValidator.setDocUtil(getSiteDocumentUtil());
		cssValidator.setSiteTagModel(new NavModel(getTargetNode()));
		cssValidator.setValue(value);
		NavTagPropPartsUtil.reportStatus(getDataComponent(), cssValidator);
	}
	
	/**
	 * @see com.ibm.etools.siteedit.sitetags.attrview.parts.AbstractNavTagDialogButtonPart#browse()
	 */
	protected void browse(){/*unused:DO NOTHING*/}
	
	private void openReplaceDialog() {
		final DocumentUtil docUtil = getDocumentUtil();
		if (docUtil==null) {
			return;
		}

		// The web component is found from the file that backs the current document's link context.
		final IFile res = SiteResourceUtil.fileForLocation(docUtil.getLinkContext().getFileBase());
		IVirtualComponent c = WebComponentUtil.findComponent(res);
		String fileName = null;
		String navTagID = this.findID();		

		ReplaceStyleTitleDialog dialog = new ReplaceStyleTitleDialog(getContainer().getShell(), c ,navTagID , getValue() , getSiteDocumentUtil() );
		// A return of 0 from open() is taken as confirmation. After the new file name is stored,
		// the dialog's command is handed to the page only when the page is an
		// AbstractNavTagAVPage, and then listeners are notified.
		if (dialog.open() == 0) {
			fileName = dialog.getSelectedFileName();
			if (fileName != ""){
				setString(fileName);
				setModified(true);

				Command cmd = dialog.getCommand();
				if (cmd != null) {
					AVPage page = getPage();
					if (page instanceof AbstractNavTagAVPage) {
						((AbstractNavTagAVPage)page).setCommand(cmd);
					}
				}
				fireValueChange();
			}
		}
	}

	private 	void openCSSEditor() {
		final DocumentUtil docUtil = getDocumentUtil();
		if (docUtil==null) {
			return;
		}

		final IFile file = SiteResourceUtil.fileForLocation(docUtil.getLinkContext().getFileBase());
		IVirtualComponent c = WebComponentUtil.findComponent(file);
		// The CSS path is resolved from the component and the current value. When it is null, the
		// validator value is cleared and no editor opens.
		IPath cssFilePath = NavMenuStyleClassUtil.getInstance().getCSSFile(c ,getValue() , getSiteDocumentUtil() );
		if (cssFilePath == null) {
			getDataComponent().getValidator().setValue(null); // clear error
			return;
		}
		String strRef = SiteUtil.getProjectRelativePathString(c, cssFilePath);
		// The editor opens only when the path resolves to a non-empty project-relative string.
		if (strRef.length()>0)
			openEditor(FileUtil.getIFile(cssFilePath));
	}
}
