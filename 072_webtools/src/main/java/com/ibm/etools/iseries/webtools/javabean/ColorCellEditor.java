package com.ibm.etools.iseries.webtools.javabean;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * An cell editor that manages an RGB color value. 
 * The cell editor's value is the RGB value encoded as a SWT RGB 
 * object.
 * 
 */
public class ColorCellEditor extends DialogCellEditor {
    /**
	 * Default color image extent (width and height) of color images 
	 * (standard is 16x16).
	 */
    private static final int DEFAULT_EXTENT = 16;

    /**
	 * The gap between the label and the text (in pixels)
	 */
    private static final int GAP = 6;

    private Composite fComposite;

    protected Label fColorLabel;

    protected Text fRgbText;

    private Image fImage;

    /**
	 * Internal class for laying out the cell editor's contents.
	 */
    private class ColorCellLayout extends Layout {
        public Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
            // Both hints given means the caller fixed the size; otherwise the width is swatch, gap
            // and text side by side, and the height is the taller of the two.
            if (hHint != -1 && wHint != -1) {
                return new Point(wHint, hHint);
            }
            Point colorSize = fColorLabel.computeSize(-1, -1, force);
            Point rgbSize = fRgbText.computeSize(-1, -1, force);
            return new Point(colorSize.x + GAP + rgbSize.x, Math.max(colorSize.y, rgbSize.y));
        }

