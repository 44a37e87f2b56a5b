/*
 * Builds a two-column panel of editable site fields (name, address, telephone, mail address) plus
 * a read-only help area, and keeps the current text of each field in a string that the getters
 * return. The constructor seeds those strings with the same localized defaults the fields are
 * later filled with, so the getters give defaults before any edit, even before the controls exist.
 * Focusing a field puts its help text in the help area, and each modify listener copies the
 * field's new text into its string.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.etools.siteedit.wizard.main.MessageUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EditSiteInformationControl {
	
	/**
	 * Input widgets, created in createEditSiteInformationControl and null before then.
	 */
	private Text siteName;
	private Text siteAddress;
	private Text siteTelephoneNo;
	private Text siteMailAddress;
	/**
	 * Read-only area showing help for the most recently focused field.
	 */
	private Text siteInfoDesc;
	/**
	 * Last known value of each field, held as plain strings that do not depend on the widgets.
	 */
	private String strSiteName;
	private String strSiteAddress;
	private String strSiteTelephoneNo;
	private String strSiteMailAddress;
	
	public EditSiteInformationControl () {
		
		// The same message keys later prefill the fields, so each cached value and its field's
		// text start out equal.
		strSiteName = MessageUtil.getString("WSW.SiteConstants.SiteName");
		strSiteAddress = MessageUtil.getString("WSW.SiteConstants.SiteAddress");
		strSiteTelephoneNo = MessageUtil.getString("WSW.SiteConstants.SiteTelephone");
		strSiteMailAddress = MessageUtil.getString("WSW.SiteConstants.SiteMailAddress");
		
	}
	
	/**
	 * hSpan is how many columns of the parent's layout the panel spans. The prefilling setText
	 * calls run before the modify listeners are added, so they do not touch the cached strings,
	 * which already hold the same defaults.
	 */
	public void createEditSiteInformationControl(Composite parent, int hSpan) {
		
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 2;
		panel.setLayout(gLayout);
		GridData fillGD = new GridData(GridData.FILL_HORIZONTAL);
		fillGD.horizontalSpan = hSpan;
		panel.setLayoutData(fillGD);
		
		Label siteInfoLabel = new Label (panel, SWT.NONE);
		siteInfoLabel.setText(MessageUtil.getString("WSW.Page.EditSite.SiteInfo.Label"));
		fillGD = new GridData(GridData.FILL_HORIZONTAL);
		fillGD.horizontalSpan = 2;
		siteInfoLabel.setLayoutData(fillGD);
		
		Label siteNameLabel = new Label (panel, SWT.NONE);
		siteNameLabel.setText(MessageUtil.getString("WSW.Page.EditSite.SiteName.Text"));
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		fillGD.horizontalIndent = 10;
		siteNameLabel.setLayoutData(fillGD);
		siteName = new Text (panel, SWT.SINGLE | SWT.BORDER);
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		siteName.setLayoutData(fillGD);
		siteName.setToolTipText(MessageUtil.getString("WSW.Page.EditSite.SiteName.Tips"));
		siteName.setText(MessageUtil.getString("WSW.SiteConstants.SiteName"));
		
		Label siteAddrLabel = new Label (panel, SWT.NONE);
		siteAddrLabel.setText(MessageUtil.getString("WSW.Page.EditSite.SiteAddr.Text"));
		// Aligns the label with the top of the taller multi-line address box.
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		fillGD.horizontalIndent = 10;
		siteAddrLabel.setLayoutData(fillGD);
		siteAddress = new Text (panel, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Gives the address box 50 pixels of height so several lines show at once.
		fillGD.heightHint = 50;
		siteAddress.setLayoutData(fillGD);
		siteAddress.setToolTipText(MessageUtil.getString("WSW.Page.EditSite.SiteAddr.Tips"));
		siteAddress.setText(MessageUtil.getString("WSW.SiteConstants.SiteAddress"));
		
		Label siteTelLabel = new Label (panel, SWT.NONE);
		siteTelLabel.setText(MessageUtil.getString("WSW.Page.EditSite.SiteTel.Text"));
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		fillGD.horizontalIndent = 10;
		siteTelLabel.setLayoutData(fillGD);
		siteTelephoneNo = new Text (panel, SWT.SINGLE | SWT.BORDER);
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		siteTelephoneNo.setLayoutData(fillGD);
		siteTelephoneNo.setToolTipText(MessageUtil.getString("WSW.Page.EditSite.SiteTel.Tips"));
		siteTelephoneNo.setText(MessageUtil.getString("WSW.SiteConstants.SiteTelephone"));
		
		Label siteMailLabel = new Label (panel, SWT.NONE);
		siteMailLabel.setText(MessageUtil.getString("WSW.Page.EditSite.MailAddress.Text"));
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		fillGD.horizontalIndent = 10;
		siteMailLabel.setLayoutData(fillGD);
		siteMailAddress = new Text (panel, SWT.BORDER);
		// Unlike the other fields, the mail field fills its row horizontally.
		fillGD = new GridData(GridData.FILL_HORIZONTAL);
		siteMailAddress.setLayoutData(fillGD);
		siteMailAddress.setToolTipText(MessageUtil.getString("WSW.Page.EditSite.MailAddress.Tips"));
		siteMailAddress.setText(MessageUtil.getString("WSW.SiteConstants.SiteMailAddress"));
		
		Label siteDescLabel = new Label (panel, SWT.NONE);
		siteDescLabel.setText(MessageUtil.getString("WSW.Page.EditSite.Description.Label"));
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		fillGD.horizontalIndent = 10;
		fillGD.horizontalSpan = 2;
		siteDescLabel.setLayoutData(fillGD);
		// Spans both columns and is made read-only below, so only the focus listeners write to it.
		siteInfoDesc = new Text (panel, SWT.V_SCROLL | SWT.MULTI | SWT.WRAP | SWT.BORDER);
		fillGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		fillGD.heightHint = 40;
		fillGD.horizontalIndent = 10;
		fillGD.horizontalSpan = 2;
		siteInfoDesc.setLayoutData(fillGD);
		siteInfoDesc.setEditable(false);
		
		// Losing focus sets the same text as gaining it, so the help stays on the last field until
		// another field gains focus.
		siteName.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				siteInfoDesc.setText(MessageUtil.getString("WSW.SiteConstants.SiteName.Description"));
			}
			public void focusLost(FocusEvent e) {
				siteInfoDesc.setText(MessageUtil.getString("WSW.SiteConstants.SiteName.Description"));	
			}
		});
		
		siteAddress.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				siteInfoDesc.setText(MessageUtil.getString("WSW.SiteConstants.SiteAddress.Description"));
			}
			public void focusLost(FocusEvent e) {
				siteInfoDesc.setText(MessageUtil.getString("WSW.SiteConstants.SiteAddress.Description"));	
			}
		});
		
		siteTelephoneNo.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				siteInfoDesc.setText(MessageUtil.getString("WSW.SiteConstants.SiteTelephone.Description"));
			}
			public void focusLost(FocusEvent e) {
				siteInfoDesc.setText(MessageUtil.getString("WSW.SiteConstants.SiteTelephone.Description"));	
			}
		});

		siteMailAddress.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				siteInfoDesc.setText(MessageUtil.getString("WSW.SiteConstants.SiteEmail.Description"));
			}
			public void focusLost(FocusEvent e) {
				siteInfoDesc.setText(MessageUtil.getString("WSW.SiteConstants.SiteEmail.Description"));	
			}
		});
		
		// Each modify listener copies its field's text into the cached string on every edit, so
		// the getters follow the latest typing.
		siteName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				strSiteName = siteName.getText();
			}

		});
		
		siteAddress.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				strSiteAddress = siteAddress.getText();
			}

		});
		
		siteTelephoneNo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				strSiteTelephoneNo = siteTelephoneNo.getText();
			}

		});
		
		siteMailAddress.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				strSiteMailAddress = siteMailAddress.getText();
			}

		});
	}

	/**
	 * Returns the cached value, which is the localized default until the user edits the field.
	 */
	public String getStrSiteName() {
		return strSiteName;
	}

	public String getStrSiteAddress() {
		return strSiteAddress;
	}

	public String getStrSiteMailAddress() {
		return strSiteMailAddress;
	}

	public String getStrSiteTelephoneNo() {
		return strSiteTelephoneNo;
	}
	
}
