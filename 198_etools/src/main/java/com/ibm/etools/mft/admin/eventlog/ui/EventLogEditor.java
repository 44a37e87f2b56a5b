/*
 * Shows an event log as an editor split by a vertical sash. The upper pane holds a count title and
 * a sorted table of entries, and the lower pane shows the detail text of the selected entry.
 * createPartControl builds both panes and makes the list the site's selection provider. It loads
 * the detail colors and font from preferences and adds a listener that fills the detail pane on
 * every selection change. Model notifications reach adminModelChanged, which refreshes the title,
 * list and detail or reloads the preferences. init registers the model's event filter as a model
 * listener and dispose removes it again.
 */
package com.ibm.etools.mft.admin.eventlog.ui;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.eventlog.model.BAEventLogMessages;
import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;
import com.ibm.etools.mft.admin.eventlog.model.IEventLogConstants;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.EventLog;
import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminConsoleEditor;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Event log editor
 *
 */
public class EventLogEditor extends AdminConsoleEditor implements IEventLogConstants, IPropertiesConstants {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - "
        + "All Rights Reserved. US Government Users Restricted Rights - "
        + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This array is static, so it is shared by every editor instance and by both toggles. Whenever
     * a toggle returns to the restored state, it sets the sash back to equal halves.
     */
    protected static int[] svRestoreWeights = new int[] {50,50}; // used to restore the weight in the sash.    
    
    /**
     * The toggles resize the panes through this field. Its first child is the upper pane and its
     * second child the lower pane, so index 0 of any weight array belongs to the upper pane.
     */
    protected SashForm sashForm;
    private EventListViewer ivListViewer;
    private Label upperTitle;   // the title label
    
    /**
     * A read-only text area. The selection listener sets its text, foreground and font for the
     * selected entry.
     */
    protected Text multiLineText;
    private Font multiLineFont;
    /**
     * These colors and the font are rebuilt from the preference store by
     * computeMultiLineParameters, which runs at creation and again on nature-3 notifications.
     */
    private Color multiLineColorInfo;
    private Color multiLineColorWarning;
    private Color multiLineColorError;
  
public EventLogEditor() {
    super();
}

/**
 * This creates the UI widgets.
 * @param parent Composite
 */
public void createPartControl(Composite parent) {
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IContextIDs.EVENTLOG_EDITOR);
    
    // The upper composite is created before the lower one, which fixes the order that the weight
    // arrays refer to.
    sashForm = new SashForm(parent, SWT.VERTICAL);
    sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    // Upper part of the view, containing
    // Title and Event List
    
    // 1. Build the event list part

    // 1.1 a grid layout container with a single column
    Composite upperBar = null;   
    Composite upperComp = new Composite(sashForm, SWT.BORDER | SWT.SHADOW_IN);
    GridLayout upperLayout = new GridLayout();
    upperLayout.numColumns = 1;
    upperComp.setLayout(upperLayout);
    
    
    // 1.2. upperBar: grid layout with maximize/restore button and title label in it
    GridData gridBar = new GridData(GridData.FILL_HORIZONTAL);
    upperBar = new Composite(upperComp, SWT.SHADOW_IN);
    upperBar.setLayoutData(gridBar);
    GridLayout layoutBar = new GridLayout();
    layoutBar.numColumns = 2;
    layoutBar.marginWidth = 0;
    layoutBar.marginHeight = 0;
    layoutBar.horizontalSpacing = 0;
    layoutBar.verticalSpacing = 0;
    layoutBar.makeColumnsEqualWidth = false;
    upperBar.setLayout(layoutBar);

    // 1.3 maximize/restore button
    ToolBar bar = new ToolBar(upperBar, SWT.FLAT);
    GridData barData = new GridData(GridData.GRAB_VERTICAL);
    barData.widthHint = 20;
    bar.setLayoutData(barData);
    
