/*
 * Builds a Swing window that shows how a fixed row of sample numbers looks when formatted by
 * either an edit code (with a parameter type and a true/false Qdecfmt J value) or an edit word.
 * The constructor places every control by absolute bounds and registers the frame itself as the
 * action listener of both radio buttons and the item listener of all four combo boxes. Each of
 * those events ends in showFormatData, which builds a new formatter from the current selections
 * and writes each result into the second table row. The static data array is the shared state: row
 * 0 holds the inputs and row 1 the formatted output.
 */
package com.ibm.etools.iseries.examples.jformatted.EditcodeEditwordSample;

import com.ibm.etools.iseries.ui.DataAttributes;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.text.DecimalFormatSymbols;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

public class EditcodeEditwordSample extends javax.swing.JFrame implements java.awt.event.ActionListener, java.awt.event.ItemListener {
	private JRadioButton radioEditCode;
	private JRadioButton radioEditWord;
	private JComboBox comboEditCode;
	private JComboBox comboEditWord;
	private JComboBox comboEditCodeParmType;
	private JComboBox comboQdecfmtJValue;
	private JLabel labelEditCode;
	private JLabel labelEditCodeParmType;
	private JLabel labelQdecfmtJValue;
	private JLabel labelEditWord;
	private JLabel labelReturnData1;
	private JLabel labelReturnData2;
	private JLabel labelReturnData3;
	private JLabel labelReturnData4;
	private JLabel labelReturnData5;
	private DefaultTableModel tableModel;
	private JTable table;

	/**
	 * Each entry is a single character, because showFormatData passes only the first character of
	 * the selected item to setEditCode.
	 */
	private static final String[] editCode = { "1", "2", "3", "4", "A", "B",
		"C", "D", "J", "K", "L", "M", "N", "O", "P", "Q", "W", "X", "Y", "Z" };
	/**
	 * The selected index, not the text, is passed as the parameter type, so the order here fixes
	 * the values: None is 0, Asterisk 1, Currency 2.
	 */
	private static final String[] parmType = { "None", "Asterisk", "Currency" };
	/**
	 * Index 0 ("true") maps to setQdecfmtJValue(true) and index 1 to false.
	 */
	private static final String[] qdecfmtJValue = { "true", "false" };
	private static final String[] editWord = { "   ,   .  ", "   , 0 .  ",
		"0  :  :  ", "0(   )&   -    ", "0   /  -    " };
	private static final Object[] columns = { "c1", "c2", "c3", "c4", "c5", "c6" };
	/**
	 * Column 0 of each row is a label; columns 1 to 5 pair each input in row 0 with its formatted
	 * result in row 1. Being static, the array is shared by every instance.
	 */
	private static final Object[][] data = {
		{ "Input Data:", "1234567890", "-123456789", "0","123456", "1234567.89" },
		{ "Return Data:", "", "", "","", "" } 
		};

	public EditcodeEditwordSample() {

		setTitle("EditcodeEditwordSample");
		setResizable(true);
		setSize(800, 350);
		Container contentPane = new JPanel();
		// With no layout manager, each component appears only where its setBounds call puts it.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel labelEditType = new JLabel("Edit type:");
		labelEditType.setForeground(Color.black);
		labelEditType.setBounds(10, 17, 110, 23);
		contentPane.add(labelEditType);

		radioEditCode = new JRadioButton("edit code");
		radioEditCode.setBounds(10, 40, 110, 23);
		radioEditCode.setSelected(true);
		contentPane.add(radioEditCode);

		radioEditWord = new JRadioButton("edit word");
		radioEditWord.setBounds(10, 65, 110, 23);
		contentPane.add(radioEditWord);

		ButtonGroup editGroup = new ButtonGroup();
		editGroup.add(radioEditCode);
		editGroup.add(radioEditWord);

		labelEditCode = new JLabel("Edit code:");
		labelEditCode.setBounds(10, 122, 110, 23);
		labelEditCode.setForeground(Color.black);
		contentPane.add(labelEditCode);

		comboEditCode = new JComboBox(editCode);
		comboEditCode.setBounds(130, 122, 110, 23);
		contentPane.add(comboEditCode);

		labelEditCodeParmType = new JLabel("Parameter Type:");
		labelEditCodeParmType.setBounds(250, 122, 110, 23);
		labelEditCodeParmType.setForeground(Color.black);
		contentPane.add(labelEditCodeParmType);

		comboEditCodeParmType = new JComboBox(parmType);
		comboEditCodeParmType.setBounds(370, 122, 110, 23);
		comboEditCodeParmType.setSelectedIndex(1);
		contentPane.add(comboEditCodeParmType);

		labelQdecfmtJValue = new JLabel("QdecfmtJValue:");
		labelQdecfmtJValue.setBounds(490, 122, 110, 23);
		labelQdecfmtJValue.setForeground(Color.black);
		contentPane.add(labelQdecfmtJValue);

		comboQdecfmtJValue = new JComboBox(qdecfmtJValue);
		comboQdecfmtJValue.setBounds(610, 122, 110, 23);
		contentPane.add(comboQdecfmtJValue);

		labelEditWord = new JLabel("Edit Word:");
		labelEditWord.setBounds(10, 160, 110, 23);
		labelEditWord.setForeground(Color.black);
		// The edit word controls start disabled because the edit code radio button starts
		// selected.
		labelEditWord.setEnabled(false);
		contentPane.add(labelEditWord);

		comboEditWord = new JComboBox(editWord);
		comboEditWord.setBounds(130, 160, 110, 23);
		comboEditWord.setEnabled(false);
		
		contentPane.add(comboEditWord);
		
		 // The model takes data directly; showFormatData updates both the array and the model so
		 // the table repaints.
		 tableModel = new DefaultTableModel(data, columns);
		table = new JTable(tableModel);
		table.setBounds(10,230,750,32);
		table.setBorder(new EtchedBorder());
		contentPane.add(table);

		// Listeners are registered last, so the setSelected and setSelectedIndex calls above do
		// not trigger showFormatData before every component exists.
		radioEditCode.addActionListener(this);
		radioEditWord.addActionListener(this);

		comboEditCode.addItemListener(this);
		comboEditCodeParmType.addItemListener(this);
		comboQdecfmtJValue.addItemListener(this);
		comboEditWord.addItemListener(this);
	}

