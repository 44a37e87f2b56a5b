package com.ibm.etools.portlet.jsr286;

/**
 * Represents the javabean used to communicate between the 
 * AccountDetailPortlet and the accountDetail views.
 */
public class AccountDetailBean extends ShippingBaseBean {

	/**
	 * Null until setAccountDetail is called; doView sets it only when the lookup found a record.
	 */
	private AccountDetail accountDetail;

	public void setAccountDetail(AccountDetail accountDetail) {
		this.accountDetail = accountDetail;
	}

	public AccountDetail getAccountDetail() {
		return this.accountDetail;
	}

}
