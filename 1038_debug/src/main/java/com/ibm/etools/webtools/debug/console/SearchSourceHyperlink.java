/*
 * Searches the files of a working set named "Web Browser" for a fixed piece of error text when the
 * console hyperlink is activated. linkActivated gets its scope from getFireclipseSearchScope,
 * which gets the working set from getFireclipseWorkingSet. If that set does not exist yet, a
 * wizard lets the user fill a new one, and the set is then registered with the workbench. The text
 * is matched literally and without case over all file names, skipping derived resources, and the
 * query runs as a background job through the search UI.
 */
package com.ibm.etools.webtools.debug.console;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.search.internal.ui.text.FileSearchQuery;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.search.ui.text.FileTextSearchScope;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IHyperlink;
import org.eclipse.ui.dialogs.IWorkingSetEditWizard;

/**
 * 
 * <p>
 * This class accepts the language independent portion of a javascript, php, or
 * other error message and searches the files of a working set for it
 * using NewSearchUI.
 * </p>
 * 
 */
public class SearchSourceHyperlink implements IHyperlink {
    
    /**
     * Returns <code>true</code> if debugging is enabled in this plug-in.
     * 
     * @return <code>true</code> if debugging is enabled in this plug-in.
     */
    private static boolean debug() {
        final String debugOption = "com.ibm.etools.webtools.debug/debug/console"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        // The plug-in instance is checked for null before isDebugging is called on it, so tracing
        // stays off rather than failing when the plug-in is not running.
        if (FireclipsePlugin.getInstance() != null &&
            FireclipsePlugin.getInstance().isDebugging() &&
            "true".equalsIgnoreCase(optionValue)) {
            return true;
        } else {
            return false;
        }
    }
    
    private String search_string;
    /**
     * The given language independent portion of the error message is used
     * as the search text.
     */
    public SearchSourceHyperlink(String messagePart) {
        // The text is kept as given; with isRegEx false below it is matched literally, so dots or
        // brackets in an error message need no escaping.
        search_string = messagePart;
    }
    public void linkActivated() {
        if (debug())System.out.println("Fireclipse.SearchSourceHyperlink.linkActivated for "+search_string);
        /*
         * Use the NewSearchUI to perform a search
         * Note that the job runs in background
         */
        String searchText = search_string;
        boolean isRegEx = false;
        boolean isCaseSensitive = false;
        try {
            FileTextSearchScope scope = getFireclipseSearchScope();
            // A null scope means the working set could not be found or created, and the reason has
            // already been logged, so nothing more is shown to the user.
            if (scope == null) {
                return;
            }
            ISearchQuery query = new FileSearchQuery(searchText, isRegEx, isCaseSensitive, scope);
            // Returns once the job is scheduled; results appear in the search view when the
            // background job finishes.
            NewSearchUI.runQueryInBackground(query);
        } catch (Exception e) {
            // Any exception, including one thrown while building the scope, is shown to the user
            // as an error instead of reaching the console.
            FireclipsePlugin.showError(e,Messages.SearchSourceHyperlink_Failed_to_search);
        }
    }

    public void linkEntered() {
        if (debug())System.out.println("Fireclipse.SearchSourceHyperlink.linkEntered");
    }

    public void linkExited() {
        if (debug())System.out.println("Fireclipse.SearchSourceHyperlink.linkExited");
    }
    protected IWorkingSet[] getFireclipseWorkingSet() {
        /*
         * Find the workbench working set manager.
         */
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkingSetManager working_set_manager = workbench.getWorkingSetManager();
        /*
         * Look for an existing working set for fireclipse
         */
        IWorkingSet[] fireclipse_working_set = new IWorkingSet[1];
        // Looked up by name; null when no working set of that name is registered, which sends
        // control into the creation path below.
        fireclipse_working_set[0] = working_set_manager.getWorkingSet("Web Browser");

        
        if (fireclipse_working_set[0] == null) {
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            // Without an active window there is no shell to parent the wizard dialog, so the
            // search gives up here.
            if (window == null) {
                FireclipsePlugin.logMessage("Fireclipse.SearchSourceHyperlink fails: workbench.getActiveWorkbenchWindow() null");
                return null;
            }
            Shell shell = window.getShell();
            // Created empty so the edit wizard can let the user choose its contents; it is
            // registered with the manager only after the dialog ends with OK.
            fireclipse_working_set[0] = working_set_manager.createWorkingSet("Web Browser", new IAdaptable[0]);
            IWorkingSetEditWizard wizard = working_set_manager.createWorkingSetEditWizard(fireclipse_working_set[0]);
            if (wizard == null) {
                FireclipsePlugin.logMessage("Fireclipse.SearchSourceHyperlink fails: IWorkingSetManager.createWorkingSetNewWizard returns null");
                return null;
            }
            WizardDialog dialog = new WizardDialog(shell, wizard);
            dialog.create();
            // Cancelling the wizard leaves the set unregistered, so the next activation prompts
            // again.
            if (dialog.open() != Window.OK) {
                FireclipsePlugin.logMessage("Fireclipse.SearchSourceHyperlink fails: must have working set named 'Fireclipse'");
                return null;
            }
            // The wizard's result replaces the empty set created above, and that result is what
            // gets registered and returned.
            fireclipse_working_set[0] = wizard.getSelection();
            if (fireclipse_working_set == null || fireclipse_working_set.length > 1) {
                FireclipsePlugin.logMessage("Fireclipse.SearchSourceHyperlink fails: must have working set named 'Fireclipse'");
                return null;
            }
            working_set_manager.addWorkingSet(fireclipse_working_set[0]);
        }
        return fireclipse_working_set;
    }
    protected FileTextSearchScope getFireclipseSearchScope() throws Exception {
        IWorkingSet[] fireclipse_working_set = getFireclipseWorkingSet();
        if (fireclipse_working_set == null) {
            return null;
        }
        // The pattern "*" matches every file name, so the scope is bounded only by the working set
        // contents and the derived flag.
        String [] search_all_files = {"*"};
        boolean includeDerived = false;
            FileTextSearchScope scope = FileTextSearchScope.newSearchScope(
                 fireclipse_working_set,search_all_files, includeDerived);
        return scope;
    }
}
