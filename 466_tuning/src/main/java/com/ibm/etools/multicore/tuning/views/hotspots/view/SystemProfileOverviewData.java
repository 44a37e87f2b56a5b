/*
 * Extracts and caches the system details that SystemProfileOverview displays, taking them from the
 * system model of a hotspots model. Nothing is read at construction. The first call to any public
 * getter runs buildSystemInfo, which fills every cached field once, and later calls return the
 * cached values. Runtime host fields come from the host with the runtime role, and the build host
 * name comes from the build-role host. When no runtime OS version is found, the model's platform
 * name is used instead, and any other value that cannot be found stays null.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.data.api.CPUType;
import com.ibm.etools.multicore.tuning.data.api.EventType;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IHostRequirementsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.util.Version;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;

/**
 * SystemProfileOverviewData holds an {@link ISystemModel}, and is responsible for extracting the
 * system information from the model used by the {@link SystemProfileOverview} UI.
 */
public class SystemProfileOverviewData {

    private static final String MEGA_HZ = "MHz"; //$NON-NLS-1$
    private static final String GIGA_HZ = "GHz"; //$NON-NLS-1$
    private static final String HZ = "Hz"; //$NON-NLS-1$
    /**
     * Scaling thresholds compared with a strict greater-than, so exactly 1e9 Hz is reported in MHz
     * as 1000.00 (with locale grouping), not as 1.00GHz.
     */
    private static final double MEG = 1e6;
    private static final double GIG = 1e9;

    private final ISystemModel _systemModel;

    // --- cached fields
    private boolean _isBuilt;

    private boolean _hasTicks;

    private Collection<EventType> _events;

    private Double _profilingTime;

    private String _runtimeHostName;

    private String _runtimeHardware;

    private String _runtimeOS;

    private List<IHostRequirementsModel.IRequirementFailure> _runtimeIssues;

    private String _buildHostName;
    // --- cached fields

    public SystemProfileOverviewData(IPerformanceTuningHotspotsModel hotspotsModel) {
        // Only the system model reference is kept; the hotspots model itself is not used after
        // this.
        _systemModel = hotspotsModel.getSystemModel();
    }

    /**
     * Synchronized, so concurrent first calls from different getters test and set the flag under
     * one lock and load the fields once.
     */
    private synchronized void buildSystemInfo() {
        if (!_isBuilt) {
            _isBuilt = true;

            _profilingTime = _systemModel.getProfilingTime();
            _hasTicks = _systemModel.getHasTicks();
            _events = _systemModel.getEventTypes();

            IHostModelCollection hosts = _systemModel.getHostModelCollection();
            // Without a host collection, all host-derived fields stay null, but the OS fallback
            // below still applies.
            if (hosts != null) {
                IHostModel runtimeHost = hosts.getHostByRole(IHostModel.HostRole.HOST_ROLE_RUNTIME);
                if (runtimeHost != null) {
                    _runtimeHostName = getName(runtimeHost);
                    _runtimeHardware = getHardware(runtimeHost);
                    _runtimeOS = getOS(runtimeHost);

                    // Stored as returned by the host; the getter's contract allows an empty list
                    // or null.
                    _runtimeIssues = runtimeHost.checkRequirements();
                }
                // getName accepts null, so a missing build host simply leaves the build host name
                // null.
                _buildHostName = getName(hosts.getHostByRole(IHostModel.HostRole.HOST_ROLE_BUILD));
            }
            if (_runtimeOS == null) {
                String platform = _systemModel.getPlatformName();
                if (platform != null) {
                    // it's the best we can do.
                    _runtimeOS = platform;
                }
            }
        }
    }

    /**
     * Prefers the alias. A null or empty alias falls back to the host name, and an empty host name
     * becomes null, so callers get either a non-empty name or null.
     */
    private String getName(IHostModel host) {
        String name = null;
        if (host != null) {
            name = host.getHostAlias();
            if (name == null || name.isEmpty()) {
                name = host.getHostName();
                if (name.isEmpty()) {
                    name = null;
                }
            }
        }
        return name;
    }

    private String getHardware(IHostModel host) {
        // Produces text such as "4 M 2.40GHz" for four CPUs of model M at 2.4e9 Hz. A single CPU
        // or unknown count drops the count prefix, and a missing or non-positive frequency drops
        // the frequency part.
        StringBuffer hardware = new StringBuffer(32);
        if (host != null) {
            CPUType cpu = host.getHostCPUType();
            if (cpu != null) {
                Integer count = host.getHostCPUCount();
                if (count != null && count > 1) {
                    hardware.append(count);
                    hardware.append(' ');
                }
                hardware.append(cpu.getCPUModelName());
                Double hz = host.getHostCPUFrequency();
                if (hz != null && hz > 0) {
                    hardware.append(' ');
                    double freq = hz;
                    String unit = HZ;
                    if (freq > GIG) {
                        freq = freq / GIG;
                        unit = GIGA_HZ;
                    } else if (freq > MEG) {
                        freq = freq / MEG;
                        unit = MEGA_HZ;
                    }
                    // Exactly two fraction digits, formatted in the default locale, so the decimal
                    // separator follows the user's locale.
                    NumberFormat format = NumberFormat.getInstance();
                    format.setMinimumFractionDigits(2);
                    format.setMaximumFractionDigits(2);
                    hardware.append(format.format(freq));
                    hardware.append(unit);
                }
            }
        }
        // Null when no host or CPU type was available, because nothing was appended.
        return hardware.length() == 0 ? null : hardware.toString();
    }

    private String getOS(IHostModel host) {
        String os = null;
        if (host != null) {
            // The raw OS version string is parsed through Version; a host with no version, or a
            // version whose full string is empty, yields null.
            Version v = host.getHostOSVersion() == null ? null : Version.versionOf(host.getHostOSVersion());
            if (v != null) {
                os = v.getFullVersionString();
                if (os.isEmpty()) {
                    os = null;
                }
            }
        }
        return os;
    }

    /**
     * @return value of elapsed time; may be <code>null</code>.
     */
    public Double getProfilingTime() {
        buildSystemInfo();
        return _profilingTime;
    }

    /**
     * @return true if system samples are based on ticks
     */
    public boolean getHasTicks() {
        buildSystemInfo();
        return _hasTicks;
    }

    /**
     * @return possibly empty collection of events
     */
    public Collection<EventType> getProfileEvents() {
        buildSystemInfo();
        return _events;
    }

    /**
     * @return build host name, or <code>null</code>.
     */
    public String getBuildHostName() {
        buildSystemInfo();
        return _buildHostName;
    }

    /**
     * @return possibly empty list of runtime issues, or <code>null</code>.
     */
    public List<IHostRequirementsModel.IRequirementFailure> getRuntimeHostIssues() {
        buildSystemInfo();
        return _runtimeIssues;
    }

    /**
     * @return runtime host name, or <code>null</code>.
     */
    public String getRuntimeHostName() {
        buildSystemInfo();
        return _runtimeHostName;
    }

    /**
     * @return runtime OS name, or <code>null</code>.
     */
    public String getRuntimeHostOS() {
        buildSystemInfo();
        return _runtimeOS;
    }

    /**
     * @return runtime hardware, or <code>null</code>.
     */
    public String getRuntimeHardware() {
        buildSystemInfo();
        return _runtimeHardware;
    }

}
