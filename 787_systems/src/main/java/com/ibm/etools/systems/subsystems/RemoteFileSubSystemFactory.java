package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.RemoteFileSubSystemFactoryGen;
import org.eclipse.jface.dialogs.IInputValidator;

/**
 * A factory of remote file subsystems.
 */
public interface RemoteFileSubSystemFactory extends RemoteFileSubSystemFactoryGen
{
	/** Whether the systems served name files the Unix way ("/" separated) rather than the Windows way. */
	public boolean isUnixStyle();

	/** The separator of folders in a path: "/" or "\\". */
	public String getSeparator();

	public char getSeparatorChar();

	/** The end of a line in the system's text files. */
	public String getLineSeparator();

	/** Whether the systems served tell file names apart by case (Unix-style systems do). */
	public boolean isCaseSensitive();

	/** Validates the folder path of a file filter string. */
	public IInputValidator getPathValidator();

	/** Validates the file name part of a file filter string. */
	public IInputValidator getFileFilterStringValidator();
}
