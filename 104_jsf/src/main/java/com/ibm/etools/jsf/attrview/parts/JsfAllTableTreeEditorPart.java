/*
 * Shows the attributes of one JSF tag as a two-column tree of names and values, with an in-place
 * cell editor over the value column and a help pane beside it that renders an HTML description of
 * the chosen attribute. update() reads rows from the AVTableComponent data: row 0 carries the tag
 * node and tag name, and each later row is either an attribute (name present) or a group header
 * (name null) whose following attributes become its children. Clicks, the context menu and arrow
 * or traverse keys all reach handleTableSelected, which picks a combo, text, method or browse
 * editor from the row's "Type" data. Edits are committed on focus loss or Return/Tab through
 * applyEditorValue, which validates through the page, maps display labels back to attribute values
 * and launches an EditNodeAttributesCommand on the node that owns the row. Help goes to a Browser,
 * or to a StyledText fed by HTMLTextPresenter when no browser can be created or the platform is
 * gtk.
 */
package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.pagedataview.ui.JsfSelectPageDataDialog;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.internal.text.html.HTMLTextPresenter;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JsfAllTableTreeEditorPart extends AVPart implements
		AVTableComponent {
	/**
	 * Item-data key under which group header rows store their DOM node; applyEditorValue and
	 * openSelectPageDataDialog read it from a child row's parent to find the node to edit.
	 */
	private static final String JSFNODE = "JsfNode"; //$NON-NLS-1$

	private static final String NAMECOL1 = Messages.Name_1;

	private static final String NAMECOL2 = Messages.Value_2;

	/**
	 * Extra combo entry that opens the page data dialog instead of being written as a value;
	 * updateValue returns early when it sees this text.
	 */
	protected static final String BINDTO = Messages.BindTo_3;

	/**
	 * True on gtk, where createContents does not try to create a Browser and uses the StyledText
	 * help pane instead.
	 */
	private static final boolean fgBrowserDoesNotWorkOnPlatform = "gtk".equalsIgnoreCase(SWT.getPlatform()); //$NON-NLS-1$

	/**
	 * Tag name last read from column 1 of row 0; update compares it with the new one to decide
	 * between rebuilding the tree and updating values in place.
	 */
	private String tagNames = ""; //$NON-NLS-1$

	/**
	 * DOM node of the tag whose attributes are shown, taken from row 0 in update; null until the
	 * first update.
	 */
	private Node tagNode = null;

	/**
	 * Raw values paired by index with the labels in BOOLEAN_CHOICES.
	 */
	protected static final String[] BOOLEAN_CHOICES_VALUES = { Strings.DEFAULT,
			"true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	protected static final String[] BOOLEAN_CHOICES = { Strings.DEFAULT,
			Strings.TRUE, Strings.FALSE };

	protected Tree tree;

	protected TreeColumn[] treeColumns;

	protected TableItem itemChecked;

	/**
	 * Also handed to screen readers as the help pane's accessible name, so they get the same
	 * string that was last passed to setHelpText.
	 */
	private String currAttrHtmlDesc = ""; // Stores the current html string. This html string is set to the browser/styled text widget
	
	/**
	 * Chosen once in createContents; exactly one of fBrowser and m_helpLabel is created, so every
	 * help-pane call branches on this flag.
	 */
	private boolean fIsUsingBrowserWidget;

	private Browser fBrowser;	

	protected StyledText m_helpLabel;

	/**
	 * Turns the HTML help into plain text plus style ranges collected in m_presentation; only
	 * created when the StyledText pane is used.
	 */
	private HTMLTextPresenter m_presenter;

	private TextPresentation m_presentation = new TextPresentation();

	private String value;

	protected boolean active = false;

	/**
	 * Copied from the row's "DialogType" data when a "Dialog" row is selected, and returned by
	 * getDialogType.
	 */
	protected String dialogType = null;

	/**
	 * The editor widgets below are created on first use, kept as children of the tree and reused,
	 * being hidden rather than disposed between edits.
	 */
	protected BindBrowseWidget bindbrowse = null;

	protected BindBrowseWidget2 bindbrowse2 = null;

	protected BindBrowseWidget3 bindbrowse3 = null;

	protected SelectMethodWidget selectMethodWidget = null;

	private Text m_text = null;

	protected CCombo m_combo = null;

	/**
	 * Places one editor widget at a time over column 1 of itemBeingEdited; setEditor(null)
	 * detaches it.
	 */
	protected TreeEditor editor = null;

	/**
	 * Row whose value is being edited; the activate, apply and focus methods read it without a
	 * null check, so they depend on a selection having been made first.
	 */
	protected TreeItem itemBeingEdited = null;

	protected JsfAllPage page;

	protected Composite parent = null;

	/**
	 * Set when arrow traversal moves editing to another row, so the next combo focus-lost or
	 * Return/Tab on the combo skips its commit once; every check that consumes it resets it.
	 */
	protected boolean bDisableComboFocusLost;

	/**
	 * When true, update reopens the editor on itemBeingEdited after refreshing the rows, then
	 * clears the flag.
	 */
	private boolean bOpenCellEditor = false;

	/**
	 * Resolved once by initStyleSheetURL and written into the link tag of every help document.
	 */
	private URL fStyleSheetURL;
	
	/**
	 * Created from the parent's font in createContents; setAttrValue applies it to rows whose
	 * value is set.
	 */
	private Font boldFont = null;
	
	/**
	 * Last usable width handlePageResized applied to the columns, so repeated resizes of the same
	 * width skip the column update.
	 */
	private int nCurrentTableWidth = 0;

	/**
	 * The listeners are kept as fields so the same instances can be added to each editor widget
	 * and removed again when that editor is hidden.
	 */
	protected TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			handleKeyTraversed(e);
		}
	};

	protected FocusListener focusListener = new FocusListener() {

		public void focusLost(FocusEvent e) {
			handleFocusLost(e);
		}

		public void focusGained(FocusEvent e) {
			handleFocusGained(e);
		}
	};

	protected KeyListener keyListener = new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		}
	};
	
	/**
	 * Recomputes tree height and column widths whenever the tree is resized.
	 */
	private ControlListener controlListener = new ControlAdapter(){
		public void controlResized(ControlEvent e) {
			handlePageResized();	
		}
	};
	
	/**
	 * Validates the editor text on every keystroke through textModified; it does not commit.
	 */
	protected ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			textModified(e);
		}
	};

	/**
	 * Builds all widgets right away, so parent must already have a font and a display when the
	 * part is constructed.
	 */
	public JsfAllTableTreeEditorPart(JsfAllPage page, AVData data,
			Composite parent) {
		super(data, parent, null);
		this.page = page;
		this.parent = parent;
		createContents();
	}

	protected void createContents() {
		// bold font
		FontData fData = parent.getFont().getFontData()[0];
		fData.setStyle(SWT.BOLD);
		boldFont = new Font(parent.getDisplay(), fData);
		
		// Two equal-width columns so the tree and the help pane created after it share the
		// parent's width.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.makeColumnsEqualWidth = true;
		gridLayout.marginHeight = 1;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 1;
		gridLayout.verticalSpacing = 0;
		parent.setLayout(gridLayout);
		GridData gridData = new GridData();
		int style = SWT.SINGLE | SWT.FULL_SELECTION | SWT.FLAT;
		tree = new Tree(parent, style);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		// Zero size hints keep the preferred size from driving the layout; the grabbed excess
		// space sizes the tree instead.
		gridData.heightHint = 0;
		gridData.widthHint = 0;
		tree.setLayoutData(gridData);

		tree.setHeaderVisible(true);

		tree.setLinesVisible(true);

		// One tree column per name returned by getColumnNames, in the same order.
		treeColumns = new TreeColumn[getColumnNames().length];

		for (int i = 0; i < getColumnNames().length; i++) {
			treeColumns[i] = new TreeColumn(tree, SWT.FLAT);
			treeColumns[i].setText(getColumnNames()[i]);
		}

		editor = new TreeEditor(tree);

		// Hit-tests the click against every cell: rows with children are not tested themselves,
		// only their child rows are. A left click in the value column selects the row and opens
		// its editor; any click in the name column selects the row, hides the editor and shows
		// that attribute's help.
		tree.addMouseListener(new MouseAdapter() {

			public void mouseDown(MouseEvent event) {

				TreeItem[] items = tree.getItems();

				// Cleared first, so a click that lands on no cell, or on a header row, leaves the
				// help pane empty.
				setHelpText(""); //$NON-NLS-1$

				for (int row = 0; row < items.length; row++) {

					final TreeItem currItem = items[row];
					if (currItem.getItems() != null
							&& currItem.getItems().length > 0) {

						TreeItem[] subItems = currItem.getItems();

						for (int subRow = 0; subRow < subItems.length; subRow++) {
							TreeItem currSubItem = subItems[subRow];

							for (int col = 0; col < tree.getColumnCount(); col++) {
								Rectangle bounds = currSubItem.getBounds(col);
								if (bounds.contains(event.x, event.y)) {

									// Only button 1 opens the editor, and only on column 1; other
									// buttons on column 1 fall through to nothing.
									if (event.button == 1 && col == 1) {
										tree.setSelection(currSubItem);

										active = true;
										handleTableSelected(event);
									}

									// a click on the name column only shows the help
									else if (col == 0) {

										tree.setSelection(currSubItem);

										// Hide any existing editor
										Control oldEditor = editor.getEditor();
										// The editor is hidden and its traverse listener removed
										// so the next activation, which adds it again, leaves one
										// registration.
										if (oldEditor != null) {
											oldEditor.setVisible(false);
											oldEditor
													.removeTraverseListener(traverseListener);
											editor.setEditor(null);

										}

										String itemName = currSubItem.getText(0);
										String helpText = computeHelpTextFormatting(page
												.getAttributeHelp(itemName));
										if (helpText != null) {
											setHelpText(helpText);
										} else {
											setHelpText(""); //$NON-NLS-1$
										}
									}
								}
							}
						}
					} else {
						for (int col = 0; col < tree.getColumnCount(); col++) {
							Rectangle bounds = currItem.getBounds(col);
							if (bounds.contains(event.x, event.y)) {

								if (event.button == 1 && col == 1) {
									tree.setSelection(currItem);

									active = true;
									handleTableSelected(event);
								} else if (col == 0) {

									tree.setSelection(currItem);

									Control oldEditor = editor.getEditor();
									if (oldEditor != null) {
										oldEditor.setVisible(false);
										oldEditor.removeTraverseListener(traverseListener);
										editor.setEditor(null);

									}

									String itemName = currItem.getText(0);
									String helpText = computeHelpTextFormatting(page
											.getAttributeHelp(itemName));
									if (helpText != null) {
										setHelpText(helpText);
									} else {
										setHelpText(""); //$NON-NLS-1$
									}
								}
							}
						}
					}
				}
			}
		});

		// Builds a fresh one-item popup menu each time, but only with exactly one row selected;
		// its Edit item opens the editor for that row.
		tree.addListener(SWT.MenuDetect, new Listener() {

			public void handleEvent(Event event) {
				if (tree.getSelectionCount() == 1) {
					final TreeItem currItem = tree.getSelection()[0];
					Menu menu = new Menu(tree.getShell(), SWT.POP_UP);
					MenuItem item = new MenuItem(menu, SWT.PUSH);
					item.setText(Messages.TemplatePreferencePage_edit);
					item.addListener(SWT.Selection, new Listener() {

						public void handleEvent(Event e) {
							handleTableSelected(currItem);
						}
					});
					menu.setLocation(event.x, event.y);
					menu.setVisible(true);
				}
			}
		});

		tree.setEnabled(true);

		tree.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
			}

			public void focusGained(FocusEvent e) {
			}
		});

		tree.addControlListener(controlListener);
		
		// attributes table top label
	    tree.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(Messages.JsfAllPart_All_Attributes_1));
			    	
	    // Creating a Browser throws SWTError when no browser engine is available; the catch falls
	    // back to the StyledText pane.
	    try {
            if (fgBrowserDoesNotWorkOnPlatform) { 
                fIsUsingBrowserWidget = false;
            } else {
                fBrowser = new Browser(parent, SWT.NONE);
                fIsUsingBrowserWidget = true;
            }
        } catch (SWTError error) {
        	fIsUsingBrowserWidget = false;
        }
	    			    
	    if (!fIsUsingBrowserWidget) {
		    m_helpLabel = new StyledText(parent, SWT.H_SCROLL | SWT.V_SCROLL);
				    
		    m_helpLabel.setEditable(false);
		    
		    m_presenter = new HTMLTextPresenter(false);
		    
		    // Re-runs setHelpText on the label's current text whenever it is resized, so the
		    // presentation is recomputed for the new client area.
		    m_helpLabel.addControlListener(new ControlAdapter() {
				public void controlResized(ControlEvent e) {
					setHelpText(m_helpLabel.getText());				
				}			
			});
	    }
	    
	    makeHelpTextAccessible();

		// Tracks arrow keys on the tree itself, outside any editor, to keep the help pane in step
		// with the row the arrow moves to. It walks top-level rows and their children in display
		// order; it does not change the selection itself. Example with top rows A, G (children x,
		// y), B: down from A expands G and shows help for x; down from y shows help for B; if the
		// next top row has children instead, help is cleared.
		KeyListener arrowKeyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Nothing to navigate in an empty tree; the code below reads the first selected
				// item.
				if (tree == null || tree.getItemCount() <= 0) {
					return;
				}
				if (e.keyCode == SWT.ARROW_DOWN) {

					TreeItem item = tree.getSelection()[0];
					TreeItem[] selected = new TreeItem[1];
					selected[0] = null;
					TreeItem[] treeItems = tree.getItems();
					for (int i = 0; i < tree.getItemCount(); i++) {
						if (treeItems[i] == item) {
							// On the last top-level row the same row is kept, so its help is shown
							// again.
							if (i == tree.getItemCount() - 1) {
								selected[0] = treeItems[i];
							} else {
								TreeItem[] subTreeItems = treeItems[i + 1]
										.getItems();
								if (subTreeItems.length == 0) {
									selected[0] = treeItems[i + 1];
								} else {

									treeItems[i + 1].setExpanded(true);
									selected[0] = subTreeItems[0];
								}
							}
							break;
						} else {
							TreeItem[] subTreeItems = treeItems[i].getItems();
							for (int j = 0; j < treeItems[i].getItemCount(); j++) {

								if (subTreeItems[j] == item) {

									if (j == treeItems[i].getItemCount() - 1
											&& i == tree.getItemCount() - 1) {
										selected[0] = null;
									} else if (j == treeItems[i].getItemCount() - 1) {
										TreeItem[] nextTreeItems = treeItems[i + 1]
												.getItems();
										if (nextTreeItems.length == 0) {
											selected[0] = treeItems[i + 1];
										} else {
                                              selected[0] = null;
                                              setHelpText("");//$NON-NLS-1$

										}
									} else {
										selected[0] = subTreeItems[j + 1];
									}
									break;
								}
							}
						}
					}

					if (selected[0] != null) {
						String helpText = computeHelpTextFormatting(page
								.getAttributeHelp(selected[0].getText()));
						if (helpText != null) {
							setHelpText(helpText);
						}
					}

				} else if (e.keyCode == SWT.ARROW_UP) {

					// Mirror of the down-arrow walk: moving up onto a row with children expands it
					// and targets its last child, and moving up from the very first row finds
					// nothing.
					boolean bFound = false;
					TreeItem currSelectedItem = tree.getSelection()[0];
					TreeItem[] selected = new TreeItem[1];
					selected[0] = null;
					TreeItem[] treeItems = tree.getItems();
					for (int i = tree.getItemCount() - 1; i >= 0; i--) {
						if (treeItems[i] == currSelectedItem) {
							if (i == 0) {
								selected[0] = null;
							} else {
								TreeItem[] subTreeItems = treeItems[i - 1]
										.getItems();
								if (subTreeItems.length == 0) {
									selected[0] = treeItems[i - 1];
								} else {
									treeItems[i - 1].setExpanded(true);
									selected[0] = subTreeItems[treeItems[i - 1]
											.getItemCount() - 1];
								}
							}
							break;
						} else {
							TreeItem[] subTreeItems = treeItems[i].getItems();
							for (int j = treeItems[i].getItemCount() - 1; j >= 0; j--) {
								if (subTreeItems[j] == currSelectedItem) {
									if (j == 0 && i == 0) {
										selected[0] = null;
										setHelpText("");//$NON-NLS-1$
									} else if (j == 0) {

										TreeItem[] prevTreeItems = treeItems[i - 1]
												.getItems();
										if (prevTreeItems.length == 0) {
											selected[0] = treeItems[i - 1];
										} else {

											selected[0] = null;
											setHelpText("");//$NON-NLS-1$

										}
									} else {

										selected[0] = subTreeItems[j - 1];
									}
									bFound = true;
									break;
								}
							}
						}
						if (bFound) {
							break;
						}
					}

					// Help is only updated when a target row was found; the cleared-help cases
					// above leave the pane empty.
					if (selected[0] != null) {
						String helpText = computeHelpTextFormatting(page
								.getAttributeHelp(selected[0].getText()));
						if (helpText != null) {
							setHelpText(helpText);
						}
					}
				}
			}
		};

		tree.addKeyListener(arrowKeyListener);

		// Resolved here so that the help documents built later by computeHelpTextFormatting can
		// link the style sheet.
		initStyleSheetURL();
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.heightHint = 0;
		gridData.widthHint = 0;
		// The same fill layout goes to whichever help widget was created.
		if (!fIsUsingBrowserWidget) {
			m_helpLabel.setLayoutData(gridData);
			m_helpLabel.setBackground(m_helpLabel.getDisplay().getSystemColor(
					SWT.COLOR_WHITE));
		} else {
			fBrowser.setLayoutData(gridData);
		}
	}
	
	/**
	 * Gives the help pane an accessible name equal to the HTML string last passed to setHelpText,
	 * for whichever widget is in use.
	 */
	private void makeHelpTextAccessible() {
		
		if (fIsUsingBrowserWidget) {
			fBrowser.getAccessible().addAccessibleListener(new AccessibleAdapter(){

				public void getName(AccessibleEvent e) {
					e.result = currAttrHtmlDesc;
						
					
				}
				
				
			});
			
		}
		else {
			m_helpLabel.getAccessible().addAccessibleListener(new AccessibleAdapter(){

				public void getName(AccessibleEvent e) {
					e.result = currAttrHtmlDesc;
						
				}
			});
		}
	}

	/**
	 * Records the string first, then either lets the Browser render the HTML or has the presenter
	 * turn it into plain text with style ranges, fitted to the label's client area. If the
	 * presenter throws IllegalArgumentException, the label keeps its previous text while
	 * currAttrHtmlDesc already holds the new one.
	 */
	protected void setHelpText(String htmlAttrDesc)
	{	
		currAttrHtmlDesc = htmlAttrDesc;
		
		if (fIsUsingBrowserWidget){
			fBrowser.setText(htmlAttrDesc);
		}
		else {
					
			// Old style ranges are cleared so they are not applied to the new text.
			m_presentation.clear();
			Rectangle size = m_helpLabel.getClientArea();
			try {			
				htmlAttrDesc = m_presenter.updatePresentation(m_helpLabel.getDisplay(), htmlAttrDesc, m_presentation, size.width, size.height);
				
			} catch (IllegalArgumentException e) {				
				return;
			}
			
			m_helpLabel.setText(htmlAttrDesc);
			TextPresentation.applyTextPresentation(m_presentation, m_helpLabel);
		}
	}
	
	/**
	 * The input must be a String; any other type fails the cast.
	 */
	protected void setInput(Object input) {
		setHelpText((String) input);
	}

	/**
	 * Disposes the tree and its columns after the superclass, then whichever help widget was
	 * created; the editor widgets are children of the tree.
	 */
	public void dispose() {
		
		super.dispose();
		dispose(tree);
		tree = null;

		if (treeColumns != null) {
			for (int i = 0; i < treeColumns.length; i++) {
				dispose(treeColumns[i]);
				treeColumns[i] = null;
			}
			treeColumns = null;
		}
				
		if (fIsUsingBrowserWidget) {
			fBrowser.dispose();
		}
		else {
			m_helpLabel.dispose();
		}
	}

	/**
	 * Returns null when there are no items or the row is out of range.
	 */
	protected String[] extractDisplayStrings(int row) {
		String[] strings = null;
		Object[] items = getItems();
		if (items != null && row >= 0 && (row < items.length)) {
			strings = extractDisplayStrings(items[row]);
		}
		return strings;
	}

	/**
	 * Converts one row of AVValueItem entries to their display strings; a null entry stays null in
	 * the result, which is how update recognises a header row by its null name. Anything but an
	 * AVValueItem array gives null.
	 */
	protected String[] extractDisplayStrings(Object item) {
		String[] strings = null;
		if (item != null && item instanceof AVValueItem[]) {
			AVValueItem[] valueItems = (AVValueItem[]) item;
			strings = new String[valueItems.length];
			for (int i = 0; i < valueItems.length; i++) {
				if (valueItems[i] != null) {
					strings[i] = valueItems[i].getDisplayString();
				}
			}
		}
		return strings;
	}

	/**
	 * This and the following AVTableComponent methods forward to the data component when it
	 * implements AVTableComponent, and otherwise return 0 or null.
	 */
	public int getColumnCount() {
		int count = 0;
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			count = ((AVTableComponent) data).getColumnCount();
		}
		return count;
	}

	public AVValueItem[] getColumnItems(int column) {
		AVValueItem[] columnItems = null;
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			columnItems = ((AVTableComponent) data).getColumnItems(column);
		}
		return columnItems;
	}

	protected String[] getColumnNames() {
		return new String[] { NAMECOL1, NAMECOL2 };
	}

	/**
	 * Every column gets 100, the same width handlePageResized falls back to on narrow trees.
	 */
	protected int[] getColumnSizes() {
		int[] sizes = new int[getColumnNames().length];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = 100;
		}
		return sizes;
	}

	public int[] getColumnSelectionIndex() {
		int index[] = null;
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			index = ((AVTableComponent) data).getColumnSelectionIndex();
		}
		return index;
	}

	public int getItemCount() {
		int count = 0;
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			count = ((AVTableComponent) data).getItemCount();
		}
		return count;
	}

	/**
	 * update depends on this: null means no rows, and then the tree is cleared.
	 */
	public Object[] getItems() {
		Object[] items = null;
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			items = ((AVTableComponent) data).getItems();
		}
		return items;
	}

	public int getRowCount() {
		int count = 0;
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			count = ((AVTableComponent) data).getRowCount();
		}
		return count;
	}

	public AVValueItem[] getRowItems(int row) {
		AVValueItem[] rowItems = null;
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			rowItems = ((AVTableComponent) data).getRowItems(row);
		}
		return rowItems;
	}

	/**
	 * Always null, whatever is passed to setRowSelectionIndex, which forwards to the data
	 * component.
	 */
	public int[] getRowSelectionIndex() {
		return null;
	}

	protected int getRowsSize() {
		return 100;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Reached through widgetSelected for tree selections; hides any open editor, then opens one
	 * for the first selected row.
	 */
	protected void handleTableSelected(SelectionEvent e) {
		// Hide any existing editor
		Control oldEditor = editor.getEditor();
		if (oldEditor != null) {
			oldEditor.setVisible(false);
			oldEditor.removeTraverseListener(traverseListener);
			editor.setEditor(null);
		}

		TreeItem[] selection = tree.getSelection();
		if (selection.length == 0) {
			return;
		}
		itemBeingEdited = selection[0];
		handleTableSelected(selection[0]);
	}

	/**
	 * Same steps as the SelectionEvent overload, used by the tree's mouse listener.
	 */
	protected void handleTableSelected(MouseEvent event) {

		// Hide any existing editor
		Control oldEditor = editor.getEditor();
		if (oldEditor != null) {
			oldEditor.setVisible(false);
			oldEditor.removeTraverseListener(traverseListener);
			editor.setEditor(null);
		}

		TreeItem[] selection = tree.getSelection();
		if (selection.length == 0) {
			return;
		}
		itemBeingEdited = selection[0];

		handleTableSelected(selection[0]);

	}

	/**
	 * Chooses the editor from the row's "Type" data: "Dialog" (exact case) opens the two-button
	 * browse editor, "ENUM", "Text" and "Method" (any case) open the combo, text and method
	 * editors, and any other type the one-button browse editor. Header rows carry no "Type" data
	 * and are ignored. The activate methods re-read the tree selection, so selectedItem must be
	 * the selected row.
	 */
	private void handleTableSelected(TreeItem selectedItem) {

		String itemType = (String) selectedItem.getData("Type"); //$NON-NLS-1$

		if (itemType == null) {
			return;
		}

		itemBeingEdited = selectedItem;

		if (itemType.equals("Dialog")) { //$NON-NLS-1$

			dialogType = (String) selectedItem.getData("DialogType"); //$NON-NLS-1$
			activate2ButtonDialogCellEditor();
		} else if (itemType.compareToIgnoreCase("ENUM") == 0) { //$NON-NLS-1$

			activateComboCellEditor();
        }else if (itemType.compareToIgnoreCase("Text") == 0) { //$NON-NLS-1$

		    activateTextCellEditor();        
		} else if (itemType.compareToIgnoreCase("Method") == 0) { //$NON-NLS-1$

			activateMethodCellEditor();
		} else {

			activateDialogCellEditor();
		}

		String itemName = selectedItem.getText(0);
		
		// append parentTagName if needed.
		TreeItem parentItem = selectedItem.getParentItem();
		// For a child row, the page is given the header row's text before the help lookup, as
		// applyEditorValue and textModified also do before validating.
		if ( parentItem != null)
			page.setParentTagName(parentItem.getText());	
		
		String helpText = computeHelpTextFormatting(page.getAttributeHelp(itemName));	
		
		if (helpText != null) {
			setHelpText(helpText);
	
		} else {
				setHelpText(""); //$NON-NLS-1$
		}		
	}

	/**
	 * Creates the one-button browse editor on first use and wires its focus and modify listeners
	 * once; later calls just show it again. It is loaded with the row's current value, focused,
	 * and placed over column 1.
	 */
	protected void activateDialogCellEditor() {
		if (bindbrowse == null) {
			bindbrowse = new BindBrowseWidget(this, tree, SWT.NONE);
			bindbrowse.addFocusListener(focusListener);
			bindbrowse.addModifyListener(modifyListener);
		} else {
			bindbrowse.setVisible(true);
		}

		// Set the editor with the current value
		TreeItem[] selection = tree.getSelection();
		itemBeingEdited = selection[0];
		String itemValue = itemBeingEdited.getText(1);
		if (itemValue != null) {
			bindbrowse.setText(itemValue);
		}

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		bindbrowse.setFocus();
		editor.setEditor(bindbrowse, itemBeingEdited, 1);
		// Listen for traversal events
		bindbrowse.addTraverseListener(traverseListener);
	}

	/**
	 * Same pattern as activateDialogCellEditor, and also hands the widget the method return type,
	 * parameters and exceptions stored in the row's data.
	 */
	protected void activateMethodCellEditor() {
		if (selectMethodWidget == null) {
			selectMethodWidget = new SelectMethodWidget(this, tree, SWT.NONE);
			selectMethodWidget.addFocusListener(focusListener);
			selectMethodWidget.addModifyListener(modifyListener);
		} else {
			selectMethodWidget.setVisible(true);
		}

		// Set the editor with the current value
		TreeItem[] selection = tree.getSelection();
		itemBeingEdited = selection[0];
		String itemValue = itemBeingEdited.getText(1);
		if (itemValue != null) {
			selectMethodWidget.setText(itemValue);
		}

		selectMethodWidget.setMethodReturn((String)itemBeingEdited.getData("MethodReturn")); //$NON-NLS-1$
		selectMethodWidget.setMethodParams((String)itemBeingEdited.getData("MethodParams")); //$NON-NLS-1$
		selectMethodWidget.setMethodExceptions((String)itemBeingEdited.getData("MethodExceptions")); //$NON-NLS-1$
		
		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		selectMethodWidget.setFocus();
		editor.setEditor(selectMethodWidget, itemBeingEdited, 1);
		// Listen for traversal events
		selectMethodWidget.addTraverseListener(traverseListener);
	}

	/**
	 * Two-button variant of the browse editor, chosen for "Dialog" rows after dialogType has been
	 * captured.
	 */
	protected void activate2ButtonDialogCellEditor() {
		if (bindbrowse2 == null) {
			bindbrowse2 = new BindBrowseWidget2(this, tree, SWT.NONE);
			bindbrowse2.addFocusListener(focusListener);
			bindbrowse2.addModifyListener(modifyListener);
		} else {
			bindbrowse2.setVisible(true);
		}

		// Set the editor with the current value
		TreeItem[] selection = tree.getSelection();
		itemBeingEdited = selection[0];
		String itemValue = itemBeingEdited.getText(1);
		if (itemValue != null) {
			bindbrowse2.setText(itemValue);
		}

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		bindbrowse2.setFocus();
		editor.setEditor(bindbrowse2, itemBeingEdited, 1);
		// Listen for traversal events
		bindbrowse2.addTraverseListener(traverseListener);
	}

    /**
     * Same lazily created, reused pattern with the combo-and-button browse widget.
     */
    protected void activateComboButtonDialogCellEditor() {
        if (bindbrowse3 == null) {
            bindbrowse3 = new BindBrowseWidget3(this, tree, SWT.NONE);
            bindbrowse3.addFocusListener(focusListener);
            bindbrowse3.addModifyListener(modifyListener);
		} else {
            bindbrowse3.setVisible(true);
        }
        // Set the editor with the current value
        TreeItem[] selection = tree.getSelection();
        itemBeingEdited = selection[0];
        String itemValue = itemBeingEdited.getText(1);
        if (itemValue != null) {
            bindbrowse3.setText(itemValue);
        }
        editor.horizontalAlignment = SWT.LEFT;
        editor.grabHorizontal = true;
        bindbrowse3.setFocus();
        editor.setEditor(bindbrowse3, itemBeingEdited, 1);
        // Listen for traversal events
        bindbrowse3.addTraverseListener(traverseListener);
    }

	/**
	 * Resets the arrow-traversal flag, since this activation starts a fresh edit.
	 */
	protected void activateComboCellEditor() {
		bDisableComboFocusLost = false;
		// Set the editor with the current value
		TreeItem[] selection = tree.getSelection();
		itemBeingEdited = selection[0];

		if (m_combo == null) {
			m_combo = new CCombo(tree, SWT.FLAT);
			m_combo.addFocusListener(focusListener);
			m_combo.addModifyListener(modifyListener);

			if (!SWT.getPlatform().equalsIgnoreCase("win32")) { //$NON-NLS-1$
				m_combo.addKeyListener(keyListener);
			}

			// Picking the bind entry, or an entry that is an EL expression, opens the page data
			// dialog; a result is applied with validation and shown, while a cancelled dialog
			// restores the cell's previous text. Any other pick is committed through updateValue.
			m_combo.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					String editorText = ((CCombo) e.widget).getText();

                    if (editorText.equals(BINDTO) || BindingHelper.isVblExpression(editorText)) {
                        if (editorText.equals(BINDTO)) {
                            m_combo.setText(""); //$NON-NLS-1$
                        }

                        String newEditorText = openSelectPageDataDialog(((CCombo) e.widget).getParent().getShell()); 

                        if (newEditorText != null) {
                            applyEditorValue(newEditorText, true);

                            m_combo.setText(newEditorText);
                        } else {
                            String oldValue = itemBeingEdited.getText(1);
                            m_combo.setText(oldValue);
                        }
                    } else {
                        updateValue(e);
                    }
                }

				public void widgetDefaultSelected(SelectionEvent e) {
					updateValue(e);
				}
			});

	    	// add ACC
			m_combo.getAccessible().addAccessibleListener(
			  new JsfAccessibleAdapter(itemBeingEdited.getText()));		
		} else {
			// A reused combo drops the previous row's choices before the new ones are added.
			m_combo.removeAll();
			m_combo.setVisible(true);
		}

		String itemValue = itemBeingEdited.getText(1);

		// Called before the row's choice data is read below.
		page.updateComboList(itemBeingEdited);

		// Set the list of choices in the combobox
		String[] values = (String[]) itemBeingEdited.getData("DispValues"); //$NON-NLS-1$

		if (values == null) {
			values = (String[]) itemBeingEdited.getData("AttrValues"); //$NON-NLS-1$
		}
		if (values != null && values.length > 0) {
			for (int i = 0; i < values.length; i++) {
				m_combo.add(values[i]);
			}
		}
		// An EL value is offered as a choice when it is not already listed, so reselecting it
		// reopens the dialog; otherwise the bind entry is appended. Example: choices true, false
		// with value "#{bean.flag}" give true, false, #{bean.flag}; with value "true" they give
		// true, false and the bind entry.
		if (itemValue != null
				&& BindingHelper.isVblExpression(itemValue)) {
			if (itemValue != null && !itemValue.equals("") //$NON-NLS-1$
					&& m_combo.indexOf(itemValue) == -1) {
				m_combo.add(itemValue);
			}
		} else {
			m_combo.add(BINDTO);
		}

		// Only a non-empty value is copied into the combo text.
		if (itemValue != null && !itemValue.equals("")) //$NON-NLS-1$
		{
			m_combo.setText(itemValue);
		}

		// Hide any existing editor
		Control oldEditor = editor.getEditor();
		if (oldEditor != null) {
			// The old editor is hidden unless it is a combo, since that is m_combo, which is about
			// to be shown again; its traverse listener is still removed so the one added below is
			// not duplicated.
			if (!(oldEditor instanceof CCombo)) {
				oldEditor.setVisible(false);
			}
			oldEditor.removeTraverseListener(traverseListener);
			editor.setEditor(null);
		}

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		m_combo.setFocus();
		editor.setEditor(m_combo, itemBeingEdited, 1);

		// Listen for traversal events
		m_combo.addTraverseListener(traverseListener);
	}

	/**
	 * Plain text editor, created on first use; its accessible name is the row's name when created,
	 * which relies on itemBeingEdited already being set by handleTableSelected.
	 */
	protected void activateTextCellEditor() {
		if (m_text == null) {
			m_text = new Text(tree, SWT.FLAT);
			m_text.addFocusListener(focusListener);
			m_text.addModifyListener(modifyListener);			
			m_text.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(itemBeingEdited.getText()));
		} else {
			m_text.setVisible(true);
		}

		// Set the editor with the current value
		TreeItem[] selection = tree.getSelection();
		itemBeingEdited = selection[0];
		String itemValue = itemBeingEdited.getText(1);
		if (itemValue != null) {
			m_text.setText(itemValue);
		}

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		m_text.setFocus();
		editor.setEditor(m_text, itemBeingEdited, 1);
		// Listen for traversal events
		m_text.addTraverseListener(traverseListener);		
	}

	/**
	 * Hook called by mouseDown for events on the tree; it does nothing here.
	 */
	protected void handleMouseDown(MouseEvent e) {
		return;
	}

	/**
	 * After this itemBeingEdited is null, so no editor method may run until a row is selected
	 * again.
	 */
	public void removeAll() {
		Control oldEditor = editor.getEditor();
		if (oldEditor != null) {
			oldEditor.setVisible(false);
			oldEditor.removeTraverseListener(traverseListener);
			editor.setEditor(null);

		}
		tree.removeAll();
		setHelpText(""); //$NON-NLS-1$

		itemBeingEdited = null;
		itemChecked = null;

	}

	public void mouseDown(MouseEvent e) {

		if (e.widget == tree) {
			handleMouseDown(e);
		}
		super.mouseDown(e);
	}

	public void setColumnSelectionIndex(int[] indices) {
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			((AVTableComponent) data).setColumnSelectionIndex(indices);
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		tree.setEnabled(enabled);
	}

	public void setRowSelectionIndex(int[] indices) {
		AVData data = getDataComponent();
		if (data != null && data instanceof AVTableComponent) {
			((AVTableComponent) data).setRowSelectionIndex(indices);
		}
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Tree selections open an editor before the superclass handles the event.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == tree) {
			handleTableSelected(e);
		}
		super.widgetSelected(e);
	}

	/**
	 * Refreshes the tree from the data: row 0 gives the tag node and name, later rows are
	 * attributes or headers. The tree is rebuilt when the tag name changes or the shown item count
	 * (top rows plus their children) differs from items.length - 1; otherwise the values are
	 * written into the existing rows in the same order. Example: rows tag, a, b, header G, c give
	 * top rows a, b, G plus child c, a sum of 4, so a matching tree is updated in place.
	 */
	protected void update() {

		int i;
		boolean bUpdateNames = false;
		boolean bNodeChanged = false;
		Object[] items = getItems();
		if (items != null) {
			// Column 1 of row 0 is a TableNodeItem holding the tag node.
			AVValueItem[] valueItems = (AVValueItem[]) items[0];
			Node newTagNode = ((TableNodeItem) valueItems[1]).getNode();

			bNodeChanged = (tagNode == null) || !tagNode.equals(newTagNode);
			if (bNodeChanged) {
				tagNode = newTagNode;
			}
			String[] firstStrings = extractDisplayStrings(items[0]);
			if (firstStrings != null) {
				int sum = tree.getItemCount();
				for (i = 0; i < tree.getItemCount(); i++) {
					TreeItem item = tree.getItem(i);
					sum += item.getItems().length;
				}
				// Either a different tag or a different number of rows means the old tree cannot
				// be matched row by row.
				bUpdateNames = !tagNames.equals(firstStrings[1])
						|| (items.length - 1 != sum);
			}

			// If the tag name or the row count has changed, then clear all old rows and add
			// new ones with new tag name
			if (bUpdateNames) {
				tagNames = firstStrings[1];

				removeAll();
				TreeItem parent = null;
				for (i = 1; i < items.length; i++) {
					String[] strings = extractDisplayStrings(items[i]);
					if (strings == null || strings.length < 1) {
						continue;
					}
					if (strings[0] != null) {
						TreeItem treeItem;

						// Rows before any header are top-level; after a header appears, every
						// later attribute row becomes a child of the most recent header.
						if (parent == null) {
							treeItem = new TreeItem(tree, SWT.NONE);
						} else {
							treeItem = new TreeItem(parent, SWT.NONE);
							// need to append parentTagName if needed
							page.setParentTagName(parent.getText());
						}

						treeItem.setText(0, strings[0]);

						// The page's attribute data becomes item data, which is where
						// handleTableSelected and the editors look up "Type", "DispValues",
						// "AttrValues" and the method keys.
						Map temp = page.getAttributeDataMap(
								tagNode, strings[0]);

						Iterator keys = temp.keySet().iterator();
						while (keys.hasNext()) {
							String key = (String) keys.next();
							treeItem.setData(key, temp.get(key));
						}

						// The raw value is shown through its display label, and setAttrValue bolds
						// it when it is set.
						setAttrValue(treeItem,
							getDisplayValue(treeItem, strings[1]));
					} else {

						// A null name marks a header: its label is in column 1 and its node in
						// column 0.
						AVValueItem[] nodeValueItems = (AVValueItem[]) items[i];
						parent = new TreeItem(tree, SWT.NONE);
						parent.setText(strings[1]);
						parent.setData(JSFNODE, ((TableNodeItem) nodeValueItems[0])
								.getNode());
					}
				}

			}
			// Otherwise we can just test the child nodes to see if they
			// changed and update the values if so
			else {
				// Same layout but a different node: an open editor would still be editing the old
				// node, so it is closed and the help cleared.
				if (bNodeChanged) {
					// Hide any existing editor
					Control oldEditor = editor.getEditor();
					if (oldEditor != null) {
						oldEditor.setVisible(false);
						oldEditor.removeTraverseListener(traverseListener);
						editor.setEditor(null);
					}

					setHelpText(""); //$NON-NLS-1$
				}
				TreeItem[] treeItems = tree.getItems();
				TreeItem[] childTreeItems = null;
				boolean bHasChildren = false;
				int j, k;
				j = k = 0;
				// j counts top-level rows and k the children of the current header. Trace for tag,
				// a, b, G, c: a writes treeItems[0] (j=1), b writes treeItems[1] (j=2), G moves to
				// treeItems[2]'s children (j=3, k=0), c writes child 0.
				for (i = 1; i < items.length; i++) {
					String[] strings = extractDisplayStrings(items[i]);
					if (strings == null || strings.length < 1) {
						continue;
					}
					if (strings[0] == null) {
						j++;
						childTreeItems = treeItems[j - 1].getItems();
						bHasChildren = true;
						k = 0;
						AVValueItem[] nodeValueItems = (AVValueItem[]) items[i];
						treeItems[j - 1].setData(JSFNODE,
								((TableNodeItem) nodeValueItems[0]).getNode());
					} else if (bHasChildren) {
						setAttrValue(childTreeItems[k],
							getDisplayValue(childTreeItems[k], strings[1]));
						k++;

					} else {
						setAttrValue(treeItems[j],
							getDisplayValue(treeItems[j], strings[1]));
						j++;
					}
				}
			}
		} else {
			removeAll();
		}

		// Reopens the editor on the same row after the refresh when requested.
		if (itemBeingEdited != null && bOpenCellEditor) {
			handleTableSelected(itemBeingEdited);
			bOpenCellEditor = false;
		}

		// If attribute table is empty, then display (No Attribute) message in
		// the help text area
		if (tree.getItemCount() <= 0) {
			tree.setEnabled(false);

			String tagName = tagNode.getLocalName();
			String noAttributes = MessageFormat.format(Messages.JsfAllPageNoAttributes, tagName);
			setHelpText(computeHelpTextFormatting(noAttributes));
		} else
			tree.setEnabled(true);
	}

	/**
	 * Does nothing if the value is unchanged. Otherwise it optionally validates through the page
	 * and stops on failure, updates the cell and notifies the page, then edits the owning node:
	 * the header's stored node for a child row, or the page's first node for a top-level row. The
	 * display label is mapped back to the attribute value, and the default label is sent as null.
	 * Needs itemBeingEdited and a non-null newValue.
	 */
	public void applyEditorValue(String newValue, boolean bNeedValidation) {

		String oldValue = itemBeingEdited.getText(1);
		if ((oldValue == null) || (newValue.compareTo(oldValue) != 0)) {

			// Update model
			boolean bValid = true;

			if (bNeedValidation) {
				String attrName = itemBeingEdited.getText(0);
				// need to append the parentTagName
				TreeItem parentItem = itemBeingEdited.getParentItem();
				if ( parentItem != null)
					page.setParentTagName(parentItem.getText());
				
				bValid = page.validateAttrValue(attrName, newValue);
				if (!bValid) {
					attrName.equals("accesskey"); //$NON-NLS-1$
					return;
				}
			}

			setAttrValue(itemBeingEdited,newValue);

			// Notify page that attributes have been changed
			page.attrValueChanged(itemBeingEdited.getText(), newValue);

			Node jsfNode = null;
			if (itemBeingEdited.getParentItem() != null) {
				jsfNode = (Node) itemBeingEdited.getParentItem().getData(JSFNODE);
			} else {
				jsfNode = page.getNodeList().item(0);
			}
			
			if (jsfNode != null) {

				// map the displayed value back to the attribute value
				String attrValue = getAttributeValue (
						itemBeingEdited, newValue);

				page.launchCommand(new EditNodeAttributesCommand(jsfNode,
					itemBeingEdited.getText(0), (attrValue != null
						&& attrValue.equals(Strings.DEFAULT)) ? null
						: attrValue,
						(newValue != null && newValue.equals(Messages._UI_Alt_Empty2))));
			}
		}
	}
	
	/**
	 * Commits the edited text when an editor loses focus, except for one skipped combo commit
	 * after arrow traversal.
	 */
	protected void handleFocusLost(FocusEvent e) {
		if (e.widget instanceof CCombo) {
			if (bDisableComboFocusLost) {
				bDisableComboFocusLost = false;
				return;
			}
			updateValue(e);
		} else if (e.widget instanceof Text) {
			String editorText = ((Text) e.widget).getText();

			applyEditorValue(editorText, true);
		} else if (e.widget instanceof BindBrowseWidget) {
			String editorText = ((BindBrowseWidget) e.widget).getText();

			applyEditorValue(editorText, true);
		} else if (e.widget instanceof BindBrowseWidget2) {
			String editorText = ((BindBrowseWidget2) e.widget).getText();

			applyEditorValue(editorText, true);
		}
	}

	/**
	 * Validates the editor's current text when it gains focus; on platforms other than win32 a
	 * browse editor is also reactivated for the current row. Other widgets return before the
	 * validation.
	 */
	private void handleFocusGained(FocusEvent e) {
		
		String editorText = ""; //$NON-NLS-1$

		if (e.widget instanceof CCombo) {
			editorText = ((CCombo) e.widget).getText();
		} else if (e.widget instanceof Text) {
			editorText = ((Text) e.widget).getText();
		} else if (e.widget instanceof BindBrowseWidget) {
			editorText = ((BindBrowseWidget) e.widget).getText();

			if (!SWT.getPlatform().equalsIgnoreCase("win32")) { //$NON-NLS-1$
				activateDialogCellEditor();
			}
		} else if (e.widget instanceof BindBrowseWidget2) {
			editorText = ((BindBrowseWidget2) e.widget).getText();

			if (!SWT.getPlatform().equalsIgnoreCase("win32")) { //$NON-NLS-1$
				activate2ButtonDialogCellEditor();
			}
		} else {
			return;
		}

		String attrName = itemBeingEdited.getText(0);
		TreeItem parentItem = itemBeingEdited.getParentItem();
		if ( parentItem != null)
			page.setParentTagName(parentItem.getText());
		page.validateAttrValue(attrName, editorText);
	}

	/**
	 * Commits the combo text; only combo events reach it, as the cast shows. The bind entry is
	 * ignored because the selection listener handles it, and a "value" attribute is passed through
	 * JsfProjectUtil.fixThisHref first.
	 */
	protected void updateValue(TypedEvent e) {
		if (itemBeingEdited == null) {
			return;
		}

		String itemName = itemBeingEdited.getText(0);
		String editorText = ((CCombo) e.widget).getText();

		if (editorText.equals(BINDTO)) {
			return;
		}
		
        if (itemName.equalsIgnoreCase("value")) { //$NON-NLS-1$
            editorText = JsfProjectUtil.fixThisHref (editorText);
        } 

  		applyEditorValue(editorText, true);
	}

	/**
	 * Opens the page data dialog for the edited attribute and, on OK, runs the command for the
	 * chosen tab: 0 builds a binding, 1 writes the EL editor result, 2 writes a string resource
	 * id. After running it the data and tree are refreshed. It returns the target node's attribute
	 * as it stands, or null on cancel, with no page data model, or with no target node.
	 */
	public String openSelectPageDataDialog(Shell parentShell) {

		String attrName = itemBeingEdited.getText(0);
		boolean bShowTab = true;

		// For "value" on a component whose class extends EditableValueHolder, the dialog is opened
		// with its extra tab hidden.
		if (attrName.equals("value") //$NON-NLS-1$
			&& JsfComponentUtil.checkComponentSuperclass(tagNode,
				"javax.faces.component.EditableValueHolder")) {
			bShowTab = false;
		}

		// the dialog starts from the attribute's current value
		String currentValue = null;
		if (tagNode != null) {
			Element target = (Element) tagNode;
			// tagNode must be an Element here; DOM getAttribute gives an empty string for an
			// absent attribute.
			currentValue = target.getAttribute(attrName);
		}

		String[] categories = determineCategories();
		if (page.getPageDataModel() != null) {
			JsfSelectPageDataDialog dialog = new JsfSelectPageDataDialog(
				parentShell, page.getPageDataModel(),
				categories, bShowTab, currentValue, tagNode,attrName);

			if (dialog.open() == Window.OK) {
				HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
				HTMLCommand cmd = null;

				// Create either a binding or an EL prop
				Node targetNode = null;
				
				// Target node is found the same way as in applyEditorValue.
				if ( itemBeingEdited.getParentItem() != null ){
					targetNode = (Node) itemBeingEdited.getParentItem().getData(JSFNODE);
				}
				else {
					targetNode = page.getNodeList().item(0);
				}
				
				if ( targetNode == null ) {
					return null;
				}
                if (dialog.getSelectedTab() == 0){
                    IPageDataNode pdNode = dialog.getSelectedNode();
                    cmd = BindingUtil.generateBindingCommand(
                        targetNode, 
                        attrName, 
                        pdNode, 
                        true);
                } 
                else if (dialog.getSelectedTab() == 1) {
                    String value = dialog.getElEditorResult();
			
                    if (value != null) {
                        cmd = new EditNodeAttributesCommand(
                                    targetNode, 
                                    attrName, 
                                    value);
                    }
                }
				else if (dialog.getSelectedTab() == 2) {
					String value = dialog.getStringResourceId();
			
					if (value != null) {
						cmd = new EditNodeAttributesCommand(
							targetNode, 
							attrName, 
							value);
					}
				}

				if (cmd != null) {
					domain.execCommand(cmd);
                    // refresh the attribute data and the tree with the new value
                    getPage().updateData(getDataComponent().getSelection().getEditorContextProvider());
                    update();
				}

				return ((Element) targetNode).getAttribute(attrName);
			}
		}

		return null;
	}

	/**
	 * The "action" attribute gets only the Action category; every other attribute gets the two
	 * other categories.
	 */
	protected String[] determineCategories() {
		if (getActiveAttrName().equals("action")) { //$NON-NLS-1$

			return new String[] { "Action" }; //$NON-NLS-1$
		}

		else {

			return new String[] { "Server Side", "Scripting" }; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public String getActiveAttrName() {
		if (itemBeingEdited != null)
			return itemBeingEdited.getText(0);
		return null;
	}

	public JsfAllPage getAllPage() {
		return page;
	}

	public BindBrowseWidget getButton1() {
		return bindbrowse;
	}

	public BindBrowseWidget2 getButton2() {
		return bindbrowse2;
	}

	public String getDialogType() {
		return dialogType;
	}

	/**
	 * Hides the editor, whose position would be stale, then snaps the tree height to whole rows
	 * and splits the width between the columns. Example: height 200, border 1, header 20, item
	 * height 18 gives (200-2-20)/18 = 9 rows and a height of 184.
	 */
	protected void handlePageResized() {
		if (tree == null) {
			return;
		}

		// Turn off the editor until after the recalculate
		Control oldEditor = editor.getEditor();
		if (oldEditor != null) {
			oldEditor.setVisible(false);
			oldEditor.removeTraverseListener(traverseListener);
			editor.setEditor(null);
		}

		Rectangle currentBounds = tree.getBounds();
		int rows = 0;
		if (tree.getItemHeight()>0) {
			rows = (currentBounds.height - (tree.getBorderWidth() * 2) - tree.getHeaderHeight()) / tree.getItemHeight();
		}
		tree.setBounds(currentBounds.x, currentBounds.y, currentBounds.width,
			(tree.getItemHeight() * rows) + (tree.getBorderWidth() * 2)	+ tree.getHeaderHeight());

		// 20 pixels are held back from the width before the columns are split.
		int width = tree.getSize().x-20;
		
		if (width == nCurrentTableWidth) {
			return;
		}
		
		nCurrentTableWidth = width;
		
		// Above 200 the width is halved, the second column taking the odd pixel: 301 gives 150 and
		// 151.
		if (width > 200) {
            treeColumns[0].setWidth(width/2);
            treeColumns[1].setWidth(width-width/2);
		}
		else {
            treeColumns[0].setWidth(100);
            treeColumns[1].setWidth(100); //Set values to default, this is to handle shrinkage of the table beyond some
            							  // threshold of width
		}
	}

	/**
	 * Return and Tab commit the editor text and close the editor. Up and down arrows move to the
	 * previous or next row and open its editor, left and right are ignored, and Escape puts the
	 * cell's stored value back into the editor and closes it.
	 */
	private void handleKeyTraversed(TraverseEvent e) {

		if ((e.detail == SWT.TRAVERSE_RETURN) || (e.detail == SWT.TRAVERSE_TAB_NEXT) || (e.detail == SWT.TRAVERSE_TAB_PREVIOUS)) {
			if (e.widget instanceof CCombo) {
			   if (bDisableComboFocusLost) {
					bDisableComboFocusLost = false;
					return;
				}
				updateValue(e);	
					
			} else if (e.widget instanceof Text) {
				String editorText = ((Text) e.widget).getText();
				applyEditorValue(editorText, true);
			} else if (e.widget instanceof BindBrowseWidget) {
				String editorText = ((BindBrowseWidget) e.widget).getText();

				applyEditorValue(editorText, true);
			} else if (e.widget instanceof BindBrowseWidget2) {
				String editorText = ((BindBrowseWidget2) e.widget).getText();

				applyEditorValue(editorText, true);
			}


			// Hide any existing editor
			Control oldEditor = editor.getEditor();
			if (oldEditor != null) {
				oldEditor.setVisible(false);
				oldEditor.removeTraverseListener(traverseListener);
				editor.setEditor(null);
			}
		} else if ((e.detail == SWT.ARROW_UP) || (e.detail == SWT.ARROW_DOWN))

		{ // Tell future edit boxes to skip the focus-lost handling
			bDisableComboFocusLost = true;

			boolean bActivateSelected = true;
			
			if (e.detail == SWT.ARROW_UP) {

				// The editor is reopened only when a neighbouring row was actually selected.
				bActivateSelected = selectPrevious(itemBeingEdited);
			} else if (e.detail == SWT.ARROW_DOWN) {

				bActivateSelected = selectNext(itemBeingEdited);
			}
			if (bActivateSelected) {
				handleTableSelected(tree.getSelection()[0]);
			}
		} else if ((e.detail == SWT.ARROW_RIGHT)
			|| (e.detail == SWT.ARROW_LEFT)) {

		} else if (e.detail == SWT.TRAVERSE_ARROW_NEXT
			|| e.detail == SWT.TRAVERSE_ARROW_PREVIOUS) {

			return;
		} else if (e.detail == SWT.TRAVERSE_ESCAPE) {
			String editorText = itemBeingEdited.getText(1);
			// Reapplies the unchanged value so the row's font matches it.
			setAttrValue(itemBeingEdited,editorText);
			// if the combo selection came from arrow keys,
			// don't reset the text so the selected item is kept
			if (e.widget instanceof CCombo) {
				if (bDisableComboFocusLost) {
					bDisableComboFocusLost = false;
					return;
				}
				m_combo.setText(itemBeingEdited.getText(1));
			} else if (e.widget instanceof Text) {
				((Text) e.widget).setText(itemBeingEdited.getText(1));
			} else if (e.widget instanceof BindBrowseWidget) {
				((BindBrowseWidget) e.widget).setText(itemBeingEdited
					.getText(1));
			} else if (e.widget instanceof BindBrowseWidget2) {
				((BindBrowseWidget2) e.widget).setText(itemBeingEdited
					.getText(1));
			}
			// Hide any existing editor
			Control oldEditor = editor.getEditor();
			if (oldEditor != null) {
				oldEditor.setVisible(false);
				oldEditor.removeTraverseListener(traverseListener);
				editor.setEditor(null);
			}
		}
	}

	/**
	 * Selects the row above item in display order and returns whether one was found. Moving up
	 * onto a row with children expands it and selects its last child; from a first child it goes
	 * to the previous top row, or into that row's last child if it has children. Example with top
	 * rows A, G (x, y), B: up from B selects y, up from x selects A, up from A selects nothing.
	 */
	private boolean selectPrevious(TreeItem item) {
		TreeItem[] selected = new TreeItem[1];
		selected[0] = null;
		TreeItem[] treeItems = tree.getItems();
		for (int i = tree.getItemCount() - 1; i >= 0; i--) {
			if (treeItems[i] == item) {
				if (i == 0) {
					selected[0] = null;
				} else {
					TreeItem[] subTreeItems = treeItems[i - 1].getItems();
					if (subTreeItems.length == 0) {
						selected[0] = treeItems[i - 1];
					} else {
						treeItems[i - 1].setExpanded(true);
						selected[0] = subTreeItems[treeItems[i - 1]
								.getItemCount() - 1];
					}
				}
				break;
			} else {
				TreeItem[] subTreeItems = treeItems[i].getItems();
				boolean bFound = false;
				for (int j = treeItems[i].getItemCount() - 1; j >= 0; j--) {
					if (subTreeItems[j] == item) {
						if (j == 0 && i == 0) {
							selected[0] = null;
						} else if (j == 0) {

							TreeItem[] prevTreeItems = treeItems[i - 1]
									.getItems();
							if (prevTreeItems.length == 0) {
								selected[0] = treeItems[i - 1];
							} else {

								treeItems[i - 1].setExpanded(true);
								selected[0] = prevTreeItems[treeItems[i - 1]
										.getItemCount() - 1];
							}
						} else {

							selected[0] = subTreeItems[j - 1];
						}
						bFound = true;
						break;
					}
				}
				if (bFound) {
					break;
				}
			}
		}

		if (selected[0] != null) {
			tree.setSelection(selected);
			return true;
		}

		return false;
	}

	/**
	 * Mirror of selectPrevious: moving down onto a row with children expands it and selects its
	 * first child. Example with A, G (x, y), B: down from A selects x, down from y selects B, down
	 * from B selects nothing.
	 */
	private boolean selectNext(TreeItem item) {
		TreeItem[] selected = new TreeItem[1];
		selected[0] = null;
		TreeItem[] treeItems = tree.getItems();
		for (int i = 0; i < tree.getItemCount(); i++) {
			if (treeItems[i] == item) {
				if (i == tree.getItemCount() - 1) {
					selected[0] = null;
				} else {
					TreeItem[] subTreeItems = treeItems[i + 1].getItems();
					if (subTreeItems.length == 0) {
                        selected[0] = treeItems[i + 1];
					} else {
						treeItems[i + 1].setExpanded(true);
						selected[0] = subTreeItems[0];
					}
				}
				break;
			} else {
				TreeItem[] subTreeItems = treeItems[i].getItems();
				boolean bFound = false;
				for (int j = 0; j < treeItems[i].getItemCount(); j++) {
					if (subTreeItems[j] == item) {
						if (j == treeItems[i].getItemCount() - 1
								&& i == tree.getItemCount() - 1) {
							selected[0] = null;
						} else if (j == treeItems[i].getItemCount() - 1) {

							TreeItem[] nextTreeItems = treeItems[i + 1]
							                                      .getItems();
							if (nextTreeItems.length == 0) {
								selected[0] = treeItems[i + 1];
							} else {

								treeItems[i + 1].setExpanded(true);
								selected[0] = nextTreeItems[0];
							}
						} else {

							selected[0] = subTreeItems[j + 1];
						}
						bFound = true;
						break;
					}
				}
				if (bFound) {
					break;
				}
			}
		}

		if (selected[0] != null) {
			tree.setSelection(selected);
			return true;
		}
		return false;

	}

	public Tree getTableTree() {
		return tree;
	}
	
    /**
     * Validates as the user types in the text or combo editor, without committing; for child rows
     * the page gets the header text first.
     */
    public void textModified(ModifyEvent e) {
        if (page == null || itemBeingEdited == null) 
            return;        
        
        if (e.widget instanceof Text) {
            String editorText = ((Text) e.widget).getText();
            String attrName = itemBeingEdited.getText(0);
            // need to append the parentTagName if needed.
            TreeItem parentItem = itemBeingEdited.getParentItem();
            if ( parentItem != null)
                page.setParentTagName(parentItem.getText());
            
            page.validateAttrValue(attrName, editorText);
        }
        else if (e.widget instanceof CCombo) {
            String editorText = ((CCombo) e.widget).getText();
            String attrName = itemBeingEdited.getText(0);
            // need to append the parentTagName if needed.
            TreeItem parentItem = itemBeingEdited.getParentItem();
            if ( parentItem != null)
                page.setParentTagName(parentItem.getText());
            
            page.validateAttrValue(attrName, editorText);
        }
    }
	
	/**
	 * Maps a display label to its attribute value through the index-paired DispValues and
	 * AttrValues arrays; for DispValues {"Yes","No"} and AttrValues {"true","false"}, "No" gives
	 * "false". An unmatched label is returned as it is, except that an empty "alt" becomes null.
	 */
	private String getAttributeValue(TreeItem item, String displayValue)
	{
		String[] attrValues = (String[]) item.getData("AttrValues");		
		String[] dispValues = (String[]) item.getData("DispValues");
		
		if (attrValues != null && dispValues != null) {
			int index = -1;
			
			for (int i=0;i<dispValues.length;i++) {
				if (displayValue.equals(dispValues[i])) {
					index = i;
					break;
				}
			}
			
			if (index != -1) {
				return attrValues[index];
			}
		}
		
		String attrName = item.getText(0);
		if (attrName != null && attrName.equals("alt")) {
			if (displayValue != null && displayValue.length() == 0) {
				return null;
			}
		}
		return displayValue;
	}
	
	/**
	 * Inverse of getAttributeValue: maps an attribute value to its label by index, and shows a
	 * null "alt" value as an empty string; unmatched values pass through.
	 */
	private String getDisplayValue(TreeItem item, String attributeValue)
	{
		String[] attrValues = (String[]) item.getData("AttrValues");		
		String[] dispValues = (String[]) item.getData("DispValues");
		
		if (attrValues != null && dispValues != null) {
			int index = -1;
			
			for (int i=0;i<attrValues.length;i++) {
				if (attributeValue != null && attributeValue.equals(attrValues[i])) {
					index = i;
					break;
				}
			}
			
			if (index != -1) {
				return dispValues[index];
			}
		}
		
		String attrName = item.getText(0);
		if (attrName != null && attrName.equals("alt")) {
			if (attributeValue == null) {
				return "";
			}
		}
		return attributeValue;
	}	
	
	/**
	 * Looks up the style sheet in the plug-in bundle and converts it to a file URL; if the
	 * conversion fails, the bundle URL is kept.
	 */
	private void initStyleSheetURL() {
		Bundle bundle = Platform.getBundle("com.ibm.etools.jsf");
		fStyleSheetURL = bundle.getEntry("/HelpTextStyleSheet.css"); //$NON-NLS-1$
		if (fStyleSheetURL == null) {
			return;
		} 
		try {
			fStyleSheetURL= FileLocator.toFileURL(fStyleSheetURL);
		} catch (IOException ex) {
		}
	}
	
	/**
	 * Wraps the description in a small HTML document linking the style sheet, so both help widgets
	 * receive the same markup.
	 */
	private String computeHelpTextFormatting(String attrDescription) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<html><head><LINK REL=\"stylesheet\" HREF= \""); //$NON-NLS-1$
		buffer.append(fStyleSheetURL);
		buffer.append("\" CHARSET=\"ISO-8859-1\" TYPE=\"text/css\">"); //$NON-NLS-1$
		buffer.append("</head><body>"); //$NON-NLS-1$
		buffer.append(attrDescription);
		buffer.append("</body></html>"); //$NON-NLS-1$
		return buffer.toString();	
	}
	
	/**
	 * Bold marks a value that is set, meaning neither empty nor the default label; a null value
	 * resets the font but leaves the cell text unchanged.
	 */
	private void setAttrValue(TreeItem item, String value) {
		if (value != null && !(value.equals(""))&& !(value.equals(Strings.DEFAULT))) {
			// change font to bold
			item.setFont(boldFont);
		} else {
			// change font back to regular
			item.setFont(parent.getFont());
		}
		if (value != null) {
			item.setText(1, value);
		}
	}
}
