/*
 * Builds SWT widgets for JSF attribute-view pages on top of the inherited WidgetUtil helpers:
 * grid-laid-out area composites, small image buttons with accessible names, a button-plus-label
 * row that opens the QuickEdit view, and labels sized to their text. Several helpers measure text
 * with a temporary GC set to the JFace default font, turn the width into a GridData width hint and
 * dispose the GC before returning. The shorter overloads only fill in defaults and delegate to the
 * fuller forms. Buttons get an accessible listener so screen readers have a name even when a
 * button shows only an image.
 */
package com.ibm.etools.jsf.attrview;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;
import com.ibm.etools.qev.view.QEVView;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Every member is static and the class holds no state of its own.
 */
public class JsfWidgetUtil extends WidgetUtil {

    public static Composite createAreaComposite(
        AVWidgetFactory widgetFactory,
        Composite sectionComp,
        int numColumns,
        boolean equalWidth) {

        // Defaults of 6 and 0 are passed as hBorder and vBorder of the full overload.
        return createAreaComposite(
            widgetFactory,
            sectionComp,
            numColumns,
            equalWidth,
            6,
            0);
    }

    public static Composite createAreaComposite(
        AVWidgetFactory widgetFactory,
        Composite sectionComp,
        int numColumns,
        boolean equalWidth,
        int hBorder,
        int vBorder) {
        // Spacing is fixed at 5 pixels between columns and 1 between rows; only the column count,
        // the equal-width flag and the two borders vary per caller.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = numColumns;
        // vBorder feeds the left and right margin and hBorder the top and bottom margin, so the 6
        // from the short overload ends up above and below the content.
        gridLayout.marginWidth = vBorder;
        gridLayout.marginHeight = hBorder;
        gridLayout.horizontalSpacing = 5;
        gridLayout.verticalSpacing = 1;
        gridLayout.makeColumnsEqualWidth = equalWidth;
        // The composite takes all spare room in both directions and fills horizontally, but is
        // pinned to the top so extra height stays below its children.
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.BEGINNING;
        return createComposite(
            widgetFactory,
            sectionComp,
            SWT.NULL,
            gridLayout,
            gridData);
    }

    public static Button createBrowseButton(
        Composite parent,
        String iconName,
        Control control) {
        // The button height follows the neighbouring control's preferred height plus 2, so a field
        // 21 pixels high gives a 23-pixel button.
        int h = control.computeSize(-1, -1).y + 2;
        return createBrowseButton(parent, iconName, h);
    }

    public static Button createBrowseButton(Composite parent, String iconName, int iconHeight) {
        Button button = new Button(parent, SWT.FLAT);
        button.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(Messages.JsfWidgetUtil_Browse____1));
        Display display = button.getDisplay();
        Font font = button.getFont();

        // A display GC set to the button's font measures "...." to size the picture.
        GC gc = new GC(display);
        gc.setFont(font);

        Point size = gc.textExtent("...."); // NOI18N
        // Width gets 6 pixels of padding; height is the text height minus 3 but never below 9, so
        // a text 11 pixels high gives 9 and one 16 pixels high gives 13.
        size.x += 6;
        size.y = size.y < 12 ? 9 : size.y - 3;
        gc.dispose();

        Color fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
        Color bg = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
        
        // Palette index 0 is the background and index 1 the foreground, so the new 8-bit image
        // starts filled with the background colour.
        RGB [] colormap = { bg.getRGB(), fg.getRGB() }; 
        ImageData imageData = new ImageData(size.x, size.y, 8, new PaletteData(colormap));
        Image image = new Image(display, imageData);
        image.setBackground(bg);

        // A second GC draws on the image: background fill, "..." centred horizontally, then the
        // plug-in icon over the top-left corner; it is disposed before the method goes on.
        gc = new GC(image);
        gc.setFont(font);
        gc.setBackground(bg);
        gc.setForeground(fg);
        gc.fillRectangle(0, 0, size.x, size.y);
        gc.drawText("...", (size.x - gc.textExtent("...").x) / 2, 0); // NOI18N
        Image img = JsfPlugin.getDefault().getImage1(iconName);
        gc.drawImage(img, 0, 0);
        gc.dispose();
        button.setImage(img);

