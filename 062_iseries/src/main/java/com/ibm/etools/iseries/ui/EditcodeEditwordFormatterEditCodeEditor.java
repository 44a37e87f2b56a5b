/*
 * Implements a Swing property editor for a single edit-code character as a panel with a combo box
 * of 21 options and a read-only four-column table showing three sample rows for the chosen option.
 * setValue stores the value as both the original and the current code, selects the matching combo
 * item and reloads the table. Picking a combo item reloads the table and changes only the current
 * code. getAsText and paintValue show the original code, while getValue returns the current one.
 * The character '0' stands for the first option, whose display text comes from the resource
 * bundle.
 */
package com.ibm.etools.iseries.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class EditcodeEditwordFormatterEditCodeEditor extends JPanel implements PropertyEditor, ItemListener
{
    public static final String Copyright = "(C) Copyright Example Software Co. 2002, 2003.  All Rights Reserved.";
	
	/**
	 * Must stay declared before headers, options and sampleData, because their initializers call
	 * resource.getString and field initializers run in declaration order.
	 */
	private ResourceBundle resource =
		ResourceBundle.getBundle("com.ibm.etools.iseries.ui.BeanUserResource");

	private PropertyChangeSupport iPropertyChangeSupport;
	/**
	 * Holds the value last given to setValue, while editCode follows the combo selection;
	 * getCustomEditor copies this back into editCode.
	 */
	private char originalEditCode = '0';
    private char editCode = '0';
    private javax.swing.JTable exampleTable = null;
    private javax.swing.JScrollPane tableScrollPane = null;
    private ExampleTableModel exampleTableModel = null;
	private JComboBox editCodeChoice = null;
    /**
     * Four column titles; their count drives the column loops in getExampleTable and
     * initColumnSizes.
     */
    private String[] headers = {resource.getString("JFB_L03"), resource.getString("JFB_L04"),
						resource.getString("JFB_L05"), resource.getString("JFB_L06")};
	/**
	 * Index 0 is the localized text that maps to the code '0' and every other entry is one
	 * character; the selected index is used directly as the first index into sampleData.
	 */
	private String[] options = {resource.getString("JFB_L07"), "1", "2", "3", "4", "A", "B",
						"C", "D", "J", "K", "L", "M", "N", "O", "P", "Q", "W", "X", "Y", "Z"};
    /**
     * sampleData[i] holds the three sample rows for options[i], so it must keep the same length
     * (21) and order as options, and each row needs one cell per header; for example, index 1
     * ("1") gives the rows "9,999.99", "$9,999.99" and "****9,999.99" in the second column.
     */
    private String[][][] sampleData = { { { resource.getString("JFB_L07"), " ", " ", " " }, { resource.getString("JFB_L08"), " ", " ", " " }, { resource.getString("JFB_L09"), " ", " ", " " } },
							    { { resource.getString("JFB_L07"), "9,999.99", "9,999.99", ".00" }, { resource.getString("JFB_L08"), "$9,999.99", "$9,999.99", "$.00" }, { resource.getString("JFB_L09"), "****9,999.99", "****9,999.99", "********.00" } }, 
							    { { resource.getString("JFB_L07"), "9,999.99", "9,999.99", " " }, { resource.getString("JFB_L08"), "$9,999.99", "$9,999.99", " " }, { resource.getString("JFB_L09"), "****9,999.99", "****9,999.99", "***********" } },
								{ { resource.getString("JFB_L07"), "9999.99", "9999.99", ".00" }, { resource.getString("JFB_L08"), "$9999.99", "$9999.99", "$.00" }, { resource.getString("JFB_L09"), "****9999.99", "****9999.99", "********.00" } },
								{ { resource.getString("JFB_L07"), "9999.99", "9999.99", " " }, { resource.getString("JFB_L08"), "$9999.99", "$9999.99", " " }, { resource.getString("JFB_L09"), "****9999.99", "****9999.99", "***********" } },

								{ { resource.getString("JFB_L07"), "9,999.99", "9,999.99CR", ".00" }, { resource.getString("JFB_L08"), "$9,999.99", "$9,999.99CR", "$.00" }, { resource.getString("JFB_L09"), "****9,999.99", "****9,999.99CR", "********.00" } }, 
								{ { resource.getString("JFB_L07"), "9,999.99", "9,999.99CR", " " }, { resource.getString("JFB_L08"), "$9,999.99", "$9,999.99CR", " " }, { resource.getString("JFB_L09"), "****9,999.99", "****9,999.99CR", "***********" } },
								{ { resource.getString("JFB_L07"), "9999.99", "9999.99CR", ".00" }, { resource.getString("JFB_L08"), "$9999.99", "$9999.99CR", "$.00" }, { resource.getString("JFB_L09"), "****9999.99", "****9999.99CR", "********.00" } },
								{ { resource.getString("JFB_L07"), "9999.99", "9999.99CR", " " }, { resource.getString("JFB_L08"), "$9999.99", "$9999.99CR", " " }, { resource.getString("JFB_L09"), "****9999.99", "****9999.99CR", "***********" } },
								{ { resource.getString("JFB_L07"), "9,999.99", "9,999.99-", ".00" }, { resource.getString("JFB_L08"), "$9,999.99", "$9,999.99-", "$.00" }, { resource.getString("JFB_L09"), "****9,999.99", "****9,999.99-", "********.00" } }, 
								{ { resource.getString("JFB_L07"), "9,999.99", "9,999.99-", " " }, { resource.getString("JFB_L08"), "$9,999.99", "$9,999.99-", " " }, { resource.getString("JFB_L09"), "****9,999.99", "****9,999.99-", "***********" } },
								{ { resource.getString("JFB_L07"), "9999.99", "9999.99-", ".00" }, { resource.getString("JFB_L08"), "$9999.99", "$9999.99-", "$.00" }, { resource.getString("JFB_L09"), "****9999.99", "****9999.99-", "********.00" } },
								{ { resource.getString("JFB_L07"), "9999.99", "9999.99-", " " }, { resource.getString("JFB_L08"), "$9999.99", "$9999.99-", " " }, { resource.getString("JFB_L09"), "****9999.99", "****9999.99-", "***********" } },

								{ { resource.getString("JFB_L07"), "9,999.99", "-9,999.99", ".00" }, { resource.getString("JFB_L08"), "$9,999.99", "-$9,999.99", "$.00" }, { resource.getString("JFB_L09"), "****9,999.99", "****-9,999.99", "********.00" } }, 
								{ { resource.getString("JFB_L07"), "9,999.99", "-9,999.99", " " }, { resource.getString("JFB_L08"), "$9,999.99", "-$9,999.99", " " }, { resource.getString("JFB_L09"), "****9,999.99", "****-9,999.99", "***********" } },
								{ { resource.getString("JFB_L07"), "9999.99", "-9999.99", ".00" }, { resource.getString("JFB_L08"), "$9999.99", "-$9999.99", "$.00" }, { resource.getString("JFB_L09"), "****9999.99", "****-9,999.99", "********.00" } },
								{ { resource.getString("JFB_L07"), "9999.99", "-9,999.99", " " }, { resource.getString("JFB_L08"), "$9999.99", "-$9,999.99", " " }, { resource.getString("JFB_L09"), "****9999.99", "****-9,999.99", "***********" } },

								{ { resource.getString("JFB_L07"), "9999/99", "9999/99", "0/00" }, {" ", " ", " ", " "}, {" ", " ", " ", " "} }, 
								{ { resource.getString("JFB_L07"), "000999999", "000999999-", "000000000" }, {" ", " ", " ", " "}, {" ", " ", " ", " "} },
								{ { resource.getString("JFB_L07"), "99/99/99", "99/99/99", "0/00/00" }, {" ", " ", " ", " "}, {" ", " ", " ", " "} },
								{ { resource.getString("JFB_L07"), "999999", "999999", " " }, {" ", " ", " ", " "}, {" ", " ", " ", " "} }							};

    /**
     * Returns false for every cell, so the sample rows can be shown but never edited.
     */
    class ExampleTableModel extends DefaultTableModel
    {
        public static final String Copyright = "(C) Copyright Example Software Co. 2002, 2003.  All Rights Reserved.";
	
        public boolean isCellEditable(int row, int col)
        {
            return false;
        }
    }

    /**
     * Constructor for the property editor.
     */
    public EditcodeEditwordFormatterEditCodeEditor()
    {
        iPropertyChangeSupport = new PropertyChangeSupport(this);
        // Builds the combo box and the table; the table reads the combo's selected index when it
        // is first created.
        initialize();
    }

	/**
	 * Adds a potentially constrained component to a container.
	 * @param container java.awt.Container
	 * @param component java.awt.Component
	 * @param grid_x int
	 * @param grid_y int
	 * @param grid_width int
	 * @param grid_height int
	 * @param weight_x double
	 * @param weight_y double
	 * @param fill int
	 * @param anchor int
	 * @param top int
	 * @param left int
	 * @param bottom int
	 * @param right int
	 * @param padx int
	 * @param pady int
	 */
	public void addConstrain(Container container, Component component, int grid_x, int grid_y, int grid_width,
							 int grid_height, double weight_x, double weight_y, int fill, int anchor, int top,
							 int left, int bottom, int right, int padx, int pady)
	{
  		// A new constraints object is made for each call, so settings never carry over between
  		// components.
  		GridBagConstraints gridbagconstraints = new GridBagConstraints();

  		gridbagconstraints.gridx = grid_x;
  		gridbagconstraints.gridy = grid_y;
  		gridbagconstraints.gridwidth = grid_width;
  		gridbagconstraints.gridheight = grid_height;
  		gridbagconstraints.fill = fill;
  		gridbagconstraints.anchor = anchor;

  		gridbagconstraints.weightx = weight_x;
  		gridbagconstraints.weighty = weight_y;
		// insets are only set when at least one margin is given
  		if ((top+left+bottom+right) > 0)
  		{
  				gridbagconstraints.insets = new Insets(top, left, bottom, right);
  		}
  		gridbagconstraints.ipadx = padx;
  		gridbagconstraints.ipady = pady;
  		((GridBagLayout)container.getLayout()).setConstraints(component, gridbagconstraints);
  		container.add(component);
	}

	/**
	 * Adds a property change listener to this editor.
	 * @param listener java.beans.PropertyChangeListener
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		iPropertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Get the copyright notice.
	 * @return java.lang.String
	 */
	public static String Copyright()
	{
		return "(C) Copyright Example Software Co. 2000, 2003. All Rights Reserved.";
	}

	/**
	 * Returns the original edit code as text.
	 * @return java.lang.String
	 */
	public String getAsText()
	{
        // Reads originalEditCode, not editCode, so the text shows the committed value rather than
        // an unapplied combo choice; for example, 'J' gives "J" and '0' gives the localized option
        // text.
        String ret = resource.getString("JFB_L07");
        char[] ca = {new Character(originalEditCode).charValue()};
        if (ca[0] != '0')
            ret = new String(ca);

		return ret;
	}

	/**
	 * Resets the edit code to the original one and returns this panel as the custom editor.
	 * @return java.awt.Component
	 */
	public java.awt.Component getCustomEditor()
	{
        // Discards any combo choice that setValue has not committed; the combo's own selection is
        // not changed here.
        editCode = originalEditCode;
		return this;
	}

	/**
	 * Get the edit code.
	 * @return char
	 */
	public char getEditCode()
	{
		return editCode;
	}

	/**
	 * Get the edit code choice.
	 * @return javax.swing.JComboBox
	 */
	protected JComboBox getEditCodeChoice()
	{
		// Created once, lazily; registering this panel as the item listener routes every selection
		// change to itemStateChanged.
		if (editCodeChoice == null)
		{
			try
			{
				editCodeChoice = new JComboBox();

				// Shows five of the 21 options at a time in the drop-down list.
				editCodeChoice.setMaximumRowCount(5);
				editCodeChoice.setEditable(false);

				for (int i = 0; i < options.length; i++)
					editCodeChoice.addItem(options[i]);

				editCodeChoice.addItemListener(this);
			}

			catch (Throwable exception)
			{
			}
		}
		return editCodeChoice;
	}

	/**
	 * Get the example table for rendering in the UI.
	 * @return javax.swing.JTable
	 */
	public JTable getExampleTable()
	{
		if (exampleTable == null)
		{
            // Created once; the columns are added to both the table's column model and its data
            // model so that titles and cells line up.
            exampleTable = new JTable();

            exampleTable.setPreferredScrollableViewportSize(new Dimension(550, 60));
            exampleTableModel = new ExampleTableModel();
            exampleTable.setModel(exampleTableModel);
            // Disabling the table blocks selection as well as editing.
            exampleTable.setEnabled(false);

            TableColumn tblColumn = null;

            for( int i=0; i<headers.length; i++)
            {
                tblColumn = new TableColumn();
                tblColumn.setHeaderValue(headers[i]);
                exampleTable.addColumn(tblColumn);
                exampleTableModel.addColumn(headers[i]);
            }

            initColumnSizes(exampleTable, exampleTableModel);

            // When the table is first built, the combo holds its first added item, so index 0
            // loads the sample set with blank cells.
            int editCodeIndex = getEditCodeChoice().getSelectedIndex();
            // Clears the rows before the next three are added, so the table always shows exactly
            // one option's rows.
            exampleTableModel.setNumRows(0);

            for( int i=0; i<3; i++)
            {
                exampleTableModel.addRow(sampleData[editCodeIndex][i]);
            }
		}
		return exampleTable;
	}

	/**
	 * getJavaInitializationString - Returns the edit code as a Java initialization string
	 * @return java.lang.String
	 */
	public String getJavaInitializationString()
	{
        // Quotes the current code as a Java char literal; for example, 'A' yields 'A' in quotes,
        // and the no-code case yields '0' in quotes.
        Character c = (Character)getValue();

		return "'" + c + "'";
	}

	/**
	 * Get the table scroll pane for the example table.
	 * @return javax.swing.JScrollPane
	 */
	public javax.swing.JScrollPane getTableScrollPane()
    {
        if (tableScrollPane == null)
        {
            // Wrapping the table in a scroll pane makes the column headers visible.
            tableScrollPane = new javax.swing.JScrollPane(getExampleTable());
        }
        return tableScrollPane;
    }

    /**
     * Returns the set of values that are possible for this property.
     * @return java.lang.String[] - null indicates it is not enumerated.
     */
    public String[] getTags()
    {
        // A null return tells a property sheet that the value is not chosen from a fixed tag list.
        return null;
    }

	/**
	 * Get value of the edit code.
	 * @return java.lang.Object
	 */
	public java.lang.Object getValue()
	{
		// Returns editCode, so a combo choice made in the custom editor is visible here before
		// setValue commits it.
		return new Character(getEditCode());
	}

	/**
	 * Initialize the column sizes for the table.
	 */
    private void initColumnSizes(JTable table, DefaultTableModel model)
    {
        TableColumn column = null;
        int headerWidth = 0;

		// Only the first headers.length entries, four of the five, are read.
		int[] minWidth = {10, 10, 10, 10, 10};
		int[] maxWidth = {500, 500, 500, 500, 500};
		int[] cellWidth = {100, 100, 100, 100, 100};

        for (int i = 0; i < headers.length; i++)
        {
            column = table.getColumnModel().getColumn(i);
            // This is a character count, not a pixel width, so the 100 and 500 defaults apply
            // unless a title is longer than 100 characters; for example, a 12-character title gets
            // a preferred width of 100 and a maximum of 500.
            headerWidth = headers[i].length();
            column.setMinWidth(minWidth[i]);
            column.setMaxWidth(Math.max(headerWidth, maxWidth[i]));
            column.setPreferredWidth(Math.max(headerWidth, cellWidth[i]));
        }
    }

	/**
	 * Initializes the editor.
	 */
	private void initialize()
	{
		try
		{
			// UIManager's look and feel is global, so building this editor changes it for the
			// whole application.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	
	        setSize(600, 180);
			setLayout(new GridBagLayout());

			int padleft = 0;
			int padbottom = 10;

			// Row 0 holds the caption label and the combo, row 1 holds a second label spanning
			// five columns, and rows 2 and 3 hold the table; a top inset of 1 keeps the insets
			// applied even where the left inset is 0.
			addConstrain(this, new javax.swing.JLabel(resource.getString("JFB_L01")), 
						 0, 0, 1, 1, 
						 0.0, 0.0,
						 GridBagConstraints.BOTH, GridBagConstraints.WEST,
						 1, padleft, padbottom, 0, 0, 0);
			
			addConstrain(this, getEditCodeChoice(), 
						 1, 0, 1, 1, 
						 0.0, 0.0,
						 GridBagConstraints.BOTH, GridBagConstraints.WEST,
						 1, padleft, padbottom, 0, 0, 0);
			
			addConstrain(this, new javax.swing.JLabel(resource.getString("JFB_L02")), 
						 0, 1, 5, 1, 
						 0.0, 0.0,
						 GridBagConstraints.BOTH, GridBagConstraints.WEST,
						 15, 0, 0, 0, 0, 0);

			addConstrain(this, getTableScrollPane(), 
						 0, 2, 5, 2, 
						 0.0, 0.0,
						 GridBagConstraints.BOTH, GridBagConstraints.WEST,
						 0, 0, 6, 0, 0, 0);
		}
		catch (Throwable exception)
		{
		}
	}

	/**
	 * isPaintable - Returns true
	 * @return boolean
	 */
	public boolean isPaintable()
	{
		return true;
	}

	/**
	 * Updates the example table and the edit code when the edit code choice changes.
	 *
	 * @param e The ItemEvent that occurred
	 */
	public void itemStateChanged(ItemEvent e)
	{
        // A JComboBox change fires both a deselect and a select event, so this block runs twice
        // and the select event leaves the final state.
        if (e.getSource() == getEditCodeChoice()) // Did edit code choice change?
        {
            int editCodeIndex = getEditCodeChoice().getSelectedIndex();
            String editCodeStr = (String)getEditCodeChoice().getSelectedItem();
            exampleTableModel.setNumRows(0);

            for (int i = 0; i < 3; i++)
            {
                exampleTableModel.addRow(sampleData[editCodeIndex][i]);
            }

            getExampleTable().repaint();

            // The localized no-code text maps to '0'; any other option contributes its single
            // character, for example "W" gives 'W'.
            if (editCodeStr.compareTo(resource.getString("JFB_L07")) == 0)
            {
                setEditCode('0');
            }
            else setEditCode(new Character(editCodeStr.charAt(0)).charValue());
        }
	}

	/**
	 * paintValue method
	 * @param gfx java.awt.Graphics
	 * @param box java.awt.Rectangle
	 */
	public void paintValue(Graphics gfx, Rectangle box)
	{
	    FontMetrics fm = gfx.getFontMetrics();
	    int fontheight = fm.getHeight();
	
		// Centres the text vertically; for example, with a box height of 20 and a font height of
		// 14, align is 3 and the baseline lands at y + 13.
		int align = (box.height - fontheight) / 2;
	    gfx.setColor(Color.black);
	    gfx.drawString(getAsText(), box.x + 4, box.y + box.height - 4 - align);
	}

	/**
	 * Removes a property change listener from this editor.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		iPropertyChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Sets the edit code from the given string; strings that are not
	 * one of the options are ignored.
	 * @param text The edit code as a string.
	 */
	public void setAsText(String text) throws IllegalArgumentException
	{
		// Only an exact match with an option changes the value; unknown text and null both fall
		// through without effect, because equals(null) is false.
		for (int i = 0; i < options.length; i++)
		{
			if (options[i].equals(text))
			{
                // Goes through setValue, so the original code, the combo and the table are all
                // updated and listeners are notified.
                if (text.compareTo(resource.getString("JFB_L07")) == 0)
                    setValue(new Character('0'));
                else setValue(new Character(text.charAt(0)));
				return;
			}
		}
	}
	/**
	 * Set edit code property.
	 * @param e char
	 */
	public void setEditCode(char e)
	{
		editCode = e;
	}

	/**
	 * Set value of the edit code.
	 * @param value java.lang.Object
	 */
	public void setValue(java.lang.Object value)
	{
		// The value must be a Character; any other type fails the cast, and null fails on
		// unboxing.
		originalEditCode = ((Character)value).charValue();
        setEditCode(originalEditCode);
        char[] ca = {originalEditCode};

        // Selecting the item fires itemStateChanged, which already reloads the table and sets
        // editCode; the reload below repeats this for the final selection.
        if (originalEditCode == '0')
            getEditCodeChoice().setSelectedItem(resource.getString("JFB_L07"));
        else getEditCodeChoice().setSelectedItem(new String(ca));

        int editCodeIndex = getEditCodeChoice().getSelectedIndex();
        String selectedItem = (String)getEditCodeChoice().getSelectedItem();
        exampleTableModel.setNumRows(0);

        for( int i=0; i<3; i++)
        {
            exampleTableModel.addRow(sampleData[editCodeIndex][i]);
        }

        getExampleTable().repaint();

		// PropertyChangeSupport skips an event only when both values are non-null and equal, so
		// with null values every listener is told that the value changed.
		iPropertyChangeSupport.firePropertyChange("", null, null);
	}

	/**
	 * supportsCustomEditor method
	 * @return boolean
	 */
	public boolean supportsCustomEditor()
	{
		return true;
	}
	
	/**
	 * Shows the editor in a frame for manual testing; closing the window ends the JVM through
	 * System.exit.
	 */
	public static void main(String[] args)
    {
        final EditcodeEditwordFormatterEditCodeEditor p = 
		new EditcodeEditwordFormatterEditCodeEditor();
        JFrame jf = new JFrame("Test only");
        jf.setContentPane(p);
        jf.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                System.exit(0);
            }
        });

        jf.pack();
        jf.show();
    }	
}
