package com.ibm.etools.mft.runtime.core.wizards;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Widget factory and control creation helper class
 */

public class EditorWidgetFactory {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 
  
  public final static String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
  public final static String COLOR_BORDER = "__border"; //$NON-NLS-1$
  public final static String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$
  public final static int BORDER_STYLE = SWT.BORDER;
	  
  private Hashtable colorRegistry = new Hashtable();
  private Color backgroundColor, clientAreaColor;
  protected Color foregroundColor;
  private Display display;
  private Font titleFont, sectionFont;
  protected Color borderColor;
  private BorderPainter borderPainter = null;

  public EditorWidgetFactory() {
    // Display.getCurrent() is null off the UI thread, and initialize() then fails when it calls
    // getSystemColor.
    this( Display.getCurrent() );
  }

  public EditorWidgetFactory( Display display ) {
    this.display = display;
    initialize();
  }

	/**
	 * Create a button
	 */
  public Button createButton( Composite parent, String value, int style ) {
    Button button = new Button( parent, style|SWT.FLAT );
    button.setBackground( backgroundColor );
    button.setForeground( foregroundColor );
    if ( value != null ) {
      button.setText( value );
    }
    return button;
  }


	/**
	 * Create a combo
	 */
  public CCombo createCombo( Composite parent, int style ) {
    CCombo combo = new CCombo( parent, style );
    combo.setBackground( backgroundColor );
    combo.setForeground( foregroundColor );
    return combo;
  }


  /**
   * Create a horizontal separator with a background of the default form background
   */
  public Composite createClearHorizontalSeparator( Composite parent, int colSpan ) {
    Composite composite = createComposite( parent, SWT.NONE );
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 0;
    layout.horizontalSpacing = 0;
    composite.setLayout( layout );
    GridData data = new GridData( GridData.FILL_HORIZONTAL );
    data.horizontalSpan = colSpan;
    composite.setLayoutData( data );
    Label separator = createLabel( composite, null, SWT.HORIZONTAL );
    data = new GridData( GridData.FILL_HORIZONTAL );
    data.heightHint = 6;
    separator.setLayoutData( data );
    return composite;
  }


	/**
	 * Create a composite with a background rendered in the default form background.
	 */
  public Composite createComposite( Composite parent ) {
    return createComposite( parent, SWT.NONE );
  }


	/**
	 * Create a composite with a background rendered in the default form background and
	 * the given style.
	 */
  public Composite createComposite( Composite parent, int style ) {
    Composite composite = new Composite( parent, style );
    composite.setBackground( backgroundColor );
    // Clicking on an empty part of the composite moves focus to it, so the control that had focus
    // loses it.
    composite.addMouseListener( new MouseAdapter() {
      public void mousePressed( MouseEvent e ) {
	((Control)e.widget).setFocus();
      }
    });
    return composite;
  }


  /**
   * Create a composite with a background rendered in the default form separator background color.
   */
  public Composite createCompositeSeparator( Composite parent ) {
    Composite separator = new Composite( parent, SWT.NONE );
    separator.setBackground( getColor( COLOR_COMPOSITE_SEPARATOR ) );
    return separator;
  }


	/**
	 * Create a group.
	 */
  public Group createGroup( Composite parent, String title ) {
    Group group = new Group( parent, SWT.NONE );
    group.setBackground( backgroundColor );
    if ( title != null ) group.setText( title );
    group.addMouseListener( new MouseAdapter() {
      public void mousePressed( MouseEvent e ) {
	((Control)e.widget).setFocus();
      }
    });
    return group;
  }

  public Label createHeadingLabel( Composite parent, String value, Color color ) {
    return createHeadingLabel( parent, value, color, SWT.NONE );
  }

  public Label createHeadingLabel( Composite parent, String value, Color color, int style ) {
    Label label = new Label( parent, style );
    if ( value != null ) {
      label.setText( value );
    }
    label.setBackground( backgroundColor );
    label.setForeground( foregroundColor );
    label.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
    return label;
  }

	/**
	 * Create a button
	 */
  public Button createImageButton( Composite parent, String toolTiptext, Image image, int style ) {
    Button button = new Button( parent, style|SWT.FLAT );
    button.setBackground( backgroundColor );
    button.setForeground( foregroundColor );
    if ( image != null ) {
      button.setImage( image );
    }
    if ( toolTiptext != null ) {
      button.setToolTipText( toolTiptext );
    }
    return button;
  }


