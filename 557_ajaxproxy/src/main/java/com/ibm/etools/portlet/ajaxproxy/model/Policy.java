package com.ibm.etools.portlet.ajaxproxy.model;

import org.eclipse.emf.ecore.EObject;

public interface Policy extends EObject{

	/**
	 * @generated
	 */
	Actions getActions();

	/**
	 * @generated
	 */
	void setActions(Actions actions);

	/**
	 * @generated
	 */
	Cookies getCookies();

	/**
	 * @generated
	 */
	void setCookies(Cookies cookies);

	/**
	 * @generated
	 */
	Headers getHeaders();

	/**
	 * @generated
	 */
	void setHeaders(Headers headers);

	/**
	 * @generated
	 */
	Users getUsers();

	/**
	 * @generated
	 */
	void setUsers(Users users);

	/**
	 * @generated
	 */
	MimeTypes getMimeTypes();

	/**
	 * @generated
	 */
	void setMimeTypes(MimeTypes mimeTypes);

	/**
	 * @generated
	 */
	java.lang.String getUrl();

	/**
	 * @generated
	 */
	void setUrl(java.lang.String value);

	/**
	 * @generated
	 */
	java.lang.String getAcf();

	/**
	 * @generated
	 */
	void setAcf(java.lang.String value);
}
