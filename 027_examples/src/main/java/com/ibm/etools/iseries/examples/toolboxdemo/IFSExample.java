/*
 * Builds a panel that connects to the system named in its text field and shows that system's IFS
 * in two ways. The "Get IFS tree" button loads an explorer pane rooted at "/". The "File Dialog"
 * button opens an IFS file dialog, then either loads the chosen text file into the text area or,
 * for a .class path, enables the button that starts a JavaExecutionPanel. Each of those two
 * buttons creates and connects a new AS400 stored in as400Connection, which the call button later
 * passes on. Progress messages go to the parent frame's status field.
 */
package com.ibm.etools.iseries.examples.toolboxdemo;

import com.ibm.as400.access.AS400;
import com.ibm.as400.vaccess.AS400ExplorerPane;
import com.ibm.as400.vaccess.ErrorDialogAdapter;
import com.ibm.as400.vaccess.FileFilter;
import com.ibm.as400.vaccess.IFSFileDialog;
import com.ibm.as400.vaccess.IFSTextFileDocument;
import com.ibm.as400.vaccess.VIFSDirectory;
import com.ibm.as400.vaccess.WorkingCursorAdapter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
	A container for IFS examples.
*/

public class IFSExample extends JPanel implements ActionListener 
{

    private ToolboxDemo parentFrame;

    private JLabel l1;
    private JLabel l2; 

    private JTextField t2;
    /**
     * Shows the path picked in the file dialog; it is disabled, so only the dialog sets it, and
     * the call button reads it.
     */
    private JTextField t3=new JTextField(11);

    private VIFSDirectory root=new VIFSDirectory();
    private AS400ExplorerPane pane=new AS400ExplorerPane();

    /**
     * One document object is reused; each text-file selection sets its system and path and then
     * reloads it.
     */
    private IFSTextFileDocument document=new IFSTextFileDocument();
    private JTextArea fileStuff = new JTextArea();
    private JScrollPane scrollpane = new JScrollPane();

    private JButton populatePB=new JButton("Get IFS tree");
    private JButton fileDialogPB=new JButton("File Dialog");
    private JButton callPB=new JButton("Call Java Program");

    /**
     * Public, and replaced on each tree or dialog press; it stays null until one of them runs.
     */
    public AS400 as400Connection;	


    public IFSExample(ToolboxDemo frame)
    {
	
        super();
        parentFrame=frame;

        // Seeded from the parent frame's AS400Name; each connect reads the field's current text.
        t2=new JTextField(parentFrame.AS400Name,9);

        l1=new JLabel("This panel demonstrates use of AS/400 Toolbox IFS Visual classes.");
        l2=new JLabel("AS400:"); 

        populatePB.addActionListener(this);
       	callPB.addActionListener(this);
        fileDialogPB.addActionListener(this);

      	t3.setEnabled(false);

      	// Stays disabled until the dialog returns a path containing ".CLASS".
      	callPB.setEnabled(false);

        scrollpane.setPreferredSize(new Dimension(800, 230));
	scrollpane.setMinimumSize(new Dimension(500, 150));
	scrollpane.getViewport().add(fileStuff);

        pane.setPreferredSize(new Dimension(800,230));
        pane.setMinimumSize(new Dimension(500,150));
        
        callPB.setToolTipText("Press to start JAVA Console");
        fileDialogPB.setToolTipText("Press to display IFS File Dialog");
        fileStuff.setToolTipText("Displays contents of file selected via file dialog");
        populatePB.setToolTipText("Press to have pane populated with IFS tree");

        setLayout(new GridBagLayout());

	// Arguments are grid x, y, width, height, fill, anchor, x and y weights, then the insets top,
	// left, bottom and right.
	addit1(l1,0,0,6,1,0,GridBagConstraints.NORTHWEST,10,10,1,1,1,1);
		
	addit1(l2,1,1,1,1,0,GridBagConstraints.NORTHWEST,10,1,1,1,1,1);		
	addit1(t2,2,1,1,1,0,GridBagConstraints.NORTHWEST,10,1,1,1,1,1);	 

	addit1(t3,1,2,6,1,2,GridBagConstraints.NORTHWEST,1,1,1,1,1,1);
        addit1(callPB,7,1,1,1,0,GridBagConstraints.NORTHWEST,1,1,1,1,1,1);
        addit1(fileDialogPB,7,2,1,1,0,GridBagConstraints.NORTHWEST,1,1,1,1,1,1);

	addit1(scrollpane,1,3,10,1,2,GridBagConstraints.NORTHWEST,1,1,1,1,1,1); 

        addit1(new JLabel("AS/400 Explorer panel:"),1,6,4,1,0,GridBagConstraints.SOUTHWEST,1,10,1,1,1,1);
        addit1(populatePB,7,6,1,1,0,GridBagConstraints.NORTHWEST,1,10,1,1,1,1);

        addit1(pane,1,7,10,1,2,GridBagConstraints.NORTHWEST,1,1,1,1,1,1);
       
    }

