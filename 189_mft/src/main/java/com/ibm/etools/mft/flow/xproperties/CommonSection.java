/*
 * Provides a property-sheet section made of two parts: a message strip at the top, with an image
 * label beside a read-only wrapping text, and a content area whose controls come from the
 * PropertiesManager for this section's category. setInput turns the workbench selection into a
 * model object, moves modelAdapter from the old model to the new one, clears both messages and
 * calls initialize. After that, model notifications go through refresh and back into initialize.
 * Error and plain messages share the strip: while an error is showing, setMessage only stores its
 * text and image, and clearing the error restores them. createControls must run before any message
 * method or getActiveEditor, since they use the widgets and tabbed page it stores.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.xtools.common.ui.properties.AbstractPropertySection;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Represents a section within a tab in the Property view.
 *  
 */
public class CommonSection extends AbstractPropertySection {
    public static final String copyright = ("Licensed Material - Property of Examplesoft  5724-I66 (C) Copyright Examplesoft Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ").concat("restricted by GSA ADP Schedule Contract with Examplesoft Corp.".intern()); //$NON-NLS-1$
    /**
     * Key passed to the PropertiesManager when building controls, and recorded on the tabbed page
     * as the selected tab whenever the section is shown.
     */
    protected String category;

    private Composite baseComposite;

    private String errorMessage = ""; //$NON-NLS-1$

    private FontMetrics fontMetrics;

    private String message = ""; //$NON-NLS-1$

    private Composite messageArea;

    private Image messageImage;

    private Label messageImageLabel;

    private Text messageLabel;

    private Object model;

    /**
     * Attached to the current EMF model by addModelListeners; every notification except adapter
     * removal refreshes the section.
     */
    protected final Adapter modelAdapter = new AdapterImpl() {
        public void notifyChanged(Notification n) {
            refresh(n);
        }
    };

    /**
     * Forwards notifications to refresh in the same way as modelAdapter; addModelListeners and
     * removeModelListeners here handle only modelAdapter.
     */
    protected final Adapter modelExtensionAdapter = new AdapterImpl() {
        public void notifyChanged(Notification n) {
            refresh(n);
        }
    };

    private Composite contentComposite;

    protected TabbedPropertySheetPage tabbedPage;

    /**
     * True while an error occupies the message strip; showMessage checks it so that a plain
     * message never overwrites a visible error.
     */
    private boolean showingError = false;

    public CommonSection(String categoryIn) {
        super();

        this.category = categoryIn;

    }

    /**
     * Unregisters this section as the manager's current section, when the active editor has a
     * PropertiesManager.
     */
    public void aboutToBeHidden() {
        super.aboutToBeHidden();

        PropertiesManager pm = getPropertiesManager();
        if (null != pm) {
            pm.setCurrentSection(null);
        }
    }

    /**
     * Stores this category as the selected tab on the page, which the cast requires to be an
     * MFTTabbedPropertySheetPage, then registers this section as current with the manager.
     */
    public void aboutToBeShown() {
        super.aboutToBeShown();
        if (null != tabbedPage) {
            ((MFTTabbedPropertySheetPage) tabbedPage).storeCurrentTabSelection(category);
        }

        PropertiesManager pm = getPropertiesManager();
        if (null != pm) {
            pm.setCurrentSection(this);
        }
    }

