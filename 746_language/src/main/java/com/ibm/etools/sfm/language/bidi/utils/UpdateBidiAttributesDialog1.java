/*
 * Shows a dialog that lists files, the messages in each file and the fields of each message in a
 * multi-column tree, and lets the user edit bidirectional-text attributes stored as integer bit
 * masks. MessageTreeObjectWrapper builds the whole tree of MessageTreeObject nodes from the given
 * file list once, when the dialog area is created. The label provider and the cell modifier then
 * read and rewrite the message and field masks kept on those nodes. After the first setter call on
 * a node, each later call compares against the loaded masks, marks the node dirty and refreshes
 * the Apply button through the wrapper. Apply or OK walks the tree, gathers the changed fields of
 * each message and passes them to BidiTools for storage, and OK then closes the dialog.
 */
package com.ibm.etools.sfm.language.bidi.utils;

import com.ibm.etools.ctc.cobol2xsd.typesimport.GeneralUtil;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class UpdateBidiAttributesDialog1 extends TitleAreaDialog {

	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	Button fOkButton;
	Button fApplyButton;
	Button fCancelButton;
	Composite fMainComposite; // The main composite
	/**
	 * The list given to the constructor. Each element must be an IFile or a NeoViewBidiSelection,
	 * because wrapObject(List, Object) casts every other element to NeoViewBidiSelection.
	 */
	List files;
	/**
	 * Each of these four lists holds normalized 'file|message' keys built by getComplexMsgName, or
	 * is null when the caller gave no names. isRequiredMessage looks messages up in them.
	 */
	ArrayList inMsgNames;
	ArrayList outMsgNames;
	ArrayList faultMsgNames;
	ArrayList nonInterfaceMsgNames;
	/**
	 * Message names may or may not carry this prefix. Name matching strips it and adds it back, so
	 * that 'msg_Order' and 'Order' can both be found.
	 */
	public static final String MSG_PREFIX = "msg_";

	/**
	 * Selectors passed to isRequiredMessage to choose which of the four name lists it searches.
	 */
	private final int INPUT_MSG_TYPE = 0;
	private final int OUTPUT_MSG_TYPE = 1;
	private final int FAULT_MSG_TYPE = 2;
	private final int NONINTERFACE_MSG_TYPE = 3;
	/**
	 * Read only through MessageLabelProvider.isFiltering. The constructors that take no flag pass
	 * true.
	 */
	private boolean filtering = false;
	/**
	 * getWrapperFromObject creates this anew during createDialogArea. MessageTreeObject setters
	 * and the Apply handler both go through it, so they depend on the dialog area already
	 * existing.
	 */
	protected MessageTreeObjectWrapper objectWrapper;

	/**
	 * Field initializers run in textual order, and columnTitles reads from this bundle, so this
	 * field must stay declared above columnTitles.
	 */
	protected ResourceBundle fBundle = LanguagePlugin.getDefault().checkAndGetResourceBundle(
			LanguagePlugin.getDefault().getBidiResourceBundle(), "SetBidiAttributes.shellTitle");

	/**
	 * Minimum size in dialog units. getInitialSize converts these to pixels for the dialog's font.
	 */
	int MIN_DIALOG_WIDTH = 600;
	int MIN_DIALOG_HEIGHT = 300;

	// table column definitions
	public static final int COL_ITEMS = 0;
	/**
	 * Column indices also index columnTitles, columnWeights and the cell editor array, so their
	 * order must match those arrays.
	 */
	public static final int COL_TYPE = 1;
	public static final int COL_RUNTIME = 2;
	public static final int COL_TEXTTYPE = 3;
	public static final int COL_ORIENT = 4;
	public static final int COL_SYMSWAP = 5;
	public static final int COL_NUMSWAP = 6;

	// index into combo box strings for desired value
	public static final int ITM_NONE = 0;
	/**
	 * Combo item indices. getValue returns, and modify receives, the position of the chosen string
	 * in the editor built for that cell, so each group must follow the item order used in
	 * getCellEditor and createDialogArea.
	 */
	public static final int ITM_RECEIVE = 1;
	public static final int ITM_REPLY = 2;

	/**
	 * Second item of a field's run-time combo, whose items are the explicit label followed by the
	 * inherited label. Index 0 of that combo reuses ITM_NONE.
	 */
	public static final int ITM_FROMMSG = 1;

	public static final int ITM_VISUAL = 0;
	public static final int ITM_LOGICAL = 1;

	public static final int ITM_LTR = 0;
	public static final int ITM_RTL = 1;

	public static final int ITM_NUMERIC = 0;
	public static final int ITM_OPPOSITE = 1;

	public static final int ITM_FALSE = 0;
	public static final int ITM_TRUE = 1;

	public static final int DOES_NOT_SET = -1;

	/**
	 * Id of the extra Apply button. buttonPressed compares clicks against it to send them to
	 * applyButtonPressed.
	 */
	public int APPLY_ID = 0x65;
	public String APPLY_LABEL = JFaceResources.getString("apply");

	/**
	 * The titles also serve as the viewer's column properties, so getColumnNumber recovers a
	 * column index by matching a property string against this array.
	 */
	String[] columnTitles = {
			fBundle.getString("SetBidiAttributes.colItems"),
			fBundle.getString("SetBidiAttributes.colType"),
			fBundle.getString("SetBidiAttributes.colRuntime"),
			fBundle.getString("SetBidiAttributes.colTextType"),
			fBundle.getString("SetBidiAttributes.colOrient"),
			fBundle.getString("SetBidiAttributes.colSymSwap"),
			fBundle.getString("SetBidiAttributes.colNumSwap") };

	/**
	 * Relative widths passed to TableLayout. They sum to 140, so the items column gets 40/140,
	 * about 29 percent of the width.
	 */
	int[] columnWeights = { 40, 10, 20, 20, 20, 15, 15 };

	/**
	 * Convenience constructor
	 * @param parentShell
	 * @param files
	 */
	public UpdateBidiAttributesDialog1(Shell parentShell, List files) {
		// Passes null name lists, so isNewProjectWizard is false and every message is shown with
		// the plain message icon.
		this(parentShell, files, null, null, null, null, true);
	}

	/**
	 * Convenience constructor with filtering flag
	 * @param parentShell
	 * @param files
	 * @param filtering
	 */
	public UpdateBidiAttributesDialog1(Shell parentShell, List files, boolean filtering) {
		this(parentShell, files, null, null, null, null, filtering);
	}

	public UpdateBidiAttributesDialog1(Shell parentShell, List files, Object[] inMsgNames,
			Object[] outMsgNames, Object[] faultMsgNames, Object[] nonInterfaceMsgNames) {
		this(parentShell, files, inMsgNames, outMsgNames, faultMsgNames, nonInterfaceMsgNames, true);
	}

	/**
	 * Each given name is normalized by getComplexMsgName into the same 'file|message' form that
	 * isRequiredMessage builds, so later lookups are plain string equality. A null array leaves
	 * its list null, which isRequiredMessage treats as no match. Every element must be a String
	 * containing '|', otherwise the cast or the substring call throws.
	 */
	public UpdateBidiAttributesDialog1(Shell parentShell, List files, Object[] inMsgNames,
			Object[] outMsgNames, Object[] faultMsgNames, Object[] nonInterfaceMsgNames,
			boolean filtering) {
		super(parentShell);
		this.filtering = filtering;
		this.files = files;

		if (inMsgNames != null) {
			this.inMsgNames = new ArrayList(inMsgNames.length);
			for (int i = 0; i < inMsgNames.length; i++) {
				this.inMsgNames.add(getComplexMsgName((String) inMsgNames[i]));
			}
		} else {
			this.inMsgNames = null;
		}

		if (outMsgNames != null) {
			this.outMsgNames = new ArrayList(outMsgNames.length);
			for (int i = 0; i < outMsgNames.length; i++) {
				this.outMsgNames.add(getComplexMsgName((String) outMsgNames[i]));
			}
		} else {
			this.outMsgNames = null;
		}

		if (faultMsgNames != null) {
			this.faultMsgNames = new ArrayList(faultMsgNames.length);
			for (int i = 0; i < faultMsgNames.length; i++) {
				this.faultMsgNames.add(getComplexMsgName((String) faultMsgNames[i]));
			}
		} else {
			this.faultMsgNames = null;
		}

		if (nonInterfaceMsgNames != null) {
			this.nonInterfaceMsgNames = new ArrayList(nonInterfaceMsgNames.length);
			for (int i = 0; i < nonInterfaceMsgNames.length; i++) {
				this.nonInterfaceMsgNames.add(getComplexMsgName((String) nonInterfaceMsgNames[i]));
			}
		} else {
			this.nonInterfaceMsgNames = null;
		}
	}

	/**
	 * Splits the name at the first '|' and keeps the part before it as the file key. In the part
	 * after it, a leading msg_ is set aside, the rest goes through GeneralUtil's XML-to-Java name
	 * conversion, the prefix is put back, and updateMsgName drops everything up to the first
	 * colon. The two parts are then rejoined with '|'. A name with no '|' makes indexOf return -1,
	 * and substring(0, -1) throws.
	 */
	private String getComplexMsgName(String name) {
		String prefix = name.substring(0, name.indexOf('|'));
		name = name.substring(name.indexOf('|') + 1);
		boolean msgPrefixExists = false;

		if (name.startsWith(MSG_PREFIX)) {
			msgPrefixExists = true;
			name = name.substring(MSG_PREFIX.length());
		}

		name = GeneralUtil.getInstance().getJavaNameFromXMLName(name);
		if (msgPrefixExists) {
			name = MSG_PREFIX + name;
		}
		name = updateMsgName(name);

		return prefix + '|' + name;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#getInitialSize()
	 */
	protected Point getInitialSize() {
		// Takes the larger of the default size and the minimum on each axis. The dialog therefore
		// never opens smaller than 600 by 300 dialog units, but it can grow if its content asks
		// for more.
		Point shellSize = super.getInitialSize();
		return new Point(Math.max(convertHorizontalDLUsToPixels(MIN_DIALOG_WIDTH), shellSize.x),
				Math.max(convertVerticalDLUsToPixels(MIN_DIALOG_HEIGHT), shellSize.y));
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse
	 * .swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK, Cancel, and Apply buttons by default
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// Apply starts disabled. It is enabled only by MessageTreeObjectWrapper.isDirty, when some
		// node differs from its loaded values.
		createButton(parent, APPLY_ID, APPLY_LABEL, false);

		getButton(APPLY_ID).setEnabled(false);
	}

	/**
	 * Get the Apply button
	 * @return the Apply button
	 */
	public Button getApplyButton() {
		return getButton(APPLY_ID);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId) {

		// Apply saves without closing, and OK saves and then closes. Cancel and any other id fall
		// through to the default handling, which closes without saving anything not already
		// applied.
		if (APPLY_ID == buttonId) {
			applyButtonPressed();
		} else if (buttonId == IDialogConstants.OK_ID) { // OK saves the changes
			// before closing the dialog
			okButtonPressed();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * User has hit the OK button. Save the changes, then close the dialog.
	 */
	protected void okButtonPressed() {
		// Saving runs first, while the tree still exists. Passing OK_ID to the superclass then
		// runs the standard okPressed and closes the dialog.
		applyButtonPressed();
		super.buttonPressed(IDialogConstants.OK_ID);
	}

	/**
	 * User hit the Apply button. Save the changed attributes to the model.
	 */
	protected void applyButtonPressed() {
		// Writes every changed message and field through the wrapper, then disables Apply again.
		objectWrapper.saveData();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		// create a composite with standard margins and spacing
		fMainComposite = (Composite) super.createDialogArea(parent);

		GridLayout mainLayout = new GridLayout(1, true);

		fMainComposite.setLayout(mainLayout);

		setTitle(fBundle.getString("SetBidiAttributes.title"));

		setMessage(fBundle.getString("SetBidiAttributes.oldMessage"));

		setTitleImage(LanguagePlugin.getDefault().getImage("bidiban/msg_attrs_dial.gif"));

		getShell().setText(fBundle.getString("SetBidiAttributes.title"));

		// The tree and its columns must exist before the viewer and its cell editors are attached
		// to it.
		Tree tree = createTableTree(fMainComposite);
		BidiTreeViewer viewer = new BidiTreeViewer(tree);
		GridData data = new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_FILL);
		tree.setLayoutData(data);
		viewer.setColumnProperties(columnTitles);

		// Only the run-time through numeric-swap columns get default editors. Slots 0 and 1 stay
		// null, so item and type cells have no editor. MessageTreeModifier.canModify replaces
		// these defaults per row before editing starts.
		CellEditor editors[] = new CellEditor[columnTitles.length];

		editors[2] = new ComboBoxCellEditor(tree, new String[] {
				fBundle.getString("SetBidiAttributes.runTimeNone"),
				fBundle.getString("SetBidiAttributes.runTimeReceiveShort"),
				fBundle.getString("SetBidiAttributes.runTimeReplyShort") }, SWT.READ_ONLY);

		editors[3] = new ComboBoxCellEditor(tree, new String[] {
				fBundle.getString("CommonBidiProperties.orderVisual"),
				fBundle.getString("CommonBidiProperties.orderLogical") }, SWT.READ_ONLY);

		// This default orientation list mixes the message and field choices. The per-row editor
		// from getCellEditor narrows it to two items.
		editors[4] = new ComboBoxCellEditor(tree, new String[] {
				fBundle.getString("CommonBidiProperties.orientLtr"),
				fBundle.getString("CommonBidiProperties.orientRtl"),
				fBundle.getString("CommonBidiProperties.inheritedOrientation"),
				fBundle.getString("CommonBidiProperties.numeric"),
				fBundle.getString("CommonBidiProperties.opposite") }, SWT.READ_ONLY);

		editors[5] = new ComboBoxCellEditor(tree, new String[] {
				fBundle.getString("SetBidiAttributes.bFalse"),
				fBundle.getString("SetBidiAttributes.bTrue") }, SWT.READ_ONLY);

		editors[6] = new ComboBoxCellEditor(tree, new String[] {
				fBundle.getString("SetBidiAttributes.bFalse"),
				fBundle.getString("SetBidiAttributes.bTrue") }, SWT.READ_ONLY);

		viewer.setCellEditors(editors);
		// The modifier registers itself as a selection listener in its own constructor.
		viewer.setCellModifier(new MessageTreeModifier(viewer));

		viewer.setContentProvider(new MessageContentProvider());
		viewer.setLabelProvider(new MessageLabelProvider(viewer));

		// Building the wrapper here runs the full model walk: every file, message and field node
		// is created and its original attributes are recorded before the tree is shown.
		MessageTreeObject object = (MessageTreeObject) getWrapperFromObject(files);
		viewer.setInput(object);

		fMainComposite.setFocus();
		return fMainComposite;
	}

	/**
	 * Replaces objectWrapper with a new wrapper whose root is null, so getWrapper builds a fresh
	 * tree from the object instead of searching an earlier one.
	 */
	public Object getWrapperFromObject(Object object) {
		objectWrapper = new MessageTreeObjectWrapper(this);
		return objectWrapper.getWrapper(object);
	}

	/**
	 * Adds one centered column per title, each weighted from columnWeights. Only the first column
	 * can be resized by the user.
	 */
	private Tree createTableTree(Composite parent) {

		Tree tableTree = new Tree(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);

		tableTree.setLinesVisible(true);
		tableTree.setHeaderVisible(true);

		TableLayout layout = new TableLayout();
		tableTree.setLayout(layout);

		for (int i = 0; i < columnTitles.length; i++) {
			TreeColumn treeColumn = new TreeColumn(tableTree, SWT.NONE, i);
			treeColumn.setText(columnTitles[i]);
			treeColumn.setToolTipText(columnTitles[i]);
			treeColumn.setAlignment(SWT.CENTER);
			treeColumn.setResizable(i == 0);
			ColumnWeightData data = new ColumnWeightData(columnWeights[i], true);
			((TableLayout) tableTree.getLayout()).addColumnData(data);
		}

		return tableTree;
	}

	/**
	 * The viewer's input is the root node that wraps the file list. getElements returns that
	 * node's children, so the root itself is not shown and the files are the top rows.
	 */
	public class MessageContentProvider implements ITreeContentProvider {

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newIput) {
		}

		/**
		 * Returns false both for a null children array and for an empty one.
		 */
		public boolean hasChildren(Object parent) {
			if (((MessageTreeObject) parent).getChildren() != null
					&& ((MessageTreeObject) parent).getChildren().length > 0) {
				return true;
			}

			return false;
		}

		public Object[] getChildren(Object parent) {
			return ((MessageTreeObject) parent).getChildren();
		}

		public Object getParent(Object child) {
			return ((MessageTreeObject) child).getParent();
		}

	}

	public class MessageLabelProvider extends LabelProvider implements ITableLabelProvider {

		BidiTreeViewer viewer;

		public MessageLabelProvider(BidiTreeViewer viewer) {
			this.viewer = viewer;
		}

		/**
		 * Only column 0 gets an icon. When both the input and output name lists were given, a
		 * message's icon follows the list that holds it, and a message found in none of the four
		 * lists gets no icon. For a simple field, a mask of -1 means unreachable, and this is
		 * tested before the 'Ref' lexical value.
		 */
		public Image getColumnImage(Object obj, int col) {
			Object element = ((MessageTreeObject) obj).getData();
			if (col != 0) {
				return null;
			}

			if (element instanceof IFile) {
				return LanguagePlugin.getDefault().getImage("bidi16/file.gif");
			} else if (element instanceof MRMessage) {
				if (!isNewProjectWizard()) {
					// No input/output message lists were given
					return LanguagePlugin.getDefault().getImage("bidi16/msg.gif");
				} else if (isInputMessage((MRMessage) element)) {
					return LanguagePlugin.getDefault().getImage("bidi16/in.gif");
				} else if (isOutputMessage((MRMessage) element)) {
					return LanguagePlugin.getDefault().getImage("bidi16/out.gif");
				} else if (isFaultMessage((MRMessage) element)
						|| isNonInterfaceMessage((MRMessage) element)) {
					return LanguagePlugin.getDefault().getImage("bidi16/msg.gif");
				}
			} else if (element instanceof XSDModelGroupDefinition) {
				return LanguagePlugin.getDefault().getImage("bidi16/struct.gif");
			} else if (element instanceof XSDElementDeclaration) {
				// Elements with a complex type act as containers and share the structure icon with
				// model groups.
				if (((XSDElementDeclaration) element).getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					return LanguagePlugin.getDefault().getImage("bidi16/struct.gif");
				}

				int bidiAttrs = ((MessageTreeObject) obj).getFldAttributes();
				if (bidiAttrs == -1) {
					// The field is unreachable
					return LanguagePlugin.getDefault().getImage("bidi16/unreach.gif");
				} else if (((XSDElementDeclaration) element).getLexicalValue() != null
						&& ((XSDElementDeclaration) element).getLexicalValue().equals("Ref")) {
					return LanguagePlugin.getDefault().getImage("bidi16/ref.gif");
				}

				return LanguagePlugin.getDefault().getImage("bidi16/elem.gif");
			}

			return null;
		}

		private boolean isInputMessage(MRMessage msg) {
			return isRequiredMessage(msg, INPUT_MSG_TYPE);
		}

		private boolean isOutputMessage(MRMessage msg) {
			return isRequiredMessage(msg, OUTPUT_MSG_TYPE);
		}

		private boolean isFaultMessage(MRMessage msg) {
			return isRequiredMessage(msg, FAULT_MSG_TYPE);
		}

		private boolean isNonInterfaceMessage(MRMessage msg) {
			return isRequiredMessage(msg, NONINTERFACE_MSG_TYPE);
		}

		// Accepts an MRMessage and a message type and returns true if msg is
		// listed for that type, with or without the message prefix
		private boolean isRequiredMessage(MRMessage msg, int msgType) {
			ArrayList arr = null;
			IFile f = BidiTools.getFileFromMessageOrElement(msg);
			// Builds the same 'project/file|message' key as getComplexMsgName. For example, a
			// message named Order in file a.mxsd of project P is looked up as 'P/a.mxsd|Order'
			// and, if that fails, as 'P/a.mxsd|msg_Order'. The message must resolve to a file.
			String fileName = f.getProject().getName() + "/" + f.getName();
			String msgName = MRMessageHelper.getInstance().getMRMessageName(msg);

			// Any other type leaves arr null, and the method returns false.
			if (msgType == INPUT_MSG_TYPE)
				arr = inMsgNames;
			else if (msgType == OUTPUT_MSG_TYPE)
				arr = outMsgNames;
			else if (msgType == FAULT_MSG_TYPE)
				arr = faultMsgNames;
			else if (msgType == NONINTERFACE_MSG_TYPE)
				arr = nonInterfaceMsgNames;

			if (arr != null) {
				String str = fileName + "|" + msgName;
				if (arr.contains(str)) {
					return true;
				} else {
					// Toggles the prefix: a name that has it is retried without it, and a name
					// that lacks it is retried with it.
					if (msgName.startsWith(MSG_PREFIX)) {
						msgName = msgName.substring(MSG_PREFIX.length());
					} else {
						msgName = MSG_PREFIX + msgName;
					}

					str = fileName + "|" + msgName;
					if (arr.contains(str)) {
						return true;
					}
				}
			}

			return false;
		}

		/**
		 * Message cells are read from the message mask. Bit 0x4000 selects the terminal type, 2 or
		 * 4 the Receive or Reply run time (2 wins if both are set), 8 logical text and 0x10
		 * right-to-left orientation.
		 */
		public String getColumnText(Object obj, int col) {
			Object element = ((MessageTreeObject) obj).getData();
			if (element instanceof List) {
				return "";
			} else if (element instanceof IFile) {
				if (col == 0) {
					return ((IFile) element).getProject().getName() + "/"
							+ ((IFile) element).getName();
				}

				return "";
			} else if (element instanceof MRMessage) {
				String msgName = MRMessageHelper.getInstance().getMRMessageName((MRMessage) element);
				int bidiAttrs = ((MessageTreeObject) obj).getMsgAttributes();
				if (col == COL_ITEMS) {
					return msgName;
				} else if (col == COL_TYPE) {
					return ((bidiAttrs & 0x4000) != 0) ? fBundle
							.getString("CommonBidiProperties.terminalType") : fBundle
							.getString("CommonBidiProperties.nonTerminalType");
				} else if (col == COL_RUNTIME) {
					return ((bidiAttrs & 2) != 0) ? fBundle
							.getString("SetBidiAttributes.runTimeReceiveShort")
							: (((bidiAttrs & 4) != 0) ? fBundle
									.getString("SetBidiAttributes.runTimeReplyShort") : fBundle
									.getString("SetBidiAttributes.runTimeNone"));
				} else if (col == COL_TEXTTYPE) {
					return ((bidiAttrs & 8) != 0) ? fBundle
							.getString("CommonBidiProperties.orderLogical") : fBundle
							.getString("CommonBidiProperties.orderVisual");
				} else if (col == COL_ORIENT) {
					return ((bidiAttrs & 0x10) != 0) ? fBundle
							.getString("CommonBidiProperties.orientRtl") : fBundle
							.getString("CommonBidiProperties.orientLtr");
				} else if (col == COL_SYMSWAP) {
					// The swap flags show True only for visual, right-to-left messages, and
					// otherwise show False whatever the stored bit is. For example, 0x30 shows
					// True, while 0x38, which adds the logical bit, shows False.
					if ((bidiAttrs & 8) == 0
							&& (bidiAttrs & 0x10) != 0) {
						if ((bidiAttrs & 0x20) != 0) {
							return fBundle.getString("SetBidiAttributes.bTrue");
						} else {
							return fBundle.getString("SetBidiAttributes.bFalse");
						}
					} else {
						return fBundle.getString("SetBidiAttributes.bFalse");
					}
				} else { // Numeric swap
					if ((bidiAttrs & 8) == 0
							&& (bidiAttrs & 0x10) != 0) {
						if ((bidiAttrs & 0x40) != 0) {
							return fBundle.getString("SetBidiAttributes.bTrue");
						} else {
							return fBundle.getString("SetBidiAttributes.bFalse");
						}
					} else {
						return fBundle.getString("SetBidiAttributes.bFalse");
					}

				}
			} else if (element instanceof XSDModelGroupDefinition) {
				if (col == COL_ITEMS) {
					XSDModelGroupDefinition group = (XSDModelGroupDefinition) element;
					if (group.getName() != null) {
						return group.getName();
					}
					// Falls back to the qualified name when the group has no simple name.
					return group.getQName();
				}

				return "";
			} else if (element instanceof XSDElementDeclaration
					&& ((XSDElementDeclaration) element).getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				if (col == COL_ITEMS) {
					XSDElementDeclaration cType = (XSDElementDeclaration) element;
					return cType.getName();
				}

				return "";
			} else if (element instanceof XSDElementDeclaration) {
				// Field masks use different bits. 0x80 and 0x100 hold an explicit orientation, and
				// with both clear the field inherits from its message; 0x20000 is logical text,
				// and 0x40000 and 0x80000 are the swap flags. An unreachable field holds -1, which
				// has every bit set and so also looks terminal and not inherited. The cases below
				// therefore return 'unknown' or blank for it before reading any other bit.
				int bidiAttrs = ((MessageTreeObject) obj).getFldAttributes();
				boolean isUnreadable = bidiAttrs == -1;
				boolean isTerminal = (bidiAttrs & 0x4000) != 0;
				boolean isInherited = (bidiAttrs & 0x180) == 0;

				switch (col) {
				case COL_ITEMS:
					// A reference shows the name of the declaration it resolves to.
					if (!((XSDElementDeclaration) element).isElementDeclarationReference()) {
						return ((XSDElementDeclaration) element).getName();
					} else {
						return ((XSDElementDeclaration) element).getResolvedElementDeclaration()
								.getName();
					}
				case COL_RUNTIME:
					if (isUnreadable) { // Field is Unreachable
						return fBundle.getString("SetBidiAttributes.unknown");
					} else if (isInherited) {
						return fBundle.getString("SetBidiAttributes.inheritedSet");
					} else {
						return fBundle.getString("SetBidiAttributes.runTimeMsg");
					}
				case COL_TEXTTYPE:
					if (isUnreadable) { // Field is Unreachable
						return "";
					} else if (isInherited || isTerminal) {
						return "";
					} else {
						return ((bidiAttrs & 0x20000) != 0) ? fBundle
								.getString("CommonBidiProperties.orderLogical") : fBundle
								.getString("CommonBidiProperties.orderVisual");
					}
				case COL_ORIENT:
					if (isInherited || isUnreadable) {
						return "";
					}
					// Terminal fields reuse the two orientation bits for the numeric and opposite
					// choices, so the same bit gets a different label depending on the field kind.
					if ((bidiAttrs & 0x80) != 0) {
						if (isTerminal) { // Numeric
							return fBundle.getString("CommonBidiProperties.numeric");
						} else { // LTR
							return fBundle.getString("CommonBidiProperties.orientLtr");
						}
					} else if ((bidiAttrs & 0x100) != 0) {
						if (isTerminal) { // Opposite
							return fBundle.getString("CommonBidiProperties.opposite");
						} else { // RTL
							return fBundle.getString("CommonBidiProperties.orientRtl");
						}
					} else {
						return "";
					}
				case COL_SYMSWAP:
					if (isInherited || isTerminal || isUnreadable) {
						return "";
					} else {
						// Follows the same rule as messages, using the field bits: True only for a
						// visual (0x20000 clear), right-to-left (0x100 set) field that has 0x40000
						// set.
						if ((bidiAttrs & 0x20000) == 0
								&& (bidiAttrs & 0x100) != 0) {
							if ((bidiAttrs & 0x40000) != 0) {
								return fBundle.getString("SetBidiAttributes.bTrue");
							} else {
								return fBundle.getString("SetBidiAttributes.bFalse");
							}
						} else {
							return fBundle.getString("SetBidiAttributes.bFalse");
						}
					}
				case COL_NUMSWAP:
					if (isInherited || isTerminal || isUnreadable) {
						return "";
					} else {
						if ((bidiAttrs & 0x20000) == 0
								&& (bidiAttrs & 0x100) != 0) {
							if ((bidiAttrs & 0x80000) != 0) {
								return fBundle.getString("SetBidiAttributes.bTrue");
							} else {
								return fBundle.getString("SetBidiAttributes.bFalse");
							}
						} else {
							return fBundle.getString("SetBidiAttributes.bFalse");
						}
					}
				default:
					return "";
				}
			}

			return null;
		}

		public boolean isFiltering() {
			return filtering;
		}

		/**
		 * True only when both the input and output lists were given. Fault and non-interface lists
		 * alone do not switch messages to per-list icons.
		 */
		public boolean isNewProjectWizard() {
			if (inMsgNames != null && outMsgNames != null) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Decides per cell whether editing is allowed, swaps in a combo editor fitted to the row,
	 * converts masks to combo indices and back, and refreshes the row after each change.
	 */
	public class MessageTreeModifier implements ICellModifier, ISelectionChangedListener {

		BidiTreeViewer viewer;
		MessageTreeObject oldObject;

		public MessageTreeModifier(BidiTreeViewer viewer) {
			this.viewer = viewer;
			viewer.addSelectionChangedListener(this);
		}

		/**
		 * Maps a column property back to its index by matching the title. An unknown property
		 * yields 0, the items column, which no row allows to be edited.
		 */
		public int getColumnNumber(String property) {
			for (int i = 0; i < columnTitles.length; i++) {
				if (property.equals(columnTitles[i])) {
					return i;
				}
			}

			return 0;
		}

		public boolean canModify(Object object, String property) {
			if (property.startsWith("@")) {
				// Property represents an index in the columnTitles array
				int index = Integer.parseInt(property.substring(1));
				return canModify(object, index);
			}

			int colNumber = getColumnNumber(property);
			boolean result = canModify(object, colNumber);
			if (result) {
				// Set correct combo box values...

				CellEditor[] editors = viewer.getCellEditors();
				editors[colNumber] = getCellEditor((MessageTreeObject) object, colNumber);
				viewer.setCellEditors(editors);
			}

			return result;
		}

		/**
		 * The root list, files, groups and complex elements are never editable.
		 */
		public boolean canModify(Object object, int colNum) {
			MessageTreeObject obj = (MessageTreeObject) object;
			Object data = obj.getData();
			if (data instanceof List) {
				// No attributes here, can't modify
				return false;
			}

			if (data instanceof IFile) {
				// No attributes here, can't modify
				return false;
			}

			if (data instanceof MRMessage) {
				int msgAttrs = obj.getMsgAttributes();

				boolean isTerminal = (msgAttrs & 0x4000) != 0;
				// Either run-time bit counts. While one is set, the swap columns are locked,
				// because choosing a run time in modify resets the string attributes.
				boolean isRuntime = (msgAttrs & (2 | 4)) != 0;

				switch (colNum) {
				case COL_ITEMS:
				case COL_TYPE:
					return false;
				case COL_RUNTIME:
					return isTerminal ? false : true;
				case COL_SYMSWAP:
				case COL_NUMSWAP:
					if (isRuntime) {
						return false;
					}

					// Swapping is offered only for visual (bit 8 clear), right-to-left (bit 0x10
					// set) messages, matching what getColumnText shows.
					if ((msgAttrs & 8) == 0
							&& (msgAttrs & 0x10) != 0) {
						return true;
					}
					return false;
				default:
					return true;
				}
			} else if (data instanceof XSDModelGroupDefinition) {
				return false;
			} else if (data instanceof XSDElementDeclaration
					&& ((XSDElementDeclaration) data).getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				return false;
			} else {
				// Anything left is treated as a simple element. Unreachable fields (-1) and
				// reference fields whose lexical value is 'Ref' are read-only.
				int fldAttrs = obj.getFldAttributes();
				if (fldAttrs == -1) {
					// Field is Unreachable
					return false;
				} else if (((XSDElementDeclaration) data).getLexicalValue() != null
						&& ((XSDElementDeclaration) data).getLexicalValue().equals("Ref")) {
					return false;
				}

				boolean isTerminal = (fldAttrs & 0x4000) != 0;
				boolean isInherited = (fldAttrs & 0x180) == 0;
				// For a field, run time is always editable and orientation is editable whenever it
				// is not inherited. Text type and the swaps are editable only for non-inherited,
				// non-terminal fields, and the swaps also need the visual, right-to-left bits.
				switch (colNum) {
				case COL_ITEMS:
				case COL_TYPE:
					return false;
				case COL_RUNTIME:
					return true;
				case COL_TEXTTYPE:
					return (isInherited || isTerminal) ? false : true;
				case COL_ORIENT:
					if (isInherited) {
						return false;
					} else {
						return true;
					}
				case COL_SYMSWAP:
				case COL_NUMSWAP:
					if (isInherited || isTerminal) {
						return false;
					} else {
						if ((fldAttrs & 0x20000) == 0
								&& (fldAttrs & 0x100) != 0) {
							return true;
						} else {
							return false;
						}
					}
				default:
					return true;
				}
			}
		}

		/**
		 * Returns the combo index for the current mask, matching the item order of the editor from
		 * getCellEditor. Files, groups and complex elements yield null.
		 */
		public Object getValue(Object element, String property) {
			MessageTreeObject obj = (MessageTreeObject) element;
			Object data = obj.getData();
			int colNum = getColumnNumber(property);
			if (data instanceof MRMessage) {
				int msgAttrs = obj.getMsgAttributes();
				switch (colNum) {
				case COL_RUNTIME:
					if ((msgAttrs & 2) != 0) {
						// Receive: '1'
						return new Integer(ITM_RECEIVE);
					} else if ((msgAttrs & 4) != 0) {
						// Reply: '2'
						return new Integer(ITM_REPLY);
					} else {
						// None: '0'
						return new Integer(ITM_NONE);
					}
				case COL_TEXTTYPE:
					if ((msgAttrs & 8) != 0) {
						// Logical: '1'
						return new Integer(ITM_LOGICAL);
					} else {
						// Visual: '0'
						return new Integer(ITM_VISUAL);
					}
				case COL_ORIENT:
					if ((msgAttrs & 0x10) != 0) {
						// RTL: '1'
						return new Integer(ITM_RTL);
					} else {
						// LTR: '0'
						return new Integer(ITM_LTR);
					}
				case COL_SYMSWAP:
					if ((msgAttrs & 0x20) != 0) {
						// True: '1'
						return new Integer(ITM_TRUE);
					} else {
						// False: '0'
						return new Integer(ITM_FALSE);
					}
				case COL_NUMSWAP:
					if ((msgAttrs & 0x40) != 0) {
						// True: '1'
						return new Integer(ITM_TRUE);
					} else {
						// False: '0'
						return new Integer(ITM_FALSE);
					}
				default:
					return null;
				}
			} else if (data instanceof XSDElementDeclaration
					&& !(((XSDElementDeclaration) data).getTypeDefinition() instanceof XSDComplexTypeDefinition)) {
				int fldAttrs = obj.getFldAttributes();

				boolean isInherited = (fldAttrs & 0x180) == 0;

				switch (colNum) {
				case COL_RUNTIME:
					// A field's run-time combo lists the explicit label first, so an explicitly
					// set field maps to index 0 and an inherited one to index 1.
					if (!isInherited) {
						return new Integer(ITM_NONE);
					}
					return new Integer(ITM_FROMMSG);
				case COL_TEXTTYPE:
					if ((fldAttrs & 0x20000) != 0) {
						// Logical: '1'
						return new Integer(ITM_LOGICAL);
					} else {
						// Visual: '0'
						return new Integer(ITM_VISUAL);
					}
				case COL_ORIENT:
					if ((fldAttrs & 0x100) != 0) {
						// RTL: '1'
						return new Integer(ITM_RTL);
					} else {
						// LTR: '0'
						return new Integer(ITM_LTR);
					}
				case COL_SYMSWAP:
					if ((fldAttrs & 0x40000) != 0) {
						// True: '1'
						return new Integer(ITM_TRUE);
					} else {
						// False: '0'
						return new Integer(ITM_FALSE);
					}
				case COL_NUMSWAP:
					if ((fldAttrs & 0x80000) != 0) {
						// True: '1'
						return new Integer(ITM_TRUE);
					} else {
						// False: '0'
						return new Integer(ITM_FALSE);
					}
				default:
					return null;
				}
			}
			return null;
		}

		/**
		 * JFace passes the tree item here rather than the element, so the node is taken from the
		 * item's data. The value is the index of the chosen combo item.
		 */
		public void modify(Object element, String property, Object value) {
			MessageTreeObject object = (MessageTreeObject) ((TreeItem) element).getData();
			Object data = object.getData();
			int colNumber = getColumnNumber(property);
			int newValue = ((Integer) value).intValue();

			if (data instanceof MRMessage) {
				int msgAttrs = object.getMsgAttributes();
				switch (colNumber) {
				case COL_RUNTIME:
					boolean setToDefault = false;
					// Clearing both run-time bits first means None, index 0, leaves the message
					// with neither. Choosing Receive or Reply also clears bits 8, 0x10, 0x20 and
					// 0x40. For example, 0x38 with Receive becomes 0x3A and then 0x02.
					msgAttrs &= ~(2 | 4);
					if (newValue == ITM_RECEIVE) {
						msgAttrs |= 2;
						setToDefault = true;
					} else if (newValue == ITM_REPLY) {
						msgAttrs |= 4;
						setToDefault = true;
					}
					// If a runtime option is set, then reset the Bidi
					// string attributes to defaults.
					if (setToDefault) {
						msgAttrs &= ~(8 | 0x10 | 0x20 | 0x40);
					}

					break;
				case COL_TEXTTYPE:
					msgAttrs &= ~8;
					// Choosing logical text clears both swap bits, since the swap columns apply
					// only to visual text.
					if (newValue == ITM_LOGICAL) {
						msgAttrs |= 8;
						msgAttrs &= ~(0x20 | 0x40);
					}
					break;
				case COL_ORIENT:
					msgAttrs &= ~0x10;
					if (newValue == ITM_RTL) {
						msgAttrs |= 0x10;
					} else {
						// Going back to left-to-right likewise clears both swap bits.
						msgAttrs &= ~(0x20 | 0x40);
					}
					break;
				case COL_SYMSWAP:
					msgAttrs &= ~0x20;
					if (newValue == ITM_TRUE) {
						msgAttrs |= 0x20;
					}
					break;
				case COL_NUMSWAP:
					msgAttrs &= ~0x40;
					if (newValue == ITM_TRUE) {
						msgAttrs |= 0x40;
					}
					break;
				default:
					return;
				}

				// The setter compares against the loaded value, updates the dirty flag and
				// refreshes Apply. update then redraws every column of the row.
				object.setMsgAttributes(msgAttrs);

				viewer.update(object, columnTitles);
			} else {
				// Assumes a simple field node, whose parentMessage was set when it was wrapped.
				// The message mask is read from that node at the moment of the edit.
				int fldAttrs = object.getFldAttributes();
				int origAttrs = fldAttrs;
				int msgAttrs = ((MessageTreeObject) object.getParentMessage()).getMsgAttributes();
				boolean isInherited = (fldAttrs & 0x180) == 0;
				boolean isTerminal = (fldAttrs & 0x4000) != 0;

				switch (colNumber) {
				case COL_RUNTIME:
					// A field's run time switches between inherited and explicit. Choosing the
					// explicit item (0) on an inherited field copies the message's settings in:
					// logical text if message bit 8 is set, and 0x100 only for a non-terminal
					// field whose message has 0x10, otherwise 0x80. For example, with message mask
					// 0x18 a non-terminal field gains 0x20100 and a terminal field 0x20080. On an
					// explicit field, choosing item 1 keeps the bits cleared, so the field becomes
					// inherited; any other choice restores the original.
					fldAttrs &= ~(0x80 | 0x100 | 0x20000 | 0x40000 | 0x80000);
					if (isInherited) {
						if (newValue != ITM_NONE) {
							// Still inherited: keep the current attributes
							fldAttrs = origAttrs;
							break;
						}

						if ((msgAttrs & 8) != 0) {
							fldAttrs |= 0x20000;
						}

						if (!isTerminal && (msgAttrs & 0x10) != 0) {
							fldAttrs |= 0x100;
						} else {
							fldAttrs |= 0x80;
						}
					} else if (newValue != 1) {
						fldAttrs = origAttrs;
					}
					break;
				case COL_TEXTTYPE:
					fldAttrs &= ~0x20000;
					if (newValue == ITM_LOGICAL) {
						fldAttrs |= 0x20000;
						// Make sure symmetric swapping, and digit swapping
						// are turned off
						fldAttrs &= ~(0x40000 | 0x80000);
					}
					break;
				case COL_ORIENT:
					// Index 0 is LTR for ordinary fields and Numeric for terminal ones, and both
					// set 0x80. The swap bits are cleared only for non-terminal fields.
					fldAttrs &= ~(0x80 | 0x100);
					if (newValue == ITM_LTR) {
						// LTR or Numeric
						fldAttrs |= 0x80;
						if (!isTerminal) {
							// Make sure symmetric swapping, and digit swapping
							// are turned off
							fldAttrs &= ~(0x40000 | 0x80000);
						}
					} else {
						fldAttrs |= 0x100;
					}
					break;
				case COL_SYMSWAP:
					fldAttrs &= ~0x40000;
					if (newValue == ITM_TRUE) {
						fldAttrs |= 0x40000;
					}
					break;
				case COL_NUMSWAP:
					fldAttrs &= ~0x80000;
					if (newValue == ITM_TRUE) {
						fldAttrs |= 0x80000;
					}
					break;
				default:
					return;
				}

				// Like setMsgAttributes, this call may mark the node dirty and enable Apply.
				object.setFldAttributes(fldAttrs);
				viewer.update(object, columnTitles);
			}
		}

		/**
		 * Builds a combo whose items match the indices that getValue and modify use. Returns null
		 * for files, groups and complex elements, and for the text-type and swap columns of
		 * inherited or terminal fields. Terminal messages get a single None run-time item and a
		 * single Visual text-type item.
		 */
		public CellEditor getCellEditor(MessageTreeObject obj, int colNumber) {
			Object data = obj.getData();
			if (data instanceof IFile) {
				// No attributes here, can't modify
				return null;
			}

			if (data instanceof XSDElementDeclaration
					&& ((XSDElementDeclaration) data).getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				return null;
			} else if (data instanceof XSDModelGroupDefinition) {
				return null;
			}

			Tree tree = viewer.getTree();

			if (data instanceof MRMessage) {
				int msgAttrs = obj.getMsgAttributes();
				boolean isTerminal = (msgAttrs & 0x4000) != 0;
				switch (colNumber) {
				case COL_RUNTIME:
					String[] comboItems = new String[1];
					if (!isTerminal) {
						comboItems = new String[] { fBundle.getString("SetBidiAttributes.runTimeNone"),
								fBundle.getString("SetBidiAttributes.runTimeReceiveShort"),
								fBundle.getString("SetBidiAttributes.runTimeReplyShort") };
					} else {
						comboItems[0] = fBundle.getString("SetBidiAttributes.runTimeNone");
					}

					return new ComboBoxCellEditor(tree, comboItems, SWT.READ_ONLY);
				case COL_TEXTTYPE:
					comboItems = new String[1];
					if (!isTerminal) {
						comboItems = new String[] { fBundle.getString("CommonBidiProperties.orderVisual"),
								fBundle.getString("CommonBidiProperties.orderLogical") };
					} else {
						comboItems[0] = fBundle.getString("CommonBidiProperties.orderVisual");
					}
					return new ComboBoxCellEditor(tree, comboItems, SWT.READ_ONLY);
				case COL_ORIENT:
					return new ComboBoxCellEditor(tree, new String[] {
							fBundle.getString("CommonBidiProperties.orientLtr"),
							fBundle.getString("CommonBidiProperties.orientRtl") }, SWT.READ_ONLY);
				case COL_SYMSWAP:
					return new ComboBoxCellEditor(tree, new String[] {
							fBundle.getString("SetBidiAttributes.bFalse"),
							fBundle.getString("SetBidiAttributes.bTrue") }, SWT.READ_ONLY);
				case COL_NUMSWAP:
					return new ComboBoxCellEditor(tree, new String[] {
							fBundle.getString("SetBidiAttributes.bFalse"),
							fBundle.getString("SetBidiAttributes.bTrue") }, SWT.READ_ONLY);
				default:
					return null;
				}
			} else {
				int fldAttrs = obj.getFldAttributes();

				boolean isTerminal = (fldAttrs & 0x4000) != 0;
				boolean isInherited = (fldAttrs & 0x180) == 0;
				switch (colNumber) {
				case COL_RUNTIME:
					return new ComboBoxCellEditor(tree, new String[] {
							fBundle.getString("SetBidiAttributes.runTimeMsg"),
							fBundle.getString("SetBidiAttributes.inheritedSet") },
							SWT.CENTER);
				case COL_TEXTTYPE:
					return (isInherited || isTerminal) ? null : new ComboBoxCellEditor(tree,
							new String[] {
									fBundle.getString("CommonBidiProperties.orderVisual"),
									fBundle.getString("CommonBidiProperties.orderLogical") },
							SWT.CENTER);
				case COL_ORIENT:
					// Terminal fields offer Numeric and Opposite in place of LTR and RTL. Both
					// lists map to the 0x80 and 0x100 bits in modify.
					String[] comboItems = isInherited ? null : (isTerminal ? new String[] {
							fBundle.getString("CommonBidiProperties.numeric"),
							fBundle.getString("CommonBidiProperties.opposite") } : new String[] {
							fBundle.getString("CommonBidiProperties.orientLtr"),
							fBundle.getString("CommonBidiProperties.orientRtl") });

					return new ComboBoxCellEditor(tree, comboItems, SWT.CENTER);
				case COL_SYMSWAP:
					return (isInherited || isTerminal) ? null : new ComboBoxCellEditor(tree,
							new String[] {
									fBundle.getString("SetBidiAttributes.bFalse"),
									fBundle.getString("SetBidiAttributes.bTrue") }, SWT.CENTER);
				case COL_NUMSWAP:
					return (isInherited || isTerminal) ? null : new ComboBoxCellEditor(tree,
							new String[] {
									fBundle.getString("SetBidiAttributes.bFalse"),
									fBundle.getString("SetBidiAttributes.bTrue") }, SWT.CENTER);
				default:
					return null;
				}
			}
		}

		public void selectionChanged(SelectionChangedEvent event) {
		}

	}

	/**
	 * A tree node that wraps one model object together with its parent node and its children.
	 * Message nodes and simple-field nodes also hold the current and the originally loaded
	 * attribute masks.
	 */
	public class MessageTreeObject implements IAdaptable {
		Object data;
		Object parent;
		Object parentMessage; // parent MRMessage
		Object[] children;
		IFile file;
		/**
		 * -1 also means 'not yet loaded': the first setter call records the original, so the first
		 * value set must come from the model. If the model value is itself -1, the next call is
		 * taken as the original.
		 */
		int msgAttrs = -1;
		int fieldAttrs = -1;
		int origMsgAttrs = -1; // original values from the model
		int origFieldAttrs = -1; // original values from the model
		boolean isDirty; // true if values are different from original model
		int numb;
		boolean isExpanded;

		public MessageTreeObject(Object data, Object parent, Object[] children) {
			this.data = data;
			this.parent = parent;
			this.children = children;
		}

		public MessageTreeObject(Object data, Object parent) {
			this(data, parent, new Object[] {});
		}

		public Object getParent() {
			return parent;
		}

		public void setParent(Object parent) {
			this.parent = parent;
		}

		public Object getData() {
			return data;
		}

		public void setData(Object data) {
			this.data = data;
		}

		public Object[] getChildren() {
			return children;
		}

		public void setChildren(Object[] children) {
			this.children = children;
		}

		public Object getParentMessage() {
			return parentMessage;
		}

		public void setParentMessage(Object parentMessage) {
			this.parentMessage = parentMessage;
		}

		public IFile getFile() {
			return file;
		}

		public void setFile(IFile file) {
			this.file = file;
		}

		public int getMsgAttributes() {
			return msgAttrs;
		}

		/**
		 * The first call only records the original and skips the dirty check, so it never touches
		 * the Apply button while the tree is being built before the button bar exists. Later calls
		 * mark the node dirty when either the message mask or the field mask differs from its
		 * original, and ask the wrapper to refresh Apply.
		 */
		public void setMsgAttributes(int attrs) {
			this.msgAttrs = attrs;
			if (origMsgAttrs == -1) {
				// Add the first value, this will be the original as set from
				// the model.
				origMsgAttrs = attrs;
			} else {
				// Check if anything has changed and set dirty flag accordingly
				if (msgAttrs != origMsgAttrs || fieldAttrs != origFieldAttrs) {
					isDirty = true;
				} else {
					isDirty = false;
				}
				// Refreshes Apply from the state of the whole tree, not only this node.
				objectWrapper.isDirty();
			}
		}
		
		public int getOrigMsgAttributes() {
			return origMsgAttrs;
		}
		
		public int getOrigFldAttributes() {
			return origFieldAttrs;
		}
		
		/**
		 * Called after a save, so that later edits are compared against the saved values.
		 */
		public void resetAttributes() {
			origMsgAttrs = msgAttrs;
			origFieldAttrs = fieldAttrs;
		}

		public int getFldAttributes() {
			return fieldAttrs;
		}

		/**
		 * Mirrors setMsgAttributes for the field mask, with the same first-call rule and the same
		 * combined dirty test.
		 */
		public void setFldAttributes(int attrs) {
			this.fieldAttrs = attrs;
			if (origFieldAttrs == -1) {
				// Add the first value, this will be the original as set from
				// the model.
				origFieldAttrs = attrs;
			} else {
				// Check if anything has changed and set dirty flag accordingly
				if (msgAttrs != origMsgAttrs || fieldAttrs != origFieldAttrs) {
					isDirty = true;
				} else {
					isDirty = false;
				}
				objectWrapper.isDirty();
			}
		}

		public void setExpanded(boolean expand) {
			isExpanded = expand;
		}

		public boolean isExpanded() {
			return isExpanded;
		}

		/**
		 * Counts the matches first so the new array has the exact size, then copies the remaining
		 * children in order. Every child equal to the argument is removed, and a null children
		 * array is left alone. Every child must be non-null, since equals is called on each one.
		 */
		public void removeChild(Object child) {
			if (children == null) {
				return;
			}

			int instances = 0;
			for (int i = 0; i < children.length; i++) {
				if (children[i].equals(child)) {
					instances++;
				}
			}

			Object[] newChildren = new Object[children.length - instances];
			int j = 0;
			for (int i = 0; i < children.length; i++) {
				if (!children[i].equals(child)) {
					newChildren[j] = children[i];
					j++;
				}
			}

			children = newChildren;
		}

		/**
		 * Copies the children into an array one element longer. A null child is ignored, and the
		 * children array must not be null here.
		 */
		public void addChild(Object child) {
			if (child == null) {
				return;
			}

			Object[] newChildren = new Object[children.length + 1];

			for (int i = 0; i < children.length; i++) {
				newChildren[i] = children[i];
			}

			newChildren[children.length] = child;

			children = newChildren;
		}

		public void updateFromModel() {
			objectWrapper.wrapObject(data, parent);
		}

		public String toString() {
			return data.toString();
		}

		public boolean isDirty() {
			return isDirty;
		}

		public Object getAdapter(Class adapterClass) {
			return null;
		}

	}

	/**
	 * Builds the node tree from the model and owns its root. It also works out the overall dirty
	 * state for the Apply button and writes changes back on save.
	 */
	public class MessageTreeObjectWrapper {

		MessageTreeObject root = null;
		UpdateBidiAttributesDialog1 dialog;

		public MessageTreeObjectWrapper(UpdateBidiAttributesDialog1 dialog) {
			this.root = null;
			this.dialog = dialog;
		}

		public Object getWrapper(Object object) {
			return findWrapper(root, object);
		}

		/**
		 * With no root yet, it wraps the object as the new root, which builds the whole tree.
		 * Otherwise it searches depth-first for the node whose data is the same object by
		 * identity, and returns the first match or null.
		 */
		private Object findWrapper(MessageTreeObject node, Object object) {
			Object rc = null;
			if (root == null) {
				rc = wrapObject(object, null);
				root = (MessageTreeObject) rc;
			} else {
				if (node.getData() == object) {
					rc = node;
				} else {
					Object[] children = node.getChildren();
					for (int i = 0; i < children.length; i++) {
						rc = findWrapper((MessageTreeObject) children[i], object);
						if (rc != null) {
							return rc;
						}
					}
				}
			}
			return rc;
		}

		/**
		 * Wraps the top-level list. Each element becomes a file node, taken either directly from
		 * an IFile or from a NeoViewBidiSelection's file, which also carries the expanded state.
		 * The parent argument is ignored, and the list node has no parent.
		 */
		public MessageTreeObject wrapObject(List model, Object parent) {
			MessageTreeObject rootObj = new MessageTreeObject(model, null);
			rootObj.setData(model);
			int size = model.size();
			MessageTreeObject[] children = new MessageTreeObject[size];
			for (int i = 0; i < size; i++) {
				if (model.get(i) instanceof IFile) {
					children[i] = wrapObject((IFile) model.get(i), rootObj);
				} else {
					children[i] = wrapObject(((NeoViewBidiSelection) model.get(i)).getFile(),
							rootObj);
					children[i]
							.setExpanded(((NeoViewBidiSelection) model.get(i)).isExpanded());
				}
			}
			rootObj.setChildren(children);

			return rootObj;
		}

		public MessageTreeObject wrapObject(IFile file, Object parent) {
			MessageTreeObject treeParent = (MessageTreeObject) parent;
			MessageTreeObject treeObject = new MessageTreeObject(file, treeParent);
			treeObject.setFile(file);
			List msgs = BidiTools.getMessagesFromFile(file);
			MessageTreeObject[] children = new MessageTreeObject[msgs.size()];
			for (int i = 0; i < msgs.size(); i++) {
				children[i] = wrapObject((MRMessage) msgs.get(i), treeObject);
			}
			treeObject.setChildren(children);

			return treeObject;
		}

		/**
		 * Loads the message mask from BidiTools by file and message name. The file comes from the
		 * parent node, so a message node needs a file node above it. Because fields.get(i) has
		 * static type Object, each child is wrapped through the dispatching wrapObject(Object,
		 * Object).
		 */
		public MessageTreeObject wrapObject(MRMessage msg, Object parent) {
			MessageTreeObject treeParent = (MessageTreeObject) parent;
			MessageTreeObject treeObject = new MessageTreeObject(msg, treeParent);
			treeObject.setFile(treeParent.getFile());
			String msgName = MRMessageHelper.getInstance().getMRMessageName(msg);
			treeObject.setMsgAttributes(BidiTools.getBidiAttributes(treeObject.getFile(), msgName));

			List fields = BidiTools.getFieldsFromMessage(msg);
			MessageTreeObject[] children = new MessageTreeObject[fields.size()];
			for (int i = 0; i < fields.size(); i++) {
				children[i] = wrapObject(fields.get(i), treeObject);
			}
			treeObject.setChildren(children);
			return treeObject;
		}

		/**
		 * Walks up to the nearest message node, which must exist. Complex elements get child nodes
		 * and no masks. Simple elements copy the message's mask as their own original message
		 * mask, link back to that message node, and load their field mask from BidiTools.
		 */
		public MessageTreeObject wrapObject(XSDElementDeclaration field, Object parent) {
			MessageTreeObject treeParent = (MessageTreeObject) parent;
			MessageTreeObject messageParent = treeParent;
			MessageTreeObject treeObject = new MessageTreeObject(field, treeParent);

			while (!(messageParent.getData() instanceof MRMessage)) {
				messageParent = (MessageTreeObject) messageParent.parent;
			}

			if (field.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				List fields = BidiTools.getFieldsFromComplexType(field, false);
				MessageTreeObject[] children = new MessageTreeObject[fields.size()];
				for (int i = 0; i < fields.size(); i++) {
					children[i] = wrapObject(fields.get(i), treeObject);
				}
				treeObject.setChildren(children);
			} else {
				treeObject.setFile(treeParent.getFile());
				treeObject.setMsgAttributes(messageParent.getMsgAttributes());
				treeObject.setParentMessage(messageParent);
				treeObject.setFldAttributes(BidiTools.fillBidiAttributes(field));
			}

			return treeObject;
		}

		/**
		 * A group whose field list is null or empty yields a node with the default empty children
		 * array.
		 */
		public MessageTreeObject wrapObject(XSDModelGroupDefinition field, Object parent) {
			MessageTreeObject treeParent = (MessageTreeObject) parent;
			MessageTreeObject treeObject = new MessageTreeObject(field, treeParent);

			List fields = BidiTools.getFieldsFromGroupDefinition(field, false);
			if (fields == null || fields.isEmpty()) {
				return treeObject;
			}
			MessageTreeObject[] children = new MessageTreeObject[fields.size()];
			for (int i = 0; i < fields.size(); i++) {
				children[i] = wrapObject(fields.get(i), treeObject);
			}
			treeObject.setChildren(children);

			return treeObject;
		}

		public MessageTreeObject wrapObject(XSDComplexTypeDefinition field, Object parent) {
			MessageTreeObject treeParent = (MessageTreeObject) parent;
			MessageTreeObject treeObject = new MessageTreeObject(field, treeParent);

			return treeObject;
		}

		/**
		 * Chooses the overload by runtime type, and returns null for any other type.
		 */
		public MessageTreeObject wrapObject(Object data, Object parent) {
			if (data instanceof List) {
				return wrapObject((List) data, parent);
			} else if (data instanceof IFile) {
				return wrapObject((IFile) data, parent);
			} else if (data instanceof MRMessage) {
				return wrapObject((MRMessage) data, parent);
			} else if (data instanceof XSDElementDeclaration) {
				return wrapObject((XSDElementDeclaration) data, parent);
			} else if (data instanceof XSDModelGroupDefinition) {
				return wrapObject((XSDModelGroupDefinition) data, parent);
			} else if (data instanceof XSDComplexTypeDefinition) {
				return wrapObject((XSDComplexTypeDefinition) data, parent);
			} else {
				return null;
			}
		}

		/**
		 * Scans the whole tree and enables Apply exactly when some node is dirty.
		 */
		public boolean isDirty() {
			boolean result = checkNodes(root);
			Button applyButton = dialog.getApplyButton();
			applyButton.setEnabled(result);

			return result;
		}

		/**
		 * Searches depth-first and returns at the first dirty node. A null or empty children array
		 * ends a branch.
		 */
		private boolean checkNodes(MessageTreeObject object) {
			if (object.isDirty()) {
				return true;
			}

			Object[] children = object.getChildren();
			if (children == null || children.length < 1) {
				return false;
			}

			for (int i = 0; i < children.length; i++) {
				if (checkNodes((MessageTreeObject) children[i]) == true) {
					return true;
				}
			}

			return false;
		}

		public void saveData() {
			setNodeData(root);

			Button applyButton = dialog.getApplyButton();
			applyButton.setEnabled(false);
		}

		/**
		 * Collects the dirty simple fields below a message into two parallel lists, each field at
		 * the same index as its mask, and resets the originals of each collected node. Complex
		 * elements and groups are descended into, and any other node ends the branch.
		 */
		private void findFieldsInMessageObject(MessageTreeObject treeObject, List fldList,
				List attrsList) {
			Object data = treeObject.getData();
			Object children[] = null;

			if (data instanceof XSDElementDeclaration) {
				if (((XSDElementDeclaration) data).getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					children = treeObject.getChildren();
				} else if (treeObject.isDirty()) {
					fldList.add(data);
					attrsList.add(new Integer(treeObject.getFldAttributes()));
					treeObject.resetAttributes();
				}
			} else if (data instanceof XSDModelGroupDefinition) {
				children = treeObject.getChildren();
			}

			if (children == null || children.length < 1) {
				return;
			}

			for (int i = 0; i < children.length; i++) {
				MessageTreeObject fObject = (MessageTreeObject) children[i];
				findFieldsInMessageObject(fObject, fldList, attrsList);
			}
		}

		/**
		 * Descends until it reaches message nodes, then gathers each message's changed fields. A
		 * message is saved when its own node is dirty or any of its fields changed, and its
		 * current mask is always sent along with the field lists.
		 */
		private void setNodeData(MessageTreeObject object) {
			Object data = object.getData();
			List fldList;
			List attrsList;

			if (!(data instanceof MRMessage)) {
				// Data is not a message, so recurse down this branch until a
				// message is found
				Object[] children = object.getChildren();
				for (int i = 0; i < children.length; i++) {
					setNodeData((MessageTreeObject) children[i]);
				}
				return;
			}

			// Now that we know we've found a message, we can determine what
			// fields have changed and save the data to the model.
			String msgName = MRMessageHelper.getInstance().getMRMessageName((MRMessage) data);

			fldList = new ArrayList();
			attrsList = new ArrayList();

			Object[] children = object.getChildren();
			if (children != null && children.length > 0) {
				for (int i = 0; i < children.length; i++) {
					MessageTreeObject fObject = (MessageTreeObject) children[i];
					findFieldsInMessageObject(fObject, fldList, attrsList);
				}
			}

			if (object.isDirty() || !fldList.isEmpty()) {
				// The message or one or more fields has changed, so let's
				// update the model
				object.resetAttributes();
				BidiTools.saveBidiAttributes(object.getFile(), msgName, object.getMsgAttributes(),
						fldList, attrsList);
			}
		}
	}
	
	/**
	 * Drops everything up to and including the first colon; the colon test uses lastIndexOf but
	 * the cut uses indexOf. So 'a:b:c' becomes 'b:c', 'Order' is returned unchanged, and null
	 * stays null.
	 */
	private String updateMsgName(String msgName) {
		if (msgName == null) {
			return null;
		}

		if (msgName.lastIndexOf(":") >= 0) {
			return msgName.substring(msgName.indexOf(":") + 1);
		} else {
			return msgName;
		}
	}

}
