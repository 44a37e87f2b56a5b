/*
 * Builds an SWT form for a generated EJB skeleton's WSDL location and JMS transport settings, plus
 * a security type combo and a checkbox asking for the mappings page. The constructor only stores
 * the shared JavaWSDLParameterBase and three message bundles, and addControls must run before
 * internalize, isMappingsPageEnabled or getPageStatus because those read the widgets it creates.
 * internalize copies values from the parameter into the widgets: the output WSDL path split into
 * folder and file name, the security index, and the parts of a parsed JMS URL. getPageStatus
 * checks the fields and reports an ERROR status, with an empty message, while a required field is
 * empty.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.env.common.MessageUtils;
import com.ibm.etools.webservice.was.consumption.util.PlatformUtils;
import com.ibm.etools.webservice.was.creation.ejb.common.task.JMSURLParser;
import com.ibm.etools.webservice.was.creation.ui.plugin.Log;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import java.net.MalformedURLException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WebServiceEJBSkeletonTPConfigPage {
	
	private static final String INFOPOP_PBSC_PAGE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0001"; 
	/**
	 * Message key, resolved through ejbMsgUtils_ in addControls, for the tooltip set on the whole
	 * page composite.
	 */
	private static final String TOOLTIP_PBSC_PAGE = "TOOLTIP_PBSC_PAGE";
	
	/**
	 * Two-column grid holding the label and field pairs from WSDL folder through port listener;
	 * each label is followed by its field, so creation order decides which label shares a row with
	 * which field.
	 */
	private Composite wsdlGroup_;
	private Label wsdlFolderLabel_;
	/**
	 * Created disabled, so the folder is shown but cannot be edited; only internalize writes its
	 * text.
	 */
	private Text wsdlFolderText_; 
	private static final String INFOPOP_PBSC_TEXT_WSDL_FOLDER = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0002"; 
	private static final String TOOLTIP_PBSC_TEXT_WSDL_FOLDER = "TOOLTIP_PBSC_TEXT_WSDL_FOLDER";
	private Label wsdlNameLabel_;
	private Text wsdlNameText_;
	private static final String INFOPOP_PBSC_TEXT_WSDL_NAME = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0003"; 
	private static final String TOOLTIP_PBSC_TEXT_WSDL_NAME = "TOOLTIP_PBSC_TEXT_WSDL_NAME";
	private Label serviceNameLabel_;
	private Text serviceNameText_;
	private static final String INFOPOP_PBSC_TEXT_SERVICE_NAME = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0007";
      private static final String TOOLTIP_PBSC_TEXT_SERVICE_NAME = "TOOLTIP_PBSC_TEXT_SERVICE_NAME";
      private Label queueKindLabel_;
      /**
       * Read-only combo offering QUEUE and TOPIC; its enabled state also tells getValidMessage
       * whether the JMS fields must be filled in.
       */
      private Combo queueKindCombo_;
      private static final String INFOPOP_PBSC_COMBO_QUEUE_KIND = "com.ibm.etools.webservice.was.v51.creation.ejb.ui"
              + ".PBSC0008";
      private static final String TOOLTIP_PBSC_COMBO_QUEUE_KIND = "TOOLTIP_PBSC_COMBO_QUEUE_KIND";
      private Label connectionFactoryLabel_;
      private Text connectionFactoryText_;
      private static final String INFOPOP_PBSC_TEXT_CONNECTION_FACTORY = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0009";
      private static final String TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY = "TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY";
      private Label destinationLabel_;
      private Text destinationText_;
      private static final String INFOPOP_PBSC_TEXT_DESTINATION = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0010";
      private static final String TOOLTIP_PBSC_TEXT_DESTINATION = "TOOLTIP_PBSC_TEXT_DESTINATION";
      private Label portListenerLabel_;
      /**
       * internalize never fills this field and only enables or disables it, so when a JMS URL is
       * present the user must type it before getValidMessage accepts the page.
       */
      private Text portListenerText_;
      private static final String INFOPOP_PBSC_TEXT_PORT_LISTENER = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0011";
      private static final String TOOLTIP_PBSC_TEXT_PORT_LISTENER = "TOOLTIP_PBSC_TEXT_PORT_LISTENER";
      
      /**
       * Stays null until addControls runs, which is why isMappingsPageEnabled checks for null.
       */
      private Button showMappingsCheckbox_;
      private String INFOPOP_N2P_SHOW_MAPPINGS = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSCF0012"; //$NON-NLS-1$
      
      /**
       * internalize selects an entry by the integer from getSecurityConfig, so that value is used
       * as a position among the three entries in the order they are added.
       */
      private Combo securityTypeCombo_;
      private String INFOPOP_PBCF_COMBO_SECURITYTYPE = "com.ibm.etools.webservice.was.creation.ui.PBCF0015"; //$NON-NLS-1$
      private final String TOOLTIP_PBCF_COMBO_SECURITYTYPE = "TOOLTIP_PBCF_COMBO_SECURITYTYPE"; //$NON-NLS-1$
      private Label securityLabel_;

      

      private JavaWSDLParameterBase javaParameter_;
      
      /**
       * The same constants fill the queue kind combo and are passed to its setText from the parsed
       * JMS URL, so the text set always matches one of the combo's items.
       */
      private final String QUEUE = "queue"; //$NON-NLS-1$
      private final String TOPIC = "topic"; //$NON-NLS-1$
      /**
       * One bundle per plugin id: ejbMsgUtils_ serves the WSDL and JMS fields, cMsgUtils_ the
       * security controls, and consMsgUtils_ the mappings checkbox.
       */
      private MessageUtils ejbMsgUtils_;
      private MessageUtils cMsgUtils_;
      private MessageUtils consMsgUtils_;

      /**
       * Creates no widgets; javaParameter_ is read later by internalize.
       */
      public WebServiceEJBSkeletonTPConfigPage(JavaWSDLParameterBase javaParameter) {
          javaParameter_ = javaParameter;
          ejbMsgUtils_ = new MessageUtils( "com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin", this );
          cMsgUtils_ = new MessageUtils( "com.ibm.etools.webservice.was.creation.ui.plugin", this );
          consMsgUtils_ = new MessageUtils( "com.ibm.etools.webservice.was.consumption.ui.plugin", this );
      }

      /**
       * Must be called before internalize; the layout of page is not set here, so the spacers,
       * security controls and mappings composite, which are direct children of page, follow
       * whatever layout page already has.
       */
      public void addControls( Composite page )
      {
          page.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_PAGE));

          // WSDL Group
          wsdlGroup_ = new Composite( page, SWT.NONE );
          GridLayout gl = new GridLayout();
          // Two columns give one label and one field per row.
          gl.numColumns = 2;
          // Zero margins add no inset around the group inside page.
          gl.marginHeight = 0;
          gl.marginWidth = 0;
          wsdlGroup_.setLayout( gl );
          GridData gd = new GridData(GridData.FILL_HORIZONTAL);
          wsdlGroup_.setLayoutData(gd);
          
          // WSDL folder block
          wsdlFolderLabel_ = new Label(wsdlGroup_, SWT.WRAP);
          wsdlFolderLabel_.setText(ejbMsgUtils_.getMessage("LABEL_SKELETON_WSDL_FOLDER_NAME"));
          wsdlFolderLabel_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_WSDL_FOLDER));
          wsdlFolderText_ = new Text( wsdlGroup_, SWT.SINGLE | SWT.BORDER );
          gd = new GridData(GridData.FILL_HORIZONTAL);
          wsdlFolderText_.setLayoutData(gd);
          wsdlFolderText_.setText("");
          // Disabled right after creation; unlike the JMS fields, internalize never enables it.
          wsdlFolderText_.setEnabled(false);
          wsdlFolderText_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_WSDL_FOLDER));
          
          // WSDL Name block
          wsdlNameLabel_ = new Label(wsdlGroup_, SWT.WRAP);
          wsdlNameLabel_.setText(ejbMsgUtils_.getMessage("LABEL_SKELETON_WSDL_NAME"));
          wsdlNameLabel_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_WSDL_NAME));
          wsdlNameText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
          gd = new GridData(GridData.FILL_HORIZONTAL);
          wsdlNameText_.setLayoutData(gd);
          wsdlNameText_.setText("");
          wsdlNameText_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_WSDL_NAME));

          queueKindLabel_ = new Label(wsdlGroup_, SWT.WRAP);
          queueKindLabel_.setText(ejbMsgUtils_.getMessage("LABEL_SKELETON_QUEUE_KIND"));
          queueKindLabel_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_COMBO_QUEUE_KIND));
          queueKindCombo_ = new Combo(wsdlGroup_, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
          gd = new GridData(GridData.FILL_HORIZONTAL);
          queueKindCombo_.setLayoutData(gd);
          queueKindCombo_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_COMBO_QUEUE_KIND));
          // QUEUE is at index 0 and TOPIC at index 1; no item is selected until internalize sets
          // one.
          String[] items = new String[]{QUEUE, TOPIC};
          queueKindCombo_.setItems(items);
          
          // Service Name block
          serviceNameLabel_ = new Label(wsdlGroup_, SWT.WRAP);
          serviceNameLabel_.setText(ejbMsgUtils_.getMessage("LABEL_SKELETON_SERVICE_NAME"));
          serviceNameLabel_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_SERVICE_NAME));
          serviceNameText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
          gd = new GridData(GridData.FILL_HORIZONTAL);
          serviceNameText_.setLayoutData(gd);
          serviceNameText_.setText("");
          serviceNameText_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_SERVICE_NAME));

          connectionFactoryLabel_ =  new Label(wsdlGroup_, SWT.WRAP);
          connectionFactoryLabel_.setText(ejbMsgUtils_.getMessage("LABEL_SKELETON_CONNECTION_FACTORY"));
          connectionFactoryLabel_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY));
          connectionFactoryText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
          gd = new GridData(GridData.FILL_HORIZONTAL);
          connectionFactoryText_.setLayoutData(gd);
          connectionFactoryText_.setText("");
          connectionFactoryText_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY));

          destinationLabel_ = new Label(wsdlGroup_, SWT.WRAP);
          destinationLabel_.setText(ejbMsgUtils_.getMessage("LABEL_SKELETON_DESTINATION"));
          destinationLabel_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_DESTINATION));
          destinationText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
          gd = new GridData(GridData.FILL_HORIZONTAL);
          destinationText_.setLayoutData(gd);
          destinationText_.setText("");
          destinationText_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_DESTINATION));

          portListenerLabel_ =  new Label(wsdlGroup_, SWT.WRAP);
          portListenerLabel_.setText(ejbMsgUtils_.getMessage("LABEL_SKELETON_PORT_LISTENER"));
          portListenerLabel_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_PORT_LISTENER));
          portListenerText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
          gd = new GridData(GridData.FILL_HORIZONTAL);
          portListenerText_.setLayoutData(gd);
          portListenerText_.setText("");
          portListenerText_.setToolTipText(ejbMsgUtils_.getMessage(TOOLTIP_PBSC_TEXT_PORT_LISTENER));

          /* Start of security related fields */

          // Spacer
          Label spacer1 = new Label(page, SWT.HORIZONTAL);
          
          // These controls are children of page rather than wsdlGroup_, so they sit outside the
          // two-column grid.
          securityLabel_ = new Label(page, SWT.WRAP);
          securityLabel_.setText(cMsgUtils_.getMessage("LABEL_SECURITY_CONFIG")); //$NON-NLS-1$
          securityLabel_.setToolTipText(cMsgUtils_.getMessage(TOOLTIP_PBCF_COMBO_SECURITYTYPE));
          
          securityTypeCombo_ = new Combo(page, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
          gd = new GridData(GridData.FILL_HORIZONTAL);
          // FILL_HORIZONTAL stretches the combo across the cell, and the hint asks for 256 pixels
          // of preferred width.
          gd.widthHint = 256;
          securityTypeCombo_.setLayoutData(gd);
          securityTypeCombo_.setToolTipText(cMsgUtils_.getMessage(TOOLTIP_PBCF_COMBO_SECURITYTYPE));
          securityTypeCombo_.add(cMsgUtils_.getMessage("COMBO_WS_SECURITY_NONE"), 0);
          securityTypeCombo_.add(cMsgUtils_.getMessage("COMBO_WS_SECURITY_DSIG"), 1);
          securityTypeCombo_.add(cMsgUtils_.getMessage("COMBO_WS_SECURITY_ENC"), 2);
          // Starts on the first entry; internalize later replaces this with the index from the
          // parameter.
          securityTypeCombo_.select(0);
          
          /* End of security related fields */

          // Spacer
          Label spacer2 = new Label(page, SWT.HORIZONTAL);
          
          // Explore mappings check box
          Composite showMappings = new Composite(page, SWT.NONE);
          // A fresh GridLayout has one column, so the checkbox fills the composite's single
          // column.
          gl = new GridLayout();
          
          showMappings.setLayout(gl);
          gd = new GridData(GridData.FILL_HORIZONTAL);
          showMappings.setLayoutData(gd);
          
          showMappingsCheckbox_ = new Button(showMappings, SWT.CHECK);
          showMappingsCheckbox_.setText(consMsgUtils_.getMessage("LABEL_EXPLORE_MAPPINGS_XML2BEAN"));
          showMappingsCheckbox_.setToolTipText(consMsgUtils_.getMessage("TOOLTIP_N2P_SHOW_MAPPINGS"));
      }

      /**
       * Example: if getPathFromPlatform returns /Proj/WebContent/wsdl/Foo.wsdl,
       * removeLastSegments(1) gives /Proj/WebContent/wsdl for the folder field and lastSegment
       * gives Foo.wsdl for the name field.
       */
      public void internalize()
      {
          Log.write(this, "internalize", 0, "");

          String wsdlLocation = PlatformUtils.getPathFromPlatform(javaParameter_
        		  .getOutputWsdlLocation());
          IPath wsdlPath = new Path( wsdlLocation );
          IPath wsdlFolderPath = wsdlPath.removeLastSegments( 1 );
          wsdlFolderText_.setText( wsdlFolderPath.toString() );
          wsdlNameText_.setText( wsdlPath.lastSegment().toString() );

          // SWT Combo.select ignores an out-of-range index, so a value outside 0 to 2 leaves the
          // current selection, entry 0 by default, in place.
          securityTypeCombo_.select(javaParameter_.getSecurityConfig());
          
          JMSURLParser jmsParser = new JMSURLParser();
          String jmsLocation = javaParameter_.getJmsLocation();
          // A null JMS location disables the JMS fields, and getValidMessage then skips them, so
          // only the WSDL name is required.
          if (jmsLocation != null) {
              try {
                  // If the URL is malformed, the exception is caught below, none of the following
                  // setters run, and the fields keep their current text and enabled state.
                  jmsParser.parse(jmsLocation);

                  // isQueue picks the QUEUE item; any other parsed URL shows TOPIC.
                  queueKindCombo_.setText(jmsParser.isQueue() ? QUEUE : TOPIC);
                  // get returns an Object, so each looked-up value is cast to String before being
                  // shown.
                  serviceNameText_.setText((String)jmsParser
                          .get("targetService"));
                  connectionFactoryText_.setText((String)jmsParser
                          .get("connectionFactory"));
                  destinationText_.setText((String)jmsParser
                          .get("destination"));
                  // The fields are enabled only after every value has been copied from a
                  // successful parse.
                  queueKindCombo_.setEnabled(true);
                  serviceNameText_.setEnabled(true);
                  connectionFactoryText_.setEnabled(true);
                  destinationText_.setEnabled(true);
                  portListenerText_.setEnabled(true);
              } catch (MalformedURLException exc) {
              }
          } else {
              queueKindCombo_.setEnabled(false);
              serviceNameText_.setEnabled(false);
              connectionFactoryText_.setEnabled(false);
              destinationText_.setEnabled(false);
              portListenerText_.setEnabled(false);
          }

      }

      public void externalize()
      {
      }
      
      /**
       * Returns true only when addControls has created the checkbox and it is checked; before
       * addControls it returns false.
       */
      public boolean isMappingsPageEnabled ()
      {
    	  if (showMappingsCheckbox_ != null &&
    		  showMappingsCheckbox_.getSelection())
    		  return true; 
    	 return false;
      }

      public void handleEvent(Event event) {
      }

      // Returns an empty message while required fields are missing, null when the page is complete
      private String getValidMessage() {
          // An empty WSDL name fails the check whether or not JMS is in use.
          if( wsdlNameText_.getText().length() == 0 )
              return "";

          // The enabled state set by internalize decides the mode: enabled means JMS, so all five
          // JMS values must be non-empty; for example, a blank port listener returns "".
          if (queueKindCombo_.getEnabled()) {
              if (queueKindCombo_.getText().length() == 0 ||
                      serviceNameText_.getText().length() == 0 ||
                      connectionFactoryText_.getText().length() == 0 ||
                      destinationText_.getText().length() == 0 ||
                      portListenerText_.getText().length() == 0) {
                  return "";
              }
          }
          // Reaching here means the WSDL name is set and, in JMS mode, every JMS field is filled.
          return null;
      }

      /**
       * Returns an ERROR status carrying this plugin id and the empty message from
       * getValidMessage, or null when the page passes; callers must treat null as success.
       * Example: name Foo.wsdl with JMS fields disabled gives null, while an empty name gives an
       * ERROR status.
       */
      protected IStatus getPageStatus() {

          String message = getValidMessage();

          if (message != null) {
              // Code 0 and a null exception: the status carries only the severity, the plugin id
              // and the message.
              return new Status(IStatus.ERROR,
                      "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, message,
                      null);
          }

          return null;
      }

}
