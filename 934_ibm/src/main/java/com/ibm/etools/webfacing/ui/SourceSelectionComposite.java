/*
 * Lets the user browse source members on a remote system connection through a library, source file
 * and member tree, gather the chosen members into a sorted four-column table, and turn that table
 * into DDS and UIM file records on a project definition. Each tree node carries a TreeNodeInfo
 * telling whether it is a library, file or member. Library and file nodes start with one blank
 * placeholder child so they can be expanded, and expanding a node replaces that placeholder with
 * children fetched from the connection using the filter combos. Widgets are tagged with Integer
 * constants in their data, and widgetSelected routes each selection event by those tags. Status
 * and error text go to the optional ICompositeHelper. processDoneDDS and processDoneUIM read
 * lastConnection, which only a successful library listing sets, so they belong after the table has
 * been filled from the tree.
 */
package com.ibm.etools.webfacing.ui;

import com.ibm.as400ad.webfacing.common.Encoder;
import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.ConnectionInfo;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.DDSFile;
import com.ibm.etools.webfacing.core.model.impl.UIMFile;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.util.WFIBMiConnectionCombo;
import com.ibm.etools.webfacing.wizard.common.ITableChanged;
import com.ibm.etools.webfacing.wizard.common.TableStyleInfo;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;
import com.ibm.etools.webfacing.wizard.util.AddConnectionDialog;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.etools.webfacing.wizard.util.WFImages;

import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 *         This class creates source table(iseries) and handle events
 */
public class SourceSelectionComposite extends Composite implements SelectionListener, FocusListener, TreeListener {

	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2008 all rights reserved"); //$NON-NLS-1$

	/**
	 * When true, processDoneDDS and processDoneUIM also push a newly created file list into the
	 * project's DDS or UIM folder; set through setUpdate.
	 */
	boolean updateSelectionWizard = false;

	/**
	 * Connection used by the last successful library listing. getRequestList and
	 * verifyChangeConnectionAllowed use it to block a host switch while the table has rows, and
	 * processDone* take the connection name for each record from it.
	 */
	protected IBMiConnection lastConnection = null;

	private String lastLibraryFilter = null;

	/**
	 * Member-type combo text at the time of the last successful member listing.
	 */
	protected String lastMemberType = null;

	/**
	 * Read-only line above the tree that setTreeText fills with the host and the filters behind
	 * the current tree contents.
	 */
	private Text lTreeText = null;

	private Text tProjectName = null;

	protected IBMiConnectionCombo connCombo = null;

	protected Combo cbLibFilter = null;

	protected Combo cbFileFilter = null;

	protected Combo cbMemberFilter = null;

	private Tree trFile = null;

	private Button pbAdd = null;

	private Button pbRemove = null;

	protected TableWithButtons table = null;

	private Menu treePopUp = null;

	private MenuItem addMenuItem = null;

	protected Button pbAddServer = null;

	protected Button pbGetList = null;

	protected Combo cbMTypes = null;

	private final static String[] columnTitles = { WFResourceBundle.NAME, WFResourceBundle.LAST_MODIFIED };

	/**
	 * Pixel width of one table column, 12 average characters, set in createControls;
	 * adjustTableWidth passes three times this value.
	 */
	private int tableColumnWidth;

	public static final int TABLE_COLUMNS = 5;

	/**
	 * Column indexes of the selection table; addTableItem writes and compares these cells and
	 * processDone* read them back.
	 */
	public static final int LIB_COLUMN = 0;

	public static final int FILE_COLUMN = 1;

	public static final int MEMBER_COLUMN = 2;

	public static final int TYPE_COLUMN = 3;

	/**
	 * Node kinds stored in TreeNodeInfo.nodeType_ and tested by addAllowed, expand and
	 * addMembersToTable.
	 */
	protected static final int LIBRARY_NODE = 0;

	protected static final int FILE_NODE = 1;

	protected static final int MEMBER_NODE = 2;

	/**
	 * Integer tags put in widget data. widgetSelected compares them with ==, so the same static
	 * instances must be used both to tag a widget and to test it.
	 */
	public static final Integer ADD_BUTTON_COMMAND = new Integer(3);

	public static final Integer REMOVE_BUTTON_COMMAND = new Integer(4);

	public static final Integer TREE_NODE = new Integer(7);

	public static final Integer TABLE = new Integer(8);

	public static final Integer CONNECTION_COMBO_COMMAND = new Integer(9);

	/**
	 * One ConnectionInfo is appended each time a library listing succeeds on a connection other
	 * than lastConnection; getConnections hands out this vector itself.
	 */
	private Vector connectionInfo = new Vector();

	/**
	 * Built by processDoneDDS from DSPF and MNUDDS rows; null until that method runs with a
	 * non-empty table.
	 */
	protected Vector listOfDspf = null;

	/**
	 * Built by processDoneUIM from PNLGRP rows; null until that method runs with a non-empty
	 * table.
	 */
	protected Vector listOfUIM = null;

	protected IWebFacingProject wfProject = null;

	/**
	 * Tag that makes widgetSelected open the add-connection dialog for the widget carrying it.
	 */
	protected static final Integer ADD_SERVER_BUTTON = new Integer(13);

	/**
	 * Tag set on the member-type combo.
	 */
	protected static final Integer MTYPES_COMBO = new Integer(12);

	public static final String DSPF_TYPE = "DSPF";

	public static final String MNUDDS_TYPE = "MNUDDS";

	/**
	 * Space-separated list; buildMemberNodes splits it at the first space, giving "DSPF" and
	 * "MNUDDS PNLGRP" as its two type entries.
	 */
	public static final String ALL_TYPE = "DSPF MNUDDS PNLGRP";

	public static final String PNLGRP_TYPE = "PNLGRP";

	/**
	 * Object type filters handed to listObjects so that only source physical files show up under a
	 * library node.
	 */
	protected static final String FILE_OBJECT_TYPES[] = { "*FILE:PF-SRC", "*FILE:PF38-SRC" };

	/**
	 * Returned by refreshServerList; this class only ever sets it to true, in its initializer and
	 * in addConnection.
	 */
	boolean needsRefresh = true;

	/**
	 * Makes setVisible move focus to the library filter only the first time the composite is
	 * shown.
	 */
	private boolean firstTime = true;

	/**
	 * Shell default button used when focus is in neither a filter field nor the tree; stays null
	 * unless assigned from outside this class.
	 */
	Button defaultButton = null;

	protected String fprojectName = null;

	/**
	 * Receives messages and textChanged notifications; every use is guarded against null, so the
	 * composite also runs without a helper.
	 */
	private ICompositeHelper compositeHelper = null;

	public SourceSelectionComposite(Composite parent, int style, ICompositeHelper helper, String[] mbrtypes) {
		super(parent, style);

		// init the images for all the composites

		if (WFImages.MEMBER_TREE_IMAGE == null) {
			// Images are shared statics; MEMBER_TREE_IMAGE being null is taken as the sign that
			// none are loaded yet.
			WFImages.loadImages();

		}

		if (mbrtypes == null) {
			// Default type choices, with ALL_TYPE first so that select(0) in createControls picks
			// all three types.
			mbrtypes = new String[] { ALL_TYPE, DSPF_TYPE, MNUDDS_TYPE, PNLGRP_TYPE };

		}

		// createControls runs before compositeHelper is assigned, so any message raised while
		// building the widgets is dropped by the null guards.
		createControls(mbrtypes);
		compositeHelper = helper;

	}

