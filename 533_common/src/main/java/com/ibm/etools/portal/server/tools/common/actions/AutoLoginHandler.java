/*
 * Asks the user to confirm turning automatic login on or off for a started portal server, then
 * rewrites two settings in the server configuration through the WebSphere configuration service.
 * selectionChanged keeps the adapted server and enables the action only while that server is
 * started. run picks its texts from the action id, asks for confirmation, and then runs
 * configureSessionProtection in a forked progress dialog. That method connects to the server,
 * changes the session manager's security integration flag and the public logout property in one
 * configuration session, saves the session and discards it. A completion message follows, whether
 * or not the configuration calls failed.
 */
package com.ibm.etools.portal.server.tools.common.actions;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.internal.util.Logger;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.util.SocketUtil;

public class AutoLoginHandler implements IActionDelegate {

  /**
   * Set by selectionChanged and read later by run and by the configuration helpers, so it always
   * refers to the most recently selected server.
   */
  private IWPServer server;
  /**
   * Index of the button pressed in the last dialog; RESULT_YES is 0 because the Yes-style label is
   * the first button and is also the default.
   */
  private int result;
  public static final int RESULT_YES = 0;
  public static final int RESULT_NO = 1;
  /**
   * The five text fields below are filled by initializeMessages; they stay unchanged if the action
   * id ends with neither known suffix.
   */
  private String dialogHeader;
  private String autoLoginMessage;
  private String actionName;
  private String progressMessage;
  private String completionMesaage;

  @Override
  public void run(IAction action) {
    if (Logger.isShowDebug(2)) {
      Logger.println(
          2,
          this,
          "run()",
          "Entering run method of Action");
    }
    // Must run before the dialog is built, because the dialog header and message come from the
    // fields it sets.
    this.initializeMessages(action.getId());
    MessageDialog dlg =
        new MessageDialog(
            Display.getCurrent().getActiveShell(),
            this.dialogHeader,
            null,
            this.autoLoginMessage,
            MessageDialog.QUESTION,
            new String[] {
          com.ibm.etools.portal.server.tools.common.operations.configurator.Messages.WpsPortletConfigurator_6,
          com.ibm.etools.portal.server.tools.common.operations.configurator.Messages.WpsPortletConfigurator_7
        },
            0);

    // open() blocks and returns the pressed button's index, so 0 means the first label, and any
    // other value ends the action with no change.
    this.result = dlg.open();
    if (Logger.isShowDebug(2)) {
      Logger.println(2, this, "run()", "User selected option =" + this.result);
    }
    if (this.result != RESULT_YES) {
      return;
    }

    if (this.server == null) {
      return;
    }
    // The configuration work does not use the monitor, so the progress dialog only shows the task
    // name while the work runs.
    IRunnableWithProgress runnable = new IRunnableWithProgress() {
      @Override
      public void run(IProgressMonitor monitor) throws InvocationTargetException,
          InterruptedException {
        configureSessionProtection();

      }
    };

    try {
      ProgressMonitorDialog monitorDlg =
          new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
      monitorDlg.getProgressMonitor().setTaskName(this.progressMessage);
      // fork is true, so the runnable runs off the UI thread; cancelable is false, so the user
      // cannot stop it once it starts.
      monitorDlg.run(true, false, runnable);
    } catch (InvocationTargetException e) {
      Logger.println(0, this, "run()", e.getMessage(), e);
    } catch (InterruptedException e) {
      Logger.println(0, this, "run()", e.getMessage(), e);
    }
    // Errors inside configureSessionProtection are only logged there, so this completion dialog
    // appears even when nothing was changed.
    MessageDialog dlgConfirmation =
        new MessageDialog(
            Display.getCurrent().getActiveShell(),
            this.dialogHeader,
            null,
            this.completionMesaage,
            MessageDialog.INFORMATION,
            new String[] {
          Messages._UI_OK
        },
            0);
    this.result = dlgConfirmation.open();
  }

  @Override
  public void selectionChanged(IAction action, ISelection selection) {
    if (selection == null) {
      action.setEnabled(false);
      return;
    }
    // Only the first element counts, so with several selected servers the action depends on the
    // first one alone.
    Object element = ((StructuredSelection) selection).getFirstElement();
    if (!(element instanceof IServer)) {
      action.setEnabled(false);
      return;
    }
    // loadAdapter returns null for servers that do not adapt to IWPServer, and such servers leave
    // the action disabled.
    this.server = (IWPServer) ((IServer) element).loadAdapter(IWPServer.class, null);
    if (this.server != null && this.server.getIServer().getServerState() == IServer.STATE_STARTED) {
      action.setEnabled(true);
    } else {
      action.setEnabled(false);
    }
  }

