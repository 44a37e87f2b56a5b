package com.ibm.etools.webfacing.perspective.actions;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.locale.WFLocale;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.perspective.welcome.HWelcomeEditor;
import com.ibm.etools.webfacing.perspective.welcome.HWelcomeEditorInput;

import java.io.File;
import java.util.Locale;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;

public class HOpenWelcomePageAction extends Action {

    private static final String copyRight = "(C) Copyright Example Vendor 1999-2008 all rights reserved";

    public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenWelcomePageAction";  //$NON-NLS-1$
    
    public static final String IMG_WELCOME_PAGE = "welcomePage.gif"; //$NON-NLS-1$

    public HOpenWelcomePageAction() {
        super(WFResourceBundle.OPEN_WELCOME_PAGE_MENU_ITEM);
        setImageDescriptor(PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor("icons/" + IMG_WELCOME_PAGE)); //$NON-NLS-1$
    }

    public void run() {
        openWelcomeEditor();
    }

    /**
     * Opens the Welcome editor, or brings an already open one to the top, so at most one exists
     * per page.
     */
    public static void openWelcomeEditor() {
        // Assumes an active workbench window exists; a null window is not checked before
        // getActivePage.
        IWorkbenchWindow window = WebFacingPlugin.getPluginWorkbench().getActiveWorkbenchWindow();   
        IWorkbenchPage page = window.getActivePage();
        if (page == null) {
            return;
        }
        page.setEditorAreaVisible(true);
        IEditorReference[] editorRefs = page.getEditorReferences();
        if (editorRefs == null) {
            return;
        }
        // There are editors already open, check whether the Welcome editor is among 
        // them so as to bring it to top and make it the focus. If it's not 
        // among them, then open it. 
        // Do this so that only one Welcome editor can exist at any time
        for (int i = 0; i < editorRefs.length; i++) {
            // Passing false avoids restoring editors just to test their type; unrestored editors
            // return null and are skipped.
            IEditorPart editor = editorRefs[i].getEditor(false);
            if (editor instanceof HWelcomeEditor) {
                page.bringToTop(editor);
                editor.setFocus();
                return;
            }
        }
        try {
            IEditorRegistry registry = WorkbenchPlugin.getDefault().getEditorRegistry();
            IEditorDescriptor descriptor = registry.findEditor("com.ibm.etools.webfacing.perspective.welcome.HWelcomeEditor"); //$NON-NLS-1$
            // Falls back to the default editor when the Welcome editor id is not registered.
            if (descriptor == null) {
                descriptor = registry.getDefaultEditor();
            }
   
            WFLocale wfl = WFLocale.getInstance();
            // The locale is normalized to a fully supported one, so its toString forms the suffix,
            // e.g. "Welcome2WF_de.html".
            Locale clientLocale = wfl.getFullySupportedLocale(Locale.getDefault());
            String supportedLocale = clientLocale.toString();
            
            
            File file = new File(WebFacingPlugin.getPlugin().getInstallLocation() + File.separator + "Welcome2WF" + "_" + supportedLocale + ".html");    //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$

            if (!file.exists())
            // In other locales without translation, it should show English
            // version of the welcome page
                file = new File(WebFacingPlugin.getPlugin().getInstallLocation() + File.separator + "Welcome2WF" + ".html");//$NON-NLS-1$  //$NON-NLS-2$

            HWelcomeEditorInput editorInput = new HWelcomeEditorInput(file);
            // Opening failures are only printed; the user sees no error.
            page.openEditor(editorInput, descriptor.getId(), true);
        } catch (PartInitException e) {
            e.printStackTrace();
        }
    }
}
