package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.PropertiesPage;

/**
 * An abstract base class for message set property pages.
 */
public abstract class AbstractMSetPage extends PropertiesPage {

	/**
	 * Both constructors only forward to PropertiesPage; subclasses supply the page content.
	 */
	public AbstractMSetPage(DomainModel domainModel, String title) {
		super(domainModel, title);
	}

	public AbstractMSetPage(DomainModel domainModel) {
		super(domainModel);
	}

}
