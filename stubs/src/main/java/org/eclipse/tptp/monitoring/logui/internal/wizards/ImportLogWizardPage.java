/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;

/**
 * The page of the Import Log wizard: the log file elements of the open log set, of which one is
 * selected; the valid ones are imported.
 */
public abstract class ImportLogWizardPage extends WizardPage
{
    private final LogSetManager logSetManager = new LogSetManager();
    private final List logFileElements = new ArrayList();
    private LogFileElement selectedElement;

    public ImportLogWizardPage()
    {
        super("ImportLogWizardPage"); //$NON-NLS-1$
    }

    protected LogSetManager getLogSetManager()
    {
        return logSetManager;
    }

    /** Opens the default log set: its elements become the page's. */
    protected void loadDefaultLogSet()
    {
        String name = logSetManager.getDefaultLogSet();
        if (name == null)
            return;
        logSetManager.openLogSet(name);
        List elements = (List) logSetManager.getLogSets().get(name);
        logFileElements.clear();
        if (elements != null)
            logFileElements.addAll(elements);
    }

    public List getLogFileElements()
    {
        return logFileElements;
    }

    /** Adds an element to the page and to the open log set. */
    protected void addElement(LogFileElement element)
    {
        logFileElements.add(element);
        String name = logSetManager.getOpenLogSet() != null ? logSetManager.getOpenLogSet() : logSetManager.getDefaultLogSet();
        if (name != null)
            logSetManager.getLogSets().put(name, new ArrayList(logFileElements));
    }

    public void setSelectedElement(LogFileElement element)
    {
        selectedElement = element;
    }

    public LogFileElement getSelectedElement()
    {
        return selectedElement;
    }

    /** The valid elements, which the wizard imports. */
    public List getSelectedLogFileElements()
    {
        List selected = new ArrayList();
        for (int i = 0; i < logFileElements.size(); i++)
        {
            LogFileElement element = (LogFileElement) logFileElements.get(i);
            if (element.isValid())
                selected.add(element);
        }
        return selected;
    }

    public void updateLogSetDescription(String description)
    {
    }

    public void refresh()
    {
    }
}
