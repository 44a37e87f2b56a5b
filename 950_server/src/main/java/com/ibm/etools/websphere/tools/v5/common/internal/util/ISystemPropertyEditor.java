package com.ibm.etools.websphere.tools.v5.common.internal.util;

import com.ibm.wtp.server.java.core.SystemProperty;

/**
 * Receives the changes the user makes in the system property table of {@link JavaServerUI}.
 */
public interface ISystemPropertyEditor {

	public void addSystemProperty(SystemProperty property);

	public void modifySystemProperty(SystemProperty oldProperty, SystemProperty newProperty);

	public void removeSystemProperty(SystemProperty property);
}
