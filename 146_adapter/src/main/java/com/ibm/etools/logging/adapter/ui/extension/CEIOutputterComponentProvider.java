package com.ibm.etools.logging.adapter.ui.extension;

import com.ibm.etools.icu.wrapper.text.DateFormat;
import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;
import com.ibm.etools.logging.adapter.util.Messages;

import java.util.Date;

import org.eclipse.hyades.logging.adapter.model.internal.context.Component;
import org.eclipse.hyades.logging.adapter.model.internal.context.ContextFactory;
import org.eclipse.hyades.logging.adapter.model.internal.context.RoleNames;
import org.eclipse.hyades.logging.adapter.ui.extension.IComponentProvider;

/**
 * CEIOutputterComponentProvider creates a
 * Component with preset default values
 * for use in creating new CEIOutputter
 * instances.
 */
public class CEIOutputterComponentProvider implements IComponentProvider {

	
	
	/**
	 * The pattern has no time zone, so the dates stamped on new components are in local time.
	 */
	protected static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); //NLS-1$
	
	/**
	 * @return Returns the Component.
	 */
	public Object createComponent()
	{
		// get current time
		Date today = new Date();
		// One timestamp is used for both creation dates so they always match.
		String date = formatter.format(today);

		Component el = ContextFactory.eINSTANCE.createComponent();
		el.setName(Messages.getString("_UI_CEIName")); //NLS-1$
		el.setDescription(Messages.getString("_UI_CEIDescription")); //NLS-1$
		el.setExecutableClass("com.ibm.etools.logging.adapter.outputters.CEIOutputter"); //NLS-1$
		el.setImplementationVersion("1.0"); //NLS-1$
		// The default logging level is stored as the string "30".
		el.setLoggingLevel("30"); //NLS-1$
		el.setRole(RoleNames.get("outputter")); //NLS-1$
		el.setImplementationCreationDate(date);
		el.setRoleCreationDate(date);
		return el;
	}
}