    ToolItem item = new ToolItem(bar, SWT.PUSH);
    // When maximized, {95, 5} gives the upper pane 95 of 100 parts and leaves the lower pane a
    // 5-part strip.
    MaximizeRestoreToggle toggle = new MaximizeRestoreToggle(new int[] {95, 5},item);
    item.addSelectionListener(toggle);
   
    // 1.4 title label
    GridData gridTitle = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
    upperTitle = new Label(upperBar, SWT.FLAT);
    upperTitle.setLayoutData(gridTitle);
    // The title depends on the entry counts in the model, so it is set once here and set again
    // whenever a model event arrives.
    setUpperTitle();


    // 1.5 Main event list
    GridData listData = new GridData(GridData.FILL_BOTH);
    Table table = new Table(upperComp, SWT.SINGLE | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);    
    // The EventListViewer constructor sets the model as input, so the table is filled as soon as
    // it is created.
    ivListViewer = new EventListViewer(table, getEventModel());   


    // 1.6 selection Provider
    getSite().setSelectionProvider(ivListViewer.getViewer());
    
    // 2. Build the multiline part
    
    // 2.1 composite  2 row 1 column
    Composite lowerComp = new Composite(sashForm, SWT.BORDER | SWT.SHADOW_IN);
    GridLayout gridlayout2 = new GridLayout();
    gridlayout2.numColumns = 1;
    lowerComp.setLayout(gridlayout2);
    
    // Set the header above the text area    
    GridData gridlb = new GridData(GridData.FILL_HORIZONTAL);
    // The height hint keeps the header above the text area a thin fixed strip.
    gridlb.heightHint = 16;
    Composite lowerBar = new Composite(lowerComp, SWT.SHADOW_IN);
    lowerBar.setLayoutData(gridlb);
    GridLayout layoutlb = new GridLayout();
    layoutlb.numColumns = 2;
    layoutlb.marginWidth = 0;
    layoutlb.marginHeight = 0;
    layoutlb.horizontalSpacing = 0;                    
    layoutlb.verticalSpacing = 0;
    layoutlb.makeColumnsEqualWidth = false;
    lowerBar.setLayout(layoutlb);
     
    ToolBar ltoolBar = new ToolBar(lowerBar, SWT.FLAT);
    GridData ltoolBarData = new GridData(GridData.GRAB_VERTICAL);
    ltoolBarData.widthHint = 20;
    ltoolBar.setLayoutData(ltoolBarData);
   
    ToolItem litem = new ToolItem(ltoolBar, SWT.PUSH);
    // The mirror of the upper toggle: when maximized, the lower pane gets 95 parts and the list 5.
    MaximizeRestoreToggle ltoggle = new MaximizeRestoreToggle(new int[] {5, 95},litem);
    litem.addSelectionListener(ltoggle);
    
