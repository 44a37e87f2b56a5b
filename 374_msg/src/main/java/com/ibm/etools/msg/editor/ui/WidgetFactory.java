/*
 * Static helpers that create SWT widgets under a given parent and give them GridData, so they sit
 * consistently in GridLayout parents. Each builder creates its widget, sets text only when the
 * given text is non-null, and returns the widget; separators, composites and groups also install
 * their own GridLayout. The radio and labelled push buttons go through the private createButton.
 * The clear separator reuses createComposite and createLabel's invisible placeholder, and
 * createGroupFillHorizontal reshapes createGroup's result. No state is kept between calls.
 */
package com.ibm.etools.msg.editor.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Helper methods for simplifying the code constructing widgets.
 */

public class WidgetFactory {

	static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static Button createButton(Composite parent, String label) {
		// SWT.NONE adds no style bits, and no layout data is set, so the parent layout's defaults
		// apply.
		return createButton(parent, SWT.NONE, label);
	}

	/**
	 * Creates a composite, intended for use when composites are needed to give spaces between
	 * widgets along a row.
	 */
	public static Composite createClearHorizontalSeparator(Composite c, int nHSpan) {
		// Only the composite is reused here: its zero-column layout and FILL_BOTH data are
		// replaced just below.
		Composite composite = WidgetFactory.createComposite(c,0);
		// Zero margins and spacing mean the composite adds no space of its own; the gap comes only
		// from the label's height hint of 6 pixels.
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		composite.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);		
		// Spanning nHSpan columns lets the gap cover a full row, e.g. 3 in a three-column parent
		// grid.
		gd.horizontalSpan = nHSpan;
		composite.setLayoutData(gd);

		// Null text gives the invisible placeholder from createLabel, so nothing is drawn but the
		// cell is still laid out.
		Label l = WidgetFactory.createLabel(composite,null,SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 6;
		l.setLayoutData(gd);
		
		return composite;
	}
	
	public static Button createCheckBox(Composite parent, String label) {
		Button b = new Button(parent, SWT.CHECK);
		if (label != null) {
			b.setText(label);
		}
		// Unlike the plain button helpers, the check box fills its cell horizontally, but it does
		// not grab extra width.
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		b.setLayoutData(data);
		return b;
	}
	
	public static Button createRadioButton(Composite parent, String label) {
		return createButton(parent, SWT.RADIO, label);
	}
	

	/**
	 * Shared by the push and radio variants; a null label leaves the text unset and layout data is
	 * left to the caller.
	 */
	private static Button createButton(Composite parent, int style, String label) {
		Button b = new Button(parent, style);
		if (label != null) {
			b.setText(label);
		}
		return b;
	}
	
	public static Combo createComboBox(Composite parent) {
		// Read-only, so the user can only pick listed items.
		Combo c = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return c;
	}

	public static Composite createCompositeSeparator(Composite c) {
		Composite composite = new Composite(c, SWT.NULL);
		return composite;
	}
	
	public static Label createWrapLabel(Composite c, String text) {
		Label l = new Label(c, SWT.WRAP);
		l.setText(text);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		// The fixed width hint makes SWT.WRAP break the text at about 250 pixels instead of
		// widening to one long line.
		data.widthHint = 250;	//so that it wraps
		data.heightHint = 50;
		l.setLayoutData(data);
		return l;
	}
	




	
	/**
	 * Unlike the one-argument overload, the caller chooses the style, and the combo also grabs
	 * spare horizontal space.
	 */
	public static Combo createComboBox(Composite parent, int style) {
		Combo combo = new Combo(parent, style);
		GridData data = new GridData();
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		combo.setLayoutData(data);
		return combo;
	}
	
	public static Composite createComposite(Composite parent, int columns) {
		final Composite composite = new Composite(parent, SWT.NULL);

		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_BOTH);

		// numColumns is how many children fill a row before the grid wraps to the next one.
		layout.numColumns = columns;
		composite.setLayout(layout);
		composite.setLayoutData(data);
		return composite;
	}
	
	public static Composite createHorizontalSeparator(Composite c, int nHSpan) {
		Composite composite = new Composite(c,0);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		composite.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);		
		gd.horizontalSpan = nHSpan;
		composite.setLayoutData(gd);

		// A real etched separator line, in contrast to the invisible label in
		// createClearHorizontalSeparator.
		Label l = new Label(composite,SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		l.setLayoutData(gd);
		
		return composite;
	}

	public static GridData createFillBoth() {
		return new GridData(GridData.FILL_BOTH);
	}
	
	public static GridData createHorizontalFill() {
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		return data;
	}

	public static Group createGroup(Composite parent, String label, int columns) {
		Group group = new Group(parent, SWT.NULL);
		
		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_BOTH);
		
		// FILL_BOTH still grabs space both ways, but this override keeps the group at the top of
		// its cell instead of stretching it vertically.
		data.verticalAlignment = GridData.BEGINNING;
		layout.numColumns = columns;
		group.setLayout(layout);
		group.setLayoutData(data);
		
		if (label != null) {
			group.setText(label);
		}
		return group;
	}

	public static Group createGroupFillHorizontal(Composite parent, String label, int columns) {
		Group group = createGroup(parent, label, columns);

		// Replacing createGroup's layout data means the group spans the width but takes no spare
		// vertical space.
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return group;
	}

	public static List createList(Composite parent) {
		List list = new List(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		list.setLayoutData(new GridData(GridData.FILL_BOTH));
		return list;
	}

  public static Label createLabel(Composite parent, String text) {return createLabel(parent,text,SWT.NONE);}

	/**
	 * Create a label with the specified text and style.  A null text gives an
	 * invisible placeholder label.
	 */
  public static Label createLabel(Composite parent, String text, int style) {
    Label l = new Label(parent, style);
    if( text != null ) {
      l.setText(text);
    } 
    else {
      // The dot gives the hidden label one line of text height, so it still reserves a row's
      // height in the layout.
      l.setText("."); //$NON-NLS-1$
      l.setVisible(false);
    }
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    l.setLayoutData(data);

    return l;
  }
  
  public static Text createTextField(Composite parent, int style) {
    // Null text leaves the field empty.
    return createTextField(parent,null,style);
  }
  public static Text createTextField(Composite parent, String text, int style) {
    Text t = new Text(parent, style);
    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.horizontalAlignment = GridData.FILL;
    t.setLayoutData(data);
    if( text != null ) {
      t.setText(text);
    } 
    return t;
  }

	public static Text createTextField(Composite parent) {
		// Unlike the style-taking overloads, this bordered single-line field uses FILL_BOTH, so it
		// also grabs vertical space.
		Text t = new Text(parent, SWT.SINGLE | SWT.BORDER);
		t.setLayoutData(new GridData(GridData.FILL_BOTH));
		return t;
	}

	public static boolean okToUse(Widget widget) {
		// False for null or disposed widgets; calls on a disposed SWT widget raise errors, so
		// check before use.
		return widget != null && !widget.isDisposed();
	}
}
