/*
 * Builds a panel that shows a picture loaded from the class path above a disabled, read-only text
 * area holding the demo's description and disclaimer. The constructor fills in the text, loads the
 * image into a fixed-size scroll pane through makeLabel, switches the panel to GridBagLayout and
 * then places both components with addit1. addit1 casts the panel's layout to GridBagLayout, so it
 * works only after that layout has been set.
 */
package com.ibm.etools.iseries.examples.toolboxdemo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

  public class LogoExample extends JPanel {
  
  private JFrame parentFrame;
  

  private JLabel l1;

  private JLabel l2;

  private JLabel l3;

  private JLabel l4;
  
  private JLabel l5;
  
   /**
    * Disabled as well as non-editable, so the text can be neither changed nor focused, and it is
    * drawn in the disabled colour.
    */
   private JTextArea textArea = new JTextArea();
              
   private JScrollPane spPicture = new JScrollPane();  
   
  public LogoExample(JFrame frame) {
	parentFrame = frame;

    /*IFI INITIALIZE ------------------------------------------------------------*/
  	textArea.setText("This application illustrates the use of the AS/400 Toolbox\n"+
  	                 "to access various AS/400 objects; including data, user information,\n"+
  				 "IFS, Stored Procedure Catalog.\n\n\n\n" +
      		 	 "DISCLAIMER:\n"+
      		 	 "The following [enclosed] code is sample code created by IBM\n"+
      		 	 "Corporation.  This sample code is not part of any standard IBM product\n"+
      		  	 "and is provided to you solely for the purpose of assisting you in the\n"+
      		 	 "development of your applications.  The code is provided 'AS IS',\n"+
      			 "without warranty of any kind.  IBM shall not be liable for any damages\n"+
      			 "arising out of your use of the sample code, even if they have been\n"+
      			 "advised of the possibility of such damages.\n"
     );
  
  	textArea.setEnabled(false);
  	textArea.setEditable(false);
    l1 = new JLabel("AS/400: ");
  	// Both sizes are fixed at 200x150 because GridBagLayout falls back to minimum sizes when space
  	// is short, so this keeps the picture area from shrinking further.
  	spPicture.setPreferredSize(new Dimension(200, 150));
  	spPicture.setMinimumSize(new Dimension(200, 150));		
  	// Adding to the viewport makes the label its view, so an image larger than 200x150 can be
  	// scrolled.
  	spPicture.getViewport().add(makeLabel("ibm.gif"));     	
  
    
  
    /*IFI LAYOUT ------------------------------------------------------------------*/
    setLayout(new GridBagLayout());
    // fill 0 is GridBagConstraints.NONE and anchor 10 is CENTER; because both components have
    // weight 10.0, extra space is split evenly between them.
    addit1(spPicture,         0, 0, 1, 4,  0, 10, 10.0, 10.0,  1,  1,  1,  1);
    addit1(textArea,          0,10, 10, 1, 0, 10,10.0,10.0,1,1,1,1);
    
   
    
    /*IFI END ---------------------------------------------------------------------*/
  }

  /**
   * Fills a GridBagConstraints object from the arguments, registers it for the component and then
   * adds the component to this panel.
   */
  private void addit1(Component component,
                     int x,
                     int y,
                     int width,
                     int height,
                     int fill,
                     int anchor,
                     double weightx,
                     double weighty,
                     int top,
                     int left,
                     int bottom,
                     int right) {
    GridBagConstraints gbc= new GridBagConstraints();
    gbc.gridx=x;
    gbc.gridy=y;
    gbc.gridwidth=width;
    gbc.gridheight=height;
    gbc.fill=fill;
    gbc.anchor=anchor;
    gbc.weightx=weightx;
    gbc.weighty=weighty;
    // Insets are set only when the four margins sum to more than zero; otherwise the default zero
    // insets stay.
    if( top+bottom+left+right>0) {
      gbc.insets=new Insets(top, left, bottom, right);
    }
    ((GridBagLayout)getLayout()).setConstraints (component, gbc);
    add(component);
  }

  /**
   * getResource resolves the name against this class's package, so ibm.gif must sit beside
   * LogoExample on the class path.
   */
  private JLabel makeLabel(String name) {
	// Load through the URL so that encoded or archived resource paths still resolve
	URL url = LogoExample.class.getResource(name);
	Image i = getToolkit().getImage(url);         	    		
    ImageIcon ic = new ImageIcon(i);
    JLabel jl = new JLabel(ic);
    return jl;
  }

}