	/**
	 * Create a label with wrapping turned off.
	 */
  public Label createLabel( Composite parent, String value ) {
    return createLabel( parent, value, SWT.NONE );
  }


	/**
	 * Create a label with the default form background and the given style
	 */
  public Label createLabel( Composite parent, String value, int style ) {
    Label label = new Label( parent, style );
    if ( value != null ) {
      label.setText( value );
    }
    label.setBackground( backgroundColor );
    label.setForeground( foregroundColor );
    return label;
  }


	/**
	 * Paint simple borders
	 */
  public void paintBordersFor( Composite parent ) {
    // A single painter is created on first use and shared by every parent passed in. Calling this
    // twice for the same parent adds the listener twice, so the borders are drawn twice.
    if ( borderPainter == null ) {
      borderPainter = new BorderPainter();
    }
    parent.addPaintListener( borderPainter );
  }

	/**
	 * Create a list
	 */
  public List createList( Composite parent ) {
    return createList( parent, BORDER_STYLE );
  }


	/**
	 * Create a list
	 */
  public List createList( Composite parent, int style ) {
    List list = new List( parent, style );
    list.setBackground( clientAreaColor );
    list.setForeground( foregroundColor );
    return list;
  }


	/**
	 * Create a table with the default border.
	 */
  public Table createTable( Composite parent ) {
    return createTable( parent, BORDER_STYLE );
  }


	/**
	 * Create a table with the given style.
	 */
  public Table createTable( Composite parent, int style ) {
    Table table = new Table( parent, style );
    table.setBackground( clientAreaColor );
    table.setForeground( foregroundColor );
    return table;
  }


	/**
	 * Create a single line text field
	 */
  public Text createText( Composite parent, String value ) {
    return createText( parent, value, SWT.SINGLE );
  }


	/**
	 * Create a text field with the SWT style set to the given value.
	 */
  public Text createText( Composite parent, String value, int style ) {
    Text text = new Text( parent, style );
    if ( value != null ) {
      text.setText( value );
    }
    text.setBackground( clientAreaColor );
    text.setForeground( foregroundColor );
    return text;
  }

	/**
	 * Create a single line multi-color styled text field
	 */
  public StyledText createStyledText( Composite parent, String value ) {
    return createStyledText( parent, value, SWT.SINGLE );
  }


	/**
	 * Create a text field with the SWT style set to the given value.
	 */
  public StyledText createStyledText( Composite parent, String value, int style ) {
    StyledText text = new StyledText( parent, style );
    if ( value != null ) {
      text.setText( value );
    }
    text.setBackground( clientAreaColor );
    text.setForeground( foregroundColor );
    return text;
  }

	/**
	 * Create a wrapping label with title fonts.
	 */
  public Label createTitleLabel( Composite parent, String value ) {
    // Unlike createLabel, value is passed straight to setText with no null check.
    Label label = new Label( parent, SWT.WRAP );
    label.setFont( getTitleFont() );
    label.setText( value );
    label.setBackground( backgroundColor );
    label.setForeground( foregroundColor );
    return label;
  }


	/**
	 * Create a wrapping label with section fonts.
	 */
  public Label createSectionLabel( Composite parent, String value ) {
    Label label = new Label( parent, SWT.WRAP );
    label.setFont( getSectionFont() );
    label.setText( value );
    label.setBackground( backgroundColor );
    label.setForeground( foregroundColor );
    return label;
  }

	/**
	 * Dispose of data structures
	 */
  public void dispose() {
    // Only colors created by registerColor are disposed. System colors held in the other fields
    // are not. After this the registry is null, so getColor and registerColor throw.
    Enumeration enumr = colorRegistry.elements();
    while ( enumr.hasMoreElements() ) {
      ((Color)enumr.nextElement()).dispose();
    }
    // System colors are not disposed.
    titleFont.dispose();
    sectionFont.dispose();
    colorRegistry = null;
  }

	/**
	 * Gets the backgroundColor for this form.
	 */
  public Color getBackgroundColor() {
    return backgroundColor;
  }

	/**
	 * Gets the borderColor for this form.
	 */
  public Color getBorderColor() {
    return borderColor;
  }

	/**
	 * Gets the clientAreaColor for this form.
	 */
  public Color getClientAreaColor() {
    return clientAreaColor;
  }

