package com.ibm.etools.msg.editor.wizards;

import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/** First page of the new message set project wizard: the project's name and location. */
public class NewMessageSetProjectPage1 extends WizardNewProjectCreationPage {

    public NewMessageSetProjectPage1(String pageName) {
        super(pageName);
    }
}
