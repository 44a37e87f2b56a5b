/*
 * Builds a fixed-position Swing frame holding two groups of formatted components, and uses itself
 * as the listener for its buttons and combo boxes. The constructor builds the content pane through
 * getJFrameContentPane, which gives each formatted component a field model from
 * getAS400FieldModel1 or getAS400FieldModel2. In the first group, actionPerformed copies the
 * unformatted text of ftext1 into fcombo1 or removes items from it, and itemStateChanged copies
 * the selection into flabel1 and labelOutput1. In the second group, SetValues loads the values
 * array into the editable fcombo2. Each selection in fcombo2 is then shown in its formatted,
 * internal and raw forms in labelOutput2, labelOutput3 and flabel2.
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

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A JFormattedComboBox and JFormattedLabel demo.
 */

public class JFormattedComboBoxLabelSample extends JFrame implements ActionListener, ItemListener
{

    /**
     * Unformatted numeric strings that SetValues passes to fcombo2, including a negative value, a
     * zero and a whole number; the largest, 12345678.99, has eight integer and two decimal digits,
     * filling the length of 10 with two decimals that textArea2 describes.
     */
    private static final String[] values =
    { "123456.78", "-12345.67", "12345678.99", "0", "123" };

    /**
     * A JFormattedComboBox that uses a numeric field model of length 8.
     */
    private JFormattedComboBox fcombo1 = null;

    /**
     * A JFormattedLabel that uses a numeric field model of length 8.
     */
    private JFormattedLabel flabel1 = null;

    /**
     * A JFormattedTextField that uses a numeric field model of length 8.
     */
    private JFormattedTextField ftext1 = null;

    /**
     * A JFormattedComboBox that uses a numeric field model of length 10 with
     * 2 decimal places. It's an editable component and its background and
     * foreground color is changed
     */
    private JFormattedComboBox fcombo2 = null;

    /**
     * A JFormattedLabel that uses a numeric field model of length 10 with
     * 2 decimal places.
     */
    private JFormattedLabel flabel2 = null;

    /**
     * A JLabel that displays the item selected in the first
     * JFormattedComboBox
     */
    private JLabel labelOutput1 = null;

    /**
     * A JLabel that uses the the value of
     * getSelectedItemFormattedValue() from JFormattedComboBox
     */
    private JLabel labelOutput2 = null;

    /**
     * A JLabel that uses the the value of
     * getSelectedItemInternalValue() from JFormattedComboBox
     */
    private JLabel labelOutput3 = null;

    /**
     * Add Item button
     */
    private JButton bAddItem = null;

    /**
     * RemoveItemAt(0) button
     */
    private JButton bRemoveItemAt = null;

    /**
     * RemoveAllItems button
     */
    private JButton bRemoveAllItems = null;

    /**
     * SetValues button
     */
    private JButton bSetValues = null;

    /**
     * Remove All Items button
     */
    private JButton bRemoveAllItems2 = null;

    /**
     * The 755 by 456 frame fits the absolute bounds set in getJFrameContentPane; the widest
     * component, textArea1, runs from x = 13 to x = 745.
     */
    public JFormattedComboBoxLabelSample()
    {
        super("JFormattedComboBox & JFormattedLabel Sample");
        setSize(755, 456);
        setContentPane(getJFrameContentPane());
    }

