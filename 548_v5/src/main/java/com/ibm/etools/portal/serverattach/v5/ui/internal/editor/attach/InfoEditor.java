/*
 * Adapts a shared portal info editor for attached portal v5 servers. init lets the superclass set
 * up first, then takes the server and configuration delegates from the editor input. It uses the
 * configuration's WPS info only when that delegate is a working copy, registers the change
 * listener, picks the configuration command manager and read-only flag, and calls initialize.
 * createPartControl lays out three expandable sections in a scrolled form, each filled by
 * inherited control builders, and calls initialize again once all controls exist.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.attach;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServer;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServerConfiguration;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeListener;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The class has the same simple name as its superclass, so the superclass must be written with its
 * full name.
 */
public class InfoEditor extends com.ibm.etools.portal.server.tools.common.wpsinfoeditor.InfoEditor {
    
    
    protected IServerConfiguration origConfig;
    public WP5AttachServerConfiguration config;
    protected IServer origServer;
    public WP5AttachServer server;
    
    protected PropertyChangeListener listener;
    
    
    
    public void init(IEditorSite site, IEditorInput input) {
        super.init(site, input);
        
        if (input instanceof IServerEditorPartInput) {
            IServerEditorPartInput serverInput = (IServerEditorPartInput) input;
            origServer = serverInput.getServer();
            origConfig = serverInput.getServerConfiguration();
            
            if (origServer != null) {
                // The casts assume the attached-portal server and configuration types; a null
                // server or configuration leaves the matching field null.
                server = (WP5AttachServer) origServer.getDelegate();
            }
            if (origConfig != null) {
                config = (WP5AttachServerConfiguration) origConfig.getDelegate();
            }
            
            // instanceof is false for a null config too, so wpsInfo changes only when the
            // configuration delegate is a working copy and otherwise keeps the value the
            // superclass gave it.
            if (config instanceof WP5AttachServerConfigurationWorkingCopy) {
                wpsInfo = config.getWpsInfo();
            }
            
            addChangeListener();
            // This page edits configuration data, so it uses the configuration command manager and
            // read-only flag, not the server's.
            commandManager = serverInput.getServerConfigurationCommandManager();
            this.readOnly = serverInput.isServerConfigurationReadOnly();
            // Runs before any controls exist; createPartControl calls initialize again after it
            // builds them.
            initialize();
        }
   }
   
   public void createPartControl(Composite parent) {
       
       // A toolkit is created only when none is set yet; an existing one is reused.
       if (formToolkit == null)
           formToolkit = new FormToolkit(parent.getDisplay());

       final ScrolledForm form = formToolkit.createScrolledForm(parent);
       form.setText(WPSDebugPlugin.getResourceStr("L-WPSTitle"));
       form.getBody().setLayout(new GridLayout(1, false));
       
       Composite composite = formToolkit.createComposite(form.getBody());
       GridLayout gl = new GridLayout(1, false);
       // Outer margins of 10 pixels top and bottom and 5 pixels left and right around the three
       // sections.
       gl.marginHeight = 10;
       gl.marginWidth = 5;
       composite.setLayout(gl);
       
       // First section
       Section section1 = formToolkit.createSection(composite, Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED | Section.TWISTIE);
       section1.setText (Messages.getString("InfoEditor.0"));
       section1.setDescription (Messages.getString("InfoEditor.1"));
       // FILL_HORIZONTAL lets each section stretch across the width of the form.
       GridData gd = new GridData(GridData.FILL_HORIZONTAL);
       section1.setLayoutData(gd);

       Composite client1 = formToolkit.createComposite(section1);
       createPartControlBasicSection(formToolkit, client1);

       gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
       client1.setLayoutData(gd);
       formToolkit.paintBordersFor(client1);
       section1.setClient(client1);

       // Second section
       Section section2 = formToolkit.createSection (composite, Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED | Section.TWISTIE);
       section2.setText (Messages.getString("InfoEditor.2"));
       section2.setDescription (Messages.getString("InfoEditor.3"));
       gd = new GridData(GridData.FILL_HORIZONTAL);
       section2.setLayoutData(gd);

       Composite client2 = formToolkit.createComposite(section2);
       createPartControlPortletSection(formToolkit, client2);

       gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
       client2.setLayoutData(gd);
       formToolkit.paintBordersFor(client2);
       section2.setClient(client2);

       // Third section
       Section section3 = formToolkit.createSection (composite, Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED | Section.TWISTIE);
       section3.setText (Messages.getString("InfoEditor.4"));
       section3.setDescription (Messages.getString("InfoEditor.5"));
       gd = new GridData(GridData.FILL_HORIZONTAL);
       section3.setLayoutData(gd);

       Composite client3 = formToolkit.createComposite(section3);
       createPartControlPortalSection(formToolkit, client3);

       gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
       client3.setLayoutData(gd);
       formToolkit.paintBordersFor(client3);
       section3.setClient(client3);

       // Called last, once all three sections and their controls have been created.
       initialize();
   }
   
   
   /**
    * Uses a two-column grid with 5-pixel vertical and 15-pixel horizontal spacing, then adds
    * controls from five inherited builders in the order shown; the other two section builders
    * repeat the same grid settings.
    */
   protected void createPartControlBasicSection(FormToolkit toolkit, Composite parent) {
       GridLayout gl1 = new GridLayout();
       gl1.numColumns = 2;
       gl1.marginHeight = 5;
       gl1.marginWidth = 10;
       gl1.verticalSpacing = 5;
       gl1.horizontalSpacing = 15;
       parent.setLayout(gl1);

       createPartControlPortal(toolkit, parent);
       createPartControlPortalPersonalizedHomePage(toolkit, parent);
       createPartControlAdmin(toolkit, parent);
       createPartControlDebugger(toolkit, parent);
       createPartControlUseAnonymousUserAccess(toolkit, parent);
   }
   
   /**
    * Holds the portlet deployment and separate-page controls in the same two-column grid.
    */
   protected void createPartControlPortletSection(FormToolkit toolkit, Composite parent) {
       GridLayout gl1 = new GridLayout();
       gl1.numColumns = 2;
       gl1.marginHeight = 5;
       gl1.marginWidth = 10;
       gl1.verticalSpacing = 5;
       gl1.horizontalSpacing = 15;
       parent.setLayout(gl1);

       createPartControlDeployPortlets(toolkit, parent);
       createPartControlUseSeparatePage(toolkit, parent);
   }
   
   /**
    * Holds the portal deployment and install-location controls in the same two-column grid.
    */
   protected void createPartControlPortalSection(FormToolkit toolkit, Composite parent) {
       GridLayout gl1 = new GridLayout();
       gl1.numColumns = 2;
       gl1.marginHeight = 5;
       gl1.marginWidth = 10;
       gl1.verticalSpacing = 5;
       gl1.horizontalSpacing = 15;
       parent.setLayout(gl1);

       createPartControlDeployPortals(toolkit, parent);
       createPartControlPortalInstallLocation(toolkit, parent);
   }
}