        public void layout(Composite editor, boolean force) {
            Rectangle bounds = editor.getClientArea();
            Point colorSize = fColorLabel.computeSize(-1, -1, force);
            Point rgbSize = fRgbText.computeSize(-1, -1, force);
            // Centres the text vertically, clamped at 0 so a cell shorter than the text never
            // pushes it above the top edge.
            int ty = (bounds.height - rgbSize.y) / 2;
            if (ty < 0)
                ty = 0;
            // The swatch and text both start one pixel left, at x -1 and colorSize.x + GAP - 1.
            fColorLabel.setBounds(-1, 0, colorSize.x, colorSize.y);
            fRgbText.setBounds(colorSize.x + GAP - 1, ty, bounds.width - colorSize.x - GAP, bounds.height);
        }
    }

    /**
     * Creates a new color cell editor parented under the given control.
     */
    public ColorCellEditor(Composite parent) {
        super(parent);
    }

    /**
	 * Create the image data of a color swatch for the given color, sized
	 * to fit the items of the given control.
	 *
	 * @param w Control
	 * @param color RGB
	 * @return ImageData
	 */
    private ImageData createColorImage(Control w, RGB color) {
        // The GC is used only to read font metrics and is disposed straight after.
        GC gc = new GC(w);
        FontMetrics fm = gc.getFontMetrics();
        /*
		 * Set the base size of the color image from the control's font ascent.
		 */
        int size = fm.getAscent();
        gc.dispose();
        int indent = 6;
        int extent = DEFAULT_EXTENT;
        /*
		 * Make sure the height of the color image is no longer 
		 * than the widget's item height minus a pixel to provide
		 * a border, otherwise the color image rendering is clipped.
		 */
        if (w instanceof Table) {
            // Item height minus one leaves a pixel of border so the swatch is not clipped. For a
            // 17-pixel row, extent is 16.
            extent = ((Table) w).getItemHeight() - 1;
        } else if (w instanceof Tree) {
            extent = ((Tree) w).getItemHeight() - 1;
        } else if (w instanceof TableTree) {
            extent = ((TableTree) w).getItemHeight() - 1;
        }
        // The swatch square is the font ascent, capped at the extent. With an ascent of 12 and an
        // extent of 16, the image is 18x16 and the square sits at y offset 2.
        if (size > extent) {
            size = extent;
        }
        int width = indent + size;
        int height = extent;
        int xoffset = indent;
        int yoffset = ((height - size) / 2);
        // Create the empty image data.
        RGB black = new RGB(0, 0, 0);
        // Index 0 is the transparent background, index 1 the black one-pixel outline, and index 2
        // the chosen color filling the inside.
        PaletteData dataPalette = new PaletteData(new RGB[] { black, black, color });
        // A depth of 4 bits is enough for the three palette entries.
        ImageData data = new ImageData(width, height, 4, dataPalette);
        data.transparentPixel = 0;
        int end = size - 1;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (x == 0 || y == 0 || x == end || y == end) {
                    data.setPixel(x + xoffset, y + yoffset, 1);
                } else {
                    data.setPixel(x + xoffset, y + yoffset, 2);
                }
            }
        }
        return data;
    }

    /*
     * (non-Javadoc)
     * Method declared on DialogCellEditor.
     */
    protected Control createContents(Composite cell) {
        Color bg = cell.getBackground();
        fComposite = new Composite(cell, SWT.NONE);
        fComposite.setBackground(bg);
        fComposite.setLayout(new ColorCellLayout());
        fColorLabel = new Label(fComposite, SWT.LEFT);
        fColorLabel.setBackground(bg);
        fRgbText = new Text(fComposite, SWT.LEFT);
        fRgbText.setBackground(bg);
        fRgbText.setFont(cell.getFont());
        fRgbText.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent e) {
                validateAndSetColor(fRgbText.getText());
            }

            public void focusGained(FocusEvent e) {
            }
        });
        return fComposite;
    }

    /**
     * Accepts text such as "(12,34,56)"; brackets, braces, commas and spaces all separate tokens.
     * Any missing, non-numeric or out-of-range component sets the value to null.
     */
    protected void validateAndSetColor(String text) {
        try {
            if (text == null || text.equals("")) {
                throw new NumberFormatException();
            }
            StringTokenizer tokenizer = new StringTokenizer(text, "(,){} ");
            int red = Integer.parseInt(tokenizer.nextToken());
            if (red < 0 || red > 255) {
                throw new NumberFormatException();
            }
            int green = Integer.parseInt(tokenizer.nextToken());
            if (green < 0 || green > 255) {
                throw new NumberFormatException();
            }
            int blue = Integer.parseInt(tokenizer.nextToken());
            if (blue < 0 || blue > 255) {
                throw new NumberFormatException();
            }
            RGB newRGB = new RGB(red, green, blue);
            RGB oldRGB = (RGB) getValue();
            // Skips setValue when the color is unchanged.
            if (!newRGB.equals(oldRGB)) {
                setValue(newRGB);
            }
        } catch (NumberFormatException | NoSuchElementException e) {
            setValue(null);
        }
    }

    /*
     * Releases the color image before disposing the cell editor.
     */
    public void dispose() {
        if (fImage != null) {
            fImage.dispose();
            fImage = null;
        }
        super.dispose();
    }

    /*
     * (non-Javadoc)
     * Method declared on DialogCellEditor.
     */
    protected Object openDialogBox(Control cellEditorWindow) {
        // A null value opens the dialog on black. The dialog returns null on cancel, and that null
        // is returned as is.
        ColorDialog dialog = new ColorDialog(cellEditorWindow.getShell());
        Object value = getValue();
        if (value == null) {
            value = new RGB(0, 0, 0);
        }
        dialog.setRGB((RGB) value);
        value = dialog.open();
        return value;
    }

    /*
     * (non-Javadoc)
     * Method declared on DialogCellEditor.
     */
    protected void updateContents(Object value) {
        if (value instanceof RGB) {
            RGB rgb = (RGB) value;
            // Never true, since instanceof already excluded null.
            if (rgb == null) {
                rgb = new RGB(0, 0, 0);
            }
            // The previous swatch image is disposed before it is replaced, so only the current one
            // is held.
            if (fImage != null) {
                fImage.dispose();
            }
            // Sizes the swatch from the cell's grandparent control, which is expected to be the
            // Table, Tree or TableTree hosting the editor.
            ImageData id = createColorImage(fColorLabel.getParent().getParent(), rgb);
            ImageData mask = id.getTransparencyMask();
            fImage = new Image(fColorLabel.getDisplay(), id, mask);
            fColorLabel.setImage(fImage);
            fRgbText.setText(new StringBuffer("(").append(rgb.red).append(",").append(rgb.green).append(",").append(rgb.blue).append(")").toString());
        } else {
            // fImage is disposed but not cleared to null, so dispose() and the next update dispose
            // it again.
            if (fImage != null) {
                fImage.dispose();
            }
            fColorLabel.setImage(null);
        }
    }

    public Label getColorLabel() {
        return fColorLabel;
    }

    public void setColorLabel(Label label) {
        fColorLabel = label;
    }

    public Text getRgbText() {
        return fRgbText;
    }

    public void setRgbText(Text text) {
        fRgbText = text;
    }
}
