/*
 * Builds a Swing window with two groups of formatted components, laid out by absolute position. In
 * the top group, a text field, a combo box and a label each get a model from getAS400FieldModel1.
 * AddItem copies the text field's unformatted text into the combo, and selecting an item copies it
 * into both a formatted label and a plain label. In the bottom group, an editable combo box with a
 * coloured editor and a formatted label use models from getAS400FieldModel2. SetValues loads the
 * fixed values array into that combo, and a selection shows three views of the chosen item. The
 * frame itself is the only listener for every button and both combos, and each handler branches on
 * which component sent the event.
 */
package com.ibm.etools.iseries.examples.jformatted.JFormattedComboBoxLabelSample;

import com.ibm.etools.iseries.ui.AS400FieldModel;
import com.ibm.etools.iseries.ui.DataAttributes;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;
import com.ibm.etools.iseries.ui.JFormattedComboBox;
import com.ibm.etools.iseries.ui.JFormattedLabel;
import com.ibm.etools.iseries.ui.JFormattedTextField;
import com.ibm.etools.iseries.ui.MetalFormattedComboBoxEditor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

public class JFormattedComboBoxLabelSample extends JFrame implements ActionListener, ItemListener {
	
    /**
     * Raw numeric strings that SetValues loads into the second combo box; they cover a negative
     * value, zero and a whole number with no decimal part.
     */
    private static final String[] values = {"123456.78", "-12345.67", "12345678.99", "0", "123" };

	/**
	 * Assigned only in getJFrameContentPane, which the constructor runs, so the listener methods
	 * can rely on these fields once the frame exists.
	 */
	private JFormattedComboBox fcombo1 = null;
    private JFormattedLabel flabel1 = null;
    private JFormattedTextField ftext1 = null;
    private JFormattedComboBox fcombo2 = null;
    private JFormattedLabel flabel2 = null;
    private JLabel labelOutput1 = null;
    private JLabel labelOutput2 = null; 
    private JLabel labelOutput3 = null;

    private JButton bAddItem = null;
    private JButton bRemoveItemAt = null;
    private JButton bRemoveAllItems = null;
    private JButton bSetValues = null;
    private JButton bRemoveAllItems2 = null;
    