	/**
	 * Decides whether the add action applies to one node. A file node qualifies while it has any
	 * child, which includes an unexpanded file still holding its placeholder, but not an expanded
	 * file that turned out to have no members. A member always qualifies and a library never does.
	 */
	protected boolean addAllowed(TreeItem item) {

		boolean allowed = false;

		TreeNodeInfo info = (TreeNodeInfo) item.getData();

		// if node is a file -- offer to add the children members
		// if the node is an expanded file node
		if (info.nodeType_ == FILE_NODE && item.getItemCount() > 0)
			allowed = true;
		// if node is a member -- add the member only
		else if (info.nodeType_ == MEMBER_NODE) {
			allowed = true;

		}

		return allowed;

	}

	public void setVisible(boolean visible) {

		super.setVisible(visible);

		// Puts focus in the library filter on the first show only, so later visibility changes
		// keep the user's focus.
		if (visible && firstTime) {

			cbLibFilter.setFocus();
			firstTime = false;

		}

	}

	/**
	 * Copies the tree selection into the table. A member node is added by itself; a file node adds
	 * all its members, fetching them first when the node is collapsed; a library node sets an
	 * error asking the user to expand it. Focus then goes to the table when no error occurred and
	 * back to the tree otherwise.
	 */
	protected void addMembersToTable() {

		boolean error = false;
		boolean dup = false;
		TreeItem children[] = null;
		setMessage(null);
		setErrorMessage(null);

		if (trFile.getSelectionCount() > 0) {

			String mbrName;
			TreeItem items[] = trFile.getSelection();

			// loop through all the member/files that are selected and add then
			// to
			// the table, creating a table item for each one.

			for (int i = 0; i < items.length; i++) {
				TreeNodeInfo info = (TreeNodeInfo) items[i].getData();

				// only select member nodes.

				if (info.nodeType_ == MEMBER_NODE) {
					// get the name of the member, including extension

					mbrName = items[i].getText();
					// cut the extension out
					if (mbrName.indexOf(".") > 0) {
						// Member text is name plus "." plus type as built by buildMemberNodes, so
						// "ORDENT.DSPF" becomes "ORDENT"; the type is taken from the node's
						// TreeNodeInfo instead.
						mbrName = mbrName.substring(0, mbrName.indexOf("."));

					}

					// add the selected member to the table with library,
					// source
					// file, and member name

					// the text of member node's parent is file name-- the text
					// of
					// its grandparent is library

					TreeItem fileNode = items[i].getParentItem();

					error = addTableItem(fileNode.getParentItem().getText(), fileNode.getText(), mbrName, info.resourceType_);

				} else if (info.nodeType_ == FILE_NODE) {

					// if file incorporate all members..
					// re- expand node to make sure that the member list is
					// up to date.

					if (!items[i].getExpanded()) {
						// A collapsed file node holds either its placeholder or a list from an
						// earlier expansion, so members are fetched now; buildMemberNodes disposes
						// the old children before adding new ones.
						buildMemberNodes(items[i], false);

					}

					children = items[i].getItems();

					if (children.length > 0) {
						// dup ends up reflecting only the last member added, and the summary
						// message is shown only when that last one was new.
						dup = false;
						for (int ii = 0; ii < children.length; ii++) {

							// add each member
							// cut the extension out

							mbrName = children[ii].getText();
							if (mbrName.indexOf(".") > 0) {
								mbrName = mbrName.substring(0, mbrName.indexOf("."));

							}

							info = (TreeNodeInfo) children[ii].getData();
							dup = addTableItem(items[i].getParentItem().getText(), items[i].getText(), mbrName, info.resourceType_);

						}

						if (!dup) {

							// The summary starts with the child count, so three members of a file
							// give "3 " followed by W_MEMBERS_ADDED formatted with the file name.
							StringBuffer message = new StringBuffer(String.valueOf(children.length));
							String text = WFResourceBundle.W_MEMBERS_ADDED.trim();
							String filler = items[i].getText();

							String memberText = WebFacingPage.formatMessage(text, filler);

							message.append(" "); //$NON-NLS-1$
							message.append(memberText);
							String n = message.toString();

							setMessage(n);

						}

					} else {

						// Reached when fetching left the file node without children, which is also
						// how an empty member list shows up here.
						error = true;
						setErrorMessage(WFResourceBundle.W_NO_MEMBERS_ADDED);

					}

				}

				// if not a member -- a source library node. give error message
				// to
				// the effect that user must first expand the source library
				// node
				else if (info.nodeType_ == LIBRARY_NODE) {

					error = true;
					setErrorMessage(WFResourceBundle.E_LIBRARY_EXPAND);

				}

			}

			if (!error) {
				table.setFocus();

			} else // error
			{

				trFile.setFocus();

			}

			// setDefaultButton picks the button from the focused control, so it must run after
			// focus has moved to the table or the tree.
			setDefaultButton();

		}

	}

	/**
	 * Inserts the member into the table in sorted order.
	 * Returns true if the entry was already in the table.
	 */
	public boolean addTableItem(String libraryName, String sourceFileName, String memberName, String memberType) {

		TableItem item = null;
		int comp0;
		int comp1;
		int comp2;
		int comp3;

		int count = table.getTable().getItemCount();
		boolean duplicate = false;
		int start = 0;
		int end = count;
		int index = (start + end) / 2;
		if (count > 0) {

			// using binary search algorithm to find the right spot to store the
			// members in the Table

			while (!duplicate) {

				item = table.getTable().getItem(index);

				comp0 = item.getText(LIB_COLUMN).compareTo(libraryName);
				comp1 = item.getText(FILE_COLUMN).compareTo(sourceFileName);
				comp2 = item.getText(MEMBER_COLUMN).compareTo(memberName);
				comp3 = item.getText(TYPE_COLUMN).compareTo(memberType);

				if (comp0 == 0 && comp1 == 0 && comp2 == 0 && comp3 == 0) {
					duplicate = true;

				} else if (comp0 > 0 || (comp0 == 0 && comp1 > 0) || (comp0 == 0 && comp1 == 0 && comp2 > 0)) {
					// the new entry sorts before this row: search the lower half
					if (index == start) {
						break;

					}

					end = index;

				} else {
					// the new entry sorts after this row: search the upper half
					if (index == start) {
						index = index + 1;
						break;

					}

					start = index;

				}

				index = (start + end) / 2;

			}

		}

		String part1 = "";
		String text = (duplicate) ? WFResourceBundle.W_DUPLICATE_ENTRY : WFResourceBundle.W_MEMBER_ADDED;

		// The message template is split at the two-character "%1" marker and the marker is
		// replaced by a LIBRARY/FILE(MEMBER) path, e.g. "LIB1/SRC(MBR1)" with each part trimmed.
		int ix = text.indexOf("%1"); //$NON-NLS-1$
		if (ix != -1) {
			part1 = text.substring(0, ix);

		}

		StringBuffer file = new StringBuffer(String.valueOf(libraryName.trim()));
		file.append("/"); //$NON-NLS-1$
		file.append(sourceFileName.trim());
		file.append("("); //$NON-NLS-1$
		file.append(memberName.trim());
		file.append(")"); //$NON-NLS-1$
		String msg = new StringBuffer(String.valueOf(part1)).append(file).append(text.substring(ix + 2)).toString();

		if (!duplicate) {

			// Inserting at the found index keeps the sort order, and selecting the new row shows
			// the user where it landed.
			TableItem tableItem = new TableItem(table.getTable(), SWT.NONE, index);
			tableItem.setText(LIB_COLUMN, libraryName);
			tableItem.setText(FILE_COLUMN, sourceFileName);
			tableItem.setText(MEMBER_COLUMN, memberName);
			tableItem.setText(TYPE_COLUMN, memberType);
			table.getTable().select(index);

			setErrorMessage(null);
			setMessage(msg);

		} else {
			// A duplicate adds no row and is reported through the error message line; the caller
			// sees it through the true return.
			setErrorMessage(msg);

		}

		return duplicate;

	}

