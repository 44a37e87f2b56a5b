/*
 * Shows a dialog's macro screens and actions in an outline page and draws the selected action's
 * screen position on a host-screen widget, letting the user edit that position by selecting on the
 * screen. The multi-page editor hands in a DialogPacket through synchDataReload, and updateLists
 * pushes its identifier, dialog, current screen and actions into the outline and loads the
 * matching host screen. Outline selections update packet.currentScreen and packet.currentActions,
 * reset the widget through setHSCInert and redraw the action's PositionReference with
 * decoratePosition. Host-screen selections run the other way: they write row, column, length or
 * field name into lastAction's reference and fire an "ACTION PROP CHANGE" event. createControl
 * must run before updateLists, because it creates hsc and controlArea.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.hats.HostScreenComposite;
import com.ibm.etools.terminal.hats.HostScreenFieldHoverMenu;
import com.ibm.etools.terminal.macro.CommonDialogOutlinePage;
import com.ibm.etools.terminal.macro.DataTreeObject;
import com.ibm.etools.terminal.macro.DialogTreeObjectWrapper;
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

import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class DialogActionsEditor extends NeoControlEditor implements SynchMultiPageEditor.SynchListener, ISelectionChangedListener, HostScreenComposite.HostScreenListener {

    public static final String copyright = "Licensed Materials - Property of Sample Vendor "
        + "AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. " + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Sample Vendor.";

    /**
     * Host-screen widget created in createControl; every decorate, inert and updateAll call goes
     * through it.
     */
    private HostScreenComposite hsc;
    private Composite controlArea;
    /**
     * Action last chosen in the outline; a later selection on the host screen is written into this
     * action's position reference.
     */
    private MacroAction lastAction;
    private HostScreenFieldHoverMenu fieldHover;
    /**
     * Dialog state shared with the multi-page editor and replaced on each synchDataReload; its
     * currentScreen and currentActions are changed in place by the selection and removal methods
     * here.
     */
    private DialogEditor.DialogPacket packet; // current dialog stuff
    private CommonDialogOutlinePage simpleOutline;
    /**
     * When true, outline selection events are skipped by selectionChanged(SelectionChangedEvent).
     */
    boolean ignoreSelection = false;
    /**
     * True while a host-screen selection is being written back into a position reference, so
     * MacroActionListener does not redraw the region in response to that same change.
     */
    boolean hostScreenSelection = false;

    /**
     * The editor registers itself as the outline's selection listener, so clicks in the outline
     * arrive at selectionChanged(SelectionChangedEvent).
     */
    public DialogActionsEditor(String id, String dialogName) {
        super(id, dialogName);
        simpleOutline = new CommonDialogOutlinePage("com.ibm.etools.sfm.dlge0005");
        simpleOutline.addSelectionChangedListener(this);
        lastAction = null;
    }

    /**
     * Making the outline the site's selection provider lets other workbench parts see the element
     * chosen in the outline.
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        super.init(site, input);
        site.setSelectionProvider(simpleOutline);
    }

    /**
     * Builds a two-column grid whose first cell holds a one-column composite for the host screen;
     * controlArea is kept so later updates can re-pack it.
     */
    protected void createControl(Composite control) {
        controlArea = control;
        this.setScrollingContent(true);
        Composite c = new Composite(control, SWT.NONE);
        c.setBackground(control.getBackground());
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        c.setLayout(gl);
        c.setLayoutData(new GridData(GridData.FILL_BOTH));
        WorkbenchHelp.setHelp(c, "com.ibm.etools.sfm.dlge0004");

        Composite hsc_comp = new Composite(c, SWT.NONE);
        hsc_comp.setBackground(control.getBackground());
        GridLayout hsc_gl = new GridLayout();
        hsc_gl.numColumns = 1;
        hsc_comp.setLayout(hsc_gl);
        hsc_comp.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        try {
            // If building the widget or its hover menu throws, a label replaces it and the method
            // returns before the help id is set on the outer control.
            hsc = new HostScreenComposite(hsc_comp, null, false, -1, false, false);
            GridData hscLayoutData = new GridData(GridData.FILL_BOTH);
            hsc.setLayoutData(hscLayoutData);
            hsc.addHostScreenListener(this);
            fieldHover = new HostScreenFieldHoverMenu(hsc);
            // Hover stays off until decoratePosition shows a FieldReference.
            fieldHover.setEnabled(false);
        } catch (Exception e) {
            Label l = new Label(hsc_comp, SWT.LEFT);
            l.setText("Cannot display host screen.");
            return;
        }

        WorkbenchHelp.setHelp(control, "com.ibm.etools.sfm.dlge0004");

    }

    /**
     * Page switches away from and to this page are always allowed.
     */
    public boolean pageChangeFrom() {
        return true;
    }

    public boolean pageChangeTo(SynchMultiPageEditor.ISynchEditorInput sei) {
        return true;
    }

    public void synchDataReload(SynchMultiPageEditor.ISynchEditorInput input) {
        // The instanceof test also fails for a null input, in which case the previous packet is
        // kept and reused by updateLists.
        if (input instanceof SynchMultiPageEditor.ISynchEditorInput) {
            packet = (DialogEditor.DialogPacket) ((SynchMultiPageEditor.ISynchEditorInput) input).getSynchData();
        }
        updateLists();
        if (simpleOutline != null) {
            // setDialog is queued with asyncExec, so it runs later on the UI thread, after
            // updateLists, and reads whatever packet holds at that time.
            getEditorSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    simpleOutline.setDialog(packet.dialog);
                }
            });
        }
    }

    /*
     * (non-Javadoc) Method declared on IAdaptable
     */
    public Object getAdapter(Class required) {
        // Returning the outline for IContentOutlinePage makes the workbench Outline view show this
        // editor's dialog tree.
        if (required == IContentOutlinePage.class)
            return getOutlinePage();
        return super.getAdapter(required);
    }

    /**
     * Gets the content outline page of this editor.
     */
    private Object getOutlinePage() {
        return simpleOutline;
    }

    // internal call to update this page's view based on packet content
    private void updateLists() {
        // Requires a non-null packet. The host screen is reloaded only when both a current screen
        // and an identifier exist, by looking up the screen description whose UUID matches the
        // MacroScreen.
        simpleOutline.setIdentifier(packet.identifier);
        simpleOutline.setCurrentDialog(packet.dialog);
        simpleOutline.setCurrentScreen(packet.currentScreen);
        simpleOutline.setCurrentActions(packet.currentActions);
        if (packet.currentScreen != null && packet.identifier != null) {
            hsc.setHostScreen(packet.identifier.matchUUIDToDesc(packet.currentScreen.getUuid()).getScreen());
        }
        controlArea.pack(true);
    }

    public void selectionChanged(SelectionChangedEvent evt) {

        // Outline elements may be DataTreeObject nodes wrapping model objects, so sel2 keeps the
        // node itself (needed for parent lookups) while sel is unwrapped to its data.
        if (evt.getSource() == simpleOutline && !ignoreSelection) {
            Object sel2 = ((StructuredSelection) evt.getSelection()).getFirstElement();
            Object sel = sel2;
            if (sel instanceof DataTreeObject) {
                sel = ((DataTreeObject) sel).getData();
            }
            if (sel instanceof MacroScreen) {
                // If the current actions belong to a different screen, they are cleared so the
                // packet never pairs a screen with another screen's actions.
                if ((packet.currentActions != null) && (packet.currentActions.eContainer() != sel)) {
                    packet.currentActions = null;
                }
                packet.currentScreen = (MacroScreen) sel;
                updateLists();
                setHSCInert();
                hsc.setAllowSelection(true);
            } else if (sel instanceof MacroActions) {
                packet.currentActions = (MacroActions) sel;
                // For an actions block, the owning screen is its EMF container.
                packet.currentScreen = (MacroScreen) ((MacroActions) sel).eContainer();
                updateLists();
                setHSCInert();
                hsc.setAllowSelection(true);
            } else if (sel instanceof MacroAction) {
                packet.currentActions = (MacroActions) ((MacroAction) sel).eContainer();
                // An action's container is its MacroActions, whose container is the MacroScreen,
                // so both levels of the packet follow the selected action.
                packet.currentScreen = (MacroScreen) ((MacroAction) sel).eContainer().eContainer();
                updateLists();
                ignoreSelection = true;
                ignoreSelection = false;
                MacroAction sel_action = (MacroAction) sel;
                // Remembered so that a later selection on the host screen edits this action's
                // position.
                lastAction = sel_action;
                setHSCInert();
                hsc.setAllowSelection(true);
                // The widget was just cleared by setHSCInert; decoratePosition adds this action's
                // region and updateAll repaints it.
                this.decoratePosition(sel_action.getPositionReference());
                hsc.updateAll();

            } else if (sel instanceof DialogTreeObjectWrapper.NextScreensWrapper || sel instanceof DialogTreeObjectWrapper.MacroActionsWrapper) {
                Object parent = ((DataTreeObject) sel2).getParent();
                sel = sel2;
                if (parent instanceof DataTreeObject) {
                    sel = ((DataTreeObject) parent).getData();
                }
                if (sel instanceof MacroScreen) {
                    if ((packet.currentActions != null) && (packet.currentActions.eContainer() != sel)) {
                        packet.currentActions = null;
                    }
                    packet.currentScreen = (MacroScreen) sel;
                    updateLists();
                    setHSCInert();
                    hsc.setAllowSelection(true);
                }
            } else if (sel instanceof DialogTreeObjectWrapper.NextMacroScreen) {
                MacroScreen select = ((DialogTreeObjectWrapper.NextMacroScreen) sel).getScreen();
                Object parent = ((DataTreeObject) sel2).getParent();
                sel = sel2;
                if (parent instanceof DataTreeObject) {
                    parent = ((DataTreeObject) parent).getParent();
                }
                if (parent instanceof DataTreeObject) {
                    sel = ((DataTreeObject) parent).getData();
                }
                if (sel instanceof MacroScreen) {
                    if ((packet.currentActions != null) && (packet.currentActions.eContainer() != sel)) {
                        packet.currentActions = null;
                    }
                    packet.currentScreen = (MacroScreen) sel;
                    updateLists();
                    setHSCInert();
                    hsc.setAllowSelection(true);
                    hsc.setHostScreen(packet.identifier.matchUUIDToDesc(select.getUuid()).getScreen());
                }
            }
        }
    }// selectionChanged

    /**
     * Builds a copy of an actions block: the name, each optional flag only when set (as new
     * wrapper objects), every action in list order with a cloned position reference, then the aid
     * key input.
     */
    public MacroActions duplicateActions(MacroActions ac) {
        MacroActions macroActions = IBMTerminalFactory.eINSTANCE.createMacroActions();
        macroActions.setName(ac.getName());
        if (ac.getPromptAll() != null)
            macroActions.setPromptAll(new Boolean(ac.getPromptAll().booleanValue()));
        if (ac.getReusable() != null)
            macroActions.setReusable(new Boolean(ac.getReusable().booleanValue()));
        if (ac.getUnsolicited() != null)
            macroActions.setUnsolicited(new Integer(ac.getUnsolicited().intValue()));
        for (int i = 0; i < ac.getMacroAction().size(); i++) {
            MacroAction ma = (MacroAction) ac.getMacroAction().get(i);
            PositionReference prRef = ma.getPositionReference();
            PositionReference positionReference = null;
            if (prRef != null) {
                // The reference is cloned by its concrete type; a reference of any other type is
                // left null on the copy.
                if (prRef instanceof PresentationReference)
                    positionReference = clonePositionReference((PresentationReference) prRef);
                if (prRef instanceof FieldReference)
                    positionReference = clonePositionReference((FieldReference) prRef);
            }
            MacroAction newMacroAction = null;
            // Each action is recreated by the clone method for its type, which copies only that
            // type's own attributes.
            if (ma instanceof MacroPrompt)
                newMacroAction = clonePrompt((MacroPrompt) ma);
            if (ma instanceof MacroExtract)
                newMacroAction = cloneExtract((MacroExtract) ma);
            if (ma instanceof MacroStaticInput)
                newMacroAction = cloneStaticInput((MacroStaticInput) ma);
            // A cloned reference is used because the original is contained by its action (its
            // eContainer is the action); attaching it to the copy would move it out of the source.
            newMacroAction.setPositionReference(positionReference);
            macroActions.getMacroAction().add(newMacroAction);
        }
        if (ac.getMacroAidkeyInput() != null) {
            PositionReference prRef = ac.getMacroAidkeyInput().getPositionReference();
            PositionReference positionReference = null;
            if (prRef != null) {
                if (prRef instanceof PresentationReference)
                    positionReference = clonePositionReference((PresentationReference) prRef);
                if (prRef instanceof FieldReference)
                    positionReference = clonePositionReference((FieldReference) prRef);
            }
            MacroAidkeyInput newAidkeyInput = cloneAidkeyInput(ac.getMacroAidkeyInput());
            newAidkeyInput.setPositionReference(positionReference);
            macroActions.setMacroAidkeyInput(newAidkeyInput);
        }
        return macroActions;
    }

    /**
     * New screen named by the description's full screen name and linked to it by UUID, the key
     * that updateLists uses to find the host screen again.
     */
    private static MacroScreen createMacroScreen(TerminalScreenDesc desc) {
        MacroScreen m = IBMTerminalFactory.eINSTANCE.createMacroScreen();
        m.setName(desc.getFullScreenName());
        m.setUuid(desc.getUUID());
        return m;
    }

    /**
     * Returns one new MacroScreen per recognized screen of the identifier, in enumeration order;
     * the list is empty if there are none.
     */
    public ArrayList getScreensList(TerminalScreenIdentifier application) {
        ArrayList list = new ArrayList();
        Enumeration en = (Enumeration) application.getRecoScreens().elements();
        while (en.hasMoreElements()) {
            TerminalScreenDesc scr = (TerminalScreenDesc) en.nextElement();
            list.add(createMacroScreen(scr));
        }
        return list;
    }

    protected void removeMacroScreen(MacroScreen screen) {
        // The current screen is cleared first, so the event and outline refresh below no longer
        // point at the removed screen.
        if (screen == packet.currentScreen)
            packet.currentScreen = null;
        // The screen is removed from the dialog using its UUID rather than the object.
        packet.dialog.getMacroScreens().remove(screen.getUuid());
        // The event carries the same value as old and new; listeners get only the "NEXTSCREENS"
        // property name and the current screen.
        firePropertyChangeEvent(new PropertyChangeEvent(this, "NEXTSCREENS", packet.currentScreen, packet.currentScreen));
        if (simpleOutline != null) {
            getEditorSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    simpleOutline.setDialog(packet.dialog);
                }
            });

        }
        this.updateLists();
    }

    /**
     * Row and column are copied as new Integers; length is copied only when present, since a null
     * length marks a single position in decoratePosition.
     */
    private PresentationReference clonePositionReference(PresentationReference ref) {
        PresentationReference newRef = IBMTerminalFactory.eINSTANCE.createPresentationReference();
        newRef.setCol(new Integer(ref.getCol().intValue()));
        newRef.setRow(new Integer(ref.getRow().intValue()));
        if (ref.getLength() != null)
            newRef.setLength(new Integer(ref.getLength().intValue()));
        return newRef;
    }

    /**
     * Copies the field name reference and the pattern.
     */
    private FieldReference clonePositionReference(FieldReference ref) {
        FieldReference newRef = IBMTerminalFactory.eINSTANCE.createFieldReference();
        newRef.setRef(ref.getRef());
        newRef.setPattern(ref.getPattern());
        return newRef;
    }

    /**
     * Copies name, value and the encrypted flag; the encrypted flag must be non-null here.
     */
    private MacroPrompt clonePrompt(MacroPrompt mp) {
        MacroPrompt newprompt = IBMTerminalFactory.eINSTANCE.createMacroPrompt();
        newprompt.setName(mp.getName());
        newprompt.setValue(mp.getValue());
        newprompt.setEncrypted(new Boolean(mp.getEncrypted().booleanValue()));
        return newprompt;
    }

    /**
     * Only the name is copied for an extract.
     */
    private MacroExtract cloneExtract(MacroExtract mp) {
        MacroExtract newprompt = IBMTerminalFactory.eINSTANCE.createMacroExtract();
        newprompt.setName(mp.getName());
        return newprompt;
    }

    private MacroStaticInput cloneStaticInput(MacroStaticInput si) {
        MacroStaticInput newprompt = IBMTerminalFactory.eINSTANCE.createMacroStaticInput();
        newprompt.setName(si.getName());
        newprompt.setValue(si.getValue());
        newprompt.setEncrypted(new Boolean(si.getEncrypted().booleanValue()));
        return newprompt;
    }

    /**
     * Copies only the key value; the caller attaches the position reference.
     */
    private MacroAidkeyInput cloneAidkeyInput(MacroAidkeyInput aid) {
        MacroAidkeyInput newInput = IBMTerminalFactory.eINSTANCE.createMacroAidkeyInput();
        newInput.setValue(aid.getValue());
        return newInput;
    }

    /**
     * Adds a selection region for the given reference to the widget; callers clear old regions
     * first (setHSCInert) and repaint afterwards (updateAll). A null reference adds nothing.
     */
    public void decoratePosition(PositionReference pos) {

        if (pos == null)
            return;

        if (pos instanceof PresentationReference) {
            PresentationReference pPos = (PresentationReference) pos;
            // Without a length the reference is one character, shown as a positional selection at
            // that row and column.
            if (pPos.getLength() == null) {
                hsc.setSelectionPositional(true);
                HostScreenComposite.SelectionPos newRegion = hsc.new SelectionPos(hsc.ConvertRowColToPos(pPos.getRow(), pPos.getCol()));
                hsc.getSelectionRegions().addRegion(newRegion);
            } else {
                hsc.setSelectionLinear(true);
                ScreenDimension geom = new ScreenDimension(hsc.getRows(), hsc.getColumns());
                // The end is inclusive: a reference starting at position p with length 10 ends at
                // p + 9.
                int final_pos = geom.getPosition(pPos.getRow(), pPos.getCol()) + pPos.getLength().intValue() - 1;
                HostScreenComposite.SelectionLine newRegion = hsc.new SelectionLine(hsc.ConvertRowColToPos(pPos.getRow(), pPos.getCol()),
                    final_pos);
                hsc.getSelectionRegions().addRegion(newRegion);
            }
        }

        else if (pos instanceof FieldReference) {
            // Field mode and the hover are turned on before the null check, so a reference without
            // a name still leaves the widget in field mode.
            hsc.setSelectionField(true);
            fieldHover.setEnabled(true);
            String name = ((FieldReference) pos).getRef();
            if (name == null)
                return;
            // The stored name has the form namespace:field; text after the first colon is the
            // field name, and with no colon indexOf gives -1, so the whole string is used.
            name = name.substring(name.indexOf(":") + 1);
            xmlField field = hsc.getHostScreen().getFieldByName(name); // look up the field by name
            HostScreenComposite.SelectionField newRegion = hsc.new SelectionField(field); // new selection region
            hsc.getSelectionRegions().addRegion(newRegion);
        }
    }

    /**
     * Writes the first region of a host-screen selection back into lastAction's reference,
     * choosing the update by region type, then fires "ACTION PROP CHANGE" whether or not anything
     * was selected.
     */
    public void selectionChanged(HostScreenComposite.HostScreenSelectionEvent newEvent) {
        hostScreenSelection = true;
        if (!newEvent.getSelectionRegions().isEmpty()) {
            HostScreenComposite.SelectionRegion newRegion = (HostScreenComposite.SelectionRegion) newEvent.getSelectionRegions().getRegions()
                .elementAt(0);
            if (newRegion instanceof HostScreenComposite.SelectionPos) {
                PresentationReference pos = (PresentationReference) lastAction.getPositionReference();
                pos.setCol(new Integer(this.hsc.ConvertPosToCol(((HostScreenComposite.SelectionLine) newRegion).getStartPos())));
                pos.setRow(new Integer(this.hsc.ConvertPosToRow(((HostScreenComposite.SelectionLine) newRegion).getStartPos())));
            } else if (newRegion instanceof HostScreenComposite.SelectionField) {
                FieldReference fr = (FieldReference) lastAction.getPositionReference();
                // Stored as namespace:field, the form decoratePosition strips back to the field
                // name.
                fr.setRef(hsc.getHostScreen().getNamespace() + ":" + ((HostScreenComposite.SelectionField) newRegion).getField().getName());
            } else if (newRegion instanceof HostScreenComposite.SelectionLine) {
                PresentationReference pos = (PresentationReference) lastAction.getPositionReference();
                pos.setCol(new Integer(this.hsc.ConvertPosToCol(((HostScreenComposite.SelectionLine) newRegion).getStartPos())));
                pos.setRow(new Integer(this.hsc.ConvertPosToRow(((HostScreenComposite.SelectionLine) newRegion).getStartPos())));
                // Length is end minus start plus one, so a line from position 100 to 109 is stored
                // as length 10.
                pos.setLength(new Integer(((HostScreenComposite.SelectionLine) newRegion).getEndPos()
                    - ((HostScreenComposite.SelectionLine) newRegion).getStartPos() + 1));
            }
            // The flag is reset only when a region was handled; with an empty selection it stays
            // true.
            hostScreenSelection = false;
        }
        firePropertyChangeEvent(new PropertyChangeEvent(this, "ACTION PROP CHANGE", this, this));
    }

    public DialogEditor.DialogPacket getPacket() {
        return packet;
    }

    /**
     * Replaces the packet without refreshing the outline or the widget.
     */
    public void setPacket(DialogEditor.DialogPacket packet) {
        this.packet = packet;
    }

    /**
     * EMF adapter for a MacroAction or its PositionReference: it redraws changed positions,
     * refreshes the outline node and re-fires the change as an editor property event. It reports
     * no target, ignores setTarget and claims to adapt every type.
     */
    private class MacroActionListener implements Adapter {

        private boolean ignoreChange = false;
        public void notifyChanged(Notification notification) {
            // Notifications sent while the adapter is being detached are ignored.
            if (notification.getEventType() == Notification.REMOVING_ADAPTER)
                return;

            // Set while this adapter fires its own property event, so changes caused by listeners
            // of that event do not re-enter here.
            if (ignoreChange)
                return;
            Object src = notification.getNotifier();
            MacroAction action = null;
            PositionReference ref = null;
            if (src instanceof MacroAction)
                action = (MacroAction) src;
            else {
                // A notifier that is not an action is taken to be a position reference, whose
                // container is its action.
                action = (MacroAction) ((PositionReference) src).eContainer();
            }
            // Position changes made from the outline or property pages redraw the region; changes
            // written by a host-screen selection are skipped, because the widget already shows
            // them.
            if (src instanceof PositionReference && !hostScreenSelection) {
                setHSCInert();
                hsc.setAllowSelection(true);
                decoratePosition(action.getPositionReference());
                hsc.updateAll();
            }

            // for case of name change
            simpleOutline.refresh(action);
            ignoreChange = true;
            firePropertyChangeEvent(new PropertyChangeEvent(this, "ACTION PROP CHANGE", this, this));
            ignoreChange = false;
        }// notifyChanged()
        public Notifier getTarget() {
            return null;
        }

        public void setTarget(Notifier newTarget) {
        }

        public boolean isAdapterForType(Object type) {
            return true;
        }
    }// MacroActionListener

    /**
     * Turns off every selection mode, clears all regions and disables the hover; callers then
     * re-enable selection and let decoratePosition pick the one mode it needs.
     */
    private void setHSCInert() {
        hsc.setAllowSelection(false);
        hsc.setAllowMultipleSelection(false);
        hsc.setSelectionRectangular(false);
        hsc.setSelectionLinear(false);
        hsc.setSelectionField(false);
        hsc.setSelectionPositional(false);
        hsc.setHighlightInputFields(false);
        hsc.getSelectionRegions().removeAllRegions();
        fieldHover.setEnabled(false);
    }

    protected void removeAction(MacroAction action, boolean dontDecorate) {

        // The aid key input lives in its own slot rather than in the action list, so it is cleared
        // with the setter.
        if (action instanceof MacroAidkeyInput)
            packet.currentActions.setMacroAidkeyInput(null);
        else
            packet.currentActions.getMacroAction().remove(action);

        // When dontDecorate is true only the model changes; no event fires, the outline is not
        // refreshed and the widget keeps its regions.
        if (!dontDecorate) {
            firePropertyChangeEvent(new PropertyChangeEvent(this, "REMOVE_ACTION", packet.currentScreen, packet.currentScreen));
            if (simpleOutline != null) {
                getEditorSite().getShell().getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        // The outline reloads the dialog with the current screen passed in, after
                        // the removal, on the UI thread.
                        simpleOutline.setDialog(packet.dialog, packet.currentScreen);
                    }
                });

            }
            setHSCInert();
        }
    }

    /**
     * Listeners are registered on both the editor and the outline, so they receive events from
     * either.
     */
    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        simpleOutline.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        simpleOutline.removePropertyChangeListener(listener);
    }

    /**
     * "PROPERTY_PAGE" events are forwarded to the outline; an event whose source is a MacroAction
     * redraws that action's position, and the control area is always re-packed.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        if ((simpleOutline != null) && (evt.getProperty().equals("PROPERTY_PAGE"))) {
            simpleOutline.propertyChange(evt);
        }

        Object src = evt.getSource();
        Object action = null;
        if (src instanceof MacroAction) {
            action = (MacroAction) src;
            setHSCInert();
            hsc.setAllowSelection(true);
            decoratePosition(((MacroAction) action).getPositionReference());
            hsc.updateAll();
        }
        controlArea.pack(true);
    }

    // lists the actions of a MacroActions, followed by its aid key input
    private class ActionsContentProvider implements IStructuredContentProvider {
        /**
         * A new array is built on each call, with the aid key input last when present; any input
         * other than MacroActions yields null.
         */
        public Object[] getElements(Object element) {
            if (element instanceof MacroActions) {
                EList lst = ((MacroActions) element).getMacroAction();
                ArrayList l = new ArrayList(lst.size());
                for (int i = 0; i < lst.size(); i++) {
                    l.add(lst.get(i));
                }
                if (((MacroActions) element).getMacroAidkeyInput() != null)
                    l.add(((MacroActions) element).getMacroAidkeyInput());

                return l.toArray();
            }
            return null;
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        public void dispose() {
        }

    }
}
