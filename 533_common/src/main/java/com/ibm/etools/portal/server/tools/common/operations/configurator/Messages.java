package com.ibm.etools.portal.server.tools.common.operations.configurator;

import org.eclipse.osgi.util.NLS;

/** Texts of this package (bundle com.ibm.etools.portal.server.tools.common.operations.configurator.messages). */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.operations.configurator.messages"; //$NON-NLS-1$

	public static String ConfirmLongProcessDlg_0;
	public static String ConfirmLongProcessDlg_1;
	public static String ConfirmLongProcessDlg_2;
	public static String ConfirmLongProcessDlg_3;
	public static String ConfirmLongProcessDlg_4;
	public static String ConfirmOverwriteDlg_0;
	public static String DeployPortletOperation_8;
	/** The question of DifferentVersionDlg: {0} the project's portal version, {1} the server's (no text yet). */
	public static String DifferentVersionDlg_0;
	public static String DisplayNlsDialog_0;
	public static String DisplayNlsDialog_1;
	public static String DisplayNlsDialog_2;
	public static String DisplayNlsDialog_3;
	public static String DisplayNlsDialog_4;
	public static String WpsPortalConfigurator_0;
	public static String WpsPortalConfigurator_1;
	public static String WpsPortalConfigurator_12;
	public static String WpsPortalConfigurator_13;
	public static String WpsPortalConfigurator_14;
	public static String WpsPortalConfigurator_15;
	public static String WpsPortalConfigurator_16;
	public static String WpsPortalConfigurator_19;
	public static String WpsPortalConfigurator_2;
	public static String WpsPortalConfigurator_20;
	public static String WpsPortalConfigurator_21;
	public static String WpsPortalConfigurator_22;
	public static String WpsPortalConfigurator_23;
	public static String WpsPortalConfigurator_24;
	public static String WpsPortalConfigurator_25;
	public static String WpsPortalConfigurator_26;
	public static String WpsPortalConfigurator_27;
	public static String WpsPortalConfigurator_29;
	public static String WpsPortalConfigurator_3;
	public static String WpsPortalConfigurator_30;
	public static String WpsPortalConfigurator_32;
	public static String WpsPortalConfigurator_35;
	public static String WpsPortalConfigurator_37;
	public static String WpsPortalConfigurator_38;
	public static String WpsPortalConfigurator_39;
	public static String WpsPortalConfigurator_4;
	public static String WpsPortalConfigurator_40;
	public static String WpsPortalConfigurator_41;
	public static String WpsPortalConfigurator_42;
	public static String WpsPortalConfigurator_5;
	public static String WpsPortalConfigurator_6;
	public static String WpsPortalConfigurator_7;
	public static String WpsPortalConfigurator_8;
	public static String WpsPortalConfigurator_9;
	public static String WpsPortalDeployConfigurator_2;
	public static String WpsPortalDeployConfigurator_3;
	public static String WpsPortletConfigurator_2;
	public static String WpsPortletConfigurator_3;
	public static String WpsPortletConfigurator_4;
	public static String WpsPortletConfigurator_5;
	public static String WpsPortletConfigurator_6;
	public static String WpsPortletConfigurator_7;
	public static String _UI_ConfirmOverwriteDlg_0;
	public static String _UI_ConfirmOverwriteDlg_1;
	public static String _UI_ConfirmOverwriteDlg_2;
	public static String _UI_ConfirmOverwriteDlg_3;
	public static String _UI_ConfirmOverwriteDlg_4;
	public static String _UI_ConfirmOverwriteDlg_5;
	public static String _UI_WpsPortalConfigurator_0;
	public static String _UI_WpsPortalConfigurator_1;
	public static String _UI_WpsPortalConfigurator_19;
	public static String _UI_WpsPortalConfigurator_31;
	public static String _UI_WpsPortalConfigurator_32;
	public static String _UI_WpsPortalConfigurator_34;
	public static String _UI_WpsPortalConfigurator_35;
	public static String _UI_WpsPortalConfigurator_36;
	public static String _UI_WpsPortalConfigurator_37;
	public static String _UI_WpsPortalConfigurator_38;
	public static String _UI_WpsPortalConfigurator_39;
	public static String _UI_WpsPortalConfigurator_41;
	public static String _UI_WpsPortalConfigurator_42;
	public static String _UI_WpsPortalConfigurator_43;
	public static String _UI_WpsPortalConfigurator_44;
	public static String _UI_WpsPortalConfigurator_48;
	public static String _UI_WpsPortalConfigurator_49;
	public static String _UI_WpsPortalConfigurator_50;
	public static String _UI_WpsPortalConfigurator_51;
	public static String _UI_WpsPortalConfigurator_52;
	public static String _UI_WpsPortalConfigurator_6;
	public static String _UI_WpsPortalConfigurator_7;
	public static String _UI_WpsPortalConfigurator_71;
	public static String _UI_WpsPortalConfigurator_72;
	public static String _UI_WpsPortalConfigurator_73;
	public static String _UI_WpsPortalConfigurator_74;
	public static String _UI_WpsPortalConfigurator_75;
	public static String _UI_WpsPortalConfigurator_76;
	public static String _UI_WpsPortalConfigurator_78;
	public static String _UI_WpsPortalConfigurator_8;
	public static String _UI_WpsPortalConfigurator_80;
	public static String _UI_WpsPortalConfigurator_81;
	public static String _UI_WpsPortalConfigurator_82;
	public static String _UI_WpsPortalConfigurator_84;
	public static String _UI_WpsPortalConfigurator_85;
	public static String _UI_WpsPortalConfigurator_9;
	public static String _UI_WpsPortalImportConfigurator_1;
	public static String _UI_WpsPortalImportConfigurator_2;
	public static String _UI_WpsPortletConfigurator_11;
	public static String _UI_WpsPortletConfigurator_37;
	public static String _UI_WpsPortletConfigurator_7;
	public static String _UI_WpsPortletConfigurator_76;
	public static String _UI_WpsPortletConfigurator_8;

	public static String _UI_WpsRestorePortal_1;

	public static String _UI_WpsRestorePortal_2;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
