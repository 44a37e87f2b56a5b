/*
 * Wizard page that lets the user add the portal classpath container or edit its options.
 * initialize receives the project's current entries and records whether the container is already
 * present, and setSelection records the entry being edited; initialPath must be set before
 * createControl for the check boxes to reflect it. createControl builds one check box per option,
 * and getSelection rebuilds the container path from the id plus the key of every cleared box.
 * isPageComplete refuses to add a second copy when no entry is being edited.
 */
package com.ibm.etools.portal.resources;

import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * IBM Portal classpath page. 
 */
public class PortalClasspathContainerPage extends NewElementWizardPage
        implements IClasspathContainerPage, IClasspathContainerPageExtension {

    /**
     * Path of the entry being edited; it stays null when the page adds a new container, which is
     * how isPageComplete tells the two cases apart.
     */
    private IPath initialPath = null;
    /**
     * Set by initialize when the project already holds a container entry whose first segment is
     * the portal id.
     */
    private boolean exists = false;

    /**
     * A checked box means the library stays included, so an option's key is appended to the path
     * only when its box is cleared; here NO_JAAS is added only when the JAAS box is unchecked.
     */
    private Options[] options = new Options[] { new Options(
            "NO_JAAS",
            PortalResourcesPlugin.getString("JAAS_LABEL"),
            PortalResourcesPlugin.getString("JAAS_DESCRIPTION")) };

    /**
     * Pairs one option key with its check box; button exists only after createControl, so
     * getSelection must not be called before it.
     */
    private class Options {
        private String key;
        private String label;
        private String description;
        private Button button;

        public Options(String key, String label, String description) {
            this.key = key;
            this.label = label;
            this.description = description;
        }

        public void createControl(Composite parent) {
            button = new Button(parent, SWT.CHECK);
            button.setText(label);
            // The box is the inverse of the path: a key present in the path means the feature is
            // off. For example, editing a path ending in NO_JAAS shows the JAAS box cleared.
            button.setSelection(!getOption(key));
            if (description != null) {
                Label info = new Label(parent, SWT.WRAP);
                info.setText(description);
            }
            new Label(parent, SWT.NONE); // skip a line
        }

        public String getKey() {
            return key;
        }

        public boolean getSelection() {
            return button.getSelection();
        }

        private boolean getOption(String option) {
            if (initialPath != null) {
                String[] use = initialPath.segments();
                // Starts at index 1 because segment 0 is the container id; matching ignores case,
                // as the container's own option lookup does.
                for (int i = 1; i < use.length; i++) {
                    if (use[i].equalsIgnoreCase(option))
                        return true;
                }
                return false;
            } else
                return false;
        }
    }

    /**
	 * Constructor
	 */
    public PortalClasspathContainerPage() {
        super("ClasspathContainerDefaultPage");

        setTitle(PortalResourcesPlugin.getString("PORTAL_CLASSPATH_CONTAINER"));
        setDescription(PortalResourcesPlugin
                .getString("CONTAINER_WIZARD_DESCRIPTION"));
        setImageDescriptor(JavaPluginImages.DESC_WIZBAN_ADD_LIBRARY);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        setControl(composite);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portal.resources.prsc0100");

        for (int i = 0; i < options.length; i++) {
            options[i].createControl(composite);
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jdt.ui.wizards.IClasspathContainerPage#initialize(org.eclipse.jdt.core.IJavaProject, org.eclipse.jdt.core.IClasspathEntry[])
     */
    public void initialize(IJavaProject project, IClasspathEntry[] currentEntries) {
        // check if the container has already been added
        for (int i = 0; i < currentEntries.length; i++) {
            IClasspathEntry entry = currentEntries[i];
            // Only the first segment is compared, so a container carrying any options still counts
            // as existing.
            if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER
                    && entry.getPath().uptoSegment(1)
                            .equals(PortletProjectNatureRuntime.PORTAL_CLASSPATH_CONTAINER)) {
                exists = true;
                break;
            }
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jdt.ui.wizards.IClasspathContainerPage#setSelection(org.eclipse.jdt.core.IClasspathEntry)
     */
    public void setSelection(IClasspathEntry containerEntry) {
        if (containerEntry != null)
            initialPath = containerEntry.getPath();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jdt.ui.wizards.IClasspathContainerPage#getSelection()
     */
    public IClasspathEntry getSelection() {
        // With the JAAS box checked the result is the bare container id; with it cleared the path
        // becomes the id followed by NO_JAAS.
        IPath path = PortletProjectNatureRuntime.PORTAL_CLASSPATH_CONTAINER;
        for (int i = 0; i < options.length; i++) {
            if (!options[i].getSelection())
                path = path.append(options[i].getKey());
        }
        return JavaCore.newContainerEntry(path);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension#finish()
     */
    public boolean finish() {
        // No work is needed on finish, since the entry itself is produced by getSelection.
        return true;
    }

    public boolean isPageComplete() {
        // Editing an existing entry may proceed even though the container exists; only adding a
        // duplicate is refused, and the error message is shown on the page.
        if (exists && initialPath == null) {
            setMessage(
                    PortalResourcesPlugin.getString("ERROR_CONTAINER_EXISTS"),
                    IMessageProvider.ERROR);
            return false;
        } else {
            return true;
        }
    }
}
