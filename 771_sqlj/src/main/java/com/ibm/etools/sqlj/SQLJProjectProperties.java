/*
 * Shows and edits two per-project SQLJ settings, a translation options string and a long package
 * name flag, kept as properties that BuildUtilities loads and saves. createContents resolves the
 * selected element to a container; for a Java project it takes the project and checks its SQLJ
 * nature. It then either builds the two controls and fills them from the loaded properties, or
 * shows only a notice. performOk writes both values back into the same Properties object, saves it
 * and refreshes the container, so it relies on fields that createContents set first.
 */
package com.ibm.etools.sqlj;

import com.ibm.etools.sqlj.utils.BuildUtilities;

import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.PlatformUI;

/**
 * This page provides SQLJ specific properties on the project/container level.
 */
public class SQLJProjectProperties extends PropertyPage {

    /**
     * Copyright tag.
     */
    public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

    /**
     * project properties file
     */
    public static final String SQLJ_PROPERTY_FILE = "sqlj.project.properties"; //$NON-NLS-1$

    /**
     * Set in createContents, either from the element itself or as the project of a Java project;
     * performOk saves to its project.
     */
    protected IContainer element;
    /**
     * Loaded in initializeValues and written back whole in performOk, so keys this page does not
     * edit are saved as they were loaded.
     */
    protected Properties projProps;
    /**
     * Starts true in createContents and turns false only for a Java project lacking the SQLJ
     * nature; performOk saves nothing when false.
     */
    protected boolean sqljsupport;
    protected Text translationOpts;
    protected Button longpkgname;

    /**
     * Property keys shared by initializeValues and performOk; renaming one makes the page no
     * longer find values already stored.
     */
    public final static String TRANSLATIONPROP = "db.translation"; //$NON-NLS-1$
    public final static String LONGPKGNAMEPROP = "db.longpkgname"; //$NON-NLS-1$

    /**
     * Constructor for SQLJProjectProperties
     */
    public SQLJProjectProperties() {
        super();
        // With no Defaults or Apply button, values are saved only when performOk runs.
        noDefaultAndApplyButton();
    }

    protected Control createContents(Composite parent) {
        sqljsupport = true;
        IAdaptable resource = getElement();
        if (resource instanceof IContainer)
            element = (IContainer) resource;
        else if ((Object) resource instanceof JavaProject) {
            try {
                element = ((JavaProject) (Object) resource).getProject();
                // Without this nature the page shows only the NOSQLJSUPPORT label and performOk
                // writes nothing.
                sqljsupport = ((IProject) element).hasNature("com.ibm.etools.sqlj.sqljnature"); //$NON-NLS-1$
            } catch (CoreException e) {
                SQLJPlugin.getDefault().writeLog(e.getStatus());
                ErrorDialog.openError(SQLJPlugin.getShell(), ResourceHandler
                        .getString("ERRORTITLE"), null, e.getStatus()); //$NON-NLS-1$
                // Returning null here gives the page no contents after the error has been logged
                // and shown.
                return null;
            }
        }
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Two columns fit the label and text field on one row; the checkbox spans both to take its
        // own row.
        layout.numColumns = 2;
        layout.verticalSpacing = 12;
        composite.setLayout(layout);

        if (sqljsupport) {
            createProjectProps(composite);
            initializeValues();
        } else {
            Label lbl0 = new Label(composite, SWT.NONE);
            lbl0.setText(ResourceHandler.getString("NOSQLJSUPPORT")); //$NON-NLS-1$
        }
        return composite;
    }

    protected void createProjectProps(Composite parent) {
        Label lbl0 = new Label(parent, (SWT.LEFT));
        lbl0.setText(ResourceHandler
                .getString("SQLJProperties.TranslationOptions")); //$NON-NLS-1$
        translationOpts = new Text(parent, SWT.BORDER | SWT.SINGLE);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(translationOpts,
                "com.ibm.etools.sqlj.proj_props_translationOpts"); //$NON-NLS-1$       
        translationOpts.setEditable(true);
        GridData d = new GridData(256);
        d.grabExcessHorizontalSpace = true;
        translationOpts.setLayoutData(d);

        longpkgname = new Button(parent, SWT.CHECK);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        longpkgname.setLayoutData(gridData);
        longpkgname.setText(ResourceHandler
                .getString("SQLJProperties.Maxpkgsize")); //$NON-NLS-1$
        PlatformUI.getWorkbench().getHelpSystem().setHelp(longpkgname,
                "com.ibm.etools.sqlj.proj_props_longpkgname"); //$NON-NLS-1$
    }

    protected void initializeValues() {
        try {
            projProps = BuildUtilities.loadProjSQLJProperties(element.getProject());
            String value = projProps.getProperty(TRANSLATIONPROP);
            translationOpts.setText(value);

            value = projProps.getProperty(LONGPKGNAMEPROP);
            // Only the exact lowercase string "true" checks the box; a missing key or any other
            // value leaves it unchecked.
            if (value != null && value.equals("true")) //$NON-NLS-1$
                longpkgname.setSelection(true);
            else
                longpkgname.setSelection(false);
        } catch (CoreException e) {
            SQLJPlugin.getDefault().writeLog(e.getStatus());
            ErrorDialog.openError(SQLJPlugin.getShell(), ResourceHandler
                    .getString("ERRORTITLE"), null, e.getStatus()); //$NON-NLS-1$
        }
    }

    public boolean performOk() {
        try {
            if (sqljsupport) {
                projProps.setProperty(TRANSLATIONPROP, translationOpts.getText());
                // Stored as the string "true" or "false", the same form initializeValues tests
                // for.
                projProps.setProperty(LONGPKGNAMEPROP, getLongpkgnameSetting());            

                // store and update UI
                BuildUtilities.saveProjProps(projProps, element.getProject());
                // Refreshing to full depth makes the workspace pick up the properties file just
                // written.
                element.refreshLocal(IResource.DEPTH_INFINITE, null);
            }
        } catch (CoreException ce) {
            SQLJPlugin.getDefault().writeLog(ce.getStatus());
            ErrorDialog.openError(SQLJPlugin.getShell(), ResourceHandler
                    .getString("ERRORTITLE"), null, ce.getStatus()); //$NON-NLS-1$
            // Returning false tells the dialog the OK was not accepted, so it stays open after the
            // error is shown.
            return false;
        }
        return true;
    }

    protected String getLongpkgnameSetting() {
        // For example, a checked box gives "true", which initializeValues reads back as checked.
        return longpkgname.getSelection() ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
    }

}
