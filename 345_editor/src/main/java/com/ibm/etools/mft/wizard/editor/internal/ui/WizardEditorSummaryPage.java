/*
 * Builds the wizard editor's summary page, which shows a tree of summary nodes with a status area
 * and optional description. createComposite puts the toolbar, the status area, the tree and, when
 * present, a boxed detailed description into one flush column inside a scrolled composite. Tree
 * nodes that support selection are painted as hyperlinks, and selecting one calls that node's
 * handleSelection. The status methods share fStatusArea, and show() reloads the tree, so both need
 * createComposite to have run first.
 */
package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;
import com.ibm.etools.mft.wizard.editor.model.ISummaryConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.TreeModelNode;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This class handles the UI that is displayed for the Summary Page.
 */
public class WizardEditorSummaryPage extends WizardEditorPage{
	
	/**
	 * Set only in createComposite; show() dereferences it without a null check.
	 */
	private TreeViewer fSummaryTree;
	/**
	 * Set only in createComposite; doesPageHaveAnError checks it for null, but displayStatus and
	 * showInformationStatusMessage do not.
	 */
	private WizardEditorPageStatusArea fStatusArea;

	/**
	 * Constructor.
	 * 
	 * @param id The page id.
	 * @param helper The editor helper.
	 * @param configurationStep The configuration step associated with this page.
	 * @param actionHandler The action handler.
	 */
	public WizardEditorSummaryPage( String id, IPropertyEditorHelper helper, ISummaryConfigurationStep configurationStep, ActionHandlerObserver actionHandler ){
		super( id, helper, configurationStep, actionHandler );
	}
	
	
	//--------------------------------------------------------------------------------
	// Get the summary configuration step associated with the wizard editor page.
	//--------------------------------------------------------------------------------
	protected ISummaryConfigurationStep getSummaryConfiguration(){
		// The constructor only accepts an ISummaryConfigurationStep and passes it to the
		// superclass, so this cast relies on getConfigurationStep returning that step.
		return (ISummaryConfigurationStep)getConfigurationStep();
	}
	
	
	//--------------------------------------------------------------------------------
	// The parent method for this class.  Actually creates the UI.
	//--------------------------------------------------------------------------------
	@Override
	public void createComposite(Composite parent) {
		
		final ScrolledComposite scrollComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		scrollComposite.setLayout(new FillLayout());
		scrollComposite.setBackground(scrollComposite.getParent().getBackground());
		// With both expand flags on, the content fills the viewport, and scroll bars appear only
		// once the viewport is smaller than the minimum size set at the end of this method.
		scrollComposite.setExpandHorizontal(true);
		scrollComposite.setExpandVertical(true);
		
		// The scrolled composite starts out hidden and excluded from the layout.
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.exclude = true;
		
		scrollComposite.setLayoutData(gridData);
		scrollComposite.setVisible(false);
		
		Composite composite = getToolkit().createComposite(scrollComposite, SWT.NONE);
		composite.setBackground(composite.getParent().getBackground());
		// Zero margins and spacing stack the toolbar, status area and tree with no gaps between
		// them.
		GridLayout layout = new GridLayout(1, false);
		layout.marginTop = 0;
		layout.marginBottom = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		createToolBar( composite );
		
		// Create the wizard editor status area.
		fStatusArea = createStatusArea(composite);
		
		// SWT.SINGLE allows at most one selected node, which matches the selection listener
		// reading only the first element.
		fSummaryTree = new TreeViewer(composite, SWT.BORDER | SWT.SINGLE );
		fSummaryTree.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// Every tree level is expanded each time an input is set, including the reload in show().
		fSummaryTree.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		fSummaryTree.setContentProvider(WizardEditorUtils.getTreeModelContentProvider());
		fSummaryTree.setLabelProvider(WizardEditorUtils.getTreeModelLabelProvider());
		fSummaryTree.setInput(getSummaryConfiguration().getSummaryTree());
		
		fSummaryTree.getTree().addListener(SWT.PaintItem, new Listener() {
		      public void handleEvent(Event event) {
		    	  
		    	  TreeItem item = (TreeItem)(event.item);
		    	  
		    	  Object data = item.getData();
		    	  
		    	  // Only nodes that support selection are styled as links; other rows keep the
		    	  // default look.
		    	  if( data instanceof TreeModelNode && ((TreeModelNode)data).supportsSelection() ){
		    		  // Change color.
		    		  item.setForeground(JFaceColors.getHyperlinkText(Display.getDefault()));
		    		    
		    		  // Underline the text.
			          Rectangle bounds = item.getTextBounds(0);
			          // The underline uses the bounds of column 0's text, so it spans the label
			          // but not the icon.
			          int x = bounds.x;
			          // event.y is the top of the row, so adding the item height minus one gives
			          // the row's last pixel line; for example, with event.y = 40 and a height of
			          // 20, the line is drawn at y = 59.
			          int y = event.y + fSummaryTree.getTree().getItemHeight() - 1;
			          int width = bounds.width;
			          event.gc.drawLine(x, y, x + width, y);
		    	  }
		      }
		});
		
		fSummaryTree.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection sel = (IStructuredSelection)event.getSelection();
				// An empty selection has a null first element, so the check fails and nothing is
				// called.
				if( sel.getFirstElement() instanceof TreeModelNode ){
					((TreeModelNode)sel.getFirstElement()).handleSelection();
				}
			}
		});
		
		String detailedDescription = getSummaryConfiguration().getDetailedDescription();
		
		// A null description skips both the spacer and the box, but an empty string still creates
		// them.
		if( detailedDescription != null ){
			
			createEmptyLabel(composite);
			
			Composite detailedDescriptionComposite = new Composite( composite, SWT.BORDER );
			detailedDescriptionComposite.setBackground(detailedDescriptionComposite.getParent().getBackground());
			detailedDescriptionComposite.setLayout(new GridLayout());
			// The box fills the width but not the height, so the tree keeps the extra vertical
			// space.
			detailedDescriptionComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			
			Label detailLabel = new Label( detailedDescriptionComposite, SWT.WRAP );
			detailLabel.setBackground(detailLabel.getParent().getBackground());
			detailLabel.setText(detailedDescription);
			detailLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		}
		
		composite.pack();
		scrollComposite.setContent( composite );
		// The minimum size is the column's preferred size, so the scroll bars appear when the page
		// is smaller than its full content.
		scrollComposite.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		// The scrolled composite, not the inner column, is registered as this page's control.
		setComposite(scrollComposite);
	}
	
	
	protected String getDescription(){
		String stepDescription = getSummaryConfiguration().getDescription();
		
		// Falls back to a default message when the step gives no description.
		if( stepDescription == null ){
			stepDescription = Messages.DEFAULT_SUMMARY_PAGE_DESCRIPTION;
		}
		
		return stepDescription;
	}
	
	protected void createToolBar(Composite composite){
		super.createToolBar(composite, getDescription());
	}
	
	@Override
	public void displayStatus(IStatus status) {
		// A null status clears the area rather than showing an empty status.
		if( status != null ){
			fStatusArea.showStatus(status);
		} else {
			fStatusArea.clear();
		}
	}
	
	@Override
	public boolean doesPageHaveAnError() {
		// Only ERROR severity counts, so warnings and INFO messages never block the page; before
		// createComposite this returns false.
		if( fStatusArea != null && fStatusArea.getStatus() != null && fStatusArea.getStatus().getSeverity() == IStatus.ERROR ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Displays the given message as the page status message.
	 *  
	 * @param message The message to display.
	 */
	protected void showInformationStatusMessage(String message){
		// INFO severity shows the message without making doesPageHaveAnError return true.
		Status status = new Status( IStatus.INFO, "com.ibm.etools.mft.wizard.editor", message );
		fStatusArea.showStatus(status);
	}
	
	// Utility methods.
	private void createEmptyLabel( final Composite composite ){
		// The blank label takes one grid row, which acts as a gap above the description box.
		Label emptyLabel = new Label( composite, SWT.NONE );
		emptyLabel.setBackground(emptyLabel.getParent().getBackground());
		emptyLabel.setText("");
	}
	
	@Override
	public void show() {
		super.show();
		// The tree is read from the step again each time the page is shown, so it no longer shows
		// the input set at creation.
		fSummaryTree.setInput(getSummaryConfiguration().getSummaryTree());	
	}
}