  private void configureSessionProtection() {
    AdminClient adminClient = null;
    ConfigServiceProxy proxy = null;
    Session session = null;
    // A local server is reached directly over SOAP with the stored admin credentials; any other
    // host goes through the shared remote admin helper.
    if (SocketUtil.isLocalhost(this.server.getHost())) {
      adminClient = this.getAdminClientWithSOAP(this.server);
    } else {
      WebSphereJmxConnection connection =
          WPSRemoteAdmin
              .getInstance()
              .generateWebSphereJmxConnection(this.server);
      adminClient = connection.getAdminClient();
    }

    try {
      if (adminClient != null) {
        proxy = new ConfigServiceProxy(adminClient);
      }
      // Both configuration steps share this one session, so their changes are written together by
      // the single save that follows.
      session = new Session();
      configureSecurityIntegration(proxy, session);
      configureLogOutParam(proxy, session);
      proxy.save(session, false);
    } catch (Exception ex) {
      if (Logger.isShowDebug(0)) {
        Logger.println(
            0,
            this,
            "configureSessionProtection()",
            ex.getMessage(),
            ex);
      }
    } finally {
      // The session is discarded whether save succeeded or threw, which releases the session's
      // workspace in either case.
      try {
        proxy.discard(session);
      } catch (ConfigServiceException e) {
        if (Logger.isShowDebug(0)) {
          Logger.println(
              0,
              this,
              "configureSessionProtection()",
              e.getMessage(),
              e);
        }
      } catch (ConnectorException e) {
        if (Logger.isShowDebug(0)) {
          Logger.println(
              0,
              this,
              "configureSessionProtection()",
              e.getMessage(),
              e);
        }
      }
    }

  }

  /**
   * Finds the WebSphere_Portal server, takes the first ApplicationServer and SessionManager found
   * under it, and reads enableSecurityIntegration. Enabling auto login sets the flag to false and
   * disabling sets it to true. The write only happens when the current value differs from the
   * target, so repeating the same action changes nothing.
   */
  private void configureSecurityIntegration(ConfigService configService, Session session)
      throws ConfigServiceException, ConnectorException {
    ObjectName dmgr = null;
    boolean isSecurityEnabled = true;
    ObjectName sessionManager = null;
    ObjectName webspherePortal =
        ConfigServiceHelper.createObjectName(null, "Server", "WebSphere_Portal");
    // The first matching server becomes the scope of the following queries; when the query returns
    // null, dmgr stays null and the queries search the whole configuration.
    ObjectName[] dmgrs = configService.queryConfigObjects(session, null, webspherePortal, null);
    if (dmgrs != null) {
      dmgr = dmgrs[0];
    }
    ObjectName patternAppServer = ConfigServiceHelper.createObjectName(null, "ApplicationServer");
    ObjectName applicationServer =
        configService.queryConfigObjects(session, dmgr, patternAppServer, null)[0];

    if (applicationServer != null) {
      ObjectName patternSessionManager =
          ConfigServiceHelper.createObjectName(null, "SessionManager");
      sessionManager =
          configService.queryConfigObjects(session, dmgr, patternSessionManager, null)[0];
      isSecurityEnabled =
          (Boolean) configService.getAttribute(
              session,
              sessionManager,
              "enableSecurityIntegration");
      // The action name is compared ignoring case, and a name that matches neither constant leaves
      // the flag as it was.
      if (this.actionName.equalsIgnoreCase(Messages.ENABLE_AUTOLOGIN_ACTION_NAME)) {
        if (isSecurityEnabled) {
          AttributeList attrList = new AttributeList();
          attrList.add(new Attribute("enableSecurityIntegration", Boolean.valueOf(false)));
          configService.setAttributes(session, sessionManager, attrList);
        }
      } else if (this.actionName.equalsIgnoreCase(Messages.DISABLE_AUTOLOGIN_ACTION_NAME)) {
        if (!isSecurityEnabled) {
          AttributeList attrList = new AttributeList();
          attrList.add(new Attribute("enableSecurityIntegration", Boolean.valueOf(true)));
          configService.setAttributes(session, sessionManager, attrList);
        }
      }
    }
  }

