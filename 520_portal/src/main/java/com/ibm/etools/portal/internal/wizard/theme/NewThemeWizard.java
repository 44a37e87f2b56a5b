package com.ibm.etools.portal.internal.wizard.theme;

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

/**
 * New-theme wizard with two pages: the theme details (NewThemePage) and the skins the theme allows
 * (SelectSkinsPage, reached through NewThemePage.getNextPage). Finishing runs a CreateThemeRunnable
 * built from the page values.
 */
public class NewThemeWizard extends Wizard implements INewWizard {

    private IStructuredSelection selection;

    public NewThemePage pageNewTheme;

    public SelectSkinsPage pageSelectSkins;

    public void init(IWorkbench wb, IStructuredSelection sel) {
        this.selection = sel;
        setWindowTitle(Messages._UI_NewThemeWizard_0);
        setNeedsProgressMonitor(true);
    }

    public boolean performFinish() {
        try {
            // walk the pages so SelectSkinsPage is initialized from the selected theme
            for (IWizardPage page = getContainer().getCurrentPage(); page != null; page = page.getNextPage()) {
            }
            IVirtualComponent component = pageNewTheme.getComponent();
            IFolder target = (IFolder) component.getRootFolder().getFolder(pageNewTheme.getFolderPath()).getUnderlyingFolder();

            CreateThemeRunnable newTheme = new CreateThemeRunnable();
            newTheme.setComponent(component);
            newTheme.setSource(pageNewTheme.getSource());
            newTheme.setSourceType(pageNewTheme.getSourceType());
            newTheme.setTarget(target);
            newTheme.setTitle(pageNewTheme.getThemeTitle());
            newTheme.setTitleLanguage(pageNewTheme.getTitleLanguage());
            newTheme.setUniqueName(pageNewTheme.getUniqueName());
            newTheme.setAllowedSkins(pageSelectSkins.getAllowedSkins());
            newTheme.setDefaultSkin(pageSelectSkins.getDefaultSkin());
            newTheme.setShell(getContainer().getShell());
            getContainer().run(true, false, newTheme);
        } catch (InvocationTargetException ite) {
            UiPlugin.getDefault().log(ite);
            MessageBox msgbox = new MessageBox(getShell(), SWT.ICON_ERROR);
            msgbox.setText(Messages._UI_NewThemeWizard_1);
            String message = ite.getMessage();
            msgbox.setMessage(message != null ? message : Messages._UI_NewThemeWizard_1);
            msgbox.open();
        } catch (InterruptedException e) {
            // not cancelable
        }
        return true;
    }

    public void addPages() {
        pageNewTheme = new NewThemePage(selection);
        addPage(pageNewTheme);
        pageSelectSkins = new SelectSkinsPage();
        addPage(pageSelectSkins);
    }
}
