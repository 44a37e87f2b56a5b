package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * Summary pane for the create operations wizard. The Summary pane contains 5 columns,
 * the leftmost one being a translucent column used for deletion.
 * 
 */
public class CreateOpsSummaryPane implements IMSGGenWizardsConstants {

	/**
	 * The parent page
	 */
	private WSDLGenCreateOpsPage fParentPage;
	
	/**
	 * The button used to add a new operation.
	 */
	protected Button fAddOperation;
	
	/**
	 * The image for delete operations.
	 */
	protected static final Image DELETE_OP_IMAGE = MSGGenWizardsPlugin.getPlugin().getImage("icons/full/ctool16/gen_createops_delete_operation.gif"); //$NON-NLS-1$
	
	/**
	 * Constructor that takes in a parent page.
	 * @param parentPage
	 */
	CreateOpsSummaryPane(WSDLGenCreateOpsPage parentPage){
		fParentPage = parentPage;
	}
		
	/**
	 * Create the summary pane.
	 * 
	 * @param parent
	 * @return the new row
	 */
	WSDLGenCreateOpsPage.SummaryRow createSummaryPane(Composite parent){
				
			// Blank first header cell, so the header row keeps the five-column count that
			// fitAllRows depends on.
			Label translucentLb = fParentPage.getWidgetFactory().createLabel(parent, ""); //$NON-NLS-1$
			translucentLb.setBackground(translucentLb.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));			
		
			Label operationLb = createHeaderLabel(parent, NLS.bind(_UI_WSDL_GEN_CREATEOPS_OPERATION_HEADER, null));
			createHeaderLabel(parent, NLS.bind(_UI_WSDL_GEN_CREATEOPS_INPUT_HEADER, null));
			createHeaderLabel(parent, NLS.bind(_UI_WSDL_GEN_CREATEOPS_OUTPUT_HEADER, null));
			createHeaderLabel(parent, NLS.bind(_UI_WSDL_GEN_CREATEOPS_OP_TYPE_LABEL, null));
			// The header label is wrapped in a cell composite by createSummaryLabel. The add
			// button is placed in that same composite, beside the operation header.
			Composite buttonComp = operationLb.getParent();
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			buttonComp.setLayout(layout);			
			// The style value 65536 is passed through unchanged to createImageButton.
			fAddOperation = fParentPage.getWidgetFactory().createImageButton(buttonComp, NLS.bind(_UI_WSDL_GEN_CREATEOPS_ADD_OP_TOOLTIP, null), MSGGenWizardsPlugin.getPlugin().getImage("icons/full/ctool16/gen_createops_newop.gif"), 65536); //$NON-NLS-1$
			fAddOperation.addSelectionListener(new AddDeleteOpListener());
			// The tab order of the header row reaches only the add button.
			buttonComp.setTabList(new Control[]{fAddOperation});
			parent.setTabList(new Control[]{buttonComp});
			
			//create the first row
			WSDLGenCreateOpsPage.SummaryRow newRow = createNewRow(parent, fParentPage.getNextUniqueDefaultName());
			
			//fit the contents of all rows and the wizard.
			fitAllRows(parent);		
			