    /**
     * Detaches the model adapter when the composite is disposed, so a disposed section stops
     * reacting to model changes.
     */
    protected void addDisposeListener(Composite composite) {
        composite.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                removeModelListeners();
            }
        });

    }

    /**
     * Attaches only when the model is an EObject and the adapter is not already in its list, so
     * repeated calls never add it twice.
     */
    public void addModelListeners() {

        if (getEMFModel() != null && !getEMFModel().eAdapters().contains(modelAdapter)) {
            getEMFModel().eAdapters().add(modelAdapter);
        }
    }

    /**
     * Builds a one-column base composite holding, in order, the message area and the content
     * composite, then fills the content through createUIWidgets. Font metrics are measured before
     * the content is created, so setButtonLayoutData can be used by controls built from
     * createUIWidgets.
     */
    public void createControls(Composite parentIn, TabbedPropertySheetPage tabbedPageIn) {
        parentIn.setBackground(ColorConstants.listBackground);
        super.createControls(parentIn, tabbedPageIn);
        tabbedPage = tabbedPageIn;

        baseComposite = new Composite(parentIn, SWT.NONE);
        baseComposite.setBackground(parentIn.getBackground());
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginWidth = 4;
        layout.marginHeight = 0;
        layout.verticalSpacing = 0;
        baseComposite.setLayout(layout);

        GridData data = new GridData(GridData.FILL_BOTH);
        data.verticalAlignment = GridData.CENTER;
        baseComposite.setLayoutData(data);

        createMessageArea(baseComposite);

        // set up the dialog units
        initializeDialogUnits(baseComposite);

        addDisposeListener(baseComposite);

        // The content composite starts with one column; createSectionControls later switches its
        // layout to two columns.
        contentComposite = new Composite(baseComposite, SWT.NONE);
        data = new GridData(GridData.FILL_BOTH);
        data.verticalAlignment = GridData.CENTER;

        contentComposite.setLayoutData(data);
        contentComposite.setBackground(parentIn.getBackground());

        layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginWidth = 4;
        layout.marginHeight = 0;
        layout.verticalSpacing = 0;
        contentComposite.setLayout(layout);

        createUIWidgets();
    }

    /**
     * Create the message area. This contains a small image adjacent to a label which can be used
     * for a title or a message. It is always created with both widgets, but either may not be
     * visible.
     * 
     * @param headerComposite
     *            the header composite
     * @return the top-most control
     */

    private Control createMessageArea(Composite headerComposite) {
        // create the composite for messages
        messageArea = getWidgetFactory().createComposite(headerComposite);

        // Two columns: the image label on the left and the message text filling the rest of the
        // row.
        GridLayout messageLayout = new GridLayout();
        messageLayout.numColumns = 2;
        messageLayout.marginWidth = 6;
        messageLayout.marginHeight = 2;
        messageLayout.horizontalSpacing = 2;

        messageArea.setLayout(messageLayout);
        messageArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // On each paint, fills the area with the GC's background, then draws left and right
        // vertical border lines in the forms toolbar border color from the widget factory.
        messageArea.addPaintListener(new PaintListener() {
            public void paintControl(PaintEvent e) {
                Color c = getWidgetFactory().getColors().getColor("org.eclipse.ui.forms.TB_BORDER"); //$NON-NLS-1$
                Rectangle b = messageArea.getBounds();
                GC gc = e.gc;
                gc.fillRectangle(0, 0, b.width, b.height);
                gc.setBackground(ColorConstants.listBackground);
                gc.setForeground(c);
                gc.drawLine(0, 0, 0, b.y + b.height);
                gc.drawLine(b.width - 1, 0, b.width - 1, b.y + b.height);
            }
        });

        // Label used to show messages. Has both an image and a text
        messageImageLabel = new Label(messageArea, SWT.CENTER | SWT.TOP);
        messageImageLabel.setBackground(ColorConstants.listBackground);
        // A read-only Text that wraps and does not take focus, so long messages flow onto several
        // lines inside the strip.
        messageLabel = new Text(messageArea, SWT.READ_ONLY | SWT.WRAP | SWT.NO_FOCUS);

        messageLabel.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Set an initial message so the label measures the font
        messageLabel.setFont(JFaceResources.getDialogFont());
        messageLabel.setText(""); //$NON-NLS-1$

        return messageArea;
    }

    /**
     * Creates the controls for this part in the workbench.
     * <p>
     * This may be extended by a subclass if more flexibility is needed.
     * </p>
     */
    protected void createSectionControls(Composite contentComposite) {
        // Reuses the GridLayout that createControls installed (the cast depends on it) and
        // switches it to two columns with 6-pixel vertical spacing.
        GridLayout gl = (GridLayout) contentComposite.getLayout();
        gl.numColumns = 2;
        gl.verticalSpacing = 6;
        contentComposite.setLayout(gl);
        contentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Remove and dispose any controls already in the composite before recreating them.
        while (contentComposite.getChildren().length > 0) {
            // Disposing index 0 each time works because a disposed child leaves the array that the
            // next getChildren returns, so the loop ends with an empty composite and a rebuild
            // never duplicates controls.
            contentComposite.getChildren()[0].dispose();
        }

        PropertiesManager pm = getPropertiesManager();
        if (null != pm) {
            // Without a PropertiesManager for the active editor, the content area stays empty.
            pm.createControls(contentComposite, category);
        }

        // Children built by the manager take the composite's background, except Text and Combo
        // controls.
        setBackgroundColor(contentComposite);
        contentComposite.layout();
    }

    protected void createUIWidgets() {

        createSectionControls(contentComposite);
    }

    /**
     * Removes the adapter before clearing the model, because removeModelListeners finds the model
     * through getModel and could not reach it after setModel(null).
     */
    public void dispose() {
        removeModelListeners();
        setModel(null);
        fontMetrics = null;
        tabbedPage = null;
        super.dispose();
    }

    public String getCategory() {
        return category;
    }

    /**
     * Null both when no model is set and when the model is not an EObject.
     */
    public EObject getEMFModel() {
        return (getModel() instanceof EObject) ? (EObject) getModel() : null;
    }

    protected FontMetrics getFontMetrics() {
        return fontMetrics;
    }

    public MFTGraphicalEditorPart getMFTEditor() {
        return (getPart() instanceof MFTGraphicalEditorPart) ? (MFTGraphicalEditorPart) getPart() : null;
    }

    public Object getModel() {
        return this.model;
    }

    /**
     * Finds the manager for the editor part held by the tabbed page, so it depends on
     * createControls having stored that page.
     */
    public PropertiesManager getPropertiesManager() {
        return PropertiesManager.getPropertiesManager(getActiveEditor());
    }

    /**
     * Initializes the controls from the current input. Subclasses override this; the default does
     * nothing.
     */
    protected void initialize() {
        // do nothing
    }

    /**
     * Initialize dialog units, specifically the fontMetrics.
     * 
     * @param control
     *            the control on which to base the font metrics
     */
    protected void initializeDialogUnits(Control control) {
        // Measures the dialog font with a temporary GC, disposed at once to free its native
        // resource; setButtonLayoutData later converts dialog units using these metrics.
        GC gc = new GC(control);
        gc.setFont(JFaceResources.getDialogFont());
        fontMetrics = gc.getFontMetrics();
        gc.dispose();
    }

    public boolean isShowingError() {
        return showingError;
    }

    /**
     * REMOVING_ADAPTER notifications are ignored, since they come from detaching an adapter (as
     * removeModelListeners does) and not from a model change. Any other notification asks the
     * tabbed page to refresh its labels, with null as the source, and then re-runs initialize.
     */
    public void refresh(Notification notification) {
        int eType = notification.getEventType();
        if (eType == Notification.REMOVING_ADAPTER) {
            return;
        }
        if (tabbedPage != null) {
            tabbedPage.labelProviderChanged(null);
        }

        initialize();
    }

    /**
     * A structured selection gives its first element, and a GEF edit part is replaced by its
     * model. For example, a selected node edit part yields the node's model object, an empty
     * StructuredSelection yields null, and any other selection passes through unchanged.
     */
    protected Object remapSelection(ISelection sel) {
        Object retVal = sel;

        if (retVal instanceof StructuredSelection) {
            retVal = ((StructuredSelection) retVal).getFirstElement();
        }
        if (retVal instanceof EditPart) {
            retVal = ((EditPart) retVal).getModel();
        }

        return retVal;
    }

    public void removeModelListeners() {
        if (getEMFModel() != null && getEMFModel().eAdapters().contains(modelAdapter)) {
            getEMFModel().eAdapters().remove(modelAdapter);
        }
    }

    /**
     * Only direct children are recoloured; controls inside nested composites keep their own
     * backgrounds.
     */
    protected void setBackgroundColor(Composite parent) {
        Control[] controls = parent.getChildren();
        if (controls != null) {
            Control control = null;
            for (int i = 0; i < controls.length; i++) {
                control = controls[i];
                // Text and Combo controls keep their own background
                if (!(control instanceof Text)) {
                    if (!(control instanceof Combo)) {
                        control.setBackground(parent.getBackground());
                    }
                }
            } // for
        }
    }

    /**
     * Height is the standard dialog button height converted from dialog units. Width is the larger
     * of the standard button width and the button's own preferred width, so a long label is not
     * clipped. Requires fontMetrics from initializeDialogUnits.
     */
    protected GridData setButtonLayoutData(Button button) {
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        int heightHint = Dialog.convertVerticalDLUsToPixels(fontMetrics, IDialogConstants.BUTTON_HEIGHT);
        data.heightHint = heightHint;

        int widthHint = Dialog.convertHorizontalDLUsToPixels(fontMetrics, IDialogConstants.BUTTON_WIDTH);
        data.widthHint = Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);

        button.setLayoutData(data);

        return data;
    }

    public void setErrorMessage(String message) {
        // Null-safe equality check: setting the same error twice does nothing the second time. The
        // field starts as an empty string, so the first setErrorMessage(null) does go on to
        // restore the plain message.
        if ((errorMessage == null) ? message == null : errorMessage.equals(message)) {
            return;
        }
        errorMessage = message;

        // Clearing the error brings back the stored plain message, its image and black text,
        // whatever setMessage last recorded while the error was showing.
        if (errorMessage == null) {
            if (showingError) {
                showingError = false;
            }
            if (this.message == null) {
                this.message = ""; //$NON-NLS-1$

            }
            updateMessage(this.message);
            messageImageLabel.setImage(messageImage);
            messageLabel.setForeground(ColorConstants.black);
            setImageLabelVisible(messageImage != null);
            messageLabel.setToolTipText(this.message);
        } else {
            // add leading space 
            updateMessage(" " + errorMessage); //$NON-NLS-1$
            // The tooltip holds the error text without the leading space added to the visible
            // text.
            messageLabel.setToolTipText(errorMessage);
            messageLabel.setForeground(ColorConstants.red);
            // The icon is swapped only on the change into the error state; a second, different
            // error keeps the icon already shown.
            if (!showingError) {
                showingError = true;

                Image errorImage = JFaceResources.getImage("dialog_message_error_image"); //$NON-NLS-1$
                messageImageLabel.setImage(errorImage);
                setImageLabelVisible(true);
            }
        }
        // Re-lays out the strip so changes in image visibility and text length take effect.
        messageArea.layout();
    }

    private void setImageLabelVisible(boolean show) {
        messageImageLabel.setVisible(show);
    }

    /**
     * Instructs the page to update its visuals to show reflect the fact that you have set a new
     * current input.
     * 
     * @param part
     *            the new active editor
     * @param selection
     *            the new input for that editor
     */

    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);

        // Compares by reference: selecting the same model object again leaves the listeners,
        // messages and controls as they are.
        Object retVal = remapSelection(selection);
        if (retVal != getModel()) {
            // A change this section cares about.

            if (getEMFModel() instanceof EObject) {
                // Detaches from the old model before replacing it, because removeModelListeners
                // reaches the model through the model field.
                removeModelListeners();
            }

            setModel(retVal);

            if (getEMFModel() instanceof EObject) {
                addModelListeners();
            }
            // The error is cleared first, which may restore the old plain message, and then
            // setMessage(null) empties the strip, so a new selection starts with no text and no
            // image.
            setErrorMessage(null);
            setMessage(null);
            initialize();
        }
    }

    public void setMessage(String newMessage) {
        // Plain messages default to the information type.
        setMessage(newMessage, IMessageProvider.INFORMATION);
    }

    /**
     * Sets the message text. If the message line currently displays an error, the message is saved
     * and will be shown after the error message line is cleared.
     * 
     * @see #setErrorMessage(String)
     * @param newMessage
     *            the message, or null to clear
     * @param newType
     *            the message type
     */
    public void setMessage(String newMessage, int newType) {
        // The image comes from the JFace image registry according to the type; a null message, or
        // a type other than the three handled, gives no image.
        Image newImage = null;
        if (newMessage != null) {
            switch (newType) {
                case IMessageProvider.INFORMATION:
                    newImage = JFaceResources.getImage("dialog_messasge_info_image"); //$NON-NLS-1$
                    break;
                case IMessageProvider.WARNING:
                    newImage = JFaceResources.getImage("dialog_messasge_warning_image"); //$NON-NLS-1$
                    break;
                case IMessageProvider.ERROR:
                    newImage = JFaceResources.getImage("dialog_message_error_image"); //$NON-NLS-1$
                    break;
            }
        }
        showMessage(newMessage, newImage);
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public boolean shouldUseExtraSpace() {
        return true;
    }

    /**
     * Show a message/error in the form
     * 
     * @param newMessage
     * @param newImage
     */
    private void showMessage(String newMessage, final Image newImage) {
        // The text and image are always stored, even during an error, so setErrorMessage(null) can
        // restore them later; the widgets change only while no error is shown.
        message = newMessage;
        if (message == null) {
            message = ""; //$NON-NLS-1$

        }
        // A leading space separates the text from the image only when there is an image. For
        // example, "Saved" with the info image shows " Saved", and with no image shows "Saved".
        String shortMessage = null == newImage ? message : " " + message; //$NON-NLS-1$

        messageImage = newImage;
        if (!showingError) {

            messageImageLabel.setImage(messageImage);
            setImageLabelVisible(messageImage != null);
            messageLabel.setToolTipText(message);
            messageLabel.setForeground(ColorConstants.black);

            updateMessage(shortMessage);
        }
        messageArea.layout();
    }

    /**
     * @param shortMessage
     */
    private void updateMessage(String shortMessage) {
        // Empty text disables the Text widget and any other text enables it. Callers never pass
        // null, since both replace a null message with an empty string first.
        if (shortMessage.equals("")) //$NON-NLS-1$
        {
            messageLabel.setEnabled(false);
        } else {
            messageLabel.setEnabled(true);
        }
        messageLabel.setText(shortMessage);

    }

    /**
     * Utility method which returns the MFT active editor
     */
    protected IWorkbenchPart getActiveEditor() {
        IWorkbenchPart editor = null;
        // The cast requires the page passed to createControls to be an MFTTabbedPropertySheetPage.
        editor = ((MFTTabbedPropertySheetPage) this.tabbedPage).getPart();
        return editor;
    }
}
