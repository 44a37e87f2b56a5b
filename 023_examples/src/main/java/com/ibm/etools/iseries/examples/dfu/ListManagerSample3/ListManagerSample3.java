/*
 * Builds an absolutely positioned Swing frame with a part-number combo box, a part-description
 * list inside a scroll pane, and Read All and Close File buttons. A lazily created ListManager,
 * bound through a RecordIOManager to the PRODDTL file in ADTSLAB, receives the content panel as
 * its display container while the constructor builds that panel. Button clicks reach
 * actionPerformed, which reads all records or closes the file. Choosing a combo entry selects the
 * list row at the same index.
 */
package com.ibm.etools.iseries.examples.dfu.ListManagerSample3;

import com.ibm.etools.iseries.ui.ListManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ListManagerSample3 extends JFrame implements ActionListener, ItemListener {
	private JButton bReadAll = null;
	private JButton bCloseFile = null;
	private JScrollPane scrollPane = null;
	private ListManager listManager = null;
	private JList lPartd = null;
	private JComboBox cbPartno = null;

	public ListManagerSample3() {
		super("ListManagerSample3");	
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setSize(491, 400);
		setContentPane(getJFrameContentPane());
	}
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		try {
			// The two checks are independent, but an event source matches at most one button, so
			// each click runs exactly one manager call.
			if (obj == bReadAll) {
				//	Read All Records
				getListManager().readAllRecords();
			}
			if (obj == bCloseFile) {
				//	Close File
				getListManager().closeFile();
			}
		}
		catch (Exception exc) {
			// Failures from the manager are only printed; the frame stays open and either button
			// can be pressed again.
			exc.printStackTrace();
		}
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == cbPartno) {
		    // The combo box and the list are kept in step by position only: choosing combo entry 3
		    // selects list row 3. A change fires a deselect and a select event, and both set the
		    // same current index, so the repeat has no further effect.
		    lPartd.setSelectedIndex(cbPartno.getSelectedIndex());
		}
	}
	private JPanel getJFrameContentPane() {
		JPanel aJFrameContentPane = new JPanel();
		// With a null layout, every component is placed only by its own setBounds call.
		aJFrameContentPane.setLayout(null);

		cbPartno = new JComboBox();
		cbPartno.setName("partno");
		cbPartno.setBounds(34,50,147,27);
		aJFrameContentPane.add(cbPartno);

		lPartd = new JList();
		lPartd.setName("partd");
		lPartd.setBounds(0,0,160,120);
		
		// Add the JList to the JScrollPane's viewport
		scrollPane = new JScrollPane();
		scrollPane.setName("JScrollPane1");
		scrollPane.setBounds(260,50,173,194);
		scrollPane.setViewportView(lPartd);
		aJFrameContentPane.add(scrollPane);

		Component aJLabel4 = new JLabel("Part Number:");
		aJLabel4.setBounds(35,26,156,19);
		aJFrameContentPane.add(aJLabel4);

		Component aJLabel5 = new JLabel("Part Description:");
		aJLabel5.setBounds(260,26,156,19);
		aJFrameContentPane.add(aJLabel5);

		bReadAll = new JButton("Read All");
		bReadAll.setBounds(76,288,85,25);
		aJFrameContentPane.add(bReadAll);

		bCloseFile = new JButton("Close File");
		bCloseFile.setBounds(268,288,95,25);
		aJFrameContentPane.add(bCloseFile);
		
		// Add display container to listManager and register this frame as listener of the buttons and the combo box
		getListManager().setDisplayContainer(aJFrameContentPane);
		bReadAll.addActionListener(this);
		bCloseFile.addActionListener(this);
		cbPartno.addItemListener(this);

		return aJFrameContentPane;
	}
	private ListManager getListManager() {
		if (listManager == null) {
			listManager = new ListManager();
			try {
				// If building the RecordIOManager throws, the error is printed and the ListManager
				// is still kept and returned, with no record manager attached.
				listManager.setRecordIOManager(new RecordIOManager("PRODDTL", "ADTSLAB"));
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return listManager;
	}

	/**
	 * Called if running this class as main, this creates a {@link ListManagerSample3} and shows it.
	 * 
	 * @param args command line args
	 */
	public static void main(String[] args) {
		try {
			ListManagerSample3 listManagerSample3 = new ListManagerSample3();
			// DISPOSE_ON_CLOSE only disposes the frame; when the class is run on its own, this
			// listener also ends the JVM.
			listManagerSample3.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			listManagerSample3.show();
			listManagerSample3.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main()");
			exception.printStackTrace(System.out);
		}
	}
}