    GridData gridlt = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
    Label lowerTitle = new Label(lowerBar, SWT.CENTER | SWT.FLAT);
    lowerTitle.setText(BOTTOM_TITLE);
    lowerTitle.setLayoutData(gridlt);

    
    // 2.3 multiline field: text area
    GridData mldata = new GridData(GridData.FILL_BOTH);             
    multiLineText = new Text(lowerComp, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
    // The detail is for display only; the user can select and copy the text but not edit it.
    multiLineText.setEditable(false);
    multiLineText.setBackground(ColorConstants.white);
    multiLineText.setLayoutData(mldata);
    
    Font textFont = JFaceResources.getTextFont();
    multiLineText.setFont(textFont);
    
    // This must run before the listener is added, so that the colors and font exist when the first
    // selection arrives.
    computeMultiLineParameters();
    
    ivListViewer.addSelectionChangedListener(new SelectionChangeListener() );
    
    
}


/**
 * Nothing in the editor can be edited, so it never reports unsaved changes and closing it never
 * prompts.
 */
public boolean isDirty() { 
    return false;
}

/**
 * Save As stays enabled even though doSave does nothing; doSaveAs passes the work to the action
 * contributor.
 */
public boolean isSaveAsAllowed() {
    return true;
}



public EventLogModel getEventModel() {
    // The cast relies on createBAModel having installed an EventLogModel as the editor's model.
    return (EventLogModel)getModel();
}

public void createBAModel(DomainControler controler) {
    setBAModel(new EventLogModel(controler));
}

public void doSave(IProgressMonitor monitor) {
//  no save handler
}

/**
 * Delegates the work to the action contributor's Save handler.
 */
public void doSaveAs() {
    
    getSelectionActionContributor().doSaveAs();
}

public void setFocus() {}

/**
 * The list is built lazily on the first call. It reads ivListViewer, which is only set in
 * createPartControl, so a call made before that would fail on a null reference.
 */
public ArrayList getActionRelatedViewers() {
    if (actionRelatedViewers == null) {
        actionRelatedViewers = new ArrayList();
        actionRelatedViewers.add(ivListViewer.getViewer());
    }
    return actionRelatedViewers;
}


public void adminModelChanged(BAEventObject baEvent) {
    
    Trace.traceEnterMethod("EventLogEditor.adminModelChanged(...)");
    Trace.traceInfo("Editor="+getTitle());
    Trace.traceInfo("Event="+baEvent);
    
    // The event nature selects the reaction. Nature 1 is cast to MBDAElementEvent and passed to
    // processModelCMPEvent. Nature 3 reloads the colors and font and redraws the current detail.
    // Every other nature is ignored.
    switch (baEvent.getNature()) {
        
        case 1:
            processModelCMPEvent((MBDAElementEvent)baEvent);
            break;
            
        case 3:
            computeMultiLineParameters(); // reload preferences
            forceViewerSelectionRefresh();// force reload
            break;
            
        default:
            break;
        }
    
    
    Trace.traceExitMethod("EventLogEditor.adminModelChanged(...)");
}

/**
 * dispatch interesting events
 * 
 */
private void processModelCMPEvent(MBDAElementEvent baEvent) {
  

    MBDAElement element = baEvent.getMBDAElement();
     // The identity check drops events whose element belongs to a different model, so other open
     // editors do not cause refreshes here.
     if (element.getBAModel() == getModel()) {                          
         switch (baEvent.getType()) {
             // Type 11 only updates the title image from the event log. Every other type refreshes
             // the title counts, the list and the detail pane.
             case 11 :
                 updateTitleImage( getEventModel().getEventLog() );
                 break;
             default:
                 // Events can arrive before createPartControl has built the viewer; in that case
                 // the refresh is skipped.
                 if (ivListViewer != null) {
                     setUpperTitle();    
                     ivListViewer.getViewer().refresh();
                     forceViewerSelectionRefresh(); // force reload
                 }
         }
    }

}

/**
 * Force the viewer to reload the multiline area
 */
private void forceViewerSelectionRefresh() {
    if (ivListViewer != null) {
        StructuredViewer viewer = ivListViewer.getViewer();
        // The current selection is saved before it is cleared. The clear empties the detail pane,
        // and restoring the selection makes the listener render the same entry again with the
        // current colors and font.
        ISelection selection = viewer.getSelection();
        viewer.setSelection(new StructuredSelection()); // clear the selection first
        viewer.setSelection(selection); // restoring it notifies the selection change listener.
    }
}

/**
 * Obtain the user preferences for event logs
 */
private void computeMultiLineParameters() {
    
    // Reads three colors and a font from the plugin preference store under fixed keys. Each call
    // creates new Color and Font objects and replaces the fields.
    IPreferenceStore preferenceStore = AdminConsolePluginUtil.getPreferenceStore();
    
    RGB color;
    color = PreferenceConverter.getColor(preferenceStore, "INFO_EVT_COLOR");
    // A Color built with a null device uses the default SWT display.
    setMultiLineColorInfo( new Color(null, color) );
        
    color = PreferenceConverter.getColor(preferenceStore, "WARNING_EVT_COLOR");
    setMultiLineColorWarning( new Color(null, color) );
    
    color = PreferenceConverter.getColor(preferenceStore, "ERROR_EVT_COLOR");
    setMultiLineColorError( new Color(null, color) );
    
    FontData fdata = PreferenceConverter.getFontData(preferenceStore, "FONT_EVT_TEXT");
    setMultiLineFont( new Font(null, fdata));
}

/**
 * Returns the multiLineColorError.
 * @return Color
 */
protected Color getMultiLineColorError() {
    return multiLineColorError;
}

/**
 * Returns the multiLineColorInfo.
 * @return Color
 */
protected Color getMultiLineColorInfo() {
    return multiLineColorInfo;
}

/**
 * Returns the multiLineColorWarning.
 * @return Color
 */
protected Color getMultiLineColorWarning() {
    return multiLineColorWarning;
}

/**
 * Returns the multiLineFont.
 * @return Font
 */
protected Font getMultiLineFont() {
    return multiLineFont;
}


