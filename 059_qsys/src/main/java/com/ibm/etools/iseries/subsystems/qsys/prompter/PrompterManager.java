package com.ibm.etools.iseries.subsystems.qsys.prompter;

import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Finds the CL prompter factory that a plug-in contributes to the extension point
 * com.ibm.etools.iseries.subsystems.qsys.prompterFactory (element "factory", attribute "class").
 * Without one, the factory's prompters quote CL values themselves and refuse to prompt.
 */
public class PrompterManager
{
	public static final String EXTENSION_POINT_ID = QSYSSubSystemPlugin.PLUGIN_ID + ".prompterFactory"; //$NON-NLS-1$

	private static PrompterManager instance;

	private IQSYSPrompterFactory factory;

	public static synchronized PrompterManager getInstance()
	{
		if (instance == null)
			instance = new PrompterManager();
		return instance;
	}

	/** The contributed factory (the first that can be made), else the built-in one. */
	public synchronized IQSYSPrompterFactory getPrompterFactory()
	{
		if (factory == null && Platform.getExtensionRegistry() != null)
		{
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT_ID);
			for (int i = 0; i < elements.length && factory == null; i++)
			{
				try
				{
					factory = (IQSYSPrompterFactory) elements[i].createExecutableExtension("class"); //$NON-NLS-1$
				}
				catch (CoreException e)
				{
					QSYSSubSystemPlugin.logError("PrompterManager: prompter factory not created", e); //$NON-NLS-1$
				}
			}
		}
		if (factory == null)
			factory = new IQSYSPrompterFactory()
			{
				public IQSYSPrompter createPrompter()
				{
					return new QuotingPrompter();
				}
			};
		return factory;
	}

	/** Quotes CL values; prompting needs a contributed prompter. */
	static class QuotingPrompter implements IQSYSPrompter
	{
		private int rc = -1;

		/** The text in apostrophes, each embedded apostrophe doubled ('' for null or empty text). */
		public String quote(int type, String text)
		{
			String t = text == null ? "" : text; //$NON-NLS-1$
			StringBuilder b = new StringBuilder(t.length() + 2).append('\'');
			for (int i = 0; i < t.length(); i++)
			{
				char c = t.charAt(i);
				b.append(c);
				if (c == '\'')
					b.append('\'');
			}
			return b.append('\'').toString();
		}

		public void setConnection(IBMiConnection connection)
		{
		}

		public String promptCommand(String command, boolean usePromptOverrideProgram, boolean execute) throws SystemMessageException
		{
			rc = -1;
			throw new SystemMessageException(new SimpleSystemMessage(QSYSSubSystemPlugin.PLUGIN_ID, IStatus.ERROR,
					"No CL command prompter is installed: " + command)); //$NON-NLS-1$
		}

		public int getCLReturnCode()
		{
			return rc;
		}
	}
}
