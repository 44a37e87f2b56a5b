/*
 * Edits the path of a navigation spec file through a text field and a browse button with a menu.
 * Each time the text changes, the SpecValidator is set up with the current document utility, model
 * and text, and its status is reported on the data. Menu item 0 opens a replace dialog; when it is
 * confirmed, the chosen file name goes into the field, and any command from the dialog goes to the
 * page. The other menu items open the named spec file in an editor. update copies the attribute
 * value from NavTagSpecPathAVData into the field.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.internal.utils.ControlUtil;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagSpecPathAVData;
import com.ibm.etools.siteedit.sitetags.attrview.pages.AbstractNavTagAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.replace.ReplaceSpecTitleDialog;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.attrview.validator.SpecValidator;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * 必要となるもの:
 * 		AVData
 * 		Composite
 * 		Tag名を示すラベル
 */
public class NavTagFileReplaceButtonParts extends NavTagBrowseButtonPart {

	protected Composite parent;
	/**
	 * The validator is set up again with the document utility, model and value before each use, so
	 * it always checks the current target node.
	 */
	protected SpecValidator specValidator;
	
	public NavTagFileReplaceButtonParts(AVData dataComponent, Composite pageComposite, String title, SpecValidator specVal) {
		super(dataComponent,pageComposite,title);
		parent = pageComposite;
		specValidator = specVal;
	}
	
	/**
	 * With a title, three columns hold the label, the text field and the button; without a title,
	 * there are two columns.
	 */
	public void createContents(){
		if(getTitle() != null){
			initializeContainer(3);
			createLabel();
		}else{
			initializeContainer(2);
		}
		createTextField();
		createBrowseButtonField();
	}
	
	private void createBrowseButtonField(){			
		button = createBrowseButton();
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);		
		button.addFocusListener(this);
		button.addSelectionListener(this);
		// Only the text field is registered as the part's control, even though the button also
		// sends focus and selection events to this part.
		setControls(new Control[] {text});
	}
	
	private void createTextField(){
		text = WidgetUtil.createTextField(getWidgetFactory(),getContainer(),true,true);
		ControlUtil.setPreferredWidth(text);				
	}
	
	public void dispose(){
		super.dispose();
	}
	
	/**
	 * ファイル名に対応するファイルをエディタで開く。
	 */
	private boolean openEditor(String strRef){
		SiteTagDocumentUtil docUtil = getSiteDocumentUtil();
		if(docUtil != null){
			IFile file = docUtil.getNavSpecFile(strRef);
			if( file != null){
				IProject project = docUtil.getProject();
				if(project != null && file.exists()){
					IWorkbenchPage wpage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					OpenEditor oe = new OpenEditor(wpage);
					oe.launchPDSourceView(file);
					return true;
				}
			}
		}
		return false;
	}
	
	protected void browse(int index){
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null) return;
		// Index 0 opens the replace dialog; any other index opens the current value in an editor.
		if(index == 0){
			String fileName = null;
			String navTagID = findID();
			IFile res = SiteResourceUtil.fileForLocation(docUtil.getLinkContext().getFileBase());
			IVirtualComponent component = WebComponentUtil.findComponent(res);
			fileName = getDataComponent().getValue();	
			int specType = findSpecType(fileName);
			int tagType = findTagType();
			ReplaceSpecTitleDialog dialog = new ReplaceSpecTitleDialog(getContainer().getShell(),component,navTagID,specType,fileName,getSiteDocumentUtil(),tagType);
			// A return value of 0 counts as confirmation. The command is only passed on when the
			// page is an AbstractNavTagAVPage.
			if(dialog.open() == 0){	
				fileName = dialog.getSelectedFileName();
				Command cmd = dialog.getCommand();
				if(cmd != null){
					AVPage page = getPage();
					if(page instanceof AbstractNavTagAVPage){
						((AbstractNavTagAVPage)page).setCommand(cmd);	
					}
				}
				// The field is set and marked modified before the change fires, so the new value
				// is already in place when the change is reported.
				setString(fileName);
				setModified(true);
				fireValueChange();
			}
			return;
		}else{// Open を選択した時
			openEditor(getValue());
		}
	}
	
	/**
	 * ファイルの種別を調べる。
	 */	
	private int findSpecType(String fileName){
 		// The validator reports the file type for the given name, in the context of the current
 		// tag.
 		specValidator.setDocUtil(getSiteDocumentUtil());
 		specValidator.setSiteTagModel(new NavModel(getTargetNode()));
 		specValidator.setValue(fileName);
 		return specValidator.getFileType();
	}
	
	private int findTagType(){
		return new NavModel(getTargetNode()).getNavigationTagType();
	}
	
	/**
	 * 編集対象のタグ種別を調べ、それに対応するID を返す
	 */
	private String findID(){
		String tagName = getTagName();
		if(tagName.equals("siteedit:navbar")){
			return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.navbar";
		}else if(tagName.equals("siteedit:navtab")){
			return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.navtab";		
		}else if(tagName.equals("siteedit:navtrail")){
			return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.trail";
		}else if(tagName.equals("siteedit:sitemap")){
			return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.sitemap";
		}
		return "";
	}
	
	protected boolean isNewValue(String fileName){
		String attrName = ((NavTagSpecPathAVData)getDataComponent()).getAttrValue();
		// Example: an attribute value of "nav.xml" with input "nav.xml" gives false.
		if(fileName.equals(attrName)) return false;
		return true;
	}
			
	protected void update(){	
		AVData data = getDataComponent();
		if(data != null && data.isValueSpecified()){
//			参照ファイル名を取得
			String selection = null;
			if(data instanceof NavTagSpecPathAVData){
				selection = ((NavTagSpecPathAVData)data).getAttrValue();
				setString(selection);				
				setAmbiguous(data.isAmbiguous());
			}		
			setAmbiguous(data.isAmbiguous());
		}else{
			// If there is no data or no value is specified, the field is reset.
			reset();
		}
	}
	
	protected void browse(TypedEvent e){
		if(e.widget == text){
			String data = text.getText();	
			specValidator.setDocUtil(getSiteDocumentUtil());				 			
 			specValidator.setSiteTagModel(new NavModel(getTargetNode()));
 			specValidator.setValue(data);
 			NavTagPropPartsUtil.reportStatus(getDataComponent(), specValidator);
		}	
		// Events from the text field also reach this loop, but they match no menu item, so index
		// stays -1 and nothing is opened.
		if(e.widget != getBrowseButton()){
			int index = -1;
			int subMenuNum = getSubMenuNum();
			for(int i=0; i<subMenuNum; i++){
				if(menuItems != null && e.widget == menuItems[i]){
					index = i;
					break;	
				}
			}
			if(index != -1) browse(index);
		}else{	
			browse();
		}
	}
		
	protected void enableMenuItems(){
		String strRef = getString();
		if(strRef == null || strRef.length() > 0){
			// Item 1 is the one that browse(int) sends to openEditor. It is enabled when the field
			// text is null or not empty.
			MenuItem openItem = menuItems[1];
			openItem.setEnabled(true);
		}
	}		
}
