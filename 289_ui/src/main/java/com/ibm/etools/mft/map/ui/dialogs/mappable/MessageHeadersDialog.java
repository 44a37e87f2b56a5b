/*
 * Lets the user choose which message headers a mapping should assemble. Two radio buttons choose
 * between no headers and a chosen set, and a checkbox tree lists the headers grouped by transport.
 * The tree is built from RootNode, HeaderGroupNode and HeaderNode, and each HeaderNode reuses a
 * matching entry from the caller's header list or gets a new AssemblyHeader. When the dialog
 * opens, existing headers are pre-checked and trigger maps are built for the MQ group;
 * InternalListener applies those triggers on each click and reruns updateStatus, which keeps OK
 * disabled while nothing differs from the starting state. On OK, computeResult gathers the checked
 * headers for getSelectedHeaders and getAssemblyChoice.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable;

import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mapping.msg.emf.MessageHeaderConstants;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogTreeNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableTreeViewerContentProvider;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableViewerLabelProvider;
import com.ibm.msl.mapping.DeclarationDesignator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * Header chooser dialog - supports editing selection,
 * and managing LocalEnvironment and Properties headers
 * 
 */
public class MessageHeadersDialog extends SelectionStatusDialog {

	/**
	 * Group ids passed to HeaderGroupNode, whose getText and internalGetChildren switch on them;
	 * the MQRFH2 id is used only for the group nested inside the MQ group.
	 */
	private final static int HeaderGroup_MQGroupID = 0;
	private final static int HeaderGroup_EmailGroupID = 1;
	private final static int HeaderGroup_HTTPGroupID = 2;
	private final static int HeaderGroup_MQRFH2GroupID = 3;
	
	/**
	 * Sentinels compared by identity; each is stored as a radio button's data, so widgetSelected
	 * can copy the data straight into headerChoice.
	 */
	private final static Object CHOICE_HEADERS_NONE = new Object();
	private final static Object CHOICE_HEADERS_SEL = new Object();
	
	/**
	 * Filled only by computeResult, which clears it first, so it holds the checked headers from
	 * the latest call and stays empty when the choice is none.
	 */
	private final List<AssemblyHeader> selectedHeaders;
	
	/**
	 * The CheckboxTreeViewer for selecting headers
	 */
	private CheckboxTreeViewer fViewer = null;
	private boolean isInput;
	
	/**
	 * One instance serves both the radio buttons' selection events and the tree's check events.
	 */
	private final InternalListener fListener;
	
	// Original list of headers, head of selection
	private List<AssemblyHeader>existingHeaders;
	
	/**
	 * Set once in the constructor; it picks the radio button that starts selected, decides whether
	 * Properties is pre-checked, and is the baseline updateStatus compares against.
	 */
	private final Object initialHeaderChoice;
	
	/**
	 * Maps a dependent header node to the single node that is checked along with it, which is the
	 * MQ group's first header.
	 */
	private final Map<AbstractMappableDialogTreeNode, AbstractMappableDialogTreeNode> positiveTriggers;
	/**
	 * Maps a node to the list of nodes that are unchecked whenever its check state changes; the
	 * raw List lets propagate treat both maps alike.
	 */
	private final Map<AbstractMappableDialogTreeNode, List> negativeTriggers;

	/**
	 * Final choice of headers, NONE or SEL
	 */
	private Object headerChoice;
	
