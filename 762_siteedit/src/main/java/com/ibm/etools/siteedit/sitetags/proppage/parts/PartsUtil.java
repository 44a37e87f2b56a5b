/*
 * Static helpers that build SWT widgets and composites and adjust their GridData layout hints. The
 * create methods make a widget on a parent, apply whatever style, text, items and GridData are
 * given, and return it; the wrapper methods pick preset styles or layouts and delegate to the
 * general creators. The set* methods edit a control's existing GridData in place, or install a new
 * GridData when the control has none or has some other kind of layout data, so several setters can
 * be applied to one control and each keeps the others' values. No state is shared between calls
 * except the constants, and each text measurement opens and disposes its own GC.
 */
package com.ibm.etools.siteedit.sitetags.proppage.parts;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * PartsUtil contains convenient static methods to create typical GUI parts.
 */
public class PartsUtil  {

	/**
	 * These aliases are plain GridData alignment values, so LEFT and TOP equal BEGINNING, RIGHT
	 * and BOTTOM equal END, and MIDDLE equals CENTER; a test such as align == RIGHT is also true
	 * for END.
	 */
	public static final int BEGINNING = GridData.BEGINNING;
	public static final int CENTER = GridData.CENTER;
	public static final int END = GridData.END;
	public static final int FILL = GridData.FILL;
	
	public static final int LEFT = GridData.BEGINNING;
	public static final int RIGHT = GridData.END;
	
	
	public static final int TOP = GridData.BEGINNING;
	public static final int MIDDLE = GridData.CENTER;
	public static final int BOTTOM = GridData.END;
	/**
	 * Label text for the browse buttons, taken from ResourceHandler.
	 */
	private static final String BROWSE = ResourceHandler._UI_SITETAGS_Browse____1; 

	/**
	 * Sets both alignments through the setters below, so any other GridData fields already on the
	 * control are kept.
	 */
	public static void align(Control control, int horizontal, int vertical) {
		setHorizontalAlignment(control, horizontal);
		setVerticalAlignment(control, vertical);	
	}
	
	/**
	 * Makes every control as wide as the widest one: the first loop takes the largest of each
	 * control's preferred width and its current width hint, and the second loop writes that value
	 * as the width hint of all of them. For example, preferred widths 60 and 80, with a hint of
	 * 100 on the first control, give all of them a hint of 100; an empty array changes nothing.
	 */
	public static void alignWidth(Control[] controls) {
		int maxWidth = 0;
		for (int i = 0; i < controls.length; i++) {
			Control c = controls[i];
			int w = 0;
					
			// computeSize(-1, -1) asks for the preferred size with no width or height constraint
			// (-1 is SWT.DEFAULT).
			if (w == 0) 
				w = c.computeSize(-1,-1).x;
			if (maxWidth < w) 
				maxWidth = w;		

			// getWidthHint returns 0 when there is no GridData, and an unset hint is SWT.DEFAULT
			// (-1), so neither case can raise the maximum.
			int widthHint = PartsUtil.getWidthHint(c); 
			if (maxWidth < widthHint) 
				maxWidth = widthHint;		
		}
		for (int i = 0; i < controls.length; i++) {
			setWidthHint(controls[i], maxWidth);
		}
	}

	public static void alignWidth(Control control1, Control control2) {
		alignWidth(new Control[] { control1, control2 });
	}

	public static void alignWidth(Control control1, Control control2, Control control3) {
		alignWidth(new Control[] { control1, control2, control3 });
	}

	/**
	 * Builds a borderless composite with 3-pixel spacing. Only CENTER, RIGHT and FILL for align,
	 * and MIDDLE, BOTTOM and FILL for valign, change the GridData, and each of them also grabs the
	 * spare space in that direction; any other value, LEFT and TOP included, keeps the GridData
	 * default position without grabbing.
	 */
	public static Composite createAreaComposite(Composite parent, int numColumns,
		int align, 
		int valign) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 3;
		gridLayout.verticalSpacing = 3;
		GridData gridData = new GridData();
		if (align == CENTER) {
			gridData.horizontalAlignment = GridData.CENTER;
			gridData.grabExcessHorizontalSpace = true;
		} else if (align == RIGHT) {
			gridData.horizontalAlignment = GridData.END;
			gridData.grabExcessHorizontalSpace = true;
		} else if (align == FILL) {
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
		}
		if (valign == MIDDLE) {
			gridData.verticalAlignment = GridData.CENTER;
			gridData.grabExcessVerticalSpace = true;
		} else if (valign == BOTTOM) {
			gridData.verticalAlignment = GridData.END;
			gridData.grabExcessVerticalSpace = true;
		}	else if (valign == FILL) {
			gridData.verticalAlignment = GridData.FILL;
			gridData.grabExcessVerticalSpace = true;
		}
		