    /**
     * The size is fixed because the content pane has no layout manager and cannot compute a
     * preferred size from its children.
     */
    public JFormattedComboBoxLabelSample() {
        super("JFormattedComboBox & JFormattedLabel Sample");
        setSize(755, 456);
        setContentPane(getJFrameContentPane());
    }
    /**
     * Creates a new model on every call, so each caller gets its own instance. If construction
     * throws, the trace is printed and null is returned, and that null then goes straight into
     * setFieldModel.
     */
    private AS400FieldModel getAS400FieldModel1() {
    	AS400FieldModel fm = null;
    	
    	try {
    		DataAttributes da = new DataAttributes(1, 8);
    		EditcodeEditwordFormatter f = new EditcodeEditwordFormatter();
    		f.setEditCode('Y');
    		fm = new AS400FieldModel(da, f);
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	return fm;
    }
    /**
     * Works like getAS400FieldModel1 but catches Throwable, so errors as well as exceptions fall
     * through to a null result.
     */
    private AS400FieldModel getAS400FieldModel2() {
    	AS400FieldModel fm = null;
    	try {
    		DataAttributes da = new DataAttributes(1, 10, 2, '.');
    		EditcodeEditwordFormatter f = new EditcodeEditwordFormatter();
    		f.setEditCode('1');
    		// edit code parameter type: currency
    		f.setEditCodeParmType(2); 
    		fm = new AS400FieldModel(da, f);
    	}
    	catch (Throwable e) {
    		e.printStackTrace();
    	}
    	return fm;
    }
    private JPanel getJFrameContentPane() {
        JPanel p = new JPanel();
        // With a null layout, a component is only placed and sized by its setBounds call; one
        // added without bounds would have zero size and not show.
        p.setLayout(null);

        JTextArea text0 = new JTextArea();
        text0.setText("All 3 beans use the same FieldModel (Numeric, length 8, decimalPlaces 0, editcode 'Y')\n" +
                       "When AddItem button is pressed, the value of JFormattedTextField is retrieved using the getUnformattedText method and added to\n" +
                       "JFormattedComboBox. Once an item is selected, the item is retrieved by using getSelectedItem method, which is in an unformatted \n" +
                       "form and is displayed on both JLabel and JFormattedLabel. Then JFormattedLabel reformats it using setUnformattedText method.");
        text0.setBackground(new Color(204,204,204));
        text0.setBounds(13, 40, 732, 73);
        p.add(text0);

        JLabel label1 = new JLabel("JFormattedTextField:");
        label1.setBounds(15, 114, 134, 14);
        p.add(label1);

        JLabel label2 = new JLabel("JFormattedComboBox:");
        label2.setBounds(208, 114, 134, 14);
        p.add(label2);

        JLabel label3 = new JLabel("JFormattedLabel:");
        label3.setBounds(406, 114, 134, 14);
        p.add(label3);

        JLabel label4 = new JLabel("JLabel:");
        label4.setBounds(590, 114, 134, 14);
        p.add(label4);

        // Each of the three components calls getAS400FieldModel1 separately, so they hold separate
        // model objects with the same settings rather than one shared instance.
        ftext1  = new JFormattedTextField();
        ftext1.setFieldModel(getAS400FieldModel1());
        ftext1.setBounds(15, 134, 148, 24);
        p.add(ftext1);
 
        fcombo1  = new JFormattedComboBox();
        fcombo1.setFieldModel(getAS400FieldModel1());
        fcombo1.setBounds(207, 134, 148, 24);
        p.add(fcombo1);
 
        flabel1 = new JFormattedLabel();
        flabel1.setBorder(new EtchedBorder());
        flabel1.setFieldModel(getAS400FieldModel1());
        flabel1.setBounds(406, 134, 148, 24);
        p.add(flabel1);

        labelOutput1 = new JLabel();
        labelOutput1.setBorder(new EtchedBorder());
        labelOutput1.setBounds(590, 134, 148, 24);
        p.add(labelOutput1);

        bAddItem = new JButton("AddItem");
        bAddItem.setBounds(16, 171, 105, 24);
        p.add(bAddItem);

        bRemoveItemAt = new JButton("RemoveItemAt(0)");
        bRemoveItemAt.setBounds(131, 171, 133, 24);
        p.add(bRemoveItemAt); 

        bRemoveAllItems = new JButton("RemoveAllItems");
        bRemoveAllItems.setBounds(272, 171, 133, 24);
        p.add(bRemoveAllItems); 

        JTextArea text2 = new JTextArea();
        text2.setText("Both JFormattedComboBox and JFormattedLabel use the same FieldModel (Numeric, length 10, decimalPlaces 2, editcode '1', \n" +
                      "editcodeParmType is Currency). JFormattedComboBox is an editable field, its foreground and background color is changed\n" +
                      "in formattedComboBoxEditor. When an item is selected, JLabel A is set by the value of getSelectedItemFormattedValue(), and\n" +
                      "JLabel B is set by the value of getSelectedItemInternalValue() and JFormattedLabel is set by the value of getSelectedItem().\n" +
                      "When SetValues is pressed, a list of values are added to the comboBox.");
        text2.setBackground(new Color(204,204,204));
        text2.setBounds(13, 212, 727, 89);
        p.add(text2);

        JLabel label2_1 = new JLabel("JFormattedComboBox:");
        label2_1.setBounds(21, 312, 146, 15);
        p.add(label2_1);
 
        JLabel label2_2 = new JLabel("JFormattedLabel");
        label2_2.setBounds(218, 312, 146, 15);
        p.add(label2_2);

        JLabel label2_3  = new JLabel("JLabel A:");
        label2_3.setBounds(410, 312, 146, 15);
        p.add(label2_3);

        JLabel label2_4  = new JLabel("JLabel B:");
        label2_4.setBounds(593, 312, 146, 15);
        p.add(label2_4);

        // The editor's colours are set before it is installed on the editable combo box below.
        MetalFormattedComboBoxEditor editor = new MetalFormattedComboBoxEditor();
        editor.setForegroundColor(Color.blue);
        editor.setBackgroundColor(Color.cyan);

        fcombo2 = new JFormattedComboBox();
        fcombo2.setBounds(21, 336, 148, 24);
        // The combo box is made editable before the editor and model are set, so the user can type
        // a value directly and the editor shows it.
        fcombo2.setEditable(true);
        fcombo2.setFormattedComboBoxEditor(editor);
        fcombo2.setFieldModel(getAS400FieldModel2());
        p.add(fcombo2);
 
        flabel2 = new JFormattedLabel();
        flabel2.setBorder(new EtchedBorder());
        flabel2.setFieldModel(getAS400FieldModel2());
        flabel2.setBounds(218, 335, 148, 24);
        p.add(flabel2);

        labelOutput2 = new JLabel();
        labelOutput2.setBorder(new EtchedBorder()); 
        labelOutput2.setBounds(410, 335, 148, 24);
        p.add(labelOutput2);

        labelOutput3 = new JLabel();
        labelOutput3.setBorder(new EtchedBorder());
        labelOutput3.setBounds(593, 335, 148, 24);
        p.add(labelOutput3);

        bSetValues = new JButton("SetValues");
        bSetValues.setBounds(20, 375, 125, 27);
        p.add(bSetValues);
 
        bRemoveAllItems2 = new JButton("RemoveAllItems");
        bRemoveAllItems2.setBounds(163, 376, 150, 26);
        p.add(bRemoveAllItems2);
     
        // Listeners are registered only after every component and field has been created, so no
        // event can reach a handler while one of the fields is still null.
        bAddItem.addActionListener(this);
        bRemoveItemAt.addActionListener(this);
        bRemoveAllItems.addActionListener(this);
        bSetValues.addActionListener(this);
        bRemoveAllItems2.addActionListener(this);
        fcombo1.addItemListener(this);
        fcombo2.addItemListener(this);
        return p;
    }
    /**
     * Any Throwable thrown while the frame is built is caught here. A short notice goes to
     * standard error, and the stack trace goes to standard output.
     */
    public static void main(String[] args) {
        try {
            JFormattedComboBoxLabelSample aJFormattedComboBoxLabelSample = new JFormattedComboBoxLabelSample();
            aJFormattedComboBoxLabelSample.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    // Closing the window ends the whole JVM, not just this frame.
                    System.exit(0);
                }
            });
            aJFormattedComboBoxLabelSample.show();
            aJFormattedComboBoxLabelSample.setVisible(true);
            
        } 
        catch (Throwable aThrowable) {
            System.err.println("Exception occurred in main()");
            aThrowable.printStackTrace(System.out);
        }
    }
    /**
     * Compares the event source by identity against each button field; only one branch runs per
     * event. Any exception from a combo operation is printed instead of propagated, so a failed
     * click leaves the window running.
     */
    public void actionPerformed(ActionEvent e) {
    	Object source = e.getSource();
    	try {
    		if (source == bAddItem) {
    			// The raw, unformatted text is stored as the combo item, so the list holds plain
    			// values and formatting is left to the components that display them.
    			fcombo1.addItem(ftext1.getUnformattedText());
    			fcombo1.repaint();
    		}
    		else if (source == bRemoveItemAt) {
    			// Always removes the first entry in the list, whichever item is currently
    			// selected.
    			fcombo1.removeItemAt(0);
    			fcombo1.repaint();
    		}
    		else if (source == bRemoveAllItems) {
    			fcombo1.removeAllItems();
    			fcombo1.repaint();
    		}
    		else if (source == bSetValues) 
    			fcombo2.setValues(values);     			
    		else if (source == bRemoveAllItems2) {
    			fcombo2.removeAllItems();
    			fcombo2.repaint();
    		}
    	}
    	catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
	/**
	 * Reads the current selection again on every call instead of using the event's item. Casting
	 * null to String is allowed, so an empty selection passes null on to the labels, while a
	 * non-String item throws ClassCastException, which the catch below prints.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		try {
			if (source == fcombo1) {
				// The same unformatted selection goes to both labels, so the formatted label's
				// display can be compared with the plain label's raw text.
				flabel1.setUnformattedText((String)fcombo1.getSelectedItem()); 
				labelOutput1.setText((String)fcombo1.getSelectedItem()); 
			}
			else if (source == fcombo2) {
				// Label A receives the selected item's formatted value, label B its internal
				// value, and the formatted label receives the item itself, so the three views of
				// one selection appear side by side.
				labelOutput2.setText((String)fcombo2.getSelectedItemFormattedValue());
				labelOutput3.setText((String)fcombo2.getSelectedItemInternalValue());
				flabel2.setUnformattedText((String)fcombo2.getSelectedItem());
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
