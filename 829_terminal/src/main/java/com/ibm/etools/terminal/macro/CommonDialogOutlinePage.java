/*
 * Shows a macro dialog as an outline tree and lets the user edit it through a context menu and by
 * double clicking. The menu is rebuilt each time it opens, with items that match the selected
 * node's model object: a dialog, a macro screen, an action set, a single action, the action-set
 * wrapper, or next-screen links. Each menu handler re-reads the selection when clicked, unwraps a
 * DataTreeObject to its data, edits the EMF model, fires a named PropertyChangeEvent to the
 * listeners registered here, and calls setDialog to redraw the tree with the new or changed object
 * selected. The fields currentDialog, currentScreen, currentActions and identifier are shared
 * state, and setDialog keeps currentDialog in step with the dialog being shown.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.macro.DialogTreeObjectWrapper.MacroActionsWrapper;
import com.ibm.etools.terminal.macro.DialogTreeObjectWrapper.NextMacroScreen;
import com.ibm.etools.terminal.macro.DialogTreeObjectWrapper.NextScreensWrapper;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.parse.ScreenDialog;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Outline page for one screen dialog. Edits made through its menu are reported both through the
 * tree refresh and through property change events.
 */
public class CommonDialogOutlinePage extends SimpleDialogOutlinePage
        implements IPropertyChangeListener {
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    /**
     * Listeners that receive the events fired by firePropertyChangeEvent. They are kept here in
     * addition to the superclass's registration, so add and remove must stay paired.
     */
    private ListenerList propertyChangeListeners = new ListenerList();
    /**
     * The ScreenDialog whose macro screens are shown. Double-click navigation, screen removal and
     * every setDialog refresh after an edit read it, so it must be set before the tree is used.
     */
    ScreenDialog currentDialog; // field of the current dialog
    /**
     * Cleared by removeMacroScreen when that screen is deleted. The action-set Delete handler also
     * sends it as the event value.
     */
    MacroScreen currentScreen; // field of the current screen
    /**
     * The action set last duplicated. It is nulled when that same instance is deleted, which is
     * checked by reference, so it never points at a removed set.
     */
    MacroActions currentActions; // field of the current actions
    /**
     * Source of recognized screens for "Modify Next Screens". When it is null, the menu item
     * appears only if the screen already has next screens, and the modifier is then called without
     * a candidate list.
     */
    TerminalScreenIdentifier identifier;
    
    /**
     * Help context id attached to the parent composite at the end of createControl. When it is
     * null, no help is set.
     */
    private String infopopID;

    /**
     * Only stores the help id. The tree and menu are built later, in createControl.
     */
    public CommonDialogOutlinePage(String infopopIDin) {
        super();
        infopopID = infopopIDin;
    }

    /**
     * Builds the tree through the superclass, then adds double-click navigation and a context menu
     * whose items are recreated on every showing. The order matters: getTreeViewer is only usable
     * after super.createControl has run.
     */
    public void createControl(Composite parent) {
        super.createControl(parent);
		TreeViewer treeViewer = getTreeViewer();
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			/* (non-Javadoc)
			 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
			 */
			public void doubleClick(DoubleClickEvent event) {
                // Double-clicking a next-screen link jumps to that screen. The link's UUID is
                // looked up in the dialog's screen table, and a link whose screen is no longer in
                // the table does nothing.
                StructuredSelection selection = (StructuredSelection) event
                        .getSelection();
                Object obj = selection.getFirstElement();
                if (obj instanceof DataTreeObject) {
                    obj = ((DataTreeObject) obj).getData();
                }
                if (obj instanceof NextMacroScreen) {
                    NextMacroScreen nextScreen = (NextMacroScreen) obj;
                    // The screen table is keyed by UUID, so navigation goes to the dialog's own
                    // MacroScreen instance, not to the link's screen object.
                    MacroScreen screen = (MacroScreen) currentDialog.getMacroScreens()
                            .get(nextScreen
                                    .getScreen()
                                    .getUuid());
                    if (screen != null) {
                        setDialog(currentDialog, screen);
                    }
                }
            }
		});
        Tree tree = treeViewer.getTree();
        tree.getItems();
        //Need a Menu
        final Menu menu = new Menu(tree);
        // Items from the previous showing are disposed first, so the menu always reflects the
        // current selection. The selection is read only when the menu opens; each item's handler
        // reads it again when clicked.
        menu.addMenuListener(new MenuAdapter() {
            public void menuShown(MenuEvent e) {
                Menu m = (Menu) e.widget;
                MenuItem[] mitems = m.getItems();
                for (int i = 0; i < mitems.length; i++) {
                    mitems[i].dispose();
                }
                StructuredSelection selection = (StructuredSelection) getSelection();
                if ((selection != null) && (!selection.isEmpty())) {
                    Object obj = selection.getFirstElement();
                    if (obj instanceof DataTreeObject) {
                        obj = ((DataTreeObject) obj).getData();
                    }
                    // A single action offers only Delete.
                    if (obj instanceof MacroAction) {
                        MenuItem item4 = new MenuItem(menu, SWT.CASCADE);
                        item4.setText("Delete"); //$NON-NLS-1$
                        item4.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
                                    Object obj = selection.getFirstElement();
                                    DataTreeObject parent = null;
                                    DataTreeObject dataobj = null;
                                    if (obj instanceof DataTreeObject) {
                                        dataobj = (DataTreeObject) obj;
                                        obj = ((DataTreeObject) obj).getData();                                    
                                    }
                                    if (obj instanceof MacroAction) {
                                        MacroAction action = (MacroAction) obj;
                                        // Deleting an action needs its parent tree node, whose
                                        // data is the owning MacroActions. The model object alone
                                        // is not used to find the owner here.
                                        parent = (DataTreeObject) ((DataTreeObject) dataobj)
                                                .getParent();
                                        MacroActions actions = (MacroActions) ((DataTreeObject) parent)
                                                .getData();
                                        // An AID key input lives in its own single slot, not in
                                        // the action list, so it is cleared by setting null. Every
                                        // other action is removed from the list.
                                        if (action instanceof MacroAidkeyInput) {
                                            actions
                                                    .setMacroAidkeyInput(null);
                                        }
                                        else {
                                            actions.getMacroAction().remove(
                                                    action);
                                        }

                                        firePropertyChangeEvent(new PropertyChangeEvent(
                                                this, "REMOVE_ACTION", action, //$NON-NLS-1$
                                                action));

                                        // The tree is redrawn with the owning action set selected,
                                        // because the deleted node no longer exists.
                                        setDialog(currentDialog, actions);
                                    }
                                }
                                return;
                            }
                        });
                    }
                    else if (obj instanceof MacroActions) {
                        MenuItem item0 = new MenuItem(menu, SWT.CASCADE);
                        item0.setText("Duplicate"); //$NON-NLS-1$
                        item0.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
                                    Object obj = selection.getFirstElement();
                                    if (obj instanceof DataTreeObject) {
                                        obj = ((DataTreeObject) obj).getData();
                                    }
                                    if (obj instanceof MacroActions) {
                                        MacroActions actions = (MacroActions) obj;
                                        // The copy keeps the original's name with " duplicate"
                                        // added, so the user can tell the two apart. For example,
                                        // "Logon" becomes "Logon duplicate".
                                        MacroActions newActions = duplicateActions(actions);
                                        newActions.setName(newActions.getName()
                                                + " duplicate"); //$NON-NLS-1$
                                        // The copy is added to the same screen that contains the
                                        // original, which is found through the EMF container.
                                        MacroScreen screen = (MacroScreen) actions
                                                .eContainer();
                                        screen.getMacroActions().add(
                                               newActions);
                                        
                                        // The copy becomes the current actions before the event is
                                        // fired, so listeners reading getCurrentActions see the
                                        // new set.
                                        currentActions = newActions;
                                        setDialog(currentDialog, (MacroScreen) ((EObject) newActions).eContainer());

                                        firePropertyChangeEvent(new PropertyChangeEvent(
                                                this, "DIALOGACTIONS", //$NON-NLS-1$
                                                currentActions, currentActions));
                                    }
                                }
                                return;
                            }
                        });
                        //Add Delete Button Here for the macro action
                        MenuItem item4 = new MenuItem(menu, SWT.CASCADE);
                        item4.setText("Delete"); //$NON-NLS-1$
                        item4.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
                                    Object obj = selection.getFirstElement();                                  
                                    // The tree node is kept because its parent's data is the
                                    // object the tree selects after the delete.
                                    Object orgObj=obj;
                                    DataTreeObject parent = null;                                    
                                    if (obj instanceof DataTreeObject) {
                                        obj = ((DataTreeObject) obj).getData();
                                    }
                                    if (obj instanceof MacroActions) {
                                        MacroActions actions = (MacroActions) obj;
                                        parent = (DataTreeObject) ((DataTreeObject) orgObj)
                                                .getParent();
                                        // If the deleted set is the current one, the field is
                                        // cleared by reference first, so later reads never return
                                        // a detached set.
                                        if (currentActions==obj){//null out current case it has been deleted.
                                            currentActions=null;
                                        }
                                        // The set is removed from its containing screen's list.
                                        // The event then carries currentScreen, which may be null.
                                        MacroScreen screen = (MacroScreen) actions
                                                .eContainer();
                                        screen.getMacroActions().remove(
                                                actions);

                                        firePropertyChangeEvent(new PropertyChangeEvent(
                                                this, "DIALOGACTIONS", //$NON-NLS-1$
                                                currentScreen, currentScreen));

                                        //set the current Dialog
                                        setDialog(currentDialog, parent
                                                .getData());
                                    }
                                }
                                return;
                            }
                        });
                        //end Add Delete Button Here for the macro action
                        MenuItem item1 = new MenuItem(menu, SWT.CASCADE);
                        item1.setText("Add Insert"); //$NON-NLS-1$
                        item1.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
                                    Object obj = selection.getFirstElement();
                                    if (obj instanceof DataTreeObject) {
                                        obj = ((DataTreeObject) obj).getData();
                                    }
                                    if (obj instanceof MacroActions) {
                                        MacroActions actions = (MacroActions) obj;

                                        // The item labelled "Add Insert" creates a MacroPrompt
                                        // with empty name and value, not encrypted, and positioned
                                        // by a fresh field reference. The new action is appended
                                        // to the end of the list and selected.
                                        MacroPrompt action = IBMTerminalFactory.eINSTANCE
                                                .createMacroPrompt();

                                        action.setEncrypted(Boolean.valueOf(false));
                                        action.setName("");
                                        action.setValue("");

                                        PositionReference pos = IBMTerminalFactory.eINSTANCE
                                                .createFieldReference();

                                        action
                                                .setPositionReference(pos);

                                        actions.getMacroAction().add(action);
                                        firePropertyChangeEvent(new PropertyChangeEvent(
                                                this, "ACTION PROP CHANGE", //$NON-NLS-1$
                                                action, action));
                                        setDialog(currentDialog, action);
                                    }
                                }
                                return;
                            }
                        });
                        MenuItem item2 = new MenuItem(menu, SWT.CASCADE);
                        item2.setText("Add Extract"); //$NON-NLS-1$
                        item2.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
                                    Object obj = selection.getFirstElement();
                                    if (obj instanceof DataTreeObject) {
                                        obj = ((DataTreeObject) obj).getData();
                                    }
                                    if (obj instanceof MacroActions) {
                                        MacroActions actions = (MacroActions) obj;

                                        // The new extract has only an empty name and a field
                                        // reference. Its value is not set.
                                        MacroExtract action = IBMTerminalFactory.eINSTANCE
                                                .createMacroExtract();

                                        action.setName("");

                                        PositionReference pos = IBMTerminalFactory.eINSTANCE
                                                .createFieldReference();

                                        action
                                                .setPositionReference(pos);
                                        actions.getMacroAction().add(action);
                                        firePropertyChangeEvent(new PropertyChangeEvent(
                                                this, "ACTION PROP CHANGE", //$NON-NLS-1$
                                                action, action));
                                        setDialog(currentDialog, action);
                                    }
                                }
                                return;
                            }
                        });
                        MenuItem item = new MenuItem(menu, SWT.CASCADE);
                        item.setText("Add Input"); //$NON-NLS-1$
                        item.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
                                    Object obj = selection.getFirstElement();
                                    if (obj instanceof DataTreeObject) {
                                        obj = ((DataTreeObject) obj).getData();
                                    }
                                    if (obj instanceof MacroActions) {
                                        MacroActions actions = (MacroActions) obj;

                                        // The new static input mirrors the prompt defaults: a
                                        // field reference, not encrypted, and empty name and
                                        // value.
                                        MacroStaticInput action = IBMTerminalFactory.eINSTANCE
                                                .createMacroStaticInput();

                                        PositionReference pos = IBMTerminalFactory.eINSTANCE
                                                .createFieldReference();

                                        action
                                                .setPositionReference(pos);
                                        action.setEncrypted(Boolean.valueOf(false));
                                        action.setName("");
                                        action.setValue("");
                                        actions.getMacroAction().add(action);
                                        firePropertyChangeEvent(new PropertyChangeEvent(
                                                this, "ACTION PROP CHANGE", //$NON-NLS-1$
                                                action, action));
                                        setDialog(currentDialog, action);
                                    }
                                }
                                return;
                            }
                        });
                        MenuItem item3 = new MenuItem(menu, SWT.CASCADE);
                        item3.setText("Add AID Key"); //$NON-NLS-1$
                        item3.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
                                    Object obj = selection.getFirstElement();
                                    if (obj instanceof DataTreeObject) {
                                        obj = ((DataTreeObject) obj).getData();
                                    }
                                    if (obj instanceof MacroActions) {
                                        MacroActions actions = (MacroActions) obj;

                                        // A new AID key input is positioned by a presentation
                                        // reference at row 1, column 1, with no length. It goes
                                        // into the single AID key slot, replacing any existing
                                        // one.
                                        MacroAidkeyInput action = IBMTerminalFactory.eINSTANCE
                                                .createMacroAidkeyInput();

                                        PositionReference pos = IBMTerminalFactory.eINSTANCE
                                                .createPresentationReference();
                                        action
                                                .setPositionReference(pos);
                                        ((PresentationReference) action
                                                .getPositionReference())
                                                .setCol(Integer.valueOf(1));
                                        ((PresentationReference) action
                                                .getPositionReference())
                                                .setRow(Integer.valueOf(1));
                                        ((PresentationReference) action
                                                .getPositionReference())
                                                .setLength(null);
                                        action.setValue("");
                                        actions.setMacroAidkeyInput(action);
                                        firePropertyChangeEvent(new PropertyChangeEvent(
                                                this, "ACTION PROP CHANGE", //$NON-NLS-1$
                                                action, action));
                                        setDialog(currentDialog, action);
                                    }
                                }
                                return;
                            }
                        });
                        // When the set already holds an AID key input, the item ends up disabled
                        // because the last call made is setEnabled(false). Otherwise the item is
                        // enabled.
                        if (((MacroActions) obj).getMacroAidkeyInput()!=null){
                            item3.setEnabled(true);
                            item3.setEnabled(false);
                        } else {
                            item3.setEnabled(true);
                        }
                    }
                    else if (obj instanceof MacroActionsWrapper) {
                        // The wrapper node stands for a screen's list of action sets. Its only
                        // item adds a new, empty set.
                        MenuItem item = new MenuItem(menu, SWT.CASCADE);
                        item
                                .setText("Add Screen Interaction"); //$NON-NLS-1$
                        item.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
                                    Object obj = selection.getFirstElement();
                                    Object orgObj = obj;
                                    if (obj instanceof DataTreeObject) {
                                        obj = ((DataTreeObject) obj).getData();
                                    }
                                    if (obj instanceof MacroActionsWrapper) {
                                        // The screen is the data of the wrapper node's parent tree
                                        // node.
                                        MacroScreen screen = (MacroScreen) ((DataTreeObject) ((DataTreeObject) orgObj)
                                                .getParent()).getData();
                                        MacroActions newActions = IBMTerminalFactory.eINSTANCE
                                                .createMacroActions();
                                        //Default name macroActions [integer]
                                        newActions
                                                .setName(TerminalMessages
                                                        .getMessage(
                                                                "SCROPS_INTERACTION_NAME", //$NON-NLS-1$
                                                                new StringBuffer()
                                                                        .append(
                                                                                "") //$NON-NLS-1$
                                                                        .append(
                                                                                screen
                                                                                        .getMacroActions()
                                                                                        .size())
                                                                        .toString()));
                                        // The set is added to the screen before the event and the
                                        // refresh, so both see it.
                                        screen.getMacroActions().add(
                                                newActions);
                                        firePropertyChangeEvent(new PropertyChangeEvent(
                                                this, "MACROACTIONS_ADD", //$NON-NLS-1$
                                                newActions, newActions));
                                        setDialog(currentDialog, newActions);
                                    }
                                }
                                return;
                            }
                        });
                    }
                    else if (obj instanceof ScreenDialog) {
                        // On the dialog node, "Add New Screen Operation" creates a macro screen
                        // for each screen description picked in AddNewOperationDialog.
                        MenuItem item = new MenuItem(menu, SWT.CASCADE);
                        item
                                .setText("Add New Screen Operation"); //$NON-NLS-1$
                        item.addSelectionListener(new SelectionAdapter() {
                            public void widgetSelected(SelectionEvent event) {
                                StructuredSelection selection = (StructuredSelection) getSelection();
                                if ((selection != null)
                                        && (!selection.isEmpty())) {
									Object obj = selection.getFirstElement();
									if (obj instanceof DataTreeObject) {
										obj = ((DataTreeObject) obj).getData();
									}
                                    if (obj instanceof ScreenDialog) {
                                        Shell shell = item.getParent()
                                                .getShell();
                                        ScreenDialog dialog = (ScreenDialog) obj;
                                        AddNewOperationDialog newDialog = new AddNewOperationDialog(
                                                shell, dialog);
                                        // Nothing changes if the dialog is cancelled or if no
                                        // descriptions were picked.
                                        if (newDialog.open() == Window.OK
                                                && newDialog.descs.length > 0) {
                                            // The first screen created is remembered so the tree
                                            // selects it after the refresh. Screens are added in
                                            // the order the descriptions were returned.
                                            MacroScreen first = null;
                                            TerminalScreenDesc[] descs = newDialog.descs;
                                            for (int i = 0; i < descs.length; i++) {
                                                MacroScreen screen = createMacroScreen((TerminalScreenDesc) descs[i]);
                                                if (first == null)
                                                    first = screen;
                                                dialog.addScreen(screen);
                                            }
                                            firePropertyChangeEvent(new PropertyChangeEvent(
                                                    this, "OPERATION_ADD", //$NON-NLS-1$
                                                    dialog, dialog));
                                            setDialog(currentDialog, first);
                                        }
                                    }
                                }
                                return;
                            }
                        });

                        // Enable only if some recognized screen is not yet a macro screen
                        ScreenDialog dialog = (ScreenDialog) obj;

                        // The item is enabled only while at least one recognized screen has no
                        // macro screen yet. The loop stops at the first recognized UUID missing
                        // from the table. For example, with recognized screens A and B and a macro
                        // screen only for A, finding B enables the item.
                        Hashtable checkMacro = dialog.getMacroScreens();
                        Hashtable checkReco = dialog.getIdentifier()
                                .getRecoScreens();
                        boolean btemp = false;
                        Enumeration enumeration = checkReco.elements();
                        while (enumeration.hasMoreElements() && !btemp) {
                            TerminalScreenDesc temp = (TerminalScreenDesc) enumeration
                                    .nextElement();
                            String uuid = temp.getUUID();
                            if (!checkMacro.containsKey(uuid)) {
                                btemp = true;
                            }
                        }
                        //End check
                        item.setEnabled(btemp);
                    }
                    else if (obj instanceof MacroScreen) {
						// A macro screen node offers only Delete, which goes through
						// removeMacroScreen.
						MenuItem item = new MenuItem(menu, SWT.CASCADE);
						item.setText("Delete"); //$NON-NLS-1$
						item.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent event) {
								StructuredSelection selection = (StructuredSelection) getSelection();
								if ((selection != null)
										&& (!selection.isEmpty())) {
									Object obj = selection.getFirstElement();
									if (obj instanceof DataTreeObject) {
										obj = ((DataTreeObject) obj).getData();
									}
									if (obj instanceof MacroScreen) {
										MacroScreen macroScreen = (MacroScreen) obj;
										removeMacroScreen(macroScreen);
									}
								}
								return;
							}
						});
                    }
					else if (obj instanceof NextMacroScreen) {
						MenuItem item = new MenuItem(menu, SWT.CASCADE);
						item.setText("Delete"); //$NON-NLS-1$
						item.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent event) {
								StructuredSelection selection = (StructuredSelection) getSelection();
								if ((selection != null)
										&& (!selection.isEmpty())) {
									Object obj = selection.getFirstElement();
									Object orgObj = obj;
									if (obj instanceof DataTreeObject) {
										obj = ((DataTreeObject) obj).getData();
									}
									if (obj instanceof NextMacroScreen) {
										// A link node's parent is the next-screens wrapper, and
										// the wrapper's parent holds the owning MacroScreen. So
										// the screen is two levels up.
										DataTreeObject parenScreens = ((DataTreeObject) ((DataTreeObject) ((DataTreeObject) orgObj)
												.getParent())
												.getParent());
										MacroScreen macroScreen = (MacroScreen) parenScreens
												.getData();
										EList nextScreens = macroScreen
												.getNextScreen();
										// The list is copied before filtering. The matching is
										// done by UUID rather than by reference, so every link
										// with the deleted link's UUID is dropped.
										ArrayList removeList = new ArrayList(
												nextScreens);
										ArrayList newList = new ArrayList();
										MacroScreen s2 = ((NextMacroScreen) obj)
												.getScreen();
										for (int i = 0; i < removeList.size(); i++) {
											MacroScreen s1 = (MacroScreen) removeList
													.get(i);
											if (!s1.getUuid().equals(
													s2.getUuid())) {
												newList.add(s1);
											}
										}
										// The list is rebuilt by clear and addAll from the
										// filtered copy, leaving the surviving links in their
										// original order.
										macroScreen.getNextScreen().clear();
										macroScreen.getNextScreen().addAll(
												newList);
										firePropertyChangeEvent(new PropertyChangeEvent(
												this, "NEXTSCREENS", //$NON-NLS-1$
												macroScreen, macroScreen));
										setDialog(currentDialog, (MacroScreen) parenScreens
												.getData());
									}
								}
								return;
							}
						});
					} else if (obj instanceof NextScreensWrapper) {
						NextScreensWrapper wrapper = (NextScreensWrapper) obj;
						EList wrapperList = wrapper.getScreens();
						// The item appears only if a candidate source exists: either an identifier
						// to list recognized screens, or links already on the screen to edit.
						if(identifier!=null || (wrapperList!=null && !wrapperList.isEmpty())) {
							MenuItem item = new MenuItem(menu, SWT.CASCADE);
							item.setText("Modify Next Screens"); //$NON-NLS-1$
							item
									.addSelectionListener(new SelectionAdapter() {
										public void widgetSelected(
												SelectionEvent event) {
											StructuredSelection selection = (StructuredSelection) getSelection();
											if ((selection != null)
													&& (!selection.isEmpty())) {
												Object obj = selection.getFirstElement();
												Object orgObj = obj;
												if (obj instanceof DataTreeObject) {
													obj = ((DataTreeObject) obj)
															.getData();
												}
												if (obj instanceof NextScreensWrapper) {
													Shell shell = item
															.getParent()
															.getShell();
													
													// The field is read when the item is clicked, not
													// when the menu was built.
													TerminalScreenIdentifier tsID = identifier;
													NextScreensWrapper currentWrapper = (NextScreensWrapper) obj;
													ArrayList currentList = new ArrayList(
															currentWrapper
																	.getScreens());
													// The wrapper's parent node holds the MacroScreen
													// whose links are edited.
													MacroScreen ms = (MacroScreen) ((DataTreeObject) ((DataTreeObject) orgObj)
															.getParent())
															.getData();
													ArrayList newList = null;
													NextScreensSetModifier nextScreenMod = new NextScreensSetModifier(
															shell);
													// With an identifier, the modifier gets fresh
													// MacroScreen objects for all recognized screens as
													// candidates. Without one, it gets only the screen
													// name and the current links.
													if(tsID!=null)
														newList = nextScreenMod
																.modify(getScreensList(tsID),ms
																		.getName(),
																		currentList);
													else
														newList = nextScreenMod
														.modify(ms
																.getName(),
																currentList);
													
													// A null result means no change was made to the
													// links. Otherwise the screen's links are replaced
													// wholesale by the returned list.
													if (newList != null) {
														ms.getNextScreen()
																.clear();
														ms.getNextScreen()
																.addAll(newList);
														firePropertyChangeEvent(new PropertyChangeEvent(
																this,
																"NEXTSCREENS", //$NON-NLS-1$
																ms, ms));
														setDialog(currentDialog, ms);
													}
												}
											}
											return;
										}
									});
						}
					}
                }

                return;
            }
        });
        // The menu is attached once. Its contents are rebuilt by the listener above each time it
        // is shown.
        tree.setMenu(menu);
        if (infopopID != null)
            WorkbenchHelp.setHelp(parent, infopopID);
    }
    
    /**
     * Creates a detached MacroScreen that takes its name and UUID from a recognized screen
     * description. It is not added to any dialog here.
     */
    static MacroScreen createMacroScreen(TerminalScreenDesc desc){
        MacroScreen macroScreen = IBMTerminalFactory.eINSTANCE.createMacroScreen();
        macroScreen.setName(desc.getFullScreenName());
        macroScreen.setUuid(desc.getUUID());
        return macroScreen;
    }
    /**
     * Returns a new MacroScreen for each recognized screen of the given identifier, not of the
     * field. The list follows the Hashtable's enumeration order, which is unspecified, and the
     * objects are new each call, so callers compare them by UUID.
     */
    public ArrayList getScreensList(TerminalScreenIdentifier identifier){
		ArrayList list=new ArrayList();
		Enumeration e= identifier.getRecoScreens().elements();
		while(e.hasMoreElements()){
			list.add(createMacroScreen((TerminalScreenDesc)e.nextElement()));
		}
		return list;
	}
    /**
     * Method duplicateActions.
     * 
     * @param actions
     * @return MacroActions
     *  
     */
    public MacroActions duplicateActions(MacroActions actions) {
        // Builds a new action set that copies the given one's name, flags, actions and AID key
        // input. Position references are cloned too, so the copy shares no child objects with the
        // original. Flags that are null in the source stay unset in the copy.
        MacroActions newActions = IBMTerminalFactory.eINSTANCE
                .createMacroActions();

        newActions.setName(actions.getName());
        if (actions.getPromptAll() != null) {
            newActions.setPromptAll(Boolean.valueOf(actions
                    .getPromptAll().booleanValue()));
        }
        if (actions.getReusable() != null) {
            newActions.setReusable(Boolean.valueOf(actions.getReusable()
                    .booleanValue()));
        }
        if (actions.getUnsolicited() != null) {
            newActions.setUnsolicited(Integer.valueOf(actions
                    .getUnsolicited().intValue()));
        }
        //Go through all Macro Actions
        for (int j = 0; j < actions.getMacroAction().size(); j++) {
            MacroAction mAction = (MacroAction) actions.getMacroAction()
                    .get(j);
            PositionReference posRef = mAction
                    .getPositionReference();
            PositionReference newPos = null;
            if (posRef != null) {
                if (posRef instanceof PresentationReference) {
                    newPos = clonePositionReference((PresentationReference) posRef);
                }
                if (posRef instanceof FieldReference) {
                    newPos = clonePositionReference((FieldReference) posRef);
                }
            }
            MacroAction newAction = null;
            if (mAction instanceof MacroPrompt) {
                newAction = clonePrompt((MacroPrompt) mAction);
            }
            if (mAction instanceof MacroExtract) {
                newAction = cloneExtract((MacroExtract) mAction);
            }
            if (mAction instanceof MacroStaticInput) {
                newAction = cloneStaticInput((MacroStaticInput) mAction);
            }
            // The action is appended in the same order as the source list.
            newAction.setPositionReference(newPos);
            newActions.getMacroAction().add(newAction);
        }
        // The AID key input is copied only when present. Its position reference is cloned by kind,
        // in the same way as for list actions.
        if (actions.getMacroAidkeyInput() != null) {
            PositionReference posRef = actions
                    .getMacroAidkeyInput().getPositionReference();

            PositionReference newPos = null;
            if (posRef != null) {
                if (posRef instanceof PresentationReference) {
                    newPos = clonePositionReference((PresentationReference) posRef);
                }
                if (posRef instanceof FieldReference) {
                    newPos = clonePositionReference((FieldReference) posRef);
                }
            }
            MacroAidkeyInput newAidKeyInput = cloneAidkeyInput(actions
                    .getMacroAidkeyInput());
            newAidKeyInput.setPositionReference(newPos);
            newActions.setMacroAidkeyInput(newAidKeyInput);

        }
        return newActions;
    }
    /**
     * Removes the screen from the dialog's UUID-keyed table and clears currentScreen first if it
     * is that screen. The refresh then shows the dialog with nothing selected.
     */
    protected void removeMacroScreen(MacroScreen macroScreen) {
		if(macroScreen==currentScreen)
			currentScreen=null;
		currentDialog.getMacroScreens().remove(macroScreen.getUuid());
		// The event carries currentScreen after the clearing, so it may be null.
		firePropertyChangeEvent(new PropertyChangeEvent(this, "NEXTSCREENS", //$NON-NLS-1$
				currentScreen, currentScreen));
		setDialog(currentDialog);
	}

    /**
     * Method clonePositionReference.
     * 
     * @param ref
     * @return PresentationReference
     */
    private PresentationReference clonePositionReference(
            PresentationReference ref) {
        // Copies row, column and optional length into a new presentation reference. Row and column
        // must be non-null, since they are unboxed.
        PresentationReference newRef = IBMTerminalFactory.eINSTANCE
                .createPresentationReference();
        newRef.setCol(Integer.valueOf(ref.getCol().intValue()));
        newRef.setRow(Integer.valueOf(ref.getRow().intValue()));
        if (ref.getLength() != null) {
            newRef.setLength(Integer
                    .valueOf(ref.getLength().intValue()));
        }
        return newRef;
    }

    /**
     * Method clonePositionReference.
     * 
     * @param fRef
     * @return FieldReference
     */
    private FieldReference clonePositionReference(FieldReference fRef) {
        // A field reference copies only its ref and pattern values.
        FieldReference newRef = IBMTerminalFactory.eINSTANCE
                .createFieldReference();
        newRef.setRef(fRef.getRef());
        newRef.setPattern(fRef.getPattern());
        return newRef;
    }

    /**
     * Method clonePrompt.
     * 
     * @param prompt
     */
    private MacroPrompt clonePrompt(MacroPrompt prompt) {
        // A prompt clone copies name, value and the encrypted flag, which must be non-null because
        // it is unboxed. The position reference is attached by the caller.
        MacroPrompt newMacro = IBMTerminalFactory.eINSTANCE
                .createMacroPrompt();

        newMacro.setName(prompt.getName());
        newMacro.setValue(prompt.getValue());
        newMacro.setEncrypted(Boolean.valueOf((prompt
                .getEncrypted().booleanValue())));
        return newMacro;
    }

    /**
     * Method cloneExtract.
     * 
     * @param extract
     * @return MacroExtract
     */
    private MacroExtract cloneExtract(MacroExtract extract) {
        // An extract clone copies only the name.
        MacroExtract newExtract = IBMTerminalFactory.eINSTANCE
                .createMacroExtract();
        newExtract.setName(extract.getName());
        return newExtract;
    }

    /**
     * Method cloneStaticInput.
     * 
     * @param input
     * @return MacroStaticInput
     */
    private MacroStaticInput cloneStaticInput(MacroStaticInput input) {
        // A static input clone copies the same three fields as a prompt, with the same non-null
        // requirement on encrypted.
        MacroStaticInput newInput = IBMTerminalFactory.eINSTANCE
                .createMacroStaticInput();

        newInput.setName(input.getName());
        newInput.setValue(input.getValue());
        newInput.setEncrypted(Boolean.valueOf((input
                .getEncrypted().booleanValue())));
        return newInput;
    }

    /**
     * Method cloneAidkeyInput.
     * 
     * @param aidKeyInput
     * @return MacroAidkeyInput
     */
    private MacroAidkeyInput cloneAidkeyInput(
            MacroAidkeyInput aidKeyInput) {
        // An AID key clone copies only the value. Its position reference is attached by
        // duplicateActions.
        MacroAidkeyInput newAidKeyInput = IBMTerminalFactory.eINSTANCE
                .createMacroAidkeyInput();
        newAidKeyInput.setValue(aidKeyInput.getValue());
        return newAidKeyInput;
    }

    /**
     * The empty body means the superclass's dispose is not run from here.
     */
    public void dispose() {

    }

    protected void firePropertyChangeEvent(PropertyChangeEvent ev) {
        // Listeners are called synchronously, in registration order, over the array taken at the
        // start.
        Object[] listeners = propertyChangeListeners.getListeners();
        for (int i = 0; i < listeners.length; i++) {
            ((IPropertyChangeListener) listeners[i]).propertyChange(ev);
        }
    }

    /**
     * Each listener is registered both with the superclass and in the local list, so it also gets
     * the events this class fires.
     */
    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        propertyChangeListeners.add(listener);
    }

    /**
     * After the superclass redraws, currentDialog is updated: a TerminalDialog is unwrapped to its
     * ScreenDialog, and a ScreenDialog is used directly. Any other type leaves currentDialog
     * unchanged.
     */
    public void setDialog(Object dialog) {
        super.setDialog(dialog);
        if (dialog instanceof TerminalDialog)
            setCurrentDialog(((TerminalDialog) dialog).getDialog());
        else if (dialog instanceof ScreenDialog)
            setCurrentDialog((ScreenDialog) dialog);
    }

    /**
     * Same update as the one-argument form. Here the superclass also receives the object to
     * select. The edit handlers call it with currentDialog, so currentDialog stays the same.
     */
    public void setDialog(Object dialog, Object selectedObject) {
        super.setDialog(dialog, selectedObject);
        if (dialog instanceof TerminalDialog)
            setCurrentDialog(((TerminalDialog) dialog).getDialog());
        else if (dialog instanceof ScreenDialog)
            setCurrentDialog((ScreenDialog) dialog);
    }

    /**
     * Removes the listener from both places where addPropertyChangeListener put it.
     */
    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        propertyChangeListeners.remove(listener);
    }

    /**
     * @return Returns the currentActions.
     */
    public MacroActions getCurrentActions() {
        return currentActions;
    }

    /**
     * @param currentActions
     *            The currentActions to set.
     */
    public void setCurrentActions(MacroActions currentActions) {
        this.currentActions = currentActions;
    }

    /**
     * @return Returns the currentScreen.
     */
    public MacroScreen getCurrentScreen() {
        return currentScreen;
    }

    /**
     * @param currentScreen
     *            The currentScreen to set.
     */
    public void setCurrentScreen(MacroScreen currentScreen) {
        this.currentScreen = currentScreen;
    }

    /**
     * Returns the identifier that the "Modify Next Screens" item uses.
     */
    public TerminalScreenIdentifier getIdentifier() {
        return identifier;
    }

    /**
     * Setting this to null limits "Modify Next Screens" to screens that already have links.
     */
    public void setIdentifier(TerminalScreenIdentifier identifier) {
        this.identifier = identifier;
    }


    /**
     * @return Returns the currentDialog.
     */
    public ScreenDialog getCurrentDialog() {
        return currentDialog;
    }

    /**
     * @param currentDialog
     *            The currentDialog to set.
     */
    public void setCurrentDialog(ScreenDialog currentDialog) {
        this.currentDialog = currentDialog;
    }
}
