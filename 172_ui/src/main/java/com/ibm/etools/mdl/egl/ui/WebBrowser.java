/*
 * A single preview window, built on a JFace ApplicationWindow, that renders a page or template
 * through PreviewTemplate and offers a refresh button. getInstance keeps one window per parent
 * shell and replaces it when the shell changes, while close and destroy clear the static
 * reference. openAndBrowse first builds a TemplateModelProxy when a template location was given
 * and opens the window, whose createContents reads that proxy. It and browseURL then load the file
 * at a filesystem path: a copy the SSE model manager already tracks is reloaded from disk, an
 * XMLModel is read and passed to the preview, and the source model is shown directly only when no
 * template proxy exists.
 */
package com.ibm.etools.mdl.egl.ui;

import com.ibm.etools.mdl.egl.ui.preview.PreviewComposite;
import com.ibm.etools.mdl.egl.ui.preview.PreviewTemplate;
import com.ibm.etools.mdl.util.WidgetTool;
import com.ibm.etools.webpage.template.wizards.selecttpl.TemplateModelProxy;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.xml.document.XMLModel;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * The Singleton Web Browser
 */
public class WebBrowser extends ApplicationWindow implements Listener {
    public static final String copyright =
            "(c) Copyright Sample Software 2003.";
    /**
     * Static and shared by all callers; at most one window is referenced at a time.
     */
    private static WebBrowser instance = null;
    private static Shell parentShell;

    private PreviewTemplate widDomTree = null;

    private TemplateModelProxy templateModelProxy = null;
    private Button refreshButton = null;
    private IPath templateLocation = null;

    /**
     * Private, so windows come only from getInstance; opening does not block, so the caller
     * continues while the window stays up.
     */
    private WebBrowser(Shell shell, IPath location) {
        super(shell);
        addMenuBar();
        addStatusLine();
        addToolBar(SWT.FLAT);
        setBlockOnOpen(false);
        templateLocation = location;
    }

    /**
     * True only when an instance exists, its shell has been created and that shell is not
     * disposed.
     */
    public static boolean isOpen() {
        boolean shellNotDisposed = false;
        if (instance != null && instance.getShell() != null) {
            shellNotDisposed = !instance.getShell().isDisposed();
        }
        return shellNotDisposed;
    }

    public static void closeWindow() {
        if (instance != null) {
            instance.close();
        }

    }

    /**
     * With the same shell, the existing window is returned and the new location is ignored; with a
     * different shell, the old window is closed and a new one is built with the new location.
     */
    public static WebBrowser getInstance(
            Shell shell,
            IPath location) {
        if (instance == null) {
            parentShell = shell;
            instance = new WebBrowser(shell, location);
        } else if (parentShell != shell) {
            instance.close();
            parentShell = shell;
            instance = new WebBrowser(shell, location);

        }
        return instance;
    }

