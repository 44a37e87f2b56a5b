package com.ibm.etools.struts.strutsconfig.presentation;

/**
 * Hears of an attribute edit in a Struts config editor section that other sections of the page must follow
 * (a form bean's type, which decides whether the bean has form properties).
 */
public interface IStrutsConfigAttributeChangedListener {

	void handleAttributeChangedEvent(TypeAttributeChanged event);
}