			return newRow;
	}
	
	
	/**
	 * Create a new row.
	 * The new row represents a new operation
	 * @param parent
	 * @param opName
	 * @return newRow
	 */
	private WSDLGenCreateOpsPage.SummaryRow createNewRow(Composite parent, String opName){
		
		String defName = getDefaultMessageForNewRow();
		
		Composite translucentComp = fParentPage.getWidgetFactory().createComposite(parent); 
		translucentComp.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		GridData gd = new GridData();
		gd.horizontalIndent = 0;
		gd.verticalIndent = 0;
		translucentComp.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		translucentComp.setLayout(layout);
		
		Button deleteBtn = fParentPage.getWidgetFactory().createImageButton(translucentComp, NLS.bind(_UI_WSDL_GEN_CREATEOPS_DEL_OP_TOOLTIP, null), DELETE_OP_IMAGE, SWT.FLAT);
		deleteBtn.addSelectionListener(new AddDeleteOpListener());
		Label operationCell = createSummaryLabel(parent, opName, true);
		Label inputCell = createSummaryLabel(parent, defName, true);
		Label outputCell = createSummaryLabel(parent, defName, true);
		// A new row starts with the first operation type.
		Label opTypeCell = createSummaryLabel(parent, fParentPage.getOperationTypes()[0], true);
				
		//create the row, fill in the indices with this row
		//and then fit the rows
		WSDLGenCreateOpsPage.SummaryRow newRow = fParentPage.new SummaryRow(deleteBtn, operationCell, inputCell, outputCell, opTypeCell);
		// The row is indexed by operation name and by delete button. Both entries are removed
		// again when the delete button is pressed.
		fParentPage.fSummaryRowsNameIndex.put(opName, newRow);
		fParentPage.fSummaryRowsDeleteIndex.put(deleteBtn, newRow);
		fitAllRows(parent);
		
		//add listeners to handle selections and focus in/out events for the row
		RowListener rowListener = new RowListener(fParentPage.fDetailsComp, newRow, fParentPage.fDetailsStackIndex); 
		operationCell.addListener(SWT.FocusIn, fParentPage.getLabelFocusListener());
		operationCell.addListener(SWT.FocusOut, fParentPage.getLabelFocusListener());
		operationCell.addMouseListener(rowListener);
		operationCell.addKeyListener(rowListener);
		inputCell.addMouseListener(rowListener);
		outputCell.addMouseListener(rowListener);
		opTypeCell.addMouseListener(rowListener);
				
		// The row's delete composite and operation cell are appended to the existing tab order.
		// Within the cell, only the operation label takes focus.
		List tabList = fParentPage.getCurrentTabList(parent);
		tabList.add(translucentComp);
		tabList.add(operationCell.getParent());
		operationCell.getParent().setTabList(new Control[]{operationCell});
		parent.setTabList((Control[])tabList.toArray(new Control[0]));
		
		return newRow;
	}
	
	/**
	 * Fit the rows in the pane.
	 * @param parent
	 */
	protected void fitAllRows(Composite parent){		
		
		Control[] controls = parent.getChildren();
		int[] colmWidths = new int[5];
		for (int i=0; i < colmWidths.length; i++)
			colmWidths[i] = 0;
		
		// Index into colmWidths, cycling 0..4 so that every fifth child returns to the first
		// column. This relies on the parent's children being laid out strictly five per row:
		// header labels first, then each row's delete cell and four summary cells in creation
		// order. A missing or extra child shifts every later cell into the wrong column.
		int i=-1;
		for (int j=0; j < controls.length; j++){
			i++;
			Control cell = controls[j];
			int colmWidth = cell.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
			if (colmWidths[i] < colmWidth){
				colmWidths[i] = colmWidth;
			}
			if (i == 4)
				i=-1;
		}
		// Widest cell per column summed, e.g. widths 30, 120, 90, 90, 80 give 410. This is
		// compared against the scrolled composite's visible width to decide whether horizontal
		// scrolling is needed.
		int totalWidth = colmWidths[0]+colmWidths[1]+colmWidths[2]+colmWidths[3]+colmWidths[4]; 
		
		// Assumes the parent is the content of a ScrolledComposite; any other parent fails this
		// cast.
		ScrolledComposite sc = (ScrolledComposite) parent.getParent();		
		
		// Wider than the viewport: size to the content so the ScrolledComposite can scroll.
		// Otherwise stretch to the viewport width less the 5 pixel margin.
		if (totalWidth > sc.getSize().x){			
			parent.setSize(totalWidth, parent.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);				
		}
		else{
			//to adjust for the margin: 5
			parent.setSize(parent.getParent().getSize().x-5, parent.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);		
		}
		sc.layout();
	}
	
	
	/**
	 * Create a header cell for the summary pane.
	 * @param composite
	 * @param headerStr
	 * @return createSummaryLabel(composite, headerStr, false)
	 */
	private Label createHeaderLabel(Composite composite, String headerStr){
		Label label = createSummaryLabel(composite, headerStr, false);
		((GridData)label.getLayoutData()).horizontalAlignment = SWT.CENTER;
		((GridData)label.getLayoutData()).verticalIndent = 5;
		return label;
	}
	
	/**
	 * Create a summary cell.
	 * @param parent
	 * @param text
	 * @param border
	 * @return label
	 */
	private Label createSummaryLabel(Composite parent, String text, boolean border){
		// Each visible cell is a composite, with a border for data cells and none for headers. The
		// label inside it fills the width.
		Composite cellComp = fParentPage.getWidgetFactory().createComposite(parent,border? SWT.BORDER : 0);
		cellComp.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));  
		Label label = fParentPage.getWidgetFactory().createLabel(cellComp, text);
		label.setBackground(cellComp.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));  
		
		//the label inside is used only to for width determination. We need to reset its width
		//hints to default so that it occupies the width of the containing composite
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL);
		gd.horizontalIndent = 0;
		gd.verticalIndent = 0; 
		label.setLayoutData(gd);		
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL);
		gd2.horizontalIndent = 0;
		gd2.verticalIndent = 0;
		cellComp.setLayoutData(gd2);						
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 3;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		cellComp.setLayout(layout);
		return label;
	}
	
	/**
	 * Listener class to detect when an add or delete operation is performed
	 * using the buttons in the summary pane.
	 *
	 */
	private class AddDeleteOpListener implements SelectionListener{
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	
		public void widgetSelected(SelectionEvent e) {
			if (e.getSource() == fAddOperation){
///The new row represents a new operation
				WSDLGenCreateOpsPage.SummaryRow summaryRow = createNewRow(fParentPage.fSummaryComp, fParentPage.getNextUniqueDefaultName());
				WSDLGenOperation operation = fParentPage.fDetailsPaneObj.createDetailsPane(fParentPage.fDetailsComp, summaryRow,
					summaryRow.fInput.getText());
				
				//change the two composites that nest the detailed stack layout
				//in order to show it.
				fParentPage.resizeAndShowDetails(operation.getMainComp());
				fParentPage.setPageComplete(fParentPage.validatePage());
			}
			else if (e.getSource() instanceof Button && (((Button)e.getSource())).getImage().equals(DELETE_OP_IMAGE)){
///Delete the operation				
				Button deletebtn = (Button)e.getSource();
				// The delete index is looked up by the button that fired. The row's own widgets
				// are used to remove it from the other indices before row.dispose() destroys them.
				// Reading fOperation text after disposal would fail.
				WSDLGenCreateOpsPage.SummaryRow row = fParentPage.fSummaryRowsDeleteIndex.remove(deletebtn);
				fParentPage.fSummaryRowsNameIndex.remove(row.fOperation.getText());
				// The details pane is looked up through the row, and the operation object through
				// the pane. All three lookups must run before anything is disposed.
				Composite detailsComp = fParentPage.fDetailsStackIndex.remove(row);
				WSDLGenOperation opObj = fParentPage.fStackToOpIndex.remove(detailsComp);
				
				//dispose the details row and its associated faults
				//and also clean up the indices.
				Vector cellsToDelete = new Vector();
				cellsToDelete.addAll(opObj.getInput().getHeaders());
				cellsToDelete.addAll(opObj.getOutput().getHeaders());
				// Header rows of both roles are disposed and removed from their role and from the
				// header delete index. Only after that is the details pane disposed.
				for (Iterator iHdrFaults = cellsToDelete.iterator(); iHdrFaults.hasNext();){
///Header cell
					WSDLGenOperation.Header hdrCell = (WSDLGenOperation.Header)iHdrFaults.next();
					WSDLGenCreateOpsPage.HeaderRow headerCell = hdrCell.fHeader;							
					headerCell.dispose();	
					hdrCell.fParentRole.removeHeader(headerCell);
					fParentPage.fHeadersDeleteIndex.remove(headerCell.fDeleteBtn);
				}
				
				//dispose the rows and repack the summary comp
				//it would have changed its size.
				detailsComp.dispose();
				row.dispose();
				// Removing a row can shrink column widths, so the columns are refitted and the
				// summary composite is resized to its new preferred size.
				fitAllRows(fParentPage.fSummaryComp);
				fParentPage.fSummaryComp.setSize(fParentPage.fSummaryComp.computeSize(SWT.DEFAULT, SWT.DEFAULT));				
				fParentPage.fSummaryComp.layout();
				fParentPage.setPageComplete(fParentPage.validatePage());
			}			
		}		
	}
	
	/**
	 * A mouse and key listener attached the the row. This is used
	 * to detect when the user clicks any cell of a row in the summary pane.
	 */
	private class RowListener implements MouseListener, KeyListener{

		
		/**
		 * the details composite that displays an operation that is
		 * selected.
		 */
		private Composite fDetailsComp;
		
		/**
		 * The summary row.
		 */
		private WSDLGenCreateOpsPage.SummaryRow fRow;
		
		/**
		 * The details stack that is indexed by row.
		 * Each detailed pane that is brought up is keyed in this
		 * index.
		 */
		private Hashtable<WSDLGenCreateOpsPage.SummaryRow, Composite> fDetailsStackIndex;
		
		/**
		 * Constructor. Creates the row listener.
		 * @param detailsComp
		 * @param row
		 * @param detailsStackIndex
		 */
		RowListener(Composite detailsComp, WSDLGenCreateOpsPage.SummaryRow row, Hashtable<WSDLGenCreateOpsPage.SummaryRow, Composite> detailsStackIndex){
			fDetailsComp = detailsComp;
			fRow = row;
			fDetailsStackIndex = detailsStackIndex;
		}
		
		public void keyPressed(KeyEvent e) {
			
			if ((e.keyCode == fParentPage.SPACE_KEYCODE || e.keyCode ==  fParentPage.NUMPAD_ENTER_KEYCODE || 
					e.keyCode ==  fParentPage.ENTER_KEYCODE)){
				doAction();
			}			
		}

		public void keyReleased(KeyEvent e) {	
		}

		public void mouseDoubleClick(MouseEvent e) {
		}

		public void mouseDown(MouseEvent e) {	
			doAction();
		}

		/**
		 * Detect if the details of the operation is being showed. If not, show it.
		 */
		private void doAction() {
			
			// Every row created by createNewRow is expected to have a details pane keyed in this
			// index by now. A missing entry makes topCellComposite null and fails on the next
			// line.
			Composite topCellComposite = (Composite)fDetailsStackIndex.get(fRow);
			
			//the details of this row are already shown
			if (topCellComposite.equals(((StackLayout)fDetailsComp.getLayout()).topControl))
				return;
			
			
			((StackLayout)fDetailsComp.getLayout()).topControl = topCellComposite;
			
			final List<Control> additionalCellsToUpdate = new ArrayList<Control>();

			WSDLGenOperation opObj = fParentPage.fStackToOpIndex.get(topCellComposite);
///The cells to be changed include all the role, headers, faults by themselves
///and all the cells in the details pane.			
			Vector headers = opObj.getInput().getHeaders();			
			// This adds the output headers into the Vector returned by getInput().getHeaders(). If
			// that getter returns its live list, the input headers are extended by this call.
			headers.addAll(opObj.getOutput().getHeaders());
			Vector faultCells = new Vector();
			for (Iterator iHeaders = headers.iterator(); iHeaders.hasNext();){
				WSDLGenOperation.Header headerCell = ((WSDLGenOperation.Header)(iHeaders.next()));
				faultCells.addAll(headerCell.getFaults());
			}
			for (Iterator iFaults = faultCells.iterator(); iFaults.hasNext();){
///Fault Cell
				WSDLGenOperation.HeaderFault faultCell = (WSDLGenOperation.HeaderFault)iFaults.next();
				additionalCellsToUpdate.add(faultCell.fFault.fTransparentCell);
			}
	
			additionalCellsToUpdate.add(opObj.getAddFaultBtn());
			additionalCellsToUpdate.add(opObj.getMainComp());
			
			fParentPage.resizeAndShowDetails(topCellComposite);	
			
			//fade the background to indicate a change of scene 
			final Runnable[] fader = new Runnable[1];
			Display disp = topCellComposite.getDisplay();					
			fader[0] = new Runnable(){

				private int fBlue = 0;
				Color prevColor = null;				
				
				public void run(){

					// Colors made with new Color are disposed one frame later through prevColor.
					// The final system white is never disposed here, because system colours belong
					// to the display. The last created colour is disposed on the white frame.
					Color bkgdColor = fBlue == 255? fDetailsComp.getDisplay().getSystemColor(SWT.COLOR_WHITE) :
						new Color(fDetailsComp.getDisplay(),255, 255, fBlue);
					
					fDetailsComp.setBackground(bkgdColor);

					//set the background of all cells that are related to the selected role and its
					//header and faults
					for (Iterator<Control> icontrol = additionalCellsToUpdate.iterator(); icontrol.hasNext();){
						((Control)icontrol.next()).setBackground(bkgdColor);						
					}
					
					if (prevColor!=null){
						prevColor.dispose();
					}
					prevColor = bkgdColor;
					fDetailsComp.layout();					
					// fBlue steps 0, 30, ..., 240, then 270 is clamped to 255 so the last frame
					// uses the system white colour. After that, 255 + 30 = 285 fails the < 271
					// test and the timer stops. That gives 10 frames, 100 ms apart.
					fBlue += 30;
					if( fBlue == 270)
						fBlue = 255;

					if( fBlue < 271)
						disp.timerExec(100, fader[0] );
				}
			};
			disp.timerExec( 0, fader[0] );
		}

		public void mouseUp(MouseEvent e) {
		}
	}	

	/**
	 * Returns the first message not yet used as any operation's input. When all are used, it
	 * returns the first message, or an empty string if there are no messages. Operations without
	 * an input, or with null input text, are skipped.
	 */
	protected String getDefaultMessageForNewRow(){
		Collection allOps = fParentPage.getAllOperationsModel();
		HashSet existingNames = new HashSet();
		for (Iterator iOps = allOps.iterator(); iOps.hasNext();){
			WSDLGenOperation opCell = (WSDLGenOperation)iOps.next();
			if (opCell.getInput() == null)
			continue;

			String iName = opCell.getInput().fMessage.getText();
			if (iName == null)
				continue;

			existingNames.add(iName);
		}
		List msgs = fParentPage.getMessages();
		for (Iterator iMsgs = msgs.iterator(); iMsgs.hasNext();){
			String uri = (String)iMsgs.next();
			if (!existingNames.contains(uri)){
				return uri;
			}				
		}
		return msgs.size() == 0? "" : (String)msgs.get(0); //$NON-NLS-1$

	}
}