	/**
	 * Commits typed combo text into the combo's list. Text is trimmed and uppercased unless it
	 * contains a double quote, so " qgpl " becomes "QGPL" while a quoted name keeps its case. An
	 * entry already in the list is not added again, and empty text is ignored. Called when a
	 * filter combo is tabbed out of or loses focus.
	 */
	public void addValueToCombo(Combo combo) {

		String text = combo.getText();

		if (text.length() > 0) {

			text = text.trim();

			if (text.indexOf("\"") == -1) //$NON-NLS-1$
			{
				text = text.toUpperCase();

			}

			if (combo.indexOf(text) == -1) {

				combo.add(text);

				// Force the appended value as the default
				int count = combo.getItemCount();
				// The new entry is last in the list, so selecting count - 1 makes it the current
				// choice.
				combo.select(count - 1);
			}

		}

	}

	private void attachListenersAndHandleEvents() {

		MouseAdapter mouseListener = new MouseAdapter() {
			public void mouseUp(MouseEvent event) {

				// Only a right-button release (button 3) on the tree, recognized by its TREE_NODE
				// tag, opens the context menu.
				if (event.widget.getData() == TREE_NODE && event.button == 3) {
					showPopUp();
				}

			}

			/**
			 * @see MouseListener#mouseDoubleClick(MouseEvent)
			 */
			public void mouseDoubleClick(MouseEvent event) {

				// Double-clicking a file or member node acts like the add button and notifies the
				// helper that the table may have changed; a library node only gets the expand
				// hint.
				setErrorMessage(null);
				TreeItem[] item = ((Tree) event.widget).getSelection();

				TreeNodeInfo info = (TreeNodeInfo) item[0].getData();

				if (info.nodeType_ == FILE_NODE || info.nodeType_ == MEMBER_NODE) {
					addMembersToTable();
					if (compositeHelper != null) {
						compositeHelper.textChanged(table);
					}
				} else {
					setErrorMessage(WFResourceBundle.E_LIBRARY_EXPAND);

				}

			}

		};

		// keyPressed updates the Enter-key default before the key is handled, and keyReleased
		// revalidates the filters once the combo text includes the typed character.
		cbLibFilter.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent event) {
				setDefaultButton();

			}