	public MessageHeadersDialog(Shell parent, List<AssemblyHeader>existingHeaders, boolean isInput, DeclarationDesignator rootDeclarationDesignator) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setTitle(MapUIPluginMessages.MessageHeadersDialog_title);
		setMessage(MapUIPluginMessages.MessageHeadersDialog_instruct);
		this.isInput= isInput;
		this.fListener= new InternalListener();
		this.selectedHeaders = new ArrayList<AssemblyHeader>();
		this.existingHeaders = existingHeaders;
		// An empty list starts on "none" and any entry starts on "select"; existingHeaders must
		// not be null, because it is sized here and iterated later.
		if (existingHeaders.size() == 0){
			this.initialHeaderChoice = CHOICE_HEADERS_NONE;
		} else
			this.initialHeaderChoice = CHOICE_HEADERS_SEL;
		this.positiveTriggers = new HashMap<AbstractMappableDialogTreeNode, AbstractMappableDialogTreeNode>();
		this.negativeTriggers = new HashMap<AbstractMappableDialogTreeNode, List>();

	}
	
	//returns the selection
	public List<AssemblyHeader> getSelectedHeaders(){
		// Returns the field itself, so a later computeResult clears and refills the same list the
		// caller holds.
		return this.selectedHeaders;
	}
	
	/**
	 * True if user wants to auto-assemble the selected headers later
	 */
	public boolean getAssemblyChoice() {
		// True only for the select choice; a null or none choice gives false.
		if (headerChoice == CHOICE_HEADERS_SEL)
			return true;
		return false;
	}
	
	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.map.ui.SelectMessageHeadersDialog"); //$NON-NLS-1$
		Composite result = (Composite) super.createDialogArea(parent);
		
		// First make buttons for choice of headers:
		Composite choiceGroup = new Composite(result, SWT.NONE);
		choiceGroup.setLayout(new GridLayout());
		// The buttons must exist before updateStatus runs, because makeRadioButton is where
		// headerChoice first gets a value.
		makeRadioButton(choiceGroup, CHOICE_HEADERS_NONE, "MessageHeadersDialog_choice_none"); //$NON-NLS-1$
		makeRadioButton(choiceGroup, CHOICE_HEADERS_SEL, "MessageHeadersDialog_choice_select"); //$NON-NLS-1$
		
		// make gray unless prev named CHOICE_HEADERS_SEL
		fViewer = createTreeViewer(result);

		// JFace setChecked and setGrayed called from code do not fire check listeners, so this
		// pre-checking sets off no trigger propagation.
		selectInitial((ITreeContentProvider) fViewer.getContentProvider(), (AbstractMappableDialogTreeNode) fViewer.getInput());

		// Built after the viewer has its input, since it walks the content provider's children
		// from the root.
		setupTriggers();

		GridData data = new GridData(GridData.FILL_BOTH);
		// Size hint of about 60 characters by 20 lines of the dialog font; FILL_BOTH lets the tree
		// grow when the shell is resized.
		data.widthHint= convertWidthInCharsToPixels(60);
		data.heightHint= convertHeightInCharsToPixels(20);
		Tree tree= fViewer.getTree();
		tree.setLayoutData(data);
		tree.setFont(parent.getFont());
		
		// The first call disables the tree when the choice is none and sets the starting OK state.
		updateStatus();
		return result;
	}
	
	private void makeRadioButton(Composite parent, Object name, String key) {
		Button b = new Button(parent, SWT.RADIO );
		b.setText(MapUIPluginMessages.getString(key));
		b.setData(name);
		// Exactly one of the two sentinels equals initialHeaderChoice, so exactly one button
		// starts selected.
		if (name == initialHeaderChoice) {
			b.setSelection(true);
			headerChoice = name;
		}
		b.addSelectionListener(fListener);
	}
	
	/**
	 * Creates the CheckboxTreeViewer for selecting headers
	 */
	protected CheckboxTreeViewer createTreeViewer(Composite parent) {
		CheckboxTreeViewer treeViewer = new CheckboxTreeViewer(parent, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL);

		treeViewer.setContentProvider(new MappableTreeViewerContentProvider());
		treeViewer.setLabelProvider(new MappableViewerLabelProvider());
		treeViewer.addCheckStateListener(this.fListener);
		// Level 1 shows the root's children with the groups collapsed.
		treeViewer.setAutoExpandLevel(1);
		// RootNode builds its children from existingHeaders, so the constructor must already have
		// stored that list.
		treeViewer.setInput(new RootNode());

		return treeViewer;
	}
	
	protected void computeResult() {
		// Clearing first keeps repeated calls from adding the same headers twice.
		selectedHeaders.clear();
		if (headerChoice == CHOICE_HEADERS_SEL)
			collectSelected((ITreeContentProvider) fViewer.getContentProvider(), (AbstractMappableDialogTreeNode) fViewer.getInput());
	}
	
	/**
	 * Builds triggers for the MQ group only. The first child is taken as the head, which is MQMD
	 * in the order internalGetChildren uses. Each later header maps positively to the head. The
	 * two MQRFH2 parsers each map to the head and negatively to each other, and the head's
	 * negative list holds every dependent, from MQPCF through SMQ_BMH. The break stops after the
	 * first MQ group found.
	 */
	private void setupTriggers() {
		RootNode root = (RootNode) fViewer.getInput();
		ITreeContentProvider contentProvider= (ITreeContentProvider) fViewer.getContentProvider();
		if( root == null ) return ;
		Object[] headerGroups = contentProvider.getChildren( root );
		for( int gi=0; gi < headerGroups.length; gi++ ) {
			if( headerGroups[ gi ] instanceof HeaderGroupNode &&
					( (HeaderGroupNode) headerGroups[ gi ] ).getNodeID() == HeaderGroup_MQGroupID ) {
				Object[] headers = contentProvider.getChildren( (HeaderGroupNode) headerGroups[ gi ] );
				
				// Casts without a check, relying on internalGetChildren putting a HeaderNode first
				// in the MQ group.
				HeaderNode headerP= (HeaderNode)headers[0];
				List dependentHeaders= new ArrayList( headers.length -1 );
				for( int hi=1; hi < headers.length; hi++ ) {
					if( headers[ hi ] instanceof HeaderNode ) {
						dependentHeaders.add( (HeaderNode) headers[ hi ] );
						positiveTriggers.put( (HeaderNode) headers[ hi ], headerP );
					}
					else if( headers[ hi ] instanceof HeaderGroupNode &&
							((HeaderGroupNode)headers[ hi ]).getNodeID() == HeaderGroup_MQRFH2GroupID ) {
						Object[] rfhHeaders= contentProvider.getChildren( (HeaderGroupNode)headers[hi] );
						// internalGetChildren puts MQRFH2 at index 0 and MQRFH2C at index 1.
						HeaderNode rfhP= (HeaderNode)rfhHeaders[0];
						HeaderNode rfhC= (HeaderNode)rfhHeaders[1];
						dependentHeaders.add( rfhP );
						positiveTriggers.put( rfhP, headerP );
						negativeTriggers.put( rfhP, Collections.singletonList( rfhC ) );
						dependentHeaders.add( rfhC );
						positiveTriggers.put( rfhC, headerP );
						negativeTriggers.put( rfhC, Collections.singletonList( rfhP ) );
					}
				}
				// Stored after the loop, so the list holds every dependent collected, including
				// both RFH2 parsers.
				negativeTriggers.put( headerP, dependentHeaders );
				break;
			}
		}
	}
	
	private void updateStatus() {
		boolean headersChosen = headerChoice == CHOICE_HEADERS_SEL;
		Control treeControl= fViewer.getControl();
		// Only the select choice enables the tree, so checkboxes cannot be clicked while "none" is
		// chosen.
		if( treeControl.getEnabled() != headersChosen ) {
			treeControl.setEnabled( headersChosen );
		}

		boolean changed= false;
		// changed from initial condition if either:
		//	- choice of headers CHOICE_HEADERS are changed from initial choice, or
		//  - same choice but set changed if choosing selected
		if( headerChoice != initialHeaderChoice )
			changed= true;
		else if( headerChoice == CHOICE_HEADERS_SEL ) {
			// Compares the list last filled by computeResult, in tree order, with the caller's
			// list; List.equals needs the same elements in the same order.
			changed = !selectedHeaders.equals( existingHeaders );
		}
		// An unchanged state becomes a warning, which updateButtonsEnableState turns into an error
		// to disable OK; a changed state passes CANCEL_STATUS, which that override leaves as it
		// is.
		if( !changed )
			updateStatus( new Status( IStatus.WARNING, "com.ibm.etools.mft.map.ui", //$NON-NLS-1$
					IStatus.OK, MapUIPluginMessages.MessageHeadersDialog_message_unchanged, null ) );
		else
			updateStatus( Status.CANCEL_STATUS );
	}
	
	/**
	 * Initialize the page to the current element
	 */
	private void selectInitial(ITreeContentProvider contentProvider, AbstractMappableDialogTreeNode el) {
		// Walks the tree recursively, graying each group so the listener rejects clicks on it, and
		// checking each header that the caller's list already holds.
		Object[] children= contentProvider.getChildren(el);
		for (int i= 0; i < children.length; i++) {
			Object child= children[i];
			if (child instanceof HeaderGroupNode) {
				fViewer.setGrayed(child, true);
				selectInitial(contentProvider, (HeaderGroupNode) child);
			} else if (child instanceof HeaderNode) {
				boolean checked = false;
				AssemblyHeader thisHeader = ((HeaderNode) child).getHeader(); 
				// A node matches on name or on root element name; for example, an existing header
				// named MQRFH2_or_MQRFH2C with root MQRFH2 checks the MQRFH2 node through the
				// second test.
				for (int i2 = 0; i2 < existingHeaders.size(); i2++){
					String possibleMatch = thisHeader.getName();
					if (possibleMatch.equals(existingHeaders.get(i2).getName())){
						checked = true;
						break;
					}
					
					// Entries with no root element name can match only by name.
					if (existingHeaders.get(i2).getRootElementName()!= null){
						if (thisHeader.getRootElementName().equals(existingHeaders.get(i2).getRootElementName())){
							checked = true;
							break;
						}
					}

				}
				// Properties is checked by default only when the dialog started on the none choice
				// and nothing else checked it.
				if (checked == false && (initialHeaderChoice == CHOICE_HEADERS_NONE)){
					if ("Properties".equals(thisHeader.getName())) //Pre-select Properties for NONE choice //$NON-NLS-1$
						checked = true;
				}

				if (checked)
					fViewer.setChecked(child, true);
			}
		}		
	}
	
	private void collectSelected( ITreeContentProvider contentProvider, AbstractMappableDialogTreeNode el) {
		// Depth first in display order; group nodes add nothing themselves, only their checked
		// header children are collected.
		Object[] children= contentProvider.getChildren(el);
		for (int i= 0; i < children.length; i++) {
			Object child= children[i];
			if (child instanceof HeaderGroupNode) {
				collectSelected(contentProvider, (HeaderGroupNode) child);
			} else if (child instanceof HeaderNode) {
				if (fViewer.getChecked(child)) {
					AssemblyHeader header = ((HeaderNode) child).getHeader();
					selectedHeaders.add(header);
				}
			}
		}
	}
	
	/**
	 * @see SelectionStatusDialog#updateButtonsEnableState(IStatus)
	 */
	protected void updateButtonsEnableState(IStatus status) {
		// warnings are treated as errors so the OK button gets disabled
		if (status.getSeverity() == IStatus.WARNING) {
			// Plugin id, code, message and exception are carried over, so only the severity
			// changes and the message still shows.
			status = new Status(IStatus.ERROR, status.getPlugin(), 
					status.getCode(), status.getMessage(), status.getException());
		}
		super.updateButtonsEnableState(status);
	}
	
	private final class RootNode extends AbstractMappableDialogTreeNode {

		public RootNode() {
			// The root has no parent node.
			super(null);
		}

		@Override
		protected ImageDescriptor getImageDescriptor() {
			return null;
		}

		@Override
		public String getText() {
			return ""; //$NON-NLS-1$
		}

		@Override
		protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
			
			List<AbstractMappableDialogTreeNode> children = new ArrayList<AbstractMappableDialogTreeNode>(7);
			// Six top-level entries in display order: two single headers, the MQ, email and HTTP
			// groups, then JMSTransport.
			children.add(new HeaderNode(this, getOrCreateHeader("LocalEnvironment"))); //$NON-NLS-1$
			children.add(new HeaderNode(this, getOrCreateHeader("Properties"))); //$NON-NLS-1$
			children.add(new HeaderGroupNode(this, HeaderGroup_MQGroupID));
			children.add(new HeaderGroupNode(this, HeaderGroup_EmailGroupID));
			children.add(new HeaderGroupNode(this, HeaderGroup_HTTPGroupID)); //HTTP group
			children.add(new HeaderNode(this, getOrCreateHeader("JMSTransport"))); //$NON-NLS-1$

			return children;
		}
				
	}
	
	/**
	 * Group of headers for display in catagories
	 */
	private final class HeaderGroupNode extends AbstractMappableDialogTreeNode {
		
		/**
		 * One of the HeaderGroup_ ids; it picks both the label and the children.
		 */
		private final int nodeID; //generic ID of this node (group)
		
		HeaderGroupNode(AbstractMappableDialogTreeNode parent, int nodeID) {
			super(parent);
			this.nodeID= nodeID;
		}

		@Override
		protected ImageDescriptor getImageDescriptor() {
			return MapUIPlugin.getInstance().getImageDescriptor("obj16/fldr_obj.gif"); //$NON-NLS-1$
		}

		@Override
		public String getText() {
			switch(nodeID) {
			case HeaderGroup_MQGroupID:
				return MapUIPluginMessages.MessageHeadersDialog_headers_mq;
			case HeaderGroup_EmailGroupID:
				return MapUIPluginMessages.MessageHeadersDialog_headers_email;
			case HeaderGroup_HTTPGroupID:
				return MapUIPluginMessages.MessageHeadersDialog_headers_http;
            case HeaderGroup_MQRFH2GroupID:
                return MapUIPluginMessages.MessageHeadersDialog_MQRFH2Header_parsers;
			}
			// An id outside the four constants gets an empty label.
			return ""; //$NON-NLS-1$
		}

		@Override
		protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
			// Each call builds new node objects; header objects are reused only when
			// getOrCreateHeader finds a match in existingHeaders.
			switch(nodeID) {
			case HeaderGroup_MQGroupID:
				List<AbstractMappableDialogTreeNode> children =
					new ArrayList<AbstractMappableDialogTreeNode>(12);
				// MQMD must stay first, because setupTriggers treats index 0 as the head of the
				// group.
				AssemblyHeader h = getOrCreateHeader("MQMD"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				// The two-argument lookup needs both name and root to be MQPCF; the one-argument
				// form throws for MQPCF when no match exists.
				h = getOrCreateHeader("MQPCF", "MQPCF"); //$NON-NLS-1$ //$NON-NLS-2$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("MQCIH"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("MQDLH"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("MQIIH"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("MQMDE"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("MQRFH"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				// The nested RFH2 group sits among the MQ headers; setupTriggers recognises it by
				// its id.
				children.add(new HeaderGroupNode(this, HeaderGroup_MQRFH2GroupID));
				h = getOrCreateHeader("MQRMH"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("MQSAPH"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("MQWIH"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("SMQ_BMH"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));

				return children;
			case HeaderGroup_EmailGroupID:
				children =
					new ArrayList<AbstractMappableDialogTreeNode>(2);
				h = getOrCreateHeader("EmailInputHeader"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				h = getOrCreateHeader("EmailOutputHeader"); //$NON-NLS-1$
				children.add(new HeaderNode(this, h));
				return children;
			case HeaderGroup_HTTPGroupID:
				// One node per name, in the order that HTTP_HEADER_NAMES iterates.
				children = new ArrayList<AbstractMappableDialogTreeNode>(MessageHeaderConstants.HTTP_HEADER_NAMES.size());
				
				Iterator<String> iter = MessageHeaderConstants.HTTP_HEADER_NAMES.iterator();
				while (iter.hasNext()) {
					String type = iter.next();
					h= getOrCreateHeader( type );
					children.add(new HeaderNode(this, h));
				}
				return children;
            case HeaderGroup_MQRFH2GroupID:
            	children = new ArrayList<AbstractMappableDialogTreeNode>(2);
            	h = getOrCreateHeader( "MQRFH2", "MQRFH2" ); //$NON-NLS-1$ //$NON-NLS-2$
                children.add(new HeaderNode(this, h));
                h = getOrCreateHeader( "MQRFH2C", "MQRFH2C" ); //$NON-NLS-1$ //$NON-NLS-2$
                children.add(new HeaderNode(this, h));
                return children;
			default:
				// An unknown id has no children.
				return Collections.emptyList();
			}
		}
		
		int getNodeID() {
			return nodeID;
		}
	}
	
	/**
	 * Header for display in checkbox tree viewer
	 */
	private final static class HeaderNode extends AbstractMappableDialogTreeNode {
		
		/**
		 * Either the caller's own AssemblyHeader or one made by getOrCreateHeader.
		 */
		private final AssemblyHeader header;
		
		HeaderNode(AbstractMappableDialogTreeNode parent, AssemblyHeader header) {
			super(parent);
			this.header= header;
		}

		@Override
		protected ImageDescriptor getImageDescriptor() {
			return MapUIPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$;
		}

		@Override
		public String getText() {
			// The label depends on the name and root pair: MQRFH2_or_MQRFH2C with root MQRFH2 gets
			// its own message; MQRFH2/MQRFH2 and MQRFH2C/MQRFH2C put the root into the parser
			// message; MQPCF/MQPCF puts both into the header-root message; any other pair shows
			// just the name.
			String name = null;
			
			// For some headers (like MQRFH2), the name is different from the root element name
			name = header.getName();
			String rootElementName = header.getRootElementName();
			
			if ("MQRFH2_or_MQRFH2C".equals(name) //$NON-NLS-1$
			        && "MQRFH2".equals(rootElementName)) //$NON-NLS-1$
			    return MapUIPluginMessages.MessageHeadersDialog_MQRFH2Header_MQRFH2_or_MQRFH2C_header;
			else if ("MQRFH2".equals(name) //$NON-NLS-1$
			        && "MQRFH2".equals(rootElementName)) //$NON-NLS-1$
                return NLS.bind(MapUIPluginMessages.getString("MessageHeadersDialog_parser"), new Object[] { rootElementName }); //$NON-NLS-1$
            else if ("MQRFH2C".equals(name) //$NON-NLS-1$
                    && "MQRFH2C".equals(rootElementName)) //$NON-NLS-1$
                return NLS.bind(MapUIPluginMessages.getString("MessageHeadersDialog_parser"), new Object[] { rootElementName }); //$NON-NLS-1$
			else if( "MQPCF".equals( name ) && //$NON-NLS-1$
					"MQPCF".equals( rootElementName ) ) //$NON-NLS-1$
				return NLS.bind(MapUIPluginMessages.getString("MessageHeadersDialog_header_root"), new Object[] { name, rootElementName }); //$NON-NLS-1$
			else if( !name.equals( rootElementName ) && rootElementName != null )
				return name;
			else
				return name;		
		}

		@Override
		protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
			return Collections.emptyList();
		}

		AssemblyHeader getHeader() {
			return header;
		}
	}
		
	/**
	 * InternalListener is registered to checkbox tree viewer to listen for changes in checked state
	 */
	private final class InternalListener implements ICheckStateListener, SelectionListener {

		public void checkStateChanged(CheckStateChangedEvent event) {

			// verify that not attempting to check grey'd nodes:
			AbstractMappableDialogTreeNode element= (AbstractMappableDialogTreeNode) event.getElement();
			// Grayed nodes are the groups; setting the opposite of the new state undoes the click.
			if( fViewer.getGrayed(element) )
				fViewer.setChecked( element, !event.getChecked() );	//undo selection
			else {
				doSetChecked( element, event.getChecked() );
				// The flags are fixed, not taken from the event: nodes mapped in positiveTriggers
				// are always checked and nodes in negativeTriggers are always unchecked. For
				// example, ticking MQRFH2 checks MQMD and unchecks MQRFH2C, while ticking MQMD
				// unchecks every MQ dependent.
				propagate( element, positiveTriggers, true );
				propagate( element, negativeTriggers, false );
			}
			
			// Runs even after a reverted click, so the OK state always matches the tree.
			updateStatus();
		}

		/*
		 * @see SelectionListener#widgetSelected(SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			// Copies the button's sentinel into headerChoice; updateStatus then enables or
			// disables the tree to match.
			headerChoice = e.widget.getData(); //button data is the choice
			updateStatus();
		}

		/*
		 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
		 * Required but ignored for this case.
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			//ignore
		}
		
		private void doSetChecked( AbstractMappableDialogTreeNode node, boolean checked ) {
			fViewer.setChecked( node, checked );
		}
		
		/**
		 * Takes the raw Map because positiveTriggers holds single nodes and negativeTriggers holds
		 * lists; a node with no entry changes nothing.
		 */
		private void propagate( AbstractMappableDialogTreeNode node, Map triggers, boolean checked) {
			Object toNodes= triggers.get( node );
			if( toNodes == null )
				return;
			else if( toNodes instanceof List ) {
				for( Iterator i= ((List)toNodes).iterator(); i.hasNext(); )
					tryCheck( (AbstractMappableDialogTreeNode) i.next(), checked );
			}
			else
				tryCheck( (AbstractMappableDialogTreeNode) toNodes, checked );
		}
		
		private void tryCheck( AbstractMappableDialogTreeNode node, boolean checked ) {
			// Grayed group nodes are never changed by propagation.
			if( fViewer.getGrayed( node ) )
				return;
			else
				doSetChecked( node, checked );
		}
	}
	
	public static final String copyright = 
		"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
    /**
     * Returns the first caller header whose name matches, so an unchanged header keeps its
     * instance. Otherwise it makes a new header with an empty namespace and the root element name
     * equal to the name. An unmatched MQPCF is refused with UnsupportedOperationException.
     */
    private AssemblyHeader getOrCreateHeader(String header) {
		Iterator<AssemblyHeader> iter = existingHeaders.iterator();
		while(iter.hasNext()){
			AssemblyHeader toCheck = iter.next();
			if (toCheck.getName().equals(header)){
				return toCheck;
			}
		}

		if ("MQPCF".equals(header)) //$NON-NLS-1$
			throw new UnsupportedOperationException(getClass().getName() + ".createAssemblyHeader("+header+")"); //$NON-NLS-1$ //$NON-NLS-2$
		
		AssemblyHeader theHeader = new AssemblyHeader();
		theHeader.setName(header);
		theHeader.setNamespace(""); //$NON-NLS-1$
		theHeader.setRootElementName(header);
		return theHeader;
	}
    
    private AssemblyHeader getOrCreateHeader(String header, String rootElementName) {
        Iterator<AssemblyHeader> iter = existingHeaders.iterator();
        while(iter.hasNext()){
            AssemblyHeader toCheck = iter.next();
            // rootElementName.equals is called on the argument, so an existing header with a null
            // root is simply skipped instead of throwing.
            if (toCheck.getName().equals(header) && rootElementName.equals(toCheck.getRootElementName())){
                return toCheck;
            }
        }

        // Unlike the one-argument form, the root element name may differ from the header name, for
        // example MQRFH2C/MQRFH2C or MQPCF/MQPCF.
        AssemblyHeader theHeader = new AssemblyHeader();
        theHeader.setName(header);
        theHeader.setNamespace(""); //$NON-NLS-1$
        theHeader.setRootElementName(rootElementName);
        
        return theHeader;
    }


}