	/**
	 * Gets the color of the given key.
	 *
	 * @param key Can be either a system defined key or your own unique key
	 * @return The color related to the key if registered. If unregistered the 
	 * color will be null.
	 */
  public Color getColor( String key ) {
    return (Color)colorRegistry.get( key );
  }

	/**
	 * Gets the foregroundColor for this form.
	 */
  public Color getForegroundColor() {
    return foregroundColor;
  }

	/**
	 * Gets the titleFont for this form.
	 */
  public Font getTitleFont() {
    return titleFont;
  }

	/**
	 * Gets the sectionFont for this form.
	 */
  public Font getSectionFont() {
    return sectionFont;
  }


  /**
   * The order matters here: borderColor is read from the registry, so COLOR_BORDER must be
   * registered before it. The background is the list background system color, so composites and
   * the client area match.
   */
  private void initialize() {
    clientAreaColor = display.getSystemColor( SWT.COLOR_LIST_BACKGROUND );
    registerColor( COLOR_BORDER, 195, 191, 179 );
    registerColor( COLOR_COMPOSITE_SEPARATOR, 152, 170, 203 );
    registerColor( DEFAULT_HEADER_COLOR, 72, 112, 152 );
    backgroundColor = clientAreaColor;
    borderColor = getColor( COLOR_BORDER );
    foregroundColor = display.getSystemColor( SWT.COLOR_LIST_FOREGROUND );
    // Only the face name of the first banner font entry is reused. Sizes 12 and 8 bold are fixed,
    // and both fonts are owned here and disposed in dispose().
    FontData fontData[] = JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT).getFontData();
    titleFont = new Font( display, fontData[0].getName(), 12, SWT.BOLD );
    sectionFont = new Font( display, fontData[0].getName(), 8, SWT.BOLD );
  }


  /**
   * Registering an existing key replaces the stored color without disposing the old one. The old
   * color is then no longer released by dispose().
   */
  public Color registerColor( String key, int red, int green, int blue ) {
    Color color = new Color( display, red, green, blue );
    colorRegistry.put( key, color );
    return color;
  }


  /**
   * Sets of the background for control and all of its descendants, if it
   * is a composite.
   */
  public void setChildrenBackgroundColor( Control control ) {
    // Group is a subclass of Composite, so the first test alone decides this. Backgrounds are set
    // depth first through every descendant.
    if ( control instanceof Composite || control instanceof Group ) {
      Control children[] = ((Composite)control).getChildren();
      for ( int i=0; i<children.length; i++ ) {
	children[i].setBackground( backgroundColor );
	setChildrenBackgroundColor( children[i] );
      }
    }
  }


  /**
   * Adds a border around text, styled text and combo children, and a frame around list, tree and
   * table children, by drawing on the parent's paint event. The drawing falls in the gap just
   * outside each child's bounds, so the parent needs room around its children for it to show.
   */
  class BorderPainter implements PaintListener {
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 
    
    public void paintControl( PaintEvent e ) {
      Composite parent = (Composite)e.widget;
      Control children[] = parent.getChildren();
      for ( int i=0; i<children.length; i++ ) {
	Control control = children[i];
	if ( control instanceof Text ||
	     control instanceof StyledText ||
	     control instanceof CCombo ) {
	  Rectangle rect = control.getBounds();
	  // paint to erase existing border.
	  GC gc = e.gc;
	  // The first rectangle is drawn one pixel outside the child in the child's own background
	  // color to cover any border already there. The shadow after it depends on this running
	  // first.
	  gc.setForeground( control.getBackground() );
	  gc.drawRectangle( rect.x-1, rect.y-1, rect.width+1, rect.height+1 );
	  // paint shallow shadow
	  gc.setForeground( foregroundColor );
	  // The outer rectangle sits two pixels out and is three pixels larger. For a child at x=10,
	  // width=100 it starts at x=8 and ends at x=111, while the erase rectangle runs from 9 to
	  // 110.
	  gc.drawRectangle( rect.x-2, rect.y-2, rect.width+3, rect.height+3 );
	} else if ( control instanceof List ||
		    control instanceof Tree ||
		    control instanceof Table ) {
	  Rectangle rect = control.getBounds();
	  GC gc = e.gc;
	  gc.setForeground( borderColor );
	  // This frame extends one pixel past the child on every side. For a table at x=10, width=100
	  // it runs from x=9 to x=112.
	  gc.drawRectangle( rect.x -1, rect.y-1, rect.width+2, rect.height+2 );
	}
      }
    }
  }
}