    /**
     * Each call builds a new model, so ftext1, fcombo1 and flabel1 each get their own instance
     * with the same settings (textArea1 describes them as numeric, length 8, no decimals, edit
     * code 'Y'). If any step throws, the stack trace is printed and null is returned, and that
     * null goes straight to setFieldModel.
     */
    private AS400FieldModel getAS400FieldModel1()
    {
        AS400FieldModel fieldModel = null;
        try
        {
            DataAttributes attr = new DataAttributes(1, 8);
            EditcodeEditwordFormatter formatter = new EditcodeEditwordFormatter();
            formatter.setEditCode('Y');
            fieldModel = new AS400FieldModel(attr, formatter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return fieldModel;
    }

    /**
     * Follows the same pattern as getAS400FieldModel1, for fcombo2 and flabel2, using the
     * four-argument DataAttributes form, edit code '1' and parameter type 2. It catches Throwable
     * rather than Exception, so errors as well as exceptions end in a printed trace and a null
     * result.
     */
    private AS400FieldModel getAS400FieldModel2()
    {
        AS400FieldModel fieldModel = null;
        try
        {
            DataAttributes attr = new DataAttributes(1, 10, 2, '.');
            EditcodeEditwordFormatter formatter = new EditcodeEditwordFormatter();
            formatter.setEditCode('1');
            formatter.setEditCodeParmType(2);
            fieldModel = new AS400FieldModel(attr, formatter);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return fieldModel;
    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJFrameContentPane()
    {
        JPanel contentPane = new JPanel();
        // With a null layout each component keeps the exact setBounds rectangle given below; the
        // JPanel's default layout manager would recompute those positions and ignore them.
        contentPane.setLayout(null);

        JTextArea textArea1 = new JTextArea();
        textArea1
                .setText("All 3 beans use the same FieldModel (Numeric, length 8, decimalPlaces 0, editcode 'Y')\nWhen AddItem button is pressed, the value of JFormattedTextField is retrieved using the getUnformattedText method and added to\nJFormattedComboBox. Once an item is selected, the item is retrieved by using getSelectedItem method, which is in an unformatted \nform and is displayed on both JLabel and JFormattedLabel. Then JFormattedLabel reformats it using setUnformattedText method.");
        textArea1.setBackground(new Color(204, 204, 204));
        textArea1.setBounds(13, 40, 732, 73);
        contentPane.add(textArea1);

        JLabel label1 = new JLabel("JFormattedTextField:");
        label1.setBounds(15, 114, 134, 14);
        contentPane.add(label1);

        JLabel label2 = new JLabel("JFormattedComboBox:");
        label2.setBounds(208, 114, 134, 14);
        contentPane.add(label2);

        JLabel label3 = new JLabel("JFormattedLabel:");
        label3.setBounds(406, 114, 134, 14);
        contentPane.add(label3);

        JLabel label4 = new JLabel("JLabel:");
        label4.setBounds(590, 114, 134, 14);
        contentPane.add(label4);

        // The first group forms one row at y = 134, each component 148 pixels wide, under the
        // captions placed at y = 114.
        ftext1 = new JFormattedTextField();
        ftext1.setFieldModel(getAS400FieldModel1());
        ftext1.setBounds(15, 134, 148, 24);
        contentPane.add(ftext1);

        fcombo1 = new JFormattedComboBox();
        fcombo1.setFieldModel(getAS400FieldModel1());
        fcombo1.setBounds(207, 134, 148, 24);
        contentPane.add(fcombo1);

        flabel1 = new JFormattedLabel();
        flabel1.setBorder(new javax.swing.border.EtchedBorder());
        flabel1.setFieldModel(getAS400FieldModel1());
        flabel1.setBounds(406, 134, 148, 24);
        contentPane.add(flabel1);

        labelOutput1 = new JLabel();
        labelOutput1.setBorder(new javax.swing.border.EtchedBorder());
        labelOutput1.setBounds(590, 134, 148, 24);
        contentPane.add(labelOutput1);

        bAddItem = new JButton("AddItem");
        bAddItem.setBounds(16, 171, 105, 24);
        contentPane.add(bAddItem);

        bRemoveItemAt = new JButton("RemoveItemAt(0)");
        bRemoveItemAt.setBounds(131, 171, 133, 24);
        contentPane.add(bRemoveItemAt);

        bRemoveAllItems = new JButton("RemoveAllItems");
        bRemoveAllItems.setBounds(272, 171, 133, 24);
        contentPane.add(bRemoveAllItems);

        JTextArea textArea2 = new JTextArea();
        textArea2
                .setText("Both JFormattedComboBox and JFormattedLabel use the same FieldModel (Numeric, length 10, decimalPlaces 2, editcode '1', \neditcodeParmType is Currency). JFormattedComboBox is an editable field, its foreground and background color is changed\nin formattedComboBoxEditor. When an item is selected, JLabel A is set by the value of getSelectedItemFormattedValue(), and\nJLabel B is set by the value of getSelectedItemInternalValue() and JFormattedLabel is set by the value of getSelectedItem().\nWhen SetValues is pressed, a list of values are added to the comboBox.");
        textArea2.setBackground(new Color(204, 204, 204));
        textArea2.setBounds(13, 212, 727, 89);
        contentPane.add(textArea2);

        JLabel label6 = new JLabel("JFormattedComboBox:");
        label6.setBounds(21, 312, 146, 15);
        contentPane.add(label6);

        JLabel label7 = new JLabel("JFormattedLabel");
        label7.setBounds(218, 312, 146, 15);
        contentPane.add(label7);

        JLabel label8 = new JLabel("JLabel A:");
        label8.setBounds(410, 312, 146, 15);
        contentPane.add(label8);

        JLabel label9 = new JLabel("JLabel B:");
        label9.setBounds(593, 312, 146, 15);
        contentPane.add(label9);

        // Only fcombo2 uses this editor, which carries its blue-on-cyan colours; it is attached
        // after setEditable and before the field model is set.
        MetalFormattedComboBoxEditor comboBoxEditor = new MetalFormattedComboBoxEditor();
        comboBoxEditor.setForegroundColor(Color.blue);
        comboBoxEditor.setBackgroundColor(Color.cyan);

        fcombo2 = new JFormattedComboBox();
        fcombo2.setBounds(21, 336, 148, 24);
        fcombo2.setEditable(true);
        fcombo2.setFormattedComboBoxEditor(comboBoxEditor);
        fcombo2.setFieldModel(getAS400FieldModel2());
        contentPane.add(fcombo2);

        flabel2 = new JFormattedLabel();
        flabel2.setBorder(new javax.swing.border.EtchedBorder());
        flabel2.setFieldModel(getAS400FieldModel2());
        flabel2.setBounds(218, 335, 148, 24);
        contentPane.add(flabel2);

        labelOutput2 = new JLabel();
        labelOutput2.setBorder(new javax.swing.border.EtchedBorder());
        labelOutput2.setBounds(410, 335, 148, 24);
        contentPane.add(labelOutput2);

        labelOutput3 = new JLabel();
        labelOutput3.setBorder(new javax.swing.border.EtchedBorder());
        labelOutput3.setBounds(593, 335, 148, 24);
        contentPane.add(labelOutput3);

        bSetValues = new JButton("SetValues");
        bSetValues.setBounds(20, 375, 125, 27);
        contentPane.add(bSetValues);

        bRemoveAllItems2 = new JButton("RemoveAllItems");
        bRemoveAllItems2.setBounds(163, 376, 150, 26);
        contentPane.add(bRemoveAllItems2);

        // Listeners are registered only after every component has been created, so neither handler
        // can run while a field it uses is still null. All five buttons share actionPerformed,
        // which tells them apart by source.
        bAddItem.addActionListener(this);
        bRemoveItemAt.addActionListener(this);
        bRemoveAllItems.addActionListener(this);
        bSetValues.addActionListener(this);
        bRemoveAllItems2.addActionListener(this);

        fcombo1.addItemListener(this);
        fcombo2.addItemListener(this);

        return contentPane;
    }

    /**
     * Starts the application.
     * 
     * @param args java.lang.String[]
     */
    public static void main(String[] args)
    {
        // Any exception while building or showing the frame is reported, with a short message on
        // System.err and the stack trace on System.out, and main then returns.
        try
        {
            JFormattedComboBoxLabelSample aJFormattedComboBoxLabelSample;
            aJFormattedComboBoxLabelSample = new JFormattedComboBoxLabelSample();
            aJFormattedComboBoxLabelSample
                    .addWindowListener(new java.awt.event.WindowAdapter()
                    {
                        // Closing the window ends the whole JVM, not just this frame.
                        public void windowClosing(
                                java.awt.event.WindowEvent e)
                        {
                            System.exit(0);
                        };
                    });
            aJFormattedComboBoxLabelSample.show();
            aJFormattedComboBoxLabelSample.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main()");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Compares the event source by reference against each button; a source that matches none is
     * ignored. Any exception from the combo box calls is printed, and the frame keeps running.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        try
        {
            if (obj == bAddItem)
            {
                // Adds the field's unformatted text, not its displayed text, so fcombo1 stores raw
                // values and leaves display to its own field model.
                fcombo1.addItem(ftext1.getUnformattedText());
                fcombo1.repaint();
            }
            else if (obj == bRemoveItemAt)
            {
                fcombo1.removeItemAt(0);
                fcombo1.repaint();
            }
            else if (obj == bRemoveAllItems)
            {
                fcombo1.removeAllItems();
                fcombo1.repaint();
            }
            else if (obj == bSetValues)
            {
                // Hands over the whole values array in one call rather than adding the items one
                // at a time.
                fcombo2.setValues(values);
            }
            else if (obj == bRemoveAllItems2)
            {
                fcombo2.removeAllItems();
                fcombo2.repaint();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Runs for every item event from either combo box and does not check whether it is a selection
     * or a deselection, so the outputs are refreshed from the current selection each time. Each
     * value is cast to String; an item of another type raises ClassCastException, which is caught
     * and printed.
     */
    public void itemStateChanged(ItemEvent e)
    {
        Object obj = e.getSource();
        try
        {
            if (obj == fcombo1)
            {
                // flabel1 receives the raw item and formats it through its own field model, while
                // labelOutput1 shows the same raw string unchanged, so the two forms sit side by
                // side.
                flabel1.setUnformattedText((String) fcombo1.getSelectedItem());
                labelOutput1.setText((String) fcombo1.getSelectedItem());
            }
            else if (obj == fcombo2)
            {
                // Shows three views of one selection: labelOutput2 gets the formatted value,
                // labelOutput3 the internal value, and flabel2 the raw item, which its own field
                // model reformats.
                labelOutput2.setText((String) fcombo2
                        .getSelectedItemFormattedValue());
                labelOutput3.setText((String) fcombo2
                        .getSelectedItemInternalValue());
                flabel2.setUnformattedText((String) fcombo2.getSelectedItem());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
