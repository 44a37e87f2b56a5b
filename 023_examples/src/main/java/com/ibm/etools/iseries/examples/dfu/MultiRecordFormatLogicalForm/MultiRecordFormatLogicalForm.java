/*
 * Displays one logical file that has two record formats on a frame with tabs on the right: one tab
 * holds the INVREC fields, the other the SALESREC fields, and an order label sits above both. Two
 * FormManagers are built lazily, each over its own RecordIOManager on MULTIRECL in ADTSLAB,
 * restricted to one format name. Both receive the same AS400 object and the same content panel as
 * their display container. Pressing Next Order advances the INVREC manager, then the SALESREC
 * manager, by one record each.
 */
package com.ibm.etools.iseries.examples.dfu.MultiRecordFormatLogicalForm;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.ui.FormManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class MultiRecordFormatLogicalForm extends JFrame implements ActionListener {
	private JTabbedPane tabbedPane = null;
	private JPanel invRecPage = null;
	private JPanel salesRecPage = null;
	private JTextField tCusord = null;
	private JTextField tCust = null;
	private JTextField tGoods = null;
	private JTextField tOrddate = null;
	private JTextField tPrice = null;
	private JTextField tSaledate = null;
	private JTextField tSalesman = null;
	private JTextField tShpto = null;
	private JTextField tShpvia = null;
	private JButton bNextOrder = null;
	private JLabel lOrder = null;
	private AS400 as400 = null;
	private FormManager formManager1 = null;
	private FormManager formManager2 = null;

	public MultiRecordFormatLogicalForm() {
		super("FormManager with a multiple record format logical file");	
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setSize(547, 446);
		setContentPane(getJFrameContentPane());
	}
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		try {
			// Both reads share one try block, so if the INVREC read throws, the SALESREC read is
			// skipped for that click.
			if (obj == bNextOrder) {
				//	Read the next record of each record format (INVREC and SALESREC)
				getFormManager1().readNextRecord();
				getFormManager2().readNextRecord();
			}
		}
		catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	private AS400 getAS400() {
		if (as400 == null) {
			try {
				// Created with no arguments and only once, so both managers receive the same
				// instance. If construction throws, the field stays null and null is returned.
				as400 = new AS400();
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return as400;
	}
	private FormManager getFormManager1() {
		if (formManager1 == null) {
			try {
				formManager1 = new FormManager();
				// Each manager gets its own RecordIOManager on the same MULTIRECL file; the two
				// differ only in the record format name set next.
				RecordIOManager rim = new RecordIOManager("MULTIRECL", "ADTSLAB");
				// Since the file is a multi-record format logical file, you must use setRecordFormatName to indicate the record format that is to be used.
				rim.setRecordFormatName("INVREC");
				formManager1.setRecordIOManager(rim);
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return formManager1;
	}
	private FormManager getFormManager2() {
		if (formManager2 == null) {
			try {
				formManager2 = new FormManager();
				RecordIOManager rim = new RecordIOManager("MULTIRECL", "ADTSLAB");
				// Since the file is a multi-record format logical file, you must use setRecordFormatName to indicate the record format that is to be used.
				rim.setRecordFormatName("SALESREC");
				formManager2.setRecordIOManager(rim);
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return formManager2;
	}
	
	private JPanel getJFrameContentPane() {
		JPanel aJFrameContentPane = new JPanel();
		aJFrameContentPane.setLayout(null);

		JLabel aJLabel = new JLabel();
		aJLabel.setName("JLabel1");
		aJLabel.setText("Order:");
		aJLabel.setBounds(19,21,52,20);
		aJFrameContentPane.add(aJLabel);

		tabbedPane = new JTabbedPane();
		// INVREC is inserted at tab index 0 and SALESREC at index 1.
		tabbedPane.setTabPlacement(javax.swing.JTabbedPane.RIGHT);
		tabbedPane.insertTab("INVREC", null, getInvRecPage(), null, 0);
		tabbedPane.insertTab("SALESREC", null, getSalesRecPage(), null, 1);
		tabbedPane.setBounds(19,57,504,321);
		aJFrameContentPane.add(tabbedPane);

		bNextOrder = new JButton("Next Order");
		bNextOrder.setBounds(334,18,183,26);
		aJFrameContentPane.add(bNextOrder);

		lOrder = new JLabel();
		// The order value is shown in a bordered label, not a text field, so it cannot be edited.
		// It carries an upper-case name like the data fields.
		lOrder.setName("ORDER");
		lOrder.setBorder(new EtchedBorder());
		lOrder.setBounds(68,21,147,20);
		lOrder.setForeground(Color.black);
		aJFrameContentPane.add(lOrder);
		
		bNextOrder.addActionListener(this);

		// Both form managers are first created here through their getters, after the tab pages
		// already hold the named fields. Each gets the shared AS400 object before either is given
		// the display container.
		getFormManager1().setSystem(getAS400());						// share the AS400 system among both form managers
		getFormManager2().setSystem(getAS400());						// share the AS400 system among both form managers
		// Both managers receive the whole content panel, not just their own tab page, so each
		// container also includes the other format's fields.
		getFormManager1().setDisplayContainer(aJFrameContentPane);
		getFormManager2().setDisplayContainer(aJFrameContentPane);
		
		return aJFrameContentPane;
	}
	private JPanel getSalesRecPage() {
		// The panel is built on the first call only; later calls return the same panel, so its
		// fields are never recreated.
		if (salesRecPage == null) {
			salesRecPage = new JPanel();
			salesRecPage.setLayout(null);

			Component aJLabel4 = new JLabel("Sale date");
			aJLabel4.setBounds(11,21,72,22);
			salesRecPage.add(aJLabel4);

			Component aJLabel5 = new JLabel("Salesman");
			aJLabel5.setBounds(11,70,72,22);
			salesRecPage.add(aJLabel5);

			tSaledate = new JTextField();
			tSaledate.setName("SALEDATE");
			tSaledate.setBounds(98,20,213,26);
			// Every data field on both pages is set read-only, so the form only displays records.
			tSaledate.setEditable(false);
			salesRecPage.add(tSaledate);

			tSalesman = new JTextField();
			tSalesman.setName("SALESMAN");
			tSalesman.setBounds(98,66,213,26);
			tSalesman.setEditable(false);
			salesRecPage.add(tSalesman);

		}
		return salesRecPage;
	}
	private JPanel getInvRecPage() {
		if (invRecPage == null) {
			invRecPage = new JPanel();
			invRecPage.setLayout(null);

			Component aJLabel4 = new JLabel("Order Date");
			aJLabel4.setBounds(12,22,111,19);
			invRecPage.add(aJLabel4);

			Component aJLabel5 = new JLabel("Customer Order");
			aJLabel5.setBounds(12,63,111,19);
			invRecPage.add(aJLabel5);

			Component aJLabel6 = new JLabel("Customer");
			aJLabel6.setBounds(12,104,111,19);
			invRecPage.add(aJLabel6);

			Component aJLabel7 = new JLabel("Ship Via");
			aJLabel7.setBounds(12,145,111,19);
			invRecPage.add(aJLabel7);

			Component aJLabel8 = new JLabel("Ship To");
			aJLabel8.setBounds(12,186,111,19);
			invRecPage.add(aJLabel8);

			Component aJLabel9 = new JLabel("Price");
			aJLabel9.setBounds(12,227,111,19);
			invRecPage.add(aJLabel9);

			Component aJLabel10 = new JLabel("Goods");
			aJLabel10.setBounds(12,268,111,19);
			invRecPage.add(aJLabel10);

			tOrddate = new JTextField();
			tOrddate.setName("ORDDATE");
			tOrddate.setBounds(117,19,177,22);
			tOrddate.setEditable(false);
			invRecPage.add(tOrddate);

			tCusord = new JTextField();
			tCusord.setName("CUSORD");
			tCusord.setBounds(117,61,177,22);
			tCusord.setEditable(false);
			invRecPage.add(tCusord);

			tCust = new JTextField();
			tCust.setName("CUST");
			tCust.setBounds(117,103,177,22);
			tCust.setEditable(false);
			invRecPage.add(tCust);

			tShpvia = new JTextField();
			tShpvia.setName("SHPVIA");
			tShpvia.setBounds(117,145,177,22);
			tShpvia.setEditable(false);
			invRecPage.add(tShpvia);

			tShpto = new JTextField();
			tShpto.setName("SHPTO");
			tShpto.setBounds(117,187,177,22);
			tShpto.setEditable(false);
			invRecPage.add(tShpto);

			tPrice = new JTextField();
			tPrice.setName("PRICE");
			tPrice.setBounds(117,229,177,22);
			tPrice.setEditable(false);
			invRecPage.add(tPrice);

			tGoods = new JTextField();
			tGoods.setName("GOODS");
			tGoods.setBounds(117,271,177,22);
			tGoods.setEditable(false);
			invRecPage.add(tGoods);

		}
		return invRecPage;
	}
	/** 
	 * Run this frame in independent mode
	 * 
	 * @param args command line args - none expected. 
	 */
	public static void main(String[] args) {
		try {
			MultiRecordFormatLogicalForm multiRecordFormatLogicalForm = new MultiRecordFormatLogicalForm();
			multiRecordFormatLogicalForm.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					// DISPOSE_ON_CLOSE alone would only dispose the frame; when run on its own,
					// closing the window also ends the JVM.
					System.exit(0);
				};
			});
			// Showing the frame is the last step, because the managers were already wired up
			// inside the constructor.
			multiRecordFormatLogicalForm.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main()");
			exception.printStackTrace(System.out);
		}
	}
}