    private class MaximizeRestoreToggle implements SelectionListener {
        
        public static final String copyright = 
            "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
        private ToolItem ivItem;
        /**
         * The toggle starts in the restored state, so its button first offers to maximize.
         */
        private boolean ivIsRestored = true; // can be maximized or restore
        private int[] ivMaximizedWeights;

        /**
         * refreshItem runs in the constructor so that the button shows its icon and tooltip as
         * soon as it is created.
         */
        public MaximizeRestoreToggle(int[] maximizedWeights, ToolItem item) {
            ivMaximizedWeights = maximizedWeights;
            ivItem = item;
            refreshItem();
        }
        
        public void widgetDefaultSelected(SelectionEvent e) {}

        public void widgetSelected(SelectionEvent e) {
            // The listener reacts only to its own tool item.
            if (e.getSource() == ivItem) {
                // The state flips before the refreshes, so the icon offers the opposite action and
                // the sash takes the new layout.
                ivIsRestored = !ivIsRestored; // next time the reverse is needed.
                refreshItem();
                refreshSash();
            }
        }
        
        private void refreshSash() {
            // Restoring uses the shared 50/50 weights, and maximizing uses this toggle's own
            // array. Each toggle keeps its own state flag.
            if (ivIsRestored) {
                sashForm.setWeights(svRestoreWeights);
            }
            else {
                sashForm.setWeights(ivMaximizedWeights);
            }
        }
        
