/*
 * Builds a wizard page where the user defines WSDL operations: a vertical sash holds a scrolled
 * five-column summary grid above a scrolled stack of per-operation detail panes.
 * CreateOpsSummaryPane and CreateOpsDetailsPane are given this page and fill those areas, using
 * its row classes, add-listener base and lookup tables. fStackToOpIndex, keyed by detail
 * composite, is the set of operations that validation and output walk. Message names come lazily
 * from the message set cache, with namespaces appended to names that occur more than once.
 * createControl must run before setVisible, and getAllOperations yields nothing until
 * setUserEditedPage(true) is called.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPluginMessages;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.generator.wizards.sca.generate.SCAGenerateWizard;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;
import com.ibm.etools.msg.wsdl.generator.WSDLOperationOptions;
import com.ibm.etools.msg.wsdl.generator.WSDLOperationOptionsFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Implementing IMSGGenWizardsConstants lets the unqualified _UI_ string keys used throughout
 * resolve without a prefix.
 */
public class WSDLGenCreateOpsPage 
extends BaseWizardPage
implements IMSGGenWizardsConstants
	{
	protected SashForm fRootComp;
	protected Composite fSummaryComp;
	protected Composite fDetailsComp;
	protected StackLayout fDetailsStack;
	
	protected CreateOpsSummaryPane fSummaryPaneObj;
	protected CreateOpsDetailsPane fDetailsPaneObj;
	
	/**
	 * Both collections use the same display keys, either a bare message name or "name
	 * (namespace)", and are rebuilt together by getMessages; a null fAllMessages means the next
	 * getMessages call rebuilds both.
	 */
	protected Hashtable<String, MRMessageCache> fAllMRMessages = null;
	protected List<String> fAllMessages = null;
	/**
	 * Static, so every instance of this page shares the array that getOperationTypes fills once.
	 */
	protected static String[] opTypes = null;
	/**
	 * Gates getAllOperations, which returns an empty list while this is false.
	 */
	protected boolean fUserEditedOperations = false;
	
	/**
	 * Each field is the widget inside a grid cell, so disposal acts on the parents, which are the
	 * real cells of the summary grid.
	 */
	class SummaryRow {
		Button fDeleteOp;
		Label  fOperation;
		Label  fInput;
		Label  fOutput;
		Label  fOpType;
		
		SummaryRow(Button delOp, Label opName, Label input, Label output, Label opType){
			fDeleteOp = delOp;
			fOperation = opName;
			fInput = input;
			fOutput = output;
			fOpType = opType;
		}
		
		void dispose() {
			//Remove the row's cells from the tab traversal order
			Control[] currentTabs = fOperation.getParent().getTabList();
			List<Control> tabs = new ArrayList<Control>();
			for (int i=0; i < currentTabs.length; i++) {
				// Only the delete and operation cells are filtered out of the tab order; all five
				// parent cells are disposed below either way.
				if(!currentTabs[i].equals(fDeleteOp.getParent()) && !currentTabs[i].equals(fOperation.getParent())){
					tabs.add(currentTabs[i]);
				}
			}
			fOperation.getParent().setTabList(tabs.toArray(new Control[0]));
			
			//Dispose the 5 cells			
			fDeleteOp.getParent().dispose();
			fOperation.getParent().dispose();
			fInput.getParent().dispose();
			fOutput.getParent().dispose();
			fOpType.getParent().dispose();
		}
	}
	
	/**
	 * fType holds INPUT or OUTPUT as set by addHeader; the three composites are the cells of one
	 * header line in an operation's details grid.
	 */
	class HeaderRow {
		static final int INPUT = 1;
		static final int OUTPUT = 2;
		Composite fDeleteBtn;
		Composite fHeaderLabel;
		Composite fHeaderMsg;
		int fType;
		
		HeaderRow (Composite deleteBtn, Composite headerLabel, Composite headerMsg){
			fDeleteBtn = deleteBtn;
			fHeaderLabel = headerLabel;
			fHeaderMsg = headerMsg;
		}
		Combo getMsgCombo() {
			// Relies on the combo being the second child of the message cell.
			return (Combo)(fHeaderMsg.getChildren()[1]);
		}
		
		void dispose() {
			// The tab list is rewritten only while the label cell and its parent are still alive;
			// the index entry is removed and the cells are disposed in every case.
			if (!fHeaderLabel.isDisposed() && !fHeaderLabel.getParent().isDisposed()) {
				Control[] currentTabs = fHeaderLabel.getParent().getTabList();
				List<Control> tabs = new ArrayList<Control>();
				for (int i=0; i < currentTabs.length; i++) {
					if (!currentTabs[i].equals(fDeleteBtn)
							&& !currentTabs[i].equals(fHeaderLabel)
							&& !currentTabs[i].equals(fHeaderMsg)) {
						tabs.add(currentTabs[i]);
					}
				}
				fHeaderLabel.getParent().setTabList(tabs.toArray(new Control[0]));
			}
			
			// Dropping the index entry keeps a disposed delete button from still mapping to this
			// row.
			fHeadersDeleteIndex.remove(fDeleteBtn);			
			
			fDeleteBtn.dispose();
			fHeaderLabel.dispose();
			fHeaderMsg.dispose();	
		}
		
		int getType() {
			return fType;
		}
		
		void setType(int type) {
			fType = type;
		}
	}
	
	/**
	 * Four cells, the first a blank label that indents the row one column under its header;
	 * fHeader is not set by the constructor.
	 */
	class HeaderFaultRow {
		Label fTransparentCell;
		Composite fDeleteBtn;
		Composite fLabel;
		Composite fMessage;
		HeaderRow fHeader;
		
		HeaderFaultRow(Label transParentCell, Composite deleteBtn, Composite label, Composite message){
			fTransparentCell = transParentCell;
			fDeleteBtn = deleteBtn;
			fLabel = label;
			fMessage = message;	
		}
		
		void dispose() {
			if (!fLabel.isDisposed() && !fLabel.getParent().isDisposed()) {
				Control[] currentTabs = fLabel.getParent().getTabList();
				List<Control> tabs = new ArrayList<Control>();
				for (int i=0; i < currentTabs.length; i++) {
					if (!currentTabs[i].equals(fDeleteBtn)
						&& !currentTabs[i].equals(fLabel)
						&& !currentTabs[i].equals(fMessage)) {
						tabs.add(currentTabs[i]);
					}
				}
				fLabel.getParent().setTabList(tabs.toArray(new Control[0]));
			}
			
			fTransparentCell.dispose();
			fDeleteBtn.dispose();
			fLabel.dispose();
			fMessage.dispose();
		}
		
		public Combo getMsgCombo() {
			return (Combo)(fMessage.getChildren()[1]);
		}
	}
	
	/**
	 * fFault is null until addFault assigns it, so getMessageName must not be called before then.
	 */
	public class FaultRow {
		Composite fLabel;
		Composite fMessage;
		WSDLGenOperation.Role fFault;
		
		FaultRow (Composite label, Composite message){
			fLabel = label;
			fMessage = message;
		}
		Combo getMsgCombo() {
			return (Combo)(fMessage.getChildren()[1]);
		}
		
		public String getMessageName() {
			return fFault.getMessageName();
		}
		
		void dispose() {
			//Remove the 2 cells from the tab traversal order
			Control[] currentTabs = fLabel.getParent().getTabList();
			List<Control> tabs = new ArrayList<Control>();
			for (int i=0; i < currentTabs.length; i++) {
				if (!currentTabs[i].equals(fLabel)
					&& !currentTabs[i].equals(fMessage)) {
					tabs.add(currentTabs[i]);
				}
			}
			fLabel.getParent().setTabList(tabs.toArray(new Control[0]));
			
			//Dispose the 2 cells
			fLabel.dispose();
			fMessage.dispose();	
		}
	}
	
	/**
	 * Supplies shared row-building code for listeners that add details to the operation in fOp,
	 * which subclasses must set before any add method runs. mouseDoubleClick, mouseUp and
	 * keyReleased are no-ops here, so subclasses only have to provide mouseDown and keyPressed.
	 */
	abstract class BaseAddListener implements MouseListener, KeyListener
		{
		protected WSDLGenOperation fOp;
		
		/**
		 * Creates the delete, label and message cells of a new header, places them just before
		 * activator in both child order and tab order, registers the row in fHeadersDeleteIndex
		 * and in the role's model, then wires listeners to the label and delete image.
		 */
		protected HeaderRow addHeader(Control activator, WSDLGenOperation.Role role){
			Composite deleteBtn = getWidgetFactory().createComposite(fOp.getMainComp());
			deleteBtn.setBackground(deleteBtn.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			GridData grid = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			// A fixed 20-pixel width keeps the delete column narrow and the same on every row.
			grid.widthHint = 20;
			deleteBtn.setLayoutData(grid);
			GridLayout delBtnGrid = new GridLayout();
			delBtnGrid.horizontalSpacing = 0;
			delBtnGrid.marginHeight = 0;
			delBtnGrid.marginWidth = 2;
			delBtnGrid.verticalSpacing = 0;
			deleteBtn.setLayout(delBtnGrid);
			Label img = new Label(deleteBtn, SWT.NONE);
			img.setBackground(img.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			img.setImage(CreateOpsDetailsPane.DELETE_DETAIL_IMAGE);
			img.setCursor(HAND_CURSOR);
			img.setToolTipText(NLS.bind(_UI_WSDL_GEN_CREATEOPS_DEL_HEADER_TOOLTIP, null));
			// GridLayout places children by their order, so moving the cell above activator makes
			// the header take activator's place in the grid and pushes activator down.
			deleteBtn.moveAbove(activator);
			// Limits tabbing inside the cell to the image, which carries the key listener.
			deleteBtn.setTabList(new Control[]{img});
			Label labelObj = fDetailsPaneObj.createDetailsLabel(fOp.getMainComp(), 
					NLS.bind(_UI_WSDL_GEN_CREATEOPS_HEADER_LABEL, null),
					null,
					CreateOpsDetailsPane.ADD_DETAIL_IMAGE);
			labelObj.setToolTipText(NLS.bind(_UI_WSDL_GEN_CREATEOPS_ADD_HEADER_FAULT_TOOLTIP, null));
			// createDetailsLabel returns the label inside its own cell; the cell is what is moved
			// and tracked.
			labelObj.getParent().moveAbove(activator);
			Combo messageObj = fDetailsPaneObj.createComboLabel(fOp.getMainComp(), 
					getMessages().toArray(new String[getMessages().size()]), 
					4,
					null,
					null);
			messageObj.getParent().moveAbove(activator);
			
			//Add the 3 cells to the tab traversal
			HeaderRow row = new HeaderRow(deleteBtn, labelObj.getParent(), messageObj.getParent());
			fHeadersDeleteIndex.put(deleteBtn, row);
			// The model header returned here is what the label's listener needs to add header
			// faults later.
			WSDLGenOperation.Header theHeader = role.addHeader(row);

			
			//Add a mouse listener for the add label
			CreateOpsDetailsPane.HeaderFaultListener listener = fDetailsPaneObj.new HeaderFaultListener(fOp, null, 
					theHeader);
			labelObj.addMouseListener(listener);
			labelObj.addKeyListener(listener);
			labelObj.addListener(SWT.FocusIn, getLabelFocusListener());
			labelObj.addListener(SWT.FocusOut, getLabelFocusListener());
			
			//Add a mouse listener for the delete button
			CreateOpsDetailsPane.DeleteHeaderListener delBtnListener = fDetailsPaneObj.new DeleteHeaderListener(fOp);
			img.addMouseListener(delBtnListener);
			img.addKeyListener(delBtnListener);
			img.addListener(SWT.FocusIn, getLabelFocusListener());
			img.addListener(SWT.FocusOut, getLabelFocusListener());
			
			// role.fType 1 maps to INPUT and any other value to OUTPUT; for example fType 2 gives
			// OUTPUT.
			row.setType(role.fType==1?HeaderRow.INPUT:HeaderRow.OUTPUT);
			Control[] currentTabs = fOp.getMainComp().getTabList();
			List<Control> tabs = new ArrayList<Control>();
			boolean done = false;
			// The new cells go in just before activator; for example [A, activator, B] becomes [A,
			// delete, label, message, activator, B].
			for (int i=0; i < currentTabs.length; i++) {
				if (currentTabs[i].equals(activator)) {
					tabs.add(deleteBtn);
					tabs.add(labelObj.getParent());
					tabs.add(messageObj.getParent());
					done = true;
				}
				tabs.add(currentTabs[i]);
			}
			// If activator is not in the tab list, the three cells are appended at the end
			// instead.
			if (!done) {
				tabs.add(deleteBtn);
				tabs.add(labelObj.getParent());
				tabs.add(messageObj.getParent());
			}
			fOp.getMainComp().setTabList(tabs.toArray(new Control[0]));
			
			return row;
		}

		/**
		 * Adds one header-fault row under the given header, after its last existing fault or
		 * directly after the header when it has none, and records the row in the header's model.
		 */
		protected HeaderFaultRow addHeaderFault(WSDLGenOperation.Header header) {
			Control activator;
			if (header.getFaults().size() > 0) {
				activator = ((WSDLGenOperation.HeaderFault)header.getFaults().get(header.getFaults().size() - 1)).getHeaderFaultMsg();
			}
			else {
				activator = header.getHeaderMsg();
			}
			// Both getters yield the widget inside a cell, so its parent cell is the sibling used
			// for ordering and for the tab-list lookup.
			activator = activator.getParent();
			//Create transparent cell to offset the row
			Label transParent = new Label(fOp.getMainComp(), SWT.NONE);
			transParent.setLayoutData(new GridData(GridData.FILL_BOTH));
			transParent.setBackground(transParent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			GridData grid = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			grid.widthHint = 20;
			transParent.setLayoutData(grid);
			// Each new cell is moved below the one before it, chaining them after the anchor cell
			// in grid order: blank, delete, label, message.
			transParent.moveBelow(activator);
			
			//Create the Delete button
			Composite deleteBtn = getWidgetFactory().createComposite(fOp.getMainComp());
			deleteBtn.setBackground(deleteBtn.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			grid = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			grid.widthHint = 20;
			deleteBtn.setLayoutData(grid);
			GridLayout delBtnGrid = new GridLayout();
			delBtnGrid.horizontalSpacing = 0;
			delBtnGrid.marginHeight = 0;
			delBtnGrid.marginWidth = 2;
			delBtnGrid.verticalSpacing = 0;
			deleteBtn.setLayout(delBtnGrid);
			Label img = new Label(deleteBtn, SWT.NONE);
			img.setBackground(img.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			img.setImage(CreateOpsDetailsPane.DELETE_DETAIL_IMAGE);
			img.setCursor(HAND_CURSOR);
			img.setToolTipText(NLS.bind(_UI_WSDL_GEN_CREATEOPS_DEL_HEADER_TOOLTIP, null));
			deleteBtn.moveBelow(transParent);
			deleteBtn.setTabList(new Control[]{img});

			//Label and message
			Composite labelObj = fDetailsPaneObj.createDetailsLabel(fOp.getMainComp(), 
					_UI_WSDL_GEN_CREATEOPS_HEADER_FAULT_LABEL,
					null,
					null).getParent();
			labelObj.moveBelow(deleteBtn);
			Composite messageObj = fDetailsPaneObj.createComboLabel(fOp.getMainComp(), 
					getMessages().toArray(new String[getMessages().size()]), 
					3,
					null,
					null);
			messageObj = messageObj.getParent();
			messageObj.moveBelow(labelObj);
			

			//Create the row for the 4 cells
			HeaderFaultRow row = new HeaderFaultRow(transParent, deleteBtn, labelObj, messageObj);
			
			//Add a mouse listener for the delete button
			CreateOpsDetailsPane.HeaderFaultListener listener = fDetailsPaneObj.new HeaderFaultListener(fOp, row, header);
			img.addMouseListener(listener);
			img.addKeyListener(listener);
			img.addListener(SWT.FocusIn, getLabelFocusListener());
			img.addListener(SWT.FocusOut, getLabelFocusListener());
			
			header.addHeaderFault(row);
			
			Control[] currentTabs = fOp.getMainComp().getTabList();
			List<Control> tabs = new ArrayList<Control>();
			// Only the delete cell and message cell are inserted after the anchor; unlike
			// addHeader, nothing is appended when the anchor is absent from the tab list.
			for (int i=0; i < currentTabs.length; i++) {
				tabs.add(currentTabs[i]);
				if (currentTabs[i].equals(activator)) {
					tabs.add(deleteBtn);
					tabs.add(messageObj);
				}
			}
			fOp.getMainComp().setTabList(tabs.toArray(new Control[0]));
			
			return row;
		}
		
		/**
		 * activator may be null, in which case the label and message cells stay at the end of the
		 * grid and are appended at the end of the tab list.
		 */
		protected FaultRow addFault(Control activator){
			Label labelObj = fDetailsPaneObj.createDetailsLabel(fOp.getMainComp(), 
					NLS.bind(_UI_WSDL_GEN_CREATEOPS_FAULT_LABEL, null),
					CreateOpsDetailsPane.FAULT_MSG_IMAGE,
					CreateOpsDetailsPane.DELETE_DETAIL_IMAGE);
			labelObj.setToolTipText(NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_DELETE_FAULT_TOOLTIP, null));
			Combo messageObj = fDetailsPaneObj.createComboLabel(fOp.getMainComp(),
					getMessages().toArray(new String[getMessages().size()]),
					5,
					null,
					null);
			if (activator != null) {
				labelObj.getParent().moveAbove(activator);
				messageObj.getParent().moveAbove(activator);
			}
			//Add the 2 cells to the tab traversal
			FaultRow row = new FaultRow(labelObj.getParent(), messageObj.getParent());
			// The operation creates the fault model from the combo and label cell; the row keeps
			// it so FaultRow.getMessageName works.
			row.fFault = fOp.createFault(messageObj,labelObj.getParent());

			//Register mouse & key listener on the fault label
			CreateOpsDetailsPane.FaultListener listener = fDetailsPaneObj.new FaultListener(fOp, row);
			labelObj.addMouseListener(listener);
			labelObj.addKeyListener(listener);
			Control[] currentTabs = fOp.getMainComp().getTabList();
			List<Control> tabs = new ArrayList<Control>();
			for (int i=0; i < currentTabs.length; i++) {
				if (currentTabs[i].equals(activator)) {
					tabs.add(labelObj.getParent());
					tabs.add(messageObj.getParent());
				}
				tabs.add(currentTabs[i]);
			}
			if (activator == null) {
				tabs.add(labelObj.getParent());
				tabs.add(messageObj.getParent());
			}
			fOp.getMainComp().setTabList(tabs.toArray(new Control[0]));
			return row;
		}
		
		
		public void mouseDoubleClick(MouseEvent e) {
			//do nothing
		}
		public void mouseUp(MouseEvent e) {
			//do nothing
		}
		public void keyReleased(KeyEvent e) {
			//do nothing
		}
	}
	
	/**
	 * Lookup tables joining the parts of an operation: delete button to summary row, operation
	 * name to summary row (used by getNextUniqueDefaultName), summary row to detail composite,
	 * detail composite to operation model, and header delete cell to header row.
	 */
	protected Hashtable<Button, SummaryRow> fSummaryRowsDeleteIndex;
	protected Hashtable<String, SummaryRow> fSummaryRowsNameIndex;
	protected Hashtable<SummaryRow, Composite> fDetailsStackIndex;
	protected Hashtable<Composite, WSDLGenOperation> fStackToOpIndex;
	protected Hashtable<Composite, com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.HeaderRow> fHeadersDeleteIndex;
    
	/**
	 * The color and cursor are owned by this page; dispose releases them and createControl
	 * recreates them if they were released.
	 */
	protected Color COMBO_BACKGROUND_COLOR = new Color(Display.getCurrent(),
									  254,
									  240,
									  213);
	
	protected Cursor HAND_CURSOR = new Cursor(Display.getCurrent(), SWT.CURSOR_HAND);
	
	protected int ENTER_KEYCODE = SWT.CR;
	
	protected int NUMPAD_ENTER_KEYCODE = SWT.KEYPAD_CR;
	
	/**
	 * 32 is the character code of the space key, kept beside the SWT Enter codes.
	 */
	protected int SPACE_KEYCODE = 32;
	
	/**
	 * Both constructors build the same five tables; a new table must be added to both.
	 */
	public WSDLGenCreateOpsPage(String pageName, IStructuredSelection selection)
		{
		super(pageName, selection);
		fSummaryRowsDeleteIndex = new Hashtable<Button, SummaryRow>();
		fSummaryRowsNameIndex = new Hashtable<String, SummaryRow>();
		fDetailsStackIndex = new Hashtable<SummaryRow, Composite>();
		fStackToOpIndex = new Hashtable<Composite, WSDLGenOperation>();
		fHeadersDeleteIndex = new Hashtable<Composite, com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.HeaderRow>();
	}
	
	public WSDLGenCreateOpsPage(String pageName) {
		super(pageName);
		fSummaryRowsDeleteIndex = new Hashtable<Button, SummaryRow>();
		fSummaryRowsNameIndex = new Hashtable<String, SummaryRow>();
		fDetailsStackIndex = new Hashtable<SummaryRow, Composite>();
		fStackToOpIndex = new Hashtable<Composite, WSDLGenOperation>();
		fHeadersDeleteIndex = new Hashtable<Composite, com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.HeaderRow>();
	}
	
	
	/**
	 * Builds the sash with the summary area on top and the details area below, lets the summary
	 * pane create its rows, then opens the details pane for the first returned row using that
	 * row's input text.
	 */
	public void createControl(Composite parent) {
		if (COMBO_BACKGROUND_COLOR == null) { //May happen if dispose()'ed
			COMBO_BACKGROUND_COLOR = new Color(Display.getCurrent(),
					  254,
					  240,
					  213);
		}
		if (HAND_CURSOR == null) { //May happen if dispose()'ed
			HAND_CURSOR = new Cursor(Display.getCurrent(), SWT.CURSOR_HAND);
		}
	
		fRootComp = new SashForm(parent, SWT.VERTICAL | SWT.SMOOTH);
		// Sash gap of 10 pixels between the two panes.
		fRootComp.SASH_WIDTH = 10;
		Color fRootCompBgColor = fRootComp.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		//Create and configure the scrolled window for summary pane
		ScrolledComposite sComp = new ScrolledComposite(fRootComp,
				SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		sComp.setBackground(fRootCompBgColor);

		//Create the summary pane
		fSummaryComp = getWidgetFactory().createComposite(sComp);
		sComp.setContent(fSummaryComp);
		GridLayout compLayout = new GridLayout();
		// Five columns match the five cells of each SummaryRow.
		compLayout.numColumns = 5;
		compLayout.marginWidth = 0;
		compLayout.marginHeight = 0;
		compLayout.marginRight = 5;
		compLayout.horizontalSpacing = 0;
		compLayout.verticalSpacing = 0;
		fSummaryComp.setLayout(compLayout);
		GridData gData = new GridData(GridData.FILL_BOTH); //Have the composite fill the scrolled window
		fSummaryComp.setLayoutData(gData);
		fSummaryComp.setBackground(fRootCompBgColor);
		//Create and configure the scrolled window for details pane
		ScrolledComposite scComp = new ScrolledComposite(fRootComp, SWT.V_SCROLL | SWT.BORDER);
		scComp.setBackground(fRootCompBgColor);
		//Create the details pane
		fDetailsComp = new Composite(scComp, SWT.NONE);
		scComp.setContent(fDetailsComp);
		scComp.setExpandHorizontal(true);
		//Have the composite fill the scrolled window horizontally
		gData = new GridData(GridData.FILL_HORIZONTAL); 
		//Leave a small gap above the details pane
		gData.verticalIndent = 5;
		fDetailsComp.setLayoutData(gData);
		fDetailsComp.setBackground(fRootCompBgColor);
		//Setup stack layout in which details pane will be instantiated
		fDetailsStack = new StackLayout();
		fDetailsStack.marginHeight=5;
		fDetailsStack.marginWidth=10;
		fDetailsComp.setLayout(fDetailsStack);
		
		//Extract all the separate details from WSDLGenCreateOpsPage into
		//2 separate panes
		fSummaryPaneObj = new CreateOpsSummaryPane(this);
		fDetailsPaneObj = new CreateOpsDetailsPane(this);
		//Create the summary pane
		SummaryRow summaryRow = fSummaryPaneObj.createSummaryPane(fSummaryComp);
		//Setup the page for the first operation
		fDetailsPaneObj.createDetailsPane(fDetailsComp, summaryRow, summaryRow.fInput.getText());
		// A ScrolledComposite does not size its content itself, so the details area is set to its
		// preferred size here.
		fDetailsComp.setSize(fDetailsComp.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		// Weights 2 and 3 give the summary pane 40% and the details pane 60% of the height.
		fRootComp.setWeights(new int[]{2,3});

		setControl(fRootComp);
		setPageComplete(validatePage());
		}
	
	/**
	 * Returns a mutable copy of the composite's tab order for callers to edit and set back.
	 */
	protected List<Control> getCurrentTabList(Composite myComp){
		Control[] currentTabs = myComp.getTabList();
		List<Control> tabs = new ArrayList<Control>();
		for (int i=0; i < currentTabs.length; i++) {
			tabs.add(currentTabs[i]);
		}
		return tabs;
	}
	
	/**
	 * A single listener is shared by all labels, with fLastLabelColor remembering the background
	 * of the label that last gained focus.
	 */
	private Listener fLabelFocusListener = null;
	private Color fLastLabelColor = null;
	protected boolean fCanHighlightLabel = true;
	private Color LABEL_FOCUS_HIGHLIGHT = Display.getCurrent().getSystemColor(SWT.COLOR_YELLOW);
	protected Listener getLabelFocusListener() {
		if (fLabelFocusListener == null) {
			fLabelFocusListener = new Listener() {
				public void handleEvent(Event event) {
					// The cast means this listener may only be attached to Label widgets.
					Label label = (Label)event.widget;
					switch(event.type) {
					case SWT.FocusIn:
						// If the label is already highlighted, null is stored so focus-out resets
						// it to its default background instead of keeping the highlight.
						fLastLabelColor = label.getBackground().equals(LABEL_FOCUS_HIGHLIGHT)?null:label.getBackground();
						// With highlighting off, the color is still recorded, so focus-out puts
						// back the same color.
						if (!fCanHighlightLabel)
							break;
						label.setBackground(LABEL_FOCUS_HIGHLIGHT);
						break;
					case SWT.FocusOut:
						label.setBackground(fLastLabelColor);
					}
				}
			};
		}
		return fLabelFocusListener;
	}
	public boolean validatePageCharacteristics (){
		// The page needs at least one message to work with.
		if (getMessages() != null && getMessages().size() == 0) {
			setErrorMessage(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Error_duplicate_noMessages);
			return false;
		}
		
		
		return true;
	}
	@Override
	public boolean validatePage() {
		if (!validatePageCharacteristics()) {
			return false;
		}
		// SCA generation always counts as document style; otherwise the WSDL wizard's style is
		// compared with "document".
		boolean docStyle = (getWizard() instanceof SCAGenerateWizard ? true : ("document"
				.equals(((WSDLGenWizard) getWizard()).getStyle())));
		// Maps each input message text to the name of the first operation seen using it; for
		// example, if A and B both take "Order", whichever comes second in the table walk reports
		// both names.
		Hashtable<String, String> inputMsgs = new Hashtable<String, String>();
		for (Enumeration<Composite> comps = fStackToOpIndex.keys(); comps.hasMoreElements();){
			Composite comp = (Composite)comps.nextElement();
			WSDLGenOperation op = (WSDLGenOperation)fStackToOpIndex.get(comp);
			// Every operation title is checked, and the first failure returns with its error
			// message already set.
			if (!validateTitle(op.getOpName())){
				return false;
			}
			
			//In doc style WSDL, Ops need unique, non null inputs
			if (docStyle && op.getInput() != null && !op.getInput().fMessage.isDisposed()) {
				String input = op.getInput().fMessage.getText();
				if (input == null) continue;
				if (inputMsgs.containsKey(input)) {
					String opTitle = (String)inputMsgs.get(input);
					setErrorMessage(NLS.bind(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_DocStyle_SameInput, 
							new Object[] {op.getOpName().getText(), opTitle}));
					return false;
				}
				else
					inputMsgs.put(input, op.getOpName().getText());
			}
		}
		// Clears any earlier error once all checks pass.
		setErrorMessage(null);
		return true;
	}
	/**
	 * Validates the operation title
	 * @param tTitle Title of operation to be validated.
	 * @return true if valid, else error message is set via setErrorMessage, and returns false
	 */
	protected boolean validateTitle (Text tTitle) {
		// Rejects an empty title, a title containing a space, and a title equal, ignoring case, to
		// another operation's title; for example "getOrder" clashes with "GetOrder".
		String value = tTitle.getText();
		if (value.equals("")){
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_CREATEOPS_ERROR_MISSING_OPNAME, null));
			return false;
		}
		//check for spaces in op name
		if (value.indexOf(" ") > -1) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_CREATEOPS_ERROR_INVALID_OPNAME, null));
			return false;
		}
		
		// We do the check for duplicates only if we are pointing to different text boxes.
		// If we try compare text value in the same textbox, equals method always returns true
		// and blocks the user.
		for (WSDLGenOperation op : fStackToOpIndex.values()) {
			// Compares widget identity, so the title box being validated is skipped rather than
			// counted as its own duplicate.
			if(!tTitle.equals(op.getOpName()) )
			{
				if(op.getOpName().getText().equalsIgnoreCase(value))
				{
					setErrorMessage(NLS.bind(_UI_WSDL_GEN_CREATEOPS_ERROR_DUPLICATE_OPNAME, null));
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Sizes the details area to the passed composite's preferred size and re-lays it out, because
	 * the scrolled container does not track content size.
	 */
	protected void resizeAndShowDetails(Composite summaryRow) {
		fDetailsComp.setSize(summaryRow.computeSize(SWT.DEFAULT,SWT.DEFAULT));
		fDetailsComp.layout();
	}
	
	Collection<WSDLGenOperation> getAllOperationsModel() {
		// Hashtable.values() is a live view backed by the table, not a copy.
		return fStackToOpIndex.values();
	}
	
	/**
	 * Converts each operation model into WSDLOperationOptions in the table's enumeration order.
	 * Input is added for request-response, solicit-response and one-way, output for
	 * request-response, solicit-response and notification, and faults only for the first two.
	 */
	public List<WSDLOperationOptions> getAllOperations() {
		Collection<WSDLGenOperation> ops = fStackToOpIndex.values();
		List<WSDLOperationOptions> allOps = new ArrayList<WSDLOperationOptions>();
		//Just return an empty list if the user has not interacted with the 
		//create operations page.
		if (!fUserEditedOperations) {
			return allOps;
		}
		//Walk through all operations and generate a WSDLOperationOptions from it
		for (WSDLGenOperation theOp : ops) {
			WSDLOperationOptions theWSDLOp = null;
			String opType = theOp.getOpType().getItem(theOp.getOpType().getSelectionIndex());
			if (opType.equals(WSDLGenOperation.OP_TYPE_REQUESTRESPONSE)){
				theWSDLOp = WSDLOperationOptionsFactory.createRequestResponseOperation(theOp.getOpName().getText());
			}
			else if (opType.equals(WSDLGenOperation.OP_TYPE_SOLICITRESPONSE)){
				theWSDLOp = WSDLOperationOptionsFactory.createSolicitReplyOperation(theOp.getOpName().getText());
			}
			else if (opType.equals(WSDLGenOperation.OP_TYPE_ONEWAY)){
				theWSDLOp = WSDLOperationOptionsFactory.createOneWayOperation(theOp.getOpName().getText());
			}
			else if (opType.equals(WSDLGenOperation.OP_TYPE_NOTIFICATION)){
				theWSDLOp = WSDLOperationOptionsFactory.createNotificationOperation(theOp.getOpName().getText());
			}
			//Add input if it is specified
			if (theWSDLOp == null)
				continue;
			if (opType.equals(WSDLGenOperation.OP_TYPE_REQUESTRESPONSE) ||
				opType.equals(WSDLGenOperation.OP_TYPE_SOLICITRESPONSE) ||
				opType.equals(WSDLGenOperation.OP_TYPE_ONEWAY)) {
				// An empty input message ends the whole walk and returns the operations collected
				// so far.
				if (theOp.getInput().getMessage().getText().equals(""))
					return allOps;
				// getMRMessage returns null for names not in fAllMRMessages, and that null is what
				// gets passed on here.
				theWSDLOp.addInput(getMRMessage(theOp.getInput().getMessage().getText()));
				for (com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenOperation.Header inHeader : theOp.getInput().getHeaders()){
					List<MRMessage> inHeaderFaults = getMRMessagesForList(inHeader.getFaultsAsStringList());
					theWSDLOp.addInputHeader(getMRMessage(inHeader.getHeaderMsg().getText()), inHeaderFaults);
				}
			}
			//Add output
			if (opType.equals(WSDLGenOperation.OP_TYPE_REQUESTRESPONSE) ||
				opType.equals(WSDLGenOperation.OP_TYPE_SOLICITRESPONSE) ||
				opType.equals(WSDLGenOperation.OP_TYPE_NOTIFICATION)) {
				// An empty output message likewise returns early with the operations collected so
				// far.
				if (theOp.getOutput().getMessage().getText().equals(""))
					return allOps;
				theWSDLOp.addOutput(getMRMessage(theOp.getOutput().getMessage().getText()));
				for (com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenOperation.Header outHeader : theOp.getOutput().getHeaders()){
					List<MRMessage> outHeaderFaults = getMRMessagesForList(outHeader.getFaultsAsStringList());
					theWSDLOp.addOutputHeader(getMRMessage(outHeader.getHeaderMsg().getText()), outHeaderFaults);
				}
			}
			//Add faults, if they exist 
			if (opType.equals(WSDLGenOperation.OP_TYPE_REQUESTRESPONSE) ||
				opType.equals(WSDLGenOperation.OP_TYPE_SOLICITRESPONSE)) {
				for (FaultRow faultObj : theOp.getFaults()){
					theWSDLOp.addFault(getMRMessage(faultObj.fFault.getMessage().getText()));
				}
			}
			allOps.add(theWSDLOp);
		}
		return allOps;
	}
	
	/**
	 * Fills fAllMRMessages and fAllMessages once from the message set cache and caches the result;
	 * a message broker SCA wizard gets a new empty list each call and nothing is cached.
	 */
	protected List<String> getMessages() {
		
		// No message list for message broker SCA generation
		if (getWizard() instanceof SCAGenerateWizard 
				&& ((SCAGenerateWizard)(getWizard())).isMessageBroker()) {
			return new ArrayList<String>();
		}
		if (fAllMessages == null) {
			IFolder msgSet = getMessageSetFolder();
			fAllMRMessages = new Hashtable<String, MRMessageCache>();
			fAllMessages = new ArrayList<String>();
			// With no message set the empty lists are still cached, so no retry happens until
			// resetMessagesList.
			if (msgSet == null) {
				return fAllMessages;
			}
			Collection<MRMessageCache> mrMessages = null;
			Set<String> addedNSs = new HashSet<String>();
			Set<String> invalidNS = new HashSet<String>();
			invalidNS.add("http://schemas.xmlsoap.org/soap/envelope/");
			invalidNS.add("http://www.w3.org/2003/05/soap-envelope");
			try {
				mrMessages = MessageSetCacheManager
						.getInstance().getMessageSetCache(msgSet)
						.getMRMessages("*");
				for (MRMessageCache msg : mrMessages){
					//Do not add the soap envelope message set
					if (invalidNS.contains(msg.getTargetNamespace()) || (msg.getName().equals("SOAP_Domain_Msg") && msg.getTargetNamespace().equals(""))){
						continue;
					}
					// A second message with the same name replaces the bare entry with qualified
					// keys for both; for example Order in a then Order in b gives [Order (a),
					// Order (b)].
					if (fAllMRMessages.containsKey(msg.getName())){
						MRMessageCache msgKey = fAllMRMessages.remove(msg.getName());
						fAllMessages.remove(msgKey.getName());
						String key = msgKey.getName() + " (" + msgKey.getTargetNamespace() + ")";
						fAllMRMessages.put(key, msgKey);
						fAllMessages.add(key);
						key = msg.getName() + " (" + msg.getTargetNamespace() + ")";
						fAllMRMessages.put(key, msg);
						fAllMessages.add(key);
					}
					else if (addedNSs.contains(msg.getName())){
						String key = msg.getName() + " (" + msg.getTargetNamespace() + ")";
						fAllMRMessages.put(key, msg);
						fAllMessages.add(key);
					}
					else {
						fAllMRMessages.put(msg.getName(), msg);
						fAllMessages.add(msg.getName());
						addedNSs.add(msg.getName());
					}
				}
	
			} 
			catch (MessageSetCacheNotFoundException e) {
				// No Message sets in the workspace, return
			}
		}
		return fAllMessages;
	}
	
	
	private MRMessageSetHelper fMSetHelper = null;
	/**
	 * Resolves only keys present in fAllMRMessages, so getMessages must have built it first; other
	 * names return null. The helper is created on first use and then reused.
	 */
	private MRMessage getMRMessage (String messageName) {
		if (fAllMRMessages.containsKey(messageName)){
			if (fMSetHelper == null){
				IFolder msgSet = getMessageSetFolder();
				fMSetHelper = new MRMessageSetHelper(msgSet);
			}
			return (MRMessage)fAllMRMessages.get(messageName).getMRMessageObject(fMSetHelper.getResourceSetHelper().getResourceSet());
		}
		return null;
	}

	protected IFolder getMessageSetFolder() {
		// Requires the wizard to be a WSDLGenWizard with a page registered as "attrPage.id".
		return ((WSDLGenAttrWizardPage)((WSDLGenWizard)getWizard()).getPage("attrPage.id")).getMessageSetFolder();
	}

	/**
	 * Keeps one entry per name, including nulls for unknown names, so positions line up with the
	 * input list.
	 */
	private List<MRMessage> getMRMessagesForList(List<String> msgNames) {
		ArrayList<MRMessage> mrMessages = new ArrayList<MRMessage>();
		for (String msgName : msgNames){
			mrMessages.add(getMRMessage(msgName));
		}
		return mrMessages;
	}

	
	
	/**
	 * Array order is request-response, notification, solicitation, one-way, and it is shared by
	 * all instances once filled.
	 */
	protected String[] getOperationTypes() {
		if (opTypes == null) {
			opTypes = new String[4];
			opTypes[0] = NLS.bind(_UI_WSDL_GEN_CREATEOPS_OPTYPE_REQUESTRESPONSE, null);
			opTypes[1] = NLS.bind(_UI_WSDL_GEN_CREATEOPS_OPTYPE_NOTIFICATION, null);
			opTypes[2] = NLS.bind(_UI_WSDL_GEN_CREATEOPS_OPTYPE_SOLICITATION, null);
			opTypes[3] = NLS.bind(_UI_WSDL_GEN_CREATEOPS_OPTYPE_ONEWAY, null);
		}
		return opTypes;
	}
	
	public void setUserEditedPage(boolean b) {
		fUserEditedOperations = b;
	}

	/**
	 * Never reset, so default numbers keep rising even after operations are deleted.
	 */
	protected int opCreationCounter = 1;
	
	/**
	 * Skips names already in fSummaryRowsNameIndex; for example, with the counter at 1 and
	 * "Operation1" taken it returns "Operation2" and leaves the counter at 3.
	 */
	protected String getNextUniqueDefaultName(){
		String uniqueName = "";
		do {
			uniqueName = "Operation" + opCreationCounter++;
		} while (fSummaryRowsNameIndex.containsKey(uniqueName));
		return uniqueName;
	}
	
	public void resetMessagesList() {
		// fAllMRMessages need not be cleared here, because getMessages recreates it in the same
		// block that rebuilds this list.
		fAllMessages = null; //enable fresh retrieval of msg list 
	}
	@Override
	public void dispose() {
		super.dispose();
		if (COMBO_BACKGROUND_COLOR != null) {	
			COMBO_BACKGROUND_COLOR.dispose();
			COMBO_BACKGROUND_COLOR = null;
		}
		if (HAND_CURSOR != null) {
			HAND_CURSOR.dispose();
			HAND_CURSOR = null;
		}
	}
	@Override
	public void setVisible(boolean visible) {
		// fSummaryPaneObj is created in createControl, so this must not run before it.
		fSummaryPaneObj.fitAllRows(fSummaryComp);
		super.setVisible(visible);
	}
	
}
