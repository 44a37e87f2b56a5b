package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.core.ui.ValidatorPathName;
import com.ibm.etools.systems.files.ui.ValidatorFileFilterString;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import org.eclipse.jface.dialogs.IInputValidator;
import com.ibm.etools.systems.subsystems.gen.impl.RemoteFileSubSystemFactoryGenImpl;

/**
 * The base of the factories of file subsystems.
 */
public abstract class RemoteFileSubSystemFactoryImpl extends RemoteFileSubSystemFactoryGenImpl implements RemoteFileSubSystemFactory {

	/** The name of the filter pool each profile gets with the factory's default filters. */
	public static final String DEFAULT_POOL_NAME = "Default"; //$NON-NLS-1$

	private boolean unixStyle = true;

	protected RemoteFileSubSystemFactoryImpl() {
		super();
	}

	/** Set by each factory for the systems it serves. */
	protected void setIsUnixStyle(boolean isUnixStyle) {
		unixStyle = isUnixStyle;
	}

	public boolean isUnixStyle() {
		return unixStyle;
	}

	public String getSeparator() {
		return unixStyle ? "/" : "\\"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public char getSeparatorChar() {
		return getSeparator().charAt(0);
	}

	public String getLineSeparator() {
		return unixStyle ? "\n" : "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Unix-style file systems tell names apart by case; Windows-style ones do not. */
	public boolean isCaseSensitive() {
		return unixStyle;
	}

	public IInputValidator getPathValidator() {
		return new ValidatorPathName();
	}

	public IInputValidator getFileFilterStringValidator() {
		return new ValidatorFileFilterString(this);
	}
}
