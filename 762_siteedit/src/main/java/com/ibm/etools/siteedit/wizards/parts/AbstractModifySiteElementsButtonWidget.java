/*
 * Provides the column of buttons beside a wizard's site tree that edits a tree of
 * SiteComponentProxy nodes. The buttons add linked pages found by crawling the selected page's
 * out-links, add other files picked in a resource dialog, remove the selected node, and move it up
 * or down among its siblings. Each press goes through fireButtonPressed, which acts on
 * currentSelection, then calls the subclass's updateTree and recomputes which buttons are enabled.
 * createControls must run first, because setRootProxy and fireButtonEnable dereference the buttons
 * it creates. The subclass reports tree selection changes through setCurrentSelection.
 */
package com.ibm.etools.siteedit.wizards.parts;

import com.ibm.etools.siteedit.dialog.IMsgDialogConstant;
import com.ibm.etools.siteedit.dialog.SelectFileInListDialog;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.SiteNavigationFileFilterUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.util.LinkCrawlUtil;
import com.ibm.etools.siteedit.util.OverlayImageDescriptor;
import com.ibm.etools.siteedit.util.SiteUtil;
import com.ibm.etools.siteedit.wizards.model.SiteComponentProxy;
import com.ibm.etools.siteedit.wizards.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.internal.wizards.WizardMessageHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class AbstractModifySiteElementsButtonWidget
		implements IMsgWizPageCommon, IMsgDialogConstant {
	// NL string
	private final String MODIFY_DOWN_BUTTON_TOOLTIP = ResourceHandler._UI_WIZARDS_Move_down_the_selected_page__3;
	private final String MODIFY_DOWN_BUTTON_LABEL = ResourceHandler._UI_WIZARDS__Down_4;
	private final String MODIFY_UP_BUTTON_TOOLTIP = ResourceHandler._UI_WIZARDS_Move_up_the_selected_page__5;
	private final String MODIFY_UP_BUTTON_LABEL = ResourceHandler._UI_WIZARDS__Up_6;
	private final String MODIFY_REMOVE_BUTTON_TOOLTIP = ResourceHandler._UI_WIZARDS_Remove_selected_page_from_the_Web_Site__1;
	private final String MODIFY_REMOVE_BUTTON_LABEL = ResourceHandler._UI_WIZARDS__Remove_8;
	private final String MODIFY_ADD_OTHER_BUTTON_TOOLTIP = ResourceHandler._UI_WIZARDS_Add_pages_not_linked_to_the_Web_Site__2;
	private final String MODIFY_ADD_OTHER_BUTTON_LABEL = ResourceHandler._UI_WIZARDS_Add__Other_Pages____12;
	private final String MODIFY_ADDLINKED_BUTTON_TOOLTIP = ResourceHandler._UI_WIZARDS_Add_linked_pages_to_the_Web_Site__3;
	private final String MODIFY_ADD_LINKED_BUTTON_LABEL = ResourceHandler._UI_WIZARDS_Add__Linked_Pages____16;

	/**
	 * Gap in pixels between the stacked buttons, used as the GridLayout vertical spacing.
	 */
	private final int SIZING_VERTICAL_SPACING = 10;
	
	/**
	 * Overlay drawn on file icons by decorateImageCore for pages already mapped in the site or
	 * already added in this wizard.
	 */
	private static final ImageDescriptor SHARED_OVR = ImageDescriptorUtil.createImageDescriptor("full/ovr16/shared_ovr.gif"); //$NON-NLS-1$
	
	protected final Shell shell;
	private IVirtualComponent rootComponent;
	protected SiteComponentProxy rootProxy;
	private AbstractResourceSelectButton buttonAdd;
	private Button buttonRemove, buttonLinkedChildren, buttonUp, buttonDown;
	/**
	 * The node every button action works on. It is set by setCurrentSelection and reset to null
	 * after a remove; the actions dereference it without a null check and rely on fireButtonEnable
	 * disabling the buttons when nothing is selected.
	 */
	protected SiteComponentProxy currentSelection;
	/**
	 * One validator instance shared by the add-other tree dialog and the add-linked list dialog.
	 */
	private FileSelectionDialogValidator selectionDialogValidator = new FileSelectionDialogValidator();
	
	public AbstractModifySiteElementsButtonWidget( Shell shell, IVirtualComponent component ) {
		this.shell = shell;
		this.rootComponent = component;
	}
	
		
	/**
	 * Stacks an invisible spacer label, then the Linked, Other and Remove buttons at the top, then
	 * a vertically filling pad, then Up and Down at the bottom. Every listener routes to
	 * fireButtonPressed.
	 */
	public void createControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = SIZING_VERTICAL_SPACING;
		composite.setLayout(layout);
		GridData gdComposite = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_VERTICAL);
		composite.setLayoutData(gdComposite);

		Label space= new Label(composite,SWT.NULL);
		space.setVisible(false);
		
		buttonLinkedChildren = new Button(composite, SWT.PUSH);
		buttonLinkedChildren.setText(MODIFY_ADD_LINKED_BUTTON_LABEL);
		GridData gdAddLinkedButton = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonLinkedChildren.setLayoutData(gdAddLinkedButton);
		buttonLinkedChildren.setToolTipText(MODIFY_ADDLINKED_BUTTON_TOOLTIP);
		buttonLinkedChildren.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					fireButtonPressed(e.getSource());
				}
			}
		);
	
		// Hooks the add-other dialog: chosen files arrive in processFileSelection. Each browse
		// installs a new decorating label provider before the dialog opens, so already mapped
		// files show the overlay and title.
		buttonAdd = new AbstractResourceSelectButton( shell, rootComponent, MODIFY_ADD_OTHER_BUTTON_LABEL, true ){
			protected void processFileSelection( Object[] objects ) {
				fireOtherButtonPressed( objects );
			}
			protected void fireBrowseButtonPressed(){
				setLabelProvider( new FileTreeSelectionDialogLabelProvider() );
				super.fireBrowseButtonPressed();
			}
		};
		buttonAdd.setValidator( selectionDialogValidator );	
		buttonAdd.setButtonStyle( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING );
		buttonAdd.createControls( composite, false );
		buttonAdd.setTitle( MODIFY_ADD_OTHER_DIALOG_TITLE );
		buttonAdd.setMessage( MODIFY_ADD_OTHER_DIALOG_MSG );
		buttonAdd.getButton().setToolTipText(MODIFY_ADD_OTHER_BUTTON_TOOLTIP);
	
		buttonRemove = new Button(composite, SWT.PUSH);
		buttonRemove.setText(MODIFY_REMOVE_BUTTON_LABEL);
		GridData gdRemoveButton = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonRemove.setLayoutData(gdRemoveButton);
		buttonRemove.setToolTipText(MODIFY_REMOVE_BUTTON_TOOLTIP);
		buttonRemove.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					fireButtonPressed(e.getSource());
				}
			}
		);

	    // This empty composite fills the spare height, which pushes the VERTICAL_ALIGN_END Up and
	    // Down buttons to the bottom of the column.
	    Composite padCompo = new Composite(composite,SWT.NULL);
	    padCompo.setLayout(new GridLayout());
	    padCompo.setLayoutData(new GridData(GridData.FILL_VERTICAL));
			
		buttonUp = new Button(composite, SWT.PUSH);
		GridData gdUp = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END);
		buttonUp.setLayoutData(gdUp);
		buttonUp.setText(MODIFY_UP_BUTTON_LABEL);
		buttonUp.setToolTipText(MODIFY_UP_BUTTON_TOOLTIP);
		buttonUp.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					fireButtonPressed(e.getSource());
				}
			}
		);
		
		buttonDown = new Button(composite, SWT.PUSH);
		GridData gdDown = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END);
		buttonDown.setLayoutData(gdDown);
		buttonDown.setText(MODIFY_DOWN_BUTTON_LABEL);
		buttonDown.setToolTipText(MODIFY_DOWN_BUTTON_TOOLTIP);
		buttonDown.addSelectionListener(
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						fireButtonPressed(e.getSource());
					}
				}
	    );
	}
			
	// First level dispatcher for button action
	protected void fireButtonPressed (Object button){
		// Builds the linked-page candidates: it crawls the selection's out-links, drops repeated
		// links and keeps only files the navigation filter accepts.
		if (button.equals(buttonLinkedChildren)) {
			List crawlResult = linkCrawl();
			crawlResult = removeDuplicateLink(crawlResult);
			crawlResult = applyFilter( crawlResult );

			// The selection's existing child files are preselected, so the dialog opens with the
			// current mapping ticked.
			ArrayList childrenArray = CheckNewMappedFile.getChildFiles(currentSelection,rootComponent);
			SelectFileInListDialog dialog = new SelectFileInListDialog( shell,crawlResult.toArray(),new FileListSelectionDialogLabelProvider());
			dialog.setTitle(MODIFY_ADD_LINKED_DIALOG_TITLE);
			dialog.setMessage(MODIFY_ADD_LINKED_DIALOG_MSG);
			dialog.setInitialElementSelections(childrenArray);
			dialog.setEmptyMsg( DIALOG_STATUS_MSG_EMPTY_LINK ) ;
			dialog.setValidator( selectionDialogValidator );
			// Files are added only when the dialog closes with OK. On cancel the tree is still
			// refreshed below.
			if (dialog.open() == Window.OK) 
				this.processFileMapping( dialog.getResult() );
		}
		else if (button.equals(buttonAdd)) {
			// files were already mapped in fireOtherButtonPressed
		}		
		else if (button.equals(buttonRemove)) {
			// Removing a node that has children needs a Yes from the confirmation dialog. A leaf
			// is removed at once.
			int numOfChildren = currentSelection.getChildren().length;
			if (numOfChildren > 0) {
				String retcode = removeWarningDialog();
				// The reference comparison works because removeWarningDialog returns one of the
				// IDialogConstants label objects themselves.
				if (retcode == IDialogConstants.YES_LABEL) {
					currentSelection.removeProxy(currentSelection);
					// Clearing the selection makes the fireButtonEnable call at the end disable
					// every button.
					currentSelection = null ;
					clearPreview();
				}
			} else {
				currentSelection.removeProxy(currentSelection);		
				currentSelection = null ;
				clearPreview();
			}
		} 
		else if (button.equals(buttonUp)) {
			currentSelection.up();		
		} 
		else if (button.equals(buttonDown)) {
			currentSelection.down();		
		} 
		// Runs after every branch, including the add-other path and a cancelled dialog, so the
		// tree and button states always reflect the latest model.
		updateTree();	
		fireButtonEnable(currentSelection);
	}
	
	/**
	 * Callback from the add-other dialog. A null array means nothing was chosen. After mapping, it
	 * reuses the dispatcher only for its refresh and enable steps, because the buttonAdd branch
	 * does nothing.
	 */
	protected void fireOtherButtonPressed( Object[] objects ) {
		if( objects == null ) return;
		this.processFileMapping( objects );
		fireButtonPressed( buttonAdd );
	}
	
	// Enable the buttons according to the selection
	protected void fireButtonEnable(Object selectionObj) {
		// Only visitor nodes can be removed or moved, and the root can never be removed. For
		// example, a visitor at index 0 of 3 siblings has hasBefore false and hasAfter 0 < 2 true,
		// so Up is disabled and Down is enabled.
		if (selectionObj!= null && selectionObj instanceof SiteComponentProxy) {
			SiteComponentProxy selectionProxy = (SiteComponentProxy) selectionObj;
			boolean isRoot = selectionProxy.isRoot();
			boolean isVisitor = selectionProxy.isVisitor();
			boolean isSharedPageVisitor = selectionProxy.isVisitor() && ((SiteComponentProxy)selectionProxy).isSharedPageVisitor();
			boolean isPage = selectionProxy.getSiteComponent() instanceof PageModel;
			boolean isGroup = selectionProxy.getSiteComponent() instanceof GroupModel;
			boolean isRealizedPage = isPage && ((PageModel)selectionProxy.getSiteComponent()).getRealized();
			boolean hasBefore = selectionProxy.getIndexOf() >= 1;
			boolean hasAfter = selectionProxy.getIndexOf() < (selectionProxy.getNumOfSibling()-1);
			
			// Shared-page visitors cannot receive linked or other pages. A realized page can
			// receive linked pages, and any page or group can receive other pages.
			buttonLinkedChildren.setEnabled((isVisitor && !isSharedPageVisitor) || isRealizedPage);
			buttonAdd.setEnabled((isVisitor && !isSharedPageVisitor) || isPage || isGroup);			
			buttonRemove.setEnabled(!isRoot && isVisitor);
			buttonUp.setEnabled(isVisitor && hasBefore);
			buttonDown.setEnabled(isVisitor && hasAfter);
		} else {
			buttonLinkedChildren.setEnabled(false);
			buttonAdd.setEnabled(false);
			buttonRemove.setEnabled(false);
			buttonUp.setEnabled(false);
			buttonDown.setEnabled(false);
		}
	}
	

	///// Init/Set Functions
	public void setRootProxy (SiteComponentProxy proxy) {
		// Also handed to the add button, so createControls must already have run.
		rootProxy = proxy;
		this.buttonAdd.setRootProxy( proxy );
	}
	
	/**
	 * A non-proxy selection keeps the previous currentSelection, but passing the raw object to
	 * fireButtonEnable disables all the buttons.
	 */
	protected void setCurrentSelection (Object selectionObj) {
		if (selectionObj instanceof SiteComponentProxy) {
			this.currentSelection = (SiteComponentProxy)selectionObj;
		}
		fireButtonEnable(selectionObj);
	}
	
	class FileSelectionDialogValidator implements ISelectionStatusValidator {
		/**
		 * A folder anywhere in the selection is an immediate error. Each file already added in
		 * this wizard records a level 2 message, and each file already mapped in the site records
		 * a level 1 message. The count message is recorded last. The holder's final message type
		 * picks the severity.
		 */
		public IStatus validate(Object[] selection) {
			// A null selection is an error with an empty message.
			if ( selection == null )	 
				return new Status( IStatus.ERROR, "com.ibm.etools.siteedit", IStatus.ERROR , "", null );//$NON-NLS-1$ //$NON-NLS-2$

			WizardMessageHolder result = new WizardMessageHolder();
			int selectedItemCount = 0;
			for( int i = 0; i < selection.length; i++ ) {
				if( selection[i] instanceof IFolder ) 
					return new Status( IStatus.ERROR, "com.ibm.etools.siteedit", IStatus.ERROR, ResourceHandler._UI_WIZARDS_You_can_not_select_folder_s___1, null );//$NON-NLS-1$

				// Once folders are excluded, every element is cast to IFile, so the dialogs must
				// supply only files and folders.
				IFile file = (IFile)selection[i];
				boolean isHandledInWizard = CheckNewMappedFile.isNewMappedWithAdding(rootProxy, file);
				if (isHandledInWizard) {
					String msg = NLS.bind(ResourceHandler.AbstractModifySiteElementsButtonWidget_0, file.getName()); 
					result.updateMessage( msg, 2 );
				}
				if( SiteUtil.isMappedPage( rootComponent, file ) ) {
					String msg = NLS.bind(ResourceHandler.AbstractModifySiteElementsButtonWidget_0, file.getName() ); 
					result.updateMessage( msg, 1 );
				}
				
				selectedItemCount++; 
			}
			
			// An empty selection records a level 3 message, which maps to an error below.
			if (selectedItemCount == 0) {
				result.updateMessage( "", 3 ); //$NON-NLS-1$
			}
			
			String msg = DIALOG_STATUS_MSG_PAGE_SELECT_MSG;
			// The selected count is bound into the message pattern. For example, three files bind
			// "3".
			msg = NLS.bind( msg, new StringBuilder(String.valueOf( selectedItemCount) ).toString()); 
			result.updateMessage( msg, 1 );
			
			// map the message type (1 info, 2 warning, 3 error) to a status severity
			int severity = IStatus.OK;
			switch (result.getMessageType()) {
				case 1:
					severity = IStatus.INFO;
					break;
				case 2:
					severity = IStatus.WARNING;
					break;
				case 3:
					severity = IStatus.ERROR;
					break;
			}
			return new Status( severity, "com.ibm.etools.siteedit", severity, result.getMessage(), null );//$NON-NLS-1$
		}
	}

	/**
	 * Both label providers delegate to the same two methods, so the list dialog and the tree
	 * dialog decorate files identically.
	 */
	class FileListSelectionDialogLabelProvider extends  AddLinkedChildrenLabelProvider {
		protected ImageDescriptor decorateImage(ImageDescriptor input, Object element) {
			return decorateImageCore(input,element);
		}
		protected String decorateText(String input, Object element) {
			return decorateTextCore(input,element);
		}
	}
	class FileTreeSelectionDialogLabelProvider extends WorkbenchLabelProvider {
		protected ImageDescriptor decorateImage(ImageDescriptor input, Object element) {
			return decorateImageCore(input,element);
		}
		protected String decorateText(String input, Object element) {
			return decorateTextCore( input, element );
		}
	}
	/**
	 * Returns the icon with the shared overlay when the file is mapped in the root component's
	 * site or was added earlier in this wizard. Anything else, including non-files, keeps its
	 * input icon.
	 */
	protected ImageDescriptor decorateImageCore(ImageDescriptor input, Object element) {
		if( element instanceof IFile ) {
			IFile file = (IFile)element;
			if( SiteUtil.isMappedPage( rootComponent, file )
				|| CheckNewMappedFile.isNewMappedWithAdding( rootProxy, file ) ) 
				return new OverlayImageDescriptor( input, SHARED_OVR );
		} 
		return input;
	}
	/**
	 * Looks up the site title first, then the title recorded for a file added in this wizard. When
	 * either exists, the label becomes the input text and the title bound into a message pattern;
	 * otherwise the label is unchanged.
	 */
	protected String decorateTextCore(String input, Object element) {
		if( element instanceof IFile ) {
			IFile file = (IFile)element;
			String title = SiteUtil.getTitle( rootComponent, file );
			if( title == null )
				title = CheckNewMappedFile.getNewMappedWithAddingTitle( rootProxy, file );
			if( title != null )
				return NLS.bind(ResourceHandler._UI_SITE_EDITOR_AbstractModifySiteElementsButtonWidget_1, input, title);
		}
			
		return input;
	}
	