        // The width is fixed at 21 pixels while the height comes from the caller.
        GridData gd  = new GridData();
        gd.heightHint =  iconHeight;
        gd.widthHint = 21;
        button.setLayoutData(gd);
        return button;
    }

    public static Composite createQEVButton(
        AVWidgetFactory widgetFactory,
        Composite composite,
        String accText) {

        // A caption longer than 55 characters is treated as long and wraps.
        return createQEVButton(widgetFactory, composite, accText, 55);
    }

    public static Composite createQEVButton(
        AVWidgetFactory widgetFactory,
        Composite composite,
        String accText,
        int maxWidth) {
        
        // With no event id, a click only opens the view.
        return createQEVButton(widgetFactory, composite, accText, maxWidth, null);
    }

    public static Composite createQEVButton(
            AVWidgetFactory widgetFactory,
            Composite parent,
            String accText,
            int maxWidth,
            final String eventId) { 
        
        // Two columns hold the image button and the wrapping caption label side by side.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginWidth = 2;
        gridLayout.marginHeight = 0;
        gridLayout.horizontalSpacing = 6;
        gridLayout.verticalSpacing = 7;
        gridLayout.makeColumnsEqualWidth = false;
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.CENTER;
		
        Composite composite = createComposite(widgetFactory, parent, SWT.NULL, gridLayout, gridData);
      
        // The three-argument overload first gives the button the Browse accessible name and
        // tooltip; the tooltip is then replaced and a second accessible listener carries accText.
        final Button button = createImageButton(widgetFactory, composite, "qev_edit"); //$NON-NLS-1$ 
        button.setToolTipText(Messages.JsfWidgetUtil_Switch_to_QuickEdit_View_3);
        button.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(accText));
        Label lbl = widgetFactory.createLabel(composite, SWT.WRAP);
        lbl.setText(accText);
        if (accText.length() > maxWidth) {
            // Long captions wrap: limit the label width to the first maxWidth characters
            GridData gd1 = (GridData) button.getLayoutData();
            // The button moves to the top so it lines up with the first line of the wrapped
            // caption.
            gd1.verticalAlignment = GridData.BEGINNING;
            // Layout data is created only when the factory set none, so the GridData cast below
            // always has an object to work on.
            if (lbl.getLayoutData() == null) {
                lbl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
            }
            GC gc = new GC(parent);
            Font font = JFaceResources.getFontRegistry().get("org.eclipse.jface.defaultfont"); //$NON-NLS-1$  
            gc.setFont(font);
            // The substring is in range because accText is longer than maxWidth; a 60-character
            // caption with maxWidth 55 measures its first 55 characters.
            int len = gc.textExtent(accText.substring(0, maxWidth)).x;
            gc.dispose();
            GridData gd = (GridData) lbl.getLayoutData();
            gd.widthHint = len;
            gd.verticalAlignment = GridData.CENTER;
            
        } 

        // Each click opens the QuickEdit view or brings it to the front, then may move its
        // selection to the requested event.
        SelectionAdapter buttonHandler = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                try {
                    IViewPart view = page.showView("com.ibm.etools.qev.view.QEVView"); //$NON-NLS-1$
                    // Rows are searched only when an event id was given, the view exists and its
                    // current event has a different ID; the row whose IEvent ID matches is
                    // selected, and if none matches the selection stays. A PartInitException is
                    // swallowed, so a failed open shows nothing.
                    if (eventId != null && view != null && ((QEVView)view).getCurrentEvent() != null && !((QEVView)view).getCurrentEvent().getID().equals(eventId)) {
                        for (org.eclipse.swt.widgets.TableItem item : ((QEVView)view).getEventTableViewer().getTable().getItems()) // jsf22: QEVView selects by IEvent
                            if (item.getData() instanceof com.ibm.etools.qev.model.IEvent && eventId.equals(((com.ibm.etools.qev.model.IEvent)item.getData()).getID())) ((QEVView)view).selectEvent((com.ibm.etools.qev.model.IEvent)item.getData());
                    }
                } catch (PartInitException exc) {
                }
            }
        };
        button.addSelectionListener(buttonHandler);
        return composite;
    }

    /**
     * Creates a label whose width hint fits its text in the default font plus a small margin.
     */
    public static Label createBufferedLabel(AVWidgetFactory widgetFactory, Composite sectComp, String labelText) {
        // Layout data is added when absent so the width hint below can be set on it.
        Label label = createLabel(widgetFactory, sectComp, labelText);
        if (label.getLayoutData() == null) {
            label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        }
        GC gc = new GC(label);
        Font font = JFaceResources.getFontRegistry().get("org.eclipse.jface.defaultfont");
        gc.setFont(font);
        // The hint is the text width plus 6, so text measuring 40 pixels gets a hint of 46.
        int len = gc.textExtent(labelText).x;
        gc.dispose();
        
        ((GridData)label.getLayoutData()).widthHint = len + 6;
        
        return label;
    }

    /**
     * Returns the pixel width of the whole string in the JFace default font.
     */
    public static int getLenInPixels(Composite parent, String string) {
        GC gc = new GC(parent);
        Font font = JFaceResources.getFontRegistry().get("org.eclipse.jface.defaultfont");
        gc.setFont(font);        
        int len = gc.textExtent(string).x;
        gc.dispose();
        return len;
    }

    public static int getLenInPixels(Composite parent, int stringLen) {
        GC gc = new GC(parent);
        Font font = JFaceResources.getFontRegistry().get("org.eclipse.jface.defaultfont");
        gc.setFont(font);        
        // The width is estimated as stringLen copies of "X": with "X" at 7 pixels, 10 characters
        // give 70.
        int len = gc.textExtent("X").x; // NOI18N
        len *= stringLen;
        gc.dispose();
        return len;
    }

    public static Button createImageButton(
            AVWidgetFactory widgetFactory,
            Composite parent,
            String image, String accText, String tooltipText) {
        
            // A null image name gives a null Image, so the button is left without an image and
            // without size hints.
            return createImageButton(widgetFactory, parent, image != null ? JsfPlugin.getDefault().getImage1(image) : null, accText, tooltipText);
    }

    /** As above, with an image the caller loads itself (for example from its own plug-in). */
    public static Button createImageButton(
            AVWidgetFactory widgetFactory,
            Composite parent,
            Image img, String accText, String tooltipText) {
        
            // The button has empty text and push style; a null accessible text or tooltip is
            // simply skipped.
            Button button = widgetFactory.createButton(parent, "", SWT.PUSH);
            if (accText!=null)
                button.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(accText));
            if (tooltipText!=null)
                button.setToolTipText(tooltipText);
            // The size hint is the image bounds plus the inherited margins; without an image the
            // layout data stays as the factory set it.
            if (img != null) {
                button.setImage(img);
                Rectangle r = img.getBounds();
                GridData gd = new GridData();
                gd.heightHint = r.height + WidgetUtil.IMAGE_HEIGHT_MARGIN;
                gd.widthHint = r.width + WidgetUtil.IMAGE_WIDTH_MARGIN;
                button.setLayoutData(gd);
            }
            return button;
    }

    public static Button createImageButton(
        AVWidgetFactory widgetFactory,
        Composite parent,
        String image) {
        
        // The Browse text serves as both accessible name and tooltip.
        return createImageButton(widgetFactory, parent, image, Messages.JsfWidgetUtil_Browse____1, Messages.JsfWidgetUtil_Browse____1);   
    }

    public static int getButtonHeight(int wishedHeight) {
        // On Windows the requested height is kept; elsewhere SWT.DEFAULT lets the layout use the
        // button's preferred height.
        if (SWT.getPlatform().equals("win32"))
            return wishedHeight;
        else
        return SWT.DEFAULT;
    }
    
    public static void makeButtonAccessible(Button btn, String accText) {
        // Every ampersand is stripped so mnemonic markers are not spoken, turning "&Browse" into
        // "Browse".
        btn.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(accText.replaceAll("&", ""))); 
    }

}