	public static void main(String[] args) {
		try {

			EditcodeEditwordSample aEditcodeEditwordSample = new EditcodeEditwordSample();
			aEditcodeEditwordSample
					.addWindowListener(new java.awt.event.WindowAdapter() {
						public void windowClosing(
								java.awt.event.WindowEvent e) {
							System.exit(0);
						}
					});
			aEditcodeEditwordSample.show();
			aEditcodeEditwordSample.setVisible(true);

			// Fills the result row once at start-up, since no event has fired yet.
			aEditcodeEditwordSample.showFormatData();

		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main()");
			exception.printStackTrace(System.out);
		}
	}
	
	public void actionPerformed(ActionEvent  actionEvent)
	{

		// Enables the controls of the chosen edit type and disables the others; both branches then
		// recompute the results.
		if (actionEvent.getSource() == radioEditCode) {
			comboEditCode.setEnabled(true);
			labelEditCode.setEnabled(true);
			labelEditCodeParmType.setEnabled(true);
			comboEditCodeParmType.setEnabled(true);
			labelQdecfmtJValue.setEnabled(true);
			comboQdecfmtJValue.setEnabled(true);
			labelEditWord.setEnabled(false);
			comboEditWord.setEnabled(false);

		} else if (actionEvent.getSource() == radioEditWord) {
			comboEditCode.setEnabled(false);
			labelEditCode.setEnabled(false);
			labelEditCodeParmType.setEnabled(false);
			comboEditCodeParmType.setEnabled(false);
			labelQdecfmtJValue.setEnabled(false);
			comboQdecfmtJValue.setEnabled(false);
			labelEditWord.setEnabled(true);
			comboEditWord.setEnabled(true);

		}
		showFormatData();
	}

	/**
	 * Runs for both the deselected and the selected event of a combo change, so the results are
	 * simply recomputed each time.
	 */
	public void itemStateChanged(ItemEvent itemEvent) {
		showFormatData();
	}

	public void showFormatData() {
		
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		// The decimal separator comes from the default locale.
		DataAttributes da = new DataAttributes(1, 12, 0, dfs
				.getDecimalSeparator());
		EditcodeEditwordFormatter af = new EditcodeEditwordFormatter(da);

		try {
			if (radioEditCode.isSelected()) {
				af.setEditCode(comboEditCode.getSelectedItem().toString()
						.charAt(0));
				af.setEditCodeParmType(comboEditCodeParmType.getSelectedIndex());
				if (comboQdecfmtJValue.getSelectedIndex() == 0)
				{
					af.setQdecfmtJValue(true);
				}
				else
				{
					af.setQdecfmtJValue(false);
				}
				
			} else {
				af.setEditWord(comboEditWord.getSelectedItem().toString());
			}

			// Starts at 1 to skip the label column. Decimal places are set on da, the object given
			// to the formatter, before each call: reset to 0, then 2 for column 5, whose input
			// "1234567.89" has two fractional digits.
			for (int i = 1; i < 6; i++) {
				da.setDecimalPlaces(0);
				// the last input column holds a value with two decimal places
				if(i == 5)
					da.setDecimalPlaces(2);
				data[1][i] = af.formatString(data[0][i].toString());
				tableModel.setValueAt(data[1][i], 1, i);
			}

		} catch (Exception e) {
			// On any exception the whole result row is blanked, so no partial results stay on
			// screen.
			for (int i = 1; i < 6; i++) {
				data[1][i] = "";
				tableModel.setValueAt(data[1][i], 1, i);
			}
			e.printStackTrace();
		}
	}
}
