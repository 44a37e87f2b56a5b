/*
 * Runs a two-page wizard that creates a new portal skin. NewSkinPage gathers the source, source
 * type, target folder, title, language and unique name, and SelectThemesPage gathers the themes
 * that may use the skin. performFinish copies these values into a CreateSkinRunnable and runs it
 * in the wizard container in a forked thread that cannot be cancelled. The selection stored by
 * init is passed to NewSkinPage when addPages builds the pages.
 */
package com.ibm.etools.portal.internal.wizard.skin;

import com.ibm.etools.portal.ui.UiPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class NewSkinWizard extends Wizard implements INewWizard {

    private IStructuredSelection selection;

    public NewSkinPage pageNewSkin;

    public SelectThemesPage pageSelectThemes;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.INewWizard#init(org.eclipse.ui.IWorkbench,
     *      org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench wb, IStructuredSelection sel) {
        this.selection = sel;
        setWindowTitle(Messages._UI_NewSkinWizard_0);
        setDefaultPageImageDescriptor(UiPlugin.getDefault()
                .getImageDescriptor("wizban/newskin_wiz")); //$NON-NLS-1$
        // A progress monitor is needed because performFinish runs the skin creation through the
        // container with progress reporting.
        setNeedsProgressMonitor(true);
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        try {
            // walk the pages from the current one to the last
            for (IWizardPage page = this.getContainer().getCurrentPage(); page != null; page = page
                    .getNextPage()) {
            }
            String source = pageNewSkin.getSource();
            IVirtualComponent component = pageNewSkin.getComponent();
            // The folder path chosen on the first page is resolved under the component root to the
            // workspace folder that receives the skin.
            IFolder target = (IFolder) component.getRootFolder().getFolder(pageNewSkin.getFolderPath()).getUnderlyingFolder();

            CreateSkinRunnable newSkin = new CreateSkinRunnable();
            newSkin.setComponent(component);
            newSkin.setSource(source);
            newSkin.setSourceType(pageNewSkin.getSourceType());
            newSkin.setTarget(target);
            newSkin.setTitle(pageNewSkin.getSkinTitle());
            newSkin.setTitleLanguage(pageNewSkin.getTitleLanguage());
            newSkin.setUniqueName(pageNewSkin.getUniqueName());
            newSkin.setAllowedThemes(pageSelectThemes.getAllowedThemes());
            newSkin.setShell(getContainer().getShell());
            // Fork true and cancelable false; this starts the operation through its monitor-taking
            // run, which calls execute, and an exception thrown there reaches the catch below as
            // an InvocationTargetException.
            getContainer().run(true, false, newSkin);
            return true;
        } catch (InvocationTargetException ite) {
            // catchall for when exceptions happen in CreateSkinRunnable
            UiPlugin.getDefault().log(ite);
            MessageBox msgbox = new MessageBox(getShell(), SWT.ICON_ERROR);
            msgbox.setText(Messages._UI_NewSkinWizard_1);
            String message = ite.getMessage();
            // Falls back to the title text when the wrapped exception carries no message.
            msgbox.setMessage(message != null ? message : Messages._UI_NewSkinWizard_1);
            msgbox.open();
        } catch (InterruptedException e) {
            // should never get here since the cancel
            // button is invisible in the progress monitor
        }
        // Returns true even after an error, so the wizard always closes on Finish.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
        // The order of addPage calls sets the page order: the skin details first, then the theme
        // selection.
        pageNewSkin = new NewSkinPage(selection);
        addPage(pageNewSkin);
        pageSelectThemes = new SelectThemesPage();
        addPage(pageSelectThemes);
    }
}