			public void keyReleased(KeyEvent event) {

				setGetListButtonState();

			}
		});

		// Traversal, such as Tab, commits the typed text into the combo list before focus leaves.
		cbLibFilter.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event e) {

				if (e.widget instanceof Combo) {
					addValueToCombo((Combo) e.widget);

				}

			}

		});

		cbFileFilter.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent event) {
				setDefaultButton();

			}

			public void keyReleased(KeyEvent event) {

				setGetListButtonState();

			}
		});

		cbFileFilter.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event e) {

				if (e.widget instanceof Combo) {
					addValueToCombo((Combo) e.widget);

				}

			}

		});

		cbMemberFilter.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent event) {
				setDefaultButton();

			}

			public void keyReleased(KeyEvent event) {

				setGetListButtonState();

			}
		});

		cbMemberFilter.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event e) {

				if (e.widget instanceof Combo && e.widget == cbMemberFilter) {
					addValueToCombo((Combo) e.widget);

				}

			}

		});

		// This composite handles tree selection and expand or collapse events itself, routing them
		// through widgetSelected, treeExpanded and treeCollapsed.
		trFile.addSelectionListener(this);
		trFile.addTreeListener(this);
		trFile.addMouseListener(mouseListener);
		// The popup item shares ADD_BUTTON_COMMAND with the add button, so both run the same
		// branch in widgetSelected.
		addMenuItem.addSelectionListener(this);

		connCombo.addSelectionListener(this);

		cbLibFilter.addSelectionListener(this);
		cbLibFilter.addFocusListener(this);

		cbFileFilter.addSelectionListener(this);
		cbFileFilter.addFocusListener(this);

		cbMemberFilter.addSelectionListener(this);
		cbMemberFilter.addFocusListener(this);

		if (cbMTypes != null) {
			cbMTypes.addSelectionListener(this);
			cbMTypes.addFocusListener(this);

		}

		pbAdd.addSelectionListener(this);
		pbRemove.addSelectionListener(this);
		pbGetList.addSelectionListener(this);

		table.getTable().addSelectionListener(this);

	}

	/**
	 * In placeholder mode adds one blank file node so the library node shows an expand control.
	 * Otherwise lists the source files in the library named by the parent's text that match the
	 * file filter, replaces the children with one file node per result, and gives each its own
	 * member placeholder. An empty file filter or no connection leaves the existing children as
	 * they are.
	 */
	protected void buildFileNodes(TreeItem parent, boolean buildDummy) {

		// adds a placeholder file node so the library node can be expanded

		TreeItem file0;

		if (buildDummy) {
			file0 = new TreeItem(parent, SWT.NONE);
			file0.setText(" "); //$NON-NLS-1$
			file0.setImage(WFImages.FILE_TREE_IMAGE);
			file0.setData(new TreeNodeInfo(FILE_NODE, " ", " "));
			return;

		}

		// builds a list of files from an entered root filter and a selected
		// library

		setErrorMessage(null);

		setMessage(null);
		// The busy cursor covers the remote call and is cleared at the end of the method.
		BusyCursor bc = new BusyCursor(Display.getCurrent());
		bc.setBusy();

		String m = WFResourceBundle.W_GETTING_FILES + " " + parent.getText() + "......."; //$NON-NLS-1$ //$NON-NLS-2$

		setMessage(m);

		String fileFilter = cbFileFilter.getText().trim();

		if (fileFilter.length() > 0) {
			IBMiConnection connect;

			// gets a list of the files for the Parent Node

			connect = connCombo.getISeriesConnection();

			if (connect != null) {

				// populate the tree with source files
				TreeItem file[] = null;

				try {
					// Get updated list of files
					IQSYSObject[] children = null;
					try {
						// An interrupted call only prints its trace and leaves children null,
						// which the code below reports as no files added after the old children
						// are removed.
						children = connect.listObjects(parent.getText(), fileFilter, FILE_OBJECT_TYPES, new NullProgressMonitor());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// dispose of old dummy file node
					TreeItem[] items = parent.getItems();

					// The old children are disposed only after the remote call returns, so a
					// SystemMessageException, which jumps to the dialog, leaves the previous
					// children in place.
					for (int i = 0; i < items.length; i++) {
						items[i].dispose();

					}

					if (children != null && children.length > 0) {
						file = new TreeItem[children.length];

						for (int i = 0; i < children.length; i++) {
							file[i] = new TreeItem(parent, SWT.NONE);

							file[i].setText(children[i].getName().trim());

							file[i].setImage(WFImages.FILE_TREE_IMAGE);
							file[i].setData(new TreeNodeInfo(FILE_NODE, children[i].getName().trim(), children[i].getType()));

							// Each new file node gets a member placeholder so it too can be
							// expanded lazily.
							buildMemberNodes(file[i], true);

						}

						setMessage(WFResourceBundle.W_FILES_UPDT);

					} else {
						m = WFResourceBundle.W_NO_FILE_ADDED;

						setMessage(m);

					}
				} catch (SystemMessageException e) {

					SystemMessageDialog dialog = new SystemMessageDialog(getShell(), e.getSystemMessage());
					dialog.open();
				}
			}

		}

		bc.setNotBusy();

	}

	/**
	 * Replaces the whole tree with the libraries matching the library filter, each carrying a file
	 * placeholder. It returns false only when there is no connection; a failed or empty listing
	 * still returns true, with the outcome reported through the message lines.
	 */
	protected boolean buildLibraryNodes() {

		setErrorMessage(null);
		setMessage(null);

		IBMiConnection connect;
		connect = connCombo.getISeriesConnection();
		if (connect == null) {
			setErrorMessage(WFResourceBundle.E_SIGNON_FAIL);
			WFTrace.logInfo("Connection fails");
			return false;
		}
		BusyCursor bc = new BusyCursor(Display.getCurrent());

		// The tree is cleared before the remote call, so a failed listing leaves it empty.
		if (trFile.getItemCount() > 0)
			clearTreeView();

		String m = WFResourceBundle.W_GETTING_LIBL + " " + connect.getHostName() + "......."; //$NON-NLS-1$ //$NON-NLS-2$

		setMessage(m);

		bc.setBusy();
		TreeItem library[] = null;

		IQSYSLibrary children[] = null;

		String libraryFilter = getLibraryFilterName();

		if (libraryFilter.length() > 0 && connect != null) {

			try {

				try {
					children = connect.listLibraries(libraryFilter, new NullProgressMonitor());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (children != null && children.length > 0) {
					library = new TreeItem[children.length];

					for (int i = 0; i < children.length; i++) {
						library[i] = new TreeItem(trFile, SWT.NONE);

						library[i].setText(children[i].getName());
						library[i].setImage(WFImages.LIBRARY_TREE_IMAGE);
						library[i].setData(new TreeNodeInfo(LIBRARY_NODE, children[i].getName().trim(), children[i].getType()));

						buildFileNodes(library[i], true);

					}

					m = WFResourceBundle.W_LIBL_UPDT;

					setMessage(m);

					cbLibFilter.setEnabled(true);

					setTreeText();

					// add connection information
					if (connect != null && lastConnection != connect) {
						// Connection details are recorded once per switch to a different
						// connection; repeated listings on the same connection add nothing to
						// connectionInfo.
						ConnectionInfo cInfo = new ConnectionInfo();

						cInfo.setHost(connect.getHostName());

						cInfo.setUserid(connect.getUserID());
						// The connection keeps the password encrypted; it is decoded through
						// Encoder before being stored, and a missing password is stored as an
						// empty string.
						String pwdE = connect.getPasswordEncrypted();

						if (pwdE != null) {
							pwdE = Encoder.decodePassword(pwdE);
						} else {
							pwdE = ""; //$NON-NLS-1$
						}
						cInfo.setPassword(pwdE);

						connectionInfo.addElement(cInfo);

					}

					// Set only after a non-empty listing, which is what processDone* and the
					// host-switch checks depend on.
					lastConnection = connect;
					lastLibraryFilter = libraryFilter;
					trFile.setFocus();

				} else {
					setErrorMessage(WFResourceBundle.W_NO_LIBRARY_ADDED);

				}

			} catch (SystemMessageException e) {
				SystemMessageDialog dialog = new SystemMessageDialog(getShell(), e.getSystemMessage());
				dialog.open();
			}

		}

		bc.setNotBusy();

		return true;

	}

	/**
	 * In placeholder mode adds one blank member node and returns true. Otherwise disposes the
	 * parent file node's children, then lists members of that file in the grandparent library that
	 * match the member filter and type, adding one node per member labelled name.type. It returns
	 * false only when the listing comes back empty; no connection, an interruption or a
	 * SystemMessageException still return true.
	 */
	protected boolean buildMemberNodes(TreeItem parent, boolean buildDummy) {

		boolean result = true;

		if (buildDummy) {
			TreeItem item0 = new TreeItem(parent, SWT.NONE);
			item0.setText(" ");
			item0.setImage(WFImages.MEMBER_TREE_IMAGE);
			item0.setData(new TreeNodeInfo(MEMBER_NODE, " ", " "));

			return result;

		}

		setErrorMessage(null);
		setMessage(null);
		BusyCursor bc = new BusyCursor(Display.getCurrent());
		bc.setBusy();

		String m = WFResourceBundle.W_GETTING_MEMBERS + " " + parent.getText() + "......."; //$NON-NLS-1$ //$NON-NLS-2$

		setMessage(m);

		// dispose of old dummy member node
		TreeItem[] items = parent.getItems();

		// Children are removed before the remote call, so any failure leaves the file node empty
		// instead of showing a stale list.
		for (int i = 0; i < items.length; i++) {
			items[i].dispose();

		}

		IBMiConnection connect;

		// get updated list of members
		connect = connCombo.getISeriesConnection();
		if (connect != null) {
			try {
				IQSYSMember[] children = null;
				String library = parent.getParentItem().getText().trim();
				String fileFilter = parent.getText();
				String memberFilter = cbMemberFilter.getText();
				String types = getMemberTypeName();
				String[] mTypes = new String[2];

				// The type text is split at its first space into two type entries: "DSPF MNUDDS
				// PNLGRP" gives "DSPF" and "MNUDDS PNLGRP", while a single type like "DSPF" gives
				// "DSPF" and an empty string.
				int index = types.indexOf(" ");
				if (index > 0) {
					mTypes[0] = types.substring(0, index);
					mTypes[1] = types.substring(index + 1); // rest of the
					// string
				} else {
					mTypes[0] = types;
					mTypes[1] = ""; //$NON-NLS-1$
				}

				try {
					children = connect.listMembers(library, fileFilter, memberFilter, mTypes, new NullProgressMonitor());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (children != null && children.length > 0) {
					TreeItem[] newItems = new TreeItem[children.length];

					for (int i = 0; i < children.length; i++) {
						// Null entries from the listing are skipped, so no node is created for
						// them.
						if (children[i] != null) {
							newItems[i] = new TreeItem(parent, SWT.NONE);
							newItems[i].setText(new StringBuffer(String.valueOf(children[i].getName().trim())).append(".").append(children[i].getType().trim()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
							newItems[i].setImage(WFImages.MEMBER_TREE_IMAGE);

							newItems[i].setData(new TreeNodeInfo(MEMBER_NODE, children[i].getName().trim(), children[i].getType()));
						}

					}

					setTreeText();

					m = WFResourceBundle.W_MEMBERS_UPDT;

					setMessage(m);

					// remember the member type used for this list
					lastMemberType = getMemberTypeName();

				} else {
					setErrorMessage(WFResourceBundle.W_NO_MEMBERS_ADDED);

					result = false;

				}
			} catch (SystemMessageException e) {
				SystemMessageDialog dialog = new SystemMessageDialog(getShell(), e.getSystemMessage());
				dialog.open();
			}
		}

		bc.setNotBusy();

		return result;

	}

	/**
	 * Listing libraries again is refused while the table has rows, because those rows belong to
	 * the current server.
	 */
	protected boolean canGetLibraryList() {

		boolean rv = true;

		if (getTableControl().getItemCount() > 0) {

			rv = false;

			setMessage(WFResourceBundle.CANNOT_CHANGE_SERVER);

		}

		return rv;

	}

	private void checkCompleteState() {

	}

	/**
	 * Makes sure a node is selected after a collapse, as later actions read the tree selection.
	 */
	public void collapse(TreeEvent event) {
		forceNodeSelection(event);

	}

	private void createControls(String[] mbrtypes) {

		GridData gd = null;
		GridLayout gridLayout;

		Composite composite = this;
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);

		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 3;
		composite.setLayout(gridLayout);

		Label lProject = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lProject.setLayoutData(gd);
		lProject.setText(WFResourceBundle.PROJECT);

		// The GC is used only to measure the label font and is disposed right after, since it
		// holds a native resource.
		GC gc = new GC(lProject);
		gc.setFont(lProject.getFont());

		FontMetrics fm = gc.getFontMetrics();
		// One character unit is average width plus leading; the combos get 6 units, the tree 30,
		// the table columns 12 and the arrow buttons 9 by 3.
		int fontWidth = fm.getAverageCharWidth() + fm.getLeading();
		int comboWidth = fontWidth * 6;

		gc.dispose();

		tProjectName = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		tProjectName.setLayoutData(gd);

		Label lConn = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lConn.setLayoutData(gd);//
		lConn.setText(WFResourceBundle.CONNECT);

		connCombo = createConnectionComposite(composite);

		connCombo.setData(CONNECTION_COMBO_COMMAND);
		SystemWidgetHelpers.setMnemonics(connCombo);

		// 4 Filter Label/Text combos in a row
		Composite cFilters = new Composite(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cFilters.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 8;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		cFilters.setLayout(gridLayout);

		// LIBRARY
		Composite cLib = new Composite(cFilters, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		cLib.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginWidth = 0;
		gridLayout.marginRight = 8;
		cLib.setLayout(gridLayout);

		Label lLibFilter = new Label(cLib, SWT.NONE);
		lLibFilter.setText(WFResourceBundle.LIBRARY_FILTER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lLibFilter.setLayoutData(gd);

		cbLibFilter = new Combo(cLib, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = comboWidth;
		cbLibFilter.setLayoutData(gd);
		// The filter combos accept at most 10 characters.
		cbLibFilter.setTextLimit(10);
		loadLibraryFilterCombo();
		// Selects "*LIBL", the first of the special values loaded just above.
		cbLibFilter.select(0);

		// FILE
		Composite cFile = new Composite(cFilters, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		cFile.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginWidth = 0;
		gridLayout.marginRight = 8;
		cFile.setLayout(gridLayout);

		Label lFileFilter = new Label(cFile, SWT.NONE);
		lFileFilter.setText(WFResourceBundle.FILE_FILTER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		lFileFilter.setLayoutData(gd);

		cbFileFilter = new Combo(cFile, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = comboWidth;
		cbFileFilter.setLayoutData(gd);
		cbFileFilter.setTextLimit(10);
		cbFileFilter.add("*ALL"); //$NON-NLS-1$
		cbFileFilter.select(0);

		// MEMBER
		Composite cMember = new Composite(cFilters, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		cMember.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginWidth = 0;
		gridLayout.marginRight = 8;
		cMember.setLayout(gridLayout);

		Label lMemberFilter = new Label(cMember, SWT.NONE);
		lMemberFilter.setText(WFResourceBundle.MEMBER_FILTER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		lMemberFilter.setLayoutData(gd);

		cbMemberFilter = new Combo(cMember, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = comboWidth;
		cbMemberFilter.setLayoutData(gd);
		cbMemberFilter.setTextLimit(10);
		cbMemberFilter.add("*ALL"); //$NON-NLS-1$
		cbMemberFilter.select(0);

		// TYPE
		Composite cType = new Composite(cFilters, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		cType.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginWidth = 0;
		cType.setLayout(gridLayout);

		Label lMTypes = new Label(cType, SWT.NONE);
		lMTypes.setText(WFResourceBundle.TYPE_FILTER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		lMTypes.setLayoutData(gd);

		cbMTypes = new Combo(cType, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = comboWidth;
		cbMTypes.setLayoutData(gd);
		cbMTypes.setTextLimit(10);
		// The type combo is read-only, so getMemberTypeName returns one of the strings passed to
		// the constructor.
		cbMTypes.setItems(mbrtypes);
		cbMTypes.setData(MTYPES_COMBO);
		cbMTypes.select(0);

		Label filler = new Label(composite, SWT.NONE);

		Label lTree = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		lTree.setLayoutData(gd);

		pbGetList = new Button(composite, SWT.PUSH);

		lTree.setText(WFResourceBundle.SELECT_AND_ADD);

		pbGetList.setText(WFResourceBundle.REFRESH_LIST);
		pbGetList.setEnabled(true);

		Composite treeAndTableComp = new Composite(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		treeAndTableComp.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		treeAndTableComp.setLayout(gridLayout);

		// TREE

		Composite cTree = new Composite(treeAndTableComp, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		cTree.setLayoutData(gd);
		gridLayout = new GridLayout();

		gridLayout.marginWidth = 0;
		cTree.setLayout(gridLayout);

		lTreeText = new Text(cTree, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		lTreeText.setLayoutData(gd);

		trFile = new Tree(cTree, SWT.MULTI | SWT.BORDER);

		gd = new GridData(GridData.FILL_BOTH);
		// Size hints give the tree room for about 30 characters across and 12 rows down.
		gd.widthHint = fontWidth * 30; // 30 chars wide
		gd.heightHint = trFile.getItemHeight() * 12; // 12 lines high
		trFile.setLayoutData(gd);
		trFile.setData(TREE_NODE);

		// popup menu to add members from tree to table
		treePopUp = new Menu(trFile.getShell(), SWT.POP_UP);
		addMenuItem = new MenuItem(treePopUp, SWT.PUSH);
		addMenuItem.setText(WFResourceBundle.ADD_BUTTON);
		addMenuItem.setData(ADD_BUTTON_COMMAND);

		treePopUp.setVisible(false);

		Composite cBut = new Composite(treeAndTableComp, SWT.NONE);
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		cBut.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		cBut.setLayout(gridLayout);

		// Add button
		pbAdd = new Button(cBut, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		gd.widthHint = fontWidth * 9;
		gd.heightHint = fontWidth * 3;
		pbAdd.setLayoutData(gd);
		pbAdd.setAlignment(SWT.CENTER);

		pbAdd.setData(ADD_BUTTON_COMMAND);

		pbAdd.setText(" >> "); //$NON-NLS-1$
		// Both arrow buttons start disabled; tree and table selections enable them through
		// widgetSelected.
		pbAdd.setEnabled(false);

		// delete button
		pbRemove = new Button(cBut, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		gd.widthHint = fontWidth * 9;
		gd.heightHint = fontWidth * 3;
		pbRemove.setLayoutData(gd);
		pbRemove.setAlignment(SWT.CENTER);
		pbRemove.setData(REMOVE_BUTTON_COMMAND);
		pbRemove.setText(" << "); //$NON-NLS-1$
		pbRemove.setEnabled(false);

		Vector titles = new Vector();

		titles.addElement(new String(WFResourceBundle.LIBRARY));
		titles.addElement(new String(WFResourceBundle.FILE));
		titles.addElement(new String(WFResourceBundle.MEMBER));
		titles.addElement(new String(WFResourceBundle.TYPE));

		Vector titleWidth = new Vector();

		tableColumnWidth = fontWidth * 12;

		titleWidth.addElement(new Integer(tableColumnWidth));
		titleWidth.addElement(new Integer(tableColumnWidth));
		titleWidth.addElement(new Integer(tableColumnWidth));
		titleWidth.addElement(new Integer(tableColumnWidth));
		int buttons = 0;

		int tableStyle = SWT.MULTI | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION;

		// The table is sized for 10 rows, gets no extra buttons, and uses the four titles and
		// widths built above.
		TableStyleInfo tableStyleInfo = new TableStyleInfo(titles, titleWidth, 10, // width in number of table rows
				buttons, tableStyle, 0, false);

		// Changes reported by the table are forwarded to the helper, the same notification the add
		// and remove paths send.
		table = new TableWithButtons(treeAndTableComp, this, tableStyleInfo, new ITableChanged() {
			public void tableChanged(int value) {
				if (compositeHelper != null) {
					compositeHelper.textChanged(table);

				}

			}

		});
		gd = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gd);

		// for De-select
		table.setData(TABLE);

		WFHelp.setHelp(composite, WebFacingPlugin.HELPPREFIX + "psel0000"); //$NON-NLS-1$
		// Listeners are attached last because they reference every widget created above.
		attachListenersAndHandleEvents();

		cbLibFilter.setFocus();

	}

	/**
	 * Overridable factory for the connection selector; it also assigns connCombo, which the rest
	 * of the class reads.
	 */
	protected IBMiConnectionCombo createConnectionComposite(Composite parent) {

		connCombo = new WFIBMiConnectionCombo(parent, null, true);
		return connCombo;

	}

	/**
	 * @see Widget#dispose()
	 */
	public void dispose() {

		super.dispose();

	}

	/**
	 * Lazy loading: expanding a library fetches its files and expanding a file fetches its
	 * members. Every expansion repeats the remote call, so the tree reflects the current filters
	 * each time.
	 */
	public void expand(TreeEvent event) {

		// Replace the placeholder item with real files or members

		TreeItem item = (TreeItem) event.item;

		TreeNodeInfo info = (TreeNodeInfo) item.getData();
		if (info.nodeType_ == LIBRARY_NODE) {
			buildFileNodes(item, false);

		} else if (info.nodeType_ == FILE_NODE) {
			buildMemberNodes(item, false);

		}

	}

	/**
	 * Selects the event's item only when the tree has no selection, leaving an existing selection
	 * untouched.
	 */
	private void forceNodeSelection(TreeEvent event) {

		TreeItem item = (TreeItem) event.item;
		Tree tree = (Tree) event.widget;

		if (tree.getSelectionCount() == 0) {
			TreeItem[] items = new TreeItem[1];

			items[0] = item;

			tree.setSelection(items);

		}

	}

	/**
	 * Returns the live vector, so callers see entries added by later library listings.
	 */
	public Vector getConnections() {

		return connectionInfo;

	}

	/**
	 * Returns an empty string when no connection is selected.
	 */
	public String getHostName() {
		String hostName = ""; //$NON-NLS-1$
		IBMiConnection connect;

		connect = connCombo.getISeriesConnection();
		if (connect != null) {
			hostName = connect.getHostName();
		}

		return hostName;
	}

	public IBMiConnection getCurrentAS400Connection() {
		return connCombo.getISeriesConnection();

	}

	public String getLibraryFilterName() {

		return cbLibFilter.getText();

	}

	public String getFileFilterName() {

		return cbFileFilter.getText();

	}

	public String getMemberFilterName() {

		return cbMemberFilter.getText();

	}

	/**
	 * When the type combo is absent, PNLGRP is assumed.
	 */
	public String getMemberTypeName() {

		if (cbMTypes != null) {
			return cbMTypes.getText();
		}

		return PNLGRP_TYPE;

	}

	public Vector getNewDDS() {

		return listOfDspf;

	}

	public Vector getNewUIM() {

		return listOfUIM;

	}

	/**
	 * Rebuilds the library list when no listing has happened yet, when the selected connection has
	 * the same host as the last one, or when the table is empty; otherwise it refuses so that the
	 * table never mixes rows from two servers.
	 */
	public void getRequestList() {

		setErrorMessage(null);
		setMessage(null);

		// if already connect the same host name
		if (lastConnection == null || connCombo.getISeriesConnection().getHostName().equals(lastConnection.getHostName()) || getTableControl().getItemCount() == 0) {

			buildLibraryNodes();

		} else {

			setErrorMessage(WFResourceBundle.CANNOT_CHANGE_SERVER);

		}

	}

	protected Table getTableControl() {
		return table.getTable();

	}

	/**
	 * Reports whether the table holds any rows, whether or not they are selected.
	 */
	public boolean hasMembersSelected() {
		if (table.getTable().getItemCount() > 0)
			return true;
		return false;

	}

	private void loadLibraryFilterCombo() {

		// Special library list values offered before any typed library name.
		cbLibFilter.add("*LIBL"); //$NON-NLS-1$
		cbLibFilter.add("*CURLIB"); //$NON-NLS-1$
		cbLibFilter.add("*USRLIBL"); //$NON-NLS-1$
		cbLibFilter.add("*ALL"); //$NON-NLS-1$

	}

	public boolean refreshServerList() {

		return needsRefresh;

	}

	protected void removeAllTableItems() {

		if (table.getTable() != null) {
			table.getTable().removeAll();

		}

	}

	protected void clearTreeView() {

		if (trFile != null) {

			trFile.removeAll();
			if (lTreeText != null)
				lTreeText.setText(""); //$NON-NLS-1$

		}

	}

	/**
	 * Enabling add disables remove, so after a tree selection only the add arrow is active;
	 * passing false changes only the add button.
	 */
	protected void setAddButtonState(boolean enable) {

		pbAdd.setEnabled(enable);

		if (enable) {
			setDefaultButton();

		}

		if (enable) {
			pbRemove.setEnabled(false);

		}

	}

	/**
	 * Decides what Enter triggers: the list button while editing the connection or a filter, the
	 * add button while the tree has focus, and defaultButton otherwise.
	 */
	private void setDefaultButton() {
		// filter fields default to the list button, the tree to the add button
		Shell s = getShell();

		if (s == null)
			return;
		if (connCombo.getCombo().isFocusControl() || cbLibFilter.isFocusControl() || cbFileFilter.isFocusControl() || cbMemberFilter.isFocusControl() || (cbMTypes != null && cbMTypes.isFocusControl())) {

			s.setDefaultButton(pbGetList);

		} else if (trFile.isFocusControl()) {
			s.setDefaultButton(pbAdd);

		} else {
			s.setDefaultButton(defaultButton);

		}

	}

	/**
	 * The list button is enabled only when a connection is named, the library, file and member
	 * filters are non-empty with no space after trimming, and a type is chosen; "MY LIB" as
	 * library therefore disables it and sets the invalid-input error.
	 */
	protected void setGetListButtonState() {

		String lib = cbLibFilter.getText().trim();
		String file = cbFileFilter.getText().trim();
		String member = cbMemberFilter.getText().trim();

		if (connCombo.getCombo().getText().length() > 0 && lib.length() > 0 && lib.indexOf(' ') == -1 && file.length() > 0 && file.indexOf(' ') == -1 && member.length() > 0 && member.indexOf(' ') == -1 && getMemberTypeName().length() > 0) {

			setErrorMessage(null);
			pbGetList.setEnabled(true);
			setDefaultButton();

		}

		else {

			setErrorMessage(WFResourceBundle.E_INPUT_INVALID);
			pbGetList.setEnabled(false);

		}

	}

	/**
	 * Shows host, library, file and member filters and type separated by spaces, for example a
	 * host name followed by "*LIBL *ALL *ALL DSPF".
	 */
	private void setTreeText() {

		String text = ""; //$NON-NLS-1$
		text = new StringBuffer(String.valueOf(getHostName())).append(" ").append(getLibraryFilterName()).append(" ").append(getFileFilterName()).append(" ").append(getMemberFilterName()).append(" ").append(getMemberTypeName()).toString(); //$NON-NLS-1$ //$NON-NLS-2$

		lTreeText.setText(text);

	}

	public void setUpdate(boolean obj) {

		updateSelectionWizard = obj;

	}

	/**
	 * Widens the table to three column widths.
	 */
	public void adjustTableWidth() {

		table.adjustTableWidth(tableColumnWidth * 3);

	}

	/**
	 * The project is dereferenced to show its name, so a null project is not accepted while the
	 * name field exists.
	 */
	public void setWebFacingProject(IWebFacingProject obj) {

		wfProject = obj;

		if (tProjectName != null) {
			tProjectName.setText(wfProject.getProject().getName());

		}

	}

	/**
	 * Flags the server list for refresh before opening the dialog, so refreshServerList reports
	 * true afterwards.
	 */
	protected void addConnection() {

		needsRefresh = true;
		AddConnectionDialog dlg = new AddConnectionDialog(getShell());
		dlg.open();

	}

	/**
	 * The add item is enabled from the first selected node only, even when several are selected.
	 */
	private void showPopUp() {

		TreeItem[] item = trFile.getSelection();

		// find out which type of node is selected
		if (addMenuItem != null) {
			addMenuItem.setEnabled(addAllowed(item[0]));
		}

		treePopUp.setVisible(true);

	}

	public void tableEntrySelected() {

		table.getSelectedValues();

	}

	/**
	 * Compares the connection combo text with the last host case-insensitively; switching to
	 * another host is refused only while the table has rows. An empty combo or no previous listing
	 * always allows it.
	 */
	protected boolean verifyChangeConnectionAllowed() {

		boolean rv = true;

		String currentConnect = connCombo.getCombo().getText();

		if (currentConnect.length() > 0 && lastConnection != null && currentConnect.compareToIgnoreCase(lastConnection.getHostName()) != 0) {

			if (getTableControl().getItemCount() > 0) {
				setErrorMessage(WFResourceBundle.CANNOT_CHANGE_SERVER);

				rv = false;
			}

		}

		return rv;

	}

	public void setConnectionCombo(String text) {
		connCombo.getCombo().setText(text);
	}

	/*
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {

	}

	private void setErrorMessage(String msg) {
		if (compositeHelper != null)
			compositeHelper.setErrorMessage(msg);
	}

	private String getErrorMessage() {
		if (compositeHelper != null)
			compositeHelper.getErrorMessage();

		return null;
	}

	private void setMessage(String msg) {
		if (compositeHelper != null)
			compositeHelper.setMessage(msg);
	}

	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {

		int style = event.widget.getStyle();
		Object obj = event.widget.getData();
		Widget widget = event.widget;

		if (obj == ADD_BUTTON_COMMAND) {
			addMembersToTable();
			if (compositeHelper != null) {
				compositeHelper.textChanged(table);

			}

		} else if (obj == REMOVE_BUTTON_COMMAND) {
			table.delete();
			if (compositeHelper != null) {
				compositeHelper.textChanged(table);

			}

		} else if (event.widget == pbGetList) {

			getRequestList();

		} else if (obj == TREE_NODE) {

			setMessage(null);
			setErrorMessage(null);

			TreeItem[] item = ((Tree) event.widget).getSelection();

			// With several nodes selected, add is enabled as soon as one of them allows it;
			// otherwise the state follows the single selected node.
			if (((Tree) event.widget).getSelectionCount() > 1) {

				boolean allowed = false;
				for (int i = 0; i < item.length && !allowed; i++) {
					if (addAllowed(item[i])) {
						setAddButtonState(true);

					}

				}

			} else {

				setAddButtonState(addAllowed(item[0]));

			}

		} else if (event.widget == connCombo.getCombo()) {
			if (verifyChangeConnectionAllowed()) {
				// An allowed connection switch clears the tree, since its nodes came from the
				// previous connection, and revalidates the list button.
				clearTreeView();
				setGetListButtonState();
				if (compositeHelper != null)
					compositeHelper.textChanged(connCombo);
			}
		} else if (widget instanceof Combo) {
			if (widget == cbLibFilter || widget == cbFileFilter || widget == cbMemberFilter || widget == cbMTypes) {
				setGetListButtonState();

			}

		} else if (obj == TABLE) {
			tableEntrySelected();

		} else if (obj == TableWithButtons.TABLE_DATA) {
			// Selecting a table row enables remove and disables add, the mirror of
			// setAddButtonState(true).
			pbRemove.setEnabled(true);
			setAddButtonState(false);
		}

		else if (obj == ADD_SERVER_BUTTON) {
			addConnection();

		}

	}

	/*
	 * @see FocusListener#focusGained(FocusEvent)
	 */

	public void focusGained(FocusEvent event) {

	}

	/*
	 * @see FocusListener#focusLost(FocusEvent)
	 */
	public void focusLost(FocusEvent event) {

		// Losing focus commits a combo's typed text into its list, just as traversal does.
		Object obj = event.widget;

		if (obj instanceof Combo) {
			addValueToCombo((Combo) obj);

		}

	}

	/*
	 * @see TreeListener#treeCollapsed(TreeEvent)
	 */
	public void treeCollapsed(TreeEvent event) {

		collapse(event);

	}

	/*
	 * @see TreeListener#treeExpanded(TreeEvent)
	 */
	public void treeExpanded(TreeEvent event) {

		expand(event);

	}

	/**
	 * Data attached to each tree node: its kind, its trimmed name and the type reported by the
	 * remote object. Placeholder nodes use a single blank for both strings.
	 */
	private class TreeNodeInfo {

		public int nodeType_ = -1;

		public String resourceName_ = null;

		public String resourceType_ = null;

		public TreeNodeInfo(int nodeType, String resName, String resType) {

			nodeType_ = nodeType;
			resourceName_ = resName;
			resourceType_ = resType;

		}

	}

	public void setProjectName(String obj) {
		fprojectName = obj;
		if (tProjectName != null) {
			tProjectName.setText(obj);

		}

	}

	/**
	 * Two DDS records match when system name, library, source file and member name are all equal
	 * ignoring case.
	 */
	private boolean compareDDSFiles(Object object1, Object object2) {

		DDSFile file1 = (DDSFile) object1;
		DDSFile file2 = (DDSFile) object2;
		if (file1.getAs400Name().equalsIgnoreCase(file2.getAs400Name()) && (file1.getLibraryName().equalsIgnoreCase(file2.getLibraryName())) && (file1.getSrcpfName().equalsIgnoreCase(file2.getSrcpfName())) && (file1.getMemberName().equalsIgnoreCase(file2.getMemberName()))) {

			return true;

		}

		return false;

	}

	/**
	 * Two UIM records match when system name, library, source file and member name are all equal
	 * ignoring case.
	 */
	private boolean compareUIMFiles(Object object1, Object object2) {

		UIMFile file1 = (UIMFile) object1;
		UIMFile file2 = (UIMFile) object2;
		if (file1.getAs400Name().equalsIgnoreCase(file2.getAs400Name()) && (file1.getLibraryName().equalsIgnoreCase(file2.getLibraryName())) && (file1.getSrcpfName().equalsIgnoreCase(file2.getSrcpfName())) && (file1.getMemberName().equalsIgnoreCase(file2.getMemberName()))) {

			return true;

		}

		return false;

	}

	/**
	 * Turns PNLGRP table rows into UIMFile records. If the definition already has UIM files, only
	 * records not already present are appended to its existing vector; otherwise the new list
	 * becomes the definition's list and, when updateSelectionWizard is set, the project folder's
	 * too. An empty table only ensures the definition has a non-null vector.
	 */
	public void processDoneUIM(Object obj) {

		if (obj instanceof WebFacingProjectDefinition) {

			WebFacingProjectDefinition wfDef = (WebFacingProjectDefinition) obj;

			int count = table.getTable().getItemCount();

			if (count > 0) {

				listOfUIM = new Vector();
				TableItem tableItem;
				String mbrtype;
				UIMFile fUIMFile;

				int i = 0;

				try {
					// Every record takes its system name from lastConnection, so this loop depends
					// on an earlier successful library listing; any exception is logged and ends
					// the loop, keeping the records built so far.
					for (; i < count; i++) {

						fUIMFile = new UIMFile();
						tableItem = table.getTable().getItem(i);
						mbrtype = tableItem.getText(TYPE_COLUMN);
						if (mbrtype.compareToIgnoreCase(SourceSelectionComposite.PNLGRP_TYPE) == 0) {
							fUIMFile.setAs400Name(lastConnection.getConnectionName());
							fUIMFile.setLibraryName(tableItem.getText(LIB_COLUMN).trim());
							fUIMFile.setSrcpfName(tableItem.getText(FILE_COLUMN).trim());
							fUIMFile.setMemberName(tableItem.getText(MEMBER_COLUMN).trim());
							fUIMFile.setWebfacingProject(wfProject);
							listOfUIM.addElement(fUIMFile);

						}

					}
				} catch (Exception e) {
					WFTrace.logInfo(new StringBuffer("UIMSourceSelectionPage.processDone Exception=").append(e).toString()); //$NON-NLS-1$
				}

				Vector uimFiles = wfDef.getUIMFiles();

				if (uimFiles != null && uimFiles.size() > 0) {

					WFTrace.logInfo("Adding more dds");

					// comparing the new entries with the existing ones
					Vector duplicateUIM = new Vector();

					int newListOfUIM = listOfUIM.size();
					int k;
					// Each new record is compared with every existing one, and the index of each
					// match is collected in ascending order.
					for (k = 0; k < newListOfUIM; k++) {
						for (int j = 0; j < uimFiles.size(); j++) {
							if (compareUIMFiles(listOfUIM.elementAt(k), uimFiles.elementAt(j))) {
								duplicateUIM.addElement(new Integer(k));

							}

						}

					}

					if (duplicateUIM.size() > 0) { // found some duplicated uim
						// file define

						for (k = duplicateUIM.size() - 1; k >= 0; k--) {
							listOfUIM.remove(((Integer) duplicateUIM.elementAt(k)).intValue());

						}

					}

					if (listOfUIM.size() > 0) {

						// Survivors go into the vector obtained from getUIMFiles; setUIMFiles is
						// not called on this path.
						for (k = 0; k < listOfUIM.size(); k++) {
							uimFiles.addElement(listOfUIM.elementAt(k));

						}

					}

				} else {

					if (listOfUIM.size() > 0) {

						wfDef.setUIMFiles(listOfUIM);

						// The project folder is updated only in the new-list case and only when
						// updateSelectionWizard is set.
						if (updateSelectionWizard) {

							IUIMFolder f = wfProject.getUIMFolder();
							f.setUIMFiles(listOfUIM);

						}

					}

				}

			} else {
				if (wfDef.getUIMFiles() == null) {

					wfDef.setUIMFiles(new Vector());

				}

			}

		}

	}

	/**
	 * Turns DSPF and MNUDDS table rows into DDSFile records. If the definition already has DDS
	 * files, only records not already present are appended to its existing vector; otherwise the
	 * new list becomes the definition's list and, when updateSelectionWizard is set, the project
	 * folder's too. An empty table only ensures the definition has a non-null vector.
	 */
	public void processDoneDDS(Object obj) {

		if (obj instanceof WebFacingProjectDefinition) {

			WebFacingProjectDefinition wfDef = (WebFacingProjectDefinition) obj;

			int count = table.getTable().getItemCount();

			if (count > 0) {

				listOfDspf = new Vector();
				TableItem tableItem;
				String mbrtype;
				DDSFile fDDSFile;

				int i = 0;

				try {
					for (; i < count; i++) {

						fDDSFile = new DDSFile();
						tableItem = table.getTable().getItem(i);
						mbrtype = tableItem.getText(TYPE_COLUMN);

						// The type cell is compared ignoring case, so both display-file and menu
						// source rows become DDS records while PNLGRP rows are left for
						// processDoneUIM.
						if (mbrtype.compareToIgnoreCase(SourceSelectionComposite.DSPF_TYPE) == 0 || (mbrtype.compareToIgnoreCase(SourceSelectionComposite.MNUDDS_TYPE) == 0)) {

							fDDSFile.setAs400Name(lastConnection.getConnectionName());
							fDDSFile.setLibraryName(tableItem.getText(LIB_COLUMN).trim());
							fDDSFile.setSrcpfName(tableItem.getText(FILE_COLUMN).trim());
							fDDSFile.setMemberName(tableItem.getText(MEMBER_COLUMN).trim());
							fDDSFile.setWebfacingProject(wfProject);
							listOfDspf.addElement(fDDSFile);

						}

					}

				} catch (Exception e) {
					WFTrace.logError("DSPFSourceSelectionPage.processDone()", e); //$NON-NLS-1$
				}

				Vector ddsFiles = wfDef.getDDSFiles();

				if (ddsFiles != null && ddsFiles.size() > 0) {

					WFTrace.logInfo("Adding more dds");

					// comparing the new entries with the existing ones
					int newListOfDspf = listOfDspf.size();
					int k;
					Vector duplicateDDS = new Vector();

					// Each new record is compared with every existing one, and the index of each
					// match is collected in ascending order.
					for (k = 0; k < newListOfDspf; k++) {
						for (int j = 0; j < ddsFiles.size(); j++) {
							if (compareDDSFiles(listOfDspf.elementAt(k), ddsFiles.elementAt(j))) {
								duplicateDDS.addElement(new Integer(k));
							}

						}

					}

					if (duplicateDDS.size() > 0) {

						// Indexes are removed from highest to lowest so that each removal leaves
						// the positions still to be removed unchanged.
						for (k = duplicateDDS.size() - 1; k >= 0; k--) {
							listOfDspf.remove(((Integer) duplicateDDS.elementAt(k)).intValue());

						}

					}

					if (listOfDspf.size() > 0) {

						// Survivors go into the vector obtained from getDDSFiles; setDDSFiles is
						// not called on this path.
						for (k = 0; k < listOfDspf.size(); k++) {
							ddsFiles.addElement(listOfDspf.elementAt(k));

						}

					}

				} else {

					if (listOfDspf.size() > 0) {

						wfDef.setDDSFiles(listOfDspf);
						if (updateSelectionWizard) {

							IDDSFolder f = wfProject.getDDSFolder();
							f.setDDSFiles(listOfDspf);

						}

					}

				}

			} else {
				if (wfDef.getDDSFiles() == null) {

					wfDef.setDDSFiles(new Vector());

				}

			}

		}

	}

}
