/*
 * Builds the property-panel row for a navigation tag's spec file: a text field, a browse button
 * and an edit-style button. Typing in the field and each update run the shared SpecValidator
 * against a fresh NavModel of the target node and report its status. Browse menu index 0 opens a
 * replace dialog whose command may be merged with image-change commands from a tab page; other
 * indexes open the spec file itself. The edit-style button gathers the spec's CSS links, lets the
 * user pick one when there are several, resolves it to a workspace file and opens it in a CSS
 * editor with a preview file. The validator keeps state between calls, so each use first sets its
 * doc util, model and value.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.sitetags.attrview.dialogs.SelectCSSDialog;
import com.ibm.etools.siteedit.sitetags.attrview.pages.AbstractNavTagAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavTabAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.replace.ReplaceSpecTitleDialog;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.attrview.validator.SpecValidator;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.siteedit.sitetags.util.CSSPreviewUtil;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class NavTagFileReplaceButtonParts2 extends NavTagBrowseButtonPart {

	
	protected Composite parent;
	protected Button editStyleButton;
	protected SpecValidator specValidator;
	
	public NavTagFileReplaceButtonParts2(AVData data, Composite parent, String title, SpecValidator validator) {
		super(data, parent, title);
		this.parent = parent;
		this.specValidator = validator;
	}
	
	/**
	 * The column count must match the widgets added below: with a title it is 4 (label, text,
	 * browse, edit style), without it 3. The widgets are created in grid order, so reordering
	 * these calls moves them on screen.
	 */
	public void createContents() {
		
        if (getTitle() != null) {
            initializeContainer(4);
            createLabel();
        }
        else {
            initializeContainer(3);
        }
        
        createTextField();
        createBrowseButtonField();
        createEditStyleButton();
                
        setControls(new Control[] { text, button, editStyleButton });
    }

	private void createBrowseButtonField() {
		button = createBrowseButton();
		button.addFocusListener(this);
		button.addSelectionListener(this);
    }

	/**
	 * When the browse button has an image, the edit-style button takes that image's size plus the
	 * WidgetUtil margins so both buttons line up. Otherwise it uses its own image's size. With no
	 * image at all, no layout data is set.
	 */
	private void createEditStyleButton() {
		editStyleButton = createBrowseButton();
		Image image = ImageDescriptorUtil.createFullCTool16ImageDescriptor("edit_css.gif").createImage();
		if (image != null) {
			editStyleButton.setImage(image);
			GridData gd = new GridData();
			Image browseImage = button.getImage();
			if (browseImage != null) {
				gd.heightHint = browseImage.getBounds().height + WidgetUtil.IMAGE_HEIGHT_MARGIN;
				gd.widthHint = browseImage.getBounds().width + WidgetUtil.IMAGE_WIDTH_MARGIN;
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
    
	
    private void createTextField() {
        text = WidgetUtil.createTextField(getWidgetFactory(), getContainer(), true, true);
    }

    /**
     * Events are routed by source widget: the text field triggers validation, the edit-style
     * button opens the CSS editor for the current value, and anything else goes to the inherited
     * browse handling.
     */
    protected void browse(TypedEvent e) {
        if (e.widget == text) {
    		String data = text.getText();
    		specValidator.setDocUtil(getSiteDocumentUtil());
    		specValidator.setSiteTagModel(new NavModel(getTargetNode()));
    		specValidator.setValue(data);
    		NavTagPropPartsUtil.reportStatus(getDataComponent(),specValidator);
       } else if (e.widget == editStyleButton) {
			openCSSEditor(getValue());
		}else {
            super.browse(e);
        }
    }
    /**
     * Menu item 1 (open) is enabled when the string is null or non-empty. Nothing here disables
     * it.
     */
    protected void enableMenuItems(){
    	String strRef = getString();
		if (strRef == null || strRef.length() > 0) {
			MenuItem openItem = menuItems[1];
			openItem.setEnabled(true);
		}
    }
    
    /**
     * Index 0 replaces the spec through a dialog; any other index opens the current spec file. A
     * null DocumentUtil ends the call before anything happens.
     */
    protected void browse(int index){
    	DocumentUtil docUtil = getDocumentUtil();

		if (docUtil == null) {
			return;
		}

		if (index == 0)
		{
			String fileName = null;

			String navTagID = findID();
			
			// The web component is found from the file behind the link context's base, so the
			// dialog lists specs from the same component as the edited page.
			IFile res = SiteResourceUtil.fileForLocation( docUtil.getLinkContext().getFileBase());
			IVirtualComponent component = WebComponentUtil.findComponent(res);
			
			fileName = getDataComponent().getValue();
				
			int specType = findSpecType(fileName);
					
			int tagType = findTagType();
			ReplaceSpecTitleDialog dialog = new ReplaceSpecTitleDialog(getContainer().getShell(),component,navTagID, specType, fileName, getSiteDocumentUtil(), tagType);
			if (dialog.open() == Window.OK)
			{
				fileName = dialog.getSelectedFileName();
				Command cmd = dialog.getCommand();

				AVPage page = getPage();
				if (page instanceof NavTabAVPage) {
					// On a tab page the chosen normal and highlight images produce extra commands.
					// The replace command is wrapped in a CompoundCommand so that it and the image
					// commands are set on the page as one command.
					List cmdList = ((NavTabAVPage)page).changImgByReplaceSpec(dialog.getNormalImgList(), dialog.getHighImgList());
					if(cmdList != null){
						if(!(cmd instanceof CompoundCommand)){
							CompoundCommand command = new CompoundCommand();
							command.add(cmd);
							cmd = command;
						}	
						for(int i=0;i<cmdList.size();i++){
							((CompoundCommand)cmd).add((Command)cmdList.get(i));
						}
					}
				}
				// A command is handed to the page only when it exists and the page can hold it.
				// The text value is updated either way.
				if (cmd != null && page instanceof AbstractNavTagAVPage) {
					((AbstractNavTagAVPage)page).setCommand(cmd);
				}
				
				// The string is stored and marked modified before listeners are notified, so they
				// read the new file name.
				setString(fileName);
				setModified(true);
				fireValueChange();
			}
		}
		else
		{
			openEditor(getValue());
		}
    } 
    /**
     * Returns the spec file type the validator derives for fileName. Afterward the validator still
     * holds that value.
     */
    private int findSpecType(String fileName)
    {
        specValidator.setDocUtil(getSiteDocumentUtil());
		specValidator.setSiteTagModel(new NavModel(getTargetNode()));
		specValidator.setValue(fileName);
		return specValidator.getFileType();
    }
    
    /**
     * Re-validates after the inherited update has reloaded the value, so the status shown matches
     * the data now in the field.
     */
    protected void update(){
    	super.update();
		AVData data = getDataComponent();
		if (data != null)
		{
	        specValidator.setDocUtil(getSiteDocumentUtil());
			specValidator.setSiteTagModel(new NavModel(getTargetNode()));
			specValidator.setValue(data.getValue());
			NavTagPropPartsUtil.reportStatus(getDataComponent(), specValidator);
		}
    }
    
    private int findTagType()
    {
		return new NavModel(getTargetNode()).getNavigationTagType();
    }	
    // Maps the navigation tag name to the id of its insert action
    private String findID() {
		String tagName = getTagName() ;
		if (tagName.equals("siteedit:navbar")) {
			return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.navbar";
		
		}else if(tagName.equals("siteedit:navtab")){
			return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.navtab";
		}else if(tagName.equals("siteedit:navtrail")){
			return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.trail";
		}else if(tagName.equals("siteedit:sitemap")){
			return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.sitemap";
		}else {
			return "";
		}
		
    }
	/**
	 * Returns true only when the reference resolves to a spec file, the document has a project and
	 * the file exists. In that case the file is opened through OpenEditor.launchPDSourceView in
	 * the active workbench page.
	 */
	private boolean openEditor(String strRef) {
		SiteTagDocumentUtil docUtil = getSiteDocumentUtil();
		if (docUtil != null) {
			IFile file = docUtil.getNavSpecFile(strRef);
			if (file != null) {
				IProject project = docUtil.getProject();
				
				if((project!=null) && file.exists()){
					IWorkbenchPage wpage = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getActivePage();
					OpenEditor oe = new OpenEditor(wpage);
					oe.launchPDSourceView(file);
					
					return true;
				}


			}
		}
		return false;
	}
	
	
	/**
	 * Dispatches on the number of CSS links: none shows an information dialog, one opens that link
	 * (a single null entry shows the same dialog), and more than one asks the user to choose.
	 */
	private boolean openCSSEditor(String specFileRef) {
		SiteTagDocumentUtil docUtil = getSiteDocumentUtil();
		if (docUtil != null) {
			List cssLinkList = docUtil.getCssLinkList(specFileRef);
			if (cssLinkList.size() <= 0) {
				MessageDialog
						.openInformation(
								getContainer().getShell(),
								PropertyPageStrings.TITLE_HAS_NO_CSS_LINK,
								NLS.bind(
										PropertyPageStrings.MESSAGE_HAS_NO_CSS_LINK,
										specFileRef));
				return false;
			} else if (cssLinkList.size() == 1) {

				if (cssLinkList.get(0) == null) {
					MessageDialog
							.openInformation(
									getContainer().getShell(),
									PropertyPageStrings.TITLE_HAS_NO_CSS_LINK,
									NLS.bind(
											PropertyPageStrings.MESSAGE_HAS_NO_CSS_LINK,
											specFileRef));
					return false;
				}
				return openCSSEditor((ILink) cssLinkList
						.get(0), specFileRef);

			} else if (cssLinkList.size() > 1) {
				return openCSSEditor(cssLinkList, specFileRef);
			}
		}

			return false;
	}

	/**
	 * Cancelling the selection dialog returns false and opens nothing. Otherwise the chosen index
	 * selects the link to open.
	 */
	private boolean openCSSEditor(List cssLinkList, String specFileRef) {

		if (cssLinkList.size() <= 0) {
			MessageDialog
					.openInformation(
							getContainer().getShell(),
							PropertyPageStrings.TITLE_HAS_NO_CSS_LINK,
							NLS
									.bind(
											PropertyPageStrings.MESSAGE_HAS_NO_CSS_LINK,
											specFileRef));
			return false;
		}

		int index = 0;
		SelectCSSDialog dialog = new SelectCSSDialog(getParent().getShell(),
				cssLinkList);
		if (dialog.open() == Window.CANCEL)
			return false;
		index = dialog.getValue();
		return openCSSEditor((ILink) cssLinkList.get(index), specFileRef);
	}

	private boolean openCSSEditor(ILink cssLink, String specFileRef) {

		if (cssLink == null) {
			MessageDialog
					.openInformation(
							getContainer().getShell(),
							PropertyPageStrings.TITLE_HAS_NO_CSS_LINK,
							NLS
									.bind(
											PropertyPageStrings.MESSAGE_HAS_NO_CSS_LINK,
											specFileRef));
			return false;
		}

		String cssRef = null;
		// Each resolved reference with a target overwrites cssRef with the location of its
		// container resource, so the last such reference wins. If none has a target, the link text
		// is expanded to an absolute, contracted form instead.
		Collection<IResolvedReference> references = cssLink.resolveReference(null, null);
		for (IResolvedReference reference : references) {
			if(reference.getTarget()!= null){
				cssRef = reference.getTarget().getContainer().getResource().getLocation().toString();
			}
		}
		if (cssRef == null) {
			cssRef = ReferenceManager
					.getReferenceManager()
					.expandLinkText(
							cssLink,
							EnumSet.of(ProviderArguments.FORCE_CONTRACT,
									ProviderArguments.LINKSTYLE_ABSOLUTE));
		}

		return openCSSEditor(FileUtil.getIFile(new Path(cssRef)));
	}

	/**
	 * Casts the page to AbstractNavTagAVPage to get the target file. The preview is built from a
	 * deep clone of the target node, so the live node is not changed. If no preview file is
	 * created, no editor opens and the call returns false.
	 */
	private boolean openCSSEditor(IFile file) {
		if (file != null && file.exists()) {
			IWorkbenchPage wpage = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			OpenEditor oe = new OpenEditor(wpage);
			IFile targetFile =  ((AbstractNavTagAVPage)getPage()).getTargetFile();
			IFile sampleFile = CSSPreviewUtil.createPreviewFile(targetFile,
					file, getContainer().getShell(), getTargetNode().cloneNode(true));
			if (sampleFile != null) {
				oe.launchCSSEditor(file, sampleFile, true);
				return true;
			}
		}
		return false;
	}
}