    /**
     * Also forgets the parent shell, so the next getInstance call always builds a new window.
     */
    public static void destroy() {
        if (instance != null)
            instance.close();
        instance = null;
        parentShell = null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.ApplicationWindow#createContents(org.eclipse.swt.widgets.Composite)
     */
    protected Control createContents(Composite parent) {
        // The window is titled from a resource string and placed at the top-left corner (5, 5).
        Composite mainComp = (Composite) super.createContents(parent);
        getShell().setText(
                MdlUIPlugin.getResourceString("_PAGE_PREVIEW"));
        getShell().setLocation(5, 5);

        mainComp.setLayout(new GridLayout());
        mainComp.setLayoutData(
                new GridData(
                        GridData.FILL_BOTH
                                | GridData.GRAB_HORIZONTAL
                                | GridData.GRAB_VERTICAL));

        Composite linkComp =
                new Composite(mainComp, SWT.NULL);
        linkComp.setLayout(new GridLayout());

        GridData ld = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        linkComp.setLayoutData(ld);

        widDomTree = new PreviewTemplate();

        widDomTree.createControls(linkComp);

        // The proxy is set only when openAndBrowse built one before calling open(); otherwise the
        // preview starts empty.
        if (templateModelProxy!=null) {
            widDomTree.setTemplateProxy(templateModelProxy);
            widDomTree.initContentAreaInfo(true);
        }

        refreshButton =
                WidgetTool.createPushButton(
                        linkComp,
                        MdlUIPlugin
                                .getResourceString("_REFRESH"),
                        true);
        refreshButton.setLayoutData(
                new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
        // The window handles its own refresh clicks in handleEvent.
        refreshButton.addListener(SWT.Selection, this);

        return mainComp;
    }

    /**
     * Does nothing until createContents has built the preview, or after close has cleared the
     * instance. The argument is a filesystem path, which is mapped to a workspace file.
     */
    public void browseURL(String urlString) {

        if (instance == null || widDomTree == null)
            return;

        // If the model manager knows this file, reload its content
        // before a model is created from it.
        IModelManager modelManager =
                ((IModelManagerPlugin) Platform
                        .getPlugin("com.ibm.sse.model"))
                        .getModelManager();

        IFile file =
                ResourcesPlugin
                        .getWorkspace()
                        .getRoot()
                        .getFileForLocation(
                                new Path(urlString));

        // A non-null id means the model manager already holds this file, so its model is refreshed
        // from the current disk contents before it is read again; any failure is ignored.
        if (modelManager.calculateId(file) != null) {
            InputStream inputStream = null;
            try {
                inputStream = file.getContents(true);
                modelManager.reloadModel(
                        modelManager.calculateId(file),
                        inputStream);
            } catch (Exception e) {
            };

        };

        // read from this file into a model, notfiy the model change event
        XMLModel newModel = SelectRegionsUtil.getModelForRead(
                        new Path(urlString));

        widDomTree.changeSourceFile(newModel);

        // display the new source model
        if (templateModelProxy == null) {
            // With a template proxy, the preview is driven by the template, so the source model is
            // not shown directly.
            widDomTree.displaySourceModel(newModel);
        }

        // Resizes the window to fit the new content.
        getContents().pack();
    }

    /**
     * The proxy must be set before open(), because createContents reads it while building the
     * preview.
     */
    public void openAndBrowse(String urlString) {
        if (templateLocation != null)
            templateModelProxy =
                    new TemplateModelProxy(templateLocation);
        else
            templateModelProxy = null;
        open();

        // If the model manager knows this file, reload its content
        // before a model is created from it.
        IModelManager modelManager =
                ((IModelManagerPlugin) Platform
                        .getPlugin("com.ibm.sse.model"))
                        .getModelManager();

        IFile file =
                ResourcesPlugin
                        .getWorkspace()
                        .getRoot()
                        .getFileForLocation(
                                new Path(urlString));

        if (modelManager.calculateId(file) != null) {
            InputStream inputStream = null;
            try {
                inputStream = file.getContents(true);
                modelManager.reloadModel(
                        modelManager.calculateId(file),
                        inputStream);
            } catch (Exception e) {
            };

        };

        // read from this file into a model, notfiy the model change event
        XMLModel newModel = SelectRegionsUtil.getModelForRead(new Path(urlString));

        widDomTree.changeSourceFile(newModel);

        // display the new source model 
        if (templateModelProxy == null) {
            widDomTree.displaySourceModel(newModel);
        }

        getContents().pack();
    }

    /**
     * Replaces each "/" with "%2F" and each "." with "%2E" and copies every other character
     * unchanged. Example: "a/b.c" becomes "a%2Fb%2Ec".
     */
    public static String encodeString(String value) {
        String newEncodedString = "";
        int startPos = 0;
        // Loop through the string and replace forward slashes
        // and periods with the appropriate replacement string
        for (int i = 0; i < value.length(); i++) {
            if (value.substring(i, i + 1).equals("/"))
                newEncodedString += "%2F";
            else if (value.substring(i, i + 1).equals("."))
                newEncodedString += "%2E";
            else
                newEncodedString += value.substring(i, i + 1);
        }

        return newEncodedString;
    }

    /* 
     * @see org.eclipse.jface.window.Window#close()
     */
    public boolean close() {
        // Cleared first so that isOpen, closeWindow and browseURL treat the window as gone and the
        // next getInstance builds a new one.
        instance = null;
        return super.close();
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event event) {

        // The preview is regenerated and the new result is loaded into this window.
        if (event.widget == refreshButton)
            browseURL(PreviewComposite.generatePreview());
    }

}