//Subfunction 
	private String removeWarningDialog() {
		// Result
		String returnCode = IDialogConstants.NO_LABEL;

		// Dialog Options
		String[] options = {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL};

		// Yes and No are the only buttons, and index 1 makes No the default.
		MessageDialog dialog = new MessageDialog(	shell,
																							MODIFY_REMOVE_DIALOG_TITLE,
																							null,
																							MODIFY_REMOVE_DIALOG_MSG,
																							MessageDialog.QUESTION,
																							options,
																							1 );
		dialog.open();
		int returnVal = dialog.getReturnCode();
		String[] returnCodes = {IDialogConstants.YES_LABEL,	IDialogConstants.NO_LABEL};
		// A return of -1, meaning the dialog closed without a button, counts as No. Otherwise the
		// index maps 0 to Yes and 1 to No.
		returnCode = (returnVal == -1) ? IDialogConstants.NO_LABEL : returnCodes[returnVal];
		return returnCode;
	}
	
	/**
	 * Chooses the file to crawl. For a visitor it is its resource if that is a file; otherwise it
	 * is a page model's SRC resolved against the root component.
	 */
	private final List linkCrawl() {
		LinkCrawlUtil crawler = null;
		IFile crawlFile = null;
		
		if (currentSelection.isVisitor()) {
			IResource res = currentSelection.getVisitor();
			if (res instanceof IFile) {
				crawlFile = (IFile) res;
				crawler = new LinkCrawlUtil();
			}
		}
		else {
			SiteComponent currentSiteComponent = currentSelection.getSiteComponent();
			if (currentSiteComponent instanceof PageModel) {
				String src = ((PageModel)currentSiteComponent).getSRC();
				crawlFile = SiteUtil.fileForProjectRelative( rootComponent, src );
				crawler = new LinkCrawlUtil();
			}
		}
		
		if (crawler != null && crawlFile != null) {
			return crawler.getOutLinks(crawlFile);
		} else {
			// Null when the selection is neither a file-backed visitor nor a page model.
			return null;
		}			
	}

	/**
	 * Expands each selected folder one level to its direct file members, without recursion; an
	 * exception from members() is swallowed. Non-file, non-folder elements are ignored.
	 */
	private void processFileMapping( Object[] selectionObj ) {
		if(selectionObj == null) return;
		
		ArrayList filesToAdd = new ArrayList(selectionObj.length);
		for (int i = 0; i < selectionObj.length; i++) {
			if (selectionObj[i] instanceof IFile) {
				filesToAdd.add(selectionObj[i]);
			}
			else if (selectionObj[i] instanceof IFolder) {
				try {
					IResource[] filesInFolder = ((IFolder) selectionObj[i]).members();
					for (int j = 0; j < filesInFolder.length; j++) {
						if (filesInFolder[j] instanceof IFile)
							filesToAdd.add(filesInFolder[j]);
					}
				} catch (Exception e) { //shall not happen
				}
			}
		}
		
		String title;
		boolean isMappedPage;
		boolean isSharedPage;
		Iterator it = filesToAdd.iterator();
		while( it.hasNext() ) {
			IFile file = (IFile) it.next();
			// Files that SiteUtil rejects for navigation are skipped silently.
			if (! SiteUtil.canAddToNavigation(file)) continue;
			// Mapping is checked against the file's own web component rather than rootComponent.
			isMappedPage = SiteUtil.isMappedPage(WebComponentUtil.findComponent(file), file);
			// A page counts as shared when the site already maps it or this wizard already added
			// it.
			isSharedPage = isMappedPage || CheckNewMappedFile.isNewMappedWithAdding(rootProxy, file);
			title = null;
			if (isMappedPage) {
				title = SiteUtil.getTitle(WebComponentUtil.findComponent(file), file);
			}
			// Title fallback chain: the site title, then the HTML title, then a name derived from
			// the file name when the HTML title is null or empty.
			if (title == null) {
				title = SiteUtil.getHtmlTitle( file );
			}
			if (title == null || title.length() == 0) {
				title = SiteUtil.getName(file.getName());
			}
			currentSelection.addChild(file, title, isSharedPage);
		}
	}
		
	/**
	 * Keeps the first occurrence of each element by equals, in order, and also deletes later
	 * duplicates from the list passed in. Example: [a,b,a,c,b]; at i=0 the later a is removed,
	 * giving [a,b,c,b], and a is kept; at i=1 the trailing b is removed and b is kept; then c is
	 * kept, returning [a,b,c].
	 */
	private List removeDuplicateLink(List originalLinks) {
		ArrayList ret = new ArrayList(0);
		int lastIndex, i = 0;
		Object temp;
		while (i < originalLinks.size()) {
			temp = originalLinks.get(i);
			lastIndex = originalLinks.lastIndexOf(temp);
			if (lastIndex != i) {
				originalLinks.remove(lastIndex);
			} else {
				ret.add(temp);
				i++;
			}
		}
		return ret;
	}
	
	private List applyFilter (List input) {
		// The filter is called with null viewer and parent, so it decides only from the element
		// itself.
		ViewerFilter filter = SiteNavigationFileFilterUtil.getSiteNavigationCandidateFilter( true );			
		ArrayList result = new ArrayList(input.size());
		Iterator it = input.iterator();
		Object file;
		while (it.hasNext()) {
			file = it.next();
			if ( filter.select(null, null, file) )
				result.add(file);
		}		
		return result;
	}
		
	/**
	 * The subclass refreshes the tree after every button action.
	 */
	abstract protected void updateTree();
	/**
	 * Called after a successful remove, once currentSelection is cleared.
	 */
	abstract  protected void clearPreview();
}