  /**
   * Finds the resource environment provider shown as WP ConfigService, its first resource property
   * set, and the property named logout.user.onpublic. Enabling sets that property's value to
   * "true", or adds it as a String property with value "true" when it is missing. Disabling
   * removes the property entirely rather than setting it to "false".
   */
  private void configureLogOutParam(ConfigService configService, Session session)
      throws ConfigServiceException, ConnectorException {
    ObjectName dmgr = null;
    ObjectName webspherePortal =
        ConfigServiceHelper.createObjectName(null, "Server", "WebSphere_Portal");
    ObjectName[] dmgrs = configService.queryConfigObjects(session, null, webspherePortal, null);
    if (dmgrs != null) {
      dmgr = dmgrs[0];
    }
    ObjectName resourceEnvironmentProvider = null;
    ObjectName resourceEnvironmentProviderPattern =
        ConfigServiceHelper.createObjectName(null, "ResourceEnvironmentProvider");
    ObjectName[] matches =
        configService.queryConfigObjects(session, dmgr, resourceEnvironmentProviderPattern, null);
    // The first provider whose display-name key property equals WP ConfigService wins; if none
    // matches, the property set query below is scoped to null.
    for (int i = 0; i < matches.length; i++) {
      if (matches[i].getKeyProperty("_Websphere_Config_Data_Display_Name").equals("WP ConfigService")) {
        resourceEnvironmentProvider = matches[i];
        break;
      }
    }

    ObjectName j2eeResourcePropertySet = null;
    ObjectName j2eeResourcePropertySetPattern =
        ConfigServiceHelper.createObjectName(null, "J2EEResourcePropertySet");
    ObjectName[] finderPropertySet =
        configService.queryConfigObjects(
            session,
            resourceEnvironmentProvider,
            j2eeResourcePropertySetPattern,
            null);
    // Only the first property set under the provider is searched for the logout property.
    j2eeResourcePropertySet = finderPropertySet[0];
    ObjectName j2eeResourceProperty = null;
    ObjectName j2eeResourcePropertyPattern =
        ConfigServiceHelper.createObjectName(null, "J2EEResourceProperty");
    ObjectName[] finder =
        configService.queryConfigObjects(
            session,
            j2eeResourcePropertySet,
            j2eeResourcePropertyPattern,
            null);
    // Properties are matched by display name, and the first match is taken, so later duplicates
    // are ignored.
    for (int i = 0; i < finder.length; i++) {
      if (finder[i].getKeyProperty("_Websphere_Config_Data_Display_Name").equals("logout.user.onpublic")) {
        j2eeResourceProperty = finder[i];
        break;
      }
    }
    if (this.actionName.equalsIgnoreCase(Messages.ENABLE_AUTOLOGIN_ACTION_NAME)) {
      if (j2eeResourceProperty != null) {
        Boolean isLogout = null;
        // The stored value is compared with the exact string "true", so "TRUE", "false" or any
        // other value is treated as not set and overwritten.
        isLogout = configService.getAttribute(session, j2eeResourceProperty, "value").equals("true");
        if (!isLogout) {
          AttributeList attrList = new AttributeList();
          attrList.add(new Attribute("value", "true"));
          configService.setAttributes(session, j2eeResourceProperty, attrList);
        }
      } else {

        // A new property is added to the set's resourceProperties list only when no existing
        // property carries the logout name.
        AttributeList propAttrs = new AttributeList();
        propAttrs.add(new Attribute("name", "logout.user.onpublic"));
        propAttrs.add(new Attribute("type", "java.lang.String"));
        propAttrs.add(new Attribute("value", "true"));
        configService
            .addElement(
                session,
                j2eeResourcePropertySet,
                "resourceProperties",
                propAttrs,
                -1);
      }
    } else if (this.actionName.equalsIgnoreCase(Messages.DISABLE_AUTOLOGIN_ACTION_NAME)) {
      // Nothing is removed when the property is absent, so disabling twice is harmless.
      if (j2eeResourceProperty != null) {
        configService
            .removeElement(
                session,
                j2eeResourcePropertySet,
                "resourceProperties",
                j2eeResourceProperty);
      }
    }

  }

  /**
   * Matches on the id suffix, so any action id ending in disableAutomaticLogin or
   * enableAutomaticLogin selects the matching texts and action name.
   */
  private void initializeMessages(String actionId) {
    if (actionId.endsWith("disableAutomaticLogin")) {
      this.dialogHeader = Messages._UI_DisableAutoLogin_1;
      this.autoLoginMessage = Messages._UI_DisableAutoLogin_2;
      this.actionName = Messages.DISABLE_AUTOLOGIN_ACTION_NAME;
      this.progressMessage = Messages.PROGRESS_MESSAGE_DISABLE_AUTOLOGIN;
      this.completionMesaage = Messages.AUTOLOGIN_DISABLE_COMPLETE_MESSAGE;
    } else if (actionId.endsWith("enableAutomaticLogin")) {
      this.dialogHeader = Messages._UI_EnableAutoLogin_1;
      this.autoLoginMessage = Messages._UI_EnableAutoLogin_2;
      this.actionName = Messages.ENABLE_AUTOLOGIN_ACTION_NAME;
      this.progressMessage = Messages.PROGRESS_MESSAGE_ENABLE_AUTOLOGIN;
      this.completionMesaage = Messages.AUTOLOGIN_COMPLETE_MESSAGE;
    }
  }

  /**
   * Builds SOAP connector properties from the server's host, SOAP connector port, admin ID and
   * admin password. For example, a port number of 8880 becomes the string "8880". A
   * ConnectorException is logged and turns into a null return.
   */
  private AdminClient getAdminClientWithSOAP(IWPServer server) {
    AdminClient adminClient = null;
    String hostName = server.getHost();
    String port = Integer.toString(server.getSoapConnectorPortNum());
    Properties connectorProps = new Properties();
    connectorProps.setProperty("type", "SOAP");
    connectorProps.setProperty("host", hostName);
    connectorProps.setProperty("port", port);
    connectorProps.setProperty("username", server.getAdminID());
    connectorProps.setProperty("password", server.getAdminPassword());
    try {
      adminClient = AdminClientFactory.createAdminClient(connectorProps);
    } catch (ConnectorException e) {
      if (Logger.isShowDebug(0)) {
        Logger.println(
            0,
            this,
            "getAdminClientWithSOAP()",
            e.getMessage(),
            e);
      }
    }
    return adminClient;
  }
}
