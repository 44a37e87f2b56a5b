/*
 * Hands out one QSYSCLPrompter held in a static field, so every factory instance shares it; it is
 * created on the first createPrompter call.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompter;
import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompterFactory;

public class QSYSCLPrompterFactory implements IQSYSPrompterFactory {

	
	private static IQSYSPrompter _prompter;
	
	public QSYSCLPrompterFactory()
	{
		super();
	}

	public IQSYSPrompter createPrompter() {
		if (_prompter == null)
			_prompter = new QSYSCLPrompter();
		return _prompter;
	}

}