		return PartsUtil.createComposite(parent, SWT.NULL, gridLayout, gridData);
	}
	
	/**
	 * Returns null when parent is null, so callers must check the result; text and gridData are
	 * applied only when they are non-null.
	 */
	public static Button createButton(Composite parent, String text, int style, GridData gridData) {
		if (parent == null)
			return null;
		Button button = new Button(parent, style);
		if (text != null) button.setText(text);
		if (gridData != null) button.setLayoutData(gridData);
		return button;
	}
	
	public static Combo createCombo(Composite parent, String[] items, int style, GridData gridData) {
		if (parent == null)
			return null;
		// The first item is selected only when an items array is given; otherwise the combo starts
		// with no items.
		Combo combo = new Combo(parent, style);
		if (items != null) {
			combo.setItems(items);
			combo.select(0);
		}	
		if (gridData != null) combo.setLayoutData(gridData);
		return combo;
	}
	
	/**
	 * Passes SWT.NULL as the style, so READ_ONLY is not set and the user can type into the combo;
	 * when fill is false the combo gets no layout data.
	 */
	public static Combo createEditableCombo(Composite parent, String[] items, boolean fill) {
		GridData gridData = null;
		if (fill) {
			gridData = new GridData();
			gridData.grabExcessHorizontalSpace = true;
			gridData.horizontalAlignment = GridData.FILL;	
		}
		return PartsUtil.createCombo(parent, items, SWT.NULL, gridData);
	}
	
	
	/**
	 * Unlike the other creators, this method does not check parent for null before building the
	 * composite.
	 */
	public static Composite createComposite(Composite parent, int style, GridLayout gridLayout, GridData gridData) {
		Composite composite = new Composite(parent, style);
		if (gridLayout != null) composite.setLayout(gridLayout);
		if (gridData != null) composite.setLayoutData(gridData);
		return composite;
	}
	
	
	/**
	 * Same column spacing as createAreaComposite but with no vertical spacing, and it always fills
	 * and grabs horizontally.
	 */
	public static Composite createFieldContainer(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 3;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;	
		gridData.grabExcessHorizontalSpace = true;
		composite.setLayoutData(gridData);
		return composite;
	}
	
	public static Button createBeanPropertyBrowseButton(Composite parent) {
		return PartsUtil.createBrowseButton(parent);
	}
	
	/**
	 * The button shows both the BROWSE text and an image of "..." drawn in the button's own font
	 * and system colours.
	 */
	public static Button createBrowseButton(Composite parent) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(BROWSE);
		Display display = button.getDisplay();
		Font font = button.getFont();
		Image image = createBrwoseButtonImg(display, font);
		button.setImage(image);		
		return button;
	}
	
	/**
	 * The image is as wide as "...." in the given font plus 12 pixels, and at least 9 pixels high.
	 * For example, if "...." measures 16 by 15, the image is 28 by 15 and "..." of width 12 is
	 * drawn at x = (28 - 12) / 2 = 8.
	 */
	private static Image createBrwoseButtonImg (Display display, Font font) {
		//Start Calculate the image size 
		GC gc = new GC(display); 
		gc.setFont(font);		
		Point size = gc.textExtent("....");				
		size.x += 12;
		size.y = (size.y < 9) ? 9 : size.y;
		// The measuring GC is disposed before a second GC is opened on the new image.
		gc.dispose();
		//End of Calculate the image size
		
		Color fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
		Color bg = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);  
		// Two-entry palette with the widget background at index 0 and the foreground at index 1;
		// the 8-bit ImageData uses it.
		RGB[] colormap = new RGB[] { bg.getRGB(),  fg.getRGB() }; 
		ImageData imageData = new ImageData(size.x, size.y, 8, new PaletteData(colormap));		
		Image image = new Image(display, imageData); 
		image.setBackground(bg);
		gc = new GC(image);
		gc.setFont(font);
		gc.setBackground(bg); 
		gc.setForeground(fg);
		// The whole image is filled with the background first, so only the drawn dots show in the
		// foreground colour.
		gc.fillRectangle(0, 0, size.x, size.y);
		gc.drawText("...", (size.x - gc.textExtent("...").x) / 2, 0); //$NON-NLS-1$
		gc.dispose();		
		return image;
	}
	
	
	/**
	 * Delegates to createMultiBrowseButton, so this button has only the BROWSE text and no drawn
	 * image.
	 */
	public static Button createFileBrowseButton(Composite parent) {
		return PartsUtil.createMultiBrowseButton(parent);
	}	
			
	/**
	 * Text-only push button with no image and no layout data.
	 */
	public static Button createBrowseButton(Composite parent, String textStr) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(textStr);		
		return button;
	}	
	
	public static Button createMultiBrowseButton(Composite parent) {
		
		Button button = createBrowseButton(parent, BROWSE);
		
		// When the button is disposed, this listener disposes whatever image the button holds at
		// that time; the isDisposed check keeps an image that was already disposed from being
		// disposed again.
		button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (e.widget instanceof Button) {
					Image img = ((Button)e.widget).getImage();
					if (img != null && !img.isDisposed()) {
						img.dispose();
					}
				}
			}
		});
		
		return button;
	}
	
	
	public static Label createLabel(Composite parent, String text, int style, GridData gridData) {
		if (parent == null)
			return null;
		Label label = new Label(parent, style);
		if (text != null) label.setText(text);
		if (gridData != null) label.setLayoutData(gridData);
		return label;
	}
	
	
	public static List createList(Composite parent, String[] items, int style, GridData gridData) {
		if (parent == null)
			return null;
		List list = new List(parent, style);
		if (items != null) list.setItems(items);
		if (gridData != null) list.setLayoutData(gridData);
		return list;
	}
	
	/**
	 * Uses a default GridLayout and no layout data.
	 */
	public static Composite createPageComposite(Composite parent) {
		return PartsUtil.createComposite(parent, SWT.NULL, new GridLayout(), null);
	}
	
	
	/**
	 * Same as createAreaComposite in the horizontal direction, but it always fills vertically
	 * without grabbing extra vertical space.
	 */
	public static Composite createPartComposite(Composite parent, int numColumns, int align) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 3;
		gridLayout.verticalSpacing = 3;
		GridData gridData = new GridData();
		if (align == CENTER) {
			gridData.horizontalAlignment = GridData.CENTER;
			gridData.grabExcessHorizontalSpace = true;
		} else if (align == RIGHT) {
			gridData.horizontalAlignment = GridData.END;
			gridData.grabExcessHorizontalSpace = true;
		} else if (align == FILL) {
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
		}
		// Always fill vertically
		gridData.verticalAlignment = GridData.FILL;
		return PartsUtil.createComposite(parent, SWT.NULL, gridLayout, gridData);
	}
	
	
	public static Composite createRootContainer(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		return composite;
	}
	
	
	/**
	 * A horizontal separator line is a Label with the SEPARATOR style; filling and grabbing lets
	 * it stretch across the parent's width.
	 */
	public static Label createSeparator(Composite parent) {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		return PartsUtil.createLabel(parent, null, SWT.SEPARATOR | SWT.HORIZONTAL, gridData);
	}

	
	/**
	 * Headers and grid lines are always shown; layout data is set only when fill is true, and it
	 * then fills and grabs in both directions.
	 */
	public static Table createTable(Composite parent, int style, boolean fill) {
		Table table = new Table(parent, style);			
		if (fill) {
			GridData gridData = new GridData();
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			gridData.horizontalAlignment = GridData.FILL;
			gridData.verticalAlignment = GridData.FILL;		
			table.setLayoutData(gridData);	
		}
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		return table;
	}
	
	public static Table createTable(Composite parent, boolean fill) {
		// Default style: single selection, a border, and selection of the full row.
		return createTable (parent, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION, fill);
	}
	
	
	public static Text createText(Composite parent, int style, GridData gridData) {
		if (parent == null)
			return null;
		Text text = new Text(parent, style);
		if (gridData != null) text.setLayoutData(gridData);		
		return text;
	}
	
	/**
	 * The height hint is the height of "X" in the parent's font times numRows. For example, 15
	 * pixels times 4 rows gives 60; a numRows of 0 or less leaves the hint unset.
	 */
	public static Text createTextArea(Composite parent, int numRows) {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;		
		if (numRows > 0) 
			gridData.heightHint = getTextExtent(parent, "X").y * numRows;		
		return PartsUtil.createText(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL, gridData);
	}
	
	
	public static Text createTextField(Composite parent, boolean fill) {
		return createTextField(parent, fill, false);
	}

	/**
	 * readonly adds READ_ONLY to the single-line bordered style; with fill false the field has no
	 * layout data.
	 */
	public static Text createTextField(Composite parent, boolean fill, boolean readonly) {
		int style = SWT.SINGLE | SWT.BORDER;
		if (readonly)
		  style = style | SWT.READ_ONLY;
		GridData gridData = null;
		if (fill) {
			gridData = new GridData();
			gridData.grabExcessHorizontalSpace = true;
			gridData.horizontalAlignment = GridData.FILL;	
		}
		return PartsUtil.createText(parent, style, gridData);
	}
	

	/**
	 * Measures in the JFace default font rather than the control's own font; the GC is only
	 * borrowed from the control.
	 */
	public static Point getDefaultTextExtent(Control control, String text) {
		GC gc = new GC(control);
		Font font = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
		gc.setFont(font);
		Point point = gc.textExtent(text);		
		gc.dispose();
		return point;
	}
	
	/**
	 * Returns 0 when the control has no GridData; getVerticalAlignment and getWidthHint follow the
	 * same rule.
	 */
	public static int getHorizontalAlignment(Control control) {
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			return ((GridData)layoutData).horizontalAlignment;
		}	
		return 0;
	}
	
	
	/**
	 * Returns 0 for a composite whose layout is not a GridLayout, which setHorizontalSpan(Control,
	 * Composite, int) then clamps to 1.
	 */
	public static int getNumColumns(Composite composite) {
		Layout layout = composite.getLayout();
		if (layout instanceof GridLayout) {
			return ((GridLayout)layout).numColumns;
		}
		return 0;
	}
	
	/**
	 * Returns the pixel width of the widest item, measured in the combo's font with a new GC for
	 * each item; a null or empty combo gives 0.
	 */
	public static int getPreferredWidth(Combo combo) {

		if (combo != null && combo.getItemCount() >= 1) {
			int width = 0;		
			for (int i = 0; i < combo.getItemCount(); i++) {
				int w = getTextExtent(combo, combo.getItem(i)).x;
				if (width < w) width = w;
			}
			return width;
		}
		return 0;
	}

	public static Point getTextExtent(Control control, String text) {
		GC gc = new GC(control);
		Point point = gc.textExtent(text);
		gc.dispose();
		return point;
	}
	
	public static int getWidthHint(Control control) {
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			return ((GridData)layoutData).widthHint;
		}	
		return 0;
	}
	
	public static int getVerticalAlignment(Control control) {
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			return ((GridData)layoutData).verticalAlignment;
		}	
		return 0;
	}

	/**
	 * Changes only the height hint and keeps the other fields of an existing GridData; other
	 * layout data is replaced by a new GridData.
	 */
	public static void setHeightHint(Control control, int heightHint) {
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			((GridData)layoutData).heightHint = heightHint;
		} else {
			GridData gridData = new GridData();			
			gridData.heightHint = heightHint;
			control.setLayoutData(gridData);
		}
	}
		
	public static void setHorizontalAlignment(Control control, int align) {
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			((GridData)layoutData).horizontalAlignment = align;
		} else {
			GridData gridData = new GridData();			
			gridData.horizontalAlignment = align;
			control.setLayoutData(gridData);
		}
	}
	
	
	public static void setHorizontalIndent(Control control, int horizontalIndent) {
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			((GridData)layoutData).horizontalIndent = horizontalIndent;
		} else {
			GridData gridData = new GridData();			
			gridData.horizontalIndent = horizontalIndent;
			control.setLayoutData(gridData);
		}
	}
	
	
	/**
	 * A span below 1 is raised to 1. For example, a request of 0 or -2 stores 1.
	 */
	public static void setHorizontalSpan(Control control, int horizontalSpan) {
		if (horizontalSpan < 1)
			horizontalSpan = 1;
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			((GridData)layoutData).horizontalSpan = horizontalSpan;
		} else {
			GridData gridData = new GridData();			
			gridData.horizontalSpan = horizontalSpan;
			control.setLayoutData(gridData);
		}
	}
	
	
	/**
	 * The span is the parent's column count minus the columns already used. For example, 4 columns
	 * with 1 used gives 3; a parent without a GridLayout gives 0 minus the used count, which is
	 * then clamped to 1.
	 */
	public static void setHorizontalSpan(Control control, Composite parent, int numUsedColumns) {
		setHorizontalSpan(control, getNumColumns(parent) - numUsedColumns);
	}
	


	public static void setVerticalAlignment(Control control, int align) {
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			((GridData)layoutData).verticalAlignment = align;
		} else {
			GridData gridData = new GridData();			
			gridData.verticalAlignment = align;
			control.setLayoutData(gridData);
		}
	}
	
	/**
	 * Used by alignWidth to give each control the shared width.
	 */
	public static void setWidthHint(Control control, int widthHint) {
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			((GridData)layoutData).widthHint = widthHint;
		} else {
			GridData gridData = new GridData();			
			gridData.widthHint = widthHint;
			control.setLayoutData(gridData);
		}
	}

}
