/*
 * Builds an Eclipse Forms page that summarizes a profiling run: elapsed time and profile type,
 * requirement issues on the runtime host, runtime system details and the build host. createUI must
 * run first, because it creates the toolkit and form that every section helper draws into. It then
 * calls each section builder in turn, and since the body has one column, that call order is the
 * top-to-bottom order on screen. Each builder pulls its values from the SystemProfileOverviewData
 * given to the constructor and lays them out as label/value pairs in a two-column grid, skipping
 * its section when the values are absent.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.data.api.EventType;
import com.ibm.etools.multicore.tuning.data.model.api.IHostRequirementsModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.Collection;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class SystemProfileOverview {

    /**
     * Separator placed after field labels, so a label and its value read as "label: value".
     */
    private static final String COLON = ": "; //$NON-NLS-1$

    /**
     * Source of every value shown on the page; it is only read while createUI builds the sections,
     * not in the constructor.
     */
    private final SystemProfileOverviewData _profileData;

    /**
     * Created in createUI and disposed by the form's dispose listener; every widget on the page is
     * made through it.
     */
    private FormToolkit _toolkit;
    private Form _form;
    /**
     * Section fields stay null when their builder returns early for lack of data; only the
     * overview section is created unconditionally.
     */
    private Section _overviewSection;
    private Section _buildSystemSection;
    private Section _runtimeSystemSection;
    private Section _issuesSection;

    public SystemProfileOverview(SystemProfileOverviewData profileData) {
        _profileData = profileData;
    }

    /**
     * Create the UI for the system overview page.
     * 
     * @param parent
     * @return the control representing the top of the UI.
     */
    Control createUI(Composite parent) {
        _toolkit = new FormToolkit(parent.getDisplay());
        ScrolledForm scrolledForm = _toolkit.createScrolledForm(parent);
        _form = scrolledForm.getForm();
        TableWrapLayout twLayout = new TableWrapLayout();
        twLayout.numColumns = 1;
        // One column, so each section takes a full-width row of its own.
        _form.getBody().setLayout(twLayout);

        // The order of these calls sets the order of the sections down the page.
        createOverviewSection();
        createIssuesSection();
        createRuntimeSection();
        createBuildSystemSection();

        // Reflow after all sections exist, so the scrolled form recomputes its size and scroll
        // bars for the added content.
        scrolledForm.reflow(true);

        // Disposing the toolkit together with the form keeps the toolkit's resources from
        // outliving the page.
        scrolledForm.addDisposeListener(new DisposeListener() {

            @Override
            public void widgetDisposed(DisposeEvent e) {
                _toolkit.dispose();
            }
        });
        return scrolledForm;
    }

    /**
     * Layout for the label/value grids inside each section, with a gap between columns and space
     * below the last row.
     */
    private TableWrapLayout createTableWrapLayout(int numberColumns) {
        TableWrapLayout layout = new TableWrapLayout();
        layout.numColumns = numberColumns;
        layout.horizontalSpacing = 15;
        layout.bottomMargin = 10;
        return layout;
    }

    /**
     * Relies on _toolkit and _form, so it may only be called from createUI after both are set;
     * FILL_GRAB stretches the section across the single-column body.
     */
    private Section createAbstractSection(String sectionTitle, String description) {
        TableWrapData twData = new TableWrapData(TableWrapData.FILL_GRAB);
        // Title bar, twisty, initially expanded; description only when one is given
        int style = Section.TITLE_BAR | Section.EXPANDED | Section.TWISTIE;
        if (description != null) {
            style |= Section.DESCRIPTION;
        }
        Section section = _toolkit.createSection(_form.getBody(), style);
        section.setLayoutData(twData);
        section.setText(sectionTitle);
        if (description != null) {
            section.setDescription(description);
        }
        return section;
    }

    /**
     * Always created, even when no time or profile type is known, in which case its grid stays
     * empty.
     */
    private void createOverviewSection() {
        _overviewSection = createAbstractSection(Messages.NL_HotspotsEditor_SystemProfileOverview_Overview, null);

        Composite sectionComposite = _toolkit.createComposite(_overviewSection);
        sectionComposite.setLayout(createTableWrapLayout(2));

        Double profilingTime = _profileData.getProfilingTime();
        // Time is shown only when it is positive; 12.6 seconds rounds to 13 and is shown as 00:13.
        if (profilingTime != null && profilingTime > 0) {
            _toolkit.createLabel(sectionComposite, Messages.NL_HotspotsEditor_SystemProfileOverview_Elapsed_Time);
            _toolkit.createLabel(sectionComposite, formatSeconds(Math.round(profilingTime)));
        }

        Collection<EventType> events = _profileData.getProfileEvents();
        boolean hasEvents = events != null && !events.isEmpty();
        boolean hasTicks = _profileData.getHasTicks();
        if (hasTicks || hasEvents) {
            String heading = Messages.NL_HotspotsEditor_SystemProfileOverview_Profile_Type;

            if (hasTicks) {
                _toolkit.createLabel(sectionComposite, heading);
                _toolkit.createLabel(sectionComposite, Messages.NL_HotspotsEditor_SystemProfileOverview_Timer);
                // Blanking the heading leaves the first cell of the event row empty, so Timer and
                // Event stack under a single Profile Type heading.
                heading = ""; //$NON-NLS-1$
            }
            if (hasEvents) {
                // These four labels fill two grid rows: the heading with Event, then the singular
                // or plural events label with the event names.
                _toolkit.createLabel(sectionComposite, heading);
                _toolkit.createLabel(sectionComposite, Messages.NL_HotspotsEditor_SystemProfileOverview_Event);
                String text = (events.size() == 1 ? Messages.NL_HotspotsEditor_SystemProfileOverview_Event : Messages.NL_HotspotsEditor_SystemProfileOverview_Events) + COLON;
                _toolkit.createLabel(sectionComposite, text);
                // Each name is followed by a space, so events A and B give "A B "; the
                // 50-characters-per-event figure only sets the starting buffer capacity.
                StringBuilder buf = new StringBuilder(events.size() * 50);
                for (EventType event : events) {
                    buf.append(event.getEventName());
                    buf.append(' ');
                }
                _toolkit.createLabel(sectionComposite, buf.toString(), SWT.WRAP);
            }
        }
        _overviewSection.setClient(sectionComposite);
    }

    /**
     * Formats seconds as [h:]mm:ss, leaving hours out when zero and unpadded otherwise: 3725 gives
     * hh=1, mm=125/60=2, ss=5, so "1:02:05"; 59 gives "00:59".
     */
    private String formatSeconds(long seconds) {
        StringBuilder time = new StringBuilder(16);
        long hh = seconds / 3600;
        if (hh > 0) {
            time.append(hh);
            time.append(':');
        }
        int mm = (int) ((seconds % 3600) / 60);
        time.append(String.format("%02d:", mm)); //$NON-NLS-1$
        time.append(String.format("%02d", (int) (seconds % 60))); //$NON-NLS-1$
        return time.toString();
    }

    /**
     * The build system section appears only when a build host name is known.
     */
    private void createBuildSystemSection() {
        String hostname = _profileData.getBuildHostName();
        if (hostname == null) {
            return;
        }

        _buildSystemSection = createAbstractSection(Messages.NL_Scorecard_buildSystem_title, null);
        Composite sectionComposite = _toolkit.createComposite(_buildSystemSection);
        sectionComposite.setLayout(createTableWrapLayout(2));
        _toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_host + COLON);
        _toolkit.createLabel(sectionComposite, hostname);
        _buildSystemSection.setClient(sectionComposite);
    }

    /**
     * The issues section is skipped when the list is null or empty.
     */
    private void createIssuesSection() {
        List<IHostRequirementsModel.IRequirementFailure> issues = _profileData.getRuntimeHostIssues();
        if (issues == null || issues.isEmpty()) {
            return;
        }

        _issuesSection = createAbstractSection(Messages.NL_HotspotsEditor_SystemProfileOverview_Issues, Messages.NL_HotspotsEditor_SystemProfileOverview_Issues_Desc);
        Composite sectionComposite = _toolkit.createComposite(_issuesSection);
        sectionComposite.setLayout(createTableWrapLayout(2));

        Image hardFail = Activator.getImage("icons/obj16/scorecard_red.gif"); //$NON-NLS-1$
        Image softFail = Activator.getImage("icons/obj16/scorecard_yellow.gif"); //$NON-NLS-1$
        // Each issue takes four labels, so two grid rows: icon and requirement name, then an empty
        // cell and the message, which puts the message under the name. Hard requirements get the
        // red icon, all others the yellow one.
        for (IHostRequirementsModel.IRequirementFailure issue : issues) {
            _toolkit.createLabel(sectionComposite, "").setImage(issue.isHardRequirement() ? hardFail : softFail); //$NON-NLS-1$
            _toolkit.createLabel(sectionComposite, issue.getRequirementName(), SWT.WRAP);
            _toolkit.createLabel(sectionComposite, ""); // for layout //$NON-NLS-1$
            _toolkit.createLabel(sectionComposite, issue.getRequirementMessage(), SWT.WRAP);
        }
        _issuesSection.setClient(sectionComposite);
    }

    /**
     * The section is shown when any one of host name, OS or hardware is known; each known value
     * gets its own label/value row, and unknown ones are left out.
     */
    private void createRuntimeSection() {
        String hostname = _profileData.getRuntimeHostName();
        String os = _profileData.getRuntimeHostOS();
        String hardware = _profileData.getRuntimeHardware();
        if (hostname == null && os == null && hardware == null) {
            return;
        }

        _runtimeSystemSection = createAbstractSection(Messages.NL_Scorecard_runtimeSystem_title, Messages.NL_Scorecard_RuntimeSystem_Description);
        Composite sectionComposite = _toolkit.createComposite(_runtimeSystemSection);
        sectionComposite.setLayout(createTableWrapLayout(2));

        if (hostname != null) {
            _toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_host + COLON);
            _toolkit.createLabel(sectionComposite, hostname);
        }
        if (os != null) {
            _toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_os + COLON);
            _toolkit.createLabel(sectionComposite, os);
        }
        if (hardware != null) {
            _toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_hardware + COLON);
            _toolkit.createLabel(sectionComposite, hardware);
        }
        _runtimeSystemSection.setClient(sectionComposite);
    }

}
