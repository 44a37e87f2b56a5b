/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.Parser;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * The Import Log wizard: on finish its page completes the log file elements, then each is
 * imported (run) with its parser: the parser's class, configured with the element's values, reads
 * the log's events into the element. An element whose "lifeLines" value names several logs (';'
 * between them) is imported as one element per log. A failure leaves its text in errorMessage.
 */
public abstract class ImportLogWizard extends Wizard implements Runnable
{
    public static final String LIFE_LINES = "lifeLines"; //$NON-NLS-1$

    protected String logParserId;
    protected String errorMessage;

    public boolean performFinish()
    {
        if (!performPageFinish())
            return false;
        errorMessage = null;
        BusyIndicator.showWhile(Display.getDefault(), this);
        if (errorMessage != null)
        {
            MessageDialog.openError(getShell(), getWindowTitle(), errorMessage);
            return false;
        }
        return true;
    }

    /** Completes the page's elements; false keeps the wizard open. */
    protected boolean performPageFinish()
    {
        return true;
    }

    public LogParserItem getLogParser()
    {
        return null;
    }

    public String getLogAgentName()
    {
        return "Log"; //$NON-NLS-1$
    }

    public void setLogParserId(String newLogParserId)
    {
        logParserId = newLogParserId;
        initializeValues();
    }

    protected void initializeValues()
    {
    }

    /** Imports the elements without the wizard's dialog. */
    public void startLogImport()
    {
        errorMessage = null;
        BusyIndicator.showWhile(Display.getDefault(), this);
    }

    /** The elements to import, those naming several logs expanded into one element a log. */
    public List getExpandedLogFileElements()
    {
        return new ArrayList();
    }

    protected boolean containsLifeLines(LogFileElement element)
    {
        Object lifeLines = element.getValues().get(LIFE_LINES);
        return lifeLines instanceof String && ((String) lifeLines).indexOf(';') >= 0;
    }

    /** One copy of the element for each log its life lines name, with that log as file_path. */
    protected List expandLogFileElement(LogFileElement element)
    {
        List expanded = new ArrayList();
        String[] logs = ((String) element.getValues().get(LIFE_LINES)).split(";"); //$NON-NLS-1$
        for (int i = 0; i < logs.length; i++)
        {
            if (logs[i].trim().length() == 0)
                continue;
            LogFileElement copy = new LogFileElement();
            copy.setHost(element.getHost());
            copy.setPort(element.getPort());
            copy.setParser(element.getParser());
            copy.setValid(element.isValid());
            copy.setProject(element.getProject());
            copy.setMonitor(element.getMonitor());
            copy.setMergedAgent(element.getMergedAgent());
            copy.getValues().putAll(element.getValues());
            copy.getValues().remove(LIFE_LINES);
            copy.getValues().put("file_path", logs[i].trim()); //$NON-NLS-1$
            expanded.add(copy);
        }
        return expanded;
    }

    /** Imports every expanded element; stops at the first failure, whose text is errorMessage. */
    public void run()
    {
        List elements = getExpandedLogFileElements();
        for (int i = 0; i < elements.size() && errorMessage == null; i++)
            importElement((LogFileElement) elements.get(i));
    }

    private void importElement(LogFileElement element)
    {
        LogParserItem item = element.getParser();
        if (item == null || item.getConfigurationElement() == null)
        {
            errorMessage = "No log parser is installed for " + getLogAgentName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        try
        {
            IConfigurationElement config = item.getConfigurationElement();
            Object parser = config.createExecutableExtension("class"); //$NON-NLS-1$
            if (!(parser instanceof Parser))
            {
                errorMessage = item.getClassName() + " is no log parser."; //$NON-NLS-1$
                return;
            }
            Hashtable settings = new Hashtable();
            ParserParameter[] parameters = item.getParameters();
            for (int i = 0; i < parameters.length; i++)
                settings.put(parameters[i].getName(), parameters[i].getValue());
            for (Iterator it = element.getValues().entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getKey() != null && entry.getValue() != null)
                    settings.put(entry.getKey(), entry.getValue());
            }
            ((Parser) parser).setConfiguration(settings);
            element.setEvents(((Parser) parser).parse());
        }
        catch (CoreException e)
        {
            errorMessage = e.getMessage();
        }
        catch (LogParserException e)
        {
            errorMessage = e.getMessage();
        }
    }
}