    /**
     * actionPerformed
     * responds to user action
     * @param e   action event
     * 
     */
    public void actionPerformed(ActionEvent e)
    {

      try
      {
        if (e.getSource() == callPB)
        {
          // Only the dialog branch enables this button, and that branch has already set
          // as400Connection, so the viewer gets the connection and path from the last dialog.
          new JavaExecutionPanel(as400Connection,t3.getText()).setVisible(true);
        }

        if(e.getSource()==populatePB)
        {

          parentFrame.status.setText("Connecting ....");
          as400Connection = new AS400(t2.getText());
          as400Connection.connectService(0);
          
          parentFrame.status.setText("Retrieving IFS directory tree ....");
          // The directory object is rooted at "/" on the connection just opened; the pane shows it
          // only after setRoot and load.
          root=new VIFSDirectory(as400Connection, "/");
         
          parentFrame.status.setText("Loading AS400ExplorerPane with directory tree ....");
          pane.setRoot(root);
          pane.load();
          parentFrame.status.setText("Idle.");
        }


        if (e.getSource() == fileDialogPB)
        {

          parentFrame.status.setText("Connecting ....");
          as400Connection = new AS400(t2.getText());
          as400Connection.connectService(0);
          
          parentFrame.status.setText("Starting IFSDialog ....");
          IFSFileDialog fileDialog = new IFSFileDialog(parentFrame,t2.getText().trim()+" - IFS File System",as400Connection);
          FileFilter[] fileFilters = new FileFilter[2];
          fileFilters[0] = new FileFilter("All files (*.*)", "*.*");
          fileFilters[1] = new FileFilter("HTML files (*.HTML", "*.HTM");
          fileDialog.setFileFilter(fileFilters, 0);
          fileDialog.setOkButtonText("Open");
          fileDialog.setCancelButtonText("Cancel");
          // A result of 1 reads the chosen path; any other result clears the path field, the text
          // area and the call button.
          if (fileDialog.showDialog() == 1)
          {
            String result = fileDialog.getAbsolutePath();
            t3.setText(result);
            // The match is case-insensitive and can occur anywhere in the path. For example,
            // "/home/app/Hello.class" upper-cases to contain ".CLASS", so the call button is
            // enabled instead of the file being loaded.
            if (result.toUpperCase().indexOf(".CLASS")>= 0)
              callPB.setEnabled(true);
            else
            {
              callPB.setEnabled(false);
              document.setSystem(as400Connection);
              
              // Errors while loading the document appear as dialogs owned by the parent frame, and
              // the working listener changes that frame's cursor during the load.
              ErrorDialogAdapter errorAdapter = new ErrorDialogAdapter(parentFrame);
              WorkingCursorAdapter workingAdapter = new WorkingCursorAdapter(parentFrame);
              document.addErrorListener(errorAdapter);
              document.addWorkingListener(workingAdapter);

              document.setPath(t3.getText());
              document.load();
              fileStuff.setDocument(document);
            }
          }
          else
          {
            t3.setText(""); 
            fileStuff.setText(""); 
            callPB.setEnabled(false);
          }
          parentFrame.status.setText("Idle.");
        }
      }
      catch(Exception oe){}
    
    }

    //---------------------------------------
    // private functions
    //---------------------------------------

    private void addit1 (Component c, int x, int y, int w, int h, int fill, int anchor, double weightx, double weighty, 
      int top, int left, int bottom, int right)
    {
      GridBagConstraints lc = new GridBagConstraints();
      lc.gridx = x;
      lc.gridy = y;
      lc.gridwidth = w;
      lc.gridheight = h;
      lc.fill = fill;
      lc.anchor = anchor;
      lc.weightx = weightx;
      lc.weighty = weighty;
      // Insets are set only when their sum is positive; otherwise the constraint keeps its default
      // insets. Every call in this class passes 1, 1, 1, 1.
      if(top+bottom+left+right>0)
        lc.insets = new Insets(top, left, bottom, right);
      ((GridBagLayout)getLayout()).setConstraints(c, lc);
      add(c); 
      
    }
}