        // refresh the user item, depending on the state
        private void refreshItem() {
            // Both images are cleared before the new ones are set.
            ivItem.setImage(null);
            ivItem.setDisabledImage(null);
            if (ivIsRestored) {
                ivItem.setImage(AdminConsolePluginUtil.getIconImage(MAXIMIZE_ICON));
                ivItem.setDisabledImage(AdminConsolePluginUtil.getIconImage(MAXIMIZE_DISABLED_ICON));
                ivItem.setToolTipText(MAXIMIZE_TOOLTIP);
            }
            else {
                ivItem.setImage(AdminConsolePluginUtil.getIconImage(RESTORE_ICON));
                ivItem.setDisabledImage(AdminConsolePluginUtil.getIconImage(RESTORE_DISABLED_ICON));
                ivItem.setToolTipText(RESTORE_TOOLTIP);
            }
            
        }        
    }

/**
 * Sets the multiLineColorError.
 * @param multiLineColorError The multiLineColorError to set
 */
private void setMultiLineColorError(Color multiLineColorError) {
    this.multiLineColorError = multiLineColorError;
}

/**
 * Sets the multiLineColorInfo.
 * @param multiLineColorInfo The multiLineColorInfo to set
 */
private void setMultiLineColorInfo(Color multiLineColorInfo) {
    this.multiLineColorInfo = multiLineColorInfo;
}

/**
 * Sets the multiLineColorWarning.
 * @param multiLineColorWarning The multiLineColorWarning to set
 */
private void setMultiLineColorWarning(Color multiLineColorWarning) {
    this.multiLineColorWarning = multiLineColorWarning;
}

/**
 * Sets the multiLineFont.
 * @param multiLineFont The multiLineFont to set
 */
private void setMultiLineFont(Font multiLineFont) {
    this.multiLineFont = multiLineFont;
}

/** Initialize the editor.
 * 
 * @param site IEditorSite
 * @param input EventLogInput
 * @exception PartInitException
 */
public void init(IEditorSite site, IEditorInput input) throws PartInitException
{
    // The input type is checked before super.init, so a wrong input fails with a PartInitException
    // and the editor is never initialized.
    if (!(input instanceof EventLogInput)) {
      throw new PartInitException("Internal error in "+getClass().getName()+".init(); " +
                             "Invalid input");
    }
    
    // After the base initialization, the model's event filter is added as a listener on the model;
    // dispose removes it again.
    super.init(site, input);
    
    // add the event filter as a listener on the model
    getEventModel().addListener(getEventModel().getEventFilter());
}


/**
 * Set the upper title
 */

private void setUpperTitle() {
    // The default label is kept when there is no model, no log, or a log with no entries.
    String title = UPPER_TITLE_LABEL;
    String num_items;
    
    EventLogModel emodel = getEventModel();
    if (emodel != null) {
    
        EventLog elog = emodel.getEventLog();
        if (elog != null) {                
            // num is the total entry count and vnum the visible count. With 5 entries of which 3
            // are visible, the "items" message is formatted with "3" and "5".
            int num = elog.getChildren().size();
            int vnum = emodel.getVisibleEventsCount();
            // Exactly one entry uses the singular message key and passes only the visible count.
            if (num == 1) {
                num_items = Integer.toString(vnum);
                title = BAEventLogMessages.getInstance().format("Admin.console.editor.evntlog.title.filter.item", num_items); 
            }
            else if (num > 1) {
                num_items = Integer.toString(vnum);
                String total_items = Integer.toString(num);
                title = BAEventLogMessages.getInstance().format("Admin.console.editor.evntlog.title.filter.items", num_items,total_items);
            }
        }
    }

    // Runs from createPartControl and from model events, and needs upperTitle to exist already.
    upperTitle.setText(title);
}


/**
 * Removes the event filter that init registered, before the base class disposes the editor.
 */
public void dispose() {
    
    // Removing the event filter as a listener on the model
    getEventModel().removeListener(getEventModel().getEventFilter());

    super.dispose();
}

public String getOpenTitle() {
    return IMBDANavigObjectConstants.OPEN_EVENTLOG;
}



/**
 * An inner class, so it reaches the editor's text area and its color and font getters directly.
 */
class SelectionChangeListener implements ISelectionChangedListener {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - "
        + "All Rights Reserved. US Government Users Restricted Rights - "
        + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    public SelectionChangeListener() {
    }
    
    /**
     * Shows the detail of the selected entry, colored by severity.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // The cast relies on the table viewer always supplying a structured selection.
        IStructuredSelection selection = (IStructuredSelection)event.getSelection();
        if (!selection.isEmpty() ) {
            // Only the first element is used; the table is created with SWT.SINGLE, so at most one
            // row is selected.
            EventLogEntry entry = (EventLogEntry)selection.getFirstElement();
            String detail = entry.getDetail();
            if (detail != null) {
                multiLineText.setText(""); // Required to refresh properly.
                // A severity other than 0, 1 or 2 leaves the foreground that the previous entry
                // set.
                switch (entry.getSeverity()) {
                    
                    case 0: // info
                        multiLineText.setForeground(getMultiLineColorInfo());
                        break;
                        
                    case 1: // warning
                        multiLineText.setForeground(getMultiLineColorWarning());
                        break;
                        
                    case 2: // error
                        multiLineText.setForeground(getMultiLineColorError());
                        break;
                }
                multiLineText.setText(detail);
                // The font is applied on every selection, so a preference change shows up on the
                // next refresh.
                multiLineText.setFont(getMultiLineFont());
            }
            else { // no detail to display
                // An entry without detail clears the pane instead of leaving the previous entry's
                // text.
                multiLineText.setText("");  
            }
        }
        else { // no selection
            multiLineText.setText("");
        }
    }   
}

}
